/*
 * Formats two temperatures as one label, "first / second", using the inherited toTempString for
 * each side.
 */
package com.samsung.touch.ui.schedule.edit.createevent.button.convertor;

import com.samsung.touch.resourcemanager.ResourceManager;

public class DualTemperatureConverter extends SingleTemperatureConverter {

    public String toString() {

        // Only when both temperatures are unset does the whole label become NONEOPTION. If one
        // side is unset it shows a dash; for example, unset and 45.0 gives "- / " followed by the
        // formatted 45.0.
        if (temperature1 == -1000.0
                && temperature2 == -1000.0) {
            return (String)ResourceManager.locale.get("NONEOPTION");
        }
        else {

            StringBuffer buffer = new StringBuffer();

            if (temperature1 == -1000.0) {
                buffer.append("-");
            }
            else {
                buffer.append(toTempString(temperature1));
            }

            buffer.append(" / ");

            if (temperature2 == -1000.0) {
                buffer.append('-');
            }
            else {
                buffer.append(toTempString(temperature2));
            }

            return buffer.toString();
        }
    }
}
