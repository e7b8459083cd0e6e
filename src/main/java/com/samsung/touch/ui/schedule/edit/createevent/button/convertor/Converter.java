/*
 * Holds the value and up to two temperatures that a button passes in; each subclass turns them
 * into label text in toString. The value is 0 until setValue is called.
 */
package com.samsung.touch.ui.schedule.edit.createevent.button.convertor;

public abstract class Converter {

    int value;
    double temperature1;
    double temperature2;

    public void setValue(int aValue) {
        value = aValue;
    }

    public void setSingleTemperature(double temp1) {
        temperature1 = temp1;
    }

    public void setDualTemperature(double temp1, double temp2) {
        temperature1 = temp1;
        temperature2 = temp2;
    }

    public abstract String toString();
}
