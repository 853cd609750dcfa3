package com.lannenex.sh.comm;

/**
 * Lifecycle contract: subclasses implement start and stop.
 */
public abstract class Server {

    public abstract void start();

    public abstract void stop();

}
