// STAND-IN (stubs/): not part of the framework; replaces what cannot be had here, see the README.
package com.lannenex.sh.stubs;

import com.lannenex.sh.comm.JsonUnit;
import com.lannenex.sh.constant.Constant;
import com.lannenex.sh.parm.CommandInput;
import com.lannenex.sh.parm.CommandRet;
import com.tallevia.quick.framework.jms.support.JMSHelper;
import com.tallevia.quick.framework.remote.IRemoteCallProvider;
import com.tallevia.quick.framework.remote.RequestWrapper;
import com.tallevia.quick.framework.util.GZipTool;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * STAND-IN for the answering side of service calls (another program of the platform, which
 * can't be had here). It takes each request from the shared in-queue, reads it the way JMSHelper
 * writes it, and answers on the queue named by "rqueue" (or JMSReplyTo) with a CommandRet that
 * carries the request's own parameters back: an echo service.
 */
public class EchoRemoteCallProvider implements IRemoteCallProvider, MessageListener {

	private static final Logger LOGGER = LoggerFactory.getLogger(EchoRemoteCallProvider.class);

	private final ConnectionFactory connectionFactory;
	private final String inQueueName;
	private Connection connection;
	private volatile boolean running;

	public EchoRemoteCallProvider(ConnectionFactory connectionFactory, String inQueueName) {
		this.connectionFactory = connectionFactory;
		this.inQueueName = inQueueName;
	}

	@Override
	public String getInQueueName() {
		return inQueueName;
	}

	@Override
	public void start() {
		try {
			connection = connectionFactory.createConnection();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			session.createConsumer(session.createQueue(inQueueName)).setMessageListener(this);
			connection.start();
			running = true;
		} catch (JMSException e) {
			throw new IllegalStateException("echo stand-in cannot listen on " + inQueueName, e);
		}
	}

	@Override
	public void stop() {
		running = false;
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (JMSException e) {
			LOGGER.warn("close", e);
		}
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public void onMessage(Message msg) {
		try {
			String body;
			if (msg instanceof BytesMessage) {
				BytesMessage bm = (BytesMessage) msg;
				byte[] bts = new byte[(int) bm.getBodyLength()];
				bm.readBytes(bts);
				if (Constant.MQ_HEAD_CONTENT_ENCODING_GZIP.equalsIgnoreCase(msg.getStringProperty(Constant.MQ_HEAD_CONTENT_ENCODING))) {
					bts = GZipTool.uncompress(bts);
				}
				body = new String(bts, GZipTool.UTF8);
			} else {
				body = ((TextMessage) msg).getText();
			}
			String command = msg.getStringProperty("command");
			CommandInput input = new CommandInput(command);
			JsonUnit.fromJson(input, body);

			RequestWrapper rw = new RequestWrapper();
			rw.setRequest(input);
			rw.setRequestId(msg.getStringProperty(Constant.MQ_HEAD_REQUESTID));
			rw.setName(command);
			String replyTo = msg.getStringProperty("rqueue");
			if ((replyTo == null || replyTo.isEmpty()) && msg.getJMSReplyTo() instanceof Queue) {
				replyTo = ((Queue) msg.getJMSReplyTo()).getQueueName();
			}
			rw.setReplyTo(replyTo);
			onRemoteCallRequest(rw);
		} catch (Exception e) {
			LOGGER.error("echo stand-in could not answer", e);
		}
	}

	@Override
	public void onRemoteCallRequest(RequestWrapper request) {
		CommandRet ret = new CommandRet(request.getRequestId());
		request.getRequest().copyTo(ret);
		sendRemoteCallResonse(ret, request);
	}

	@Override
	public void sendRemoteCallResonse(CommandRet ret, RequestWrapper request) {
		try {
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			try {
				Message reply = JMSHelper.buildRemoteCallResonse(session, request, ret);
				session.createProducer(session.createQueue(request.getReplyTo())).send(reply);
			} finally {
				session.close();
			}
		} catch (JMSException e) {
			throw new IllegalStateException("echo stand-in cannot reply to " + request.getReplyTo(), e);
		}
	}
}
