/*
 * Keeps one shared helper that decides whether a message is a ding message (a group chat message
 * flagged as needing group acks) and maps message ids to the listener a row registers for
 * read-count updates. A row registers through setUserUpdateListener and unregisters by passing
 * null or by calling delete; both methods lock the helper, so the map is changed by one thread at
 * a time.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "Ding" messages: group messages that ask for read receipts, and the rows that show their
 * read count.
 */
public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper instance = new EaseDingMessageHelper();

    /**
     * Keyed by message id, so a second listener set for the same message replaces the first.
     */
    private final Map<String, IAckUserUpdateListener> listeners = new HashMap<>();

    public interface IAckUserUpdateListener {
        void onUpdate(List<String> userIds);
    }

    public static EaseDingMessageHelper get() {
        return instance;
    }

    public boolean isDingMessage(EMMessage message) {
        // A null message, a single or room chat message, or a group message without the ack flag
        // all give false.
        return message != null && message.getChatType() == EMMessage.ChatType.GroupChat && message.isNeedGroupAck();
    }

    public synchronized void setUserUpdateListener(EMMessage message, IAckUserUpdateListener listener) {
        if (message == null) {
            return;
        }
        if (listener == null) {
            listeners.remove(message.getMsgId());
        } else {
            listeners.put(message.getMsgId(), listener);
        }
    }

    /** Forgets the message's read list and listener. */
    public synchronized void delete(EMMessage message) {
        if (message == null) {
            return;
        }
        listeners.remove(message.getMsgId());
    }
}
