package com.samsung.touch.ui.schedule.edit.createevent.dialog;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultLabel;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.lib.factory.ComponentFactory;
import com.sun.lwuit.Button;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

/**
 * 개별 Option을 설정하는 PopupDialog
 */
public abstract class BasicOptionDialog extends Dialog implements ActionListener {

    // 다이얼로그 사이즈 : 가로 * 세로
    private final static Dimension DIALOG_SIZE = new Dimension(770, 327);

    // 다이얼로그 타이틀 사이즈
    private final static Dimension TITLE_SIZE = new Dimension(770, 58);

    // 다이얼로그 타이틀
    Label title;

    // 다이얼로그 배경
    private static Image BG_IMAGE = ResourceManager.controlRes.getImage("control_option_popup_bg.png"); //$NON-NLS-1$

    // OK 버튼
    Button okButton;

    // CANCEL 버튼
    Button cancelButton;

    /**
     * Subclass constructors run after this one, so their components are added after the title and
     * the OK/CANCEL buttons. All children are placed at absolute x/y inside the 770 x 327 area.
     */
    public BasicOptionDialog(final String text) {
        super();
        setPreferredSize(DIALOG_SIZE);
        setLayout(new CoordinateLayout(DIALOG_SIZE));
        getDialogStyle().setBgImage(BG_IMAGE);
        titleSetting(text);
        buttonSetting();
    }

    // 다이얼로그 타이틀 객체를 생성한다.
    private void titleSetting(final String text) {
        title = new DefaultLabel(text);
        title.setPreferredSize(TITLE_SIZE);
        Styler.setFont(title, ResourceManager.SVD_25N);
        addComponent(title);
    }

    // OK, CANCEL 버튼 객체를 생성한다.
    private void buttonSetting() {
        okButton = ComponentFactory.makeOptionButton("OK", ResourceManager.SVD_22N); //$NON-NLS-1$
        cancelButton = ComponentFactory.makeOptionButton("CANCEL", ResourceManager.SVD_22N); //$NON-NLS-1$

        Styler.setPosition(okButton, 463, 274);
        Styler.setPosition(cancelButton, 615, 274);

        okButton.addActionListener(this);
        cancelButton.addActionListener(this);

        addComponent(okButton);
        addComponent(cancelButton);
    }

    // 다이얼로그 UI 데이터를 로드한다.
    public abstract void load();

    // 변경된 Option값을 저장한다.
    public abstract void save();

    /**
     * load() runs on every show, so the dialog always opens with the stored value, not with edits
     * from an earlier cancelled opening.
     */
    public void show() {
        // 해당 Option의 값을 읽는다.
        load();
        show(77, 76, 15, 15, false);
    }

    /**
     * Subclasses call this first and then handle their own sources. OK saves before closing;
     * CANCEL closes without save(), so any edits are dropped.
     */
    public void actionPerformed(final ActionEvent evt) {

        Object source = evt.getSource();

        // OK 버튼 : 데이터 저장 후 창을 닫는다.
        if (source == okButton) {
            save();
            dispose();
        }

        // CANCEL 버튼 : 창을 닫는다.
        else if (source == cancelButton) {
            dispose();
        }
    }

}
