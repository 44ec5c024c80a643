/*
 * Chat row that shows a call record. It picks the received or sent layout by the message's
 * direction, finds its text and icon views, then fills them from the message. onSetUpView depends
 * on the fields set in onFindViewById.
 */
package com.welreria.imsdk.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.welreria.imsdk.R;

/**
 * The record of a voice or video call in the chat: a call icon and the call's text.
 */
public class ChatRowVoiceCall extends EaseChatRow {
    private TextView contentView;
    private ImageView iconView;

    public ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Received messages use the received layout, and every other direction uses the sent one.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE
                ? R.layout.im_ease_row_received_voice_call : R.layout.im_ease_row_sent_voice_call, this);
    }

    @Override
    protected void onFindViewById() {
        // Both layouts need these ids. Without them the fields stay null and onSetUpView fails.
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        iconView = (ImageView) findViewById(R.id.iv_call_icon);
    }

    @Override
    protected void onSetUpView() {
        // A body that is not text shows an empty string rather than failing the cast.
        contentView.setText(message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
        // Messages without the is_video_call attribute are shown with the voice call icon.
        iconView.setImageResource(message.getBooleanAttribute("is_video_call", false)
                ? R.drawable.em_chat_video_call_normal : R.drawable.em_chat_voice_call_normal);
    }
}
