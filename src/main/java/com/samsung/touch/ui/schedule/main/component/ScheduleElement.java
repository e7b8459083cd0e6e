/*
 * One 391x68 row of the main schedule grid: a full-size background button that opens the editor, a
 * check box, a play/pause button, the schedule name and seven weekday labels. The weekday labels
 * are spread across a 250 px band and coloured by the schedule's repeat flags. The play/pause
 * button flips the schedule's run flag and asks ScheduleManager to update. A running schedule's
 * check box is cleared and disabled, and the owning ScheduleMainForm is told when that clears a
 * check mark. addActionListener is overridden so outside listeners only hear check box clicks.
 */
package com.samsung.touch.ui.schedule.main.component;

import com.samsung.solplatform.service.schedule.ScheduleManager;
import com.samsung.solplatform.service.schedule.comparator.Time;
import com.samsung.solplatform.service.schedule.data.ScheduleInfo;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultLabel;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.schedule.edit.EditScheduleForm;
import com.samsung.touch.ui.schedule.main.ScheduleMainForm;
import com.sun.lwuit.Button;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Font;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

public class ScheduleElement extends Container implements ActionListener {

    static Dimension SCHEDULE_ELEMENT_SIZE = new Dimension(391, 68);

    /**
     * All positions are offsets inside the CoordinateLayout of SCHEDULE_ELEMENT_SIZE.
     */
    static int NAME_X = 63;

    static int NAME_Y = 13;

    static int REPEAT_X = 63;

    static int REPEAT_Y = 41;

    static int NAME_WIDTH = 250;

    static int OPERATION_BUTTON_X = 332;

    static int CHECK_BUTTON_X = 13;
    
    static int CHECK_BUTTON_Y = 18;

    static Dimension NAME_SIZE = new Dimension(NAME_WIDTH, 23);

    static Image BUTTON_NORMAL = ResourceManager.scheduleRes.getImage("schedule_list_n.png");

    static Image BUTTON_PRESSED = ResourceManager.scheduleRes.getImage("schedule_list_p.png");

    private ScheduleInfo scheduleInfo;

    private Label scheduleName;

    /**
     * Indexed 0 for Sunday through 6 for Saturday, which is the order setTextColor matches against
     * the repeat flags.
     */
    private Label labelRepeat[] = new Label[7];

    private CheckButton checkButton = new CheckButton();

    private OperationButton operationButton = new OperationButton();

    /**
     * Covers the whole row and is added first, so the later components are laid over it; clicking
     * it opens the editor.
     */
    private Button btnMain = new Button();

    /**
     * buttonSetting runs checkCheckButton before the row is attached, while the check box is still
     * unchecked, so the form lookup inside it is skipped at that point.
     */
    public ScheduleElement(ScheduleInfo s) {
        super(new CoordinateLayout(SCHEDULE_ELEMENT_SIZE));
        this.setPreferredSize(SCHEDULE_ELEMENT_SIZE);
        
        this.scheduleInfo = s;
        
        buttonSetting();
        textSetting();
    }

    private void buttonSetting() {
        btnMain.setPreferredSize(SCHEDULE_ELEMENT_SIZE);
        Styler.setIconImage(btnMain, BUTTON_NORMAL, BUTTON_PRESSED);
        btnMain.addActionListener(this);

        checkButton.setX(CHECK_BUTTON_X);
        checkButton.setY(CHECK_BUTTON_Y);
        checkButton.addActionListener(this);

        // Initial picture comes from the schedule; afterwards both this button and scheduleInfo
        // are flipped on each click.
        operationButton.setRun(scheduleInfo.isRun());
        operationButton.setX(OPERATION_BUTTON_X);
        operationButton.setY(0);
        operationButton.addActionListener(this);

        this.checkCheckButton();
        
        this.addComponent(btnMain);
        this.addComponent(checkButton);
        this.addComponent(operationButton);
    }

    private void textSetting() {
        scheduleName = new DefaultLabel(scheduleInfo.getName());
        this.addComponent(scheduleName);
        scheduleName.setX(NAME_X);
        scheduleName.setY(NAME_Y);
        scheduleName.getStyle().setAlignment(Component.LEFT);
        scheduleName.setPreferredSize(NAME_SIZE);
        scheduleName.getUnselectedStyle().setFont(ResourceManager.SVD_23N);
		// Names wider than the 250 px label are cut short with trailing dots.
		scheduleName.setEndsWith3Points(true);
        
        // day set
        labelRepeat[0] = new Label((String) ResourceManager.locale.get("SUN"));
        labelRepeat[1] = new Label((String) ResourceManager.locale.get("MON"));
        labelRepeat[2] = new Label((String) ResourceManager.locale.get("TUE"));
        labelRepeat[3] = new Label((String) ResourceManager.locale.get("WED"));
        labelRepeat[4] = new Label((String) ResourceManager.locale.get("THU"));
        labelRepeat[5] = new Label((String) ResourceManager.locale.get("FRI"));
        labelRepeat[6] = new Label((String) ResourceManager.locale.get("SAT"));

		Font repeatFont = ResourceManager.SVD_17N;
		int[] labelRepeatWidth = new int[7];
		
        int totalTextWidth = 0;
        for (int i = 0; i < labelRepeat.length; i++) {
            labelRepeat[i].getUnselectedStyle().setFont(repeatFont);
			labelRepeatWidth[i] = repeatFont.stringWidth(labelRepeat[i].getText());
			totalTextWidth += labelRepeatWidth[i];
        }
        
        // Spreads the free width over seven gaps with integer division, e.g. total text width 183
        // gives (250 - 183) / 7 = 9.
        int gab = (NAME_WIDTH - totalTextWidth) / 7;

        int[] positionX = new int[7];
        
		// Each label starts where the previous one ends plus the gap, e.g. 63, then 63 + width of
		// SUN + 9, and so on.
		positionX[0] = REPEAT_X; 
		for (int i = 1; i < 7; i++) {
			positionX[i] = positionX[i-1] + labelRepeatWidth[i-1] + gab;
		}

		// reorder day positions
		int[] changedPositionX = Time.convertDayPosition(positionX);
		for (int i = 0; i < labelRepeat.length; i++) {
            labelRepeat[i].setX(changedPositionX[i]);
            labelRepeat[i].setY(REPEAT_Y);
            this.addComponent(labelRepeat[i]);
        }
		     
        setTextColor();
    }
    
    /**
     * getRepeat must supply at least seven flags, read in the same Sunday-first order as
     * labelRepeat.
     */
    private void setTextColor() {
        boolean[] repeat = scheduleInfo.getRepeat();

        // The name and unrepeated days share one colour value, and repeating days use the other.
        int nameColor = 5658198;
        int repeatColor = 2316427;
        int disableColor = 5658198;
        
        scheduleName.getStyle().setFgColor(nameColor);

        for (int i = 0; i < labelRepeat.length; i++) {
            if (repeat[i]) {
                labelRepeat[i].getStyle().setFgColor(repeatColor);
            } else {
                labelRepeat[i].getStyle().setFgColor(disableColor);
            }
        }
    }

    /**
     * Does not register on the row itself, so a ScheduleMainForm adding itself only receives
     * CheckButton events.
     */
    public void addActionListener(ActionListener l) {
        checkButton.addActionListener(l);
    }
    
    /**
     * Check box events also arrive here but match neither branch. A run toggle is written back
     * through updateSchedules and then re-applies the check box rule.
     */
    public void actionPerformed(ActionEvent evt) {
        Object obj = evt.getSource();
        if (obj == operationButton) {
            boolean status = scheduleInfo.isRun();
            scheduleInfo.setRun(!status);
            ScheduleManager.getInstance().updateSchedules();
            this.checkCheckButton();
            this.setTextColor();
            this.repaint();
        } else if (obj == btnMain) {
            EditScheduleForm editScheduleForm = new EditScheduleForm(this.getComponentForm(), scheduleInfo);
            editScheduleForm.show();
        }
    }

    public boolean isSelected() {
        return checkButton.isSelected();
    }

    public ScheduleInfo getScheduleInfo() {
        return scheduleInfo;
    }
    
    /**
     * A running schedule cannot stay checked: a set check mark is cleared and the form's DELETE
     * state is refreshed before the box is disabled. The cast requires the row to be inside a
     * ScheduleMainForm whenever a check mark is cleared.
     */
    private void checkCheckButton() {
        if (scheduleInfo.isRun()) {
            if (checkButton.isSelected()) {
                ScheduleMainForm form = (ScheduleMainForm)this.getComponentForm();
                checkButton.setSelected(false);
                form.checkDeleteButton();
            }
            checkButton.setEnabled(false);
        } else {
			checkButton.setEnabled(true);
        }
    }
}
