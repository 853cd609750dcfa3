/*
 * Runs the application's startup and shutdown as an eagerly created singleton. startApplication
 * needs a Spring context with a QuickPropertyPlaceholderConfigurer. It then loads config.ini on
 * top of the merged project properties, loads the versions list and initializes and starts Redis.
 * After that it starts the self-call provider and the delayed lifecycle components, and schedules
 * the periodic push of the versions list. stopApplication takes these down again. Each of its
 * steps checks for null or catches its own failure, so it can run after a start that failed
 * partway. The ServletConfig slot is a plain holder that other code sets and reads.
 */
package com.lannenex.sh.main;

import com.lannenex.sh.comm.HyConfig;
import com.lannenex.sh.comm.Server;
import com.lannenex.sh.comm.ServiceCenter;
import com.lannenex.sh.comm.SystemConfig;
import com.lannenex.sh.redis.RedisManager;
import com.tallevia.quick.framework.spring.SmartLifecycleHolder;
import com.tallevia.quick.framework.spring.SpringContextHolder;
import com.tallevia.quick.framework.util.QuickPropertyPlaceholderConfigurer;
import com.tallevia.quick.framework.util.VersionsTool;
import com.tallevia.quick.framework.version.VersionsLoader;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * 服务启动应用.
 *
 */
public class Center {

	/**
	 * Created when the class loads; the private constructor leaves getCenter as the only way to
	 * reach it.
	 */
	private static Center center = new Center();

	/**
	 * 获取应用中心.
	 * 
	 */
	public static Center getCenter() {
		return center;
	}

	private static final Logger LOGGER = LoggerFactory.getLogger(Center.class);
	private Server mserver;
	private SmartLifecycleHolder smartLifecycleHolder;
	private Timer timer;

	private Center() {

	}

	/**
	 * 启动应用.
	 */
	public void startApplication(String appdir) {
		
		ApplicationContext ac = SpringContextHolder.getApplicationContext();
		// These checks run outside the try, so they reach the caller. Failures inside the try are
		// logged and reach the caller too.
		if (ac == null) {
			LOGGER.error("startApplication without Spring ApplicationContext");
			throw new IllegalAccessError(
					"startApplication without Spring ApplicationContext");
		}
		QuickPropertyPlaceholderConfigurer qppc = ac
				.getBean(QuickPropertyPlaceholderConfigurer.class);
		if (qppc == null) {
			LOGGER.error("startApplication without QuickPropertyPlaceholderConfigurer");
			throw new IllegalAccessError(
					"startApplication without QuickPropertyPlaceholderConfigurer");
		}
		try {
			// 设置字符集
			System.setProperty("file.encoding", "utf-8");
			// 初始化配置
			SystemConfig.setConfigPath(new File(appdir).getAbsolutePath());
			HyConfig config = new HyConfig();
			// 启动的时候，优先加载项目的properties，后面再加载config.ini文件
			config.setParent(qppc.getMergeProperties());
			// Start stops here when config.ini cannot be loaded, before SystemConfig is
			// initialized or anything else has started.
			if (!config.loadFile("config.ini")) {
				throw new IllegalArgumentException("not found config.ini");
			}
			SystemConfig.initConfig(config);
			// 检查开发资源加载用户
			String devuser = qppc.getMergeProperties().getProperty(
					"quick.dev.user");
			// When quick.dev.user is set, its trimmed value is appended to the application name,
			// so that developer loads its own versions list instead of the shared one.
			if (StringUtils.isNotBlank(devuser)) {
				VersionsLoader.load(SystemConfig.getAppName()
						+ StringUtils.trimToEmpty(devuser)); // 携带开发用户加载用户专用版本
			} else {
				VersionsLoader.load(SystemConfig.getAppName()); // 加载用户无版本，读取共享版本列表
			}
			// 执行初始化Redis
			if (!RedisManager.getManager().doInit()) {
				throw new IllegalArgumentException("init Redis err");
			}

			// 执行启动Redis
			RedisManager.getManager().startManager();
			ServiceCenter.getSelfCallProvider().start();

			// 拼装复杂对象
			smartLifecycleHolder = ac.getBean(SmartLifecycleHolder.class);
			// 延迟启动生命周期组件
			smartLifecycleHolder.delayStart(1);

			// 定时器，定时推送版本信息
			this.timer = new Timer(true);
			this.timer.schedule(new TimerTask() {
				@Override
				public void run() {
					VersionsTool.shareVersionsList();
				}
			}, 1000L, 5 * 60 * 1000L); // 5分钟同步一次共享版本
		} catch (Exception e) {
			// The steps that already ran stay active until stopApplication.
			LOGGER.error("", e);
			throw new IllegalStateException("startApplication fail", e);
		}
	}

	/**
	 * 停止应用.
	 */
	public void stopApplication() {
		// Failures while stopping the server or Redis are logged and swallowed, so the remaining
		// shutdown steps still run.
		if (mserver != null) {
			try {
				mserver.stop();
			} catch (Exception e) {
				LOGGER.error("", e);
			}
		}

		ServiceCenter.getSelfCallProvider().stop();
		// These fields stay null when start failed before reaching them, so the null checks skip
		// them.
		if (smartLifecycleHolder != null) {
			smartLifecycleHolder.stop();
		}

		// 结束版本定时推送
		if (this.timer != null) {
			this.timer.cancel();
		}

		try {
			RedisManager.getManager().stopManager();
		} catch (Exception e) {
			LOGGER.error("", e);
		}

		LOGGER.info("msg is stoped !");
	}

	/**
	 * Holds the servlet routing table that is set by other code and read back for request
	 * dispatch.
	 */
	private ServletConfig servletConfig;

	public ServletConfig getServletConfig() {
		return servletConfig;
	}

	public void setServletConfig(ServletConfig cfg) {
		this.servletConfig = cfg;
	}
}
