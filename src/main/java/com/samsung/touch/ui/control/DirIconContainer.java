/*
 * Grid of DirIcons, three rows by four columns, built from a list of device nodes. setDatas
 * destroys and removes the previous icons, then adds an icon only for nodes that have a device and
 * a group of 100 or 101, keeping dirIconList in grid order. Pressing an icon asks the
 * ControlAndMonitoring form to show that node's tab contents along with the icon's list position.
 */
package com.samsung.touch.ui.control;

import com.samsung.solplatform.service.zone.data.DataNode;
import com.sun.lwuit.Container;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.GridLayout;
import com.sun.lwuit.plaf.Style;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class DirIconContainer extends Container {
	/**
	 * Icons in insertion order; the press handler uses indexOf on this list as the tab index.
	 */
	private LinkedList dirIconList = new LinkedList();
	
	public DirIconContainer() {
		super();
		GridLayout gl = new GridLayout(3, 4);
		setLayout(gl);
		setScrollable(false);
		
		// default style
		Style s = getStyle();
		s.setMargin(0, 0, 0, 0);
		s.setPadding(1, 15);
		s.setPadding(0, 19);
		s.setPadding(2, 0);
		s.setPadding(3, 0);
		s.setBgTransparency(0);
		s.setBorder(null, false);
		this.setDisabledStyle(s);
		this.setUnselectedStyle(s);
		this.setSelectedStyle(s);
		this.setPressedStyle(s);
	}

	/**
	 * Leaves dirIconList null, so no setDatas call may follow.
	 */
	public void destroyComponent() {
		if (dirIconList != null) {
			Iterator itr = dirIconList.iterator();
			while (itr.hasNext()) {
				DirIcon dirIcon = (DirIcon) itr.next();
				dirIcon.destroyComponent();
				dirIcon = null;
			}
			dirIconList.clear();
		}		
		dirIconList = null;
	}

	public void setDatas(ArrayList dirList) {
		Iterator itr = dirIconList.iterator();
		while (itr.hasNext()) {
			DirIcon zoneIcon = (DirIcon) itr.next();
			zoneIcon.destroyComponent();
		}		
		dirIconList.clear();
		this.removeAll();
		itr = dirList.iterator();
		while (itr.hasNext()) {
			DataNode pDevDtNode = (DataNode) itr.next();
			if (pDevDtNode != null && pDevDtNode.getDevice() != null) {
				if (pDevDtNode.getDeviceGroup() == 100
						|| pDevDtNode.getDeviceGroup() == 101) {
					DirIcon zoneIcon = new DirIcon(pDevDtNode);
					zoneIcon.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							DirIcon diricon = (DirIcon) evt.getComponent();
							int index = dirIconList.indexOf(diricon);
							// index is -1 for an icon no longer in the list, such as one replaced
							// by a later setDatas, and then nothing happens.
							if (index >= 0) {
								((ControlAndMonitoring) getComponentForm()).displayTabContents(diricon.oDeviceDtNode, index);
							}
						}
					});
					this.addComponent(zoneIcon);
					dirIconList.add(zoneIcon);
				}
			}
		}
		this.repaint();
	}
}
