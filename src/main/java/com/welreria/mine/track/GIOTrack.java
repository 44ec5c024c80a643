/*
 * Runtime-retained annotation for fields that attaches tracking metadata: a required value plus
 * optional module, description, trigger text and variable names, all defaulting to empty.
 */
package com.welreria.mine.track;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface GIOTrack {

    String module() default "";

    String value();

    String desc() default "";

    String trigger() default "";

    String[] variables() default {};

}
