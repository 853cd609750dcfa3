/*
 * Start/stop contract with a running-state query, extended by both call-provider interfaces.
 */
package com.tallevia.quick.framework.remote;

public interface ILifecycle {
	public void start();
	public void stop();
	public boolean isRunning();
}
