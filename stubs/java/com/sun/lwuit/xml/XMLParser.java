// Stand-in for the toolkit's com.sun.lwuit.xml.XMLParser, on the JDK's DOM parser.
// Tag names keep their case; attribute names are lower-cased.
package com.sun.lwuit.xml;

import java.io.Reader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLParser {

	/**
	 * Returns the root element, or null when the text is not well-formed XML.
	 */
	public Element parse(Reader reader) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setExpandEntityReferences(false);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(new InputSource(reader));
			return convert(doc.getDocumentElement());
		} catch (Exception e) {
			System.out.println("XMLParser: " + e);
			return null;
		}
	}

	private static Element convert(org.w3c.dom.Element node) {
		Element element = new Element(node.getTagName());
		NamedNodeMap attrs = node.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Node attr = attrs.item(i);
			element.setAttribute(attr.getNodeName().toLowerCase(), attr.getNodeValue());
		}
		NodeList list = node.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node child = list.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				element.addChild(convert((org.w3c.dom.Element) child));
			}
		}
		return element;
	}
}
