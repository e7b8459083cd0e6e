/*
 * Turns option codes 11 to 14 into localized DHW mode names for a button label. Any other code,
 * including -1 for no option, returns the NONEOPTION text. Each call reads the current locale
 * table.
 */
package com.samsung.touch.ui.schedule.edit.createevent.button.convertor;

import com.samsung.touch.resourcemanager.ResourceManager;

public class DHWModeConverter extends Converter {
    
    public String toString() {
        
        String result = null;

        switch (value) {
        case 11:        
            result = (String)ResourceManager.locale.get("MODE_ECO");            
            break;
        case 12:
            result = (String)ResourceManager.locale.get("MODE_STD");            
            break;
        case 13:
            result = (String)ResourceManager.locale.get("MODE_POWER");
            break;
        case 14:
            result = (String)ResourceManager.locale.get("MODE_FORCE");
            break;
        default:
            result = (String)ResourceManager.locale.get("NONEOPTION");
            break;
        }
        
        return result;
    }
}
