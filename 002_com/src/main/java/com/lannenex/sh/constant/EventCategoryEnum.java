/*
 * Defines event categories, each tied to a distinct dotted command string that cmd() returns. A
 * nested enum holds the event types for each category, such as OrderEventTypeEnum for Order. No
 * code here links a nested type enum to its category, so the pairing rests on names alone.
 */
package com.lannenex.sh.constant;

public enum EventCategoryEnum {
	
	Order("com.tallevia.quick.event.order"),
	
	Ticket("com.tallevia.quick.event.ticket"),
	
	Cache("com.tallevia.quick.event.cache"),
	
	Config("com.tallevia.quick.event.config"),
	
	Flight("com.tallevia.quick.event.flight"),
	
	User("com.tallevia.quick.event.user"),
	
	Test("com.tallevia.quick.event.test")
	
	;
	
	public static enum OrderEventTypeEnum {
		
		OrderConfirmed,
		
		OrderBooked,
		
		OrderChanged,
		
		OrderRefunded,
		
		OrderRefundCreate,
		
		OrderUsed,
		
		OrderReact,
		
		OrderIrop,
		
		OrderEdit,
		
		OrderOneEChange,
		
		OrderTicketFailed
		;
		
	}

	public static enum TicketEventTypeEnum {
		
		TicketNew,
		
		TicketRefund,
		
		TicketChange
		
		;
		
	}
	
	/**
	 * Echo also appears in TestEventTypeEnum, so only the enclosing enum tells the two values
	 * apart.
	 */
	public static enum CacheEventTypeEnum {

		Refresh,

		VersionChanged,
		
		Clean,
		
		Echo
		
		;
		
	}
	
	public static enum ConfigEventTypeEnum {
		
		changed
		
		;
		
	}
	
	public static enum FlightEventTypeEnum {
		
		CC,
		
		Arrive
		
		;
		
	}
	
	public static enum UserEventTypeEnum {
		
		MemberRegister
		
		;
		
	}
	
	public static enum TestEventTypeEnum {
		
		Echo
		
		;
		
	}
	
	/**
	 * Set once per constant in the constructor and exposed through cmd().
	 */
	private String cmd;
	
	private EventCategoryEnum(String cmd) {
		this.cmd = cmd;
	}
	
	public String cmd() {
		return this.cmd;
	}

}
