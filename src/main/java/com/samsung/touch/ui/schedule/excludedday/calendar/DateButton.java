package com.samsung.touch.ui.schedule.excludedday.calendar;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.draw.Draw;
import com.sun.lwuit.Button;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;

/**
 * 
 * Calendar 내 요일,주말,날짜를 표현하는 버튼
 */
public class DateButton extends Button implements ActionListener {
    /**
     * Toggled by this button's own listener on every tap. TouchCalendar also sets it directly.
     */
    private boolean selected = false;
    //버튼 크기
	static final Dimension BUTTON_SIZE = new Dimension(49, 29);
    //활성화된 날짜의 선택 image
	private static Image selectImage = ResourceManager.scheduleRes.getImage("schedule_exday_select.png");
    //비활성화된 선택 날짜 image
    private static Image selectedImage = ResourceManager.scheduleRes.getImage("schedule_exday_selected.png");
    //선택되지 않은 날짜 버튼 image
    private static Image unSelectImage = ResourceManager.scheduleRes.getImage("schedule_exday_unselect.png");
    private static int textDecoration = 16;

    /**
     * Constructor
     */
    public DateButton() {
    	setPreferredSize(BUTTON_SIZE);
        addActionListener(this);
    }

    public void paint(Graphics g) {
        //draw select
        Image icon = null;
        // A disabled selected cell is a stored excluded day and uses the "selected" image. An
        // unselected cell uses the same image whether enabled or not.
        if (isEnabled()) {
        	icon = selected ? selectImage : unSelectImage;
        } else {
        	icon = selected ? selectedImage : unSelectImage;
        }
        Draw.drawImage(g, this, icon);

        //draw string
        int fontColor;
        // Only disabled unselected cells (blank or out-of-range dates) are grey. Excluded days
        // keep the dark colour.
        if (!isEnabled() && !isSelected()) {
            //선택 되지 않은 비활성화 된 날짜
            fontColor = 0x9C9C9C;
        } else {
            fontColor = 0x565656;
        }
        Draw.drawString(g, this, ResourceManager.SVD_18N, fontColor, textDecoration);
    }

    public void actionPerformed(ActionEvent evt) {
        selected = !selected;
    }

    /**
     * if return true - selected, if return
     * false - unselected
     * 
     * @return
     */
    public boolean isSelected() {
        return selected;
    }

   public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
