/*
 * Reloadable message source whose basename has the ${res-manager.conf} placeholder replaced from
 * the system property, then points at a msgkeyMap bundle inside that directory.
 */
package com.lannenex.sh.comm;

import java.io.File;

import org.springframework.context.support.ReloadableResourceBundleMessageSource;

public class ReloadablePropertySource extends ReloadableResourceBundleMessageSource {

    @Override
    public void setBasename(String basename) {
        if (basename != null) {
            basename = basename.replace("${res-manager.conf}", System.getProperty("res-manager.conf"));
        }

        // Example: "/etc/conf" becomes "/etc/conf/msgkeyMap" on a system that uses "/" as the
        // separator.
        basename = basename + File.separator + "msgkeyMap";

        super.setBasename(basename);
    }

}
