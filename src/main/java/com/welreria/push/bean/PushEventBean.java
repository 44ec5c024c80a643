package com.welreria.push.bean;

import java.util.Map;

/**
 * A business push message posted (sticky) on the EventBus for PushServiceImpl. pushType 9999 is
 * an online message of the app; any other type is handled as opened from a notification.
 */
public class PushEventBean {

    public int pushType;
    public String content;
    public Map<String, String> exMap;

    public PushEventBean(int pushType, String content) {
        this.pushType = pushType;
        this.content = content;
    }

    /**
     * pushType as text; text that is no number gives type 0.
     */
    public PushEventBean(String pushType, String content, Map<String, String> exMap) {
        this(parseType(pushType), content);
        this.exMap = exMap;
    }

    private static int parseType(String pushType) {
        try {
            return Integer.parseInt(pushType);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getContent() {
        return content;
    }
}
