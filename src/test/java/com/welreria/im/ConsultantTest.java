/*
 * Robolectric tests for the consultant IM module: an auth-code login, the 1v1 entrance to the
 * consultant's chat with a sent message and a remark set through the title's pencil, and a tap on
 * the title away from the pencil. Each test starts signed in via SignedIn.start, enters through a
 * router service, then waits on screen text, toasts or dialogs. The private touch helper sends a
 * down and up pair at an exact spot in a view, since whether the remark dialog opens depends on
 * where in the title the finger lands.
 */
package com.welreria.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.CarChatService;
import com.rm.lib.res.r.provider.SalesConsultantService;
import com.welreria.imsdk.RMIMClient;
import com.welreria.imsdk.ui.ChatActivity;
import com.welreria.imsdk.ui.RMIMMainActivity;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

/** Consultant IM: the IM login by auth code opens the IM main page; the 1v1 entrance opens the exclusive consultant's chat, whose title's pencil sets a remark. */
@RunWith(RobolectricTestRunner.class)
public class ConsultantTest {

    @Test
    public void authCodeLoginOpensTheImMainPage() throws Exception {
        AppDriver app = SignedIn.start();
        Journey.until(app, () -> RMIMClient.getInstance().hasContact()); // synced by the IM login that follows the app's
        int mark = BackendStandIn.requests().size();
        // Called only after the contact sync above, so the main page has the consultant to list.
        RouterManager.getInstance().getService(SalesConsultantService.class).uploadAuthCode("test_");
        SignedIn.next(app, RMIMMainActivity.class);
        assertTrue(BackendStandIn.requests().subList(mark, BackendStandIn.requests().size()).contains("POST /api/vcuser/decrUserInfo"));
        Journey.until(app, () -> app.describe().contains("周顾问")); // the consultant from the friend list
    }

    @Test
    public void oneToOneEntranceOpensTheConsultantsChat() throws Exception {
        AppDriver app = SignedIn.start();
        int mark = BackendStandIn.requests().size();
        // The current activity is passed as the context the chat is started from; the URI's brand
        // is the only query given.
        RouterManager.getInstance().getService(CarChatService.class).handle1V1Extance(Uri.parse("rapp://im/1v1?brand=R"), app.current);
        SignedIn.next(app, ChatActivity.class);
        assertTrue(BackendStandIn.requests().subList(mark, BackendStandIn.requests().size()).contains("POST /api/vcfriend/sale/standard/exclusive"));
        Journey.until(app, () -> app.describe().contains("周顾问"));
        ((EditText) app.current.findViewById(SignedIn.id("et_sendmessage"))).setText("想了解一下试驾");
        app.click("btn_send");
        Journey.until(app, () -> app.describe().contains("想了解一下试驾"));
        TextView name = Journey.view(app, "tv_remark"); // the chat's title, with its pencil at the end
        // Two pixels inside the right padding is where an end drawable sits; for a width of 300
        // and a right padding of 40, the touch lands at x = 258.
        touch(name, name.getWidth() - name.getPaddingRight() - 2, name.getHeight() / 2f);
        Dialog remark = ShadowDialog.getLatestDialog();
        // getLatestDialog can return an older dialog, so being shown and holding the input field
        // together prove this is the remark dialog.
        assertTrue("the pencil opens no remark dialog", remark.isShowing() && remark.findViewById(SignedIn.id("contacts_dialog_input")) != null);
        TextView title = remark.findViewById(SignedIn.id("contacts_dialog_title")); // 设置备注 on the dialog's white body
        assertEquals("the remark dialog's title reads dark", Color.BLACK, title.getCurrentTextColor());
        ((EditText) remark.findViewById(SignedIn.id("contacts_dialog_input"))).setText("周顾问（试驾）");
        app.click("contacts_dialog_confirm");
        // The toast comes only after the remark request returns, so polling for it waits out the
        // backend.
        Journey.until(app, () -> "设置成功".equals(Journey.toast()));
        // name is the same view read before the dialog, so its new text shows the title was
        // updated in place.
        assertEquals("周顾问（试驾）", name.getText().toString());
    }

    @Test
    public void aTapOnTheChatsTitleOffItsPencilSetsNoRemark() throws Exception {
        AppDriver app = SignedIn.start();
        RouterManager.getInstance().getService(CarChatService.class).handle1V1Extance(Uri.parse("rapp://im/1v1?brand=R"), app.current);
        SignedIn.next(app, ChatActivity.class);
        Journey.until(app, () -> app.describe().contains("周顾问"));
        TextView name = Journey.view(app, "tv_remark");
        // Two pixels past the left padding is on the text itself, away from the end drawable.
        touch(name, name.getPaddingLeft() + 2, name.getHeight() / 2f); // on the name's first letter
        Dialog remark = ShadowDialog.getLatestDialog();
        // A null dialog also passes, since no dialog at all means no remark was offered.
        assertTrue("a tap on the name opens the remark dialog", remark == null || !remark.isShowing());
    }

    /** A finger's touch at (x, y) of the view, where AppDriver.tap's centre is not the spot (a text's end drawable). */
    private static void touch(View view, float x, float y) {
        // The view's window offset is added to x and y because the root view receives the events
        // in window coordinates.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // A down then an up with the same timestamp forms a tap for whatever touch or click
        // handling the view has.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
            view.getRootView().dispatchTouchEvent(event);
            // Each obtained event goes back to MotionEvent's pool once dispatched; it is not used
            // again.
            event.recycle();
        }
        // Idling the main looper runs what the tap posted, such as showing a dialog, before the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
