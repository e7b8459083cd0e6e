// Stand-in for the vendor platform library: which functions this controller may change on a unit.
package com.samsung.solplatform.datamanager.data;

public class RemoteLevelCtrl {
	private IndoorUnit unit;

	RemoteLevelCtrl(IndoorUnit unit) {
		this.unit = unit;
	}

	public boolean enableControlOpMode() {
		return unit.enableOpModeControlLevel();
	}
}
