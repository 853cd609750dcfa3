/*
 * Thin wrapper over a ConcurrentHashMap from key to the worker currently running for it, letting
 * MergeableCallWorker instances share or isolate their merge scope.
 */
package com.tallevia.quick.framework.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 合并请求的泛型处理<br>
 * 
 *
 */
public class MergeableCallWorkerHolder {

	private ConcurrentHashMap<String, MergeableCallWorker<?>> runningWorkers;
	
	
	public MergeableCallWorkerHolder(){
		runningWorkers = new ConcurrentHashMap<String, MergeableCallWorker<?>>(64);
	}
	
	public MergeableCallWorkerHolder(int n){
		// Math.min caps the initial capacity at 16, so any larger n, such as 64, is reduced to 16.
		n = Math.min(16, n);
		runningWorkers = new ConcurrentHashMap<String, MergeableCallWorker<?>>(n);
	}
	
	/**
	 * 创建ConcurrentHashMap<br>
	 * @param n                hold num
	 * @param part             concurrency level
	 */
	public MergeableCallWorkerHolder(int n, int part){
		n = Math.min(16, n);
		// Concurrency level is capped the same way, so the default holder's (512, 64) becomes (16,
		// 16).
		part = Math.min(16, part);
		runningWorkers = new ConcurrentHashMap<String, MergeableCallWorker<?>>(n, 0.75f, part);
	}
	
	public boolean containsKey(Object key) {
		return runningWorkers.containsKey(key);
	}
	
	public MergeableCallWorker<?> putIfAbsent(String key, MergeableCallWorker<?> value) {
		return runningWorkers.putIfAbsent(key, value);
	}
	
	public MergeableCallWorker<?> remove(Object key){
		return runningWorkers.remove(key);
	}
	
	public MergeableCallWorker<?> get(Object key){
		return runningWorkers.get(key);
	}
}
