package com.welreria.groupchat.zclkxy.easeim.section.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.welreria.groupchat.zclkxy.easeim.common.livedatas.LiveDataBus;
import com.welreria.groupchat.zclkxy.easeui.model.EaseEvent;

import java.util.List;

/**
 * Listens to the IM for the whole group chat: new, read and recalled messages are posted as
 * "message_change" events, which the chat pages reload on.
 */
public class ChatPresenter implements EMMessageListener {
    private static final ChatPresenter instance = new ChatPresenter();
    private boolean initialized;

    public static ChatPresenter getInstance() {
        return instance;
    }

    /** Starts listening (once). */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    private void post() {
        LiveDataBus.get().with("message_change").postValue(EaseEvent.create("message_change", EaseEvent.TYPE.MESSAGE));
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        post();
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        post();
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        post();
    }
}
