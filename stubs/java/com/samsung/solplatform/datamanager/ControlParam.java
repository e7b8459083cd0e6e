// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.datamanager;

import com.samsung.solplatform.datamanager.data.BaseUnit;

public class ControlParam {
	public ControlParam(int arg0) {
	}
	public void addControl(int arg0, boolean arg1) {
	}
	public void addControl(int arg0, double arg1) {
	}
	public void addControl(int arg0, int arg1) {
	}
	public void addControl(int arg0, int arg1, int arg2) {
	}
	public void addTarget(BaseUnit arg0) {
	}
}
