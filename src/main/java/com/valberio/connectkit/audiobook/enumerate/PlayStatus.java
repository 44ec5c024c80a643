/*
 * Constants for audiobook playback state; the four values run from 0 to 3, so a state fits an int
 * field.
 */
package com.valberio.connectkit.audiobook.enumerate;

/**
 *
 * 开始/暂停
 * Status: 0:
 * 初始化1:
 * 播放2:
 * 暂停3:
 * 停止
 *
 */
public class PlayStatus {

    public static final int ABOOK_STATUS_INIT       = 0;
    public static final int ABOOK_STATUS_PLAY       = 1;
    public static final int ABOOK_STATUS_PAUSE      = 2;
    public static final int ABOOK_STATUS_STOP       = 3;

}
