/*
 * Marks fields with tracking metadata that is kept at runtime, so reflection can read a field's
 * event id, descriptions, module and variable names.
 */
package com.welreria.im.track;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * GIO子埋点注解
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GIOTrack {

    /**
     * 事件id
     *
     * @return
     */
    String value();

    /**
     * 埋点说明
     *
     * @return
     */
    String desc() default "";

    /**
     * 触发说明
     *
     * @return
     */
    String trigger() default "";

    /**
     * 数据模块
     *
     * @return
     */
    String module() default "";

    /**
     * Names of the variables attached to the event; an empty array when none are given.
     */
    String[] variables() default {};
}
