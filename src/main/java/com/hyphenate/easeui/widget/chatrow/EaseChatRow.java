/*
 * Base view for one message row. Construction inflates the subclass layout and then looks up the
 * shared parts by id; setUpView binds a message and runs a fixed sequence of base fill, subclass
 * fill, click wiring and send-state display. The base shows the time, the avatar and, for received
 * messages in a styled list, the sender nickname, routes bubble and avatar clicks to the list's
 * listener, and toggles the progress bar and failure mark by status. Each shared part is
 * null-checked, so a row layout may omit any of them.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One message row. A subclass inflates its layout and fills it; this base finds the parts every
 * row layout may have (time, avatar, nickname, bubble, progress, failure mark, read count), shows
 * the sender and time, and follows the message's send state (create, in progress, success, error).
 */
public abstract class EaseChatRow extends LinearLayout {
    protected static final String TAG = EaseChatRow.class.getSimpleName();

    protected LayoutInflater inflater;
    protected Context context;
    protected Object adapter;
    protected EMMessage message;
    protected int position;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;
    protected TextView usernickView;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView ackedView;

    /** Whether the current user sent this row's message. */
    protected boolean isSender;
    /** Which side the row is drawn on (the sender's side when true). */
    protected boolean showSenderType;

    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;
    protected EaseMessageListItemStyle itemStyle;

    /** A row drawn for one side, filled later by setUpView. */
    public EaseChatRow(Context context, boolean isSender) {
        super(context);
        this.context = context;
        this.isSender = isSender;
        // Without a message the side comes from the argument; message and position stay unset
        // until setUpView.
        this.showSenderType = isSender;
        initView();
    }

    public EaseChatRow(Context context, EMMessage message, int position, Object adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        // Outgoing messages are drawn on the sender's side; every other direction counts as
        // received.
        this.isSender = message.direct() == EMMessage.Direct.SEND;
        this.showSenderType = isSender;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);
        // initView runs inside this constructor, before a subclass's field initializers and
        // constructor body, so onInflateView and onFindViewById see subclass fields at their
        // defaults. The layout must be inflated into this view first, or the lookups below find
        // nothing.
        onInflateView();
        // findViewById gives null for an id the layout lacks, which is why each use of these
        // fields checks for null.
        timeStampView = (TextView) findViewById(R.id.timestamp);
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        bubbleLayout = findViewById(R.id.bubble);
        usernickView = (TextView) findViewById(R.id.tv_userid);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusView = (ImageView) findViewById(R.id.msg_status);
        ackedView = (TextView) findViewById(R.id.tv_ack);
        onFindViewById();
    }

    public boolean isSender() {
        return isSender;
    }

    public EMMessage getMessage() {
        return message;
    }

    /** Binds the row to a message and shows it. */
    public void setUpView(EMMessage message, int position,
                          EaseChatMessageList.MessageListItemClickListener itemClickListener,
                          EaseMessageListItemStyle itemStyle) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        this.itemStyle = itemStyle;
        // The subclass fill runs after the base parts, and onViewUpdate runs last, so the progress
        // and failure marks follow the status once everything else is set.
        setUpBaseView();
        onSetUpView();
        setClickListener();
        onViewUpdate(message);
    }

    private void setUpBaseView() {
        setTimestamp(message);
        if (userAvatarView != null) {
            // Without a style the avatar is shown; with one, isShowAvatar decides.
            boolean show = itemStyle == null || itemStyle.isShowAvatar();
            userAvatarView.setVisibility(show ? VISIBLE : GONE);
            if (show) {
                EaseUserUtils.setUserAvatar(context, message.getFrom(), userAvatarView);
            }
        }
        if (usernickView != null) {
            // Nicknames need a style with the flag set and appear only on received rows; the
            // message list sets that flag for group and chat room chats.
            boolean show = itemStyle != null && itemStyle.isShowUserNick() && !isSender;
            usernickView.setVisibility(show ? VISIBLE : GONE);
            if (show) {
                EaseUserUtils.setUserNick(message.getFrom(), usernickView);
            }
        }
        if (ackedView != null) {
            // Hidden on every bind.
            ackedView.setVisibility(GONE);
        }
    }

    /** Shows the message time (HH:mm today, MM-dd HH:mm otherwise). */
    protected void setTimestamp(EMMessage message) {
        if (timeStampView == null || message == null) {
            return;
        }
        Date date = new Date(message.getMsgTime());
        // Comparing yyyyMMdd strings in the default time zone tells whether the message is from
        // today: a message sent today shows only hour and minute, such as 09:05, while older ones
        // add month and day.
        SimpleDateFormat sameDay = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String pattern = TextUtils.equals(sameDay.format(date), sameDay.format(new Date())) ? "HH:mm" : "MM-dd HH:mm";
        timeStampView.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(date));
        // Made visible on every bound row that has a timestamp view.
        timeStampView.setVisibility(VISIBLE);
    }

    private void setClickListener() {
        if (bubbleLayout != null) {
            // The listeners read the message field when clicked, so after a rebind they act on the
            // new message.
            bubbleLayout.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleClick(message);
                }
            });
            bubbleLayout.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(message, v);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // Avatar clicks pass the sender's id, not the message.
                    itemClickListener.onUserAvatarClick(message.getFrom());
                }
            });
            userAvatarView.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarLongClick(message.getFrom());
                }
                return true;
            });
        }
    }

    /** Follows the send state of the message. */
    protected void onViewUpdate(EMMessage msg) {
        // A message without a status leaves the progress bar and failure mark as they were, and so
        // do statuses other than the four handled below.
        if (msg == null || msg.status() == null) {
            return;
        }
        switch (msg.status()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
            default:
                break;
        }
    }

    /**
     * CREATE and SUCCESS hide both marks; these hooks are protected, so a subclass can override
     * them to update its own views.
     */
    protected void onMessageCreate() {
        showState(false, false);
    }

    protected void onMessageSuccess() {
        showState(false, false);
    }

    protected void onMessageError() {
        showState(false, true);
    }

    protected void onMessageInProgress() {
        showState(true, false);
    }

    /**
     * Touches only the two shared state views, each if present.
     */
    private void showState(boolean progress, boolean failed) {
        if (progressBar != null) {
            progressBar.setVisibility(progress ? VISIBLE : GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(failed ? VISIBLE : GONE);
        }
    }

    /** Inflates the row's layout into this view. */
    protected abstract void onInflateView();

    /** Finds the row's own views. */
    protected abstract void onFindViewById();

    /** Fills the row's own views from the message. */
    protected abstract void onSetUpView();
}
