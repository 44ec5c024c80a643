/*
 * Lazily created, process-wide singleton that holds the id of the chat currently marked as open.
 * setInChat and setInChatId both just overwrite it, and it is null until first set.
 */
package com.hyphenate.easeui.utils;

public class EaseChatUtils {
    public static volatile EaseChatUtils sInstance;
    private String inChatId;

    public static EaseChatUtils getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads.
        if (sInstance == null) {
            synchronized (EaseChatUtils.class) {
                if (sInstance == null) {
                    sInstance = new EaseChatUtils();
                }
            }
        }
        return sInstance;
    }

    private EaseChatUtils() {

    }

    public void setInChat(String chatId) {
        inChatId = chatId;
    }

    public String getInChatId() {
        return inChatId;
    }

    public void setInChatId(String inChatId) {
        this.inChatId = inChatId;
    }
}
