/*
 * Builds a borderless, transparent popup list of text buttons and records which one the user taps.
 * The caller gives the total item count up front, then calls addData once per item in order, and
 * that count decides whether each button gets the top, center or bottom background. Tapping a
 * button stores its text and index, marks the result OK and closes the dialog. The caller then
 * reads isRetOK, getRetString and getSelectedIndex.
 */
package com.samsung.touch.ui.lib;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Display;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.plaf.Style;

import java.util.Hashtable;

public class ComboPopupDialog extends Dialog{
	int totDataSize = 0;
	boolean bRetOK = false;
	Hashtable btnDatas = new Hashtable();
	String retString = "";
	int selectedIndex = -1;
	
	public boolean isRetOK() {
		return bRetOK;
	}
	
	public String getRetString() {
		return retString;
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Advanced once per added button, so the first item gets index 0; null or empty text is
	 * rejected before this and does not advance it.
	 */
	int itemIndex = -1;
	public ComboPopupDialog(int totSize) {
		super("");
		totDataSize = totSize;
		resetDialogStyle();
	}

	public void destroyComponent() {
		if(btnDatas!= null)
			btnDatas.clear();
		btnDatas = null;
		retString = null;
	}

	private void resetDialogStyle() {
		// Clears the tint of the form under the popup and lets a tap outside close it, in which
		// case bRetOK stays false.
		Display.getInstance().getCurrent().setTintColor(0);
		setDisposeWhenPointerOutOfBounds(true);
		setLayout(new BoxLayout(BoxLayout.Y_AXIS));
		setScrollable(false);
		
		Style style = getDialogStyle();
		style.setMargin(0, 0, 0, 0);
		style.setPadding(0, 0, 0, 0);
		style.setBgTransparency(0x00);
		style.setBorder(null, false);

		style = getTitleStyle();
		style.setMargin(0, 0, 0, 0);
		style.setPadding(0, 0, 0, 0);
		style.setBgTransparency(0x00);
		style.setBorder(null, false);
		
		style = getContentPane().getStyle();
		style.setMargin(0, 0, 0, 0);
		style.setPadding(0, 0, 0, 0);
		style.setBgTransparency(0x00);
		style.setBorder(null, false);
	}

	public void addData(String text, boolean bEnable) {
		if(text== null || text.length() == 0) return;
		Image bg_n = null;
		Image bg_p = null;
		int y = 0;
		
		// The position comes from how many items are already stored. With totDataSize 3, the items
		// get top, center and bottom; with totDataSize 1, the single item takes the top style
		// because that test runs first.
		if (btnDatas.size() == 0) {
			bg_n = ResourceManager.settingsRes.getImage("settings_combobox_top_bg.png");
			bg_p = ResourceManager.settingsRes.getImage("settings_combobox_top_bg_p.png");
			y = 10;
		} else if (btnDatas.size() == totDataSize-1) {
			bg_n = ResourceManager.settingsRes.getImage("settings_combobox_bottom_bg.png");
			bg_p = ResourceManager.settingsRes.getImage("settings_combobox_bottom_bg_p.png");
			y = 7;
		} else {
			bg_n = ResourceManager.settingsRes.getImage("settings_combobox_center_bg.png");
			bg_p = ResourceManager.settingsRes.getImage("settings_combobox_center_bg_p.png");
			y = 6;
		}
		
		ImageTextButton btnData = new ImageTextButton(bg_n,bg_p,null, text, true);
		itemIndex++;
		btnData.tag = new Integer(itemIndex);
		// Text that wraps to more than one line gets the smaller font.
		if(btnData.getLineCount() > 1) {
			btnData.setTextFont(ResourceManager.SVD_15N);
		} else {
			btnData.setTextFont(ResourceManager.SVD_23N);
		}
		btnData.setTextPos(0, y);
		btnData.setTextColor(0x565656);
		btnData.setEnabled(bEnable);
		btnData.setTextPos(21, y);
		btnData.setButtonTextAlign(1);
		
		// Keyed by text, so a repeated text replaces the map entry while both buttons stay on the
		// content pane.
		btnDatas.put(text, btnData);
		getContentPane().addComponent(btnData);
		
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ImageTextButton getSource = (ImageTextButton) evt.getSource();
				retString = getSource.getButtonText();
				selectedIndex = ((Integer)getSource.tag).intValue();
				bRetOK = true;
				dispose();
			}
		};
		
		btnData.addActionListener(listener);
	}
}
