/*
 * Checks two things. SmartLifecycleHolder must start only the components Spring would not
 * auto-start, after a delay and only once, and must stop just those. The credential setter must
 * reject a blank key but otherwise publish both values as system properties.
 */
package com.tallevia.quick.framework.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tallevia.quick.framework.aws.support.SystemPropertiesCredentialSetter;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.context.SmartLifecycle;

public class SpringSupportTest {

	/**
	 * Stub that counts start and stop calls; isAutoStartup reports the constructor flag, so the
	 * holder can tell manual components from automatic ones.
	 */
	static class Component implements SmartLifecycle {
		final boolean auto;
		int starts;
		int stops;
		boolean running;

		Component(boolean auto) {
			this.auto = auto;
		}

		public boolean isAutoStartup() {
			return auto;
		}

		public void start() {
			starts++;
			running = true;
		}

		public void stop() {
			stops++;
			running = false;
		}

		public void stop(Runnable callback) {
			stop();
			callback.run();
		}

		public boolean isRunning() {
			return running;
		}

		public int getPhase() {
			return 0;
		}
	}

	@Test
	public void delayStartStartsOnlyManualComponentsOnce() throws Exception {
		Component manual = new Component(false);
		Component auto = new Component(true);
		SmartLifecycleHolder holder = new SmartLifecycleHolder();
		holder.setSmartLifecycleList(Arrays.<SmartLifecycle>asList(manual, auto));
		holder.delayStart(0);
		holder.delayStart(0);
		// Even with a zero delay the start happens later, so nothing has started yet here; the
		// sleep gives it time.
		assertEquals(0, manual.starts);
		Thread.sleep(1500);
		assertEquals(1, manual.starts);
		// The second delayStart did not start manual again, and the auto-start component is left
		// to Spring.
		assertEquals(0, auto.starts);
		assertTrue(holder.isOk());

		holder.stop();
		assertEquals(1, manual.stops);
		assertEquals(0, auto.stops);
	}

	@Test
	public void credentialSetterRefusesABlankKey() throws Exception {
		try {
			new SystemPropertiesCredentialSetter(" ", "secret").afterPropertiesSet();
			// fail throws AssertionError, which is not an Exception, so the catch below does not
			// swallow it.
			fail();
		} catch (Exception expected) {
		}
		new SystemPropertiesCredentialSetter("AKID", "secret").afterPropertiesSet();
		// These system properties stay set for the rest of the JVM.
		assertEquals("AKID", System.getProperty("aws.accessKeyId"));
		assertEquals("secret", System.getProperty("aws.secretKey"));
	}
}
