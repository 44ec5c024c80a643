/*
 * Supplies the chat list with a recall row: for each message routed to this presenter, it creates
 * an EaseChatRowRecall bound to that message, its position and the adapter. All other presenter
 * behaviour comes unchanged from the base class.
 */
package com.welreria.imsdk.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * Chat row presenter, handle the transaction for chat row widget
 *
 */
public class EaseChatRecallPresenter extends EaseChatRowPresenter{

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        EaseChatRow chatRow = new EaseChatRowRecall(cxt, message, position, adapter);
        return chatRow;
    }
}
