// Stands in for LWUIT's plaf.Border; only used as a parameter type (always null here).
package com.sun.lwuit.plaf;

public class Border {
	private Border() {
	}
}
