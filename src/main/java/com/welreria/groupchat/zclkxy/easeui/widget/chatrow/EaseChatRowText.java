/*
 * Renders a text chat row in one of three looks. An empty body shows a centered points-claim or
 * extension notice, one fixed sender id shows a centered notice, and anything else shows a normal
 * emoji-aware bubble. The first time an unacked row is bound, it also caches a group nickname from
 * the message extension, using the message's acked flag as a once-only marker. Delivery callbacks
 * switch the progress and error views, and for sent ding messages a listener keeps a read-count
 * label current.
 */
package com.welreria.groupchat.zclkxy.easeui.widget.chatrow;

import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.utils.EaseSmileUtils;

import java.util.List;

public class EaseChatRowText extends EaseChatRow{

    private TextView contentView;

    private TextView tvHb;

    private RelativeLayout rlMsg;

    private TextView timestamp;

    public EaseChatRowText(Context context, boolean isSender) {
        super(context, isSender);
    }

    public EaseChatRowText(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // When the base row's showSenderType is true, the sent layout is used; otherwise the
        // received layout is used.
        inflater.inflate(!showSenderType ? R.layout.groupchat_ease_row_received_message : R.layout.groupchat_ease_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        tvHb = (TextView) findViewById(R.id.tv_hb);
        timestamp = (TextView) findViewById(R.id.timestamp);
        rlMsg = (RelativeLayout) findViewById(R.id.rl_msg);
    }
    /**
     * Names longer than six characters are cut to their first five plus an ellipsis, so "Abcdefgh"
     * becomes "Abcde..."; a six-character name is kept whole.
     */
    public String sub(String name) {
        if(name.length() > 6){
            name = name.substring(0,5) + "...";
        }
        return name;
    }
    public int onems = 0;

    @Override
    public void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        if(TextUtils.isEmpty(txtBody.getMessage()) || "null".equals(txtBody.getMessage())) {
            rlMsg.setVisibility(GONE);
            timestamp.setVisibility(GONE);
            // A zero-by-zero size stops the hidden timestamp from taking space; the extMsg case
            // below replaces it with a centered wrap-content size.
            LinearLayout.LayoutParams tvtime = new LinearLayout.LayoutParams(
                    0, 0);
            timestamp.setLayoutParams(tvtime);
            // Concatenating with "" turns a missing key into the string "null" rather than null,
            // which is why extMsg is compared with "null" below.
            String sender = "" + message.ext().get("em_bonus_sender");
            String receiver = "" + message.ext().get("em_bonus_receiver");
            String extMsg = "" + message.ext().get("extMsg");

            // When the current user gave the points, the claimer is named "你" if the current user
            // also sent this message. Otherwise the claimer is the group nickname cached for the
            // sender in this conversation.
            if(!TextUtils.isEmpty(sender) && DemoHelper.getInstance().getCurrentUser().equals(sender)) {
                String name = "你";
                if(!DemoHelper.getInstance().getCurrentUser().equals(message.getFrom())){
                    name = DemoHelper.getGUN(message.getTo(),message.getFrom());
                }
                name = sub(name);
                tvHb.setVisibility(VISIBLE);
                tvHb.setText(Html.fromHtml(name + "领取了你的" + "<font color=\"#FF6F00\"> 积分</font>"));
            } else if(!TextUtils.isEmpty(receiver) && DemoHelper.getInstance().getCurrentUser().equals(receiver)) {
                tvHb.setVisibility(VISIBLE);
                String name = "你";
                // When the current user claimed the points, the giver's cached group nickname is
                // shown, unless the giver is the current user.
                if(!DemoHelper.getInstance().getCurrentUser().equals(sender)){
                    name = DemoHelper.getGUN(message.getTo(),sender);
                }
                name = sub(name);
                tvHb.setText(Html.fromHtml("你领取了" + name + "的" + "<font color=\"#FF6F00\"> 积分</font>"));
            } else if(!TextUtils.isEmpty(extMsg) && !"null".equals(extMsg)){
                tvHb.setVisibility(VISIBLE);
                LinearLayout.LayoutParams timestampParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                timestampParams.gravity = Gravity.CENTER;
                timestamp.setLayoutParams(timestampParams);
                setTimestamp(message);
                tvHb.setText(extMsg);
            } else {
                tvHb.setVisibility(GONE);
            }
            // Setting the acked flag here makes the nickname step below skip these notice
            // messages.
            message.setAcked(true);
        }else if("\u7cfb\u7edf\u7ba1\u7406\u5458".equals(message.getFrom())) {
            message.setAcked(true);
            rlMsg.setVisibility(GONE);
            timestamp.setVisibility(GONE);
            tvHb.setVisibility(VISIBLE);
            tvHb.setText(((EMTextMessageBody)message.getBody()).getMessage());
            LinearLayout.LayoutParams timestampParams = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            timestampParams.gravity = Gravity.CENTER;
            timestamp.setLayoutParams(timestampParams);
        }else{
            rlMsg.setVisibility(VISIBLE);
            timestamp.setVisibility(VISIBLE);
            LinearLayout.LayoutParams timestampParams = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            timestampParams.gravity = Gravity.CENTER;
            timestamp.setLayoutParams(timestampParams);
            tvHb.setVisibility(GONE);
            // Emoji codes in the text become image spans before display.
            Spannable span = EaseSmileUtils.getSmiledText(context, (txtBody.getMessage()));
            // 设置内容
            contentView.setText(span, TextView.BufferType.SPANNABLE);
        }
        // The first two branches and the final line all set the acked flag, so only a normal-text
        // message whose flag is still clear reaches setGUN. That caches its nickname per
        // conversation and sender and shows it. A missing key reads as "null", which the check
        // excludes.
        String GroupName = "" + message.ext().get("em_group_name");
        if(!TextUtils.isEmpty(GroupName) && !"null".equals(GroupName) && !message.isAcked()){
            DemoHelper.setGUN(message.getTo(),message.getFrom(),GroupName);
            usernickView.setText(GroupName);
        }
        message.setAcked(true);
    }

    @Override
    protected void onMessageCreate() {
        // Both creation and in-progress states show the progress bar and hide the error icon.
        setStatus(VISIBLE, GONE);
    }

    @Override
    protected void onMessageSuccess() {
        setStatus(GONE, GONE);
        // Once delivery succeeds, a sent ding message shows its groupAckCount as a read count. The
        // listener registered next updates that count as more users acknowledge.
        if(isSender() && EaseDingMessageHelper.get().isDingMessage(message) && ackedView != null) {
            ackedView.setVisibility(View.VISIBLE);
            int ackCount = message.groupAckCount();
            ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), ackCount));
        }
        EaseDingMessageHelper.get().setUserUpdateListener(message, userUpdateListener);
    }

    @Override
    protected void onMessageError() {
        setStatus(GONE, VISIBLE);
    }

    @Override
    protected void onMessageInProgress() {
        setStatus(VISIBLE, GONE);
    }

    private void setStatus(int progressBarVis, int statusImageViewVis){
        // The null checks cover layouts that have no progress bar or status icon.
        if (progressBar != null) {
            progressBar.setVisibility(progressBarVis);
        }

        if (statusView != null) {
            statusView.setVisibility(statusImageViewVis);
        }
    }

    /**
     * Only the number of acknowledging user ids is passed on to onAckUserUpdate.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = (List<String> userIds) ->{
        onAckUserUpdate(userIds.size());
    };

    public void onAckUserUpdate(int ackUserCount) {
        if(ackedView == null) {
            return;
        }

        // Posting to the label's view runs the change on the UI thread, whichever thread delivers
        // the callback; received rows never show the count.
        ackedView.post(() -> {
            if(isSender()) {
                ackedView.setVisibility(View.VISIBLE);
                int ackCount = ackUserCount;
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), ackCount));
            }
        });
    }
}
