package com.valberio.connectkit.music.enumerate;

/**
 * Each mode is a distinct bit (1, 2, 4, 8, 16), so modes can be OR-ed into one mask; NULL is zero.
 */
public class QualityMode {

    /**
     * Quality Mode
     *
     */
    /*  special mode: null which may not used*/
    public static final int QUALITYMODE_NULL = 0;
    /*  smooth mode*/
    public static final int QUALITYMODE_SMOOTH = 1 << 0;
    /*  standard mode*/
    public static final int QUALITYMODE_STANDARD = 1 << 1;
    /*  high mode*/
    public static final int QUALITYMODE_HIGH = 1 << 2;
    /*  super mode*/
    public static final int QUALITYMODE_SUPER = 1 << 3;
    /*  harmless mode*/
    public static final int QUALITYMODE_HARMLESS = 1 << 4;

}
