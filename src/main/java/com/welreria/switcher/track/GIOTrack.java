/*
 * Runtime-retained annotation for fields that records a tracking point's name, plus an optional
 * description, trigger, module and the IDs of related variables. Only value is required, and the
 * others default to empty.
 */
package com.welreria.switcher.track;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.FIELD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface GIOTrack {

    /**
     * 点位名称
     */
    String value();

    /**
     * 点位描述
     */
    String desc() default "";

    /**
     * 触发事件
     */
    String trigger() default "";

    /**
     * 涉及的GIO页面变量、用户变量、事件变量ID集合
     */
    String[] variables() default {};

    /**
     * 模块
     */
    String module() default "";
}
