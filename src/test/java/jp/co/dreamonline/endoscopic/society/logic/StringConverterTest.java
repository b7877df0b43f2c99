/*
 * Unit tests of StringConverter: day parsing and formatting, action-time formatting in a given
 * zone, and the floor arithmetic of the start hour.
 */
package jp.co.dreamonline.endoscopic.society.logic;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class StringConverterTest {

	@Test
	public void parsesADayAtMidnightAndFormatsItBack() {
		Calendar day = StringConverter.convertCalendarFromString("2022/11/18");
		// Hour plus minute is 0 only when both are 0, that is, at midnight.
		assertEquals(0, day.get(Calendar.HOUR_OF_DAY) + day.get(Calendar.MINUTE));
		assertEquals(18, day.get(Calendar.DAY_OF_MONTH));
		assertEquals("2022/11/18", StringConverter.convertDetailStringFromCalendarSchedule(day));
	}

	@Test
	public void formatsTheActionTimeInTheCalendarsZone() {
		Calendar tokyo = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN);
		// The zone is set explicitly so that the expected text does not depend on the machine's
		// default zone.
		tokyo.setTimeInMillis(1668733323000L);
		assertEquals("2022/11/18 10:02:03", StringConverter.convertDetailStringFromCalendar(tokyo));
	}

	@Test
	public void countsTheStartHourFromTheDaysMidnight() {
		assertEquals(13, StringConverter.convertHourFromDate("2022/11/18", "2022/11/18 13:59"));
		// A start half an hour before the day's midnight must give -1, which checks floor rather
		// than truncating division.
		assertEquals(-1, StringConverter.convertHourFromDate("2022/11/18", "2022/11/17 23:30"));
	}
}
