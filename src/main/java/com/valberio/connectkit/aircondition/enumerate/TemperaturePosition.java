package com.valberio.connectkit.aircondition.enumerate;

/**
 * 空调‑温控信号
 */
public class TemperaturePosition {

    /**
     * 温度类型-主驾
     */
    public static final int TEMPERATUREPOSITION_DRIVER     = 1;
    /**
     * 温度类型-副驾
     */
    public static final int TEMPERATUREPOSITION_PASSENGER  = 2;

    /**
     * 温度类型-环境
     */
    public static final int TEMPERATUREPOSITION_AMBIENT    = 0;


}
