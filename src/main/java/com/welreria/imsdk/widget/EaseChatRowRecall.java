/*
 * Chat row for a recalled message. It inflates one layout for both directions, finds its text view
 * and puts the message's text in it.
 */
package com.welreria.imsdk.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.welreria.imsdk.R;

/**
 * The notice left where a message was recalled ("you recalled a message").
 */
public class EaseChatRowRecall extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowRecall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // The same layout is used whatever the message direction, unlike the call row, which picks
        // by direction.
        inflater.inflate(R.layout.im_ease_row_recall_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.text_content);
    }

    @Override
    protected void onSetUpView() {
        // A body that is not text shows an empty line instead of throwing on the cast.
        contentView.setText(message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
    }
}
