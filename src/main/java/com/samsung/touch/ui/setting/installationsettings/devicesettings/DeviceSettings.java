/*
 * Builds an installer settings screen that shows and edits the device's control level and bus
 * address, with mode and network selectors alongside. The constructor lays out the widgets first
 * (setComponent), then loads the control level from SystemConfig (initialization), then fills the
 * address fields from each registered packet service (refreshAddressData), and last registers with
 * IEPsManager so address-assign results reach onReceiveEvent. The order matters because
 * initialization and refreshAddressData use buttons that only setComponent creates. The fields
 * topRemoteControlLv, mySetupAddr, myLayer and myAddress are shared by the load path, the combo
 * listeners and the save path. Saving persists the level to SystemConfig and hands a new setup
 * address to each protocol-type-2 service, and an assign result arriving as command set 10 shows a
 * popup and reloads the address.
 */
package com.samsung.touch.ui.setting.installationsettings.devicesettings;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.IReceiveEvent;
import com.samsung.solplatform.comunicationmanager.PacketServiceForNASA;
import com.samsung.solplatform.comunicationmanager.SerialBasePacketService;
import com.samsung.solplatform.comunicationmanager.data.IEPsDataAssignAddress;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.ui.lib.ComboPopupDialog;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.ImageTextToggleButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.lib.PopupDlg;
import com.samsung.touch.ui.setting.component.DateSelectButton;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class DeviceSettings extends DefaultForm implements IReceiveEvent {

    /**
     * Control level chosen on screen, either 101 or 96 via setTopRemoteControlLv; it is seeded
     * from SystemConfig and written back only when Save is pressed.
     */
    int                       topRemoteControlLv;
    private ImageTextButton   cbNetworkSelect;
    private ImageTextButton   cbModeSelect;
    private ImageTextButton   cbRCLevelSelect;
    private DateSelectButton  btnAddress;
    /**
     * Address shown or about to be saved; 0xFF is the value this screen pairs with the auto
     * addressing checkbox being ticked.
     */
    int                       myAddress;
    /**
     * Working copy, taken with clone(), of a NASA service's setup address; setNewAddress edits it
     * and the save path sends its two data bytes.
     */
    Address                   mySetupAddr;
    /**
     * Layer reported by the NASA service; 1 means the address lives in data1, 2 means it lives in
     * data2.
     */
    int myLayer;
    private ImageTextToggleButton btnAutoAddressing;
    private ImageTextButton   btnSave;
    /**
     * One dialog shared by all three combo listeners; each click destroys the previous dialog
     * before building a new one.
     */
    ComboPopupDialog comboPopupDialog;
    /** off, off On/Off만동작하는 장치 */
    private static final int  ONOFFCONTROLLER     = 0x00;
    /** remotecontroller ,a/c, ventilator 등 장치 */
    private static final int  REMOTECONTROLLER    = 0x01;
    
    /**
     * Re-entry flag for onReceiveEvent, so a second assign result that arrives while one is being
     * handled is dropped.
     */
    boolean bPopup;

    public DeviceSettings(Form prevForm) {
        super(prevForm, true, true, true, true);
        setTitle((String) ResourceManager.locale.get("DEVICESETTINGS"));
        setComponent();
        initialization();
        refreshAddressData();

        // Registered last, once every widget exists, because an incoming event calls
        // refreshAddressData, which writes to btnAddress and btnAutoAddressing.
        IEPsManager.registerObject("COMPONENT_CHANGEADDRESS_UI", this);
    }

    /**
     * For protocol type 2, returns the address byte that matches myLayer: data1 for layer 1, data2
     * for layer 2, and 0xFF for any other layer, which callers then treat as auto addressing.
     * Other protocols ignore addr and return the global SystemConfig.myAddress. Example: layer 2
     * with data1=0 and data2=5 returns 5.
     */
    private int getAddressNo(SerialBasePacketService packetService, Address addr) {
        int retV = 0xFF;
        if (packetService.getProtocolType() == 2) {
            if (myLayer == 1) {
                retV = addr.getData1();
            } else if (myLayer == 2) {
                retV = addr.getData2();
            }
        } else {
            retV = SystemConfig.myAddress;
        }
        return retV;
    }
    
    /**
     * Writes newIndex into mySetupAddr at the byte for this layer. Layer 1 gives (newIndex, 0xFF).
     * Layer 2 keeps data1 from the confirm address, or 0x00 if there is none, so a confirm data1
     * of 3 and newIndex 7 give (3, 7). Other layers and protocols leave mySetupAddr unchanged.
     * mySetupAddr must be non-null for type 2, which the save path checks before calling.
     */
    private void setNewAddress(SerialBasePacketService packetService, int newIndex) {
        if (packetService.getProtocolType() == 2) {
            if (myLayer == 1) {
                mySetupAddr.setData1(newIndex);
                mySetupAddr.setData2(0xFF);
            } else if (myLayer == 2) {
                Address myConfirmAddr = ((PacketServiceForNASA)packetService).getConfirmAddress();
                if (myConfirmAddr != null) {
                    mySetupAddr.setData1(myConfirmAddr.getData1());
                } else {
                    mySetupAddr.setData1(0x00);
                }
                mySetupAddr.setData2(newIndex);
            }
        }
    }
    
    /**
     * Maps a combo index to the stored level: 0 (on/off controller entry) gives 101, 1 (remote
     * control entry) gives 96, and any other index falls back to 101. getControlLvText performs
     * the reverse mapping.
     */
    private void setTopRemoteControlLv(int index) {
        switch(index) {
        case 0:
            topRemoteControlLv = 101;
            break;
        case 1:
            topRemoteControlLv = 96;
            break;
        default:
            topRemoteControlLv = 101;
        }
    }
    
    /**
     * Walks every registered packet service and loads the address widgets from it. Each service
     * overwrites the shared fields, so when several are registered the last one visited decides
     * what is shown. A type-2 service with no setup address makes the method return at once, and
     * services not yet visited are skipped.
     */
    private void refreshAddressData() {
        Hashtable htCommunicators = TouchServiceManager.getInstance().getHtPacketServices();
        Iterator itr = htCommunicators.entrySet().iterator();
        while (itr.hasNext()) {
          Map.Entry entry = (Map.Entry) itr.next();
          SerialBasePacketService value = (SerialBasePacketService)entry.getValue();
          if (value.getProtocolType() == 2) {
              Address tempSetupAddr = ((PacketServiceForNASA)value).getSetupAddress();
              if (tempSetupAddr != null) {
                  // Cloning keeps later edits by setNewAddress in a separate Address object until
                  // changeMySetupAddress is called.
                  mySetupAddr = (Address)tempSetupAddr.clone();
                  myLayer = ((PacketServiceForNASA)value).getMyLayer();
                  myAddress = getAddressNo(value, mySetupAddr);
                  // 0xFF means no fixed address. The checkbox is ticked, the confirmed address, if
                  // any, is shown, and the spinner is locked.
                  if (myAddress == 0xff) {
                      btnAutoAddressing.setSelected(true);
                      Address myConfirmAddr = ((PacketServiceForNASA)value).getConfirmAddress();
                      if (myConfirmAddr != null) {
                          btnAddress.setValue(getAddressNo(value, myConfirmAddr));
                      }
                      btnAddress.setEnabled(false);
                  } else {
                      // A fixed address is shown and left editable. The checkbox is not cleared
                      // here; initialization clears it before the first call.
                      btnAddress.setValue(myAddress);
                      btnAddress.setEnabled(true);
                  }              
              } else {
                  return;
              }
          } else {
              // Non-NASA services have no per-layer address and use the global
              // SystemConfig.myAddress.
              myAddress = SystemConfig.myAddress;
              if (myAddress == 0xff) {
                  btnAutoAddressing.setSelected(true);
                  btnAddress.setValue(myAddress);
                  btnAddress.setEnabled(false);
              } else {
                  btnAddress.setValue(myAddress);
                  btnAddress.setEnabled(true);
              }                            
          }
        }
        
    }

    /**
     * Seeding topRemoteControlLv from SystemConfig means pressing Save without touching the level
     * combo writes back the same stored level. Mode and network combos start disabled and keep
     * their default texts. The checkbox is cleared here so that only refreshAddressData decides
     * whether it starts ticked.
     */
    private void initialization() {
    	topRemoteControlLv = SystemConfig.topRemoteControlLv;
        cbRCLevelSelect.setButtonText(getControlLvText(topRemoteControlLv), 
                true, 
                ResourceManager.SVD_23N, 
                ResourceManager.SVD_15N,
                1);
        btnAutoAddressing.setSelected(false);
        cbModeSelect.setEnabled(false);
        cbNetworkSelect.setEnabled(false);
        
    }

    /**
     * Places every widget by absolute position on an 800x420 canvas. Labels sit in a left column
     * at x=52 and the matching controls at x=396, on rows roughly 56 px apart. All widget fields
     * are created here, so this must run before any other method touches them.
     */
    private void setComponent() {
        Container formContainer = getContentPane();
        formContainer.setLayout(new CoordinateLayout( 800, 420 ));
        formContainer.setPreferredSize(new Dimension(800, 420));
        formContainer.getStyle().setMargin(0, 0, 0, 0);
        formContainer.getStyle().setPadding(0, 0, 0, 0);
        formContainer.setScrollable(false);
        formContainer.getStyle().setBorder(null, false);
        {  // Mode
            MultiLineLabel labelMode = new MultiLineLabel((String) ResourceManager.locale.get("MODE"), true);
            labelMode.setTextFont(ResourceManager.SVD_30N);
            labelMode.setTextEffect(16);
            labelMode.setPosition(52, 0, 300, 66);
            formContainer.addComponent(labelMode);
        }
        
        {  // Network
            MultiLineLabel labelNetwork = new MultiLineLabel((String) ResourceManager.locale.get("NETWORK"), true);
            labelNetwork.setTextFont(ResourceManager.SVD_30N);
            labelNetwork.setTextEffect(16);
            labelNetwork.setPosition(52, 60, 300, 66);
            formContainer.addComponent(labelNetwork);
        }
        
        {  // RC Level
            MultiLineLabel labelRCLevel = new MultiLineLabel((String) ResourceManager.locale.get("CONTROL_LEVEL"), true);
            labelRCLevel.setTextFont(ResourceManager.SVD_30N);
            labelRCLevel.setTextEffect(16);
            labelRCLevel.setPosition(52, 114, 300, 66);
            formContainer.addComponent(labelRCLevel);
        }
        
        
        {  // Address
            MultiLineLabel labelAddress = new MultiLineLabel((String) ResourceManager.locale.get("ADDRESS"), true);
            labelAddress.setTextFont(ResourceManager.SVD_30N);
            labelAddress.setTextEffect(16);
            labelAddress.setPosition(52, 170, 300, 66);
            formContainer.addComponent(labelAddress);
        }
        
        {  // auto addressing
            MultiLineLabel labelAutoAddress = new MultiLineLabel((String) ResourceManager.locale.get("AUTO_ADDRESSING"), true);
            // A translation that wraps to more than one line gets a smaller font and a taller box,
            // so it stays beside the checkbox at x=565.
            if (labelAutoAddress.getLineCount() > 1) {
                labelAutoAddress.setTextFont(ResourceManager.SVD_23N);
                labelAutoAddress.setPosition(610, 182, 200, 66);                
            } else {
                labelAutoAddress.setTextFont(ResourceManager.SVD_28N);
                labelAutoAddress.setPosition(610, 184, 200, 40);
            }
            labelAutoAddress.setTextEffect(16);
            formContainer.addComponent(labelAutoAddress);
        }
        
        
        {  // Controls
            Image comboBoxImage = ResourceManager.settingsRes.getImage("settings_combobox.png");
            Image comboBoxPressedImage = ResourceManager.settingsRes.getImage("settings_combobox_p.png");
            Image comboBoxDisableImage = ResourceManager.settingsRes.getImage("settings_combobox_dis.png");
            
            cbModeSelect = new ImageTextButton(comboBoxImage, comboBoxPressedImage, comboBoxDisableImage, (String) ResourceManager.locale.get("INDIVIDUAL"), false);
            cbModeSelect.setTextFont(ResourceManager.SVD_23N);
            cbModeSelect.setTextColor(0x565656);
            cbModeSelect.setDisableTextColor(0x9C9C9C);
            cbModeSelect.setTextPos(0, 0);
            cbModeSelect.setX(396);
            cbModeSelect.setY(20);
            cbModeSelect.setTextPos(17, 6);
            cbModeSelect.setButtonTextAlign(1);
            // The chosen mode only changes the button text; no field or config stores it, and
            // saveButtonClickEvent never reads it.
            cbModeSelect.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    if (comboPopupDialog != null) {
                        comboPopupDialog.destroyComponent();
                    }
                    comboPopupDialog = null;
                    comboPopupDialog = new ComboPopupDialog(2);
                    comboPopupDialog.addData((String) ResourceManager.locale.get("INDIVIDUAL"), true);
                    comboPopupDialog.addData((String) ResourceManager.locale.get("GROUP"), true);
                    comboPopupDialog.show(119, 10, 392, 64, false, true);
                    if(comboPopupDialog.isRetOK())
                    {
                      cbModeSelect.setButtonText(comboPopupDialog.getRetString(), false);
                    }
                }
            });
            formContainer.addComponent(cbModeSelect);
            
            
            cbNetworkSelect = new ImageTextButton(comboBoxImage, comboBoxPressedImage, comboBoxDisableImage, "NASA", false);
            cbNetworkSelect.setTextFont(ResourceManager.SVD_23N);
            cbNetworkSelect.setTextColor(0x565656);
            cbNetworkSelect.setDisableTextColor(0x9C9C9C);
            cbNetworkSelect.setTextPos(0, 0);
            cbNetworkSelect.setX(396);
            cbNetworkSelect.setY(76);
            cbNetworkSelect.setTextPos(17, 6);
            cbNetworkSelect.setButtonTextAlign(1);
            // The network choice likewise only relabels the button and is not used when saving.
            cbNetworkSelect.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    if (comboPopupDialog != null) {
                        comboPopupDialog.destroyComponent();
                    }
                    comboPopupDialog = null;
                    comboPopupDialog = new ComboPopupDialog(2);
                    comboPopupDialog.addData("NASA", true);
                    comboPopupDialog.addData("R1/R2 Network", true);
                    comboPopupDialog.show(175, 10, 392, 64, false, true);
                    if(comboPopupDialog.isRetOK())
                    {
                      cbNetworkSelect.setButtonText(comboPopupDialog.getRetString(), false);
                    }
                }
            });
            formContainer.addComponent(cbNetworkSelect);
            
            cbRCLevelSelect = new ImageTextButton(comboBoxImage, comboBoxPressedImage, comboBoxDisableImage, (String) ResourceManager.locale.get("ON_OFF_CONTROLLER"), true);
            // Two-line level text switches to the 15N font so it fits the combo image.
            if (cbRCLevelSelect.getLineCount() > 1) {
                cbRCLevelSelect.setTextFont(ResourceManager.SVD_15N);
            } else {
                cbRCLevelSelect.setTextFont(ResourceManager.SVD_23N);
            }
            cbRCLevelSelect.setTextColor(0x565656);
            cbRCLevelSelect.setDisableTextColor(0x9C9C9C);
            cbRCLevelSelect.setTextPos(0, 0);
            cbRCLevelSelect.setX(396);
            cbRCLevelSelect.setY(132);
            cbRCLevelSelect.setTextPos(17, 6);
            cbRCLevelSelect.setButtonTextAlign(1);
            cbRCLevelSelect.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    String retString;
                    if (comboPopupDialog != null) {
                        comboPopupDialog.destroyComponent();
                    }
                    comboPopupDialog = null;
                    comboPopupDialog = new ComboPopupDialog(2);
                    comboPopupDialog.addData((String) ResourceManager.locale.get("ON_OFF_CONTROLLER"), true);
                    comboPopupDialog.addData((String) ResourceManager.locale.get("REMOTE_CONTROL"), true);
                    comboPopupDialog.show(232, 10, 392, 64, false, true);
                    if(comboPopupDialog.isRetOK()) {
                        // The label text is rebuilt from the selected index, not from
                        // getRetString, and the same index feeds setTopRemoteControlLv, so the
                        // label and the stored level always agree.
                        if (comboPopupDialog.getSelectedIndex() == 0) {
                            retString = (String) ResourceManager.locale.get("ON_OFF_CONTROLLER");
                        } else {
                            retString = (String) ResourceManager.locale.get("REMOTE_CONTROL");
                        }
                        cbRCLevelSelect.setButtonText(retString, 
                            true, 
                            ResourceManager.SVD_23N, 
                            ResourceManager.SVD_15N,
                            1);
                        setTopRemoteControlLv(comboPopupDialog.getSelectedIndex());
                    }
                }
            });
            formContainer.addComponent(cbRCLevelSelect);
            
            
            // Two-digit spinner limited to 0..99. Because 0xFF (255) is outside this range, auto
            // addressing is expressed through the checkbox instead of the spinner value.
            btnAddress = new DateSelectButton(false, 2);
            btnAddress.setPosition(396, 188);
            btnAddress.setmaxValue(99);
            btnAddress.setminValue(0);
            formContainer.addComponent(btnAddress);
            
            Image checkboxImg_n = ResourceManager.commonRes.getImage("common_checkbox_n.png");
            Image checkboxImg_p = ResourceManager.commonRes.getImage("common_checkbox_s.png");
            btnAutoAddressing = new ImageTextToggleButton(checkboxImg_n, checkboxImg_p, checkboxImg_n);
            btnAutoAddressing.setPosition(565, 188);
            btnAutoAddressing.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    // Flips the selection by hand and keeps the spinner enabled exactly when the
                    // checkbox is unticked, matching how saveButtonClickEvent chooses between 0xFF
                    // and the spinner value.
                    if (btnAutoAddressing.isSelected()) {
                        btnAutoAddressing.setSelected(false);
                        btnAddress.setEnabled(true);
                    } else {
                        btnAutoAddressing.setSelected(true);
                        btnAddress.setEnabled(false);
                    }
                }
            });
            formContainer.addComponent(btnAutoAddressing);
            
//          *****************************************************************************
//            ******************************* Common **************************************
            Label blBgImage = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
            blBgImage.setX(0);
            blBgImage.setY(358);      
            formContainer.addComponent(blBgImage);
            
            Label blLine = new Label(ResourceManager.commonRes.getImage("common_bl_line.png"));
            blLine.setX(666);
            blLine.setY(358);
            formContainer.addComponent(blLine);
            
//          save button
            Image commImage = ResourceManager.commonRes.getImage("common_bl_btn_n.png");
            Image commonPressedImage = ResourceManager.commonRes.getImage("common_bl_btn_p.png");
            Image commonDisableImage = ResourceManager.commonRes.getImage("common_bl_btn_n.png");
            btnSave = new ImageTextButton(commImage, commonPressedImage, commonDisableImage, (String) ResourceManager.locale.get("SAVE"), true);
            btnSave.setTextFont(ResourceManager.SVD_20N);
            btnSave.setTextColor(0x565656);
            btnSave.setDisableTextColor(0x9C9C9C);
            btnSave.setX(668);
            btnSave.setY(360);
            btnSave.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    saveButtonClickEvent();
                }
            });
            formContainer.addComponent(btnSave);
        }        
    }
    
    /**
     * Turns a stored level into combo text: 101 gives on/off controller, 96 gives remote control,
     * and any other value gives on/off controller, the same fallback that setTopRemoteControlLv
     * uses.
     */
    private String getControlLvText(int controlLevel) {
        String levelString = "";
        switch(controlLevel) {
        case 101:
            levelString = (String) ResourceManager.locale.get("ON_OFF_CONTROLLER");
            break;
        case 96:            
            levelString = (String) ResourceManager.locale.get("REMOTE_CONTROL");
            break;
        default:
            levelString = (String) ResourceManager.locale.get("ON_OFF_CONTROLLER");
            break;
        }
        
        return levelString;
    }

    /**
     * The level is written to both the control and setting level and persisted with writeXML
     * before any address work. This way it is saved even when no NASA service accepts an address.
     */
    private void saveButtonClickEvent() {
        SystemConfig.setTopRemoteControlLv(topRemoteControlLv);
        SystemConfig.setTopRemoteSettingLv(topRemoteControlLv);
        SystemConfig.writeXML();
        // Ticked checkbox sends 0xFF; otherwise the spinner value, 0..99, is sent.
        if (btnAutoAddressing.isSelected()) {
            myAddress = 0xff;
        } else {
            myAddress = btnAddress.getValue();
        }
        Hashtable htCommunicators = TouchServiceManager.getInstance().getHtPacketServices();
        Iterator itr = htCommunicators.entrySet().iterator();
        while (itr.hasNext()) {
          Map.Entry entry = (Map.Entry) itr.next();
          SerialBasePacketService value = (SerialBasePacketService)entry.getValue();
          if (value.getProtocolType() == 2) {
              // If refreshAddressData never found a setup address, one is fetched here. Services
              // that still have none are skipped with continue, so nothing is sent to them.
              if (mySetupAddr == null) {
                  Address tempSetupAddr = ((PacketServiceForNASA)value).getSetupAddress();
                  if (tempSetupAddr == null) {
                      continue;
                  }
                  mySetupAddr = (Address)tempSetupAddr.clone();
                  myLayer = ((PacketServiceForNASA)value).getMyLayer();
              }
              // Every type-2 service receives the same mySetupAddr. Example: layer 1 with the
              // spinner at 12 sends data1=12, data2=0xFF.
              setNewAddress(value, myAddress);
              ((PacketServiceForNASA)value).changeMySetupAddress(mySetupAddr.getData1(), mySetupAddr.getData2());
          }
        }
    }


	/**
	 * Only command set 10 is handled, and its payload is read as an assign-address result; every
	 * other command set is ignored.
	 */
	public void onReceiveEvent(IEPs ieps) {
		switch(ieps.getCommandSet()) {
		// Setting
		case 10:
		{
			IEPsDataAssignAddress assignAddressData = (IEPsDataAssignAddress)ieps.getData();
			// The flag is set before the popup and refresh and cleared after them, so events
			// arriving during that span are dropped, not queued.
			if (!bPopup) {
			    bPopup = true;
			    if(assignAddressData.isSuccess()) {
                    // On success the allocated-address popup is shown and the widgets reload the
                    // service's new setup address.
                    PopupDlg popupDlg=new PopupDlg((String)ResourceManager.locale.get("REQUESTED_ADDRESS_ALLOCATED"), 2, 5000);
                    popupDlg.show(77, 86, 135, 135, false, true);
			        refreshAddressData();
			    } else {
                    PopupDlg popupDlg=new PopupDlg((String)ResourceManager.locale.get("REQUESTED_ADDRESS_CANNOT_ALLOCATED"), 2, 5000);
                    popupDlg.show(77, 86, 135, 135, false, true);
                    Hashtable htCommunicators = TouchServiceManager.getInstance().getHtPacketServices();
                    // The result's channel number is the key into the packet-service table,
                    // wrapped as an Integer. An unknown channel skips the reset but still
                    // refreshes.
                    SerialBasePacketService packetService = (SerialBasePacketService)htCommunicators.get(new Integer(assignAddressData.getChannelNo()));
                    if (packetService != null) {                        
                        // After a rejected request, a NASA service's setup address is reset with
                        // 0xFF, the value this screen shows as auto addressing, before the widgets
                        // reload.
                        if (packetService.getProtocolType() == 2) {
                            ((PacketServiceForNASA)packetService).setMySetupAddress(0xFF);
                        }
                    }
                    refreshAddressData();
			    }
			    // Cleared once handling finishes so the next assign result is processed.
			    bPopup = false;
			}
			break;
		} 
		}
		
	}
}
