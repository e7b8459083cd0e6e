/*
 * Builds a three-option popup that sets a unit's remote-control permission level: enable,
 * conditional or disable, stored as levels 0, 1 and 2. The constructor stores the current level
 * and seeds controlValue with it. setComponents then builds all three options enabled, each taking
 * the next pos3X slot through currentBtnCount. Clicking an option passes the old selection to
 * unselectPrevSelectedButton, writes that option's level into controlValue, and records the option
 * as prevSelectedButton and prevSelectedLabel.
 */
package com.samsung.touch.ui.lib.controlpopup;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ImageTextToggleButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

public class RemoteControlDialog extends ControlDialog{
    /**
     * Left x coordinates of the buttons; the build order puts disable at 182, enable at 325 and
     * conditional at 468.
     */
    int [] pos3X = {182, 325, 468};
    // 0: enabled, 1: conditional, 2: disabled
    int currentRemoteLevel;
    public RemoteControlDialog(IndoorUnit dev, String strtitle, int currentLevel)
    {        
        super(dev, strtitle);
        // Set before setComponents because each builder compares it with its own level to
        // pre-select. Levels and controlValue share one numbering, so a click needs no mapping.
        currentRemoteLevel = currentLevel;
        this.controlValue = currentLevel;
        setComponents();
    }

    /**
     * Indexes pos3X without checking totBtnCount, so currentBtnCount must be 0, 1 or 2 whenever a
     * builder runs, or the lookup throws.
     */
    private int getBtnX(){
        return pos3X[currentBtnCount];
    }
    
    private void setLevel0(boolean enableFlag){
        final MultiLineLabel labelLevel0 = new MultiLineLabel((String)ResourceManager.locale.get("ENABLERC"), true);
        // The label is 140 wide and starts 28 left of its button at y 185; the button at 325 gets
        // a label spanning 297 to 437.
        labelLevel0.setPosition(getBtnX()-28, 185, 140, 60);
        // The font is picked from the wrapped line count: SVD_18N above two lines, SVD_20N for
        // exactly two, SVD_23N for one.
        if(labelLevel0.getLineCount() > 2)
            labelLevel0.setTextFont(ResourceManager.SVD_18N);
        else if(labelLevel0.getLineCount() == 2)
            labelLevel0.setTextFont(ResourceManager.SVD_20N);
        else
            labelLevel0.setTextFont(ResourceManager.SVD_23N);
        labelLevel0.setTextEffect(16);
        labelLevel0.setLabelTextAlign(1);

        final ImageTextToggleButton btnLevel0
            = new ImageTextToggleButton(ResourceManager.controlRes.getImage("control_option_icon_rc_per.png"),
                                        ResourceManager.controlRes.getImage("control_option_icon_rc_per_s.png"),
                                        ResourceManager.controlRes.getImage("control_option_icon_rc_per_dis.png"));
       
        btnLevel0.setPosition(getBtnX(), 103);
        // The enable option writes level 0; the previous pair is unselected first, then this pair
        // is recorded for the next click.
        btnLevel0.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                unselectPrevSelectedButton();
                controlValue = 0;
                btnLevel0.setSelected(true);
                labelLevel0.setTextColor(0x99FF);
                labelLevel0.repaint();
                
                prevSelectedButton = btnLevel0;
                prevSelectedLabel = labelLevel0;
            }
        });
        
        // A current level of 0 pre-selects this option and makes it the tracked previous
        // selection.
        if(currentRemoteLevel == 0){
           btnLevel0.setSelected(true);
           prevSelectedButton = btnLevel0;
           prevSelectedLabel = labelLevel0;
        }

        // setEnabled is called only on an actual change.
        if(btnLevel0.isEnabled() != enableFlag)
            btnLevel0.setEnabled(enableFlag);

        // Runs after selection and enabling because the color depends on both: selected gives
        // 0x99FF, unselected 0x565656, disabled 0x9C9C9C.
        if(enableFlag){
            if(btnLevel0.isSelected())
                labelLevel0.setTextColor(0x99FF);
            else
                labelLevel0.setTextColor(0x565656);
        }
        else
            labelLevel0.setTextColor(0x9C9C9C);

        this.getContentPane().addComponent(labelLevel0);
        this.getContentPane().addComponent(btnLevel0);
        // Moves to the next pos3X slot for whichever builder runs next.
        currentBtnCount++;
    }

    private void setLevel1(boolean enableFlag){
        final MultiLineLabel labelLevel1 = new MultiLineLabel((String)ResourceManager.locale.get("CONDRC"), true);
        labelLevel1.setPosition(getBtnX()-28, 185, 140, 60);
        if(labelLevel1.getLineCount() > 2)
            labelLevel1.setTextFont(ResourceManager.SVD_18N);
        else if(labelLevel1.getLineCount() == 2)
            labelLevel1.setTextFont(ResourceManager.SVD_20N);
        else
            labelLevel1.setTextFont(ResourceManager.SVD_23N);
        labelLevel1.setTextEffect(16);
        labelLevel1.setLabelTextAlign(1);

        final ImageTextToggleButton btnLevel1
            = new ImageTextToggleButton(ResourceManager.controlRes.getImage("control_option_icon_rc_cond.png"),
                                        ResourceManager.controlRes.getImage("control_option_icon_rc_cond_s.png"),
                                        ResourceManager.controlRes.getImage("control_option_icon_rc_cond_dis.png"));
        
        btnLevel1.setPosition(getBtnX(), 103);
        btnLevel1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                unselectPrevSelectedButton();
                // The conditional option writes level 1.
                controlValue = 1;
                btnLevel1.setSelected(true);
                labelLevel1.setTextColor(0x99FF);
                labelLevel1.repaint();
                
                prevSelectedButton = btnLevel1;
                prevSelectedLabel = labelLevel1;
            }
        });
        // A current level of 1 pre-selects the conditional option.
        if(currentRemoteLevel == 1){
            btnLevel1.setSelected(true);
            prevSelectedButton = btnLevel1;
            prevSelectedLabel = labelLevel1;
        }
        if(btnLevel1.isEnabled() != enableFlag)
            btnLevel1.setEnabled(enableFlag);

        if(enableFlag){
            if(btnLevel1.isSelected())
                labelLevel1.setTextColor(0x99FF);
            else
                labelLevel1.setTextColor(0x565656);
        }
        else
            labelLevel1.setTextColor(0x9C9C9C);

        this.getContentPane().addComponent(labelLevel1);
        this.getContentPane().addComponent(btnLevel1);
        currentBtnCount++;
    }

    private void setLevel2(boolean enableFlag){
        final MultiLineLabel labelLevel2 = new MultiLineLabel((String)ResourceManager.locale.get("DISABLERC"), true);
        labelLevel2.setPosition(getBtnX()-28, 185, 140, 60);
        if(labelLevel2.getLineCount() > 2)
            labelLevel2.setTextFont(ResourceManager.SVD_18N);
        else if(labelLevel2.getLineCount() == 2)
            labelLevel2.setTextFont(ResourceManager.SVD_20N);
        else
            labelLevel2.setTextFont(ResourceManager.SVD_23N);
        labelLevel2.setTextEffect(16);
        labelLevel2.setLabelTextAlign(1);

        final ImageTextToggleButton btnLevel2
            = new ImageTextToggleButton(ResourceManager.controlRes.getImage("control_option_icon_rc_proh.png"),
                                        ResourceManager.controlRes.getImage("control_option_icon_rc_proh_s.png"),
                                        ResourceManager.controlRes.getImage("control_option_icon_rc_proh_dis.png"));

        btnLevel2.setPosition(getBtnX(), 103);

        btnLevel2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                unselectPrevSelectedButton();
                // The disable option writes level 2.
                controlValue = 2;
                btnLevel2.setSelected(true);
                labelLevel2.setTextColor(0x99FF);
                labelLevel2.repaint();
                
                prevSelectedButton = btnLevel2;
                prevSelectedLabel = labelLevel2;
            }
        });

        // A level outside 0 to 2 matches no builder, so nothing starts selected and controlValue
        // keeps that value until a click.
        if(currentRemoteLevel == 2){
            btnLevel2.setSelected(true);
            prevSelectedButton = btnLevel2;
            prevSelectedLabel = labelLevel2;
        }
        if(btnLevel2.isEnabled() != enableFlag)
            btnLevel2.setEnabled(enableFlag);

        if(enableFlag){
            if(btnLevel2.isSelected())
                labelLevel2.setTextColor(0x99FF);
            else
                labelLevel2.setTextColor(0x565656);
        }
        else
            labelLevel2.setTextColor(0x9C9C9C);

        this.getContentPane().addComponent(labelLevel2);
        this.getContentPane().addComponent(btnLevel2);
        currentBtnCount++;
    }

    /**
     * All three levels are always enabled. The call order, not the level number, fixes position:
     * disable takes the leftmost slot, then enable, then conditional.
     */
    private void setComponents()
    {
        totBtnCount = 3;
        setLevel2(true);
        setLevel0(true);
        setLevel1(true);
    }
}
