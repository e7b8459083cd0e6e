/*
 * Builds a fixed-coordinate dialog where the user picks a date pattern, the first day of the week
 * and 12- or 24-hour time, then saves the choices to the global configs. The constructor lays out
 * the controls through four setup methods. Only afterwards does it preselect each control from
 * TouchConfig and SystemConfig, because the button groups and the check button must exist first.
 * The dialog listens to its own OK and Cancel buttons. OK maps the selected radio indexes back to
 * config values, writes both config files and closes, while Cancel closes without writing
 * anything.
 */
package com.samsung.touch.ui.setting.systemsettings.timedatesettings;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.lib.factory.ComponentFactory;
import com.samsung.touch.ui.schedule.edit.createevent.button.EventItemButton;
import com.samsung.touch.ui.schedule.main.component.CheckButton;
import com.sun.lwuit.ButtonGroup;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.RadioButton;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

public class DateFormatDialog extends Dialog implements ActionListener {

	/**
	 * Size shared by the background and the CoordinateLayout, so every position set below is
	 * measured in this 770 by 450 space.
	 */
	public static final Dimension DIALOG_SIZE                      = new Dimension(770, 450);
    public static final Dimension TITLE_SIZE                       = new Dimension(770, 58);

    /**
     * Divider images are loaded again for each new dialog; the vertical one separates the date
     * column from the week and time column.
     */
    private final Image LINE_V_IMAGE		                       = ResourceManager.commonRes.getImage("common_popup_h450_line1.png");
    private final Image LINE_H_IMAGE		                       = ResourceManager.commonRes.getImage("common_popup_h450_line2.png");

    private EventItemButton btnOk;
	private EventItemButton btnCancel;

	/**
	 * Indexes in dateGroup follow the order the buttons are added in dateFormatSetting (0 year
	 * first, 1 day first, 2 month first), and both the constructor and actionPerformed depend on
	 * that order.
	 */
	ButtonGroup dateGroup = new ButtonGroup();
    /**
     * Index 0 is the Sunday-first button and 1 the Monday-first button; this index is read from
     * and stored into SystemConfig.weekFormat directly.
     */
    ButtonGroup weekGroup = new ButtonGroup();
    CheckButton timeFormatButton;
	
	public DateFormatDialog() {

		backgroundSetting();
        dateFormatSetting();
        weekFormatSetting();
        timeFormatSetting();
		// Stays at index 0 when the stored pattern matches none of the three; the comparison
		// ignores case, so a stored yyyy/mm/dd still selects the first button.
		int selectedNo = 0;

		if( TouchConfig.localDateFormat.equalsIgnoreCase( "yyyy/MM/dd" ) )
		{
			selectedNo = 0;
		}
		else if( TouchConfig.localDateFormat.equalsIgnoreCase( "dd/MM/yyyy" ) )
		{
			selectedNo = 1;
		}
		else if( TouchConfig.localDateFormat.equalsIgnoreCase( "MM/dd/yyyy" ) )
		{
			selectedNo = 2;
		}
		
		dateGroup.setSelected(selectedNo);
        weekGroup.setSelected(SystemConfig.weekFormat);
        // timeFormatButton is only created in timeFormatSetting, so this line has to stay after
        // that call.
        timeFormatButton.setSelected(SystemConfig.use24HourFormat);
	}
	
	private void timeFormatSetting() {

        timeFormatButton = new CheckButton();
        Styler.setPosition(timeFormatButton, 410, 315);
        addComponent(timeFormatButton);
        
        Label timeFormat = new Label((String) ResourceManager.locale.get("FORMAT_24_HOUR"));
        Styler.setFont(timeFormat, ResourceManager.SVD_20N);
        Styler.setPosition(timeFormat, 459, 321);
        addComponent(timeFormat);
    }

    private void backgroundSetting() {

        setPreferredSize(DIALOG_SIZE);
        // CoordinateLayout places components at absolute positions, so a component given no
        // position, such as the title label, keeps its default coordinates.
        setLayout(new CoordinateLayout(DIALOG_SIZE));
        
        getDialogStyle().setBgImage(ResourceManager.commonRes.getImage("common_popup_h450.png"));
        
        Label lines[] = new Label[4];
        
        lines[0] = new Label(LINE_V_IMAGE);
		lines[1] = new Label(LINE_H_IMAGE);
        
        // x 384 puts both dividers between the left date column at x 53 and the right column at x
        // 404; y 259 places the horizontal one between the last week option at y 189 and the Time
        // label at y 279.
        Styler.setPosition(lines[0], 384, 56);
        Styler.setPosition(lines[1], 384, 259);
        
		addComponent(lines[0]);
		addComponent(lines[1]);
		
        Label title = new Label((String) ResourceManager.locale.get("DATE_TIME_FORMAT"));
        title.setPreferredSize(new Dimension(770, 59));
        Styler.setFont(title, ResourceManager.SVD_28N);
        addComponent(title);
        
        Label labels[] = new Label[3];
        
        labels[0] = new Label((String) ResourceManager.locale.get("DATE_FORMAT"));
        labels[1] = new Label((String) ResourceManager.locale.get("WEEK"));
        labels[2] = new Label((String) ResourceManager.locale.get("TIME"));
        
        Styler.setPosition(labels[0], 53, 81);
        Styler.setPosition(labels[1], 404, 81);
        Styler.setPosition(labels[2], 404, 279);
        
        Styler.setFont(labels[0], ResourceManager.SVD_25N);
        Styler.setFont(labels[1], ResourceManager.SVD_25N);
        Styler.setFont(labels[2], ResourceManager.SVD_25N);
        
        addComponent(labels[0]);
        addComponent(labels[1]);
        addComponent(labels[2]);
		
		// OK and Cancel both report to this dialog's actionPerformed, which tells them apart by
		// event source.
		btnOk = new EventItemButton((String) ResourceManager.locale.get("OK") );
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
	
	private void dateFormatSetting() {
		
		RadioButton[] dateFormatRadioButtons = new RadioButton[3];
		
		// These labels are display text only; the pattern actually saved comes from
		// actionPerformed, where index 0, for example, stores yyyy/MM/dd.
		dateFormatRadioButtons[0] = ComponentFactory.makeBasicRadioButton( 0, "YYYY/MM/DD" );
		dateFormatRadioButtons[1] = ComponentFactory.makeBasicRadioButton( 1, "DD/MM/YYYY" );
		dateFormatRadioButtons[2] = ComponentFactory.makeBasicRadioButton( 2, "MM/DD/YYYY" );
		
		Styler.setPosition( dateFormatRadioButtons[0], 54, 119 );
		Styler.setPosition( dateFormatRadioButtons[1], 54, 211 );
		Styler.setPosition( dateFormatRadioButtons[2], 54, 309 );
		
		addComponent( dateFormatRadioButtons[0] );
		addComponent( dateFormatRadioButtons[1] );
		addComponent( dateFormatRadioButtons[2] );
		
		dateGroup.add( dateFormatRadioButtons[0] );
		dateGroup.add( dateFormatRadioButtons[1] );
		dateGroup.add( dateFormatRadioButtons[2] );
	}

    private void weekFormatSetting() {
    	
    	RadioButton[] weekFormatRadioButtons = new RadioButton[2];

        weekFormatRadioButtons[0] = ComponentFactory.makeBasicRadioButton( 0, (String) ResourceManager.locale.get("SUNDAY_FIRST"));
        weekFormatRadioButtons[1] = ComponentFactory.makeBasicRadioButton( 1, (String) ResourceManager.locale.get("MONDAY_FIRST"));

        // For language sk both week options switch to the SVD_23N font; other languages keep the
        // style the factory gave them.
        if (SystemConfig.language.equalsIgnoreCase("sk")) {
            Styler.setFont(weekFormatRadioButtons[0], ResourceManager.SVD_23N);
            Styler.setFont(weekFormatRadioButtons[1], ResourceManager.SVD_23N);
        }
        Styler.setPosition( weekFormatRadioButtons[0], 405, 119 );
        Styler.setPosition( weekFormatRadioButtons[1], 405, 189 );
        
        addComponent( weekFormatRadioButtons[0] );
        addComponent( weekFormatRadioButtons[1] );
       
        weekGroup.add( weekFormatRadioButtons[0] );
        weekGroup.add( weekFormatRadioButtons[1] );
    }

	public void actionPerformed( ActionEvent evt )
	{
		Object src = evt.getSource();

		if( src == btnOk )
		{
			switch( dateGroup.getSelectedIndex())
			{
				case 0: TouchConfig.setLocalDateFormat( "yyyy/MM/dd" );
						break;
				case 1: TouchConfig.setLocalDateFormat( "dd/MM/yyyy" );
						break;
				case 2: TouchConfig.setLocalDateFormat( "MM/dd/yyyy" );
						break;
			}

            // The group index is saved as is, so choosing Monday first stores 1.
            SystemConfig.setWeekFormat( weekGroup.getSelectedIndex());
            SystemConfig.setUse24HourFormat( timeFormatButton.isSelected());
            
			// Both config files are written only after all three setters have run, and the dialog
			// is disposed only once the writes return.
			SystemConfig.writeXML();
			TouchConfig.writeXML();
			dispose();
		}
		else if( src == btnCancel )
		{
			dispose();
		}
		
	}

	public void show() {

        // Shows the dialog with a 16 top margin and 15 on bottom, left and right, passing false
        // for includeTitle, so callers can use this no-argument form.
        this.show( 16, 15, 15, 15, false );
    }
}
