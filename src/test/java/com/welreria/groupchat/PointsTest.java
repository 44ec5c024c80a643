package com.welreria.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.welreria.groupchat.zclkxy.activity.BonusGetDetailsActivity;
import com.welreria.groupchat.zclkxy.easeim.section.chat.activity.ChatActivity;
import com.welreria.groupchat.zclkxy.easeim.section.redpacket.activity.SendPointsActivity;
import com.welreria.im.SignedIn;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.backend.BackendStandIn;

/** Points red packet: sending points to a friend puts a packet in the chat; the packet opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Test
    public void sentPointsShowInChatAndOpenTheirDetail() throws Exception {
        AppDriver app = SignedIn.start();
        Bundle extras = new Bundle();
        extras.putString("openid", "u10002");
        Activity send = app.route("/easeim/sendpoint", extras);
        assertEquals(SendPointsActivity.class, send.getClass());
        Journey.until(app, () -> app.describe().contains("余额1280个")); // limits, then the balance
        ((EditText) app.current.findViewById(SignedIn.id("et_send_count"))).setText("20");
        app.click("btn_send");
        Journey.until(app, send::isFinishing); // once the points are sent
        assertTrue(BackendStandIn.requests().contains("POST /c2cfriend/bonus/create"));

        // Opens the chat with the same friend, chatType "0", so the packet just sent is among its
        // messages.
        Bundle chat = new Bundle();
        chat.putString("chatType", "0");
        chat.putString("conversationId", "u10002");
        assertEquals(ChatActivity.class, app.route("/REaseIMKit/showChatPage", chat).getClass());
        Journey.until(app, () -> app.describe().contains("恭喜发财，大吉大利"));
        app.click("fl_red_packet_item");
        SignedIn.next(app, BonusGetDetailsActivity.class);
        Journey.until(app, () -> app.describe().contains("小明发出的积分"));
        // The amount ties the detail to the 20 typed into et_send_count above.
        assertTrue(app.describe().contains("x20"));
    }

    @Test
    public void noPointsEnteredSendsNothing() throws Exception {
        AppDriver app = SignedIn.start();
        Bundle extras = new Bundle();
        extras.putString("openid", "u10002");
        app.route("/easeim/sendpoint", extras);
        // Lets the screen finish its start-up loads before the count is taken, so only requests
        // caused by the click fall in the slice.
        app.idle(Duration.ofSeconds(1));
        int before = BackendStandIn.requests().size();
        app.click("btn_send");
        app.idle(Duration.ofSeconds(1));
        // The toast is the visible sign that the empty input was refused; the check after it
        // confirms no bonus was created.
        assertEquals("请输入积分数", ShadowToast.getTextOfLatestToast());
        assertFalse(BackendStandIn.requests().subList(before, BackendStandIn.requests().size())
                .contains("POST /c2cfriend/bonus/create"));
    }
}
