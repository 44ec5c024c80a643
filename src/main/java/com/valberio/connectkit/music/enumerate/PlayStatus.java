package com.valberio.connectkit.music.enumerate;

/**
 * Status codes start at 1, so 0 is not a defined status. INVALID means the track failed and no
 * next track is requested; DESTORY means it will not play again.
 */
public class PlayStatus {

    /**
     * Play Status
     *
     */
    /*  Music CP send this status to APP when this track can be played*/
    public static final int PLAY_STATUS_READY = 1;
    /*  Music CP send this status to APP when this track start to play*/
    public static final int PLAY_STATUS_PLAY = 2;
    /*  Music CP send this status to APP when this track play pause*/
    public static final int PLAY_STATUS_PAUSE = 3;
    /*  Music CP send this status to APP when this track do fastforword*/
    public static final int PLAY_STATUS_FASTFORWARD = 4;
    /*  Music CP send this status to APP when this track do fastbackword*/
    public static final int PLAY_STATUS_FASTREVERSE = 5;
    /*  Music CP send this status to APP when this track play error , cp donot request the next track*/
    public static final int PLAY_STATUS_INVALID = 6;
    /*  Music CP send this status to APP when this track donnot play any more*/
    public static final int PLAY_STATUS_DESTORY = 7;

}
