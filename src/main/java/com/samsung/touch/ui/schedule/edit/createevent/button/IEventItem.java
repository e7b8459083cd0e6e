/*
 * Contract for event buttons: set and read an integer option, and reset it.
 */
package com.samsung.touch.ui.schedule.edit.createevent.button;

public interface IEventItem {

    /**
     * update option
     */
    public abstract void setOption(int anOption);

    /**
     * get option
     */
    public abstract int getOption();

    public abstract void init();

}
