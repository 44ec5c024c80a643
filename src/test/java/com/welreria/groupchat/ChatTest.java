package com.welreria.groupchat;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.welreria.groupchat.zclkxy.easeim.section.chat.activity.ChatActivity;
import com.welreria.im.SignedIn;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat itself: a message sent shows in the conversation (IM SDK stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void sentMessageShowsInConversation() throws Exception {
        AppDriver app = SignedIn.start();
        Bundle extras = new Bundle();
        extras.putString("chatType", "0");
        extras.putString("conversationId", "u10002");
        assertEquals(ChatActivity.class, app.route("/REaseIMKit/showChatPage", extras).getClass());
        ((EditText) app.current.findViewById(SignedIn.id("et_message"))).setText("周末一起试驾？");
        app.click("btn_send");
        Journey.until(app, () -> app.describe().contains("周末一起试驾？"));
        assertEquals("周末一起试驾？", ((com.hyphenate.chat.EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation("u10002").getLastMessage().getBody()).getMessage());
    }
}
