/*
 * Hosts the unit selection flow as a dialog that swaps between a zone list screen and the per-zone
 * unit screen. Both screens are built once in the constructor and given the same address set. The
 * set starts as a copy of the passed list's elements, so duplicates collapse and later changes
 * leave that list alone. Callers read the result through getSelectedUnitList, and isOK is only
 * stored here through setOK.
 */
package com.samsung.touch.ui.schedule.edit.selectunit;

import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

import java.util.ArrayList;
import java.util.HashSet;

public class SelectUnitMainDialog extends Dialog {

    public static final Dimension DIALOG_SIZE = new Dimension(770, 450);
    public static final Dimension TITLE_SIZE = new Dimension(770, 58);

    boolean editable = false; // true : add indoor
    boolean isOK = false;

    HashSet selectedUnitList = new HashSet();

    private SelectUnitContainer unitSelectContainer;
    private ZoneSelectContainer zoneSelectContainer;

    public SelectUnitMainDialog(ArrayList unitList, boolean editable) {

        setPreferredSize(DIALOG_SIZE);
        setLayout(new CoordinateLayout(DIALOG_SIZE));

        getDialogStyle().setBgImage(ResourceManager.commonRes.getImage("common_popup_h450.png"));

        this.editable = editable;
        selectedUnitList.addAll(unitList);

        unitSelectContainer = new SelectUnitContainer(selectedUnitList, this.editable);
        zoneSelectContainer = new ZoneSelectContainer(selectedUnitList, this.editable);

        addComponent(zoneSelectContainer);
    }

    public HashSet getSelectedUnitList() {
        return selectedUnitList;
    }

    /**
     * The zone node must not be null, since the unit screen rebuilds its tabs from it before it is
     * added.
     */
    public void showUnitSelectContainer(DataNode dataNode) {
        removeComponent(zoneSelectContainer);

        unitSelectContainer.setDataNode(dataNode);
        addComponent(unitSelectContainer);
        repaint();
    }

    /**
     * Each switch removes one screen before adding the other, so only one is in the dialog at a
     * time.
     */
    public void showZoneSelectContainer() {
        removeComponent(unitSelectContainer);

        zoneSelectContainer.updateZoneButton();
        addComponent(zoneSelectContainer);
        repaint();
    }

    public void show() {
        // Uses the LWUIT form of show that takes top, bottom, left and right margins and whether
        // to include the title.
        show(16, 15, 15, 15, false);
    }

    public boolean isOK() {
        return isOK;
    }

    public void setOK(boolean isOK) {
        this.isOK = isOK;
    }
}
