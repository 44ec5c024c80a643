// Stand-in for the Hyphenate IM SDK (not served): the IM server and message store in one, in memory. A message sent is stored in its conversation (cmd messages are not) and reported sent; a message to a user or group, cmd messages included, reaches each receiver (a chat message also lands in that side's store), and when a receiver logs in on this phone the messages that reached them while away are handed to the message listeners (onMessageReceived / onCmdMessageReceived, on the main thread).
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    /** Per user, that user's conversations by id. */
    private static final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    /** Per user, the messages that reached that user and are not yet handed to a phone they logged in on. */
    private static final Map<String, List<EMMessage>> arrived = new HashMap<>();
    private final List<EMMessageListener> messageListeners = Collections.synchronizedList(new ArrayList<>());

    private static Map<String, EMConversation> conversationsOf(String user) {
        synchronized (store) {
            Map<String, EMConversation> map = store.get(user);
            if (map == null) {
                map = new LinkedHashMap<>();
                store.put(user, map);
            }
            return map;
        }
    }

    private Map<String, EMConversation> mine() {
        String user = EMClient.getInstance().getCurrentUser();
        return conversationsOf(user == null ? "" : user);
    }

    private static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) {
            return EMConversation.EMConversationType.GroupChat;
        }
        if (chatType == EMMessage.ChatType.ChatRoom) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    private static EMConversation conversation(Map<String, EMConversation> map, String id, EMConversation.EMConversationType type) {
        synchronized (store) {
            EMConversation conversation = map.get(id);
            if (conversation == null) {
                conversation = new EMConversation(id, type);
                map.put(id, conversation);
            }
            return conversation;
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** Stores the message, delivers it and reports it sent; cmd messages are delivered, not stored. Without a login or a receiver the send fails. */
    public void sendMessage(EMMessage message) {
        EMCallBack callBack = message.getMessageStatusCallback();
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callBack != null) {
                callBack.onError(EMError.USER_NOT_LOGIN, "not logged in");
            }
            return;
        }
        if (message.getTo() == null || message.getTo().isEmpty()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callBack != null) {
                callBack.onError(EMError.MESSAGE_INVALID, "no receiver");
            }
            return;
        }
        message.setFrom(me);
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getType() != EMMessage.Type.CMD) {
            conversation(mine(), message.conversationId(), typeOf(message.getChatType())).appendMessage(message);
        }
        deliver(me, message);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /** Delivers a copy to each receiver, the peer of a chat or the other members of a group: into their store (not a cmd message) and their arrivals. */
    private static void deliver(String me, EMMessage message) {
        List<String> receivers = new ArrayList<>();
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            receivers.add(message.getTo());
        } else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            EMGroup group = EMGroupManager.findServerGroup(message.getTo());
            if (group != null) {
                if (group.getOwner() != null) {
                    receivers.add(group.getOwner());
                }
                receivers.addAll(group.getMembers());
            }
        }
        for (String receiver : receivers) {
            if (receiver == null || receiver.equals(me)) {
                continue;
            }
            EMMessage copy = EMMessage.createReceiveMessage(message.getType());
            copy.setMsgId(message.getMsgId());
            copy.setFrom(me);
            copy.setTo(message.getTo());
            copy.setChatType(message.getChatType());
            copy.setMsgTime(message.getMsgTime());
            copy.addBody(message.getBody());
            copy.ext().putAll(message.ext());
            copy.setStatus(EMMessage.Status.SUCCESS);
            String id = message.getChatType() == EMMessage.ChatType.Chat ? me : message.getTo();
            if (copy.getType() != EMMessage.Type.CMD) {
                conversation(conversationsOf(receiver), id, typeOf(message.getChatType())).appendMessage(copy);
            }
            synchronized (store) {
                List<EMMessage> theirs = arrived.get(receiver);
                if (theirs == null) {
                    theirs = new ArrayList<>();
                    arrived.put(receiver, theirs);
                }
                theirs.add(copy);
            }
        }
    }

    /** The user logged in on this phone: the messages that reached them while away go to the listeners, as the server's sync does. */
    void handOver(String user) {
        List<EMMessage> messages;
        synchronized (store) {
            messages = arrived.remove(user);
        }
        if (messages == null) {
            return;
        }
        List<EMMessage> chats = new ArrayList<>();
        List<EMMessage> cmds = new ArrayList<>();
        for (EMMessage message : messages) {
            (message.getType() == EMMessage.Type.CMD ? cmds : chats).add(message);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EMMessageListener listener : new ArrayList<>(messageListeners)) {
                if (!chats.isEmpty()) {
                    listener.onMessageReceived(chats);
                }
                if (!cmds.isEmpty()) {
                    listener.onCmdMessageReceived(cmds);
                }
            }
        });
    }

    public void saveMessage(EMMessage message) {
        conversation(mine(), message.conversationId(), typeOf(message.getChatType())).appendMessage(message);
    }

    public void recallMessage(EMMessage message) throws HyphenateException {
        if (message == null) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "no message");
        }
        EMConversation conversation = getConversation(message.conversationId());
        if (conversation != null) {
            conversation.removeMessage(message.getMsgId());
        }
    }

    public EMConversation getConversation(String id) {
        synchronized (store) {
            return id == null ? null : mine().get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = getConversation(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = conversation(mine(), id, type);
        }
        return conversation;
    }

    public EMMessage getMessage(String messageId) {
        synchronized (store) {
            for (EMConversation conversation : mine().values()) {
                EMMessage message = conversation.getMessage(messageId, false);
                if (message != null) {
                    return message;
                }
            }
        }
        return null;
    }

    /** A copy of the current user's conversations. */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (store) {
            return new Hashtable<>(mine());
        }
    }

    public void loadAllConversations() {
    }

    public int getUnreadMessageCount() {
        int count = 0;
        synchronized (store) {
            for (EMConversation conversation : mine().values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }
}
