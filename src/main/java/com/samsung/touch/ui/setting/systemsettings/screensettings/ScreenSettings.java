/*
 * Presents a fixed 800 by 420 form with two bars, one for screen brightness in percent and one for
 * backlight timeout in minutes, plus a Save button. The constructor builds the widgets first and
 * then loads both bars from TouchConfig. Both bars report changes to updateData, which stores the
 * pending values and refreshes the value labels; for brightness it can also push the level to the
 * LCD at once. Save hands the pending pair to TouchConfig.changeScreenSetting. On success it
 * returns to the previous form and resets the LCD to TouchConfig.brightness; on failure it shows a
 * popup and the form stays open.
 */
package com.samsung.touch.ui.setting.systemsettings.screensettings;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.jni.TouchJNI;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.IProgressDataUpdate;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.lib.PopupDlg;
import com.samsung.touch.ui.lib.Progress;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

public class ScreenSettings extends DefaultForm implements IProgressDataUpdate
{
	Progress pgBrightness;
	Progress pgBacklightTimeout;
	//BUTTON
	private ImageTextButton btnSave;
	
	/**
	 * Pending values written by updateData or the setters and read by saveButtonClickEvent;
	 * brightness holds the bar's percent as reported, backlightTimeout holds 1 to 10 minutes once
	 * updateData has run for the timeout bar.
	 */
	private int brightness;
	private int backlightTimeout;
	
	/**
	 * Value labels rewritten by updateData; they start as bare unit text until a bar reports.
	 */
	MultiLineLabel labelBrightness;
	MultiLineLabel labelBacklightTimeout;
	
	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public int getBrightness() {
		return brightness;
	}

	public void setBacklightTimeout(int backlightTimeout) {
		this.backlightTimeout = backlightTimeout;
	}
	
	public int getBacklightTimeout() {
		return backlightTimeout;
	}
	
	private void setComponent()
	{
		setScrollable(false);
		
		Container formContainer = this.getContentPane();
		
		// Every child is placed by absolute coordinates in this 800 by 420 space, so each
		// setPosition, setX and setY below is in those units.
		formContainer.setLayout(new CoordinateLayout(800, 420));
		formContainer.setPreferredSize(new Dimension(800, 420));
		formContainer.getStyle().setMargin(0, 0, 0, 0);
		formContainer.getStyle().setPadding(0, 0, 0, 0);
		formContainer.setScrollable(false);
		formContainer.getStyle().setBorder(null, false);
		
		MultiLineLabel labelBright = new MultiLineLabel((String)ResourceManager.locale.get("BRIGHTNESS"), true);
		labelBright.setTextFont( ResourceManager.SVD_30N );
		labelBright.setPosition(17, 33+65, 200, 35);
		formContainer.addComponent(labelBright);
		
		MultiLineLabel labelBacklight = new MultiLineLabel((String)ResourceManager.locale.get("BACKLIGHTTIMEOUT"), true);
		
		
		// A localized title that wraps onto two or more lines gets the smaller font so it fits the
		// 68-pixel-high box set below.
		if(labelBacklight.getLineCount()>=2)
			labelBacklight.setTextFont( ResourceManager.SVD_20N );
		else
			labelBacklight.setTextFont( ResourceManager.SVD_30N );
		
		labelBacklight.setPosition(17, 89+65+63, 220, 68);
		
		
		
		formContainer.addComponent(labelBacklight);
		
		MultiLineLabel labelZero = new MultiLineLabel("0%", false);
		labelZero.setTextFont( ResourceManager.SVD_25N );
		labelZero.setPosition(240, 132, 100, 30);
		formContainer.addComponent(labelZero);
		
		MultiLineLabel labelHundred = new MultiLineLabel("100%", false);
		labelHundred.setTextFont( ResourceManager.SVD_25N );
		labelHundred.setLabelTextAlign(2);
		labelHundred.setPosition(664, 132, 100, 30);
		formContainer.addComponent(labelHundred);
		
		MultiLineLabel labelOneMin = new MultiLineLabel("1min", false);
		labelOneMin.setTextFont( ResourceManager.SVD_25N );
		labelOneMin.setPosition(240, 267, 100, 30);
		formContainer.addComponent(labelOneMin);
		
		MultiLineLabel labelTenMin = new MultiLineLabel("10min", false);
		labelTenMin.setTextFont( ResourceManager.SVD_25N );
		labelTenMin.setLabelTextAlign(2);
		labelTenMin.setPosition(664, 267, 100, 30);
		formContainer.addComponent(labelTenMin);
		
		
		labelBrightness = new MultiLineLabel("%", false);
		labelBrightness.setTextFont( ResourceManager.SVD_25N );
		labelBrightness.setLabelTextAlign(2);
		labelBrightness.setPosition(664, 69, 100, 30);
		labelBrightness.setTextColor(0x01BAFE);
		formContainer.addComponent(labelBrightness);
		
		labelBacklightTimeout = new MultiLineLabel("min", false);
		labelBacklightTimeout.setTextFont( ResourceManager.SVD_25N );
		labelBacklightTimeout.setLabelTextAlign(2);
		labelBacklightTimeout.setPosition(664, 204, 100, 30);
		labelBacklightTimeout.setTextColor(0x01BAFE);
		formContainer.addComponent(labelBacklightTimeout);
		
		// Both bars share these four images.
		Image unFilled = ResourceManager.settingsRes.getImage("settings_bar_bg.png");
		Image filledLeftEdge = ResourceManager.settingsRes.getImage("settings_bar_left_edge.png");
		Image filledCenter = ResourceManager.settingsRes.getImage("settings_bar_center.png");			
		Image filledRightEdge = ResourceManager.settingsRes.getImage("settings_bar_right_edge.png");

		pgBrightness = new Progress(unFilled,filledLeftEdge,filledCenter,filledRightEdge,true,false);
		pgBrightness.setPreferredSize(new Dimension(570,50));
		pgBrightness.setX(207);
		pgBrightness.setY(94);
		// Registers this form so the bar reports its value changes to updateData.
		pgBrightness.setiProgressDateUpdate(this);

		pgBacklightTimeout = new Progress(unFilled,filledLeftEdge,filledCenter,filledRightEdge,true,false);
		pgBacklightTimeout.setPreferredSize(new Dimension(570,50));
		pgBacklightTimeout.setX(207);
		pgBacklightTimeout.setY(226);
		pgBacklightTimeout.setiProgressDateUpdate(this);
		
		formContainer.addComponent(pgBrightness);
		formContainer.addComponent(pgBacklightTimeout);
		
		Label blBgImage = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
		blBgImage.setX(0);
		blBgImage.setY(360-2);
		formContainer.addComponent(blBgImage);
		
		Label blLine = new Label(ResourceManager.commonRes.getImage("common_bl_line.png"));
		blLine.setX(666);
		blLine.setY(358);
		formContainer.addComponent(blLine);
		
		Image commImage = ResourceManager.commonRes.getImage("common_bl_btn_n.png");
		Image commonPressedImage = ResourceManager.commonRes.getImage("common_bl_btn_p.png");
		Image commonDisableImage = ResourceManager.commonRes.getImage("common_bl_btn_n.png");
		btnSave = new ImageTextButton(commImage,commonPressedImage,commonDisableImage,(String)ResourceManager.locale.get("SAVE"), true );
		btnSave.setTextFont(ResourceManager.SVD_20N);
		btnSave.setX(668);
		btnSave.setY(360);
		btnSave.addActionListener( new ActionListener()
		{
		   public void actionPerformed( ActionEvent evt )
		   {
		      saveButtonClickEvent();
		   }
		});
		formContainer.addComponent(btnSave);
	}
	
	private void initialization() 
	{
		// Clamps the stored brightness to 0..100 before it reaches the bar, e.g. 120 shows as 100
		// and -5 as 0.
		int brightValue = TouchConfig.brightness;
		if( brightValue < 0 )
		{
			brightValue = 0;
		}
		else if( brightValue > 100 )
		{
			brightValue = 100;
		}
		
		pgBrightness.setPercent( brightValue );
		// Minutes are scaled by 10 into a percentage, e.g. 4 min becomes 40, which updateData maps
		// back to (39 / 10) + 1 = 4, so stored values 1..10 round-trip.
		pgBacklightTimeout.setPercent( TouchConfig.backlightTimeOut * 10);
		
		this.repaint();
	}
	
	public ScreenSettings( Form prevForm )
	{
		super( prevForm, true, true, true, true );
		
		this.setTitle( (String)ResourceManager.locale.get("SCREENSETTINGS") );
		
		// The widgets must exist before initialization sets their percent, so this order matters.
		setComponent();
		initialization();
	}

	private void saveButtonClickEvent()
	{
		// Sends the pending values from this form, not what TouchConfig currently holds; the
		// result tells whether the change was accepted.
		boolean bRet = TouchConfig.changeScreenSetting( this.brightness, this.backlightTimeout );
		
		if( bRet )
		{
			backButtonAction();
		}

		else
		{
		    // On failure the form stays open with the user's values intact.
		    PopupDlg popupDlg = new PopupDlg((String)ResourceManager.locale.get("COMMON_MSG6"),
			1,
			5000);

			popupDlg.show(75,75,120,120,false,true);
		}
	}

	public void backButtonAction() 
	{
		Form thisForm = this.getComponentForm();
		
		if( thisForm != null )
		{
			thisForm = null;
		}

		if( prevForm != null )
		{
			prevForm.showBack();
		}
		
		// Sets the LCD back to TouchConfig.brightness, so a level previewed through updateData but
		// not saved does not stay on the panel.
		setLCDBrightness( TouchConfig.brightness );
	}

	public void updateData(Object obj, int percent, boolean update) 
	{
		// The source object tells which bar moved; a null or unknown source changes nothing.
		if( obj != null && obj == pgBrightness )
		{
			this.brightness = percent;
			labelBrightness.setLabelText( String.valueOf( brightness ) + "%", false );
			// The update flag decides whether the level is previewed on the LCD immediately; the
			// label changes either way.
			if( update == true )
			{
				setLCDBrightness( this.brightness );
			}
		}
		else if( obj != null && obj == pgBacklightTimeout )
		{
			// Map the bar percentage onto 1..10 minutes
			if( percent <= 0 )
			{
				backlightTimeout = 1;
			}
			else
			{
				// Each 10 percent band maps to one minute: 1..10 gives 1, 11..20 gives 2, 35 gives
				// 4, 100 gives 10, and anything past 100 is capped at 10.
				backlightTimeout = ((percent - 1) / 10) + 1;
				
				if( backlightTimeout > 10 )
				{
					backlightTimeout = 10;
				}
			}

			labelBacklightTimeout.setLabelText( String.valueOf( backlightTimeout ) + "min", false );
		}
	}
	
	private void setLCDBrightness( int brightness )
	{
		// In the PC environment the hardware call is skipped entirely.
		if( DevelopConfig.pcEnv == false )
		{
			// Levels below 5 are raised to 5, e.g. 0 sends 5, so the panel never receives less
			// than 5.
			if( brightness < 5 )
			{
				TouchJNI.setLCDBacklight( 5 );
			}
			else
			{
				TouchJNI.setLCDBacklight( brightness );
			} 
		}
		
		return;
	}
}
