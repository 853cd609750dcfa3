package com.lannenex.sh.redis;

import redis.clients.jedis.Jedis;

/**
 * Gets a pooled connection that returns to the pool afterwards.
 */
public interface IRedisCallback {

	/**
	 * 回调函数接口，业务处理时实现
	 * @param	jd	连接对象
	 */
	public void execute(Jedis jd);

}
