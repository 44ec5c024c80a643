package com.welreria.appointmaintain;

import static com.welreria.appointmaintain.AftersalesSteps.awaitText;
import static com.welreria.appointmaintain.AftersalesSteps.open;
import static com.welreria.appointmaintain.AftersalesSteps.returnTo;
import static com.welreria.appointmaintain.AftersalesSteps.tapText;
import static com.welreria.setting.AppSteps.await;
import static com.welreria.setting.AppSteps.awaitScreen;
import static com.welreria.setting.AppSteps.pickPhotos;
import static com.welreria.setting.AppSteps.requestsSince;
import static com.welreria.setting.AppSteps.sent;
import static com.welreria.setting.AppSteps.text;
import static com.welreria.setting.AppSteps.type;
import static com.welreria.setting.AppSteps.uploads;
import static com.welreria.setting.AppSteps.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.welreria.appointmaintain.activity.MaintainArrivalTimeActivity;
import com.welreria.appointmaintain.activity.MaintainDealerActivity;
import com.welreria.appointmaintain.activity.MaintainEvaluationDetailActivity;
import com.welreria.appointmaintain.activity.MaintainOrderConfirmActivity;
import com.welreria.appointmaintain.activity.MaintainPartsSelectActivity;
import com.welreria.appointmaintain.activity.MaintainRecordEditActivity;
import com.welreria.pay.activity.SelectPayWayActivity;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.List;

import standin.backend.BackendStandIn;

/** Maintenance booking, its order, its rating (with a photo) and the maintenance history, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MaintainTest {

    @Test
    public void bookMaintenance() throws Exception {
        AppDriver app = open("/RMaintainModule/MaintainMainPage");
        Activity main = app.current;
        awaitText(app, "当前里程 420km"); // the car's range, which the services are asked for with
        awaitText(app, "常规保养(2/2)");
        String asked = BackendStandIn.bodies().get(BackendStandIn.requests().lastIndexOf("POST /app-mp/saicas/1.0/searchMaintenanceServiceCombo"));
        assertTrue(asked, URLDecoder.decode(asked, "UTF-8").contains("\"mileage\":\"420\""));
        tapText(app, "常规保养(2/2)"); // the category opens onto its services
        awaitText(app, "更换机油");
        app.click("iv_checked");
        assertEquals(MaintainPartsSelectActivity.class, app.follow(Duration.ofSeconds(1)).getClass());
        app.click("iv_checked"); // the oil of the reply
        returnTo(app, main);
        assertEquals("426.00", text(app, "tv_total_price"));

        app.click("tv_maintain_confirm");
        Activity confirm = awaitScreen(app, MaintainOrderConfirmActivity.class);
        awaitText(app, "¥426.00");
        app.click("rl_store");
        Activity dealers = awaitScreen(app, MaintainDealerActivity.class);
        app.follow(Duration.ofSeconds(1)); // the location permission, allowed
        app.current = dealers;
        awaitText(app, "示例4S店");
        app.click("iv_dealer");
        app.click("tv_save_dealer");
        returnTo(app, confirm);
        awaitText(app, "上海市示例区示例路1号");

        app.click("rl_toshop_time");
        awaitScreen(app, MaintainArrivalTimeActivity.class);
        tapText(app, "09:00");
        app.click("tv_save_time");
        returnTo(app, confirm);
        assertEquals("2030-01-02 09:00", text(app, "tv_to_shop_time"));
        awaitText(app, "¥546.00"); // parts and the store's labour
        type(app, "et_name", "张三");
        int mark = BackendStandIn.requests().size();
        tapText(app, "提交订单");
        Activity pay = awaitScreen(app, SelectPayWayActivity.class); // paid online by default
        assertTrue(requestsSince(mark).contains("POST /app-mp/saicas/1.0/createMaintenanceOrderSaic"));
        assertEquals("U20300102001", pay.getIntent().getStringExtra("orderId"));
        assertEquals("546.00", pay.getIntent().getStringExtra("price"));
    }

    @Test
    public void orderDetailCancelsWithAReason() throws Exception {
        AppDriver app = open("/RMaintainModule/showMaintainOrderDetailPage", "book_order_id", "B20300102001", "mall_type", "301700");
        awaitText(app, "B20300102001");
        assertEquals("上海市示例区示例路1号", text(app, "tv_dealer_addr"));
        assertEquals("¥546.00", text(app, "tv_amounts_payable"));
        tapText(app, "取消预约");
        awaitText(app, "行程有变");
        int mark = BackendStandIn.requests().size();
        app.click("commit"); // no reason chosen yet: nothing is sent
        tapText(app, "行程有变");
        app.click("commit");
        await(app, "the cancel", () -> "取消成功".equals(AftersalesSteps.toast()));
        assertEquals(1, requestsSince(mark).stream().filter(r -> r.equals("POST /app-mp/saicas/1.0/cancelBookingOrder")).count());
    }

    @Test
    public void rateMaintenanceWithAPhoto() throws Exception {
        AppDriver app = open("/RMaintainModule/showMaintainEvaluteOrderPage", "book_order_id", "B20300102001", "dealer_name", "示例4S店");
        awaitText(app, "服务态度");
        tapText(app, "热情");
        AftersalesSteps.tapBeside(app, "是", "iv_radio");
        type(app, "et_evaluation", "服务很好");
        int mark = BackendStandIn.requests().size();
        View add = (View) view(app, "tv_count").getParent();
        app.scrollTo(add);
        pickPhotos(app, add, "car.jpg"); // add a photo
        await(app, "the upload to end", () -> view(app, "iv_delete") != null && view(app, "iv_delete").isShown());
        assertFalse(view(app, "upload_error").isShown()); // its address goes with the rating
        app.click("tv_commit_evaluate");
        awaitScreen(app, MaintainEvaluationDetailActivity.class);
        awaitText(app, "服务很好，交车准时"); // the comment as the backend keeps it
        String image = sent("POST /app-mp/saicas/1.0/commentOrder", "data", "commentInfo", "imgUrl");
        assertEquals(uploads(mark), List.of(Uri.parse(image).getPath())); // the photo's address on OSS goes with the rating
    }

    @Test
    public void maintenanceHistoryListsAndAdds() throws Exception {
        AppDriver app = open("/RMaintainModule/MaintainMainPage");
        awaitText(app, "常规保养(2/2)");
        app.click("tv_maintain_record");
        app.follow(Duration.ofSeconds(1));
        awaitText(app, "保养里程 10000km");
        assertEquals("示例4S店", text(app, "tv_maintain_dealer"));
        app.click("tv_add_maintain_record");
        Activity edit = awaitScreen(app, MaintainRecordEditActivity.class);
        app.click("tv_maintain_time");
        app.click("tv_finish"); // the date picker's today
        type(app, "et_road_haul", "15000");
        type(app, "et_current_mileage", "16000");
        type(app, "et_maintain_cost", "300");
        tapText(app, "轮胎换位"); // from the backend's list of all items
        int mark = BackendStandIn.requests().size();
        app.click("tv_save_record");
        await(app, "the record to be saved", () -> edit.isFinishing());
        assertTrue(requestsSince(mark).contains("POST /app-mp/saicas/1.0/createMaintenanceSaicHistory"));
    }
}
