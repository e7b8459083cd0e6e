/*
 * Modal page picker for moving devices, built from the given list of page nodes. It shows at most
 * ten numbered toggle buttons (two rows of five) at a time and uses arrow buttons to step through
 * the list by startNo. Pages that are the current page, or that would hold more than 12 devices
 * after the move, are disabled. The caller reads isRetOK to see whether OK was pressed and
 * getSelectedIndex for the chosen 0-based page index.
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

public class MovePageDlg extends Dialog {
	
	/**
	 * Page DataNodes; each one's child count is the number of devices already on it.
	 */
	ArrayList datas;
	int movingDeviceNum;

	int onePageMax = 10;
	/**
	 * Index of the page the devices come from; its button is always disabled.
	 */
	int currentPageIndex = 0;

	/**
	 * Index of the first page shown on the current screen of buttons; a multiple of onePageMax
	 * while paging only through the arrows.
	 */
	int startNo = 0;

	boolean bRetOK = false;
	
	private ImageTextButton btnOk;
	private ImageTextButton btnCancel;
	
	ImageTextButton btnPrev;
	ImageTextButton btnNext;
		
	private Image btnImg_n = ResourceManager.commonRes.getImage("common_popup_bl_btn_n.png");
	private Image btnImg_p = ResourceManager.commonRes.getImage("common_popup_bl_btn_p.png");
	private Image btnImg_d = ResourceManager.commonRes.getImage("common_popup_bl_btn_dis.png");
	
	private Image btnSmallImg_n = ResourceManager.settingsRes.getImage("settings_zonesettingedit_popup_page_btn_n.png");
	private Image btnSmallImg_p = ResourceManager.settingsRes.getImage("settings_zonesettingedit_popup_page_btn_p.png");
	private Image btnSmallImg_d = ResourceManager.settingsRes.getImage("settings_zonesettingedit_popup_page_btn_dis.png");
	
	private MultiLineLabel labelTitle;
	
	private ImageTextToggleButton[] btnTargets = null;
	
	
	/**
	 * Stays -1 until a page button is pressed. displayPage does not reset it, so a choice survives
	 * paging to another screen.
	 */
	private int selectedIndex = -1;

	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	/**
	 * Removes the current arrows and page buttons so displayPage can rebuild them from scratch.
	 */
	private void destoryAllBtn()
	{
		if( btnPrev != null )
		{
			getContentPane().removeComponent(btnPrev); 
			btnPrev = null;
		}
		
		if( btnNext != null )
		{
			getContentPane().removeComponent(btnNext); 
			btnNext = null;
		}
		
		if( btnTargets != null )
		{			
			for(int x=0; x< btnTargets.length; x++)
			{
				getContentPane().removeComponent(btnTargets[x]);
				btnTargets[x] = null;
			}
		}		
	}
		
	private void displayPage()
	{		
		destoryAllBtn();

		boolean needMore = false;
		int btnCount = 0;
		
		// With 23 pages and startNo 0, 23 remain, so 10 buttons and a next arrow are shown. At
		// startNo 20, 3 remain, so there are 3 buttons and no next arrow.
		if ( ( datas.size() - startNo ) > onePageMax )
		{
			btnCount = onePageMax;
			needMore = true;
		}
		else
			btnCount = datas.size() - startNo;
		
			btnTargets = new ImageTextToggleButton[btnCount];
			
			// << button
			if ( startNo != 0 )
			{
				btnPrev = new ImageTextButton(ResourceManager.controlRes.getImage("control_arrow_left_n.png"), ResourceManager.controlRes.getImage("control_arrow_left_p.png"), ResourceManager.controlRes.getImage("control_arrow_left_dis.png") );
				btnPrev.setPosition(0,204);
				btnPrev.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent evt) {		
						// Clamps at 0 so the first screen is always reachable.
						startNo -= onePageMax; 
						if ( startNo < 0 ){ startNo = 0; }
						displayPage();				
					}});
				
				getContentPane().addComponent(btnPrev);
			}
			
			if ( needMore )
			{
				btnNext = new ImageTextButton(ResourceManager.controlRes.getImage("control_arrow_right_n.png"), ResourceManager.controlRes.getImage("control_arrow_right_p.png"), ResourceManager.controlRes.getImage("control_arrow_right_dis.png") );
				btnNext.setPosition(700,204);
				btnNext.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent evt) {		
						// Only reachable when more than onePageMax pages remain, so startNo stays
						// inside the list.
						startNo += onePageMax; 						
						displayPage();
					}});
				
				getContentPane().addComponent(btnNext);
			}			
		
		for(int x=0; x< btnCount; x++)
		{
			int row,col;
			// Button 7 lands at row 1, column 2, which gives position (90 + 2 × 131, 148 + 92) =
			// (352, 240).
			row = x / 5;
			col = x % 5;
			
			// The label is 1-based while the tag keeps the 0-based list index that ends up in
			// selectedIndex.
			String name = String.valueOf((startNo + x + 1));
			
				btnTargets[x] = new ImageTextToggleButton(btnSmallImg_n, btnSmallImg_p, btnSmallImg_d, name, false);			
							
			btnTargets[x].setPosition( 90 + col * 131, 148 + 92 * row);
			btnTargets[x].tag = String.valueOf(startNo + x);
			
			
			btnTargets[x].setTextFont(ResourceManager.SVD_25N);
			
			// a page can't hold more than 12 devices
			if ( ((DataNode) datas.get(startNo + x)).getChildNodeSize() + movingDeviceNum > 12 )
				btnTargets[x].setEnabled(false);
			
			if( currentPageIndex == (startNo + x) )
				btnTargets[x].setEnabled(false);
			
			btnTargets[x].addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae) {					
					// Clears only the buttons on the current screen, then marks the pressed one,
					// so at most one shown button is selected.
					setAllBtnUnselected();			
					((ImageTextToggleButton)ae.getSource()).setSelected(true);
					selectedIndex = Integer.parseInt( (String)((ImageTextToggleButton)ae.getSource()).tag );
				}
			});
			
			getContentPane().addComponent(btnTargets[x]);
		}
		
		repaint();
	}

	public MovePageDlg( ArrayList datas, int movingDeviceNum,  int currentPageIndex ) {
		super("");
				
		// All fields must be set before displayPage, which reads datas, movingDeviceNum and
		// currentPageIndex.
		this.currentPageIndex = currentPageIndex;
		this.datas = datas;
		this.movingDeviceNum = movingDeviceNum;
		
		
		// Tints the form currently on screen behind the dialog.
		Display.getInstance().getCurrent().setTintColor(0x8f000000);
		// A fixed 770 by 450 coordinate space, matching the positions given to each child.
		setLayout(new CoordinateLayout(770, 450));		
		setScrollable(false);
				
		setComponents();
		displayPage();
	}
	
	private void setComponents() {

		Style dialogStyle = getDialogStyle();
		dialogStyle.setMargin(0, 0, 0, 0);
		dialogStyle.setPadding(0, 0, 0, 0);
		dialogStyle.setBgTransparency(0);
		dialogStyle.setBorder(null, false);
		
		Style dialogTitleStyle = getTitleStyle();
		dialogTitleStyle.setMargin(0, 0, 0, 0);
		dialogTitleStyle.setPadding(0, 0, 0, 0);
		dialogTitleStyle.setBgTransparency(0);
		dialogTitleStyle.setBorder(null, false);
		

		Style formStyle = getContentPane().getStyle();
		formStyle.setMargin(0, 0, 0, 0);
		formStyle.setPadding(0, 0, 0, 0);
		formStyle.setBgTransparency(0);
		formStyle.setBorder(null, false);
		formStyle.setBgImage(ResourceManager.commonRes.getImage("common_popup_h450.png"));	
		
		labelTitle = new MultiLineLabel( (String)ResourceManager.locale.get("SELECT_PAGE_TO_MOVE_TO"), false);
		labelTitle.setPosition(20, 18, 770 - 40, 30);
		
		labelTitle.setTextFont(ResourceManager.SVD_28N);
		labelTitle.setTextColor(0x565656);
		labelTitle.setLabelTextAlign(1);
		labelTitle.setTextEffect(16);
		getContentPane().addComponent(labelTitle);

		{
			btnOk = new ImageTextButton(btnImg_n, btnImg_p, btnImg_d,  (String)ResourceManager.locale.get("OK"), false);
			
			btnOk.setTextFont(ResourceManager.SVD_22N);
			btnOk.setTextColor(0x565656);
			btnOk.setPosition( 0 +  463, 350 + 48);
			// OK sets the result even when no page was chosen; the caller must also check
			// getSelectedIndex for -1.
			btnOk.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae) {
					 bRetOK = true;
					 dispose();
					}});
		}
		
		getContentPane().addComponent(btnOk);		
		
		{
			btnCancel = new ImageTextButton(btnImg_n, btnImg_p, btnImg_d,  (String)ResourceManager.locale.get("CANCEL"), false);
			
			btnCancel.setTextFont(ResourceManager.SVD_22N);
			btnCancel.setTextColor(0x565656);
			btnCancel.setPosition( 0 +  615, 350 + 48);
			btnCancel.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae) {
					 bRetOK = false;
					 dispose();
					}});
		}
		
		
		getContentPane().addComponent(btnCancel);
	}
	
	public boolean isRetOK()
	{				
		return bRetOK;
	}
	
	private void setAllBtnUnselected()
	{
		for(int x=0; x< btnTargets.length; x++)
		{
			if ( btnTargets[x].isSelected() )
				btnTargets[x].setSelected(false);
		}
	}
	
	/**
	 * Releases the page list, images and buttons so they can be collected once the dialog is no
	 * longer used.
	 */
	public void destroyComponent()
	{
		datas = null;		
		btnImg_n = null;
		btnImg_p = null;
		btnSmallImg_n = null;
		btnSmallImg_p = null;
		btnSmallImg_d = null;
		
		if( labelTitle != null )
			labelTitle.destroyComponent();
		labelTitle = null;
		
		if( btnOk != null )
			btnOk.destroyComponent();
		btnOk = null;
		
		if( btnCancel != null )
			btnCancel.destroyComponent();
		btnCancel = null;

		 for(int x =0; x< btnTargets.length; x++)
		 {
			 btnTargets[x].destroyComponent();
			 btnTargets[x] = null;
		 }
		btnTargets = null;
	}	
}
