/*
 * Looks the room up in the Hyphenate chat-room manager by the id extra and shows its name as the
 * page title on the shared member-list layout. An unknown or missing id closes the page at once.
 */
package com.welreria.imsdk.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.BaseActivity;
import com.welreria.imsdk.R;

/**
 * A chat room's details (extra "roomId"): its name.
 */
public class ChatRoomDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_member_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(getIntent().getStringExtra("roomId"));
        if (room == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(room.getName());
    }
}
