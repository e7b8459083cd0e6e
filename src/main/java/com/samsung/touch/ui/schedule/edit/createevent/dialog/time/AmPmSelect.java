/*
 * Two-value up/down selector that shows 1 as AM and 0 as PM. It starts at -1 with blank middle
 * text, and in 24-hour format it is disabled and every value formats as empty text.
 */
package com.samsung.touch.ui.schedule.edit.createevent.dialog.time;

import com.samsung.solplatform.global.config.SystemConfig;

public class AmPmSelect extends BasicUpDownButton {
	public AmPmSelect(){
		this.minValue = 0;
		this.maxValue = 1;
		this.value = -1;
		this.setButtonText();
		if (SystemConfig.use24HourFormat)
			this.setEnabled(false);
	}
	String valueFormat(int value){
		if (SystemConfig.use24HourFormat) {
			return "";
		}
		switch(value){
		case 0 : return "PM";
		case 1 : return "AM";
		}
		return "";
	}
}
