/*
 * Shows one IM conversation in a RecyclerView and sends text messages into it. initIntent reads
 * the extras. initView builds the toolbar, input and list and opens the conversation, creating it
 * if absent. initListener subscribes to the bus only when the conversation is open. Every reload
 * goes through refreshChatFragmentMsg, which runs on resume, after each send and on each
 * "message_change" event. It also marks messages read. Each row's view type packs the message kind
 * and direction into one int.
 */
package com.welreria.groupchat.zclkxy.easeim.section.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.easeim.common.livedatas.LiveDataBus;
import com.welreria.groupchat.zclkxy.easeim.section.base.BaseInitActivity;
import com.welreria.groupchat.zclkxy.easeim.section.chat.contract.IChatContract;
import com.welreria.groupchat.zclkxy.easeim.section.group.GroupHelper;
import com.welreria.groupchat.zclkxy.easeui.model.EaseEvent;
import com.welreria.groupchat.zclkxy.easeui.widget.chatrow.EaseChatRowCustom;
import com.welreria.groupchat.zclkxy.easeui.widget.chatrow.EaseChatRowLinkCard;
import com.welreria.groupchat.zclkxy.easeui.widget.chatrow.EaseChatRowText;
import com.welreria.groupchat.zclkxy.fragment.ForwardDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A friend or group chat (route /REaseIMKit/showChatPage; extras "conversationId", "chatType" "0"
 * one-to-one or "1" group, "isExclusive" for the exclusive consultant). It shows the messages
 * (text and notices, points packets, link cards), sends text, offers points packets when the
 * backend allows them, opens the group's details, and forwards a message on a long press.
 */
public class ChatActivity extends BaseInitActivity implements IChatContract.IChatContainer {
    /**
     * Message kinds chosen by kindOf. The view type is kind * 2 plus a direction bit, and
     * onCreateViewHolder recovers the kind as viewType / 2, so the values must be distinct and
     * non-negative.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_BONUS = 1;
    private static final int TYPE_LINK = 2;

    private String conversationId;
    private boolean isGroup;
    private boolean isExclusive;
    /**
     * Stays null when the id is empty, and initListener and onResume check for that.
     */
    private EMConversation conversation;
    /**
     * The adapter's backing list. refreshChatFragmentMsg replaces its contents and then notifies
     * the adapter, so positions match what the adapter last reported.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private RecyclerView recyclerView;
    private EditText etMessage;

    /** Opens the chat; chatType is EaseConstant.CHATTYPE_SINGLE or CHATTYPE_GROUP. */
    public static void actionStart(Context context, String conversationId, int chatType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        // Converted to the string form that initIntent reads: "1" for a group and "0" for anything
        // else.
        intent.putExtra("chatType", chatType == EaseConstant.CHATTYPE_GROUP ? "1" : "0");
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.groupchat_activity_chat;
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        conversationId = intent.getStringExtra("conversationId");
        // Any chatType other than "1", including a missing one, opens a one-to-one chat.
        isGroup = "1".equals(intent.getStringExtra("chatType"));
        isExclusive = intent.getBooleanExtra("isExclusive", false) || DemoHelper.isExclusive(conversationId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Without an id there is nothing to show. finish ends the screen, and conversation stays
        // null, which initListener and onResume test for.
        if (TextUtils.isEmpty(conversationId)) {
            finish();
            return;
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        View detail = findViewById(R.id.iv_detail);
        detail.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        detail.setOnClickListener(v -> ARouter.getInstance().build("/easeim/GroupDetail")
                .withString("groupId", conversationId).navigation());
        View points = findViewById(R.id.iv_points);
        // The points entry appears only when DemoHelper allows it. It routes with send_type 1 for
        // a group and 0 for one person.
        points.setVisibility(DemoHelper.isShowPoints() ? View.VISIBLE : View.GONE);
        points.setOnClickListener(v -> ARouter.getInstance().build("/easeim/sendpoint")
                .withString("openid", conversationId).withInt("send_type", isGroup ? 1 : 0).navigation());
        findViewById(R.id.tv_exclusive).setVisibility(isExclusive ? View.VISIBLE : View.GONE);
        etMessage = findViewById(R.id.et_message);
        findViewById(R.id.btn_send).setOnClickListener(v -> sendText());
        recyclerView = findViewById(R.id.rv_messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter();
        recyclerView.setAdapter(adapter);
        // The last argument, true, makes the client create the conversation if it does not exist
        // yet, so a new chat opens with an empty list.
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId,
                isGroup ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        if (conversation == null) {
            return;
        }
        LiveDataBus.get().with("message_change", EaseEvent.class).observe(this, event -> refreshChatFragmentMsg());
        LiveDataBus.get().with("group_change", EaseEvent.class).observe(this, event -> {
            // A group-leave event whose message equals this group's id closes the chat. Any other
            // group change only refreshes the title, since the name may have changed.
            if (event != null && event.isGroupLeave() && TextUtils.equals(conversationId, event.message)) {
                finish();
            } else {
                showTitle();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Title and messages are reloaded each time the screen returns, which also marks read any
        // messages that arrived while it was hidden.
        if (conversation != null) {
            showTitle();
            refreshChatFragmentMsg();
        }
    }

    private void showTitle() {
        TextView title = findViewById(R.id.tv_title);
        // A group shows its name from GroupHelper, while a one-to-one chat shows DemoHelper's
        // display name parsed as HTML.
        title.setText(isGroup ? GroupHelper.getGroupName(conversationId) : Html.fromHtml(DemoHelper.getUDN(conversationId)));
    }

    private void sendText() {
        String content = etMessage.getText().toString();
        // Whitespace-only input is not sent, but non-empty text is sent untrimmed.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, conversationId);
        if (isGroup) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            // When DemoHelper flags the group as changed, this one message carries the sender's
            // group name in em_group_name. The flag is then cleared, so later messages do not
            // repeat it.
            if (DemoHelper.isChange(conversationId)) {
                message.setAttribute("em_group_name", DemoHelper.getGUN(conversationId, DemoHelper.getInstance().getCurrentUser()));
                DemoHelper.setChange(conversationId, false);
            }
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        etMessage.setText("");
        // Refreshes at once so the sent message appears, and the "message_change" event tells
        // other screens; this screen's own observer then reloads once more.
        refreshChatFragmentMsg();
        LiveDataBus.get().with("message_change").postValue(EaseEvent.create("message_change", EaseEvent.TYPE.MESSAGE));
    }

    @Override
    public String getCurrentConversationId() {
        return conversationId;
    }

    /** Reloads the messages, marks them read and shows the newest. */
    @Override
    public void refreshChatFragmentMsg() {
        // Looked up again without creating one, and if the client returns null the previously held
        // conversation is kept.
        EMConversation current = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (current != null) {
            conversation = current;
        }
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        // Marks messages read only when something is unread, so "conversation_read" is posted only
        // for a reload that finds unread messages, not on every reload.
        if (conversation.getUnreadMsgCount() > 0) {
            conversation.markAllMessagesAsRead();
            LiveDataBus.get().with("conversation_read").postValue(EaseEvent.create("conversation_read", EaseEvent.TYPE.MESSAGE));
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the last message, and an empty list is left as it is.
        if (!messages.isEmpty()) {
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    private void forward(EMMessage message) {
        ForwardDialogFragment dialog = new ForwardDialogFragment();
        Bundle args = new Bundle();
        // The message travels as a Parcelable argument. setChatContainer gives the dialog this
        // screen, whose getCurrentConversationId it can read.
        args.putParcelable(ForwardDialogFragment.KEY_FORWARD_EMMSG, message);
        dialog.setArguments(args);
        dialog.setChatContainer(this);
        dialog.show(getSupportFragmentManager(), "forward");
    }

    /**
     * Any custom body counts as a points packet, and a text message whose ext has both title and
     * content is a link card. Everything else is drawn as text. The custom check comes first, so
     * it wins over the other two.
     */
    private static int kindOf(EMMessage message) {
        if (message.getBody() instanceof EMCustomMessageBody) {
            return TYPE_BONUS;
        }
        if (message.getType() == EMMessage.Type.TXT && message.ext().containsKey("title") && message.ext().containsKey("content")) {
            return TYPE_LINK;
        }
        return TYPE_TEXT;
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final EaseChatRow row;

        RowHolder(EaseChatRow row) {
            super(row);
            this.row = row;
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<RowHolder> {
        /**
         * Shared by all rows. A long press forwards text and image messages, and other clicks are
         * ignored, with onBubbleClick returning false.
         */
        private final EaseChatMessageList.MessageListItemClickListener clickListener = new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return false;
            }

            @Override
            public void onBubbleLongClick(EMMessage message, View view) {
                if (message.getType() == EMMessage.Type.TXT || message.getType() == EMMessage.Type.IMAGE) {
                    forward(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
            }

            @Override
            public void onUserAvatarLongClick(String username) {
            }
        };

        @Override
        public int getItemViewType(int position) {
            EMMessage message = messages.get(position);
            // For example, a link card this user sent gives 2 * 2 + 1 = 5, and a received points
            // packet gives 1 * 2 + 0 = 2. RecyclerView reuses rows only within one view type, so a
            // sent row is never rebound to a received message.
            return kindOf(message) * 2 + (message.direct() == EMMessage.Direct.SEND ? 1 : 0);
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Unpacks getItemViewType: for 5, 5 % 2 = 1 means sent and 5 / 2 = 2 picks TYPE_LINK.
            boolean isSender = viewType % 2 == 1;
            EaseChatRow row;
            switch (viewType / 2) {
                case TYPE_BONUS:
                    row = new EaseChatRowCustom(ChatActivity.this, isSender);
                    break;
                case TYPE_LINK:
                    row = new EaseChatRowLinkCard(ChatActivity.this, isSender);
                    break;
                // TYPE_TEXT and any other kind use the text row.
                default:
                    row = new EaseChatRowText(ChatActivity.this, isSender);
                    break;
            }
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RowHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            holder.row.setUpView(messages.get(position), position, clickListener, null);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
