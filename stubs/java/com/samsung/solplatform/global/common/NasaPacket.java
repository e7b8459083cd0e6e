// Stand-in for the vendor platform library: a bus frame and its codec.
// Layout: 0x32, length (2 bytes, frame size less start and end), source and destination address
// (group, data1, data2 each), command field (3), message count (1), messages, CRC-16 (2), 0x34.
package com.samsung.solplatform.global.common;

import java.util.Iterator;
import java.util.LinkedList;

public class NasaPacket {
	public static final int START = 0x32;
	public static final int END = 0x34;

	private Address sa = new Address(0, 0, 0xFF, 0xFF);
	private Address da = new Address(0, 0, 0xFF, 0xFF);
	private NasaCommandField commandSet = new NasaCommandField((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
	private LinkedList messageSetList = new LinkedList();
	private boolean valid = true;

	public NasaPacket() {
	}

	/** Decodes a frame; a malformed one leaves an empty packet (isValid false). */
	public NasaPacket(byte[] raw, int channel) {
		try {
			if (raw == null || raw.length < 17 || (raw[0] & 0xFF) != START || (raw[raw.length - 1] & 0xFF) != END) {
				valid = false;
				return;
			}
			int len = ((raw[1] & 0xFF) << 8) | (raw[2] & 0xFF);
			if (len != raw.length - 2) {
				valid = false;
				return;
			}
			int crc = ((raw[raw.length - 3] & 0xFF) << 8) | (raw[raw.length - 2] & 0xFF);
			if (crc != crc16(raw, 3, raw.length - 6)) {
				valid = false;
				return;
			}
			sa = new Address(channel, raw[3] & 0xFF, raw[4] & 0xFF, raw[5] & 0xFF);
			da = new Address(channel, raw[6] & 0xFF, raw[7] & 0xFF, raw[8] & 0xFF);
			commandSet = NasaCommandField.fromBytes(raw, 9);
			int count = raw[12] & 0xFF;
			int pos = 13;
			for (int i = 0; i < count; i++) {
				int id = ((raw[pos] & 0xFF) << 8) | (raw[pos + 1] & 0xFF);
				int type = raw[pos + 2] & 0xFF;
				int size = raw[pos + 3] & 0xFF;
				byte[] value = new byte[size];
				System.arraycopy(raw, pos + 4, value, 0, size);
				NasaMessageSet m = new NasaMessageSet();
				m.setData(id, type, value);
				messageSetList.add(m);
				pos += 4 + size;
			}
		} catch (RuntimeException e) {
			messageSetList.clear();
			valid = false;
		}
	}

	public boolean isValid() {
		return valid;
	}

	public LinkedList getMessageSetList() {
		return messageSetList;
	}

	public NasaCommandField getCommandSet() {
		return commandSet;
	}

	public Address getSa() {
		return sa;
	}

	public Address getDa() {
		return da;
	}

	public byte[] toByte() {
		int size = 16;
		for (Iterator it = messageSetList.iterator(); it.hasNext();) {
			size += ((NasaMessageSet) it.next()).length();
		}
		byte[] out = new byte[size];
		out[0] = (byte) START;
		out[1] = (byte) ((size - 2) >> 8);
		out[2] = (byte) (size - 2);
		out[3] = (byte) sa.getDeviceGroup();
		out[4] = (byte) sa.getData1();
		out[5] = (byte) sa.getData2();
		out[6] = (byte) da.getDeviceGroup();
		out[7] = (byte) da.getData1();
		out[8] = (byte) da.getData2();
		commandSet.toBytes(out, 9);
		out[12] = (byte) messageSetList.size();
		int pos = 13;
		for (Iterator it = messageSetList.iterator(); it.hasNext();) {
			NasaMessageSet m = (NasaMessageSet) it.next();
			byte[] value = m.getData();
			out[pos] = (byte) (m.getMessageId() >> 8);
			out[pos + 1] = (byte) m.getMessageId();
			out[pos + 2] = (byte) m.getType();
			out[pos + 3] = (byte) value.length;
			System.arraycopy(value, 0, out, pos + 4, value.length);
			pos += 4 + value.length;
		}
		int crc = crc16(out, 3, size - 6);
		out[size - 3] = (byte) (crc >> 8);
		out[size - 2] = (byte) crc;
		out[size - 1] = (byte) END;
		return out;
	}

	public void addData(NasaMessageSet messageSet) {
		messageSetList.add(messageSet);
	}

	public void setCommandSet(NasaCommandField commandSet) {
		this.commandSet = commandSet;
	}

	public void setDa(Address da) {
		this.da = da;
	}

	public void setSa(Address sa) {
		this.sa = sa;
	}

	/** CRC-16/CCITT (polynomial 0x1021, initial 0) over len bytes from off. */
	static int crc16(byte[] b, int off, int len) {
		int crc = 0;
		for (int i = off; i < off + len; i++) {
			crc ^= (b[i] & 0xFF) << 8;
			for (int k = 0; k < 8; k++) {
				crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) : (crc << 1);
			}
		}
		return crc & 0xFFFF;
	}
}
