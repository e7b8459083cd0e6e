package com.samsung.touch.ui.schedule.edit.createevent.button;

import com.samsung.touch.ui.schedule.edit.createevent.button.convertor.Converter;

/**
 * Button whose label comes from one or two temperatures rather than from the option.
 */
public class TemperatureButton extends EventItemButton {

    // -1000.0 marks an unset temperature
    private double temperature = -1000.0;
    private double waterOutTemperature = -1000.0;

    /**
     * Constructor
     */
    public TemperatureButton() {

    }

    /**
     * Constructor
     * 
     * @param aTempValue initial temperature
     * @param aConverter control button text
     * 
     */
    public TemperatureButton(double aTempValue, Converter aConverter) {
        // The implicit super() has already set the NONEOPTION label; the converter must be set
        // before setTemperature, which replaces it.
        converter = aConverter;
        setTemperature(aTempValue);
    }

    /**
     * Constructor
     * 
     * @param aTempValue initial indoor temperature
     * @param aWaterTempValue initial water out temperature
     * @param aConverter control button text
     * 
     */
    public TemperatureButton(double aTempValue, double aWaterTempValue,
            Converter aConverter) {
        converter = aConverter;
        setTemperature(aTempValue, aWaterTempValue);
    }

    /**
     * super.init() puts back the NONEOPTION label; the converter keeps its last temperatures.
     */
    public void init() {
        super.init();
        temperature = -1000.0;
        waterOutTemperature = -1000.0;
    }

    /**
     * @param temp temperature
     */
    public void setTemperature(double temp) {
        temperature = temp;

        // Single mode leaves the converter's second temperature as it was.
        converter.setSingleTemperature(temp);

        this.setText(converter.toString());
    }

    /**
     * @param aTemp indoor temperature
     * @param aWaterTemp water out temperature
     */
    public void setTemperature(double aTemp, double aWaterTemp) {
        temperature = aTemp;
        waterOutTemperature = aWaterTemp;

        converter.setDualTemperature(aTemp, aWaterTemp);

        this.setText(converter.toString());
    }

    public double getTemperature() {
        return temperature;
    }

    public double getWaterOutTemperature() {
        return waterOutTemperature;
    }

}
