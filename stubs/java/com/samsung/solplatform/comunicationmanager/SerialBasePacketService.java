// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.comunicationmanager;

public class SerialBasePacketService {
	public int getProtocolType() {
		return 0;
	}
}
