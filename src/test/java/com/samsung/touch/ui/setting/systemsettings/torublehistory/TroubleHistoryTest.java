/*
 * Runs the touch application end to end on the simulated bus and checks the trouble history
 * screen. It raises error 101 on the first unit of the sorted indoor list and opens the screen by
 * tapping fixed screen points. It expects one row whose description matches the service's text for
 * 101. It then raises 201 on the second unit, and the row count changes only after Refresh. Last,
 * Delete all is confirmed by typing a code in the dialog, and the list must then be empty.
 */
package com.samsung.touch.ui.setting.systemsettings.torublehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.touch.TouchRun;
import com.samsung.touch.service.TouchServiceManager;
import com.samsung.touch.ui.lib.UserCheckDlg;
import com.sun.lwuit.Form;
import com.sun.lwuit.TextField;

import java.util.List;

import org.junit.Test;

/** T10: unit errors are listed with their description; Refresh picks up new ones; Delete all clears them. */
public class TroubleHistoryTest {

	@Test
	public void errorsAreListedRefreshedAndDeleted() throws Exception {
		TouchRun.clean();
		TouchRun.devices();
		TouchRun.start(new String[0]);
		List units = TouchServiceManager.getInstance().getSortedIndoorList();
		TouchRun.unitError((BaseUnit) units.get(0), 101);
		// Waits at most 5 s (50 × 100 ms) for the unit to show code 101. The loop ends without
		// failing on timeout, and the row assertion then reports it.
		for (int i = 0; i < 50 && ((BaseUnit) units.get(0)).getErrorCode() != 101; i++)
			Thread.sleep(100);

		TouchRun.tap(635, 300); // Settings
		TouchRun.tap(135, 265); // System settings
		TouchRun.tap(400, 395); // Trouble history
		Form history = TouchRun.waitFor(TroubleHistory.class);
		List rows = rows(history);
		assertEquals(1, rows.size());
		TouchRun.tap((TroubleHistoryElement) rows.get(0));
		TextField description = (TextField) TouchRun.find(history.getContentPane(), TextField.class).get(0);
		assertEquals(TouchServiceManager.getInstance().getErrorDescription(101), description.getText());
		assertTrue(description.getText().length() > 0);

		TouchRun.unitError((BaseUnit) units.get(1), 201);
		for (int i = 0; i < 50 && ((BaseUnit) units.get(1)).getErrorCode() != 201; i++)
			Thread.sleep(100);
		// The open screen does not pick up the second error by itself, so the count stays at 1
		// until Refresh.
		assertEquals(1, rows(history).size());
		TouchRun.tap(733, 450); // Refresh
		assertEquals(2, rows(history).size());

		TouchRun.tap(598, 450); // Delete all
		UserCheckDlg check = (UserCheckDlg) TouchRun.waitFor(UserCheckDlg.class);
		TouchRun.tap((TextField) TouchRun.find(check.getContentPane(), TextField.class).get(0));
		TouchRun.type("0000");
		// The same point as Delete all is tapped again, now with the dialog filled in.
		TouchRun.tap(598, 450);
		assertEquals(0, rows(TouchRun.waitFor(TroubleHistory.class)).size());
	}

	/**
	 * Each row of the list is one TroubleHistoryElement in the content pane, so their count is the
	 * row count.
	 */
	private List rows(Form history) {
		return TouchRun.find(history.getContentPane(), TroubleHistoryElement.class);
	}
}
