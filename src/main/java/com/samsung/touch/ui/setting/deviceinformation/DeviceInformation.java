package com.samsung.touch.ui.setting.deviceinformation;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.touch.common.TouchConsts;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.serviceutil.ServiceProgram;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.TextField;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.geom.Rectangle;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Style;

public class DeviceInformation extends DefaultForm implements ActionListener {
    /**
     * The four 80x80 tap zones checked against pointer coordinates. The left ones start at x 0,
     * the right ones at x 720, the top ones at y 60 and the bottom ones at y 400.
     */
    Rectangle rectTopLeft = new Rectangle(0, 60, 80, 80);
    Rectangle rectBottomLeft = new Rectangle(0, 400, 80, 80);
    Rectangle rectTopRight = new Rectangle(720, 60, 80, 80);
    Rectangle rectBottonRight = new Rectangle(720, 400, 80, 80);
    
    /**
     * Order value recorded for each corner: index 0 top-left, 1 top-right, 2 bottom-left, 3
     * bottom-right. A completed sequence leaves 0, 3, 2, 1.
     */
    int[] bClick = new int[4];
    /**
     * Next order value to hand out. A top-left tap sets it to 1, and each other corner tap takes
     * the current value and then increments it.
     */
    int clickOrder = 0;
    ImageTextButton btnOpenSourceInfo;
    /**
     * set component
     */
    private void setComponent() {
        
        // Every child is placed by absolute coordinates, so margins, padding, border and scrolling
        // are turned off to keep those coordinates matching the pane.
        Container f = getContentPane();
        f.setLayout(new CoordinateLayout(800, 420));
        f.setPreferredSize(new Dimension(800, 420));
        f.getStyle().setMargin(0,0,0,0);
        f.getStyle().setPadding(0,0,0,0);
        f.setScrollable(false);
        f.getStyle().setBorder(null, false);
        
        // The default text comes from the locale table. The two brand checks overwrite it, and any
        // other company value keeps the locale text.
        String companyName = (String) ResourceManager.locale.get("COMPANYNAME");
		if(TouchConsts.company.equalsIgnoreCase("trane")) {
		    companyName = "Northwind";
		} else if(TouchConsts.company.equalsIgnoreCase("american_standard")) {
		    companyName = "Blue Harbor";
		}
		
		MultiLineLabel productName = null;
		// Only the "samsung" brand takes the product name from the locale; every other brand,
		// including the two renamed ones, uses a fixed product text after the caret.
		if(TouchConsts.company.equalsIgnoreCase("samsung")) {
		    productName = new MultiLineLabel(companyName +"^"+  (String) ResourceManager.locale.get("PRODUCTNAME"), true);
		} else {
		    productName = new MultiLineLabel(companyName + "^VRF System Touchscreen", true);
		}
        
        productName.setTextFont(ResourceManager.SVD_30N);
        productName.setLabelTextAlign(1);
        productName.setPosition(0, 30, 800, 88);
        f.addComponent(productName);
        
        // CopyRight
        MultiLineLabel copyRight = new MultiLineLabel((String) ResourceManager.locale.get("COPYRIGHT"), true);
        copyRight.setTextFont(ResourceManager.SVD_23N);
        copyRight.setLabelTextAlign(1);
        copyRight.setPosition(0,125,800, 30);
        f.addComponent(copyRight);
        
        // Company name
        String companyName2 = (String) ResourceManager.locale.get("SAMSUNGELECTRONICS");
		if(TouchConsts.company.equalsIgnoreCase("trane")) {
		    companyName2 = "Northwind Corp.";
		} else if(TouchConsts.company.equalsIgnoreCase("american_standard")) {
		    companyName2 = "Blue Harbor Corp.";
		}        
        MultiLineLabel companyNameLabel = new MultiLineLabel(companyName2, true);
        companyNameLabel.setTextFont(ResourceManager.SVD_25N);
        companyNameLabel.setLabelTextAlign(1);
        companyNameLabel.setPosition(0,154,800, 30);
        f.addComponent(companyNameLabel);
        
        // Program Version
        String version = DevelopConfig.appVersion[0] + "." + DevelopConfig.appVersion[1] + "." + DevelopConfig.appVersion[2];        
        MultiLineLabel programVersion = new MultiLineLabel((String) ResourceManager.locale.get("PROGRAMVERSION") + "^" + version, true);
        programVersion.setTextFont(ResourceManager.SVD_20N);
        programVersion.setLabelTextAlign(1);
        // The program version and OS version sit side by side at y 200, each 300 wide, starting at
        // x 100 and x 400.
        programVersion.setPosition(100,200,300, 50);
        f.addComponent(programVersion);
        
        // OS Version
        version = DevelopConfig.osVersion[0] + "." + DevelopConfig.osVersion[1]+ "." + DevelopConfig.osVersion[2];        
        MultiLineLabel osVersion = new MultiLineLabel((String) ResourceManager.locale.get("OSVERSION") + "^" + version, true);
        osVersion.setTextFont(ResourceManager.SVD_20N);
        osVersion.setLabelTextAlign(1);
        osVersion.setPosition(400,200,300, 50);
        f.addComponent(osVersion);
        
        //Opensource Info.
        Image btnImage = (Image) ResourceManager.settingsRes.getImage("settings_selecttimezone_btn_n.png");
    	Image btnPressedImage = (Image) ResourceManager.settingsRes.getImage("settings_selecttimezone_btn_p.png");
        Image btnDisableImage = (Image) ResourceManager.settingsRes.getImage("settings_selecttimezone_btn_dis.png");
        
    	btnOpenSourceInfo = new ImageTextButton(btnImage, btnPressedImage ,btnDisableImage, "Opensource Info", true);
    	btnOpenSourceInfo.setTextFont(ResourceManager.SVD_25N);
    	btnOpenSourceInfo.setPosition(272,269);
        // The button's action goes to its own listener, while the form's actionPerformed is
        // registered for pointer presses instead.
        btnOpenSourceInfo.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {
                btnOpenSourceInfoClickEvent();                    
            }  
        });
        f.addComponent(btnOpenSourceInfo);     

        // copyright message
        TextArea copyrightMessage = new TextField(3);
        Style styleTextBox = copyrightMessage.getStyle();
        styleTextBox.setBgTransparency(0);
        styleTextBox.setMargin(0,0,0,0);
        styleTextBox.setPadding(0,0,0,0);
        styleTextBox.setBorder(null, false);
        styleTextBox.setBgTransparency(0);
        styleTextBox.setFont(ResourceManager.SVD_15N);
        styleTextBox.setFgColor(0x565656);
        styleTextBox.setTextDecoration(16);
        styleTextBox.setAlignment(4);
        
        // One Style instance is given to all four states, so the text looks the same whether
        // disabled, unselected, selected or pressed, and any change to styleTextBox affects every
        // state.
        copyrightMessage.setDisabledStyle(styleTextBox);
        copyrightMessage.setUnselectedStyle(styleTextBox);
        copyrightMessage.setSelectedStyle(styleTextBox);
        copyrightMessage.setPressedStyle(styleTextBox);
        
        copyrightMessage.setPreferredSize(new Dimension(750,100));
        copyrightMessage.setSingleLineTextArea(false);
        copyrightMessage.setScrollVisible(false);
        copyrightMessage.setVerticalAlignment(4);
        copyrightMessage.setX(25);
        copyrightMessage.setY(360);
        copyrightMessage.setEditable(false);
        copyrightMessage.setFocusable(false);
        copyrightMessage.setText((String) ResourceManager.locale.get("COPYRIGHT_MSG1"));
        f.addComponent(copyrightMessage);
    }
    
    protected void btnOpenSourceInfoClickEvent() {
        
        
        // A new dialog is built on every press, so the license file is read again each time.
        OpensourceInfoDlg lsDlg = new OpensourceInfoDlg();
        // In LWUIT's show(top, bottom, left, right, includeTitle, modal), the last two arguments
        // leave out the title and make the dialog modal, so this call returns after the dialog is
        // disposed.
        lsDlg.show(16, 15, 15, 15, false, true);
    }

    /**
     * Initializes the component
     * 
     * @param prevForm
     *            previous form
     */
    public DeviceInformation(Form prevForm) {
        super(prevForm, true, true, true, true);

        setTitle((String) ResourceManager.locale.get("DEVICEINFORMATION"));

        setComponent();

        // Registers this form for pointer presses, which routes every press on the form to
        // actionPerformed for the corner check.
        addPointerPressedListener(this);
    }
    private void clickReset() {
        // Returns to the initial state of order 0 with every slot 0. A later bottom-right tap
        // without a top-left tap first then stores 0 and fails its check.
        clickOrder = 0;
        for(int x=0; x<4; x++) 
            bClick[x] = 0;
    }
    /**
     * Opens the service program when the screen corners are tapped in the
     * order top-left, bottom-right, bottom-left, top-right.
     */
    public void actionPerformed(ActionEvent evt) {
        // A full sequence runs as follows: top-left sets the order to 1, bottom-right stores 1
        // (order 2), bottom-left stores 2 (order 3), and top-right stores 3 (order 4). Each corner
        // checks the slots filled before it, so a tap out of order resets everything.
        int x = evt.getX();
        int y = evt.getY();
        if(rectTopLeft.contains(x,y)) {
            // A top-left tap restarts the count at 1 even midway through a sequence, without
            // clearing the other slots.
            bClick[0] = 0;
            clickOrder = 1;
        }
        else if(rectTopRight.contains(x,y)) {
            bClick[1] = clickOrder++;
            if(!(bClick[0] == 0 && bClick[2] == 2 && bClick[3] == 1)) {
                clickReset();
            }
        }
        else if(rectBottomLeft.contains(x,y)) {
            bClick[2] = clickOrder++;
            // Bottom-left only keeps the sequence going when the bottom-right slot holds 1.
            if(!(bClick[0] == 0 && bClick[3] == 1)) {
                clickReset();
            }
        }
        else if(rectBottonRight.contains(x,y)) {
            // Stores the current order, which is 1 right after a top-left tap. Any other stored
            // value means the top-left tap did not come just before, so the sequence resets.
            bClick[3] = clickOrder++;
            if(!(bClick[0] == 0 && bClick[3] == 1)) {
                clickReset();
            }
        }
        // Taps outside the four squares change nothing, so they neither advance nor break the
        // sequence.
        if(bClick[0] == 0 && bClick[1] == 3&& bClick[2] == 2&& bClick[3] == 1) {
            ServiceProgram serviceForm = new ServiceProgram(this, false, false);
            serviceForm.show();
            clickReset();
        }
    }

}
