/*
 * Maps remote control codes to localized labels: 0 is ENABLERC, 1 CONDRC and 2 DISABLERC. Any
 * other value, including -1, returns NONEOPTION.
 */
package com.samsung.touch.ui.schedule.edit.createevent.button.convertor;

import com.samsung.touch.resourcemanager.ResourceManager;

public class RemoteControlConverter extends Converter {
    
    public String toString() {                
        String result = null;

        switch (value) {
        case 0:
            result = (String) ResourceManager.locale.get("ENABLERC");
            break;
        case 1:
            result = (String) ResourceManager.locale.get("CONDRC");            
            break;
        case 2:                
            result = (String) ResourceManager.locale.get("DISABLERC");
            break;
        default:
            result = (String) ResourceManager.locale.get("NONEOPTION");
            break;
        }        
        
        return result;
    }
}
