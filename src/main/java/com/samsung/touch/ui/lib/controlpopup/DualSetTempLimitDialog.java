/*
 * Edits upper and lower temperature limits for two units side by side: the room unit in the left
 * column and the water-out unit in the right column. The bCoolTempLimit flag picks which pair of
 * limit codes the four TempSettingContainer widgets get. It also picks which apply flag on each
 * device decides whether that column is enabled. Only devRoom is passed to ControlDialog, so
 * oDevice refers to the room unit. After the dialog closes, the caller reads the four values
 * through the getters, each returning its container's currentTemp.
 */
package com.samsung.touch.ui.lib.controlpopup;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.sun.lwuit.Label;

public class DualSetTempLimitDialog extends ControlDialog {

	/**
	 * The Higher containers sit in the upper row beside the upper-limit icon and the Lower ones in
	 * the lower row. Both branches of the constructor create all four.
	 */
	TempSettingContainer tempSettingContainer_Room_Lower; 
	TempSettingContainer tempSettingContainer_WaterOut_Lower;	
	TempSettingContainer tempSettingContainer_Room_Higher; 
	TempSettingContainer tempSettingContainer_WaterOut_Higher;

	public DualSetTempLimitDialog(IndoorUnit devRoom, IndoorUnit devWaterOut, boolean bCoolTempLimit, String strtitle) {
		super(devRoom, strtitle);
				
		Label tempImage = new Label(ResourceManager.controlRes.getImage("control_option_icon_temp_upper_limit.png"));
		tempImage.setX(59);
		tempImage.setY(80);
		getContentPane().addComponent(tempImage);
		
		tempImage = new Label(ResourceManager.controlRes.getImage("control_option_icon_temp_lower_limit.png"));
		tempImage.setX(59);
		tempImage.setY(170);
		getContentPane().addComponent(tempImage);
		
		MultiLineLabel labelIndoorSetTemp = new MultiLineLabel((String)ResourceManager.locale.get("ROOM_TEMP"),true);
		// The font shrinks as the localized caption wraps, so a longer translation still fits the
		// 70-pixel-high box.
		if(labelIndoorSetTemp.getLineCount()>2){
			labelIndoorSetTemp.setTextFont(ResourceManager.SVD_20N);
		}else if(labelIndoorSetTemp.getLineCount()==2){
			labelIndoorSetTemp.setTextFont(ResourceManager.SVD_25N);
		}else {			
			labelIndoorSetTemp.setTextFont(ResourceManager.SVD_28N);
		}	
		labelIndoorSetTemp.setPosition(90, 45, 380, 70);	
		labelIndoorSetTemp.setLabelTextAlign(1);
		getContentPane().addComponent(labelIndoorSetTemp);

		
		// Uses the same wrap-based font rule as the room caption.
		MultiLineLabel labelIndoorSetTempWaterOut = new MultiLineLabel((String)ResourceManager.locale.get("WATEROUT_TEMPERATURE"),true);
		if(labelIndoorSetTempWaterOut.getLineCount()>2){
			labelIndoorSetTempWaterOut.setTextFont(ResourceManager.SVD_20N);
		}else if(labelIndoorSetTempWaterOut.getLineCount()==2){
			labelIndoorSetTempWaterOut.setTextFont(ResourceManager.SVD_25N);
		}else {			
			labelIndoorSetTempWaterOut.setTextFont(ResourceManager.SVD_28N);
		}		
		labelIndoorSetTempWaterOut.setPosition(410, 45, 380, 70);	
		labelIndoorSetTempWaterOut.setLabelTextAlign(1);
		getContentPane().addComponent(labelIndoorSetTempWaterOut);
											
		// Cool mode builds the containers with codes 0 for lower and 1 for higher, and heat mode
		// uses 2 and 3. The third argument is true for the room unit and false for the water-out
		// unit.
		if(bCoolTempLimit){
			
			tempSettingContainer_Room_Lower = new TempSettingContainer(devRoom, 0, true);
			tempSettingContainer_Room_Higher = new TempSettingContainer(devRoom, 1, true);
			
			tempSettingContainer_WaterOut_Lower = new TempSettingContainer(devWaterOut, 0, false);
			tempSettingContainer_WaterOut_Higher = new TempSettingContainer(devWaterOut, 1, false);	
			
			
			// A column is disabled as a pair when its device does not apply the cool limit. Lower
			// and higher are never enabled separately.
			if(!devRoom.isApplyIndoorCoolLowTempLimit()){				
				tempSettingContainer_Room_Higher.setEnabled(false);
				tempSettingContainer_Room_Lower.setEnabled(false);				
			}
			
			
			if(!devWaterOut.isApplyIndoorCoolLowTempLimitWaterOut()){
				tempSettingContainer_WaterOut_Higher.setEnabled(false);
				tempSettingContainer_WaterOut_Lower.setEnabled(false);				
			}
			
			
		}else{
			tempSettingContainer_Room_Lower = new TempSettingContainer(devRoom, 2, true);
			tempSettingContainer_Room_Higher = new TempSettingContainer(devRoom, 3, true);
			
			tempSettingContainer_WaterOut_Lower = new TempSettingContainer(devWaterOut, 2, false);
			tempSettingContainer_WaterOut_Higher = new TempSettingContainer(devWaterOut, 3, false);	
			
			// Same pairing in heat mode, driven by the high-limit apply flags.
			if(!devRoom.isApplyIndoorHeatHighTempLimit()){	
				tempSettingContainer_Room_Higher.setEnabled(false);
				tempSettingContainer_Room_Lower.setEnabled(false);				
			}			
			if(!devWaterOut.isApplyIndoorHeatHighTempLimitWaterOut()){
				tempSettingContainer_WaterOut_Higher.setEnabled(false);
				tempSettingContainer_WaterOut_Lower.setEnabled(false);	
			}
		}
		
		
		// Row y 90 lines up with the upper-limit icon at y 80, and row y 170 with the lower-limit
		// icon. Column x 110 holds the room unit and x 420 the water-out unit.
		tempSettingContainer_Room_Higher.setX(110);
		tempSettingContainer_Room_Higher.setY(90);
		getContentPane().addComponent(tempSettingContainer_Room_Higher);
		
		tempSettingContainer_Room_Lower.setX(110);
		tempSettingContainer_Room_Lower.setY(170);
		getContentPane().addComponent(tempSettingContainer_Room_Lower);
		
		tempSettingContainer_WaterOut_Higher.setX(420);
		tempSettingContainer_WaterOut_Higher.setY(90);
		getContentPane().addComponent(tempSettingContainer_WaterOut_Higher);
		
		tempSettingContainer_WaterOut_Lower.setX(420);
		tempSettingContainer_WaterOut_Lower.setY(170);		
		getContentPane().addComponent(tempSettingContainer_WaterOut_Lower);
	
		
	}			
		
	/**
	 * Reads the container's currentTemp field directly, so the result is whatever the container
	 * holds when called, whatever getReturnValue says.
	 */
	public double getCurrentValue_Room_Lower(){	
		return tempSettingContainer_Room_Lower.currentTemp;
	}	

	public double getCurrentValue_Room_Higher(){	
		return tempSettingContainer_Room_Higher.currentTemp;
	}	
	
	public double getCurrentValue_WaterOut_Lower(){	
		return tempSettingContainer_WaterOut_Lower.currentTemp;
	}	
	
	public double getCurrentValue_WaterOut_Higher(){	
		return tempSettingContainer_WaterOut_Higher.currentTemp;
	}	
}
