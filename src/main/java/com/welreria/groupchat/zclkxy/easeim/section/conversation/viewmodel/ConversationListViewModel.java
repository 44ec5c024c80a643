/*
 * Builds the list of conversations that have at least one message, sorted newest first, and posts
 * it as a successful Resource. The work runs on the caller's thread, and postValue delivers the
 * list to observers later on the main thread.
 */
package com.welreria.groupchat.zclkxy.easeim.section.conversation.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.welreria.groupchat.zclkxy.easeim.common.net.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The current user's conversations with messages, newest first.
 */
public class ConversationListViewModel extends AndroidViewModel {
    private final MutableLiveData<Resource<List<Object>>> conversationObservable = new MutableLiveData<>();

    public ConversationListViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<List<Object>>> getConversationObservable() {
        return conversationObservable;
    }

    public void loadConversationList() {
        List<EMConversation> conversations = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations with no last message are skipped, which also keeps the sort below from
            // reading a null message.
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        // The compare is reversed, so later times come first: last messages at 100 and 200 are
        // ordered 200, 100.
        Collections.sort(conversations, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        // The copy gives the List<Object> type that the LiveData needs.
        conversationObservable.postValue(Resource.success(new ArrayList<>(conversations)));
    }
}
