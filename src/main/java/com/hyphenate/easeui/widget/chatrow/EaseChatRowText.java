package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.TextView;

import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseSmileUtils;

/**
 * The kit's default row: text (with emoticons), or a one-line description for other bodies
 * (location address, picture, video, voice, file).
 */
public class EaseChatRowText extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE
                ? R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        if (message.getBody() instanceof EMTextMessageBody) {
            contentView.setText(EaseSmileUtils.getSmiledText(context, ((EMTextMessageBody) message.getBody()).getMessage()),
                    TextView.BufferType.SPANNABLE);
        } else if (message.getBody() instanceof EMLocationMessageBody) {
            contentView.setText(context.getString(R.string.ease_location_prefix) + ((EMLocationMessageBody) message.getBody()).getAddress());
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            contentView.setText(R.string.ease_picture);
        } else if (message.getType() == EMMessage.Type.VIDEO) {
            contentView.setText(R.string.ease_video);
        } else if (message.getType() == EMMessage.Type.VOICE) {
            contentView.setText(R.string.ease_voice);
        } else {
            contentView.setText(R.string.ease_file);
        }
    }
}
