package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps who has read a "ding" message (a group message that asks for read receipts) and tells the
 * message's row when that list changes.
 */
public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper instance = new EaseDingMessageHelper();

    private final Map<String, List<String>> ackUsers = new HashMap<>();
    private final Map<String, IAckUserUpdateListener> listeners = new HashMap<>();

    public interface IAckUserUpdateListener {
        void onUpdate(List<String> userIds);
    }

    public static EaseDingMessageHelper get() {
        return instance;
    }

    public boolean isDingMessage(EMMessage message) {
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

    /** Records that a user read the message and tells its listener. */
    public void handleGroupReadAck(EMMessage message, String userId) {
        List<String> users;
        IAckUserUpdateListener listener;
        synchronized (this) {
            users = ackUsers.get(message.getMsgId());
            if (users == null) {
                users = new ArrayList<>();
                ackUsers.put(message.getMsgId(), users);
            }
            if (!users.contains(userId)) {
                users.add(userId);
            }
            users = new ArrayList<>(users);
            listener = listeners.get(message.getMsgId());
        }
        if (listener != null) {
            listener.onUpdate(users);
        }
    }

    public synchronized List<String> getAckUsers(EMMessage message) {
        List<String> users = ackUsers.get(message.getMsgId());
        return users == null ? new ArrayList<>() : new ArrayList<>(users);
    }

    /** Forgets the message's read list and listener. */
    public synchronized void delete(EMMessage message) {
        if (message == null) {
            return;
        }
        ackUsers.remove(message.getMsgId());
        listeners.remove(message.getMsgId());
    }
}
