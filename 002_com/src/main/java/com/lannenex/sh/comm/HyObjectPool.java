/*
 * A process-wide pool that keeps reusable objects in one queue per class name. getObject hands out
 * a pooled instance or creates one through the no-argument constructor, and freeObject puts an
 * object back. Both lock the pool, and getList is only called under that lock.
 */
package com.lannenex.sh.comm;

import java.util.HashMap;
import java.util.LinkedList;

public class HyObjectPool {

	private HashMap<String, LinkedList<Object>> maps = new HashMap<String, LinkedList<Object>>();
	
	private static HyObjectPool pool = new HyObjectPool();
	private HyObjectPool() {
	}
	
	public static HyObjectPool getPool() {
		return pool;
	}
	
	public Object getObject(Class<?> cls) {
		synchronized(this) {
			LinkedList<Object> list = getList(cls);
			
			if (list.size() > 0) {
				return list.poll();
			}
			
			Object obj = null; 
			try {
				// Returns null when the class cannot be instantiated; pooled objects are handed
				// out without being reset.
				obj = cls.newInstance();
			} catch(InstantiationException e) {
				Unit.process (e);
			} catch(IllegalAccessException e) {
				Unit.process (e);
			}
			
			return obj;
		}
	}
	
	private LinkedList<Object> getList(Class<?> cls) {
		String key = cls.getName();
		if (maps.containsKey(key)) {
			return maps.get(key);
		}
		
		LinkedList<Object> ret = new LinkedList<Object>();
		maps.put(key, ret);
		
		return ret;
	}
	
	public void freeObject(Object obj) {
		synchronized(this) {
			LinkedList<Object> list = getList(obj.getClass());
			// An object already queued, by equals, is not added twice; the check scans the whole
			// list.
			if (list.contains(obj)) {
				return;
			}
			
			list.add(obj);
		}
	}
	
}
