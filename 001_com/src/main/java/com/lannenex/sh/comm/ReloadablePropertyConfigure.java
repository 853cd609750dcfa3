/*
 * Static message-key lookup backed by one shared MessageSource. initProperty must run before
 * either getMsgKey overload, because both read the static field directly. The prefixed overload
 * tries a namespaced key first and then falls back to the plain code.
 */
package com.lannenex.sh.comm;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.MessageSource;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;

public class ReloadablePropertyConfigure extends ReloadableResourceBundleMessageSource {

    /**
     * Shared by every caller and set only through initProperty. While it is still null, getMsgKey
     * throws NullPointerException.
     */
    private static MessageSource messageSource = null;

    public static void initProperty(MessageSource m) {
        messageSource = m;
    }

    public static String getMsgKey(String code) {
        // The empty default message means an unknown code yields "" rather than an exception.
        return messageSource.getMessage(code, null, "", Locale.ROOT);
    }

    public static String getMsgKey(String prefix, String code) {

        code = StringUtils.trim(code);
        if (StringUtils.isNotBlank(prefix)) {
            prefix = StringUtils.trim(prefix);
            // null default message: a missing prefixed key yields null and falls back to the plain key
            String value = messageSource.getMessage(prefix + "." + code, null, null, Locale.ROOT);

            if (value != null) {
                return StringUtils.trim(value);
            }

        }

        // Example: prefix " pay " with code " E01 " looks up "pay.E01" first. If that is missing,
        // this line looks up "E01" and returns its trimmed value, or "" when it is absent too.
        return StringUtils.trim(messageSource.getMessage(code, null, "", Locale.ROOT));
    }

}
