/*
 * Maps operation mode codes to localized names: 0 to 4 give AUTO, COOL, DRY, FAN and HEAT, and 15
 * and 16 give STORAGE_COOL and STORAGE_HEAT. Codes 5 to 14 and any other value show NONEOPTION.
 * Because the inherited value starts at 0, a converter that never received setValue reads AUTO.
 */
package com.samsung.touch.ui.schedule.edit.createevent.button.convertor;

import com.samsung.touch.resourcemanager.ResourceManager;

public class ModeConverter extends Converter{

    public String toString(){
        String result = null;

        switch (value) {       
        case 0:
            result = (String) ResourceManager.locale.get("AUTO");
            break;   

        case 1:
            result = (String) ResourceManager.locale.get("COOL");
            break;

        case 2:
            result = (String) ResourceManager.locale.get("DRY");
            break;

        case 3:
            result = (String) ResourceManager.locale.get("FAN");
            break;

        case 4:
            result = (String) ResourceManager.locale.get("HEAT");
            break;
        case 15:
            result = (String) ResourceManager.locale.get("STORAGE_COOL");
            break;
        case 16:            
            result = (String) ResourceManager.locale.get("STORAGE_HEAT");
            break;    

        default:
            result = (String) ResourceManager.locale.get("NONEOPTION");
            break;
        }

        return result;
    }
}
