/*
 * Hosts a single ChatFragment in R.id.container for one conversation and keeps the chat utilities
 * told which conversation is on screen. onCreate refuses to run without a user id, builds the
 * fragment arguments from all intent extras, and on recreation reuses the fragment the fragment
 * manager restored instead of adding another. onResume and onPause set and clear the in-chat id,
 * and back presses go to the fragment first.
 */
package com.welreria.imsdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hyphenate.easeui.BaseActivity;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseChatUtils;
import com.welreria.imsdk.R;

/**
 * The chat with a consultant (route /CounselorIM/chatWithCounselor/RW). Extras: "userId" (the
 * consultant's IM id), and from outside the IM pages "chattype_from_key" 1 with the consultant's
 * nickname, avatar and mark; they are handed to ChatFragment as its arguments.
 */
public class ChatActivity extends BaseActivity {
    private ChatFragment chatFragment;
    private String toChatUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_chat);
        toChatUsername = getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID);
        // Without a target id there is nothing to chat with, so the activity closes before any
        // fragment is added.
        if (TextUtils.isEmpty(toChatUsername)) {
            finish();
            return;
        }
        // After a configuration change the fragment manager restores the fragment itself; adding a
        // new one here would stack two chats in the container.
        if (savedInstanceState == null) {
            chatFragment = new ChatFragment();
            chatFragment.setArguments(arguments(getIntent()));
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        } else {
            chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    private static Bundle arguments(Intent intent) {
        // Copies every extra so the fragment sees the same keys the caller sent; the single-chat
        // default only fills the chat type when the caller gave none, so an explicit type is kept.
        Bundle args = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        if (!args.containsKey(EaseConstant.EXTRA_CHAT_TYPE)) {
            args.putInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        }
        return args;
    }

    /** A chat with someone else replaces this one. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String username = intent.getStringExtra(EaseConstant.EXTRA_USER_ID);
        // The same user again keeps the current screen; a different user finishes it and restarts
        // with the new intent, because the fragment was built for the old id.
        if (!TextUtils.isEmpty(username) && !username.equals(toChatUsername)) {
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this conversation as on screen only while the activity is in the foreground;
        // onPause clears it again.
        EaseChatUtils.getInstance().setInChatId(toChatUsername);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EaseChatUtils.getInstance().setInChatId(null);
    }

    @Override
    public void onBackPressed() {
        if (chatFragment != null) {
            // super is not called in this branch, so whether the page closes is left to the
            // fragment.
            chatFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
