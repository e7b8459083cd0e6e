/*
 * Shows the device error history as a scrolling table of selectable rows, with a description box
 * for the clicked row and Delete All and Refresh buttons, all placed on an 800 by 420 coordinate
 * layout. refreshErrorList pulls the history from the error service and rebuilds the rows, and
 * each row reports its own click back through updateErrorDescription. Delete All opens a
 * confirmation dialog; its answer returns through userCheckFinished, which clears the history and
 * rebuilds the table. The error service is fetched from TouchServiceManager as service 2 each time
 * it is needed.
 */
package com.samsung.touch.ui.setting.systemsettings.torublehistory;

import com.samsung.solplatform.datamanager.errordataset.ErrorData;
import com.samsung.solplatform.service.error.ErrorService;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.IUserCheck;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.sun.lwuit.ButtonGroup;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextField;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Style;

import java.util.Iterator;
import java.util.LinkedList;

public class TroubleHistory extends DefaultForm implements IUserCheck, ActionListener {

    private ImageTextButton btnDeleteAll;
    private ImageTextButton btnRefresh;
    private TextField taInforBoxText;

    LinkedList errorList;
    Container errorListContainer = new Container();
    /**
     * Recreated on every refresh, so only the current rows share single selection.
     */
    ButtonGroup troubleHistoryElementGroup;

    public TroubleHistory(Form prevForm) {
        super(prevForm, true, true, true, true);
        
        setTitle((String)ResourceManager.locale.get("TROUBLEHISTORY"));
        
        // setComponent must run first: refreshErrorList writes to the description box that
        // setComponent creates, and would hit a null field otherwise.
        setComponent();
        refreshErrorList();
    }

    private void setComponent() {
        Container formContainer = getContentPane();
        // Every child is placed by absolute x and y inside this 800 by 420 area.
        formContainer.setLayout(new CoordinateLayout(800, 420)); 
        formContainer.setPreferredSize(new Dimension(800, 420));
        
        /* Error Table Label Start */
        Label listHeaderbg = new Label(ResourceManager.settingsRes.getImage("settings_th_table_title.png"));
        listHeaderbg.setX(15);
        listHeaderbg.setY(14);
        formContainer.addComponent(listHeaderbg);
        
        // Rows start at x 15, so a row's column offsets 0, 215, 344 and 548 line up with the
        // header labels at 15, 230, 359 and 563.
        errorListContainer.setX(15);
        errorListContainer.setY(62);
        Styler.setBackgroundImage(errorListContainer, ResourceManager.settingsRes.getImage("settings_th_table_bg.png"));
        errorListContainer.setPreferredSize(new Dimension(770, 206));
        // Only this container scrolls: the table area is 770 by 206 pixels, and longer lists
        // scroll inside it.
        errorListContainer.setScrollableY(true);
        formContainer.addComponent(errorListContainer);

        // The four header captions sit over the header image at y 14, with widths 215, 129, 204
        // and 222, the same column widths TroubleHistoryElement uses.
        MultiLineLabel labelName = new MultiLineLabel((String)ResourceManager.locale.get("NAME"), true);
        labelName.setTextFont(ResourceManager.SVD_25N);
        labelName.setTextColor(0x0f0f0f0);
        labelName.setTextEffect(8);
        labelName.setPosition( 15, 14, 215, 44);
        labelName.setLabelTextAlign(1);
        formContainer.addComponent(labelName);
        
        MultiLineLabel labelCode = new MultiLineLabel((String)ResourceManager.locale.get("CODE"), true);
        labelCode.setTextFont(ResourceManager.SVD_25N);
        labelCode.setTextColor(0x0f0f0f0);
        labelCode.setTextEffect(8);
        labelCode.setLabelTextAlign(1);
        labelCode.setPosition(230, 14, 129, 44);
        formContainer.addComponent(labelCode);
        
        MultiLineLabel labelDate = new MultiLineLabel((String)ResourceManager.locale.get("DATE2"), true);
        labelDate.setTextFont(ResourceManager.SVD_25N);
        labelDate.setTextColor(0x0f0f0f0);
        labelDate.setTextEffect(8);
        labelDate.setLabelTextAlign(1);
        labelDate.setPosition(359, 14, 204, 44);
        formContainer.addComponent(labelDate);
        
        MultiLineLabel labelState = new MultiLineLabel((String)ResourceManager.locale.get("STATUS"), true);
        labelState.setTextFont(ResourceManager.SVD_25N);
        labelState.setTextColor(0x0f0f0f0);
        labelState.setTextEffect(8);
        labelState.setLabelTextAlign(1);
        labelState.setPosition(563, 14, 222, 44);
        formContainer.addComponent(labelState);
        
        MultiLineLabel labelDescription = new MultiLineLabel((String)ResourceManager.locale.get("DESCRIPTION"), true);
        labelDescription.setTextFont(ResourceManager.SVD_25N);
        labelDescription.setPosition(35,276, 159, 64);
        formContainer.addComponent(labelDescription);

        Label labelInforBox = new Label(ResourceManager.
                                    settingsRes.getImage("settings_th_des_bg.png"));
        labelInforBox.setX(194);
        labelInforBox.setY(276);
        formContainer.addComponent(labelInforBox);

        /* Error Information */        
        taInforBoxText = new TextField();
        Style styleTextBox = taInforBoxText.getStyle();
        
        styleTextBox.setBgTransparency(0);
        styleTextBox.setMargin(0, 0, 0, 0);
        styleTextBox.setPadding(0, 0, 0, 0);
        styleTextBox.setBorder(null, false);
        styleTextBox.setFont(ResourceManager.SVD_20N);
        styleTextBox.setFgColor(0x565656);
        styleTextBox.setTextDecoration(16);
        // One style object serves every state, so the read-only box looks the same whether it is
        // focused, pressed or disabled.
        taInforBoxText.setDisabledStyle(styleTextBox);
        taInforBoxText.setUnselectedStyle(styleTextBox);
        taInforBoxText.setSelectedStyle(styleTextBox);
        taInforBoxText.setPressedStyle(styleTextBox);

        taInforBoxText.setPreferredSize(new Dimension(561, 44));
        // The text box sits over the description background image, 15 pixels right of it and 8
        // pixels down.
        taInforBoxText.setSingleLineTextArea(false);
        taInforBoxText.setScrollVisible(false);
        taInforBoxText.setX(209);
        taInforBoxText.setY(284);
        taInforBoxText.setEditable(false);
        formContainer.addComponent(taInforBoxText);

        Label blBgImage = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
        blBgImage.setX(0);
        blBgImage.setY(358);
        formContainer.addComponent(blBgImage);
        
        Label blLine = new Label(ResourceManager.commonRes.getImage("common_bl_line.png"));
        // The separator lines at x 532 and 666 sit two pixels left of the buttons at 534 and 668.
        blLine.setX(532);
        blLine.setY(359);
        formContainer.addComponent(blLine);
        
        Label blLine1 = new Label(ResourceManager.commonRes.getImage("common_bl_line.png"));
        blLine1.setX(666);
        blLine1.setY(359);
        formContainer.addComponent(blLine1);
        
        Image commImage = ResourceManager.commonRes.getImage("common_bl_btn_n.png");
        Image commonPressedImage = ResourceManager.commonRes.getImage("common_bl_btn_p.png");
        Image commonDisableImage = ResourceManager.commonRes.getImage("common_bl_btn_n.png");

        btnDeleteAll = new ImageTextButton(commImage, commonPressedImage, commonDisableImage,
                                                    (String)ResourceManager.locale.get("DELETEALL"), true);
        btnDeleteAll.setTextFont(ResourceManager.SVD_20N);
        btnDeleteAll.setTextColor(0x565656);
        btnDeleteAll.setX(534);
        btnDeleteAll.setY(359);
        btnDeleteAll.addActionListener(this);
        formContainer.addComponent(btnDeleteAll);

        btnRefresh = new ImageTextButton(commImage, commonPressedImage, commonDisableImage,
                                                    (String)ResourceManager.locale.get("REFRESH"), true);
        btnRefresh.setTextFont(ResourceManager.SVD_20N);
        btnRefresh.setTextColor(0x565656);
        btnRefresh.setX(668);
        btnRefresh.setY(359);
        btnRefresh.addActionListener(this);
        formContainer.addComponent(btnRefresh);
    }

    /**
     * If the service is missing, the table and the description box are left as they were.
     */
    private void refreshErrorList() {
        ErrorService errorService = (ErrorService) TouchServiceManager.getInstance().getService(2);
        if (errorService == null) {
            return;
        }
        errorList = errorService.publishAllErrorHistory();

        // Old rows are removed before the new list is added, so a refresh never duplicates
        // entries.
        errorListContainer.removeAll();
        troubleHistoryElementGroup = new ButtonGroup();

        // A null list leaves an empty table; otherwise rows keep the order in which the service's
        // list iterates.
        if (errorList != null) {
            for (Iterator iterator = errorList.iterator(); iterator.hasNext(); ) {
                ErrorData errorData = (ErrorData)iterator.next();
                TroubleHistoryElement element = new TroubleHistoryElement(errorData);
                
                troubleHistoryElementGroup.add(element);
                errorListContainer.addComponent(element);
            }
        }
        // An empty string clears the box; only null brings up the no-information text.
        updateErrorDescription("");
        repaint();
    }

    /**
     * Callback from the Delete All confirmation dialog. A negative answer changes nothing, and a
     * missing service skips both the clearing and the reload.
     */
    public void userCheckFinished(Object obj, String targetObject, boolean result) {
        if (result) {
            ErrorService errorService = (ErrorService)TouchServiceManager.getInstance().getService(2);
            if (errorService != null) {
                errorService.clearErrorHistory();
                refreshErrorList();
            }
        }
    }
   
    /**
     * Called by rows when they are clicked; a null description shows the localized no-information
     * text instead.
     */
    public void updateErrorDescription(String errorDescription) {
        if (errorDescription == null) {
            errorDescription = (String)ResourceManager.locale.get("NO_ERROR_INFORMATION");
        }
        taInforBoxText.setText(errorDescription);
    }

    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        
        if (source == btnDeleteAll) { // Delete All
            // Checks that the service exists before asking, so the dialog is not shown when
            // deletion could not happen.
            ErrorService errorService = (ErrorService)TouchServiceManager.getInstance().getService(2);
            if(errorService == null) {
                return;
            }
            UserCheckDlg ucDialog = new UserCheckDlg(getComponentForm(), true, true , true,
                    btnDeleteAll.getName(), getTitle());
            // The answer arrives later in userCheckFinished, which does the actual clearing.
            ucDialog.setIUserCheck(this);
            ucDialog.show();
        } 
        // Refresh reloads from the service without clearing anything.
        if (source == btnRefresh) { /* Refresh */
            refreshErrorList();
        }
    }
}
