/*
 * Converts between the app's date strings and Calendar values, and formats day titles in Japanese
 * or English. Parsing uses the default time zone. Text that does not fit the pattern raises
 * IllegalArgumentException, with the text as its message.
 */
package jp.co.dreamonline.endoscopic.society.logic;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Days are yyyy/MM/dd, start and end times yyyy/MM/dd HH:mm, action times yyyy/MM/dd HH:mm:ss. */
public class StringConverter {

	private static final String DAY = "yyyy/MM/dd";

	private static Calendar parse(String pattern, String text) {
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(new SimpleDateFormat(pattern, Locale.JAPAN).parse(text));
		} catch (ParseException e) {
			throw new IllegalArgumentException(text, e);
		}
		return cal;
	}

	private static String format(String pattern, Locale locale, Calendar cal) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
		// The output uses the calendar's own zone rather than the default, so a calendar set to
		// another zone prints its own local time.
		format.setTimeZone(cal.getTimeZone());
		return format.format(cal.getTime());
	}

	/** The day at 00:00. */
	public static Calendar convertCalendarFromString(String day) {
		return parse(DAY, day);
	}

	public static String convertDetailStringFromCalendarSchedule(Calendar cal) {
		return format(DAY, Locale.JAPAN, cal);
	}

	public static String convertDetailStringFromCalendar(Calendar cal) {
		return format("yyyy/MM/dd HH:mm:ss", Locale.JAPAN, cal);
	}

	/** The hour of start counted from 00:00 of day. */
	public static int convertHourFromDate(String day, String start) {
		long millis = parse(DAY + " HH:mm", start).getTimeInMillis() - parse(DAY, day).getTimeInMillis();
		// floorDiv rounds toward negative infinity. So 13:59 on the same day gives 13, and 23:30
		// on the day before is 30 minutes below midnight and gives -1 rather than 0.
		return (int) Math.floorDiv(millis, 60 * 60 * 1000L);
	}

	public static String convertCalendarTitle(Context context, String day) {
		return format("yyyy年M月d日(E)", Locale.JAPAN, parse(DAY, day));
	}

	public static String convertCalendarTitle_En(Context context, String day) {
		return format("EEE, MMM d, yyyy", Locale.US, parse(DAY, day));
	}
}
