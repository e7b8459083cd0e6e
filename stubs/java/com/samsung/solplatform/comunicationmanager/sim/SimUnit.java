// Stand-in for the RS485 bus: one simulated device on the bus, holding the unit object the
// platform shows and what the simulation needs beside it (answering or not, pending error).
package com.samsung.solplatform.comunicationmanager.sim;

import com.samsung.solplatform.datamanager.data.BaseUnit;

public class SimUnit {
	public BaseUnit unit;
	public int channel = 1;
	public boolean offline;
	public int pendingError = -1;		// error code to raise at raiseAt (-1: none)
	public long raiseAt;
	public long clearAt;				// 0: never

	SimUnit(BaseUnit unit) {
		this.unit = unit;
	}
}
