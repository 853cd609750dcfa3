/*
 * Holds a per-thread pair of zone strings, a user zone and a default, each thread lazily getting
 * its own instance from getContext with both set to "+00:00" until setUp replaces them. Lookups
 * fall back from the user zone to the default and then to "+00:00" when a value is null or empty,
 * and TimeZoneUtil turns the chosen string into a TimeZone.
 */
package com.tallevia.quick.framework.timezone;

import com.lannenex.sh.comm.TimeZoneUtil;

import java.util.TimeZone;

public class TimeZoneContext {

	private String userZone = "+00:00";
	
	private String defaultZone = "+00:00";
	
	public void setUp(String def, String zone){
		this.defaultZone = def;
		this.userZone = zone;
	}
	
	private TimeZoneContext(){}
	
	public static final TimeZoneContext getContext(){
		return threadLocal.get();
	}
	
	private final static ThreadLocal<TimeZoneContext> threadLocal = new ThreadLocal<TimeZoneContext>(){
		@Override
		protected TimeZoneContext initialValue() {
			return new TimeZoneContext();
		}
	};
	
	public String getDefaultZone() {
		return defaultZone !=null && !defaultZone.equals("")?defaultZone:"+00:00";
	}
	
	public String getTimeZone() {
		// Reads the calling thread's context rather than this instance, so the answer can differ
		// when invoked on another thread's context.
		String zone = TimeZoneContext.getContext().getUserZone();
		if(zone == null || zone.equals("")){
			zone = TimeZoneContext.getContext().getDefaultZone();
		}
		return zone;
	}
	
	public TimeZone getUserTimeZone(){
		String zone = getUserZone();
		if(zone == null || zone.equals("")){
			zone = this.getDefaultZone();
		}
		return TimeZoneUtil.getTimeZone(zone);
	}
	
	public TimeZone getDefaultTimeZone(){
		return TimeZoneUtil.getTimeZone(this.getDefaultZone());
	}
	
	public String getUserZone() {
		return userZone ;
	}
	
}
