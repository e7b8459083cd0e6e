/*
 * Lets the user edit a working copy of the schedule manager's excluded days. Dates picked on a
 * TouchCalendar are added with the add button, rows selected in the right-hand list are removed
 * with the delete button, and save writes the copy back to the ScheduleManager before returning to
 * the previous form. The form listens to its own buttons, the weekend buttons and each of the
 * calendar's date buttons. updateExdayList rebuilds the list and the calendar marks on show and
 * after each add or delete.
 */
package com.samsung.touch.ui.schedule.excludedday;

import com.samsung.solplatform.service.schedule.ScheduleManager;
import com.samsung.solplatform.service.schedule.comparator.Time;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultButton;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.lib.factory.ComponentFactory;
import com.samsung.touch.ui.schedule.component.MessageDialog;
import com.samsung.touch.ui.schedule.excludedday.calendar.DateButton;
import com.samsung.touch.ui.schedule.excludedday.calendar.TouchCalendar;
import com.samsung.touch.ui.schedule.excludedday.component.AddDeleteButton;
import com.samsung.touch.ui.schedule.excludedday.component.ExcludedDayElement;
import com.sun.lwuit.Button;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

import java.util.ArrayList;
import java.util.Collections;

public class ExcludedDayForm 
                    extends DefaultForm 
                    implements ActionListener {
    private static final Dimension LIST_SIZE = new Dimension(281, 334);
    private static final Dimension CONTENTS_SIZE = new Dimension(800, 358);
    /**
     * Adding is refused with a warning dialog when stored plus newly selected dates would pass
     * this limit; for example, 360 stored and 6 selected gives 366, so nothing is added.
     */
    private static final int MAX_EXCLUDEDDAYS = 365;

    ScheduleManager scheduleManager = ScheduleManager.getInstance();
    /**
     * The manager's list is cloned so that edits stay local until save passes the copy back
     * through setExcludedDays.
     */
    ArrayList excludedDays = (ArrayList)scheduleManager.getExcludedDays().clone();

    Container contentsArea = new Container(new CoordinateLayout(800, 358));
    TouchCalendar calendar = new TouchCalendar();
    Container excludedDayListContainer;
    Button saveButton;
    Button saturDayButton = new DefaultButton((String)ResourceManager.locale.get("SAT2"));
    Button sunDayButton = new DefaultButton((String)ResourceManager.locale.get("SUN2"));
    Button addButton = new AddDeleteButton((String)ResourceManager.locale.get("ADD"), 3);
    Button deleteButton = new AddDeleteButton((String)ResourceManager.locale.get("DELETE"), 1);
  
    /**
     * Constrcutor
     * @param prevForm
     */
    public ExcludedDayForm(Form prevForm) {
        super(prevForm, true, true, true, true);
        setTitle((String)ResourceManager.locale.get("SCHEDULE.EXCLUDEDDAY"));
        contentsAreaSetting();
        buttonAreaSetting();
    }

    private void buttonAreaSetting() {
        Container buttonArea = ComponentFactory.makeBottomAreaContainer();
        
        saveButton = ComponentFactory.makeBottomButtonSmall("SAVE");
        saveButton.setX(668);
        saveButton.setY(1);
        saveButton.addActionListener(this);

        Label buttonLine = new Label(ResourceManager.commonRes.getImage("common_bl_line.png"));
        buttonLine.setX(666);
        buttonLine.setY(1);

        buttonArea.addComponent(buttonLine);
        buttonArea.addComponent(saveButton);
        
        addComponent(buttonArea);
    }

    private void contentsAreaSetting() {
    	contentsArea.setPreferredSize(CONTENTS_SIZE);
        contentsArea.setScrollable(false);
        setCalendarArea();
        setExDayListArea();
        addComponent(contentsArea);
    }

    /**
     * 일정에서 제외 기능 중 달력 부분
     */
    public void setCalendarArea() {
        calendar.setX(15);
        calendar.setY(10);
        contentsArea.addComponent(calendar);
        
        Styler.setIconImage(sunDayButton, ResourceManager.scheduleRes.getImage("schedule_cal_we_btn_n.png"), ResourceManager.scheduleRes.getImage("schedule_cal_we_btn_p.png"), ResourceManager.scheduleRes.getImage("schedule_cal_we_btn_n_dis.png"));
        sunDayButton.addActionListener(this);
        contentsArea.addComponent(sunDayButton);

        Styler.setIconImage(saturDayButton, ResourceManager.scheduleRes.getImage("schedule_cal_we_btn_n.png"), ResourceManager.scheduleRes.getImage("schedule_cal_we_btn_p.png"), ResourceManager.scheduleRes.getImage("schedule_cal_we_btn_n_dis.png"));
        saturDayButton.addActionListener(this);
        contentsArea.addComponent(saturDayButton);

        // 언어별 위치 세팅
        if (Time.getDateTemplet() == 0) {
            sunDayButton.setX(15);
            saturDayButton.setX(309);
        } else {
            sunDayButton.setX(309);
            saturDayButton.setX(15);
        }
        sunDayButton.setY(300);
        saturDayButton.setY(300);

        addButton.setX(409);
        addButton.setY(72);
        // Add and delete start disabled and are enabled only once a calendar date or a list row is
        // selected.
        addButton.setEnabled(false);
        addButton.addActionListener(this);
        contentsArea.addComponent(addButton);

        deleteButton.setX(409);
        deleteButton.setY(183);
        deleteButton.setEnabled(false);
        deleteButton.addActionListener(this);
        contentsArea.addComponent(deleteButton);

        addButton.addActionListener(this);
        saturDayButton.getUnselectedStyle().setFont(ResourceManager.SVD_23N);
        sunDayButton.getUnselectedStyle().setFont(ResourceManager.SVD_23N);

        // The calendar forwards this listener to each of its 42 date buttons, so date taps arrive
        // here with a DateButton as their source, while each button also flips its own selected
        // flag.
        calendar.addActionListener(this);
    }

    public ArrayList getExcludedDays() {
        return excludedDays;
    }

    /**
     * 일정에서 제외 기능에서 선택한 날짜를 리스트로 저장해놓는 부분 
     */
    public void setExDayListArea() {
        excludedDayListContainer = new Container();
        excludedDayListContainer.setPreferredSize(new Dimension(281, 334));
        Styler.setBackgroundImage(excludedDayListContainer, ResourceManager.scheduleRes.getImage("schedule_ed_table_bg.png"));
        excludedDayListContainer.setPreferredSize(LIST_SIZE);
        excludedDayListContainer.setX(504);
        excludedDayListContainer.setY(10);
        excludedDayListContainer.setScrollableY(true);
        contentsArea.addComponent(excludedDayListContainer);
    }

    /**
     * 일정에서 제외 기능 중 가장 오른쪽에 있는 선택했던 날짜리스트를 업데이트 시키는 메소드
     */
    private void updateExdayList() {
        // The list is rebuilt from scratch in list order, and markExDay then shows each listed
        // date of the current month as selected and disabled and re-enables the other days.
        excludedDayListContainer.removeAll();
        for (int i = 0; i < excludedDays.size(); i++) {
            ExcludedDayElement exDayElement = new ExcludedDayElement(excludedDays.get(i));
            excludedDayListContainer.addComponent(exDayElement);
        }
        calendar.markExDay(excludedDays);
        repaint();
    }

    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource(); 
        if (source == saveButton) {
            // Only here is the working copy handed back to the manager and persisted; leaving the
            // form any other way leaves the manager's list unchanged.
            scheduleManager.setExcludedDays(excludedDays);
            scheduleManager.updateExcludedDays();
            prevForm.showBack();
        } else if (source == saturDayButton) {
        	// The weekend buttons toggle a whole column: if every enabled date in it is already
        	// selected, they clear it, and otherwise they select it all.
        	calendar.selectEverySaturday();
        	checkAddButton();
        } else if (source == sunDayButton) {
        	calendar.selectEverySunday();
        	checkAddButton();
        } else if (source == addButton) {
        	// getSelectedDates returns yyyy-MM-dd strings for the shown month's enabled, selected
        	// dates and clears their selection as it collects them.
        	ArrayList addDateList = calendar.getSelectedDates();
        	if(excludedDays.size() + addDateList.size() > MAX_EXCLUDEDDAYS){
        		MessageDialog warningDlg = new MessageDialog((String)ResourceManager.locale.get("SCHEDULE.MESSAGE.EXCLUDEDDAY_MSG1"), true);
        		warningDlg.show();
        	}else{
        		excludedDays.addAll(addDateList);
        		// The zero-padded yyyy-MM-dd strings sort lexically in date order, for example
        		// 2014-02-01 before 2014-10-01, so the list stays chronological.
        		Collections.sort(excludedDays);
	            updateExdayList();
	            addButton.setEnabled(false);
	            deleteButton.setEnabled(false);
        	}
        } else if (source == deleteButton) {
            // Each selected row's date is removed from the working list by value, and the rows are
            // then rebuilt from what remains.
            for (int i = 0; i <excludedDayListContainer.getComponentCount(); i++) {
            	ExcludedDayElement element = (ExcludedDayElement) excludedDayListContainer.getComponentAt(i);
                if (element.isSelected()) {
                	excludedDays.remove(element.getExDay());
                }
           }
            updateExdayList();
            addButton.setEnabled(false);
            deleteButton.setEnabled(false);
        }  
        // This check is separate from the chain above, so every date tap re-evaluates the add
        // button; isSelectedDate ignores disabled dates, so tapping an already excluded day never
        // enables add.
        if (source instanceof DateButton) {
            checkAddButton();
        }
    }
    /**
     * 선택한 날짜가 있는지 판단하여 add button을 활성화,비활성화 시킨다.
     */
    public void checkAddButton() {
        addButton.setEnabled(calendar.isSelectedDate());
    }
    /**
     * add button의 활성화 상태를 설정한다. (calendar 날짜 업데이트 시 호출)
     * @param enable
     */
    public void setAddButtonEnable(boolean enable) {
    	// The calendar calls this with false after moving to another month, because updateDates
    	// clears every date selection.
    	addButton.setEnabled(enable);
    }
    
    /**
     * 오른쪽에 있는 선택한 날짜리스트의 현재 선택되어있는 component가 있으면 delete button활성화
     * 삭제 시 필요한 메소드
     */
    public void checkDeleteButton() {
        // Delete is enabled as soon as one selected row is found; an empty list or no selected row
        // disables it.
        if(excludedDayListContainer.getComponentCount() > 0){
        	for(int i = 0; i < excludedDayListContainer.getComponentCount(); i++){
        		ExcludedDayElement element = (ExcludedDayElement)excludedDayListContainer.getComponentAt(i);
        		if(element.isSelected())
        		{
        			deleteButton.setEnabled(true);
        			return;
        		}		
        	}
        }
        deleteButton.setEnabled(false);
    }
    
    public void show(){
    	// Rebuilding after the form is shown makes the list and the calendar marks match the
    	// working copy each time the form appears.
    	super.show();
        updateExdayList();    
    }
}
