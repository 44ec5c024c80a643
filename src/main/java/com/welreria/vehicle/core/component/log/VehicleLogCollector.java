package com.welreria.vehicle.core.component.log;

/**
 * 该接口提供日志的采集的能力
 *
 */
public interface VehicleLogCollector {
    /**
     * 网络请求
     */
    int LOG_TYPE_NET = 1;
    /**
     * 非网络请求
     */
    int LOG_TYPE_CUSTOM = 2;
    /**
     * 崩溃
     */
    int LOG_TYPE_CRASH = 3;

    /**
     * 采集一条日志
     */
    void collect(int type, String tag, String info);

    /**
     * 上传所有缓存的日志
     */
    void flushLog();
}
