package jp.draderel.jos2022;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the app as a user does: from its launcher, through its buttons and dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja")
public abstract class AppTestBase {

	SocietyApplication app() {
		return (SocietyApplication) RuntimeEnvironment.getApplication();
	}

	/** Starts the app from its launcher intent and returns the My Schedule screen that it opens. */
	ActivityController<MySchedule> launch() {
		// Goes through the launcher intent, so TopActivity is reached as on a device.
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		TopActivity top = Robolectric.buildActivity(TopActivity.class, launcher).setup().get();
		// TopActivity only forwards, so it must finish once it has started My Schedule.
		assertTrue(top.isFinishing());
		// setup runs create, start and resume, so the list is drawn when this returns.
		return Robolectric.buildActivity(MySchedule.class, shadowOf(top).getNextStartedActivity()).setup();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The listed entries, in row order. */
	static List<View> items(MySchedule activity) {
		List<View> items = new ArrayList<View>();
		// Each child is an hour row, and its entries sit in its Schedule_Item_Area.
		ViewGroup rows = activity.findViewById(R.id.schedule_mainlist);
		for (int i = 0; i < rows.getChildCount(); i++) {
			ViewGroup area = rows.getChildAt(i).findViewById(R.id.Schedule_Item_Area);
			for (int j = 0; j < area.getChildCount(); j++) {
				items.add(area.getChildAt(j));
			}
		}
		return items;
	}

	/** Every listed entry as "row time: entry time title". */
	static List<String> entries(MySchedule activity) {
		List<String> entries = new ArrayList<String>();
		for (View item : items(activity)) {
			// Walks item to area to row, which needs the area to be a direct child of its row.
			// E.g. "09 : 00: 09:00 ～  10:30 サンプルセッション1\n第1会場".
			View row = (View) item.getParent().getParent();
			entries.add(((TextView) row.findViewById(R.id.Schedule_Item_Date)).getText() + ":"
					+ ((TextView) item.findViewById(R.id.Schedule_Item_Date)).getText() + " "
					+ ((TextView) item.findViewById(R.id.Schedule_Item_Title)).getText());
		}
		return entries;
	}

	/** Taps the n-th listed entry and picks an item of its dialog. */
	static void pick(MySchedule activity, int n, int item) {
		items(activity).get(n).performClick();
		// Picks from the latest dialog, so the tap must open one; in these tests item 0 shows
		// details, 1 removes and 2 cancels.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}
}
