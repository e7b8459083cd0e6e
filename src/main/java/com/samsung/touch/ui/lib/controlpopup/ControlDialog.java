/*
 * Provides the common frame for control pop-ups: a fixed 770 by 327 coordinate layout with
 * transparent styles, a background image, a title line and label, and an OK/Cancel bar. Subclasses
 * pass the device and title to this constructor, then add their own components to the content pane
 * at absolute positions. OK and Cancel store SEND or CANCEL in retValue and dispose the dialog, so
 * the caller reads getReturnValue once the dialog has closed.
 */
package com.samsung.touch.ui.lib.controlpopup;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.ImageTextToggleButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Style;

public class ControlDialog extends Dialog{
	
	/**
	 * These are the codes stored in retValue. A dialog closed without either button keeps the int
	 * default of 0.
	 */
	public static final int SEND = 1;
	public static final int CANCEL = 2;	

	public int getControlValue() {
		return controlValue;
	}

	public int getReturnValue() {
		return retValue;
	}
	
	IndoorUnit oDevice;
	int retValue;
	int controlValue;
	int currentBtnCount, totBtnCount;
	
	/**
	 * The two fields are only read by unselectPrevSelectedButton; subclasses assign them.
	 */
	ImageTextToggleButton prevSelectedButton;
	MultiLineLabel prevSelectedLabel;
	
	public ControlDialog(IndoorUnit dev, String strtitle){
		// The dialog's own title stays empty and its style is zeroed. The visible title is drawn
		// by labelTitle inside the content pane instead.
		super("");
		// Set before any subclass constructor body runs, so subclasses can read oDevice right
		// after calling super.
		oDevice = dev;
		setDefaultComponents(strtitle);
	}
	
	private void setDefaultComponents(String strtitle){
		// Every child is placed by absolute coordinates in this space, e.g. the title line at y 58
		// and the button bar at y 266.
		setLayout(new CoordinateLayout(770, 327));
		setScrollable(false);
		
		Style style = this.getDialogStyle();
		style.setMargin(0,0,0,0);
		style.setPadding(0,0,0,0);
		style.setBgTransparency(0);
		style.setBorder(null, false);		
		Style titleStyle = this.getTitleStyle();
		titleStyle.setMargin(0,0,0,0);
		titleStyle.setPadding(0,0,0,0);
		titleStyle.setBgTransparency(0);		
		titleStyle.setBorder(null, false);		
		Style contentsStyle = this.getContentPane().getStyle();
		contentsStyle.setMargin(0,0,0,0);
		contentsStyle.setPadding(0,0,0,0);
		contentsStyle.setBgTransparency(0);		
		contentsStyle.setBorder(null, false);	
		contentsStyle.setBgImage(ResourceManager.controlRes.getImage("control_option_popup_bg.png"));
		
		Label titleBar = new Label(ResourceManager.commonRes.getImage("common_popup_title_line.png"));
		titleBar.setY(58);		
		getContentPane().addComponent(titleBar);
		
		Label bottomAreaBg = new Label(ResourceManager.commonRes.getImage("common_popup_bl_bg.png"));
		bottomAreaBg.setY(266);		
		getContentPane().addComponent(bottomAreaBg); 	

		MultiLineLabel labelTitle= new MultiLineLabel(strtitle,false);
		labelTitle.setTextFont(ResourceManager.SVD_28N);
		labelTitle.setPosition(30,16,680,40);
		labelTitle.setLabelTextAlign(1);		
		getContentPane().addComponent(labelTitle);
									
		// Both buttons share these normal and pressed images.
		Image btnImg_n = ResourceManager.commonRes.getImage("common_popup_bl_btn_n.png");
		Image btnImg_p = ResourceManager.commonRes.getImage("common_popup_bl_btn_p.png");
		
		ImageTextButton btnSend = new ImageTextButton(btnImg_n, btnImg_p, null,(String)ResourceManager.locale.get("OK"),false);
		btnSend.setTextFont(ResourceManager.SVD_22N);
		btnSend.setTextColor(0x565656);
		btnSend.setPosition(463,274);		
		getContentPane().addComponent(btnSend);
		btnSend.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				// The code is recorded before dispose, so it is ready when the caller reads
				// getReturnValue.
				retValue = SEND;
				dispose();
			}
		});
		
		ImageTextButton btnCancel = new ImageTextButton(btnImg_n, btnImg_p, null, (String)ResourceManager.locale.get("CANCEL"),false);
		btnCancel.setTextFont(ResourceManager.SVD_22N);
		btnCancel.setTextColor(0x565656);
		btnCancel.setPosition(615,274);		
		getContentPane().addComponent(btnCancel);
		btnCancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				retValue = CANCEL;
				dispose();
			}
		});
		
		
	}
	
	protected void unselectPrevSelectedButton () {
		if (prevSelectedButton != null) {
			prevSelectedButton.setSelected(false);
		}		
		if (prevSelectedLabel != null) {
			// Restores the unselected text colour, the same grey used for the OK and Cancel
			// captions.
			prevSelectedLabel.setTextColor(0x565656);
			prevSelectedLabel.repaint();
		}
	}
}
