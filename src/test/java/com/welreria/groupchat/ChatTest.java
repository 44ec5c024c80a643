/*
 * Runs the chat flows from SignedIn.start: a typed text message, a location chosen on the map
 * screen, and a place searched in the store list's map picker. Results are checked both on the
 * screen, through app.describe(), and in the conversation the IM client holds, read back with
 * getLastMessage. The location test sets a fixed device fix on AMapLocationClient before starting,
 * and the @After method clears it so that no later test starts with that fix.
 */
package com.welreria.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseAMapActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.CarChatService;
import com.welreria.appointmaintain.AftersalesSteps;
import com.welreria.groupchat.zclkxy.easeim.section.chat.activity.ChatActivity;
import com.welreria.im.SignedIn;
import com.welreria.login.Journey;
import com.welreria.pay.UserSteps;
import com.welreria.r.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The chat itself: a message sent, and a location picked on the map, show in the conversation (IM SDK and map stand-ins);
 * the chat kit's place search on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void sentMessageShowsInConversation() throws Exception {
        AppDriver app = SignedIn.start();
        Bundle extras = new Bundle();
        extras.putString("chatType", "0");
        // This conversation id is the one the assertion below reads back from the chat manager.
        extras.putString("conversationId", "u10002");
        assertEquals(ChatActivity.class, app.route("/REaseIMKit/showChatPage", extras).getClass());
        ((EditText) app.current.findViewById(SignedIn.id("et_message"))).setText("周末一起试驾？");
        app.click("btn_send");
        // Waiting until the text shows on the screen lets the send finish before the stored
        // conversation is read.
        Journey.until(app, () -> app.describe().contains("周末一起试驾？"));
        assertEquals("周末一起试驾？", ((com.hyphenate.chat.EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation("u10002").getLastMessage().getBody()).getMessage());
    }

    @Test
    public void locationSentFromTheMapShowsWithItsAddress() throws Exception {
        AMapLocation here = new AMapLocation("gps"); // the device's fix, with its address as the location service gives it
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setAddress("上海市黄浦区人民大道200号");
        // Set before the app starts, so the map screen finds this fix when it opens.
        AMapLocationClient.setTestLocation(here);
        AppDriver app = SignedIn.start();
        // The chat is opened by handing a deep link Uri to the CarChatService provider instead of
        // routing by path.
        RouterManager.getInstance().getService(CarChatService.class).handle1V1Extance(Uri.parse("rapp://im/1v1?brand=R"), app.current);
        Activity chat = SignedIn.next(app, com.welreria.imsdk.ui.ChatActivity.class);
        app.click("btn_more");
        UserSteps.tapText(app, "位置");
        assertEquals(EaseAMapActivity.class, Journey.next(app).getClass());
        app.idle(Duration.ofMillis(500)); // the map centres on the fix and looks up its address
        app.click("btn_location_send");
        // returnTo makes the chat current again after the map screen closes.
        AftersalesSteps.returnTo(app, chat);
        Journey.until(app, () -> app.describe().contains("上海市黄浦区人民大道200号"));
        // The conversation is looked up by the user id extra the chat was opened with, so no id is
        // written into the test.
        EMMessage sent = EMClient.getInstance().chatManager()
                .getConversation(chat.getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID)).getLastMessage();
        assertEquals("上海市黄浦区人民大道200号", ((EMLocationMessageBody) sent.getBody()).getAddress());
        // The latitude is compared within 1e-6, which allows for floating-point rounding.
        assertEquals(31.2304, ((EMLocationMessageBody) sent.getBody()).getLatitude(), 1e-6);
    }

    @Test
    public void aPlaceSearchedOnTheMapIsPickedForTheStoresNearIt() throws Exception {
        AppDriver app = SignedIn.start();
        Activity stores = app.route("/RCounselorStore/storeList", new Bundle()); // the consultants' stores near the user
        app.follow(Duration.ofSeconds(1)); // the location permission, granted
        // The permission step can change app.current, so it is set back to the store list.
        app.current = stores;
        Journey.until(app, () -> app.describe().contains("示例4S店"));
        app.click("iv_map");
        Activity picker = Journey.next(app);
        app.click("search_text");
        Journey.type(app, "search_edit_text", "东方明珠");
        RecyclerView found = Journey.view(app, "select_recycler_view");
        // Search results arrive later; the first row is tapped only once the list has a child.
        Journey.until(app, () -> found.getChildCount() > 0);
        AppDriver.tap(found.getChildAt(0)); // the map goes there and lists what is near it
        app.idle(Duration.ofMillis(200));
        app.click("tv_send");
        // tv_send finishes the picker with a result intent; the chosen place's name is read from
        // its title extra through Robolectric's shadow.
        assertTrue(picker.isFinishing());
        assertEquals("东方明珠广播电视塔", shadowOf(picker).getResultIntent().getStringExtra("title"));
    }

    @After
    public void deviceLosesItsFix() {
        // Clearing the test location stops the fix set in one test from reaching the tests that
        // follow.
        AMapLocationClient.setTestLocation(null);
    }
}
