/*
 * Groups Redis key prefixes, each a colon-separated path, by the area that uses them. toKey()
 * joins a prefix to a key and adds a colon only when the prefix lacks a trailing one. of()
 * resolves a constant name to its namespace, or returns null.
 */
package com.lannenex.sh.constant;

public enum RedisNamespaceEnum {

	public_log("public:statistics"), 
	manager_util("manager:util"),
	manager_ordermanager("manager:ordermanager:shopping"),
	manager_schedule("manager:schedule"),
	api_service_av("api:service:av"),
	api_service_currency("api:service:currency"),
	api_service_identitytype("api:service:identitytype"),
	api_service_countryarea("api:service:countryarea"),
	api_service_pricecalendar("api:service:pricecalendar"),
	api_service_route("api:service:route"),
	api_service_schedule("api:service:schedule"),
	api_service_emaillist("api:service:emaillist"),
	
	api_cache_dept("api:cache:dept"),
	api_cache_forgetpwd("api:cache:forgetpwd"),
	api_cache_shopping("api:cache:shopping"),
	api_cache_xmlformatswitch("api:cache:xmlformatswitch"),
	api_cache_paxInfotemplate("api:cache:paxInfotemplate"),
	api_cache_appmax("api:cache:appmax"),
	api_cache_appcur("api:cache:appcur"),
	api_cache_prefix("api:cache:prefix"),
	api_cache_auto("api:cache:auto"),
	api_cache_backlist("api:cache:backlist"),
	api_cache_exuser("api:cache:exuser"),
	api_cache_userstatus("api:cache:userstatus"),
	api_cache_apiinterface("api:cache:apiinterface"),
	api_cache_registersendsms("api:cache:registersendsms"),
	api_cache_code("api:cache:code"),
	
	api_cache_order("api:cache:order"),
	/**
	 * 1E订座汇总
	 */
	order_book_1e("order:book:1e:requestMD5"),
	
	/**
	 * 会员注册缓存
	 */
	customer_member_register("customer:member:register"),
	
	/**
	 * 运行数据-版本号缓存
	 */
	runtime_versions("runtime:versions"),
	
	/**
	 * 运行数据-事件标记缓存
	 */
	runtime_event_echo("runtime:event:echo"),
	
	/**
	 * 运行数据-Echo缓存
	 */
	runtime_echo_cache("runtime:echo:cache")
	;
	
	
	
	private String code;
	
	private RedisNamespaceEnum(String code) {
		this.code = code;
	}
	
	public String code() {
		return this.code;
	}
	
	public static RedisNamespaceEnum of(String code) {
		try {
			return RedisNamespaceEnum.valueOf(code);
		} catch(Exception e) {
			return null;
		}
	}
	
	/**
	 * Builds a full Redis key. For example, api_cache_order.toKey("42") yields
	 * "api:cache:order:42", and runtime_versions.toKey("x") yields "runtime:versions:x".
	 */
	public String toKey(String redisKey) {
		// A null or blank prefix returns the key unchanged, so no lone colon is prepended.
		if(this.code == null || this.code.trim().isEmpty()) return redisKey;
		// A prefix that already ends in a colon is joined directly, which avoids a doubled
		// separator. None of the listed prefixes ends in one, so the last line is the path
		// normally taken.
		if(this.code.charAt(this.code.length() - 1) == ':') return this.code+redisKey;
		return this.code+':'+redisKey;
	}
	
}
