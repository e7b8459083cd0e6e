/*
 * Lets the user pick units zone by zone inside the dialog. setDataNode turns a zone's pages into
 * numbered tabs of PageContainer grids, and the arrow buttons step through the leaf zones fetched
 * from the zone service. In editable mode, select all and deselect change only the buttons on
 * every page of the zone. Add copies each button's state into the shared address set before
 * returning to the zone list, and Cancel returns without touching the set. In view mode the pages
 * are disabled and only OK is offered, which also returns.
 */
package com.samsung.touch.ui.schedule.edit.selectunit;

import com.samsung.solplatform.service.zone.OneDepthZonePageService;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.ui.lib.DefaultButton;
import com.samsung.touch.ui.lib.DefaultLabel;
import com.samsung.touch.ui.lib.Styler;
import com.sun.lwuit.Button;
import com.sun.lwuit.Container;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public class SelectUnitContainer extends Container implements ActionListener {

    /** Tab area size in user container */
    private static final Dimension TAB_AREA_SIZE = new Dimension(752, 281);
    /**
     * Page count above which the tab strip needs its arrow buttons; it matches the nine page
     * buttons SelectUnitTabs puts in each group.
     */
    private static final int MAX_RADIO_BUTTON = 9;

    /**
     * Also decides whether pages accept input and which bottom buttons exist.
     */
    private boolean editable = false; // true : add indoor

    /**
     * Leaf zones from the zone service, or null when the service is not found; arrow navigation
     * indexes into it.
     */
    private ArrayList zoneList = null;

    Label zoneName = new DefaultLabel();

    private SelectUnitTabs tabs;

    // ================= BUTTON LIST ===================
    Button allButton =  new DefaultButton((String) ResourceManager.locale
            .get("SCHEDULE.SELECTALL"));
    Button desAllButton = new DefaultButton((String) ResourceManager.locale
            .get("SCHEDULE.DESELECT"));

    Button addButton = new DefaultButton((String) ResourceManager.locale
            .get("ADD"));

    /* only view */
    Button okButton = new DefaultButton((String) ResourceManager.locale
            .get("OK"));

    Button cancelButton = new Button((String) ResourceManager.locale
            .get("CANCEL"));

    private Button prevZoneButton = new Button();
    private Button nextZoneButton = new Button();

    private DataNode currentZone;
    /**
     * Position of currentZone in zoneList, or -1 when the list is null or lacks that zone.
     */
    int currentZoneIndex = 0;

    /**
     * The same set object the dialog owns and also hands to the zone list screen.
     */
    HashSet selectedUnitList;

    public SelectUnitContainer(HashSet selectedUnitList, boolean editable) {

        this.editable = editable;
        this.selectedUnitList = selectedUnitList;

        setPreferredSize(SelectUnitMainDialog.DIALOG_SIZE);
        setLayout(new CoordinateLayout(SelectUnitMainDialog.DIALOG_SIZE));

        Label title = new DefaultLabel();

        if(editable) {
            title.setText((String) ResourceManager.locale
                    .get("ADDINDOORUNIT"));
        } else {
            title.setText((String) ResourceManager.locale
                    .get("VIEW_INDOOR_UNIT"));
        }

        title.setPreferredSize(SelectUnitMainDialog.TITLE_SIZE);
        title.getStyle().setFont(ResourceManager.SVD_28N);
        addComponent(title);

        zoneName.getStyle().setFont(ResourceManager.SVD_23N);
        zoneName.setPreferredSize(new Dimension(770, 23));
        zoneName.setX(0);
        zoneName.setY(70);

        Styler.setIconImage(prevZoneButton, ResourceManager.controlRes.getImage("control_arrow_left_n.png"),
                ResourceManager.controlRes.getImage("control_arrow_left_p.png"),
                ResourceManager.controlRes.getImage("control_arrow_left_dis.png"));

        Styler.setIconImage(nextZoneButton, ResourceManager.controlRes.getImage("control_arrow_right_n.png"),
                ResourceManager.controlRes.getImage("control_arrow_right_p.png"),
                ResourceManager.controlRes.getImage("control_arrow_right_dis.png"));

        // 20 + 43 = 63 is the y of both zone arrows; prev sits at x 0 and next at 780 - 80 = 700.
        int buttonY = 20 + 43;

        prevZoneButton.setX(0);
        prevZoneButton.setY(buttonY);

        nextZoneButton.setX(780 - 80);
        nextZoneButton.setY(buttonY);

        prevZoneButton.addActionListener(this);
        nextZoneButton.addActionListener(this);

        // When this lookup gives null, zoneList stays null and the zone arrows are never added.
        OneDepthZonePageService zoneService = (OneDepthZonePageService)
                TouchServiceManager.getInstance().getService(4);

        if(zoneService != null) {
            zoneList = zoneService.getLeafZoneList();
        }

        // 420 - 23 = 397 is the y shared by the bottom row of buttons.
        buttonY = 420 - 23;

        if(editable) {
            allButton.getStyle().setFont(ResourceManager.SVD_22N);
            desAllButton.getStyle().setFont(ResourceManager.SVD_22N);
            addButton.getStyle().setFont(ResourceManager.SVD_22N);

            Styler.setIconImage(allButton, ResourceManager.commonRes.getImage("common_popup_bl_btn_n.png"),
                    ResourceManager.commonRes.getImage("common_popup_bl_btn_p.png"));
            Styler.setIconImage(desAllButton, ResourceManager.commonRes.getImage("common_popup_bl_btn_n.png"),
                    ResourceManager.commonRes.getImage("common_popup_bl_btn_p.png"));
            Styler.setIconImage(addButton, ResourceManager.commonRes.getImage("common_popup_bl_btn_n.png"),
                    ResourceManager.commonRes.getImage("common_popup_bl_btn_p.png"));
            Styler.setIconImage(cancelButton, ResourceManager.scheduleRes.getImage("schedule_back_btn_n.png"),
                    ResourceManager.scheduleRes.getImage("schedule_back_btn_p.png"));

            // Select all, deselect and Add sit 152 pixels apart at x 311, 463 and 615; in view
            // mode OK takes Add's place.
            allButton.setX(311);
            allButton.setY(buttonY);

            desAllButton.setX(463);
            desAllButton.setY(buttonY);

            addButton.setX(615);
            addButton.setY(buttonY);

            cancelButton.setX(20);
            cancelButton.setY(17);

            allButton.addActionListener(this);
            desAllButton.addActionListener(this);
            addButton.addActionListener(this);
            cancelButton.addActionListener(this);

            addComponent(allButton);
            addComponent(desAllButton);
            addComponent(addButton);

            addComponent(cancelButton);
        } else {
            okButton.getStyle().setFont(ResourceManager.SVD_22N);

            Styler.setIconImage(okButton, ResourceManager.commonRes.getImage("common_popup_bl_btn_n.png"),
                    ResourceManager.commonRes.getImage("common_popup_bl_btn_p.png"));

            okButton.setX(615);
            okButton.setY(buttonY);

            okButton.addActionListener(this);

            addComponent(okButton);
        }

        // Arrows are added only with at least two zones, which also keeps moveZoneByIndex from
        // running against a null list.
        if (zoneList != null && zoneList.size() > 1) {
            addComponent(prevZoneButton);
            addComponent(nextZoneButton);
        }


        addComponent(zoneName);
    }

    /**
     * Ignores indices outside the list, so the arrows stop at the ends instead of wrapping. With
     * three zones and currentZoneIndex 2, next asks for 3 and nothing changes.
     */
    private void moveZoneByIndex(int index) {

        if (index < 0 || index >= zoneList.size()) {
            return;
        }

        currentZoneIndex = index;

        DataNode nextZone = (DataNode) zoneList.get(currentZoneIndex);
        setDataNode(nextZone);
    }

    /**
     * 유닛을 설정하는데 사용한다.
     *
     * @param zoneDataNode
     */
    public void setDataNode(DataNode zoneDataNode) {
        currentZone = zoneDataNode;
        zoneName.setText(zoneDataNode.getName());
        // Recomputed here so arrow steps stay correct when the zone was chosen on the zone list
        // screen. A zone missing from the list gives -1, after which the next arrow moves to index
        // 0.
        currentZoneIndex = (zoneList != null) ? zoneList.indexOf(currentZone) : -1;

        // The old tab set is removed and rebuilt whole, so tab numbers and page buttons always
        // match the new zone.
        if (tabs != null) {

            removeComponent(tabs);
            tabs = null;
        }

        tabs = new SelectUnitTabs();
        tabs.setPreferredSize(TAB_AREA_SIZE);
        tabs.setX(9);
        tabs.setY(107);

        PageContainer c = null;
        DataNode pageDataNode;
        ArrayList pages = currentZone.getChildNodes();
        int index = 0;

        for (Iterator iterator = pages.iterator(); iterator.hasNext();) {
            pageDataNode = (DataNode) iterator.next();

            // Every page shares the one address set, so its buttons open already marked for units
            // chosen earlier.
            c = new PageContainer(pageDataNode, selectedUnitList);
            c.setEnabled(editable);
            // Tab titles count from 1; the third page is titled "3".
            tabs.addTab(new StringBuffer().append(++index).toString(), c);
        }

        // With twelve pages, index ends at 12, above 9, so the page arrows are shown; with nine or
        // fewer they are hidden.
        if (index > MAX_RADIO_BUTTON) {
            tabs.showPageMoveButton(true);
        } else {
            tabs.showPageMoveButton(false);
        }

        addComponent(tabs);

        repaint();
    }

    /**
     * Sets every button on every page of the current zone, not just the visible one; the shared
     * set is unchanged until Add.
     */
    private void selectAllUnit(boolean select) {
        PageContainer currentPage;

        for(int x=0; x < tabs.getTabCount(); x++) {

            currentPage = (PageContainer) tabs.getTabComponentAt(x);

            currentPage.setSelectAll(select);
        }

        repaint();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.sun.lwuit.events.ActionListener#actionPerformed(com.sun.lwuit.events
     * .ActionEvent)
     */
    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();

        if (source == cancelButton) {
            // The form is expected to be a SelectUnitMainDialog; going back this way leaves the
            // set as it was.
            SelectUnitMainDialog dialog = (SelectUnitMainDialog)getComponentForm();
            dialog.showZoneSelectContainer();
        } else if (source == allButton) {
            selectAllUnit(true);
        } else if (source == desAllButton) {
            selectAllUnit(false);
        } else if (source == addButton) {
            PageContainer currentPage;
            UnitButton unitButton;

            // Walks all pages of the zone: a selected button adds its address and an unselected
            // one removes it. Units cleared here drop out, while units of other zones are
            // untouched.
            for(int x = 0; x < tabs.getTabCount(); x++) {
                currentPage = (PageContainer) tabs.getTabComponentAt(x);

                for(int y = 0; y < currentPage.getComponentCount(); y++) {
                    unitButton = (UnitButton)currentPage.getComponentAt(y);

                    if(unitButton.isSelected()) {
                        selectedUnitList.add(unitButton.getDevice().getAddr());
                    }
                    else {
                        selectedUnitList.remove(unitButton.getDevice().getAddr() );
                    }
                }
            }

            SelectUnitMainDialog dialog = (SelectUnitMainDialog)getComponentForm();
            dialog.showZoneSelectContainer();

        } else if(source == okButton) {
            SelectUnitMainDialog dialog = (SelectUnitMainDialog)getComponentForm();
            dialog.showZoneSelectContainer();

        } else if(source == nextZoneButton) {
            moveZoneByIndex(currentZoneIndex + 1);

        } else if(source == prevZoneButton) {
            moveZoneByIndex(currentZoneIndex - 1);
        }

    }
}
