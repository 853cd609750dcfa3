/*
 * Runtime-visible field marker with optional filed, format and timeZone strings and two
 * single-character tag constants.
 */
package com.lannenex.sh.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface VirtualField {
    String TAG_AUTO = "@";

    String TAG_REF = "#";

    String filed() default "";

    String format() default "";

    String timeZone() default "";
}
