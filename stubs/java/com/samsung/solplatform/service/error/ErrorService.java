// Stand-in for the vendor platform library: the error history (service 2). Each error a unit reports
// is recorded with address, code and date and marked resolved when it clears; saved to
// errorhistory.xml in APP_SAVE_DATA_DEFAULT_PATH.
package com.samsung.solplatform.service.error;

import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.errordataset.ErrorData;
import com.samsung.solplatform.datamanager.errordataset.ErrorKey;
import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.service.IService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ErrorService implements IService {
	public static final String FILE_NAME = "errorhistory.xml";
	// the oldest entries are dropped beyond this
	public static final int MAX_HISTORY = 200;

	// oldest first
	private LinkedList errorHistory = new LinkedList();
	// the entries that occurred today, oldest first
	private LinkedList todayErrorList = new LinkedList();
	private String today = "";

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public ErrorService() {
	}

	public void startService() {
		readErrorHistory();
		// errors that cleared while the program was not running
		Iterator it = getUnits().iterator();
		while (it.hasNext()) {
			BaseUnit unit = (BaseUnit) it.next();
			resolveCleared(unit.getAddr(), unit.getErrorCode());
		}
		refreshTodayErrorList();
		Logger.log(2, "start - Error Service");
	}

	public void stopService() {
		writeErrorHistory();
	}

	public void destroy() {
		stopService();
	}

	/**
	 * Called each time a unit's error code changes: a non-zero code is recorded unless the same
	 * error is already open; the unit's other open errors (all of them with 0) are resolved.
	 */
	public void updateError(BaseUnit unit) {
		if (unit == null || unit.getAddr() == null) {
			return;
		}
		if (recordError(unit.getAddr(), unit.getErrorCode())) {
			writeErrorHistory();
		}
	}

	private synchronized boolean recordError(Address addr, int errorCode) {
		boolean changed = resolveCleared(addr, errorCode);
		if (errorCode != 0 && findOpenError(addr, errorCode) == null) {
			Address keyAddr = (Address) addr.clone();
			if (keyAddr == null) {
				keyAddr = addr;
			}
			String date = dateFormat.format(new Date());
			ErrorData errorData = new ErrorData(new ErrorKey(keyAddr, errorCode), date, false);
			errorHistory.addLast(errorData);
			while (errorHistory.size() > MAX_HISTORY) {
				todayErrorList.remove(errorHistory.removeFirst());
			}
			if (date.startsWith(today)) {
				todayErrorList.addLast(errorData);
			}
			Logger.log(2, "Error occurred : " + addr.toDisplayString() + " code " + errorCode);
			changed = true;
		}
		return changed;
	}

	// resolves the unit's open errors that are not the given code
	private synchronized boolean resolveCleared(Address addr, int errorCode) {
		boolean changed = false;
		Iterator it = errorHistory.iterator();
		while (it.hasNext()) {
			ErrorData errorData = (ErrorData) it.next();
			if (!errorData.isResolved() && ErrorKey.sameAddress(errorData.getKey().deviceAddr, addr)
					&& (errorCode == 0 || errorData.getErrorCode() != errorCode)) {
				errorData.setResolved(true);
				Logger.log(2, "Error resolved : " + addr.toDisplayString() + " code " + errorData.getErrorCode());
				changed = true;
			}
		}
		return changed;
	}

	private ErrorData findOpenError(Address addr, int errorCode) {
		ErrorKey key = new ErrorKey(addr, errorCode);
		Iterator it = errorHistory.iterator();
		while (it.hasNext()) {
			ErrorData errorData = (ErrorData) it.next();
			if (!errorData.isResolved() && key.equals(errorData.getKey())) {
				return errorData;
			}
		}
		return null;
	}

	// the whole history, newest first
	public synchronized LinkedList publishAllErrorHistory() {
		LinkedList list = new LinkedList();
		Iterator it = errorHistory.iterator();
		while (it.hasNext()) {
			list.addFirst(it.next());
		}
		return list;
	}

	public void clearErrorHistory() {
		synchronized (this) {
			errorHistory.clear();
			todayErrorList.clear();
		}
		writeErrorHistory();
	}

	public void errorHistoryForDebug() {
		LinkedList list = publishAllErrorHistory();
		System.out.println("---------- Error History : " + list.size() + " ----------");
		Iterator it = list.iterator();
		while (it.hasNext()) {
			ErrorData errorData = (ErrorData) it.next();
			Address addr = errorData.getKey().deviceAddr;
			System.out.println(errorData.getOccuredDate() + "  " + (addr == null ? "-" : addr.toDisplayString())
					+ "  code " + errorData.getErrorCode() + "  " + (errorData.isResolved() ? "resolved" : "not resolved"));
		}
		System.out.println("---------- Today : " + todayErrorList.size() + " ----------");
	}

	/**
	 * Rebuilds today's list for the current date (after a date change) and records the errors the
	 * installed units report now and that have no open entry (after resolveAllErrors).
	 */
	public void refreshTodayErrorList() {
		LinkedList units = getUnits();
		boolean changed = false;
		Iterator it = units.iterator();
		while (it.hasNext()) {
			BaseUnit unit = (BaseUnit) it.next();
			if (unit.getErrorCode() != 0 && recordError(unit.getAddr(), unit.getErrorCode())) {
				changed = true;
			}
		}
		synchronized (this) {
			today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			todayErrorList.clear();
			it = errorHistory.iterator();
			while (it.hasNext()) {
				ErrorData errorData = (ErrorData) it.next();
				if (errorData.getOccuredDate() != null && errorData.getOccuredDate().startsWith(today)) {
					todayErrorList.addLast(errorData);
				}
			}
		}
		if (changed) {
			writeErrorHistory();
		}
	}

	public void resolveAllErrors() {
		boolean changed = false;
		synchronized (this) {
			Iterator it = errorHistory.iterator();
			while (it.hasNext()) {
				ErrorData errorData = (ErrorData) it.next();
				if (!errorData.isResolved()) {
					errorData.setResolved(true);
					changed = true;
				}
			}
		}
		if (changed) {
			writeErrorHistory();
		}
	}

	// the installed units, taken outside this service's lock
	private LinkedList getUnits() {
		LinkedList units = new LinkedList();
		try {
			InstallationDataMgr mgr = InstallationDataMgr.getInstance();
			addUnits(units, mgr.getHtIndoorList());
			// the outdoor units, when the data manager keeps them
			try {
				addUnits(units, (Map) mgr.getClass().getMethod("getHtOutdoorList", new Class[0]).invoke(mgr, new Object[0]));
			} catch (Exception e) {
			}
		} catch (RuntimeException e) {
			// the list changed while it was read: the next refresh will see it
			Logger.log(1, e);
		}
		return units;
	}

	private void addUnits(LinkedList units, Map map) {
		if (map == null) {
			return;
		}
		Iterator it = map.values().iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o instanceof BaseUnit && ((BaseUnit) o).getAddr() != null) {
				units.add(o);
			}
		}
	}

	// an address read back from the file: the installed unit's own when there is one
	private Address findAddress(LinkedList units, int group, int data1, int data2) {
		Address addr = new Address(1, group, data1, data2);
		Iterator it = units.iterator();
		while (it.hasNext()) {
			Address unitAddr = ((BaseUnit) it.next()).getAddr();
			if (unitAddr.getDeviceGroup() == group && unitAddr.getData1() == data1 && unitAddr.getData2() == data2) {
				Address a = (Address) unitAddr.clone();
				return a == null ? unitAddr : a;
			}
		}
		return addr;
	}

	private String getFilePath() {
		return TargetSystemConst.getDataPath() + FILE_NAME;
	}

	private void readErrorHistory() {
		File file = new File(getFilePath());
		if (!file.isFile()) {
			return;
		}
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		} catch (Exception e) {
			Logger.log(3, "Can't read " + FILE_NAME + " : " + e.getMessage());
			return;
		}
		LinkedList units = getUnits();
		LinkedList list = new LinkedList();
		NodeList nodes = doc.getDocumentElement().getElementsByTagName("Error");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			try {
				Address addr = findAddress(units, Integer.parseInt(e.getAttribute("Group")),
						Integer.parseInt(e.getAttribute("Data1")), Integer.parseInt(e.getAttribute("Data2")));
				int code = Integer.parseInt(e.getAttribute("Code"));
				list.addLast(new ErrorData(new ErrorKey(addr, code), e.getAttribute("Date"),
						Utility.stringToBoolean(e.getAttribute("Resolved"))));
			} catch (NumberFormatException ex) {
				// a damaged entry is left out
			}
		}
		synchronized (this) {
			errorHistory = list;
		}
	}

	public synchronized void writeErrorHistory() {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("ErrorHistory");
			doc.appendChild(root);
			Iterator it = errorHistory.iterator();
			while (it.hasNext()) {
				ErrorData errorData = (ErrorData) it.next();
				Address addr = errorData.getKey().deviceAddr;
				Element e = doc.createElement("Error");
				e.setAttribute("Address", addr.toDisplayString() == null ? "" : addr.toDisplayString());
				e.setAttribute("Group", String.valueOf(addr.getDeviceGroup()));
				e.setAttribute("Data1", String.valueOf(addr.getData1()));
				e.setAttribute("Data2", String.valueOf(addr.getData2()));
				e.setAttribute("Code", String.valueOf(errorData.getErrorCode()));
				e.setAttribute("Date", errorData.getOccuredDate() == null ? "" : errorData.getOccuredDate());
				e.setAttribute("Resolved", Utility.booleanToString(errorData.isResolved()));
				root.appendChild(e);
			}
			Utility.writeXml(doc, new File(getFilePath()));
			ShellEx.pBackupFile(FILE_NAME);
		} catch (Exception ex) {
			Logger.log(3, "Can't write " + FILE_NAME + " : " + ex.getMessage());
		}
	}
}
