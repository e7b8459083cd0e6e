/*
 * Runs an 800x420 settings screen for editing zones, with two modes: a zone list, and a paged view
 * of the devices inside one zone. All structural edits go to a separate OneDepthZonePageService
 * instance (editZoneMgr). Renames are collected in htChangeNames and only written out, together
 * with the zone data, by saveAction. bDisplayZone records the mode, and selectedDeviceList holds
 * the icons the user has picked; btnSetting re-derives every button's enabled state from these
 * after each change. displayDirList and displayTabContents switch modes: each first removes the
 * other mode's buttons and icon container, then builds its own, so one of them must run after
 * every edit to refresh the screen.
 */
package com.samsung.touch.ui.setting.systemsettings.settingeditingzone;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.service.zone.OneDepthZonePageService;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.EdgeButton;
import com.samsung.touch.ui.lib.IPageIndexClick;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.lib.PageIndexContainer;
import com.samsung.touch.ui.lib.PopupDlg;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

public class ZoneSettingAndEdit extends DefaultForm implements IUpdateName, IPressedIcon, IPageIndexClick {   
    /**
     * Upper bound on the pages in one zone, checked by onPageCreate against the page index
     * container's current page count before a page is created.
     */
    public static final int pageMaxCount = 24;
    /**
     * Leaf zones of editZoneMgr, in the order the zone list shows them; selectedZoneIndex and
     * currentZoneIndex index into it. It stays null if the constructor finds no zone service, and
     * the handlers that test it then do nothing. After a zone is created, deleted or reordered it
     * is replaced by a fresh getLeafZoneList result rather than updated in place.
     */
    private ArrayList zoneDatas;
    /**
     * The edit copy that all bind, move, create and delete calls change; showHome,
     * backButtonAction and destroyComponent clear and null it.
     */
    private OneDepthZonePageService editZoneMgr;
    /**
     * True while the zone list is shown, false while a zone's pages are shown. Handlers test it so
     * that zone-only and page-only actions refuse to run in the wrong mode.
     */
    private boolean bDisplayZone = false;



    /**
     * Position of the chosen zone in zoneDatas, taken from the icon's nIndex in zone mode or
     * passed into displayTabContents; move-page uses it to look the zone up again in zoneDatas.
     */
    private int selectedZoneIndex;
    /**
     * Index of the page currently shown among the selected zone's child nodes; displayTabContents
     * uses it to pick selectedPageDtNode.
     */
    private int selectedPageIndex;
    /**
     * Zone node whose pages are shown, or the single zone picked in the list; set to null when
     * that pick is undone.
     */
    private DataNode selectedZoneDtNode;
    /**
     * Page node whose devices are shown; the bind, unbind, move and page-delete actions all act on
     * it.
     */
    private DataNode selectedPageDtNode;

    /**
     * Pending renames keyed by Address, with the new name string as value. Each redraw applies
     * them to the icons so unsaved names stay visible, and saveAction writes them out; a second
     * rename of the same address overwrites the first.
     */
    private Hashtable htChangeNames = new Hashtable();
    /**
     * Current selection in pick order. In zone mode it holds at most one zone node; in page mode
     * it holds device nodes with no duplicates. Rename, unbind and change-icon act on getLast, so
     * the last pick wins.
     */
    private LinkedList selectedDeviceList = new LinkedList();



    /**
     * Icon grid for whichever mode is showing; it is destroyed and rebuilt on every mode switch or
     * redraw, so references to its icons do not survive a redraw.
     */
    private IconContainerForZS contentsIconContainer;
    private PageIndexContainer pageIndexContainer = null;
    /**
     * Holder placed at y 317 that keeps the page tabs in a fixed 800x39 band above the button row;
     * it exists only in page mode.
     */
    private Container pageIndexWrapperContainer = null;

    private EdgeButton btnSave;
    private EdgeButton btnSaveSmall;
    private EdgeButton btnZoneNew;
    private EdgeButton btnZoneDelete;
    private EdgeButton btnChangeIcon;
    private EdgeButton btnPageDelete;
    private ImageTextButton btnZoneNext;
    private ImageTextButton btnZonePrev;
    private EdgeButton btnZoneInner;
    private EdgeButton btnMoveZone;
    private EdgeButton btnMovePage;
    private EdgeButton btnRename;
    private EdgeButton btnRenameSmall;
    private EdgeButton btnBind;
    private EdgeButton btnUnBind;
    private MultiLineLabel zoneName;

    /**
     * Hosts contentsIconContainer below the title. It is taken off the content pane and re-added
     * on each redraw, with height 348 in zone mode and 280 in page mode to leave room for the page
     * tabs.
     */
    private Container baseContainer = null;
    /**
     * Set by every editing action and cleared after a save; showHome and backButtonAction use it
     * to decide whether to ask about saving.
     */
    private boolean bChanged = false;

    public ZoneSettingAndEdit(Form prevform) {
        super (prevform, true, true, true, true);

        // Edit on a separate service instance; changes are written back on save
        OneDepthZonePageService zoneService = (OneDepthZonePageService)TouchServiceManager.getInstance().getService(4);
        // The edit copy is only made when service 4 is registered; otherwise editZoneMgr and
        // zoneDatas remain null and the zone list stays empty.
        if (zoneService != null) {
            editZoneMgr = new OneDepthZonePageService();
            // startService runs before getLeafZoneList so that the new instance has data to list.
            editZoneMgr.startService();
            zoneDatas = editZoneMgr.getLeafZoneList();
        }
        
        // Both the form and its content pane use an 800x420 coordinate space, so every setPosition
        // below is in those absolute units.
        setLayout(new CoordinateLayout(800, 420));

        setTitle((String)ResourceManager.locale.get("SETTINGEDITINGZONE"));
        setTitleLeftAlign();

        Container formContainer = getContentPane();

        //Container Setting
        formContainer.setLayout(new CoordinateLayout(800, 420));
        formContainer.setPreferredSize(new Dimension(800, 420));
        formContainer.getStyle().setMargin(0, 0, 0, 0);
        formContainer.getStyle().setPadding(0, 0, 0, 0);
        formContainer.setScrollable(false);
        formContainer.getStyle().setBorder(null, false);

        // Zone Name - Title
        zoneName = new MultiLineLabel("", false);
        // The title spans x 100 to 700, between the previous arrow at x 9 and the next arrow at x
        // 720.
        zoneName.setPosition(100, 8, 600, 30);
        zoneName.setTextFont(ResourceManager.SVD_23N);
        zoneName.setTextColor(0x565656);
        zoneName.setTextEffect(16);
        zoneName.setLabelTextAlign(1);
        formContainer.addComponent(zoneName);
        
        // Only configured here; displayDirList and displayTabContents add it to the pane and size
        // it for their mode.
        baseContainer = new Container();
        baseContainer.setScrollable(false);
        baseContainer.setX(0);
        baseContainer.setY(35);
        baseContainer.getStyle().setBgTransparency(0x00);
        baseContainer.getStyle().setPadding(0, 0, 0, 0);

        Label btnAreaBg = new Label(ResourceManager.commonRes.getImage("common_bl_bg.png"));
        // Backdrop for the bottom button row; every action button is placed at y 360, just below
        // its top edge.
        btnAreaBg.setY(358);
        formContainer.addComponent(btnAreaBg);

        // The screen always opens on the zone list.
        displayDirList();
    }

    /**
     * Adds or removes the unbind button. Like the other *Setting methods, adding builds the button
     * only when its field is null, so repeated calls do not stack listeners; removing detaches it
     * and nulls the field, so the next add builds a fresh one.
     */
    private void btnUnBindSetting(boolean bAdd) {
        if (bAdd) {
            if (this.btnUnBind == null) {
                this.btnUnBind = new EdgeButton((String)ResourceManager.locale.get("UNBIND"), true, new Dimension(113, 62), true);
                this.btnUnBind.setBgImage(ResourceManager.settingsRes.getImage("settings_bl_btn_113_n.png"), ResourceManager.settingsRes.getImage("settings_bl_btn_113_p.png"), null);
                this.btnUnBind.setIcon(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonename_icon_unbind.png"), null, ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonename_icon_unbind_dis.png"));
                this.btnUnBind.setIconPos(35, 9);
                // Labels longer than 14 characters drop to the 15-point font so that they fit the
                // 113-pixel button; the same rule is used on the other resizable buttons.
                if (this.btnUnBind.getButtonText().length() > 14)
                    this.btnUnBind.setTextFont(ResourceManager.SVD_15N);
                else
                    this.btnUnBind.setTextFont(ResourceManager.SVD_16N);
                this.btnUnBind.setTextColor(0x565656);
                this.btnUnBind.setTextPos(0, 39);
                this.btnUnBind.setPosition(458, 360);
                this.btnUnBind.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        if (!bDisplayZone) {
                            // Unbinds the most recent pick from the shown page. LinkedList.getLast
                            // throws on an empty list, which is why btnSetting disables this
                            // button when nothing is selected.
                            DataNode descDtNode = (DataNode)selectedDeviceList.getLast();
                            editZoneMgr.unBind(descDtNode, selectedPageDtNode);
                            // The redraw rebuilds the icons and empties the selection, so the
                            // btnSetting call afterwards disables the selection-dependent buttons.
                            displayTabContents(selectedZoneDtNode, selectedZoneIndex, selectedPageIndex);

                            btnSetting();
                            bChanged = true;
                        }
                    }
                });
                getContentPane().addComponent(this.btnUnBind);
            }
        }
        else {
            if (this.btnUnBind != null) {
                getContentPane().removeComponent(btnUnBind);
                btnUnBind = null;
            }
        }
    }

    private void btnBindSetting(boolean bAdd) {
        if (bAdd) {
            if (this.btnBind == null) {
                this.btnBind = new EdgeButton((String)ResourceManager.locale.get("BIND"), true, new Dimension(113, 62), true);
                this.btnBind.setBgImage(ResourceManager.settingsRes.getImage("settings_bl_btn_113_n.png"), ResourceManager.settingsRes.getImage("settings_bl_btn_113_p.png"), null);
                this.btnBind.setIcon(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonename_icon_bind.png"), null, ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonename_icon_bind_dis.png"));
                this.btnBind.setIconPos(35, 9);
                if (this.btnBind.getButtonText().length() > 14)
                    this.btnBind.setTextFont(ResourceManager.SVD_15N);
                else
                    this.btnBind.setTextFont(ResourceManager.SVD_16N);
                this.btnBind.setTextColor(0x565656);
                this.btnBind.setTextPos(0, 39);
                this.btnBind.setPosition(343, 360);
                this.btnBind.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        // Only acts in page mode and only when zones exist.
                        if (!bDisplayZone && zoneDatas != null && zoneDatas.size() != 0) {
                            // The first selected icon in the grid becomes the bind target, and
                            // every node in the selection is bound to it on the current page.
                            DataNode descDtNode = contentsIconContainer.findFirstSelectNode();
                            DataNode dtnode;
                            for (Iterator itr = selectedDeviceList.iterator();itr.hasNext();) {
                                dtnode = (DataNode)itr.next();
                                editZoneMgr.bind(selectedPageDtNode, descDtNode, dtnode);
                            }
                            displayTabContents(selectedZoneDtNode, selectedZoneIndex, selectedPageIndex);
                            // The redraw clears the selection, so the target is marked and added
                            // back; after a bind the target alone stays picked.
                            contentsIconContainer.setIconSelect(descDtNode, true);
                            selectedDeviceList.add(descDtNode);
                            btnSetting();
                            bChanged = true;
                        }
                    }
                });
                getContentPane().addComponent(this.btnBind);
            }
        }
        else {
            if (this.btnBind != null) {
                getContentPane().removeComponent(btnBind);
                btnBind = null;
            }
        }
    }
    private void btnRenameSetting(boolean bAdd) {
        if (bAdd) {
            if (this.btnRename == null) {
                this.btnRename = new EdgeButton((String)ResourceManager.locale.get("RENAME"), true, new Dimension(132, 62), true);
                this.btnRename.setBgImage(ResourceManager.settingsRes.getImage("settings_bl_btn_132_n.png"), ResourceManager.settingsRes.getImage("settings_bl_btn_132_p.png"), null);
                this.btnRename.setIcon(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_icon_rename.png"), null, ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_icon_rename_dis.png"));
                this.btnRename.setIconPos(45, 9);
                if (this.btnRename.getButtonText().length() > 14)
                    this.btnRename.setTextFont(ResourceManager.SVD_15N);
                else
                    this.btnRename.setTextFont(ResourceManager.SVD_16N);
                this.btnRename.setTextColor(0x565656);
                this.btnRename.setTextPos(0, 38);
                this.btnRename.setPosition(532, 360);
                this.btnRename.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        // Renames the most recent pick; btnSetting keeps this button disabled
                        // while the selection is empty, so getLast has an element.
                        changeName((DataNode)selectedDeviceList.getLast());
                    }
                });
                getContentPane().addComponent(this.btnRename);
            }
        }
        else {
            if (this.btnRename != null) {
                getContentPane().removeComponent(btnRename);
                btnRename = null;
            }
        }
    }

    /**
     * Page-mode counterpart of the rename button: same action, but 113 pixels wide at x 573 to
     * share the row with the other page buttons.
     */
    private void btnRenameSmallSetting(boolean bAdd) {
        if (bAdd) {
            if (this.btnRenameSmall == null) {
                this.btnRenameSmall = new EdgeButton((String)ResourceManager.locale.get("RENAME"), true, new Dimension(113, 62), true);
                this.btnRenameSmall.setBgImage(ResourceManager.settingsRes.getImage("settings_bl_btn_113_n.png"), ResourceManager.settingsRes.getImage("settings_bl_btn_113_p.png"), null);
                this.btnRenameSmall.setIcon(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_icon_rename.png"), null, ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_icon_rename_dis.png"));
                this.btnRenameSmall.setIconPos(35, 9);
                if (this.btnRenameSmall.getButtonText().length() > 14)
                    this.btnRenameSmall.setTextFont(ResourceManager.SVD_15N);
                else
                    this.btnRenameSmall.setTextFont(ResourceManager.SVD_16N);
                this.btnRenameSmall.setTextColor(0x565656);
                this.btnRenameSmall.setTextPos(0, 39);
                this.btnRenameSmall.setPosition(573, 360);
                this.btnRenameSmall.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        changeName((DataNode)selectedDeviceList.getLast());
                    }
                });
                getContentPane().addComponent(this.btnRenameSmall);
            }
        }
        else {
            if (this.btnRenameSmall != null) {
                getContentPane().removeComponent(btnRenameSmall);
                btnRenameSmall = null;
            }
        }
    }
    private void btnMovePageSetting(boolean bAdd) {
        if (bAdd) {
            if (this.btnMovePage == null) {
                this.btnMovePage = new EdgeButton((String)ResourceManager.locale.get("MOVE_PAGE"), true, new Dimension(113, 62), true);
                this.btnMovePage.setBgImage(ResourceManager.settingsRes.getImage("settings_bl_btn_113_n.png"), ResourceManager.settingsRes.getImage("settings_bl_btn_113_p.png"), null);
                this.btnMovePage.setIcon(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonename_icon_move.png"), null, ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonename_icon_move_dis.png"));
                this.btnMovePage.setIconPos(35, 9);
                if (this.btnMovePage.getButtonText().length() > 14)
                    this.btnMovePage.setTextFont(ResourceManager.SVD_15N);
                else
                    this.btnMovePage.setTextFont(ResourceManager.SVD_16N);
                this.btnMovePage.setTextColor(0x565656);
                this.btnMovePage.setTextPos(0, 39);
                // Page-mode buttons sit at x -2, 113, 228, 343, 458, 573 and 688, one button width
                // apart.
                this.btnMovePage.setPosition(228, 360);
                this.btnMovePage.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        // Both guards stop the dialog from opening with nothing to move.
                        if (zoneDatas == null || zoneDatas.size() == 0) return;
                        if (selectedDeviceList.size() == 0) return;

                        // The dialog receives the selected zone's pages, the number of devices to
                        // move and the current page index.
                        MovePageDlg movePageDlg = new MovePageDlg(editZoneMgr.getPageArrayList(selectedZoneDtNode), selectedDeviceList.size(), selectedPageIndex);

                        movePageDlg.show(15, 15, 15, 15, false, true);
                        // Acts only when the dialog returned OK with a real choice; -1 means no
                        // page was chosen.
                        if (movePageDlg.isRetOK() && movePageDlg.getSelectedIndex() != -1) {
                            // The destination page is looked up through zoneDatas at
                            // selectedZoneIndex, so that index has to refer to the same zone as
                            // selectedZoneDtNode.
                            DataNode movingZoneDtNode = (DataNode)zoneDatas.get(selectedZoneIndex);
                            ArrayList arrChildNodes = movingZoneDtNode.getChildNodes();
                            DataNode movingPageDtNode = (DataNode)arrChildNodes.get(movePageDlg.getSelectedIndex());
                            // Moves every selected device from the shown page to the chosen page
                            // of the same zone.
                            editZoneMgr.movePage(selectedPageDtNode, movingPageDtNode, selectedDeviceList);
                            displayTabContents(selectedZoneDtNode, selectedZoneIndex, selectedPageIndex);

                            selectedDeviceList.clear();
                            btnSetting();
                            bChanged = true;
                        }
                    }
                });
                getContentPane().addComponent(this.btnMovePage);
            }
        }
        else {
            if (this.btnMovePage != null) {
                getContentPane().removeComponent(btnMovePage);
                btnMovePage = null;
            }
        }
    }
    private void btnMoveZoneSetting(boolean bAdd) {
        if (bAdd) {
            if (this.btnMoveZone == null) {
                this.btnMoveZone = new EdgeButton((String)ResourceManager.locale.get("MOVE_ZONE"), true, new Dimension(113, 62), true);
                this.btnMoveZone.setBgImage(ResourceManager.settingsRes.getImage("settings_bl_btn_113_n.png"), ResourceManager.settingsRes.getImage("settings_bl_btn_113_p.png"), null);
                this.btnMoveZone.setIcon(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonename_icon_move.png"), null, ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonename_icon_move_dis.png"));
                this.btnMoveZone.setIconPos(35, 9);
                if (this.btnMoveZone.getButtonText().length() > 14)
                    this.btnMoveZone.setTextFont(ResourceManager.SVD_15N);
                else
                    this.btnMoveZone.setTextFont(ResourceManager.SVD_16N);
                this.btnMoveZone.setTextColor(0x565656);
                this.btnMoveZone.setTextPos(0, 39);
                this.btnMoveZone.setPosition(113, 360);
                this.btnMoveZone.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        if (zoneDatas == null || zoneDatas.size() == 0) return;
                        if (selectedDeviceList.size() == 0) return;

                        // The dialog lists all leaf zones, with the current zone's index passed
                        // in.
                        MoveZoneDlg moveZoneDlg = new MoveZoneDlg(zoneDatas, selectedZoneIndex);
                        moveZoneDlg.show(15, 15, 15, 15, false, true);
                        if (moveZoneDlg.isRetOK() && moveZoneDlg.getSelectedIndex() != -1) {
                            DataNode movingZoneDataNode = (DataNode)zoneDatas.get(moveZoneDlg.getSelectedIndex());
                            // Moves the selected devices off the shown page into the chosen zone;
                            // which page receives them is decided by editZoneMgr.
                            editZoneMgr.moveZone(selectedPageDtNode, movingZoneDataNode, selectedDeviceList);
                            displayTabContents(selectedZoneDtNode, selectedZoneIndex, selectedPageIndex);

                            selectedDeviceList.clear();
                            btnSetting();
                            bChanged = true;
                        }
                    }
                });
                getContentPane().addComponent(this.btnMoveZone);
            }
        }
        else {
            if (this.btnMoveZone != null) {
                getContentPane().removeComponent(btnMoveZone);
                btnMoveZone = null;
            }
        }
    }
    private void btnZoneInnerSetting(boolean bAdd) {
        if (bAdd) {
            if (this.btnZoneInner == null) {
                // Zone-mode buttons are 132 pixels wide and sit at x -2, 132, 266, 400, 532 and
                // 666.
                this.btnZoneInner = new EdgeButton((String)ResourceManager.locale.get("INTO_ZONE"), true, new Dimension(132, 62), true);
                this.btnZoneInner.setBgImage(ResourceManager.settingsRes.getImage("settings_bl_btn_132_n.png"), ResourceManager.settingsRes.getImage("settings_bl_btn_132_p.png"), null);
                this.btnZoneInner.setIcon(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_icon_enterzone.png"), null, ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_icon_enterzone_dis.png"));
                this.btnZoneInner.setIconPos(45, 9);
                if (this.btnZoneInner.getButtonText().length() > 14)
                    this.btnZoneInner.setTextFont(ResourceManager.SVD_15N);
                else
                    this.btnZoneInner.setTextFont(ResourceManager.SVD_16N);
                this.btnZoneInner.setTextColor(0x565656);
                this.btnZoneInner.setTextPos(0, 38);
                this.btnZoneInner.setPosition(-2, 360);
                this.btnZoneInner.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        // Opens page 0 of the picked zone; selectedZoneIndex was already set from
                        // the icon's nIndex when the pick was made.
                        if (bDisplayZone && selectedDeviceList.size() > 0)
                            displayTabContents((DataNode)selectedDeviceList.getLast(), 
                                                    selectedZoneIndex, 0);
                    }
                });
                getContentPane().addComponent(this.btnZoneInner);
            }
        }
        else {
            if (this.btnZoneInner != null) {
                getContentPane().removeComponent(btnZoneInner);
                btnZoneInner = null;
            }
        }
    }
    private void btnPageDeleteSetting(boolean bAdd) {
        if (bAdd) {
            if (this.btnPageDelete == null) {
                this.btnPageDelete = new EdgeButton((String)ResourceManager.locale.get("DELETE_PAGE"), true, new Dimension(113, 62), true);
                this.btnPageDelete.setBgImage(ResourceManager.settingsRes.getImage("settings_bl_btn_113_n.png"), ResourceManager.settingsRes.getImage("settings_bl_btn_113_p.png"), null);
                this.btnPageDelete.setIcon(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonename_icon_delete.png"), null, ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonename_icon_delete_dis.png"));
                this.btnPageDelete.setIconPos(35, 9);
                if (this.btnPageDelete.getButtonText().length() > 14)
                    this.btnPageDelete.setTextFont(ResourceManager.SVD_15N);
                else
                    this.btnPageDelete.setTextFont(ResourceManager.SVD_16N);
                this.btnPageDelete.setTextColor(0x565656);
                this.btnPageDelete.setTextPos(0, 39);
                this.btnPageDelete.setPosition(-2, 360);
                this.btnPageDelete.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        // A zone must keep at least one page, so deletion is refused with a
                        // message when only one is left.
                        if (selectedZoneDtNode.getChildNodeSize() > 1) {
                            // removePage can still refuse; a false result only shows a popup and
                            // leaves the page on screen.
                            if (editZoneMgr.removePage(selectedPageDtNode)) {
                                // Falls back to the page before the deleted one. Deleting page 2
                                // shows page 1; deleting page 0 clamps to 0, which is now the
                                // former page 1.
                                int changePageIndex = selectedPageIndex - 1;
                                if (changePageIndex < 0)
                                    changePageIndex = 0;

                                displayTabContents(selectedZoneDtNode, selectedZoneIndex, changePageIndex);
                                bChanged = true;
                            }
                            else {
                                PopupDlg dlg = new PopupDlg((String)ResourceManager.locale.get("CANNOT_DELETE_PAGE"), 1, 5000);
                                dlg.show(77, 86, 135, 135, false, true);
                            }
                        }
                        else {
                            PopupDlg dlg = new PopupDlg((String)ResourceManager.locale.get("UNABLE_DELETE_PAGE") +
                                            (String)ResourceManager.locale.get("ZONE_MUST_HAVE_ONE_PAGE"), 1, 5000);
                            dlg.show(77, 86, 135, 135, false, true);
                        }
                    }
                });
                getContentPane().addComponent(this.btnPageDelete);
            }
        }
        else {
            if (this.btnPageDelete != null) {
                getContentPane().removeComponent(btnPageDelete);
                btnPageDelete = null;
            }
        }
    }
    private void btnZoneNewSetting(boolean bAdd) {
        if (bAdd) {
            if (this.btnZoneNew == null) {
                this.btnZoneNew = new EdgeButton((String)ResourceManager.locale.get("CREATE_ZONE"), true, new Dimension(132, 62), true);
                this.btnZoneNew.setBgImage(ResourceManager.settingsRes.getImage("settings_bl_btn_132_n.png"), ResourceManager.settingsRes.getImage("settings_bl_btn_132_p.png"), null);
                this.btnZoneNew.setIcon(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_icon_createzone.png"), null, ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_icon_createzone_dis.png"));
                this.btnZoneNew.setIconPos(45, 9);
                if (this.btnZoneNew.getButtonText().length() > 14)
                    this.btnZoneNew.setTextFont(ResourceManager.SVD_15N);
                else
                    this.btnZoneNew.setTextFont(ResourceManager.SVD_16N);
                this.btnZoneNew.setTextColor(0x565656);
                this.btnZoneNew.setTextPos(0, 38);
                this.btnZoneNew.setPosition(132, 360);
                this.btnZoneNew.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        // Nothing is created when there is no zone list.
                        if (zoneDatas == null) return;
                        // Creation is refused once the list holds more than 12 zones; btnSetting
                        // already disables the button from 12 zones upward.
                        if (zoneDatas.size() > 12)
                            return;

                        // The new zone goes under the root node with a numbered default name: with
                        // 3 zones it is called "Zone Name#4".
                        editZoneMgr.createZone("Zone Name#" + (zoneDatas.size() + 1), editZoneMgr.getRootNode());

                        // The old list is cleared and replaced by a new query so that the new zone
                        // appears, then displayDirList rebuilds the icons from it.
                        zoneDatas.clear();
                        zoneDatas = null;
                        zoneDatas = editZoneMgr.getLeafZoneList();
                        displayDirList();

                        bChanged = true;
                    }
                });
                getContentPane().addComponent(this.btnZoneNew);
            }
        }
        else {
            if (this.btnZoneNew != null) {
                getContentPane().removeComponent(btnZoneNew);
                btnZoneNew = null;
            }
        }
    }
    private void btnZoneDeleteSetting(boolean bAdd) {
        if (bAdd) {
            if (this.btnZoneDelete == null) {
                this.btnZoneDelete = new EdgeButton((String)ResourceManager.locale.get("DELETE_ZONE"), true, new Dimension(132, 62), true);
                this.btnZoneDelete.setBgImage(ResourceManager.settingsRes.getImage("settings_bl_btn_132_n.png"), ResourceManager.settingsRes.getImage("settings_bl_btn_132_p.png"), null);
                this.btnZoneDelete.setIcon(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_icon_deletezone.png"), null, ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_icon_deletezone_dis.png"));
                this.btnZoneDelete.setIconPos(45, 9);
                if (this.btnZoneDelete.getButtonText().length() > 14)
                    this.btnZoneDelete.setTextFont(ResourceManager.SVD_15N);
                else
                    this.btnZoneDelete.setTextFont(ResourceManager.SVD_16N);
                this.btnZoneDelete.setTextColor(0x565656);
                this.btnZoneDelete.setTextPos(0, 38);
                this.btnZoneDelete.setPosition(266, 360);
                this.btnZoneDelete.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        // Zone deletion only applies in the zone list and needs a pick.
                        if (!bDisplayZone) return;
                        if (selectedDeviceList.size() == 0) return;

                        DataNode dtnode;
                        // With one pick, a refused removeZone shows a popup and returns before the
                        // list is reloaded, so the screen is left unchanged.
                        if (selectedDeviceList.size() == 1) {
                            for (Iterator itr = selectedDeviceList.iterator();itr.hasNext();) {
                                dtnode = (DataNode)itr.next();
                                if (editZoneMgr.removeZone(dtnode) == false) {
                                    PopupDlg dlg = new PopupDlg((String)ResourceManager.locale.get("UNABLE_DELETE_ZONE"), 1, 5000);
                                    dlg.show(77, 86, 135, 135, false, true);
                                    return;
                                }
                            }
                        }
                        else if (selectedDeviceList.size() > 1) {
                            // With several picks, each removal is attempted and refusals are not
                            // reported.
                            for (Iterator itr = selectedDeviceList.iterator();itr.hasNext();) {
                                dtnode = (DataNode)itr.next();
                                editZoneMgr.removeZone(dtnode);
                            }
                        }

                        // Reloaded from the service so the icons match the remaining zones.
                        zoneDatas.clear();
                        zoneDatas = null;
                        zoneDatas = editZoneMgr.getLeafZoneList();
                        displayDirList();

                        bChanged = true;
                    }
                });
                getContentPane().addComponent(this.btnZoneDelete);
            }
        }
        else {
            if (this.btnZoneDelete != null) {
                getContentPane().removeComponent(btnZoneDelete);
                btnZoneDelete = null;
            }
        }
    }
    private void btnChangeIconSetting(boolean bAdd) {
        if (bAdd) {
            if (this.btnChangeIcon == null) {
                this.btnChangeIcon = new EdgeButton((String)ResourceManager.locale.get("CHANGE_ICON"), true, new Dimension(132, 62), true);
                this.btnChangeIcon.setBgImage(ResourceManager.settingsRes.getImage("settings_bl_btn_132_n.png"), ResourceManager.settingsRes.getImage("settings_bl_btn_132_p.png"), null);
                this.btnChangeIcon.setIcon(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_icon_icon.png"), null, ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_icon_icon_dis.png"));
                this.btnChangeIcon.setIconPos(45, 9);
                if (this.btnChangeIcon.getButtonText().length() > 14)
                    this.btnChangeIcon.setTextFont(ResourceManager.SVD_15N);
                else
                    this.btnChangeIcon.setTextFont(ResourceManager.SVD_16N);
                this.btnChangeIcon.setTextColor(0x565656);
                this.btnChangeIcon.setTextPos(0, 38);
                this.btnChangeIcon.setPosition(400, 360);
                this.btnChangeIcon.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        if (!bDisplayZone) return;
                        // The dialog starts from the last pick's image key; the chosen key is
                        // applied to every selected node.
                        if (selectedDeviceList.size() > 0) {
                            DataNode dtNode = (DataNode)selectedDeviceList.getLast();
                            ChangeIconDlg dlg = new ChangeIconDlg(dtNode.getImageKey());

                            dlg.show(77, 86, 35, 35, false, true);
                            // A retValue of 1 is the only result that applies the new image.
                            if (dlg.retValue == 1) {
                                DataNode zoneDtNode;
                                ZoneIconForZS zoneIcon;
                                for (Iterator itr = selectedDeviceList.iterator();itr.hasNext();) {
                                    zoneDtNode = (DataNode)itr.next();
                                    zoneDtNode.setImageKey(dlg.retImageKey);

                                    // getZoneIcon may return null when a node has no icon in the
                                    // current grid; that node still gets the new key, which shows
                                    // on the next redraw.
                                    zoneIcon = contentsIconContainer.getZoneIcon(zoneDtNode);
                                    if (zoneIcon != null) {
                                        zoneIcon.setModelIcon();
                                    }
                                }
                                // One repaint after the loop covers all updated icons.
                                repaint();
                                
                                bChanged = true;
                            }
                        }
                    }
                });
                getContentPane().addComponent(this.btnChangeIcon);
            }
        }
        else {
            if (this.btnChangeIcon != null) {
                getContentPane().removeComponent(btnChangeIcon);
                btnChangeIcon = null;
            }
        }
    }
    /**
     * Zone-mode save button, 132 pixels wide at x 666; both save buttons run saveAction.
     */
    private void btnSaveSetting(boolean bAdd) {
        if (bAdd) {
            if (this.btnSave == null) {
                this.btnSave = new EdgeButton((String)ResourceManager.locale.get("SAVE"), true, new Dimension(132, 62), true);
                this.btnSave.setBgImage(ResourceManager.settingsRes.getImage("settings_bl_btn_130_n.png"), ResourceManager.settingsRes.getImage("settings_bl_btn_130_p.png"), null);
                this.btnSave.setIcon(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_icon_save.png"), null, ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_icon_save_dis.png"));
                this.btnSave.setIconPos(45, 9);
                this.btnSave.setTextFont(ResourceManager.SVD_16N);
                this.btnSave.setTextColor(0x565656);
                this.btnSave.setTextPos(0, 38);
                this.btnSave.setPosition(666, 360);
                this.btnSave.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        saveAction();
                    }
                });
                getContentPane().addComponent(this.btnSave);
            }
        }
        else {
            if (this.btnSave != null) {
                getContentPane().removeComponent(btnSave);
                btnSave = null;
            }
        }
    }
    /**
     * Page-mode save button, narrower (110 pixels) at x 688 to fit beside the page-mode buttons.
     */
    private void btnSaveSmallSetting(boolean bAdd) {
        if (bAdd) {
            if (this.btnSaveSmall == null) {
                this.btnSaveSmall = new EdgeButton((String)ResourceManager.locale.get("SAVE"), true, new Dimension(110, 62), true);
                this.btnSaveSmall.setBgImage(ResourceManager.settingsRes.getImage("settings_bl_btn_110_n.png"), ResourceManager.settingsRes.getImage("settings_bl_btn_110_p.png"), null);
                this.btnSaveSmall.setIcon(ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_icon_save.png"), null, ResourceManager.settingsRes.getImage("settings_zonesettingedit_zonelist_icon_save_dis.png"));
                this.btnSaveSmall.setIconPos(36, 9);
                this.btnSaveSmall.setTextFont(ResourceManager.SVD_16N);
                this.btnSaveSmall.setTextColor(0x565656);
                this.btnSaveSmall.setTextPos(0, 38);
                this.btnSaveSmall.setPosition(688, 360);
                this.btnSaveSmall.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        saveAction();
                    }
                });
                getContentPane().addComponent(this.btnSaveSmall);
            }
        }
        else {
            if (this.btnSaveSmall != null) {
                getContentPane().removeComponent(btnSaveSmall);
                btnSaveSmall = null;
            }
        }
    }
    /**
     * Shows or removes the page tabs. The wrapper and container are built only once per page-mode
     * session, but every add call redraws the tabs with the selected zone's page count and the
     * current page, so they follow zone and page changes.
     */
    private void pageIndexSetting(boolean bAdd) {
        if (bAdd) {
            if (this.pageIndexWrapperContainer == null) {
                this.pageIndexWrapperContainer = new Container();
                this.pageIndexWrapperContainer.setX(0);
                this.pageIndexWrapperContainer.setY(317);
                this.pageIndexWrapperContainer.setPreferredSize(new Dimension(800, 39));
                this.pageIndexWrapperContainer.setScrollable(false);
                getContentPane().addComponent(this.pageIndexWrapperContainer);
                
                // The count given at construction is replaced immediately by the
                // redrawTabNumberContainer call below.
                this.pageIndexContainer = new PageIndexContainer(zoneDatas.size(), 0, true);
                // Tab clicks come back through onGoPage and onPageCreate on this form.
                this.pageIndexContainer.setPageIndexClickListener(this);
                this.pageIndexWrapperContainer.addComponent(this.pageIndexContainer);
            }
            // Needs selectedZoneDtNode to be set, which displayTabContents does before it calls
            // this.
            this.pageIndexContainer.redrawTabNumberContainer(this.selectedZoneDtNode.getChildNodeSize(), this.selectedPageIndex);
        }
        else {
            // Both references are dropped together, so the next add builds a fresh pair.
            if (this.pageIndexWrapperContainer != null && this.pageIndexContainer != null) {
                this.pageIndexWrapperContainer.removeComponent(this.pageIndexContainer);
                this.pageIndexContainer = null;
                getContentPane().removeComponent(this.pageIndexWrapperContainer);
                this.pageIndexWrapperContainer = null;
            }
        }
    }
    

    
    /**
     * Zone position used by the arrow buttons; displayTabContents sets it together with
     * selectedZoneIndex, and the arrows step it by one.
     */
    int currentZoneIndex;
    
    /**
     * Adds or removes the next-zone arrow at the top right; its listener moves to the following
     * zone at page 0.
     */
    private void btnZoneNext(boolean bAdd) {
        if (bAdd) {
            if (this.btnZoneNext == null) {
                this.btnZoneNext = new ImageTextButton(ResourceManager.controlRes.getImage("control_arrow_right_n.png"),
                                                    ResourceManager.controlRes.getImage("control_arrow_right_p.png"),
                                                    ResourceManager.controlRes.getImage("control_arrow_right_dis.png"));
                this.btnZoneNext.setPosition(720, 7);
                this.btnZoneNext.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        if (zoneDatas == null || zoneDatas.size() == 0 ) return;

                        // Does nothing on the last zone, so the index never goes past
                        // zoneDatas.size()-1.
                        if (currentZoneIndex < zoneDatas.size()-1) {
                            int tempZoneIndex = currentZoneIndex;
                            currentZoneIndex++;
                            // displayTabContents adds the arrows again, so the last-zone check
                            // below runs afterwards to take the next arrow away. Example with 3
                            // zones: stepping from 1 to 2 redraws zone 2, and since 2 equals
                            // size-1 the arrow is removed.
                            if (tempZoneIndex != currentZoneIndex)
                                displayTabContents((DataNode)zoneDatas.get(currentZoneIndex), currentZoneIndex, 0);

                            if (currentZoneIndex == zoneDatas.size()-1) {
                                btnZoneNext(false);
                            } else {
                                btnZoneNext(true);
                            }
                        }
                    }
                });
                getContentPane().addComponent(this.btnZoneNext);
            }
        }
        else {
            if (this.btnZoneNext != null) {
                getContentPane().removeComponent(btnZoneNext);
                btnZoneNext = null;
            }
        }
    }

    /**
     * Mirror of btnZoneNext for the arrow at the top left; it steps back and removes itself when
     * zone 0 is reached.
     */
    private void btnZonePrev(boolean bAdd) {
        if (bAdd) {
            if (this.btnZonePrev == null) {
                this.btnZonePrev = new ImageTextButton(ResourceManager.controlRes.getImage("control_arrow_left_n.png"),
                                                    ResourceManager.controlRes.getImage("control_arrow_left_p.png"),
                                                    ResourceManager.controlRes.getImage("control_arrow_left_dis.png"));
                this.btnZonePrev.setPosition(9, 7);
                this.btnZonePrev.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        if (zoneDatas == null || zoneDatas.size() == 0 ) return;

                        // Does nothing at zone 0, so the index never goes below zero.
                        if (currentZoneIndex > 0) {
                            int tempZoneIndex = currentZoneIndex;
                            currentZoneIndex--;
                            if (tempZoneIndex != currentZoneIndex)
                                displayTabContents((DataNode)zoneDatas.get(currentZoneIndex), currentZoneIndex, 0);

                            if (currentZoneIndex == 0) {
                                btnZonePrev(false);
                            } else {
                                btnZonePrev(true);
                            }
                        }
                    }
                });
                getContentPane().addComponent(this.btnZonePrev);
            }
        }
        else {
            if (this.btnZonePrev != null) {
                getContentPane().removeComponent(btnZonePrev);
                btnZonePrev = null;
            }
        }
    }

    /**
     * Leaves the screen for home. With unsaved changes it first asks; a return value of 2 saves.
     * The edit copy is discarded either way, so any change that was not saved is lost.
     */
    public void showHome() {
        if (bChanged) {
            PopupDlg popupDlg = new PopupDlg((String)ResourceManager.locale.get("CONFIRM_ZONE_SAVE"), 4, 10000);
            popupDlg.show(77, 86, 135, 135, false, true);
            if (popupDlg.getRetValue () == 2) {
                saveAction();
            }
            popupDlg = null;
        }
        if (editZoneMgr != null)
            editZoneMgr.clearAllData();
        editZoneMgr = null;
        super.showHome();
    }

    /**
     * In the zone list, back leaves the screen after the same save prompt and cleanup as showHome.
     * In page mode it only returns to the zone list and keeps every pending edit.
     */
    public void backButtonAction() {
        if (bDisplayZone) {
            if (bChanged) {
                PopupDlg popupDlg = new PopupDlg((String)ResourceManager.locale.get("CONFIRM_ZONE_SAVE"), 4, 10000);
                popupDlg.show(77, 86, 135, 135, false, true);
                if (popupDlg.getRetValue () == 2) {
                    saveAction();
                }
                popupDlg = null;
            }
            if (editZoneMgr != null)
                editZoneMgr.clearAllData();
            editZoneMgr = null;
            super.backButtonAction();
        }
        else {
            displayDirList();
        }
    }
    
    /**
     * Switches to zone mode. All page-mode controls are removed before the zone-mode buttons are
     * added, so the two button rows never overlap.
     */
    public void displayDirList() {
        bDisplayZone = true;

        destroyContentsIconContainer();
        btnZoneNext(false);
        btnZonePrev(false);
        btnPageDeleteSetting(false);
        btnMoveZoneSetting(false);
        btnMovePageSetting(false);
        btnBindSetting(false);
        btnUnBindSetting(false);
        btnRenameSmallSetting(false);
        btnSaveSmallSetting(false);
        pageIndexSetting(false);
        // The icons are being rebuilt, so old picks would refer to icons that no longer exist.
        selectedDeviceList.clear();
        // With no zones, no icon grid is added and the title is not set; only the buttons appear,
        // and btnSetting disables those that need a pick.
        if (zoneDatas != null && zoneDatas.size () > 0) {
            zoneName.setLabelText((String)ResourceManager.locale.get("ZONE_LIST"), false);
            baseContainer.setPreferredSize(new Dimension(800, 348));
            contentsIconContainer = new IconContainerForZS();
            (contentsIconContainer).setZones(zoneDatas, this);
            getContentPane().addComponent(baseContainer);
            baseContainer.addComponent(contentsIconContainer);
            // Pending renames are applied to the new icons so that unsaved names stay visible.
            if (htChangeNames != null && htChangeNames.size() != 0)
                contentsIconContainer.changeDisplayNames(htChangeNames);
        }

        btnZoneInnerSetting(true);
        btnZoneNewSetting(true);
        btnZoneDeleteSetting(true);
        btnChangeIconSetting(true);
        btnRenameSetting(true);
        btnSaveSetting(true);
        // Runs after the buttons exist so that their enabled state matches the now empty
        // selection.
        btnSetting();
        repaint();
    }
    /**
     * Frees the current icon grid if there is one. baseContainer is taken off the pane in every
     * case, so the display methods can add it back without it being added twice.
     */
    private void destroyContentsIconContainer() {
        if (contentsIconContainer != null) {
            contentsIconContainer.destroyComponent();
            baseContainer.removeComponent(contentsIconContainer);
            contentsIconContainer = null;
        }

        getContentPane().removeComponent(baseContainer);
    }

    /**
     * Switches to page mode for the zone dtNode and shows its page pageIndex. dtNode must have a
     * child at pageIndex, or ArrayList.get throws, and zoneDatas must be non-null for the arrow
     * logic below.
     */
    public void displayTabContents(DataNode dtNode, int zoneIndex, int pageIndex) {
        bDisplayZone = false;

        destroyContentsIconContainer();
        btnZoneInnerSetting(false);
        btnZoneNewSetting(false);
        btnZoneDeleteSetting(false);
        btnChangeIconSetting(false);
        btnRenameSetting(false);
        btnSaveSetting(false);
        selectedDeviceList.clear();

        selectedZoneIndex = zoneIndex;
        // Both zone indexes are set here, so the arrows and the move-page lookup agree on the
        // shown zone.
        currentZoneIndex = zoneIndex;
        selectedPageIndex = pageIndex;
        selectedZoneDtNode = dtNode;

        ArrayList arrChildNodes = selectedZoneDtNode.getChildNodes();
        // Every device action on this screen targets this page until the next redraw or pick.
        selectedPageDtNode = (DataNode)arrChildNodes.get(selectedPageIndex);

        zoneName.setLabelText(selectedZoneDtNode.getName(), false);
        baseContainer.setPreferredSize(new Dimension(800, 280));
        contentsIconContainer = new IconContainerForZS();
        (contentsIconContainer).setDevices(selectedPageDtNode, this);
        getContentPane().addComponent(baseContainer);
        baseContainer.addComponent(contentsIconContainer);
        if (htChangeNames != null && htChangeNames.size() != 0)
            contentsIconContainer.changeDisplayNames(htChangeNames);

        // The page tabs are redrawn only after selectedZoneDtNode and selectedPageIndex hold their
        // new values.
        pageIndexSetting(true);
        btnPageDeleteSetting(true);
        btnMoveZoneSetting(true);
        btnMovePageSetting(true);
        btnBindSetting(true);
        btnUnBindSetting(true);
        btnRenameSmallSetting(true);
        btnSaveSmallSetting(true);
        
        // With a single zone neither arrow is shown. Otherwise the previous arrow is hidden at
        // zone 0, and the next arrow is always added; its handler ignores presses on the last zone
        // and removes itself once it arrives there.
        if (zoneDatas.size() == 1) {
            btnZonePrev(false);
            btnZoneNext(false);
        } else {
            if (currentZoneIndex == 0) {
                btnZonePrev(false);
            } else {
                btnZonePrev(true);
            }
            btnZoneNext(true);
        }
        repaint();
        btnSetting();
    }
    /**
     * Writes all pending edits and leaves the screen; without prevForm it does nothing, not even
     * clearing bChanged.
     */
    private void saveAction() {
        if (prevForm != null) {
            if (htChangeNames != null && htChangeNames.size() != 0) {
                Enumeration elements;
                Address key;
                BaseUnit device;
                String newName;
                DataNode zoneNode;

                // Each pending rename is applied by the kind of its address: zone names go onto
                // the edit copy's nodes, device names go through TouchServiceManager.
                elements = htChangeNames.keys();
                while(elements.hasMoreElements()) {
                    key = (Address)elements.nextElement();
                    newName = (String)htChangeNames.get(key);

                    // group 100 is a zone, everything else is a device
                    if (key.getDeviceGroup() == 100) {
                        zoneNode = editZoneMgr.searchDataNode(key);
                        // A rename whose address no longer matches a node or device is skipped.
                        if (zoneNode != null)
                            zoneNode.setName(newName);
                    }
                    else {
                        device = TouchServiceManager.getInstance().searchDevice(key);
                        if(device != null)
                            TouchServiceManager.getInstance().changeDeviceName(device, newName, true);
                    }
                }

                // Device information is written once, after every device rename has been applied.
                TouchServiceManager.getInstance().writeDeviceInformation();
            }

            if (editZoneMgr != null) {
                // Pages are validated before the zone information is written; the zone service is
                // then restarted after the write.
                editZoneMgr.validatePages();
                editZoneMgr.writeZoneInformation();
            }
            TouchServiceManager.getInstance().restartZoneService();
            // Closes this screen through the parent's back action; the mode check in this class's
            // backButtonAction is bypassed.
            super.backButtonAction();

            bChanged = false;
        }
    }
    /**
     * Marks every node still in the selection as selected in the current grid; onChangeName uses
     * it to restore the highlight after the rename form returns.
     */
    private void drawSelectedDevices() {
        for (Iterator itr = selectedDeviceList.iterator();itr.hasNext();) {
            contentsIconContainer.setIconSelect((DataNode)itr.next(), true);
        }
    }

    /**
     * Releases the zone list, icon grid, the buttons listed here, the edit copy and the pending
     * renames. selectedDeviceList and htChangeNames are set to null afterwards, so later calls
     * that use them will throw.
     */
    public void destroyComponent() {
        if (zoneDatas != null)
            zoneDatas.clear();
        zoneDatas = null;

        if (contentsIconContainer != null)
            contentsIconContainer.destroyComponent();
        contentsIconContainer = null;

        selectedDeviceList.clear();
        selectedDeviceList = null;
        
        if (btnSave != null) {
            btnSave.destroyComponent();
            btnSave = null;
        }
        if (btnSaveSmall != null) {
            btnSaveSmall.destroyComponent();
            btnSaveSmall = null;
        }
        if (btnZoneNew != null) {
            btnZoneNew.destroyComponent();
            btnZoneNew = null;
        }
        if (btnZoneInner != null) {
            btnZoneInner.destroyComponent();
            btnZoneInner = null;
        }
        if (pageIndexContainer != null) {
            pageIndexContainer.destroyComponent();
            pageIndexContainer = null;
        }
        if (btnMoveZone != null) {
            btnMoveZone.destroyComponent();
            btnMoveZone = null;
        }
        if (btnRename != null) {
            btnRename.destroyComponent();
            btnRename = null;
        }
        if (btnBind != null) {
            btnBind.destroyComponent();
            btnBind = null;
        }
        if (btnUnBind != null) {
            btnUnBind.destroyComponent();
            btnUnBind = null;
        }

        if (editZoneMgr != null) {
            editZoneMgr.clearAllData();
            editZoneMgr = null;
        }

        if (htChangeNames != null) {
            htChangeNames.clear();
            htChangeNames = null;
        }
        
    }
    /**
     * Empties the selection and re-syncs the buttons; the icons' own selected flags are not
     * changed here.
     */
    public void clearSelectedDeviceList() {
        selectedDeviceList.clear();
        btnSetting();
    }

    /**
     * Saves the order the user arranged by dragging, read from the grid's current component order.
     * A zone drop reorders the zones; any other drop reorders the devices in the dropped node's
     * parent page.
     */
    public void reRangeOrder(DataNode dropDtNode) {
        DataNode dtnode;
        if (dropDtNode.getDeviceGroup() == 100) {
            // The grid's list is copied into a new list before it is passed to the service.
            LinkedList  reRangeList = new LinkedList();

            LinkedList allZones = contentsIconContainer.getAllComponents();
            for (Iterator itr = allZones.iterator();itr.hasNext();) {
                dtnode = (DataNode)itr.next();
                reRangeList.add(dtnode);
            }
            editZoneMgr.reRangeZoneOrder(reRangeList);
            // Re-read so that list positions follow the new zone order, and redraw so the icons'
            // indexes do too.
            zoneDatas = editZoneMgr.getLeafZoneList();
            displayDirList();
        }
        else {
            LinkedList  reRangeList = new LinkedList();

            LinkedList allIndoors = contentsIconContainer.getAllComponents();
            for (Iterator itr = allIndoors.iterator();itr.hasNext();) {
                dtnode = (DataNode)itr.next();
                reRangeList.add(dtnode);
            }

            // Only the dropped device's own page is reordered, and the grid is not rebuilt because
            // it already shows the new order.
            DataNode dropPage = dropDtNode.getParentNode();
            editZoneMgr.reRangeDeviceOrder(dropPage, reRangeList);
        }
    }
    
    /**
     * Opens the rename form for node. The starting text comes from the grid rather than the node,
     * so a pending unsaved rename is shown instead of the stored name.
     */
    private void changeName(DataNode node) {
        String changingName = contentsIconContainer.getDisplayName(node.getAddr());

        RenameForm renameForm = new RenameForm(this, node, true, true, true, true, changingName);
        renameForm.setUpdateNameListener(this);
        renameForm.show();
        // Re-picks the node after the form is shown: in zone mode this replaces the pick, and in
        // page mode it adds the node unless it is already picked.
        setSelectedDevice(node, true);
    }
    
    /**
     * Keeps the selection in step with icon taps. Zone mode allows one pick at a time; page mode
     * allows several. Either way the buttons are re-synced at the end.
     */
    public void setSelectedDevice(DataNode selectedDeviceDtNode, boolean bSelected) {
        if (bDisplayZone) {
            // zone list allows only a single selection
            if (selectedDeviceList.size() > 0) {
                // The previous pick is unhighlighted directly on its icon and dropped from the
                // list before the new pick is added.
                DataNode lastSelectDtNode = (DataNode)selectedDeviceList.getLast();
                ZoneIconForZS zoneIcon = contentsIconContainer.getZoneIcon(lastSelectDtNode);
                if (zoneIcon != null) {
                    zoneIcon.selected = false;
                    zoneIcon.repaint();
                }
                selectedDeviceList.remove(lastSelectDtNode);
            }

            if (bSelected) {
                selectedDeviceList.add(selectedDeviceDtNode);
                selectedZoneDtNode = selectedDeviceDtNode;
                ZoneIconForZS zoneIcon = contentsIconContainer.getZoneIcon(selectedZoneDtNode);
                // selectedZoneIndex follows the icon's nIndex, which must match the zone's
                // position in zoneDatas for the arrows and move-page to work.
                if (zoneIcon != null)
                    selectedZoneIndex = zoneIcon.nIndex;
            }
            else {
                // Unpicking leaves no zone chosen, so btnSetting cannot enable zone delete.
                selectedZoneDtNode = null;
            }
        }
        else {
            if (bSelected) {
                // Page mode ignores a repeated pick of the same device. The shown page follows the
                // newly picked device's parent, for example [A] then B gives [A, B], and B's page
                // becomes the target.
                if (!selectedDeviceList.contains(selectedDeviceDtNode)) {
                    selectedDeviceList.add(selectedDeviceDtNode);
                    selectedPageDtNode = selectedDeviceDtNode.getParentNode();
                }
            }
            else {
                if (selectedDeviceList.contains(selectedDeviceDtNode))
                    selectedDeviceList.remove(selectedDeviceDtNode);
            }
        }

        btnSetting();
    }

    // IUpdateName implementation
    public void onChangeName(boolean changed, Address addr, String newName, int type) {
        // Called when the rename form finishes. Only a non-blank name is stored: "Kitchen" is
        // kept, while "   " trims to empty and is dropped. bChanged is still set whenever the form
        // reports a change.
        if (changed) {
            if (newName != null && !newName.trim().equalsIgnoreCase("") && newName.length() != 0) {
                htChangeNames.put(addr, newName);
                
                // A type of 100 redraws the zone list; any other type redraws the current page, so
                // the new name appears either way. Both redraws empty the selection.
                if (type == 100)
                    displayDirList();
                else
                    displayTabContents(selectedZoneDtNode, selectedZoneIndex, selectedPageIndex);
            }
            
            bChanged = true;
        }
        // Re-highlights whatever is still selected, which matters when nothing was redrawn, for
        // example after a cancelled rename.
        drawSelectedDevices();
        btnSetting();
    }
    // IPressedIcon implementation
    public void onPressedIcon(boolean bSelected, DataNode dtNode) {
        // A tap picks or unpicks the icon.
        setSelectedDevice(dtNode, bSelected);
    }
    /**
     * A long press picks the node and opens page 0 of selectedZoneDtNode. In zone mode that is the
     * pressed zone; in page mode the shown zone is reopened at page 0.
     */
    public void onLongPressedIcon(DataNode dtNode) {
        setSelectedDevice(dtNode, true);
        displayTabContents(selectedZoneDtNode, selectedZoneIndex, 0);
    }
    // IPageIndexClick implementation
    public void onGoPage(int index) {
        // Tab clicks redraw the same zone at the chosen page index.
        displayTabContents(selectedZoneDtNode, selectedZoneIndex, index);
    }
    
    /**
     * Adds a page to the shown zone unless no zone is chosen or the zone already has pageMaxCount
     * pages.
     */
    public void onPageCreate() {
        if (zoneDatas == null) return;
        if (selectedZoneDtNode == null) return;
        if (pageIndexContainer.getTotalPageCount() >= ZoneSettingAndEdit.pageMaxCount) return;

        editZoneMgr.createPage(selectedZoneDtNode);
        // The count is read before the redraw, so it is the old total, which is the index right
        // after the old last page: with pages 0 to 2 the new page is shown at index 3.
        displayTabContents(selectedZoneDtNode, selectedZoneIndex, pageIndexContainer.getTotalPageCount());
    }
    /**
     * Re-derives every existing button's enabled state from the zone count, the shown page and the
     * selection. setEnabled is only called when the state actually changes, and buttons that are
     * not on screen are skipped.
     */
    public void btnSetting() {
        if (btnZoneNew != null) {
            if (zoneDatas != null) {
                // Zone creation is disabled at 12 or more zones, or when there is no zone list.
                if (zoneDatas.size() >= 12) { 
                    if (btnZoneNew.isEnabled())
                        btnZoneNew.setEnabled(false);
                } else {
                    if (!btnZoneNew.isEnabled())
                        btnZoneNew.setEnabled(true);
                } 
            } else {
                if (btnZoneNew.isEnabled())
                    btnZoneNew.setEnabled(false);
            }
        }

        // Save is only ever disabled here, when there is no zone list; nothing in this method
        // turns it back on.
        if (btnSave != null) {
            if (zoneDatas == null) {
                if (btnSave.isEnabled()) {
                    btnSave.setEnabled(false);
                }
            }
        }
        
        if (btnPageDelete != null) {
            if (selectedPageDtNode != null) {
                // Deleting a page needs an empty page in a zone that has more than one page. For
                // example, an empty page in a zone with 3 pages is deletable; the only page of a
                // zone is not.
                if (selectedPageDtNode.getChildNodeSize() == 0 && selectedZoneDtNode.getChildNodeSize() > 1) {
                    if (!btnPageDelete.isEnabled())
                        btnPageDelete.setEnabled(true);
                }
                else {
                    if (btnPageDelete.isEnabled()) {
                        btnPageDelete.setEnabled(false);
                    }
                }
            }
        }
        
        // Without a pick, every action that needs a pick is disabled.
        if (selectedDeviceList.size() == 0) {
            if (btnZoneInner != null)
                if (btnZoneInner.isEnabled())
                    btnZoneInner.setEnabled(false);

            if (btnZoneDelete != null)
                if (btnZoneDelete.isEnabled())
                    btnZoneDelete.setEnabled(false);

            if (btnRename != null)
                if (btnRename.isEnabled())
                    btnRename.setEnabled(false);

            if (btnRenameSmall != null)
                if (btnRenameSmall.isEnabled())
                    btnRenameSmall.setEnabled(false);

            if (btnChangeIcon != null)
                if (btnChangeIcon.isEnabled())
                    btnChangeIcon.setEnabled(false);

            if (btnMoveZone != null)
                if (btnMoveZone.isEnabled())
                    btnMoveZone.setEnabled(false);

            if (btnMovePage != null)
                if (btnMovePage.isEnabled())
                    btnMovePage.setEnabled(false);

            if (btnBind != null)
                if (btnBind.isEnabled())
                    btnBind.setEnabled(false);

            if (btnUnBind != null)
                if (btnUnBind.isEnabled())
                    btnUnBind.setEnabled(false);
        }
        else {
            if (btnZoneInner != null)
                if (!btnZoneInner.isEnabled())
                    btnZoneInner.setEnabled(true);

            // Enabled only when the selected zone has no devices; otherwise it is disabled.
            if (btnZoneDelete != null) {
                if (selectedZoneDtNode != null) {
                    if (selectedZoneDtNode.getDeviceCount() == 0) {
                        if (!btnZoneDelete.isEnabled())
                            btnZoneDelete.setEnabled(true);
                    }
                    else {
                        if (btnZoneDelete.isEnabled())
                            btnZoneDelete.setEnabled(false);
                    }
                }
            }

            if (btnChangeIcon != null)
                if (!btnChangeIcon.isEnabled())
                    btnChangeIcon.setEnabled(true);

            if (btnRename != null)
                if (!btnRename.isEnabled())
                    btnRename.setEnabled(true);

            if (btnRenameSmall != null)
                if (!btnRenameSmall.isEnabled())
                    btnRenameSmall.setEnabled(true);

            // With a pick, the move buttons are first disabled and then enabled again below, so
            // they end up enabled.
            if (btnMoveZone != null)
                if (btnMoveZone.isEnabled())
                    btnMoveZone.setEnabled(false);

            if (btnMovePage != null)
                if (btnMovePage.isEnabled())
                    btnMovePage.setEnabled(false);

            if (btnMoveZone != null)
                if (!btnMoveZone.isEnabled())
                    btnMoveZone.setEnabled(true);

            if (btnMovePage != null)
                if (!btnMovePage.isEnabled())
                    btnMovePage.setEnabled(true);

            if (btnBind != null)
                if (!btnBind.isEnabled())
                    btnBind.setEnabled(true);

            if (btnUnBind != null)
                if (!btnUnBind.isEnabled())
                    btnUnBind.setEnabled(true);
        }
    }
}
