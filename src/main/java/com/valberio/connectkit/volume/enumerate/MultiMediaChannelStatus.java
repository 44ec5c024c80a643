/*
 * Multimedia channel state codes: 0 open, 1 closed, 2 suspended; the open state shares the int
 * default 0.
 */
package com.valberio.connectkit.volume.enumerate;

public class MultiMediaChannelStatus {

    /** 多媒体声道状态：声道开启*/
    public static final int MULTI_MEDIA_CHANNEL_OPEN = 0;

    /** 多媒体声道状态：声道关闭*/
    public static final int MULTI_MEDIA_CHANNEL_CLOSE = 1;

    /** 多媒体声道状态：声道挂起*/
    public static final int MULTI_MEDIA_CHANNEL_HANG_UP = 2;
}
