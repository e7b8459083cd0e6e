/*
 * Shows a single-choice popup of OptionRadioButtons and writes the choice to an IEventItem.
 * Callers set the positions with setButtonX and setButtonY, then pass the buttons to setOptions,
 * and call setEventItem before the dialog is shown. Showing calls load, which selects the button
 * whose option matches eventItem. OK calls save, which stores the selected button's option, or -1
 * when none is selected. Tapping the selected button a second time clears the selection.
 */
package com.samsung.touch.ui.schedule.edit.createevent.dialog;

import com.samsung.touch.ui.schedule.edit.createevent.button.IEventItem;
import com.sun.lwuit.Button;
import com.sun.lwuit.ButtonGroup;
import com.sun.lwuit.RadioButton;
import com.sun.lwuit.events.ActionEvent;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 단일 Option값을 선택하는 PopupDialog
 * 
 */
public class OptionSelectDialog extends BasicOptionDialog {

    /**
     * OptionButton의 X 위치
     */
    protected int[] buttonX;

    /**
     * OptionButton의 Y 위치
     */
    protected int buttonY;

    // OptionButton 그룹
    ButtonGroup optionGroup;

    // OptionButton 리스트
    ArrayList optionButtonList;

    // 이전에 선택한 OptionButton의 index
    int oldOptionIndex = -1;

    // 현재 선택된 Option이 포함된 버튼 객채
    IEventItem eventItem;

    public OptionSelectDialog(final String title) {
        super(title);
    }

    /**
     * index is a position in the list given to setOptions. Before setOptions this does nothing.
     */
    public void setDisableOption(final int index) {
        if (optionButtonList != null) {
            Button button = (Button) optionButtonList.get(index);
            button.setEnabled(false);
        }
    }

    public void setEnableOption(final int index) {
        if (optionButtonList != null) {
            Button button = (Button) optionButtonList.get(index);
            button.setEnabled(true);
        }
    }

    /**
     * OptionButton 객체 추가하고 위치를 설정한다.
     * 
     * @param options
     *            OptionButton 객체 리스트
     */
    public void setOptions(final ArrayList options) {
        // Keeps the caller's list. It and optionGroup hold the same buttons in the same order, so
        // a list index is also a group index.
        optionButtonList = options;

        // OptionButton 그룹 객체 생성
        optionGroup = new ButtonGroup();

        // OptionButton 그룹에 등록함으로써 OptionButton간 멀티선택을 막는다.
        Iterator iterator = options.iterator();
        // Each element must be a RadioButton here and an OptionRadioButton in
        // optionsPositionSetting.
        while (iterator.hasNext()) {
            optionGroup.add((RadioButton) iterator.next());
        }

        optionsPositionSetting();
    }

    // OptionButton position 설정
    void optionsPositionSetting() {
        Iterator iterator = optionButtonList.iterator();
        int i = 0;
        OptionRadioButton optionButton;
        while (iterator.hasNext()) {
            optionButton = (OptionRadioButton) iterator.next();
            optionButton.addActionListener(this);
            // buttonX needs at least one entry per button. Subtracting CLIP_X puts each icon,
            // which is drawn CLIP_X to the right, exactly at buttonX[i].
            optionButton.setX(buttonX[i++] - OptionRadioButton.CLIP_X);
            optionButton.setY(buttonY);
            addComponent(optionButton);
        }
    }

    public void actionPerformed(final ActionEvent evt) {
        // OK and CANCEL are handled first, by the base class.
        super.actionPerformed(evt);

        Object source = evt.getSource();

        // OptionButton의 처리
        if (source instanceof OptionRadioButton) {

            int nowOptionIndex = optionGroup.getSelectedIndex();

            OptionRadioButton optionPopupButton = (OptionRadioButton) source;

            // 이전 선택 버튼과 현재 선택된 버튼이 같을 경우 선택을 해제한다.
            if ((oldOptionIndex != -1) && (oldOptionIndex == nowOptionIndex) && (optionPopupButton.isSelected())) {
                clearSelection();
            } else {
                // 기존 선택 버튼 index값 저장
                oldOptionIndex = nowOptionIndex;
            }
        }
    }

    public void clearSelection() {
        optionGroup.clearSelection();
        oldOptionIndex = -1;
    }

    /**
     * eventItem must be set. If no button matches the stored option, the previous selection and
     * oldOptionIndex are left as they were.
     */
    public void load() {
        // 선택된 Option을 읽어오고 해당되는 버튼에 활성화 설정한다.
        int selectedOption = eventItem.getOption();

        if (selectedOption != -1) {
            Iterator iterator = optionButtonList.iterator();
            OptionRadioButton optionPopupButton;
            while (iterator.hasNext()) {
                optionPopupButton = (OptionRadioButton) iterator.next();

                if (optionPopupButton.getOption() == selectedOption) {
                    optionGroup.setSelected(optionPopupButton);
                    oldOptionIndex = optionGroup.getSelectedIndex();
                    break;
                }
            }
        } else {
            clearSelection();
        }
    }

    /**
     * Runs on OK. A cleared selection writes -1 back to eventItem.
     */
    public void save() {
        int selectedOption = -1;
        // 버튼이 선택되어 있는 경우에만 동작
        if (optionGroup.isSelected()) {
            int selectedIndex = optionGroup.getSelectedIndex();
            OptionRadioButton selectedOptionButton = (OptionRadioButton) optionGroup.getRadioButton(selectedIndex);
            if (selectedOptionButton != null) {
                selectedOption = selectedOptionButton.getOption();
            }
        } else {
            selectedOption = -1;
        }

        // eventItem에 OptionButton의 Option값을 저장한다.
        eventItem.setOption(selectedOption);
    }

    /**
     * 옵션들의 X 위치
     */
    public void setButtonX(final int[] buttonX) {
        this.buttonX = buttonX;
    }

    /**
     * 옵션들의 Y 위치
     */
    public void setButtonY(final int buttonY) {
        this.buttonY = buttonY;
    }

    public void setEventItem(final IEventItem eventItem) {
        this.eventItem = eventItem;
    }
}
