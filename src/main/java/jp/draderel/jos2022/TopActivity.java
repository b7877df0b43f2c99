package jp.draderel.jos2022;

import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;

import jp.co.dreamonline.android.customui.DOLActivity;
import jp.co.dreamonline.endoscopic.society.logic.StringConverter;

/** The launcher: opens My Schedule for today. */
public class TopActivity extends DOLActivity {

	/** The name of the screen shown last. */
	public static String mActivityName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, MySchedule.class);
		// Today as yyyy/MM/dd; MySchedule moves a day outside the conference into it, as
		// MyScheduleTest shows.
		intent.putExtra(MySchedule.CALENDARDATE,
				StringConverter.convertDetailStringFromCalendarSchedule(Calendar.getInstance()));
		startActivity(intent);
		// Finished so that Back does not return to this empty screen.
		finish();
	}
}
