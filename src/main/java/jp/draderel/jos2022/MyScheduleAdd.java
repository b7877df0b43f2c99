/*
 * Screen for adding or editing one personal My Schedule entry: a title, a place, and start and end
 * times picked on the day passed in. onCreate chooses the layout and the database by locale and
 * loads the entry whose no matches the passed id into the fields. The save button writes the
 * fields back into data, stores the entry, and sets a wakeup alarm at the start time that
 * AlarmReceiver receives. The alarm is keyed by start time, so a changed start cancels the old
 * alarm first.
 */
package jp.draderel.jos2022;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Date;

import jp.co.dreamonline.android.customui.DOLActivity;
import jp.co.dreamonline.endoscopic.society.database.DatabaseManager;
import jp.co.dreamonline.endoscopic.society.database.MyScheduleData;
import jp.co.dreamonline.endoscopic.society.logic.LanguageManager;

/**
 * Adds a personal entry on the day INTENT_DATE, or edits entry INTENT_MYSCADULE_ID, and sets its
 * alarm at the start time.
 */
public class MyScheduleAdd extends DOLActivity {

	EditText title_edit = null;
	EditText place_edit = null;
	TimePicker start_picker = null;
	TimePicker end_picker = null;
	/**
	 * Starts with nNo 0, so saving inserts a new row. It is replaced by the stored entry when one
	 * matches the id.
	 */
	MyScheduleData data = new MyScheduleData();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final int nLanguage = LanguageManager.getLanguage(getApplicationContext());
		setContentView(nLanguage == 0 ? R.layout.my_schedule_add : R.layout.my_schedule_add_en);
		SocietyApplication app = (SocietyApplication) getApplication();
		final DatabaseManager dbManager = nLanguage == 0 ? app.getDatabaseManager() : app.getDatabaseManagerEn();

		title_edit = findViewById(R.id.add_title);
		place_edit = findViewById(R.id.add_place);
		start_picker = findViewById(R.id.add_start);
		end_picker = findViewById(R.id.add_end);
		start_picker.setIs24HourView(true);
		end_picker.setIs24HourView(true);

		final String date = getIntent().getStringExtra("INTENT_DATE");
		int id = getIntent().getIntExtra("INTENT_MYSCADULE_ID", 0);
		// If no stored entry has the passed no, the fields stay blank and data stays a new entry.
		for (MyScheduleData entry : dbManager.MyScheduleGet()) {
			if (entry.nNo == id) {
				data = entry;
				title_edit.setText(entry.mTitle);
				place_edit.setText(entry.mRoomName);
				setTime(start_picker, entry.mStartDate);
				setTime(end_picker, entry.mEndDate);
			}
		}

		findViewById(R.id.add_save).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (title_edit.length() == 0) {
					Toast.makeText(MyScheduleAdd.this, nLanguage == 0 ? R.string.MYSCHEDULE_NO_TITLE
							: R.string.MYSCHEDULE_NO_TITLE_EN, Toast.LENGTH_SHORT).show();
					return;
				}
				// The alarm is keyed by start time, so the previous start is kept here before data
				// is overwritten, to be able to cancel its alarm.
				String oldStart = data.mStartDate;
				data.mTitle = title_edit.getText().toString();
				// Both times are built on date rather than on the entry's stored day; for example,
				// date 2022/11/18 with the picker at 9:05 gives 2022/11/18 09:05.
				data.mStartDate = getTime(start_picker, date);
				data.mEndDate = getTime(end_picker, date);
				data.mRoomName = place_edit.getText().toString();
				dbManager.MyScheduleSave(data);

				AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				// A new entry has a null start, so nothing is cancelled. An unchanged start gives
				// an equal intent, whose alarm set replaces.
				if (oldStart != null && !oldStart.equals(data.mStartDate)) {
					am.cancel(alarmIntent(oldStart));
				}
				// new Date(String) parses the yyyy/MM/dd HH:mm text in the default time zone.
				am.set(AlarmManager.RTC_WAKEUP, new Date(data.mStartDate).getTime(), alarmIntent(data.mStartDate));
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	private static void setTime(TimePicker picker, String time) {
		// Hour and minute are read at fixed positions of yyyy/MM/dd HH:mm: characters 11 to 12 and
		// 14 to 15.
		picker.setHour(Integer.parseInt(time.substring(11, 13)));
		picker.setMinute(Integer.parseInt(time.substring(14, 16)));
	}

	private static String getTime(TimePicker picker, String date) {
		return date + String.format(" %02d:%02d", picker.getHour(), picker.getMinute());
	}

	/** The alarm of the entry starting at start: the type is the start, as MySchedule cancels it. */
	private PendingIntent alarmIntent(String start) {
		Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
		// Intent matching ignores extras but compares type, so using the start as the type gives
		// one alarm per distinct start time while every alarm shares request code 0.
		intent.setType(start);
		intent.putExtra("title", data.mTitle);
		return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
