/*
 * Holds string codes for message-center message kinds, moment types and message categories, and
 * maps a category code to its display title.
 */
package com.welreria.social.view.rapp.ui.messagecenter;

/**
 * 消息标识
 */
public class SocialMessageCenterType {
    public static final String TYPE_1003 = "1003";
    public static final String TYPE_1004 = "1004";
    public static final String TYPE_1007 = "1007";

    /**
     * These moment types share the values "1" to "3" with the category codes below.
     */
    public static final String MOMENT_TYPE_1 = "1";
    public static final String MOMENT_TYPE_2 = "2";
    public static final String MOMENT_TYPE_3 = "3";

    public static final String TYPE_PRAISE = "1"; //赞
    public static final String TYPE_ALERT_ME = "2"; //@我的
    public static final String TYPE_COMMENTS = "3"; //评论

    public static final String FORM_TYPE_2 = "2";

    /**
     * 消息分类类型
     */
    public static String typeTitle(String type) {
        // Uses the same literals as TYPE_PRAISE, TYPE_ALERT_ME and TYPE_COMMENTS; a null or
        // unknown code falls through to the empty string.
        if ("1".equals(type)) {
            return "赞";
        } else if ("2".equals(type)) {
            return "@我的";
        } else if ("3".equals(type)) {
            return "评论";
        } else {
            return "";
        }
    }
}
