package com.rm.lib.init;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put on an InitProvider's initModule method; InitProvider.init reads it at run time to decide
 * where the module is initialised and under which name it is logged.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ModuleInit {

    String moduleName();

    /**
     * 初始化策略，默认在主线程中执行
     */
    InitPolicy initPolicy() default InitPolicy.ON_MAIN_THREAD;

    String group() default "";
}
