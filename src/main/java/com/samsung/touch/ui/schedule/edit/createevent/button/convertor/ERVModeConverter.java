/*
 * Maps ERV option codes to localized names: 5 is AUTO, 6 HEATEX, 8 SLEEP and 9 BYPASS. Any other
 * code, such as 7 or -1, falls to the default and returns the NONEOPTION text.
 */
package com.samsung.touch.ui.schedule.edit.createevent.button.convertor;

import com.samsung.touch.resourcemanager.ResourceManager;

public class ERVModeConverter extends Converter {
    
    public String toString() {                         
        String result = null;

        switch (value) {
        case 5:
            result = (String) ResourceManager.locale.get("AUTO");
            break;
        case 6:
            result = (String) ResourceManager.locale.get("HEATEX");            
            break;
        case 8:                
            result = (String) ResourceManager.locale.get("SLEEP");
            break;
        case 9:                                
            result = (String) ResourceManager.locale.get("BYPASS");
        break;        
        default:
                result = (String) ResourceManager.locale.get("NONEOPTION");
            break;
        }
                    
        return result;
    }
}
