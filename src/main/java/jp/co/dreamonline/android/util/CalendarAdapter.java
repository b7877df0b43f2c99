/*
 * Inserts an event into the device calendar through the ContentResolver, then inserts a reminder
 * tied to that event's row id. Call setCalendarId before putEventWith10minNotification, because
 * until then mCalendarId keeps its default of 0.
 */
package jp.co.dreamonline.android.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.Date;
import java.util.TimeZone;

/** Writes events to one calendar of the device. */
public class CalendarAdapter {

	private final Context mContext;
	private int mCalendarId;

	public CalendarAdapter(Context context) {
		mContext = context;
	}

	public void setCalendarId(int calendarId) {
		mCalendarId = calendarId;
	}

	/** Adds the event, ending at start when end is null, with a reminder 10 minutes before it. */
	public void putEventWith10minNotification(String title, String location, Date start, Date end,
			int hasAlarm, int no, int type) {
		ContentResolver resolver = mContext.getContentResolver();
		ContentValues event = new ContentValues();
		event.put(Events.CALENDAR_ID, mCalendarId);
		event.put(Events.TITLE, title);
		event.put(Events.EVENT_LOCATION, location);
		event.put(Events.DTSTART, start.getTime());
		// A null end gives a zero-length event, since DTSTART and DTEND both take start's millis.
		event.put(Events.DTEND, (end != null ? end : start).getTime());
		event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
		event.put(Events.HAS_ALARM, hasAlarm);
		Uri uri = resolver.insert(Events.CONTENT_URI, event);

		ContentValues reminder = new ContentValues();
		// The reminder is linked to the event by the row id parsed from the URI that the first
		// insert returned, so the event must be inserted first.
		reminder.put(Reminders.EVENT_ID, ContentUris.parseId(uri));
		reminder.put(Reminders.MINUTES, 10);
		reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
		resolver.insert(Reminders.CONTENT_URI, reminder);
	}
}
