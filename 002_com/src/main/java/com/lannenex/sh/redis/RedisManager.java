package com.lannenex.sh.redis;

import com.lannenex.sh.comm.SystemConfig;
import com.lannenex.sh.comm.Unit;
import com.lannenex.sh.constant.RedisNamespaceEnum;
import com.tallevia.quick.log.tam.TAMLogHelper;
import com.tallevia.quick.log.tam.TamNoticeHeadEnum;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisSentinelPool;

/**
 * <p>描述redis 使用对象，实现了对Redis访问工作</p>
 */
public class RedisManager {

	/**LOGGER*/
	private static Logger LOGGER = LoggerFactory.getLogger(RedisManager.class);
	/**哨兵连接池*/
	private volatile JedisSentinelPool sentinelPool;
	/**连接池*/
	private volatile JedisPool jedisPool = null;
	/** 访问的DNS域名	*/
	private String domain = "";
	/** 访问的Redis服务器IP**/
	private String ip = "";
	/**访问端口**/
	private int port = 0;
	/**连接池队列 名称 **/
	private String sentinelName = "";
	/**连接池URLS **/
	private String sentinelUrls = "";
	/**连接超时设置**/
	private int timeout = 0;
	/**连接Reids安全机制**/
	private String password = "";
	/**Redis连接池 - 连接池的最大数据库连接数**/
	private int poolMaxTotal = 200;
	/**Redis连接池 - 最大空闲连接数**/
	private int poolMaxIdle = 10;
	/**Redis连接池 - 连接池中的最小空闲连接,默认数**/
	private int poolMinIdle = 2;
	/**Redis连接池 - 最大建立连接等待时间**/
	private int poolMaxWaitMillis = 10000;
	/** 获取连接错误时尝试次数*/
	private int failTryCount = 3;
	/**redis PoolConfig */
	private JedisPoolConfig poolConfig = null;
	/** 管理器实例*/
	private volatile static RedisManager instance = null;

	/**构造函数*/
	public RedisManager() {
		// Only one instance may ever be created. A second construction, including a direct new
		// after getManager, throws IllegalAccessError. It uses the same lock as getManager, so the
		// check and the assignment cannot interleave.
		synchronized (RedisManager.class) {
			if (instance != null) {
				throw new IllegalAccessError("RedisManager has instanced");
			}
			instance = this;
		}
	}

	/**
	 * 获取实例
	 * @return
	 */
	public static RedisManager getManager() {
		// Double-checked locking. Because instance is volatile, other threads see it only after
		// construction. The constructor itself already stores this into instance.
		if (instance == null) {
			synchronized (RedisManager.class) {
				if (instance == null) {
					instance = new RedisManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 根据DNS域名解析IP初始化配置
	 *
	 * @return boolean
	 */
	public boolean init() {
		this.poolMaxTotal = SystemConfig.getConfig().getItemInt("REDIS", "REDISMAXTOTAL", 200);
		this.poolMaxIdle = SystemConfig.getConfig().getItemInt("REDIS", "REDISMAXIDLE", 10);
		// The minimum idle count defaults to 1 here, while the field starts at 2. The field value
		// only matters when init is not called.
		this.poolMinIdle = SystemConfig.getConfig().getItemInt("REDIS", "REDISMINIDLE", 1);
		this.poolMaxWaitMillis = SystemConfig.getConfig().getItemInt("REDIS", "REDISMAXWAITMILLIS", 10000);

		//读取最新配置文件
		String redisNoSentialIp = SystemConfig.getConfig().getItemString("REDIS", "REDISIP");
		int redisNoSentialPort = SystemConfig.getConfig().getItemInt("REDIS", "REDISPORT");
		this.domain = SystemConfig.getConfig().getItemString("REDIS", "REDISDOMAIN");
		this.password = SystemConfig.getConfig().getItemString("REDIS", "REDISPASSWORD");
		this.timeout = SystemConfig.getConfig().getItemInt("REDIS", "REDISTIMEOUT", 3000);

		//为DNS解析是否生效
		if (!"".equals(this.domain)) {
			try {
				redisNoSentialIp = InetAddress.getByName(this.domain).getHostAddress();
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				return false;
			}
		}

		//判断非哨兵模式是否配置
		if (!"".equals(redisNoSentialIp)) {
			this.ip = redisNoSentialIp;
			this.port = redisNoSentialPort;
			LOGGER.info(String.format("Redis Ip %s Port %s", this.ip, this.port));
			return true;
		} else {
			LOGGER.info("redisNoSentialIp Or redisNoSentialPort is empty");
		}

		//判断所连接哨兵模式
		String redisPoolName = SystemConfig.getConfig().getItemString("REDIS", "SENTINELPOOLNAME");
		if (redisPoolName.equals("")) {
			LOGGER.error("redis pool start is fail ,some reason is that SENTINELPOOLNAME is empty");
			return false;
		}
		String redisIp = SystemConfig.getConfig().getItemString("REDIS", "IP");
		if (redisIp.equals("")) {
			LOGGER.error("redis pool start is fail ,some reason is that IP is empty");
			return false;
		}
		this.sentinelName = redisPoolName;
		this.sentinelUrls = redisIp;
		return true;
	}

	/**
	 * 根据DNS域名解析IP初始化配置
	 *
	 * @return boolean
	 */
	public boolean doInit() {

		//为DNS解析是否生效
		if (this.domain != null && this.domain.trim().length() > 0) {
			// These are the same checks as init, but on values given through setters rather than
			// config. A resolved domain overwrites ip, and blank strings count as empty.
			try {
				this.ip = InetAddress.getByName(this.domain).getHostAddress();
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				return false;
			}
		}

		//判断非哨兵模式是否配置
		if (this.ip != null && this.ip.trim().length() != 0) {
			LOGGER.info(String.format("Redis Ip %s Port %s", this.ip, this.port));
			return true;
		} else {
			LOGGER.info("redisNoSentialIp Or redisNoSentialPort is empty");
		}

		//判断所连接哨兵模式
		if (this.sentinelName == null || this.sentinelName.trim().length() == 0) {
			LOGGER.error("redis pool start is fail ,some reason is that SENTINELPOOLNAME is empty");
			return false;
		}
		if (this.sentinelUrls == null || this.sentinelUrls.trim().length() == 0) {
			LOGGER.error("redis pool start is fail ,some reason is that IP is empty");
			return false;
		} else {
			this.sentinelUrls = this.sentinelUrls.trim();
		}
		return true;
	}

	/**
	 * 启动
	 */
	public void startManager() {
		// Pool limits are copied only when no config exists yet. A config from setPoolConfig or
		// from an earlier start is reused, so changed limits do not apply when getJedis restarts
		// the manager.
		if (this.poolConfig == null) {
			this.poolConfig = new JedisPoolConfig();
			this.poolConfig.setMaxTotal(this.poolMaxTotal);
			this.poolConfig.setMaxIdle(this.poolMaxIdle);
			this.poolConfig.setMinIdle(this.poolMinIdle);
			this.poolConfig.setMaxWaitMillis(this.poolMaxWaitMillis);
			// Connections are validated on borrow, on return and while idle, so a broken
			// connection is dropped instead of handed out.
			this.poolConfig.setTestOnBorrow(true);
			this.poolConfig.setTestOnReturn(true);
			this.poolConfig.setTestWhileIdle(true);
		}
		// Only an exactly empty ip selects sentinel mode. Any other value, null included, builds a
		// direct pool.
		if ("".equals(this.ip)) {

			Set<String> sentinels = new HashSet<String>();
			// sentinelUrls is a comma-separated list of host:port entries. Entries are not
			// trimmed, and the set drops repeats.
			String[] ary = this.sentinelUrls.split(",");
			for (int i = 0; i < ary.length; i++) {
				sentinels.add(ary[i]);
			}

			if ("".equals(this.password)) {
				this.sentinelPool = new JedisSentinelPool(this.sentinelName, sentinels, this.poolConfig);
			} else {
				this.sentinelPool = new JedisSentinelPool(this.sentinelName, sentinels, this.poolConfig, this.password);
			}
		} else {
			if ("".equals(this.password)) {
				// Without a password the configured timeout is not passed, so the library default
				// applies.
				this.jedisPool = new JedisPool(this.poolConfig, this.ip, this.port);
			} else {
				this.jedisPool = new JedisPool(this.poolConfig, this.ip, this.port, this.timeout, this.password);
			}
		}
	}

	/**
	 * 停止
	 */
	public void stopManager() {
		try {
			// Only one pool is destroyed, and the direct pool is preferred, as in getJedis.
			if (this.jedisPool != null) {
				this.jedisPool.destroy();
			} else if (this.sentinelPool != null) {
				this.sentinelPool.destroy();
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		}

	}

	/**
	 * 根据Key取值
	 * @param namespace
	 * @param key
	 * @return
	 */
	public String get(RedisNamespaceEnum namespace, String key) {
		// A null namespace uses the key as given, and the same holds for every namespace overload
		// below.
		return this.get(namespace == null ? key : namespace.toKey(key));
	}
	/**
	 * 取值
	 * @param key
	 * @return
	 */
	public String get(String key) {

		Jedis jd = null;
		try {
			jd = this.getJedis();
			return jd.get(key);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			TAMLogHelper.error(TamNoticeHeadEnum.TAM_COMMON_CACHE_ERR, "cache error,key:{},error:{}", key, e.getMessage());
			throw e;
		} finally {
			this.releaseJedis(jd);
		}
	}


	/**
	 * 根据Key赋值
	 * @param key
	 * @param val
	 */
	public void set(RedisNamespaceEnum namespace, String key, String val, int time) {
		this.set(namespace == null ? key : namespace.toKey(key), val, time);
	}
	/**
	 * 保存字段
	 * @param key
	 * @param val
	 */
	public void set(String key, String val, int time) {
		Jedis jd = null;
		try {
			jd = this.getJedis();
			// time is in seconds. Zero or negative stores the value with no expiry set.
			if (time > 0) {
				jd.setex(key, time, val);
			} else {
				jd.set(key, val);
			}
		} catch (Exception e) {
			TAMLogHelper.error(TamNoticeHeadEnum.TAM_COMMON_CACHE_ERR, "cache error,key:{},error:{}", key, e.getMessage());
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			this.releaseJedis(jd);
		}

	}

	/**
	 * Map参数入队
	 * @param key
	 * @param hash
	 */
	public void put(RedisNamespaceEnum namespace, String key, int seconds, Map<String, String> hash) {
		this.put(namespace == null ? key : namespace.toKey(key), seconds, hash);
	}
	/**
	 * Map参数入队
	 * @param key
	 * @param hash
	 */
	public void put(String key, int seconds, Map<String, String> hash) {
		Jedis jd = null;
		try {
			jd = this.getJedis();
			// Fields are written one HSET at a time, so a failure partway leaves the earlier
			// fields stored. An empty or null map writes nothing and sets no expiry, though a
			// connection is still borrowed.
			if (hash != null && !hash.isEmpty()) {
				Set<String> keySet = hash.keySet();
				for (String field : keySet) {
					jd.hset(key, field, hash.get(field));
				}
				// Negative seconds keep the existing expiry, and zero expires the key at once.
				if (seconds >= 0) {
					jd.expire(key, seconds);
				}
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			this.releaseJedis(jd);
		}
	}

	/**
	 * String参数入队
	 *
	 * @param key 队列名
	 * @param paras 参数
	 */
	public void rpush(RedisNamespaceEnum namespace, String key, int seconds, String... paras) {
		this.rpush(namespace == null ? key : namespace.toKey(key), seconds, paras);
	}

	/**
	 * String参数入队
	 *
	 * @param key 队列名
	 * @param paras 参数
	 */
	public void rpush(String key, int seconds, String... paras) {
		// This returns before borrowing a connection when there is nothing to push.
		if (paras == null || paras.length == 0) {
			return;
		}
		Jedis jd = null;
		try {
			jd = this.getJedis();
			// Values are appended one by one in argument order.
			for(String value:paras){
				jd.rpush(key, value);
			}
			// The expiry rule is the same as in put.
			if (seconds >= 0) {
				jd.expire(key, seconds);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			this.releaseJedis(jd);
		}
	}

	/**
	 * 业务处理,处理业务回调函数
	 * @param ircb
	 */
	public void execute(IRedisCallback ircb) {
		Jedis jd = null;
		try {
			jd = this.getJedis();
			// The connection goes back to the pool in finally, so the callback must not keep it
			// after returning.
			ircb.execute(jd);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			this.releaseJedis(jd);
		}
	}

	/**
	 * 根据HashMap Key及field取值
	 * @param key
	 * @param fields
	 * @return
	 */
	public Map<String, String> getHash(RedisNamespaceEnum namespace, String key, String... fields) {
		return this.getHash(namespace == null ? key : namespace.toKey(key), fields);
	}
	/**
	 * 根据HashMap Key及field取值
	 * @param key
	 * @param fields
	 * @return
	 */
	public Map<String, String> getHash(String key, String... fields) {
		Jedis jd = null;
		Map<String, String> map = null;
		try {
			jd = this.getJedis();

			// Requested fields that are absent from the hash map to null values. Passing no fields
			// fetches the whole hash.
			if (fields != null && fields.length != 0) {
				map = new HashMap<String, String>();
				for (int i = 0; i < fields.length; i++) {
					map.put(fields[i], jd.hget(key, fields[i]));
				}
			} else {
				map = jd.hgetAll(key);
			}
			// Callers always get a non-null map.
			if (map == null) {
				map = new HashMap<String, String>();
			}
			return map;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			this.releaseJedis(jd);
		}
	}

	/**
	 * 匹配模式取KEY值
	 * @param pattern
	 * @return
	 */
	public Set<String> getHash(String pattern) {
		// A blank pattern returns an empty set without touching Redis. Otherwise the KEYS command
		// matches the pattern against all keys.
		if (pattern == null || pattern.trim().length() == 0) {
			return new HashSet<String>();
		}
		Jedis jd = null;
		try {
			jd = this.getJedis();
			Set<String> set = jd.keys(pattern);
			if (set == null) {
				set = new HashSet<String>();
			}
			return set;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			this.releaseJedis(jd);
		}
	}

	/**
	 * 返回Hash大小
	 * @param key
	 * @return
	 */
	public int hashSize(RedisNamespaceEnum namespace, String key) {
		return this.hashSize(namespace == null ? key : namespace.toKey(key));
	}
	/**
	 * 返回Hash大小
	 * @param key
	 * @return
	 */
	public int hashSize(String key) {
		// A null array makes getHash fetch all fields, so the size is the field count, and a
		// missing key gives 0.
		String[] nvl = null;
		return this.getHash(key, nvl).size();
	}

	/**
	 * 删除Hash字段，未指定字段时删除整个Key
	 * @param key
	 * @param fields
	 */
	public void delHash(RedisNamespaceEnum namespace, String key, String... fields) {
		this.delHash(namespace == null ? key : namespace.toKey(key), fields);
	}
	/**
	 * 删除Hash字段，未指定字段时删除整个Key
	 * @param key
	 * @param fields
	 */
	public void delHash(String key, String... fields) {
		Jedis jd = null;
		try {
			jd = this.getJedis();
			// Only an explicit null array deletes the whole key. A varargs call with no fields
			// passes an empty array and goes to hdel.
			if (fields == null) {
				jd.del(key);
			} else {
				jd.hdel(key, fields);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			this.releaseJedis(jd);
		}
	}

	/**
	 * 判断Hash中字段是否存在
	 * @param key
	 * @param field
	 */
	public boolean hashExit(RedisNamespaceEnum namespace, String key, String field) {
		return this.hashExit(namespace == null ? key : namespace.toKey(key), field);
	}
	/**
	 * 判断Hash中字段是否存在
	 * @param key
	 * @param field
	 */
	public boolean hashExit(String key, String field) {
		Jedis jd = null;
		try {
			jd = this.getJedis();
			return jd.hexists(key, field);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			this.releaseJedis(jd);
		}
	}

	/**
	 * 返回KEY的生命周期
	 * @param key
	 * @return
	 */
	public long keyTTL(RedisNamespaceEnum namespace, String key) {
		return this.keyTTL(namespace == null ? key : namespace.toKey(key));
	}
	/**
	 * 返回KEY的生命周期
	 * @param key
	 * @return
	 */
	public long keyTTL(String key) {
		Jedis jd = null;
		try {
			jd = this.getJedis();
			// Redis returns a negative value when the key is missing or has no expiry.
			return jd.ttl(key);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			this.releaseJedis(jd);
		}
	}

	/**
	 * 去除Key
	 * @param key
	 */
	public void del(RedisNamespaceEnum namespace, String key) {
		this.del(namespace == null ? key : namespace.toKey(key));
	}
	/**
	 * 去除Key
	 * @param key
	 */
	public void del(String key) {
		Jedis jd = null;
		try {
			jd = this.getJedis();
			jd.del(key);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			this.releaseJedis(jd);
		}
	}

	/**
	 * 获取数据
	 * @param key
	 * @return
	 */
	public long count(RedisNamespaceEnum namespace, String key) {
		return this.count(namespace == null ? key : namespace.toKey(key));
	}
	/**
	 * 获取数据
	 * @param key
	 * @return
	 */
	public long count(String key) {
		Jedis jd = null;
		try {
			jd = this.getJedis();
			// Counters from incrCount and decrCount are stored as strings and are converted back
			// through Unit.getLong.
			return Unit.getLong(jd.get(key));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			this.releaseJedis(jd);
		}
	}

	/**
	 * @param key
	 * @return
	 */
	public long incrCount(RedisNamespaceEnum namespace, String key) {
		return this.incrCount(namespace == null ? key : namespace.toKey(key));
	}
	/**
	 * incrCount
	 * @param key
	 * @return
	 */
	public long incrCount(String key) {
		Jedis jd = null;
		try {
			jd = this.getJedis();
			// A missing key starts at 0, so the first call returns 1. Redis rejects values that
			// are not integer strings.
			return jd.incr(key);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			this.releaseJedis(jd);
		}
	}

	/**
	 * 计数减一
	 * @param key
	 * @return
	 */
	public long decrCount(RedisNamespaceEnum namespace, String key) {
		return this.decrCount(namespace == null ? key : namespace.toKey(key));
	}
	/**
	 * decrCount
	 * @param key
	 * @return
	 */
	public long decrCount(String key) {
		Jedis jd = null;
		try {
			jd = this.getJedis();
			return jd.decr(key);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			this.releaseJedis(jd);
		}
	}

	/**
	 * 获取连接，失败时重新初始化后再取
	 * @return
	 */
	public Jedis getJedis() {
		try {
			if (jedisPool != null){
				return jedisPool.getResource();
			}
			// This is reached with sentinelPool null when neither pool has been started. The
			// resulting exception is caught below and also triggers reinit.
			return this.sentinelPool.getResource();
		} catch (Exception e) {
			// A count of zero is raised to one, so a failed borrow always gets at least one reinit
			// attempt. After a full run of failures the counter stays at zero, so later failures
			// get only this single attempt. One thread at a time rebuilds, and the old pool is
			// destroyed before the new one replaces it.
			synchronized (this) {
				if (this.failTryCount == 0) {
					this.failTryCount = 1;
				}

				//当获取连接异常时尝试重连
				while (this.failTryCount > 0) {
					if (this.init() == true) {
						this.failTryCount = 3;
						this.stopManager();
						this.startManager();
						return this.getJedisOnece();
					}
					this.failTryCount--;
				}
			}
			throw e;
		}
	}

	/**
	 * 获取连接
	 * @return
	 */
	private Jedis getJedisOnece() {
		// This is a single attempt with no reinit, used after getJedis has rebuilt the pools.
		if (jedisPool != null){
			return jedisPool.getResource();
		}
		return this.sentinelPool.getResource();
	}

	/**
	 * 释放连接
	 * @param jedis
	 */
	private void releaseJedis(Jedis jedis) {
		// jedis is null when getJedis threw before a connection was taken. close() returns it to
		// the pool it came from, also when the pools were rebuilt meanwhile.
		if(jedis != null){
			jedis.close();
		}
	}

	/**
	 * @return the poolMaxTotal
	 */
	public int getPoolMaxTotal() {
		return poolMaxTotal;
	}

	/**
	 * @param poolMaxTotal the poolMaxTotal to set
	 */
	public void setPoolMaxTotal(int poolMaxTotal) {
		this.poolMaxTotal = poolMaxTotal;
	}

	/**
	 * @return the poolMaxIdle
	 */
	public int getPoolMaxIdle() {
		return poolMaxIdle;
	}

	/**
	 * @param poolMaxIdle the poolMaxIdle to set
	 */
	public void setPoolMaxIdle(int poolMaxIdle) {
		this.poolMaxIdle = poolMaxIdle;
	}

	/**
	 * @return the poolMinIdle
	 */
	public int getPoolMinIdle() {
		return poolMinIdle;
	}

	/**
	 * @param poolMinIdle the poolMinIdle to set
	 */
	public void setPoolMinIdle(int poolMinIdle) {
		this.poolMinIdle = poolMinIdle;
	}

	/**
	 * @return the poolMaxWaitMillis
	 */
	public int getPoolMaxWaitMillis() {
		return poolMaxWaitMillis;
	}

	/**
	 * @param poolMaxWaitMillis the poolMaxWaitMillis to set
	 */
	public void setPoolMaxWaitMillis(int poolMaxWaitMillis) {
		this.poolMaxWaitMillis = poolMaxWaitMillis;
	}

	/**
	 * @param domain
	 *            the domain to set
	 */
	public void setDomain(String domain) {
		this.domain = domain;
	}

	/**
	 * @param ip
	 *            the ip to set
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * @param port
	 *            the port to set
	 */
	public void setPort(String port) {
		// A blank port keeps the current value, and a non-numeric one throws
		// NumberFormatException.
		if (port != null && port.trim().length() > 0) {
			this.port = Integer.valueOf(port);
		}
	}

	/**
	 * @param sentinelName
	 *            the sentinelName to set
	 */
	public void setSentinelName(String sentinelName) {
		this.sentinelName = sentinelName;
	}

	/**
	 * @param timeout
	 *            the timeout to set
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * @param password
	 *            the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @param failTryCount
	 *            the failTryCount to set
	 */
	public void setFailTryCount(int failTryCount) {
		this.failTryCount = failTryCount;
	}

	/**
	 * @param sentinelUrls
	 *            the sentinelUrls to set
	 */
	public void setSentinelUrls(String sentinelUrls) {
		this.sentinelUrls = sentinelUrls;
	}

	/**
	 * @param poolConfig
	 *            the poolConfig to set
	 */
	public void setPoolConfig(JedisPoolConfig poolConfig) {
		this.poolConfig = poolConfig;
	}

}
