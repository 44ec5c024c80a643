package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Builds a message row and binds it to messages; a bubble click comes back to onBubbleClick.
 */
public abstract class EaseChatRowPresenter {
    private EaseChatRow chatRow;
    private EMMessage message;
    private EaseChatMessageList.MessageListItemClickListener itemClickListener;

    public EaseChatRow createChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        this.message = message;
        this.chatRow = onCreateChatRow(context, message, position, adapter);
        return chatRow;
    }

    public void setup(EMMessage message, int position,
                      EaseChatMessageList.MessageListItemClickListener itemClickListener,
                      EaseMessageListItemStyle itemStyle) {
        this.message = message;
        this.itemClickListener = itemClickListener;
        chatRow.setUpView(message, position, new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage msg) {
                if (itemClickListener != null && itemClickListener.onBubbleClick(msg)) {
                    return true;
                }
                EaseChatRowPresenter.this.onBubbleClick(msg);
                return true;
            }

            @Override
            public void onBubbleLongClick(EMMessage msg, android.view.View view) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(msg, view);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarLongClick(username);
                }
            }
        }, itemStyle);
    }

    /** A click on the bubble that the screen did not handle. */
    public void onBubbleClick(EMMessage message) {
    }

    public EMMessage getMessage() {
        return message;
    }

    protected abstract EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter);
}
