// Stand-in for the toolkit's on-screen keyboard settings (called only on the board): no-ops.
package com.sun.lwuit;

public class VirtualKeyboard {

	public static void setDefaultInputModeOrder(String[] modes) {
	}

	public static void setShowTooltips(boolean show) {
	}
}
