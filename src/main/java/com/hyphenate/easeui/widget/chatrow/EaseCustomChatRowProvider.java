package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * Lets a chat screen draw some messages with its own rows.
 */
public interface EaseCustomChatRowProvider {
    /** How many custom row types there are (view types 1..count). */
    int getCustomChatRowTypeCount();

    /** The custom row type of the message (1..count), or 0 for a default row. */
    int getCustomChatRowType(EMMessage message);

    /** The presenter for the message, or null for a default row. */
    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
