package com.rm.lib.share.manager.share;

/**
 * ShareConfig
 */
public class ShareConfig {

    /**
     * 网页
     */
    public static final int WEBPAGE = 1;

    /**
     * 文本
     */
    public static final int TEXT = 2;

    /**
     * 图片
     */
    public static final int IMAGE = 4;

    /**
     * 视频
     */
    public static final int VIDEO = 8;

    /**
     * 小程序
     */
    public static final int MINI = 16;

    /**
     * 短信
     */
    public static final String MODEL_SMS = "MODEL_SMS";
    /**
     * 邮件
     */
    public static final String MODEL_EMAIL = "MODEL_EMAIL";
    /**
     * 剪切板
     */
    public static final String MODEL_CLIP = "MODEL_CLIP";
    /**
     * 微博
     */
    public static final String MODEL_WEIBO = "MODEL_WEIBO";

    /**
     * QQ
     */
    public static final String MODEL_QQ = "MODEL_QQ";

    /**
     * 空间
     */
    public static final String MODEL_QZONE = "MODEL_QZONE";

    /**
     * 微信
     */
    public static final String MODEL_WECHAT = "MODEL_WECHAT";

    /**
     * 朋友圈
     */
    public static final String MODEL_WECHAT_MOMENT = "MODEL_WECHAT_MOMENT";

}
