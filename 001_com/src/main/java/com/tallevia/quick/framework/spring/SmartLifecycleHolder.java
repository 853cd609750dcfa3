/*
 * Starts the listed SmartLifecycle beans whose auto-startup is off after a delay on a background
 * daemon timer, and stops them on request. Any exception from a start or stop clears a shared
 * volatile flag that isOk reports. stop only acts after delayStart has created a timer.
 */
package com.tallevia.quick.framework.spring;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.SmartLifecycle;

/**
 * 需要在太晚加载所有bean后,手动启动的组件管理器
 * 
 * 可以用来实现bean内容有序加载,业务上用来实现是否ok来源
 *  
 *
 */
public class SmartLifecycleHolder{
    private static final Logger LOGGER = LoggerFactory.getLogger(SmartLifecycleHolder.class);

	private List<SmartLifecycle> smartLifecycleList;
	private Timer timer;
	/**
	 * Starts true and is never set back to true, so a single failed start or stop is reported from
	 * then on.
	 */
	private volatile boolean ok = true;
	
	/**
	 * Only the first call with a non-empty list schedules work; later calls return while a timer
	 * is still held.
	 */
	public synchronized void delayStart(int sec){
		if(timer != null)
			return;
		if(smartLifecycleList == null || smartLifecycleList.size()==0){
			LOGGER.warn("SmartLifecycleHolder lazyStart without any SmartLifecycle");
			return;
		}
		
		timer = new Timer(true);
		// The delay is clamped to at least one second, e.g. sec 0 gives 1000 ms.
		timer.schedule(new TimerTask(){

			@Override
			public void run() {
				for(SmartLifecycle smartLifecycle:smartLifecycleList){
					// Only beans that are not auto-started and not already running are started;
					// one failure is logged and the loop continues.
					if(!smartLifecycle.isAutoStartup()&& !smartLifecycle.isRunning()){
						try{
							smartLifecycle.start();
						}catch(Exception e){
							ok = false;
							LOGGER.error("SmartLifecycleHolder start err", e);
						}
					}
				}
				// Cancels only this one-shot task; the timer field stays set until stop clears it.
				cancel();
			}
			
		}, Math.max(sec, 1) * 1000L);
		
	}
	
	public synchronized void stop(){
		if(timer == null)
			return;
		
		try{
			timer.cancel();
		}catch(Exception e){
		}finally{
			// The field is cleared even if cancel throws, so delayStart can schedule again
			// afterwards.
			timer = null;
		}

		if(smartLifecycleList == null)
			return;
		
		
		for(SmartLifecycle smartLifecycle:smartLifecycleList){
			if(!smartLifecycle.isAutoStartup()&& smartLifecycle.isRunning()){
				try{
					smartLifecycle.stop();
				}catch(Exception e){
					ok = false;
					LOGGER.error("SmartLifecycleHolder stop err", e);
				}
			}
		}
	}

	public boolean isOk() {
		return ok;
	}

	public List<SmartLifecycle> getSmartLifecycleList() {
		return smartLifecycleList;
	}

	public void setSmartLifecycleList(List<SmartLifecycle> smartLifecycleList) {
		this.smartLifecycleList = smartLifecycleList;
	}
	
}
