// Stand-in for the vendor platform library: one control request, i.e. control items (control id
// with its value) and the target units; ServiceManager.controlDevices sends it over the bus.
package com.samsung.solplatform.datamanager;

import com.samsung.solplatform.datamanager.data.BaseUnit;

import java.util.LinkedList;
import java.util.Vector;

public class ControlParam {
	/** One control item; only the value of the overload used is meaningful. */
	public static class Item {
		public int id;
		public int value;
		public int value2;
		public double temp;
		public boolean flag;

		Item(int id, int value, int value2, double temp, boolean flag) {
			this.id = id;
			this.value = value;
			this.value2 = value2;
			this.temp = temp;
			this.flag = flag;
		}
	}

	private int source;
	private Vector items = new Vector();
	private LinkedList targets = new LinkedList();

	/** source: 1 = screen, 5 = digital input, others as the caller likes. */
	public ControlParam(int source) {
		this.source = source;
	}

	public void addControl(int id, boolean flag) {
		items.addElement(new Item(id, flag ? 1 : 0, 0, flag ? 1 : 0, flag));
	}

	public void addControl(int id, double temp) {
		items.addElement(new Item(id, (int) temp, 0, temp, temp != 0));
	}

	public void addControl(int id, int value) {
		items.addElement(new Item(id, value, 0, value, value != 0));
	}

	public void addControl(int id, int value, int value2) {
		items.addElement(new Item(id, value, value2, value, value != 0));
	}

	public void addTarget(BaseUnit unit) {
		if (unit != null) {
			targets.add(unit);
		}
	}

	public int getSource() {
		return source;
	}

	public Vector getItems() {
		return items;
	}

	public LinkedList getTargets() {
		return targets;
	}
}
