/*
 * Static helpers for the rest of the program. They parse and format dates through per-thread
 * formatter caches and length-based, time-zone-aware parsers, and convert text to numbers with
 * zero as the fallback. They round and check prices against a configured precision and a currency
 * scale, and build PostgreSQL array-matching SQL fragments whose bind values go into a caller's
 * list. They also cover pinyin lookup, padding, an ID checksum, DESede hex encryption and salted
 * digests. Many of them log a failure and return a default (empty string, null or zero) instead of
 * throwing. The pinyin table and the process id are static fields filled on first use.
 */
package com.lannenex.sh.comm;

import com.lannenex.sh.constant.OrderNoTypeEnum;
import com.lannenex.sh.parm.CommandData;
import com.lannenex.sh.parm.Row;
import com.lannenex.sh.parm.Table;
import com.tallevia.quick.framework.timezone.TimeZoneContext;
import com.tallevia.tsl.jce.md.SM3;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Util {

	private static Logger logger = LoggerFactory.getLogger(Util.class);

	public static final Date MAX_DATE = new Date(253402271999000L);

	/**
	 * new Date(0) is the epoch instant, 1970-01-01T00:00:00Z.
	 */
	public static final Date MIN_DATE = new Date(0);


	/**
	 * This pattern gives 17 characters, and the length-based parsers below map exactly that length
	 * to it.
	 */
	public final static String DATA_FULL_FORMAT = "yyyyMMdd HH:mm:ss";

	public final static String DEF_FULL_FORMAT = "yyyy-MM-dd HH:mm:ss";
	public final static String DEF_YYYYMMDD_FORMAT = "yyyy-MM-dd";

	/**
	 * The XXX offset has a colon, for example +08:00, which makes 25 characters. That is the
	 * length getDate and getJvmDate map to this pattern.
	 */
	public final static String DATA_FULL_FORMAT_WITH_ZONE = "yyyy-MM-dd HH:mm:ssXXX";

	public final static String DATA_ISO8601 = "yyyy-MM-dd'T'HH:mm:ssXXX";

	public final static String DATE_YYYYMMDD_FORMAT = "yyyyMMdd";

	public final static String DATE_DDMMMYY_FORMAT = "ddMMMyy";
	public final static String DATE_HHMM_FORMAT = "HH:mm";

	/**
	 * Holds the pinyin table as unsigned values 0..255 and is filled once by initPy. It is
	 * volatile so a thread that sees the non-null reference also sees the filled array. It stays
	 * null if loading failed, and then getPy returns an empty string.
	 */
	private static volatile int[] bytes = null;

	public static final String SEPARATOR = System.getProperty("line.separator");

	/**
	 * Empty until getPid first reads it from the runtime name. The check is not synchronized, so
	 * concurrent first calls may each compute it.
	 */
	private static String pid = ""; // 进程id
	/**
	 * With matches() the whole trimmed text must fit one branch. "12.5", "0" and "0.25" pass;
	 * "012", "-1", "+1" and "1e3" fail.
	 */
	private static Pattern ZEROANDPOSITIVEDIGITPATTERN = Pattern.compile("^([1-9]{1}\\d*(\\.{0,1}\\d+){0,1})|(0{1}(\\.{1}\\d+){0,1})$");  //大等于0的数（正数+零）
	/**
	 * "0" and "105" pass; "007", "-3" and "1.0" fail.
	 */
	private static Pattern ZEROANDPOSITIVEINTEGERPATTERN = Pattern.compile("^([1-9]\\d*)|0$");   //大于等于0的整数
	
	/**
	 * These two patterns let dayOfChange recognise a date prefix in front of a time tail.
	 */
	private static Pattern PATTERN_YYYYMMDD = Pattern.compile("^\\d{8}$");
	private static Pattern PATTERN_YYYY_MM_DD = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$");

	/**
	 * SimpleDateFormat keeps mutable parse state, so each thread gets its own holder, created on
	 * the thread's first get().
	 */
	private static ThreadLocal<SimpleDateFormatHolder> dateFormats = new ThreadLocal<SimpleDateFormatHolder>() {
		protected SimpleDateFormatHolder initialValue() {
			return new SimpleDateFormatHolder();
		}
	};

	/**
	 * Each getter returns the same per-thread instance on every call, so a caller that changes its
	 * zone or leniency changes it for later callers on that thread. The instance must not be
	 * handed to another thread.
	 */
	public static final SimpleDateFormat getYYYYMMDD() {
		return dateFormats.get().getYyyymmdd();
	}

	public static final SimpleDateFormat getYYYY_MM_DD() {
		return dateFormats.get().getYyyy_mm_dd();
	}

	public static final SimpleDateFormat getYYYYMMDDHHMMSS() {
		return dateFormats.get().getYyyymmddhhmmss();
	}

	public static final SimpleDateFormat getYYYY_MM_DD_HH_MM_SS() {
		return dateFormats.get().getYyyy_mm_dd_hhmmss();
	}

	public static final SimpleDateFormat getIso8601() {
		return dateFormats.get().getIso8601();
	}
	
	public static final SimpleDateFormat getIso8601Lite() {
		return dateFormats.get().getIso8601Lite();
	}
	
	public static final SimpleDateFormat getHHMM() {
		return dateFormats.get().getHhmm();
	}

	/**
	 * 取汉字拼音（按GBK编码查拼音表）
	 * 
	 * @param hz
	 * @return
	 */
	public static String getPy(String hz) {
		// Lazy load. initPy checks again under its lock, so a successful load reads the resource
		// once.
		if (bytes == null) {
			initPy();
		}
		// A table that is still null means the resource could not be read.
		if (bytes == null) {
			return "";
		}
		String ret = "";
		try {
			// GBK stores ASCII as one byte and each Chinese character as two bytes with a lead
			// byte of 129 or more, so the loop advances one or two bytes per character.
			byte[] hzs1 = hz.getBytes("gbk");
			int[] hzs = new int[hzs1.length];
			for (int i = 0; i < hzs1.length; i++) {
				hzs[i] = hzs1[i] & 0x0ff;
			}
			// Each two-byte character yields at most 8 output bytes, and each ASCII byte yields 1,
			// so 4 output bytes per input byte is always enough.
			byte[] py = new byte[hzs.length * 4];
			int li_len = 0;

			int li_hash = 0;
			int li_index = 0; //0-65535
			int li_p = 0;
			while (li_p < hzs.length) {
				// A byte below 129 is a single-byte character and is copied unchanged.
				if (hzs[li_p] < 129) {
					py[li_len++] = (byte) hzs[li_p++];
					continue;
				}
				// Each lead byte owns 192 slots. For example, lead 176 and trail 161 give
				// (176-129)*192 + (161-64) = 9024 + 97 = 9121.
				li_hash = (hzs[li_p] - 128 - 1) * 192;   //汉字高位字节
				li_p++;
				li_hash += hzs[li_p] - 64; //低位字节减去64
				li_p++;   
				// Two consecutive entries form a 16-bit big-endian address. Shifting left by 3
				// multiplies it by 8, so each spelling starts at a multiple of 8.
				li_index = bytes[4216 + li_hash * 2] << 8;  //索引表从4216开始，取拼音地址高位
				li_index += bytes[4216 + li_hash * 2 + 1];   //合并拼音地址
				li_index = li_index << 3;
				int li_pylen = 0;
				// Copies the spelling until a zero entry or 8 bytes, whichever comes first.
				while (bytes[li_index + li_pylen] != 0 && li_pylen < 8) {   //最多取8位
					py[li_len] = (byte) bytes[li_index + li_pylen];
					li_len++;
					li_pylen++;
				}
			}
			ret = new String(py, 0, li_len);
		} catch (Exception ex) {
			// Any failure is logged and the method returns the empty string. This includes a null
			// argument, or a lead byte at the end of the input with no trail byte, which indexes
			// past hzs.
			logger.error("", ex);
		}
		return ret;
	}

	// 加载拼音表
	private static final synchronized void initPy() {
		// The method checks again after taking the lock, so a thread that waited while another
		// loaded the table does not load it a second time.
		if (bytes == null) {
			ByteArrayOutputStream out = null;
			InputStream in = null;
			try {
				in = Util.class.getResourceAsStream("/resource/py.dat"); // 将配置文件转成byte[]
				out = new ByteArrayOutputStream();
				byte[] tmep = new byte[1024];
				int li_len = 0;
				while ((li_len = in.read(tmep)) > 0) {
					out.write(tmep, 0, li_len);
				}
				out.flush();
				byte[] temp = out.toByteArray();

				// Each signed byte is stored as 0..255, so the address arithmetic and zero tests
				// in getPy see no negative values.
				int[] table = new int[temp.length];
				for (int i = 0; i < temp.length; i++) {
					table[i] = temp[i] & 0x0ff;
				}
				// The field is assigned only after the array is completely filled.
				bytes = table;

			} catch (Exception ex) {
				logger.error("", ex);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception e) {
						logger.error("", e);
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (Exception e) {
						logger.error("", e);
					}
				}
			}

		}
	}

	/**
	 * Replaces every literal occurrence of oldstr. It escapes regex metacharacters in oldstr and
	 * uses quoteReplacement so that $ and \ in newstr stay literal. Any null argument returns an
	 * empty string. An empty oldstr matches at every position, so newstr is inserted between all
	 * characters.
	 */
	public static String replacestr(String str, String oldstr, String newstr) {
		if (str == null || oldstr == null || newstr == null) {
			return "";
		}

		// Backslash is escaped in this first pass, before the later passes add their own
		// backslashes, so those are not escaped twice. For example, "a.b" becomes the regex a\.b.
		oldstr = oldstr.replaceAll("[\\\\^|?+(){}]", "\\\\$0");
		oldstr = oldstr.replaceAll("\\$", "\\\\\\$");
		oldstr = oldstr.replaceAll("\\*", "\\\\*");
		oldstr = oldstr.replaceAll("\\.", "\\\\.");
		oldstr = oldstr.replaceAll("\\[", "\\\\[");
		oldstr = oldstr.replaceAll("\\]", "\\\\]");
		return str.replaceAll(oldstr, Matcher.quoteReplacement(newstr));
	}

	/**
	 * @deprecated
	 * @param date
	 * @return
	 */
	public static String getString(Date date) {
		if (date == null) {
			return "";
		}
		String ret = "";
		try {
			// Formats in the JVM default zone, while getString(Date, String) formats in the user
			// zone.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			ret = format.format(date);
		} catch (Exception ex) {
			process(ex);
		}
		return ret;
	}

	/**
	 * @deprecated
	 * @param date
	 * @return
	 */
	public static Date trucateDate(Date date) {
		if (date == null) {
			return null;
		}
		// The calendar day is taken in the JVM default zone as an 8-character string, and
		// getDate(String) parses that string with the yyyyMMdd pattern it picks by length.
		return getDate(getString(date));
	}

	/**
	 * 日期是否在同一天
	 * 
	 * @param d1
	 * @param d2
	 * @return
	 */
	public static final boolean isSameDay(Date d1, Date d2) {
		if (d1 == null || d2 == null) {
			return false;
		}
		// Equal instants return true at once. Otherwise year, month and day are compared in the
		// JVM default zone, so the answer can differ from one taken in another zone.
		if (d1.getTime() == d2.getTime()) {
			return true;
		}

		Calendar cdr = Calendar.getInstance();
		cdr.setTime(d1);

		Calendar cdr2 = Calendar.getInstance();
		cdr2.setTime(d2);

		if (cdr.get(Calendar.YEAR) == cdr2.get(Calendar.YEAR)) {
			if (cdr.get(Calendar.MONTH) == cdr2.get(Calendar.MONTH)) {
				if (cdr.get(Calendar.DATE) == cdr2.get(Calendar.DATE)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 日期是否在同一天
	 * 
	 * @param d1
	 * @param cdr2
	 * @return
	 */
	public static final boolean isSameDay(Date d1, Calendar cdr2) {
		if (d1 == null || cdr2 == null) {
			return false;
		}

		// d1 is read in the JVM default zone, while cdr2 keeps whatever zone it was built with.
		Calendar cdr = Calendar.getInstance();
		cdr.setTime(d1);

		if (cdr.get(Calendar.YEAR) == cdr2.get(Calendar.YEAR)) {
			if (cdr.get(Calendar.MONTH) == cdr2.get(Calendar.MONTH)) {
				if (cdr.get(Calendar.DATE) == cdr2.get(Calendar.DATE)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 得到用户所在时区一天的开始
	 * 
	 * @param dt
	 * @return
	 */
	public static final Date getDayOnlyByUserTimezone(Date dt) {
		return getDayOnly(dt, TimeZoneContext.getContext().getUserTimeZone());
	}

	/**
	 * 得到指定时区一天的开始
	 * 
	 * @param dt
	 * @param tz
	 * @return
	 */
	public static final Date getDayOnly(Date dt, TimeZone tz) {
		// The time fields are cleared in tz, so the result is that zone's midnight as an instant.
		// With tz at +08:00, an instant at 01:00 UTC gives 16:00 UTC of the previous day.
		Calendar car = Calendar.getInstance(tz);
		car.setTime(dt);
		car.set(Calendar.HOUR_OF_DAY, 0);
		car.set(Calendar.MINUTE, 0);
		car.set(Calendar.SECOND, 0);
		car.set(Calendar.MILLISECOND, 0);
		return car.getTime();
	}


	/**
	 * @deprecated
	 * @param date
	 * @param format
	 * @return
	 */
	public static String getString(Date date, String format) {
		if (date == null) {
			return "";
		}
		String ret = "";
		try {
			SimpleDateFormat format1 = new SimpleDateFormat(format);
			// Formats in the user zone from TimeZoneContext. An invalid pattern throws in the
			// constructor, the error is logged and "" is returned.
			format1.setTimeZone(TimeZoneContext.getContext().getUserTimeZone());
			ret = format1.format(date);
		} catch (Exception ex) {
			process(ex);
		}
		return ret;
	}

	/**
	 * @deprecated
	 * @param time
	 * @param format
	 * @return
	 */
	public static String getDate(long time, String format) {
		String ret = "";
		try {
			// Uses the JVM default zone and locale. A bad pattern is logged and gives "".
			SimpleDateFormat format1 = new SimpleDateFormat(format);
			Date date = new Date(time);
			ret = format1.format(date);
		} catch (Exception ex) {
			process(ex);
		}
		return ret;
	}

	/**
	 * @deprecated
	 * @param time
	 * @param format
	 * @return
	 */
	public static String getDateEnglish(Date time, String format) {
		String ret = "";
		if (time == null) {
			return ret;
		}
		try {
			// The English locale keeps month and weekday names, such as those from MMM,
			// independent of the JVM locale.
			SimpleDateFormat format1 = new SimpleDateFormat(format, Locale.ENGLISH);
			ret = format1.format(time);
		} catch (Exception ex) {
			process(ex);
		}
		return ret;
	}
	
	// 以JvmTimeZone的时间取Date
	public static Date getJvmDate(String date) {
		// Picks the pattern from the length alone: 8 is compact, 10 is dashed or slashed, 14 and
		// 16 carry minutes, 17 is compact full, and 19 is dashed or slashed full. A length-10 or
		// length-19 string with neither separator after its first character returns null. So does
		// a length-20 string without Z, and any other length. A null argument throws.
		if (date.length() == 8) {
			return TimeZoneUtil.getJvmTimeZoneDate(date, DATE_YYYYMMDD_FORMAT);
		} else if (date.length() == 10) {
			if (date.indexOf("-") > 0) {
				return TimeZoneUtil.getJvmTimeZoneDate(date, DEF_YYYYMMDD_FORMAT);
			} else if (date.indexOf("/") > 0) {
				return TimeZoneUtil.getJvmTimeZoneDate(date, "yyyy/MM/dd");
			}
		} else if (date.length() == 14) {
			// yyyymmdd hh:mm
			return TimeZoneUtil.getJvmTimeZoneDate(date, "yyyyMMdd HH:mm");
		} else if (date.length() == 16) {
			// yyyy-MM-dd HH:mm
			return TimeZoneUtil.getJvmTimeZoneDate(date, "yyyy-MM-dd HH:mm");
		} else if (date.length() == 17) {
			return TimeZoneUtil.getJvmTimeZoneDate(date, DATA_FULL_FORMAT);
		} else if (date.length() == 18) {
			// 18 characters are the 17-character compact form plus a one-character X offset such
			// as Z. The offset in the text fixes the instant, so the zone argument is empty.
			return TimeZoneUtil.getTimeZoneDateByTimezone(date, DATA_FULL_FORMAT + "X", "");
		} else if (date.length() == 19) {
			if (date.indexOf("-") > 0) {
				return TimeZoneUtil.getJvmTimeZoneDate(date, DEF_FULL_FORMAT);
			} else if (date.indexOf("/") > 0) {
				return TimeZoneUtil.getJvmTimeZoneDate(date, "yyyy/MM/dd HH:mm:ss");
			}
		} else if (date.length() == 20) {
			if (date.endsWith("Z"))
				return TimeZoneUtil.getTimeZoneDateByTimezone(date, DEF_FULL_FORMAT + "X", "");
		} else if (date.length() == 22) {
			// 22 characters are the 19-character dashed form plus an X offset such as +08.
			return TimeZoneUtil.getTimeZoneDateByTimezone(date, DEF_FULL_FORMAT + "X", "");
		} else if (date.length() == 23) {
			// 23 characters are the compact form plus an XXX offset such as +08:00.
			return TimeZoneUtil.getTimeZoneDateByTimezone(date, DATA_FULL_FORMAT + "XXX", "");
		} else if (date.length() == 25) {
			// 25 characters are the dashed form plus an XXX offset such as +08:00.
			return TimeZoneUtil.getTimeZoneDateByTimezone(date, DATA_FULL_FORMAT_WITH_ZONE, "");
		}
		return null;
	}
	
	// 以usertimezone的时间取Date
	public static Date getDate(String date) {
		// Uses the same length dispatch as getJvmDate. Forms without an offset go to
		// TimeZoneUtil.getUserTimeZoneDate instead of getJvmTimeZoneDate. Forms with an offset are
		// handled identically.
		if (date.length() == 8) {
			return TimeZoneUtil.getUserTimeZoneDate(date, DATE_YYYYMMDD_FORMAT);
		} else if (date.length() == 10) {
			if (date.indexOf("-") > 0) {
				return TimeZoneUtil.getUserTimeZoneDate(date, DEF_YYYYMMDD_FORMAT);
			} else if (date.indexOf("/") > 0) {
				return TimeZoneUtil.getUserTimeZoneDate(date, "yyyy/MM/dd");
			}
		} else if (date.length() == 14) {
			// yyyymmdd hh:mm
			return TimeZoneUtil.getUserTimeZoneDate(date, "yyyyMMdd HH:mm");
		} else if (date.length() == 16) {
			// yyyy-MM-dd HH:mm
			return TimeZoneUtil.getUserTimeZoneDate(date, "yyyy-MM-dd HH:mm");
		} else if (date.length() == 17) {
			return TimeZoneUtil.getUserTimeZoneDate(date, DATA_FULL_FORMAT);
		} else if (date.length() == 18) {
			return TimeZoneUtil.getTimeZoneDateByTimezone(date, DATA_FULL_FORMAT + "X", "");
		} else if (date.length() == 19) {
			if (date.indexOf("-") > 0) {
				return TimeZoneUtil.getUserTimeZoneDate(date, DEF_FULL_FORMAT);
			} else if (date.indexOf("/") > 0) {
				return TimeZoneUtil.getUserTimeZoneDate(date, "yyyy/MM/dd HH:mm:ss");
			}
		} else if (date.length() == 20) {
			if (date.endsWith("Z"))
				return TimeZoneUtil.getTimeZoneDateByTimezone(date, DEF_FULL_FORMAT + "X", "");
		} else if (date.length() == 22) {
			return TimeZoneUtil.getTimeZoneDateByTimezone(date, DEF_FULL_FORMAT + "X", "");
		} else if (date.length() == 23) {
			return TimeZoneUtil.getTimeZoneDateByTimezone(date, DATA_FULL_FORMAT + "XXX", "");
		} else if (date.length() == 25) {
			return TimeZoneUtil.getTimeZoneDateByTimezone(date, DATA_FULL_FORMAT_WITH_ZONE, "");
		}
		return null;
	}

	/**
	 * @param date
	 * @param timezone
	 * @return
	 */
	public static Date getDateWithTimeZone(String date, String timezone) {

		// Uses the same dispatch and passes the caller's timezone for every length. It has no
		// branches for lengths 18 and 20, so those return null.
		if (date.length() == 8) {
			return TimeZoneUtil.getTimeZoneDateByTimezone(date, DATE_YYYYMMDD_FORMAT, timezone);
		} else if (date.length() == 10) {
			if (date.indexOf("-") > 0) {
				return TimeZoneUtil.getTimeZoneDateByTimezone(date, DEF_YYYYMMDD_FORMAT, timezone);
			} else if (date.indexOf("/") > 0) {
				return TimeZoneUtil.getTimeZoneDateByTimezone(date, "yyyy/MM/dd", timezone);
			}
		} else if (date.length() == 14) {
			// yyyymmdd hh:mm
			return TimeZoneUtil.getTimeZoneDateByTimezone(date, "yyyyMMdd HH:mm", timezone);
		} else if (date.length() == 16) {
			// yyyy-MM-dd HH:mm
			return TimeZoneUtil.getTimeZoneDateByTimezone(date, "yyyy-MM-dd HH:mm", timezone);
		} else if (date.length() == 17) {
			return TimeZoneUtil.getTimeZoneDateByTimezone(date, DATA_FULL_FORMAT, timezone);
		} else if (date.length() == 19) {
			if (date.indexOf("-") > 0) {
				return TimeZoneUtil.getTimeZoneDateByTimezone(date, DEF_FULL_FORMAT, timezone);
			} else if (date.indexOf("/") > 0) {
				return TimeZoneUtil.getTimeZoneDateByTimezone(date, "yyyy/MM/dd HH:mm:ss", timezone);
			}
		} else if (date.length() == 22) {
			return TimeZoneUtil.getTimeZoneDateByTimezone(date, DEF_FULL_FORMAT + "X", timezone);
		} else if (date.length() == 23) {
			return TimeZoneUtil.getTimeZoneDateByTimezone(date, DATA_FULL_FORMAT + "XXX", timezone);
		} else if (date.length() == 25) {
			return TimeZoneUtil.getTimeZoneDateByTimezone(date, DATA_FULL_FORMAT_WITH_ZONE, timezone);
		}

		return null;
	
	}
	
	/**
	 * 比较两个日期不同时区先后
	 * @param date1
	 * @param date2
	 * @param zo1
	 * @param zo2
	 * @return
	 */
	public static boolean compyDate(Date date1, Date date2, String zo1, String zo2) {
		// Each date is shifted by its own offset string through getDate(Date, String) before the
		// comparison. The result is true only when the shifted date1 is strictly later. Example:
		// equal instants with zo1 "+08:00" and zo2 "+00:00" move date1 back 8 hours, so the result
		// is false.
		date1 = getDate(date1, zo1);
		date2 = getDate(date2, zo2);
		
		if(date1.getTime() <= date2.getTime())
			return false;
		return true;
	}
	
	/**
	 * 按时区偏移（如 +08:00）调整时间
	 * 
	 * @deprecated
	 * @param date
	 * @param zo
	 * @return
	 */
	public static Date getDate(Date date, String zo) {

		// Subtracts the offset: "+08:00" moves the instant back 8 hours and "-05:00" moves it
		// forward 5. A bare sign or an empty string returns the date unchanged.
		int li_tmp = 1;
		if (zo.startsWith("+")) {
			zo = zo.substring(1);
		} else if (zo.startsWith("-")) {
			li_tmp = -1;
			zo = zo.substring(1);
		}
		if (zo.equals("")) {
			return date;
		}

		String[] list = zo.split(":");
		int li_time = li_tmp * getInteger(list[0]);
		long time = date.getTime();
		time = time - li_time * 3600000L;
		if (list.length > 1) {
			// A minute part is applied only when it is exactly "30", with the offset's sign. For
			// "+05:30" the date moves back 5.5 hours, while a "45" minute part is ignored.
			if (list[1].equals("30")) {
				time = time - li_tmp * 30 * 60 * 1000L;
			}
		}
		return new Date(time);
	}

	public static Date setDay(Date date, int day) {
		long time = date.getTime();
		// Adds fixed 24-hour periods rather than calendar days, so the wall-clock time shifts by
		// an hour across a daylight-saving change. The long literal keeps the product in long
		// arithmetic.
		time = time + day * 3600000L * 24;
		return new Date(time);
	}

	public static String dayOfChange(String day, int n)
	{
		if (day == null)
			return "";
		if (n == 0)
			return day;
		// Handles 8-character yyyyMMdd and 10-character yyyy-MM-dd input. Longer text whose first
		// 10 or 8 characters match one of those forms keeps its tail verbatim, for example "
		// 12:00:12". Anything else, or any parse failure, returns "". n of 0 returns the input
		// untrimmed.
		day = day.trim();
		Date d = null;
		try {
			if (day.length() == 8) {
				d = getYYYYMMDD().parse(day);
				// The long literal makes n * 86400000l long arithmetic, so a large n cannot
				// overflow int. The per-thread formatters are lenient by default, so an
				// out-of-range field such as month 13 rolls over instead of failing.
				return getYYYYMMDD().format(new Date(d.getTime() + (n * 86400000l)));
			} else if (day.length() == 10) {
				d = getYYYY_MM_DD().parse(day);
				return getYYYY_MM_DD().format(new Date(d.getTime() + (n * 86400000l)));
			} else if (day.length() > 10 && PATTERN_YYYY_MM_DD.matcher(day.substring(0, 10)).matches()) {
				d = getYYYY_MM_DD().parse(day.substring(0, 10));
				return getYYYY_MM_DD().format(new Date(d.getTime() + (n * 86400000l))) + day.substring(10);
			} else if (day.length() > 8 && PATTERN_YYYYMMDD.matcher(day.substring(0, 8)).matches()) {
				d = getYYYYMMDD().parse(day.substring(0, 8));
				return getYYYYMMDD().format(new Date(d.getTime() + (n * 86400000l))) + day.substring(8);
			}
			return "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * @deprecated
	 * @param date
	 * @param format
	 * @return
	 */
	public static Date getDateEnglish(String date, String format) {
		date = date.trim();
		SimpleDateFormat format1 = null;
		Date ret = null;
		try {
			format1 = new SimpleDateFormat(format, Locale.ENGLISH);
			// Parsing is strict, so out-of-range fields fail, are logged and give null. A null
			// date throws at trim, before the try.
			format1.setLenient(false);
			ret = format1.parse(date);
		} catch (Exception ex) {
			process(ex);
		}
		return ret;
	}

	/**
	 * @deprecated
	 * @param date
	 * @param format
	 * @return
	 */
	public static Date getDate(String date, String format) {
		date = date.trim();
		SimpleDateFormat format1 = null;
		Date ret = null;
		try {
			format1 = new SimpleDateFormat(format);
			format1.setLenient(false);
			ret = format1.parse(date);
		} catch (Exception ex) {
			process(ex);
		}
		return ret;
	}

	public static Date getDateForCheck(String date, String format) {
		// Same as getDate(String, String): a strict parse in the JVM default zone, with null on
		// failure.
		date = date.trim();
		SimpleDateFormat format1 = null;
		Date ret = null;
		try {
			format1 = new SimpleDateFormat(format);
			format1.setLenient(false);
			ret = format1.parse(date);
		} catch (Exception ex) {
			process(ex);
		}
		return ret;
	}

	/**
	 * @deprecated
	 * @param date
	 * @param format
	 * @param tz
	 * @return
	 */
	public static Date getDate(String date, String format, String tz) {
		return getDate(date, format, TimeZoneUtil.getTimeZone(tz));
	}

	/**
	 * @deprecated
	 * @param date
	 * @param format
	 * @param tz
	 * @return
	 */
	public static Date getDate(String date, String format, TimeZone tz) {
		date = date.trim();
		SimpleDateFormat format1 = null;
		Date ret = null;
		try {
			format1 = new SimpleDateFormat(format);
			// The zone is set before parsing, so text without an offset is read as local time in
			// tz.
			format1.setTimeZone(tz);
			format1.setLenient(false);
			ret = format1.parse(date);
		} catch (Exception ex) {
			process(ex);
		}
		return ret;
	}

	public static long getLong(String parm) {
		parm = parm.trim();

		long li_ret = 0;
		if (parm.length() == 0) {
			return li_ret;
		}
		// Anything from the first dot onward is dropped, which truncates rather than rounds.
		// "12.9" gives 12, "-0.5" gives 0 through "-0", and ".5" leaves nothing and returns 0.
		int li_idx = parm.indexOf('.');
		if (li_idx >= 0) {
			parm = parm.substring(0, li_idx);
		}
		if (parm.length() == 0) {
			return li_ret;
		}
		try {
			li_ret = Long.parseLong(parm);
		} catch (Exception ex) {
			logger.debug("getLong err oristr:{}", parm);
		}
		return li_ret;
	}
	

	public static BigDecimal getBigDecimal(String parm) {
		parm = parm.trim();

		BigDecimal li_ret = BigDecimal.ZERO;
		if (parm.length() == 0) {
			return li_ret;
		}
		try {
			// The value keeps the text's scale, so "1.50" has scale 2. Invalid text returns
			// BigDecimal.ZERO.
			li_ret = new BigDecimal(parm);
		} catch (Exception ex) {
			logger.debug("getBigDecimal err oristr:{}", parm);
		}
		return li_ret;
	}

	public static float getFloat(String parm) {
		parm = parm.trim();

		float li_ret = 0;
		if (parm.length() == 0) {
			return li_ret;
		}

		try {
			li_ret = Float.parseFloat(parm);
		} catch (Exception ex) {
			// The literal text "null" gives a quiet 0. Any other parse failure is logged through
			// process and also gives 0.
			if (!parm.equals("null")) {
				process(ex);
			}
		}
		return li_ret;
	}

	public static double getDouble(String parm) {
		parm = parm.trim();

		double li_ret = 0;
		if (parm.length() == 0) {
			return li_ret;
		}

		try {
			li_ret = Double.parseDouble(parm);
		} catch (Exception ex) {
			if (!parm.equals("null")) {
				process(ex);
			}
		}
		return li_ret;
	}

	public static int getInteger(String parm) {
		parm = parm.trim();

		int li_ret = 0;
		if (parm.length() == 0) {
			return li_ret;
		}
		// Truncates at the first dot, like getLong. Values outside int range fail and give 0.
		// getDate(Date, String) relies on this to read an hour part such as "08" as 8.
		int li_idx = parm.indexOf('.');
		if (li_idx >= 0) {
			parm = parm.substring(0, li_idx);
		}

		try {
			li_ret = Integer.parseInt(parm);
		} catch (Exception ex) {
			if (!parm.equals("null")) {
				process(ex);
			}
		}
		return li_ret;

	}

	/**
	 * 当前日期
	 * 
	 * @return
	 */
	public static Date getToday() {
		Date ret = null;
		// Today's date is taken in the JVM default zone as yyyyMMdd, then parsed back through
		// getDate(String) by its 8-character length.
		ret = getDate(getString(new Date()));
		return ret;
	}

	public static String encryptDes(String key, String text) {
		String ret = "";
		try {
			// The first 24 characters of key, encoded in the platform charset, become the DESede
			// key. A shorter key throws at substring, the error is logged and "" is returned. The
			// cipher uses the provider's default mode and padding for "DESede".
			javax.crypto.SecretKey deskey = new javax.crypto.spec.SecretKeySpec(key.substring(0, 24).getBytes(),
					"DESede");
			javax.crypto.Cipher c1 = javax.crypto.Cipher.getInstance("DESede");
			c1.init(javax.crypto.Cipher.ENCRYPT_MODE, deskey);
			byte[] bytes = c1.doFinal(text.getBytes("utf-8"));

			StringBuffer sb = new StringBuffer();

			// Each byte becomes two uppercase hex digits, for example 10 becomes "0A", so the
			// output is twice as long as the ciphertext.
			for (byte b : bytes) {
				int i = b & 0xFF;
				if (i <= 0xf) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(i));
			}
			ret = sb.toString().toUpperCase();
		} catch (Exception ex) {
			logger.error("", ex);
		}
		return ret;

	}

	public static String decryptDes(String key, String text) {
		String ret = "";
		try {
			javax.crypto.SecretKey deskey = new javax.crypto.spec.SecretKeySpec(key.substring(0, 24).getBytes(),
					"DESede");
			javax.crypto.Cipher c1 = javax.crypto.Cipher.getInstance("DESede");
			c1.init(javax.crypto.Cipher.DECRYPT_MODE, deskey);
			// Expects the even-length hex produced by encryptDes and must use the same key.
			// Odd-length or non-hex text throws, is logged and gives "".
			byte[] textbyte = new byte[text.length() / 2];

			int li_x = 0;

			// Each pair becomes one byte: "0A" gives 10, and "FF" gives 255, which the cast turns
			// into -1. Dropping a leading "0" does not change the parsed value.
			for (int i = 0; i < text.length(); i = i + 2) {
				String val = text.substring(i, i + 2).toLowerCase();
				if (val.startsWith("0")) {
					val = val.substring(1);
				}
				textbyte[li_x] = (byte) Integer.parseInt(val, 16);
				li_x++;
			}

			byte[] bytes = c1.doFinal(textbyte);

			ret = new String(bytes, "utf-8");
		} catch (Exception ex) {
			logger.error("", ex);
		}
		return ret;
	}

	public static String lpad(String src, int len, char fill) {
		if (len < 1) {
			return "";
		}
		String ret = "";
		// Prepends len fill characters and keeps the last len, so a longer src is cut from the
		// left. lpad("7", 3, '0') gives "007", and lpad("12345", 3, '0') gives "345".
		char[] chars = new char[len];
		for (int i = 0; i < len; i++) {
			chars[i] = fill;
		}
		ret = new String(chars) + src;
		ret = ret.substring(ret.length() - len);
		return ret;

	}

	public static String rpad(String src, int len, char fill) {
		if (len < 1) {
			return "";
		}
		String ret = "";
		// Appends len fill characters and keeps the first len. rpad("ab", 4, ' ') gives "ab  ",
		// and rpad("abcdef", 3, ' ') gives "abc".
		char[] chars = new char[len];
		for (int i = 0; i < len; i++) {
			chars[i] = fill;
		}
		ret = src + new String(chars);
		ret = ret.substring(0, len);
		return ret;

	}

	/**
	 * 身份证验证函数
	 * 
	 * @param cardid
	 * @return
	 */
	public static boolean getValidIdCard(String cardid) {
		int jyw = 0;
		String ls_id = cardid;
		if (ls_id.length() != 18) {
			return false;
		}
		char[] id = ls_id.toCharArray();

		// The first 17 characters must be digits. Each digit times its weight is summed, and the
		// sum modulo 11 indexes ai to find the required 18th character. Only an uppercase 'X' is
		// accepted, and a null cardid throws.
		int[] wi = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1 };
		char[] ai = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

		for (int i = 0; i < 17; i++) {
			if (id[i] < '0' || id[i] > '9') {
				return false;
			}
			jyw = jyw + (id[i] - 48) * wi[i];
		}

		// For example, a weighted sum of 123 leaves 2, so the 18th character must be 'X'.
		jyw = jyw % 11;

		if (ai[jyw] != id[17]) {
			return false;
		}
		return true;
	}

	public static int getYear(Date date1, Date date2) {
		// date2 必须比date1小
		int li_year = -1;

		if (date1 == null || date2 == null) {
			return 0;
		}

		// Returns 0 if either date is null, and -1 unless date2 is strictly earlier than date1.
		// Otherwise it returns the whole years from date2 to date1, like an age.
		if (date2.getTime() >= date1.getTime()) {
			return li_year;
		}

		String str1 = getString(date1);
		String str2 = getString(date2);

		// Starts from the difference of the calendar years, read in the JVM default zone. If date2
		// plus that many years is still after date1, the anniversary has not been reached and one
		// is subtracted. Example: June of year Y to March of Y+10 starts at 10 and ends at 9.
		li_year = getInteger(str1.substring(0, 4)) - getInteger(str2.substring(0, 4));

		if (li_year == 0) {
			return li_year;
		}
		Calendar ca = Calendar.getInstance();
		ca.setTime(date2);
		ca.add(Calendar.YEAR, li_year);

		if (ca.getTime().getTime() > date1.getTime()) {
			return li_year - 1;
		}
		return li_year;
	}

	/**
	 * 比较两个日期先后
	 * 
	 * @param date1
	 * @param date2
	 * @return date2 < date1 时 1，date2 > date1 时 -1，相等或有空值时 0
	 */

	public static int compareDate(Date date1, Date date2) {
		if (date1 == null || date2 == null) {
			return 0;
		} else if (date2.getTime() > date1.getTime()) {
			return -1;
		} else if (date2.getTime() == date1.getTime()) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * 将date2加上hour小时后与date1比较先后
	 * 
	 * @param date1
	 * @param date2
	 * @param hour
	 * @return date2+hour < date1 时 1，date2+hour > date1 时 -1，相等时 0
	 */
	public static int compareDateWithHour(Date date1, Date date2, int hour) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(date2);
		// A negative hour moves date2 earlier. Unlike compareDate, a null date throws.
		ca.add(Calendar.HOUR, hour);

		if (ca.getTime().getTime() > date1.getTime()) {
			return -1;
		} else if (ca.getTime().getTime() == date1.getTime()) {
			return 0;
		} else {
			return 1;
		}
	}

	public static String getDateWithHour(Date date, int hour) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		// Subtracts hour hours and returns Date.toString(). That text uses the JVM default zone
		// and the fixed layout of Date.toString(), not any pattern defined here.
		ca.add(Calendar.HOUR, 0 - hour);
		return ca.getTime().toString();
	}

	public static String getPass(String pass) {
		String ret = "";
		Md5 md5 = new Md5();
		ret = md5.Encrypt(pass);
		return ret;
	}

	/**
	 * 为密码加盐并使用SM3国密摘要算法
	 * @param oriPass	Plain password without any encryption
	 * @param salt
	 * @return 
	 */
	public static String getPassSM3(String oriPass, String salt) {
		
		SM3 sm3 = new SM3();
		// The salt is appended after the password. getBytes uses the platform default charset, so
		// non-ASCII passwords give digests that depend on that charset.
		String tarPass = oriPass+salt;
		
		sm3.update(tarPass.getBytes(), 0, tarPass.getBytes().length);
		byte[] passByte = sm3.digest();
		
		
		StringBuffer sb = new StringBuffer(passByte.length);
		String sTemp;
		// Each digest byte becomes two uppercase hex digits, so the 256-bit SM3 digest yields 64
		// characters.
		for (int i = 0; i < passByte.length; i++) {
			sTemp = Integer.toHexString(0xFF & passByte[i]);
			if (sTemp.length() < 2) {
				sb.append(0);
			}
			sb.append(sTemp.toUpperCase());
		}
		return sb.toString();
		
	}
	
	public static String getPassText(String userid, String password) {
		StringBuffer sb = new StringBuffer();
		// Joins the user id and password with "|" and ends with a fixed trailing segment. Any
		// change to this layout changes every string built from it.
		sb.append(userid).append("|").append(password).append("|PASS_SALT_PLACEHOLDER");
		return sb.toString();
	}

	public static String getName(String lastname, String firstname) {
		String name = (lastname) + firstname;
		String name1 = (lastname) + "/" + firstname;
		int li_len = 0;
		try {
			// GBK uses one byte per ASCII character and two per Chinese character. When the byte
			// count equals the character count, every character is single-byte, and the parts are
			// joined with "/" ("Li" and "Ming" give "Li/Ming"). Otherwise they are joined
			// directly.
			li_len = name.getBytes("gbk").length;
		} catch (UnsupportedEncodingException e) {
			process(e);
		}
		if (name.length() == li_len) // 纯英文
		{
			return name1;
		}
		return name;
	}

	public static String getHostName() {
		String hostname;
		hostname = SystemConfig.getServerName();
		hostname = hostname.replaceAll("#", "_").replaceAll("\\?", "_").replaceAll("\\*", "_");
		return hostname;
	}

	public static String getThreadName() {
		String name = Thread.currentThread().getName();
		name = name.replaceAll("#", "_").replaceAll("\\?", "_").replaceAll("\\*", "_");
		return name;
	}

	/**
	 * getPid
	 * 
	 * @return
	 */
	public static String getPid() {
		if (pid.equals("")) {
			RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
			String name = runtime.getName();
			// RuntimeMXBean.getName commonly has the form pid@host. Without an @ the cache stays
			// empty, so "" is returned and the lookup runs again on the next call.
			int index = name.indexOf("@");
			if (index != -1) {
				pid = name.substring(0, index);
			}
		}
		return pid;
	}

	public static String getThreadId() {
		long id = Thread.currentThread().getId();
		return String.valueOf(id);
	}

	public static String toString(String[] args, char spit) {
		MyStringBuilder builder = new MyStringBuilder();
		for (int i = 0; i < args.length; i++) {
			String val = args[i];
			// Null elements are written as empty strings, and the separator goes before every
			// element except the first, so a null in the middle leaves two adjacent separators.
			if (val == null) {
				val = "";
			}
			if (i > 0) {
				builder.write(spit);
			}
			builder.write(val);
		}
		return builder.toString();
	}

	public static Date addDate(Date date, int field, int value) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// field is a Calendar constant such as Calendar.MONTH. Calendar.add keeps the date valid:
		// one month after the 31st lands on the last day of a shorter month. The JVM default zone
		// is used.
		c.add(field, value);
		return c.getTime();
	}

	public static void sleep(long millis) {
		try {
			// An interrupt is logged and not rethrown, and Thread.sleep has already cleared the
			// thread's interrupt flag when it throws.
			Thread.sleep(millis);
		} catch (Exception ex) {
			process(ex);
		}
	}

	public static void process(Exception ex) {
		logger.error(ex.getMessage(), ex);
	}

	/**
	 * 屏蔽html
	 * 
	 * @param html
	 * @return
	 */
	public static String eraseHtml(String html) {
		// & is replaced first. Otherwise the & in the entities added below would be escaped again,
		// turning &lt; into &amp;lt;.
		html = html.replaceAll("&", "&amp;");
		html = html.replaceAll("<", "&lt;");
		html = html.replaceAll(">", "&gt;");
		html = html.replaceAll("\"", "&quot;");
		return html;
	}

	/**
	 * 得到数组参数记号
	 * 
	 * @param size
	 * @return
	 */
	public static String getArrayParm(int size) {
		MyStringBuilder buff = new MyStringBuilder();
		buff.write('(');
		// The first placeholder is written bare and each later one with a leading comma, so the
		// number of ? equals size. A size of zero or less writes only the parentheses.
		for (int i = 0; i < size; i++) {
			if (i == 0) {
				buff.write('?');
			} else {
				buff.write(",?");
			}
		}
		buff.write(')');
		return buff.toString();
	}

	/**
	 * 价格计算，只取整数，从高向低舍入
	 * 
	 * @param price
	 * @param pricemode
	 * @return
	 */
	@Deprecated
	public static long computerPrice(BigDecimal price, String pricemode) {
		// Mode "1" rounds up to a multiple of 10 and "2" rounds half-up to a multiple of 10. "3"
		// rounds half-up to an integer, and any other mode rounds up to an integer. UP rounds away
		// from zero. For 123.4 the results are 130, 120, 123 and 124. Dividing by 10 always
		// terminates, so divide cannot throw here.
		if("1".equals(pricemode)){
			return price.divide(new BigDecimal(10)).setScale(0, RoundingMode.UP).multiply(new BigDecimal(10)).longValue();
		}else if("2".equals(pricemode)){
			return price.divide(new BigDecimal(10)).setScale(0, RoundingMode.HALF_UP).multiply(new BigDecimal(10)).longValue();
		}else if("3".equals(pricemode)){
			return price.setScale(0, RoundingMode.HALF_UP).longValue();
		}else{
			return price.setScale(0, RoundingMode.UP).longValue();
		}
	}
	
	public static void formatTablePriceCol(Table table, String key, int precision) {
		
		// A missing column leaves the table untouched. Otherwise each row's value is rewritten
		// through addColumn with the value formatted by formatPrice(BigDecimal, int).
		if (table.getColumnIdx(key) < 0)
			return;
		
		for (Row row : table) {
			
			row.addColumn(key, Util.formatPrice(row.getColumn(key).getBigDecimalColumn(), precision));
		}
	}
	
	public static void formatTablePriceCol(Table table, String key, CommandData data, int currency) {
		
		if (data == null || table.getColumnIdx(key) < 0)
			return;
		// roundMode must be a RoundingMode constant name such as HALF_UP, otherwise valueOf throws
		// IllegalArgumentException. This differs from the "1", "2" and "3" codes used by
		// computerPrice and computePriceOld.
		int precision = data.getParm("precision").getIntegerColumn();
		String roundmode = data.getParm("roundMode").getStringColumn();
		
		RoundingMode rm = RoundingMode.valueOf(roundmode);
		for (Row row : table) {
			
			row.addColumn(key, Util.formatPrice(row.getColumn(key).getBigDecimalColumn(), precision, rm, currency));
		}
	}
	
	/**
	 * 价格和货币小数位取最小位，最大5位
	 * 
	 * @param price
	 * @param sc
	 * @param round
	 * @param currency
	 * @return
	 */
	@Deprecated
	public static BigDecimal formatPrice(BigDecimal price, int sc, RoundingMode round, int currency) {
		if (price == null)
			return null; // 空值
		// The target scale is the smaller of sc and currency, clamped to -5..5.
		int precision = Math.min(sc, currency);

		precision = Math.max(Math.min(precision, 5), -5);

		if (price.scale() == precision) {
			return price;
		}

		// The rounded value is kept only when it is numerically equal to price, meaning only
		// trailing zeros changed. Otherwise the original comes back. At target 1, 12.50 becomes
		// 12.5, while 12.55 stays 12.55.
		BigDecimal bd = price.setScale(precision, round);

		if (bd.compareTo(price) == 0) {
			return bd;
		} else {
			return price;
		}
	}

	// 将price位数调整到currency的scale
	@Deprecated
	public static BigDecimal formatPrice(BigDecimal price, int currency) {
		if (price == null)
			return null; // 空值

		// The scale changes only when no digit is lost. With currency 1, 1.20 becomes 1.2, and
		// 1.25 stays 1.25 because UNNECESSARY throws. The equality check runs before the clamp, so
		// a scale of 7 with currency 7 returns at once.
		if (price.scale() == currency) // 位数相等
			return price;

		currency = Math.max(Math.min(currency, 5), -5);
		try {
			return price.setScale(currency, RoundingMode.UNNECESSARY);
		}
		catch (ArithmeticException e) {
			return price;
		}
	}
	
	/**
	 * Format price witch scale get by CurrrencyCode
	 * @param price
	 * @param currency
	 * @param CurrencyCode
	 * @return
	 */
	public static BigDecimal formatPrice(BigDecimal price, int currency, String CurrencyCode) {
		if (price == null)
			return null; // 空值
			
		try {
			// A known ISO 4217 code overrides currency with its default fraction digits, for
			// example 0 for JPY and 2 for USD. An unknown code keeps the currency passed in. Codes
			// without a defined fraction return -1, which then becomes the target scale.
			Currency ca = Currency.getInstance(CurrencyCode);
			int precision = ca.getDefaultFractionDigits();
			
			currency = precision;
			
		} catch (IllegalArgumentException e) {
			
		}
		
		currency = Math.max(Math.min(currency, 5), -5);
		
		if (price.scale() == currency) // 位数相等
			return price;
		
		try {
			return price.setScale(currency, RoundingMode.UNNECESSARY);
		}
		catch (ArithmeticException e) {
			return price;
		}
	}
	
	public static BigDecimal formatPrice(BigDecimal price, CommandData data, int currency) {
		if (price == null)
			return null; // 空值
		
		if (data == null)
			return price;

		int precision = data.getParm("precision").getIntegerColumn();
		String roundmode = data.getParm("roundMode").getStringColumn();
		return formatPrice(price, precision, RoundingMode.valueOf(roundmode), currency);
	}
	
	public static BigDecimal computePrice(BigDecimal price, CommandData data, int currency) {
		if (price == null)
			return null; // 空值
		
		if (data == null)
			return price;

		int precision = data.getParm("precision").getIntegerColumn();
		String roundmode = data.getParm("roundMode").getStringColumn();
		return computePrice(price, precision, RoundingMode.valueOf(roundmode), currency);
	}
	

	// 计算价格，位数调整到外部传入位数，并且不能超过currency的位数
	public static BigDecimal computePrice(BigDecimal price, int sc, RoundingMode round, int currency) {
		if (price == null)
			return null; // 空值

		int precision = Math.min(sc, currency);

		precision = Math.max(Math.min(precision, 5), -5);

		if (price.scale() == precision) {
			return price;
		}

		// Unlike formatPrice, the rounding is applied even when it changes the value. 12.345 with
		// sc 2, HALF_UP and currency 3 gives 12.35. With UNNECESSARY, a value that needs rounding
		// throws ArithmeticException.
		price = price.setScale(precision, round);

		return price;
	}

	/**
	 *  计算价格，位数调整到currency位数
	 * @param price
	 * @param currency
	 * @return
	 */
	public static BigDecimal computePriceOnlyCurrency(BigDecimal price, int currency){
		if (price == null)
			return null; // 空值

		int precision = Math.max(Math.min(currency, 5), -5);

		if (price.scale() == precision) {
			return price;
		}

		// Always rounds half-up, away from zero on ties: at currency 0, 2.5 gives 3 and -2.5 gives
		// -3.
		price = price.setScale(precision, RoundingMode.HALF_UP);

		return price;
	}
	
	public static BigDecimal computeAndFormatPrice(BigDecimal price, CommandData data, int currency) {
		if (price == null)
			return null; // 空值
		
		if (data == null)
			return price;
		
		int precision = data.getParm("precision").getIntegerColumn();
		String roundmode = data.getParm("roundMode").getStringColumn();
		// Rounds to the configured precision, then pads with zeros to the currency scale when that
		// is exact. 12.3 with precision 0, HALF_UP and currency 2 becomes 12 and then 12.00.
		return formatPrice(computePrice(price, precision, RoundingMode.valueOf(roundmode), currency), currency);
	}

	/**
	 * 价格和货币精度校验
	 * 
	 * @param price
	 * @param sc
	 * @param currency
	 * @return
	 */
	public final static boolean checkPricePrecision(BigDecimal price, int sc, int currency) {

		if (price == null)
			return false; // 空值

		int precision = Math.min(sc, currency);

		precision = Math.max(Math.min(precision, 5), -5);

		// True when price can be written at the target scale without losing digits. At target 1,
		// 1.50 passes and 1.55 fails. A price with fewer decimals also passes, such as 3 at target
		// 2. At target -2, 1200 passes and 1250 fails.
		if (price.scale() == precision) {
			return true;
		}
		try {
			BigDecimal bd = price.setScale(precision, RoundingMode.UNNECESSARY);
			if (bd.compareTo(price) != 0)
				return false; // 不等
		}
		catch (ArithmeticException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * 只校验货币精度校验
	 * @param price
	 * @param currency
	 * @return
	 */
	public final static boolean checkPrecisionOnlyCurrency(BigDecimal price, int currency){

		if (price == null)
			return false; // 空值

		// Same test, with the currency scale clamped to -5..5 as the only target.
		int precision = Math.max(Math.min(currency, 5), -5);

		if (price.scale() == precision) {
			return true;
		}
		try {
			BigDecimal bd = price.setScale(precision, RoundingMode.UNNECESSARY);
			if (bd.compareTo(price) != 0)
				return false; // 不等
		}
		catch (ArithmeticException e) {
			return false;
		}
		return true;
	}

	/**
	 * 计算精度（取外部配置精度和货币小数位数中最小值，并进行合理范围调整后得到的精度值）
	 * @param data
	 * @param currency
	 * @return
	 */
	public static int getValidPrecision(CommandData data, int currency){
		// Null data returns currency unclamped, while the other path is clamped to -5..5.
		if(data == null) return currency;
		int precision = Math.min(data.getParm("precision").getIntegerColumn(), currency);
		precision = Math.max(Math.min(precision, 5), -5);
		return precision;
	}

	/**
	 * 价格计算
	 * 
	 * @param price
	 * @param data
	 * @return
	 */
	public static BigDecimal computePriceOld(BigDecimal price, CommandData data) {
		if (data == null) {// 未输入则返回原价
			return price;
		}
		int precision = data.getParm("precision").getIntegerColumn();
		String roundmode = data.getParm("roundMode").getStringColumn();
		// The pattern is "#." followed by precision zeros, for example "#.00" for 2. The integer
		// digit is optional, so 0.5 formats as ".50", which new BigDecimal accepts.
		String str = "#.";
		for (int i = 0; i < precision; i++) {
			str += "0";
		}
		DecimalFormat df = new DecimalFormat(str);

		// The integers are the legacy BigDecimal constants: 0 is ROUND_UP, 4 is ROUND_HALF_UP and
		// 1 is ROUND_DOWN. Any other roundmode truncates to an integer.
		if ("1".equals(roundmode)) {
			return new BigDecimal(df.format(price.setScale(precision, 0)));
		} else if ("2".equals(roundmode)) {
			return new BigDecimal(df.format(price.setScale(precision, 4)));
		} else if ("3".equals(roundmode)) {
			return new BigDecimal(df.format(price.setScale(precision, 1)));
		} else {
			return new BigDecimal(df.format(price.setScale(0, 1)));
		}
	}

	/**
	 * any in one 
	 * @param dbcol
	 * @param parms
	 * @param query	x1x2x3... or  x_or
	 * @param sep
	 * @return
	 */
	public static String sqlAnyInOne(String dbcol, List<Object> parms, String query, String sep) {
		// A null query produces an IS NULL test and binds nothing. Every other path in this and
		// the following SQL helpers appends exactly one value to parms, which keeps the ?
		// placeholders and the list aligned. dbcol and the separators become part of the SQL text,
		// and only query is bound.
		if (query == null) {
			return dbcol + " is null";
		}

		if (sep == null || sep.length() == 0) {
			parms.add(query);
			return dbcol + " = ?";
		} else {
			parms.add(query);
			// Matches when the column equals any element of query split on sep. Query "A_orB_or"
			// with sep "_or" splits into A, B and a trailing empty element.
			return "(" + dbcol + " = ANY (" + "string_to_array(?,'" + sep + "')))";
		}
	}

	/**
	 * one in any
	 * @param dbcol
	 * @param dbsep
	 * @param parms
	 * @param query
	 * @return
	 */
	public static String sqlOneInAny(String dbcol, String dbsep, List<Object> parms, String query) {
		if (query == null) {
			return dbcol + " is null";
		}
		if (dbsep == null || dbsep.length() == 0) {
			parms.add(query);
			return dbcol + " = ?";
		} else {
			parms.add(query);
			// True when the single bound value is one of the elements of the column split on
			// dbsep.
			return "( ? = ANY (string_to_array(" + dbcol + ",'" + dbsep + "')))";
		}
	}

	/**
	 * any in any sep1 in sep2
	 * @param dbcol
	 * @param dbsep
	 * @param parms
	 * @param query 	'1_or2_or'  'x1x2x3'
	 * @param sep	'_or" 			  'x
	 * @return
	 */
	public static String sqlAnyInAny(String dbcol, String dbsep, List<Object> parms, String query, String sep) {
		if (query == null) {
			return dbcol + " is null";
		}

		if (sep == null || sep.length() == 0) {
			return sqlOneInAny(dbcol, dbsep, parms, query);
		} else {
			if (dbsep == null || dbsep.length() == 0) {
				return sqlAnyInOne(dbcol, parms, query, sep);
			} else {
				parms.add(query);
				// && is PostgreSQL array overlap: true when the two split lists share at least one
				// element.
				return "((string_to_array(?,'" + sep + "')) && (string_to_array(" + dbcol + ",'" + dbsep + "')))";
			}
		}
	}

	/**
	 * all in any
	 * @param dbcol
	 * @param dbsep
	 * @param parms
	 * @param query
	 * @param sep
	 * @return
	 */
	public static String sqlAllInAny(String dbcol, String dbsep, List<Object> parms, String query, String sep) {
		if (query == null) {
			return dbcol + " is null";
		}

		if (sep == null || sep.length() == 0) {
			return sqlOneInAny(dbcol, dbsep, parms, query);
		} else {
			if (dbsep == null || dbsep.length() == 0) {
				parms.add(query);
				// <@ is array containment, so every element of the split query must appear in the
				// column's array. Splitting the column on an empty delimiter gives a one-element
				// array holding the whole value.
				return "((string_to_array(?,'" + sep + "')) <@ (string_to_array(" + dbcol + ",'')))";
			} else {
				parms.add(query);
				return "((string_to_array(?,'" + sep + "')) <@ (string_to_array(" + dbcol + ",'" + dbsep + "')))";
			}
		}
	}

	/**
	 * YYYYMMDD转YYYY-MM-DD
	 * @param s
	 * @return
	 */
	public static final String yyyymmdd2yyyy_mm_dd(String s) {
		// String surgery with no validation: dashes go after positions 4 and 6 of any 8-character
		// trimmed input. Null and other lengths are returned unchanged and untrimmed.
		if (s != null && s.trim().length() == 8) {
			s = s.trim();
			return s.substring(0, 4) + '-' + s.substring(4, 6) + '-' + s.substring(6, 8);
		}
		return s;
	}

	/**
	 * YYYY_MM_DD 转 YYYYMMDD
	 * @param s
	 * @return
	 */
	public static final String yyyy_mm_dd2yyyymmdd(String s) {
		if (s != null && s.trim().length() == 10) {
			s = s.trim();
			// Drops the characters at indexes 4 and 7 whatever they are, so any 10-character
			// trimmed input is accepted.
			return s.substring(0, 4) + s.substring(5, 7) + s.substring(8, 10);
		}
		return s;
	}

	public static void main(String[] args) {
		// Prints dayOfChange results for both date forms, with and without a time tail, and for
		// both signs of n.
		System.out.println(yyyy_mm_dd2yyyymmdd("2017-09-09"));
		System.out.println(dayOfChange("2018-05-01", 10));
		System.out.println(dayOfChange("2018-05-01", -10));
		System.out.println(dayOfChange("20180501", 10));
		System.out.println(dayOfChange("20180501 12:00:12", 10));
		System.out.println(dayOfChange("2018-05-01 12:00:12", 10));
	}
	
	public static String createNo(OrderNoTypeEnum type,String sequences) {
		// The prefix is the type code plus the current time to the second in the user zone. The
		// zero-padded sequence is cut from the left so the total is 20 characters. A 2-character
		// code gives a 16-character prefix, so sequence "12" gives "0012". lsseq must hold at
		// least 20 minus the prefix length in characters, or substring throws.
		String orderno		= type.code() + getString(new Date(), "yyyyMMddHHmmss") ;  //号码前缀
		String lsseq		= "00000" + sequences;
		lsseq = lsseq.substring(lsseq.length() - (20 - orderno.length() ));
		orderno += lsseq;
		return orderno;
	}
	
	
	public static boolean isZeroOrPostiveDigit(String digit){
		// Surrounding spaces are ignored because of trim. A null argument throws.
		if(!ZEROANDPOSITIVEDIGITPATTERN.matcher(digit.trim()).matches()){
			return false;
		}
		return true;
	}

    public static boolean isZeroOrPostiveInteger(String digit){
        // Trims first, so " 7 " passes, while "07" and "7.0" fail.
        if(!ZEROANDPOSITIVEINTEGERPATTERN.matcher(digit.trim()).matches()){
            return false;
        }
        return true;
    }
	
	
	/**
	 * A new set is built per thread by dateFormats. Each formatter uses the JVM default zone and
	 * locale current at creation, and parses leniently until a caller changes it.
	 */
	static final class SimpleDateFormatHolder {

		private SimpleDateFormat yyyymmdd = new SimpleDateFormat(DATE_YYYYMMDD_FORMAT);

		private SimpleDateFormat yyyy_mm_dd = new SimpleDateFormat(DEF_YYYYMMDD_FORMAT);

		private SimpleDateFormat yyyymmddhhmmss = new SimpleDateFormat(DATA_FULL_FORMAT);

		private SimpleDateFormat yyyy_mm_dd_hhmmss = new SimpleDateFormat(DEF_FULL_FORMAT);
		
		/**
		 * Same as iso8601 but with a space in place of the literal T.
		 */
		private SimpleDateFormat iso8601Lite = new SimpleDateFormat(DATA_FULL_FORMAT_WITH_ZONE);
		
		private SimpleDateFormat iso8601 = new SimpleDateFormat(DATA_ISO8601);
		
		private SimpleDateFormat hhmm = new SimpleDateFormat(DATE_HHMM_FORMAT);

		private SimpleDateFormatHolder() {
		}

		public SimpleDateFormat getYyyymmdd() {
			return yyyymmdd;
		}

		public SimpleDateFormat getYyyy_mm_dd() {
			return yyyy_mm_dd;
		}

		public SimpleDateFormat getYyyymmddhhmmss() {
			return yyyymmddhhmmss;
		}
		
		public SimpleDateFormat getIso8601() {
			return iso8601;
		}
		
		public SimpleDateFormat getYyyy_mm_dd_hhmmss() {
			return yyyy_mm_dd_hhmmss;
		}

		public SimpleDateFormat getIso8601Lite() {
			return iso8601Lite;
		}

		public SimpleDateFormat getHhmm() {
			return hhmm;
		}

	}
	
	/**
	 * Copies the elements, nulls included, into a new mutable list in array order. A null array
	 * throws.
	 */
	public final static ArrayList<String> stringsToList(String[] strs) {
		ArrayList<String> list = new ArrayList<>();
		for (String str : strs)
			list.add(str);
		return list;
	}

}
