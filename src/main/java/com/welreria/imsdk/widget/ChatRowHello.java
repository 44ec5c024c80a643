/*
 * Shows a chat message as a single text row whose text is taken from the message's "extMsg" string
 * attribute. The base chat row drives the hooks in order: the layout is inflated first, then the
 * text view is looked up in it, then set-up fills that view from the current message.
 */
package com.welreria.imsdk.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.util.EMLog;
import com.welreria.imsdk.R;

public class ChatRowHello extends EaseChatRow {

    private static final String TAG = "ChatRowHello";

    private TextView contentvView;

    public ChatRowHello(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.im_em_row_hello, this);
    }

    @Override
    protected void onFindViewById() {
        contentvView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        // A message without the attribute yields an empty string, so the row shows blank text
        // rather than failing.
        String contentStr = message.getStringAttribute("extMsg","");
        EMLog.d(TAG,message.toString());
        EMLog.d(TAG,contentStr);
        contentvView.setText(contentStr);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }
}
