package com.welreria.imsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceManager;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.CarChatService;
import com.welreria.im.SignedIn;
import com.welreria.imsdk.conference.ConferenceFloatWindow;
import com.welreria.imsdk.ui.AudioCallActivity;
import com.welreria.imsdk.ui.ChatActivity;
import com.welreria.imsdk.ui.VideoCallActivity;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Calls (IM and call engine stand-ins): from the exclusive consultant's chat, "+" then voice call rings the consultant
 * (unanswered, for up to a minute), their answer connects the call and 挂断 leaves the call's conference; a video call
 * is connected by the other side's answer, shows its controls on the screen, is muted by 静音 and ended by their
 * hang-up; a call from someone who is no contact reaches the user through the IM server and the app's invite handler,
 * both sides name the other by id, and answering joins the caller's conference.
 */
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
        assertNotNull(((ImageView) Journey.view(app, "iv_rb")).getDrawable()); // the consultant's R badge shows its art
        assertTrue(app.describe().contains("\"静音\"") && app.describe().contains("\"免提\"") && app.describe().contains("\"缩小\"")); // the buttons' words
        assertEquals("等待对方接听…", Journey.text(app, "tv_call_time"));
        assertTrue(RMIMClient.getInstance().isConference());
        assertTrue(app.describe().contains("#bt_hang_up_big \"挂断\""));
        assertFalse(app.describe().contains("#bt_pick_up")); // the callee's answer and reject are not the caller's
        assertNotNull(EMConferenceManager.conferenceOf("u10001")); // the user is in the call's conference
        Activity ringing = app.current;
        app.idle(Duration.ofSeconds(40)); // 40 s unanswered: the call rings on (it gives up after a minute)
        assertFalse(ringing.isFinishing());
        assertEquals("等待对方接听…", Journey.text(app, "tv_call_time"));
        onTheirPhone("sa20001", true); // the consultant answers
        assertConnected(app);
        Activity call = app.current;
        app.click("bt_hang_up_big"); // the caller's hang-up
        assertNull(EMConferenceManager.conferenceOf("u10001")); // the user has left it: the call is over
        assertTrue(call.isFinishing());
        app.close(); // the screen goes
        assertFalse(ConferenceFloatWindow.getInstance(app.current).isShowing()); // and goes on in no floating window
    }

    @Test
    public void aCallFromSomeoneNotAContactIsOfferedAndAnswered() throws Exception {
        AppDriver app = calledBy("u9999");
        assertEquals("u9999", Journey.text(app, "tv_call_name")); // no contact: named by id
        assertTrue(app.describe(), app.describe().contains("#bt_pick_up \"接听\""));
        assertTrue(app.describe().contains("#bt_hang_up \"拒绝\""));
        assertFalse(app.describe().contains("#bt_hang_up_big")); // the caller's 挂断
        app.click("bt_pick_up");
        assertNotNull(EMConferenceManager.conferenceOf("u10001")); // answering joins the caller's conference
        assertEquals(EMConferenceManager.conferenceOf("u9999"), EMConferenceManager.conferenceOf("u10001"));
        app.close();
    }

    @Test
    public void aVideoCallToAndFromSomeoneNotAContactNamesThemById() throws Exception {
        AppDriver app = SignedIn.start();
        Journey.until(app, () -> "u10001".equals(EMClient.getInstance().getCurrentUser())); // the app's IM login
        shadowOf(app.current.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ShadowSettings.setCanDrawOverlays(true); // the user has allowed the floating call window
        VideoCallActivity.startConferenceCall(app.current, "u9998", "1"); // as the chat's 视频通话 does
        Activity calling = next(app, VideoCallActivity.class, null);
        assertEquals("u9998", Journey.text(app, "tv_call_name"));
        assertEquals("等待对方接听…", Journey.text(app, "tv_call_state"));
        onTheirPhone("u9998", true); // u9998 answers
        assertConnected(app);
        for (String control : new String[] {"tv_hand_up", "tv_call_time", "iv_call_zoom", "btn_change_camera_switch", "iv_call_silent"}) {
            Rect shown = new Rect();
            View view = Journey.view(app, control);
            assertTrue(control, view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight()); // whole on the screen
        }
        app.click("iv_call_silent"); // 静音
        assertTrue(EMClient.getInstance().conferenceManager().isVoiceClosed());
        onTheirPhone("u9998", false); // and hangs up
        app.idle(Duration.ofMillis(100));
        assertNull(EMConferenceManager.conferenceOf("u10001")); // the call is over
        assertTrue(calling.isFinishing());
        app.close();
        VideoCallActivity.receiveConferenceCall(app.current.getApplication(), "room-1", "", "u9998", "u9998", "1"); // as u9998's invite opens it
        next(app, VideoCallActivity.class, calling);
        assertEquals("u9998", Journey.text(app, "tv_call_name"));
        app.close();
    }

    /**
     * {@code caller}, who is no contact of the user, calls the user: on this phone for a moment (signed in to the IM as
     * the caller; no app task runs in between), their call screen makes the conference, invites the user and names
     * the user by id, then rings on elsewhere. The user then opens the consultant's chat: the IM login hands the invite
     * to the app, whose handler opens the callee's screen.
     */
    private static AppDriver calledBy(String caller) throws Exception {
        AppDriver app = SignedIn.start();
        Journey.until(app, () -> "u10001".equals(EMClient.getInstance().getCurrentUser())); // the app's IM login
        // The IM helper is made once a process and keeps its app; Robolectric starts each test's app in the same
        // process, so the helper gets this one, as in a new process.
        ReflectionHelpers.setField(RMIMSDKHelper.getInstance(), "appContext", app.current.getApplication());
        shadowOf(app.current.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        EMClient.getInstance().logout(false);
        EMClient.getInstance().login(caller, "", LOGIN);
        AudioCallActivity.startConferenceCall(app.current, "u10001", "0");
        ActivityController<AudioCallActivity> calling = Robolectric.buildActivity(AudioCallActivity.class,
                shadowOf(app.current.getApplication()).getNextStartedActivity()).create();
        assertEquals("u10001", ((TextView) calling.get().findViewById(SignedIn.id("tv_call_name"))).getText().toString());
        calling.destroy();
        EMClient.getInstance().logout(false);
        RouterManager.getInstance().getService(CarChatService.class).handle1V1Extance(Uri.parse("rapp://im/1v1?brand=R"), app.current);
        next(app, AudioCallActivity.class, null);
        return app;
    }

    private static final EMCallBack LOGIN = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
            throw new AssertionError(error);
        }
    };

    /**
     * {@code other}, whom the user calls, answers (joins the call's conference) or hangs up (leaves it) on their phone,
     * played on this one as calledBy plays a caller: signed in to the IM as them for a moment. Then the user's IM login
     * is back, which hands the app what happened in the user's conference meanwhile.
     */
    private static void onTheirPhone(String other, boolean answer) {
        String call = EMConferenceManager.conferenceOf("u10001");
        EMClient.getInstance().logout(false);
        EMClient.getInstance().login(other, "", LOGIN);
        if (answer) {
            EMClient.getInstance().conferenceManager().joinConference(call, "", new EMValueCallBack<EMConference>() {
                @Override
                public void onSuccess(EMConference conference) {
                }

                @Override
                public void onError(int error, String message) {
                    throw new AssertionError(message);
                }
            });
        } else {
            EMClient.getInstance().conferenceManager().exitConference(null);
        }
        EMClient.getInstance().logout(false);
        EMClient.getInstance().login("u10001", "", LOGIN);
    }

    /** The caller's screen shows that the call is connected and counts the call time. */
    private static void assertConnected(AppDriver app) throws InterruptedException {
        app.idle(Duration.ofMillis(100));
        assertEquals("已接通", Journey.toast());
        Journey.until(app, () -> "00:02".equals(Journey.text(app, "tv_call_time")));
    }

    /** Follows the screens the app starts until one of this class other than {@code other} is open (up to 30 s). */
    private static Activity next(AppDriver app, Class<? extends Activity> screen, Activity other) throws InterruptedException {
        Journey.until(app, () -> {
            try {
                Activity next = app.follow(Duration.ZERO);
                return screen.isInstance(next) && next != other;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return app.current;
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
