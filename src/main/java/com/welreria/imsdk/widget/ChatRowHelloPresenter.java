/*
 * Plugs the extMsg text row into the chat list's presenter scheme: for each message this presenter
 * handles, it builds a ChatRowHello bound to that message, position and adapter. Bubble clicks and
 * set-up are passed unchanged to the base presenter, so overriding them here adds no behaviour of
 * its own.
 */
package com.welreria.imsdk.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class ChatRowHelloPresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowHello(context, message, position, adapter);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
    }

    @Override
    public void setup(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener, EaseMessageListItemStyle itemStyle) {

        super.setup(message, position, itemClickListener, itemStyle);
    }
}
