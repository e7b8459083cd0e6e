// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.datamanager.errordataset;

import com.samsung.solplatform.global.common.Address;

public class ErrorKey {
	public Address deviceAddr;
	public int errorCode;
}
