// Stand-in for the RS485 bus and the units on it: simulates the units of the device list file
// (-Dtouch.devices, default stubs/devices.txt). Controls are applied on the bus thread after a
// short delay, then the unit reports its new state; errors, offline units, auto addressing and the
// inspection jig are simulated here too. On a line where no unit answers the micom tries the other
// polarity every 5 s (IEPs 19).
// What this controller sends and what the units answer are NasaPacket frames (printed with the tx,
// rx and rawRx arguments): messages with the control ids of ControlParam or the MSG_ ids below,
// temperatures in tenths; a request (DT 1) lists the ids it asks for, a control is DT 2, a unit
// answers with DT 5 and reports a change by itself with DT 4.
package com.samsung.solplatform.comunicationmanager.sim;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForHwControl;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForPopup;
import com.samsung.solplatform.comunicationmanager.PacketServiceForNASA;
import com.samsung.solplatform.comunicationmanager.SerialBasePacketService;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.IEPsDataChangePower;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.common.NasaCommandField;
import com.samsung.solplatform.global.common.NasaMessageSet;
import com.samsung.solplatform.global.common.NasaPacket;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SerialInfo;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.rs485.IEPsDataForSerial;
import com.samsung.solplatform.service.ServiceManager;
import com.samsung.solplatform.service.error.ErrorService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class UnitBus extends Thread {
	public static final String DEFAULT_LIST = "stubs/devices.txt";
	public static final String COMPONENT = "COMPONENT_RS485";

	// message ids beside the control ids
	public static final int MSG_TYPE = 0x100;		// unit type
	public static final int MSG_ROOM = 0x101;		// room temperature
	public static final int MSG_ERROR = 0x102;		// error code
	public static final int MSG_ADDRESS = 0x103;	// the address number a controller asks for

	private static UnitBus instance;

	private File listFile;
	private long listModified;
	private long listReadAt;
	private Vector units = new Vector();			// SimUnit, in list order
	private Hashtable unitTable = new Hashtable();	// Address -> SimUnit
	private Vector controllers = new Vector();		// addresses of other controllers on the bus
	private Vector jobs = new Vector();				// Job, by due time
	private Vector jigFrames = new Vector();		// frames this controller sent (NasaPacket)
	private boolean receiving = true;
	private boolean emergencyStop;
	private boolean started;
	private long lastDummy;
	private long lastPolarChange = System.currentTimeMillis();

	private static class Job {
		long due;
		Runnable task;
	}

	public static synchronized UnitBus getInstance() {
		if (instance == null) {
			instance = new UnitBus();
		}
		return instance;
	}

	private UnitBus() {
		setName("RS485 bus stand-in");
		setDaemon(true);
		listFile = new File(System.getProperty("touch.devices", DEFAULT_LIST));
	}

	/** Reads the device list; the units are on the bus from now on (nothing is reported yet). */
	public synchronized void load() {
		if (units.size() > 0) {
			return;
		}
		if (!listFile.exists()) {
			Logger.log(3, "device list " + listFile.getAbsolutePath() + " not found: the bus is empty");
			return;
		}
		readList();
		Logger.log(2, "bus stand-in: " + units.size() + " units from " + listFile);
	}

	/** Starts the bus thread: pending errors and offline units are reported from here on. */
	public synchronized void startBus() {
		if (!started) {
			started = true;
			start();
		}
	}

	private void readList() {
		listModified = listFile.lastModified();
		listReadAt = System.currentTimeMillis();
		Vector entries = DeviceList.read(listFile);
		Hashtable seen = new Hashtable();
		for (int i = 0; i < entries.size(); i++) {
			DeviceList.Entry e = (DeviceList.Entry) entries.elementAt(i);
			seen.put(e.addr, e);
			if (e.kind.equals("ctrl")) {
				if (!controllers.contains(e.addr)) {
					controllers.addElement(e.addr);
				}
				continue;
			}
			SimUnit su = (SimUnit) unitTable.get(e.addr);
			if (su == null) {
				BaseUnit u = DeviceList.makeUnit(e);
				if (u == null) {
					continue;
				}
				su = new SimUnit(u);
				su.channel = e.addr.getChannel();
				units.addElement(su);
				unitTable.put(e.addr, su);
			} else if (su.unit instanceof IndoorUnit && e.keys.get("room") != null) {
				IndoorUnit iu = (IndoorUnit) su.unit;
				double room = DeviceList.tempKey(e, "room", iu.roomTemp);
				if (room != iu.roomTemp) {
					iu.roomTemp = room;
					post(0, new Report(su, 0));
				}
			}
			setOffline(su, DeviceList.flagKey(e, "offline"));
			String err = DeviceList.key(e, "error");
			if (err != null) {
				scheduleError(su, err);
			}
		}
		// units taken out of the list stop answering
		for (int i = 0; i < units.size(); i++) {
			SimUnit su = (SimUnit) units.elementAt(i);
			if (seen.get(su.unit.getAddr()) == null) {
				setOffline(su, true);
			}
		}
	}

	private void scheduleError(SimUnit su, String v) {
		try {
			int at = v.indexOf('@');
			int code = Integer.parseInt(at < 0 ? v : v.substring(0, at));
			long start = 0;
			long end = 0;
			if (at >= 0) {
				String t = v.substring(at + 1);
				int dash = t.indexOf('-');
				start = Long.parseLong(dash < 0 ? t : t.substring(0, dash)) * 1000;
				if (dash >= 0) {
					end = Long.parseLong(t.substring(dash + 1)) * 1000;
				}
			}
			su.pendingError = code;
			su.raiseAt = listReadAt + start;
			su.clearAt = end > 0 ? listReadAt + end : 0;
		} catch (NumberFormatException ex) {
			Logger.log(3, "device list: bad error value " + v);
		}
	}

	private void setOffline(SimUnit su, boolean offline) {
		if (su.offline != offline) {
			su.offline = offline;
			if (started) {
				post(0, new Report(su, 0));
			}
		}
	}

	// ---- what the platform asks of the bus ----

	/** The units on the bus (SimUnit), answering or not. */
	public synchronized Vector getUnits() {
		return (Vector) units.clone();
	}

	public synchronized SimUnit find(Address addr) {
		return addr == null ? null : (SimUnit) unitTable.get(addr);
	}

	/** True when the unit is on the bus and answers. */
	public boolean answers(BaseUnit unit) {
		SimUnit su = find(unit.getAddr());
		return su != null && !su.offline;
	}

	public void setReceiving(boolean receiving) {
		this.receiving = receiving;
	}

	public boolean isReceiving() {
		return receiving;
	}

	public void setEmergencyStop(boolean emergencyStop) {
		this.emergencyStop = emergencyStop;
	}

	/** Runs task on the bus thread after delay ms, after the tasks posted before it. */
	public void post(long delay, Runnable task) {
		Job j = new Job();
		j.due = System.currentTimeMillis() + delay;
		j.task = task;
		synchronized (jobs) {
			int i = jobs.size();
			while (i > 0 && ((Job) jobs.elementAt(i - 1)).due > j.due) {
				i--;
			}
			jobs.insertElementAt(j, i);
			jobs.notifyAll();
		}
		if (!started) {
			startBus();
		}
	}

	/** Sends the control items to the unit; it applies them and reports back on the bus thread. */
	public void control(final BaseUnit unit, final Vector items) {
		int channel = unit.getAddr().getChannel();
		NasaPacket p = packet(controller(channel), unit.getAddr(), 2);
		for (int i = 0; i < items.size(); i++) {
			ControlParam.Item it = (ControlParam.Item) items.elementAt(i);
			add(p, it.id, value(it));
		}
		frameSent(channel, p.toByte());
		int wait = DevelopConfig.controlParamWaitTime > 0 ? DevelopConfig.controlParamWaitTime : 200;
		post(wait, new Runnable() {
			public void run() {
				SimUnit su = find(unit.getAddr());
				if (su == null || su.offline || su.unit != unit || !(unit instanceof IndoorUnit)) {
					Logger.log(3, "bus: " + unit.getAddr().toDisplayString() + " does not answer");
					return;
				}
				IndoorUnit u = (IndoorUnit) unit;
				int power = u.getPowerStatus();
				Vector changed = new Vector();
				NasaPacket answer = packet(unit.getAddr(), controller(su.channel), 5);
				for (int i = 0; i < items.size(); i++) {
					ControlParam.Item it = (ControlParam.Item) items.elementAt(i);
					if (apply(u, it)) {
						changed.addElement(new Integer(it.id));
						add(answer, it.id, value(it));
					}
				}
				frameReceived(answer);
				for (int i = 0; i < changed.size(); i++) {
					u.notifyUpdate(((Integer) changed.elementAt(i)).intValue());
				}
				if (u.getPowerStatus() != power) {
					if (u.getPowerUpdateListener() != null) {
						u.getPowerUpdateListener().onDataUpdate(u, 1);
					}
					sendPower(u);
				}
			}
		});
	}

	private void setError(SimUnit su, int code) {
		if (su.unit.getErrorCode() == code) {
			return;
		}
		su.unit.setErrorCode(code);
		Logger.log(3, "bus: " + su.unit.getAddr().toDisplayString() + " error " + code);
		NasaPacket p = packet(su.unit.getAddr(), controller(su.channel), 4);
		add(p, MSG_ERROR, code);
		frameReceived(p);
		su.unit.notifyUpdate(0);
		ServiceManager sm = ServiceManager.getServiceManager();
		if (sm != null && sm.getService(2) instanceof ErrorService) {
			((ErrorService) sm.getService(2)).updateError(su.unit);
		}
		send("COMPONENT_HW_CONTROL_SERVICE", 16, su.unit);
	}

	private void sendPower(IndoorUnit u) {
		send("COMPONENT_HW_CONTROL_SERVICE", 15, new IEPsDataChangePower(u.getAddr(), u.getPowerStatus()));
	}

	/** A unit reports its state (after a change of answering, temperature or error). */
	private class Report implements Runnable {
		SimUnit su;
		int factor;

		Report(SimUnit su, int factor) {
			this.su = su;
			this.factor = factor;
		}

		public void run() {
			su.unit.setNetworkError(su.offline);
			if (!su.offline) {
				frameReceived(state(su, 4));
			}
			su.unit.notifyUpdate(factor);
		}
	}

	// ---- control ids ----

	private boolean apply(IndoorUnit u, ControlParam.Item it) {
		int v = it.value;
		switch (it.id) {
		case 1:
			if (v == 0 && emergencyStop) {
				return false;
			}
			if (u.isSupportIndoorOpMode()) {
				u.indoorOnOff = v;
			}
			if (u.isSupportErvOpMode()) {
				u.ervOnOff = v;
			}
			if (u.isSupportDhwOpMode()) {
				u.dhwOnOff = v;
			}
			break;
		case 2:
			if ((v == 0 && emergencyStop) || !u.isSupportIndoorOpMode()) {
				return false;
			}
			u.indoorOnOff = v;
			break;
		case 3:
			if ((v == 0 && emergencyStop) || !u.isSupportErvOpMode()) {
				return false;
			}
			u.ervOnOff = v;
			break;
		case 4:
			if ((v == 0 && emergencyStop) || !u.isSupportDhwOpMode()) {
				return false;
			}
			u.dhwOnOff = v;
			break;
		case 5:
			if (!u.isSupportIndoorMode(v)) {
				return false;
			}
			u.indoorOpMode = v;
			u.modifyIndoorSetTemp();
			break;
		case 6:
			if (!hasBit(u.ableErvOpMode, ervBit(v))) {
				return false;
			}
			u.ervOpMode = v;
			break;
		case 7:
			if (!hasBit(u.ableDhwOpMode, dhwBit(v))) {
				return false;
			}
			u.dhwOpMode = v;
			break;
		case 8:
			u.setTemp = it.temp;
			u.modifyIndoorSetTemp();
			break;
		case 53:
			u.setTempWaterOut = it.temp;
			u.modifyIndoorSetTemp();
			break;
		case 9:
			u.dhwSetTemp = it.temp;
			u.modifyDhwSetTemp();
			break;
		case 11:
		case 12:
			u.fanSpeed = v;
			break;
		case 14:
			u.airFlow = v;
			break;
		case 15:
			u.airSwingUD = v;
			break;
		case 16:
			u.airSwingLR = v;
			break;
		case 17:
			u.remoteLevel = v;
			break;
		case 18:
			u.setResetFilter(it.flag);
			break;
		case 19:
			u.opModeLimit = v;
			break;
		case 20:
		case 49:
			u.coolLowLimit = it.temp;
			break;
		case 21:
		case 50:
			u.coolHighLimit = it.temp;
			break;
		case 22:
		case 51:
			u.heatHighLimit = it.temp;
			break;
		case 23:
		case 52:
			u.heatLowLimit = it.temp;
			break;
		case 24:
			u.dhwHighLimit = it.temp;
			u.modifyDhwSetTemp();
			break;
		case 25:
			u.dhwLowLimit = it.temp;
			u.modifyDhwSetTemp();
			break;
		case 45:
			u.coolLowLimitWaterOut = it.temp;
			break;
		case 46:
			u.coolHighLimitWaterOut = it.temp;
			break;
		case 47:
			u.heatHighLimitWaterOut = it.temp;
			break;
		case 48:
			u.heatLowLimitWaterOut = it.temp;
			break;
		case 27:
			u.spi = it.flag;
			break;
		case 41:
			u.humanSensor = it.flag;
			break;
		case 98:
			u.mdsOption = v;
			break;
		case 74:
			u.demandControlValue = v;
			break;
		case 75:
			u.useChillerSilentControl = it.flag;
			break;
		case 76:
			u.useDemandControl = it.flag;
			break;
		case 77:
			u.useProtectSnowControl = it.flag;
			break;
		case 78:
			u.useWaterLawControl = it.flag;
			break;
		case 80:
			u.groupMcc = v;
			break;
		case 81:
			u.moduleMcc = v;
			break;
		case 84:
			u.stillAir = it.flag;
			break;
		default:
			return false;
		}
		if ((it.id >= 20 && it.id <= 23) || (it.id >= 45 && it.id <= 52)) {
			u.modifyIndoorSetTemp();
		}
		return true;
	}

	private static boolean hasBit(byte b, int bit) {
		return bit >= 0 && ((b >> bit) & 0x01) == 1;
	}

	private static int ervBit(int mode) {
		switch (mode) {
		case 5: return 4;
		case 6: return 0;
		case 8: return 1;
		case 9: return 3;
		}
		return -1;
	}

	private static int dhwBit(int mode) {
		switch (mode) {
		case 11: return 1;
		case 12: return 2;
		case 13: return 3;
		case 14: return 0;
		}
		return -1;
	}

	// ---- addressing ----

	/** True when no other controller on the channel uses this address number. */
	public synchronized boolean addressFree(int channel, int number) {
		for (int i = 0; i < controllers.size(); i++) {
			Address a = (Address) controllers.elementAt(i);
			if (a.getChannel() == channel && a.getData1() == number) {
				return false;
			}
		}
		return true;
	}

	public synchronized int firstFreeAddress(int channel) {
		for (int n = 0; n < 0xFF; n++) {
			if (addressFree(channel, n)) {
				return n;
			}
		}
		return 0xFF;
	}

	public synchronized Vector getControllers() {
		return (Vector) controllers.clone();
	}

	// ---- frames ----

	/** A frame this controller sent on the bus. */
	public void frameSent(SerialBasePacketService service, byte[] frame) {
		frameSent(service.getChannelNo(), frame);
	}

	// every frame this controller sends passes here: printed with tx, kept for the jig
	private void frameSent(int channel, byte[] frame) {
		NasaPacket p = new NasaPacket(frame, channel);
		if (DevelopConfig.displaySerialTxData) {
			Logger.log(3, "tx ch" + channel + (p.isValid() ? " to " + p.getDa().toDisplayString() + ":" + messages(p) : ": " + hex(frame)));
		}
		if (p.isValid()) {
			synchronized (jigFrames) {
				jigFrames.addElement(p);
				jigFrames.notifyAll();
			}
		}
	}

	// a frame this controller received: printed with rx, its bytes with rawRx
	private void frameReceived(NasaPacket p) {
		if (DevelopConfig.displaySerialRxData) {
			Logger.log(3, "rx ch" + p.getSa().getChannel() + " from " + p.getSa().toDisplayString() + ":" + messages(p));
		}
		if (DevelopConfig.displayRawRxData) {
			Logger.log(3, "rx ch" + p.getSa().getChannel() + ": " + hex(p.toByte()));
		}
	}

	/** Asks the unit for its state; true when it answers. */
	public boolean poll(SimUnit su) {
		NasaPacket p = packet(controller(su.channel), su.unit.getAddr(), 1);
		int[] ids = {MSG_TYPE, 1, MSG_ROOM, MSG_ERROR};
		for (int i = 0; i < ids.length; i++) {
			NasaMessageSet m = new NasaMessageSet();
			m.setData(ids[i], 4, new byte[0]);
			p.addData(m);
		}
		frameSent(su.channel, p.toByte());
		if (su.offline) {
			return false;
		}
		frameReceived(state(su, 5));
		return true;
	}

	// the unit's type, power, room temperature and error, as it answers a poll (5) or reports them (4)
	private NasaPacket state(SimUnit su, int dt) {
		NasaPacket p = packet(su.unit.getAddr(), controller(su.channel), dt);
		add(p, MSG_TYPE, su.unit.getUnitType());
		if (su.unit instanceof IndoorUnit) {
			IndoorUnit u = (IndoorUnit) su.unit;
			add(p, 1, u.getPowerStatus());
			if (u.roomTemp != -1000) {
				add(p, MSG_ROOM, tenths(u.roomTemp));
			}
		}
		add(p, MSG_ERROR, su.unit.getErrorCode());
		return p;
	}

	/** A frame from sa to da of data type dt, without messages yet. */
	public static NasaPacket packet(Address sa, Address da, int dt) {
		NasaPacket p = new NasaPacket();
		p.setSa(sa);
		p.setDa(da);
		p.setCommandSet(new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) dt));
		return p;
	}

	/** Adds a message with a four-byte value. */
	public static void add(NasaPacket p, int id, int value) {
		NasaMessageSet m = new NasaMessageSet();
		m.setData(id, 4, value);
		p.addData(m);
	}

	// this controller's confirmed address on the channel
	private static Address controller(int channel) {
		SerialInfo info = SystemConfig.getSerialInfo(channel);
		return new Address(channel, PacketServiceForNASA.CONTROLLER_GROUP, info == null ? 0xFF : info.getConfirmData1(),
				info == null ? 0xFF : info.getConfirmData2());
	}

	private static int value(ControlParam.Item it) {
		boolean temp = it.id == 8 || it.id == 9 || (it.id >= 20 && it.id <= 25) || (it.id >= 45 && it.id <= 53);
		return temp ? tenths(it.temp) : it.value;
	}

	private static int tenths(double t) {
		return (int) Math.round(t * 10);
	}

	// " id=value" for each message, the id in hex; a value longer than four bytes in hex
	private static String messages(NasaPacket p) {
		StringBuffer sb = new StringBuffer();
		for (Iterator it = p.getMessageSetList().iterator(); it.hasNext();) {
			NasaMessageSet m = (NasaMessageSet) it.next();
			sb.append(' ').append(Integer.toHexString(0x10000 | m.getMessageId()).substring(1));
			if (m.getData().length > 4) {
				sb.append('=').append(hex(m.getData()).trim());
			} else if (m.getData().length > 0) {
				sb.append('=').append(m.getValue());
			}
		}
		return sb.toString();
	}

	// ---- inspection jig ----

	/** Plays the inspection jig on the channel: it sends its test messages and waits for the answers. */
	public void runJig(final PacketServiceForNASA service) {
		Thread jig = new Thread("inspection jig stand-in") {
			public void run() {
				sleepMs(1500);
				int[] steps = {0x15, 0x16, 0x17, 0x18, 0x19, 0x1a, 0x607, 0x608, 0x61e};
				for (int i = 0; i < steps.length; i++) {
					int id = steps[i];
					byte[] data;
					if (id == 0x607) {
						data = ("SIM" + new SimpleDateFormat("yyMMddHHmmss").format(Calendar.getInstance().getTime())).getBytes();
					} else if (id == 0x61e) {
						Calendar c = Calendar.getInstance();
						data = new byte[] {0x20, bcd(c.get(Calendar.YEAR) % 100), bcd(c.get(Calendar.MONTH) + 1),
								bcd(c.get(Calendar.DAY_OF_MONTH)), bcd(c.get(Calendar.HOUR_OF_DAY)), bcd(c.get(Calendar.MINUTE)),
								bcd(c.get(Calendar.SECOND))};
					} else {
						data = new byte[] {1};
					}
					final byte[] frame = jigFrame(id, data);
					frameReceived(new NasaPacket(frame, service.getChannelNo()));
					synchronized (jigFrames) {
						jigFrames.removeAllElements();
					}
					// the DI tests wait for an input change, so they get their own thread
					Thread t = new Thread("jig message " + Integer.toHexString(id)) {
						public void run() {
							send("COMPONENT_JIGTEST_PARSER", 12, new IEPsDataForSerial(frame));
						}
					};
					t.setDaemon(true);
					t.start();
					boolean di = id == 0x19 || id == 0x1a;
					if (!waitAnswer(id, di ? 2 : -1, di ? 30000 : 10000)) {
						Logger.log(3, "jig: no answer to message " + Integer.toHexString(id));
					}
				}
			}
		};
		jig.setDaemon(true);
		jig.start();
	}

	private static byte bcd(int v) {
		return (byte) (((v / 10) << 4) | (v % 10));
	}

	private byte[] jigFrame(int id, byte[] data) {
		NasaPacket p = new NasaPacket();
		p.setSa(new Address(1, 128, 0xEF, 0xFF));
		p.setDa(new Address(1, 101, 0, 0xFF));
		p.setCommandSet(new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 4, (byte) 1));
		NasaMessageSet m = new NasaMessageSet();
		m.setData(id, 3, data);
		p.addData(m);
		return p.toByte();
	}

	/** Waits for an answer to message id (with the given value, or any if value < 0). */
	private boolean waitAnswer(int id, int value, long timeout) {
		long end = System.currentTimeMillis() + timeout;
		synchronized (jigFrames) {
			while (true) {
				for (Iterator it = jigFrames.iterator(); it.hasNext();) {
					NasaPacket p = (NasaPacket) it.next();
					if (p.getMessageSetList().size() > 0) {
						NasaMessageSet m = (NasaMessageSet) p.getMessageSetList().getFirst();
						if (m.getMessageId() == id && (value < 0 || m.getValue() == value)) {
							return true;
						}
					}
				}
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					return false;
				}
				try {
					jigFrames.wait(left);
				} catch (InterruptedException e) {
					return false;
				}
			}
		}
	}

	// ---- the bus thread ----

	public void run() {
		// first poll: every unit reports what it is
		for (int i = 0; i < units.size(); i++) {
			SimUnit su = (SimUnit) units.elementAt(i);
			su.unit.setNetworkError(!poll(su));
			if (su.unit instanceof IndoorUnit && !su.offline && ((IndoorUnit) su.unit).getPowerStatus() == 0) {
				sendPower((IndoorUnit) su.unit);
			}
		}
		// another controller on the bus sets the clock ("yyyy-MM-dd HH:mm:ss", '_' for the blank)
		String clock = System.getProperty("touch.busclock");
		if (clock != null) {
			post(5000, new ClockEvent(clock.replace('_', ' ')));
		}
		long lastTick = 0;
		while (true) {
			Job job = null;
			synchronized (jobs) {
				long now = System.currentTimeMillis();
				if (jobs.size() > 0 && ((Job) jobs.elementAt(0)).due <= now) {
					job = (Job) jobs.elementAt(0);
					jobs.removeElementAt(0);
				} else {
					long wait = 1000 - (now - lastTick);
					if (jobs.size() > 0) {
						wait = Math.min(wait, ((Job) jobs.elementAt(0)).due - now);
					}
					if (wait > 0) {
						try {
							jobs.wait(wait);
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			}
			if (job != null) {
				try {
					job.task.run();
				} catch (RuntimeException e) {
					Logger.log(3, e);
				}
			}
			if (System.currentTimeMillis() - lastTick >= 1000) {
				lastTick = System.currentTimeMillis();
				try {
					tick();
				} catch (RuntimeException e) {
					Logger.log(3, e);
				}
			}
		}
	}

	/** Once a second: the list file changed, errors due, dummy data. */
	private void tick() {
		long now = System.currentTimeMillis();
		if (listFile.exists() && listFile.lastModified() != listModified) {
			synchronized (this) {
				readList();
			}
		}
		for (int i = 0; i < units.size(); i++) {
			SimUnit su = (SimUnit) units.elementAt(i);
			if (su.offline) {
				continue;
			}
			if (su.pendingError >= 0 && now >= su.raiseAt) {
				setError(su, su.pendingError);
				su.pendingError = -1;
			}
			if (su.clearAt > 0 && now >= su.clearAt && su.pendingError < 0) {
				su.clearAt = 0;
				setError(su, 0);
			}
		}
		// a channel where no unit answers: the micom toggles its polarity
		if (now - lastPolarChange >= 5000) {
			lastPolarChange = now;
			Hashtable silent = new Hashtable();	// Integer channel -> Boolean
			for (int i = 0; i < units.size(); i++) {
				SimUnit su = (SimUnit) units.elementAt(i);
				Integer ch = new Integer(su.channel);
				if (!su.offline || silent.get(ch) == null) {
					silent.put(ch, Boolean.valueOf(su.offline));
				}
			}
			for (Enumeration e = silent.keys(); e.hasMoreElements();) {
				Integer ch = (Integer) e.nextElement();
				if (((Boolean) silent.get(ch)).booleanValue()) {
					send("COMPONENT_COMMUNICATION_MICOM", 19, new IEPsDataForHwControl(ch.intValue(), 0));
				}
			}
		}
		// dummy: the units send changing room temperatures
		if (DevelopConfig.sendDummyData && now - lastDummy >= 5000) {
			lastDummy = now;
			for (int i = 0; i < units.size(); i++) {
				SimUnit su = (SimUnit) units.elementAt(i);
				if (su.offline || !(su.unit instanceof IndoorUnit)) {
					continue;
				}
				IndoorUnit u = (IndoorUnit) su.unit;
				if (u.roomTemp == -1000 || u.indoorOnOff != 0) {
					continue;
				}
				double target = u.setTempReference ? u.setTemp : u.roomTemp;
				if (u.roomTemp < target) {
					u.roomTemp += 0.5;
				} else if (u.roomTemp > target) {
					u.roomTemp -= 0.5;
				} else {
					continue;
				}
				NasaPacket p = packet(u.getAddr(), controller(su.channel), 4);
				add(p, MSG_ROOM, tenths(u.roomTemp));
				frameReceived(p);
				u.notifyUpdate(0);
			}
		}
	}

	private class ClockEvent implements Runnable {
		String time;

		ClockEvent(String time) {
			this.time = time;
		}

		public void run() {
			ServiceManager sm = ServiceManager.getServiceManager();
			if (sm != null) {
				IEPsManager.callback(new IEPs(COMPONENT, ServiceManager.COMPONENT_NAME, 25, time));
			}
		}
	}

	// ---- helpers ----

	public static void send(String to, int command, Object data) {
		IEPsManager.callback(new IEPs(COMPONENT, to, command, data));
	}

	/** Sends from a thread of its own, for receivers that may wait on the user. */
	public static void sendAsync(final String to, final int command, final Object data) {
		Thread t = new Thread("event " + command + " to " + to) {
			public void run() {
				send(to, command, data);
			}
		};
		t.setDaemon(true);
		t.start();
	}

	public static void popup(int command, int channel, int message) {
		send("COMPONENT_POPUPMANAGER", command, new IEPsDataForPopup(channel, message));
	}

	static void sleepMs(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	static String hex(byte[] b) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			String s = Integer.toHexString(b[i] & 0xFF);
			sb.append(s.length() < 2 ? "0" + s : s).append(' ');
		}
		return sb.toString();
	}
}
