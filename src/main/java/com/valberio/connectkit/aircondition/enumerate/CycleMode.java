package com.valberio.connectkit.aircondition.enumerate;

/**
 * 空调‑循环模式信号
 */
public class CycleMode {

    /**
     * 循环模式-内循环
     */
    public static final int CYCLEMODE_RECIRCULATION     = 0;

    /**
     * 循环模式-外循环
     */
    public static final int CYCLEMODE_FRESH_AIR         = 1;
    /**
     * 循环模式-自动内外循环
     */
    public static final int CYCLEMODE_AUTO_RECIRCULATION    = 2;

}
