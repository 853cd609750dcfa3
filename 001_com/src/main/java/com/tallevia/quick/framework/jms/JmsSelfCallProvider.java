/*
 * Sends local command calls through JMS and routes the replies back by request id. build wraps a
 * CommandInput into a RequestWrapper addressed to this JVM's own reply queue, and
 * sendSelfCallRequest posts it to the shared inbound queue. onMessage turns incoming reply
 * messages into ResponseWrapper objects, which onSelfCallResponse hands to ServiceCenter.
 * afterPropertiesSet checks that both queue names and the JmsTemplate are set, registers the
 * instance with ServiceCenter and marks it running; onMessage refuses messages while the instance
 * is not running. The reply Queue object is created lazily from a send session and cached until
 * the out queue name changes.
 */
package com.tallevia.quick.framework.jms;

import com.lannenex.sh.comm.ServiceCenter;
import com.lannenex.sh.parm.CommandInput;
import com.tallevia.quick.framework.jms.support.JMSHelper;
import com.tallevia.quick.framework.remote.ISelfCallProvider;
import com.tallevia.quick.framework.remote.RequestWrapper;
import com.tallevia.quick.framework.remote.ResponseWrapper;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.Session;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.core.MessageCreator;

/**
 * 通过JMS实现本地调用封装器 <br>
 * 请求发送到公用队列，响应通过每个jvm独立的输出队列返回
 * 
 */
public class JmsSelfCallProvider implements MessageListener, ISelfCallProvider, InitializingBean {

    /** 日志记录器 */
    private static final Logger LOGGER = LoggerFactory.getLogger(JmsSelfCallProvider.class);

    /** 运行状态 */
    private AtomicBoolean running = new AtomicBoolean(false);

    /** 消息传输模式 */
    private int deliveryMode = javax.jms.DeliveryMode.PERSISTENT;

    /** outQueue 每个jvm独立的队列名称 */
    private String outQueueName = "";

    /** 接收向当前队列回复消息queue对象 */
    private Queue replyToQueue = null;

    /** inQueue 公用队列名称 */
    private String inAllQueueName = "";

    /** JMS消息发送模板 */
    private JmsTemplate jmsTemplate = null;

    /**
     * 接收响应消息
     *
     * @param msg Jms消息对象
     */
    @Override
    public void onMessage(Message msg) {
        // This is reached before afterPropertiesSet has run or after stop(); the Error propagates
        // to whatever delivered the message.
        if (!isRunning()) {
            throw new java.lang.IllegalAccessError("JmsRemoteCallProvider not running");
        }

        // Messages that JMSHelper cannot turn into a wrapper yield null and are ignored here
        // without logging.
        ResponseWrapper rw = JMSHelper.buildSelfCallResponseWrapper(msg);
        if (rw != null) {
            onSelfCallResponse(rw);
        }
    }

    /**
     * 发送请求消息
     *
     * @param request 请求对象
     */
    public void sendSelfCallRequest(final RequestWrapper request) {

        // A null request is silently ignored, so a null from build on bad input results in no
        // send.
        if (request == null) {
            return;
        }

        // The MessageCreator runs with the template's own session, which is why the reply Queue
        // object is created inside it rather than up front.
        jmsTemplate.send(inAllQueueName, new MessageCreator() {
            @Override
            public Message createMessage(Session session) throws JMSException {

                Message msg = JMSHelper.buildBySelfCallRequestWrapper(session, request);

                if (msg != null) {
                    // The delivery mode stays PERSISTENT unless setDeliveryMode changed it.
                    msg.setJMSDeliveryMode(deliveryMode);
                    // The JMSReplyTo header and the rqueue property are set on every message
                    // whenever outQueueName is set.
                    if (StringUtils.isNotBlank(outQueueName)) {
                        if (replyToQueue == null) {
                            // Only the first send after construction or after a setOutQueueName
                            // call creates the Queue object; later sends reuse the cached one.
                            initReplyToQueue(session);
                        }
                        if (replyToQueue != null) {
                            msg.setJMSReplyTo(replyToQueue);
                        }
                        // The reply queue name is also carried as a plain string property named
                        // rqueue, next to the JMSReplyTo header.
                        msg.setStringProperty("rqueue", outQueueName);
                    }
                }
                return msg;
            }
        });
    }

    /**
     * Synchronized, with a second null check, so that concurrent first sends create the Queue
     * object only once.
     */
    private synchronized void initReplyToQueue(Session session) throws JMSException {
        if (replyToQueue == null) {
            replyToQueue = session.createQueue(outQueueName);
        }
    }

    /**
     * 处理响应消息
     *
     * @param response 响应对象
     */
    public void onSelfCallResponse(ResponseWrapper response) {

        if (response == null) {
            return;
        }

        // A response without a request id cannot be matched to a waiting call in ServiceCenter and
        // is dropped.
        if (StringUtils.isNotBlank(response.getRequestId())) {
            ServiceCenter.revMessage(response.getRequestId(), response.getResponse());
        }
    }

    /**
     * 通过交易号生成请求对象
     *
     * @param input 交易输入
     * @return 请求对象
     */
    public RequestWrapper build(CommandInput input) {

        // Each check below logs and returns null instead of throwing, so callers must handle a
        // null result.
        if (StringUtils.isBlank(outQueueName)) {
            LOGGER.error((new StringBuilder(this.getClass().getName())).append("  not set outQueueName").toString());
            return null;
        }

        if (StringUtils.isBlank(inAllQueueName)) {
            LOGGER.error((new StringBuilder(this.getClass().getName())).append("  not set inAllQueueName").toString());
            return null;

        }

        if (input == null) {
            LOGGER.error("sendSelfCallRequest with CommandInput is null");
            return null;
        }

        if (StringUtils.isBlank(input.getName())) {
            LOGGER.error("sendSelfCallRequest with cmdname is empty");
            return null;
        }

        // An input without an id gets one generated here, and that same id becomes the request id
        // that onSelfCallResponse later uses to match the reply.
        if (StringUtils.isBlank(input.getId())) {
            input.createId();
        }
        RequestWrapper rw = new RequestWrapper();
        rw.setRequest(input);
        rw.setRequestId(input.getId());
        rw.setName(input.getName());
        rw.setReplyTo(outQueueName);

        return rw;
    }

    /**
     * 设置消息传输模式
     * 
     * @param deliveryMode 消息传输模式
     */
    public void setDeliveryMode(int deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    /**
     * 设置JmsTemplate
     * 
     * @param jmsTemplate JMS消息发送模板对象
     */
    public void setJmsTemplate(JmsTemplate jmsTemplate) {
        this.jmsTemplate = jmsTemplate;
    }

    /**
     * 获取输出队列名称
     * 
     * @return 输出队列名称
     */
    public String getOutQueueName() {
        return outQueueName;
    }

    /**
     * 设置输出队列名称
     * 
     * @param outQueueName 输出队列名称
     */
    public void setOutQueueName(String outQueueName) {
        this.outQueueName = outQueueName;
        // Clearing the cached Queue object makes the next send create a new one for the new name.
        replyToQueue = null;
    }

    /**
     * 获取输入队列名称
     * 
     * @return 输入队列名称
     */
    public String getInAllQueueName() {
        return inAllQueueName;
    }

    /**
     * 设置输入队列名称
     * 
     * @param inAllQueueName 输入队列名称
     */
    public void setInAllQueueName(String inAllQueueName) {
        this.inAllQueueName = inAllQueueName;
    }

    /**
     * InitializingBean接口实现
     *
     * @throws Exception 设置异常
     */
    @Override
    public void afterPropertiesSet() throws Exception {

        if (StringUtils.isBlank(inAllQueueName)) {
            throw new Exception((new StringBuilder(this.getClass().toString())).append(" need set inAllQueueName")
                .toString());
        }

        if (StringUtils.isBlank(outQueueName)) {
            throw new Exception((new StringBuilder(this.getClass().toString())).append(" need set outQueueName")
                .toString());
        }

        if (jmsTemplate == null) {
            throw new Exception((new StringBuilder(this.getClass().toString())).append(" need set jmsTemplate")
                .toString());
        }

        // Registration comes after the checks, so a failing check leaves ServiceCenter without
        // this provider.
        ServiceCenter.setSelfCallProvider(this);

        start();
    }

    /**
     * 启动
     */
    @Override
    public void start() {
        // This only sets the flag that onMessage checks; no connection or listener is started
        // here.
        running.set(true);
    }

    /**
     * 停止
     */
    @Override
    public void stop() {
        running.set(false);
    }

    /**
     * 获取是否启动
     *
     * @return 是否启动
     */
    public boolean isRunning() {
        return running.get();
    }
}
