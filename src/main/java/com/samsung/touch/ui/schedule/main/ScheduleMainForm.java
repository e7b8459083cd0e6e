/*
 * Main schedule screen showing up to ten schedules in a 5x2 grid, with NEW, DELETE and
 * excluded-day buttons along the bottom. The constructor builds the list area, then the buttons,
 * then fills the grid, and this order matters because updateScheduleList and checkDeleteButton
 * both use the buttons. Check box clicks in any ScheduleElement reach actionPerformed, which keeps
 * DELETE enabled only while some row is checked. Deleting removes the checked schedules from
 * scheduleList, rebuilds the grid and asks ScheduleManager to write the schedules.
 */
package com.samsung.touch.ui.schedule.main;

import com.samsung.solplatform.service.schedule.ScheduleManager;
import com.samsung.solplatform.service.schedule.data.ScheduleInfo;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.lib.factory.ComponentFactory;
import com.samsung.touch.ui.schedule.component.MessageDialog;
import com.samsung.touch.ui.schedule.edit.EditScheduleForm;
import com.samsung.touch.ui.schedule.excludedday.ExcludedDayForm;
import com.samsung.touch.ui.schedule.main.component.CheckButton;
import com.samsung.touch.ui.schedule.main.component.ScheduleElement;
import com.sun.lwuit.Button;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.GridLayout;

import java.util.ArrayList;

public class ScheduleMainForm extends DefaultForm implements ActionListener {
  
    private Dimension LIST_AREA_SIZE = new Dimension(800, 358);

    /**
     * Upper limit enforced only by disabling NEW; it matches the 5x2 grid's ten cells.
     */
    public static final int MAX_SCHEDUELE = 10;

    Container listArea = new Container(new GridLayout(5, 2));

	Button newButton;

	Button ExdayButton;

	Button deleteButton;

	/**
	 * The list shown and edited by this form; deletions remove entries here before writeSchedules
	 * is called.
	 */
	ArrayList scheduleList = ScheduleManager.getInstance().getSchedules();

    /**
     * listAreaSetting and buttonSetting must run before updateScheduleList, which dereferences
     * newButton, and before checkDeleteButton, which dereferences deleteButton.
     */
    public ScheduleMainForm(Form previousForm) {
    	super(previousForm, true, true);    	
    	this.setTitle((String)ResourceManager.locale.get("SCHEDULE.SCHEDULE"));
    	
        listAreaSetting();
        buttonSetting();

        updateScheduleList();
		
		checkDeleteButton();
    }
    
    private void listAreaSetting() {
        listArea.setPreferredSize(LIST_AREA_SIZE);
	    listArea.getStyle().setPadding(9, 9, 8, 8);
        this.addComponent(listArea);
    }
    
    private void buttonSetting() {
    	Container c = ComponentFactory.makeBottomAreaContainer();
    	
		newButton = ComponentFactory.makeDefaultButton("NEW", ResourceManager.SVD_20N);
		deleteButton = ComponentFactory.makeDefaultButton("DELETE", ResourceManager.SVD_20N);
		ExdayButton = ComponentFactory.makeDefaultButton("SCHEDULE.EXCLUDEDDAY", ResourceManager.SVD_20N);
		
		Image buttonNormal = ResourceManager.commonRes.getImage("common_bl_btn_n.png");
		Image buttonPress = ResourceManager.commonRes.getImage("common_bl_btn_p.png");

		Styler.setIconImage(newButton, buttonNormal, buttonPress);
		Styler.setIconImage(deleteButton, buttonNormal, buttonPress);
		Styler.setIconImage(ExdayButton, buttonNormal, buttonPress);
		
		// Buttons are spaced 134 px apart from x 400, and each divider line below sits 2 px to the
		// left of its button.
		Styler.setPosition(newButton, 400, 1);
		Styler.setPosition(deleteButton, 534, 1);
		Styler.setPosition(ExdayButton, 668, 1);
		
		newButton.addActionListener(this);
		deleteButton.addActionListener(this);
		ExdayButton.addActionListener(this);
		
		c.addComponent(newButton);
		c.addComponent(deleteButton);
		c.addComponent(ExdayButton);
		
    	Image line  = ResourceManager.commonRes.getImage("common_bl_line.png");
		Label buttonLine1 = new Label(line);
		Label buttonLine2 = new Label(line);
		Label buttonLine3 = new Label(line);

		Styler.setPosition(buttonLine1, 398, 1);
		Styler.setPosition(buttonLine2, 532, 1);
		Styler.setPosition(buttonLine3, 666, 1);

		c.addComponent(buttonLine1);
		c.addComponent(buttonLine2);	
		c.addComponent(buttonLine3);	
		
		this.addComponent(c);
    }
    
	/**
	 * Discards all row components and recreates them from scheduleList, so any check marks are
	 * lost on every rebuild.
	 */
	public void updateScheduleList() {
		
	    if (listArea.getComponentCount() > 0) 
	        listArea.removeAll();
	    
        for (int i = 0; i < scheduleList.size(); i++) {
        	ScheduleInfo scheduleInfo = (ScheduleInfo)scheduleList.get(i);

	        ScheduleElement element = new ScheduleElement(scheduleInfo);
	        // ScheduleElement forwards this registration to its check box only, so this form hears
	        // CheckButton clicks and not edit or run-toggle clicks.
	        element.addActionListener(this);
	        listArea.addComponent(element);
        }
        
        // With 9 schedules NEW stays enabled; at 10 or more it is disabled.
        if (scheduleList.size() < MAX_SCHEDUELE) {
        	newButton.setEnabled(true);
        } else {
        	newButton.setEnabled(false);
        }
        this.repaint();
    }

    public void actionPerformed(ActionEvent evt) {
        Object obj = evt.getSource();
        
        if (obj == newButton) {
            new EditScheduleForm(getComponentForm()).show(); // New schedule
        } else if (obj == ExdayButton) { // Go to Exday form 
            new ExcludedDayForm(getComponentForm()).show();
        } else if (obj == deleteButton) { 			
            MessageDialog confirmDlg = new MessageDialog((String)ResourceManager.locale.get("AREYOUSUREYOUWANTTODELETE"));
            
            confirmDlg.show();
            
            // isOK is read right after show returns, and a cancel leaves the list untouched.
            if(confirmDlg.isOK()) {
            	// Iterates over the displayed rows rather than scheduleList, so removing from the
            	// list does not shift the loop index.
            	for (int i = 0; i < listArea.getComponentCount(); i++) {
    	            ScheduleElement element = (ScheduleElement)listArea.getComponentAt(i);
    	            if (element.isSelected()) {            	
    	            	scheduleList.remove(element.getScheduleInfo());            	           	
    	            }
                }
                // The rebuilt rows are all unchecked, so the following checkDeleteButton disables
                // DELETE.
                this.updateScheduleList();
                this.checkDeleteButton();
                ScheduleManager.getInstance().writeSchedules();
            } else {
            	return;
            }
        } else if (obj instanceof CheckButton) {
            this.checkDeleteButton();
        }
    }
	
	/**
	 * Enables DELETE as soon as one checked row is found and disables it otherwise, including when
	 * the grid is empty.
	 */
	public void checkDeleteButton() {
		if (listArea.getComponentCount() > 0) {
			for (int i = 0; i < listArea.getComponentCount(); i++) {
	            ScheduleElement e = (ScheduleElement)listArea.getComponentAt(i);
	            if (e.isSelected()) {
					deleteButton.setEnabled(true);
					return;
				}
            }	
		}
		deleteButton.setEnabled(false);	
	}
}
