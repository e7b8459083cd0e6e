/*
 * Shows a dialog with a title, a scrollable read-only text area filled with license text, and an
 * OK button that disposes the dialog. The text comes from readDoc, which picks a directory by
 * DevelopConfig.pcEnv and a file by TouchConsts.company. The file is read once, while the dialog
 * is being built.
 */
package com.samsung.touch.ui.setting.deviceinformation;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.touch.common.TouchConsts;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Image;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Style;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Open source license information dialog
 */
public class OpensourceInfoDlg extends Dialog {
        
    private static final Dimension DIALOG_SIZE = new Dimension(770, 450);
    /**
     * Loaded once when the class is initialised and shared by every instance, so
     * ResourceManager.commonRes must be ready before the first dialog is created.
     */
    private static Image BG_IMAGE = ResourceManager.commonRes.getImage("common_popup_h450.png");
    
    
    private ImageTextButton btnOk;
     /**
     * 
     * Initializes the component
     */
    public OpensourceInfoDlg() {
        setPreferredSize(DIALOG_SIZE);
        // The layout is sized to the dialog, so the child coordinates below are placed within its
        // 770x450 area.
        setLayout(new CoordinateLayout(DIALOG_SIZE));
        
        // set background
        getDialogStyle().setBgImage(BG_IMAGE);

        
        // Components are added after the layout and background are set, so the coordinate layout
        // places them.
        setComponet();        
    }
    
    /**
     * setComponet
     */
    private void setComponet() {
        
        // label " Opensource Info. "
        MultiLineLabel labelDateSetting = new MultiLineLabel("Opensource Info.", false);
        labelDateSetting.setTextFont(ResourceManager.SVD_28N);
        labelDateSetting.setTextEffect(16);
        labelDateSetting.setLabelTextAlign(1);
        labelDateSetting.setPosition(29,18, 710, 30);
        addComponent(labelDateSetting);
        
        // License text
        TextArea licenseInfo = new TextArea();
        licenseInfo.setPreferredSize(new Dimension(730, 270));
        licenseInfo.setSingleLineTextArea(false);
        licenseInfo.setScrollVisible(true);
        licenseInfo.setFocus(false);
        licenseInfo.setEditable(false);
        licenseInfo.setX(16);
        licenseInfo.setY(90);
        
        Style styleTextBox = licenseInfo.getStyle();
        // A value of 0x32 out of 255 leaves the box background mostly transparent over the popup
        // image.
        styleTextBox.setBgTransparency(0x32);
        styleTextBox.setFont(ResourceManager.SVD_15N);
        
        // The same Style is shared by all four states, so the text area looks the same in each.
        licenseInfo.setDisabledStyle(styleTextBox);
        licenseInfo.setUnselectedStyle(styleTextBox);
        licenseInfo.setSelectedStyle(styleTextBox);
        licenseInfo.setPressedStyle(styleTextBox);
        // The file is read synchronously here, during construction; an empty result leaves the
        // area blank.
        licenseInfo.setText(readDoc());
        addComponent(licenseInfo);
        
        // Button
        Image commImage = (Image) ResourceManager.commonRes.getImage("common_popup_bl_btn_n.png");
        Image commonPressedImage = (Image) ResourceManager.commonRes.getImage("common_popup_bl_btn_p.png");
        // The disabled image is the normal image, so a disabled OK button looks like an idle one.
        Image commonDisableImage = (Image) ResourceManager.commonRes.getImage("common_popup_bl_btn_n.png");

        
        btnOk = new ImageTextButton(commImage, commonPressedImage ,commonDisableImage, (String) ResourceManager.locale.get("OK"), true);
        btnOk.setTextFont(ResourceManager.SVD_22N);
        btnOk.setX(615);
        btnOk.setY(398);
        btnOk.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {
                dispose();                
            }  
        });
        addComponent(btnOk);

    }  
    
    public String  readDoc() {
       
        String filePath;
        // The PC path is relative to the working directory, while the device path is absolute.
        if(DevelopConfig.pcEnv) {
            filePath = "./target/opt/app_ro1/opensourceinfo/";
        } else {
            filePath = "/opt/app_ro1/opensourceinfo/";
        }
        String fileName;
        
        // Any company other than the two named brands falls back to samsung.txt.
        if(TouchConsts.company.equalsIgnoreCase("trane")) {
            fileName = "trane.txt";
        } else if(TouchConsts.company.equalsIgnoreCase("american_standard")) {
            fileName = "american_standard.txt";
        } else {
            fileName = "samsung.txt";
        }

        File file = new File(filePath + fileName);
        
        // A missing file yields an empty string rather than an error.
        if (!file.exists())  {
            return "";
        }

        StringBuffer textBuffer = new StringBuffer();
        String textLine;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            // readLine drops line terminators, so each line is re-joined with "\n". For example,
            // "a\r\nb" becomes "a\nb\n", which ends in a newline even if the file had none.
            while ((textLine = br.readLine()) != null) {
                textBuffer.append(textLine);
                textBuffer.append("\n");

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // br stays null if building the reader failed, so close is only tried once the reader
            // exists.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return textBuffer.toString();
    }  
}
