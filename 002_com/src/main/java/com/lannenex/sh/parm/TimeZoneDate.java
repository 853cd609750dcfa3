/*
 * Extends Date with an attached time zone and format string. Every constructor ends in the (long,
 * TimeZone, String) one.
 */
package com.lannenex.sh.parm;

import java.util.Date;
import java.util.TimeZone;

/**
 * 带时区，格式的日期类
 *
 */
public class TimeZoneDate extends Date {
	
	private static final long serialVersionUID = 1L;
	
	private TimeZone timeZone;
	private String format="";

	public TimeZoneDate(long time, TimeZone zone, String fmt) {
		super(time);
		this.timeZone = zone;
		// A null format becomes empty and any other format is trimmed; the zone may stay null.
		this.format = fmt == null ? "" : fmt.trim();
	}

	public TimeZoneDate(Date date, TimeZone zone) {
		this(date.getTime(), zone);
	}

	public TimeZoneDate(Date date, TimeZone zone, String fmt) {
		this(date.getTime(), zone, fmt);
	}

	public TimeZoneDate(Date date, String fmt) {
		this(date.getTime(), null, fmt);
	}

	public TimeZoneDate(long time, TimeZone zone) {
		this(time, zone, "");
	}

	public TimeZone getTimeZone() {
		return this.timeZone;
	}

	public String getFormat() {
		return this.format;
	}
}
