/*
 * Builds an LWUIT form for creating a new schedule or for viewing and editing an existing one. It
 * has a name field, a count of chosen indoor units with a button that opens a unit dialog, seven
 * repeat-day toggles and a scrollable event list. The constructor clones the schedule's events
 * (set 0) and unit addresses into working lists, so edits touch only these until
 * saveCurrentScheduleInfo writes name, days, events and units back and passes the schedule to
 * ScheduleManager. A running schedule makes the form view-only: no bottom buttons are built and
 * back/home get no listener. addEvent and checkDeleteButton are public so code outside the form
 * can add an event or refresh the delete button.
 */
package com.samsung.touch.ui.schedule.edit;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.service.schedule.ScheduleManager;
import com.samsung.solplatform.service.schedule.comparator.EventInfoCompare;
import com.samsung.solplatform.service.schedule.comparator.Time;
import com.samsung.solplatform.service.schedule.data.EventInfo;
import com.samsung.solplatform.service.schedule.data.ScheduleInfo;
import com.samsung.touch.resourcemanager.ResourceManager;
import com.samsung.touch.ui.lib.DefaultForm;
import com.samsung.touch.ui.lib.Styler;
import com.samsung.touch.ui.lib.factory.ComponentFactory;
import com.samsung.touch.ui.schedule.component.MessageDialog;
import com.samsung.touch.ui.schedule.edit.component.DayButton;
import com.samsung.touch.ui.schedule.edit.component.EventElement;
import com.samsung.touch.ui.schedule.edit.createevent.EventDialog;
import com.samsung.touch.ui.schedule.edit.selectunit.SelectUnitMainDialog;
import com.samsung.touch.ui.schedule.main.ScheduleMainForm;
import com.sun.lwuit.Button;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextField;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.CoordinateLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

/**
 * One ActionListener serves every button; actionPerformed tells them apart by comparing the event
 * source by identity.
 */
public class EditScheduleForm extends DefaultForm implements ActionListener {

	/**
	 * Shared by the name field and the unit-count label so both boxes match the textbox background
	 * images.
	 */
	private static final Dimension TEXT_BOX_SIZE = new Dimension(304, 48);

	/**
	 * Children are placed by setX/setY inside this fixed 800x358 coordinate space.
	 */
	Container editArea = new Container(new CoordinateLayout(800, 358));

	private static final Image[] TEXTBOX_IMAGES = new Image[] {
		ResourceManager.scheduleRes.getImage("schedule_input_txt_n.png"),
		ResourceManager.scheduleRes.getImage("schedule_input_txt_p.png") };

	/**
	 * checkEventCount disables the create button at this count; actionPerformed separately checks
	 * against 10 before opening the event dialog.
	 */
	public static final int MAX_EVENT = 10;
	private static final int MAX_NAME_LENGTH = 16;

	EventInfoCompare eventInfoCompare = new EventInfoCompare();

	/**
	 * Cleared only in the constructor, before contentsAreaSetting, because every setup method
	 * reads it.
	 */
	boolean editable = true;

	Button unitSelectButton = new Button();

	/**
	 * These stay null in view-only mode; checkEventCount and checkDeleteButton return early on
	 * null for that reason.
	 */
	Button deleteEventButton, saveButton, createEventButton;

	private Label indoorUnitInfo;
	private TextField nameTextField;
	private DayButton[] btnRepeats = new DayButton[7];
	private Container eventListContainer = new Container();

	private ScheduleInfo scheduleInfo;

	/**
	 * Working copies: unitList holds Address objects, eventList holds EventInfo objects.
	 */
	private ArrayList unitList;
	private ArrayList eventList;

	public EditScheduleForm(Form prevForm) {

		this(prevForm, null);
	}

	public EditScheduleForm(Form prevForm, ScheduleInfo scheduleInfo) {
		super(prevForm, true, true, true, true);

		if (scheduleInfo != null) {

			setTitle((String) ResourceManager.locale.get("SCHEDULE.SCHEDULE"));

			if (scheduleInfo.isRun()) {
				// Running schedule is view only

				editable = false;

			}

			this.scheduleInfo = scheduleInfo;

			// Clone event list
			eventList = new ArrayList();
			unitList = new ArrayList();

			// Only event set 0 is read here and written back on save.
			for (Iterator i = scheduleInfo.getEvents(0).iterator(); i.hasNext();) {
				EventInfo element = (EventInfo) i.next();
				// Clones mean dialogs and deletions change only these copies, so discarding the
				// form leaves the stored schedule as it was.
				final EventInfo cloneEvent = (EventInfo) element.clone();
				eventList.add(cloneEvent);
			}

			// Clone unit list.
			for (Iterator i = scheduleInfo.getUnitList().iterator(); i.hasNext();) {
				Address element = (Address) i.next();
				final Address cloneAddress = (Address) element.clone();
				unitList.add(cloneAddress);
			}

		} else {

			setTitle((String) ResourceManager.locale.get("CREATESCHEDULE"));

			// Create empty schedule.
			this.scheduleInfo = new ScheduleInfo();
			// A new schedule starts with the localized default name, so the name field is not
			// empty at first.
			this.scheduleInfo.setName((String) ResourceManager.locale.get("SCHEDULE.SCHEDULE"));
			eventList = new ArrayList();
			unitList = new ArrayList();

		}

		// Content goes in before the button bar. The two checks run after buttonAreaSetting
		// because they do nothing while the buttons are null. The list container is still empty
		// here, since show fills it, so checkDeleteButton disables delete.
		contentsAreaSetting();
		buttonAreaSetting();

		checkEventCount();
		checkDeleteButton();

		// Only an editable form hears back/home, so leaving a view-only form never prompts to
		// save.
		if (editable) {
			backButton.addActionListener(this);
			homeButton.addActionListener(this);
		}

		repaint();
	}

	private void buttonAreaSetting() {
		// In view-only mode this bar is still added, but empty.
		final Container buttonArea = ComponentFactory.makeBottomAreaContainer();

		if (editable) {
		    createEventButton = ComponentFactory
					.makeBottomButton("SCHEDULE.CREATEEVENT");

		    deleteEventButton = ComponentFactory.makeBottomButton("SCHEDULE.DELETE_EVENT");
		    saveButton = ComponentFactory.makeBottomButtonSmall("SAVE");

			// Buttons sit at x 332, 500 and 668, a 168-pixel pitch; each separator line is two
			// pixels to the left at 330, 498 and 666.
			deleteEventButton.setX(332);
			deleteEventButton.setY(1);

			createEventButton.setX(500);
			createEventButton.setY(1);

			saveButton.setX(668);
			saveButton.setY(1);

			deleteEventButton.addActionListener(this);
			createEventButton.addActionListener(this);
			saveButton.addActionListener(this);

			buttonArea.addComponent(deleteEventButton);
			buttonArea.addComponent(createEventButton);
			buttonArea.addComponent(saveButton);

			Image line = ResourceManager.commonRes.getImage("common_bl_line.png");
			Label l1 = new Label(line);
			Label l2 = new Label(line);
			Label l3 = new Label(line);

			l1.setX(330);
			l1.setY(1);

			l2.setX(498);
			l2.setY(1);

			l3.setX(666);
			l3.setY(1);

			buttonArea.addComponent(l1);
			buttonArea.addComponent(l2);
			buttonArea.addComponent(l3);
		}

		addComponent(buttonArea);
	}

	private void contentsAreaSetting() {
		editArea.setPreferredSize(new Dimension(800, 358));

		labelSetting();

		setNameArea();
		setIndoorUnitArea();
		setScheduleArea();
		setEventArea();

		addComponent(editArea);

	}

	private void labelSetting() {

		// The vertical line at x 334 splits the left column (labels at x 15) from the event column
		// at x 349.
		Label seperator = new Label(ResourceManager.commonRes.getImage("common_cont_ver_line.png"));
		seperator.setX(334);
		editArea.addComponent(seperator);

		Label[] labels = new Label[4];
		labels[0] = new Label((String) ResourceManager.locale.get("NAME"));
		labels[1] = new Label((String) ResourceManager.locale.get("SCHEDULE.INDOORUNIT"));
		labels[2] = new Label((String) ResourceManager.locale.get("SCHEDULE.SCHEDULE"));
		labels[3] = new Label((String) ResourceManager.locale.get("EVENT"));

		// Index i pairs each label with a position, e.g. labels[1] (indoor unit) goes to (15, 136)
		// and labels[3] (event) to (349, 16).
		int position_x[] = new int[] { 15, 15, 15, 349 };
		int position_y[] = new int[] { 16, 136, 252, 16 };

		for (int i = 0; i < labels.length; i++) {
			labels[i].getStyle().setAlignment(Label.LEFT);
			Styler.setPosition(labels[i], position_x[i], position_y[i]);
			Styler.setFont(labels[i], ResourceManager.SVD_25N);
			editArea.addComponent(labels[i]);
		}
	}

	private void setNameArea() {
		nameTextField = new TextField();
		nameTextField.setEditable(editable);
		nameTextField.setMaxSize(16); // 16byte is allowable maximum number.

		nameTextField.setGrowByContent(false);
		nameTextField.setSingleLineTextArea(true);
		nameTextField.setVerticalAlignment(Component.CENTER);
		nameTextField.setText(scheduleInfo.getName());

		nameTextField.setX(15);
		nameTextField.setY(53);
		nameTextField.setPreferredSize(TEXT_BOX_SIZE);

		if (editable) {
			Styler.setBackgroundImage(nameTextField, TEXTBOX_IMAGES[0], TEXTBOX_IMAGES[1], TEXTBOX_IMAGES[1]);
		} else {
			Styler.setBackgroundImage(nameTextField, TEXTBOX_IMAGES[0]);
		}

		nameTextField.getUnselectedStyle().setFont(ResourceManager.SVD_23N);
		nameTextField.getSelectedStyle().setFont(ResourceManager.SVD_23N);

		editArea.addComponent(nameTextField);
	}

	private void setIndoorUnitArea() {

		// Shows only the unit count as a plain number; show and the unit dialog handler refresh
		// it.
		String indoorUnitText = new StringBuffer().append(unitList.size()).toString();

		indoorUnitInfo = new Label(indoorUnitText);
		indoorUnitInfo.getStyle().setAlignment(Label.LEFT);
		indoorUnitInfo.getStyle().setPadding(1, 17);

		indoorUnitInfo.setPreferredSize(TEXT_BOX_SIZE);

		indoorUnitInfo.setX(15);
		indoorUnitInfo.setY(173);

		Styler.setBackgroundImage(indoorUnitInfo, TEXTBOX_IMAGES[0], TEXTBOX_IMAGES[1], TEXTBOX_IMAGES[1]);

		// The button gets a listener in both modes; view-only users open the same dialog with
		// editable false and see the view icon.
		if (editable) {
			Styler.setIconImage(unitSelectButton, ResourceManager.scheduleRes.getImage("schedule_plus_n.png"),
					ResourceManager.scheduleRes.getImage("schedule_plus_p.png"));
		} else {
			Styler.setIconImage(unitSelectButton, ResourceManager.scheduleRes.getImage("schedule_view_n.png"),
					ResourceManager.scheduleRes.getImage("schedule_view_p.png"));
		}

		unitSelectButton.setX(264);
		unitSelectButton.setY(179);

		unitSelectButton.addActionListener(this);

		Styler.setFont(indoorUnitInfo, ResourceManager.SVD_23B);

		editArea.addComponent(indoorUnitInfo);
		editArea.addComponent(unitSelectButton);

	}

	private void setScheduleArea() {

		// Create button
		btnRepeats[0] = new DayButton((String) ResourceManager.locale.get("SUN"));
		btnRepeats[1] = new DayButton((String) ResourceManager.locale.get("MON"));
		btnRepeats[2] = new DayButton((String) ResourceManager.locale.get("TUE"));
		btnRepeats[3] = new DayButton((String) ResourceManager.locale.get("WED"));
		btnRepeats[4] = new DayButton((String) ResourceManager.locale.get("THU"));
		btnRepeats[5] = new DayButton((String) ResourceManager.locale.get("FRI"));
		btnRepeats[6] = new DayButton((String) ResourceManager.locale.get("SAT"));

		// Day button positions, SUN first
		int[] position_X = new int[] { 15, 58, 101, 144, 187, 230, 273 };

		// Positions pass through Time.convertDayPosition before use, and index i still pairs with
		// btnRepeats[i] and repeat[i], Sunday first.
		position_X = Time.convertDayPosition(position_X);

		int POSITION_Y = 289;

		// Indexed 0..6 below, so the repeat array must hold at least seven entries.
		boolean[] repeat = scheduleInfo.getRepeat();

		for (int i = 0; i < btnRepeats.length; i++) {
			btnRepeats[i].setSelected(repeat[i]);
			btnRepeats[i].setEnabled(editable);

			Styler.setPosition(btnRepeats[i], position_X[i], POSITION_Y);
			editArea.addComponent(btnRepeats[i]);
		}
	}

	// Setting eventArea and eventListArea
	private void setEventArea() {

		/* Set event list area */

		eventListContainer.setPreferredSize(new Dimension(436, 288));
		Styler.setBackgroundImage(eventListContainer, ResourceManager.scheduleRes
				.getImage("schedule_event_tab_bg.png"));

		eventListContainer.setX(349);
		eventListContainer.setY(53);
		// Vertical scrolling lets up to MAX_EVENT elements fit in the 288-pixel-high box.
		eventListContainer.setScrollableY(true);

		editArea.addComponent(eventListContainer);
	}

	/**
	 * Each call drops the old EventElement components, and any selection they held, then builds a
	 * fresh element per event in eventList order.
	 */
	private void updateEventListContainer() {

		eventListContainer.removeAll();

		for (int i = 0; i < eventList.size(); i++) {
			EventElement eventElement = new EventElement((EventInfo) eventList.get(i), editable);
			eventListContainer.addComponent(eventElement);
		}

		repaint();
	}

	public void show() {
		// Runs on every show, so returning from a dialog refreshes both the unit count and the
		// event list.
		setIndoorUnitInfo(new StringBuffer().append(unitList.size()).toString());
		super.show();
		// Rebuild event list after the form is shown.
		updateEventListContainer();
	}

	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		if (source == deleteEventButton) {

			// Events are removed from eventList, not from the container, so the container's
			// indices stay valid during the loop; the rebuild then mirrors the shortened list.
			for (int i = 0; i < eventListContainer.getComponentCount(); i++) {
				EventElement eventElement = (EventElement) eventListContainer.getComponentAt(i);
				if (eventElement.isSelected()) {
					eventList.remove(eventElement.getEventInfo());
				}
			}

			checkEventCount();

			updateEventListContainer();

			// The rebuild leaves no selected element, so delete is switched off.
			deleteEventButton.setEnabled(false);
		} else if (source == saveButton) {

			// Validates with error dialogs; only on success does it save and go back to the
			// previous form.
			if (isAvailableToSave(true)) {
				saveCurrentScheduleInfo();
				prevForm.showBack();
			}
		} else if (source == createEventButton) {

			if (eventList.size() < 10) {
				EventDialog createEventDlg = new EventDialog(this);
				createEventDlg.show();
			}
		} else if (source == unitSelectButton) {

			// The dialog receives the live unitList. On OK it is refilled from a HashSet, so
			// duplicates collapse and order follows the set's iteration.
			SelectUnitMainDialog dialog = new SelectUnitMainDialog(unitList, editable);

			dialog.show();

			if (dialog.isOK()) {
				// Copy all unit
				HashSet selectedUnitList = dialog.getSelectedUnitList();
				unitList.clear();
				unitList.addAll(selectedUnitList);
			}

			// Refreshed even when the dialog was cancelled; the count is then unchanged.
			setIndoorUnitInfo(new StringBuffer().append(unitList.size()).toString());

		} else if ((source == backButton) || (source == homeButton)) {

			// Offers to save changed, valid data before leaving.
			saveBeforeCancel();

		}
	}

	/**
	 * Returns false if a different event in the list has the same getTime value. If this same
	 * object is already present, as after editing it, it is not added again but is re-sorted, and
	 * the loop still checks the others for a time clash. Example: list at 8:00 and 12:00; a new
	 * event at 12:00 returns false, while the 8:00 object changed to 9:00 gives true. The
	 * MAX_EVENT limit is applied through the create button, not here.
	 */
	public boolean addEvent(EventInfo eventInfo) {
		EventInfo tempEvent;
		boolean isExit = false;

		for (int i = 0; i < eventList.size(); i++) {
			tempEvent = (EventInfo) eventList.get(i);
			if (eventInfo == tempEvent) {
				isExit = true;
			} else if (eventInfo.getTime() == tempEvent.getTime()) {
				return false;
			}
		}

		if (!isExit) {
			eventList.add(eventInfo);
		}

		/* Sort added item */

		Collections.sort(eventList, eventInfoCompare);

		updateEventListContainer();

		checkEventCount();

		return true;
	}

	public void setIndoorUnitInfo(String text) {

		indoorUnitInfo.setText(text);

	}

	/**
	 * Enables create while fewer than MAX_EVENT events exist, e.g. 9 enabled, 10 disabled.
	 */
	private void checkEventCount() {
		if (createEventButton == null) {
			return;
		}

		if (eventList.size() < MAX_EVENT) {
			createEventButton.setEnabled(true);
		} else {
			createEventButton.setEnabled(false);
		}
	}

	/**
	 * Enables delete only if at least one list element is selected; an empty container leaves it
	 * disabled.
	 */
	public void checkDeleteButton() {

		if (deleteEventButton == null) {
			return;
		}

		if (eventListContainer.getComponentCount() > 0) {
			for (int i = 0; i < eventListContainer.getComponentCount(); i++) {
				EventElement eventElement = (EventElement) eventListContainer.getComponentAt(i);
				if (eventElement.isSelected()) {
					deleteEventButton.setEnabled(true);
					return;
				}
			}
		}

		deleteEventButton.setEnabled(false);
	}

	/**
	 * Check previous data before cancel screen.
	 */
	private void saveBeforeCancel() {

		// Prompts only when something changed and the data would pass validation; invalid changes
		// are dropped with no message.
		if (isChangedScheduleInfo() && isAvailableToSave(false)) {

			MessageDialog messageDialog = new MessageDialog((String) ResourceManager.locale
					.get("Q_SAVE_SCHEDULE"),
					false);
			messageDialog.show();

			if (messageDialog.isOK()) {
				// user pushed OK button.
				saveCurrentScheduleInfo();
			}
		}
	}

	/**
	 * Each part is compared: name text, each of the seven days, then events and units by size and
	 * containsAll, which uses equals. Equal sizes plus containsAll treat a reordered list as
	 * unchanged.
	 */
	private boolean isChangedScheduleInfo() {
		// Name
		if (!scheduleInfo.getName().equals(nameTextField.getText())) {
			return true;
		}

		boolean[] repeat = scheduleInfo.getRepeat();

		for (int i = 0; i < 7; i++) {
			if (repeat[i] != btnRepeats[i].isSelected()) {
				return true;
			}
		}

		// Events
		ArrayList originalEventList = scheduleInfo.getEvents(0);

		if (eventList.size() != originalEventList.size()) {
			return true;
		}

		if (!eventList.containsAll(originalEventList)) {
			return true;
		}

		// Units
		ArrayList originalUnitList = scheduleInfo.getUnitList();

		if (unitList.size() != originalUnitList.size()) {
			return true;
		}
		if (!unitList.containsAll(originalUnitList)) {
			return true;
		}
		return false;
	}

	// 0 : success to save
	// 1 : name invalid
	// 2 : device unit count 0
	// 3 : day not selected
	// 4 : event is not create
	private boolean isAvailableToSave(boolean showErrorMessage) {

		// Later checks overwrite messageIndex, so when several fail only the last is reported, in
		// the order events, day, units, name. Example: empty name and no events gives 4, the
		// CREATE_EVENT message. An index of 0 hits the switch default and shows no dialog.
		int messageIndex = 0;

		final String scheduleTextBoxName = nameTextField.getText();

		if (scheduleTextBoxName.trim().length() == 0) {
			messageIndex = 1;
		}

		if (unitList.size() == 0) {
			messageIndex = 2;
		}

		boolean checkRepeatsIsOk = false;

		for (int i = 0; i < btnRepeats.length; i++) {
			if (btnRepeats[i].isSelected()) {
				checkRepeatsIsOk = true;
				break;
			}
		}

		if (!checkRepeatsIsOk) {
			messageIndex = 3;
		}

		if (eventList.size() == 0) {
			messageIndex = 4;
		}

		if (showErrorMessage) {
			showErrorMessageDialog(messageIndex);
		}

		if (messageIndex != 0) {
			return false;
		}

		return true;
	}

	private void showErrorMessageDialog(int messageIndex) {
		switch (messageIndex) {
		case 1:
			MessageDialog warningDlg = new MessageDialog((String) ResourceManager.locale
					.get("ENTER_NAME"), true);
			warningDlg.show();
			break;
		case 2:
			warningDlg = new MessageDialog((String) ResourceManager.locale.get("SELECT_DEVICE"),
					true);
			warningDlg.show();
			break;
		case 3:
			warningDlg = new MessageDialog((String) ResourceManager.locale.get("SELECT_DAY"), true);
			warningDlg.show();
			break;
		case 4:
			warningDlg = new MessageDialog((String) ResourceManager.locale.get("CREATE_EVENT"),
					true);
			warningDlg.show();
			break;
		default:

		}
	}

	/**
	 * Days are written into the array getRepeat returns, with no setter call. The form's own
	 * eventList and unitList are passed in, not copies. prevForm must be a ScheduleMainForm or the
	 * final cast throws ClassCastException.
	 */
	private void saveCurrentScheduleInfo() {
		// Save changed schedule information.
		scheduleInfo.setName(nameTextField.getText());

		// Copy selected repeat days into the schedule.
		boolean[] bRepeats = scheduleInfo.getRepeat();

		for (int i = 0; i < btnRepeats.length; i++) {
			bRepeats[i] = btnRepeats[i].isSelected();
		}

		// Set event list
		scheduleInfo.setEvents(0, eventList);

		// Set unit list
		scheduleInfo.setUnitList(unitList);

		// Save schedule and update schedule information.
		ScheduleManager.getInstance().addSchedule(scheduleInfo);

		((ScheduleMainForm) prevForm).updateScheduleList();
	}

}
