// Stand-in for the libGDX engine (written from this project's callers): parses XML with the JDK's DOM parser
// into a tree of Elements.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlReader {
	/** The file is read as UTF-8 text (as FileHandle.readString does), so its declared encoding is not used. */
	public Element parse(FileHandle file) throws IOException {
		String xml = file.readString();
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			org.w3c.dom.Element root = builder.parse(new InputSource(new StringReader(xml))).getDocumentElement();
			return build(root, null);
		} catch (SAXException | ParserConfigurationException e) {
			throw new SerializationException("Error parsing file: " + file, e);
		}
	}

	private static Element build(org.w3c.dom.Element node, Element parent) {
		Element element = new Element(node.getTagName(), parent);
		NamedNodeMap attributes = node.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node a = attributes.item(i);
			element.m_attributes.put(a.getNodeName(), a.getNodeValue());
		}
		StringBuilder text = new StringBuilder();
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) element.m_children.add(build((org.w3c.dom.Element) child, element));
			else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) text.append(child.getNodeValue());
		}
		// Whitespace between child elements is layout, not text.
		if (element.m_children.size == 0 || !text.toString().isBlank()) element.m_text = text.toString();
		return element;
	}

	public static class Element {
		private final String m_name;
		private final Element m_parent;
		private final LinkedHashMap<String, String> m_attributes = new LinkedHashMap<String, String>();
		private final Array<Element> m_children = new Array<Element>();
		private String m_text;

		Element(String name, Element parent) {
			m_name = name;
			m_parent = parent;
		}

		public Element getParent() {
			return m_parent;
		}

		/** The element's own character data; "" for an empty element, null for one holding only child elements. */
		public String getText() {
			return m_text;
		}

		public String getAttribute(String name) {
			String value = m_attributes.get(name);
			if (value == null) throw new GdxRuntimeException("Element " + m_name + " doesn't have attribute: " + name);
			return value;
		}

		public Element getChildByName(String name) {
			for (Element child : m_children)
				if (child.m_name.equals(name)) return child;
			return null;
		}

		/** The first descendant with this name, in document order. */
		public Element getChildByNameRecursive(String name) {
			for (Element child : m_children) {
				if (child.m_name.equals(name)) return child;
				Element found = child.getChildByNameRecursive(name);
				if (found != null) return found;
			}
			return null;
		}

		public Array<Element> getChildrenByName(String name) {
			Array<Element> result = new Array<Element>();
			for (Element child : m_children)
				if (child.m_name.equals(name)) result.add(child);
			return result;
		}

		/** All descendants with this name, in document order. */
		public Array<Element> getChildrenByNameRecursively(String name) {
			Array<Element> result = new Array<Element>();
			collect(name, result);
			return result;
		}

		private void collect(String name, Array<Element> result) {
			for (Element child : m_children) {
				if (child.m_name.equals(name)) result.add(child);
				child.collect(name, result);
			}
		}
	}
}
