/*
 * Paints one row of the error history table for one ErrorData. It draws a highlight when the row
 * is pressed or selected, a separator at the bottom, and four centred columns: device address,
 * error code, occurrence date and localized resolution status. Clicking the row looks up a
 * description for its error code and passes it to the enclosing TroubleHistory form, so the row
 * must sit inside that form.
 */
package com.samsung.touch.ui.setting.systemsettings.torublehistory;

import com.samsung.solplatform.datamanager.errordataset.ErrorData;
import com.samsung.solplatform.datamanager.errordataset.ErrorKey;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.service.TouchServiceManager;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.RadioButton;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;

public class TroubleHistoryElement extends RadioButton implements ActionListener {
    static final Dimension SIZE = new Dimension(768, 52);
    static final Image BUTTON_PRESSED   = ResourceManager.settingsRes.getImage("settings_th_table_p.png");
    static final Image BUTTON_LINE = ResourceManager.settingsRes.getImage("settings_th_table_line.png");
    
    /**
     * Column widths and start offsets match the table header, each start being the sum of the
     * widths before it: 215, then 215 plus 129 is 344, then 344 plus 204 is 548.
     */
    static final int FIRST_WIDTH = 215;
    static final int SECOND_WIDTH = 129;
    static final int THIRD_WIDTH = 204;
    static final int FORTH_WIDTH = 222;

    /**
     * Text is centred vertically in these 50 pixels, and the separator line is drawn at y 50,
     * inside the 52-pixel preferred height.
     */
    static final int HEIGHT = 50;

    static final int SECOND_START_X = 215;
    static final int THIRD_START_X = 344;
    static final int FORTH_START_X = 548;

    ErrorData errorData;

    public TroubleHistoryElement(ErrorData errorData) {
        setPreferredSize(SIZE);
        this.errorData = errorData;
        
        addActionListener(this);
    }
    
    public ErrorData getErrorData() {
        return errorData;
    }
    

    public void paint(Graphics g) {
        if (g == null) {
            return;
        }
        Image icon = null;
        Font font = ResourceManager.SVD_20N;
        
        g.setFont(font);
        g.setColor(0x565656);
        
        int state = getState();
        int textDecoration = 16;

        int componentX = getX();
        int componentY = getY();

        // State 1 is pressed and always highlights; the other states highlight only while this row
        // is the selected one in its group.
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
            g.drawImage(icon, componentX, componentY);
        }
        
        g.drawImage(BUTTON_LINE, componentX, componentY + HEIGHT); 
        ErrorKey ek = errorData.getKey();
        String name = ek.deviceAddr.toDisplayString();

        if (name != null && name.length() > 0) {
            int fontWidth = font.stringWidth(name);
            int x = (FIRST_WIDTH - fontWidth) / 2;
            int y = (HEIGHT - font.getSize()) / 2;
            
            g.drawString(name, x + componentX, y + componentY, textDecoration);
        }

        String code = String.valueOf(ek.errorCode);

        if (code != null && code.length() > 0) {
            int fontWidth = font.stringWidth(code);
            // Centres the code within its column; for example, a code 40 pixels wide gives x 44
            // and is drawn 259 pixels from the row's left edge.
            int x = (SECOND_WIDTH - fontWidth) / 2;
            int y = (HEIGHT - font.getSize()) / 2;
            
            g.drawString(code, x + componentX + SECOND_START_X, y + componentY, textDecoration);
        }

        String date = errorData.getOccuredDate();

        if (date != null && date.length() > 0) {
            int fontWidth = font.stringWidth(date);
            int x = (THIRD_WIDTH - fontWidth) / 2;
            int y = (HEIGHT - font.getSize()) / 2;
            
            g.drawString(date, x + componentX + THIRD_START_X, y + componentY, textDecoration);
        }

        /* Resolution status */
        String status;

        // The status text comes from the locale table, so its width is measured on every paint.
        if (errorData.isResolved()) {
            status = (String)ResourceManager.locale.get("RESOLVED");
        } else {
            status = (String)ResourceManager.locale.get("NOT_RESOLVED");
        }

        if (status != null && status.length() > 0) {
            int fontWidth = font.stringWidth(status);
            int x = (FORTH_WIDTH - fontWidth) / 2;
            int y = (HEIGHT - font.getSize()) / 2;
            
            g.drawString(status, x + componentX + FORTH_START_X, y + componentY, textDecoration);
        }
    }

    public void actionPerformed(ActionEvent evt) {
        // The cast requires the row to be shown inside a TroubleHistory form.
        TroubleHistory errorHistory = (TroubleHistory)getComponentForm();
        // The description is looked up on every click rather than cached; a null result shows the
        // form's no-information text.
        String description = TouchServiceManager.getInstance().getErrorDescription(errorData.getErrorCode());

        errorHistory.updateErrorDescription(description);
    }
}
