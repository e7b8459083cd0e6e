// Stand-in for the toolkit's com.sun.lwuit.xml.Element: a tag with attributes and child elements,
// written back as XML by toString().
package com.sun.lwuit.xml;

import java.util.Hashtable;
import java.util.Vector;

public class Element {

	private String tagName;
	private Hashtable attributes = new Hashtable();
	private Vector attributeNames = new Vector();	// keeps the order attributes were set in
	private Vector children = new Vector();

	public Element(String tagName) {
		this.tagName = tagName;
	}

	public String getTagName() {
		return tagName;
	}

	public void addChild(Element child) {
		children.addElement(child);
	}

	public void setAttribute(String name, String value) {
		if (value == null) {
			attributes.remove(name);
			attributeNames.removeElement(name);
			return;
		}
		if (!attributes.containsKey(name)) {
			attributeNames.addElement(name);
		}
		attributes.put(name, value);
	}

	public String getAttribute(String name) {
		return (String) attributes.get(name);
	}

	public Element getFirstChildByTagName(String name) {
		for (int i = 0; i < children.size(); i++) {
			Element child = (Element) children.elementAt(i);
			if (child.tagName.equals(name)) {
				return child;
			}
		}
		return null;
	}

	public Vector getChildrenByTagName(String name) {
		Vector found = new Vector();
		for (int i = 0; i < children.size(); i++) {
			Element child = (Element) children.elementAt(i);
			if (child.tagName.equals(name)) {
				found.addElement(child);
			}
		}
		return found;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		write(sb);
		return sb.toString();
	}

	private void write(StringBuffer sb) {
		sb.append('<').append(tagName);
		for (int i = 0; i < attributeNames.size(); i++) {
			String name = (String) attributeNames.elementAt(i);
			sb.append(' ').append(name).append("=\"");
			escape(sb, (String) attributes.get(name));
			sb.append('"');
		}
		if (children.size() == 0) {
			sb.append(" />\n");
			return;
		}
		sb.append(">\n");
		for (int i = 0; i < children.size(); i++) {
			((Element) children.elementAt(i)).write(sb);
		}
		sb.append("</").append(tagName).append(">\n");
	}

	private static void escape(StringBuffer sb, String value) {
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\n': sb.append("&#10;"); break;
			case '\r': sb.append("&#13;"); break;
			case '\t': sb.append("&#9;"); break;
			default: sb.append(c);
			}
		}
	}
}
