package com.samsung.touch.ui.schedule;

import static org.junit.Assert.assertEquals;

import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.service.schedule.ScheduleManager;
import com.samsung.solplatform.service.schedule.data.EventInfo;
import com.samsung.solplatform.service.schedule.data.ScheduleInfo;
import com.samsung.solplatform.service.zone.OneDepthZonePageService;
import com.samsung.touch.TouchRun;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** S9: at an event's minute, on a repeat day that is not excluded, the event goes to the schedule's units. */
public class ScheduleRunTest {

	@BeforeClass
	public static void start() throws Exception {
		TouchRun.clean();
		TouchRun.start(new String[0]);
	}

	@Before
	public void noSchedules() {
		ScheduleManager.getInstance().getSchedules().clear();
		ScheduleManager.getInstance().setExcludedDays(new ArrayList());
		ScheduleManager.getInstance().updateExcludedDays();
	}

	@Test
	public void theEventSwitchesTheUnitsAtItsMinute() throws Exception {
		IndoorUnit office = unit("1.0.1"); // off, heating at 22
		IndoorUnit erv = unit("1.0.5");
		IndoorUnit hotWater = unit("1.0.6"); // hot water on at 48
		EventInfo e = event(1000, 1);
		e.setIndoorTemp(25.0);
		e.setErvOperation(0);
		e.setErvMode(9);
		e.setDhwOperation(1);
		e.setDhwMode(12);
		e.setDhwTemp(50.0);
		ScheduleInfo info = schedule("Office", 4, "1.0.1", e);
		info.getUnitList().add(OneDepthZonePageService.textToAddress("1.0.5"));
		info.getUnitList().add(OneDepthZonePageService.textToAddress("1.0.6"));
		ScheduleManager.getInstance().addSchedule(info);

		clock(2030, 3, 9, 59); // Thursday, a minute early
		Thread.sleep(2500);
		assertEquals(1, office.getIndoorOnOff());
		clock(2030, 3, 10, 0);
		awaitMode(office, 1);
		assertEquals(0, office.getIndoorOnOff());
		assertEquals(25.0, office.getIndoorSetTemp(), 0.01);
		// each unit answers in turn
		long end = System.currentTimeMillis() + 5000;
		while ((erv.getErvOnOff() != 0 || hotWater.getDhwOnOff() != 1) && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertEquals(0, erv.getErvOnOff());
		assertEquals(9, erv.getErvOpMode(true));
		assertEquals(1, hotWater.getDhwOnOff());
		assertEquals(12, hotWater.getDhwOpMode());
		assertEquals(50.0, hotWater.getDhwSetTemp(), 0.01);
	}

	@Test
	public void onlyRepeatDaysNotExcludedRunAndUnsetOptionsAreNotSent() throws Exception {
		IndoorUnit lobby = unit("1.0.0"); // on, cooling at 24
		IndoorUnit meeting = unit("1.0.2"); // off
		int remote = lobby.getRemoteLevel();
		ScheduleManager.getInstance().addSchedule(schedule("Thursday", 4, "1.0.0", event(1000, 4)));
		ScheduleManager.getInstance().addSchedule(schedule("Wednesday", 3, "1.0.2", event(1000, -1)));
		ArrayList excluded = new ArrayList();
		excluded.add("2030-01-03");
		ScheduleManager.getInstance().setExcludedDays(excluded);
		ScheduleManager.getInstance().updateExcludedDays();

		clock(2030, 3, 10, 0); // an excluded Thursday
		Thread.sleep(2500);
		assertEquals(1, lobby.getIndoorOpMode());

		clock(2030, 10, 10, 0); // the next Thursday
		awaitMode(lobby, 4);
		assertEquals(24.0, lobby.getIndoorSetTemp(), 0.01);
		assertEquals(remote, lobby.getRemoteLevel());
		assertEquals(1, meeting.getIndoorOnOff());

		clock(2030, 9, 10, 0); // a Wednesday
		long end = System.currentTimeMillis() + 5000;
		while (meeting.getIndoorOnOff() != 0 && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertEquals(0, meeting.getIndoorOnOff());
	}

	private static ScheduleInfo schedule(String name, int day, String unit, EventInfo e) {
		ScheduleInfo info = new ScheduleInfo();
		info.setName(name);
		info.getRepeat()[day] = true;
		info.getUnitList().add(OneDepthZonePageService.textToAddress(unit));
		info.getEvents(0).add(e);
		return info;
	}

	// power on; mode -1 is unset
	private static EventInfo event(int time, int mode) {
		EventInfo e = new EventInfo();
		e.setTime(time);
		e.setOperation(0);
		e.setIndoorMode(mode);
		return e;
	}

	private static IndoorUnit unit(String addr) {
		return (IndoorUnit) InstallationDataMgr.getInstance().searchDevice(OneDepthZonePageService.textToAddress(addr));
	}

	// January 2030
	private static void clock(int year, int day, int hour, int minute) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, Calendar.JANUARY, day, hour, minute, 0);
		ScheduleManager.setClock(cal.getTime());
	}

	private static void awaitMode(IndoorUnit u, int mode) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (u.getIndoorOpMode() != mode && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertEquals(mode, u.getIndoorOpMode());
	}
}
