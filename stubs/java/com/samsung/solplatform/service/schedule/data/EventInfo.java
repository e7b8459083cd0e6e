// Stand-in for the vendor platform library: one schedule event, a time and the controls it sends
// (ints -1 and temperatures -1000.0 mean "not set, not sent"; power 0 on, 1 off).
package com.samsung.solplatform.service.schedule.data;

public class EventInfo implements Cloneable {
	public static final double NO_TEMP = -1000.0;

	private int time = -1;
	// the indoor power starts on, as the event dialog's on/off button does
	private int indoorOperation = 0;
	private int indoorMode = -1;
	private double indoorTemp = NO_TEMP;
	private double waterOutTemp = NO_TEMP;
	private int remoteControlMode = -1;
	private int ervOperation = -1;
	private int ervMode = -1;
	private int dhwOperation = -1;
	private int dhwMode = -1;
	private double dhwTemp = NO_TEMP;

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof EventInfo))
			return false;
		EventInfo e = (EventInfo) o;
		return time == e.time && indoorOperation == e.indoorOperation && indoorMode == e.indoorMode
				&& indoorTemp == e.indoorTemp && waterOutTemp == e.waterOutTemp
				&& remoteControlMode == e.remoteControlMode && ervOperation == e.ervOperation
				&& ervMode == e.ervMode && dhwOperation == e.dhwOperation && dhwMode == e.dhwMode
				&& dhwTemp == e.dhwTemp;
	}

	public int hashCode() {
		return time * 31 + indoorOperation * 7 + indoorMode;
	}

	public double getDhwTemp() {
		return dhwTemp;
	}
	public double getIndoorTemp() {
		return indoorTemp;
	}
	public double getWaterOutTemp() {
		return waterOutTemp;
	}
	public int getDhwMode() {
		return dhwMode;
	}
	public int getDhwOperation() {
		return dhwOperation;
	}
	public int getErvMode() {
		return ervMode;
	}
	public int getErvOperation() {
		return ervOperation;
	}
	public int getIndoorMode() {
		return indoorMode;
	}
	public int getIndoorOperation() {
		return indoorOperation;
	}
	public int getRemoteControlMode() {
		return remoteControlMode;
	}
	public int getTime() {
		return time;
	}
	public void setDhwMode(int mode) {
		dhwMode = mode;
	}
	public void setDhwOperation(int power) {
		dhwOperation = power;
	}
	public void setDhwTemp(double temp) {
		dhwTemp = temp;
	}
	public void setErvMode(int mode) {
		ervMode = mode;
	}
	public void setErvOperation(int power) {
		ervOperation = power;
	}
	public void setIndoorMode(int mode) {
		indoorMode = mode;
	}
	public void setIndoorTemp(double temp) {
		indoorTemp = temp;
	}
	// the indoor power
	public void setOperation(int power) {
		indoorOperation = power;
	}
	public void setRemoteControlMode(int mode) {
		remoteControlMode = mode;
	}
	public void setTime(int rawTime) {
		time = rawTime;
	}
	public void setWaterOutTemp(double temp) {
		waterOutTemp = temp;
	}
}
