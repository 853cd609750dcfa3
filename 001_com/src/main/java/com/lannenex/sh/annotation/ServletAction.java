/*
 * Runtime-visible method marker that carries an action code, an optional default error, a force
 * flag and a message-key prefix.
 */
package com.lannenex.sh.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ServletAction {

    String code();

    String defaultError() default "";

    boolean forceDefault() default false;

    String msgkeyMapPrefix() default "";

}
