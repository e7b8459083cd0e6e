// Stand-in for the vendor platform library: API skeleton (behaviour written separately).
package com.samsung.solplatform.service;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IReceiveEvent;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.common.Address;
import java.util.Hashtable;
import java.util.LinkedList;

public class ServiceManager implements IReceiveEvent {
	protected Hashtable htPacketServices;
	protected IService inspectionService;
	public BaseUnit searchDevice(Address arg0) {
		return null;
	}
	public Hashtable getHtIndoorList() {
		return null;
	}
	public Hashtable getHtOutdoorList() {
		return null;
	}
	public Hashtable getHtPacketServices() {
		return null;
	}
	public IService getService(int arg0) {
		return null;
	}
	protected IService createComponentFactory(int arg0) {
		return null;
	}
	public LinkedList getSortedIndoorList() {
		return null;
	}
	public String getErrorDescription(int arg0) {
		return null;
	}
	public boolean existNasaProtocol() {
		return false;
	}
	public int getCurrentApplicationStatus() {
		return 0;
	}
	public void applyTrackingResult(boolean arg0, boolean arg1) {
	}
	public void changeDeviceName(BaseUnit arg0, String arg1, boolean arg2) {
	}
	public void changeLanguage(String arg0) {
	}
	public void changeMySetupAddress(int arg0, int arg1, int arg2) {
	}
	public void changeTempScale(int arg0) {
	}
	public void controlDevices(ControlParam arg0) {
	}
	public void debugDisplayConfirmList(int arg0) {
	}
	public void destroy() {
	}
	public void displayMyAddress(int arg0) {
	}
	public void enterEmergencyStop() {
	}
	public void onReceiveEvent(IEPs arg0) {
	}
	public void releaseEmergencyStop() {
	}
	public void restartAutoAddressing(int arg0) {
	}
	public void restartZoneService() {
	}
	public void startDownloadService() {
	}
	public void startJigTest() {
	}
	public void startServiceManager() {
	}
	public void startTracking() {
	}
	public void stopReceivePacketinPacketService(boolean arg0) {
	}
	public void writeDeviceInformation() {
	}
}
