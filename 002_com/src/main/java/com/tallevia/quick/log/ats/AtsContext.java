/*
 * Mutable set of audit-log fields (level, module, tid, userid, content and free-form extras) plus
 * an inUse flag. The strings start null and inUse starts false.
 */
package com.tallevia.quick.log.ats;

import java.util.HashMap;
import java.util.Map;

/**
 * 线程内的ATS审计日志上下文，由AtsLogHelper按线程保存
 */
public class AtsContext {

	private String level;
	private String module;
	private String tid;
	private String userid;
	private String content;
	/**
	 * getExtend hands out this same map, so entries a caller puts change the context; setExtend
	 * may replace it, including with null.
	 */
	private Map<String, String> extend = new HashMap<String, String>();
	/**
	 * 是否输出审计日志
	 */
	private boolean inUse;

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Map<String, String> getExtend() {
		return extend;
	}

	public void setExtend(Map<String, String> extend) {
		this.extend = extend;
	}

	public boolean isInUse() {
		return inUse;
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}
}
