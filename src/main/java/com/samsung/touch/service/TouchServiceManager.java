/*
 * Extends the platform service manager with a hardware-control service, an optional UDP keep-alive
 * daemon client and handling for an event that sets the clock. getInstance hands out one shared
 * instance. startServiceManager and runInspectionService both start the hardware-control service
 * first, and it is created only once, through createComponentFactory. createComponentFactory and
 * getService handle the two IDs they know and pass every other ID to the superclass.
 * onReceiveEvent hands each event to the superclass first, then for command set 25 parses a
 * "yyyy-MM-dd HH:mm:ss" string and sets the date and time.
 */
package com.samsung.touch.service;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.service.IService;
import com.samsung.solplatform.service.ServiceManager;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.jni.TouchJNI;
import com.samsung.touch.service.daemon.DaemonClient;
import com.samsung.touch.service.hwcontrol.HWControlService;
import com.samsung.touch.service.inspection.InspectionService;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class TouchServiceManager extends ServiceManager
{
	/**
	 * ID that createComponentFactory and getService map to the hardware-control service.
	 */
	public static final int SERVICE_HWCONTROL = 0x1001;
	
	// HW Control Service
	protected 		IService	hwControlService = null;
	/**
	 * Volatile, so the double-checked lock in getInstance never hands out a half-built instance.
	 */
	private 	static volatile TouchServiceManager 	oInstance = null;	
	/**
	 * Set only by startDaemonService, and stays null on the PC environment or when the daemon is
	 * disabled.
	 */
	public 		DaemonClient daemonClient  = null ;
	
	/**
	 * Constructor
	 */
	protected TouchServiceManager() {}
	
	public static TouchServiceManager getInstance() {

		// The outer check skips the lock once the instance exists; the inner check stops two
		// threads that both saw null from each creating one.
		if (oInstance == null) {
			synchronized (TouchServiceManager.class) {
				if (oInstance == null) {
					oInstance = new TouchServiceManager();
				}
			}
		}
		return oInstance;
	}
	
	public void startServiceManager() {
		
		// Hardware control starts before the superclass services, and a later call to
		// startHWControlService does nothing.
		this.startHWControlService();
		super.startServiceManager();
	}
	
	public void startDaemonService() {
		// Each call that passes this check creates and starts a new client thread.
		if( DevelopConfig.pcEnv == false && DevelopConfig.daemonServiceEnable == true ) {
			daemonClient = new DaemonClient();
			daemonClient.setName("Daemon Service");
			daemonClient.start();						
		}
	}
	
	public void runInspectionService() {
		
		startHWControlService();
		
		startJigTest(); 
	}	
		
	public void startHWControlService() {
		
		// Reuses the existing service on repeated calls; if the factory returns null, the field
		// stays null and the next call tries again.
		if (hwControlService == null) {
			hwControlService = createComponentFactory(SERVICE_HWCONTROL);
			if( hwControlService != null ) {
				hwControlService.startService();
			}
		}
	}
	
	protected IService createComponentFactory(int componentId) {

		IService retService = null;
		
		switch (componentId) {
		case 9: 	retService = new InspectionService(htPacketServices);  break;
		case SERVICE_HWCONTROL: 	retService = new HWControlService();  break;
	
		}
		
		// Unknown IDs fall through to the superclass factory, so this override only adds IDs to
		// it.
		if (retService == null) {
			retService = super.createComponentFactory(componentId);
		}
		
		return retService;
	}
	
	public IService getService( int componentId ) {
		
		IService retService = null;
		
		switch( componentId ) {
		case 9: 	retService = inspectionService;  break;
		case SERVICE_HWCONTROL: 	retService = hwControlService;  break;
		}
		
		// A known ID whose service has not been created yet also falls through to the superclass
		// lookup.
		if (retService == null ) {
			retService = super.getService(componentId);
		}
		
		return retService;
	}
	
	public void onReceiveEvent(IEPs ieps) {
		
		
		super.onReceiveEvent(ieps);
		
		switch (ieps.getCommandSet()) {
			case 25: 
			{ 			

				// The event data must be a String; any other type makes this cast throw
				// ClassCastException.
				String iepsData = (String)ieps.getData();
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				
				try {

					// The default zone and the parser zone are both set to the configured zone, so
					// the parsed instant and the Calendar fields agree.
					TimeZone.setDefault(TouchConfig.timeZone);
					format.setTimeZone(TouchConfig.timeZone);
					Calendar localCal = Calendar.getInstance();
					localCal.setTime (format.parse(iepsData));
		
					// Calendar months start at zero, hence the +1; fields are not zero-padded, so
					// month index 2 becomes 3 and minute 7 stays 7.
					if (DevelopConfig.pcEnv) {
						String year = new StringBuffer(String.valueOf(localCal.get(Calendar.YEAR))).append("-").append(localCal.get(Calendar.MONTH) + 1).append("-").append(localCal.get(Calendar.DAY_OF_MONTH)).toString();
						String time = new StringBuffer(String.valueOf(localCal.get(Calendar.HOUR_OF_DAY))).append(":").append(localCal.get(Calendar.MINUTE)).toString();
											
						Runtime runtime = Runtime.getRuntime();
					
						try {
							runtime.exec(new StringBuffer("cmd /C date ").append(year).toString());
							runtime.exec(new StringBuffer("cmd /C time ").append(time).toString());
					
						} catch(IOException ie) {
							ie.printStackTrace();
						}
					} 
					else {
						// Set the RTC time in UTC
						System.out.println("setTime Zone ");						
						// The RTC takes UTC fields, so the same instant is re-read in UTC; seconds
						// are always sent as 0, then the system time is synced from the RTC.
						Calendar utcCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
						utcCal.setTime(localCal.getTime());					
						TouchJNI.setRtcTime(utcCal.get(Calendar.YEAR), utcCal.get(Calendar.MONTH) + 1, utcCal.get(Calendar.DAY_OF_MONTH), utcCal.get(Calendar.HOUR_OF_DAY), utcCal.get(Calendar.MINUTE), 0);
						TouchJNI.setRtcSyncSystemTime();
							
					}
					
					System.out.println(iepsData);
					System.out.println("##### Change System DateTime!!! #####");
					
				} catch(ParseException pe) {
					// The clock is left unchanged, but the default time zone was already changed
					// before the parse.
					System.out.println("setDateTime xml : can't change dateTime");
				}
				 
				break;
			}
		}		
	}
	
	public void controlDevices(ControlParam param) {
		super.controlDevices(param);
	}
}
