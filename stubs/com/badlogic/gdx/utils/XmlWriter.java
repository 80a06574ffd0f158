// Stand-in for the libGDX engine (written from this project's callers): writes nested XML elements to a Writer.
// element(name) opens "<name", closed with ">" by the next call, so a name "?xml ...?" that is never popped
// becomes the document's declaration.
package com.badlogic.gdx.utils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;

public class XmlWriter {
	private final Writer m_writer;
	private final ArrayDeque<String> m_stack = new ArrayDeque<String>();
	private boolean m_tagOpen;
	private boolean m_hasChildren;

	public XmlWriter(Writer writer) {
		m_writer = writer;
	}

	public XmlWriter element(String name) throws IOException {
		closeStartTag();
		if (m_stack.size() > 0 || m_hasChildren) m_writer.write('\n');
		indent(m_stack.size() - declarationDepth());
		m_writer.write('<');
		m_writer.write(name);
		m_stack.push(name);
		m_tagOpen = true;
		m_hasChildren = false;
		return this;
	}

	public XmlWriter text(Object text) throws IOException {
		closeStartTag();
		m_writer.write(escape(String.valueOf(text)));
		return this;
	}

	public XmlWriter pop() throws IOException {
		String name = m_stack.pop();
		if (m_tagOpen) {
			m_writer.write("/>");
			m_tagOpen = false;
		} else {
			if (m_hasChildren) {
				m_writer.write('\n');
				indent(m_stack.size() - declarationDepth());
			}
			m_writer.write("</");
			m_writer.write(name);
			m_writer.write('>');
		}
		m_hasChildren = true;
		return this;
	}

	private void closeStartTag() throws IOException {
		if (m_tagOpen) {
			m_writer.write('>');
			m_tagOpen = false;
		}
	}

	private int declarationDepth() {
		return !m_stack.isEmpty() && m_stack.peekLast().startsWith("?") ? 1 : 0;
	}

	private void indent(int depth) throws IOException {
		for (int i = 0; i < depth; i++) m_writer.write('\t');
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
