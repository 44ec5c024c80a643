package com.welreria.groupchat.zclkxy.easeim.section.conversation.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.easeim.section.group.GroupHelper;
import com.welreria.groupchat.zclkxy.easeui.adapter.EaseBaseRecyclerViewAdapter;

/**
 * Rows of the conversation list: picture, name (the group's, or the person's), last message,
 * time and unread count.
 */
public class HomeAdapter extends EaseBaseRecyclerViewAdapter<Object> {

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ConversationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.groupchat_item_conversation, parent, false));
    }

    private class ConversationViewHolder extends ViewHolder<Object> {
        private ImageView avatar;
        private TextView name;
        private TextView message;
        private TextView time;
        private TextView unread;

        ConversationViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            avatar = findViewById(R.id.avatar);
            name = findViewById(R.id.name);
            message = findViewById(R.id.message);
            time = findViewById(R.id.time);
            unread = findViewById(R.id.unread_msg_number);
        }

        @Override
        public void setData(Object item, int position) {
            if (!(item instanceof EMConversation)) {
                return;
            }
            EMConversation conversation = (EMConversation) item;
            String id = conversation.conversationId();
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                name.setText(GroupHelper.getGroupName(id));
                DemoHelper.setGAV(mContext, id, avatar);
            } else {
                name.setText(Html.fromHtml(DemoHelper.getUDN(id)));
                DemoHelper.getInstance().setImage(mContext, DemoHelper.getUDA(id), avatar);
            }
            EMMessage last = conversation.getLastMessage();
            message.setText(summary(last));
            time.setText(last == null ? "" : TimeUtils.millis2String(last.getMsgTime(), "MM-dd HH:mm"));
            int count = conversation.getUnreadMsgCount();
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
        }

        private CharSequence summary(EMMessage last) {
            if (last == null) {
                return "";
            }
            if (last.getBody() instanceof EMCustomMessageBody) {
                return mContext.getString(R.string.groupchat_points_message);
            }
            if (last.getBody() instanceof EMTextMessageBody) {
                String text = ((EMTextMessageBody) last.getBody()).getMessage();
                if (text == null || text.isEmpty()) {
                    return last.getStringAttribute("extMsg", "");
                }
                return text;
            }
            return mContext.getString(R.string.groupchat_other_message);
        }
    }
}
