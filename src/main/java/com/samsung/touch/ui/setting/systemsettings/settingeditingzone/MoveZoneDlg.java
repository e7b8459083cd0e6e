/*
 * Shows a zone-picker dialog with a title, OK and Cancel, and a grid of toggle buttons, four per
 * row, one for each entry of the given list whose device group is 100. Clicking a target clears
 * every other target, selects the clicked one and records its list position in selectedIndex. OK
 * and Cancel set bRetOK and dispose the dialog, so a caller reads isRetOK and getSelectedIndex
 * once the dialog is gone. destroyComponent releases the title, the OK and Cancel buttons and each
 * target button.
 */
package com.samsung.touch.ui.setting.systemsettings.settingeditingzone;

import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.ImageTextToggleButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Display;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Style;

import java.util.ArrayList;

public class MoveZoneDlg extends Dialog {
	/**
	 * Set to true only by OK and to false by Cancel; stays false if the dialog is closed any other
	 * way.
	 */
	boolean bRetOK = false;
	private ImageTextButton btnOk, btnCancel;
	private Image btnImg_n = ResourceManager.commonRes.getImage("common_popup_bl_btn_n.png");
	private Image btnImg_p = ResourceManager.commonRes.getImage("common_popup_bl_btn_p.png");
	private Image btnImg_d = ResourceManager.commonRes.getImage("common_popup_bl_btn_dis.png");

	private Image btnSmallImg_n = ResourceManager.settingsRes.getImage("settings_zonesettingedit_popup_zone_btn_n.png");
	private Image btnSmallImg_p = ResourceManager.settingsRes.getImage("settings_zonesettingedit_popup_zone_btn_p.png");
	private Image btnSmallImg_d = ResourceManager.settingsRes.getImage("settings_zonesettingedit_popup_zone_btn_dis.png");
	private MultiLineLabel labelTitle;

	/**
	 * Sized to the whole list, but slots for entries that are not device group 100 stay null, so
	 * an index here always equals the position in the caller's list.
	 */
	private ImageTextToggleButton[] btnTargets = null;
	
	/**
	 * Stays -1 until a target is clicked, so OK pressed with no choice returns bRetOK true with
	 * index -1.
	 */
	private int selectedIndex = -1;
	public int getSelectedIndex() {
		return selectedIndex;
	}
	public MoveZoneDlg(ArrayList datas, int currentZoneIndex) {
		super("");
		// Tints the form currently on screen, which darkens the screen behind the popup.
		Display.getInstance().getCurrent().setTintColor(0x8f000000);
		// Every setPosition call in this dialog uses coordinates within this 770 by 450 area.
		setLayout(new CoordinateLayout(770, 450));
		setScrollable(false);
		// Runs before the target loop, so the title, OK and Cancel are added to the content pane
		// ahead of the target buttons.
		setComponents();
		
		final int nMaxWidth = 147;
		String tempName = "";
		
		btnTargets = new ImageTextToggleButton[datas.size()];
		for(int x=0; x < datas.size(); x++) {
			// Four columns per row: entry 5 lands at row 1, col 1, which the setPosition below
			// places at (36+173, 103+86) = (209, 189).
			int row = x/4;
			int col = x%4;
			tempName = "";
			// Entries of any other group get no button and leave their slot null.
			if(((DataNode)datas.get(x)).getDeviceGroup() == 100) {
				tempName = ((DataNode)datas.get(x)).getName();
				btnTargets[x] = new ImageTextToggleButton(btnSmallImg_n, btnSmallImg_p, btnSmallImg_d,"", false);
				btnTargets[x].setTextFont(ResourceManager.SVD_20N);
				// Truncate the name with "..." once it exceeds the button width
				StringBuffer xStr = new StringBuffer();
				if(tempName.length() > 0) {
					for(int p=0; p < tempName.length(); p++) {
						xStr.append(tempName.charAt(p));
						if(btnTargets[x].getTextFont().stringWidth(xStr.toString()) > nMaxWidth) {
							// Removes the character that caused the overflow and the one before
							// it, then adds "...". If character 10 overflows, characters 9 and 10
							// go and the text becomes the first nine characters plus "...".
							xStr.delete(p-1, p+1);
							xStr.append("...");
							break;
						}
					}
				}
				tempName = xStr.toString();
				btnTargets[x].setButtonText(tempName, false);
				btnTargets[x].setPosition(36+(col*173), 103 + (86 * row));
				// Stores the list position as text so the shared listener can parse it back into
				// selectedIndex.
				btnTargets[x].tag = String.valueOf(x);
				// The zone the item already belongs to is disabled, so it can't be picked as the
				// destination.
				if(currentZoneIndex == x)
					btnTargets[x].setEnabled(false);
				
				btnTargets[x].addActionListener(new ActionListener()
				        {
				        public void actionPerformed(ActionEvent evt)
				        {
				        	// Clearing every target first keeps at most one button selected at a
				        	// time.
				        	setAllBtnUnselected();
				        	((ImageTextToggleButton)evt.getSource()).setSelected(true);
				        	selectedIndex = Integer.parseInt((String)(((ImageTextToggleButton)evt.getSource()).tag));
				        }
				        });
				getContentPane().addComponent(btnTargets[x]);
			}
		}
	}

    /**
     * Removes margin, padding, background and border from the dialog, its title and its content
     * pane, so the popup background image alone gives the dialog its frame.
     */
    private void setComponents(){
		Style style = this.getDialogStyle();
		style.setMargin(0, 0, 0, 0);
		style.setPadding(0,0,0,0);
		style.setBgTransparency(0);
		style.setBorder(null,false);
		
		Style titleStyle = this.getTitleStyle();
		titleStyle.setMargin(0, 0, 0, 0);
		titleStyle.setPadding(0,0,0,0);
		titleStyle.setBgTransparency(0);
		titleStyle.setBorder(null,false);
		
		Style contentsStyle = this.getContentPane().getStyle();
		contentsStyle.setMargin(0, 0, 0, 0);
		contentsStyle.setPadding(0,0,0,0);
		contentsStyle.setBgTransparency(0);
		contentsStyle.setBorder(null,false);
	
		
		getContentPane().getStyle().setBgImage(ResourceManager.commonRes.getImage("common_popup_h450.png"));
		
		labelTitle = new MultiLineLabel((String)ResourceManager.locale.get("SELECT_ZONE_TO_GO_TO"), false);
		labelTitle.setPosition(20, 18, 730, 30);
		labelTitle.setTextFont(ResourceManager.SVD_28N);
		labelTitle.setTextColor(0x565656);
		labelTitle.setLabelTextAlign(1);
		labelTitle.setTextEffect(16);
		
		getContentPane().addComponent(labelTitle);

		btnOk =  new ImageTextButton(btnImg_n, btnImg_p,btnImg_d,(String)ResourceManager.locale.get("OK"), false);
		btnOk.setTextFont(ResourceManager.SVD_22N);
		btnOk.setTextColor(0x565656);
		btnOk.setPosition(463, 398);
		btnOk.addActionListener(new ActionListener()
		        {
		        public void actionPerformed(ActionEvent evt)
		        {
		        	bRetOK = true;
		        	dispose();
		        }
		        });
		getContentPane().addComponent(btnOk);
		
		btnCancel =  new ImageTextButton(btnImg_n, btnImg_p,btnImg_d,(String)ResourceManager.locale.get("CANCEL"), false);
		btnCancel.setTextFont(ResourceManager.SVD_22N);
		btnCancel.setTextColor(0x565656);
		btnCancel.setPosition(615, 398);
		btnCancel.addActionListener(new ActionListener()
		        {
		        public void actionPerformed(ActionEvent evt)
		        {
		        	bRetOK = false;
		        	dispose();
		        }
		        });
		getContentPane().addComponent(btnCancel);
	}
	public boolean isRetOK() {
		return bRetOK;
	}
	
	private void setAllBtnUnselected() {
		// Skips null slots left for entries that got no button.
		for(int x=0; x < btnTargets.length; x++) {
			if(btnTargets[x] != null && btnTargets[x].isSelected()) {
				btnTargets[x].setSelected(false);
			}
		}
	}

	public void destroyComponent() {
		btnImg_n = null;
		btnImg_p = null;
		
		btnSmallImg_n = null;
		btnSmallImg_p = null;
		btnSmallImg_d = null;
		
		if(labelTitle != null) {
			labelTitle.destroyComponent();
		}
		labelTitle = null;
		
		if(btnOk != null) {
			btnOk.destroyComponent();
		}
		btnOk = null;
		
		if(btnCancel != null) {
			btnCancel.destroyComponent();
		}
		btnCancel = null;
		
		// Null slots from entries outside group 100 are skipped for destroyComponent but still
		// cleared.
		for(int x=0; x < btnTargets.length; x++) {
			if(btnTargets[x] != null)
				btnTargets[x].destroyComponent();
			btnTargets[x] = null;
		}
		btnTargets = null;
	}
}
