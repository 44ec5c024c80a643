/*
 * Reads the message to forward from the chat manager, lists every one-to-one conversation as a
 * target, and on a tap sends a new text message with the same text to that conversation, then
 * closes. Only text messages are handled; anything else, or an unknown id, closes the page before
 * the list is built. The member-list layout is reused, and target names come from
 * GroupDetailsActivity.names.
 */
package com.welreria.imsdk.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.BaseActivity;
import com.welreria.imsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards a message (extra "forward_msg_id") to a chosen one-to-one chat: its text is sent there
 * as a new message.
 */
public class ForwardMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_member_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.im_forward_to);
        final EMMessage forwardMsg = EMClient.getInstance().chatManager().getMessage(getIntent().getStringExtra("forward_msg_id"));
        // Non-text bodies are refused because only the text is copied into the new message.
        if (forwardMsg == null || !(forwardMsg.getBody() instanceof EMTextMessageBody)) {
            finish();
            return;
        }
        // targets and the name list given to the adapter are built in the same order, so a tapped
        // position indexes the matching conversation id.
        final List<String> targets = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Group and chat-room conversations are skipped, so forwarding only reaches single
            // chats.
            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                targets.add(conversation.conversationId());
            }
        }
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, GroupDetailsActivity.names(targets)));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            EMMessage message = EMMessage.createTxtSendMessage(((EMTextMessageBody) forwardMsg.getBody()).getMessage(),
                    targets.get(position));
            EMClient.getInstance().chatManager().sendMessage(message);
            // The toast follows sendMessage at once, without waiting for a send result.
            Toast.makeText(this, R.string.im_forward_done, Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
