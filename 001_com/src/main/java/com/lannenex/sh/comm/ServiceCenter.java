/*
 * Dispatches commands through a replaceable ISelfCallProvider and matches replies back to callers
 * by command id. A caller registers a WaitObject in the shared mwaits table, sends, then blocks on
 * it until revMessage delivers a result or SYSTEM.CALL_TIMEOUT seconds pass. The default 60
 * seconds waits at most 60000 ms. ATS audit entries are written before the send (DAUDIT_IN) and
 * after the result (DAUDIT_OUT, with TimeCost) when the ATS context is in use. Until
 * setSelfCallProvider installs a real provider, the default one builds no request, so every call
 * returns an error result.
 */
package com.lannenex.sh.comm;

import com.lannenex.sh.parm.CommandInput;
import com.lannenex.sh.parm.CommandRet;
import com.tallevia.quick.framework.remote.ISelfCallProvider;
import com.tallevia.quick.framework.remote.RequestWrapper;
import com.tallevia.quick.framework.remote.ResponseWrapper;
import com.tallevia.quick.log.ats.AtsContext;
import com.tallevia.quick.log.ats.AtsLogHelper;
import com.tallevia.quick.log.tam.TAMLogHelper;
import com.tallevia.quick.log.tam.TamNoticeHeadEnum;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceCenter {
    private final static Logger LOGGER = LoggerFactory.getLogger(ServiceCenter.class);
    /**
     * Maps command id to the WaitObject of the waiting caller. It is shared across threads, and
     * each entry is removed once its call returns or times out.
     */
    private static Hashtable<String, WaitObject> mwaits = new Hashtable<String, WaitObject>();

    public static CommandRet doOther(CommandInput input, boolean iswait) {
        CommandRet ret = null;
        // The id must exist before registration, because it is the key revMessage uses to find the
        // waiter.
        input.createId();

        WaitObject wait = new WaitObject();
        // Registering before sending means a reply that arrives very quickly still finds its
        // waiter.
        mwaits.put(input.getId(), wait);
        long l_start = 0;

        AtsContext atsContext = AtsLogHelper.getAtsContext();

        if (atsContext.isInUse()) {
            l_start = System.currentTimeMillis();
            String module = ServiceCenter.class.getName() + "-doOther";
            Map<String, String> extend = new HashMap<String, String>();
            extend.put("IP", SystemConfig.getServerIp());
            extend.put("Action", input.getName());

            String content = JsonUnit.toJson(input);
            atsContext.setLevel("DAUDIT_IN");
            atsContext.setModule(module);
            atsContext.setExtend(extend);
            atsContext.setContent(content);
            AtsLogHelper.outputAtsLog();
        }

        RequestWrapper rw = selfCallProvider.build(input);

        // The provider could not build a request. The entry is dropped and an error result keyed
        // by the command id is returned without sending.
        if (rw == null) {
            mwaits.remove(input.getId());
            CommandRet l_ret = new CommandRet(input.getId());
            l_ret.setError(ErrCodeConstants.SERVICECENTER_DOOTHER_ERROR, new Object[]{});

            TAMLogHelper.error(TamNoticeHeadEnum.TAM_COMMON_CALL_TIMEOUT, "Error calling service,inputJSON:{},error:{}",
                    JsonUnit.toJson(input), l_ret.getErrorDesc());
            return l_ret;
        }
        selfCallProvider.sendSelfCallRequest(rw);
        // Fire-and-forget: the registration is withdrawn at once and the caller gets an empty
        // result carrying the id.
        if (!iswait) {
            mwaits.remove(input.getId());
            ret = new CommandRet(input.getId());
            return ret;
        }

        try {
            synchronized (wait) {
                // Checking for a result while holding the monitor skips the wait if revMessage
                // already delivered one. A later notify cannot slip in before wait() starts,
                // because revMessage must take the same monitor to notify.
                if (wait.get() == null) {
                    wait.wait(SystemConfig.getConfig().getItemInt("SYSTEM", "CALL_TIMEOUT", 60) * 1000);
                }

            }
        } catch (InterruptedException e) {
            Unit.process(e);

        }
        mwaits.remove(input.getId());

        ret = wait.get();

        // No reply within the timeout: the result becomes an error with
        // SERVICECENTER_DOOTHER_ERROR and message key comm.system.error.
        if (ret == null) {
            ret = new CommandRet(input.getName());
            ret.setUdfError(ErrCodeConstants.SERVICECENTER_DOOTHER_ERROR, "comm.system.error");

            TAMLogHelper.error(TamNoticeHeadEnum.TAM_COMMON_CALL_TIMEOUT, "calling service,inputJSON:{},error:{}",
                    JsonUnit.toJson(input), ret.getErrorCode());
        }

        String move_error = SystemConfig.getConfig().getItemString("SYSTEM", "MOVE_ERROR");

        // Only when SYSTEM.MOVE_ERROR is exactly "Y" is moveDesc applied to the result.
        if (!"".equals(move_error) && "Y".equals(move_error)) {

            ret.moveDesc();
        }

        if (atsContext.isInUse()) {
            atsContext.setLevel("DAUDIT_OUT");
            atsContext.setContent(JsonUnit.toJson(ret));
            Map<String, String> extend = atsContext.getExtend();
            // TimeCost is measured from the DAUDIT_IN timestamp, so it includes sending and
            // waiting.
            long timeCost = System.currentTimeMillis() - l_start;
            extend.put("TimeCost", Long.toString(timeCost));
            AtsLogHelper.outputAtsLog();
        }

        return ret;
    }

    public static CommandRet doOtherNoWait(CommandInput input) {
        return doOther(input, false);
    }

    public static CommandRet doOther(CommandInput input) {
        return doOther(input, true);
    }

    /**
     * Batch form: every item is sent separately but shares one WaitObject, followed by a single
     * timed wait for the whole list.
     */
    public static void doOther(List<CommandInputRet> input) {
        long l_start = 0;
        AtsContext atsContext = AtsLogHelper.getAtsContext();

        if (atsContext.isInUse()) {
            l_start = System.currentTimeMillis();
            String module = ServiceCenter.class.getName() + "-doOther";
            Map<String, String> extend = new HashMap<String, String>();
            extend.put("IP", SystemConfig.getServerIp());

            atsContext.setLevel("DAUDIT_IN");
            atsContext.setModule(module);
            atsContext.setExtend(extend);
            atsContext.setContent("");
            AtsLogHelper.outputAtsLog();
        }

        for (CommandInputRet item : input) {
            // All ids are created before any item is registered or sent.
            item.createId();
        }

        WaitObject wait = new WaitObject();

        wait.setInput(input);

        for (CommandInputRet item : input) {
            mwaits.put(item.getId(), wait);

            // Each item carries its own command name as the "cmdname" parameter before it is built
            // into a request.
            item.addParm("cmdname", item.getName());

            RequestWrapper rw = selfCallProvider.build(item);

            // An item that cannot be built gets an error result at once and is skipped. Its id
            // stays registered until the cleanup loop below.
            if (rw == null) {
                CommandRet l_ret = new CommandRet(item.getId());
                l_ret.setError(ErrCodeConstants.SERVICECENTER_DOOTHER_ERROR, new Object[]{});

                TAMLogHelper.error(TamNoticeHeadEnum.TAM_COMMON_CALL_TIMEOUT, "Error calling service,inputJSON:{},error:{}",
                        JsonUnit.toJson(item), l_ret.getErrorDesc());

                item.setRet(l_ret);
                continue;
            }
            selfCallProvider.sendSelfCallRequest(rw);
            try {
                // Pauses 200 ms between sends, so a list of 5 items adds about one second before
                // waiting starts. An interrupt during the pause restores the thread's interrupt
                // flag.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                LOGGER.debug("sleep Interrupted");
                Thread.currentThread().interrupt();
            }
        }
        try {
            synchronized (wait) {
                // Waits once, for at most the configured timeout, unless getRetNotNull already
                // reports a result.
                if (wait.getRetNotNull() == null) {
                    wait.wait(SystemConfig.getConfig().getItemInt("SYSTEM", "CALL_TIMEOUT", 60) * 1000);
                }
            }
        } catch (InterruptedException e) {
            Unit.process(e);
        }

        String move_error = SystemConfig.getConfig().getItemString("SYSTEM", "MOVE_ERROR");

        for (CommandInputRet item : input) {

            mwaits.remove(item.getId());

            // An item still without a result after the wait gets SERVICECENTER_DOOTHER_LIST_ERROR
            // with message key comm.system.error.
            if (item.getRet() == null) {
                item.setRet(new CommandRet(item.getName()));
                item.getRet().setUdfError(ErrCodeConstants.SERVICECENTER_DOOTHER_LIST_ERROR, "comm.system.error");
                TAMLogHelper.error(TamNoticeHeadEnum.TAM_COMMON_CALL_TIMEOUT, "calling service,inputJSON:{},error:{}",
                        JsonUnit.toJson(item), item.getRet().getErrorCode());
            }

            if (!"".equals(move_error) && "Y".equals(move_error)) {

                item.getRet().moveDesc();
            }
        }

        if (atsContext.isInUse()) {
            atsContext.setLevel("DAUDIT_OUT");
            Map<String, String> extend = atsContext.getExtend();
            long timeCost = System.currentTimeMillis() - l_start;
            extend.put("TimeCost", Long.toString(timeCost));
            AtsLogHelper.outputAtsLog();
        }

    }

    /**
     * Delivers a reply to the waiter registered under this id. Ids that are unknown or already
     * removed, for example after a timeout, are dropped. Waiters are notified only when unLock
     * returns true.
     */
    public static void revMessage(String sessionid, CommandRet ret) {

        WaitObject wait = mwaits.get(sessionid);

        if (wait != null) {
            wait.set(sessionid, ret);
            boolean nofity = wait.unLock();
            if (nofity) {
                synchronized (wait) {
                    wait.notifyAll();
                }
            }
        }

    }

    public static ISelfCallProvider getSelfCallProvider() {
        return selfCallProvider;
    }

    public static void setSelfCallProvider(ISelfCallProvider selfCallProvider) {
        ServiceCenter.selfCallProvider = selfCallProvider;
    }

    /**
     * Placeholder provider: build returns null, so doOther reports SERVICECENTER_DOOTHER_ERROR
     * without sending, and a direct send throws IllegalAccessError.
     */
    private static ISelfCallProvider selfCallProvider = new ISelfCallProvider() {

        @Override
        public void sendSelfCallRequest(RequestWrapper request) {
            throw new IllegalAccessError("ISelfCallProvider not initialized");
        }

        public void onSelfCallResponse(ResponseWrapper response) {

        }

        @Override
        public RequestWrapper build(CommandInput input) {

            return null;
        }

        @Override
        public void start() {

        }

        @Override
        public void stop() {

        }

        public boolean isRunning() {

            return false;
        }

    };

}
