/*
 * Two-digit up/down picker: TIMEMODE covers 0 to 23 or 1 to 12 depending on the 24-hour setting,
 * and any other mode covers minutes 0 to 59.
 */
package com.samsung.touch.ui.schedule.edit.createevent.dialog.time;

import com.samsung.solplatform.global.config.SystemConfig;

public class TimeSelect extends BasicUpDownButton {

	public static final int TIMEMODE = 1;
	public static final int MINMODE = 2;


	public TimeSelect(int mode){
		super();
		switch(mode){
		case TIMEMODE:
			if (SystemConfig.use24HourFormat) {
				minValue = 0;
				maxValue = 23;
				value = 0;
			} else {
				minValue = 1;
				maxValue = 12;
				value = 1;
			}
			break;
		default :
			minValue = 0;
			maxValue = 59;
			value = 0;
		}
		this.setButtonText();
	}
	
	String valueFormat(int value) {
		// Zero-pads single digits, so 7 shows as "07".
		return (value < 10 ? "0" + value : value + "");
	}
}
