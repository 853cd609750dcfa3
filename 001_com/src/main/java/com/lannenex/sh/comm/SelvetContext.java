/*
 * Per-request wrapper that ties a typed caller context to the servlet request and response, the
 * parsed input and the last service result. Request data flows in through parseInputJson or
 * parseInputForm into the input set beforehand. The doOther variants stamp user, language, app,
 * channel, IP, department, time zone, transaction id and server onto the command and hand it to
 * ServiceCenter. Session helpers store CommandData and Table values as JSON strings and read them
 * back. The constructor also publishes the context in a thread-local for static access.
 */
package com.lannenex.sh.comm;

import com.lannenex.sh.constant.Constant;
import com.lannenex.sh.parm.CommandData;
import com.lannenex.sh.parm.CommandInput;
import com.lannenex.sh.parm.CommandRet;
import com.lannenex.sh.parm.Table;
import com.tallevia.quick.framework.spring.SpringContextHolder;
import com.tallevia.quick.log.ats.AtsLogHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.springframework.session.FindByIndexNameSessionRepository;
import org.springframework.session.Session;

@SuppressWarnings("unchecked")
public class SelvetContext<T extends BaseContext> {

    private T context;

    private HttpServletRequest request;

    private HttpServletResponse response;

    private CommandData input;

    /**
     * Replaced by doOther when selfret is true and by doOtherNoWait.
     */
    private CommandRet ret;

    /**
     * Transaction id attached to logs and outgoing commands. It starts empty until
     * initTransactions or setTransactions runs.
     */
    private String transactions = "";

    /**
     * Thread-bound copy of the most recently constructed context, read through currentContext from
     * code that holds no SelvetContext.
     */
    private static ThreadLocal<BaseContext> contextHolder = new ThreadLocal<>();

    public SelvetContext(T context) {
        this.context = context;
        // Publishing here lets currentContext return this context on the same thread for as long
        // as no other SelvetContext is built there.
        contextHolder.set(context);
    }

    public static BaseContext currentContext() {
        return contextHolder.get();
    }

    public T getContext() {
        return this.context;
    }

    public HttpServletRequest getRequest() {
        return this.request;
    }

    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }

    public HttpServletResponse getResponse() {
        return this.response;
    }

    public void setResponse(HttpServletResponse response) {
        this.response = response;
    }

    public CommandData getInput() {
        return this.input;
    }

    public void setInput(CommandData input) {
        this.input = input;
    }

    public CommandRet getRet() {
        return this.ret;
    }

    public void setRet(CommandRet ret) {
        this.ret = ret;
    }

    // ============session operator ====================/

    public void begin() {
    }

    public void commit() throws IOException {
    }

    /**
     * Uses getSession(false), so no session is created. A missing session or attribute gives "",
     * and a non-String attribute fails the cast.
     */
    public String getSessionString(String key) {
        HttpSession session = request.getSession(false);
        if (session != null) {
            return StringUtils.trimToEmpty((String) session.getAttribute(key));
        } else {
            return "";
        }
    }

    /**
     * Parses the stored value only when it looks like a JSON object, "{...}". Otherwise it returns
     * a new empty CommandData, never null.
     */
    public CommandData getSessionObject(String key) {
        String value = StringUtils.trimToNull(getSessionString(key));
        CommandData data = new CommandData();
        if ((value != null) && value.startsWith("{") && value.endsWith("}")) {

            return JsonUnit.fromJson(data, value);

        } else {
            return data;
        }
    }

    /**
     * Unlike getSessionObject, this returns null when the stored value is missing or not shaped
     * like a JSON array "[...]".
     */
    public Table getSessionTable(String key) {

        String value = StringUtils.trimToNull(getSessionString(key));
        if ((value != null) && value.startsWith("[") && value.endsWith("]")) {

            return JsonUnit.tableFromJson(value);

        } else {
            return null;
        }

    }

    public void removeSessionData(String key) {
        HttpSession session = request.getSession(false);
        if (session != null) {
            session.removeAttribute(key);
        }
    }

    public void cleanSessionData() {
        HttpSession session = request.getSession(false);
        if (session != null) {
            Enumeration<String> en;
            // Takes a fresh enumeration after every removal, so no enumeration is read while the
            // attributes change. The loop ends once the session holds no attributes.
            while ((en = session.getAttributeNames()).hasMoreElements()) {
                session.removeAttribute(en.nextElement());
            }
        }
    }

    public void setSession(String key, String val) {
        
        // getSession(true) creates a session when none exists, so the IllegalAccessError branch is
        // reached only if the container returns null.
        HttpSession session = request.getSession(true);
        if (session != null) {
            session.setAttribute(key, val);
        } else {
            throw new IllegalAccessError("not found Session!");
        }
    }

    public void setSession(String key, CommandData val) {
        if (val == null) {
            // A null value is stored as "{}", which getSessionObject reads back as an empty
            // CommandData.
            setSession(key, "{}");
        } else {
            setSession(key, JsonUnit.toJson(val));
        }

    }

    public void setSession(String key, Table val) {
        if (val == null) {
            // A null table is stored as "[]" so the key still holds a valid JSON array.
            setSession(key, "[]");
        } else {
            setSession(key, JsonUnit.tableToJson(val));
        }
    }

    public void setSession(String key, SessionData val) {
        CommandData data = new CommandData();
        // The SessionData writes itself into a fresh CommandData, which is then stored as JSON. A
        // null val throws NullPointerException here.
        val.save(data);
        setSession(key, data);

    }

    public String getIP() {

        String ip;
        // Checks X-Real-IP, then x-forwarded-for, Proxy-Client-IP and WL-Proxy-Client-IP, and
        // finally the socket address. Each header counts only when it is non-null, non-empty and
        // not "unknown" in any case.
        ip = request.getHeader("X-Real-IP");

        if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
            ip = request.getHeader("x-forwarded-for");
        }
        if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
            ip = request.getHeader("Proxy-Client-IP");
        }
        if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
            ip = request.getHeader("WL-Proxy-Client-IP");
        }
        if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
            ip = request.getRemoteAddr();
        }

        return ip;
    }

    public String getTransactions() {
        return transactions;
    }

    public void setTransactions(String transactions) {
        this.transactions = transactions;
    }

    public void initTransactions() {
        // Takes the transaction id from the ATS log helper so later logs and commands share it.
        transactions = AtsLogHelper.getGloalTransactionID();

    }

    // ====================log======================/
    public void log() {
        // client ip, port, user, time and request details
        CommandData log = new CommandData();
        log.addParm("ip", getIP());
        log.addParm("port", request.getRemotePort());
        log.addParm("uid", context.getUser());
        log.addParm("uname", context.getUser());
        log.addParm("timestamp", new Date().getTime());
        log.addParm("referer", request.getHeader("Referer"));
        log.addParm("user_agent", request.getHeader("User-Agent"));

        log.addParm("server", Unit.getHostName() + "#" + SystemConfig.getServerIp() + "#" + SystemConfig.getServerPort());

        log.addParm("url", request.getRequestURI());
        log.addParm("method", request.getMethod());

        log.addParm("request", input);
        log.addParm("trans_id", transactions);

        log(log, HxLogItem.LogName.ServiceRequestLog);

    }

    public void log(CommandData log, HxLogItem.LogName logname) {

        // Serializes the record to JSON and files it at INFO level under the given log name,
        // tagged with the current transaction id.
        HxLog.addlog(logname, TamLog.getLog("INFO", transactions, JsonUnit.toJson(log)));

    }

    /**
     * do other command Parm
     *
     * @param input
     */
    public void doOther(List<CommandInputRet> input) {
        // An empty list returns at once and nothing is sent to ServiceCenter.
        if (input.size() < 1) {
            return;
        }
        ParmEx parmex = null;
        for (CommandInputRet item : input) {
            // Each item gets its own ParmEx filled with the caller's attributes before the whole
            // list is dispatched in one ServiceCenter call.
            parmex = new ParmEx(item);
            parmex.setUserId(context.getUser());
            parmex.setLanguage(getLanguage());
            parmex.setAppid(context.getAppid());
            parmex.setChannelNo(context.getChannelNo());

            parmex.setIp(getIP());
            parmex.setTicketDeptid(context.getTicketDeptid());

            parmex.setTransactions(getTransactions());

            // The server value here joins the user id, server IP and app name with "#", unlike the
            // host-name form used in log().
            parmex.setServer(context.getUser() + "#" + SystemConfig.getServerIp() + "#" + SystemConfig.getAppName());
			parmex.setTimeZone(context.getTimeZone());
        }

        ServiceCenter.doOther(input);
    }

    public CommandRet doOther(CommandInput input, boolean selfret) {

        ParmEx parmex = new ParmEx(input);
        parmex.setUserId(context.getUser());
        parmex.setLanguage(getLanguage());
        parmex.setAppid(context.getAppid());
        parmex.setChannelNo(context.getChannelNo());
        parmex.setIp(getIP());
        parmex.setTicketDeptid(context.getTicketDeptid());
        parmex.setTimeZone(context.getTimeZone());
        parmex.setTransactions(getTransactions());
        parmex.setServer(context.getUser() + "#" + SystemConfig.getServerIp() + "#" + SystemConfig.getAppName());
        // With selfret the result is also kept in this context's ret. Either way the call blocks
        // in ServiceCenter until a reply arrives or the timeout passes.
        if (selfret) {
            ret = ServiceCenter.doOther(input);
            return ret;
        } else {
            return ServiceCenter.doOther(input);
        }

    }

    private String getLanguage() {
        // A non-empty "language" parameter in the request input wins, then the session's
        // "language" attribute, then Constant.DEFAULT_LANG. input must already be set, or this
        // throws NullPointerException.
        String language = input.getParm("language").getStringColumn();
        if (!"".equals(language)) {
            return language;
        }

        String slanguage = getSessionString("language");
        if (!"".equals(slanguage)) {
            return slanguage;
        }
        return Constant.DEFAULT_LANG;
    }

    public CommandRet doOtherNoWait(CommandInput input) {

        ParmEx parmex = new ParmEx(input);
        parmex.setUserId(context.getUser());
        parmex.setLanguage(getLanguage());
        parmex.setAppid(context.getAppid());
        parmex.setChannelNo(context.getChannelNo());
        parmex.setIp(getIP());
        parmex.setTicketDeptid(context.getTicketDeptid());
        parmex.setTimeZone(context.getTimeZone());
        parmex.setTransactions(getTransactions());
        parmex.setServer(context.getUser() + "#" + SystemConfig.getServerIp() + "#" + SystemConfig.getAppName());
        // Sends without waiting, so the stored ret is only an empty CommandRet carrying the
        // generated command id, not the service's answer.
        ret = ServiceCenter.doOther(input, false);

        return ret;

    }

    public void operationLog(CommandData log) {

        // Files the caller-supplied record under the operation log rather than the request log.
        log(log, HxLogItem.LogName.OperationLog);
    }

    public void parseInputJson() {
        try {
            // Reads the whole body as UTF-8 and joins lines without separators. Only a body shaped
            // like a JSON object is merged into the existing input, so input must be set first.
            BufferedReader br = new BufferedReader(new InputStreamReader(this.request.getInputStream(), "utf-8"));
            StringBuffer sb = new StringBuffer("");
            String temp;
            while ((temp = br.readLine()) != null) {
                sb.append(temp);
            }
            br.close();
            String acceptjson = sb.toString().trim();

            if (!("".equals(acceptjson)) && acceptjson.startsWith("{") && acceptjson.endsWith("}")) {

                JsonUnit.fromJson(this.input, acceptjson);

            }
        } catch (Exception ex) {
            // Any read or parse failure goes to Unit.process instead of propagating, leaving input
            // as parsed so far.
            Unit.process(ex);
        }
    }

    public void parseInputForm() {
        String name;
        String value;
        try {

            Enumeration<String> list = this.request.getParameterNames();

            while (list.hasMoreElements()) {
                name = list.nextElement();
                // getParameter gives only the first value of a repeated parameter, and a null
                // value is stored as "".
                value = this.request.getParameter(name);

                if (value == null) {
                    value = "";
                }

                this.input.addParm(name, value);
            }
        } catch (Exception ex) {
            Unit.process(ex);
        }
    }

    public void invalidate() {
        if (request != null) {
            // Invalidates only an existing session; no session is created just to be discarded.
            HttpSession hs = request.getSession(false);
            if (hs != null) {
                hs.invalidate();
            }
        }
    }

    public void makeSession() {
        if (request != null) {
            // Forces a session to exist, for example before attributes must survive into later
            // requests.
            request.getSession(true);
        }
    }

    public void destorySession() {
        if (request != null) {
            HttpSession session = request.getSession(false);
            if (session != null) {
                session.invalidate();
            }
        }
    }

    public void loginEvent(String userid) {
        HttpSession session = request.getSession(true);
        if (session != null) {

            // Storing the user id under Spring Session's principal-name index lets lockEvent later
            // find every session of that user.
            session.setAttribute(FindByIndexNameSessionRepository.PRINCIPAL_NAME_INDEX_NAME, userid);

        }
    }

    public void lockEvent(String userid) {

        // Fails with IllegalAccessError when the Spring application context holder has not been
        // initialised.
        if (SpringContextHolder.getApplicationContext() == null) {
            throw new IllegalAccessError("com.tallevia.quick.framework.spring.SpringContextHolder not inited");
        }

        FindByIndexNameSessionRepository<Session> sessionRepository = SpringContextHolder.getApplicationContext()
                .getBean(FindByIndexNameSessionRepository.class);

        if (sessionRepository != null) {

            // Finds all sessions indexed under this user id by loginEvent and deletes each one. A
            // delete that throws is ignored so the remaining sessions are still removed.
            Map<String, Session> sessionIdToSession = sessionRepository
                    .findByIndexNameAndIndexValue(FindByIndexNameSessionRepository.PRINCIPAL_NAME_INDEX_NAME, userid);

            if (sessionIdToSession != null && sessionIdToSession.size() > 0) {
                for (String sid : sessionIdToSession.keySet()) {

                    try {
                        sessionRepository.delete(sid);
                    } catch (Exception e) {
                        // nothing
                    }
                }

            }

        }

    }

}
