/*
 * Formats a single temperature in the configured scale, and its toTempString is also used by the
 * dual converter.
 */
package com.samsung.touch.ui.schedule.edit.createevent.button.convertor;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Temperature;
import com.samsung.touch.resourcemanager.ResourceManager;

public class SingleTemperatureConverter extends Converter {

    public String toString() {
        return toTempString(temperature1);
    }

    public String toTempString(double aTemp) {

        // -1000.0 marks an unset temperature
        if (aTemp == -1000.0) {
            return (String)ResourceManager.locale.get("NONEOPTION");
        }
        else {
            // scale 0 is Celsius
            if (SystemConfig.temperatureScale == 0) {

                // SystemConfig.temperatureScale and SystemConfig.tempInterval are read on each
                // call. The button text is computed only when a temperature is set, so the shown
                // label follows a scale change only after the next set.
                return Temperature.toCelsiusString(aTemp,
                        SystemConfig.tempInterval);
            }
            else {
                // The value is passed to toFahrenheit, so stored temperatures are in Celsius.
                double fahTemp = Temperature.toFahrenheit(aTemp);

                return Temperature.toFahenheitString(fahTemp);
            }
        }

    }

}
