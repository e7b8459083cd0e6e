/*
 * Draws one indoor-unit tile as a toggle Button: a status image picked by the device's model type,
 * the device name, a badge counting bound child devices, a row of up to four restriction and
 * status icons, and a line with the operation mode and temperatures. The constructor needs a node
 * with a non-null device. It loads every image, registers the tile as the data-update listener of
 * that device and of each child device, and installs the click handler. A device update calls back
 * to the IRefreshIndoorIcon listener, which decides when to repaint. A click flips the selection
 * and reports it to the IPressedIndoorIcon listener. All drawing is recomputed from the node's
 * live device state on each paint.
 */
package com.samsung.touch.ui.control;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IDeviceDataUpdate;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.service.zone.data.DataNode;
import com.samsung.touch.resourcemanager.ConvertString;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Button;
import com.sun.lwuit.Font;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.plaf.Style;

import java.util.Iterator;

public class IndoorIcon extends Button implements IDeviceDataUpdate {
	/**
	 * Seven status images indexed by the value of getDevStatus3(), in the order off, error, ne,
	 * on, fw, peak, defrost, as filled by setStatusIcons; paint reads this value directly as the
	 * index.
	 */
	Image[] imageStatusIcons = new Image[7];

	/**
	 * Node for the device this tile shows; its children are the bound devices counted by the bind
	 * badge. It is null after destroyComponent.
	 */
	DataNode oDeviceDtNode = null;

	Font namefont = null;

	Font statusfont = null;

	Font bindfont = null;

	Font smallBindfont = null;
	/**
	 * Selection state kept by this class, flipped by the click handler and set through
	 * setSelected(boolean, boolean).
	 */
	boolean selected = false;

	/**
	 * Default text colour for the name, the operation mode and the current temperature; paint
	 * restores it after drawing the white bind count.
	 */
	int textColor = 0x868686;

	/**
	 * Colour used only for the set-temperature string, which paint draws last.
	 */
	int setTempColor = 0x6cbc;

	Image imageSchedule;

	Image imageTemlLimit;

	Image imageSpecialControl;

	Image imageError;

	Image imageAlternative;

	Image imageBind;

	Image imageMotionDect;

	Image imageSpi;

	Image imageGhp;

	Image imageAntiFreeze;

	/**
	 * Index 0 is drawn when getRemoteLevel() is 1 and index 1 when it is 2.
	 */
	Image[] imageRemoteLevel = new Image[2];

	/**
	 * Index 0 is drawn for op-mode limits 1 and 2, index 1 for limits 3 and 4.
	 */
	Image[] imageOpModeLimit = new Image[2];

	/**
	 * The three box backgrounds load in field initialisers, so they exist before the constructor
	 * body passes them to setIcon, setPressedIcon and setDisabledIcon.
	 */
	Image imageNormal = ResourceManager.controlRes
			.getImage("control_list_box_n.png");

	Image imagePressed = ResourceManager.controlRes
			.getImage("control_list_box_p.png");

	Image imageDisable = ResourceManager.controlRes
			.getImage("control_list_box_dis.png");

	/**
	 * Optional click listener; the click handler checks it for null before reporting the new
	 * selection state.
	 */
	IPressedIndoorIcon onClick;

	/**
	 * Optional listener that onDataUpdate forwards device updates to; without it updates are
	 * ignored.
	 */
	IRefreshIndoorIcon refreshIcon;

	/**
	 * Page number given at construction, returned unchanged by getPageNo.
	 */
	int pageNo;

	/**
	 * The node must be assigned before setStatusIcons runs, because getImageKey reads it to choose
	 * the image prefix. A null node or a node without a device fails when the listener is
	 * registered.
	 */
	public IndoorIcon(DataNode deviceDtNode, int pageNo) {
		this.pageNo = pageNo;
		oDeviceDtNode = deviceDtNode;
		namefont = ResourceManager.SVD_20N;
		statusfont = ResourceManager.SVD_14N;
		bindfont = ResourceManager.SVD_16N;
		smallBindfont = ResourceManager.SVD_15N;
		setIcon(imageNormal);
		setPressedIcon(imagePressed);
		setDisabledIcon(imageDisable);
		resetStyle();
		setStatusIcons();
		// A toggle button keeps its pressed look between clicks, matching the selected flag that
		// the handler flips.
		setToggle(true);

		// Registering on the parent and on every child means a change to any bound device triggers
		// onDataUpdate on this tile. Children whose device is null are skipped.
		oDeviceDtNode.getDevice().setDataUpdateListener(this);
		if (oDeviceDtNode.getChildNodeSize() > 0) {
			// 바인딩 디바이스의 세팅
			Iterator childItr = oDeviceDtNode.getChildNodes().iterator();
			while (childItr.hasNext()) {
				DataNode pChildDevDtNode = (DataNode) childItr.next();
				if (pChildDevDtNode.getDevice() != null) {
					pChildDevDtNode.getDevice().setDataUpdateListener(this);
				}
			}
		}
		// Each click inverts selected, repaints through setSelected, and then reports the new
		// state and the node. For example, a first click sends true and a second click sends
		// false.
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				if (selected == false) {
					setSelected(true, true);
					if (onClick != null) {
						onClick.onPressedIcon(true, oDeviceDtNode);
					}
				} else {
					setSelected(false, true);
					if (onClick != null) {
						onClick.onPressedIcon(false, oDeviceDtNode);
					}
				}
			}
		});
	}

	/**
	 * Maps the device's model type to a key in ResourceManager.imageKeys. A null node, a device
	 * group other than 1, or an unlisted model type all give "4WAY". Within group 1 the device is
	 * cast to IndoorUnit, so devices in that group must be IndoorUnit instances.
	 */
	private String getImageKey() {
		if (oDeviceDtNode == null) {
			return "4WAY";
		}
		BaseUnit device = oDeviceDtNode.getDevice();
		String imageKey = "4WAY";
		switch (device.getDeviceGroup()) {
		case 1:
			switch (((IndoorUnit) device).getIndoorModelType()) {
			case 1:
			case 2:
			case 3: {
				imageKey = "PAC";
				break;
			}
			case 10:
			case 11:
			case 12:
			case 19: {
				imageKey = "RAC";
				break;
			}
			case 30: {
				imageKey = "1WAY";
				break;
			}
			case 31:
			case 32: {
				imageKey = "1WAY";
				break;
			}
			case 40: {
				imageKey = "2WAY";
				break;
			}
			case 41: {
				imageKey = "MINI_2WAY";
				break;
			}
			case 50:
			case 51:
			case 260: {
				imageKey = "4WAY";
				break;
			}
			case 52:
			case 53: {
				imageKey = "MINI_4WAY";
				break;
			}
			case 60:
			case 62:
			case 63: {
				imageKey = "DUCT";
				break;
			}
			case 68: {
				imageKey = "FRESH_DUCT";
				break;
			}
			case 70:
			case 71: {
				imageKey = "CEILING";
				break;
			}
			case 80:
			case 81: {
				imageKey = "CONSOLE";
				break;
			}
			case 82: {
				imageKey = "BOTTOM";
				break;
			}
			case 90:
			case 91:
			case 92: {
				imageKey = "AHU";
				break;
			}
			case 94: {
				imageKey = "AHU_PANEL";
				break;
			}
			case 98: {
				imageKey = "MINI_AHU";
				break;
			}
			case 100:
			case 101:
			case 102: {
				imageKey = "ERV";
				break;
			}
			case 108: {
				imageKey = "ERV_PLUS";
				break;
			}
			case 110:
			case 115:
			case 116:
			case 117:
			case 120:
			case 125: {
				imageKey = "EHS";
				break;
			}
			case 140: {
				imageKey = "MODULE_CHILLER";
				break;
			}
			case 150: {
				imageKey = "360_CST";
				break;
			}
			case 160: {
				imageKey = "FCU";
				break;
			}
			case 2590: {
				imageKey = "FCU_1WAY";
				break;
			}
			case 2600: {
				imageKey = "FCU_2WAY";
				break;
			}
			case 2610: {
				imageKey = "FCU_4WAY";
				break;
			}
			case 2710: {
				imageKey = "FCU_360CST";
				break;
			}
			default:
				imageKey = "4WAY";
				break;
			}
			break;
		default:
			break;
		}
		return imageKey;
	}

	/**
	 * Looks up the image-name prefix for the model key and loads seven status images by appending
	 * fixed suffixes. When the key or its prefix is missing or empty, the "4WAY" prefix is used
	 * instead. The restriction and badge images load the same way whatever the model is.
	 */
	private void setStatusIcons() {
		String imageNamePrefix;
		String imageNameKey = getImageKey();

		if (imageNameKey != null && imageNameKey.length() > 0) {
			imageNamePrefix = (String) ResourceManager.imageKeys
					.get(imageNameKey);
			if (imageNamePrefix != null && imageNamePrefix.length() > 0) {
				String imageName = imageNamePrefix + "off.png";

				imageStatusIcons[0] = ResourceManager.controlRes
						.getImage(imageName);

				imageName = imageNamePrefix + "error.png";
				imageStatusIcons[1] = ResourceManager.controlRes
						.getImage(imageName);

				imageName = imageNamePrefix + "ne.png";
				imageStatusIcons[2] = ResourceManager.controlRes
						.getImage(imageName);

				imageName = imageNamePrefix + "on.png";
				imageStatusIcons[3] = ResourceManager.controlRes
						.getImage(imageName);

				imageName = imageNamePrefix + "fw.png";
				imageStatusIcons[4] = ResourceManager.controlRes
						.getImage(imageName);

				imageName = imageNamePrefix + "peak.png";
				imageStatusIcons[5] = ResourceManager.controlRes
						.getImage(imageName);

				imageName = imageNamePrefix + "defrost.png";
				imageStatusIcons[6] = ResourceManager.controlRes
						.getImage(imageName);

			} else {
				// Fallback for a model key with no prefix in imageKeys. The same seven suffixes
				// are loaded from the "4WAY" prefix, so the status array is still filled.
				imageNamePrefix = (String) ResourceManager.imageKeys
						.get("4WAY");

				String imageName = imageNamePrefix + "off.png";

				imageStatusIcons[0] = ResourceManager.controlRes
						.getImage(imageName);

				imageName = imageNamePrefix + "error.png";
				imageStatusIcons[1] = ResourceManager.controlRes
						.getImage(imageName);

				imageName = imageNamePrefix + "ne.png";
				imageStatusIcons[2] = ResourceManager.controlRes
						.getImage(imageName);

				imageName = imageNamePrefix + "on.png";
				imageStatusIcons[3] = ResourceManager.controlRes
						.getImage(imageName);

				imageName = imageNamePrefix + "fw.png";
				imageStatusIcons[4] = ResourceManager.controlRes
						.getImage(imageName);

				imageName = imageNamePrefix + "peak.png";
				imageStatusIcons[5] = ResourceManager.controlRes
						.getImage(imageName);

				imageName = imageNamePrefix + "defrost.png";
				imageStatusIcons[6] = ResourceManager.controlRes
						.getImage(imageName);

			}

		} else {
			imageNamePrefix = (String) ResourceManager.imageKeys.get("4WAY");
			String imageName = imageNamePrefix + "off.png";

			imageStatusIcons[0] = ResourceManager.controlRes.getImage(imageName);

			imageName = imageNamePrefix + "error.png";
			imageStatusIcons[1] = ResourceManager.controlRes.getImage(imageName);

			imageName = imageNamePrefix + "ne.png";
			imageStatusIcons[2] = ResourceManager.controlRes.getImage(imageName);

			imageName = imageNamePrefix + "on.png";
			imageStatusIcons[3] = ResourceManager.controlRes.getImage(imageName);

			imageName = imageNamePrefix + "fw.png";
			imageStatusIcons[4] = ResourceManager.controlRes.getImage(imageName);

			imageName = imageNamePrefix + "peak.png";
			imageStatusIcons[5] = ResourceManager.controlRes.getImage(imageName);

			imageName = imageNamePrefix + "defrost.png";
			imageStatusIcons[6] = ResourceManager.controlRes.getImage(imageName);

		}
		// 규제 아이콘들 세팅
		imageRemoteLevel[0] = ResourceManager.controlRes
				.getImage("control_conditional_prohibit_icon.png");
		imageRemoteLevel[1] = ResourceManager.controlRes
				.getImage("control_rc_prohibit_icon.png");

		imageOpModeLimit[0] = ResourceManager.controlRes
				.getImage("control_cool_icon.png");
		imageOpModeLimit[1] = ResourceManager.controlRes
				.getImage("control_heat_icon.png");

		imageError = ResourceManager.controlRes
				.getImage("control_error_icon.png");

		imageAlternative = ResourceManager.controlRes
				.getImage("control_am_icon.png");

		imageSchedule = ResourceManager.controlRes
				.getImage("control_schedule_icon.png");

		imageTemlLimit = ResourceManager.controlRes
				.getImage("control_temp_restrict_icon.png");

		imageSpecialControl = ResourceManager.controlRes
				.getImage("indoor_unit_badge.png");

		imageBind = ResourceManager.controlRes.getImage("control_list_bind.png");

		imageMotionDect = ResourceManager.controlRes
				.getImage("control_motion detect_icon.png");

		imageSpi = ResourceManager.controlRes.getImage("control_spi_icon.png");

		imageGhp = ResourceManager.controlRes.getImage("indoor_unit_ghp.png");

		imageAntiFreeze = ResourceManager.controlRes
				.getImage("control_antifreezing_icon.png");
	}

	public int getPageNo() {
		return pageNo;
	}

	/**
	 * Only one click listener is kept; a later call replaces the earlier one.
	 */
	public void setPressedIconListener(IPressedIndoorIcon iClick) {
		onClick = iClick;
	}

	/**
	 * Only one refresh listener is kept; both onDataUpdate overloads forward to it.
	 */
	public void setRefreshIconListener(IRefreshIndoorIcon iRefresh) {
		refreshIcon = iRefresh;
	}

	/**
	 * Drops the status images, two fonts and the node. Afterwards paint draws only the button
	 * background, because every device-dependent step sits behind the node null check.
	 */
	public void destroyComponent() {
		imageStatusIcons = null;

		namefont = null;
		statusfont = null;
		oDeviceDtNode = null;
	}

	// 모든 상태(disabled, unselected, selected, pressed)에 같은 스타일 적용
	private void resetStyle() {
		// The one Style object configured here (no margin, 3-pixel left and right padding, no
		// border) is passed to each state setter, so selection and pressing do not change the
		// layout.
		Style style = getStyle();
		style.setMargin(0, 0, 0, 0);
		style.setPadding(0, 3, 0, 3);
		style.setBorder(null, false);

		setDisabledStyle(style);
		setUnselectedStyle(style);
		setSelectedStyle(style);

		setPressedStyle(style);
	}

	/**
	 * Draws the Button background first and then overlays the tile content at offsets from getX()
	 * and getY(). Nothing beyond the background is drawn if the node or its device is null.
	 */
	public void paint(Graphics g) {

		if (g == null)
			return;

		super.paint(g);

		if (oDeviceDtNode != null) {
			BaseUnit oDevice = oDeviceDtNode.getDevice();
			if (oDevice == null)
				return;

			g.setFont(namefont);
			g.setColor(textColor);
			String name = "";

			// SystemConfig decides whether the real device name or the configured name is shown.
			if (SystemConfig.isDisplayRealDeviceName()) {
				name = oDevice.getRealDeviceName();
			} else {
				name = oDevice.getName();
			}

			if (name != null) {
				StringBuffer displayName = new StringBuffer();
				if (name.length() > 0) {
					// Characters are added one at a time. When the width passes 177, the character
					// just added and the one before it are removed and "..." is appended. For
					// example, if adding index 10 overflows, the tile shows characters 0 to 8
					// followed by "...".
					for (int x = 0; x < name.length(); x++) {
						displayName.append(name.charAt(x));
						// 이름 폭이 177을 넘으면 잘라내고 "..."을 붙임
						if (namefont.stringWidth(displayName.toString()) > 177) {
							displayName.delete(x - 1, x + 1);
							displayName.append("...");
							break;
						}
					}
					name = displayName.toString();
					g.drawString(name, getX() + 8, getY() + 5, 16);
				}
			}
			if (imageStatusIcons != null) {
				// getDevStatus3() is used as the index, so it must be between 0 and 6 to match the
				// seven loaded images.
				g.drawImage(imageStatusIcons[oDeviceDtNode.getDevStatus3()], getX() + 8,
						getY() + 32);
			}

			// This badge is drawn one pixel right of the status image, at the same height, when
			// SPI or the human sensor is in use.
			if (imageSpecialControl != null && oDevice instanceof IndoorUnit) {
				if (((IndoorUnit) oDevice).isUseSpi()
						|| ((IndoorUnit) oDevice).isUseHumanSensor()) {
					g.drawImage(imageSpecialControl, getX() + 9, getY() + 32);
				}
			}

			// The GHP mark is skipped for unit type 51 even when isGHP() is true.
			if (imageGhp != null && oDevice.getUnitType() != 51 && oDevice instanceof IndoorUnit) {
				if (((IndoorUnit) oDevice).isGHP()) {
					g.drawImage(imageGhp, getX() + 5, getY() + 60);
				}
			}

			if (imageBind != null) {
				// The smaller bind font is chosen for child counts above 99. The font is set even
				// when no badge is drawn, but the status font replaces it before any later text.
				if (oDeviceDtNode.getChildNodeSize() > 99) {
					g.setFont(smallBindfont);
				} else {
					g.setFont(bindfont);
				}
				// The badge is drawn for any device group except 100, when there is at least one
				// child. The count text is "+" followed by Utility.fillZeroNumber with width 2,
				// drawn white inside the badge at x+159.
				if (oDeviceDtNode.getDeviceGroup() != 100
						&& oDeviceDtNode.getChildNodeSize() > 0) {
					g.drawImage(imageBind, getX() + 152, getY());

					g
							.setColor(0xffffff);
					g
							.drawString((""
									+ "+"
									+ Utility.fillZeroNumber(oDeviceDtNode
											.getChildNodeSize(), 2)),
									getX() + 152 + 7, getY() + 5);
					g.setColor(textColor);
				}
			}

			// 규제/상태 아이콘은 최대 4개까지 imagePos 위치에 차례로 그림
			int[] imagePos = { 77, 104, 131, 157 };
			int imageNo = 0;
			// The error icon and the alternative-mode icon have fixed positions and do not take a
			// slot from imagePos. The error icon is suppressed while the device reports a network
			// error.
			if (imageError != null) {
				if (!oDevice.isNetworkError() && oDeviceDtNode.isErrorStatus()) {
					g.drawImage(imageError, getX() + 10, getY() + 36);

				}
			}
			if (imageAlternative != null
					&& oDevice instanceof IndoorUnit
					&& ((IndoorUnit) oDevice).getAlternativeMode() != 0) {

				g.drawImage(imageAlternative, getX() + 53, getY() + 36);

			}

			if (imageRemoteLevel != null && oDevice instanceof IndoorUnit) {
				if (((IndoorUnit) oDevice).getRemoteLevel() == 1) {
					g.drawImage(imageRemoteLevel[0], getX() + imagePos[imageNo++], getY()
							+ 36);

				} else if (((IndoorUnit) oDevice).getRemoteLevel() == 2) {
					g.drawImage(imageRemoteLevel[1], getX() + imagePos[imageNo++], getY()
							+ 36);

				}
			}

			// Limit values 1 and 2 share the cooling image, and 3 and 4 share the heating image.
			// Any other value draws nothing and uses no slot.
			if (imageOpModeLimit != null && oDevice instanceof IndoorUnit) {
				if (((IndoorUnit) oDevice).getOpModeLimit() == 2 || ((IndoorUnit) oDevice).getOpModeLimit() == 1) {
					// 냉방제한
					g.drawImage(imageOpModeLimit[0], getX() + imagePos[imageNo++], getY()
							+ 36);
				} else if (((IndoorUnit) oDevice).getOpModeLimit() == 4 || ((IndoorUnit) oDevice).getOpModeLimit() == 3) {
					// 난방제한
					g.drawImage(imageOpModeLimit[1], getX() + imagePos[imageNo++], getY()
							+ 36);
				}
			}

			if (imageTemlLimit != null && oDevice instanceof IndoorUnit) {
				if (((IndoorUnit) oDevice).isControledTempLimit()) {
					// 온도제한
					g.drawImage(imageTemlLimit, getX() + imagePos[imageNo++], getY()
							+ 36);
				}
			}

			if (imageSchedule != null) {
				if (oDevice.isScheduleTarget()) {
					g.drawImage(imageSchedule, getX() + imagePos[imageNo++], getY()
							+ 36);
				}
			}
			// Remote level, op-mode limit, temperature limit and schedule can together use all
			// four slots, so the remaining icons check imageNo first. For example, remote level 1,
			// op-mode limit 2 and a schedule target fill slots 77, 104 and 131. Motion detection
			// then takes 157, and SPI and anti-freeze are not drawn.
			if (imageNo < 4) {
				if (imageMotionDect != null && oDevice instanceof IndoorUnit) {

					if (((IndoorUnit) oDevice).isHumanSensor()) {

						g.drawImage(imageMotionDect, getX() + imagePos[imageNo++], getY()
								+ 36);

					}
				}
			}
			if (imageNo < 4) {
				if (oDevice instanceof IndoorUnit) {

					if (((IndoorUnit) oDevice).isSpi()) {

						g.drawImage(imageSpi, getX() + imagePos[imageNo++], getY()
								+ 36);

					}
				}
			}
			if (imageNo < 4) {
				if (imageAntiFreeze != null && oDevice instanceof IndoorUnit) {
					if (oDeviceDtNode.isAntiFreezeStatus()) {
						g.drawImage(imageAntiFreeze, getX() + imagePos[imageNo++], getY()
								+ 36);
					}
				}
			}

			// Builds three strings: the operation mode, the current temperature and the set
			// temperature. It also computes their x offsets so both temperatures are
			// right-aligned. The strings start empty and the offsets start at 0, so any branch
			// that leaves them unset draws nothing visible.
			if (oDevice instanceof IndoorUnit) {

				String opModeString = "";
				String currentTempString = "";
				String setTempString = "";
				int setTempX = 0;
				int currentTempX = 0;
				// Unit type 54 shows the indoor part and the ERV mode side by side and never fills
				// temperatures. When only the indoor side is on, its part is the "on" text instead
				// of the indoor mode.
				if (oDevice.getUnitType() == 54) {
					if (((IndoorUnit) oDevice).getErvOnOff() == 1) {
						opModeString = ConvertString
								.opModeToShortString(((IndoorUnit) oDevice)
										.getIndoorOpMode())
								+ " "
								+ ConvertString
										.opModeToShortString(((IndoorUnit) oDevice)
												.getErvOpMode(false));
					} else if (((IndoorUnit) oDevice).getIndoorOnOff() == 1) {
						opModeString = ConvertString
								.onOffToString(1)
								+ " "
								+ ConvertString
										.opModeToShortString(((IndoorUnit) oDevice)
												.getErvOpMode(false));
					} else {
						opModeString = ConvertString
								.opModeToShortString(((IndoorUnit) oDevice)
										.getIndoorOpMode())
								+ " "
								+ ConvertString
										.opModeToShortString(((IndoorUnit) oDevice)
												.getErvOpMode(false));
					}

				} else if (oDevice.getUnitType() != 58
						&& oDevice.getUnitType() != 59
						&& oDevice.getUnitType() != 63
						&& oDevice.getUnitType() != 64
						&& oDevice.getUnitType() != 65
						&& oDevice.getUnitType() != 66) {
					// Unit type 51 shows only the ERV mode. Other types show the indoor mode and
					// fill temperatures unless the indoor mode is 3.
					if (oDevice.getUnitType() == 51) {
						opModeString = ConvertString
								.opModeToShortString(((IndoorUnit) oDevice)
										.getErvOpMode(false));

					} else {
						opModeString = ConvertString
								.opModeToShortString(((IndoorUnit) oDevice)
										.getIndoorOpMode());
						if (((IndoorUnit) oDevice).getIndoorOpMode() != 3) {
							// The set-temperature reference flag decides whether getIndoorSetTemp
							// or getIndoorSetTempWaterOut is paired with the room temperature. In
							// both cases -1000 is treated as an absent value.
							if (((IndoorUnit) oDevice).isSetTempReference() == true) {
								if (((IndoorUnit) oDevice).getIndoorRoomTemp() == -1000
										&& ((IndoorUnit) oDevice).getIndoorSetTemp() == -1000) {
									// 떠있는 온도 정보가 없다면 빈 문자열로
									currentTempString = "";
									setTempString = "";
								} else if (((IndoorUnit) oDevice).getIndoorRoomTemp() != -1000
										&& ((IndoorUnit) oDevice).getIndoorSetTemp() == -1000) {
									// 흡입 온도만 있을시 흡입온도만
									currentTempString = Utility
											.setTempToString(((IndoorUnit) oDevice)
													.getIndoorRoomTemp(), true);
									setTempString = "";
									// The set temperature is right-aligned 8 pixels from the tile
									// edge, and the current temperature ends where it starts. For
									// example, with width 240, an empty set string gives setTempX
									// 232; a room string 40 pixels wide then gives currentTempX
									// 192.
									setTempX = getWidth()
											- statusfont
													.stringWidth(setTempString) - 8;
									currentTempX = setTempX
											- statusfont
													.stringWidth(currentTempString);
								} else if (((IndoorUnit) oDevice).getIndoorRoomTemp() == -1000
										&& ((IndoorUnit) oDevice).getIndoorSetTemp() != -1000) {
									// 설정 온도만 있을시 설정온도만
									currentTempString = "";
									setTempString = Utility
											.setTempToString(((IndoorUnit) oDevice)
													.getIndoorSetTemp(), false);
									setTempX = getWidth()
											- statusfont
													.stringWidth(setTempString) - 8;
									currentTempX = setTempX
											- statusfont
													.stringWidth(currentTempString);
								} else if (((IndoorUnit) oDevice).getIndoorRoomTemp() != -1000
										&& ((IndoorUnit) oDevice).getIndoorSetTemp() != -1000) {
									// When both values exist, the current string gets a "|"
									// separator and the set string is placed right after it.
									currentTempString = Utility
											.setTempToString(
													((IndoorUnit) oDevice)
															.getIndoorRoomTemp(),
													false)
											+ "|";
									setTempString = Utility
											.setTempToString(((IndoorUnit) oDevice)
													.getIndoorSetTemp(), true);
									setTempX = getWidth()
											- statusfont
													.stringWidth(setTempString) - 8;
									currentTempX = setTempX
											- statusfont
													.stringWidth(currentTempString);
								}
							} else {
								// 유입수의 경우
								if (((IndoorUnit) oDevice).getIndoorRoomTemp() == -1000
										&& ((IndoorUnit) oDevice)
												.getIndoorSetTempWaterOut() == -1000) {
									// 떠있는 온도 정보가 없다면 빈 문자열로
									currentTempString = "";
									setTempString = "";
								} else if (((IndoorUnit) oDevice).getIndoorRoomTemp() != -1000
										&& ((IndoorUnit) oDevice)
												.getIndoorSetTempWaterOut() == -1000) {
									// 흡입 온도만 있을시 흡입온도만
									currentTempString = Utility
											.setTempToString(((IndoorUnit) oDevice)
													.getIndoorRoomTemp(), true);
									setTempString = "";
									setTempX = getWidth()
											- statusfont
													.stringWidth(setTempString) - 8;
									currentTempX = setTempX
											- statusfont
													.stringWidth(currentTempString);
								} else if (((IndoorUnit) oDevice).getIndoorRoomTemp() == -1000
										&& ((IndoorUnit) oDevice)
												.getIndoorSetTempWaterOut() != -1000) {
									// 설정 온도만 있을시 설정온도만
									currentTempString = "";
									setTempString = Utility
											.setTempToString(((IndoorUnit) oDevice)
													.getIndoorSetTempWaterOut(),
													false);
									setTempX = getWidth()
											- statusfont
													.stringWidth(setTempString) - 8;
									currentTempX = setTempX
											- statusfont
													.stringWidth(currentTempString);
								} else if (((IndoorUnit) oDevice).getIndoorRoomTemp() != -1000
										&& ((IndoorUnit) oDevice)
												.getIndoorSetTempWaterOut() != -1000) {
									currentTempString = Utility
											.setTempToString(
													((IndoorUnit) oDevice)
															.getIndoorRoomTemp(),
													false)
											+ "|";
									setTempString = Utility
											.setTempToString(((IndoorUnit) oDevice)
													.getIndoorSetTempWaterOut(),
													true);
									setTempX = getWidth()
											- statusfont
													.stringWidth(setTempString) - 8;
									currentTempX = setTempX
											- statusfont
													.stringWidth(currentTempString);
								}

							}
						}
					}

				} else {
					// Unit types 58, 59 and 63 to 66 build a two-part mode, indoor then DHW, and
					// each part becomes the "on" text when that side is on. When both are on, the
					// two actual modes are shown instead.
					if (((IndoorUnit) oDevice).getIndoorOnOff() == 1) {
						opModeString = ConvertString
								.onOffToString(1)
								+ " ";
					} else {
						opModeString = ConvertString
								.opModeToShortString(((IndoorUnit) oDevice)
										.getIndoorOpMode())
								+ " ";
					}
					if (((IndoorUnit) oDevice).getDhwOnOff() == 1) {
						opModeString += ConvertString
								.onOffToString(1);
					} else {
						opModeString += ConvertString
								.opModeToShortString(((IndoorUnit) oDevice)
										.getDhwOpMode());
					}
					if (((IndoorUnit) oDevice).getIndoorOnOff() == 1
							&& ((IndoorUnit) oDevice).getDhwOnOff() == 1) {
						// 둘다 가동가정
						opModeString = ConvertString
								.opModeToShortString(((IndoorUnit) oDevice)
										.getIndoorOpMode())
								+ " "
								+ ConvertString
										.opModeToShortString(((IndoorUnit) oDevice)
												.getDhwOpMode());
					}

					// For these types both temperatures are always formatted, without the -1000
					// checks used by the other branch.
					currentTempString = Utility.setTempToString(
							((IndoorUnit) oDevice).getIndoorRoomTemp(), false)
							+ "|";
					if (((IndoorUnit) oDevice).isSetTempReference() == true) {
						setTempString = Utility
								.setTempToString(((IndoorUnit) oDevice)
										.getIndoorSetTemp(), true);
					} else {
						setTempString = Utility
								.setTempToString(((IndoorUnit) oDevice)
										.getIndoorSetTempWaterOut(), true);
					}

					// Same right-aligned layout as the other branch: the set temperature ends 8
					// pixels before the edge, and the current temperature ends where it starts.
					setTempX = getWidth() - statusfont.stringWidth(setTempString) - 8;

					currentTempX = setTempX
							- statusfont.stringWidth(currentTempString);

				}

				g.setFont(statusfont);
				// Left gap that the mode text must keep from the temperature area. It narrows to
				// 63 for the six two-part types, which draw their mode 12 pixels further left.
				int opModeMarginX = 72 - 3;

				// The mode is shortened only when both temperature strings are present. Otherwise
				// it is drawn full length and may run under a single temperature.
				if (setTempString.length() > 0
						&& currentTempString.length() > 0) {
					// 모드 스트링
					StringBuffer displayOpMode = new StringBuffer();
					if (opModeString.length() > 0) {
						for (int x = 0; x < opModeString.length(); x++) {
							displayOpMode.append(opModeString.charAt(x));
							// 모드 문자열이 온도 표시 영역을 넘으면 잘라내고 "..."을 붙임
							if (oDevice.getUnitType() == 58
									|| oDevice.getUnitType() == 59
									|| oDevice.getUnitType() == 63
									|| oDevice.getUnitType() == 64
									|| oDevice.getUnitType() == 65
									|| oDevice.getUnitType() == 66) {
								opModeMarginX = 72 - 9;
							}

							// getX() appears on both sides, so the mode is cut once its width plus
							// the margin passes currentTempX. For example, with currentTempX 162
							// and margin 69, cutting starts past 93 pixels. The two-character
							// removal and "..." work as for the name.
							if ((statusfont.stringWidth(displayOpMode
									.toString())
									+ getX() + opModeMarginX) > (getX() + currentTempX)) {
								displayOpMode.delete(x - 1, x + 1);
								displayOpMode.append("...");
								break;
							}

						}
						if (oDevice.getUnitType() != 58
								&& oDevice.getUnitType() != 59
								&& oDevice.getUnitType() != 63
								&& oDevice.getUnitType() != 64
								&& oDevice.getUnitType() != 65
								&& oDevice.getUnitType() != 66) {
							g.drawString(displayOpMode.toString(), getX() + 72,
									getY() + 33 + 32, 16);
						} else {
							g.drawString(displayOpMode.toString(), getX() + 72
									- 12, getY() + 33 + 32, 16);
						}

					}

				} else {
					g.drawString(opModeString, getX() + 72, getY() + 33 + 32,
							16);
				}

				g.drawString(currentTempString, getX() + currentTempX,
						getY() + 33 + 32, 16);

				// Only the set temperature uses the accent colour. The colour is not reset, but
				// the next paint sets textColor again before drawing text.
				g.setColor(setTempColor);

				g.drawString(setTempString, getX() + setTempX,
						getY() + 33 + 32, 16);

			}

		}
	}

	/**
	 * Updates only this class's flag; the second argument chooses whether to repaint at once. The
	 * click handler always passes true.
	 */
	public void setSelected(boolean selected, boolean repainted) {
		this.selected = selected;

		if (repainted)
			repaint();
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Overridden with an empty body, so a long press on the tile does nothing.
	 */
	protected void longPointerPress(int x, int y) {
	}

	/**
	 * Both overloads ignore the device and the control factor. They hand the whole tile to the
	 * refresh listener, which decides when to repaint.
	 */
	public void onDataUpdate(BaseUnit dev) {
		if (refreshIcon != null) {
			refreshIcon.onRefreshIcon(this);
		}
	}

	public void onDataUpdate(BaseUnit dev, int controlFactor) {
		if (refreshIcon != null) {
			refreshIcon.onRefreshIcon(this);
		}
	}
}
