/*
 * Shows an icon picker with seven icon images in a row, each with a radio-like toggle beneath it,
 * plus OK and Cancel buttons. The constructor first styles the dialog and adds the title and
 * buttons. It then adds the icons and toggles, preselecting the toggle whose key equals the key
 * passed in. Clicking a toggle records its key in retImageKey, and OK or Cancel records retValue
 * and disposes the dialog. The chosen key and the pressed button stay in package-visible fields
 * after disposal.
 */
package com.samsung.touch.ui.setting.systemsettings.settingeditingzone;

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

public class ChangeIconDlg extends Dialog
{
	/**
	 * Result codes stored in retValue.
	 */
	public static final int OK = 1;
	public static final int CANCEL = 2;
	
	/**
	 * Starts as CANCEL, so it reads CANCEL unless OK was pressed.
	 */
	int retValue = CANCEL;
	/**
	 * Holds the key of the last clicked toggle, or the key passed in if none was clicked; it
	 * changes even when Cancel is pressed afterwards, so retValue has to be checked before
	 * trusting it.
	 */
	String retImageKey = "";
	
	/**
	 * One toggle per icon; deselectCheckBox treats all seven as one group.
	 */
	ImageTextToggleButton selectBtnDefault;
	ImageTextToggleButton selectBtnHouse;
	ImageTextToggleButton selectBtnMeet;
	ImageTextToggleButton selectBtnConf;
	ImageTextToggleButton selectBtnDesk;
	ImageTextToggleButton selectBtnDr;
	ImageTextToggleButton selectBtnOffice;
	
	/**
	 * currentImageKey must not be null, since each preselection check calls equals on it;
	 * setDefaultComponents runs first so the layout and styles exist before the icons are placed.
	 */
	public ChangeIconDlg( String currentImageKey )
	{
		setDefaultComponents();
		setIconSelectComponents(currentImageKey);
	}
	
	private void setDefaultComponents()
	{
		// Children are placed by absolute coordinates within 730 by 317.
		this.setLayout( new CoordinateLayout( 730, 317 ) );
		this.setScrollable( false );
		
		// Dialog Style
		Style style	= this.getDialogStyle();
		// Margins, padding, background and border are cleared on the dialog, title and content
		// pane so the content pane's background image forms the visible frame.
		style.setMargin(0, 0, 0, 0);
		style.setPadding(0, 0, 0, 0);
		style.setBgTransparency(0);
		style.setBorder(null, false);

		// Title Style
		Style titleStyle = this.getTitleStyle();
		titleStyle.setMargin(0, 0, 0, 0);
		titleStyle.setPadding(0, 0, 0, 0);
		titleStyle.setBgTransparency(0);
		titleStyle.setBorder(null, false);
		
		// Contents pane Style

		Style contentsStyle		= this.getContentPane().getStyle();
		contentsStyle.setMargin(0, 0, 0, 0);
		contentsStyle.setPadding(0, 0, 0, 0);
		contentsStyle.setBgTransparency(0);
		contentsStyle.setBorder(null, false);
		contentsStyle.setBgImage( ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_iconpopup.png") );
		
		MultiLineLabel labelTitle = new MultiLineLabel("Icon Change", true);
		labelTitle.setTextFont(ResourceManager.SVD_28N);
		labelTitle.setPosition(0, 18, 730, 30);
		labelTitle.setLabelTextAlign(1);
		this.getContentPane().addComponent( labelTitle );
		
		// OK and Cancel share the same normal and pressed images and have no disabled image.
		Image commImage = ResourceManager.commonRes.getImage("common_btn_n.png");
		Image commPushImage = ResourceManager.commonRes.getImage("common_btn_p.png");
		
		ImageTextButton btnOK = new ImageTextButton( commImage, commPushImage, null, 
				(String)ResourceManager.locale.get("OK"), false);		
		btnOK.setTextFont(ResourceManager.SVD_22N);
		btnOK.setTextColor(0x565656);
		btnOK.setPosition(191, 226);
		this.getContentPane().addComponent(btnOK);
		btnOK.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt) 
			{				
				// The result is recorded before dispose so it is already set when the dialog
				// closes.
				retValue = OK;
				ChangeIconDlg.this.dispose();
			}
		});
		
		ImageTextButton btnCancel = new ImageTextButton( commImage, commPushImage, null, 
				(String)ResourceManager.locale.get("CANCEL"), false);		
		btnCancel.setTextFont(ResourceManager.SVD_22N);
		btnCancel.setTextColor(0x565656);
		btnCancel.setPosition(390, 226);
		this.getContentPane().addComponent(btnCancel);
		btnCancel.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt) 
			{				
				retValue = CANCEL;
				ChangeIconDlg.this.dispose();
			}
		});
	}
	
	
	private void setIconSelectComponents(String currentImageKey)
	{
		// Icon images sit in a row at y=86, about 103 pixels apart; each toggle sits at y=155, 8
		// or 9 pixels right of its image's x.
		Label labelDefaultImage = new Label(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_iconpopup_default.png"));
		labelDefaultImage.setX(25);
		labelDefaultImage.setY(86);
		this.getContentPane().addComponent(labelDefaultImage);
		
		Label labelHouseImage = new Label(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_iconpopup_home.png"));
		labelHouseImage.setX(128);
		labelHouseImage.setY(86);
		this.getContentPane().addComponent(labelHouseImage);
		
		Label labelMeetImage = new Label(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_iconpopup_meet.png"));
		labelMeetImage.setX(231);
		labelMeetImage.setY(86);
		this.getContentPane().addComponent(labelMeetImage);
		
		Label labelConfImage = new Label(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_iconpopup_conf.png"));
		labelConfImage.setX(334);
		labelConfImage.setY(86);
		this.getContentPane().addComponent(labelConfImage);
		
		Label labelDeskImage = new Label(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_iconpopup_desk.png"));
		labelDeskImage.setX(436);
		labelDeskImage.setY(86);
		this.getContentPane().addComponent(labelDeskImage);
		
		Label labelDrImage = new Label(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_iconpopup_dr.png"));
		labelDrImage.setX(539);
		labelDrImage.setY(86);
		this.getContentPane().addComponent(labelDrImage);
		
		Label labelOfficeImage = new Label(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_iconpopup_offi.png"));
		labelOfficeImage.setX(642);
		labelOfficeImage.setY(86);
		this.getContentPane().addComponent(labelOfficeImage);
		
		// Seeds the result with the current key, so pressing OK without clicking a toggle keeps
		// it.
		retImageKey = currentImageKey;
		
		selectBtnDefault = new ImageTextToggleButton(
				ResourceManager.settingsRes.getImage( "settings_radio_off.png" ), 
				ResourceManager.settingsRes.getImage( "settings_radio_on.png" ), null );
		selectBtnDefault.setPosition(33, 155);
		this.getContentPane().addComponent(selectBtnDefault);
		selectBtnDefault.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt) 
			{				
				// Only when the toggle reports itself unselected as the event fires are all seven
				// cleared, this one set again and the dialog repainted; the key is recorded either
				// way.
				if( selectBtnDefault.isSelected() == false )
				{
					deselectCheckBox();
					selectBtnDefault.setSelected( true );
					repaint();
				}
				retImageKey = "ZONE_ICON_STATUS_DEFAULT";
			}
		});
		// Preselects this toggle when the passed key matches; a key matching none of the seven
		// leaves every toggle unselected while retImageKey still keeps it.
		if(currentImageKey.equals("ZONE_ICON_STATUS_DEFAULT"))
			selectBtnDefault.setSelected(true);
		
		selectBtnHouse = new ImageTextToggleButton(
				ResourceManager.settingsRes.getImage( "settings_radio_off.png" ), 
				ResourceManager.settingsRes.getImage( "settings_radio_on.png" ), null );
		selectBtnHouse.setPosition(136, 155);
		this.getContentPane().addComponent(selectBtnHouse);
		selectBtnHouse.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt) 
			{				
				// Same pattern as the default toggle, recording the house key.
				if( selectBtnHouse.isSelected() == false )
				{
					deselectCheckBox();
					selectBtnHouse.setSelected( true );
					repaint();
				}
				retImageKey = "ZONE_ICON_STATUS_HOUSE";
			}
		});
		if(currentImageKey.equals("ZONE_ICON_STATUS_HOUSE"))
			selectBtnHouse.setSelected(true);
		
		selectBtnMeet = new ImageTextToggleButton(
				ResourceManager.settingsRes.getImage( "settings_radio_off.png" ), 
				ResourceManager.settingsRes.getImage( "settings_radio_on.png" ), null );
		selectBtnMeet.setPosition(239, 155);
		this.getContentPane().addComponent(selectBtnMeet);
		selectBtnMeet.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt) 
			{				
				if( selectBtnMeet.isSelected() == false )
				{
					deselectCheckBox();
					selectBtnMeet.setSelected( true );
					repaint();
				}
				retImageKey = "ZONE_ICON_STATUS_MEET";
			}
		});
		if(currentImageKey.equals("ZONE_ICON_STATUS_MEET"))
			selectBtnMeet.setSelected(true);
		
		selectBtnConf = new ImageTextToggleButton(
				ResourceManager.settingsRes.getImage( "settings_radio_off.png" ), 
				ResourceManager.settingsRes.getImage( "settings_radio_on.png" ), null );
		selectBtnConf.setPosition(342, 155);
		this.getContentPane().addComponent(selectBtnConf);
		selectBtnConf.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt) 
			{				
				if( selectBtnConf.isSelected() == false )
				{
					deselectCheckBox();
					selectBtnConf.setSelected( true );
					repaint();
				}
				retImageKey = "ZONE_ICON_STATUS_CONF";
			}
		});
		if(currentImageKey.equals("ZONE_ICON_STATUS_CONF"))
			selectBtnConf.setSelected(true);
		
		selectBtnDesk = new ImageTextToggleButton(
				ResourceManager.settingsRes.getImage( "settings_radio_off.png" ), 
				ResourceManager.settingsRes.getImage( "settings_radio_on.png" ), null );
		selectBtnDesk.setPosition(445, 155);
		this.getContentPane().addComponent(selectBtnDesk);
		selectBtnDesk.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt) 
			{				
				if( selectBtnDesk.isSelected() == false )
				{
					deselectCheckBox();
					selectBtnDesk.setSelected( true );
					repaint();
				}
				retImageKey = "ZONE_ICON_STATUS_DESK";
			}
		});
		if(currentImageKey.equals("ZONE_ICON_STATUS_DESK"))
			selectBtnDesk.setSelected(true);
		
		selectBtnDr = new ImageTextToggleButton(
				ResourceManager.settingsRes.getImage( "settings_radio_off.png" ), 
				ResourceManager.settingsRes.getImage( "settings_radio_on.png" ), null );
		selectBtnDr.setPosition(548, 155);
		this.getContentPane().addComponent(selectBtnDr);
		selectBtnDr.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt) 
			{				
				if( selectBtnDr.isSelected() == false )
				{
					deselectCheckBox();
					selectBtnDr.setSelected( true );
					repaint();
				}
				retImageKey = "ZONE_ICON_STATUS_DR";
			}
		});
		if(currentImageKey.equals("ZONE_ICON_STATUS_DR"))
			selectBtnDr.setSelected(true);
		
		selectBtnOffice = new ImageTextToggleButton(
				ResourceManager.settingsRes.getImage( "settings_radio_off.png" ), 
				ResourceManager.settingsRes.getImage( "settings_radio_on.png" ), null );
		selectBtnOffice.setPosition(651, 155);
		this.getContentPane().addComponent(selectBtnOffice);
		selectBtnOffice.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt) 
			{				
				if( selectBtnOffice.isSelected() == false )
				{
					deselectCheckBox();
					selectBtnOffice.setSelected( true );
					repaint();
				}
				retImageKey = "ZONE_ICON_STATUS_OFFI";
			}
		});
		// The key each listener records is the same string checked here, so a returned key
		// reselects its own toggle on the next open.
		if(currentImageKey.equals("ZONE_ICON_STATUS_OFFI"))
			selectBtnOffice.setSelected(true);
	}
	
	
	/**
	 * Clears all seven toggles; it is called only from the toggle listeners, after every toggle
	 * field has been assigned.
	 */
	private void deselectCheckBox()
	{
		selectBtnDefault.setSelected( false );
		selectBtnHouse.setSelected( false );
		selectBtnMeet.setSelected( false );
		selectBtnConf.setSelected( false );
		selectBtnDesk.setSelected( false );
		selectBtnDr.setSelected( false );
		selectBtnOffice.setSelected( false );
	}
}
