/*
 * Tests the message centre list and two ways out of it. The first test reaches the centre through
 * the login gate and reads the system row's unread count and the other rows' latest messages. It
 * then opens the system messages, waits for the read update, and returns by resetting app.current
 * to open the order messages. The second test starts already logged in through UserSteps and
 * checks that tapping a maintenance reminder in the system messages opens the maintenance service.
 */
package com.welreria.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;
import com.welreria.appointmaintain.activity.MaintainMainActivity;
import com.welreria.login.Journey;
import com.welreria.messagecenter.activity.rapp.RMessageCenterActivity;
import com.welreria.messagecenter.activity.rwapp.RWSystemMessageActivity;
import com.welreria.pay.UserSteps;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** Message centre: the rows by kind with their latest message and unread count; the system messages, marked read. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Test
    public void systemMessagesOpenFromTheirRowAndAreMarkedRead() throws Exception {
        AppDriver app = Journey.home();
        int mark = BackendStandIn.requests().size();
        app.route("/RMessageCenter/showMessageCenterPage", new Bundle());
        Journey.logInBySms(app);
        android.app.Activity centre = Journey.next(app);
        assertEquals(RMessageCenterActivity.class, centre.getClass());
        RouterManager.getInstance().getService(IGioService.class).onPage(centre, null); // a page with no variables
        // A message text showing in the list means the query's reply has been bound, so the
        // request assertion that follows cannot run ahead of it.
        Journey.until(app, () -> app.describe().contains("系统升级通知"));
        assertTrue(Journey.requestsSince(mark).contains("POST /app-mp/msg/1.0/queryAllMsgV2"));
        View systemRow = row(Journey.view(app, "recyclerView_list"), "系统消息");
        int count = systemRow.getResources().getIdentifier("message_count", "id", "com.welreria.r");
        // The count label is looked up by resource name inside the system row itself, so another
        // row's badge cannot match; the system row must show 2.
        assertEquals("2", ((TextView) systemRow.findViewById(count)).getText().toString());
        assertTrue(app.describe().contains("订单已发货"));
        assertTrue(app.describe().contains("周末试驾活动"));
        AppDriver.tap(systemRow);
        assertEquals(RWSystemMessageActivity.class, Journey.next(app).getClass());
        Journey.until(app, () -> app.describe().contains("您的账号在新设备登录"));
        assertTrue(Journey.requestsSince(mark).contains("POST /app-mp/msg/1.1/queryMsgV2"));
        Journey.until(app, () -> Journey.requestsSince(mark).contains("POST /app-mp/msg/1.0/updateReadV2"));
        // Setting app.current directly takes the place of going back: the centre activity is still
        // alive, so its list can be searched again.
        app.current = centre; // back: the order messages are the orders'
        AppDriver.tap(row(Journey.view(app, "recyclerView_list"), "订单消息"));
        Journey.next(app);
        Journey.until(app, () -> app.describe().contains("您的订单已发货"));
    }

    @Test
    public void serviceOrderMessageOpensTheMaintenanceService() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        app.route("/RMessageCenter/showSystemMessagePage", new Bundle());
        assertTrue(UserSteps.awaitText(app, "保养预约提醒"));
        // The mark is taken only after the system list has loaded, so only the requests caused by
        // the tap count.
        int mark = BackendStandIn.requests().size();
        UserSteps.tapText(app, "保养预约提醒");
        assertEquals(MaintainMainActivity.class, UserSteps.awaitScreen(app, MaintainMainActivity.class).getClass());
        assertTrue(UserSteps.requestsSince(mark).contains("POST /app-mp/saicas/1.0/getRunType"));
    }

    /** The list row whose title is {@code title}. */
    private static View row(ViewGroup list, String title) {
        // Scans only the list's current child views, so a row that is not laid out is not found.
        // Children without a message_title view are skipped, and finding no match fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView rowTitle = row.findViewById(row.getResources().getIdentifier("message_title", "id", "com.welreria.r"));
            if (rowTitle != null && title.contentEquals(rowTitle.getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
