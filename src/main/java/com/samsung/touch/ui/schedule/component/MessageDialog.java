/*
 * A fixed-size confirmation dialog laid out by absolute coordinates, with a message label and two
 * buttons. In popup mode it has a single OK button placed centrally instead. Either button closes
 * it, but only the left button sets the result that isOK reports. Callers therefore read isOK
 * after the dialog closes.
 */
package com.samsung.touch.ui.schedule.component;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultButton;
import com.samsung.touch.ui.lib.DefaultLabel;
import com.samsung.touch.ui.lib.Styler;
import com.sun.lwuit.Button;
import com.sun.lwuit.Component;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

public class MessageDialog extends Dialog {
	/**
	 * The dialog's coordinate space; all BUTTON_* positions are in this 530 by 317 frame.
	 */
	private static final Dimension DIALOG_SIZE = new Dimension(530, 317);
	private static final Dimension MESSAGE_SIZE = new Dimension(530, 153);
	
	private static final int BUTTON_Y = 226;
	private static final int BUTTON_LEFT_X = 91;
	private static final int BUTTON_RIGHT_X = 290;
	/**
	 * Popup mode moves the left button here, between the two-button positions at 91 and 290.
	 */
	private static final int BUTTON_SINGLE_X = 191;
	
	String message = null;
	String leftButtonString = null;
	String rightButtonString = null;
	Label messageLabel = null;
	Button leftButton = null;
	Button rightButton = null;
	/**
	 * Stays false unless the left button is pressed, so closing by the right button or any other
	 * way reads as not OK.
	 */
	boolean ok = false;
	boolean popupMode = false;
	
	public MessageDialog(String msg) {
		this(msg, false);
	}
	
	public MessageDialog(String msg, boolean popup) {
		// The button labels default to the localized YES and NO texts.
		this(msg, popup, (String)ResourceManager.locale.get("YES"), (String)ResourceManager.locale.get("NO"));
	}
	
	public MessageDialog(String msg, boolean popup, String leftBtnStr, String rightBtnStr) {
		this.message = msg;
		this.popupMode = popup;
		this.leftButtonString = leftBtnStr;
		this.rightButtonString = rightBtnStr;
		
		// All components are built here, so message, popupMode and the button strings must be
		// assigned first.
		setMessageDialog();
	}
	
	public void setMessageDialog() {
		this.setLayout(new CoordinateLayout(DIALOG_SIZE));
		this.setPreferredSize(DIALOG_SIZE);
		this.getDialogStyle().setBgImage(ResourceManager.commonRes.getImage("common_popup_alert_bg.png"));
		this.setScrollable(false);
		
		messageLabel = new DefaultLabel(message);
		messageLabel.setPreferredSize(MESSAGE_SIZE);
		messageLabel.getStyle().setAlignment(Component.CENTER);
		messageLabel.setVerticalAlignment(Component.TOP);
		
		leftButton = new DefaultButton(leftButtonString);
		rightButton = new DefaultButton(rightButtonString);
		
		leftButton.setX(BUTTON_LEFT_X);
		leftButton.setY(BUTTON_Y);
		
		rightButton.setX(BUTTON_RIGHT_X);
		rightButton.setY(BUTTON_Y);
		
		Styler.setIconImage(leftButton, 
				ResourceManager.commonRes.getImage("common_popup_bl_btn_n.png"),
				ResourceManager.commonRes.getImage("common_popup_bl_btn_p.png"));
		
		Styler.setIconImage(rightButton,
				ResourceManager.commonRes.getImage("common_popup_bl_btn_n.png"),
				ResourceManager.commonRes.getImage("common_popup_bl_btn_p.png"));
		
		messageLabel.getStyle().setFont(ResourceManager.SVD_28N);
		
		leftButton.getStyle().setFont(ResourceManager.SVD_25N);
		rightButton.getStyle().setFont(ResourceManager.SVD_25N);
		
		ActionListener listener = new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				Object source = evt.getSource();
				if (source == leftButton) {
					ok = true;
				} 
				
				// The dialog is disposed after ok is set, so isOK is final once the dialog closes.
				MessageDialog.this.dispose();
			}
		
		};
		
		// Both buttons share one listener, which tells them apart by event source.
		leftButton.addActionListener(listener);
		rightButton.addActionListener(listener);

		addComponent(messageLabel);
		// In popup mode the right button is created and styled but never added, and the left
		// button is relabeled to the localized OK.
		if (popupMode) {
			leftButton.setX(BUTTON_SINGLE_X);
			leftButton.setY(BUTTON_Y);
			leftButton.setText((String)ResourceManager.locale.get("OK"));
			addComponent(leftButton);
		} else {
			addComponent(leftButton);
			addComponent(rightButton);
		}
		
	}

	public boolean isOK() {
		return ok;
	}
	
	public void show() {
		// Uses the same margins as PopupManagerThread's popup: top 77, bottom 86, left and right
		// 135, with no title.
		show(77, 86, 135, 135, false);
	}
}
