/*
 * Robolectric tests of the dialog shown when a listed My Schedule entry is tapped: item 0 opens
 * the details list, item 1 removes the bookmark, and item 2 cancels. dayOne bookmarks an abstract
 * and a session and steps back to the first conference day, where both are listed. pick then taps
 * an entry and a dialog item.
 */
package jp.draderel.jos2022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import jp.co.dreamonline.endoscopic.society.database.DatabaseManager;

public class BookmarkDialogTest extends AppTestBase {

	/** Bookmarks abstract 2 and session 1 and opens day 1, where they are listed in that order. */
	MySchedule dayOne(DatabaseManager db) {
		db.writeBookmarkAtNo(2, true, "2022/11/17 09:45", "2022/11/01 10:00:00", 0);
		db.writeBookmarkAtNo(1, true, "2022/11/17 09:00", "2022/11/01 10:00:00", 1);
		MySchedule schedule = launch().get();
		// Launch opens the last day, 2022/11/19, so two backs reach the first day, 2022/11/17.
		click(schedule, R.id.schedule_back);
		click(schedule, R.id.schedule_back);
		return schedule;
	}

	static List<String> details(MySchedule schedule, int n) {
		pick(schedule, n, 0);
		SearchSubListExpandAnimeActivity details = Robolectric.buildActivity(SearchSubListExpandAnimeActivity.class,
				shadowOf(schedule).getNextStartedActivityForResult().intent).setup().get();
		List<String> lines = new ArrayList<String>();
		lines.add(details.getTitle().toString());
		ListAdapter adapter = details.getListAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			lines.add((String) adapter.getItem(i));
		}
		return lines;
	}

	static ShadowContentResolver resolver(MySchedule schedule) {
		return shadowOf(schedule.getContentResolver());
	}

	@Test
	public void detailsListTheAbstractsInTheEntrysRoomAndTime() {
		MySchedule schedule = dayOne(app().getDatabaseManager());
		// The session entry lists both abstracts in its room and span under the session's title,
		// while the abstract entry lists only its own slot.
		assertEquals(Arrays.asList("サンプルセッション1", "09:00～09:45 サンプル演題1", "09:45～10:30 サンプル演題2"),
				details(schedule, 1));
		assertEquals(Arrays.asList("サンプル演題2", "09:45～10:30 サンプル演題2"), details(schedule, 0));
	}

	@Test
	public void removeClearsTheBookmarkAndWritesTheSavedCalendar() {
		DatabaseManager db = app().getDatabaseManager();
		MySchedule schedule = dayOne(db);
		// No CalendarID is saved yet, so removing abstract 2 clears it from the list but inserts
		// nothing into the calendar.
		pick(schedule, 0, 1);
		assertEquals(Arrays.asList("09 : 00: 09:00 ～  10:30 サンプルセッション1\n第1会場"), entries(schedule));
		assertEquals(0, resolver(schedule).getInsertStatements().size());

		// With calendar id 3 saved in the preferences, the next removal also writes the session
		// into that calendar.
		app().getSharedPreferences("PREFERENCES_FILE", Context.MODE_PRIVATE).edit().putInt("CalendarID", 3).commit();
		pick(schedule, 0, 1);
		assertEquals(Collections.emptyList(), entries(schedule));
		// Once both flags are cleared, a bookmark search for "1" finds no session.
		assertTrue(db.selectAbstractLikeSearchText("1", 6).isEmpty());
		ContentValues event = resolver(schedule).getInsertStatements().get(0).getContentValues();
		assertEquals(3, (int) event.getAsInteger(Events.CALENDAR_ID));
		assertEquals("サンプルセッション1", event.getAsString(Events.TITLE));
		assertEquals("第1会場", event.getAsString(Events.EVENT_LOCATION));
		// The event ends at the session's end, 10:30, parsed in the local zone the same way the
		// app parses it.
		assertEquals(new Date("2022/11/17 10:30").getTime(), (long) event.getAsLong(Events.DTEND));
		// The second insert is the reminder, set 10 minutes before the event.
		assertEquals(10, (int) resolver(schedule).getInsertStatements().get(1).getContentValues().getAsInteger(Reminders.MINUTES));
	}

	@Test
	public void cancelChangesNothing() {
		MySchedule schedule = dayOne(app().getDatabaseManager());
		pick(schedule, 0, 2);
		assertEquals(2, entries(schedule).size());
		// Cancel leaves both entries listed and starts no screen.
		assertNull(shadowOf(schedule).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "en")
	public void englishRemovesFromTheEnglishDatabase() {
		MySchedule schedule = dayOne(app().getDatabaseManagerEn());
		// In English, entry 1 is session 1, so removing it leaves only abstract 2 in the English
		// database's list.
		pick(schedule, 1, 1);
		assertEquals(Arrays.asList("09 : 00: 09:45 ～  10:30 Sample abstract 2\nRoom 1"), entries(schedule));
		assertEquals(Arrays.asList("Sample abstract 2", "09:45～10:30 Sample abstract 2"), details(schedule, 0));
	}
}
