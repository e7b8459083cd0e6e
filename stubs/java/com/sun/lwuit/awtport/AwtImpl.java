// Stand-in for the toolkit's AWT port class: the native-input switch is a no-op here.
package com.sun.lwuit.awtport;

public class AwtImpl {

	public static void setUseNativeInput(boolean use) {
	}
}
