// Stand-in for the vendor platform library: one message of a bus frame (id, type, value bytes).
// On the wire: id (2 bytes), type (1), length (1), value.
package com.samsung.solplatform.global.common;

public class NasaMessageSet {
	private int messageId;
	private int type;
	private byte[] data = new byte[0];

	public byte[] getData() {
		return data;
	}

	public int getMessageId() {
		return messageId;
	}

	public int getType() {
		return type;
	}

	public void setData(int messageId, int type, byte[] data) {
		this.messageId = messageId;
		this.type = type;
		this.data = data == null ? new byte[0] : data;
	}

	/** Type 1 holds the value in one byte, type 2 in two, any other type in four (big-endian). */
	public void setData(int messageId, int type, int value) {
		int size = type == 1 ? 1 : (type == 2 ? 2 : 4);
		byte[] b = new byte[size];
		for (int i = 0; i < size; i++) {
			b[i] = (byte) (value >> (8 * (size - 1 - i)));
		}
		setData(messageId, type, b);
	}

	/** The value as an unsigned number. */
	public int getValue() {
		int v = 0;
		for (int i = 0; i < data.length && i < 4; i++) {
			v = (v << 8) | (data[i] & 0xFF);
		}
		return v;
	}

	int length() {
		return 4 + data.length;
	}
}
