// Stand-in for the libGDX engine (written from this project's callers): an image; it reads only the PNG's size, and draws nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Texture implements Disposable {
	public enum TextureFilter {
		Nearest, Linear, MipMapLinearNearest
	}

	private final int m_width;
	private final int m_height;

	public Texture(String internalPath) {
		this(Gdx.files.internal(internalPath));
	}

	public Texture(FileHandle file) {
		if (!file.exists()) throw new GdxRuntimeException("Couldn't load file: " + file.path());
		// A PNG starts with an 8-byte signature and the IHDR chunk's length and type; width and height follow.
		try (DataInputStream in = new DataInputStream(file.read())) {
			in.skipBytes(16);
			m_width = in.readInt();
			m_height = in.readInt();
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't load file: " + file.path(), e);
		}
	}

	public int getWidth() {
		return m_width;
	}

	public int getHeight() {
		return m_height;
	}

	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
	}

	@Override
	public void dispose() {
	}
}
