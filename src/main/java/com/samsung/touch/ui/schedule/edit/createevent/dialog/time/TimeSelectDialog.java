/*
 * Dialog that edits an event's time with AM/PM, hour and minute pickers placed in three columns.
 * load reads the raw time, held as the event button's option, into those pickers through Time.
 * save builds a Time from the pickers and writes both its raw value and its text back to the
 * button. The pickers only show the event's time after load, since the constructor leaves them at
 * their defaults.
 */
package com.samsung.touch.ui.schedule.edit.createevent.dialog.time;

import com.samsung.solplatform.service.schedule.comparator.Time;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.schedule.edit.createevent.button.EventItemButton;
import com.samsung.touch.ui.schedule.edit.createevent.dialog.BasicOptionDialog;
import com.sun.lwuit.Container;
import com.sun.lwuit.Label;
import com.sun.lwuit.geom.Dimension;

public class TimeSelectDialog extends BasicOptionDialog {
	/**
	 * Column x positions in the order AM/PM, hour, minute, passed through Time.convertTimePosition
	 * before use; the labels share these columns and sit 26 pixels above the pickers.
	 */
	final int[] POSITION_X = {208,328,448};
	final int[] POSITION_Y = {96,96,96};
	final int[] LABEL_POSITION_Y = {70,70,70};
	Dimension TEXT_SIZE = new Dimension(115,20);
	AmPmSelect amPmSelect;
	TimeSelect hourSelect;
	TimeSelect minSelect;
	
	EventItemButton eventItemButton;
	
	public TimeSelectDialog(EventItemButton eventItemButton){
			super((String)ResourceManager.locale.get("TIME"));
			this.eventItemButton = eventItemButton;
			contentSetting();
	}
	
	private void contentSetting(){
		Label[] labels = new Label[3];
		Container[] containers = new Container[3];
		Label blankLabel = new Label();
		Label labelTime = new Label((String)ResourceManager.locale.get("HOUR"));
		Label labelMin = new Label((String)ResourceManager.locale.get("MIN"));
		
		labelTime.setPreferredSize(TEXT_SIZE);
		labelMin.setPreferredSize(TEXT_SIZE);
		
		amPmSelect = new AmPmSelect();
		hourSelect = new TimeSelect(TimeSelect.TIMEMODE);
		minSelect = new TimeSelect(TimeSelect.MINMODE);
		
		labelTime.getStyle().setFont(ResourceManager.SVD_20N);
		labelTime.getDisabledStyle().setFgColor(0x565656);
		labelMin.getStyle().setFont(ResourceManager.SVD_20N);
		labelMin.getDisabledStyle().setFgColor(0x565656);
	
		// The blank label fills the AM/PM column so that the label indexes line up with the
		// containers.
		labels[0] = blankLabel;
		labels[1] = labelTime;
		labels[2] = labelMin;
		
		containers[0] = amPmSelect;
		containers[1] = hourSelect;
		containers[2] = minSelect;
		
		int[] positionX = Time.convertTimePosition(POSITION_X);
		int[] positionY = POSITION_Y;
		int[] labelPositionY = LABEL_POSITION_Y;
		
		for(int i = 0 ; i < 3 ; i++){
			Styler.setPosition(labels[i], positionX[i], labelPositionY[i]);
			Styler.setPosition(containers[i], positionX[i], positionY[i]);
		}
		
		this.addComponent(labelTime);
		this.addComponent(labelMin);
		this.addComponent(amPmSelect);
		this.addComponent(hourSelect);
		this.addComponent(minSelect);
	}

	public void load() {
		int rawTime = this.eventItemButton.getOption();
		// A negative option means no time has been stored yet, so the current time is shown
		// instead.
		if(rawTime < 0){
			rawTime = Time.getCurrentTime();
		}
		Time time = new Time(rawTime);
		amPmSelect.setValue(time.getAmPm());
		hourSelect.setValue(time.getHour());
		minSelect.setValue(time.getMin());
	}

	public void save() {
		Time time = new Time(amPmSelect.getValue(),hourSelect.getValue(),minSelect.getValue());
		this.eventItemButton.setOption(time.getRawTime());
		this.eventItemButton.setText(time.toString());
		
	}

	
	
}
