/*
 * Holds an event's policy, category, free-form type, optional CommandData context and an attached
 * ParmEx, and renders itself as JSON through CommandData.
 */
package com.lannenex.sh.comm;

import com.lannenex.sh.constant.EventCategoryEnum;
import com.lannenex.sh.constant.EventPolicyEnum;
import com.lannenex.sh.parm.CommandData;

public class Event {

	private EventPolicyEnum policy;
	private EventCategoryEnum category;
	private String type = "";
	private CommandData context = null;
	private ParmEx parmEx;
	
	/**
	 * Without a type argument the type is the empty string, not null.
	 */
	public Event(EventPolicyEnum epe, EventCategoryEnum c) {
		this(epe, c, "");
	}
	
	public Event(EventPolicyEnum epe, EventCategoryEnum c, String t) {
		policy = epe;
		category = c;
		type = t;
	}

	public EventCategoryEnum getCategory() {
		return category;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}

	public CommandData getContext() {
		return context;
	}

	public void setContext(CommandData context) {
		this.context = context;
	}
	
	public EventPolicyEnum getPolicy() {
		return policy;
	}

	/**
	 * A null policy or category is written as "" and the type is trimmed, so a type of " login "
	 * appears as "login". The context is added as it is, and the ParmEx is not included in the
	 * JSON.
	 */
	@Override
	public String toString() {
		CommandData data = new CommandData();
		data.addParm("policy", this.policy == null ? "" : this.policy.name());
		data.addParm("category", this.category == null ? "" : this.category.name());
		data.addParm("type", this.type == null ? "" : this.type.trim());
		data.addParm("context", this.context);
		
		return JsonUnit.toJson(data);
	}

	public ParmEx getParmEx() {
		return parmEx;
	}

	public void setParmEx(ParmEx parmEx) {
		this.parmEx = parmEx;
	}
	
}
