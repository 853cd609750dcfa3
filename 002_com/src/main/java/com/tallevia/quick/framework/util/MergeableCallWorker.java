/*
 * Collapses concurrent calls that share a key into one execution: the first worker to register in
 * the holder runs its callable, and every other worker with that key waits on the first one's
 * latch and reads its result or exception. The runner removes the key before counting down, so
 * later callers start a fresh execution.
 */
package com.tallevia.quick.framework.util;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * 防击穿服务处理工具<br>
 * "合并"来自客户端的操作<br>
 * 如果有多个同一服务的调用，只进行一次处理，从而防击穿效果<br>
 * @param <T>
 *
 */
public class MergeableCallWorker<T> {

	//默认的容器
	private static final MergeableCallWorkerHolder DEFAULT_HOLDER = new MergeableCallWorkerHolder(512, 64);
	
	private MergeableCallWorkerHolder holder;
	private CountDownLatch countDownLatch = new CountDownLatch(1);
	private T result;
	private Exception exception;
	private String key;
	private Callable<T> callable;
	
	/**
	 * 与DEFAULT_HOLDER共享
	 * @param key
	 * @param callable
	 */
	public MergeableCallWorker(String key, Callable<T> callable){
		this(key, callable, DEFAULT_HOLDER);
	}
	
	/**
	 * 独立实例的
	 * @param key
	 * @param callable
	 */
	public MergeableCallWorker(String key, Callable<T> callable, MergeableCallWorkerHolder workerHolder){
		if(callable == null){
			throw new IllegalArgumentException("callable is null");
		}
		
		// A null key becomes "", so all null-key workers merge with each other.
		this.key = key == null?"":key;
		this.callable = callable;
		this.holder = workerHolder;
	}
	
	
	public T getResult() throws Exception{
		MergeableCallWorker<T> actualWorker = null;
		// putIfAbsent returns null only to the registering caller; others get the running worker,
		// whose callable runs instead of theirs.
		if((actualWorker = (MergeableCallWorker<T>) holder.putIfAbsent(this.key, this)) == null){
				actualWorker = this;
				//并发时，首先创建的那个
			try {
				actualWorker.result = actualWorker.callable.call();
			} catch (Exception ex) {
				actualWorker.exception = ex;
				throw ex;
			} finally {
				// Removal precedes countDown, and the latch makes the result and exception written
				// before countDown visible after await.
				holder.remove(this.key);
				actualWorker.countDownLatch.countDown();
			}
		} else {
			try {
				actualWorker.countDownLatch.await();
			} catch (InterruptedException e) {
				
				//被中断时仍未完成则再等待一次
				if(actualWorker.countDownLatch.getCount() > 0){
					try {
						actualWorker.countDownLatch.await();
					} catch (InterruptedException e1) {
						throw e1;
					}
				}
			}
			
			if(actualWorker.exception != null){
				throw actualWorker.exception;
			}
		}
		
		return actualWorker.result;
	}
	
	public T getResultNoThrowErr(){
		MergeableCallWorker<T> actualWorker = null;
		if((actualWorker = (MergeableCallWorker<T>) holder.putIfAbsent(this.key, this)) == null){
				actualWorker = this;
			//并发时，首先创建的那个
			try {
				actualWorker.result = actualWorker.callable.call();
			} catch (Exception ex) {
				//不处理异常
				actualWorker.result = null;
			} finally {
				holder.remove(this.key);
				actualWorker.countDownLatch.countDown();
			}
		} else { 
			try {
				actualWorker.countDownLatch.await();
			} catch (InterruptedException e) {
				
				//被中断时仍未完成则再等待一次
				if(actualWorker.countDownLatch.getCount() > 0){
					try {
						actualWorker.countDownLatch.await();
					} catch (InterruptedException e1) {
						// Here a second interrupt restores the flag and the method returns
						// whatever result is stored, possibly null.
						Thread.currentThread().interrupt();
					}
				}
			}
		}
		
		return actualWorker.result;
	}
	
	
	public String getKey() {
		return key;
	}
}
