/*
 * Guards a resource across processes with a Redis key: tryLock writes this instance's random token
 * under "lock:"+id with SET NX EX, and unlock deletes the key through a Lua script only while it
 * still holds that token. An atomic flag and the acquiring thread record the local hold, so
 * repeated tryLock calls return at once and unlock must run on that thread. Calls that reach Redis
 * borrow a Jedis connection and close it before returning.
 */
package com.tallevia.quick.framework.lock;

import com.lannenex.sh.comm.SystemConfig;
import com.lannenex.sh.redis.RedisManager;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import redis.clients.jedis.Jedis;

public class RedisDistributedLock implements Lock {

	public static final String LOCKER_NAMESPACE = "lock:";
	public static final String OK = "OK";
	public static final String SET_IF_NOT_EXIST = "NX";
	public static final String SET_WITH_EXPIRE_TIME = "EX";
	public static final int DEFAULT_EXPIRE_TIME = 60;

	
	private String resouceId;//资源ID
	private String lockerid;//Locker ID
	private int expireTime = DEFAULT_EXPIRE_TIME;//EX TIME
	
	private int period = 50;//睡眠时长，用于阻塞抢占锁的情况，可设置
	private final AtomicBoolean locked = new AtomicBoolean(false);//是否已加锁
	private Thread lockThread = null;//tryLock/lock的线程
	
	
	
	public RedisDistributedLock(String resid){
		this(resid, DEFAULT_EXPIRE_TIME);
	}
	
	public RedisDistributedLock(String resid, int expireTime){
		// Rejects null, blank and ids with leading or trailing whitespace, so " a" fails while "a"
		// becomes the key "lock:a".
		if(resid ==null || resid.trim().length() == 0 || !resid.trim().equals(resid)){
			throw new IllegalArgumentException("resouceId is unvalid!");
		}
		
		this.resouceId = LOCKER_NAMESPACE + resid.trim();
		// The random UUID makes each instance's token unique, so two instances on one resource
		// never match each other's value in unlock.
		this.lockerid = SystemConfig.getAppName() + "#" + UUID.randomUUID().toString();
		this.expireTime = expireTime;
	}
	
	public String getResouceFullPath(){
		return this.resouceId;
	}
	
	@Override
	public void lock() {
		// IllegalAccessError is an Error, so handlers that catch Exception do not catch it.
		throw new IllegalAccessError("not supported!");
	}

	@Override
	public void lockInterruptibly() throws InterruptedException {
		throw new IllegalAccessError("not supported!");
	}

	/**
	 * 非阻塞抢占锁<br>
	 * 
	 */
	@Override
	public boolean tryLock() {
		if(locked.get()){
			return true;
		}
		
		Jedis jedis = RedisManager.getManager().getJedis();
		if(jedis == null){
			return false;
		}
		
		try {
			return _tryLock(jedis);
		} finally {
			jedis.close();
		}
	}

	
	@Override
	public boolean tryLock(long waittime, TimeUnit unit) throws InterruptedException {
		if(locked.get()){
			return true;
		}
		
		long start = System.currentTimeMillis();
		long waitMax = unit.toMillis(waittime);
		
		Jedis jedis = RedisManager.getManager().getJedis();
		if(jedis == null){
			return false;
		}
		try {
			// The same connection is held for the whole wait; with waittime 200 ms and period 50,
			// attempts run at about 0, 50, 100, 150 and 200 ms, and the loop exits after the sleep
			// that passes 200.
			while (!_tryLock(jedis)){
				Thread.sleep(period);
				
				if((System.currentTimeMillis() - start) > waitMax){
					break;
				}
			}
			
			return locked.get();
		} finally {
			jedis.close();
		}
	}
	
	

	
	private boolean _tryLock(Jedis jedis) {
		// NX writes only when the key is absent and EX sets its expiry in seconds in the same
		// command; Redis replies "OK" on success and null otherwise.
		String result = jedis.set(this.resouceId, this.lockerid, SET_IF_NOT_EXIST,  SET_WITH_EXPIRE_TIME,  this.expireTime);
		if (OK.equals(result)){
			locked.set(true);
			this.lockThread = Thread.currentThread();
		}
		return locked.get();
	}

	/**
	 * 解锁<br>
	 * 
	 */
	@Override
	public void unlock() {
		// Checked before the flag, so calling unlock on a thread that never acquired throws, even
		// when nothing is held.
		if(this.lockThread != Thread.currentThread()){
			throw new IllegalMonitorStateException("unlock without lock/tryLock Thread!");
		}
		
		if(!locked.get()){
			return;
		}
		
		Jedis jedis = RedisManager.getManager().getJedis();
		if(jedis == null){
			throw new IllegalStateException("unlock fail");
		}
		
		//先判断是自身加锁，才需要解锁
		try {
			//只有加锁时设置的值相等，才需要进行解锁
			String script = "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end";
			jedis.eval(script, Collections.singletonList(this.resouceId), Collections.singletonList(this.lockerid));
			// del 返回删除的键数; 0 means the key lapsed or another holder has it, so either way
			// this instance holds the lock no longer.
			locked.set(false);
			this.lockThread = null;
		} finally {
			jedis.close();
		}
	}

	@Override
	public Condition newCondition() {
		throw new IllegalAccessError("not supported!");
	}

	public int getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(int expireTime) {
		this.expireTime = expireTime;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}
}
