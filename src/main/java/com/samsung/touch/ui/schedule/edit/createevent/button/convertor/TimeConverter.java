/*
 * The label text is the string form of a Time built from the integer value.
 */
package com.samsung.touch.ui.schedule.edit.createevent.button.convertor;

import com.samsung.solplatform.service.schedule.comparator.Time;

public class TimeConverter extends Converter{

    public String toString() {
        return new Time(value).toString();
    }

}
