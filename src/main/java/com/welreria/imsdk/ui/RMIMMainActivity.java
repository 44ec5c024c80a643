/*
 * Builds one list from two sources: one-to-one conversations that have a last message, sorted
 * newest first, followed by contacts from RMIMSDKHelper that have no such conversation. refresh
 * rebuilds the shared items list and notifies the adapter; it runs on each onResume and, through
 * the listener registered in onCreate and removed in onDestroy, after message events, posted to
 * the UI thread. Rows with a conversation show the last text and unread count, contact-only rows
 * show neither, and a tap on any row opens ChatActivity with that username.
 */
package com.welreria.imsdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.BaseActivity;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.welreria.imsdk.R;
import com.welreria.imsdk.RMIMClient;
import com.welreria.imsdk.RMIMSDKHelper;
import com.welreria.imsdk.callback.RMIMMessageLisenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The IM main page (route /RMIMModule/rmimActivity/RW): the chats, newest first (name, last
 * message, unread count), then the consultants not chatted with yet. A tap opens the chat.
 */
public class RMIMMainActivity extends BaseActivity {
    /**
     * Shared by refresh, the adapter and the click handler; it is only changed on the UI thread,
     * which is why each listener callback goes through runOnUiThread.
     */
    private final List<Item> items = new ArrayList<>();
    private ItemAdapter adapter;
    private TextView emptyView;

    private final RMIMMessageLisenter messageLisenter = new RMIMMessageLisenter() {
        @Override
        public void onMessageReceived() {
            // refresh changes the adapter's list and views, so the callback is posted to the UI
            // thread rather than run on whatever thread delivered it.
            runOnUiThread(RMIMMainActivity.this::refresh);
        }

        @Override
        public void onConversationDelete() {
            // Every event rebuilds the whole list rather than patching a single row.
            runOnUiThread(RMIMMainActivity.this::refresh);
        }

        @Override
        public void onMessageUpdate() {
            runOnUiThread(RMIMMainActivity.this::refresh);
        }

        @Override
        public void onMessageRead() {
            runOnUiThread(RMIMMainActivity.this::refresh);
        }
    };

    /**
     * One row: conversation stays null for a contact with no conversation, which getView uses to
     * leave the message and unread count empty.
     */
    private static class Item {
        String username;
        EMConversation conversation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_rmim_main);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        emptyView = (TextView) findViewById(R.id.tv_empty);
        ListView listView = (ListView) findViewById(R.id.list);
        adapter = new ItemAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra(EaseConstant.EXTRA_USER_ID, items.get(position).username);
            startActivity(intent);
        });
        // Paired with the removal in onDestroy, so a destroyed page stops receiving refresh calls.
        RMIMClient.getInstance().addMessageLisenter(messageLisenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up messages and reads that happened while another page,
        // such as a chat, was in front.
        refresh();
    }

    @Override
    protected void onDestroy() {
        RMIMClient.getInstance().removeMessageLisenter(messageLisenter);
        super.onDestroy();
    }

    private void refresh() {
        // Rebuilt from scratch each time, so deleted conversations and removed contacts drop out.
        items.clear();
        String me = EMClient.getInstance().getCurrentUser();
        List<EMConversation> conversations = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Keeps single chats that have a message and are not with the user's own id; the
            // non-null last message is what the sort below relies on.
            if (conversation.getType() == EMConversation.EMConversationType.Chat
                    && conversation.getLastMessage() != null && !conversation.conversationId().equals(me)) {
                conversations.add(conversation);
            }
        }
        // Descending by last message time: times 300, 100 and 200 come out in the order 300, 200,
        // 100.
        Collections.sort(conversations, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        for (EMConversation conversation : conversations) {
            Item item = new Item();
            item.username = conversation.conversationId();
            item.conversation = conversation;
            items.add(item);
        }
        // Contacts already shown by a conversation row are skipped, so each username appears at
        // most once.
        Map<String, EaseUser> contacts = RMIMSDKHelper.getInstance().getContactList();
        for (String username : contacts.keySet()) {
            boolean listed = false;
            for (Item item : items) {
                // The scan does not stop at a match; it only records whether any row already has
                // this username.
                listed |= item.username.equals(username);
            }
            if (!listed) {
                Item item = new Item();
                item.username = username;
                items.add(item);
            }
        }
        // The empty text shows only when neither conversations nor contacts gave a row.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view when the list offers one; every field is set again below
            // so text from a previous row does not stay.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(RMIMMainActivity.this).inflate(R.layout.im_item_conversation, parent, false);
            Item item = items.get(position);
            EaseUserUtils.setUserNick(item.username, (TextView) view.findViewById(R.id.tv_name));
            EaseUserUtils.setUserAvatar(RMIMMainActivity.this, item.username, (ImageView) view.findViewById(R.id.iv_avatar));
            TextView message = (TextView) view.findViewById(R.id.tv_message);
            TextView unread = (TextView) view.findViewById(R.id.tv_unread);
            if (item.conversation != null) {
                EMMessage last = item.conversation.getLastMessage();
                // A last message that is not text shows a generic new-message string instead of
                // its body.
                message.setText(last.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) last.getBody()).getMessage() : getString(R.string.im_new_message));
                int count = item.conversation.getUnreadMsgCount();
                // A zero count hides the badge.
                unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                unread.setText(String.valueOf(count));
            } else {
                message.setText("");
                unread.setVisibility(View.GONE);
            }
            return view;
        }
    }
}
