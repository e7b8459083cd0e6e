/*
 * Runs a control-and-monitoring screen that shows either a grid of leaf zones or, for one chosen
 * zone, tabbed pages of indoor-unit icons, with a bottom button bar for each view. displayDirList
 * builds the zone grid, and the grid hands a chosen zone to displayTabContents. Each view tears
 * down the other through destroyDirList or destroyTabContents before building itself. The icon
 * containers report presses and refreshes back through the callback interfaces. Those callbacks
 * update selectedDeviceList, the selection shared by all handlers, and refreshBtn recomputes which
 * bottom buttons are enabled and what they say from the last selected device.
 */
package com.samsung.touch.ui.control;

import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.service.zone.OneDepthZonePageService;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.common.TouchConfig;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.EdgeButton;
import com.samsung.touch.ui.lib.IPageIndexClick;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.MultiLineLabel;
import com.samsung.touch.ui.lib.PageIndexContainer;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Registers itself as the icon-press, icon-refresh, icon-select and page-index listener, so the
 * IndoorIconContainer and PageIndexContainer instances it creates call back into this form.
 */
public class ControlAndMonitoring extends DefaultForm implements
		IPressedIndoorIcon, IRefreshIndoorIcon, ISelectIcon, IPageIndexClick {

	// selected indoor units array(DataNode)
	private LinkedList selectedDeviceList = new LinkedList();

	// directory info(folder, zone) data
	private ArrayList dirDatas;

	// control panel class
	private ControlPanel controlPanel = null;

	// Legends
	private ZoneLegend zoneLegend = null;

	private IndoorLegend indoorLegend = null;

	/**
	 * Page dots below the tabs; it exists only while a zone's tabs are shown and is rebuilt with
	 * the zone's child-node count in displayTabContents.
	 */
	private PageIndexContainer pageIndexContainer = null;

	/**
	 * Tab pane of the current zone; tab i holds the i-th IndoorIconContainer, and it is null while
	 * the zone grid is shown.
	 */
	private ControlIconTabs tp = null;

	/**
	 * One IndoorIconContainer per child node of the current zone, in tab order, so a tab index, a
	 * page number and an index into this list are the same value.
	 */
	private ArrayList alIconConatiners = new ArrayList();

	/**
	 * Tab currently shown, reset to 0 whenever a zone is opened or changed, and used by select-all
	 * and onRefreshIcon to find the visible page.
	 */
	private int currentPageIndex = 0;

	/**
	 * Position of the open zone in dirDatas, kept in range by the previous and next handlers and
	 * used to decide which arrows appear.
	 */
	private int currentZoneIndex = 0;

	private MultiLineLabel zoneName;

	private Container baseContainer = null;

	/**
	 * Zone grid container, non-null only while the zone list is shown, which is how the legend
	 * button decides which legend to open.
	 */
	private DirIconContainer dirIconContainer;

	// bottom buttons
	private EdgeButton btnInfo;

	private EdgeButton btnControl;

	private EdgeButton btnSelectAll;

	private EdgeButton buttonOnOff;

	private EdgeButton btnAllOff;

	private EdgeButton btnAllControl;

	private ImageTextButton btnZoneNext;

	private ImageTextButton btnZonePrev;

	// flag for selectall button pressing
	private boolean bSelectAllbtn = false;

	// powerOn flag
	private boolean bPowerOn = false;

	/**
	 * Returns Selected Devices(LinkedList) <br>
	 * EX) DTNode of Devices List
	 * 
	 * @return Selected Devices
	 */
	public LinkedList getSelectedDevices() {
		// Hands out the live list rather than a copy, so changes made through it are what
		// refreshBtn and the control handlers see.
		return this.selectedDeviceList;
	}

	/**
	 * Returns zone data (list of DataNode)
	 * 
	 * @return ZoneDatas
	 */
	public ArrayList getZoneDatas() {
		return this.dirDatas;
	}

	/**
	 * Creates the ControlAndMonitoring Form.
	 * 
	 * @param prevForm
	 *            Previous form.
	 * @param useHomeButton
	 *            use home button.
	 * @param useClock
	 *            use clock.
	 */

	public ControlAndMonitoring(Form prevForm, boolean useHomeButton,
			boolean useClock) {
		super(prevForm, useHomeButton, useClock);

		// Components are placed by absolute coordinates on an 800 by 420 area, so every
		// setPosition and setX/setY below is in those units.
		this.setLayout(new CoordinateLayout(800, 420));
		this.setTitle((String) ResourceManager.locale
				.get("CONTROLANDMONITORING2"));

		Container contentPane = this.getContentPane();
		contentPane.setLayout(new CoordinateLayout(800, 420));
		contentPane.setPreferredSize(new Dimension(800, 420));
		contentPane.getStyle().setMargin(0, 0, 0, 0);
		contentPane.getStyle().setPadding(0, 0, 0, 0);
		contentPane.setScrollable(false);
		contentPane.getStyle().setBorder(null, false);

		// Base Container
		baseContainer = new Container();
		baseContainer.setScrollable(false);
		baseContainer.setX(0);
		// Content starts at y 35, below the zone name label at y 8 and the arrows at y 7.
		baseContainer.setY(35);
		baseContainer.getStyle().setBgTransparency(0x0);
		baseContainer.getStyle().setPadding(0, 0, 0, 0);

		Label btnAreaBg = new Label(ResourceManager.commonRes
				.getImage("common_bl_bg.png"));
		// The button bar background starts at y 358, one pixel above the buttons at 359 and 360.
		btnAreaBg.setY(358);

		contentPane.addComponent(btnAreaBg);

		btnInfo = new EdgeButton(
				(String) ResourceManager.locale.get("LEGEND"),
				false, new Dimension(135, 62), false);

		btnInfo.setBgImage(ResourceManager.commonRes
				.getImage("common_bl_btn_n.png"), ResourceManager.commonRes
				.getImage("common_bl_btn_p.png"), null);
		btnInfo.setPosition(0, 359);
		btnInfo.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {

				// The zone legend is shown on the zone grid and the indoor legend on the tab view;
				// any earlier legend is destroyed first so only one instance exists.
				if (dirIconContainer != null) {
					if (zoneLegend != null) {
						zoneLegend.destroyComponent();
						zoneLegend = null;
					}
					zoneLegend = new ZoneLegend(getComponentForm(), true, false, true, true);
					zoneLegend.show();
				} else {
					if (indoorLegend != null) {
						indoorLegend.destroyComponent();
						indoorLegend = null;
					}
					indoorLegend = new IndoorLegend(getComponentForm(), true, false, true, true);
					indoorLegend.show();
				}
			}
		});

		
		contentPane.addComponent(btnInfo);

		zoneName = new MultiLineLabel("", false);
		zoneName.setPosition(100, 8, 600, 30);
		zoneName.setTextFont(ResourceManager.SVD_23N);
		zoneName.setTextColor(0x565656);
		zoneName.setTextEffect(0x0010);
		zoneName.setLabelTextAlign(1);
		contentPane.addComponent(zoneName);

		// displayDirList must run before refreshBtn because refreshBtn reads the selection that
		// displayDirList clears; with an empty selection refreshBtn only touches buttons that
		// exist.
		displayDirList();
		refreshBtn();
	}

	/**
	 * Adds or removes the left arrow; the null checks make repeated calls with the same flag do
	 * nothing, so callers can set the desired state without tracking it.
	 */
	private void btnZonePrev(boolean status) {
		if (status) {
			if (btnZonePrev == null) {
				btnZonePrev = new ImageTextButton(
						ResourceManager.controlRes
								.getImage("control_arrow_left_n.png"),
						ResourceManager.controlRes
								.getImage("control_arrow_left_p.png"),
						ResourceManager.controlRes
								.getImage("control_arrow_left_dis.png"));
				btnZonePrev.setPosition(9, 7);
				btnZonePrev.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent evt) {
						if (dirDatas == null || dirDatas.size() == 0)
							return;

						// At zone 0 the press is ignored; otherwise the zone goes back by one and
						// paging restarts at the first tab.
						if (currentZoneIndex > 0) {
							int tempZoneIndex = currentZoneIndex;
							currentZoneIndex--;
							currentPageIndex = 0;
							if (tempZoneIndex != currentZoneIndex) {
								// displayTabContents removes and re-adds both arrows, including
								// the button running this handler, according to the new index.
								destroyTabContents();
								displayTabContents((DataNode) dirDatas
										.get(currentZoneIndex), currentZoneIndex);
							}
							// The arrow state already matches after displayTabContents, so this
							// call changes nothing because btnZonePrev only acts when the button's
							// presence differs.
							if (currentZoneIndex == 0) {
								btnZonePrev(false);
							} else {
								btnZonePrev(true);
							}
						}
					}
				});
				getContentPane().addComponent(btnZonePrev);
			}
		} else {
			if (btnZonePrev != null) {
				getContentPane().removeComponent(btnZonePrev);
				btnZonePrev = null;
			}
		}
	}

	/**
	 * Mirror of btnZonePrev for the right arrow at x 720; it is shown only while currentZoneIndex
	 * is below dirDatas.size() - 1.
	 */
	private void btnZoneNext(boolean status) {
		if (status) {
			if (btnZoneNext == null) {
				btnZoneNext = new ImageTextButton(
						ResourceManager.controlRes
								.getImage("control_arrow_right_n.png"),
						ResourceManager.controlRes
								.getImage("control_arrow_right_p.png"),
						ResourceManager.controlRes
								.getImage("control_arrow_right_dis.png"));
				btnZoneNext.setPosition(720, 7);
				btnZoneNext.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent evt) {
						if (dirDatas == null || dirDatas.size() == 0)
							return;

						// With 3 zones the press works for indices 0 and 1; at index 2 it is
						// ignored.
						if (currentZoneIndex < dirDatas.size() - 1) {
							int tempZoneIndex = currentZoneIndex;
							currentZoneIndex++;
							currentPageIndex = 0;
							if (tempZoneIndex != currentZoneIndex) {
								destroyTabContents();
								displayTabContents((DataNode) dirDatas
										.get(currentZoneIndex), currentZoneIndex);
							}

							// displayTabContents hides the next button on the last zone, and it
							// is also hidden here once the last zone is reached.
							if (currentZoneIndex == dirDatas.size() - 1) {
								btnZoneNext(false);
							} else {
								btnZoneNext(true);
							}
						}
					}
				});
				getContentPane().addComponent(btnZoneNext);
			}
		} else {
			if (btnZoneNext != null) {
				getContentPane().removeComponent(btnZoneNext);
				btnZoneNext = null;
			}
		}
	}

	/**
	 * Select-all button at x 398 with width 134, ending at 532 where the on/off button begins.
	 */
	private void btnSelectAllSetting(boolean status) {
		if (status) {
			if (btnSelectAll == null) {
				btnSelectAll = new EdgeButton((String) ResourceManager.locale
						.get("SELECTALL"), true, new Dimension(
						134, 62), true);

				btnSelectAll.setBgImage(ResourceManager.commonRes
						.getImage("common_bl_btn_n.png"),
				ResourceManager.commonRes
						.getImage("common_bl_btn_p.png"), null);
				btnSelectAll.setPosition(398, 360);

				btnSelectAll.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent evt) {

						if (dirDatas == null || dirDatas.size() == 0) {
							return;
						}

						// The selection is emptied on both paths, so after deselecting the list
						// stays empty and refreshBtn disables control and on/off.
						selectedDeviceList.clear();

						if (!bSelectAllbtn) {
							bSelectAllbtn = true;

							btnSelectAll
									.setButtonText(
											(String) ResourceManager.locale
													.get("DESELECT"),
											true);

							Iterator itr = alIconConatiners.iterator();
							IndoorIconContainer iconContainer;
							while (itr.hasNext()) {
								iconContainer = (IndoorIconContainer) itr
										.next();
								iconContainer.setSelectAll(true);
							}
							((IndoorIconContainer) alIconConatiners
									.get(currentPageIndex)).repaint();
							refreshBtn();
						} else {
							bSelectAllbtn = false;

							btnSelectAll
									.setButtonText(
											(String) ResourceManager.locale
													.get("SELECTALL"),
											true);

							Iterator itr = alIconConatiners.iterator();
							IndoorIconContainer iconContainer;
							while (itr.hasNext()) {
								iconContainer = (IndoorIconContainer) itr
										.next();
								iconContainer.setSelectAll(false);
							}
							((IndoorIconContainer) alIconConatiners
									.get(currentPageIndex)).repaint();

							refreshBtn();
						}
					}
				});
				getContentPane().addComponent(btnSelectAll);
			}
		} else {
			if (btnSelectAll != null) {
				getContentPane().removeComponent(btnSelectAll);
				btnSelectAll = null;
			}
		}
	}

	/**
	 * Control button at x 664 with width 136, which ends at the 800 right edge.
	 */
	private void btnControlSetting(boolean status) {
		if (status) {
			if (btnControl == null) {
				btnControl = new EdgeButton((String) ResourceManager.locale
						.get("CONTROL"), true, new Dimension(136,
						62), true);
				btnControl.setBgImage(ResourceManager.commonRes
						.getImage("common_bl_btn_n.png"),
				ResourceManager.commonRes
						.getImage("common_bl_btn_p.png"), null);
				btnControl.setPosition(664, 360);
				btnControl.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent evt) {
						if (dirDatas == null || dirDatas.size() == 0) {
							return;
						}
						// Any open control panel is destroyed and the reference cleared before a
						// new one is made, so at most one panel is tracked.
						if (controlPanel != null) {
							controlPanel.destroyComponent();
						}
						controlPanel = null;

						// With nothing selected, pressing control only closes the previous panel.
						if (selectedDeviceList.size() > 0) {
							controlPanel = new ControlPanel(getComponentForm(), false, false,
									selectedDeviceList, false);
							controlPanel.show();
							refreshBtn();
						}
					}
				});
				getContentPane().addComponent(btnControl);
			}
		} else {
			if (btnControl != null) {
				getContentPane().removeComponent(btnControl);
				btnControl = null;
			}
		}
	}

	/**
	 * Control-all button at x 598 with width 202, filling to 800 after the turn-all-off button
	 * (430 + 168 = 598).
	 */
	private void btnAllControlSetting(boolean status) {
		if (status) {
			if (btnAllControl == null) {
				btnAllControl = new EdgeButton((String) ResourceManager.locale
						.get("CONTROL_ALL"), true, new Dimension(
						202, 62), true);
				btnAllControl.setBgImage(ResourceManager.commonRes
						.getImage("common_bl_btn_200_n.png"),
				ResourceManager.commonRes
						.getImage("common_bl_btn_200_p.png"), null);
				btnAllControl.setPosition(598, 360);
				btnAllControl.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent evt) {
						if (dirDatas == null || dirDatas.size() == 0) {
							return;
						}

						// The device set comes from service 4 of TouchServiceManager rather than
						// from the selection; the last ControlPanel argument is true here and
						// false for the selected-devices panel.
						OneDepthZonePageService zoneService = (OneDepthZonePageService) TouchServiceManager
								.getInstance().getService(4);

						if (zoneService != null) {
							if (controlPanel != null) {
								controlPanel.destroyComponent();
							}
							// The panel is built and shown only when the service is found; if it
							// is not found, any earlier panel stays open.
							controlPanel = new ControlPanel(getComponentForm(), false, false, zoneService
									.getAllDevices(), true);
							controlPanel.show();
						}
					}
				});
				getContentPane().addComponent(btnAllControl);
			}

		} else {
			if (btnAllControl != null) {
				getContentPane().removeComponent(btnAllControl);
				btnAllControl = null;
			}
		}
	}

	/**
	 * Turn-all-off button; it sends power value 1 to every device the zone service lists,
	 * independent of the selection.
	 */
	private void btnAllOffSetting(boolean status) {
		if (status) {
			if (btnAllOff == null) {
				btnAllOff = new EdgeButton((String) ResourceManager.locale
						.get("TURN_ALL_OFF"), true, new Dimension(
						168, 62), true);
				btnAllOff.setBgImage(ResourceManager.commonRes
						.getImage("common_bl_btn_166_n.png"),
				ResourceManager.commonRes
						.getImage("common_bl_btn_166_p.png"), null);
				btnAllOff.setPosition(430, 360);
				btnAllOff.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent evt) {
						if (dirDatas == null || dirDatas.size() == 0) {
							return;
						}

						OneDepthZonePageService zoneService = (OneDepthZonePageService) TouchServiceManager
								.getInstance().getService(4);

						if (zoneService != null) {
							// powerControl is given 1, the same value the on/off button sends when
							// its flag goes from on to off.
							powerControl(1, zoneService
									.getAllDevices());
						}
					}
				});
				getContentPane().addComponent(btnAllOff);
			}
		} else {
			if (btnAllOff != null) {
				getContentPane().removeComponent(btnAllOff);
				btnAllOff = null;
			}
		}
	}

	/**
	 * On/off toggle at x 532; bPowerOn decides both what it sends and its label, and the label
	 * always names the next action.
	 */
	private void btnOnOffSetting(boolean status) {
		if (status) {
			if (buttonOnOff == null) {
				buttonOnOff = new EdgeButton((String) ResourceManager.locale
						.get("ON"), false, new Dimension(132, 62),
						true);
				buttonOnOff.setBgImage(ResourceManager.commonRes
						.getImage("common_bl_btn_n.png"),
				ResourceManager.commonRes
						.getImage("common_bl_btn_p.png"), null);
				buttonOnOff.setPosition(532, 360);
				buttonOnOff.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent evt) {

						// When the flag is on, it is cleared, the label becomes ON and 1 is sent;
						// otherwise the flag is set, the label becomes OFF and 0 is sent, matching
						// refreshBtn, which treats a power status of 0 as on.
						if (bPowerOn) {
							bPowerOn = false;
							buttonOnOff
									.setButtonText(
											(String) ResourceManager.locale
													.get("ON"),
											false);
							powerControl(1,
									selectedDeviceList);
						} else {
							bPowerOn = true;
							buttonOnOff
									.setButtonText(
											(String) ResourceManager.locale
													.get("OFF"),
											false);
							powerControl(0,
									selectedDeviceList);
						}
					}
				});
				getContentPane().addComponent(buttonOnOff);
			}
		} else {
			if (buttonOnOff != null) {
				getContentPane().removeComponent(buttonOnOff);
				buttonOnOff = null;
			}
		}
	}

	/**
	 * Builds the zone grid, or skips straight to one zone's tabs when exactly one leaf zone
	 * exists; backButtonAction also calls it to return from the tab view.
	 */
	public void displayDirList() {
		destroyTabContents();

		// show turn all off and control all buttons
		btnAllOffSetting(true);
		btnAllControlSetting(true);

		// Any selection from a previous zone is dropped before the grid is built.
		selectedDeviceList.clear();

		OneDepthZonePageService zoneService = (OneDepthZonePageService) TouchServiceManager
				.getInstance().getService(4);
		if (zoneService != null) {

			// get leaf zone list
			dirDatas = zoneService.getLeafZoneList();
		}

		// With no zones nothing else is added, but the two all-device buttons stay visible; their
		// handlers return at once on empty data.
		if (dirDatas == null || dirDatas.size() == 0)
			return;

		// A single zone opens directly; displayTabContents then calls destroyDirList, which
		// removes the all-off and control-all buttons just added.
		if (dirDatas.size() == 1) {
			// Display Leaf zone object directly
			displayTabContents((DataNode) dirDatas.get(0), 0);
		} else {
			// The grid gets height 348, from y 35 to 383, larger than the 280 given to the tab
			// view, which also needs room for the page dots.
			baseContainer.setPreferredSize(new Dimension(800,348));
			dirIconContainer = new DirIconContainer();
			dirIconContainer.setDatas(dirDatas);

			baseContainer.addComponent(dirIconContainer);
			this.getContentPane().addComponent(baseContainer);
			zoneName.setLabelText((String) ResourceManager.locale
					.get("ZONE_LIST"),false);
			this.repaint();
			// Turning everything off is disabled while the global on/off lock is set.
			if (TouchConfig.bOnOffLock) {
				if (btnAllOff != null)
					btnAllOff.setEnabled(false);
			} else {
				if (btnAllOff != null)
					btnAllOff.setEnabled(true);
			}

		}

	}

	/**
	 * Removes the grid and the two all-device buttons; it is safe to call when no grid exists
	 * because each step is guarded or removes nothing.
	 */
	private void destroyDirList() {
		if (dirIconContainer != null) {
			dirIconContainer.destroyComponent();
			this.baseContainer.removeComponent(dirIconContainer);
			dirIconContainer = null;
		}
		this.getContentPane().removeComponent(baseContainer);

		// remove turn all off and control all buttons
		btnAllOffSetting(false);
		btnAllControlSetting(false);
	}

	/**
	 * Opens zone dtNode at position nIndex in dirDatas; dirDatas must be non-null because its size
	 * decides whether arrows and the back button appear.
	 */
	public void displayTabContents(DataNode dtNode, int nIndex) {
		currentZoneIndex = nIndex;
		currentPageIndex = 0;
		// Both views are torn down first, so the tab-view buttons are created fresh below, and the
		// selection is cleared.
		destroyDirList();
		destroyTabContents();
		btnSelectAllSetting(true);
		btnControlSetting(true);
		btnOnOffSetting(true);

		selectedDeviceList.clear();

		// With one zone there is nowhere to go, so neither arrows nor a back button are shown;
		// with several, back returns to the grid and the arrows follow the index.
		if (dirDatas.size() == 1) {
			btnZonePrev(false);
			btnZoneNext(false);
		} else {
			showBackButton(true);
			if (currentZoneIndex == 0) {
				btnZonePrev(false);
			} else {
				btnZonePrev(true);
			}
			if (currentZoneIndex == dirDatas.size() - 1) {
				btnZoneNext(false);
			} else {
				btnZoneNext(true);
			}
		}

		// The tab area is 280 high, leaving space for the page dots at y 317 above the button bar
		// at 358.
		baseContainer.setPreferredSize(new Dimension(800,280));
		// Indoor Tab
		tp = new ControlIconTabs();
		tp.setScrollable(false);
		tp.getStyle().setBgTransparency(0x0);
		tp.getStyle().setPadding(0, 0, 0, 0);
		tp.setTabPlacement(2);
		baseContainer.addComponent(tp);
		this.getContentPane().addComponent(baseContainer);
		
		// One page dot per child node of the zone, starting at page 0.
		this.pageIndexContainer = new PageIndexContainer(dtNode.getChildNodeSize(), 0, false);
		this.pageIndexContainer.setPageIndexClickListener(this);

		this.pageIndexContainer.setX(0);
		this.pageIndexContainer.setY(317);
		this.getContentPane().addComponent(this.pageIndexContainer);

		// Each child node becomes one tab page; the page number x given to the container is what
		// onRefreshIcon compares with currentPageIndex.
		for (int x = 0; x < dtNode.getChildNodeSize(); x++) {
			IndoorIconContainer iic = new IndoorIconContainer(this, x);
			iic.setSelectIconListener(this);

			iic.setDevices((DataNode) dtNode.getChildNodes().get(x));
			tp.addTab("", iic);
			alIconConatiners.add(iic);
		}
		zoneName.setLabelText(dtNode.getName(),false);
		this.repaint();
		refreshBtn();

	}

	/**
	 * Called by the base form's back button, which displayTabContents shows only when several
	 * zones exist.
	 */
	public void backButtonAction() {
		displayDirList();
	}

	/**
	 * Undoes displayTabContents: it hides the back button, destroys every icon container, empties
	 * the tabs, and removes the page dots, the select-all, control and on/off buttons and both
	 * arrows.
	 */
	private void destroyTabContents() {
		showBackButton(false);
		Iterator itr = alIconConatiners.iterator();

		while (itr.hasNext()) {
			IndoorIconContainer iic = (IndoorIconContainer) itr.next();
			iic.destroyComponent();
			iic = null;
		}
		alIconConatiners.clear();

		// Tabs are removed from the last index down, so each removal leaves the lower indices
		// unchanged.
		if (tp != null) {
			// remove from the end so indices stay valid
			for (int x = tp.getTabCount() - 1; x >= 0; x--) {
				tp.removeTabAt(x);
			}
			baseContainer.removeComponent(tp);
			tp = null;
		}
		this.getContentPane().removeComponent(baseContainer);

		if (this.pageIndexContainer != null) {
			this.pageIndexContainer.destroyComponent();
			this.getContentPane().removeComponent(this.pageIndexContainer);
			this.pageIndexContainer = null;
		}

		btnSelectAllSetting(false);
		btnControlSetting(false);
		btnOnOffSetting(false);
		btnZonePrev(false);
		btnZoneNext(false);
	}

	/**
	 * Keeps the page dots in step when the tab pane changes page; it is ignored while no icon
	 * containers exist.
	 */
	public void tabChanged(int selectedTabIndex) {

		if (alIconConatiners != null && alIconConatiners.size() > 0) {
			currentPageIndex = selectedTabIndex;
			this.pageIndexContainer.redrawTabNumberContainer(alIconConatiners.size(),  currentPageIndex);
		}
	}

	/**
	 * Reverse path of tabChanged: a tapped page dot selects the matching tab.
	 */
	public void tabChangedFromButton(int selectedTabIndex) {

		if (alIconConatiners != null && alIconConatiners.size() > 0) {
			currentPageIndex = selectedTabIndex;
			tp.setSelectedIndex(currentPageIndex);
		}
	}

	/**
	 * Tears down both views and then drops the zone data and the selection; selectedDeviceList
	 * becomes null, which refreshBtn checks for.
	 */
	public void destroyComponent() {

		destroyDirList();

		destroyTabContents();

		if (dirDatas != null) {
			dirDatas.clear();
			dirDatas = null;
		}

		if (selectedDeviceList != null) {
			selectedDeviceList.clear();
			selectedDeviceList = null;
		}

		if (btnControl != null) {
			btnControl.destroyComponent();
			btnControl = null;
		}

		if (btnSelectAll != null) {
			btnSelectAll.destroyComponent();
			btnSelectAll = null;
		}

		if (buttonOnOff != null) {
			buttonOnOff.destroyComponent();
			buttonOnOff = null;
		}

		if (this.pageIndexContainer != null) {
			this.pageIndexContainer.destroyComponent();
			this.pageIndexContainer = null;
		}
	}

	/**
	 * Sets the tab-view buttons from the most recently added selected device only; with an empty
	 * selection it disables control and on/off and resets both labels.
	 */
	public void refreshBtn() {
		if (selectedDeviceList != null) {
			if (selectedDeviceList.size() > 0) {
				DataNode pDevDtNode = (DataNode) selectedDeviceList.getLast();

				if (pDevDtNode != null) {
					// refreshControlPanel Button for Disablitiy
					if (pDevDtNode.getDevStatus3() == 2) {
						// A device whose getDevStatus3 returns 2 disables control and, below,
						// on/off as well.
						btnControl.setEnabled(false);
					} else if (!btnControl.isEnabled()) {
						btnControl.setEnabled(true);
					}

					// Refresh OnOff Button
					if (pDevDtNode.getPowerStatus() == 0) {
						// A power status of 0 sets the flag on, so the toggle offers OFF.
						setDevicePower(true);
					} else {
						setDevicePower(false);
					}

					// On/off is allowed only when the global lock is off, the device status is not
					// 2 and the device, cast to IndoorUnit, permits on/off control.
					if (TouchConfig.bOnOffLock
							|| (pDevDtNode.getDevStatus3() == 2)) {
						buttonOnOff.setEnabled(false);
					} else {
						if (((IndoorUnit) pDevDtNode.getDevice())
								.enbleOnOffControlLevel()) {
							buttonOnOff.setEnabled(true);
						} else {
							buttonOnOff.setEnabled(false);
						}
					}
				} else {
					setDevicePower(false);
				}
				// Any non-empty selection switches the select-all button to its deselect label.
				setSelectAllBtnSelect(true);
			} else {
				if (btnControl != null) {
					if (btnControl.isEnabled())
						btnControl.setEnabled(false);
				}

				if (buttonOnOff != null) {
					if (buttonOnOff.isEnabled())
						buttonOnOff.setEnabled(false);
				}

				setSelectAllBtnSelect(false);
				setDevicePower(false);
			}
		}

	}

	/**
	 * Updates the power flag and the powerOn/Off button title.
	 */
	public void setDevicePower(boolean bOn) {
		// if same boolean flag, we will not show
		if (bPowerOn == bOn) {
			return;
		}
		// buttonOnOff must exist when the flag actually changes; the early return above leaves the
		// label untouched when the state already matches.
		if (bOn) {
			bPowerOn = true;
			buttonOnOff.setButtonText((String) ResourceManager.locale
					.get("OFF"), false);
		} else {
			bPowerOn = false;
			buttonOnOff.setButtonText((String) ResourceManager.locale
					.get("ON"), false);
		}
	}

	/**
	 * Updates the selectall flag and the selectall/deselect button title.
	 */
	public void setSelectAllBtnSelect(boolean bSelected) {
		// if selectAll button is null, then do nothing.
		if (btnSelectAll == null) {
			return;
		}

		// if flag is unchanged, do nothing.
		if (bSelectAllbtn == bSelected) {
			return;
		}

		// The flag is stored before the label changes so that later calls with the same value
		// return early.
		bSelectAllbtn = bSelected;
		if (bSelected) {
			btnSelectAll.setButtonText((String) ResourceManager.locale
					.get("DESELECT"), true);
		} else {
			btnSelectAll.setButtonText((String) ResourceManager.locale
					.get("SELECTALL"), true);
		}
	}

	/**
	 * Add or Remove device from pressed indoor icon. (this method perform as
	 * callBack method)
	 * 
	 * @param isSelect
	 *            button selected.
	 */
	public void onPressedIcon(boolean isSelect, DataNode dtNode) {
		// Removing takes out only the first equal entry; the list's last element after the change
		// is what refreshBtn uses.
		if (isSelect) {
			selectedDeviceList.add(dtNode);
		} else {
			selectedDeviceList.remove(dtNode);
		}
		refreshBtn();
	}

	public void onRefreshIcon(IndoorIcon indoorIcon) {
		// Only an icon on the visible page is repainted, but the buttons are refreshed for every
		// report because the reported device may be in the selection.
		if (currentPageIndex == indoorIcon.getPageNo()) {
			indoorIcon.repaint();
		}

		// refresh buttons.
		refreshBtn();
	}

	/**
	 * Builds one ControlParam that applies the power value to every device in the list and sends
	 * it through TouchServiceManager in a single call.
	 */
	private void powerControl(int changePower, LinkedList controlDevList) {
		// The parameter carries one control entry: code 1 with the requested power value, where
		// this form passes 0 to switch on and 1 to switch off.
		ControlParam param = new ControlParam(1);
		param.addControl(1, changePower);
		Iterator it = controlDevList.iterator();
		while (it.hasNext()) {
			DataNode pDtNode = (DataNode) it.next();
			param.addTarget(pDtNode.getDevice());
		}

		TouchServiceManager.getInstance().controlDevices(param);
	}

	public void onSelectIcon(DataNode dtNode) {
		// Appends without removing duplicates or refreshing buttons; the select-all handler calls
		// refreshBtn after all containers are updated.
		selectedDeviceList.add(dtNode);
	}

	public void onGoPage(int index) {
		// Page-dot taps are routed through tabChangedFromButton so the tab pane changes page.
		tabChangedFromButton(index);
	}

	/**
	 * Nothing to do when the page dots are created, because the tabs are built separately in
	 * displayTabContents.
	 */
	public void onPageCreate() {

	}
}
