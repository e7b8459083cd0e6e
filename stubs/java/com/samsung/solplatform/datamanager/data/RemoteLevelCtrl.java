// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.datamanager.data;

public class RemoteLevelCtrl {
	public boolean enableControlOpMode() {
		return false;
	}
}
