/*
 * Converts between JMS messages and the request/response wrappers, carrying bodies as JSON. A body
 * is gzip-compressed when GZipTool.tryCompress returns bytes for it, and it is then sent as a
 * BytesMessage flagged with a gzip content-encoding property. Otherwise it goes as a TextMessage.
 * The reading side uses that property to decide whether to decompress. Both builders write the
 * request id under two property names, and the reader takes the constant name first, falling back
 * to "hy_session_id".
 */
package com.tallevia.quick.framework.jms.support;

import com.lannenex.sh.comm.JsonUnit;
import com.lannenex.sh.constant.Constant;
import com.lannenex.sh.parm.CommandRet;
import com.tallevia.quick.framework.remote.RequestWrapper;
import com.tallevia.quick.framework.remote.ResponseWrapper;
import com.tallevia.quick.framework.util.ErrCodeBaseConstants;
import com.tallevia.quick.framework.util.GZipTool;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JMSHelper {
	private static final Logger LOGGER = LoggerFactory.getLogger(JMSHelper.class);

	public static final String QUICK_MQ_COMPRESS_THRESHOLD = "quick.mq.compress.threshold";
	/**
	 * Fixed once at class load, then passed to every tryCompress call.
	 */
	public static final long COMPRESS_THRESHOLD;

	static {
		// 128*1024 = 131072 is the default. An unparseable property such as "abc" is ignored and
		// keeps the default, and a small value such as "1000" is raised to the 16384 floor.
		long def = 128 * 1024;
		String s = System.getProperty(QUICK_MQ_COMPRESS_THRESHOLD);
		if (s != null) {
			try {
				def = Long.parseLong(s);
			} catch (Exception e) {
			}
		}
		COMPRESS_THRESHOLD = Math.max(16384, def);
	}

	/**
	 * 解析消息,生成ResponseWrapper
	 * 
	 * @param msg
	 *            消息
	 */
	public static ResponseWrapper buildSelfCallResponseWrapper(Message msg) {
		// A reply is returned as null when there is no message or no request id, since it cannot
		// be matched to a request without one.
		if (msg == null) {
			return null;
		}

		ResponseWrapper rw = null;
		try {
			String requestid = "";
			if (msg.propertyExists(Constant.MQ_HEAD_REQUESTID)) {
				requestid = msg.getStringProperty(Constant.MQ_HEAD_REQUESTID);
			} else {
				requestid = msg.getStringProperty("hy_session_id");
			}

			if (requestid == null || requestid.trim().isEmpty()) {
				LOGGER.error("onMessage with 'requestid' not exist or empty");
				return null;
			}

			CommandRet ret = new CommandRet("");

			// The wrapper is created before the body is read so that format or parse errors can be
			// reported through it.
			rw = new ResponseWrapper(msg, ret, requestid);

			String body = "";

			if (msg instanceof TextMessage) {
				body = ((TextMessage) msg).getText();
			} else if (msg instanceof BytesMessage) {
				// Only gzip-encoded byte bodies are understood; any other BytesMessage comes back
				// with MQ_FORMAT_BYTE_UNKNOW.
				if (!msg.propertyExists(Constant.MQ_HEAD_CONTENT_ENCODING)) {
					LOGGER.error("onMessage a BytesMessage without property {}", Constant.MQ_HEAD_CONTENT_ENCODING);
					ret.setError(ErrCodeBaseConstants.MQ_FORMAT_BYTE_UNKNOW);
					return rw;
				}
				String encode = msg.getStringProperty(Constant.MQ_HEAD_CONTENT_ENCODING);
				if (!Constant.MQ_HEAD_CONTENT_ENCODING_GZIP.equalsIgnoreCase(encode)) {
					LOGGER.error("onMessage a BytesMessage without property {}", Constant.MQ_HEAD_CONTENT_ENCODING);
					ret.setError(ErrCodeBaseConstants.MQ_FORMAT_BYTE_UNKNOW);
					return rw;
				}
				BytesMessage bMessage = (BytesMessage) msg;
				long len = bMessage.getBodyLength();
				// Reads the whole body at once; the length is cast to int to size the array.
				byte[] bts = new byte[(int) len];
				bMessage.readBytes(bts);
				bts = GZipTool.uncompress(bts);
				body = new String(bts, GZipTool.UTF8);
			}

			// A blank body, including one from a message that is neither text nor bytes, becomes
			// MQ_ERROR instead of being parsed.
			if (body == null || body.trim().isEmpty()) {
				ret.setError(ErrCodeBaseConstants.MQ_ERROR);
			} else {
				JsonUnit.fromJson(ret, body);
			}
		} catch (Throwable e) {
			LOGGER.error("onMessage with error", e);
			if (rw != null) {
				rw.getResponse().setError(ErrCodeBaseConstants.MQ_ERROR);
			}
		}

		return rw;
	}

	/**
	 * 构建请求的JMS消息
	 * 
	 * @param session
	 *            MQ上下文
	 * @param request
	 *            请求
	 * @throws JMSException
	 *             JMS异常
	 */
	public static Message buildBySelfCallRequestWrapper(Session session, RequestWrapper request) throws JMSException {
		if (request == null || session == null) {
			return null;
		}

		String body = "";
		if (request.getRequest() != null) {
			body = JsonUnit.toJson(request.getRequest());
		}
		byte[] bts = GZipTool.tryCompress(body, COMPRESS_THRESHOLD);
		Message msg = null;
		// A null result from tryCompress means the body is sent uncompressed as text.
		if (bts == null) {
			msg = session.createTextMessage();
			((TextMessage) msg).setText(body);
		} else {
			msg = session.createBytesMessage();
			((BytesMessage) msg).writeBytes(bts);
			msg.setStringProperty(Constant.MQ_HEAD_CONTENT_ENCODING, Constant.MQ_HEAD_CONTENT_ENCODING_GZIP);
		}

		if (request.getName() != null && !request.getName().trim().isEmpty()) {
			msg.setStringProperty("command", request.getName());
		}

		// Sets the id under both property names, so a reader that checks either one can match the
		// reply.
		if (request.getRequestId() != null && !request.getRequestId().trim().isEmpty()) {
			msg.setStringProperty(Constant.MQ_HEAD_REQUESTID, request.getRequestId());
			msg.setStringProperty("hy_session_id", request.getRequestId());
		}

		return msg;
	}

	/**
	 * 构建JMS响应消息
	 * 
	 * @param session
	 *            MQ上下文
	 * @param request
	 *            请求
	 * @param ret
	 *            响应
	 * @throws JMSException
	 *             JMS异常
	 */
	public static Message buildRemoteCallResonse(Session session, RequestWrapper request, CommandRet ret)
			throws JMSException {
		// Works like buildBySelfCallRequestWrapper, but the body is the result and the command and
		// id come from the original request so the reply can be matched. A null ret leaves the
		// body empty.
		if (request == null || session == null) {
			return null;
		}

		String body = "";
		if (ret != null) {
			body = JsonUnit.toJson(ret);
		}
		byte[] bts = GZipTool.tryCompress(body, COMPRESS_THRESHOLD);
		Message msg = null;
		if (bts == null) {
			msg = session.createTextMessage();
			((TextMessage) msg).setText(body);
		} else {
			msg = session.createBytesMessage();
			((BytesMessage) msg).writeBytes(bts);
			msg.setStringProperty(Constant.MQ_HEAD_CONTENT_ENCODING, Constant.MQ_HEAD_CONTENT_ENCODING_GZIP);
		}

		if (request.getName() != null && !request.getName().trim().isEmpty()) {
			msg.setStringProperty("command", request.getName());
		}

		if (request.getRequestId() != null && !request.getRequestId().trim().isEmpty()) {
			msg.setStringProperty(Constant.MQ_HEAD_REQUESTID, request.getRequestId());
			msg.setStringProperty("hy_session_id", request.getRequestId());
		}

		return msg;
	}
}
