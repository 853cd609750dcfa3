/*
 * Converts between time zones, and formats and parses dates against a chosen zone. Zone texts such
 * as "+08:00" go through getTimeZone, which prefixes "GMT" and caches the resulting TimeZone. Each
 * format and parse helper builds a fresh SimpleDateFormat per call and takes its zone from that
 * lookup, from TimeZoneContext, or from the JVM default. toUTC and fromUTC shift a Date in place
 * by the zone's raw offset. getDateList walks day by day from a start date to an end date and
 * collects the days whose weekday number appears in a digit string.
 */
package com.lannenex.sh.comm;

import com.tallevia.quick.framework.timezone.TimeZoneContext;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class TimeZoneUtil {
	
	private static final String GMT = "GMT";	
	public static final TimeZone utcTimeZone =  TimeZone.getTimeZone("GMT00:00");
	public static final TimeZone defaultTimeZone = TimeZone.getTimeZone("GMT+00:00");
	/**
	 * Cache keyed by the zone's ID as TimeZone reports it, and shared by all threads.
	 */
	private static final ConcurrentHashMap<String, TimeZone> timeZones = new ConcurrentHashMap<String, TimeZone>();
	
	static {
		timeZones.put("+00:00", defaultTimeZone);
		timeZones.put("UTC", utcTimeZone);
	}
	
	public static final void init(){
	}

	/**
	 * 将date转化成UTC时间， 也就是服务器零时区的时间
	 * @param date  当前时区时间
	 * @param timezone 时区
	 * @return 
	 */
	public static Date toUTC(Date date, String timezone) {
		assert date != null;
		assert timezone != null;
		// Changes and returns the caller's Date object, and uses only the raw offset, so daylight
		// saving is ignored. Example: "+08:00" has an offset of 28,800,000 ms, so 2017-01-01 08:00
		// GMT becomes 00:00 GMT.
		date.setTime(date.getTime() - getTimeZone(timezone).getRawOffset());
		return date;
	}
	
	/**
	 * 将UTC时间转化成对应时区的时间
	 * @param date
	 * @param timezone
	 * @return
	 */
	public static Date fromUTC(Date date, String timezone) {
		assert date != null;
		assert timezone != null;
		// Inverse of toUTC: adds the raw offset to the caller's Date in place.
		date.setTime(date.getTime() + getTimeZone(timezone).getRawOffset());
		return date;
	}
	
	public static TimeZone getTimeZone(String zoneId) {
		assert zoneId != null;
		zoneId = zoneId.trim();
		// Text that does not already start with "GMT" gets it prepended, so "+08:00" becomes
		// "GMT+08:00".
		if(zoneId.indexOf(GMT) != 0){
			zoneId = GMT + zoneId;
		}

		TimeZone tz = timeZones.get(zoneId);
		if (tz == null) {
			tz = TimeZone.getTimeZone(zoneId);
			// Stored under tz.getID(), so a later call hits the cache only when its prefixed text
			// equals that ID; if two threads race, putIfAbsent keeps the first instance.
			timeZones.putIfAbsent(tz.getID(), tz);
		}
		return tz;		
	}
	
	/**
	 * Prints whether parsing 08:00 in +08:00 gives the same instant as 00:00 in +00:00, and
	 * whether toUTC moves a +00:00 parse of 08:00 back to that instant.
	 */
	public static void main2(String args[]) throws Exception{
		
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
		
        //set default time zone as utc time
		df.setTimeZone(getTimeZone("+00:00"));
		
        //get time from +0:00   		
		Date d = df.parse("20170101 00:00:00");
		
		//get time beijing
		df.setTimeZone(getTimeZone("+08:00"));
		Date d2 = df.parse("20170101 08:00:00");
		
		System.err.println(d.getTime() == d2.getTime());
		
		df.setTimeZone(getTimeZone("+00:00"));
		Date d3 = df.parse("20170101 08:00:00");
		
		System.err.println(d.getTime() == toUTC(d3,"+08:00").getTime());
		System.out.println(toUTC(d,"+08:00"));
		System.out.println(toUTC(new Date(),"-08:00"));
		System.out.println(df.format(new Date()));
		System.out.println(d);
		System.out.println("------------------------");
	}

	public static void main(String args[]) throws Exception{
		Date d1 = toUTC(new Date(),"+08:00");
		
		System.err.println(toUTC(d1,"+09:00").after(new Date()));
		System.err.println(toUTC(d1,"+07:00").after(new Date()));
		
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df.setTimeZone(getTimeZone("+00:00"));
		System.err.println(df.format(new Date(1000000000L)));
		
		System.err.println(formartIso8601ByUserTimezone(new Date()));
		
		
		String s = "2017-10-13 16:41:56+08:00";
		System.err.println(getDateFromIso8601(s));

		System.err.println(Unit.getDate("20171013 16:41:56Z"));
		System.err.println(Unit.getDate("2017-10-13 16:41:56Z"));
		System.err.println(Unit.getDate("20171013 16:41:56+00:00"));
		System.err.println(Unit.getDate("2017-10-13 16:41:56+00:00"));
		System.err.println(Unit.getDate("2017-10-13 16:41:56+00"));
		System.err.println("20171013 16:41:56Z".length());
	}

	/**
	 * 将时间字符串时间转化时间戳
	 * @param date   时间字符串
	 * @param format 时间字符串对应格式
	 * @return
	 */
	public static Date getUserTimeZoneDate(String date, String format) {
		String timeZone = TimeZoneContext.getContext().getTimeZone();
		return getTimeZoneDateByTimezone(date, format, timeZone);
	}
	
	public static Date getJvmTimeZoneDate(String date, String format) {
		return getTimeZoneDateByTimezone(date, format, null);
	}
	
	public static Date getDefaultTimeZoneDate(String date, String format) {
		String timeZone = TimeZoneContext.getContext().getDefaultZone();
		return getTimeZoneDateByTimezone(date, format, timeZone);
	}
	
	public static Date getTimeZoneDateByTimezone(String date, String format, String timeZone){
		Date ret = null;
		try {
			SimpleDateFormat df = new SimpleDateFormat(format);//yyyy-MM-dd HH:mm:ss
			
			// A null or blank zone leaves the formatter on the JVM default zone, which is how
			// getJvmTimeZoneDate gets its result.
			if(timeZone!=null && timeZone.trim().length()>0){
				df.setTimeZone(getTimeZone(timeZone.trim()));
			}
			
			// Strict parsing rejects out-of-range fields such as "2017-02-30" instead of rolling
			// them over; any failure goes to Unit.process and null is returned.
			df.setLenient(false);
			return df.parse(date);
		}catch(Exception e){
			Unit.process(e);
		}
		return ret;
	}

	public static String formartIso8601ByUserTimezone(Date date) {
		// XXX writes the offset as "+08:00", or as "Z" for a zero offset.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssXXX");
		df.setTimeZone(TimeZoneContext.getContext().getUserTimeZone());
		return df.format(date);
	}
	
	public static String formartDateByUserTimezone(Date date) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df.setTimeZone(TimeZoneContext.getContext().getUserTimeZone());
		return df.format(date);
	}
	
	public static String formartIso8601ByDefaultTimezone(Date date) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssXXX");
		df.setTimeZone(TimeZoneContext.getContext().getDefaultTimeZone());
		return df.format(date);
	}
	
	/**
	 * 按照指定时区将时间格式化成ISO8601格式
	 * 
	 * @param date   时间戳
	 * @param tz  时区
	 * @return
	 */
	public static String formartIso8601ByTimezone(Date date, String tz) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssXXX");
		df.setTimeZone(getTimeZone(tz));
		return df.format(date);
	}
	
	public static String formartByJvmTimezone(Date date, String format) {
		SimpleDateFormat df = new SimpleDateFormat(format);
		return df.format(date);
	}
	
	
	public static String formartIso8601ByTimezone(Date date, TimeZone tz) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssXXX");
		df.setTimeZone(tz);
		return df.format(date);
	}
	
	/**
	 * 将时间按照指定格式格式化成对应时间字符串
	 * 
	 * @param date
	 * @param format
	 * @return
	 */
	public static String formartByUserTimezone(Date date, String format) {
		SimpleDateFormat df = new SimpleDateFormat(format);
		df.setTimeZone(TimeZoneContext.getContext().getUserTimeZone());
		return df.format(date);
	}
	
	
	public static String formartByDefaultTimezone(Date date,String format){
		SimpleDateFormat df = new SimpleDateFormat(format);
		df.setTimeZone(TimeZoneContext.getContext().getDefaultTimeZone());
		return df.format(date);
	}
	
	
	public static String formateStandardDate(Date date, String format, String tz){
		SimpleDateFormat df = new SimpleDateFormat(format);
		df.setTimeZone(getTimeZone(tz));
		return df.format(date);
	}
	
	public static String formateStandardDate(Date date, String format, TimeZone tz){
		SimpleDateFormat df = new SimpleDateFormat(format);
		df.setTimeZone(tz);
		return df.format(date);
	}
	
	public static Date getDateFromIso8601(String date){
		Date ret = null;
		try {
			// Expects a space between date and time and an offset such as "+08:00" or "Z", as in
			// "2017-10-13 16:41:56+08:00"; on failure it returns null after Unit.process.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssXXX");
			df.setLenient(false);
			return df.parse(date);
		}catch(Exception e){
			Unit.process(e);
		}
		return ret;
	}
	
	/**
	 * 根据开始日期，结束日期，周一到周日和时区计算日期列表
	 * @param validStart 开始时间
	 * @param validEnd 结束时间
	 * @param days 周一到周日
	 * @param timeZone 时区
	 * @return
	 */
	public static List<Date> getDateList(String validStart,String validEnd,String days,String timeZone){
		// The calendar runs in the given zone, so day boundaries and weekdays follow that zone.
		// Start and end are parsed as midnight. The end day is included because the loop stops
		// only once the next day lies after the end's midnight. The start day is always checked,
		// even when it falls after the end.
		Calendar calendar=Calendar.getInstance();
		calendar.setTimeZone(getTimeZone(timeZone));
		calendar.setTime(getTimeZoneDateByTimezone(validStart,"yyyy-MM-dd",timeZone));
		//获取开始日期是星期几，星期一是1，星期日是7
		int dayOfWeek=-1;
		//航班日期列表
		List<Date> dateList=new ArrayList<>();
		while(true){
			//获取开始日期是星期几，星期一是1，星期日是7
			dayOfWeek=calendar.get(Calendar.DAY_OF_WEEK);
			// Calendar numbers Sunday 1 through Saturday 7; this remaps to Monday 1 through Sunday
			// 7, so days "135" selects Monday, Wednesday and Friday.
			dayOfWeek=dayOfWeek==1?7:dayOfWeek-1;
			//判断是否在days中
			if(days.contains(String.valueOf(dayOfWeek))){
				dateList.add(calendar.getTime());
			}
			calendar.add(calendar.DAY_OF_MONTH, 1);
			//判断日期是否超过了结束日期
			if(calendar.getTime().compareTo(getTimeZoneDateByTimezone(validEnd,"yyyy-MM-dd",timeZone))>0){
				break;
			}
		}
		return dateList;
	}
	
	/**
	 * 根据开始日期，结束日期，周一到周日和时区计算日期列表
	 * @param validStart 开始时间
	 * @param validEnd 结束时间
	 * @param weekRepeat 重复周次数
	 * @param days 周一到周日
	 * @param timeZone 时区
	 * @return
	 */
	public static List<Date> getDateList(String validStart,String validEnd,int weekRepeat,String days,String timeZone){
		// A weekRepeat of 1 is plain daily stepping; a value below 1 yields an empty list.
		if(weekRepeat==1){
			return getDateList(validStart,validEnd,days,timeZone);
		}
		//航班日期列表
		List<Date> dateList=new ArrayList<>();
		if(weekRepeat<1){
			return dateList;
		}
		Calendar calendar=Calendar.getInstance();
		calendar.setTimeZone(getTimeZone(timeZone));
		calendar.setTime(getTimeZoneDateByTimezone(validStart,"yyyy-MM-dd",timeZone));
		//获取开始日期是星期几，星期一是1，星期日是7
		int dayOfWeek=-1;
		while(true){
			//获取开始日期是星期几，星期一是1，星期日是7
			dayOfWeek=calendar.get(Calendar.DAY_OF_WEEK);
			dayOfWeek=dayOfWeek==1?7:dayOfWeek-1;
			//判断是否在days中
			if(days.contains(String.valueOf(dayOfWeek))){
				dateList.add(calendar.getTime());
			}
			//如果是周日，跳过中间不重复的周
			if(dayOfWeek==7){
				// After a Sunday, jumps to the Monday that starts the next repeated week: with
				// weekRepeat 2 the step is 7*1+1 = 8 days, which skips one full week. The first
				// week, possibly partial, is always walked up to its Sunday.
				calendar.add(calendar.DAY_OF_MONTH, 7*(weekRepeat-1)+1);
			}else{
				calendar.add(calendar.DAY_OF_MONTH, 1);
			}
			//判断日期是否超过了结束日期
			if(calendar.getTime().compareTo(getTimeZoneDateByTimezone(validEnd,"yyyy-MM-dd",timeZone))>0){
				break;
			}
		}
		return dateList;
	}
	
}
