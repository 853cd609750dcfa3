/*
 * Runtime-visible field marker holding a required name and optional filed, format, timeZone and
 * precision strings, plus three single-character tag constants.
 */
package com.lannenex.sh.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ProcField {

    String TAG_AUTO = "@";

    String TAG_REF = "#";

    String TAG_JVM = "$";

    String name();

    String filed() default "";

    String format() default "";

    String timeZone() default "";

    String precision() default "";

}
