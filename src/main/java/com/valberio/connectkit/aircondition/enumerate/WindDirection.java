package com.valberio.connectkit.aircondition.enumerate;

/**
 *
 *
 * 空调‑风向信号
 *
 *
 */
public class WindDirection {

    /**
     * 风向- 吹

     *
     * 身
     *
     *
     */
    public static final int WINDDIRECTION_BODY      = 0;
    /**
     * 风向- 吹
     *
     * 身
     *
     *
     * ‑脚
     *
     *
     */
    public static final int WINDDIRECTION_BODY_FOOT     = 1;
    /**
     * 风向- 吹
     *
     * 脚
     */
    public static final int WINDDIRECTION_FOOT      = 2;
    /**
     * 风向- 吹
     *
     * 脸
     *
     *
     * ‑脚
     *
     *
     */
    public static final int WINDDIRECTION_FACE_FOOT     = 3;
    /**
     * 风向- 吹
     *
     * 脸
     *
     *
     * +
     *
     * 除霜
     *
     *
     */
    public static final int WINDDIRECTION_FACE_DEFROST      = 4;
    /**
     * 风向- 吹
     *
     * 脸
     *
     *
     * ‑身
     *
     *
     * ‑脚
     *
     *
     */
    public static final int WINDDIRECTION_FACE_BODY_FOOT        = 5;
    /**
     * 风向- 吹
     *
     * 脸
     *
     *
     * ‑身
     *
     *
     */
    public static final int WINDDIRECTION_FACE_BODY     = 6;

    /**
     * 自动分配 
     * */
    public static final int WINDDIRECTION_AUTO_DISTRIBUTE   = 7;

}
