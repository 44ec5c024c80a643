/*
 * Supplies the chat row for voice call messages: a presenter whose only override builds a
 * ChatRowVoiceCall from the row inputs.
 */
package com.welreria.imsdk.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class EaseChatVoiceCallPresenter extends EaseChatRowPresenter {

    /**
     * Each call builds a new row from the context, message, list position and adapter it is given.
     */
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position,BaseAdapter adapter) {
        EaseChatRow row = new ChatRowVoiceCall(cxt, message, position, adapter);
        return row;
    }

}
