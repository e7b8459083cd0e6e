/*
 * Contract for stepping a value up or down by an option.
 */
package com.samsung.touch.ui.lib.longpress;

public interface IFluctuation {
	public boolean increase(int opt);
	public boolean decrease(int opt);
}
