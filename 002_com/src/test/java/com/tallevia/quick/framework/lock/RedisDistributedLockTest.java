/*
 * Exercises the Redis-backed lock stored under "lock:" plus the resource name. It covers exclusive
 * holding, holder-only unlock, timed waiting for a release, expiry of a short lease, and an unlock
 * that leaves a key taken by another holder untouched.
 */
package com.tallevia.quick.framework.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lannenex.sh.comm.RedisTestSupport;
import com.lannenex.sh.redis.RedisManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class RedisDistributedLockTest {

	@Test
	public void oneHolderAtATime() throws Exception {
		RedisManager rm = RedisTestSupport.manager();
		rm.del("lock:seat-12A");
		final RedisDistributedLock first = new RedisDistributedLock("seat-12A");
		RedisDistributedLock second = new RedisDistributedLock("seat-12A");
		assertEquals("lock:seat-12A", first.getResouceFullPath());
		assertTrue(first.tryLock());
		// The same instance can acquire again, and another instance on the same resource cannot.
		assertTrue(first.tryLock());
		assertFalse(second.tryLock());
		assertTrue(rm.keyTTL(first.getResouceFullPath()) > 0);

		try {
			// Unlocking a lock this instance never held throws IllegalMonitorStateException.
			second.unlock();
			fail();
		} catch (IllegalMonitorStateException expected) {
		}
		// Even the holding instance cannot unlock from another thread, so the lock stays held and
		// second still fails.
		Thread other = new Thread() {
			public void run() {
				try {
					first.unlock();
				} catch (IllegalMonitorStateException expected) {
				}
			}
		};
		other.start();
		other.join();
		assertFalse(second.tryLock());

		// One unlock releases the lock even after two tryLock calls, and the key is deleted.
		first.unlock();
		assertTrue(second.tryLock(1, TimeUnit.SECONDS));
		second.unlock();
		assertNull(rm.get("lock:seat-12A"));
	}

	@Test
	public void waitsForTheHolderAndExpires() throws Exception {
		RedisManager rm = RedisTestSupport.manager();
		rm.del("lock:pnr-1");
		final RedisDistributedLock holder = new RedisDistributedLock("pnr-1");
		final CountDownLatch held = new CountDownLatch(1);
		// The holder signals once the lock is taken, then keeps it for 300 ms.
		Thread t = new Thread() {
			public void run() {
				holder.tryLock();
				held.countDown();
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
				}
				holder.unlock();
			}
		};
		t.start();
		held.await();
		RedisDistributedLock waiter = new RedisDistributedLock("pnr-1");
		long start = System.currentTimeMillis();
		// A 100 ms wait times out, while a 2 s wait succeeds once the holder releases, at least
		// 250 ms after the start.
		assertFalse(waiter.tryLock(100, TimeUnit.MILLISECONDS));
		assertTrue(waiter.tryLock(2, TimeUnit.SECONDS));
		assertTrue(System.currentTimeMillis() - start >= 250);
		waiter.unlock();

		// With a lease of 1, the key expires without any unlock, so next acquires within its 3 s
		// wait.
		RedisDistributedLock shortLived = new RedisDistributedLock("pnr-2", 1);
		rm.del("lock:pnr-2");
		assertTrue(shortLived.tryLock());
		RedisDistributedLock next = new RedisDistributedLock("pnr-2");
		assertTrue(next.tryLock(3, TimeUnit.SECONDS));
		// The expired holder's unlock leaves next's key and TTL in place.
		shortLived.unlock();
		assertTrue(rm.keyTTL("lock:pnr-2") > 0);
		next.unlock();

		RedisDistributedLock lapsed = new RedisDistributedLock("pnr-3");
		rm.del("lock:pnr-3");
		assertTrue(lapsed.tryLock());
		// The key is overwritten to look as if the lease lapsed and another holder took it.
		rm.set("lock:pnr-3", "other-holder", 60); // the key lapsed and another holder took it
		// This unlock leaves the other holder's value in place, and tryLock now fails.
		lapsed.unlock();
		assertFalse(lapsed.tryLock());
		assertEquals("other-holder", rm.get("lock:pnr-3"));
		rm.del("lock:pnr-3");

		try {
			// A name with surrounding spaces is rejected.
			new RedisDistributedLock(" padded ");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
