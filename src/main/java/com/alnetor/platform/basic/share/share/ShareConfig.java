/*
 * Constant keys naming each share target, plus content-type codes.
 */
package com.alnetor.platform.basic.share.share;

public class ShareConfig {

    /**
     * Each key string equals its own constant name; the resource classes and ShareManagerUtils
     * compare ShareData platforms against these.
     */
    public static final String MODEL_WECHAT = "MODEL_WECHAT";
    public static final String MODEL_WECHAT_MOMENT = "MODEL_WECHAT_MOMENT";
    public static final String MODEL_QQ = "MODEL_QQ";
    public static final String MODEL_QZONE = "MODEL_QZONE";
    public static final String MODEL_WEIBO = "MODEL_WEIBO";
    public static final String MODEL_CLIP = "MODEL_CLIP";
    public static final String MODEL_EMAIL = "MODEL_EMAIL";
    public static final String MODEL_SMS = "MODEL_SMS";


    /**
     * The type codes are distinct powers of two (1, 2, 4, 8, 16), so a mask such as WEBPAGE |
     * IMAGE = 5 keeps each bit testable.
     */
    public static final int WEBPAGE = 1;

    public static final int TEXT = 2;

    public static final int IMAGE = WEBPAGE*4;

    public static final int VIDEO = WEBPAGE*8;

    public static final int MINI = WEBPAGE*16;

}
