/*
 * Lets the user pick a time zone from a list read from an XML file and hands the choice back
 * through getSelectedTimeZone. The constructor first loads every timeZoneInfo entry into
 * timeZoneList. It then builds one TimeZoneElement radio button per entry inside a scrolling
 * container, preselects the entry that matches the zone passed in, and scrolls that button into
 * view. selectedTimeZone is both input and result: OK replaces it with the chosen entry's info,
 * while Cancel leaves the caller's value in place.
 */
package com.samsung.touch.ui.setting.systemsettings.timedatesettings;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.schedule.edit.createevent.button.EventItemButton;
import com.samsung.touch.ui.setting.systemsettings.timedatesettings.component.TimeZoneElement;
import com.samsung.touch.ui.setting.systemsettings.timedatesettings.component.TimeZoneInfo;
import com.sun.lwuit.ButtonGroup;
import com.sun.lwuit.Container;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Label;
import com.sun.lwuit.RadioButton;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.xml.Element;
import com.sun.lwuit.xml.XMLParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

public class TimeZoneDialog extends Dialog implements ActionListener {

	private EventItemButton btnOk;
	private EventItemButton btnCancel;
	/**
	 * Filled only by readTimeZoneList, in file order, which is also the on-screen order and the
	 * button group's index order.
	 */
	private LinkedList timeZoneList = new LinkedList();
	TimeZoneInfo selectedTimeZone = null;
	ButtonGroup timeZoneButtonGroup = new ButtonGroup();

	public TimeZoneDialog(TimeZoneInfo currentTimeZoneInfo) 
	{
		selectedTimeZone = currentTimeZoneInfo;

		// Reading must come before setComponet, because makeTimeZoneList builds its buttons from
		// timeZoneList.
		readTimeZoneList();
		setComponet();
		// Uses whichever button makeTimeZoneList selected; when the group returns null, no
		// scrolling happens.
		RadioButton radioButton = (RadioButton)timeZoneButtonGroup.getRadioButton(timeZoneButtonGroup.getSelectedIndex());
		if (radioButton != null) {
			scrollComponentToVisible(radioButton);
		}
	}

	private void setComponet() {
		
		setLayout(new CoordinateLayout(770, 450));

		getDialogStyle().setBgImage(ResourceManager.commonRes.getImage("common_popup_h450.png"));

		Label labelSelectTimeZone = new Label((String) ResourceManager.locale.get("SELECT_TIME_ZONE"));
		labelSelectTimeZone.setPreferredSize(new Dimension(770, 59));
		labelSelectTimeZone.getUnselectedStyle().setFont(ResourceManager.SVD_28N);
		addComponent(labelSelectTimeZone);
		
		Container	timeZoneContainer = new Container();
		Styler.setBackgroundImage(timeZoneContainer, ResourceManager.settingsRes.getImage("settings_stz_table_bg.png"));
		// The 286-high box starts at y 82 and ends at y 368, above the buttons at y 398; a longer
		// list scrolls vertically inside it.
		timeZoneContainer.setPreferredSize(new Dimension(750, 286));
		timeZoneContainer.setX(10);
		timeZoneContainer.setY(82);
		timeZoneContainer.setScrollableY(true);
		makeTimeZoneList(timeZoneContainer);
		addComponent(timeZoneContainer);
		
		btnOk = new EventItemButton( (String)ResourceManager.locale.get("OK") );
		btnOk.setX( 463 );
		btnOk.setY( 398 );
		btnOk.addActionListener( this );

		btnCancel = new EventItemButton( (String)ResourceManager.locale.get("CANCEL") );
		btnCancel.setX( 615 );
		btnCancel.setY( 398 );
		btnCancel.addActionListener( this );

		addComponent( btnOk );
		addComponent( btnCancel );
	}

	private void makeTimeZoneList(Container timeZoneContainer) {
		
		TimeZoneInfo timeZoneInfo = null;
		Iterator iterator = timeZoneList.iterator();
		while (iterator.hasNext()) {
			timeZoneInfo = (TimeZoneInfo) iterator.next();
			TimeZoneElement element = new TimeZoneElement(timeZoneInfo);
			timeZoneContainer.addComponent(element);
			timeZoneButtonGroup.add(element);

			// If several entries match, each match moves the selection, so the last match in file
			// order ends up selected.
			if (timeZoneInfo.isSameTimeZone(selectedTimeZone)) {
				timeZoneButtonGroup.setSelected(element);
			}
		}
		
		repaint();
	}

	private void readTimeZoneList()
	{
		String filePath;
		// pcEnv switches to a path relative to the working directory for runs on a desktop build.
		if( DevelopConfig.pcEnv )
		{
			filePath = "./target/opt/app_ro1/etc/timeZoneList.xml";
		}
		else
		{
			filePath = "/opt/app_ro1/etc/timeZoneList.xml";
		}

		File f = new File( filePath );
		// A missing file leaves timeZoneList empty, so the dialog shows an empty list and OK finds
		// no selection.
		if (f.isFile() == false)
			return;

		FileInputStream fin = null;
		Reader fReader = null;
		BufferedReader xml = null;
		
		try {
			fin = new FileInputStream( filePath );
			fReader = new InputStreamReader( fin, "UTF-8" );
			xml = new BufferedReader( fReader );

			XMLParser reader = new XMLParser();
			Element root = reader.parse( xml );

			if( root != null )
			{
				Vector timeZoneInfoList = root.getChildrenByTagName( "timeZoneInfo" );
				if( timeZoneInfoList != null )
				{
					for( int i=0; i < timeZoneInfoList.size(); ++i )
					{
						Element element = (Element)timeZoneInfoList.get( i );
						// Attribute names are looked up in lowercase, here timezonename and
						// timezoneid.
						String timeZoneName = (String)element.getAttribute( "timeZoneName".toLowerCase() );
						String timeZoneID = (String)element.getAttribute( "timeZoneID".toLowerCase() );
						
						TimeZoneInfo timeZoneInfo = new TimeZoneInfo(timeZoneName, timeZoneID);
						timeZoneList.add(timeZoneInfo);
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Closes the readers in reverse order of opening and skips any that were never
			// created.
			try {
				if (xml != null)
					xml.close();
	
				if (fReader != null)
					fReader.close();
	
				if (fin != null)
					fin.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public TimeZoneInfo getSelectedTimeZone() {
		return selectedTimeZone;
	}

	/**
	 * Changes only the value returned later; the radio selection was set once during construction
	 * and does not follow this setter.
	 */
	public void setSelectedTimeZone(TimeZoneInfo selectedTimeZone) {
		this.selectedTimeZone = selectedTimeZone;
	}

	public void actionPerformed(ActionEvent evt) {
		
		Object src = evt.getSource();
		
		if( src == btnOk ) {
		    
			// When the group returns no element, selectedTimeZone keeps the zone given to the
			// constructor.
			TimeZoneElement element = (TimeZoneElement)timeZoneButtonGroup.getRadioButton(timeZoneButtonGroup.getSelectedIndex());
			if (element != null) {
				
				selectedTimeZone = element.getTimeZoneInfo();
			}
			dispose();
		}
		else if( src == btnCancel )
		{
			// Cancel leaves selectedTimeZone untouched, so the caller gets back the zone it passed
			// in unless setSelectedTimeZone changed it.
			dispose();
		}
	}
}
