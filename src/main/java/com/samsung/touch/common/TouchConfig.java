/*
 * Holds the touch panel's settings in static fields, and saves and loads them as XML in
 * touchconfig.xml under the directory that TargetSystemConst maps to APP_SAVE_DATA_DEFAULT_PATH.
 * Each change method sets its fields first and then calls writeXML, which writes every saved field
 * into four elements and backs up the file after a good write. readXML first takes values from
 * systemconfig.xml, then overlays touchconfig.xml, or writes a new one from the current values
 * when it is absent. configTimeZone fills a null time zone or date format from
 * SystemConfig.language, and setClockTimeFormat rebuilds the shared clock formatter that
 * getClockTimeFormat returns.
 */
package com.samsung.touch.common;

import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.solplatform.global.utils.Utility;
import com.sun.lwuit.xml.Element;
import com.sun.lwuit.xml.XMLParser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * All state is static, so every caller in the process reads and changes one shared set of
 * settings. noLCDOff and noDipSW are neither written by writeXML nor read back by the readers, so
 * they last only as long as the running process.
 */
public class TouchConfig {
	
	/** the default value of timeZone */
	public static TimeZone timeZone = TimeZone.getTimeZone("Etc/Greenwich");
	/** local date format*/
	public static String localDateFormat = "dd/MM/yyyy";

	/** Simple date format of clock time on the title */ 
	private static SimpleDateFormat clockTimeFormat = new SimpleDateFormat("hh:mm a", Locale.US);

	/** On/Off Lock */
	public static boolean bOnOffLock = false;
	/** Operation Mode Lock */
	public static boolean bOpModeLock = false;
	/** Set Temperature Lock */
	public static boolean bSetTempLock = false;
	/** Fan Speed Lock */
	public static boolean bFanSpeedLock = false;
	/** AdvancedOperation Lock */
	public static boolean bAdvancedOperationLock= false;
	/** Remote Control Lock */
	public static boolean bRemoteControlLock= false;
	
	/** menu Control Lock */
	public static boolean bControlLock= false;
	/** menu Schedule Mode Lock */
	public static boolean bScheduleLock= false;
	/** menu Setttings Lock */
	public static boolean bSettingLock= false;
	/** digital input(Exclusive control etc) pattern  */
	public static int diPattern = 1;
	/** Screen lock state */
	public static boolean screenLock = false;
	/** LCD Brightness, inner variable for UI */
	public static int brightness = 100;
	/** LCD backlight Timeout */
	public static int backlightTimeOut = 5;
	/** No backlight Off if true */
	public static boolean noLCDOff = false;
	/** No DIP switch handling if true */
	public static boolean noDipSW = false;
	/**
	 * Set Local Date Format function
	 * 
	 * @param	dateFormat
	 */	
	public static void setLocalDateFormat(String dateFormat){
		// Only assigns the field and does not call writeXML, so the value reaches touchconfig.xml
		// with the next write. A null value is later filled in by configTimeZone from the
		// language.
		localDateFormat = dateFormat;
	}
	
	
	/**
	 * Change screenLock config
	 * 
	 * @param		bSet is screenLock state.
	 * @return		result
	 */	
	public static boolean changeScreenLock(boolean bSet) {
		
		// The field is set before writing, so if writeXML returns false the new value stays in
		// memory while the file keeps the old one; the other change methods behave the same way.
		screenLock = bSet;	
		
		// Returns writeXML's result, which is true once touchconfig.xml is written and flushed.
		return writeXML();
	}
	
	/**
	 * Change DiPattern config
	 * 
	 * @param		pDiPattern is new digitl input pattern  
	 * @return		result
	 */	
	public static boolean changeDiPattern (int pDiPattern) {		
		diPattern = pDiPattern;			
		return writeXML();
	}
	
	/**
	 * Channge Operation Panel lock config
	 * 
	 * @return	result
	 */	
	public static boolean changeOperationPanelLock(boolean bOnOff, boolean bOpMode, boolean bSetTemp, boolean bFanSpeed, boolean bAdOp, boolean bRCLock) {

		// All six panel locks are replaced together, so a caller passes the current value for any
		// lock it does not mean to change.
		bOnOffLock = bOnOff;
		bOpModeLock = bOpMode;
		bSetTempLock = bSetTemp;
		bFanSpeedLock = bFanSpeed;
		bAdvancedOperationLock = bAdOp;
		bRemoteControlLock = bRCLock;

		return writeXML();		
	}
	
	/**
	 * Channge Menu lock config
	 * 
	 * @return	result
	 */	
	public static boolean changeMenuLock(boolean bControl, boolean bSchedule, boolean bSetting) {

		// All three menu locks are replaced together, so a caller passes the current value for any
		// lock it leaves alone.
		bControlLock = bControl;
		bScheduleLock = bSchedule; 
		bSettingLock = bSetting;
		return writeXML();		
	}
	
	/**
	 * Channge screen setting
	 * 
	 * @return	result
	 */	
	public static boolean changeScreenSetting(int pBrightness, int pBacklightTimeOut) {

		// Values are stored as given, with no range check, written as decimal text, and parsed
		// back with Integer.parseInt on the next read.
		brightness = pBrightness;
		backlightTimeOut = pBacklightTimeOut;

		return writeXML();		
	}
	
	/**
	 * Write XML file
	 * 
	 * @return	result
	 */	
	public static boolean writeXML() {

		// Returns true once the text is written and flushed. A failure in the later closes is only
		// printed and does not change the result.
		boolean fRet = false;
		// The whole document is built in memory before the file is opened, with each element on
		// one line, attributes in single quotes and values appended exactly as they stand.
		StringBuffer xml = new StringBuffer();
		
		// The root wraps four children in this order: Default, HW, PanelLock and MenuLock.
		xml.append("<Configuration>\n");
		
		xml.append("<Default ");
		// A null time zone leaves the TimeZone attribute out, and the readers then keep whatever
		// zone they already hold.
		if(timeZone != null) {
			// With the default zone this appends TimeZone='Etc/Greenwich' plus a trailing space
			// before the next attribute.
			xml.append(new StringBuffer("TimeZone='").append(timeZone.getID()).append("' ").toString());	//timezone
		}
		xml.append(new StringBuffer("localDateFormat='").append(localDateFormat).append("' ").toString());	//date format
		// Booleans go through Utility.booleanToString here and come back through
		// Utility.stringToBoolean in the readers.
		xml.append(new StringBuffer("ScreenLock='").append(Utility.booleanToString(screenLock)).append("' />\n").toString());	//screenLock
		
		xml.append("<HW ");
		// With the default values the finished line is <HW Brightness='100' backlightTimeOut='5'
		// DiPattern='1' />.
		xml.append(new StringBuffer("Brightness='").append(String.valueOf(brightness)).append("' ").toString());
		xml.append(new StringBuffer("backlightTimeOut='").append(String.valueOf(backlightTimeOut)).append("' ").toString());
		xml.append(new StringBuffer("DiPattern='").append(String.valueOf(diPattern)).append("' />\n").toString());//HW setting

		// Each attribute name here must match, once lower-cased, the name the readers look up;
		// renaming only one side loses that setting on the next load.
		xml.append("<PanelLock ");
		xml.append(new StringBuffer("OnOff='").append(Utility.booleanToString(bOnOffLock)).append("' ").toString());
		xml.append(new StringBuffer("OpMode='").append(Utility.booleanToString(bOpModeLock)).append("' ").toString());
		xml.append(new StringBuffer("SetTemp='").append(Utility.booleanToString(bSetTempLock)).append("' ").toString());
		xml.append(new StringBuffer("FanSpeed='").append(Utility.booleanToString(bFanSpeedLock)).append("' ").toString());
		xml.append(new StringBuffer("AdvancedOperation='").append(Utility.booleanToString(bAdvancedOperationLock)).append("' ").toString());
		xml.append(new StringBuffer("RemoteControl='").append(Utility.booleanToString(bRemoteControlLock)).append("' />\n").toString());
		
		xml.append("<MenuLock ");
		xml.append(new StringBuffer("Control='").append(Utility.booleanToString(bControlLock)).append("' ").toString());
		xml.append(new StringBuffer("Schedule='").append(Utility.booleanToString(bScheduleLock)).append("' ").toString());
		xml.append(new StringBuffer("Setting='").append(Utility.booleanToString(bSettingLock)).append("' />\n").toString());
		
		xml.append("</Configuration>");
		
		// The three references start as null so that the finally block closes only what was
		// actually opened.
		BufferedWriter writer = null;
		FileOutputStream fileOutputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		// The directory text and the file name are joined directly, so the file lands inside that
		// directory only if the configured value ends with a separator.
		String filePath = new StringBuffer(String.valueOf((String) TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH"))).append(
		"touchconfig.xml").toString();
		
		try {
			// FileOutputStream without an append flag replaces any existing touchconfig.xml from
			// the start.
			fileOutputStream = new FileOutputStream(filePath);
			// UTF-8 matches the encoding the readers pass to their InputStreamReader.
			outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
			writer = new BufferedWriter(outputStreamWriter);
			writer.write(xml.toString());
			// Flushing pushes the buffered text out before success is recorded, so fRet becomes
			// true only after the full text has reached the stream.
			writer.flush();
			fRet=true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (writer != null) {
					// Closing the BufferedWriter also closes the writer and stream it wraps, so
					// the two closes that follow have no further effect.
					writer.close();
				}
				if (outputStreamWriter != null) {
					outputStreamWriter.close();
				}
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
				// The backup runs only after a successful write. It is skipped if one of the
				// closes above throws.
				if (fRet) {
					// The backup call receives the bare file name, not the full path built above.
					ShellEx.pBackupFile("touchconfig.xml");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return fRet;
	}
	
	
	
	/**
	 * Read old format XML file with LWUIT Parser
	 * 
	 * @return	result
	 */	
	private static boolean oldReadXML_LwuitParser(String filePathName) {

		// Parses the older systemconfig.xml with the same element and attribute names as
		// readXML_LwuitParser, so its values carry over; readXML ignores this result.
		boolean fRet = false;
		Reader xml=null;
		FileInputStream fileInputStream = null;

		try {
			// A missing file throws FileNotFoundException, which is printed, leaving every field
			// unchanged and the result false.
			fileInputStream = new FileInputStream(filePathName);

			try {
				xml = new InputStreamReader(fileInputStream, "UTF-8");
				XMLParser reader = new XMLParser();
				// Attribute lookups below use the lower-cased form of each name that writeXML
				// writes, for example timezone for TimeZone.
				Element root = reader.parse(xml);
				// A null root skips every element but still returns true, because fRet is set
				// after this block.
				if (root != null) {
					//Default node
					Element element = root.getFirstChildByTagName("Default");
					// Every element and attribute is optional: a missing one leaves the matching
					// field at its current value.
					if (element != null) {
						
						//timeZone
						String timeZoneID = element.getAttribute("TimeZone".toLowerCase());
						if(timeZoneID != null){
							// TimeZone.getTimeZone returns GMT rather than null for an ID it does
							// not recognize.
							timeZone = TimeZone.getTimeZone(timeZoneID);
						}
						
						//dateFormat
						String slocalDateFormat = element.getAttribute("localdateformat".toLowerCase());
						if(slocalDateFormat != null) {
							localDateFormat= slocalDateFormat;
						}
						// Unlike readXML_LwuitParser, which calls configTimeZone whenever a
						// Default element exists, this calls it only when the file held both
						// values.
						if(timeZoneID != null && slocalDateFormat != null) {
							configTimeZone();
						}						
												
						//screenLock
						String attrScreenLock = element.getAttribute("ScreenLock".toLowerCase());
						if (attrScreenLock != null) {
							screenLock = Utility.stringToBoolean(attrScreenLock);
						}
					}

					// Each lookup starts again from root and takes only the first child with that
					// tag, so a repeated element after the first is ignored.
					element = root.getFirstChildByTagName("HW");
					if (element != null) {
						
						//brightness
						String attrBrightness = element.getAttribute("Brightness".toLowerCase());
						if (attrBrightness != null) {
							// Integer.parseInt throws NumberFormatException on non-numeric text;
							// it is not caught in this method, so fields already read keep their
							// new values and the exception reaches the caller.
							brightness = Integer.parseInt(attrBrightness);
						}

						//backlightTimeOut
						String attrBacklightTimeout = element.getAttribute("backlightTimeOut".toLowerCase());
						if (attrBacklightTimeout != null) {
							backlightTimeOut = Integer.parseInt(attrBacklightTimeout);
						}
						
						//DiPattern
						String attrDiPattern = element.getAttribute("DiPattern".toLowerCase());
						if (attrDiPattern != null) {
							diPattern = Integer.parseInt(attrDiPattern);
						}
					}

					// PanelLock and MenuLock follow the same pattern, where each lock flag changes
					// only if its attribute is present.
					element = root.getFirstChildByTagName("PanelLock");
					if (element != null) {
						String attrOnOffLock = element.getAttribute("OnOff".toLowerCase());
						if (attrOnOffLock != null) {
							bOnOffLock = Utility.stringToBoolean(attrOnOffLock);
						}
						String attrOpModeLock = element.getAttribute("OpMode".toLowerCase());
						if (attrOpModeLock != null) {
							bOpModeLock = Utility.stringToBoolean(attrOpModeLock);
						}
						String attrSetTempLock = element.getAttribute("SetTemp".toLowerCase());
						if (attrSetTempLock != null) {
							bSetTempLock = Utility.stringToBoolean(attrSetTempLock);
						}
						String attrFanSpeedLock = element.getAttribute("FanSpeed".toLowerCase());
						if (attrFanSpeedLock != null) {
							bFanSpeedLock = Utility.stringToBoolean(attrFanSpeedLock);
						}
						String attrAdvancedOperationLock = element.getAttribute("AdvancedOperation".toLowerCase());
						if (attrAdvancedOperationLock != null) {
							bAdvancedOperationLock = Utility.stringToBoolean(attrAdvancedOperationLock);
						}
						String attrRemoteControlLock = element.getAttribute("RemoteControl".toLowerCase());
						if (attrRemoteControlLock != null) {
							bRemoteControlLock = Utility.stringToBoolean(attrRemoteControlLock);
						}
					}
					element = root.getFirstChildByTagName("MenuLock");
					if (element != null) {
						String attrControlLock = element.getAttribute("Control".toLowerCase());
						if (attrControlLock != null) {
							bControlLock = Utility.stringToBoolean(attrControlLock);
						}
						String attrScheduleLock = element.getAttribute("Schedule".toLowerCase());
						if (attrScheduleLock != null) {
							bScheduleLock = Utility.stringToBoolean(attrScheduleLock);
						}
						String attrSettingLock = element.getAttribute("Setting".toLowerCase());
						if (attrSettingLock != null) {
							bSettingLock = Utility.stringToBoolean(attrSettingLock);
						}
					}

				}
				fRet = true;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}finally {
			try {
				if(xml != null) {
					// Closing the reader also closes the FileInputStream it wraps, so the second
					// close has no further effect.
					xml.close();	
				}
				
				if(fileInputStream != null) {
					fileInputStream.close();
				}				
			}catch (IOException e) {
				e.printStackTrace();
			}			
		}
		return fRet;
	}
	
	
	/**
	 * Read XML file with LWUIT Parser
	 * 
	 * @return	result
	 */	
	private static boolean readXML_LwuitParser(String filePathName) {

		// Loads touchconfig.xml into the fields; readXML calls it after reading systemconfig.xml,
		// so any value found here wins over the older file.
		boolean fRet = false;
		Reader xml=null;
		FileInputStream fileInputStream = null;

		try {
			fileInputStream = new FileInputStream(filePathName);

			try {
				xml = new InputStreamReader(fileInputStream, "UTF-8");
				XMLParser reader = new XMLParser();
				Element root = reader.parse(xml);
				if (root != null) {
					//Default node
					Element element = root.getFirstChildByTagName("Default");
					if (element != null) {
						
						//timeZone
						String timeZoneID = element.getAttribute("TimeZone".toLowerCase());
						if(timeZoneID != null){
							timeZone = TimeZone.getTimeZone(timeZoneID);
						}
						
						//dateFormat
						String slocalDateFormat = element.getAttribute("localdateformat".toLowerCase());
						if(slocalDateFormat != null) {
							localDateFormat= slocalDateFormat;
						}
						// Runs whenever a Default element exists, after both fields are assigned,
						// so it only fills a value that is still null, such as a localDateFormat
						// that was null before the read and absent from the file.
						configTimeZone();

						//screenLock
						String attrScreenLock = element.getAttribute("ScreenLock".toLowerCase());
						if (attrScreenLock != null) {
							screenLock = Utility.stringToBoolean(attrScreenLock);
						}
					}
					
					element = root.getFirstChildByTagName("HW");
					if (element != null) {
						
						//brightness
						String attrBrightness = element.getAttribute("Brightness".toLowerCase());
						if (attrBrightness != null) {
							// As in the older reader, a non-numeric value throws
							// NumberFormatException out of this method after earlier fields have
							// already changed.
							brightness = Integer.parseInt(attrBrightness);
						}

						//backlightTimeOut
						String attrBacklightTimeout = element.getAttribute("backlightTimeOut".toLowerCase());
						if (attrBacklightTimeout != null) {
							backlightTimeOut = Integer.parseInt(attrBacklightTimeout);
						}
						
						//DiPattern
						String attrDiPattern = element.getAttribute("DiPattern".toLowerCase());
						if (attrDiPattern != null) {
							diPattern = Integer.parseInt(attrDiPattern);
						}
					}

					element = root.getFirstChildByTagName("PanelLock");
					if (element != null) {
						String attrOnOffLock = element.getAttribute("OnOff".toLowerCase());
						if (attrOnOffLock != null) {
							bOnOffLock = Utility.stringToBoolean(attrOnOffLock);
						}
						String attrOpModeLock = element.getAttribute("OpMode".toLowerCase());
						if (attrOpModeLock != null) {
							bOpModeLock = Utility.stringToBoolean(attrOpModeLock);
						}
						String attrSetTempLock = element.getAttribute("SetTemp".toLowerCase());
						if (attrSetTempLock != null) {
							bSetTempLock = Utility.stringToBoolean(attrSetTempLock);
						}
						String attrFanSpeedLock = element.getAttribute("FanSpeed".toLowerCase());
						if (attrFanSpeedLock != null) {
							bFanSpeedLock = Utility.stringToBoolean(attrFanSpeedLock);
						}
						String attrAdvancedOperationLock = element.getAttribute("AdvancedOperation".toLowerCase());
						if (attrAdvancedOperationLock != null) {
							bAdvancedOperationLock = Utility.stringToBoolean(attrAdvancedOperationLock);
						}
						String attrRemoteControlLock = element.getAttribute("RemoteControl".toLowerCase());
						if (attrRemoteControlLock != null) {
							bRemoteControlLock = Utility.stringToBoolean(attrRemoteControlLock);
						}
					}
					element = root.getFirstChildByTagName("MenuLock");
					if (element != null) {
						String attrControlLock = element.getAttribute("Control".toLowerCase());
						if (attrControlLock != null) {
							bControlLock = Utility.stringToBoolean(attrControlLock);
						}
						String attrScheduleLock = element.getAttribute("Schedule".toLowerCase());
						if (attrScheduleLock != null) {
							bScheduleLock = Utility.stringToBoolean(attrScheduleLock);
						}
						String attrSettingLock = element.getAttribute("Setting".toLowerCase());
						if (attrSettingLock != null) {
							bSettingLock = Utility.stringToBoolean(attrSettingLock);
						}
					}

				}
				fRet = true;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}finally {
			try {
				if(xml != null) {
					xml.close();	
				}
				
				if(fileInputStream != null) {
					fileInputStream.close();
				}				
			}catch (IOException e) {
				e.printStackTrace();
			}			
		}
		return fRet;
	}
	
	
	/**
	 * Read XML file
	 * 
	 * @return	result
	 */	
	public static boolean readXML() {

		// fRet stays false and is returned only on the path where touchconfig.xml is missing; when
		// the file exists the result is true.
		boolean fRet = false;
		String filePathName = new StringBuffer(String.valueOf((String) TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH"))).append(
		"systemconfig.xml").toString();
		
		// systemconfig.xml is read first so its values are overlaid by touchconfig.xml when that
		// exists, or saved into a new touchconfig.xml when it does not.
		oldReadXML_LwuitParser(filePathName);		
		
		filePathName = new StringBuffer(String.valueOf((String) TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH"))).append(
		"touchconfig.xml").toString();
		
		File f= new File(filePathName);
		// isFile is false both for a missing path and for a directory of that name, and both cases
		// take the default branch.
		if(!f.isFile()){
			//default touchconfig
			writeXML();
			//default setting			
			configTimeZone();
			
			// writeXML has already saved the current values, including any carried over from
			// systemconfig.xml, while configTimeZone ran after it, so anything it filled stays in
			// memory until the next write.
			return fRet;
		}
		// The reader's own result is discarded, and true is returned even when it printed a
		// failure.
		readXML_LwuitParser(filePathName);
		return true;
	}
	
	
	/**
	 * If timeZone or TimeDateFormat is null, configure data for each country
	 */
    public static void configTimeZone() {
        TimeZone newTimeZone = null;
        
        // SystemConfig.language must be non-null here because equalsIgnoreCase is called on it
        // directly; setClockTimeFormat, by contrast, checks for null.
        if(SystemConfig.language.equalsIgnoreCase("ko")) {
        	// Each branch changes only fields that are null, so values loaded from a file or set
        	// by a caller are kept. Example: with language ko and both fields null, the zone
        	// becomes Asia/Seoul and the format yyyy/MM/dd.
        	if(timeZone == null){
                timeZone = TimeZone.getTimeZone("Asia/Seoul");
            }
            
        	if(localDateFormat == null){
                localDateFormat="yyyy/MM/dd";
            }
        	 
        }else if(SystemConfig.language.equalsIgnoreCase("en")) {
            
        	if(timeZone == null){
                timeZone = TimeZone.getTimeZone("Etc/Greenwich");
            }

        	 if(localDateFormat == null){
                 localDateFormat="dd/MM/yyyy";
             }
            
        }else if(SystemConfig.language.equalsIgnoreCase("zh")) {        
            if(timeZone == null){
                timeZone = TimeZone.getTimeZone("Asia/Chongqing");
            }
            
            if(localDateFormat == null){
            	localDateFormat="yyyy/MM/dd";
           }
            
        }else if(SystemConfig.language.equalsIgnoreCase("nl")) {        
            if(timeZone == null){
                timeZone = TimeZone.getTimeZone("Europe/Copenhagen");
            }
            
            if(localDateFormat == null){
            	localDateFormat="dd/MM/yyyy";
           }
            
        }else if(SystemConfig.language.equalsIgnoreCase("fr")) {        
            if(timeZone == null){
                timeZone = TimeZone.getTimeZone("Europe/Paris");
            }
            
            if(localDateFormat == null){
            	localDateFormat="dd/MM/yyyy";
           }
           
        }else if(SystemConfig.language.equalsIgnoreCase("de")) {		
            if(timeZone == null){
                timeZone = TimeZone.getTimeZone("Europe/Amsterdam");
            }
            
            if(localDateFormat == null){
            	localDateFormat="dd/MM/yyyy";
           }
            
        }else if(SystemConfig.language.equalsIgnoreCase("el")) {		
            if(timeZone == null){
                timeZone = TimeZone.getTimeZone("Europe/Athens");
            }
            
            if(localDateFormat == null){
            	localDateFormat="dd/MM/yyyy";
           }
            
        }else if(SystemConfig.language.equalsIgnoreCase("hu")) {		
            if(timeZone == null){
                timeZone = TimeZone.getTimeZone("Europe/Budapest");
            }
            
            if(localDateFormat == null){
            	localDateFormat="yyyy/MM/dd";
           }
            
        }else if(SystemConfig.language.equalsIgnoreCase("it")) {		
            if(timeZone == null){
                timeZone = TimeZone.getTimeZone("Europe/Rome");
            }
            
            if(localDateFormat == null){
            	localDateFormat="dd/MM/yyyy";
           }
            
        }else if(SystemConfig.language.equalsIgnoreCase("pl")) {		
            if(timeZone == null){
                timeZone = TimeZone.getTimeZone("Europe/Bratislava");
            }
            
            if(localDateFormat == null){
            	localDateFormat="yyyy/MM/dd";
           }
        
        
        }else if(SystemConfig.language.equalsIgnoreCase("pt")) {		
            if(timeZone == null){
                timeZone = TimeZone.getTimeZone("Europe/Lisbon");
            }
            
            if(localDateFormat == null){
            	localDateFormat="dd/MM/yyyy";
           }
        
        
        }else if(SystemConfig.language.equalsIgnoreCase("sk")) {		
            if(timeZone == null){
                timeZone = TimeZone.getTimeZone("Europe/Bratislava");
            }
            
            if(localDateFormat == null){
            	localDateFormat="dd/MM/yyyy";
           }
        
        
        }else if(SystemConfig.language.equalsIgnoreCase("es")) {		
            if(timeZone == null){
                timeZone = TimeZone.getTimeZone("Europe/Madrid");
            }
            
            if(localDateFormat == null){
            	localDateFormat="dd/MM/yyyy";
           }
        
        }else{      
            // Any language without its own branch gets Etc/Greenwich and dd/MM/yyyy, the same
            // values as en.
            if(timeZone == null){
                timeZone = TimeZone.getTimeZone("Etc/Greenwich");
            }
            
            if(localDateFormat == null){
            	localDateFormat="dd/MM/yyyy";
           }
        }
        
        if( timeZone == null ) {
            timeZone = newTimeZone;
        }
    }
	
	/**
	 * Set up clocktime format for title to be compatible with localization
	 * clockTimeFormat is not the UI format but to get string representing clocktime from date object
	 * It can be set up any compatible formats for SimpleDateFormat
	 */
	public static void setClockTimeFormat() {
	
		// A new formatter is built on each call, so a caller that kept the object from
		// getClockTimeFormat before this call still uses the old format.
		String format = null;
		Locale locale	= null;
		
		// A null language consults only the 24-hour flag, which makes this the one path that works
		// before a language is set.
		if(SystemConfig.language == null){
			format = SystemConfig.use24HourFormat ? "HH:mm": "hh:mm a";
			locale = Locale.US;
		}
		else if(SystemConfig.use24HourFormat){
				// The 24-hour setting takes precedence over language: every language then gets
				// HH:mm with Locale.US, so 14:05 prints as 14:05.
				format = "HH:mm";
				locale = Locale.US;
		}
		//when timeFormat is 12h		
		else if(SystemConfig.language.equalsIgnoreCase("ko")) {
			//"오후 ??:??"
			format = "a hh:mm";
			// ko, zh and hu use the pattern a hh:mm, which places the AM/PM marker before the time
			// and takes its text from that locale.
			locale = Locale.KOREAN;
		}
		else if(SystemConfig.language.equalsIgnoreCase("en")) {
			//"??:?? PM"
			format = "hh:mm a";
			// With hh:mm a and Locale.US, 14:05 prints as 02:05 PM.
			locale = Locale.US;
		}
		else if(SystemConfig.language.equalsIgnoreCase("zh")) {
			//"下午 ??:??"
			format = "a hh:mm";
			locale = Locale.CHINA;			
		}
		else if(SystemConfig.language.equalsIgnoreCase("nl")) {
			//"??:?? PM"
			format = "hh:mm a";	
			locale = Locale.US;
		}
		else if(SystemConfig.language.equalsIgnoreCase("fr")) {
			//"??:?? PM"
			format = "hh:mm a";	
			locale = Locale.US;
		}
		else if(SystemConfig.language.equalsIgnoreCase("de")) {
			//"??:?? PM"
			format = "hh:mm a";	
			locale = Locale.US;
		}
		else if(SystemConfig.language.equalsIgnoreCase("el")) {
			format = "hh:mm a";
			// el and sk keep the marker after the time but take its text from their own locale
			// rather than US.
			locale = new Locale("el", "GR");	
		}
		else if(SystemConfig.language.equalsIgnoreCase("hu")) {
			format = "a hh:mm";
			locale = new Locale("hu", "HU");	
		}
		else if(SystemConfig.language.equalsIgnoreCase("it")) {
			//"??:?? PM"
			format = "hh:mm a";
			locale = Locale.US;
		}
		else if(SystemConfig.language.equalsIgnoreCase("pl")) {
			//"??:?? PM"
			format = "hh:mm a";
			locale = Locale.US;	
		}
		else if(SystemConfig.language.equalsIgnoreCase("pt")) {
			//"??:?? PM"
			format = "hh:mm a";
			locale = Locale.US;	
		}		
		else if(SystemConfig.language.equalsIgnoreCase("sk")) {
			format = "hh:mm a";
			locale = new Locale("sk", "SK");	
		}		
		else {
			format = "hh:mm a";
			locale = Locale.US;	
		}
		
		// Only this assignment replaces the formatter; until the first call, the initial hh:mm a
		// with Locale.US applies.
		clockTimeFormat = new SimpleDateFormat(format, locale);
	}
	
	/**
	 * Gets ClockTimeFormat
	 * 
	 * @return	clockTimeFormat
	 */	
	public static SimpleDateFormat getClockTimeFormat() {
		// Returns the shared instance itself, so a caller that changes its pattern or time zone
		// changes it for every other caller too.
		return clockTimeFormat;
	}	
	
	
	
}
