/*
 * Paints one selectable row of a time zone list by hand, with no child components. It draws a
 * highlight image while the row is pressed or selected, and a separator line under the row. The
 * zone name is centred in a left column 455 pixels wide, and the GMT offset text from the row's
 * TimeZoneInfo starts at x 555. The preferred size is 750 by 48.
 */
package com.samsung.touch.ui.setting.systemsettings.timedatesettings.component;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.RadioButton;
import com.sun.lwuit.geom.Dimension;

public class TimeZoneElement extends RadioButton {
    static final Dimension SIZE = new Dimension(750, 48);
    static final Image BUTTON_PRESSED   = ResourceManager.settingsRes.getImage("settings_stz_p.png");
    static final Image BUTTON_LINE = ResourceManager.settingsRes.getImage("settings_stz_line.png");
    
    /**
     * Text is centred vertically within this 46-pixel band, and the separator is drawn at its
     * bottom, two pixels short of the 48-pixel preferred height.
     */
    static final int HEIGHT = 46;
    
    TimeZoneInfo timeZoneInfo ;
    
    public TimeZoneElement(TimeZoneInfo timeZoneInfo) {
        setPreferredSize(SIZE);
        
        this.timeZoneInfo = timeZoneInfo;
    }
    
    public TimeZoneInfo getTimeZoneInfo() {
        return timeZoneInfo;
    }
    
    
        public void paint(Graphics g) {
            if (g == null)
                return;
            
            Image icon = null;
            Font font = ResourceManager.SVD_19N;
            
            g.setFont(font);
            g.setColor(0x565656); 
            
            int cmpWidth = getWidth();
            int cmpHeight = getHeight();
            int state = getState();
            int textDecoration = 0;

            int containerX = getX(), containerY = getY();
            
            // LWUIT state 1 is pressed and always shows the highlight; in the other states the
            // highlight shows only while this radio button is the selected one in its group.
            switch (state) {
                case 0:
                case 2:
                    if (isSelected()) {
                        icon = BUTTON_PRESSED; 
                    }
                break;
                case 1:
                    icon = BUTTON_PRESSED;
                break;
            }
            
            if (icon != null) {
                int x = (cmpWidth - icon.getWidth()) / 2;
                int y = (cmpHeight - icon.getHeight()) / 2;
                g.drawImage(icon, x + containerX, y + containerY);
            }

            g.drawImage(BUTTON_LINE, containerX, containerY + HEIGHT );
            String timeZoneName = timeZoneInfo.getTimeZoneName();    
            if (timeZoneName != null && timeZoneName.length() > 0) {
                int fontWidth = font.stringWidth(timeZoneName);
                // Centres the name within the first 455 pixels; for example, a name 155 pixels
                // wide starts at x 150.
                int x = (455 - fontWidth) / 2;
                int y = (HEIGHT - font.getSize()) / 2;
                
                g.drawString(timeZoneName, x + containerX, y + containerY, textDecoration);
            }
      

            String gmtTime = timeZoneInfo.getGMTTime();    
            if (gmtTime != null && gmtTime.length() > 0) {
                int x = 100; 
                int y = (HEIGHT - font.getSize()) / 2;
                g.drawString(gmtTime, x + containerX + 455, y + containerY, textDecoration);
            }
        }
}
