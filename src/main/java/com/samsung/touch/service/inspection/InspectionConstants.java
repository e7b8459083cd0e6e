/*
 * Holds the message ids that InspectionParser dispatches on and replies under, and the addresses
 * it puts on outgoing packets.
 */
package com.samsung.touch.service.inspection;

import com.samsung.solplatform.global.common.Address;

public class InspectionConstants {
	public final static int START        = 0x15;
	public final static int DEPARTURE_INFO = 0x16;
	public final static int DO_TEST        = 0x17;
	public final static int LED_TEST       = 0x18;
	public final static int DI1_TEST       = 0x19;
	public final static int DI2_TEST       = 0x1a;
	public final static int TEST_END_TIME = 0x61e;

	public final static int VERSION_INFO  = 0x608;
    public final static int SERIAL_INFO   = 0x607;

	/**
	 * SA is the source and DA the destination of every reply built by InspectionParser.respond.
	 */
	public final static Address SA = new Address(1, 101, 0, 0xff);
	public final static Address DA = new Address(1, 128, 0xef, 0xff);
	public final static Address MICOM = new Address(1, 0, 0xff, 0xff);
}
