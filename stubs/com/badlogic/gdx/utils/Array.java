// Stand-in for the libGDX engine (written from this project's callers): a growable ordered list.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> implements Iterable<T> {
	public T[] items;
	public int size;

	@SuppressWarnings("unchecked")
	public Array() {
		items = (T[]) new Object[16];
	}

	public void add(T value) {
		if (size == items.length) items = java.util.Arrays.copyOf(items, size * 2);
		items[size++] = value;
	}

	public T get(int index) {
		if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
		return items[index];
	}

	@Override
	public Iterator<T> iterator() {
		// A fresh iterator per call allows nested loops here, while libGDX reuses cached iterators
		// and throws when they are nested.
		return new Iterator<T>() {
			int m_index;

			@Override
			public boolean hasNext() {
				return m_index < size;
			}

			@Override
			public T next() {
				if (m_index >= size) throw new NoSuchElementException(String.valueOf(m_index));
				return items[m_index++];
			}
		};
	}
}
