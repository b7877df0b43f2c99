/*
 * Robolectric tests that drive My Schedule and its add/edit screen end to end, checking the listed
 * text, the stored rows and the alarms the app schedules. addLunch is the shared setup for most
 * tests. It adds one entry and returns the schedule controller after the round trip. opened turns
 * the intent My Schedule started for a result into a live add or edit activity. After that screen
 * saves, the schedule must be restarted and resumed before its list is read.
 */
package jp.draderel.jos2022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class PersonalEntryTest extends AppTestBase {

	/** Opens the add or edit screen that My Schedule has just started. */
	static MyScheduleAdd opened(ActivityController<MySchedule> schedule) {
		// Pausing and stopping the schedule matches the lifecycle it would go through while
		// covered by the started screen.
		schedule.pause().stop();
		// Robolectric hands over and consumes the recorded start; if nothing was started this
		// returns null and the field access throws.
		Intent intent = shadowOf(schedule.get()).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(MyScheduleAdd.class, intent).setup().get();
	}

	static void fill(MyScheduleAdd add, String title, int hour, int minute) {
		((EditText) add.findViewById(R.id.add_title)).setText(title);
		((TimePicker) add.findViewById(R.id.add_start)).setHour(hour);
		((TimePicker) add.findViewById(R.id.add_start)).setMinute(minute);
		// Save is clicked last, so the end time and place must be set before calling fill.
		click(add, R.id.add_save);
	}

	/** On day 2, adds Lunch from 12:00 to 12:45 in Room B and returns to My Schedule. */
	ActivityController<MySchedule> addLunch() {
		ActivityController<MySchedule> schedule = launch();
		click(schedule.get(), R.id.schedule_back);
		click(schedule.get(), R.id.saveButton);
		MyScheduleAdd add = opened(schedule);
		// The assertion pins the date that schedule_back selects before save opens the screen.
		assertEquals("2022/11/18", add.getIntent().getStringExtra("INTENT_DATE"));
		((TimePicker) add.findViewById(R.id.add_end)).setHour(12);
		((TimePicker) add.findViewById(R.id.add_end)).setMinute(45);
		((EditText) add.findViewById(R.id.add_place)).setText("Room B");
		fill(add, "Lunch", 12, 0);
		assertTrue(add.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		// Restart then resume brings the schedule back to the foreground after the add screen
		// finishes.
		return schedule.restart().resume();
	}

	@Test
	public void addListsTheEntryAndSetsItsAlarm() {
		MySchedule schedule = addLunch().get();
		assertEquals(Arrays.asList("12 : 00: 12:00 ～  12:45 Lunch\nRoom B"), entries(schedule));
		assertEquals(1, alarms().getScheduledAlarms().size());
		// The alarm fires at the entry's start, 12:00, not at its 12:45 end.
		assertEquals(new Date("2022/11/18 12:00").getTime(), alarms().peekNextScheduledAlarm().triggerAtTime);
	}

	@Test
	public void anEmptyTitleIsRefused() {
		ActivityController<MySchedule> schedule = launch();
		click(schedule.get(), R.id.saveButton);
		MyScheduleAdd add = opened(schedule);
		fill(add, "", 12, 0);
		assertEquals("タイトルを入力してください", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		// The refused save leaves the database empty.
		assertEquals(0, app().getDatabaseManager().MyScheduleGet().size());
	}

	@Test
	public void editMovesTheEntryAndItsAlarm() {
		ActivityController<MySchedule> schedule = addLunch();
		pick(schedule.get(), 0, 0);
		MyScheduleAdd edit = opened(schedule);
		assertEquals("Lunch", ((EditText) edit.findViewById(R.id.add_title)).getText().toString());
		assertEquals(12, (int) ((TimePicker) edit.findViewById(R.id.add_start)).getHour());
		fill(edit, "Early lunch", 11, 30);
		schedule.restart().resume();
		// The group header follows the new hour, 11 : 00, while the row shows the new 11:30 start
		// and keeps the old 12:45 end and place.
		assertEquals(Arrays.asList("11 : 00: 11:30 ～  12:45 Early lunch\nRoom B"), entries(schedule.get()));
		// Still one alarm, so editing moves the old alarm instead of adding a second.
		assertEquals(1, alarms().getScheduledAlarms().size());
		assertEquals(new Date("2022/11/18 11:30").getTime(), alarms().peekNextScheduledAlarm().triggerAtTime);
	}

	@Test
	public void deleteRemovesTheEntryAndCancelsItsAlarm() {
		MySchedule schedule = addLunch().get();
		// Per the assertions below, index 1 of the row's choices removes the entry, its row and
		// its alarm.
		pick(schedule, 0, 1);
		assertEquals(Collections.emptyList(), entries(schedule));
		assertEquals(0, app().getDatabaseManager().MyScheduleGet().size());
		assertEquals(0, alarms().getScheduledAlarms().size());
	}

	@Test
	public void theReminderShowsTheEntry() throws Exception {
		addLunch();
		alarms().peekNextScheduledAlarm().operation.send();
		// Idling the main looper runs the work the fired alarm queued, so its toast exists before
		// it is read.
		ShadowLooper.idleMainLooper();
		assertEquals("Lunch\n2022/11/18 12:00", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "en")
	public void englishAddsToTheEnglishDatabase() {
		MySchedule schedule = addLunch().get();
		assertEquals(Arrays.asList("12 : 00: 12:00 ～  12:45 Lunch\nRoom B"), entries(schedule));
		assertEquals(1, app().getDatabaseManagerEn().MyScheduleGet().size());
		// With the en qualifier the row lands only in the English database.
		assertEquals(0, app().getDatabaseManager().MyScheduleGet().size());
	}
}
