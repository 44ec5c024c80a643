package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;

/**
 * Writes a "ding" message to a group (extra "userId": the group id): a text message that asks
 * every member for a read receipt. Sending closes the screen with RESULT_OK.
 */
public class EaseDingMsgSendActivity extends EaseBaseActivity {
    private String groupId;
    private EditText msgEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_ding_msg_send);
        groupId = getIntent().getStringExtra("userId");
        msgEditText = (EditText) findViewById(R.id.et_ding_msg);
        findViewById(R.id.btn_ding_send).setOnClickListener(v -> {
            String content = msgEditText.getText().toString();
            if (TextUtils.isEmpty(content.trim()) || TextUtils.isEmpty(groupId)) {
                return;
            }
            EMMessage message = EMMessage.createTxtSendMessage(content, groupId);
            message.setChatType(EMMessage.ChatType.GroupChat);
            message.setIsNeedGroupAck(true);
            EMClient.getInstance().chatManager().sendMessage(message);
            setResult(RESULT_OK);
            finish();
        });
    }
}
