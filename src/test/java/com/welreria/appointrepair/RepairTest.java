package com.welreria.appointrepair;

import static com.welreria.appointmaintain.AftersalesSteps.awaitText;
import static com.welreria.appointmaintain.AftersalesSteps.open;
import static com.welreria.appointmaintain.AftersalesSteps.returnTo;
import static com.welreria.appointmaintain.AftersalesSteps.tapText;
import static com.welreria.setting.AppSteps.awaitScreen;
import static com.welreria.setting.AppSteps.requestsSince;
import static com.welreria.setting.AppSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.backend.BackendStandIn;

/** Repair booking, the repair order and its rating, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    static void dump(AppDriver app, String tag) throws Exception {
        for (int i = 0; i < 20; i++) { app.idle(Duration.ofMillis(100)); Thread.sleep(30); }
        System.out.println("EXPLORE " + tag + "\n" + app.describe() + "\nTOAST " + com.welreria.appointmaintain.AftersalesSteps.toast());
    }

    @Test
    public void bookRepair() throws Exception {
        AppDriver app = open("/RRepairModule/RepairMainPage");
        Activity main = app.current;
        awaitText(app, "沪A12345");
        app.click("rl_fault_parts");
        tapText(app, "发动机");
        app.click("confirm");
        awaitText(app, "发动机");
        com.welreria.appointmaintain.AftersalesSteps.tap(app, "rl_fault_desc");
        dump(app, "afterdesc");
        System.out.println("DESCREQ " + requestsSince(0).subList(Math.max(0, requestsSince(0).size() - 6), requestsSince(0).size()));
        tapText(app, "异响");
        app.click("confirm");
        com.welreria.appointmaintain.AftersalesSteps.tap(app, "dealer_layout");
        Activity dealers = awaitScreen(app, com.welreria.appointrepair.activity.RepairDealerListActivity.class);
        app.follow(Duration.ofSeconds(1)); // the location permission, allowed
        app.current = dealers;
        dump(app, "dealers");
        app.click("ll_dealer_select");
        app.click("btn_save_dealer");
        returnTo(app, main);
        com.welreria.appointmaintain.AftersalesSteps.tap(app, "time_layout");
        awaitScreen(app, com.welreria.appointmaintain.activity.MaintainArrivalTimeActivity.class);
        dump(app, "time");
        tapText(app, "09:00");
        app.click("tv_save_time");
        returnTo(app, main);
        ((android.widget.TextView) com.welreria.setting.AppSteps.view(app, "etUserName")).setText("张三");
        ((android.widget.TextView) com.welreria.setting.AppSteps.view(app, "etPhone")).setText("13800138000");
        int mark = BackendStandIn.requests().size();
        com.welreria.appointmaintain.AftersalesSteps.tap(app, "tvSubmitOrder");
        awaitScreen(app, com.welreria.appointrepair.activity.RepairSuccessActivity.class);
        dump(app, "success");
        assertTrue(requestsSince(mark).contains("POST /app-mp/saicmaintain/1.0/createOrder"));
    }

    @Test
    public void repairOrderCancelsWithAReason() throws Exception {
        AppDriver app = open("/RRepairModule/showRepairOrderDetailPage", "book_order_id", "R20300102001");
        awaitText(app, "预约单号：R20300102001");
        assertEquals("故障位置：发动机", text(app, "tv_bad_port"));
        app.click("bt_cancel");
        tapText(app, "行程有变");
        int mark = BackendStandIn.requests().size();
        app.click("commit");
        com.welreria.setting.AppSteps.await(app, "the cancel", () -> "取消成功".equals(com.welreria.appointmaintain.AftersalesSteps.toast()));
        assertTrue(requestsSince(mark).contains("POST /app-mp/saicmaintain/1.0/cancelOrder"));
    }

    @Test
    public void rateRepair() throws Exception {
        AppDriver app = open("/RRepairModule/showRepairCommentPage", "book_order_id", "R20300102001", "dealer_name", "示例4S店",
                "from_activity", "type_appointmentrepairmainactivity");
        awaitText(app, "服务态度");
        tapText(app, "热情");
        com.welreria.appointmaintain.AftersalesSteps.tapBeside(app, "是", "iv_radio");
        ((android.widget.TextView) com.welreria.setting.AppSteps.view(app, "et_evaluation")).setText("修得很快");
        int mark = BackendStandIn.requests().size();
        app.click("commit_evaluate");
        awaitScreen(app, com.welreria.appointrepair.activity.RepairOrderCommentDetailActivity.class);
        assertTrue(requestsSince(mark).contains("POST /app-mp/saicmaintain/1.0/commentOrder"));
        awaitText(app, "服务很好，交车准时"); // the comment as the backend keeps it
    }

    @Test
    public void aMalformedPhoneIsNotSent() throws Exception {
        AppDriver app = open("/RRepairModule/RepairMainPage");
        awaitText(app, "沪A12345");
        ((android.widget.TextView) com.welreria.setting.AppSteps.view(app, "etUserName")).setText("张三");
        ((android.widget.TextView) com.welreria.setting.AppSteps.view(app, "etPhone")).setText("1380013");
        int mark = BackendStandIn.requests().size();
        com.welreria.appointmaintain.AftersalesSteps.tap(app, "tvSubmitOrder");
        assertEquals("请输入正确的手机号码", com.welreria.appointmaintain.AftersalesSteps.toast());
        assertTrue(requestsSince(mark).stream().noneMatch(r -> r.contains("createOrder")));
    }
}
