/*
 * Builds a form that edits the settings of the devices selected in a list and sends the changes
 * when Send is pressed. The constructor sorts the selection into indoor, ERV and DHW groups. A
 * selection of exactly one group gets a detailed layout driven by oDevice, the clone of the last
 * selected device, while any other mask gets a shorter common layout that edits one clone per
 * group. Each button toggles or opens a dialog, writes the chosen value into those clones and
 * marks itself applied. On Send, the add*ControlData methods turn only applied buttons into
 * entries of the shared controlParam, every selected device is made a target, and the request goes
 * to TouchServiceManager, with MCC mode sent separately afterwards; many buttons also enable or
 * disable one another through rules on power, op mode, op mode limit and still air state.
 */
package com.samsung.touch.ui.control;

import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.resourcemanager.ConvertString;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.ui.lib.ControlPanelButton;
import com.samsung.touch.ui.lib.ControlPanelOnOffButton;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.EdgeButton;
import com.samsung.touch.ui.lib.IOnOffButtonDragged;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.lib.controlpopup.AirFlowControlDialog;
import com.samsung.touch.ui.lib.controlpopup.AirSwingControlDialog;
import com.samsung.touch.ui.lib.controlpopup.ChillerDemandControlDialog;
import com.samsung.touch.ui.lib.controlpopup.FanSpeedControlDialog;
import com.samsung.touch.ui.lib.controlpopup.MCCModeControlDialog;
import com.samsung.touch.ui.lib.controlpopup.OpModeControlDialog;
import com.samsung.touch.ui.lib.controlpopup.RemoteControlDialog;
import com.samsung.touch.ui.lib.controlpopup.SetTempControlDialog;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Style;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Implements IOnOffButtonDragged so that dragging an on/off switch reports back through
 * setOnOffValueChanged; each switch is registered with setListenerOnOffDraggedEvent(this) right
 * after it is built.
 */
public class ControlPanel extends DefaultForm implements IOnOffButtonDragged {
   
    /**
     * True when the selection does not fall into exactly one of the indoor, ERV or DHW groups.
     * Many builders and handlers branch on it and then read from and write to oIndoorUnit,
     * oErvUnit and oDhwUnit instead of oDevice.
     */
    boolean isCommonControlPanel = false;
    /**
     * Clones of the last selected device found in each group by getUnitTypeGroup, each with its
     * power update listener cleared. A field stays null when no selected device falls in that
     * group. The common panel takes initial values from them and writes edits into them, so every
     * handler checks them for null first.
     */
    IndoorUnit oIndoorUnit;
    IndoorUnit oErvUnit;
    IndoorUnit oDhwUnit;

    /**
     * Node of the last entry in the selection. oDevice is the clone of its device and is the
     * default source of initial values and target of edits on the single group panel. Send still
     * targets the devices held by the nodes, so values edited on oDevice go out to every selected
     * device.
     */
    DataNode oDeviceDtNode;
    IndoorUnit oDevice;
    /**
     * Set only by setOneTypeSelectedComponents from devices of unit types 58, 59 and 63 to 67. A
     * device whose isSetTempReference is true becomes selectedRoomTempDevice and any other becomes
     * selectedWaterOutTempDevice, with the last match in list order winning. When set, each takes
     * the place of oDevice for its set temperature button, its dialog and the value sent.
     */
    IndoorUnit selectedWaterOutTempDevice;
    IndoorUnit selectedRoomTempDevice;
    /**
     * The DataNode entries passed to the constructor. Send iterates it to add every device as a
     * target, and addMccModeControlData filters it by unit type and group or module number.
     */
    LinkedList selectedDeviceList;
    Label bottomBg;
    /**
     * Background images shared by all option buttons. The select-state images for normal and
     * pressed load the same file, so a selected button looks the same whether pressed or not.
     */
    Image btnImg_n = ResourceManager.controlRes.getImage("control_option_btn_n.png");
    Image btnImg_p = ResourceManager.controlRes.getImage("control_option_btn_p.png");
    Image btnImg_d = ResourceManager.controlRes.getImage("control_option_btn_dis.png");
    Image btnImg_n_s = ResourceManager.controlRes.getImage("control_option_btn_s.png");
    Image btnImg_p_s = ResourceManager.controlRes.getImage("control_option_btn_s.png");

    /**
     * Buttons and labels are built only by the layout methods that need them for the current
     * selection, so any of them may stay null; every handler and rule that touches another button
     * checks it for null first.
     */
    ControlPanelButton btnIndoorSetTemp;
    ControlPanelButton btnIndoorSetTempWaterOut;
    ControlPanelButton btnDhwSetTemp;
    ControlPanelButton btnRemoteControl;
    ControlPanelOnOffButton btnIndoorOnOff;
    ControlPanelOnOffButton btnDhwOnOff;
    ControlPanelOnOffButton btnErvOnOff;
    ControlPanelButton btnFilterReset;
    ControlPanelButton btnIndoorOpMode;
    ControlPanelButton btnMccMode;
    ControlPanelButton btnErvOpMode;
    ControlPanelButton btnDhwOpMode;
    ControlPanelButton btnFanSpeed;
    ControlPanelButton btnAirFlow;
    ControlPanelButton btnAirSwing;
    ControlPanelButton btnChillerDemand;
    ImageTextButton btnAdvancedOperation;
    ControlPanelOnOffButton btnStillAir;
    EdgeButton btnCancel;
    EdgeButton btnSend;
    MultiLineLabel labelIndoorOperation;
    MultiLineLabel labelErvOperation;
    MultiLineLabel labelDhwOperation;
    MultiLineLabel labelRemoteControl;
    MultiLineLabel labelFilterSign;
    MultiLineLabel labelAirSwing;
    MultiLineLabel labelAirFlow;
    MultiLineLabel labelFanSpeed;
    MultiLineLabel labelChillerDemand;
    MultiLineLabel labelIndoorSetTemp;
    MultiLineLabel labelIndoorSetTempWaterOut;
    MultiLineLabel labelDhwSetTemp;
    MultiLineLabel labelIndoorOpMode;
    MultiLineLabel labelMccMode;
    MultiLineLabel labelErvOpMode;
    MultiLineLabel labelDhwOpMode;
    /**
     * Holds the last advanced panel opened, so it can be destroyed before a new one is made and
     * again in destroyComponent.
     */
    AdvancedControlPanel advancedControlPanel;
    MultiLineLabel labelStillAir;
    /**
     * The air swing values when the dialog was opened before the first confirmed change;
     * addAirSwingControlData compares against them.
     */
    private int previousAirSwingUD;
    private int previousAirSwingLR;
    
    /**
     * Chooses how fanSpeedToString formats fan speeds. setOneTypeSelectedComponents sets it right
     * before building the indoor or ERV fan speed button, and every later refresh of the fan speed
     * text reuses the last value set.
     */
    boolean isIndoorFanSpeed;
    
    /**
     * Content pane with an 800 by 420 coordinate layout; every button, label and divider is placed
     * on it at absolute positions.
     */
    Container formContainer;
    
    /**
     * Collects every control of one Send. It is created once with the form and also handed to
     * AdvancedControlPanel, so that panel and this form hold the same ControlParam object that
     * Send later submits.
     */
    ControlParam controlParam  = new ControlParam(1);

    /**
     * The order of steps matters: getUnitTypeGroup fills the per-group clones before the layout
     * methods read them, and setComponentsEnable runs after every button exists so its locks act
     * on all of them. allControl replaces the device-name title with a fixed one but does not
     * change which buttons are built.
     */
    public ControlPanel(Form prevForm, boolean useHomeButton, boolean useClock,  LinkedList selectedDevices, boolean allControl) {
        super(prevForm, useHomeButton, useClock);
        selectedDeviceList= selectedDevices;
        // With an empty selection the constructor stops here, leaving only what the parent
        // constructor built; no button is added, not even Cancel or Send.
        if (selectedDeviceList.size() == 0) {
            return;
        }
        
        // The last node decides both the title and oDevice; for a selection of three devices, the
        // single group panel shows the third device's settings.
        oDeviceDtNode = (DataNode) selectedDeviceList.getLast();
        oDevice = (IndoorUnit) oDeviceDtNode.getDevice().clone();
        // If clone() yields null the form is left without content, background or buttons.
        if(oDevice == null){
            return;
        }
        // The listener is cleared on the clone; the node's own device is not changed here.
        oDevice.setPowerUpdateListener(null);
        
        formContainer = this.getContentPane();
        // Positions below are absolute in an 800 by 420 space. Scrolling, padding, margin and
        // border are switched off so those coordinates map straight onto the pane without offsets.
        formContainer.setLayout(new CoordinateLayout(800, 420));
        formContainer.setScrollable(false);
        Style s = formContainer.getStyle();
        s.setPadding(0, 0, 0, 0);
        s.setMargin(0, 0, 0, 0);
        s.setBorder(null, false);
        setBackground();

        // Cancel and Send are added first and exist on every layout that gets this far.
        setCommonComponents();
        if(allControl)
        {
            this.setTitle("All Control");
        }
        else
        {
            String titleString;
            // Several devices are titled with the last device's name followed by the count of the
            // others; for example three devices with the last named Hall give "Hall +2".
            // SystemConfig decides whether the real device name or the display name is used.
            if(selectedDevices.size() > 1){
                if(SystemConfig.isDisplayRealDeviceName())
                    titleString = new StringBuffer(String.valueOf(oDevice.getRealDeviceName())).append(" +").append(selectedDevices.size()-1).toString();
                else
                    titleString = new StringBuffer(String.valueOf(oDevice.getName())).append(" +").append(selectedDevices.size()-1).toString();
            }else{
                if(SystemConfig.isDisplayRealDeviceName())
                    titleString = oDevice.getRealDeviceName();
                else
                    titleString = oDevice.getName();
            }
            setTitle(titleString);
        }
        
        
        // Bit mask of the groups present: 0x01 indoor, 0x02 ERV, 0x04 DHW.
        int findDeviceGroup = getUnitTypeGroup();

        // only one group type selected: IDU, ERV or DHW
        if( (findDeviceGroup == 0x01) || (findDeviceGroup == 0x02) || (findDeviceGroup == 0x04) )
        {
            setOneTypeSelectedComponents();
            setBtnAdvancedOperation();
        }else{
            isCommonControlPanel = true;
            setCommonControlComponents(findDeviceGroup);
        }
        // Adds the ERV and DHW legend texts at the bottom for the groups present in the mask.
        showRegend(findDeviceGroup);
        // Runs last so the lock flags and control levels are applied after each builder has set
        // its own enable state.
        setComponentsEnable();
    }
    
    
    /**
     * Tests each device for DHW first, then ERV, then indoor op mode support, so a device
     * supporting several counts only in the first matching group. As a side effect it stores the
     * clone of the last device found in each group in oDhwUnit, oErvUnit and oIndoorUnit. Devices
     * supporting none of the three add no bit. Example: one indoor unit and one DHW unit give
     * 0x05.
     */
    private int getUnitTypeGroup(){
        // Kept in a byte and widened to int on return; only the low three bits are ever set.
        byte ret = 0x00; // IDU, ERV, DHW bits
        Iterator it = selectedDeviceList.iterator();
        DataNode pDtNode;
        
        while (it.hasNext()) {
            pDtNode = (DataNode) it.next();
            if( ((IndoorUnit)pDtNode.getDevice()).isSupportDhwOpMode() ){ //DHW
                ret |= 0x04;
                oDhwUnit = (IndoorUnit) pDtNode.getDevice().clone();
                if(oDhwUnit  != null){
                    oDhwUnit.setPowerUpdateListener(null);
                }
            }else if( ((IndoorUnit)pDtNode.getDevice()).isSupportErvOpMode() ){ //ERV
                ret |= 0x02;
                oErvUnit = (IndoorUnit) pDtNode.getDevice().clone();
                if(oErvUnit != null){
                    oErvUnit.setPowerUpdateListener(null);
                }
            }else if( ((IndoorUnit)pDtNode.getDevice()).isSupportIndoorOpMode() ){ // IDU
                ret |= 0x01;
                oIndoorUnit = (IndoorUnit) pDtNode.getDevice().clone();
                if(oIndoorUnit != null){
                    oIndoorUnit.setPowerUpdateListener(null);
                }
            }
        }
        return ret;
    }
    
    /**
     * Draws the bottom bar at y 358, behind Cancel and Send at y 359, and the vertical divider at
     * x 400 that separates the left and right button columns.
     */
    private void setBackground()
    {     
        bottomBg = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
        bottomBg.setY(358);
        formContainer.addComponent(bottomBg);
        
        Label lineBg = new Label(ResourceManager.commonRes.getImage("common_cont_ver_line.png"));
        lineBg.setX(400);
        formContainer.addComponent(lineBg);  
    }
    
    /**
     * Only ever disables. For each button that exists, a TouchConfig lock flag disables it
     * outright; otherwise the matching control level of oDevice must allow it. Nothing here
     * re-enables, so a button disabled by its own builder stays disabled. The checks read oDevice
     * even on the common panel. Example: with bOnOffLock set, every on/off switch is disabled
     * whatever enbleOnOffControlLevel returns.
     */
    private void setComponentsEnable(){
        if(btnIndoorOnOff != null){
            if(TouchConfig.bOnOffLock){
                btnIndoorOnOff.setEnabled(false);
            }else if(oDevice.enbleOnOffControlLevel()){
                // nothing
            }else{
                btnIndoorOnOff.setEnabled(false);
            }
        }
        
        if(btnErvOnOff != null){
            if(TouchConfig.bOnOffLock){
                btnErvOnOff.setEnabled(false);
            }else if(oDevice.enbleOnOffControlLevel()){
                // nothing
            }else{
                btnErvOnOff.setEnabled(false);
            }
        }
        
        if(btnDhwOnOff != null){
            if(TouchConfig.bOnOffLock){
                btnDhwOnOff.setEnabled(false);
            }else if(oDevice.enbleOnOffControlLevel()){
                // nothing
            }else{
                btnDhwOnOff.setEnabled(false);
            }
        }
        
        if(btnIndoorOpMode != null){
            if(TouchConfig.bOpModeLock){
                btnIndoorOpMode.setEnabled(false);
            }else if(oDevice.enableOpModeControlLevel()){
                // nothing
            }else{
                btnIndoorOpMode.setEnabled(false);
            }
        }
        
        if(btnIndoorSetTemp != null){
            if(TouchConfig.bSetTempLock){
                btnIndoorSetTemp.setEnabled(false);
            }else if(oDevice.enableSetTempControlLevel()){
                // nothing
            }else{
                btnIndoorSetTemp.setEnabled(false);
            }
        }
        
        if(btnFanSpeed != null){
            if(TouchConfig.bFanSpeedLock){
                btnFanSpeed.setEnabled(false);
            }else if(oDevice.enableFanSpeedControlLevel()){
                // nothing
            }else{
                btnFanSpeed.setEnabled(false);
            }
        }
        
        // The advanced button has only a lock flag and no control level check.
        if(TouchConfig.bAdvancedOperationLock && btnAdvancedOperation != null){
            btnAdvancedOperation.setEnabled(false);
        }
        if(btnRemoteControl != null){
            if(TouchConfig.bRemoteControlLock){
                btnRemoteControl.setEnabled(false);
            }else if(oDevice.enableRemoteControlLevel()){
                // nothing
            }else{
                btnRemoteControl.setEnabled(false);
            }
        }
        
        // Air flow and air swing have no lock flag; both follow the air swing control level of
        // oDevice.
        if(btnAirFlow != null){
            if(oDevice.enableAirSwingControlLevel()){
                // nothing
            }else{
                btnAirFlow.setEnabled(false);
            }
        }
        
        if(btnAirSwing != null){
            if(oDevice.enableAirSwingControlLevel()){
                // nothing
            }else{
                btnAirSwing.setEnabled(false);
            }
        }            
    }
    
    /**
     * Drops references so the form's parts can be released: each child that was built is told to
     * destroy itself and its field is nulled. The null checks are needed because each layout
     * creates only some of the buttons and labels. Handlers read oDevice and selectedDeviceList,
     * so they can no longer run normally after this call.
     */
    public void destroyComponent()
    {
        oDevice = null;
        selectedDeviceList = null;
        
        btnImg_n = null;
        btnImg_p = null;
        btnImg_n_s = null;
        btnImg_p_s = null;
        
        if(btnStillAir != null) { btnStillAir.destroyComponent(); btnStillAir = null; }
        if(btnIndoorSetTemp != null) { btnIndoorSetTemp.destroyComponent(); btnIndoorSetTemp = null; }
        if(btnDhwSetTemp != null) { btnDhwSetTemp.destroyComponent(); btnDhwSetTemp = null; }
        if(btnRemoteControl != null) { btnRemoteControl.destroyComponent(); btnRemoteControl = null; }
        if(btnDhwOnOff != null) { btnDhwOnOff.destroyComponent(); btnDhwOnOff = null; }
        if(btnIndoorOnOff != null) { btnIndoorOnOff.destroyComponent(); btnIndoorOnOff = null; }
        if(btnErvOnOff != null) { btnErvOnOff.destroyComponent(); btnErvOnOff = null; }
        if(btnFilterReset != null) { btnFilterReset.destroyComponent(); btnFilterReset = null; }
        if(btnIndoorOpMode != null) { btnIndoorOpMode.destroyComponent(); btnIndoorOpMode = null; }
        if(btnErvOpMode != null) { btnErvOpMode.destroyComponent(); btnErvOpMode = null; }
        if(btnDhwOpMode != null) { btnDhwOpMode.destroyComponent(); btnDhwOpMode = null; }
        if(btnFanSpeed != null) { btnFanSpeed.destroyComponent(); btnFanSpeed = null; }
        if(btnAirFlow != null) { btnAirFlow.destroyComponent(); btnAirFlow = null; }
        if(btnAirSwing != null) { btnAirSwing.destroyComponent(); btnAirSwing = null; }
        if(btnChillerDemand != null) { btnChillerDemand.destroyComponent(); btnChillerDemand = null; }
        if(btnAdvancedOperation != null) { btnAdvancedOperation.destroyComponent(); btnAdvancedOperation = null; }
        // The advanced panel is destroyed here too, since the advanced button keeps the last one
        // it opened.
        if(advancedControlPanel != null) { advancedControlPanel.destroyComponent(); advancedControlPanel = null; }
        if(btnCancel != null) { btnCancel.destroyComponent(); btnCancel = null; }
        if(btnSend != null) { btnSend.destroyComponent(); btnSend = null; }
        if(labelIndoorOperation != null) { labelIndoorOperation.destroyComponent(); labelIndoorOperation = null; }
        if(labelDhwOperation != null) { labelDhwOperation.destroyComponent(); labelDhwOperation = null; }
        if(labelErvOperation != null) { labelErvOperation.destroyComponent(); labelErvOperation = null; }
        if(labelRemoteControl != null) { labelRemoteControl.destroyComponent(); labelRemoteControl = null; }
        if(labelFilterSign != null) { labelFilterSign.destroyComponent(); labelFilterSign = null; }
        if(labelAirSwing != null) { labelAirSwing.destroyComponent(); labelAirSwing = null; }
        if(labelAirFlow != null) { labelAirFlow.destroyComponent(); labelAirFlow = null; }
        if(labelFanSpeed != null) { labelFanSpeed.destroyComponent(); labelFanSpeed = null; }
        if(labelIndoorSetTemp != null) { labelIndoorSetTemp.destroyComponent(); labelIndoorSetTemp = null; }
        if(labelDhwSetTemp != null) { labelDhwSetTemp.destroyComponent(); labelDhwSetTemp = null; }
        if(labelIndoorOpMode != null) { labelIndoorOpMode.destroyComponent(); labelIndoorOpMode = null; }
        if(labelErvOpMode != null) { labelErvOpMode.destroyComponent(); labelErvOpMode = null; }
        if(labelDhwOpMode != null) { labelDhwOpMode.destroyComponent(); labelDhwOpMode = null; }
        if(labelChillerDemand != null) { labelChillerDemand.destroyComponent(); labelChillerDemand = null; }
        if(labelStillAir!=null) { labelStillAir.destroyComponent(); labelStillAir = null; }
    }
    
    /**
     * Built only on the single group layout, in the right column at (424, 302). Its handler opens
     * AdvancedControlPanel with oDevice, the two set temperature devices and controlParam, and
     * afterwards refreshes this form's own buttons from those objects so they show whatever the
     * panel left in them.
     */
    private void setBtnAdvancedOperation()
    {
        btnAdvancedOperation = new ImageTextButton(ResourceManager.controlRes.getImage("control_option_ad_n.png"),
                                                    ResourceManager.controlRes.getImage("control_option_ad_p.png") , 
                                                    ResourceManager.controlRes.getImage("control_option_ad_dis.png"),
                                                    (String) ResourceManager.locale.get("ADVANCEDOPERATION"), 
                                                    false);
         btnAdvancedOperation.setTextFont(ResourceManager.SVD_25N);
         btnAdvancedOperation.setTextEffect(0);
         btnAdvancedOperation.setTextColor(15986928);
         btnAdvancedOperation.setPosition(424, 302);
         btnAdvancedOperation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // A previous advanced panel is destroyed before a new one is made, so
                // advancedControlPanel holds at most one.
                if(advancedControlPanel != null){
                    advancedControlPanel.destroyComponent();
                    advancedControlPanel = null;
                }
                  // The op mode before the panel opens; comparing it afterwards tells whether the
                  // op mode button must be marked applied and the dependent buttons refreshed.
                  int oldIndoorOpMode = 0;
                  oldIndoorOpMode = oDevice.getIndoorOpMode();
                  advancedControlPanel = new AdvancedControlPanel(oDevice, selectedRoomTempDevice, selectedWaterOutTempDevice, controlParam);
                  advancedControlPanel.setComponents();
                  // The lines below read values right after show returns, so they depend on show
                  // returning only once the panel is closed.
                  advancedControlPanel.show(77, 76, 15, 15, false, true);
                  
                  // modifyIndoorSetTemp is called on the devices whose set temperature feeds the
                  // buttons: both selected devices when both exist, otherwise the one that exists,
                  // otherwise oDevice. The DHW set temperature always goes through oDevice.
                  if( (selectedWaterOutTempDevice != null) && (selectedRoomTempDevice != null) ){
                      selectedRoomTempDevice.modifyIndoorSetTemp();
                      selectedWaterOutTempDevice.modifyIndoorSetTemp();
                  }else if( (selectedWaterOutTempDevice == null) && (selectedRoomTempDevice != null) ){
                      selectedRoomTempDevice.modifyIndoorSetTemp();
                  }else if( (selectedWaterOutTempDevice != null) && (selectedRoomTempDevice == null) ){
                      selectedWaterOutTempDevice.modifyIndoorSetTemp();
                  }
                  else{
                      oDevice.modifyIndoorSetTemp();
                  }
                  oDevice.modifyDhwSetTemp();
                  
                  // Button texts are refreshed with the same four-way choice, so each set
                  // temperature button shows the value held by the device it was built from.
                  if( (selectedWaterOutTempDevice != null) && (selectedRoomTempDevice != null) ){
                      if(btnIndoorSetTemp != null){
                          btnIndoorSetTemp.setButtonText(Utility.setTempToString(selectedRoomTempDevice.getIndoorSetTemp(), true), false);
                      }                      
                      
                      if(btnIndoorSetTempWaterOut != null){
                          btnIndoorSetTempWaterOut.setButtonText(Utility.setTempToString(selectedWaterOutTempDevice.getIndoorSetTempWaterOut(), true), false);
                      }
                  }else if( (selectedWaterOutTempDevice == null) && (selectedRoomTempDevice != null) ){
                      if(btnIndoorSetTemp != null){
                          btnIndoorSetTemp.setButtonText(Utility.setTempToString(selectedRoomTempDevice.getIndoorSetTemp(), true), false);
                      }
                  }else if( (selectedWaterOutTempDevice != null) && (selectedRoomTempDevice == null) ){
                      if(btnIndoorSetTempWaterOut != null){
                          btnIndoorSetTempWaterOut.setButtonText(Utility.setTempToString(selectedWaterOutTempDevice.getIndoorSetTempWaterOut(), true), false);
                      }
                  }else{
                      if(btnIndoorSetTemp != null){
                          btnIndoorSetTemp.setButtonText(Utility.setTempToString(oDevice.getIndoorSetTemp(), true), false);
                      }
                  }
                  if(btnDhwSetTemp != null){
                      btnDhwSetTemp.setButtonText(Utility.setTempToString(oDevice.getDhwSetTemp(), true), false);
                  }
                  if(btnIndoorOpMode != null){
                     btnIndoorOpMode.setButtonText(
                                                         ConvertString.opModeToString(oDevice.getIndoorOpMode()), true,
                                                         ResourceManager.SVD_22N,
                                                         ResourceManager.SVD_18N,
                                                         1
                                                         );
                     // Here the op mode button is marked applied only when the mode actually
                     // changed, so Send adds code 5 only then. Set temperature is enabled unless
                     // the new mode is 3, and the set temperature, water out and fan speed texts
                     // are reloaded from their devices.
                     if(oldIndoorOpMode != oDevice.getIndoorOpMode()){
                         btnIndoorOpMode.setApply(true);
                         if(btnIndoorSetTemp != null){
                             if(oDevice.getIndoorOpMode() == 3){
                                 btnIndoorSetTemp.setEnabled(false);
                             }
                             else{
                                 btnIndoorSetTemp.setEnabled(true);
                             }
                             
                             if(selectedRoomTempDevice != null){
                                 btnIndoorSetTemp.setButtonText(Utility.setTempToString(selectedRoomTempDevice.getIndoorSetTemp(), true), false);
                             }
                             else{
                                 btnIndoorSetTemp.setButtonText(Utility.setTempToString(oDevice.getIndoorSetTemp(), true), false);
                             }                            
                         }                        
                         if((btnIndoorSetTempWaterOut != null) && (selectedWaterOutTempDevice != null) ){      
                             btnIndoorSetTempWaterOut.setButtonText(Utility.setTempToString(selectedWaterOutTempDevice.getIndoorSetTempWaterOut(), true), false);
                         }
                         if(btnFanSpeed != null){
                             btnFanSpeed.setButtonText(
                                     ConvertString.fanSpeedToString(oDevice.getFanSpeed(), isIndoorFanSpeed),
                                     true,
                                     ResourceManager.SVD_22N,
                                     ResourceManager.SVD_18N,
                                     1
                                     );
                          }
                     }
                  }
                  // DHW power, mode and set temperature buttons are disabled while oDevice's op
                  // mode limit is 0x01 or 0x02 and enabled for any other limit.
                  if((oDevice.getOpModeLimit() == 0x02) || (oDevice.getOpModeLimit() == 0x01)){
                      if(btnDhwOnOff != null){
                          btnDhwOnOff.setEnabled(false);
                      }
                      if(btnDhwOpMode != null){
                          btnDhwOpMode.setEnabled(false);
                      }
                      if(btnDhwSetTemp != null){
                          btnDhwSetTemp.setEnabled(false);
                      }
                  }else{
                      if(btnDhwOnOff != null){
                          btnDhwOnOff.setEnabled(true);
                      }
                      if(btnDhwOpMode != null){
                          btnDhwOpMode.setEnabled(true);
                      }
                      if(btnDhwSetTemp != null){
                          btnDhwSetTemp.setEnabled(true);
                      }
                  }
               }
           });
        formContainer.addComponent(btnAdvancedOperation);
    }
    
    /**
     * Goes back to the previous form without sending anything; the edits made on the clones are
     * left unused.
     */
    private void setBtnCancel()
    {
        btnCancel = new EdgeButton((String) ResourceManager.locale.get("CANCEL"), false,  new Dimension(134,61), true);
        btnCancel.setBgImage(
                ResourceManager.commonRes.getImage("common_bl_btn_n.png"), 
                ResourceManager.commonRes.getImage("common_bl_btn_p.png"), 
                null);
        btnCancel.setTextColor(5658198);
        // Cancel sits at the right end of the bottom bar; Send is placed to its left at x 532.
        btnCancel.setPosition(666, 359);
        btnCancel.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent evt) {
                   if(prevForm != null)
                    prevForm.showBack();
               }
           });
        formContainer.addComponent(btnCancel);
    }

    
    /**
     * Adds code 2 only if the indoor switch was marked applied. A switch shown on is sent as 0 and
     * off as 1, matching setOn(getIndoorOnOff() == 0) in setBtnIndoorOnOff; for example, turning
     * the switch on yields buttonPower 0.
     */
    private void addIndoorPowerControlData()
    {
        if( (btnIndoorOnOff != null) && (btnIndoorOnOff.isApply()) ){
            int buttonPower = (btnIndoorOnOff.isOn())? 0 : 1;
            controlParam.addControl(2, buttonPower);

        }
    }
    
    /**
     * Same on-as-0 encoding as the indoor switch, sent under code 3.
     */
    private void addErvPowerControlData()
    {
        if( (btnErvOnOff != null) && (btnErvOnOff.isApply()) ){
            int buttonPower = (btnErvOnOff.isOn())? 0 : 1;
            controlParam.addControl(3, buttonPower);
        }
    }
    
    /**
     * Same on-as-0 encoding, sent under code 4.
     */
    private void addDhwPowerControlData()
    {
        if( (btnDhwOnOff != null) && (btnDhwOnOff.isApply()) ){
            int buttonPower = (btnDhwOnOff.isOn())? 0 : 1;
            controlParam.addControl(4, buttonPower);
        }
    }

    /**
     * A filter reset carries no value of its own: true is added under code 18 once the reset
     * button was pressed.
     */
    private void addFilterResetControlData()
    {
        if( (btnFilterReset != null) && (btnFilterReset.isApply()) ){
            controlParam.addControl(18, true);
        }
    }
    
    /**
     * Sends the still air switch as a boolean under code 84, not the 0 and 1 encoding the power
     * switches use.
     */
    private void addStillAirControlData()
    {
        if( (btnStillAir != null) && (btnStillAir.isApply()) ){
            controlParam.addControl(84, btnStillAir.isOn());
        }
    }
    
    /**
     * Takes the set temperature from the device the button was built from: selectedRoomTempDevice
     * when it exists, else oDevice; sent as code 8.
     */
    private void addIndoorSetTempControlData()
    {

        if( (btnIndoorSetTemp != null) && (btnIndoorSetTemp.isApply()) ){        
            if(selectedRoomTempDevice != null){
                controlParam.addControl(8, selectedRoomTempDevice.getIndoorSetTemp());
            }else{
                controlParam.addControl(8, oDevice.getIndoorSetTemp());
            }
        }
    }
    
    /**
     * Same choice for the water out temperature, selectedWaterOutTempDevice or oDevice, sent as
     * code 53.
     */
    private void addIndoorSetTempWaterOutControlData()
    {
        if( (btnIndoorSetTempWaterOut != null) && (btnIndoorSetTempWaterOut.isApply()) ){
            if(selectedWaterOutTempDevice != null){
                controlParam.addControl(53, selectedWaterOutTempDevice.getIndoorSetTempWaterOut());
            }else{
                controlParam.addControl(53, oDevice.getIndoorSetTempWaterOut());
            }
        }
    }

    /**
     * On the common panel the value comes from the DHW clone and nothing is added if there is
     * none; on the single group panel it comes from oDevice. Sent as code 9.
     */
    private void addDhwSetTempControlData()
    {
        if( (btnDhwSetTemp != null) && (btnDhwSetTemp.isApply()) ){
            if(isCommonControlPanel){
                if(oDhwUnit != null){
                    controlParam.addControl(9, oDhwUnit.getDhwSetTemp());
                }
            }else{
                controlParam.addControl(9, oDevice.getDhwSetTemp() );
            }
        }
    }
    
    /**
     * Sends two requests of its own instead of using controlParam. The mode is added as code 80 to
     * a group request and code 81 to a module request. Selected nodes of unit type 67 go to the
     * group request when their group number is nonzero, else to the module request when their
     * module number is nonzero; nodes with both zero, or of other types, are not targeted. Both
     * requests are handed over even if one has no target.
     */
    private void addMccModeControlData()
    {
        if( (btnMccMode != null) && (btnMccMode.isApply()) ){
            ControlParam groupMccControlParam = new ControlParam(1);
            ControlParam moduleMccControlParam = new ControlParam(1);
            
            // The sent value comes from the label text through mccModeFromString, so the label
            // must keep the exact text mccModeToString produced.
            int buttonOpMode = ConvertString.mccModeFromString(btnMccMode.getButtonLabelOrgText(), false);
            groupMccControlParam.addControl(80, buttonOpMode );
            moduleMccControlParam.addControl(81, buttonOpMode );
            
            Iterator it = selectedDeviceList.iterator();
            DataNode pDtNode;
            while (it.hasNext()) {
                Object o = it.next();
                pDtNode = (DataNode) o;
                if(pDtNode.getUnitType() == 67){
                    if(((IndoorUnit)pDtNode.getDevice()).getGroupNo() != 0x00){
                        groupMccControlParam.addTarget(pDtNode.getDevice());
                    }
                    else if(((IndoorUnit)pDtNode.getDevice()).getModuleNo() != 0x00){
                        moduleMccControlParam.addTarget(pDtNode.getDevice());
                    }
                }
            }
            TouchServiceManager.getInstance().controlDevices(groupMccControlParam);
            TouchServiceManager.getInstance().controlDevices(moduleMccControlParam);
        }
    }

    private void addIndoorOpModeControlData()
    {
        if( (btnIndoorOpMode != null) && (btnIndoorOpMode.isApply()) ){
            // The mode is parsed back from the label rather than read from a device, so the label
            // text is the source of the sent value; the ERV variant below passes true instead of
            // false.
            int buttonOpMode = ConvertString.opModeFromString(btnIndoorOpMode.getButtonLabelOrgText(), false);
            controlParam.addControl(5 , buttonOpMode );
        }
    }
  
    /**
     * Sends oDevice's demand value, which the chiller dialog stored there, as code 74.
     */
    private void addChillerDemandValueControlData()
    {
        if( (btnChillerDemand != null) && (btnChillerDemand.isApply()) ){
            controlParam.addControl(74 , oDevice.getDemandControlValue());
        }
    }
    
    private void addErvOpModeControlData()
    {
        if( (btnErvOpMode != null) && (btnErvOpMode.isApply()) ){
            int buttonOpMode = ConvertString.opModeFromString(btnErvOpMode.getButtonLabelOrgText(), true);
            controlParam.addControl(6 , buttonOpMode);
        }
    }
    
    private void addDhwOpModeControlData()
    {
        if( (btnDhwOpMode != null) && (btnDhwOpMode.isApply()) ){
            int buttonOpMode = ConvertString.opModeFromString(btnDhwOpMode.getButtonLabelOrgText(), false);
            controlParam.addControl(7 , buttonOpMode);
        }
    }
    
    /**
     * Code 11 if oDevice supports indoor fan speed, otherwise code 12 if it supports ERV fan
     * speed; with neither, nothing is added even when the button was marked applied.
     */
    private void addFanSpeedControlData()
    {
        if( (btnFanSpeed != null) && (btnFanSpeed.isApply()) ){
            if(oDevice.isSupportIndoorFanSpeed()){
                controlParam.addControl(11 , oDevice.getFanSpeed() );
            }else if(oDevice.isSupportErvFanSpeed()){
                controlParam.addControl(12 , oDevice.getFanSpeed() );
            }
        }
    }

    /**
     * Sends each axis only if it differs from the baseline captured before the first confirmed
     * change. Example: baseline UD 1 and LR 2, dialog then sets UD 3 and LR 2, so only code 15
     * with value 3 is added. If the user changes a value and then changes it back, the button
     * stays applied but nothing is sent.
     */
    private void addAirSwingControlData()
    {
        if( (btnAirSwing != null) && (btnAirSwing.isApply()) ){
            int currentAirSwingUD = oDevice.getAirSwingUD();
            if (previousAirSwingUD != currentAirSwingUD){
                controlParam.addControl(15, currentAirSwingUD );
            }
            int currentAirSwingLR = oDevice.getAirSwingLR();
            if (previousAirSwingLR != currentAirSwingLR){
                controlParam.addControl(16, currentAirSwingLR );
            }
        }
    }

    /**
     * Also requires oDevice to support air flow; the value is oDevice's current air flow, sent as
     * code 14.
     */
    private void addAirFlowControlData()
    {
        if( (btnAirFlow != null) && (btnAirFlow.isApply()) && (oDevice.isSupportAirFlow()) ){
            controlParam.addControl(14 ,  oDevice.getAirFlow()   );
        }
    }

    private void addRemoteControlData()
    {
        if( (btnRemoteControl != null) && (btnRemoteControl.isApply()) ){
            // The level is parsed from the button label and passed twice to addControl under code
            // 17.
            int changeLevel = ConvertString.remoteControlFromString(btnRemoteControl.getButtonLabelOrgText());
            controlParam.addControl(17, changeLevel, changeLevel);
        }
    }
    /**
     * The handler fixes the order of a Send: each add*ControlData method appends an entry if its
     * button was applied, every selected node's device becomes a target, the shared controlParam
     * goes to TouchServiceManager, the MCC requests follow separately, and the previous form is
     * shown. Values come from the clones while targets are the devices held by the nodes, so one
     * value goes to all selected devices.
     */
    private void setBtnSend()
    {
        btnSend = new EdgeButton((String) ResourceManager.locale.get("SEND"), false, new Dimension(134,61), true);
        btnSend.setBgImage(ResourceManager.commonRes.getImage("common_bl_btn_n.png"),
                            ResourceManager.commonRes.getImage("common_bl_btn_p.png"),
                            null);
        btnSend.setTextColor(5658198);
        btnSend.setPosition(532, 359);
        btnSend.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent evt) {
                  addIndoorPowerControlData();
                  addErvPowerControlData();
                  addDhwPowerControlData();
                  addFilterResetControlData();
                  addIndoorSetTempControlData();
                  addIndoorSetTempWaterOutControlData();
                  addDhwSetTempControlData();
                  addIndoorOpModeControlData();
                  addErvOpModeControlData();
                  addDhwOpModeControlData();
                  addFanSpeedControlData();
                  addAirSwingControlData();
                  addAirFlowControlData();
                  addRemoteControlData();
                  addChillerDemandValueControlData();
                  addStillAirControlData();
                  // Targets are added after the controls; every device in the selection is a
                  // target of all collected controls, whatever its group.
                  DataNode pDtNode;
                  Iterator it = selectedDeviceList.iterator();
                  while (it.hasNext()) {
                      Object o = it.next();
                      pDtNode = (DataNode) o;
                      controlParam.addTarget(pDtNode.getDevice());
                  }
                  
                  TouchServiceManager.getInstance().controlDevices(controlParam);
                  
                  // MCC mode goes out after the main request, and only when its button was
                  // applied.
                  addMccModeControlData();
                 if(prevForm != null)
                    prevForm.showBack();
               }
           });
        formContainer.addComponent(btnSend);
    }
    /**
     * Keeps the indoor, DHW and still air buttons consistent after the indoor switch changes, and
     * does nothing on the common panel. The current op mode is read from the button label, so it
     * reflects a choice not yet sent as well as the device's own mode.
     */
    private void afterChangeIndoorOnOffButton(){
        if(isCommonControlPanel == false){
             if(btnIndoorOnOff.isOn()){
                 if(btnIndoorOpMode != null){
                     int buttonOpMode = ConvertString.opModeFromString(btnIndoorOpMode.getButtonLabelOrgText(), false);
                      // With DHW on and isSupportControlCoolAndDhw false, a label mode that
                      // differs from oDevice's mode is reset to oDevice's mode and marked applied,
                      // so Send carries that mode.
                      if(btnDhwOnOff != null){
                          if(btnDhwOnOff.isOn()){
                              if(!oDevice.isSupportControlCoolAndDhw()){
                                  if(buttonOpMode != oDevice.getIndoorOpMode()){
                                       btnIndoorOpMode.setButtonText(
                                                   ConvertString.opModeToString(oDevice.getIndoorOpMode()),
                                                   true,
                                                   ResourceManager.SVD_22N,
                                                   ResourceManager.SVD_18N,
                                                   1
                                                   );
                                       if(btnIndoorOpMode.isApply() == false){
                                           btnIndoorOpMode.setApply(true);
                                       }
                                  }
                              }
                          }else{
                              // With DHW off and no cool and DHW support, the DHW switch is
                              // disabled when the op mode limit is 0x01 or 0x02 or the label mode
                              // is 1.
                              if(!oDevice.isSupportControlCoolAndDhw()){
                                  if((oDevice.getOpModeLimit() == 0x02) || (oDevice.getOpModeLimit() == 0x01)){
                                     btnDhwOnOff.setEnabled(false);
                                  }else if(buttonOpMode == 0x01){
                                     btnDhwOnOff.setEnabled(false);
                                  }
                               }
                          }
                      }
                      // Still air is offered only while the label mode is neither 0 nor 4.
                      if(btnStillAir != null)
                      {
                          if(buttonOpMode == 0 || buttonOpMode == 4)
                          {
                              btnStillAir.setEnabled(false);
                          }
                          else
                          {
                              btnStillAir.setEnabled(true);
                          }
                      }
                  }
              }else{
                  // Turning indoor off: without cool and DHW support the DHW switch follows only
                  // the op mode limit. Still air is forced off and disabled, and
                  // afterChangeStillAirStatus then sees it off and re-enables fan speed and air
                  // swing.
                  if(!oDevice.isSupportControlCoolAndDhw()){
                      if((oDevice.getOpModeLimit() == 0x02) || (oDevice.getOpModeLimit() == 0x01)){
                          if(btnDhwOnOff != null){
                              btnDhwOnOff.setEnabled(false);
                          }
                      }else{
                          if(btnDhwOnOff != null){
                              btnDhwOnOff.setEnabled(true);
                          }
                      }
                  }
                  if(btnStillAir != null)
                  {
                      btnStillAir.setOn(false,false);
                      btnStillAir.setEnabled(false);
                      afterChangeStillAirStatus();
                  }
              }
         }
    }
    
    /**
     * Adds the operation label and the indoor power switch at the given positions; the switch is
     * drawn 5 pixels below btnY. A tap runs the action listener and a drag runs
     * setOnOffValueChanged, and both update the same device objects.
     */
    private void setBtnIndoorOnOff(int labelX, int labelY, int btnX, int btnY)
    {
        labelIndoorOperation = new MultiLineLabel((String) ResourceManager.locale.get("OPERATION"), true);
        // Fonts shrink with the wrapped line count: one line uses SVD_28N, two lines SVD_25N,
        // three or more SVD_20N, keeping the text inside the 200 by 70 label box. The other
        // builders repeat this rule for their labels.
        if(labelIndoorOperation.getLineCount() > 2){
            labelIndoorOperation.setTextFont(ResourceManager.SVD_20N);
        }else if(labelIndoorOperation.getLineCount() == 2){
            labelIndoorOperation.setTextFont(ResourceManager.SVD_25N);
        }else{
            labelIndoorOperation.setTextFont(ResourceManager.SVD_28N);
        }
        labelIndoorOperation.setPosition(labelX, labelY, 200,70);
        formContainer.addComponent(labelIndoorOperation);
        
         btnIndoorOnOff = new ControlPanelOnOffButton(true);
         // On the common panel the switch starts from the first group clone found in the order
         // indoor, DHW, ERV; with none it keeps its default state.
         if(isCommonControlPanel){
             if(oIndoorUnit != null){
                 btnIndoorOnOff.setOn(oIndoorUnit.getIndoorOnOff() == 0, true);
             }else if(oDhwUnit != null){
                 btnIndoorOnOff.setOn(oDhwUnit.getIndoorOnOff() == 0, true);
             }else if(oErvUnit != null){
                 btnIndoorOnOff.setOn(oErvUnit.getIndoorOnOff() == 0, true);
             }
         }else{
             btnIndoorOnOff.setOn(oDevice.getIndoorOnOff() == 0, true);
         }
         btnIndoorOnOff.setPosition(btnX, btnY + 5);
         btnIndoorOnOff.setListenerOnOffDraggedEvent(this);
         
         btnIndoorOnOff.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Marks the switch applied so addIndoorPowerControlData sends it, then writes the
                // new state into every existing group clone or into oDevice, using the same
                // on-as-0 encoding.
                if(btnIndoorOnOff.isApply() == false){
                    btnIndoorOnOff.setApply(true);     
                }
                
                if(isCommonControlPanel){
                    if(oIndoorUnit != null){
                        oIndoorUnit.changeIndoorOnOff((btnIndoorOnOff.isOn())? 0 : 1);
                    }
                    if(oDhwUnit != null){
                        oDhwUnit.changeIndoorOnOff((btnIndoorOnOff.isOn())? 0 : 1);
                    }
                    if(oErvUnit != null){
                        oErvUnit.changeIndoorOnOff((btnIndoorOnOff.isOn())? 0 : 1);
                    }
                }else{
                    oDevice.changeIndoorOnOff((btnIndoorOnOff.isOn())? 0 : 1);
                }
                
                afterChangeIndoorOnOffButton();
            }
        });
         formContainer.addComponent(btnIndoorOnOff);
         
        // On the single group panel, unit type 67 needs chiller control enabled and on/off control
        // allowed; other types are locked while isSupportControlCoolAndDhw is false, DHW power is
        // 0 and indoor op mode is 1.
        if(isCommonControlPanel == false){ 
            if(oDevice.getUnitType() == 67){
                if(!oDevice.isEnableChillerControl() || !oDevice.isCanOnOffControl()){
                    btnIndoorOnOff.setEnabled(false);
                }              
            }else{
                  if(!oDevice.isSupportControlCoolAndDhw() && (oDevice.getDhwOnOff() == 0) && (oDevice.getIndoorOpMode() == 1)){
                      btnIndoorOnOff.setEnabled(false);
                  }               
            }  
            
            if(btnStillAir != null)
            {
                if(oDevice.getIndoorOnOff() == 0)
                {
                    btnStillAir.setEnabled(true);
                }
                else
                {
                    btnStillAir.setEnabled(false);
                }
                
            }
        }
    }
    
    /**
     * ERV power switch. On the common panel it starts from the ERV clone when one exists and
     * otherwise from oDevice; a tap writes to the ERV clone on the common panel and to oDevice
     * otherwise. It has no after-change rules.
     */
    private void setBtnErvOnOff(int labelX, int labelY, int btnX, int btnY)
    {
        labelErvOperation = new MultiLineLabel((String) ResourceManager.locale.get("ERV_OPERATION"), true);
        labelErvOperation.setTextFont(ResourceManager.SVD_28N);
        labelErvOperation.setPosition(labelX, labelY, 200,70);
        formContainer.addComponent(labelErvOperation);
        
         btnErvOnOff = new ControlPanelOnOffButton(true);
         if(isCommonControlPanel && oErvUnit != null){
             btnErvOnOff.setOn(oErvUnit.getErvOnOff() == 0, true);
         }else{
             btnErvOnOff.setOn(oDevice.getErvOnOff() == 0, true);
         }
         btnErvOnOff.setPosition(btnX, btnY + 5);
         btnErvOnOff.setListenerOnOffDraggedEvent(this);
         btnErvOnOff.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if(btnErvOnOff.isApply() == false){
                    btnErvOnOff.setApply(true);     
                }
                
                if(isCommonControlPanel){
                    if(oErvUnit != null){
                        oErvUnit.changeErvOnOff((btnErvOnOff.isOn())? 0 : 1);
                    }
                }else{
                    oDevice.changeErvOnOff((btnErvOnOff.isOn())? 0 : 1);
                }
           }
         });  
         formContainer.addComponent(btnErvOnOff);
    }
    
    /**
     * Applies DHW power rules to the indoor buttons. With DHW on, indoor on and a single group
     * panel, the op mode label is reset to oDevice's mode when they differ and marked applied.
     * With DHW on but indoor off, on the single group panel without cool and DHW support, the DHW
     * switch is disabled under op mode limit 0x01 or 0x02 and the indoor switch when oDevice's
     * mode is 1.
     */
    private void afterChangeDhwOnOffButton(){
        if(btnDhwOnOff.isOn()){
            // The DHW-on rules run only when both the op mode button and the indoor switch exist.
            if(btnIndoorOpMode != null){
                int buttonOpMode = ConvertString.opModeFromString(btnIndoorOpMode.getButtonLabelOrgText(), false);
                if(btnIndoorOnOff != null){
                    if(btnIndoorOnOff.isOn()){
                        if(isCommonControlPanel == false){                    
                            if(buttonOpMode != oDevice.getIndoorOpMode()){
                                btnIndoorOpMode.setButtonText(
                                        ConvertString.opModeToString(oDevice.getIndoorOpMode()),
                                        true,
                                        ResourceManager.SVD_22N,
                                        ResourceManager.SVD_18N,
                                        1
                                        );
                                
                                if(btnIndoorOpMode.isApply() == false){
                                    btnIndoorOpMode.setApply(true);
                                }
                           }
                        }
                    }else{
                        if(isCommonControlPanel == false){
                            if(oDevice.isSupportControlCoolAndDhw() == false){
                                if((oDevice.getOpModeLimit() == 0x02) || (oDevice.getOpModeLimit() == 0x01)){
                                    btnDhwOnOff.setEnabled(false);
                                }
                                
                                if((oDevice.getIndoorOpMode() == 1)){
                                    btnIndoorOnOff.setEnabled(false);
                                }
                            }
                        }
                    }
                }
            }
        }else if(btnIndoorOnOff != null){
            btnIndoorOnOff.setEnabled(true);
        }
    }
    
    /**
     * Fan speed and air swing are disabled while still air is on and enabled while it is off.
     * Callers run this right after forcing still air off so the two buttons come back.
     */
    private void afterChangeStillAirStatus()
    {
        if(btnStillAir != null)
        {
            if(btnStillAir.isOn())
            {                
                if(btnFanSpeed != null){
                    btnFanSpeed.setEnabled(false);
                }
                if(btnAirSwing != null)
                {
                    btnAirSwing.setEnabled(false);
                }
            }
            else
            {
                if(btnFanSpeed != null){
                    btnFanSpeed.setEnabled(true);
                }
                if(btnAirSwing != null)
                {
                    btnAirSwing.setEnabled(true);
                }
            }
        }
    }
    
    
    /**
     * Still air switch. It starts enabled only when indoor power is on and the op mode is neither
     * 0 nor 4. A tap marks it applied, stores the state on oDevice and toggles fan speed and air
     * swing the same way afterChangeStillAirStatus does.
     */
    private void setBtnStillAir(int labelX, int labelY, int btnX, int btnY)
    {
        labelStillAir = new MultiLineLabel((String) ResourceManager.locale.get("STILLAIR"), true);
        labelStillAir.setTextFont(ResourceManager.SVD_28N);
        labelStillAir.setPosition(labelX, labelY, 200,70);
        formContainer.addComponent(labelStillAir);
        
         btnStillAir = new ControlPanelOnOffButton(true);
         
         if(oDevice.getIndoorOnOff() == 1) { //Air Conditioner가 OFF상태다
             btnStillAir.setEnabled(false); //STILL AIR 조작 불가
         }        
         else if(oDevice.getIndoorOpMode() != 0 && oDevice.getIndoorOpMode() != 4) {
             btnStillAir.setEnabled(true); //STILL AIR 조작 가능
         }
         else
         {
             btnStillAir.setEnabled(false); //STILL AIR 조작 불가
         }
         // The initial position comes from oDevice whether or not the switch is enabled.
         boolean isOn = oDevice.isStillAirControl();
         btnStillAir.setOn(isOn, true);
         btnStillAir.setPosition(btnX, btnY + 5);
         btnStillAir.setListenerOnOffDraggedEvent(this);
         btnStillAir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if(btnStillAir.isApply() == false){
                    btnStillAir.setApply(true);     
                }
                
                oDevice.setStillAirControl(btnStillAir.isOn());
                
                if(btnStillAir.isOn())
                {
                    if(btnFanSpeed != null){
                        btnFanSpeed.setEnabled(false);
                    }
                    if(btnAirSwing != null)
                    {
                        btnAirSwing.setEnabled(false);
                    }
                }
                else
                {
                    if(btnFanSpeed != null){
                        btnFanSpeed.setEnabled(true);
                    }
                    if(btnAirSwing != null)
                    {
                        btnAirSwing.setEnabled(true);
                    }
                }
           }
         });  
         formContainer.addComponent(btnStillAir);
    }
    
    /**
     * DHW power switch. On the common panel it starts from and writes to the DHW clone, staying at
     * its default if there is none; otherwise it uses oDevice. A tap also runs
     * afterChangeDhwOnOffButton.
     */
    private void setBtnDhwOnOff(int labelX, int labelY, int btnX, int btnY)
    {
        labelDhwOperation = new MultiLineLabel((String) ResourceManager.locale.get("DHW_POWER"), true);
        if(labelDhwOperation.getLineCount() > 2){
            labelDhwOperation.setTextFont(ResourceManager.SVD_20N);
        }else if(labelDhwOperation.getLineCount() == 2){
            labelDhwOperation.setTextFont(ResourceManager.SVD_25N);
        }else{
            labelDhwOperation.setTextFont(ResourceManager.SVD_28N);
        }
        labelDhwOperation.setPosition(labelX, labelY, 200,70);
        formContainer.addComponent(labelDhwOperation);
        
         btnDhwOnOff = new ControlPanelOnOffButton(false);
         if(isCommonControlPanel){
             if(oDhwUnit != null){
                 btnDhwOnOff.setOn(oDhwUnit.getDhwOnOff() == 0, true);
             }
         }else{
             btnDhwOnOff.setOn(oDevice.getDhwOnOff() == 0, true);
         }
         btnDhwOnOff.setPosition(btnX, btnY + 5);
         btnDhwOnOff.setListenerOnOffDraggedEvent(this);
         btnDhwOnOff.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if(btnDhwOnOff.isApply() == false){
                    btnDhwOnOff.setApply(true);     
                }
                
                if(isCommonControlPanel){
                    if(oDhwUnit != null){
                        oDhwUnit.changeDhwOnOff((btnDhwOnOff.isOn())? 0 : 1);
                    }
                }else{
                    oDevice.changeDhwOnOff((btnDhwOnOff.isOn())? 0 : 1);
                }
                
                afterChangeDhwOnOffButton();
           }
         });  
         formContainer.addComponent(btnDhwOnOff);
         
        // Single group panel only: op mode limit 0x01 or 0x02 disables the switch. Otherwise, with
        // indoor on (0) in mode 1 it is disabled unless isSupportControlCoolAndDhw, and left as
        // built if that is true; in every other case it follows isDhwEnabled.
        if(isCommonControlPanel == false){  
            if((oDevice.getOpModeLimit() == 0x02) || (oDevice.getOpModeLimit() == 0x01)){
                btnDhwOnOff.setEnabled(false);
            }else{
                if((oDevice.getIndoorOnOff() == 0) && (oDevice.getIndoorOpMode() == 1)){
                    if(oDevice.isSupportControlCoolAndDhw() == false){
                        btnDhwOnOff.setEnabled(false);
                    }
                }else if(oDevice.isDhwEnabled()) {
                    btnDhwOnOff.setEnabled(true);
                }else{
                    btnDhwOnOff.setEnabled(false);
                }
            }
        }
    }
    
    /**
     * Remote control level button. Its label is the source of the sent value, since
     * addRemoteControlData parses it back with remoteControlFromString.
     */
    private void setBtnRemoteControl(int labelX, int labelY, int btnX, int btnY)
    {
        labelRemoteControl = new MultiLineLabel((String) ResourceManager.locale.get("REMOTECONTROL"), true);
        if(labelRemoteControl.getLineCount() > 2){
            labelRemoteControl.setTextFont(ResourceManager.SVD_20N);
        }else if(labelRemoteControl.getLineCount() == 2){
            labelRemoteControl.setTextFont(ResourceManager.SVD_25N);
        }else{
            labelRemoteControl.setTextFont(ResourceManager.SVD_28N);
        }
        labelRemoteControl.setPosition(labelX, labelY, 200,70);
        formContainer.addComponent(labelRemoteControl);
        
        btnRemoteControl = new ControlPanelButton( btnImg_n, btnImg_p, btnImg_d);
        btnRemoteControl.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);
        // The common panel starts from the first clone in the order indoor, ERV, DHW, while the
        // power switch uses indoor, DHW, ERV; with no clone the text stays unset.
        if(isCommonControlPanel){
            if(oIndoorUnit != null){
                btnRemoteControl.setButtonText(
                        ConvertString.remoteControlToString(oIndoorUnit.getRemoteLevel()),
                        true,
                        ResourceManager.SVD_22N,
                        ResourceManager.SVD_18N,
                        1 
                        );
            }else if(oErvUnit != null){
                btnRemoteControl.setButtonText(
                        ConvertString.remoteControlToString(oErvUnit.getRemoteLevel()),
                        true,
                        ResourceManager.SVD_22N,
                        ResourceManager.SVD_18N,
                        1
                        );
            }else if(oDhwUnit != null){
                btnRemoteControl.setButtonText(
                        ConvertString.remoteControlToString(oDhwUnit.getRemoteLevel()),
                        true,
                        ResourceManager.SVD_22N,
                        ResourceManager.SVD_18N,
                        1
                        );
            }
        }else{
            btnRemoteControl.setButtonText(
                ConvertString.remoteControlToString(oDevice.getRemoteLevel()),
                true,
                ResourceManager.SVD_22N,
                ResourceManager.SVD_18N,
                1
                );
        }
        btnRemoteControl.setTextColor(5658198);
        btnRemoteControl.setPosition(btnX, btnY);
        btnRemoteControl.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
                  // The dialog is built on oDevice and its level even on the common panel. On
                  // confirm the chosen level goes to every existing group clone, or to oDevice,
                  // and to the label.
                  RemoteControlDialog cd = new RemoteControlDialog(oDevice, (String) ResourceManager.locale.get("REMOTECONTROL"), oDevice.getRemoteLevel());
                  cd.show(77, 76, 15, 15, false, true);
                  if(cd.getReturnValue() == 1){
                      if(btnRemoteControl.isApply() == false){
                          btnRemoteControl.setApply(true);     
                      }
                      if(isCommonControlPanel){
                          if(oIndoorUnit != null){
                              oIndoorUnit.setRemoteLevel(cd.getControlValue());
                          }
                          if(oErvUnit != null){
                              oErvUnit.setRemoteLevel(cd.getControlValue());
                          }
                          if(oDhwUnit != null){
                              oDhwUnit.setRemoteLevel(cd.getControlValue());
                          }
                      }else{
                          oDevice.setRemoteLevel(cd.getControlValue());
                      }
                      
                      btnRemoteControl.setButtonText(
                              ConvertString.remoteControlToString(cd.getControlValue()),
                              true,
                              ResourceManager.SVD_22N,
                              ResourceManager.SVD_18N,
                              1
                              );
                  }
             
              }
          });
        formContainer.addComponent(btnRemoteControl);        
    }

    /**
     * Filter reset button, with no dialog. Pressing it marks the button applied and sets the reset
     * flag on oDevice, and Send then adds code 18. The label background transparency is set to 0.
     */
    private void setBtnFilterSign(int labelX, int labelY, int btnX, int btnY)
    {
        labelFilterSign = new MultiLineLabel((String) ResourceManager.locale.get("FILTERSIGN"), true);
        if(labelFilterSign.getLineCount() > 2){
            labelFilterSign.setTextFont(ResourceManager.SVD_20N);
        }else if(labelFilterSign.getLineCount() == 2){
            labelFilterSign.setTextFont(ResourceManager.SVD_25N);
        }else{
            labelFilterSign.setTextFont(ResourceManager.SVD_28N);
        }
        labelFilterSign.setPosition(labelX, labelY, 200,70);
        labelFilterSign.getStyle().setBgTransparency(0);
        formContainer.addComponent(labelFilterSign);
        
        btnFilterReset = new ControlPanelButton( btnImg_n, btnImg_p, btnImg_d);
        btnFilterReset.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);
        btnFilterReset.setButtonText(
                (String) ResourceManager.locale.get("RESETFILTER"),
                true,
                ResourceManager.SVD_22N,
                ResourceManager.SVD_18N,
                1
                );
        btnFilterReset.setTextColor(5658198);
        btnFilterReset.setPosition(btnX, btnY );
        btnFilterReset.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {   
                  if(btnFilterReset.isApply() == false){
                      btnFilterReset.setApply(true);     
                  }
                  oDevice.setResetFilter(true);
              }
          });
        formContainer.addComponent(btnFilterReset);
    }
    
    /**
     * Only Cancel and Send; the constructor calls this before either layout is built.
     */
    private void setCommonComponents()
    {
        setBtnCancel();
        setBtnSend();
    }
    
    /**
     * Air direction button for devices without air flow support; it shows the up-down and
     * left-right swing values as one text.
     */
    private void setBtnAirSwing(int labelX, int labelY, int btnX, int btnY)
    {        
        labelAirSwing = new MultiLineLabel((String) ResourceManager.locale.get("AIRDIRECTION"), true);
        if(labelAirSwing.getLineCount() > 2){
            labelAirSwing.setTextFont(ResourceManager.SVD_20N);
        }else if(labelAirSwing.getLineCount() == 2){
            labelAirSwing.setTextFont(ResourceManager.SVD_25N);
        }else{
            labelAirSwing.setTextFont(ResourceManager.SVD_28N);
        }
        labelAirSwing.setPosition(labelX, labelY, 200,70);
        formContainer.addComponent(labelAirSwing);
        
        btnAirSwing = new ControlPanelButton(btnImg_n, btnImg_p, btnImg_d);
        btnAirSwing.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);
        btnAirSwing.setButtonText(
                ConvertString.airSwingToString(oDevice.getAirSwingUD(), oDevice.getAirSwingLR()),
                true,
                ResourceManager.SVD_23N,
                ResourceManager.SVD_18N,
                1
                );
        btnAirSwing.setTextColor(5658198);
        btnAirSwing.setPosition(btnX, btnY);
        
        btnAirSwing.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
                  // The values before the first confirmed change are the baseline that
                  // addAirSwingControlData compares against. Reopening the dialog keeps it.
                  if(btnAirSwing.isApply() == false){
                      previousAirSwingUD = oDevice.getAirSwingUD();
                      previousAirSwingLR = oDevice.getAirSwingLR();
                  }
                  // The dialog gets both current values and which axes the device supports.
                  AirSwingControlDialog cd = new AirSwingControlDialog(oDevice, (String) ResourceManager.locale.get("AIRDIRECTION"), oDevice.getAirSwingUD(), oDevice.getAirSwingLR(), oDevice.isSupportUDSwing(), oDevice.isSupportLRSwing());
                  cd.show(77, 76, 15, 15, false, true);
                  if(cd.getReturnValue() == 1){
                      
                      if(btnAirSwing.isApply() == false){
                          btnAirSwing.setApply(true);     
                      }
                      
                      // Both axes are stored on oDevice even if only one changed;
                      // addAirSwingControlData drops unchanged axes at Send.
                      oDevice.setAirSwingUD(cd.getUDAirSwingValue());
                      oDevice.setAirSwingLR(cd.getLRAirSwingValue());
                      
                      // The refreshed text uses SVD_22N, while the first text was set with
                      // SVD_23N.
                      btnAirSwing.setButtonText(ConvertString.airSwingToString(cd.getUDAirSwingValue(), cd.getLRAirSwingValue()),
                              true,
                              ResourceManager.SVD_22N,
                              ResourceManager.SVD_18N,
                              1
                              );
                  }
              }
          });
        formContainer.addComponent(btnAirSwing);
        
        // Disabled while still air is on, matching afterChangeStillAirStatus.
        if(oDevice.isStillAirControl()){
            btnAirSwing.setEnabled(false);
        }else{
            btnAirSwing.setEnabled(true);
        }
    }
    
    
    /**
     * Air direction button used instead of air swing when oDevice supports air flow. It shares the
     * AIRDIRECTION label text, and a two-line label uses SVD_23N rather than SVD_25N.
     */
    private void setBtnAirFlow(int labelX, int labelY, int btnX, int btnY)
    {
        labelAirFlow = new MultiLineLabel((String) ResourceManager.locale.get("AIRDIRECTION"), true);
        if(labelAirFlow.getLineCount() > 2){
            labelAirFlow.setTextFont(ResourceManager.SVD_20N);
        }else if(labelAirFlow.getLineCount() == 2){
            labelAirFlow.setTextFont(ResourceManager.SVD_23N);
        }else{
            labelAirFlow.setTextFont(ResourceManager.SVD_28N);
        }
        labelAirFlow.setPosition(labelX, labelY, 200,70);
        formContainer.addComponent(labelAirFlow);
        btnAirFlow = new ControlPanelButton(btnImg_n, btnImg_p, btnImg_d);
        btnAirFlow.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);
        btnAirFlow.setButtonText(
                ConvertString.airFlowToString(oDevice.getAirFlow()),
                true,
                ResourceManager.SVD_22N,
                ResourceManager.SVD_18N,
                1
                );
        btnAirFlow.setTextColor(5658198);
        btnAirFlow.setPosition(btnX, btnY);
        btnAirFlow.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
                  // On confirm the value is stored on oDevice, where addAirFlowControlData reads
                  // it.
                  AirFlowControlDialog cd = new AirFlowControlDialog(oDevice, (String) ResourceManager.locale.get("AIRDIRECTION"), oDevice.getAirFlow());
                  cd.show(77, 76, 15, 15, false, true);
                  if(cd.getReturnValue() == 1){
                      
                      if(btnAirFlow.isApply() == false){
                          btnAirFlow.setApply(true);     
                      }
                      oDevice.setAirFlow(cd.getControlValue());                   
                      btnAirFlow.setButtonText(
                              ConvertString.airFlowToString(cd.getControlValue()),
                              true,
                              ResourceManager.SVD_22N,
                              ResourceManager.SVD_18N,
                              1
                              );
                  }
              }
          });
        formContainer.addComponent(btnAirFlow);
    }
     
     
    /**
     * Fan speed button. isIndoorFanSpeed must be set before calling, since the text is formatted
     * with it here and on every later refresh from the op mode handlers.
     */
    private void setBtnFanspeed(int labelX, int labelY, int btnX, int btnY)
    {
        labelFanSpeed = new MultiLineLabel((String) ResourceManager.locale.get("FANSPEED"), true);
        labelFanSpeed.setTextFont(ResourceManager.SVD_28N);
        labelFanSpeed.setPosition(labelX, labelY, 200,70);
        formContainer.addComponent(labelFanSpeed);
        
        btnFanSpeed = new ControlPanelButton(btnImg_n, btnImg_p, btnImg_d);
        btnFanSpeed.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);
        btnFanSpeed.setButtonText(
                ConvertString.fanSpeedToString(oDevice.getFanSpeed(), isIndoorFanSpeed),
                true,
                ResourceManager.SVD_22N,
                ResourceManager.SVD_18N,
                1
                );
        btnFanSpeed.setTextColor(5658198);
        btnFanSpeed.setPosition(btnX, btnY );
        btnFanSpeed.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
                  // The dialog edits oDevice; the confirmed speed is stored there and
                  // addFanSpeedControlData reads it back at Send.
                  FanSpeedControlDialog cd = new FanSpeedControlDialog(oDevice, (String) ResourceManager.locale.get("FANSPEED"), oDevice.getFanSpeed());
                  cd.show(77, 76, 15, 15, false, true);
                  if(cd.getReturnValue() == 1){
                      
                       if(btnFanSpeed.isApply() == false){
                          btnFanSpeed.setApply(true);     
                      }
                       oDevice.setFanSpeed(cd.getControlValue());
                       
                      btnFanSpeed.setButtonText(
                              ConvertString.fanSpeedToString(cd.getControlValue(), isIndoorFanSpeed),
                              true,
                              ResourceManager.SVD_22N,
                              ResourceManager.SVD_18N,
                              1
                              );
                  }
              }
          });
        formContainer.addComponent(btnFanSpeed);
        
        // Starts disabled when still air is on, matching the still air rules.
        if(oDevice.isStillAirControl()){
            btnFanSpeed.setEnabled(false);
        }else{
            btnFanSpeed.setEnabled(true);
        }
    }
    
    /**
     * Demand control button for chillers; the value is shown as a percentage, for example 70
     * becomes "70%". The confirmed value is stored on oDevice and addChillerDemandValueControlData
     * sends it as code 74.
     */
    private void setBtnChillerDemand(int labelX, int labelY, int btnX, int btnY)
    {
        labelChillerDemand = new MultiLineLabel((String) ResourceManager.locale.get("CHILLER_DEMAND_CONTROL"), true);
        labelChillerDemand.setTextFont(ResourceManager.SVD_28N);
        labelChillerDemand.setPosition(labelX, labelY, 200,70);
        formContainer.addComponent(labelChillerDemand);
        
        btnChillerDemand = new ControlPanelButton(btnImg_n, btnImg_p, btnImg_d);
        btnChillerDemand.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);        
        btnChillerDemand.setButtonText(
                new StringBuffer(String.valueOf(oDevice.getDemandControlValue())).append("%").toString(),
                true,
                ResourceManager.SVD_22N,
                ResourceManager.SVD_18N,
                1
                );
        btnChillerDemand.setTextColor(5658198);
        btnChillerDemand.setPosition(btnX, btnY );
        btnChillerDemand.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
                  ChillerDemandControlDialog cd = new ChillerDemandControlDialog(oDevice, (String) ResourceManager.locale.get("CHILLER_DEMAND_CONTROL"));
                  cd.show(77, 76, 15, 15, false, true);
                  if(cd.getReturnValue() == 1){
                       if(btnChillerDemand.isApply() == false){
                          btnChillerDemand.setApply(true);     
                      }
                       oDevice.setDemandControlValue(cd.getCurrentValue());                      
                      btnChillerDemand.setButtonText(
                              new StringBuffer(String.valueOf(cd.getCurrentValue())).append("%").toString(),
                              true,
                              ResourceManager.SVD_22N,
                              ResourceManager.SVD_18N,
                              1 
                              );
                  }
              }
          });
        formContainer.addComponent(btnChillerDemand);
    }
        
    /**
     * Set temperature button built from selectedRoomTempDevice when present, else oDevice. When
     * the set temperature equals -1000.0 the device's default temperature is shown instead.
     */
    private void setBtnIndoorSetTemp(int labelX, int labelY, int btnX, int btnY)
    {
        labelIndoorSetTemp = new MultiLineLabel((String) ResourceManager.locale.get("DESIRED_TEMP"), true);
        if(labelIndoorSetTemp.getLineCount() > 2){
            labelIndoorSetTemp.setTextFont(ResourceManager.SVD_20N);
        }else if(labelIndoorSetTemp.getLineCount() == 2){
            labelIndoorSetTemp.setTextFont(ResourceManager.SVD_25N);
        }else{
            labelIndoorSetTemp.setTextFont(ResourceManager.SVD_28N);
        }
        labelIndoorSetTemp.setPosition(labelX, labelY, 200,70);
        formContainer.addComponent(labelIndoorSetTemp);
        
         btnIndoorSetTemp = new ControlPanelButton(btnImg_n, btnImg_p, btnImg_d);
         btnIndoorSetTemp.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);         
         
         // Starts at -1000.0 so the same equality test serves both sources.
         double tempSetTemp = -1000.0;
         if(selectedRoomTempDevice != null){
             tempSetTemp = selectedRoomTempDevice.getIndoorSetTemp();
             if(tempSetTemp == -1000.0){
                 tempSetTemp = selectedRoomTempDevice.getIndoorDefaultTemp();
             }
         }else{
             tempSetTemp = oDevice.getIndoorSetTemp();
             if(tempSetTemp == -1000.0){
                 tempSetTemp = oDevice.getIndoorDefaultTemp();
             }
         }
         
         btnIndoorSetTemp.setButtonText( 
                 Utility.setTempToString(tempSetTemp, true), 
                 false);
         
         btnIndoorSetTemp.setTextColor(5658198);
         btnIndoorSetTemp.setPosition(btnX, btnY );
         btnIndoorSetTemp.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent evt) {
                   SetTempControlDialog cd = null;
                   
                   // The dialog edits the same device the button was built from, and the confirmed
                   // value is written back to it and shown.
                   if(selectedRoomTempDevice != null){
                       cd = new SetTempControlDialog(selectedRoomTempDevice, (String) ResourceManager.locale.get("DESIREDTEMP"), 0);
                   }else{
                       cd = new SetTempControlDialog(oDevice, (String) ResourceManager.locale.get("DESIREDTEMP"), 0);
                   }
                   
                   cd.show(77, 76, 15, 15, false, true);
                   if(cd.getReturnValue() == 1){
                       
                       if(btnIndoorSetTemp.isApply() == false){
                           btnIndoorSetTemp.setApply(true);     
                       }
                       
                     if(selectedRoomTempDevice != null){
                         selectedRoomTempDevice.setIndoorSetTemp(cd.getCurrentTemp());
                         btnIndoorSetTemp.setButtonText(
                                 Utility.setTempToString(selectedRoomTempDevice.getIndoorSetTemp(), true),
                                 false
                                 );
                     }else{
                       oDevice.setIndoorSetTemp(cd.getCurrentTemp());
                       btnIndoorSetTemp.setButtonText(
                               Utility.setTempToString(oDevice.getIndoorSetTemp(), true),
                               false
                               );
                     }
                   }
               }
           }); 
         formContainer.addComponent(btnIndoorSetTemp);
         
         // Disabled when the source device is in op mode 3.
         if(selectedRoomTempDevice != null){
             if(selectedRoomTempDevice.getIndoorOpMode() == 3){
                 btnIndoorSetTemp.setEnabled(false);
             }
         }else{
             if(oDevice.getIndoorOpMode() == 3){
                 btnIndoorSetTemp.setEnabled(false);
             }
         }

         // For a room temperature device, or oDevice of unit types 58, 59 and 63 to 66, it is also
         // disabled when the device is not the set temperature reference and is in mode 0, or when
         // it uses a thermostat. Other unit types skip this check.
         if(selectedRoomTempDevice != null){
             if(selectedRoomTempDevice.isSetTempReference() == false && selectedRoomTempDevice.getIndoorOpMode() == 0){
                 btnIndoorSetTemp.setEnabled(false);
             }else{
                 if(selectedRoomTempDevice.isUseThermoStat()){
                     btnIndoorSetTemp.setEnabled(false);
                 }  
             }
         }else{
             if((oDevice.getUnitType() == 58) || (oDevice.getUnitType() == 59) || (oDevice.getUnitType() == 63) || (oDevice.getUnitType() == 64) || (oDevice.getUnitType() == 65) || (oDevice.getUnitType() == 66) ){
                 if(oDevice.isSetTempReference() == false && oDevice.getIndoorOpMode() == 0){
                     btnIndoorSetTemp.setEnabled(false);
                 }else{
                     if(oDevice.isUseThermoStat()){
                         btnIndoorSetTemp.setEnabled(false);
                     }  
                 }
             }
         }
    }
    
    
    /**
     * Water out set temperature button; setOneTypeSelectedComponents builds it only when
     * selectedWaterOutTempDevice is set. It reads and writes that device, or oDevice if it is
     * null.
     */
    private void setBtnIndoorSetTemp_WaterOut(int labelX, int labelY, int btnX, int btnY)
    {
        labelIndoorSetTempWaterOut = new MultiLineLabel((String) ResourceManager.locale.get("DESIRED_TEMPERATURE_WATEROUT"), true);
        if(labelIndoorSetTempWaterOut.getLineCount() > 2){
            labelIndoorSetTempWaterOut.setTextFont(ResourceManager.SVD_20N);
        }else if(labelIndoorSetTempWaterOut.getLineCount() == 2){
            labelIndoorSetTempWaterOut.setTextFont(ResourceManager.SVD_25N);
        }else{
            labelIndoorSetTempWaterOut.setTextFont(ResourceManager.SVD_28N);
        }
        labelIndoorSetTempWaterOut.setPosition(labelX, labelY, 200,70);
        formContainer.addComponent(labelIndoorSetTempWaterOut);
        
         btnIndoorSetTempWaterOut = new ControlPanelButton(btnImg_n, btnImg_p, btnImg_d);
         btnIndoorSetTempWaterOut.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);         
         
         double tempSetTemp = -1000.0;
         if(selectedWaterOutTempDevice != null){
             tempSetTemp = selectedWaterOutTempDevice.getIndoorSetTempWaterOut();
             if(tempSetTemp == -1000.0){
                 tempSetTemp = selectedWaterOutTempDevice.getIndoorDefaultTemp();
             }
         }else{
             tempSetTemp = oDevice.getIndoorSetTemp();
             if(tempSetTemp == -1000.0){
                 tempSetTemp = oDevice.getIndoorDefaultTemp();
             }
         }
         
         btnIndoorSetTempWaterOut.setButtonText( 
                 Utility.setTempToString(tempSetTemp, true), 
                 false);
         
         btnIndoorSetTempWaterOut.setTextColor(5658198);
         btnIndoorSetTempWaterOut.setPosition(btnX, btnY );
         btnIndoorSetTempWaterOut.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent evt) {
                   SetTempControlDialog cd = null;
                   if(selectedWaterOutTempDevice != null){
                       cd = new SetTempControlDialog(selectedWaterOutTempDevice, (String) ResourceManager.locale.get("DESIRED_TEMPERATURE_WATEROUT"), 0);
                   }else{
                       cd = new SetTempControlDialog(oDevice, (String) ResourceManager.locale.get("DESIRED_TEMPERATURE_WATEROUT"), 0);
                   }
                   
                   cd.show(77, 76, 15, 15, false, true);
                   
                   // On confirm the value goes through setIndoorSetTempWaterOut on the same device
                   // the dialog edited, and the text is reloaded from it.
                   if(cd.getReturnValue() == 1){
                       if(btnIndoorSetTempWaterOut.isApply() == false){
                           btnIndoorSetTempWaterOut.setApply(true);     
                       }
                     if(selectedWaterOutTempDevice != null){
                         selectedWaterOutTempDevice.setIndoorSetTempWaterOut(cd.getCurrentTemp());
                         btnIndoorSetTempWaterOut.setButtonText(
                                 Utility.setTempToString(selectedWaterOutTempDevice.getIndoorSetTempWaterOut(), true),
                                 false
                                 );
                     }else{
                         oDevice.setIndoorSetTempWaterOut(cd.getCurrentTemp());
                         btnIndoorSetTempWaterOut.setButtonText(
                                 Utility.setTempToString(oDevice.getIndoorSetTempWaterOut(), true),
                                 false
                                 ); 
                     }                      
                   }
               }
           });           
         formContainer.addComponent(btnIndoorSetTempWaterOut);
         
         if(selectedWaterOutTempDevice != null){
             if(selectedWaterOutTempDevice.getIndoorOpMode() == 3 && btnIndoorSetTemp != null){
                 btnIndoorSetTemp.setEnabled(false);
             }
         }else{
             if(oDevice.getIndoorOpMode() == 3 && btnIndoorSetTemp != null){
                 btnIndoorSetTemp.setEnabled(false);
             }
         }
         
         // Unit type 67 disables it unless chiller control is enabled, set temperature control is
         // allowed and water law control is off; other types follow the same reference, mode 0 and
         // thermostat rules as the room temperature button.
         if(selectedWaterOutTempDevice != null){
             if(selectedWaterOutTempDevice.getUnitType() == 67){
                 if((selectedWaterOutTempDevice.isEnableChillerControl() == false ) || (selectedWaterOutTempDevice.isCanSetTempControl() == false) ||  (selectedWaterOutTempDevice.isUseWaterLawControl())){
                     btnIndoorSetTempWaterOut.setEnabled(false);
                 }
             }else{
                 if(selectedWaterOutTempDevice.isSetTempReference() == false && selectedWaterOutTempDevice.getIndoorOpMode() == 0){
                     btnIndoorSetTempWaterOut.setEnabled(false);
                 }else{
                     if(selectedWaterOutTempDevice.isUseThermoStat()){
                         btnIndoorSetTempWaterOut.setEnabled(false);
                     }  
                 }
             }             
          }else{
              if((oDevice.getUnitType() == 58) || (oDevice.getUnitType() == 59) || (oDevice.getUnitType() == 63) || (oDevice.getUnitType() == 64) || (oDevice.getUnitType() == 65) || (oDevice.getUnitType() == 66) ){
                  if(oDevice.isSetTempReference() == false && oDevice.getIndoorOpMode() == 0){
                      btnIndoorSetTempWaterOut.setEnabled(false);
                  }else{
                      if(oDevice.isUseThermoStat()){
                          btnIndoorSetTempWaterOut.setEnabled(false);
                      }  
                  }
              }
          }
    }
    
    /**
     * DHW set temperature button. On the common panel the start value comes from the DHW clone,
     * and with none the -1000.0 starting value is passed on unchanged; otherwise it comes from
     * oDevice, with the same default fallback as the indoor button.
     */
    private void setBtnDhwSetTemp(int labelX, int labelY, int btnX, int btnY)
    {
        labelDhwSetTemp = new MultiLineLabel((String) ResourceManager.locale.get("DHW_TEMPERATURE"), true);
        if(labelDhwSetTemp.getLineCount() > 2){
            labelDhwSetTemp.setTextFont(ResourceManager.SVD_20N);
        }else if(labelDhwSetTemp.getLineCount() == 2){
            labelDhwSetTemp.setTextFont(ResourceManager.SVD_25N);
        }else{
            labelDhwSetTemp.setTextFont(ResourceManager.SVD_28N);
        }
        labelDhwSetTemp.setPosition(labelX, labelY, 200,70);
        formContainer.addComponent(labelDhwSetTemp);
        
         btnDhwSetTemp = new ControlPanelButton(btnImg_n, btnImg_p, btnImg_d);
         btnDhwSetTemp.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);
         double tempSetTemp = -1000.0;
         if(isCommonControlPanel){
             if(oDhwUnit != null){
                 tempSetTemp = oDhwUnit.getDhwSetTemp();
                 if(tempSetTemp == -1000.0){
                     tempSetTemp = oDhwUnit.getDhwDefaultTemp();
                 }
             }
             
         }else{
             tempSetTemp = oDevice.getDhwSetTemp();
             if(tempSetTemp == -1000.0){
                 tempSetTemp = oDevice.getDhwDefaultTemp();
             }
         }
         btnDhwSetTemp.setButtonText(
                 Utility.setTempToString( tempSetTemp, true),
                 false
                 );
         
         btnDhwSetTemp.setTextColor(5658198);
         btnDhwSetTemp.setPosition(btnX, btnY );
         btnDhwSetTemp.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent evt) {
                   // The dialog opens on oDevice with argument 1, while the indoor set temperature
                   // buttons pass 0. The confirmed value goes through changeDhwSetTemp to the DHW
                   // clone on the common panel or to oDevice.
                   SetTempControlDialog cd = new SetTempControlDialog(oDevice, (String) ResourceManager.locale.get("DHW_TEMPERATURE"), 1);
                   cd.show(77, 76, 15, 15, false, true);
                   if(cd.getReturnValue() == 1){
                       if(btnDhwSetTemp.isApply() == false){
                           btnDhwSetTemp.setApply(true);     
                       }
                      if(isCommonControlPanel){
                          if(oDhwUnit != null){
                              oDhwUnit.changeDhwSetTemp(cd.getCurrentTemp());
                          }
                      }else{
                          oDevice.changeDhwSetTemp(cd.getCurrentTemp());
                      }
                      btnDhwSetTemp.setButtonText(
                              Utility.setTempToString(oDevice.getDhwSetTemp(), true),
                              false
                              );
                          
                   }
               }
           });
         formContainer.addComponent(btnDhwSetTemp);
         
         // Single group panel: enabled only when DHW is enabled and no DHW thermostat is used, and
         // then disabled only if cool and DHW control is unsupported and the op mode limit is 0x01
         // or 0x02.
         if(isCommonControlPanel == false){
             if(oDevice.isDhwEnabled() && ( oDevice.isUseDhwThermoStat() == false ) ){
                 if(oDevice.isSupportControlCoolAndDhw() == false){
                        if((oDevice.getOpModeLimit() == 0x02) || (oDevice.getOpModeLimit() == 0x01)){
                            btnDhwSetTemp.setEnabled(false);
                        }else{
                            btnDhwSetTemp.setEnabled(true);
                        } 
                  }else{
                      btnDhwSetTemp.setEnabled(true);
                  } 
             }else{
                 btnDhwSetTemp.setEnabled(false);
             }
         }
    }
    
    
    /**
     * MCC mode button for unit type 67 devices with a group or module number; the group MCC is
     * used when the group number is nonzero, else the module MCC.
     */
    private void setBtnMccMode(int labelX, int labelY, int btnX, int btnY)
    {
        labelMccMode = new MultiLineLabel((String) ResourceManager.locale.get("MCC_MODE_CONTROL"), true);
        if(labelMccMode.getLineCount() > 2){
            labelMccMode.setTextFont(ResourceManager.SVD_20N);
        }else if(labelMccMode.getLineCount() == 2){
            labelMccMode.setTextFont(ResourceManager.SVD_25N);
        }else{
            labelMccMode.setTextFont(ResourceManager.SVD_28N);
        }
        labelMccMode.setPosition(labelX, labelY, 200,70);
        formContainer.addComponent(labelMccMode);
        
        btnMccMode = new ControlPanelButton(btnImg_n, btnImg_p, btnImg_d);
        btnMccMode.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);
         // With both numbers zero no text is set; setOneTypeSelectedComponents builds this button
         // only when one of them is nonzero.
         if(oDevice.getGroupNo() != 0x00){
             btnMccMode.setButtonText(
                     ConvertString.mccModeToString(oDevice.getGroupMcc()),
                     true,
                     ResourceManager.SVD_22N,
                     ResourceManager.SVD_18N,
                     1 
                     );
         }else if(oDevice.getModuleNo() != 0x00){
             btnMccMode.setButtonText(
                     ConvertString.mccModeToString(oDevice.getModuleMcc()),
                     true,
                     ResourceManager.SVD_22N,
                     ResourceManager.SVD_18N,
                     1
                     );
         }
         btnMccMode.setTextColor(5658198);
         btnMccMode.setPosition(btnX, btnY);
         btnMccMode.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
                 IndoorUnit oRealDevice = null;
                 oRealDevice = oDevice;
                 
                 if(oRealDevice != null){
                     // The current mode is chosen by the same group-then-module rule as the
                     // initial text, so the dialog opens on the value shown.
                     int currentMccMode = 0;
                     if(oRealDevice.getGroupNo() != 0x00){
                         currentMccMode = oRealDevice.getGroupMcc();
                     }else if(oRealDevice.getModuleNo() != 0x00){
                         currentMccMode = oRealDevice.getModuleMcc();
                     }
                     MCCModeControlDialog cd = new MCCModeControlDialog(oRealDevice, (String) ResourceManager.locale.get("MCC_MODE_CONTROL"), currentMccMode);
                     cd.show(77, 76, 15, 15, false, true);
                     if(cd.getReturnValue() == 1){
                         if(btnMccMode.isApply() == false){
                             btnMccMode.setApply(true);     
                         }
                         // The confirmed value is stored as group or module MCC on oDevice and
                         // shown; addMccModeControlData later parses the label, not oDevice.
                         int retValue = cd.getControlValue();
                         if(oRealDevice.getGroupNo() != 0x00){
                             oDevice.setGroupMcc(retValue);
                         }else if(oRealDevice.getModuleNo() != 0x00){
                             oDevice.setModuleMcc(retValue);
                         }
                         btnMccMode.setButtonText(
                                 ConvertString.mccModeToString(retValue),
                                 true,
                                 ResourceManager.SVD_22N,
                                 ResourceManager.SVD_18N,
                                 1
                                 );
                     }
                 }
              }
          });
        formContainer.addComponent(btnMccMode);
    }
    
    /**
     * Op mode button. Its label holds the chosen mode, which addIndoorOpModeControlData and the
     * power rules parse back. The handler writes a confirmed mode to the device objects and then
     * recomputes the enable state and texts of the set temperature, water out, fan speed, DHW,
     * indoor and still air buttons.
     */
    private void setBtnIndoorOpMode(int labelX, int labelY, int btnX, int btnY)
    {
        labelIndoorOpMode = new MultiLineLabel((String) ResourceManager.locale.get("MODE"), true);
        if(labelIndoorOpMode.getLineCount() > 2){
            labelIndoorOpMode.setTextFont(ResourceManager.SVD_20N);
        }else if(labelIndoorOpMode.getLineCount() == 2){
            labelIndoorOpMode.setTextFont(ResourceManager.SVD_25N);
        }else{
            labelIndoorOpMode.setTextFont(ResourceManager.SVD_28N);
        }
        labelIndoorOpMode.setPosition(labelX, labelY, 200,70);
        formContainer.addComponent(labelIndoorOpMode);
        
        btnIndoorOpMode = new ControlPanelButton(btnImg_n, btnImg_p, btnImg_d);
        btnIndoorOpMode.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);         
        
        // Common panel start value: the first clone in the order indoor, DHW, ERV.
        if(isCommonControlPanel == true){
            if(oIndoorUnit != null){
                btnIndoorOpMode.setButtonText(
                        ConvertString.opModeToString(oIndoorUnit.getIndoorOpMode()),
                        true,
                        ResourceManager.SVD_22N,
                        ResourceManager.SVD_18N,
                        1
                        );
            }else if(oDhwUnit != null){
                btnIndoorOpMode.setButtonText(
                        ConvertString.opModeToString(oDhwUnit.getIndoorOpMode()),
                        true,
                        ResourceManager.SVD_22N,
                        ResourceManager.SVD_18N,
                        1
                        );
            }else if(oErvUnit != null){
                btnIndoorOpMode.setButtonText(
                        ConvertString.opModeToString(oErvUnit.getIndoorOpMode()),
                        true,
                        ResourceManager.SVD_22N,
                        ResourceManager.SVD_18N,
                        1
                        );
            }
        }else{
            btnIndoorOpMode.setButtonText(
                    ConvertString.opModeToString(oDevice.getIndoorOpMode()),
                    true,
                    ResourceManager.SVD_22N,
                    ResourceManager.SVD_18N,
                    1
                    );
        }
        
        btnIndoorOpMode.setTextColor(5658198);
        btnIndoorOpMode.setPosition(btnX, btnY);
        btnIndoorOpMode.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent evt) {
                  IndoorUnit oRealDevice = null;
                  // On the common panel the dialog edits the first clone in the order indoor, ERV,
                  // DHW; if none exists the click does nothing.
                  if(isCommonControlPanel == true){
                      if(oIndoorUnit != null){
                          oRealDevice = oIndoorUnit;
                      }else if(oErvUnit != null){
                          oRealDevice = oErvUnit;
                      }else if(oDhwUnit != null){
                          oRealDevice = oDhwUnit;
                      }
                  }else{
                      oRealDevice = oDevice;
                  }
                  
                  if(oRealDevice != null){
                      // Read before the dialog so the still air rules can tell whether the mode
                      // changed.
                      int prevOpMode = oRealDevice.getIndoorOpMode();
                      OpModeControlDialog cd = new OpModeControlDialog(oRealDevice, (String) ResourceManager.locale.get("MODE"),  prevOpMode, 1);
                      
                      // For single group unit types 58, 59 and 63 to 66,
                      // setCoolOpModeEnable(false) is applied while DHW is on without cool and DHW
                      // support, and setAutoOpModeEnable(false) for the set temperature reference
                      // device.
                      if((isCommonControlPanel == false) && (oDevice.getUnitType() == 58 || oDevice.getUnitType() == 59 || oDevice.getUnitType() == 63 || oDevice.getUnitType() == 64 || oDevice.getUnitType() == 65 || oDevice.getUnitType() == 66 ) ){
                          if(oRealDevice.isSupportControlCoolAndDhw() == false && (oRealDevice.getDhwOnOff() == 0)){
                              cd.setCoolOpModeEnable(false);
                          }
                          
                          if(oRealDevice.isSetTempReference()){
                              cd.setAutoOpModeEnable(false);
                          }
                      }
                      
                      cd.show(77, 76, 15, 15, false, true);
                      if(cd.getReturnValue() == 1){
                          if(btnIndoorOpMode.isApply() == false){
                              btnIndoorOpMode.setApply(true); 
                          }
                          int retValue = cd.getControlValue();
                          // The new mode is written to every existing group clone on the common
                          // panel; on the single group panel to both set temperature devices and
                          // oDevice, so the texts reloaded below come from updated objects.
                          if(isCommonControlPanel == true){
                              if(oIndoorUnit != null){
                                  oIndoorUnit.setIndoorOpMode(retValue);
                              }
                              if(oDhwUnit != null){
                                  oDhwUnit.setIndoorOpMode(retValue);
                              }
                              if(oErvUnit != null){
                                  oErvUnit.setIndoorOpMode(retValue);
                              }
                          }else{  
                              if(selectedRoomTempDevice != null){
                                  selectedRoomTempDevice.setIndoorOpMode(retValue);
                              }
                              if(selectedWaterOutTempDevice != null){
                                  selectedWaterOutTempDevice.setIndoorOpMode(retValue);
                              }
                              oDevice.setIndoorOpMode(retValue);
                          }
                          btnIndoorOpMode.setButtonText(
                                  ConvertString.opModeToString(retValue),
                                  true,
                                  ResourceManager.SVD_22N,
                                  ResourceManager.SVD_18N,
                                  1
                                  );
                          
                          // Mode 3 disables set temperature and any other mode enables it; the
                          // rules for unit types 58, 59 and 63 to 66 further down may switch it
                          // again.
                          if(btnIndoorSetTemp != null){
                              if(retValue == 3){
                                  btnIndoorSetTemp.setEnabled(false);
                              }
                              else{
                                  btnIndoorSetTemp.setEnabled(true);
                              }
                              
                              if(selectedRoomTempDevice != null){
                                  btnIndoorSetTemp.setButtonText(Utility.setTempToString(selectedRoomTempDevice.getIndoorSetTemp(), true), false);
                              }else{
                                  btnIndoorSetTemp.setButtonText(Utility.setTempToString(oRealDevice.getIndoorSetTemp(), true), false);
                              }
                             
                          }
                          if((btnIndoorSetTempWaterOut != null) && (selectedWaterOutTempDevice != null) ){
                              btnIndoorSetTempWaterOut.setButtonText(Utility.setTempToString(selectedWaterOutTempDevice.getIndoorSetTempWaterOut() , true), false);
                          }
                          if(btnFanSpeed != null){
                              btnFanSpeed.setButtonText(
                               ConvertString.fanSpeedToString(oRealDevice.getFanSpeed(), isIndoorFanSpeed),
                                      true,
                                      ResourceManager.SVD_22N,
                                      ResourceManager.SVD_18N,
                                      1
                                      );
                          }
                          // The remaining rules run only on the single group panel and read
                          // oDevice, which now carries the new mode.
                          if(isCommonControlPanel == false){
                              if(btnIndoorSetTemp != null && (oDevice.getUnitType() == 58 || oDevice.getUnitType() == 59 || oDevice.getUnitType() == 63 || oDevice.getUnitType() == 64 || oDevice.getUnitType() == 65 || oDevice.getUnitType() == 66 )){
                                  if(oDevice.isSetTempReference() == false && retValue == 0){
                                      btnIndoorSetTemp.setEnabled(false);
                                  }else{
                                      btnIndoorSetTemp.setEnabled(true);
                                  }
                              }
                              
                              if(btnIndoorSetTempWaterOut != null && selectedWaterOutTempDevice != null ){
                                  if(selectedWaterOutTempDevice.getUnitType() == 67){
                                      if((selectedWaterOutTempDevice.isEnableChillerControl() == false ) || (selectedWaterOutTempDevice.isCanSetTempControl() == false) ||  (selectedWaterOutTempDevice.isUseWaterLawControl())){
                                          btnIndoorSetTempWaterOut.setEnabled(false);
                                      }
                                  }else if(oDevice.getUnitType() == 58 || oDevice.getUnitType() == 59 || oDevice.getUnitType() == 63 || oDevice.getUnitType() == 64 || oDevice.getUnitType() == 65 || oDevice.getUnitType() == 66 ){
                                      if(oDevice.isSetTempReference() == false && retValue == 0){
                                          btnIndoorSetTempWaterOut.setEnabled(false);
                                      }else{
                                          btnIndoorSetTempWaterOut.setEnabled(true);
                                      }
                                  }
                              }  
      
                              // Without cool and DHW support, mode 1 disables the DHW switch while
                              // indoor is on and enables it while off; any other mode enables both
                              // switches.
                              if(btnDhwOnOff != null && btnIndoorOnOff != null){
                                  if(oDevice.isSupportControlCoolAndDhw() == false){
                                      if((oDevice.getIndoorOpMode() == 1)){
                                          if(oDevice.getIndoorOnOff() == 0){
                                              btnDhwOnOff.setEnabled(false);
                                          }else{
                                              btnDhwOnOff.setEnabled(true);
                                          }
                                      }else{
                                          btnIndoorOnOff.setEnabled(true);
                                          btnDhwOnOff.setEnabled(true);
                                      }
                                  }  
                              }
                              
                            // With indoor on and a mode other than 0 or 4, still air stays enabled
                            // and a mode change switches it off. Otherwise it is forced off and
                            // disabled, and fan speed and air swing are restored.
                            if(btnStillAir != null)
                            {
                                if(oDevice.getIndoorOnOff() == 0) { //Air Conditioner가 ON상태다
                                    if(oDevice.getIndoorOpMode() != 0 && oDevice.getIndoorOpMode() != 4) {
                                        if(prevOpMode != oDevice.getIndoorOpMode())
                                        {
                                            btnStillAir.setOn(false, false);
                                        }
                                        btnStillAir.setEnabled(true); //STILL AIR 조작 가능
                                    }
                                    else
                                    {
                                        btnStillAir.setOn(false,false);
                                        btnStillAir.setEnabled(false); //STILL AIR 조작 불가
                                        afterChangeStillAirStatus();
                                    }
                                }
                                else   //OFF상태이면
                                {
                                    btnStillAir.setOn(false,false);
                                    btnStillAir.setEnabled(false); //STILL AIR 조작 불가
                                    afterChangeStillAirStatus();
                                }
                                
                            }
                          }
                     }
                  }
               }
           });
        formContainer.addComponent(btnIndoorOpMode);
        
        // Single group panel: when the remote level control does not allow op mode control the
        // button is disabled. Otherwise unit type 67 needs chiller control and mode control, and
        // other types are disabled when they use a thermostat.
        if(isCommonControlPanel == false){
        	if(oDevice.getRemoteLevelCtrl().enableControlOpMode()){
	            if(oDevice.getUnitType() == 67){
	                if(oDevice.isEnableChillerControl() && oDevice.isCanModeControl()){
	                    // nothing
	                }else{
	                    btnIndoorOpMode.setEnabled(false);
	                }
	            }else{
	                if(oDevice.isUseThermoStat()){
	                    btnIndoorOpMode.setEnabled(false);
	                } 
	            }
        	}else
        		btnIndoorOpMode.setEnabled(false);
        	
        	
            if(btnStillAir != null)
            {
                if(oDevice.getIndoorOnOff() == 0) { //Air Conditioner가 ON상태다
                    if(oDevice.getIndoorOpMode() != 0 && oDevice.getIndoorOpMode() != 4) {
                        btnStillAir.setEnabled(true); //STILL AIR 조작 가능
                    }
                    else
                    {
                        btnStillAir.setEnabled(false); //STILL AIR 조작 불가
                    }
                }
                else   //OFF상태이면
                {
                    btnStillAir.setEnabled(false); //STILL AIR 조작 불가
                }
                
            }
        }
    }
    
    
    /**
     * ERV mode button. It reads getErvOpMode(false), opens the dialog with argument 2, and writes
     * the confirmed mode to the ERV clone on the common panel, or to oDevice otherwise. The fan
     * speed text is then reloaded from the edited device.
     */
    private void setBtnErvOpMode(int labelX, int labelY, int btnX, int btnY)
    {
        labelErvOpMode = new MultiLineLabel((String) ResourceManager.locale.get("ERVMODE"), true);
        labelErvOpMode.setTextFont(ResourceManager.SVD_28N);
        labelErvOpMode.setPosition(labelX, labelY,200,70);
        formContainer.addComponent(labelErvOpMode);
        
        btnErvOpMode = new ControlPanelButton(btnImg_n, btnImg_p, btnImg_d);
        btnErvOpMode.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);
        if(isCommonControlPanel == true){
            if(oErvUnit != null){
                btnErvOpMode.setButtonText(
                        ConvertString.opModeToString(oErvUnit.getErvOpMode(false)),
                        true,
                        ResourceManager.SVD_22N,
                        ResourceManager.SVD_18N,
                        1
                        );
            }
        }else{
            btnErvOpMode.setButtonText(
                    ConvertString.opModeToString(oDevice.getErvOpMode(false)),
                    true,
                    ResourceManager.SVD_22N,
                    ResourceManager.SVD_18N,
                    1
                    );
        }
        btnErvOpMode.setTextColor(5658198);
        btnErvOpMode.setPosition(btnX, btnY);
        btnErvOpMode.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent evt) {
                  int currentOpMode = 5;
                  IndoorUnit oRealDevice = null;
                  
                  if(isCommonControlPanel == true && oErvUnit != null){
                      oRealDevice = oErvUnit;
                  }else{
                      oRealDevice = oDevice;
                  }
                  // On the common panel without an ERV clone the dialog falls back to oDevice, but
                  // a confirmed value is then not written anywhere except the label.
                  currentOpMode = oRealDevice.getErvOpMode(false);
                  
                  OpModeControlDialog cd = new OpModeControlDialog(oRealDevice, (String) ResourceManager.locale.get("ERVMODE"), currentOpMode, 2);
                  cd.show(77, 76, 15, 15, false, true);
                  
                  if(cd.getReturnValue() == 1){
                      if(btnErvOpMode.isApply() == false){
                          btnErvOpMode.setApply(true); 
                      }
                      if(isCommonControlPanel == true){
                          if(oErvUnit != null){
                              oErvUnit.setErvOpMode(cd.getControlValue());
                          }
                      }else{
                          oDevice.setErvOpMode(cd.getControlValue());
                      }
                      
                      btnErvOpMode.setButtonText(
                              ConvertString.opModeToString(cd.getControlValue()),
                              true,
                              ResourceManager.SVD_22N,
                              ResourceManager.SVD_18N,
                              1
                              );
                      
                      if(btnFanSpeed != null){
                          btnFanSpeed.setButtonText(
                                   ConvertString.fanSpeedToString(oRealDevice.getFanSpeed(), isIndoorFanSpeed),
                                   true,
                                   ResourceManager.SVD_22N,
                                   ResourceManager.SVD_18N,
                                   1);
                      }
                  }
               }
           });
        formContainer.addComponent(btnErvOpMode);
    }
    
    /**
     * DHW mode button with dialog argument 3; it edits the DHW clone on the common panel when
     * there is one, otherwise oDevice.
     */
    private void setBtnDhwOpMode(int labelX, int labelY, int btnX, int btnY)
    {
        labelDhwOpMode = new MultiLineLabel((String) ResourceManager.locale.get("DHW_OPMODE"), true);
        if(labelDhwOpMode.getLineCount() > 2){
            labelDhwOpMode.setTextFont(ResourceManager.SVD_20N);
        }else if(labelDhwOpMode.getLineCount() == 2){
            labelDhwOpMode.setTextFont(ResourceManager.SVD_25N);
        }else{
            labelDhwOpMode.setTextFont(ResourceManager.SVD_28N);
        }
        labelDhwOpMode.setPosition(labelX, labelY, 200,70);
        formContainer.addComponent(labelDhwOpMode);
        
        btnDhwOpMode = new ControlPanelButton(btnImg_n, btnImg_p, btnImg_d);
        btnDhwOpMode.setSelectStateBgImage(btnImg_n_s, btnImg_p_s, btnImg_d);
        if(isCommonControlPanel == true){
            if(oDhwUnit != null){
                btnDhwOpMode.setButtonText(
                        ConvertString.opModeToString(oDhwUnit.getDhwOpMode()),
                        true,
                        ResourceManager.SVD_22N,
                        ResourceManager.SVD_18N,
                        1
                        );
            }
        }else{
            btnDhwOpMode.setButtonText(
                    ConvertString.opModeToString(oDevice.getDhwOpMode()),
                    true,
                    ResourceManager.SVD_22N,
                    ResourceManager.SVD_18N,
                    1
                    );
        }
        btnDhwOpMode.setTextColor(5658198);
        btnDhwOpMode.setPosition(btnX, btnY);
        btnDhwOpMode.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent evt) {
                   int currentOpMode = 5;
                   IndoorUnit oRealDevice = null;
                   
                   if(isCommonControlPanel == true && oDhwUnit != null){
                       oRealDevice = oDhwUnit;
                   }else{
                       oRealDevice = oDevice;
                   }
                   currentOpMode = oRealDevice.getDhwOpMode();
                   OpModeControlDialog cd = new OpModeControlDialog(oRealDevice, (String) ResourceManager.locale.get("DHW_OPMODE"), currentOpMode, 3);
                   cd.show(77, 76, 15, 15, false, true);
                  if(cd.getReturnValue() == 1){
                      if(btnDhwOpMode.isApply() == false){
                          btnDhwOpMode.setApply(true); 
                      }
                      
                      if(isCommonControlPanel == true){
                          if(oDhwUnit != null){
                              oDhwUnit.setDhwOpMode(cd.getControlValue());
                          }
                      }else{
                          oDevice.setDhwOpMode(cd.getControlValue());
                      }
                      
                      btnDhwOpMode.setButtonText(
                              ConvertString.opModeToString(cd.getControlValue()),
                              true,
                              ResourceManager.SVD_22N,
                              ResourceManager.SVD_18N,
                              1
                              );
                   }
               }
           });
        formContainer.addComponent(btnDhwOpMode);
        
        // The second test sets the final state: enabled only when DHW is enabled and the op mode
        // limit is neither 0x01 nor 0x02.
        if(isCommonControlPanel == false){
            if((oDevice.getOpModeLimit() == 0X02) || (oDevice.getOpModeLimit() == 0X01)){
                btnDhwOpMode.setEnabled(false);
            }else{
                btnDhwOpMode.setEnabled(true);
            }
            
            if(oDevice.isDhwEnabled() && (oDevice.getOpModeLimit() != 0X02) && (oDevice.getOpModeLimit() != 0X01)){
                btnDhwOpMode.setEnabled(true);
            }
            else{
                btnDhwOpMode.setEnabled(false);
            }
        }
    }
    
    /**
     * Layout for mixed selections: indoor power and mode, ERV power and mode, DHW power and mode,
     * and remote control. Each position row is {labelX, labelY, btnX, btnY}. Example for mask
     * 0x07: indoor buttons at y 0 and 70 on the left, a divider at y 141, ERV at y 140 and 210,
     * DHW on the right at y 70 and 140, and remote control at the right top.
     */
    private void setCommonControlComponents(int findDeviceGroup)
    {
        int indoorBtnCount = 0;
        int ervBtnCount = 0;
        int dhwBtnCount = 0;
        int[][]  indoorPosData ;
        if( ((findDeviceGroup & 0x01) == 0x01)){
            indoorPosData = new int[][]{{25, 0, 230, 11}, {25, 70, 230, 86}};
            setBtnIndoorOnOff(indoorPosData[indoorBtnCount][0], indoorPosData[indoorBtnCount][1], indoorPosData[indoorBtnCount][2], indoorPosData[indoorBtnCount][3]);
            indoorBtnCount++;
            setBtnIndoorOpMode(indoorPosData[indoorBtnCount][0], indoorPosData[indoorBtnCount][1], indoorPosData[indoorBtnCount][2], indoorPosData[indoorBtnCount][3]);
            indoorBtnCount++;
            
            Label lineBg = new Label(ResourceManager.commonRes.getImage("common_cont_line2.png"));
            lineBg.setY(141);
            formContainer.addComponent(lineBg);
        }else{
            // Without indoor devices but with DHW devices, the indoor power and mode buttons still
            // go at the top left; their handlers then act on the DHW clone and, if present, the
            // ERV clone.
            if(((findDeviceGroup>>2)&0x01) == 0x01){ //DHW
                indoorPosData = new int[][]{{25, 0, 230, 11}, {25, 70, 230, 86}};
                setBtnIndoorOnOff(indoorPosData[indoorBtnCount][0], indoorPosData[indoorBtnCount][1], indoorPosData[indoorBtnCount][2], indoorPosData[indoorBtnCount][3]);
                indoorBtnCount++;
                setBtnIndoorOpMode(indoorPosData[indoorBtnCount][0], indoorPosData[indoorBtnCount][1], indoorPosData[indoorBtnCount][2], indoorPosData[indoorBtnCount][3]);
                indoorBtnCount++;
                Label lineBg = new Label(ResourceManager.commonRes.getImage("common_cont_line2.png"));
                lineBg.setY(141);
                formContainer.addComponent(lineBg);
            }
        }
        
        
        
        int[][] ervPosData ; 
        // ERV buttons go below the indoor ones at rows 140 and 210 when the top left rows are
        // taken.
        if( ((findDeviceGroup>>1&0x01) == 0x01)){ // ERV_OPMODE
            if(indoorBtnCount > 0){ //왼쪽에 IDU 가 표시 되었다면, 줄바꿈 없음.
                 ervPosData = new int[][]{{25, 140, 230, 158}, {25, 210, 230, 229}};
                 setBtnErvOnOff(ervPosData[ervBtnCount][0], ervPosData[ervBtnCount][1], ervPosData[ervBtnCount][2], ervPosData[ervBtnCount][3]);
                 ervBtnCount++;
                 setBtnErvOpMode(ervPosData[ervBtnCount][0], ervPosData[ervBtnCount][1], ervPosData[ervBtnCount][2], ervPosData[ervBtnCount][3]);
                 ervBtnCount++;
            }else if((findDeviceGroup>>2&0x01) == 0x01) { // ERV_OPMODE 및 DHW_OPMODE 모두 있음.
                ervPosData = new int[][]{{25, 140, 230, 158}, {25, 210, 230, 229}};
                setBtnErvOnOff(ervPosData[ervBtnCount][0], ervPosData[ervBtnCount][1], ervPosData[ervBtnCount][2], ervPosData[ervBtnCount][3]);
                ervBtnCount++;
                setBtnErvOpMode(ervPosData[ervBtnCount][0], ervPosData[ervBtnCount][1], ervPosData[ervBtnCount][2], ervPosData[ervBtnCount][3]);
                ervBtnCount++;
            }else{
                 ervPosData = new int[][]{{25, 0, 230, 11}, {25, 70, 230, 86}};
                 setBtnErvOnOff(ervPosData[ervBtnCount][0], ervPosData[ervBtnCount][1], ervPosData[ervBtnCount][2], ervPosData[ervBtnCount][3]);
                 ervBtnCount++;
                 setBtnErvOpMode(ervPosData[ervBtnCount][0], ervPosData[ervBtnCount][1], ervPosData[ervBtnCount][2], ervPosData[ervBtnCount][3]);
                 ervBtnCount++;
            }      
        }
        
        int[][] dhwPosData;
        // DHW controls take the right column below remote control, behind a divider at (399, 69).
        if(  ((findDeviceGroup>>2)&0x01) == 0x01){ //DHW_OPMODE        
            Label lineBg = new Label(ResourceManager.commonRes.getImage("common_cont_line2.png"));
            lineBg.setX(399);
            lineBg.setY(69);
            formContainer.addComponent(lineBg);
            
            dhwPosData = new int[][]{{420, 70, 627, 86}, {420, 140, 627, 158}};
            setBtnDhwOnOff(dhwPosData[dhwBtnCount][0], dhwPosData[dhwBtnCount][1], dhwPosData[dhwBtnCount][2], dhwPosData[dhwBtnCount][3]);
            dhwBtnCount++;
            setBtnDhwOpMode(dhwPosData[dhwBtnCount][0], dhwPosData[dhwBtnCount][1], dhwPosData[dhwBtnCount][2], dhwPosData[dhwBtnCount][3]);
            dhwBtnCount++;
            
        }
        
        // Remote control always takes the right top slot, even when the mask is 0x00 and nothing
        // else is built.
        int [][]posData = new int[][]{{420, 0, 627, 11}};
        setBtnRemoteControl(posData[0][0], posData[0][1], posData[0][2], posData[0][3]);
    }
    
    /**
     * Adds one or two legend labels over the bottom bar: with both DHW and ERV present, the ERV
     * text at y 362 and the DHW text at y 382; with only one, that one at y 362. Indoor-only
     * selections get none.
     */
    private void showRegend(int findDeviceGroup)
    {
        boolean existEhs = ((findDeviceGroup>>2)&0x01) == 0x01;
        boolean existErv = ((findDeviceGroup>>1)&0x01) == 0x01;
        
        if(existEhs == true && existErv == true){
             Label ervFullName = new Label((String) ResourceManager.locale.get("ERV_FULLNAME"));
             ervFullName.setPreferredSize(new Dimension(600, 25));
             ervFullName.getStyle().setAlignment(1);
             ervFullName.getStyle().setFont(ResourceManager.SVD_18N);
             ervFullName.getStyle().setFgColor(5658198);
             ervFullName.setX(31);
             ervFullName.setY(362);
             this.addComponent(ervFullName);
             
             Label dhwFullName = new Label((String) ResourceManager.locale.get("DHW_FULLNAME"));
             dhwFullName.setPreferredSize(new Dimension(600, 25));
             dhwFullName.getStyle().setAlignment(1);
             dhwFullName.getStyle().setFont(ResourceManager.SVD_18N);
             dhwFullName.getStyle().setFgColor(5658198);
             dhwFullName.setX(31);
             dhwFullName.setY(382);
             this.addComponent(dhwFullName);
        }else if(existEhs == true && existErv == false){
             Label dhwFullName = new Label((String) ResourceManager.locale.get("DHW_FULLNAME"));
             dhwFullName.setPreferredSize(new Dimension(600, 25));
             dhwFullName.getStyle().setAlignment(1);
             dhwFullName.getStyle().setFont(ResourceManager.SVD_18N);
             dhwFullName.getStyle().setFgColor(5658198);
             dhwFullName.setX(31);
             dhwFullName.setY(362);
             this.addComponent(dhwFullName);
        }else if(existEhs == false && existErv == true){
             Label ervFullName = new Label((String) ResourceManager.locale.get("ERV_FULLNAME"));
             ervFullName.setPreferredSize(new Dimension(600, 25));
             ervFullName.getStyle().setAlignment(1);
             ervFullName.getStyle().setFont(ResourceManager.SVD_18N);
             ervFullName.getStyle().setFgColor(5658198);
             ervFullName.setX(31);
             ervFullName.setY(362);
             this.addComponent(ervFullName);
        }
    }
    
    /**
     * Detailed layout for a selection from one group. It first picks the set temperature devices
     * from the selection, then fills the left column in order with indoor power, mode, set
     * temperatures, fan speed, air swing or flow and MCC, then the ERV and DHW controls, then the
     * right column with still air, remote control, filter and chiller demand. btnCount caps the
     * total, returning as soon as it exceeds 8.
     */
    private void setOneTypeSelectedComponents()
    {
        int btnCount = 0;
        int indoorBtnCount = 0;
        int ervBtnCount = 0;
        int dhwBtnCount = 0;
        int specBtnCount = 0;
        
        DataNode pDtNode;
        Iterator it = selectedDeviceList.iterator();
        
        while (it.hasNext()) {
            Object o = it.next();
            pDtNode = (DataNode) o;

            int unitType = pDtNode.getUnitType();
            // Only unit types 58, 59 and 63 to 67 feed the two set temperature devices; each gets
            // its own clone with the listener cleared.
            if(unitType == 58 || unitType == 59 || unitType == 63 || unitType == 64 || unitType == 65 || unitType == 66) {
                if(((IndoorUnit)pDtNode.getDevice()).isSetTempReference()){
                    selectedRoomTempDevice = (IndoorUnit) pDtNode.getDevice().clone();
                    if(selectedRoomTempDevice != null){
                        selectedRoomTempDevice.setPowerUpdateListener(null);
                    }
                }else{
                    selectedWaterOutTempDevice = (IndoorUnit) pDtNode.getDevice().clone();
                    if(selectedWaterOutTempDevice  != null){
                        selectedWaterOutTempDevice.setPowerUpdateListener(null);
                    }
                }
            }
            else if( unitType == 67 ){
                if(((IndoorUnit)pDtNode.getDevice()).isSetTempReference()){
                    selectedRoomTempDevice = (IndoorUnit) pDtNode.getDevice().clone();
                    if(selectedRoomTempDevice  != null){
                        selectedRoomTempDevice.setPowerUpdateListener(null);
                    }
                }else{
                    selectedWaterOutTempDevice = (IndoorUnit) pDtNode.getDevice().clone();
                    if(selectedWaterOutTempDevice != null){
                        selectedWaterOutTempDevice.setPowerUpdateListener(null);
                    }
                }
            }
        }
        
        
        int[][] indoorPosData;
        if(oDevice.isSupportIndoorOpMode()){
            // Five left rows at y 0 to 280; the indoorBtnCount < 5 checks below keep the index
            // inside this array. Example: power, mode, room set temperature and water out set
            // temperature fill four rows, leaving the fifth for fan speed and none for air swing.
            indoorPosData = new int[][]{{25, 0, 230, 11}, {25, 70, 230, 86}, {25, 140, 230, 158}, {25, 210, 230, 229}, {25, 280, 230, 302}};
            
            setBtnIndoorOnOff(indoorPosData[indoorBtnCount][0], indoorPosData[indoorBtnCount][1], indoorPosData[indoorBtnCount][2], indoorPosData[indoorBtnCount][3]);
            indoorBtnCount++;
            btnCount++;
            setBtnIndoorOpMode(indoorPosData[indoorBtnCount][0], indoorPosData[indoorBtnCount][1], indoorPosData[indoorBtnCount][2], indoorPosData[indoorBtnCount][3]);
            indoorBtnCount++;
            btnCount++;
            // A room temperature and a water out button are each built when their device was
            // found; with neither, one set temperature button works on oDevice.
            if(oDevice.isSupportIndoorSetTemp()){
                if(selectedRoomTempDevice != null){
                    setBtnIndoorSetTemp(indoorPosData[indoorBtnCount][0], indoorPosData[indoorBtnCount][1], indoorPosData[indoorBtnCount][2], indoorPosData[indoorBtnCount][3]);
                    indoorBtnCount++;
                    btnCount++;
                }
                
                if(selectedWaterOutTempDevice != null){
                    setBtnIndoorSetTemp_WaterOut(indoorPosData[indoorBtnCount][0], indoorPosData[indoorBtnCount][1], indoorPosData[indoorBtnCount][2], indoorPosData[indoorBtnCount][3]);
                    indoorBtnCount++;
                    btnCount++;
                }   
                
                if( (selectedRoomTempDevice == null) && (selectedWaterOutTempDevice == null) ){
                    setBtnIndoorSetTemp(indoorPosData[indoorBtnCount][0], indoorPosData[indoorBtnCount][1], indoorPosData[indoorBtnCount][2], indoorPosData[indoorBtnCount][3]);
                    indoorBtnCount++;
                    btnCount++;
                }
            }

            // isIndoorFanSpeed is set first so the fan speed text uses the indoor format.
            if(indoorBtnCount < 5 && oDevice.isSupportIndoorFanSpeed()){
                isIndoorFanSpeed = true;
                setBtnFanspeed(indoorPosData[indoorBtnCount][0], indoorPosData[indoorBtnCount][1], indoorPosData[indoorBtnCount][2], indoorPosData[indoorBtnCount][3]);
                indoorBtnCount++;
                btnCount++;
            }      
            
            if(indoorBtnCount < 5 && oDevice.isSupportAirSwing()){
                if(oDevice.isSupportAirFlow()){
                    setBtnAirFlow(indoorPosData[indoorBtnCount][0], indoorPosData[indoorBtnCount][1], indoorPosData[indoorBtnCount][2], indoorPosData[indoorBtnCount][3]);
                }else{
                    setBtnAirSwing(indoorPosData[indoorBtnCount][0], indoorPosData[indoorBtnCount][1], indoorPosData[indoorBtnCount][2], indoorPosData[indoorBtnCount][3]);
                }
                indoorBtnCount++;
                btnCount++;
            }
            // MCC mode only for unit type 67 with a group or module number.
            if(indoorBtnCount < 5 && oDevice.getUnitType() == 67 && (oDevice.getGroupNo() != 0x00 || oDevice.getModuleNo() != 0x00)){
                setBtnMccMode(indoorPosData[indoorBtnCount][0], indoorPosData[indoorBtnCount][1], indoorPosData[indoorBtnCount][2], indoorPosData[indoorBtnCount][3]);
                indoorBtnCount++;
                btnCount++;
            }               
       }
        
        int[][] ervPosData;
        if(oDevice.isSupportErvOpMode()){ //ERV_OPMODE
            // After indoor buttons, ERV starts at row 140 below a divider at y 141; without them
            // it starts at the top. Each step checks btnCount against the cap.
            if(indoorBtnCount > 0){ //왼쪽에 IDU 가 표시 되었다면, 줄바꿈 없음.
                ervPosData = new int[][]{{25, 140, 230, 158}, {25, 210, 230, 229}, {25, 280, 230, 302}};
                Label lineBg = new Label(ResourceManager.commonRes.getImage("common_cont_line2.png"));
                lineBg.setY(141);
                formContainer.addComponent(lineBg);
                setBtnErvOnOff(ervPosData[ervBtnCount][0], ervPosData[ervBtnCount][1], ervPosData[ervBtnCount][2], ervPosData[ervBtnCount][3]);
                ervBtnCount++;
                btnCount++;
                if(btnCount > 8){
                    return;    
                }
                setBtnErvOpMode(ervPosData[ervBtnCount][0], ervPosData[ervBtnCount][1], ervPosData[ervBtnCount][2], ervPosData[ervBtnCount][3]);
                ervBtnCount++;
                btnCount++;             
                if(btnCount > 8){
                    return;    
                }
                // isIndoorFanSpeed is cleared first so the fan speed text uses the ERV format.
                if(oDevice.isSupportErvFanSpeed()){
                    isIndoorFanSpeed = false;
                    setBtnFanspeed(ervPosData[ervBtnCount][0], ervPosData[ervBtnCount][1], ervPosData[ervBtnCount][2], ervPosData[ervBtnCount][3]);
                    ervBtnCount++;
                    btnCount++;
                    if(btnCount > 8){
                        return;    
                    }
                }
            }else{                  
                ervPosData = new int[][]{{25, 0, 230, 11}, {25, 70, 230, 86}, {25, 140, 230, 158}};
                
                setBtnErvOnOff(ervPosData[ervBtnCount][0], ervPosData[ervBtnCount][1], ervPosData[ervBtnCount][2], ervPosData[ervBtnCount][3]);
                ervBtnCount++;
                btnCount++;
                if(btnCount > 8){
                    return;    
                }
                setBtnErvOpMode(ervPosData[ervBtnCount][0], ervPosData[ervBtnCount][1], ervPosData[ervBtnCount][2], ervPosData[ervBtnCount][3]);
                ervBtnCount++;
                btnCount++;
                if(btnCount > 8){
                    return;    
                }
                if(oDevice.isSupportErvFanSpeed()){
                    isIndoorFanSpeed = false;
                    setBtnFanspeed(ervPosData[ervBtnCount][0], ervPosData[ervBtnCount][1], ervPosData[ervBtnCount][2], ervPosData[ervBtnCount][3]);
                    ervBtnCount++;
                    btnCount++;
                    if(btnCount > 8){
                        return;    
                    }
                }
            }
         } 
         
         
         
         int[][] dhwPosData;
         if(oDevice.isSupportDhwOpMode()){ //DHW_OPMODE
             // With indoor buttons on the left, DHW goes to the right column from row 70 under a
             // divider at (399, 69); without them it takes the left column from the top.
             if(indoorBtnCount > 0){ //왼쪽에 IDU 가 표시 되었다면, 줄바꿈 없음.        
                 Label lineBg = new Label(ResourceManager.commonRes.getImage("common_cont_line2.png"));
                 lineBg.setX(399);
                 lineBg.setY(69);
                 formContainer.addComponent(lineBg);
                 
                 dhwPosData = new int[][]{{420, 70, 627, 86}, {420, 140, 627, 158}, {420, 210, 627, 229}};
                 setBtnDhwOnOff(dhwPosData[dhwBtnCount][0], dhwPosData[dhwBtnCount][1], dhwPosData[dhwBtnCount][2], dhwPosData[dhwBtnCount][3]);
                 dhwBtnCount++;
                 btnCount++;
                 if(btnCount > 8){
                     return;    
                 }
                 setBtnDhwOpMode(dhwPosData[dhwBtnCount][0], dhwPosData[dhwBtnCount][1], dhwPosData[dhwBtnCount][2], dhwPosData[dhwBtnCount][3]);
                 dhwBtnCount++;
                 btnCount++;
                 if(btnCount > 8){
                     return;    
                 }
                 
                 if(oDevice.isSupportDhwSetTemp()){
                     setBtnDhwSetTemp(dhwPosData[dhwBtnCount][0], dhwPosData[dhwBtnCount][1], dhwPosData[dhwBtnCount][2], dhwPosData[dhwBtnCount][3]);
                     dhwBtnCount++;
                     btnCount++;
                     if(btnCount > 8){
                         return;    
                     }
                 }                 
             }else{
                 dhwPosData = new int[][]{{25, 0, 230, 11}, {25, 70, 230, 86}, {25, 140, 230, 158}, {25, 210, 230, 229}, {25, 280, 230, 302}};
                 setBtnDhwOnOff(dhwPosData[dhwBtnCount][0], dhwPosData[dhwBtnCount][1], dhwPosData[dhwBtnCount][2], dhwPosData[dhwBtnCount][3]);
                 dhwBtnCount++;
                 btnCount++;
                 if(btnCount > 8){
                     return;    
                 }
                 setBtnDhwOpMode(dhwPosData[dhwBtnCount][0], dhwPosData[dhwBtnCount][1], dhwPosData[dhwBtnCount][2], dhwPosData[dhwBtnCount][3]);
                 dhwBtnCount++;
                 btnCount++;
                 if(btnCount > 8){
                     return;    
                 }
                 
                 if(oDevice.isSupportDhwSetTemp()){
                     setBtnDhwSetTemp(dhwPosData[dhwBtnCount][0], dhwPosData[dhwBtnCount][1], dhwPosData[dhwBtnCount][2], dhwPosData[dhwBtnCount][3]);
                     dhwBtnCount++;
                     btnCount++;
                     if(btnCount > 8){
                         return;    
                     }     
                 }
                 
            }
        }         
         
        // The right column holds still air if it is used, then remote control, then the filter and
        // chiller buttons in the next free rows, four rows in all.
        int[][] posData = new int[][]{{420, 0, 627, 11}, {420, 70, 627, 86}, {420, 140, 627, 158}, {420, 210, 627, 229}};
        //STILL AIR
        if(oDevice.isUseStillAirControl())  {
            setBtnStillAir(posData[specBtnCount][0], posData[specBtnCount][1], posData[specBtnCount][2], posData[specBtnCount][3]);
            specBtnCount++;
        }
        //REMOTE CONTROL
        setBtnRemoteControl(posData[specBtnCount][0], posData[specBtnCount][1], posData[specBtnCount][2], posData[specBtnCount][3]);        
        specBtnCount++;
        
        // The filter button is added only when no DHW button was built, in the next free right
        // slot.
        if(dhwBtnCount == 0){
            if(oDevice.isSupportFilterReset()){
                setBtnFilterSign(posData[specBtnCount][0], posData[specBtnCount][1], posData[specBtnCount][2], posData[specBtnCount][3]);
                specBtnCount++;
                btnCount++;
                if(btnCount > 8){
                    return;    
                }            
            }
         }
        
        
        // Chiller demand needs unit type 67 with chiller control enabled and demand control both
        // allowed and in use. Example: with still air present it takes slot 0, remote control 1,
        // filter 2 and chiller 3, the last of the four rows.
        if((oDevice.getUnitType() == 67) && (oDevice.isEnableChillerControl()) && (oDevice.isCanDemandControl()) && (oDevice.isUseDemandControl())){
            setBtnChillerDemand(posData[specBtnCount][0], posData[specBtnCount][1], posData[specBtnCount][2], posData[specBtnCount][3]);
            specBtnCount++;
            btnCount++;
            if(btnCount > 8){
                return;    
            }  
        }
    }
    
    /**
     * Callback for a dragged switch; it writes the new state to the same device objects a tap
     * would, using the on-as-0 encoding. On the single group panel the indoor and DHW cases also
     * run their after-change rules, while the common panel does not.
     */
    public void setOnOffValueChanged(boolean selected, ControlPanelOnOffButton btn){

        if(btn == btnIndoorOnOff ){
            if(isCommonControlPanel){
                if(oIndoorUnit != null){
                    oIndoorUnit.changeIndoorOnOff((btnIndoorOnOff.isOn())? 0 : 1);
                }
                if(oDhwUnit != null){
                    oDhwUnit.changeIndoorOnOff((btnIndoorOnOff.isOn())? 0 : 1);
                }
                if(oErvUnit != null){
                    oErvUnit.changeIndoorOnOff((btnIndoorOnOff.isOn())? 0 : 1);
                }
            }else{
                oDevice.changeIndoorOnOff((btnIndoorOnOff.isOn())? 0 : 1);
                afterChangeIndoorOnOffButton();
            }
        }else if(btn == btnErvOnOff ){
            if(isCommonControlPanel && oErvUnit != null){
                oErvUnit.changeErvOnOff((btnErvOnOff.isOn())? 0 : 1);
            }else{
                oDevice.changeErvOnOff((btnErvOnOff.isOn())? 0 : 1);
            }
        }else if(btn == btnDhwOnOff ){
            if(isCommonControlPanel && oDhwUnit != null){
                oDhwUnit.changeDhwOnOff((btnDhwOnOff.isOn())? 0 : 1);
            }else{
                oDevice.changeDhwOnOff((btnDhwOnOff.isOn())? 0 : 1);
                afterChangeDhwOnOffButton();
            }
        }
        else if(btn == btnStillAir ) {
            oDevice.setStillAirControl(btnStillAir.isOn());
            
            if(btnStillAir.isOn())
            {
                if(btnFanSpeed != null){
                    btnFanSpeed.setEnabled(false);
                }
                
                if(btnAirSwing != null)
                {
                    btnAirSwing.setEnabled(false);
                }
            }
            else
            {
                if(btnFanSpeed != null){
                    btnFanSpeed.setEnabled(true);
                }
                
                if(btnAirSwing != null)
                {
                    btnAirSwing.setEnabled(true);
                }
            }
        }
    }
}
