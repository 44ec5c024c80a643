package com.hyphenate.easeui;

/**
 * Keys shared by the chat screens, and the brand name that the tracking events carry.
 */
public class EaseConstant {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";

    private static String brandVar = "";

    public static String getBrandVar() {
        return brandVar;
    }

    public static void setBrandVar(String brand) {
        brandVar = brand == null ? "" : brand;
    }
}
