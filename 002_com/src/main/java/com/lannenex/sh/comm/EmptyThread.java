/*
 * A single shared thread that only sleeps in one-second steps until stopThread sets the volatile
 * exit flag; because it is one Thread instance, startThread can succeed only once.
 */
package com.lannenex.sh.comm;

public class EmptyThread extends Thread{

	private static EmptyThread thread = new EmptyThread();
	public static EmptyThread getThread() {
		return thread;
	}
	
	private volatile boolean exit;
	
	private EmptyThread() {
	}
	
	public void startThread() {
		this.start();
	}
	
	public void stopThread() {
		this.exit = true;
	}
	
	@Override
	public void run() {
		
		while(exit == false) {
			Unit.sleep(1000L);
		}
		
	}
	
}
