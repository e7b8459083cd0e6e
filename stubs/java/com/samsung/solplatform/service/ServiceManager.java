// Stand-in for the vendor platform library: the service manager. It starts the packet services
// (on the RS485 bus stand-in) and the platform's own services (2 error history, 4 zones,
// 6 tracking, the schedule runner), keeps the registry of services, sends controls to the units
// and handles tracking, addressing, emergency stop, download and jig test requests.
package com.samsung.solplatform.service;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.IReceiveEvent;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForHwControl;
import com.samsung.solplatform.comunicationmanager.PacketServiceForNASA;
import com.samsung.solplatform.comunicationmanager.SerialBasePacketService;
import com.samsung.solplatform.comunicationmanager.sim.SimUnit;
import com.samsung.solplatform.comunicationmanager.sim.UnitBus;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SerialInfo;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.service.error.ErrorService;
import com.samsung.solplatform.service.schedule.ScheduleManager;
import com.samsung.solplatform.service.tracking.TrackingService;
import com.samsung.solplatform.service.zone.OneDepthZonePageService;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ServiceManager implements IReceiveEvent {
	/** The name this manager has on the event bus (IEPs 25 sets the clock). */
	public static final String COMPONENT_NAME = "COMPONENT_SERVICE_MANAGER";

	public static final int SERVICE_ERROR = 2;
	public static final int SERVICE_ZONE = 4;
	public static final int SERVICE_TRACKING = 6;
	public static final int SERVICE_INSPECTION = 9;

	private static ServiceManager serviceManager;

	protected Hashtable htPacketServices = new Hashtable();	// Integer channel -> SerialBasePacketService
	protected IService inspectionService;
	private Hashtable htServices = new Hashtable();			// Integer id -> service
	private boolean started;

	protected ServiceManager() {
		serviceManager = this;
	}

	/** The one instance (set by the constructor). */
	public static ServiceManager getServiceManager() {
		return serviceManager;
	}

	public void startServiceManager() {
		if (started) {
			return;
		}
		started = true;
		IEPsManager.registerObject(COMPONENT_NAME, this);

		// the packet services and the units on the bus
		UnitBus bus = UnitBus.getInstance();
		bus.load();
		startPacketServices();
		installUnits();

		// the platform's own services
		putService(SERVICE_ERROR, createComponentFactory(SERVICE_ERROR));
		putService(SERVICE_ZONE, createComponentFactory(SERVICE_ZONE));
		putService(SERVICE_TRACKING, createComponentFactory(SERVICE_TRACKING));
		ScheduleManager.getInstance().startScheduler();

		bus.startBus();
	}

	private void putService(int id, Object service) {
		if (service != null) {
			htServices.put(new Integer(id), service);
		}
	}

	private void startPacketServices() {
		Hashtable serialInfo = SystemConfig.htSerialInfo;
		Vector channels = new Vector();
		if (serialInfo != null) {
			channels.addAll(serialInfo.keySet());
		}
		if (channels.size() == 0) {
			channels.addElement(new Integer(1));
		}
		for (int i = 0; i < channels.size(); i++) {
			Integer ch = (Integer) channels.elementAt(i);
			SerialInfo info = serialInfo == null ? null : (SerialInfo) serialInfo.get(ch);
			int type = info == null ? 2 : info.getCommType();
			SerialBasePacketService service;
			if (type == 2) {
				service = new PacketServiceForNASA(ch.intValue(), SystemConfig.myAddress);
			} else {
				service = new SerialBasePacketService(ch.intValue(), type);
			}
			htPacketServices.put(ch, service);
			// the micom has found the line: polarity as the channel keeps it
			UnitBus.send("COMPONENT_COMMUNICATION_MICOM", 20, new IEPsDataForHwControl(ch.intValue(), info == null || info.isPolar() ? 0 : 1));
			if (service instanceof PacketServiceForNASA && !DevelopConfig.noAddressing) {
				((PacketServiceForNASA) service).startAddressing(false);
			}
		}
	}

	/** Installs the saved units, or, with none saved yet, every unit answering on the bus. */
	private void installUnits() {
		HashMap busUnits = new HashMap();
		Vector sims = UnitBus.getInstance().getUnits();
		Vector answering = new Vector();
		for (int i = 0; i < sims.size(); i++) {
			SimUnit su = (SimUnit) sims.elementAt(i);
			busUnits.put(su.unit.getAddr(), su.unit);
			if (!su.offline) {
				answering.addElement(su.unit);
			}
		}
		InstallationDataMgr mgr = InstallationDataMgr.getInstance();
		Vector saved = mgr.readDeviceInformation(busUnits);
		if (saved != null) {
			mgr.install(saved);
		} else {
			mgr.install(answering);
			mgr.writeDeviceInformation(false);
		}
		Logger.log(2, "installed units: " + mgr.getHtIndoorList().size() + " indoor, " + mgr.getHtOutdoorList().size() + " outdoor");
	}

	public BaseUnit searchDevice(Address addr) {
		return InstallationDataMgr.getInstance().searchDevice(addr);
	}

	public Hashtable getHtIndoorList() {
		return new Hashtable(InstallationDataMgr.getInstance().getHtIndoorList());
	}

	public Hashtable getHtOutdoorList() {
		return new Hashtable(InstallationDataMgr.getInstance().getHtOutdoorList());
	}

	public Hashtable getHtPacketServices() {
		return htPacketServices;
	}

	public IService getService(int id) {
		if (id == SERVICE_INSPECTION && inspectionService != null) {
			return inspectionService;
		}
		return (IService) htServices.get(new Integer(id));
	}

	/** Makes and starts the platform's services 2, 4 and 6; other ids are the subclass's. */
	protected IService createComponentFactory(int id) {
		IService service;
		switch (id) {
		case SERVICE_ERROR:
			service = new ErrorService();
			break;
		case SERVICE_ZONE:
			service = new OneDepthZonePageService();
			break;
		case SERVICE_TRACKING:
			service = new TrackingService();
			break;
		default:
			return null;
		}
		service.startService();
		return service;
	}

	public LinkedList getSortedIndoorList() {
		return InstallationDataMgr.getInstance().getSortedIndoorList();
	}

	/** The text the trouble history shows for an error code (null for 0). */
	public String getErrorDescription(int code) {
		if (code == 0) {
			return null;
		}
		String text;
		switch (code / 100) {
		case 1:
			text = "communication error with the unit";
			break;
		case 2:
			text = "temperature sensor out of range";
			break;
		case 3:
			text = "fan or valve motor fault";
			break;
		case 4:
			text = "protection stop (pressure or temperature)";
			break;
		case 5:
			text = "compressor fault";
			break;
		case 6:
			text = "drain water level too high";
			break;
		default:
			text = "unit fault";
			break;
		}
		return "E" + code + ": " + text;
	}

	public boolean existNasaProtocol() {
		for (Enumeration e = htPacketServices.elements(); e.hasMoreElements();) {
			if (((SerialBasePacketService) e.nextElement()).getProtocolType() == 2) {
				return true;
			}
		}
		return false;
	}

	private TrackingService trackingService() {
		Object service = htServices.get(new Integer(SERVICE_TRACKING));
		return service instanceof TrackingService ? (TrackingService) service : null;
	}

	/** 1 normal, 3 tracking, 4 tracking finished with units found. */
	public int getCurrentApplicationStatus() {
		TrackingService tracking = trackingService();
		return tracking == null ? TrackingService.STATUS_NORMAL : tracking.getStatus();
	}

	public void startTracking() {
		TrackingService tracking = trackingService();
		if (tracking != null) {
			SystemConfig.setDoingTracking(true);
			tracking.startTracking();
		}
	}

	/**
	 * apply: the tracked units become the installed ones (kept units keep their names) and are
	 * saved; otherwise the result is dropped. Either way tracking is over.
	 */
	public void applyTrackingResult(boolean apply, boolean unused) {
		TrackingService tracking = trackingService();
		if (tracking == null) {
			return;
		}
		Hashtable found = tracking.getTrackingDevices();
		if (apply && tracking.getStatus() == TrackingService.STATUS_FINISHED && found.size() > 0) {
			InstallationDataMgr mgr = InstallationDataMgr.getInstance();
			Vector units = new Vector(found.values());
			boolean changed = units.size() != mgr.getHtIndoorList().size() + mgr.getHtOutdoorList().size();
			for (int i = 0; i < units.size() && !changed; i++) {
				changed = mgr.searchDevice(((BaseUnit) units.elementAt(i)).getAddr()) != units.elementAt(i);
			}
			mgr.install(units);
			mgr.writeDeviceInformation(false);
			// the error LED starts again from the units now installed
			UnitBus.send("COMPONENT_HW_CONTROL_SERVICE", 17, null);
			for (int i = 0; i < units.size(); i++) {
				if (((BaseUnit) units.elementAt(i)).getErrorCode() != 0) {
					UnitBus.send("COMPONENT_HW_CONTROL_SERVICE", 16, units.elementAt(i));
				}
			}
			if (changed) {
				OneDepthZonePageService zone = zoneService();
				if (zone != null) {
					zone.validateZoneStruct();
					zone.makeZoneStruct(false);
					zone.writeZoneInformation();
				}
			}
			Logger.log(2, "tracking result applied: " + mgr.getHtIndoorList().size() + " indoor, " + mgr.getHtOutdoorList().size() + " outdoor units");
		}
		// an applied result stays (the tracking screen lists it and may save it again) until the next scan
		if (apply) {
			tracking.cancelTracking();
		} else {
			tracking.clear();
		}
		SystemConfig.setDoingTracking(false);
	}

	private OneDepthZonePageService zoneService() {
		Object service = htServices.get(new Integer(SERVICE_ZONE));
		return service instanceof OneDepthZonePageService ? (OneDepthZonePageService) service : null;
	}

	public void stopReceivePacketinPacketService(boolean stop) {
		for (Enumeration e = htPacketServices.elements(); e.hasMoreElements();) {
			((SerialBasePacketService) e.nextElement()).stopReceivePacket(stop);
		}
		TrackingService tracking = trackingService();
		if (stop && tracking != null) {
			tracking.cancelTracking();
		}
	}

	/** Renames the unit; toDevice also writes the name into the unit itself. */
	public void changeDeviceName(BaseUnit unit, String name, boolean toDevice) {
		BaseUnit u = searchDevice(unit.getAddr());
		if (u == null) {
			u = unit;
		}
		u.setName(name);
		if (toDevice) {
			u.setRealDeviceName(name);
		}
		u.notifyUpdate(0);
	}

	public void changeLanguage(String language) {
		SystemConfig.changeLanguage(language);
		SystemConfig.writeXML();
	}

	/** 0 Celsius, 1 Fahrenheit; the units are shown again in the new scale. */
	public void changeTempScale(int scale) {
		SystemConfig.temperatureScale = scale;
		SystemConfig.writeXML();
		for (Iterator it = InstallationDataMgr.getInstance().getSortedIndoorList().iterator(); it.hasNext();) {
			((BaseUnit) it.next()).notifyUpdate(0);
		}
	}

	/** Sends each control item to each target unit over the bus. */
	public void controlDevices(ControlParam param) {
		if (param == null || param.getItems().size() == 0 || param.getTargets().size() == 0) {
			return;
		}
		StringBuffer log = new StringBuffer("control");
		for (int i = 0; i < param.getItems().size(); i++) {
			ControlParam.Item it = (ControlParam.Item) param.getItems().elementAt(i);
			log.append(' ').append(it.id).append('=').append(it.temp);
		}
		log.append(" ->");
		for (Iterator it = param.getTargets().iterator(); it.hasNext();) {
			BaseUnit target = (BaseUnit) it.next();
			BaseUnit unit = searchDevice(target.getAddr());
			if (unit == null) {
				unit = target;
			}
			log.append(' ').append(unit.getAddr().toDisplayString());
			UnitBus.getInstance().control(unit, param.getItems());
		}
		Logger.log(2, log.toString());
	}

	private PacketServiceForNASA nasaService(int channel) {
		Object service = htPacketServices.get(new Integer(channel));
		return service instanceof PacketServiceForNASA ? (PacketServiceForNASA) service : null;
	}

	public void changeMySetupAddress(int channel, int data1, int data2) {
		PacketServiceForNASA service = nasaService(channel);
		if (service != null) {
			service.changeMySetupAddress(data1, data2);
		} else {
			System.out.println("no NASA channel " + channel);
		}
	}

	public void displayMyAddress(int channel) {
		PacketServiceForNASA service = nasaService(channel);
		if (service == null) {
			System.out.println("no NASA channel " + channel + ", my address: " + SystemConfig.myAddress);
			return;
		}
		Address confirm = service.getConfirmAddress();
		System.out.println("Channel " + channel + " layer " + service.getMyLayer() + " setup address: "
				+ service.getSetupAddress().toDisplayString() + ", confirmed address: " + (confirm == null ? "none" : confirm.toDisplayString()));
	}

	public void debugDisplayConfirmList(int channel) {
		System.out.println("Controllers on channel " + channel + ":");
		PacketServiceForNASA service = nasaService(channel);
		if (service != null && service.getConfirmAddress() != null) {
			System.out.println("  " + service.getConfirmAddress().toDisplayString() + " (this controller)");
		}
		Vector others = UnitBus.getInstance().getControllers();
		for (int i = 0; i < others.size(); i++) {
			Address a = (Address) others.elementAt(i);
			if (a.getChannel() == channel) {
				System.out.println("  " + a.toDisplayString());
			}
		}
	}

	/** Addressing again with the setup address, the auto-addressing popup shown meanwhile. */
	public void restartAutoAddressing(final int channel) {
		final PacketServiceForNASA service = nasaService(channel);
		if (service == null) {
			System.out.println("no NASA channel " + channel);
			return;
		}
		UnitBus.popup(7, channel, 4);
		// the micom is reset, then the bus addresses again
		UnitBus.send("COMPONENT_COMMUNICATION_MICOM", 18, new IEPsDataForHwControl(channel, 0));
		service.startAddressing(true);
		UnitBus.getInstance().post(3000, new Runnable() {
			public void run() {
				UnitBus.popup(8, channel, 4);
			}
		});
	}

	/** Every unit is stopped and kept from starting until the release; the popup shows meanwhile. */
	public void enterEmergencyStop() {
		UnitBus bus = UnitBus.getInstance();
		bus.setEmergencyStop(true);
		for (Enumeration e = htPacketServices.keys(); e.hasMoreElements();) {
			UnitBus.popup(7, ((Integer) e.nextElement()).intValue(), 1);
		}
		ControlParam param = new ControlParam(5);
		param.addControl(1, 1);
		for (Iterator it = getSortedIndoorList().iterator(); it.hasNext();) {
			param.addTarget((BaseUnit) it.next());
		}
		controlDevices(param);
	}

	public void releaseEmergencyStop() {
		UnitBus.getInstance().setEmergencyStop(false);
		for (Enumeration e = htPacketServices.keys(); e.hasMoreElements();) {
			UnitBus.popup(8, ((Integer) e.nextElement()).intValue(), 1);
		}
	}

	/** A download from the bus: the downloading popup shows for a few seconds. */
	public void startDownloadService() {
		final Vector channels = new Vector(htPacketServices.keySet());
		for (int i = 0; i < channels.size(); i++) {
			UnitBus.popup(7, ((Integer) channels.elementAt(i)).intValue(), 2);
		}
		UnitBus.getInstance().post(5000, new Runnable() {
			public void run() {
				for (int i = 0; i < channels.size(); i++) {
					UnitBus.popup(8, ((Integer) channels.elementAt(i)).intValue(), 2);
				}
			}
		});
	}

	/** Starts the inspection service (9) and lets the jig on the first channel run its test. */
	public void startJigTest() {
		// the inspection service answers on the first channel, so the channels come first
		if (htPacketServices.size() == 0) {
			UnitBus.getInstance().load();
			startPacketServices();
		}
		if (inspectionService == null) {
			inspectionService = createComponentFactory(SERVICE_INSPECTION);
			if (inspectionService != null) {
				inspectionService.startService();
			}
		}
		List channels = new Vector(htPacketServices.keySet());
		Collections.sort(channels);
		PacketServiceForNASA service = nasaService(((Integer) channels.get(0)).intValue());
		if (service != null) {
			UnitBus.getInstance().runJig(service);
		}
	}

	public void onReceiveEvent(IEPs ieps) {
		Logger.log(1, "service manager: event " + ieps.getCommandSet());
	}

	/** Reads the zone service (4) again from its file. */
	public void restartZoneService() {
		putService(SERVICE_ZONE, createComponentFactory(SERVICE_ZONE));
	}

	public void writeDeviceInformation() {
		InstallationDataMgr.getInstance().writeDeviceInformation(false);
	}

	public void destroy() {
		for (Iterator it = htServices.entrySet().iterator(); it.hasNext();) {
			Object service = ((Map.Entry) it.next()).getValue();
			if (service instanceof IService) {
				try {
					((IService) service).stopService();
				} catch (RuntimeException e) {
					Logger.log(3, e);
				}
			}
		}
		IEPsManager.unRegisterObject(COMPONENT_NAME);
	}
}
