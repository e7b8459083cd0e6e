/*
 * Grid of IndoorIcons, three rows by four columns, for the child devices of one directory node on
 * a given page. setDevices destroys the previous icons and rebuilds them from the node's children,
 * wiring each icon's pressed and refresh callbacks to the parent form. setSelectAll then selects
 * or clears every icon and reports selections through the ISelectIcon listener. destroyComponent
 * releases the icons and leaves the list and node null.
 */
package com.samsung.touch.ui.control;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.layouts.GridLayout;
import com.sun.lwuit.plaf.Style;

import java.util.Iterator;
import java.util.LinkedList;

public class IndoorIconContainer extends Container {
	private DataNode currentDirDtNode = null;
	private LinkedList deviceIconList = new LinkedList();
	/**
	 * Must be a ControlAndMonitoring whenever setDevices creates icons, because it is cast to one
	 * for both icon listeners.
	 */
	private Component parentForm;
	/**
	 * Passed unchanged to each IndoorIcon created.
	 */
	private int pageNo;
	private ISelectIcon selectIcon;

	public void setSelectIconListener(ISelectIcon selectIcon) {
		this.selectIcon = selectIcon;
	}

	/**
	 * Returns the field itself, so callers see later rebuilds and clears.
	 */
	public LinkedList getDeviceIconList() {
		return deviceIconList;
	}

	public IndoorIconContainer(Component parent, int pageNo) {
		super();
		this.parentForm = parent;
		this.pageNo = pageNo;
		setLayout(new GridLayout(3, 4));
		setScrollable(false);
		// default style
		Style s = getStyle();
		s.setMargin(0, 0, 0, 0);
		s.setPadding(1, 7);
		s.setPadding(0, 16);
		s.setPadding(2, 0);
		s.setPadding(3, 0);
		s.setBgTransparency(0);
		s.setBorder(null, false);
		setDisabledStyle(s);
		setUnselectedStyle(s);
		setSelectedStyle(s);
		setPressedStyle(s);
	}

	public DataNode getCurrentZoneDtNode() {
		return currentDirDtNode;
	}

	public void destroyComponent() {
		if (deviceIconList != null) {
			Iterator itr = deviceIconList.iterator();
			while (itr.hasNext()) {
				IndoorIcon indoorIcon = (IndoorIcon) itr.next();
				indoorIcon.destroyComponent();
				indoorIcon = null;
			}
			deviceIconList.clear();
		}
			
		deviceIconList = null;
		currentDirDtNode = null;
	}

	/**
	 * Does nothing unless icons exist and the containing form is ControlAndMonitoring. Selecting
	 * changes only icons not yet selected, yet calls onSelectIcon for every icon; clearing sends
	 * no callback.
	 */
	public void setSelectAll(boolean bSelectAll) {
		if (deviceIconList != null && deviceIconList.size() != 0) {
			if (getComponentForm() instanceof ControlAndMonitoring) {
				Iterator itr = deviceIconList.iterator();
				while (itr.hasNext()) {
					IndoorIcon indoorIcon = (IndoorIcon) itr.next();
					if (bSelectAll) {
						if (!indoorIcon.isSelected()) indoorIcon.setSelected(true, false);
						if (selectIcon != null) selectIcon.onSelectIcon(indoorIcon.oDeviceDtNode);
					} else {
						if (indoorIcon.isSelected()) indoorIcon.setSelected(false, false);
					}
				}
			}
		}
	}

	public void setDevices(DataNode dirDtNode) {
		Iterator itr = deviceIconList.iterator();
		while (itr.hasNext()) {
			IndoorIcon indoorIcon = (IndoorIcon) itr.next();
			indoorIcon.destroyComponent();
		}

		deviceIconList.clear();
		this.removeAll();
		this.currentDirDtNode = null;
		// Stored even when null, which leaves the grid empty and getCurrentZoneDtNode returning
		// null.
		this.currentDirDtNode = dirDtNode;
		if (dirDtNode != null) {
			if ((currentDirDtNode.getChildNodeSize() != 0)) {
				itr = this.currentDirDtNode.getChildNodes().iterator();
				while (itr.hasNext()) {
					DataNode pDevDtNode = (DataNode) itr.next();
					if (pDevDtNode != null && pDevDtNode.getDevice() != null) {
						BaseUnit oDevice = pDevDtNode.getDevice();
						IndoorIcon indoorIcon = null;
						// Only visible children whose device group is not 100 or 101 get an icon;
						// groups 100 and 101 are the ones DirIconContainer shows.
						if (!(oDevice.getDeviceGroup() == 100
								|| oDevice.getDeviceGroup() == 101)
								&& pDevDtNode.isVisible()) {
							indoorIcon = new IndoorIcon(pDevDtNode, pageNo);
							if (indoorIcon != null) {
								indoorIcon.setPressedIconListener((ControlAndMonitoring) parentForm);
								indoorIcon.setRefreshIconListener((ControlAndMonitoring) parentForm);
								this.addComponent(indoorIcon);
								deviceIconList.add(indoorIcon);
							}
						}
					}
				}
			}
		}
		this.repaint();
	}
}
