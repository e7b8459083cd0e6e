/*
 * Draws a fixed-size 82x79 button with its own background, arrow and centred label in place of the
 * default Button look. The constructor chooses the add or the delete arrow image pair once from
 * the direction value, and paint then picks the background and arrow from the enabled flag and the
 * Button state.
 */
package com.samsung.touch.ui.schedule.excludedday.component;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Button;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

public class AddDeleteButton extends Button {

    /**
     * Preferred size applied in the constructor; the background images are drawn at the component
     * origin without scaling.
     */
    static final Dimension BUTTON_SIZE = new Dimension(82, 79);
    //Button background
    static final Image BG_NORMAL = ResourceManager.scheduleRes.getImage("schedule_cent_btn_n.png");
	static final Image BG_PRESSED = ResourceManager.scheduleRes.getImage("schedule_cent_btn_p.png");
	static final Image BG_DISABLED = ResourceManager.scheduleRes.getImage("schedule_cent_btn_n_dis.png");
	
	Image arrowEnable = null;
	Image arrowDisable = null;

    /**
     * Kept after construction because paint uses it again to choose the arrow's x offset.
     */
    int direction;
    
    public AddDeleteButton(String option, int direction) {
        super(option);

        this.setPreferredSize(BUTTON_SIZE);
        this.direction = direction;
        
        // Direction 3 loads the add arrow images; any other value falls through to the delete
        // arrow images.
        if(direction == 3) {
        	arrowEnable = ResourceManager.scheduleRes.getImage("schedule_cent_add_arrow.png");
        	arrowDisable = ResourceManager.scheduleRes.getImage("schedule_cent_add_arrow_dis.png");
        } else {
        	arrowEnable = ResourceManager.scheduleRes.getImage("schedule_cent_del_arrow.png");
        	arrowDisable = ResourceManager.scheduleRes.getImage("schedule_cent_del_arrow_dis.png");
        }
    }

    public void paint(Graphics g) {
        Image bgImage = null;	
		Image iconimage = null;
		
		int state  = getState();
		int width = getWidth(); // height = 79
        
		// Enabled pressed uses the pressed background, enabled default or rollover the normal one,
		// and any other enabled state leaves both images null so nothing is drawn. Disabled
		// ignores the state entirely.
		if (isEnabled()) {
			switch (state) {
				case Button.STATE_PRESSED:
					iconimage = arrowEnable;
					bgImage = BG_PRESSED;
					break;
				case Button.STATE_DEFAULT:
				case Button.STATE_ROLLOVER:
					iconimage = arrowEnable;
					bgImage = BG_NORMAL;
					break;
				default:
					break;
			}
		} else {
			iconimage = arrowDisable;
			bgImage = BG_DISABLED;
		}

		if (bgImage != null) {
			g.drawImage(bgImage, this.getX(), this.getY());
		}
		
		//set Arrowbutton
		if(iconimage != null) {
			// The add arrow sits 28 px in and the delete arrow 25 px in, both 41 px down from the
			// top.
			if(direction == 3) {
				g.drawImage(iconimage, 28+this.getX(), 41+this.getY());
			} else {
				g.drawImage(iconimage, 25+this.getX(), 41+this.getY());
			}
		}
		
		//set text
		Font font = ResourceManager.SVD_15N;
	
		g.setFont(font);
		
        Style s = getStyle();
        g.setColor(s.getFgColor());

		String txt = this.getText();
		
		if ((txt != null) && (txt.length() > 0)) {
		    int textWidth = font.stringWidth(txt);
		    int transparency = s.getTextDecoration();

		    // Centres the label horizontally, e.g. width 82 and text width 40 give x = getX() +
		    // 21; the text is always 14 px below the top.
		    int x = this.getX() + ((width - textWidth) / 2);
		    g.drawString(txt, x, 14+this.getY(), transparency);
		}
    }
}
