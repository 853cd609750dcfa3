/*
 * Checks the date helpers in Util and TimeZoneUtil against the per-thread TimeZoneContext. setUp
 * takes the default zone first and the user zone second, and an empty user zone falls back to the
 * default. Expected values are T or millisecond offsets from it.
 */
package com.lannenex.sh.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tallevia.quick.framework.timezone.TimeZoneContext;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;

public class DateTimeTest {

	/** 2017-10-13 16:41:56 at +08:00 */
	static final long T = 1507884116000L;

	/**
	 * Clears both zones after each test, so the next test on this thread does not inherit them.
	 */
	@After
	public void reset() {
		TimeZoneContext.getContext().setUp("", "");
	}

	@Test
	public void getDateReadsEachFormatInTheUserZone() {
		TimeZoneContext.getContext().setUp("+00:00", "+08:00");
		// With the user zone at +08:00, all three separator styles read as the same instant T.
		String[] inUserZone = { "20171013 16:41:56", "2017-10-13 16:41:56", "2017/10/13 16:41:56" };
		for (String s : inUserZone) {
			assertEquals(s, T, Util.getDate(s).getTime());
		}
		// A minutes-only time leaves seconds at zero, so the result is 56000 ms before T.
		assertEquals(T - 56000, Util.getDate("20171013 16:41").getTime());
		assertEquals(T - 56000, Util.getDate("2017-10-13 16:41").getTime());
		// A date alone reads as midnight in the user zone, 16 h 41 min 56 s before T.
		assertEquals(T - (16 * 3600 + 41 * 60 + 56) * 1000L, Util.getDate("2017-10-13").getTime());
		assertEquals(Util.getDate("2017-10-13"), Util.getDate("20171013"));
		// An explicit Z or offset overrides the user zone: 08:41:56Z and 16:41:56+08 name the same
		// instant.
		String[] zoned = { "20171013 08:41:56Z", "2017-10-13 08:41:56Z", "2017-10-13 16:41:56+08",
				"20171013 16:41:56+08:00", "2017-10-13 16:41:56+08:00" };
		for (String s : zoned) {
			assertEquals(s, T, Util.getDate(s).getTime());
		}
		// An out-of-range month and day give null rather than rolling over, and an unknown layout
		// gives null too.
		assertNull(Util.getDate("2017-13-40"));
		assertNull(Util.getDate("13 Oct"));
	}

	@Test
	public void getDateWithTimeZoneTakesTheGivenZone() {
		// With no offset in the text the given zone applies; when the text has one, it wins over
		// the argument.
		assertEquals(T, Util.getDateWithTimeZone("20171013 16:41:56", "+08:00").getTime());
		assertEquals(T, Util.getDateWithTimeZone("2017-10-13 16:41:56", "+08:00").getTime());
		assertEquals(T, Util.getDateWithTimeZone("2017-10-13 16:41:56+08", "+00:00").getTime());
		assertEquals(T, Util.getDateWithTimeZone("20171013 16:41:56+08:00", "+00:00").getTime());
		assertEquals(T, Util.getDateWithTimeZone("2017-10-13 16:41:56+08:00", "+00:00").getTime());
		// At +07:00 the same wall time is one hour later than at +08:00, and the seconds are zero:
		// T - 56000 + 3600000.
		assertEquals(T - 56000 + 3600000, Util.getDateWithTimeZone("2017-10-13 16:41", "+07:00").getTime());
	}

	@Test
	public void dayArithmeticAndComparisons() {
		// dayOfChange keeps the input layout, crosses month ends in either direction and returns
		// an empty string for text it cannot read.
		assertEquals("2018-05-11", Util.dayOfChange("2018-05-01", 10));
		assertEquals("20180421", Util.dayOfChange("20180501", -10));
		assertEquals("2018-05-11 12:00:12", Util.dayOfChange("2018-05-01 12:00:12", 10));
		assertEquals("20180511 12:00", Util.dayOfChange("20180501 12:00", 10));
		assertEquals("", Util.dayOfChange("May 1", 1));

		Date a = new Date(1000), b = new Date(2000);
		assertEquals(1, Util.compareDate(b, a));
		assertEquals(-1, Util.compareDate(a, b));
		// A null on either side makes compareDate report equal.
		assertEquals(0, Util.compareDate(a, null));

		Date birth = Util.getDate("1990-06-15", "yyyy-MM-dd");
		// Only whole years count, so the day before the birthday gives one year fewer than the
		// birthday itself.
		assertEquals(27, Util.getYear(Util.getDate("2018-06-14", "yyyy-MM-dd"), birth));
		assertEquals(28, Util.getYear(Util.getDate("2018-06-15", "yyyy-MM-dd"), birth));
		assertEquals(-1, Util.getYear(birth, birth));
	}

	@Test
	public void dayStartFollowsTheUserZoneOrTheDefault() {
		TimeZoneContext.getContext().setUp("+08:00", "");
		// The user zone is empty, so the default +08:00 applies; epoch is 08:00 there, so the day
		// starts 8 h before epoch.
		assertEquals(-8 * 3600000L, Util.getDayOnlyByUserTimezone(new Date(0)).getTime());
		TimeZoneContext.getContext().setUp("+00:00", "-05:00");
		// At -05:00 epoch is 19:00 on the previous day, whose midnight is 24 h back plus the 5 h
		// offset.
		assertEquals(-24 * 3600000L + 5 * 3600000L, Util.getDayOnlyByUserTimezone(new Date(0)).getTime());
	}

	@Test
	public void timeZoneUtilConvertsAndFormats() throws Exception {
		Date d = new Date(T);
		// toUTC subtracts the offset and fromUTC adds it.
		assertEquals(T - 8 * 3600000L, TimeZoneUtil.toUTC(new Date(T), "+08:00").getTime());
		assertEquals(T + 8 * 3600000L, TimeZoneUtil.fromUTC(new Date(T), "+08:00").getTime());
		TimeZoneContext.getContext().setUp("-03:00", "+08:00");
		assertEquals("2017-10-13 16:41:56+08:00", TimeZoneUtil.formartIso8601ByUserTimezone(d));
		// -03:00 is 11 hours behind +08:00, so 16:41:56 becomes 05:41:56.
		assertEquals("2017-10-13 05:41:56-03:00", TimeZoneUtil.formartIso8601ByDefaultTimezone(d));
		assertEquals("13 08:41", TimeZoneUtil.formateStandardDate(d, "dd HH:mm", "+00:00"));
		// A zero offset prints as Z instead of +00:00.
		assertEquals("2017-10-13 08:41:56Z", TimeZoneUtil.formartIso8601ByTimezone(d, "+00:00"));
		assertEquals(T, TimeZoneUtil.getDateFromIso8601("2017-10-13 16:41:56+08:00").getTime());
		// Only a space may separate date and time; the T form gives null.
		assertNull(TimeZoneUtil.getDateFromIso8601("2017-10-13T16:41:56+08:00"));

		// 2024-01-01 is a Monday
		List<Date> mondaysAndFridays = TimeZoneUtil.getDateList("2024-01-01", "2024-01-14", "15", "+08:00");
		assertEquals(4, mondaysAndFridays.size());
		assertEquals("2024-01-12", TimeZoneUtil.formateStandardDate(mondaysAndFridays.get(3), "yyyy-MM-dd", "+08:00"));
		// Interval 2 keeps every other Monday (the first, third and fifth of the month), three in
		// all; interval 0 yields none.
		List<Date> everyOtherWeek = TimeZoneUtil.getDateList("2024-01-01", "2024-01-31", 2, "1", "+08:00");
		assertEquals(3, everyOtherWeek.size());
		assertEquals("2024-01-15", TimeZoneUtil.formateStandardDate(everyOtherWeek.get(1), "yyyy-MM-dd", "+08:00"));
		assertEquals(0, TimeZoneUtil.getDateList("2024-01-01", "2024-01-31", 0, "1", "+08:00").size());

		final AtomicReference<String> other = new AtomicReference<String>();
		Thread t = new Thread() {
			public void run() {
				other.set(TimeZoneContext.getContext().getTimeZone());
			}
		};
		t.start();
		t.join();
		// A thread that never called setUp sees +00:00 while this one still sees +08:00, so the
		// context is held per thread.
		assertEquals("+00:00", other.get());
		assertEquals("+08:00", TimeZoneContext.getContext().getTimeZone());
	}
}
