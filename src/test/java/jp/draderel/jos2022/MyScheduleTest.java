/*
 * Robolectric tests of the My Schedule screen as opened from the launcher. They cover the day
 * shown and its hour rows, the bookmarks listed per day, stepping between days and hiding the
 * buttons at the ends, and the English layout and database. They also check the bookmark search
 * and the pamphlet PDF opened in a viewer. Tests that need entries write bookmarks into the
 * bundled database before launching, so the screen reads them on open.
 */
package jp.draderel.jos2022;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import jp.co.dreamonline.endoscopic.society.database.AbstractBasicData;

public class MyScheduleTest extends AppTestBase {

	static void assertButtons(MySchedule activity, int back, int next) {
		// The expected values are View visibility constants such as VISIBLE or GONE.
		assertEquals(back, activity.schedule_btn_back.getVisibility());
		assertEquals(next, activity.schedule_btn_next.getVisibility());
	}

	@Test
	public void startOpensTheLastDayWithItsHourRows() {
		MySchedule activity = launch().get();
		// The title is the day formatted with its Japanese weekday.
		assertEquals("2022年11月19日(土)", text(activity, R.id.schedule_text));
		ViewGroup rows = activity.findViewById(R.id.schedule_mainlist);
		assertEquals(11, rows.getChildCount());
		assertEquals("08 : 00", ((TextView) rows.getChildAt(0).findViewById(R.id.Schedule_Item_Date)).getText());
		// The screen logs its view under the AnalyticsManager tag, and the first message there is
		// checked.
		assertEquals("My Schedule View", ShadowLog.getLogsForTag("AnalyticsManager").get(0).msg);
	}

	@Test
	public void listsTheBookmarksOfTheDayUnderTheirStartHour() {
		app().getDatabaseManager().writeBookmarkAtNo(1, true, "2022/11/17 09:00", "2022/11/01 10:00:00", 0);
		app().getDatabaseManager().writeBookmarkAtNo(2, true, "2022/11/18 13:00", "2022/11/01 10:00:00", 1);
		MySchedule activity = launch().get();
		// The last day holds neither bookmark. The day before shows session 2 under 13 : 00, and
		// the first day shows abstract 1 under 09 : 00.
		assertEquals(Collections.emptyList(), entries(activity));
		click(activity, R.id.schedule_back);
		assertEquals(Arrays.asList("13 : 00: 13:00 ～  14:00 サンプルセッション2\n第2会場"), entries(activity));
		click(activity, R.id.schedule_back);
		assertEquals(Arrays.asList("09 : 00: 09:00 ～  09:45 サンプル演題1\n第1会場"), entries(activity));
	}

	@Test
	public void backAndNextMoveOneDayAndHideAtTheEnds() {
		MySchedule activity = launch().get();
		assertButtons(activity, VISIBLE, GONE);
		click(activity, R.id.schedule_back);
		assertEquals("2022年11月18日(金)", text(activity, R.id.schedule_text));
		assertButtons(activity, VISIBLE, VISIBLE);
		click(activity, R.id.schedule_back);
		// On the first day back is hidden, and next returns to 2022/11/18, which is read from the
		// static indate.
		assertButtons(activity, GONE, VISIBLE);
		click(activity, R.id.schedule_next);
		assertEquals("2022/11/18", MySchedule.indate);
	}

	@Test
	public void aDayBeforeTheConferenceOpensItsFirstDay() {
		Intent intent = new Intent(app(), MySchedule.class).putExtra(MySchedule.CALENDARDATE, "2022/01/05");
		Robolectric.buildActivity(MySchedule.class, intent).setup();
		// A date before the conference is moved to its first day.
		assertEquals("2022/11/17", MySchedule.indate);
	}

	@Test
	@Config(qualifiers = "en")
	public void englishShowsTheEnglishLayoutDatabaseAndTitle() {
		// The English locale reads the English database, so the bookmark must be written there.
		app().getDatabaseManagerEn().writeBookmarkAtNo(2, true, "2022/11/18 13:00", "2022/11/01 10:00:00", 1);
		MySchedule activity = launch().get();
		assertEquals("Sat, Nov 19, 2022", text(activity, R.id.schedule_text));
		assertEquals("Add", text(activity, R.id.saveButton));
		click(activity, R.id.schedule_back);
		assertEquals(Arrays.asList("13 : 00: 13:00 ～  14:00 Sample session 2\nRoom 2"), entries(activity));
	}

	@Test
	public void bookmarkSearchKeepsAllAbstractsOfTheSession() {
		app().getDatabaseManager().writeBookmarkAtNo(2, true, "2022/11/17 09:45", "2022/11/01 10:00:00", 0);
		// Bookmarking abstract 2 makes session 1 match "1", and the list under key 1 holds both of
		// its abstracts.
		ArrayList<AbstractBasicData> session = app().getDatabaseManager().selectAbstractLikeSearchText("1", 6).get(1);
		assertEquals(2, session.size());
		// The earlier abstract is listed even though its own flag is clear, and it carries its
		// session's fields.
		assertFalse(session.get(0).mIsBookmarked);
		assertEquals("サンプルセッション1", session.get(0).mSessionName);
	}

	@Test
	public void pamphletOpensTheShippedPdfInAViewer() throws Exception {
		MySchedule activity = launch().get();
		activity.Intent_pdf();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		// The viewer's file must hold exactly the same bytes as the shimin.pdf asset.
		assertArrayEquals(activity.getAssets().open("shimin.pdf").readAllBytes(),
				Files.readAllBytes(Paths.get(view.getData().getPath())));
	}
}
