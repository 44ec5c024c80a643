/*
 * Driver mute levels: 0 cancels mute, 1 is a short mute and 2 a long mute.
 */
package com.valberio.connectkit.volume.enumerate;

public class MuteTye {


    /**
     * 主驾驶消音等级：取消静音
     */
    public static final int UNMUTE = 0;
    /**
     * 主驾驶消音等级：短暂静音
     */
    public static final int SHORT_MUTE = 1;
    /**
     * 主驾驶消音等级：长静音
     */
    public static final int LONG_MUTE = 2;
}
