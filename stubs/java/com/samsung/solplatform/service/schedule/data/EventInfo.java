// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.service.schedule.data;

public class EventInfo implements Cloneable {
	public Object clone() {
		return null;
	}
	public double getDhwTemp() {
		return 0;
	}
	public double getIndoorTemp() {
		return 0;
	}
	public double getWaterOutTemp() {
		return 0;
	}
	public int getDhwMode() {
		return 0;
	}
	public int getDhwOperation() {
		return 0;
	}
	public int getErvMode() {
		return 0;
	}
	public int getErvOperation() {
		return 0;
	}
	public int getIndoorMode() {
		return 0;
	}
	public int getIndoorOperation() {
		return 0;
	}
	public int getRemoteControlMode() {
		return 0;
	}
	public int getTime() {
		return 0;
	}
	public void setDhwMode(int arg0) {
	}
	public void setDhwOperation(int arg0) {
	}
	public void setDhwTemp(double arg0) {
	}
	public void setErvMode(int arg0) {
	}
	public void setErvOperation(int arg0) {
	}
	public void setIndoorMode(int arg0) {
	}
	public void setIndoorTemp(double arg0) {
	}
	public void setOperation(int arg0) {
	}
	public void setRemoteControlMode(int arg0) {
	}
	public void setTime(int arg0) {
	}
	public void setWaterOutTemp(double arg0) {
	}
}
