/*
 * Handles HTTP requests by reading a "type" parameter and calling the matching public method
 * marked with ServletAction on the concrete servlet subclass, then writing the result as JSON.
 * findMethod fills a static registry for each subclass, and this must happen before requests
 * arrive; otherwise every type resolves to no method and the request gets an invalid-operation
 * error. doPost rejects requests with no Referer host, builds a fresh context, parses the input,
 * picks a locale for the thread, runs the login and action checks, dispatches through doServlet
 * and runMehtod, commits, and then translates any error code into a localized description through
 * checkErr and translate. The Redis and message helpers are conveniences for the action methods.
 */
package com.lannenex.sh.servlet;

import com.lannenex.sh.annotation.ServletAction;
import com.lannenex.sh.comm.BaseContext;
import com.lannenex.sh.comm.ErrCodeConstants;
import com.lannenex.sh.comm.JsonUnit;
import com.lannenex.sh.comm.ReloadablePropertyConfigure;
import com.lannenex.sh.comm.SelvetContext;
import com.lannenex.sh.comm.SystemConfig;
import com.lannenex.sh.comm.TranslateProvider;
import com.lannenex.sh.constant.RedisNamespaceEnum;
import com.lannenex.sh.parm.CommandData;
import com.lannenex.sh.parm.CommandRet;
import com.lannenex.sh.redis.RedisManager;
import com.tallevia.quick.log.ats.AtsContext;
import com.tallevia.quick.log.ats.AtsLogHelper;
import com.tallevia.quick.log.tam.TAMLogHelper;
import com.tallevia.quick.log.tam.TamNoticeHeadEnum;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * servlet基础类，T为基础上下文类型
 */
public abstract class BaseServlet<T extends BaseContext> extends HttpServlet {
	/**
	 * Maps language strings such as "en_US" to Locale objects and is shared by every servlet;
	 * setLanguage only adds locales that the JVM reports as available.
	 */
	private static final ConcurrentHashMap<String, Locale> locales = new ConcurrentHashMap<>();
	private static final long serialVersionUID = 3221141130204194571L;
	/**
	 * Holds the locale chosen by setLanguage for the current request thread; getLocale and the
	 * getMessage and translate helpers read it.
	 */
	private final transient ThreadLocal<Locale> locale = new ThreadLocal<Locale>();
	/**
	 * Keyed "fully.qualified.ClassName#code", so two servlets can use the same code; findMethod
	 * fills it, and runMehtod and doPost read it.
	 */
	private static Map<String,Method>mmaps=new HashMap<>();
	/**
	 * 搜索一个servlet上所有带指令标注的操作方法，
	 * @param cls
	 *            servlet的类定义
	 */
	public static void findMethod(Class<? extends HttpServlet> cls) {
		// getMethods returns only public methods, inherited ones included, so an annotated
		// non-public method is never registered; if two methods share a code, the one put last
		// wins.
		for (Method method : cls.getMethods()) {
			if (method.isAnnotationPresent(ServletAction.class)) {
				mmaps.put(cls.getName()+"#"+method.getAnnotation(ServletAction.class).code(), method);
			}
		}
	}
	/**
	 * 根据指令调用方法
	 * @param code 指令
	 * @return 返回值，false表示没有该指令的方法；方法出错时设系统错误并返回true
	 */
	public boolean runMehtod(String code,SelvetContext<T> context) {
		boolean ret=false;
		// The lookup uses the runtime class, so findMethod must have been called with the concrete
		// subclass.
		Method method=mmaps.get(this.getClass().getName()+"#"+code);
		// 调用action下指定的方法名
		if(method!=null){
			try{
				// The action must take exactly one SelvetContext argument; any exception,
				// including one thrown inside the action, ends in the catch below.
				method.invoke(this,  context );
				ret=true;
			}catch(Exception ex){
				LOGGER.error("WebBase runMehtod err:",ex);
				context.getRet().setUdfError(ErrCodeConstants.SYS_ERROR, "comm.system.error",  new Object[0]);
				// Returning true keeps doServlet from replacing the system error with the
				// invalid-operation error.
				ret=true;
				CommandData data=context.getInput();
				String headStr="";
				try {
					// Serialising the input for the alert is best effort, and a failure leaves
					// headStr empty instead of hiding the original exception.
					headStr=data==null?"null":JsonUnit.toJson(data);
				} catch (Exception e) {
				}
				TAMLogHelper.error(TamNoticeHeadEnum.TAM_COMMAND_UNCATCH_ERR,
						"doCommand error,error:{} class:{},method:{} ,input:{}",
						new Object[]{ex.getMessage(),this.getClass(), code,headStr});
			}
		}
		return ret;
	}
	
	/**
	 * 处理请求，以type作为指令来调用方法，如果找没有，则返回指令不支持的错误
	 * @param context
	 */
	public void doServlet(SelvetContext<T> context ){
		// For example, type "query" on com.x.UserServlet looks up "com.x.UserServlet#query".
		String type =context.getInput().getParm("type").getStringColumn();
		if(!runMehtod(type, context)){
			context.getRet().setUdfError(ErrCodeConstants.INVALID_OPERATION, "comm.invalid.operation",  new Object[0]);
		}
		return;
	}
	/**
	 * 检查请求对状态进行检查，如果返回false将不会继续执行
	 */
	public boolean checkLogin(SelvetContext<T> context) {
		return true;
	}

	/**
	 * @return 返回的一个context类，该方法仅仅供基类使用
	 */
	public abstract SelvetContext<T> newContext();
	
	private static final Logger LOGGER = LoggerFactory.getLogger(BaseServlet.class);

	/**
	 * 基础的Get请求函数
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}
	
	/**
	 * 读取请求host,如果为空则返回403错误
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// A missing or blank Referer stops the request with 403 before any parsing or transaction.
		String host = readRefererHost(request);
		if(StringUtils.isBlank(host)){//如果为空
			response.setStatus(HttpServletResponse.SC_FORBIDDEN);
			return;
		}
		// The encoding has to be set before the parse calls below read the body or parameters, or
		// the container may decode them with its default charset.
		request.setCharacterEncoding("utf-8");
		response.setContentType("application/json; charset=utf-8");
		SelvetContext<T> context = newContext();
		context.setInput(new CommandData());
		context.setRequest(request);
		context.setResponse(response);
		context.setRet(new CommandRet(""));
		if (isJsonInput()) {
			context.parseInputJson();
		} else {
			context.parseInputForm();
		}
		// A language passed explicitly is stored in the "_lastAccLang" cookie, so later requests
		// without one fall back to it in setLanguage.
		String language=context.getInput().getParm("language").getStringColumn().trim();
		if(!StringUtils.isBlank(language)){
			response.addCookie(new Cookie("_lastAccLang", language));
		}
		setLanguage(context,request);
		Date startTime=new Date();
		String type = context.getInput().getParm("type").getStringColumn();
		String clsname=this.getClass().getName();
		
		// This repeats runMehtod's lookup to name the log module and to give checkErr the
		// annotation. For example, method listUsers on com.x.UserServlet gives
		// "com-x-UserServlet-listUsers", and an unknown type gives "com-x-UserServlet-NA".
		Method method=mmaps.get(clsname+"#"+type);
		
		String methodname="NA";
		
		if(method!=null){
			methodname=method.getName();
		}
		
		String module=clsname.replace('.', '-')+'-'+methodname;
		String tid="";
		String userid="";
		
		HashMap<String,String> extend= new HashMap<String,String>();
		extend.put("IP"	, SystemConfig.getServerIp());
		extend.put("Action", request.getRequestURI());
		
		//开启一个事务
		context.begin();
		try {
			// When either check returns false, doServlet is skipped. Both checks run again before
			// STAT_OUT, so subclass overrides are called twice per request.
			if (checkLogin(context) && checkAction(context)) {
				// A transaction id is created only if the context has none, and
				// SystemConfig.setTID then publishes it for the thread.
				if(context.getTransactions().equals("")){
					context.initTransactions();
				}
				SystemConfig.setTID(context.getTransactions());
				if(isWriteLog()){
					tid=context.getTransactions();
					userid=context.getSessionString("userid");
					AtsLogHelper.outputAtsLog("STAT_IN", module, tid, userid, extend,JsonUnit.toJson(context.getInput()));
				}
				// tid and userid stay empty when isWriteLog is false. The SYSTEM/ATS_IS_INUSE
				// setting defaults to "false", and parseBoolean treats anything other than "true"
				// (any case) as false.
				AtsContext atsContext=AtsLogHelper.getAtsContext();
				atsContext.setTid(tid);
				atsContext.setUserid(userid);
				String atsIsInUse=SystemConfig.getConfig().getItemString("SYSTEM","ATS_IS_INUSE","false");
				atsContext.setInUse(Boolean.parseBoolean(atsIsInUse));
				doServlet(context);
				// ATS state is cleared here and again in the catch, so a failure outside the
				// action method does not leave it set for the thread.
				AtsLogHelper.destory();
			}
		} catch (Exception ex) {
			LOGGER.error("", ex);
			context.getRet().setUdfError(ErrCodeConstants.SYS_ERROR, "comm.system.error",  new Object[0]);
			CommandData data=context.getInput();
			String headStr="";
			String methodStr="";
			try {
				headStr=data==null?"null":JsonUnit.toJson(data);
				// method is null for an unknown type; the exception that follows is swallowed and
				// methodStr stays empty.
				methodStr=method.getAnnotation(ServletAction.class).code();
			} catch (Exception e) {
			}
			TAMLogHelper.error(TamNoticeHeadEnum.TAM_COMMAND_UNCATCH_ERR,
					"doCommand error,error:{} class:{},method:{} ,input:{}",
					new Object[]{ex.getMessage(),this.getClass(),methodStr,headStr});
			AtsLogHelper.destory();
		}
		// 连接处理完毕后提交事务
		context.commit();
		if (isJsonOutput()) {
			// A null method is reported as invalid operation even if a check had set another
			// error. When isJsonOutput is false, nothing is written here.
			checkErr(method, context.getRet());
			response.getWriter().write(JsonUnit.toJson(context.getRet()));
		}
		if(checkLogin(context) && checkAction(context)) {
			if(isWriteLog()){
				Date endTime=new Date();
				// The time covers everything from before begin until after the response body is
				// written.
				long timeCost=endTime.getTime()-startTime.getTime();
				extend.put("TimeCost", Long.toString(timeCost));
				AtsLogHelper.outputAtsLog("STAT_OUT", module, tid, userid, extend,JsonUnit.toJson(context.getRet()));
			}
		}
	}
	
	/**
	 * 多语化（设置）
	 * @param context
	 * @param request
	 */
	private void setLanguage(SelvetContext<T> context,HttpServletRequest request){
		// Lookup order is the request parameter, then the session "language", then the
		// "_lastAccLang" cookie; the first non-empty value wins, and the cookie value is not
		// trimmed.
		String language  = context.getInput().getParm("language").getStringColumn().trim();
		//如果语种为空
		if("".equals(language)){
			//尝试从context.getSessionString("language")中获取语种
			language = context.getSessionString("language").trim(); 
			//如果依然为空
			if("".equals(language)){
				//尝试从Cookie中获取“_lastAccLang”语种
				Cookie[] cookies = request.getCookies();
				if(cookies != null){
					for(Cookie cookieTemp : cookies){
						if(cookieTemp.getName().equals("_lastAccLang")){
							language = cookieTemp.getValue();
							break;
						}
					}
				}
			}
		}
		//如果语种值不为空
		if(!"".equals(language) && language.indexOf("_") != -1){
			locale.set(locales.get(language));
			// 如果获取不到语种、添加新语种到locales
			if (locale.get() == null) {
				// The value is split at the first underscore: "en_US" gives "en" and "US", and
				// "zh_Hans_CN" gives "zh" and "Hans_CN".
				String lang = language.substring(0, language.indexOf("_"));
				String country = language.substring(language.indexOf("_") + 1, language.length());
				Locale created = new Locale(lang, country);
				// Unavailable locales are used for this request only and are built again on the
				// next one. putIfAbsent followed by a re-read makes concurrent threads share one
				// cached instance.
				if (isAvailableLocale(created)) {
					locales.putIfAbsent(language, created);
					locale.set(locales.get(language));
				} else {
					locale.set(created);
				}
			}
		}else{
			//如果为空或者格式不正确
			locale.set(Locale.SIMPLIFIED_CHINESE);
		}
	}
	
	private static boolean isAvailableLocale(Locale candidate) {
		// This linear scan runs only when the locales cache has no entry for the language.
		for (Locale available : Locale.getAvailableLocales()) {
			if (available.equals(candidate)) {
				return true;
			}
		}
		return false;
	}
	
	public Locale getLocale(){
		return locale.get();
	}

	/**
	 * 检查指令是否合法,如果返回false将不会继续执行
	 * @return
	 */
	protected boolean checkAction(SelvetContext<T> context) {
		return true;
	}

	/**
	 * 是否用json作为输入
	 * 
	 * @return
	 */
	public boolean isJsonInput() {
		return true;
	}

	/**
	 * 是否用json作为输出
	 * 
	 * @return
	 */
	public boolean isJsonOutput() {
		return true;
	}

	/**
	 * These four setters store their value on the result under fixed COMMON_ODS_LOG_ keys, so
	 * callers pass only the value.
	 */
	public void setBusinessObject(CommandRet ret, String object) {
		ret.addParm("COMMON_ODS_LOG_BO", object);
	}

	public void setAction(CommandRet ret, String action) {
		ret.addParm("COMMON_ODS_LOG_ACTION", action);
	}

	public void setTargetId(CommandRet ret, String targetId) {
		ret.addParm("COMMON_ODS_LOG_TARGETID", targetId);
	}

	public void setTargetTag(CommandRet ret, String targetTag) {
		ret.addParm("COMMON_ODS_LOG_TARGETTAG", targetTag);
	}


	/**
	 * 从REDIS获取数据
	 * 
	 * @param key
	 * @return
	 */
	@Deprecated
	public String getRedisString(String key) {
		// The deprecated overloads take a bare key, and the others add a RedisNamespaceEnum; each
		// one just delegates to RedisManager.getManager().
		return RedisManager.getManager().get(key);
	}
	
	public String getRedisString(RedisNamespaceEnum namespace,String key) {
		return RedisManager.getManager().get(namespace,key);
	}

	/**
	 * 设置redis数据
	 * 
	 * @param key
	 * @param val
	 * @param time
	 */
	@Deprecated
	public void setRedisString(String key, String val, int time) {
		// time is passed through unchanged, and RedisManager decides its unit.
		RedisManager.getManager().set(key, val, time);
	}
	
	public void setRedisString(RedisNamespaceEnum namespace,String key, String val, int time) {
		RedisManager.getManager().set(namespace,key, val, time);
	}

	/**
	 * 统计redis中的数量
	 * @param key
	 * @return
	 */
	@Deprecated
	public long countRedis(String key) {
		return RedisManager.getManager().count(key);
	}
	
	public long countRedis(RedisNamespaceEnum namespace,String key) {
		return RedisManager.getManager().count(namespace,key);
	}
	
	/**
	 * 计数器递增
	 * @param key
	 * @return
	 */
	@Deprecated
	public long incrCount(String key) {
		return RedisManager.getManager().incrCount(key);
	}
	
	public long incrCount(RedisNamespaceEnum namespace,String key) {
		return RedisManager.getManager().incrCount(namespace,key);
	}
	
	/**
	 * 计数器递减
	 * @param key
	 * @return
	 */
	@Deprecated
	public long decrCount(String key) {
		return RedisManager.getManager().decrCount(key);
	}
	
	public long decrCount(RedisNamespaceEnum namespace,String key) {
		return RedisManager.getManager().decrCount(namespace,key);
	}

	/**
	 * 默认写入日志
	 * 
	 * @return
	 */
	public boolean isWriteLog() {
		return true;
	}


	/**
	 * 获取消息
	 * 
	 * @param code
	 * @return
	 */
	public String getMessage(String code) {
		return TranslateProvider.getMessage(code, this.getLocale());
	}

	/**
	 * 获取消息，并按位数组填值
	 * 
	 * @param code
	 * @param params
	 * @return
	 */
	public String getMessage(String code, Object... params) {
		// Each parameter is itself looked up as a message key and replaced in the caller's array,
		// so the elements must be non-null.
		if (params != null && params.length > 0) {
			for (int i = 0; i < params.length; i++) {
				params[i] = TranslateProvider.getMessage(params[i].toString(),"", locale.get());
			}
		}
		return TranslateProvider.getMessage(code,"", this.getLocale(), params);
	}
	
	/**
	 * 获取消息,如果没有则返回默认信息
	 * @param code
	 * @param defaultMessage
	 * @return
	 */
	public String getMessage(String code, String defaultMessage) {
		return TranslateProvider.getMessage(code, defaultMessage,this.getLocale());
	}

	/**
	 * 使用属性文件中获取
	 * 
	 * @param ret
	 * @param msgkey
	 */
	public void translate(CommandRet ret, String msgkey) {
		this.translate(ret, msgkey, false, null);
	}

	/**
	 * 把错误转换为描述
	 * 
	 * @param ret
	 * @param defaultErrkey
	 *            必须以下划线风格，如abc.de_fgh
	 * @param forcedefault
	 * @param msgkeyMapPrefix
	 *            当返回语言包的关键字串时所拼出来的key（默认是错误码），适用于同一个运行类可能提供多种服务， 同样的错误码又在不同的商家语言包中的解释不一样
	 */

	public void translate(CommandRet ret, String defaultErrkey,
			boolean forcedefault, String msgkeyMapPrefix) {
		if (ret == null)
			return;
		if (!ret.isError()) {
			return;
		}
		// Each parameter is cast to String. Digit-only ones are kept, and the others are
		// translated as keys, so ["3","user.name"] becomes "3" and the text for user.name.
		Object[] params = ret.getErrorparms();
		String errmsg;
		Object[] parameters = null;
		if (params != null && params.length > 0) {
			parameters = new Object[params.length];
			for (int i = 0; i < params.length; i++) {
				String param = (String) params[i];
				if (isNumeric(param)) {
					parameters[i] = param;
				} else {
					parameters[i] = getMessage(param,"");
				}
			}
		}
		String msgKey = ret.getErrorCode();
		// 用户定义的defaultErrkey生效
		if ((StringUtils.isNotBlank(defaultErrkey) && forcedefault)) {
			msgKey = defaultErrkey;
		}
		else {
			// 如果没有出现forcedefault，且之前已经有转化过的消息关键词
			if (!"".equals(ret.getMsgkey())) {
				msgKey = ret.getMsgkey();
			} else {
				String prefix = null;
				// 设置消息前缀
				if (StringUtils.isNotBlank(msgkeyMapPrefix)) {
					msgkeyMapPrefix = StringUtils.trim(msgkeyMapPrefix);
					BaseContext bc = SelvetContext.currentContext();
					// 处理包含appid的参数
					if (msgkeyMapPrefix.indexOf('@') >= 0 && bc != null) {
						// '@' is replaced by the current context's appid, so "@.err" with appid
						// "A1" becomes "A1.err"; with no current context the prefix stays literal.
						prefix = msgkeyMapPrefix.replace("@", bc.getAppid());
					} else {
						prefix = msgkeyMapPrefix;
					}
				}
				
				///查找错误代码转义列表
				String key = ReloadablePropertyConfigure
						.getMsgKey(prefix, msgKey);
				if (key != null && !"".equals(key)) {
					msgKey = StringUtils.trim(key);
				} else {
					msgKey = defaultErrkey;
				}
			}
		}
		// 统一错误转换
		errmsg = TranslateProvider.getMessage(msgKey,
				null, getLocale(), params);
		if (StringUtils.isBlank(errmsg)) {
			errmsg = TranslateProvider.getMessage("common.system.error",
					this.getLocale());
		}
		if (params != null && params.length > 0) {
			errmsg=getSpecMessage(errmsg, parameters);
		}
		ret.setErrordesc(errmsg);
		
	}
	
	public boolean isNumeric(String str) {
		return NumberUtils.isDigits(str);

	}

	/**
     * 获取消息，并按位数组填值
     * @param msg
     * @param val
     * @return
     */
    public String getSpecMessage(String msg,Object... val) {
    	for (int i = 0; i < val.length; i++) {  
        	// Placeholders are the literal "[0]", "[1]" and so on, escaped for the regex, and
        	// every occurrence is replaced. quoteReplacement stops a "$" or "\" in a value from
        	// being read as a group reference, so "Max [0] items" with "5" becomes "Max 5 items".
        	String placeholder="\\["+String.valueOf(i)+"\\]";
            msg = msg.replaceAll(placeholder, Matcher.quoteReplacement(String.valueOf(val[i])));
        }  
        return msg;
    }

	/**
	 * 把错误转换为描述 translate(ret)
	 * 
	 * @param ret
	 */
	public void translate(CommandRet ret) {
		if (ret == null)
			return;
		if (!ret.isError()) {
			return;
		}
		String msgkey = ret.getErrorCode();
		// The code is mapped through the default key table first, then handed to translate as
		// defaultErrkey with forcedefault false, so an unmapped code falls back to itself.
		String key = ReloadablePropertyConfigure.getMsgKey(msgkey);
		if (key != null && !"".equals(key)) {
			msgkey = key;
		}
		translate(ret, msgkey);
	}
	
	/**
	 * 检查是否共通错误，如果是，立即返回
	 * @param ret
	 */
	public boolean checkCommmonErr(CommandRet ret){
		// Only codes with exactly four dash-separated parts are classified, by the third part: 10
		// database (fourth part "00305" means no data), 11 network, 12 middleware, 13 MQ, 14
		// timeout. For example, "X-Y-10-00305" gives comm.database.no.data.error.
		if(ret.isError()&&ret.getErrorCode().indexOf("-")!=-1){
			String [] codeArray=ret.getErrorCode().split("-");
			if(codeArray.length==4){
				String errorType=codeArray[2];
				if("10".equals(errorType)){
					if(!codeArray[3].equals("00305")){
						ret.setErrordesc(getMessage("comm.database.error"));
					}else{
						ret.setErrordesc(getMessage("comm.database.no.data.error"));
					}
					return true;
				}else if("11".equals(errorType)){
					ret.setErrordesc(getMessage("comm.network.error"));
					return true;
				}else if("12".equals(errorType)){	
					ret.setErrordesc(getMessage("comm.middleware.error"));
					return true;
				}else if("13".equals(errorType)){
					ret.setErrordesc(getMessage("comm.mq.error"));
					return true;
				}else if("14".equals(errorType)){
					ret.setErrordesc(getMessage("comm.timeout.error"));
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * 检查返回消息和异常，对国际化错误进行转义操作
	 * @param method
	 * @param ret
	 */
	public void checkErr(Method method, CommandRet ret) {
		if (method == null) {
			ret.setUdfError(ErrCodeConstants.INVALID_OPERATION, "comm.invalid.operation",  new Object[0]);
			translate(ret);
			return;
		}
		if (ret.isError()) {
			ServletAction action = method.getAnnotation(ServletAction.class);
			// Common errors keep their generic description and skip the per-action translation
			// that uses the annotation's defaultError, forceDefault and msgkeyMapPrefix.
			if(checkCommmonErr(ret)){
				return;
			}
			
			translate(ret, action.defaultError(), action.forceDefault(),
					action.msgkeyMapPrefix());
		}
	}
	
	/**
	 * 读取HTTP请求中referer信息，取出host
	 * @param request 
	 * @return host,如果为空表示错误
	 */
	protected String readRefererHost(HttpServletRequest request){
		if(request ==null){//空对象
			return "";
		}
		
		String referer = request.getHeader("Referer");
		referer = StringUtils.trimToEmpty(referer);
		if(StringUtils.isNotBlank(referer)){//抽取host
			try{
				URL url = new URL(referer);
				referer = StringUtils.trimToEmpty(url.getHost());
			}catch (Exception ex) {
				LOGGER.debug("invalid referer {}", referer);
			}
		}
		
		return referer;
	}
}
