/*
 * Shows one conversation's messages in a ListView. init must run first: it opens or creates the
 * conversation for the id and chat type, turns on sender nicknames for group and chat room chats,
 * installs the adapter and schedules a reload scrolled to the end. Both refresh methods post their
 * work to the view's thread and do nothing while no adapter exists. Each reload takes the full
 * message list from the conversation and marks it read, and each row is built by a presenter
 * chosen per message.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.easeui.widget.presenter.EaseChatTextPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of one conversation: a ListView whose rows come from the custom row provider
 * when it has one for a message, else from the default text presenter.
 */
public class EaseChatMessageList extends RelativeLayout {

    /** Clicks on a row's bubble and avatar. */
    public interface MessageListItemClickListener {
        /** Return true when the click was handled. */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message, View view);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private ListView listView;
    private MessageAdapter messageAdapter;
    private EMConversation conversation;
    private String toChatUsername;
    private EaseCustomChatRowProvider customRowProvider;
    private MessageListItemClickListener itemClickListener;
    /**
     * One style object shared by every row; init sets its nickname flag before any row is built.
     */
    private final EaseMessageListItemStyle itemStyle = new EaseMessageListItemStyle();

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ease_chat_message_list, this);
        listView = (ListView) findViewById(R.id.list);
    }

    /** Shows the conversation with the user or group, created when it does not exist yet. */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        this.toChatUsername = toChatUsername;
        this.customRowProvider = customChatRowProvider;
        // Group and chat room types map to their conversation types; every other value, including
        // single chat, opens a one-to-one conversation.
        EMConversation.EMConversationType type = chatType == EaseConstant.CHATTYPE_GROUP
                ? EMConversation.EMConversationType.GroupChat
                : chatType == EaseConstant.CHATTYPE_CHATROOM ? EMConversation.EMConversationType.ChatRoom
                : EMConversation.EMConversationType.Chat;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        itemStyle.setShowUserNick(chatType != EaseConstant.CHATTYPE_SINGLE);
        messageAdapter = new MessageAdapter();
        listView.setAdapter(messageAdapter);
        refreshSelectLast();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public EMConversation getConversation() {
        return conversation;
    }

    /** Reloads the messages (from any thread). */
    public void refresh() {
        // post runs the reload on the view's UI thread, so SDK callback threads can call this;
        // before init the adapter is null and the posted task does nothing.
        post(() -> {
            if (messageAdapter != null) {
                messageAdapter.reload();
            }
        });
    }

    /** Reloads and scrolls to the newest message. */
    public void refreshSelectLast() {
        post(() -> {
            if (messageAdapter != null) {
                messageAdapter.reload();
                if (messageAdapter.getCount() > 0) {
                    // Selecting the last position brings the newest message into view; an empty
                    // list skips the scroll.
                    listView.setSelection(messageAdapter.getCount() - 1);
                }
            }
        });
    }

    public EMMessage getItem(int position) {
        return messageAdapter == null ? null : messageAdapter.getItem(position);
    }

    private class MessageAdapter extends BaseAdapter {
        private List<EMMessage> messages = new ArrayList<>();

        void reload() {
            // Looked up by id alone; a hit replaces the field, a miss keeps the conversation set
            // by init.
            EMConversation current = EMClient.getInstance().chatManager().getConversation(toChatUsername);
            if (current != null) {
                conversation = current;
            }
            // With no conversation the list is empty, so getCount returns 0.
            messages = conversation == null ? new ArrayList<>() : conversation.getAllMessages();
            if (conversation != null) {
                // Every reload marks all messages read, so refresh and refreshSelectLast both do
                // this too.
                conversation.markAllMessagesAsRead();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            // Out-of-range positions give null instead of throwing, and the list's getItem passes
            // that on.
            return position >= 0 && position < messages.size() ? messages.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /** Each row is built for its message (its layout depends on the direction), so rows are not reused. */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            // The provider is asked first; a missing provider, or a null presenter from it, falls
            // back to the text presenter.
            EaseChatRowPresenter presenter = customRowProvider == null ? null : customRowProvider.getCustomChatRow(message, position, this);
            if (presenter == null) {
                presenter = new EaseChatTextPresenter();
            }
            // createChatRow must come before setup, which binds the message, position, click
            // listener and shared style to the row just made.
            EaseChatRow row = presenter.createChatRow(getContext(), message, position, this);
            presenter.setup(message, position, itemClickListener, itemStyle);
            return row;
        }
    }
}
