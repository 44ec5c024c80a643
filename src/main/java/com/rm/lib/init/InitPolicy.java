package com.rm.lib.init;

/**
 * 初始化策略
 *
 */
public enum InitPolicy {
    /**
     * 在主线程中执行，默认是这个
     */
    ON_MAIN_THREAD,
    /**
     * 在子线程中执行
     */
    ON_CHILD_THREAD,

    /**
     * 在IDLE时执行
     */
    IDLE,
}
