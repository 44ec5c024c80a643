/*
 * Runtime-retained annotation for fields that records a tracking event's name plus optional
 * description, variables, trigger and module.
 */
package com.welreria.login.track;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GIOTrack {
    /**
     * Required; every other element defaults to an empty string or empty array.
     */
    String value();

    String desc() default "";

    String[] variables() default {};

    String trigger() default "";

    String module() default "";
}
