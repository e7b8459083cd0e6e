/*
 * Builds an inspection screen on an 800x420 coordinate layout. It shows the company chosen from
 * two JNI locale selects, the DB code, and the OS and application versions. A bottom bar label
 * echoes pointer activity. A serial-number area is filled when command set 13 arrives through the
 * IEPs registration. The constructor must run setComponent before addListener because the
 * listeners write to touchLabel. onReceiveEvent writes to labelSN, which setComponent also
 * creates.
 */
package com.samsung.touch.ui.serviceutil;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.IReceiveEvent;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.touch.common.InspectionInformation;
import com.samsung.touch.jni.TouchJNI;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

public class InspectionForm extends DefaultForm implements IReceiveEvent
{

	/**
	 * Bottom-bar label whose text is replaced by the press, release and drag listeners.
	 */
	Label touchLabel;
	/**
	 * Result area for the inspection read. It starts empty and only onReceiveEvent fills it.
	 */
	MultiLineLabel labelSN;

	public InspectionForm(Form prevForm, boolean useHomeButton, boolean useClock)
	{
		super(prevForm, useHomeButton, useClock, true);
		// Registering under this key is what lets the IEPs manager deliver events to
		// onReceiveEvent.
		IEPsManager.registerObject("COMPONENT_INSPECTION_UI", this);
		
		setTitle((String)ResourceManager.locale.get("INSPECT_PROCESS"));
		
		setComponent();
		addListener();
	}
	
	private void setComponent()
	{
		Container formContainer = this.getContentPane();
		formContainer.setLayout(new CoordinateLayout(800, 420));
		formContainer.setPreferredSize(new Dimension(800, 420));

		int xPos = 0;
		// 430 - 72 = 358, the top of the bottom bar. The same value is used for the background,
		// divider line and touch label.
		int yPos = 430 - 72;
		
		Label blBgImage = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
		blBgImage.setX(xPos);
		blBgImage.setY(yPos);
		formContainer.addComponent(blBgImage);

		Label blLine = new Label(ResourceManager.commonRes.getImage("common_bl_line.png"));
		blLine.setX(666);
		blLine.setY(yPos);
		formContainer.addComponent(blLine);

		touchLabel = new Label();
		touchLabel.setX(xPos);
		touchLabel.setY(yPos);
		touchLabel.getStyle().setFont(ResourceManager.SVD_28N);
		touchLabel.setPreferredSize(new Dimension(800, 62));
		formContainer.addComponent(touchLabel);	
		
				
		String text = "Company : ";
		int localSelect0 = 0;
		int localSelect1 = 0;

		// In the PC environment the JNI calls are skipped, so both selects stay 0 and the company
		// shows as samsung.
		if(!DevelopConfig.pcEnv)
		{
			localSelect0 = TouchJNI.getLocaleSelect0();
			localSelect1 = TouchJNI.getLocaleSelect1();
		}

		// Locale selection 0/1 appends no company name
		if (localSelect0 == 0 && localSelect1 == 0)
			text = text + "samsung";
		else if (localSelect0 != 0 || localSelect1 != 1)
		{
			// Trace of the selects: (0,0) gives samsung and (0,1) adds nothing. (1,0) gives
			// american standard. Any other pair, such as (1,1) or (2,0), gives trane.
			if (localSelect0 == 1 && localSelect1 == 0)
				text = text + "american standard";
			else
				text = text + "trane";
		}
		
		MultiLineLabel labelCompany = new MultiLineLabel(text, false);
		labelCompany.setPosition(0, 78, 800, 40);
		labelCompany.setTextFont(ResourceManager.SVD_28N);
		labelCompany.setTextColor(0x565656);
		labelCompany.setTextEffect(16);
		labelCompany.setLabelTextAlign(1);
		formContainer.addComponent(labelCompany);
		
		text = "DB Code : ";
		// The first DB code byte comes alone after "DB", then a dash, then bytes 1 to 3 converted
		// and joined with no separator.
		text += "DB" + Utility.toHexString(DevelopConfig.dBCode[0]) + "-" +
				Utility.toHexString(DevelopConfig.dBCode[1]) + Utility.toHexString(DevelopConfig.dBCode[2]) + Utility.toHexString(DevelopConfig.dBCode[3]);
		MultiLineLabel labelDB = new MultiLineLabel(text, false);
		labelDB.setPosition(0, 118, 800, 40);
		labelDB.setTextFont(ResourceManager.SVD_28N);
		labelDB.setTextColor(0x565656);
		labelDB.setTextEffect(16);
		labelDB.setLabelTextAlign(1);
		formContainer.addComponent(labelDB);
	
		
		text = "OS Version : ";
		// The OS version joins four parts with dots, while the application version below joins
		// only three.
		text += (DevelopConfig.osVersion[0] + "." +
				DevelopConfig.osVersion[1] + "." + DevelopConfig.osVersion[2] + "." + DevelopConfig.osVersion[3]);
		MultiLineLabel labelOS = new MultiLineLabel(text, false);
		labelOS.setPosition(0, 158, 800, 40);
		labelOS.setTextFont(ResourceManager.SVD_28N);
		labelOS.setTextColor(0x565656);
		labelOS.setTextEffect(16);
		labelOS.setLabelTextAlign(1);
		formContainer.addComponent(labelOS);
		
		text = "Application Version : ";
		text += (DevelopConfig.appVersion[0] + "." +
				DevelopConfig.appVersion[1] + "." + DevelopConfig.appVersion[2]);				
		MultiLineLabel labelApp = new MultiLineLabel(text, false);
		labelApp.setPosition(0, 198, 800, 40);
		labelApp.setTextFont(ResourceManager.SVD_28N);
		labelApp.setTextColor(0x565656);
		labelApp.setTextEffect(16);
		labelApp.setLabelTextAlign(1);
		formContainer.addComponent(labelApp);

		labelSN = new MultiLineLabel("", false);
		// It is 100 pixels tall, unlike the 40-pixel info rows, to fit the multi-part result text
		// built with ^ separators.
		labelSN.setPosition(0, 250, 800, 100);
		labelSN.setTextFont(ResourceManager.SVD_28N);
		labelSN.setTextEffect(16);
		labelSN.setLabelTextAlign(1);
		this.getContentPane().addComponent(labelSN);		
	}

	
	private void addListener()
	{
		
		// Only the press handler calls repaint; release and drag just change the label text.
		this.addPointerPressedListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				touchLabel.setText("Touched");
				repaint();
			}
			
		});

		this.addPointerReleasedListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent evt) {
				touchLabel.setText("Released");
				
			}
		});
		
		this.addPointerDraggedListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent evt) {
				touchLabel.setText("Dragged");
			}
		});
	}

	public void onReceiveEvent(IEPs ieps) {
		String text = "";
		// Only command set 13 is handled and every other command set is ignored.
		switch(ieps.getCommandSet()) {
		case 13:
			{
				// The stored date, serial and shown text are cleared first, so a failed read
				// cannot leave the previous result visible.
				InspectionInformation.setMyhistoryDate("");
				InspectionInformation.setMySerialNo("");
				text = "";
				labelSN.setLabelText("", true);
				
				if(InspectionInformation.readInspectionData()) 
				{
					// A successful read still counts as failed if the date or serial is empty, or
					// if the serial equals fifteen F characters, ignoring case.
					if(InspectionInformation.myhistoryDate.length() == 0 || InspectionInformation.mySerialNo.length() == 0 ||
							InspectionInformation.mySerialNo.equalsIgnoreCase("FFFFFFFFFFFFFFF")) 
					{
						labelSN.setTextColor(0x8b0000);
						text = "Inspection Test Fail!!!";
					}
					else {
						labelSN.setTextColor(0x00cd);
						// Success text has three parts, serial, date and a success message, joined
						// with ^ and shown in blue instead of dark red.
						text = "SN: " + InspectionInformation.mySerialNo + "^";
						text += ("Inspection Date: " + InspectionInformation.myhistoryDate + 	"^");
						text += ("Inspection Test Success!!!");
					}
				} 
				else
				{
					labelSN.setTextColor(0x8b0000);
					text = "Inspection Test Fail!!!";
				}
				
				labelSN.setLabelText(text, true);
			}
			break;
		default:
			break;
		}	
	}
}
