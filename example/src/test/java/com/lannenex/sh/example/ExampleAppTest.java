/*
 * Runs the example application end to end in the test JVM. start brings up ElasticMQ on port 9334
 * and an echo responder on quick_in_all, loads the Spring context from src/main/webapp,
 * initialises CenterFilter with ExampleServletConfig and adds FormServlet at /example/form. Every
 * request goes through send, which passes it through the Spring session filter and then
 * CenterFilter, and the replies are decoded into CommandRet. The tests cover dispatch, Referer
 * checking, error translation per language, session locking, service calls over SQS, time-outs and
 * queue creation. All tests share the one started application, so the tests that change shared
 * settings restore them in finally blocks.
 */
package com.lannenex.sh.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lannenex.sh.annotation.ServletAction;
import com.lannenex.sh.comm.CommandInputRet;
import com.lannenex.sh.comm.JsonUnit;
import com.lannenex.sh.comm.SelvetContext;
import com.lannenex.sh.comm.ServiceCenter;
import com.lannenex.sh.comm.SystemConfig;
import com.lannenex.sh.main.Center;
import com.lannenex.sh.main.CenterFilter;
import com.lannenex.sh.parm.CommandInput;
import com.lannenex.sh.parm.CommandRet;
import com.lannenex.sh.stubs.EchoRemoteCallProvider;
import com.lannenex.sh.stubs.StubServers;
import com.amazon.sqs.javamessaging.AmazonSQSMessagingClientWrapper;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.tallevia.quick.framework.jms.JmsSelfCallProvider;
import com.tallevia.quick.framework.jms.aws.SqsSnsRegister;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.servlet.Filter;
import javax.servlet.ServletContextEvent;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;

import org.elasticmq.rest.sqs.SQSRestServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.session.FindByIndexNameSessionRepository;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Starts the example the way its web.xml does (Spring context, session filter, CenterFilter)
 * against Redis and an ElasticMQ started here, then sends it requests.
 */
public class ExampleAppTest {

	/**
	 * Port of the ElasticMQ started here; it is also set as sqs.endpoint so the Spring context
	 * sends its messages there.
	 */
	static final int SQS_PORT = 9334;
	static MockServletContext servletContext;
	static ContextLoaderListener listener;
	static CenterFilter center;
	static Filter sessionFilter;
	static SQSRestServer sqs;
	/**
	 * Echo responder created in start; stop() destroys only the filter, so the responder and
	 * ElasticMQ keep running until the JVM exits.
	 */
	static EchoRemoteCallProvider echo;

	/** answers each JSON request like the example servlet, with isJsonInput() false */
	public static class FormServlet extends ExampleServlet {
		private static final long serialVersionUID = 1L;

		/**
		 * hold counts entered down so the main thread knows a request is inside it, then waits on
		 * release. Both latches are static and start at 1, so only the first hold call in a JVM
		 * blocks, and later calls pass straight through.
		 */
		static final CountDownLatch entered = new CountDownLatch(1);
		static final CountDownLatch release = new CountDownLatch(1);

		@Override
		public boolean isJsonInput() {
			return false;
		}

		/** waits until released, then fails with a translated error */
		@ServletAction(code = "hold")
		public void hold(SelvetContext<ExampleContext> context) throws InterruptedException {
			entered.countDown();
			release.await();
			// This code is set after the wait, so its translation shows whether the en_US language
			// of this request survived a Chinese request handled in the meantime.
			context.getRet().setError("900-02-99-00001", new Object[0]);
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		// These properties are set before anything starts, so any reading of them during start-up
		// already sees the local values.
		System.setProperty("sqs.endpoint", "http://127.0.0.1:" + SQS_PORT);
		System.setProperty("call.timeout", "3");
		sqs = StubServers.startSqs(SQS_PORT);
		// The responder creates quick_in_all if it is missing and answers each request on it with
		// the request's own parameters.
		echo = StubServers.startEcho(SQS_PORT, "quick_in_all");
		// Resource paths such as /WEB-INF/applicationContext.xml resolve against src/main/webapp
		// on disk, relative to the working directory the test runs in.
		servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		servletContext.addInitParameter("contextConfigLocation", "/WEB-INF/applicationContext.xml");
		listener = new ContextLoaderListener();
		listener.contextInitialized(new ServletContextEvent(servletContext));
		MockFilterConfig fc = new MockFilterConfig(servletContext, "center");
		fc.addInitParameter("servletConfig", ExampleServletConfig.class.getName());
		fc.addInitParameter("appdir", "/WEB-INF/appconf");
		center = new CenterFilter();
		center.init(fc);
		// FormServlet is registered after init, next to the /example/api entry that
		// ExampleServletConfig added.
		Center.getCenter().getServletConfig().addServlet(FormServlet.class, "/example/form");
		// The session filter is a bean of the Spring context, so it can only be looked up after
		// contextInitialized.
		sessionFilter = WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext)
				.getBean("springSessionRepositoryFilter", Filter.class);
		Thread.sleep(1500); // SmartLifecycleHolder.delayStart(1) starts the reply listener
	}

	@AfterClass
	public static void stop() {
		center.destroy();
	}

	/**
	 * The session filter runs first, so the session exists before center dispatches the request;
	 * the empty HttpServlet only closes the chain. The response is returned unchecked, so callers
	 * see any status, including 403.
	 */
	static MockHttpServletResponse send(MockHttpServletRequest rq) throws Exception {
		MockHttpServletResponse rs = new MockHttpServletResponse();
		new MockFilterChain(new HttpServlet() {
			private static final long serialVersionUID = 1L;
		}, sessionFilter, center).doFilter(rq, rs);
		return rs;
	}

	/**
	 * params alternate name and value; for example, form("type","echo","name","form") adds
	 * type=echo and name=form. An odd count throws ArrayIndexOutOfBoundsException on the last
	 * name.
	 */
	static MockHttpServletRequest form(String... params) {
		MockHttpServletRequest rq = new MockHttpServletRequest(servletContext, "GET", "/example/form");
		// The Referer header is needed, because the request without one is refused with 403 and an
		// empty body.
		rq.addHeader("Referer", "http://localhost/");
		for (int i = 0; i < params.length; i += 2) {
			rq.addParameter(params[i], params[i + 1]);
		}
		return rq;
	}

	/**
	 * Posts the JSON as a UTF-8 body to /example/api. Cookies are set only when some are given, so
	 * a call without any starts with no session.
	 */
	static MockHttpServletRequest request(String json, Cookie... cookies) {
		MockHttpServletRequest rq = new MockHttpServletRequest(servletContext, "POST", "/example/api");
		rq.addHeader("Referer", "http://localhost/booking");
		rq.setContent(json.getBytes(StandardCharsets.UTF_8));
		if (cookies.length > 0) {
			rq.setCookies(cookies);
		}
		return rq;
	}

	/**
	 * Requires HTTP 200, then decodes the JSON reply into a CommandRet with an empty id.
	 */
	static CommandRet post(String json, Cookie... cookies) throws Exception {
		MockHttpServletResponse rs = send(request(json, cookies));
		assertEquals(200, rs.getStatus());
		return (CommandRet) JsonUnit.fromJson(new CommandRet(""), rs.getContentAsString());
	}

	@Test
	public void jsonAndFormRequestsRunTheirAction() throws Exception {
		CommandRet ret = post("{\"type\":\"echo\",\"name\":\"李\"}");
		assertEquals("", ret.getErrorCode());
		assertEquals("hello 李", ret.getParm("greeting").getStringColumn());

		CommandRet formRet = (CommandRet) JsonUnit.fromJson(new CommandRet(""), send(form("type", "echo", "name", "form")).getContentAsString());
		assertEquals("hello form", formRet.getParm("greeting").getStringColumn());

		MockHttpServletRequest noReferer = request("{\"type\":\"echo\"}");
		noReferer.removeHeader("Referer");
		MockHttpServletResponse rs = send(noReferer);
		assertEquals(403, rs.getStatus());
		assertEquals("", rs.getContentAsString());
	}

	@Test
	public void errorsAreTranslatedForTheRequestLanguage() throws Exception {
		// An unknown type gives 900-02-01-00101, described in Chinese by default; a language field
		// in the body or a _lastAccLang cookie switches the text to English.
		CommandRet ret = post("{\"type\":\"nope\"}");
		assertEquals("900-02-01-00101", ret.getErrorCode());
		assertEquals("不支持的操作", ret.getErrorDesc());
		assertEquals("Unsupported operation", post("{\"type\":\"nope\",\"language\":\"en_US\"}").getErrorDesc());
		assertEquals("Unsupported operation", post("{\"type\":\"nope\"}", new Cookie("_lastAccLang", "en_US")).getErrorDesc());

		// error code -> msgkeyMap -> message
		CommandRet login = post("{\"type\":\"login\",\"language\":\"en_US\"}");
		assertEquals("900-02-99-00001", login.getErrorCode());
		assertEquals("A user id is required", login.getErrorDesc());

		// two requests at once on one servlet: each is translated in its own language
		final MockHttpServletResponse[] held = new MockHttpServletResponse[1];
		Thread t = new Thread() {
			public void run() {
				try {
					held[0] = send(form("type", "hold", "language", "en_US"));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		};
		t.start();
		// Waiting on entered ensures the first request is inside hold before the second is sent.
		// release then lets it finish, and join makes held[0] visible here.
		FormServlet.entered.await();
		assertTrue(send(form("type", "nope")).getContentAsString().contains("不支持的操作"));
		FormServlet.release.countDown();
		t.join();
		assertTrue(held[0].getContentAsString().contains("A user id is required"));

		ExampleServlet servlet = (ExampleServlet) Center.getCenter().getServletConfig().getMap().get("/example/api");
		// Each [n] is replaced by the argument at position n: [0] becomes $5 and [1] becomes
		// D:\acct, with the $ and the backslash kept literally.
		assertEquals("Pay $5 to D:\\acct", servlet.getSpecMessage("Pay [0] to [1]", "$5", "D:\\acct"));
	}

	@Test
	public void aStartWithoutConfigIniFails() {
		// Starting from target/no-appconf must throw IllegalStateException; the saved config path
		// is put back in finally so the later tests still use the working one.
		String configPath = SystemConfig.getConfigPath();
		try {
			Center.getCenter().startApplication("target/no-appconf");
			fail();
		} catch (IllegalStateException expected) {
		} finally {
			SystemConfig.setConfigPath(configPath);
		}
	}

	@Test
	public void commonErrorTypesGetTheirGeneralMessage() throws Exception {
		// An en_US request runs first, and the messages checked below are the English ones.
		post("{\"type\":\"echo\",\"language\":\"en_US\"}");
		ExampleServlet servlet = (ExampleServlet) Center.getCenter().getServletConfig().getMap().get("/example/api");
		// Codes in the groups 900-01-10 to 900-01-14 get general messages, but the whole code
		// counts: 900-01-10-00305 gives "No data found" rather than "Database error". 900-01-15 is
		// not treated as a common error.
		String[][] cases = { { "900-01-10-00001", "Database error" }, { "900-01-10-00305", "No data found" },
				{ "900-01-11-00001", "Network error" }, { "900-01-12-00001", "Middleware error" },
				{ "900-01-13-00001", "Message queue error" }, { "900-01-14-00001", "The request timed out" } };
		for (String[] c : cases) {
			CommandRet ret = new CommandRet("");
			ret.setError(c[0], new Object[0]);
			assertTrue(servlet.checkCommmonErr(ret));
			assertEquals(c[1], ret.getErrorDesc());
		}
		CommandRet other = new CommandRet("");
		other.setError("900-01-15-00001", new Object[0]);
		assertEquals(false, servlet.checkCommmonErr(other));
	}

	@Test
	public void lockEndsEverySessionOfTheUser() throws Exception {
		// Login answers with a SESSION cookie; sending it back lets whoami read the stored user
		// and the channel B2C.
		MockHttpServletResponse rs = send(request("{\"type\":\"login\",\"userid\":\"lockme\",\"channel\":\"B2C\"}"));
		Cookie session = rs.getCookie("SESSION");
		assertNotNull(session);
		CommandRet who = post("{\"type\":\"whoami\"}", session);
		assertEquals("lockme", who.getParm("userid").getStringColumn());
		assertEquals("B2C", who.getParm("channel").getStringColumn());

		@SuppressWarnings("unchecked")
		FindByIndexNameSessionRepository<org.springframework.session.Session> repo = WebApplicationContextUtils
				.getRequiredWebApplicationContext(servletContext).getBean(FindByIndexNameSessionRepository.class);
		assertNotNull(repo.getSession(session.getValue()));

		// lock runs in a request without the cookie, yet it removes the lockme session, and whoami
		// with the old cookie then finds no user.
		post("{\"type\":\"lock\",\"userid\":\"lockme\"}");
		assertNull(repo.getSession(session.getValue()));
		assertEquals("900-02-99-00002", post("{\"type\":\"whoami\"}", session).getErrorCode());
	}

	@Test
	public void serviceCallsAreAnsweredOverSqs() throws Exception {
		// call goes to echo over SQS; the reply carries pnr back, plus a __head whose language is
		// zh_CN, the default when none is sent.
		CommandRet ret = post("{\"type\":\"call\",\"pnr\":\"PNR42\"}");
		assertEquals("", ret.getErrorCode());
		assertEquals("PNR42", ret.getParm("pnr").getStringColumn());
		assertEquals("zh_CN", ret.getParm("__head").getObjectColumn().getParm("language").getStringColumn());

		CommandInput big = new CommandInput("echo");
		StringBuilder sb = new StringBuilder();
		// The number appended is the length right after "segment-" is added, so the text starts
		// segment-8;segment-18;segment-29; and grows past 140000 characters. It must come back
		// unchanged.
		while (sb.length() < 140000) {
			sb.append("segment-").append(sb.length()).append(';');
		}
		big.addParm("blob", sb.toString());
		CommandRet bigRet = ServiceCenter.doOther(big);
		assertEquals(sb.toString(), bigRet.getParm("blob").getStringColumn());

		// Two calls sent as one list each get their own reply, matched to the right entry, so n
		// comes back as 1 and 2 in order.
		List<CommandInputRet> list = Arrays.asList(new CommandInputRet("echo"), new CommandInputRet("echo"));
		list.get(0).addParm("n", "1");
		list.get(1).addParm("n", "2");
		ServiceCenter.doOther(list);
		assertEquals("1", list.get(0).getRet().getParm("n").getStringColumn());
		assertEquals("2", list.get(1).getRet().getParm("n").getStringColumn());
	}

	@Test
	public void callsWithoutAnAnswerTimeOut() throws Exception {
		JmsSelfCallProvider provider = WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext)
				.getBean(JmsSelfCallProvider.class);
		// The in-queue is pointed at a queue that nothing reads, so no reply arrives. A single
		// call then gives 900-02-01-00201, a list entry gives 900-02-01-00202, and finally puts
		// quick_in_all back.
		StubServers.sqsBuilder(SQS_PORT).build().createQueue("nobody_answers");
		provider.setInAllQueueName("nobody_answers");
		try {
			CommandRet ret = ServiceCenter.doOther(new CommandInput("echo"));
			assertEquals("900-02-01-00201", ret.getErrorCode());
			List<CommandInputRet> list = Arrays.asList(new CommandInputRet("echo"));
			ServiceCenter.doOther(list);
			assertEquals("900-02-01-00202", list.get(0).getRet().getErrorCode());
		} finally {
			provider.setInAllQueueName("quick_in_all");
		}
	}

	@Test
	public void requiredQueuesAreCreatedAtStart() throws Exception {
		SqsSnsRegister register = new SqsSnsRegister(StubServers.sqsBuilder(SQS_PORT),
				new AWSStaticCredentialsProvider(new BasicAWSCredentials("local", "local")));
		// The start creates each required queue. The name with spaces exists afterwards as
		// made_at_start, so names are trimmed, and the empty name does not make start fail.
		register.setSqsRequired(Arrays.asList("quick_in_all", " made_at_start ", ""));
		register.start();
		AmazonSQSMessagingClientWrapper cw = new AmazonSQSMessagingClientWrapper(StubServers.sqsBuilder(SQS_PORT).build());
		assertTrue(cw.queueExists("made_at_start"));
		assertTrue(register.isRunning());
		register.stop();
	}
}
