/*
 * Checks GZipTool round trips and the size threshold of tryCompress, then MergeableCallWorker.
 * Callers with the same key registered in a shared holder share a single execution, and they all
 * receive its result or its exception.
 */
package com.tallevia.quick.framework.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class GZipAndMergeTest {

	/**
	 * Builds repetitive ASCII text cut to exactly len characters, so byte length equals len.
	 */
	static String text(int len) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < len) {
			sb.append("PVG-PEK ").append(sb.length() % 97).append(' ');
		}
		return sb.substring(0, len);
	}

	@Test
	public void gzipRoundTripAndThreshold() throws Exception {
		byte[] raw = text(5000).getBytes(GZipTool.UTF8);
		assertArrayEquals(raw, GZipTool.uncompress(GZipTool.compress(raw)));
		// An empty input decompresses to an empty array.
		assertEquals(0, GZipTool.uncompress(new byte[0]).length);

		// Text at or under the threshold, including empty text, is not compressed and yields null.
		// At 3001 bytes it is compressed.
		assertNull(GZipTool.tryCompress(text(900), 3000));
		assertNull(GZipTool.tryCompress("", 3000));
		assertNotNull(GZipTool.tryCompress(text(3001), 3000));
		// 1500 characters of three bytes each pass 3000 bytes
		StringBuilder wide = new StringBuilder();
		for (int i = 0; i < 1500; i++) {
			wide.append('票');
		}
		assertEquals(wide.toString(), new String(GZipTool.uncompress(GZipTool.tryCompress(wide.toString(), 3000)), GZipTool.UTF8));
		// The same 1500 characters in ASCII are only 1500 bytes, so nothing is compressed.
		assertNull(GZipTool.tryCompress(text(1500), 3000));
	}

	@Test
	public void concurrentCallersShareOneCall() throws Exception {
		final AtomicInteger calls = new AtomicInteger();
		final CountDownLatch release = new CountDownLatch(1);
		// The holder is the shared registry through which workers with equal keys find each other.
		final MergeableCallWorkerHolder holder = new MergeableCallWorkerHolder();
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<String>> results = new ArrayList<Future<String>>();
		for (int i = 0; i < 4; i++) {
			results.add(pool.submit(new Callable<String>() {
				public String call() throws Exception {
					return new MergeableCallWorker<String>("fare:PVG-PEK", new Callable<String>() {
						public String call() throws Exception {
							calls.incrementAndGet();
							// Every call blocks on the latch, so the count shows how many callers
							// actually ran the callable.
							release.await();
							return "fare-" + calls.get();
						}
					}, holder).getResult();
				}
			}));
		}
		// Waiting until the key is registered ensures one call is in flight before the others are
		// given time to join it.
		while (!holder.containsKey("fare:PVG-PEK")) {
			Thread.sleep(5);
		}
		Thread.sleep(200);
		release.countDown();
		for (Future<String> f : results) {
			// All four callers get "fare-1", and the counter confirms the callable ran once.
			assertEquals("fare-1", f.get(5, TimeUnit.SECONDS));
		}
		assertEquals(1, calls.get());

		final CountDownLatch failing = new CountDownLatch(1);
		Callable<String> boom = new Callable<String>() {
			public String call() throws Exception {
				failing.await();
				throw new IllegalStateException("no fare");
			}
		};
		Future<String> first = pool.submit(() -> new MergeableCallWorker<String>("k", boom, holder).getResult());
		while (!holder.containsKey("k")) {
			Thread.sleep(5);
		}
		// The second caller joins after the key exists, so it must receive the first call's
		// exception.
		Future<String> second = pool.submit(() -> new MergeableCallWorker<String>("k", boom, holder).getResult());
		Thread.sleep(200);
		failing.countDown();
		for (Future<String> f : List.of(first, second)) {
			try {
				f.get(5, TimeUnit.SECONDS);
				org.junit.Assert.fail();
			} catch (java.util.concurrent.ExecutionException e) {
				// Each caller's ExecutionException carries the original "no fare" exception as its
				// cause.
				assertEquals("no fare", e.getCause().getMessage());
			}
		}
		// Without a holder the worker runs alone, and getResultNoThrowErr turns the failure into
		// null.
		assertNull(new MergeableCallWorker<String>("k2", () -> {
			throw new IllegalStateException();
		}).getResultNoThrowErr());
		pool.shutdown();
	}
}
