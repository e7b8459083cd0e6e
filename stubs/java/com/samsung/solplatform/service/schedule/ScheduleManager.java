// Stand-in for the vendor platform library: the schedule service. It keeps the schedules and the
// excluded days (saved under APP_SAVE_DATA_DEFAULT_PATH) and runs the events at their minute.
package com.samsung.solplatform.service.schedule;

import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.service.ServiceManager;
import com.samsung.solplatform.service.schedule.comparator.EventInfoCompare;
import com.samsung.solplatform.service.schedule.comparator.Time;
import com.samsung.solplatform.service.schedule.data.EventInfo;
import com.samsung.solplatform.service.schedule.data.ScheduleInfo;
import com.samsung.solplatform.service.zone.OneDepthZonePageService;
import com.samsung.solplatform.service.zone.data.DataNode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ScheduleManager implements Runnable {
	public static final String SCHEDULE_FILE = "schedule.xml";
	public static final String EXCLUDED_DAY_FILE = "excludedDays.txt";
	// ControlParam source of the controls the runner sends
	public static final int CONTROL_SOURCE = 2;

	private static ScheduleManager instance;

	private final ArrayList schedules = new ArrayList();
	private final ArrayList excludedDays = new ArrayList();
	// today's events of the running schedules, as "HH:mm name" lines (displayTodaySchedules)
	private final ArrayList todaySchedules = new ArrayList();
	private boolean loaded = false;
	private Thread runner;
	// day and minute of the day the runner last handled
	private String lastDay;
	private int lastMinute = -1;

	private ScheduleManager() {
	}

	public static synchronized ScheduleManager getInstance() {
		if (instance == null)
			instance = new ScheduleManager();
		return instance;
	}

	// starts the runner thread (once); reads the saved data first if not yet read
	public synchronized void startScheduler() {
		readAll();
		createTodaySchedules();
		if (runner == null) {
			Calendar cal = Calendar.getInstance();
			lastDay = dayText(cal);
			lastMinute = minuteOfDay(cal);
			runner = new Thread(this, "ScheduleRunner");
			runner.setDaemon(true);
			runner.start();
			Logger.log(2, "ScheduleManager: scheduler started, " + schedules.size() + " schedules");
		}
	}

	public ArrayList getExcludedDays() {
		readAll();
		return excludedDays;
	}

	// the live list: the screens add to and remove from it, then call writeSchedules
	public ArrayList getSchedules() {
		readAll();
		return schedules;
	}

	public void addSchedule(ScheduleInfo info) {
		readAll();
		synchronized (schedules) {
			if (info != null && !schedules.contains(info))
				schedules.add(info);
		}
		writeSchedules();
	}

	public void setExcludedDays(ArrayList days) {
		readAll();
		synchronized (excludedDays) {
			excludedDays.clear();
			if (days != null)
				excludedDays.addAll(days);
			Collections.sort(excludedDays);
		}
	}

	public void updateExcludedDays() {
		writeExcludedDays();
		createTodaySchedules();
	}

	public void updateSchedules() {
		writeSchedules();
	}

	public void writeSchedules() {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("schedules");
			doc.appendChild(root);
			synchronized (schedules) {
				for (Iterator it = new ArrayList(schedules).iterator(); it.hasNext();) {
					ScheduleInfo info = (ScheduleInfo) it.next();
					Element s = doc.createElement("schedule");
					s.setAttribute("name", info.getName());
					s.setAttribute("run", String.valueOf(info.isRun()));
					StringBuffer rep = new StringBuffer();
					boolean[] repeat = info.getRepeat();
					for (int i = 0; i < 7; i++)
						rep.append(repeat[i] ? '1' : '0');
					s.setAttribute("repeat", rep.toString());
					for (Iterator u = info.getUnitList().iterator(); u.hasNext();) {
						Element e = doc.createElement("unit");
						e.setAttribute("addr", OneDepthZonePageService.addressToText((Address) u.next()));
						s.appendChild(e);
					}
					for (Iterator ev = info.getEvents(0).iterator(); ev.hasNext();) {
						EventInfo event = (EventInfo) ev.next();
						Element e = doc.createElement("event");
						e.setAttribute("time", String.valueOf(event.getTime()));
						e.setAttribute("indoorOperation", String.valueOf(event.getIndoorOperation()));
						e.setAttribute("indoorMode", String.valueOf(event.getIndoorMode()));
						e.setAttribute("indoorTemp", String.valueOf(event.getIndoorTemp()));
						e.setAttribute("waterOutTemp", String.valueOf(event.getWaterOutTemp()));
						e.setAttribute("remoteControlMode", String.valueOf(event.getRemoteControlMode()));
						e.setAttribute("ervOperation", String.valueOf(event.getErvOperation()));
						e.setAttribute("ervMode", String.valueOf(event.getErvMode()));
						e.setAttribute("dhwOperation", String.valueOf(event.getDhwOperation()));
						e.setAttribute("dhwMode", String.valueOf(event.getDhwMode()));
						e.setAttribute("dhwTemp", String.valueOf(event.getDhwTemp()));
						s.appendChild(e);
					}
					root.appendChild(s);
				}
			}
			Utility.writeXml(doc, new File(getSavePath(), SCHEDULE_FILE));
		} catch (Exception e) {
			Logger.log(2, e);
		}
		createTodaySchedules();
	}

	// rebuilds today's list (after a date or clock change) and lets the runner start again from now
	public void createTodaySchedules() {
		Calendar cal = Calendar.getInstance();
		int dayIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
		String today = dayText(cal);
		ArrayList list = new ArrayList();
		if (!isExcluded(today)) {
			synchronized (schedules) {
				for (Iterator it = new ArrayList(schedules).iterator(); it.hasNext();) {
					ScheduleInfo info = (ScheduleInfo) it.next();
					if (!info.isRun() || !info.getRepeat()[dayIndex])
						continue;
					for (Iterator ev = info.getEvents(0).iterator(); ev.hasNext();) {
						EventInfo event = (EventInfo) ev.next();
						list.add(new Time(event.getTime()).getRawTime() + "\t" + info.getName());
					}
				}
			}
		}
		Collections.sort(list);
		synchronized (todaySchedules) {
			todaySchedules.clear();
			todaySchedules.addAll(list);
		}
		refreshScheduleTargets();
	}

	// marks the installed units that a running schedule holds (the unit icon's schedule badge);
	// redone each minute, as tracking may install new unit objects
	private void refreshScheduleTargets() {
		HashSet targets = new HashSet();
		for (Iterator it = new ArrayList(schedules).iterator(); it.hasNext();) {
			ScheduleInfo info = (ScheduleInfo) it.next();
			if (info.isRun())
				targets.addAll(info.getUnitList());
		}
		HashMap units = InstallationDataMgr.getInstance().getHtIndoorList();
		if (units == null)
			return;
		for (Iterator it = new ArrayList(units.values()).iterator(); it.hasNext();) {
			BaseUnit unit = (BaseUnit) it.next();
			if (unit != null)
				unit.setScheduleTarget(targets.contains(unit.getAddr()));
		}
	}

	public void displayTodaySchedules() {
		readAll();
		System.out.println("##### Schedules (" + schedules.size() + ") #####");
		synchronized (schedules) {
			for (Iterator it = new ArrayList(schedules).iterator(); it.hasNext();) {
				ScheduleInfo info = (ScheduleInfo) it.next();
				StringBuffer sb = new StringBuffer();
				sb.append(info.getName()).append(" run=").append(info.isRun()).append(" repeat=");
				for (int i = 0; i < 7; i++)
					sb.append(info.getRepeat()[i] ? '1' : '0');
				sb.append(" units=");
				for (Iterator u = info.getUnitList().iterator(); u.hasNext();)
					sb.append(((Address) u.next()).toDisplayString()).append(' ');
				System.out.println(sb.toString());
				for (Iterator ev = info.getEvents(0).iterator(); ev.hasNext();) {
					EventInfo e = (EventInfo) ev.next();
					System.out.println("    " + new Time(e.getTime()) + " power=" + e.getIndoorOperation()
							+ " mode=" + e.getIndoorMode() + " temp=" + e.getIndoorTemp()
							+ " waterOut=" + e.getWaterOutTemp() + " rc=" + e.getRemoteControlMode()
							+ " erv=" + e.getErvOperation() + "/" + e.getErvMode()
							+ " dhw=" + e.getDhwOperation() + "/" + e.getDhwMode() + "/" + e.getDhwTemp());
				}
			}
		}
		System.out.println("##### Excluded days: " + excludedDays);
		System.out.println("##### Today's events #####");
		synchronized (todaySchedules) {
			for (Iterator it = todaySchedules.iterator(); it.hasNext();) {
				String line = (String) it.next();
				int tab = line.indexOf('\t');
				System.out.println("    " + new Time(Integer.parseInt(line.substring(0, tab))) + " " + line.substring(tab + 1));
			}
		}
	}

	// today's events of the running schedules that hold the unit
	public int getTodayEventCount(Address addr) {
		if (addr == null)
			return 0;
		Calendar cal = Calendar.getInstance();
		if (isExcluded(dayText(cal)))
			return 0;
		int dayIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
		int count = 0;
		synchronized (schedules) {
			for (Iterator it = new ArrayList(schedules).iterator(); it.hasNext();) {
				ScheduleInfo info = (ScheduleInfo) it.next();
				if (info.isRun() && info.getRepeat()[dayIndex] && info.getUnitList().contains(addr))
					count += info.getEvents(0).size();
			}
		}
		return count;
	}

	public void run() {
		while (true) {
			try {
				Thread.sleep(1000);
				checkMinute();
			} catch (InterruptedException e) {
				return;
			} catch (Throwable t) {
				Logger.log(2, t);
			}
		}
	}

	// runs the events whose minute has come since the last check
	void checkMinute() {
		Calendar cal = Calendar.getInstance();
		String today = dayText(cal);
		int minute = minuteOfDay(cal);
		int from;
		boolean newDay;
		synchronized (this) {
			newDay = !today.equals(lastDay);
			if (!newDay && minute == lastMinute)
				return;
			// a new day or a clock set back starts from now; a jump forward runs the skipped minutes (up to 5)
			if (newDay || minute < lastMinute || minute - lastMinute > 5)
				from = minute;
			else
				from = lastMinute + 1;
			lastDay = today;
			lastMinute = minute;
		}
		if (newDay)
			createTodaySchedules();
		else
			refreshScheduleTargets();
		if (isExcluded(today))
			return;
		int dayIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
		ArrayList due = new ArrayList();
		// the screens change the list without locking: work on a copy
		ArrayList list = new ArrayList(schedules);
		for (Iterator it = list.iterator(); it.hasNext();) {
			ScheduleInfo info = (ScheduleInfo) it.next();
			if (!info.isRun() || !info.getRepeat()[dayIndex])
				continue;
			ArrayList events = new ArrayList(info.getEvents(0));
			Collections.sort(events, new EventInfoCompare());
			for (Iterator ev = events.iterator(); ev.hasNext();) {
				EventInfo event = (EventInfo) ev.next();
				int raw = new Time(event.getTime()).getRawTime();
				if (raw < 0)
					continue;
				int m = (raw / 100) * 60 + raw % 100;
				if (m >= from && m <= minute)
					due.add(new Object[] { info, event });
			}
		}
		for (Iterator it = due.iterator(); it.hasNext();) {
			Object[] pair = (Object[]) it.next();
			sendEvent((ScheduleInfo) pair[0], (EventInfo) pair[1]);
		}
	}

	private void sendEvent(ScheduleInfo info, EventInfo event) {
		ControlParam param = new ControlParam(CONTROL_SOURCE);
		int count = 0;
		if (event.getIndoorOperation() == 0 || event.getIndoorOperation() == 1) {
			param.addControl(2, event.getIndoorOperation());
			count++;
		}
		if (event.getIndoorMode() >= 0) {
			param.addControl(5, event.getIndoorMode());
			count++;
		}
		if (event.getIndoorTemp() != EventInfo.NO_TEMP) {
			param.addControl(8, event.getIndoorTemp());
			count++;
		}
		if (event.getWaterOutTemp() != EventInfo.NO_TEMP) {
			param.addControl(53, event.getWaterOutTemp());
			count++;
		}
		if (event.getRemoteControlMode() >= 0) {
			param.addControl(17, event.getRemoteControlMode(), event.getRemoteControlMode());
			count++;
		}
		if (event.getErvOperation() == 0 || event.getErvOperation() == 1) {
			param.addControl(3, event.getErvOperation());
			count++;
		}
		if (event.getErvMode() >= 0) {
			param.addControl(6, event.getErvMode());
			count++;
		}
		if (event.getDhwOperation() == 0 || event.getDhwOperation() == 1) {
			param.addControl(4, event.getDhwOperation());
			count++;
		}
		if (event.getDhwMode() >= 0) {
			param.addControl(7, event.getDhwMode());
			count++;
		}
		if (event.getDhwTemp() != EventInfo.NO_TEMP) {
			param.addControl(9, event.getDhwTemp());
			count++;
		}
		if (count == 0)
			return;
		OneDepthZonePageService zoneService = null;
		ServiceManager sm = ServiceManager.getServiceManager();
		if (sm != null && sm.getService(4) instanceof OneDepthZonePageService)
			zoneService = (OneDepthZonePageService) sm.getService(4);
		LinkedList targets = new LinkedList();
		for (Iterator it = new ArrayList(info.getUnitList()).iterator(); it.hasNext();) {
			Address addr = (Address) it.next();
			addTarget(targets, InstallationDataMgr.getInstance().searchDevice(addr));
			// units bound to this one in the zone tree follow it
			try {
				DataNode node = zoneService == null ? null : zoneService.searchDataNode(addr);
				if (node != null) {
					for (Iterator c = new ArrayList(node.getChildNodes()).iterator(); c.hasNext();)
						addTarget(targets, ((DataNode) c.next()).getDevice());
				}
			} catch (RuntimeException e) {
				// the tree is being edited: the bound units miss this event
				Logger.log(2, e);
			}
		}
		if (targets.size() == 0)
			return;
		for (Iterator it = targets.iterator(); it.hasNext();)
			param.addTarget((BaseUnit) it.next());
		Logger.log(2, "Schedule '" + info.getName() + "' " + new Time(event.getTime()) + ": " + count
				+ " controls to " + targets.size() + " units");
		if (sm != null)
			sm.controlDevices(param);
	}

	private static void addTarget(LinkedList targets, BaseUnit unit) {
		if (unit != null && !targets.contains(unit))
			targets.add(unit);
	}

	private boolean isExcluded(String day) {
		synchronized (excludedDays) {
			return excludedDays.contains(day);
		}
	}

	private static String dayText(Calendar cal) {
		return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
	}

	private static int minuteOfDay(Calendar cal) {
		return cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
	}

	private void writeExcludedDays() {
		try {
			File f = new File(getSavePath(), EXCLUDED_DAY_FILE);
			PrintWriter out = new PrintWriter(new FileWriter(f));
			synchronized (excludedDays) {
				for (Iterator it = excludedDays.iterator(); it.hasNext();)
					out.println((String) it.next());
			}
			out.close();
		} catch (Exception e) {
			Logger.log(2, e);
		}
	}

	// reads the schedule and excluded-day files once
	private synchronized void readAll() {
		if (loaded)
			return;
		loaded = true;
		File f = new File(getSavePath(), SCHEDULE_FILE);
		if (f.exists()) {
			try {
				Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
				NodeList list = doc.getDocumentElement().getElementsByTagName("schedule");
				for (int i = 0; i < list.getLength(); i++)
					schedules.add(readSchedule((Element) list.item(i)));
			} catch (Exception e) {
				Logger.log(2, "ScheduleManager: cannot read " + f + ": " + e);
			}
		}
		f = new File(getSavePath(), EXCLUDED_DAY_FILE);
		if (f.exists()) {
			try {
				BufferedReader in = new BufferedReader(new FileReader(f));
				String line;
				while ((line = in.readLine()) != null) {
					line = line.trim();
					if (line.length() > 0 && !excludedDays.contains(line))
						excludedDays.add(line);
				}
				in.close();
				Collections.sort(excludedDays);
			} catch (Exception e) {
				Logger.log(2, "ScheduleManager: cannot read " + f + ": " + e);
			}
		}
	}

	private ScheduleInfo readSchedule(Element s) {
		ScheduleInfo info = new ScheduleInfo();
		info.setName(s.getAttribute("name"));
		info.setRun("true".equals(s.getAttribute("run")));
		String rep = s.getAttribute("repeat");
		for (int i = 0; i < 7 && i < rep.length(); i++)
			info.getRepeat()[i] = rep.charAt(i) == '1';
		NodeList units = s.getElementsByTagName("unit");
		for (int i = 0; i < units.getLength(); i++) {
			String text = ((Element) units.item(i)).getAttribute("addr");
			Address addr = OneDepthZonePageService.textToAddress(text);
			// a unit not (yet) installed keeps its place in the schedule
			if (addr == null)
				addr = OneDepthZonePageService.parseAddress(text);
			if (addr != null)
				info.getUnitList().add(addr);
		}
		NodeList events = s.getElementsByTagName("event");
		for (int i = 0; i < events.getLength(); i++) {
			Element e = (Element) events.item(i);
			EventInfo event = new EventInfo();
			event.setTime(intAttr(e, "time", -1));
			event.setOperation(intAttr(e, "indoorOperation", -1));
			event.setIndoorMode(intAttr(e, "indoorMode", -1));
			event.setIndoorTemp(doubleAttr(e, "indoorTemp"));
			event.setWaterOutTemp(doubleAttr(e, "waterOutTemp"));
			event.setRemoteControlMode(intAttr(e, "remoteControlMode", -1));
			event.setErvOperation(intAttr(e, "ervOperation", -1));
			event.setErvMode(intAttr(e, "ervMode", -1));
			event.setDhwOperation(intAttr(e, "dhwOperation", -1));
			event.setDhwMode(intAttr(e, "dhwMode", -1));
			event.setDhwTemp(doubleAttr(e, "dhwTemp"));
			info.getEvents(0).add(event);
		}
		Collections.sort(info.getEvents(0), new EventInfoCompare());
		return info;
	}

	private static int intAttr(Element e, String name, int def) {
		try {
			return Integer.parseInt(e.getAttribute(name));
		} catch (NumberFormatException ex) {
			return def;
		}
	}

	private static double doubleAttr(Element e, String name) {
		try {
			return Double.parseDouble(e.getAttribute(name));
		} catch (NumberFormatException ex) {
			return EventInfo.NO_TEMP;
		}
	}

	// the data folder (created when missing)
	public static String getSavePath() {
		String path = null;
		if (TargetSystemConst.htTargetSystem != null)
			path = (String) TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH");
		if (path == null)
			path = "./target/opt/app_rw1/";
		new File(path).mkdirs();
		return path;
	}

}
