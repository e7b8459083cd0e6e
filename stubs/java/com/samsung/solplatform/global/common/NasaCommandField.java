// Stand-in for the vendor platform library: the command field of a bus frame (three bytes on the
// wire: a, then b and c, then packet type PT and data type DT as two nibbles).
package com.samsung.solplatform.global.common;

public class NasaCommandField {
	private int a;
	private int b;
	private int c;
	private int pt;
	private int dt;

	public NasaCommandField(byte a, byte b, byte c, byte pt, byte dt) {
		this.a = a & 0xFF;
		this.b = b & 0x0F;
		this.c = c & 0x0F;
		this.pt = pt & 0x0F;
		this.dt = dt & 0x0F;
	}

	static NasaCommandField fromBytes(byte[] raw, int pos) {
		return new NasaCommandField(raw[pos], (byte) ((raw[pos + 1] >> 4) & 0x0F), (byte) (raw[pos + 1] & 0x0F),
				(byte) ((raw[pos + 2] >> 4) & 0x0F), (byte) (raw[pos + 2] & 0x0F));
	}

	void toBytes(byte[] out, int pos) {
		out[pos] = (byte) a;
		out[pos + 1] = (byte) ((b << 4) | c);
		out[pos + 2] = (byte) ((pt << 4) | dt);
	}

	public int getDT() {
		return dt;
	}

	public int getPT() {
		return pt;
	}
}
