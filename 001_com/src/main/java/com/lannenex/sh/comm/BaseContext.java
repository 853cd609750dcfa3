/*
 * Abstract per-request caller context: user, channel, app id, ticket department and time zone,
 * with a session timeout.
 */
package com.lannenex.sh.comm;

public abstract class BaseContext {

    public abstract String getUser();

    public abstract String getChannelNo();

    public abstract String getAppid();

    public abstract String getTicketDeptid();
    
    public abstract String getTimeZone();

    /**
     * Defaults to 3600 unless a subclass overrides it.
     */
    public int getSessionTimeOut() {
        return 3600;
    }

}
