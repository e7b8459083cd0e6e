/*
 * Labels 0 as ON and every other value as OFF, including -1, so this converter never shows the
 * NONEOPTION text.
 */
package com.samsung.touch.ui.schedule.edit.createevent.button.convertor;

import com.samsung.touch.resourcemanager.ResourceManager;

public class OnOffConverter extends Converter {  
    
    public String toString(){

        String result = null;
        
        switch( value ){
        
        case 0:
            result = (String) ResourceManager.locale.get("ON");
            break;
            
        case 1:
            result = (String) ResourceManager.locale.get("OFF");
            break;        
            
        default :
            result = (String) ResourceManager.locale.get("OFF");
            break;
        }
        
        return result;
    }
}
