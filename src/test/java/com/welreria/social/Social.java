package com.welreria.social;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;

import java.util.List;

import standin.backend.BackendStandIn;

/** Steps the social tests share: the app's start with the user logged in by SMS, waiting for a text or a request. */
final class Social {

    private Social() {
    }

    /** From the launcher to the home stage, then the SMS login as a user does it; the home stage is shown again. */
    static AppDriver loggedIn() throws Exception {
        AppDriver app = Journey.home();
        android.app.Activity home = app.current;
        app.route("/RLogin/quickLogin", new Bundle());
        Journey.logInBySms(app);
        app.current = home; // the login screen closes onto the home stage
        return app;
    }

    /** Opens a route with string extras given as key, value, key, value... */
    static android.app.Activity open(AppDriver app, String path, String... extras) throws Exception {
        Bundle bundle = new Bundle();
        for (int i = 0; i < extras.length; i += 2) {
            bundle.putString(extras[i], extras[i + 1]);
        }
        return app.route(path, bundle);
    }

    /** Goes back as a user does, a screen at a time, until {@code screen} shows again (the screens above it closed). */
    static void backTo(AppDriver app, android.app.Activity screen) throws InterruptedException {
        while (app.current != screen) {
            android.app.Activity top = app.current;
            top.onBackPressed();
            Journey.until(app, () -> app.current != top); // it closes onto the screen under it
        }
    }

    /** Waits (up to 30 s) until the screen or the dialog on top shows {@code text}. */
    static void shows(AppDriver app, String text) throws InterruptedException {
        Journey.until(app, () -> app.describe().contains(text));
    }

    /** Like {@link #shows}, scrolling the list with this id name to its end as a user does to read its last rows. */
    static void showsInList(AppDriver app, String listIdName, String text) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView list = Journey.view(app, listIdName);
        Journey.until(app, () -> {
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
            return app.describe().contains(text);
        });
    }

    /** Waits (up to 30 s) until the backend stand-in got {@code request} ("METHOD /path") after {@code mark}. */
    static void requested(AppDriver app, int mark, String request) throws InterruptedException {
        Journey.until(app, () -> Journey.requestsSince(mark).contains(request));
    }

    /** Taps the shown view whose text is {@code text} (or its nearest clickable parent), in the dialog on top, else the screen. */
    static void tap(AppDriver app, String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = find(app.current.getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("no text " + text + " on " + app.describe());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppDriver.tap(view);
        app.idle(java.time.Duration.ofMillis(100));
    }

    /** Writes a comment through the 写评论 box ({@code edit}) as a user types and sends it. */
    static void comment(AppDriver app, View edit, String text) throws InterruptedException {
        Thread.sleep(1100); // the screen takes one tap a second
        AppDriver.tap(edit);
        app.idle(java.time.Duration.ofMillis(300));
        ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id("et_comment_content"))).setText(text);
        Thread.sleep(1100); // the send button takes one tap a second
        app.click("tv_send");
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A finger pulls the refresh layout that holds {@code inside} down from its top, or up from its bottom, and lifts;
     * waits for its {@code request} and the refresh's end.
     */
    static SmartRefreshLayout pull(AppDriver app, View inside, boolean down, String request) {
        int pulled = mark();
        while (!(inside instanceof SmartRefreshLayout)) {
            inside = (View) inside.getParent();
        }
        long t = SystemClock.uptimeMillis();
        for (int step = 0; step <= 12; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float moved = inside.getHeight() * 0.6f * Math.min(step, 10) / 10;
            inside.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20 + (step > 10 ? 100 : 0), action, inside.getWidth() / 2f,
                    down ? 10 + moved : inside.getHeight() - 10 - moved, 0)); // on the list (the pager's page may not have scrolled in)
        }
        SmartRefreshLayout refresh = (SmartRefreshLayout) inside;
        AppSteps.await(app, "refreshed by " + request, () -> since(pulled).contains(request) && refresh.getState() == RefreshState.None);
        return refresh;
    }

    static int id(String idName) {
        return org.robolectric.RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.welreria.r");
    }

    static int mark() {
        return BackendStandIn.requests().size();
    }

    static List<String> since(int mark) {
        return Journey.requestsSince(mark);
    }
}
