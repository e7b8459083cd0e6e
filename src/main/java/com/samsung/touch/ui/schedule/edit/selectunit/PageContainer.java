/*
 * Shows the units of one page as a grid of toggle buttons whose selection starts from a set of
 * device addresses shared with the rest of the dialog. The constructor builds the buttons through
 * setDevices, which skips children that are null or have no device, and marks a button selected
 * when its address is in the set. setSelectAll changes only the buttons. The shared set is written
 * elsewhere from the buttons' states, so a page's selection stays local until then.
 */
package com.samsung.touch.ui.schedule.edit.selectunit;

import com.samsung.solplatform.service.zone.data.DataNode;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.GridLayout;

import java.util.HashSet;
import java.util.Iterator;

public class PageContainer extends Container {
    private static final Dimension PAGE_SIZE = new Dimension(752, 235);

    DataNode pageDataNode;
    /**
     * The caller's set of device addresses, kept by reference, so getSelectedUnits returns the
     * same live set that other holders change.
     */
    HashSet selectedUnitList;

    public PageContainer(DataNode pageDataNode, HashSet selectedUnitList) {
        // Three rows of four columns, twelve cells for the page's units.
        setLayout(new GridLayout(3, 4));
        setPreferredSize(PAGE_SIZE);
        setScrollable(false);
        this.pageDataNode = pageDataNode;
        this.selectedUnitList = selectedUnitList;
        setDevices(this.pageDataNode);
    }

    /**
     * Rebuilds the unit buttons from the child nodes of the given page.
     *
     * @param pageDataNode
     */
    public void setDevices(DataNode pageDataNode) {

        // A null page leaves the current buttons in place.
        if(pageDataNode == null)
            return;

        if (getComponentCount() > 0) {
            // Old buttons are dropped first so a rebuild does not append to them.
            removeAll();
        }

        this.pageDataNode = pageDataNode;

        for (Iterator iterator = pageDataNode.getChildNodes().iterator(); iterator
                .hasNext();) {

            DataNode unit = (DataNode) iterator.next();


            if (unit == null || unit.getDevice() == null) {
                continue;
            }

            UnitButton unitButton = new UnitButton(unit);
            // Membership is tested by device address, the same key the Add action writes into the
            // set.
            unitButton.setSelected(selectedUnitList.contains(unit.getDevice().getAddr()));
            addComponent(unitButton);
        }
        repaint();
    }

    /**
     *
     * @param status
     */
    public void setSelectAll(boolean status) {

        UnitButton unitButton = null;

        for(int i=0; i<getComponentCount(); i++) {

            unitButton = (UnitButton) getComponentAt(i);

           unitButton.setSelected(status);
        }

    }

    /**
     * True when at least one button on this page is selected; a page with no buttons gives false.
     */
    public boolean isSelected() {
        UnitButton unitButton = null;

        for(int i=0; i<getComponentCount(); i++) {
            unitButton = (UnitButton) getComponentAt(i);
            if(unitButton.isSelected())
                return true;
        }

        return false;
    }

    public void displaySelectedUnits() {
        Iterator iter = selectedUnitList.iterator();

        System.out.println("=======================================");
        while(iter.hasNext()) {
            Object addr = iter.next();
            System.out.println("Address : " + addr);
        }
        System.out.println("count : " + selectedUnitList.size());
        System.out.println("=======================================");
    }

    public HashSet getSelectedUnits() {
        return selectedUnitList;
    }

}
