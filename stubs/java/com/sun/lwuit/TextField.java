// Stands in for LWUIT's TextField: a single-line editable TextArea.
package com.sun.lwuit;

public class TextField extends TextArea {
	public TextField() {
		this("", 20);
	}

	public TextField(int columns) {
		this("", columns);
	}

	public TextField(String text, int columns) {
		super(text, 1, columns);
		singleLine = true;
	}
}
