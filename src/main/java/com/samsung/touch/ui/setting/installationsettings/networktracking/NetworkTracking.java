/*
 * Shows a settings screen that lists indoor units with a show/hide choice per row, runs network
 * tracking, and saves or discards the result. The constructor builds a fixed-coordinate layout,
 * registers the form with IEPsManager so tracking events reach onReceiveEvent, and fills the list
 * through displayListData. That method reads the tracking service's sorted indoor list when
 * btrackingFinish is set, and the manager's current list otherwise. A tracking run passes through
 * a warning popup that stamps userConfirmTime on ForTrackingThread, then openUserConfirm's check
 * dialog, whose success starts a ForTrackingDoingThread; trackingStart shows the progress dialog
 * and branches on how it closed. Show/hide edits sit in the static deviceInfoList and reach device
 * units only through trackingEnd or saveAction, and endDialog may prompt to save before back or
 * home leaves the screen.
 */
package com.samsung.touch.ui.setting.installationsettings.networktracking;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.IReceiveEvent;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.service.error.ErrorService;
import com.samsung.solplatform.service.tracking.TrackingService;
import com.samsung.solplatform.service.zone.OneDepthZonePageService;
import com.samsung.solplatform.service.zone.data.DevInfor;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.service.hwcontrol.HWControlService;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.DefaultLabel;
import com.samsung.touch.ui.lib.IUserCheck;
import com.samsung.touch.ui.lib.ImageTextButton;
import com.samsung.touch.ui.lib.PopupDlg;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.lib.TextProgressDlg;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.sun.lwuit.ButtonGroup;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextField;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Style;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

/**
 * This class will show tracking that is all of detected indoor units and
 * outdoor units.
 */
public class NetworkTracking extends DefaultForm implements IReceiveEvent,
        IUserCheck, IChangedVisible {

	/**
	 * Bottom-right button; its listener calls saveAction(true), which applies the show/hide
	 * choices and redraws the list.
	 */
	private ImageTextButton btnSave;
	/**
	 * Top-right button that opens the tracking warning popup; its name is also handed to
	 * UserCheckDlg in openUserConfirm.
	 */
	private ImageTextButton btnTracking;
	/**
	 * True while a finished tracking result is pending: displayListData then reads the tracking
	 * service, and endDialog and saveAction take their tracking branch. saveAction clears it.
	 */
	boolean btrackingFinish;
	/**
	 * Read-only multi-line panel on the right, filled by onDetailInform and emptied when tracking
	 * starts or ends.
	 */
	private TextField detailInformation;

	/**
	 * Static, so each new NetworkTracking replaces the label that every method writes counts into,
	 * including calls made on an older instance.
	 */
	private static Label labelOutdoorCount;
	private static Label labelIndoorCount;

	/**
	 * Static list of DevInfor rows backing the visible list; each row's show flag is what
	 * trackingEnd and saveAction copy onto units found by address. updateDeviceList clears and
	 * rebuilds it.
	 */
	private static Vector deviceInfoList = new Vector();
	private Container deviceListContainer;
	/**
	 * Set by onChangeShow when a row's show/hide is toggled; when no tracking result is pending,
	 * endDialog only prompts to save if this is set. saveAction resets it.
	 */
	boolean bChanged = false;

	/**
	 * False during trackingStart, so backButtonAction and showHome return at once and the screen
	 * cannot be left mid-tracking.
	 */
	boolean ableExit = true;

	/**
	 * Progress dialog of the current run; onReceiveEvent, trackingNextStep and upDateProgressText
	 * all null-check it before use.
	 */
	TextProgressDlg textProgressDlg;
	/**
	 * X positions of the indoor and outdoor count boxes, recorded by setComponent from the
	 * measured label widths.
	 */
	int currentIndoorX = 0;
	int currentOutdoorX = 0;

	/**
	 * Guards that stamp userConfirmTime and updateProgressTime on ForTrackingThread only once;
	 * openUserConfirm, trackingNextStep and trackingStart reset them.
	 */
	boolean startUserConfirmTimer = false;
	boolean startUpdateProgressTimer = false;
	/**
	 * Created by startThreadForTrackingForm and released by destoryComponent; when null, the
	 * warning popup and timeout setup do nothing with timing.
	 */
	ForTrackingThread forTrackingThread = null;

	/**
	 * The four flags go to DefaultForm. setComponent must run before displayListData because the
	 * count labels it creates are written there. The list container is placed below the header row
	 * at (15, 168) and scrolls vertically.
	 */
	public NetworkTracking(Form prevForm) {
		super(prevForm, true, true, true, true);

		setTitle((String) ResourceManager.locale.get("NETWORKTRACKING"));
		setComponent();

		IEPsManager.registerObject("COMPONENT_TRACKING_UI", this);

		btrackingFinish = false;

		deviceListContainer = new Container();
		deviceListContainer.setPreferredSize(new Dimension(510, 182));
		Styler.setBackgroundImage(deviceListContainer,
				ResourceManager.settingsRes.getImage("settings_nt_table_bg.png"));
		deviceListContainer.setX(15);
		deviceListContainer.setY(168);
		deviceListContainer.setScrollableY(true);
		getContentPane().addComponent(deviceListContainer);
		
		displayListData();
	}

	/**
	 * Creates and starts the helper thread only when none is held, so repeated calls reuse one
	 * thread until destoryComponent nulls the field.
	 */
	public void startThreadForTrackingForm() {
		if (forTrackingThread == null) {
			forTrackingThread = new ForTrackingThread(this);
			forTrackingThread.setName("ThreadForTrackingForm");
			forTrackingThread.start();
		}
	}

	/**
	 * Progress ends here when the tracking-finished event arrives with an application status other
	 * than 4. Only an indoor count from 0 to 128 acts; above 128 nothing changes but the progress
	 * timer flag. At status 4 the dialog closes, the result is applied and the labels show the
	 * manager's list sizes; otherwise the dialog drops its bar, switches to button style 1 and
	 * shows TRACKING_MSG6.
	 */
	private void trackingNextStep() {
		int indoorCount = getTrackingIndoorCount();
		startUpdateProgressTimer = false;
		if (indoorCount >= 0 && indoorCount <= 128) {
			// 4: tracking finished status
			if (TouchServiceManager.getInstance().getCurrentApplicationStatus() == 4) {
				if (this.textProgressDlg != null) {
					this.textProgressDlg.dispose();
				}
				
				updateDetailInformation("");
				TouchServiceManager.getInstance().applyTrackingResult(true, false);
				labelIndoorCount.setText(Utility
						.fillZeroNumber(TouchServiceManager.getInstance()
								.getHtIndoorList().size(), 2));
				labelOutdoorCount.setText(Utility
						.fillZeroNumber(TouchServiceManager.getInstance()
								.getHtOutdoorList().size(), 2));
			} else {
				if (this.textProgressDlg != null) {
					this.textProgressDlg.hideProgress();
					this.textProgressDlg
							.changeButtonStyle(1);
					this.textProgressDlg
							.setMessage((String) ResourceManager.locale
									.get("TRACKING_MSG6"));
				}
			}
		}
	}

	/**
	 * Stores one hundredth of the timeout as the thread's progress period; 600000 ms gives 6000
	 * and 330000 ms gives 3300. Without a thread the value is dropped.
	 */
	void setProgressTimeout(int timeout) {
		if (null != forTrackingThread) {
			forTrackingThread.updateProgressPeriod = timeout / 100;
		}
	}

	/**
	 * Advances the dialog's percent on each call but refreshes the display only while the value is
	 * at most 100, so later calls leave it showing the last refreshed value.
	 */
	void upDateProgressText() {
		if (textProgressDlg != null) {
			textProgressDlg.addPercent();
			if (textProgressDlg.getProgressValue() <= 100) {
				textProgressDlg.refreshPercent();
			}
		}
	}

	/**
	 * Runs one tracking pass. ableExit is false throughout, which blocks leaving the screen. The
	 * progress timeout is ten minutes when existNasaProtocol is true and 330 seconds otherwise.
	 * The code after show reads the dialog's return value: 5 means the user stopped the run, and
	 * any other value is treated as an automatic finish.
	 */
	void trackingStart() {
		ableExit = false;
		TouchServiceManager.getInstance().startTracking();
		textProgressDlg = new TextProgressDlg(
				(String) ResourceManager.locale.get("TRACKING_MSG5"),
				3);

		if (TouchServiceManager.getInstance().existNasaProtocol()) {
			setProgressTimeout(10 * 60 * 1000); // 10 minutes with a NASA module in the network
		} else {
			setProgressTimeout(330 * 1000);
		}

		if (null != forTrackingThread) {
			if (!startUpdateProgressTimer) {
				startUpdateProgressTimer = true;
				// Stamps the start of progress timing once per run; the flag is cleared again
				// after the dialog returns.
				forTrackingThread.updateProgressTime = System
						.currentTimeMillis();
			}
		}

		textProgressDlg.show(75, 86, 135, 135, false, true);
		int[] x = new int[1];
		int[] y = new int[1];
		x[0] = 80;
		y[0] = 90;
		// Injects a press and release at (80, 90) through the LWUIT Display, a point inside the
		// area the dialog was just shown at.
		Display.getInstance().pointerPressed(x, y);
		Display.getInstance().pointerReleased(x, y);

		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}

		startUpdateProgressTimer = false;
		updateDetailInformation("");
		
		// On a stop, packet receiving is paused, the partial result is discarded with
		// applyTrackingResult(false, false), and receiving resumes, with a two-second wait after
		// each of the first two phases. Only then is the system tracking flag cleared and the list
		// redrawn from the manager's devices.
		if (textProgressDlg.getRetValue() == 5) { // Stop click
			
			btrackingFinish = false;
			ableExit = true;
			
			TouchServiceManager.getInstance().stopReceivePacketinPacketService(true);
			System.out.println("****** Tracking Canceled ******");
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			TouchServiceManager.getInstance().applyTrackingResult(false, false);
			TouchServiceManager.getInstance().stopReceivePacketinPacketService(false);
			System.out.println("****** Tracking data clear!!! ******");
			
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			SystemConfig.setDoingTracking(false);
			System.out.println("****** System is normal status ******");
			
			displayListData();
			
		} else { // auto stop!
			// btrackingFinish must be set before trackingEnd so its displayListData call reads the
			// tracking service's result instead of the manager's list.
			btrackingFinish = true;
			ableExit = true;
			
			trackingEnd();
			System.out.println("****** System is normal status ******");
		}
	}

	/**
	 * Copies each row's show flag onto the matching unit in tracking service 6, matched by
	 * address. This has to run before displayListData, because updateDeviceList clears
	 * deviceInfoList and rebuilds it from those units. Rows with no matching unit are skipped.
	 */
	void trackingEnd() {
		TrackingService trackingService = (TrackingService) TouchServiceManager
				.getInstance().getService(6);
		if (trackingService != null) {
			BaseUnit baseUnit;
			for (Iterator iter = deviceInfoList.iterator(); iter.hasNext();) {
				DevInfor deviceInfo = (DevInfor) iter.next();
				baseUnit = trackingService.searchDevice(deviceInfo.getAddr());
				if (baseUnit != null) {
					baseUnit.setVisible(deviceInfo.isShow());
				}
			}
		}
		
		System.out.println("****** Display tracking result ******");
		displayListData();
	}

	/**
	 * Set initial component
	 */
	private void setComponent() {

		// Create the background container.
		Container formContainer = getContentPane();
		// Every child is placed at absolute coordinates on an 800x420 canvas. The row below the
		// title flows left to right: with an outdoor label 100 px wide at x 55, its box sits at
		// 167, the indoor label at 257, and the indoor box 12 px past that label's width.
		formContainer.setLayout(new CoordinateLayout(800, 420));
		formContainer.setPreferredSize(new Dimension(800, 420));

		// Create the titlebar bottom line.
		Label bgContLine = new Label(
				ResourceManager.commonRes.getImage("common_cont_line.png"));
		bgContLine.setX(0);
		bgContLine.setY(62);
		formContainer.addComponent(bgContLine);

		// Create the 'Tracking' button.
		Image trackingBtnImage = ResourceManager.commonRes.getImage("common_popup_bl_btn_n.png");
		Image trackingBtnPressedImage = ResourceManager.commonRes.getImage("common_popup_bl_btn_p.png");
		Image trackingBtnDisableImage = ResourceManager.commonRes.getImage("common_popup_bl_btn_dis.png");
		btnTracking = new ImageTextButton(trackingBtnImage,
				trackingBtnPressedImage, trackingBtnDisableImage,
				(String) ResourceManager.locale.get("TRACKING"), true);
		// A button text that wraps to more than one line gets the smaller 18 font so it fits the
		// button image.
		if(btnTracking.getLineCount() > 1){
			btnTracking.setTextFont(ResourceManager.SVD_18N);
		}else{
			btnTracking.setTextFont(ResourceManager.SVD_22N);
		}
		btnTracking.setPosition(600, 12);
		btnTracking.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				trakingButtonClickEvent();
			}
		});
		formContainer.addComponent(btnTracking);

		// Create the 'Tracking' title label.
		DefaultLabel labelTracking = new DefaultLabel(
				(String) ResourceManager.locale.get("TRACKING2"));
		labelTracking.getStyle().setFont(ResourceManager.SVD_30N);
		labelTracking.setPosition(55, 0, 500, 62);
		formContainer.addComponent(labelTracking);

		// Create the 'Outdoor Unit' Label.
		int currentXpos = 55;
		DefaultLabel labelOutdoor = new DefaultLabel(
				(String) ResourceManager.locale.get("OUTDOORUNIT") + ":");
		labelOutdoor.getStyle().setFont(ResourceManager.SVD_25N);
		labelOutdoor.getStyle().setAlignment(Label.LEFT);
		labelOutdoor.setPosition(currentXpos, 62, labelOutdoor.getTextWidth(),
				58);
		formContainer.addComponent(labelOutdoor);
		currentXpos += (labelOutdoor.getTextWidth() + 12);

		// Create the 'Outdoor Unit Input Box' bg image.
		Label bgInputBox = new Label(
				ResourceManager.settingsRes.getImage("settings_nt_input_txt.png"));
		bgInputBox.setX(currentXpos);
		bgInputBox.setY(72);
		formContainer.addComponent(bgInputBox);

		// Create the 'Outdoor Unit Count' Label.
		currentOutdoorX = currentXpos;
		int size = TouchServiceManager.getInstance().getHtOutdoorList().size();

		labelOutdoorCount = new Label(Utility.fillZeroNumber(size, 2));
		labelOutdoorCount.getStyle().setFont(ResourceManager.SVD_23B);
		labelOutdoorCount.setPreferredSize(new Dimension(60, 39));
		labelOutdoorCount.getStyle().setAlignment(Label.CENTER);
		labelOutdoorCount.setX(currentOutdoorX);
		labelOutdoorCount.setY(74);
		getContentPane().addComponent(labelOutdoorCount);
		currentXpos += 90;

		// Create the 'Indoor Unit' Label.
		DefaultLabel labelIndoor = new DefaultLabel(
				(String) ResourceManager.locale.get("INDOORUNIT") + ":");
		labelIndoor.getStyle().setFont(ResourceManager.SVD_25N);
		labelIndoor.getStyle().setAlignment(Label.LEFT);
		labelIndoor.setPosition(currentXpos, 62, labelIndoor.getTextWidth(), 58);
		formContainer.addComponent(labelIndoor);
		currentXpos += (labelIndoor.getTextWidth() + 12);

		// Create the 'Input Box' bg image.
		Label bgInputBox1 = new Label(ResourceManager.settingsRes.getImage("settings_nt_input_txt.png"));
		bgInputBox1.setX(currentXpos);
		bgInputBox1.setY(72);
		formContainer.addComponent(bgInputBox1);

		// Create the 'Indoor Unit Count' Label.
		currentIndoorX = currentXpos;
		size = TouchServiceManager.getInstance().getHtIndoorList().size();

		labelIndoorCount = new Label(Utility.fillZeroNumber(size, 2));
		labelIndoorCount.getStyle().setFont(ResourceManager.SVD_23B);
		labelIndoorCount.setPreferredSize(new Dimension(60, 39));
		labelIndoorCount.getStyle().setAlignment(Label.CENTER);
		labelIndoorCount.setX(currentIndoorX);
		labelIndoorCount.setY(74);
		getContentPane().addComponent(labelIndoorCount);

		// Create the list header bg.
		Label listHeaderbg = new Label(ResourceManager.settingsRes.getImage("settings_table_title1.png"));
		listHeaderbg.setX(15);
		listHeaderbg.setY(120);
		formContainer.addComponent(listHeaderbg);

		// Create the detail information header bg.
		Label descriptionHeaderbg = new Label(ResourceManager.settingsRes.getImage("settings_table_title2.png"));
		descriptionHeaderbg.setX(540);
		descriptionHeaderbg.setY(120);
		formContainer.addComponent(descriptionHeaderbg);

		// Create the description bg table.
		Label descriptionbg = new Label(ResourceManager.settingsRes.getImage("settings_nt_table2_bg.png"));
		descriptionbg.setX(540);
		descriptionbg.setY(168);
		formContainer.addComponent(descriptionbg);

		// Create the 'S/H' label.
		DefaultLabel labelShowHide = new DefaultLabel("S/H");
		labelShowHide.getStyle().setFont(ResourceManager.SVD_22N);
		labelShowHide.getStyle().setFgColor(0xf0f0f0);
		labelShowHide.getStyle().setTextDecoration(8);
		labelShowHide.getStyle().setAlignment(Label.CENTER);
		labelShowHide.setPosition(15, 120, 59, 44);
		formContainer.addComponent(labelShowHide);

		// Create the 'Type' label.
		DefaultLabel labelType = new DefaultLabel(
				(String) ResourceManager.locale.get("TYPE"), false);
		labelType.getStyle().setFont(ResourceManager.SVD_22N);
		labelType.getStyle().setFgColor(0xf0f0f0);
		labelType.getStyle().setTextDecoration(8);
		labelType.getStyle().setAlignment(Label.CENTER);
		labelType.setPosition(74, 120, 106, 44);
		formContainer.addComponent(labelType);

		// Create the 'Address' label.
		DefaultLabel labelAddress = new DefaultLabel(
				(String) ResourceManager.locale.get("ADDRESS"), false);
		labelAddress.getStyle().setFont(ResourceManager.SVD_22N);
		labelAddress.getStyle().setFgColor(0xf0f0f0);
		labelAddress.getStyle().setTextDecoration(8);
		labelAddress.getStyle().setAlignment(Label.CENTER);
		labelAddress.setPosition(180, 120, 106, 44);
		formContainer.addComponent(labelAddress);

		// Create the 'Name' label.
		DefaultLabel labelName = new DefaultLabel(
				(String) ResourceManager.locale.get("NAME"), false);
		labelName.getStyle().setFont(ResourceManager.SVD_22N);
		labelName.getStyle().setFgColor(0xf0f0f0);
		labelName.getStyle().setTextDecoration(8);
		labelName.getStyle().setAlignment(Label.CENTER);
		labelName.setPosition(286, 120, 239, 44);
		formContainer.addComponent(labelName);

		// Create the 'Information' label.
		DefaultLabel labelDetailInfo = new DefaultLabel(
				(String) ResourceManager.locale.get("INFORMATION"), false);
		labelDetailInfo.getStyle().setFont(ResourceManager.SVD_22N);
		labelDetailInfo.getStyle().setFgColor(0xf0f0f0);
		labelDetailInfo.getStyle().setTextDecoration(8);
		labelDetailInfo.getStyle().setAlignment(Label.CENTER);
		labelDetailInfo.setPosition(540, 120, 245, 44);
		formContainer.addComponent(labelDetailInfo);

		// Create the detailInformation.
		detailInformation = new TextField();
		detailInformation.setEditable(false);
		detailInformation.setFocusable(false);
		Style styleTextBox = detailInformation.getStyle();
		styleTextBox.setFont(ResourceManager.SVD_20N);
		styleTextBox.setFgColor(0x565656);
		styleTextBox.setTextDecoration(16);
		detailInformation.setDisabledStyle(styleTextBox);
		detailInformation.setUnselectedStyle(styleTextBox);
		detailInformation.setSelectedStyle(styleTextBox);
		detailInformation.setPressedStyle(styleTextBox);
		detailInformation.setPreferredSize(new Dimension(245, 182));
		detailInformation.setSingleLineTextArea(false);
		detailInformation.setScrollVisible(false);
		detailInformation.setX(540);
		detailInformation.setY(180);
		formContainer.addComponent(detailInformation);

		// Create the bottom bg image.
		Label blBgImage = new Label(
				ResourceManager.commonRes.getImage("common_bl_bg.png"));
		blBgImage.setX(0);
		blBgImage.setY(358);
		formContainer.addComponent(blBgImage);

		// Create the line of bottom.
		Label blLine = new Label(
				ResourceManager.commonRes.getImage("common_bl_line.png"));
		blLine.setX(666);
		blLine.setY(358);
		formContainer.addComponent(blLine);

		// Create the Save button.
		Image commImage = ResourceManager.commonRes.getImage("common_bl_btn_n.png");
		Image commonPressedImage = ResourceManager.commonRes.getImage("common_bl_btn_p.png");
		Image commonDisableImage = ResourceManager.commonRes.getImage("common_bl_btn_n.png");
		btnSave = new ImageTextButton(commImage, commonPressedImage,
				commonDisableImage,
				(String) ResourceManager.locale.get("SAVE"), true);
		btnSave.setTextFont(ResourceManager.SVD_20N);
		btnSave.setPosition(668, 360);
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveButtonClickEvent();
			}
		});
		formContainer.addComponent(btnSave);
	}

	/***************************************************************************
	 * Button
	 **************************************************************************/
	protected void trakingButtonClickEvent() {
		// Both message keys are joined with "^" into one popup string, and the popup takes 10000
		// as its last argument. Only a return value of 1 stamps userConfirmTime, and only once
		// until openUserConfirm clears the flag; other answers, or no helper thread, leave things
		// unchanged.
		PopupDlg warningTrackingStartDlg = new PopupDlg(
				(String) ResourceManager.locale.get("TRACKING_MSG1") + "^"
						+ (String) ResourceManager.locale.get("TRACKING_MSG4"),
				6, 10000);

		warningTrackingStartDlg.show(75, 75, 120, 120, false, true);
		if (warningTrackingStartDlg.getRetValue() == 1) {
			if (null != forTrackingThread) {
				if (!startUserConfirmTimer) {
					startUserConfirmTimer = true;
					forTrackingThread.userConfirmTime = System.currentTimeMillis();
				}
			}
		}
		warningTrackingStartDlg = null;
	}

	/**
	 * Clears the confirm-timer flag so the next Tracking press can stamp it again, then opens the
	 * user check with this form as listener; its answer arrives in userCheckFinished.
	 */
	void openUserConfirm() {
		startUserConfirmTimer = false;

		UserCheckDlg userCheckForm = new UserCheckDlg(this.getComponentForm(),
				true, true, true, btnTracking.getName(), this.getTitle());
		userCheckForm.setIUserCheck(this);
		userCheckForm.show();
	}

	/**
	 * Ignored while tracking runs. Otherwise endDialog may ask to save the pending result or
	 * show/hide edits before the parent's back action runs.
	 */
	public void backButtonAction() {
		if(ableExit == false) {
			return;
		}
		
		endDialog();
		super.backButtonAction();
	}

	/**
	 * Same guard and save prompt as backButtonAction, before going home.
	 */
	public void showHome() {
		if(ableExit == false) {
			return;
		}
		
		endDialog();
		super.showHome();
	}

	/**
	 * Sets the thread's end flag and interrupts it if still alive, then drops the reference so
	 * startThreadForTrackingForm can create a new thread.
	 */
	void destoryComponent() {
		if(forTrackingThread != null){
			forTrackingThread.setEndFlag(true);
			if(forTrackingThread.isAlive()){
				forTrackingThread.interrupt();
			}
			forTrackingThread = null;
		}
	}

	/**
	 * With a finished tracking result that found at least one device, a return value of 2 saves
	 * without redrawing and any other answer discards it; when none were found it discards without
	 * asking. Without a tracking result, the prompt appears only if a row's show/hide changed, and
	 * nothing happens otherwise.
	 */
	private void endDialog() {
		if (btrackingFinish) {
			TrackingService trackingService = (TrackingService) TouchServiceManager
					.getInstance().getService(6);
			if (trackingService != null
					&& trackingService.getTrackingDevices().size() > 0) {
				PopupDlg popupDlg = new PopupDlg(
						(String) ResourceManager.locale
								.get("CONFIRM_TRACKING_SAVE"),
						4, 10000);
				popupDlg.show(77, 86, 135, 135, false, true);
				if (popupDlg.getRetValue() == 2) {
					saveAction(false);
				} else {
					TouchServiceManager.getInstance().applyTrackingResult(false,
							false);
				}
				popupDlg = null;
			} else {// no devices detected during tracking
				TouchServiceManager.getInstance().applyTrackingResult(false, false);
			}
		} else {// if show/hide status is changed
			if (this.bChanged) {
				PopupDlg popupDlg = new PopupDlg(
						(String) ResourceManager.locale
								.get("CONFIRM_TRACKING_SAVE"),
						4, 10000);
				popupDlg.show(77, 86, 135, 135, false, true);
				if (popupDlg.getRetValue() == 2) {
					saveAction(false);
				} else {
					TouchServiceManager.getInstance().applyTrackingResult(false,
							false);
				}
				popupDlg = null;
			}
		}
	}

	/**
	 * Without a pending tracking result, choices are compared against the manager's live units and
	 * written through writeDeviceInformation only if something changed. With one, they are
	 * compared against tracking service 6's units and the result is then always applied with
	 * applyTrackingResult(true, false). Changed addresses go to zone service 4, then
	 * btrackingFinish is cleared so the next redraw reads the manager's list. The power LED and
	 * error list are reset in every case.
	 */
	private void saveAction(boolean redrawList) {
		{
			LinkedList changeDevInforList = new LinkedList();

			if (!btrackingFinish) {// if tracking is not yet!!
				BaseUnit baseUnit;
				for (Iterator iter = deviceInfoList.iterator(); iter.hasNext();) {
					DevInfor deviceInfo = (DevInfor) iter.next();
					baseUnit = TouchServiceManager.getInstance().searchDevice(
							deviceInfo.getAddr());
					if (baseUnit != null) {
						// A row counts as changed only when its show flag differs from the unit's
						// current visibility; the unit is updated either way.
						if (baseUnit.isVisible() != deviceInfo.isShow()) { // if this device's show/hide status is changed
							changeDevInforList.add(new DevInfor(deviceInfo
									.getAddr(), deviceInfo.isShow()));
						}
						baseUnit.setVisible(deviceInfo.isShow());
					}
				}

				if (changeDevInforList.size() > 0) {
					TouchServiceManager.getInstance().writeDeviceInformation();
				}
			} else {// if tracking is finished before
				TrackingService trackingService = (TrackingService) TouchServiceManager
						.getInstance().getService(6);
				if (trackingService != null) {
					BaseUnit baseUnit;
					for (Iterator iter = deviceInfoList.iterator(); iter
							.hasNext();) {
						DevInfor deviceInfo = (DevInfor) iter.next();
						baseUnit = trackingService.searchDevice(deviceInfo
								.getAddr());
						if (baseUnit != null) {
							if (baseUnit.isVisible() != deviceInfo.isShow()) { // if status of this device is changed
								changeDevInforList
										.add(new DevInfor(deviceInfo.getAddr(),
												deviceInfo.isShow()));
							}
							baseUnit.setVisible(deviceInfo.isShow());
						}
					}
				}
				TouchServiceManager.getInstance().applyTrackingResult(true,
						false);
			}

			if (changeDevInforList != null && changeDevInforList.size() > 0) {
				OneDepthZonePageService scv = (OneDepthZonePageService) TouchServiceManager
						.getInstance().getService(4);
				if (scv != null) {
					scv.changeVisibleDevices(changeDevInforList);
				}
			}
			this.btrackingFinish = false;
		}

		// Redraw happens after btrackingFinish is cleared, so the list shows the manager's
		// devices, now including any applied tracking result.
		if (redrawList) {
			displayListData();
		}

		// init Power LED status!
		HWControlService hwControlService = (HWControlService) TouchServiceManager
				.getInstance().getService(TouchServiceManager.SERVICE_HWCONTROL);
		if (hwControlService != null) {
			hwControlService.initPowerLED();
		}
		// clear all errors of error monitoring form!
		ErrorService errorService = (ErrorService) TouchServiceManager
				.getInstance().getService(2);
		if (errorService != null) {
			errorService.resolveAllErrors();
			errorService.refreshTodayErrorList();
		}
		bChanged = false;
	}

	/**
	 * Saves with redraw; onReceiveEvent also calls this at status 4 right after setting
	 * btrackingFinish.
	 */
	private void saveButtonClickEvent() {
		saveAction(true);
	}

	/***************************************************************************
	 * Renew Component
	 **************************************************************************/

	private String getTrackingResult() {
		// Counts tracking service 6's units by device group, 1 as indoor and 2 as outdoor,
		// ignoring other groups and null entries. It writes both counts into the header labels as
		// two-digit numbers and returns them as a line of text; with no service both are 0.
		int outdoorCount = 0;
		int indoorCount = 0;
		TrackingService trackingService = (TrackingService) TouchServiceManager.getInstance().getService(
				6);
		if (trackingService != null) {
			Hashtable htTrackingResult = trackingService.getTrackingDevices();
			Enumeration values = htTrackingResult.elements();
			while (values.hasMoreElements()) {
				BaseUnit unit = (BaseUnit) values.nextElement();
				if (unit != null) {
					switch (unit.getDeviceGroup()) {
					case 1: // indoor unit
						indoorCount++;
						break;
					case 2: // outdoor unit
						outdoorCount++;
						break;
					default:
						break;
					}
				}
			}
		}
		labelIndoorCount.setText(Utility.fillZeroNumber(indoorCount, 2));
		labelOutdoorCount.setText(Utility.fillZeroNumber(outdoorCount, 2));
		return (String) ResourceManager.locale.get("OUTDOORUNIT") + ": "
				+ String.valueOf(outdoorCount) + "      "
				+ (String) ResourceManager.locale.get("INDOORUNIT") + ": "
				+ String.valueOf(indoorCount);
	}

	/**
	 * Same count as getTrackingResult but leaves the labels untouched; used to append running
	 * counts to the progress message.
	 */
	private String getTrackingResultString() {
		int outdoorCount = 0;
		int indoorCount = 0;
		TrackingService trackingService = (TrackingService) TouchServiceManager
				.getInstance().getService(6);
		if (trackingService != null) {
			Hashtable htTrackingResult = trackingService.getTrackingDevices();
			Enumeration values = htTrackingResult.elements();
			while (values.hasMoreElements()) {
				BaseUnit unit = (BaseUnit) values.nextElement();
				if (unit != null) {
					switch (unit.getDeviceGroup()) {
					case 1: // indoor unit
						indoorCount++;
						break;
					case 2: // outdoor unit
						outdoorCount++;
						break;
					default:
						break;
					}
				}
			}
		}

		return (String) ResourceManager.locale.get("OUTDOORUNIT") + ": "
				+ String.valueOf(outdoorCount) + "      "
				+ (String) ResourceManager.locale.get("INDOORUNIT") + ": "
				+ String.valueOf(indoorCount);
	}

	/**
	 * Counts only group-1 units and returns 0 both when the service is missing and when none has
	 * been found.
	 */
	private int getTrackingIndoorCount() {
		int indoorCount = 0;
		TrackingService trackingService = (TrackingService) TouchServiceManager
				.getInstance().getService(6);
		if (trackingService != null) {
			Hashtable htTrackingResult = trackingService.getTrackingDevices();
			Enumeration values = htTrackingResult.elements();
			while (values.hasMoreElements()) {
				BaseUnit unit = (BaseUnit) values.nextElement();
				if (unit != null) {
					switch (unit.getDeviceGroup()) {
					case 1: // indoor unit
						indoorCount++;
						break;
					default:
						break;
					}
				}
			}
			return indoorCount;
		} else {
			return indoorCount; // Error
		}
	}

	/***************************************************************************
	 * Inherited Method
	 **************************************************************************/
	/**
	 * This method is received notification from other components.
	 */
	public void onReceiveEvent(IEPs ieps) {
		// Command 5 rewrites the progress message to TRACKING_MSG5 plus the current outdoor and
		// indoor counts after a "^"; it does nothing when no dialog exists.
		switch (ieps.getCommandSet()) {
		case 5: // tracking network changed
			if (this.textProgressDlg != null) {
				this.textProgressDlg
						.setMessage((String) ResourceManager.locale
								.get("TRACKING_MSG5")
								+ "^"
								+ getTrackingResultString());
			}
			break;
		case 6: // tracking finished
			// At status 4 the progress popup is closed and the result saved at once, which applies
			// it and clears btrackingFinish. Other statuses go through trackingNextStep.
			if (TouchServiceManager.getInstance().getCurrentApplicationStatus() == 4) {
				if (this.textProgressDlg != null) {
					this.textProgressDlg.dispose();
				}
				btrackingFinish = true;
				saveButtonClickEvent();
			} else {
				trackingNextStep();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A passed user check starts a new ForTrackingDoingThread each time; a failed check does
	 * nothing.
	 */
	public void userCheckFinished(Object obj, String targetObject,
			boolean result) {
		if (result) {
			ForTrackingDoingThread forTrackingDoingThread = new ForTrackingDoingThread(
					this);
			forTrackingDoingThread.start();
		}
	}

	/***************************************************************************
	 * TrackingDetailDeviceInformation DrawComponent
	 **************************************************************************/
	/**
	 * Fills the device list with the tracking result or the current devices.
	 */
	protected void displayListData() {
		// Both branches take a sorted indoor list, so the rows never include outdoor units. The
		// header counts come from tracking groups when a result is pending and from the manager's
		// list sizes otherwise.
		LinkedList baseUnitList = null;
		TrackingService trackingService = (TrackingService) TouchServiceManager
				.getInstance()
				.getService(6);
		if (this.btrackingFinish && trackingService != null) {
			baseUnitList = trackingService.getSortedIndoorList();
			getTrackingResult();
		} else {
			baseUnitList = TouchServiceManager.getInstance().getSortedIndoorList();
			labelIndoorCount.setText(Utility
					.fillZeroNumber(TouchServiceManager.getInstance()
							.getHtIndoorList().size(), 2));
			labelOutdoorCount.setText(Utility
					.fillZeroNumber(TouchServiceManager.getInstance()
							.getHtOutdoorList().size(), 2));
		}
		updateDeviceList(baseUnitList);
	}
	
	
	
	/**
	 * Empties the container first; on a null list it stays empty and deviceInfoList keeps its
	 * previous rows. Each row reports toggles and detail text back through this form, and its text
	 * button joins one ButtonGroup so at most one row is selected at a time.
	 */
	private void updateDeviceList(LinkedList trackingDeviceList) {
		deviceListContainer.removeAll();

		if (trackingDeviceList != null) {
			deviceInfoList.clear();
			for (Iterator iter = ((LinkedList) trackingDeviceList).iterator(); iter
					.hasNext();) {
				BaseUnit baseUnit = (BaseUnit) iter.next();
				deviceInfoList.add(new DevInfor(baseUnit));
			}

			ButtonGroup deviceElementButtonGroup = new ButtonGroup();

			for (Iterator iter = deviceInfoList.iterator(); iter.hasNext();) {
				DevInfor deviceInfo = (DevInfor) iter.next();
				DeviceElement deviceElement = new DeviceElement(deviceInfo);
				deviceElement.setListenerChangedVisible(this);
				deviceListContainer.addComponent(deviceElement);
				deviceElementButtonGroup.add(deviceElement
						.getDeviceElementTextButton());
			}
		}
		repaint();
	}
	
	/**
	 * Replaces the whole text of the right-hand panel; an empty string clears it.
	 */
	private void updateDetailInformation(String detailInformation){
		this.detailInformation.setText(detailInformation);
	}

	/***************************************************************************
	 * IChangedVisible
	 **************************************************************************/
	public void onChangeShow() {
		// Marks unsaved show/hide edits so endDialog prompts when leaving without a pending
		// tracking result.
		bChanged = true;
	}
	
	/**
	 * Called by a device row to show its details in the right-hand panel.
	 */
	public void onDetailInform(String information) {
		updateDetailInformation(information);
	}
}
