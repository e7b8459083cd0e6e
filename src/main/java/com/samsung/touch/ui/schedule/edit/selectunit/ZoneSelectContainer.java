/*
 * Builds the zone-list page of the unit-selection dialog: a title, a label, a 3x4 grid with one
 * ZoneButton per leaf zone, and OK and Cancel buttons, all at fixed coordinates. Every ZoneButton
 * gets the same selected-address set, so updateZoneButton can recount all of them after the set
 * changes. OK and Cancel record the outcome on the enclosing SelectUnitMainDialog and close it.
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
import com.sun.lwuit.layouts.GridLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public class ZoneSelectContainer extends Container implements ActionListener {

	private static final Dimension ZONE_BUTTON_AREA_SIZE = new Dimension(752,
			288);

	Button okButton = new DefaultButton((String) ResourceManager.locale.get("OK"));

	Button cancelButton = new DefaultButton((String) ResourceManager.locale
			.get("CANCEL"));

	/**
	 * True shows the add title with OK and Cancel; false shows the view title with OK only.
	 */
	boolean editable = false;

	private ArrayList zoneList;

	/**
	 * Holds only ZoneButtons, which updateZoneButton relies on when it casts each child.
	 */
	Container content = new Container(new GridLayout(3, 4));

	public ZoneSelectContainer(HashSet selectedUnitList, boolean targetEdit) {

		this.editable = targetEdit;
		this.setPreferredSize(SelectUnitMainDialog.DIALOG_SIZE);
		// CoordinateLayout places each child at the x and y set on it, so every setX and setY
		// below is an absolute position inside the dialog area.
		this.setLayout(new CoordinateLayout(SelectUnitMainDialog.DIALOG_SIZE));

		Label title = new DefaultLabel();
		if (editable) {
			title.setText((String) ResourceManager.locale.get("ADDINDOORUNIT"));
		} else {
			title.setText((String) ResourceManager.locale.get("VIEW_INDOOR_UNIT"));
		}
		title.setPreferredSize(SelectUnitMainDialog.TITLE_SIZE);
		title.getStyle().setFont(ResourceManager.SVD_28N);
		this.addComponent(title);

		Label zoneListText = new DefaultLabel((String) ResourceManager.locale
				.get("ZONE_LIST"));
		zoneListText.getStyle().setFont(ResourceManager.SVD_23N);
		zoneListText.setPreferredSize(new Dimension(770, 23));
		zoneListText.setY(70);

		content.setPreferredSize(ZONE_BUTTON_AREA_SIZE);
		content.setX(9);
		content.setY(99);

		LinkedList zoneIconList = new LinkedList();

		// If the service lookup returns null, zoneList stays null and the grid stays empty.
		OneDepthZonePageService zoneService = 
			(OneDepthZonePageService) TouchServiceManager.getInstance().getService(4);
		
		if (zoneService != null) {
			// One button per leaf zone, in the order the service returns them; each button counts
			// its selected units as it is built.
			zoneList = zoneService.getLeafZoneList();
			Iterator zoneIter = zoneList.iterator();
			while (zoneIter.hasNext()) {
				DataNode zone = (DataNode) zoneIter.next();
				ZoneButton zoneButton = new ZoneButton(zone, selectedUnitList);
				content.addComponent(zoneButton);
				zoneIconList.add(zoneButton);
			}
		}

		Styler.setIconImage(okButton, ResourceManager.commonRes
				.getImage("common_popup_bl_btn_n.png"), ResourceManager.commonRes
				.getImage("common_popup_bl_btn_p.png"));

		Styler.setIconImage(cancelButton, ResourceManager.commonRes
				.getImage("common_popup_bl_btn_n.png"), ResourceManager.commonRes
				.getImage("common_popup_bl_btn_p.png"));

		okButton.addActionListener(this);
		cancelButton.addActionListener(this);

		okButton.getStyle().setFont(ResourceManager.SVD_22N);
		cancelButton.getStyle().setFont(ResourceManager.SVD_22N);

		// In edit mode OK sits at x 463 and Cancel at 615; in view mode OK takes Cancel's place at
		// 615, with both on the same row at y 397.
		int yPos = 397;
		if (editable) {
			okButton.setX(463);
			okButton.setY(yPos);

			cancelButton.addActionListener(this);
			cancelButton.setX(615);
			cancelButton.setY(yPos);

			this.addComponent(okButton);
			this.addComponent(cancelButton);
		} else {

			// Read-only mode shows only the OK button
			okButton.setX(615);
			okButton.setY(yPos);
			this.addComponent(okButton);
		}

		this.addComponent(zoneListText);
		this.addComponent(content);

	}

	/**
	 * Recounts every zone button against the shared set. The stored device totals are left as they
	 * were.
	 */
	public void updateZoneButton(){
		for(int i = 0; i < content.getComponentCount(); i++){
			ZoneButton zb = (ZoneButton)content.getComponentAt(i);
			zb.countSelectedUnit();
		}
	}
	/**
	 * OK stores true and Cancel stores false on the dialog, and the flag is set before dispose
	 * closes the dialog.
	 */
	public void actionPerformed(ActionEvent evt) {

		Object source = evt.getSource();

		if (source == okButton) {
			SelectUnitMainDialog dlg = (SelectUnitMainDialog) getComponentForm();
			dlg.setOK(true);
			dlg.dispose();
		} else if (source == cancelButton) {
			SelectUnitMainDialog dlg = (SelectUnitMainDialog) getComponentForm();
			dlg.setOK(false);
			dlg.dispose();
		}
	}

}
