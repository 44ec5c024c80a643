package com.welreria.imsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.CarChatService;
import com.welreria.im.SignedIn;
import com.welreria.imsdk.conference.ConferenceFloatWindow;
import com.welreria.imsdk.ui.AudioCallActivity;
import com.welreria.imsdk.ui.ChatActivity;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;

/** Audio call: from the exclusive consultant's chat, "+" then voice call rings the consultant (call engine stand-in); a callee is offered answer and reject. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    @Test
    public void voiceCallFromTheConsultantsChatRingsTheConsultant() throws Exception {
        AppDriver app = consultantsChat();
        ShadowSettings.setCanDrawOverlays(true); // the user has allowed the floating call window
        app.click("btn_more");
        AppDriver.tap(clickable(app.current, "语音通话"));
        Journey.until(app, () -> {
            try {
                return app.follow(Duration.ZERO) instanceof AudioCallActivity; // after the microphone permission
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals("周顾问", Journey.text(app, "tv_call_name"));
        assertEquals("等待对方接听…", Journey.text(app, "tv_call_time"));
        assertTrue(RMIMClient.getInstance().isConference());
        assertTrue(app.describe().contains("#bt_hang_up_big \"挂断\""));
        assertFalse(app.describe().contains("#bt_pick_up")); // the callee's answer and reject are not the caller's
        app.click("bt_hang_up_big"); // the caller's hang-up
        assertTrue(app.current.isFinishing());
        app.close(); // the screen goes
        assertFalse(RMIMClient.getInstance().isConference()); // the call is over
        assertFalse(ConferenceFloatWindow.getInstance(app.current).isShowing()); // and goes on in no floating window
    }

    @Test
    public void aCalleeIsOfferedAnswerAndReject() throws Exception {
        AppDriver app = consultantsChat();
        AudioCallActivity.receiveConferenceCall(app.current, "room-1", "", "sa20001", "sa20001", "0"); // as the consultant's call invite opens it
        SignedIn.next(app, AudioCallActivity.class);
        assertTrue(app.describe(), app.describe().contains("#bt_pick_up \"接听\""));
        assertTrue(app.describe().contains("#bt_hang_up \"拒绝\""));
        assertFalse(app.describe().contains("#bt_hang_up_big")); // the caller's 挂断
        app.close();
    }

    /** From the app's start, signed in, to the exclusive consultant's chat. */
    private static AppDriver consultantsChat() throws Exception {
        AppDriver app = SignedIn.start();
        RouterManager.getInstance().getService(CarChatService.class).handle1V1Extance(Uri.parse("rapp://im/1v1?brand=R"), app.current);
        SignedIn.next(app, ChatActivity.class);
        return app;
    }

    /** The menu item that shows this text (its label sits inside the clickable item). */
    private static View clickable(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
