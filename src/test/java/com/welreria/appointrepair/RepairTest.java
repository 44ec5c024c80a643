/*
 * Drives the repair flow from a signed-in start, using AftersalesSteps to route, tap and wait, and
 * AppSteps to read views and backend requests. Request marks taken before an action let
 * requestsSince, uploads and sent check only what that action sent, such as the photo's address on
 * the created order or the rating's image list. book walks the main page's pickers, the dealer
 * list and the arrival time in that order, then submits and checks that the detail page shows each
 * pick.
 */
package com.welreria.appointrepair;

import static com.welreria.appointmaintain.AftersalesSteps.awaitText;
import static com.welreria.appointmaintain.AftersalesSteps.open;
import static com.welreria.appointmaintain.AftersalesSteps.returnTo;
import static com.welreria.appointmaintain.AftersalesSteps.tap;
import static com.welreria.appointmaintain.AftersalesSteps.tapBeside;
import static com.welreria.appointmaintain.AftersalesSteps.tapText;
import static com.welreria.appointmaintain.AftersalesSteps.toast;
import static com.welreria.setting.AppSteps.await;
import static com.welreria.setting.AppSteps.awaitScreen;
import static com.welreria.setting.AppSteps.paths;
import static com.welreria.setting.AppSteps.photos;
import static com.welreria.setting.AppSteps.pickPhotos;
import static com.welreria.setting.AppSteps.requestsSince;
import static com.welreria.setting.AppSteps.sent;
import static com.welreria.setting.AppSteps.text;
import static com.welreria.setting.AppSteps.type;
import static com.welreria.setting.AppSteps.uploadedPhotos;
import static com.welreria.setting.AppSteps.uploads;
import static com.welreria.setting.AppSteps.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.welreria.appointmaintain.activity.MaintainArrivalTimeActivity;
import com.welreria.appointrepair.activity.RepairDealerListActivity;
import com.welreria.appointrepair.activity.RepairOrderCommentDetailActivity;
import com.welreria.appointrepair.activity.RepairOrderDetailActivity;
import com.welreria.appointrepair.activity.RepairSuccessActivity;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import standin.backend.BackendStandIn;

/** Repair booking (with a photo), the repair order and its rating, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    @Test
    public void bookRepair() throws Exception {
        AppDriver app = open("/RRepairModule/RepairMainPage");
        awaitText(app, "沪A12345");
        // Requests are counted from here, so uploads(mark) sees only this photo's upload.
        int mark = BackendStandIn.requests().size();
        View add = (View) view(app, "tv_count").getParent();
        app.scrollTo(add);
        pickPhotos(app, add, "fault.jpg"); // add a photo
        // The upload is over when the photo cell's delete icon shows.
        await(app, "the upload to end", () -> view(app, "iv_del") != null && view(app, "iv_del").isShown());
        book(app, "空调", "无法启动", "01-03", "14:00", "孙莉", "13733334444");
        // uploadUrl holds one full address; its URI path is compared with the single uploaded
        // path.
        String order = sent("POST /app-mp/saicmaintain/1.0/createOrder", "data", "orderInfo", "uploadUrl");
        assertEquals(uploads(mark), List.of(Uri.parse(order).getPath())); // the photo's address on OSS goes with the order
        // The first order's number, read on its detail page, which book leaves on top.
        String first = text(app, "tv_order_id");
        app.route("/RRepairModule/RepairMainPage", new Bundle()); // a second booking, its own picks
        book(app, "刹车", "异响", "01-04", "10:00", "吴刚", "13855556666");
        // The second booking is its own order, not the first one shown again.
        assertNotEquals(first, text(app, "tv_order_id"));
    }

    /** Books a repair with these picks on the main page shown, then opens the booking's detail: it shows them. */
    private static void book(AppDriver app, String part, String fault, String day, String hour, String name, String phone)
            throws Exception {
        // The main page is kept so each returnTo can check that the pickers hand back to it.
        Activity main = app.current;
        awaitText(app, "沪A12345");
        // Each row is tapped with tap, which waits 600 ms first, so the page does not drop it as a
        // repeat of the last tap.
        tap(app, "rl_fault_parts");
        tapText(app, part);
        app.click("confirm");
        // The picked part is awaited on the main page once the picker has closed.
        awaitText(app, part);
        tap(app, "rl_fault_desc");
        tapText(app, fault);
        app.click("confirm");
        assertEquals(fault, text(app, "tvFaultDesc"));
        tap(app, "dealer_layout");
        Activity dealers = awaitScreen(app, RepairDealerListActivity.class);
        // follow leaves app.current on the screen it followed, so it is set back to the dealer
        // list before that list is read.
        app.follow(Duration.ofSeconds(1)); // the location permission, allowed
        app.current = dealers;
        awaitText(app, "预约成功率98%");
        app.click("ll_dealer_select");
        app.click("btn_save_dealer");
        returnTo(app, main);
        assertEquals("示例4S店", text(app, "tvDealerName"));
        tap(app, "time_layout");
        awaitScreen(app, MaintainArrivalTimeActivity.class);
        tapText(app, day);
        tapText(app, hour);
        app.click("tv_save_time");
        returnTo(app, main);
        // The phone is prefilled from the user's info before it is overwritten.
        assertEquals("13800138000", text(app, "etPhone"));
        type(app, "etUserName", name);
        type(app, "etPhone", phone);
        tap(app, "tvSubmitOrder");
        awaitScreen(app, RepairSuccessActivity.class);
        app.click("tv_order_detail"); // the order the backend created
        awaitScreen(app, RepairOrderDetailActivity.class);
        // Each picked value must show with its label on the detail, for example "预约时间：2030-01-03
        // 14:00" for the first booking.
        for (String shown : new String[] {"预约姓名：" + name, "预约电话：" + phone, "故障位置：" + part, "故障现象：" + fault,
                "预约时间：2030-" + day + " " + hour}) {
            awaitText(app, shown);
        }
    }

    @Test
    public void repairOrderCancelsWithAReason() throws Exception {
        AppDriver app = open("/RRepairModule/showRepairOrderDetailPage", "book_order_id", "R20300102001");
        awaitText(app, "预约单号：R20300102001");
        assertEquals("故障位置：发动机", text(app, "tv_bad_port"));
        tap(app, "bt_cancel");
        tapText(app, "行程有变");
        // The mark is taken after the reason is picked, so only the commit's requests are checked.
        int mark = BackendStandIn.requests().size();
        app.click("commit");
        await(app, "the cancel", () -> "取消成功".equals(toast()));
        assertTrue(requestsSince(mark).contains("POST /app-mp/saicmaintain/1.0/cancelOrder"));
        awaitText(app, "已取消"); // the detail reloaded: cancelled, no 取消预约
        assertFalse(view(app, "bt_cancel").isShown());
    }

    @Test
    public void rateRepair() throws Exception {
        // The three pairs become string extras: the order, the dealer name and the screen it was
        // opened from.
        AppDriver app = open("/RRepairModule/showRepairCommentPage", "book_order_id", "R20300102001", "dealer_name", "示例4S店",
                "from_activity", "type_appointmentrepairmainactivity");
        awaitText(app, "服务态度");
        tapText(app, "专业");
        tapBeside(app, "是", "iv_radio");
        type(app, "et_evaluation", "修得很快");
        // Marked after the text is typed, so uploads and sent count only the two photos and the
        // rating.
        int mark = BackendStandIn.requests().size();
        View add = (View) view(app, "tv_count").getParent();
        app.scrollTo(add);
        pickPhotos(app, add, "dent.jpg", "scratch.jpg"); // two photos at once
        // Two photo cells put #iv_del twice into describe(), giving three pieces after split, and
        // no cell may still read 上传中.
        await(app, "both uploads to end", () -> app.describe().split("#iv_del").length == 3 && !app.describe().contains("上传中"));
        app.click("commit_evaluate");
        awaitScreen(app, RepairOrderCommentDetailActivity.class);
        assertTrue(requestsSince(mark).contains("POST /app-mp/saicmaintain/1.0/commentOrder"));
        awaitText(app, "修得很快"); // the comment as the backend keeps it
        assertTrue(app.describe().contains("专业") && !app.describe().contains("热情")); // with the label picked, no other
        await(app, "both photos", () -> ((ViewGroup) view(app, "comment_image_recyclerView")).getChildCount() == 2);
        // commentImgUrl holds the repair rating's images, as imgUrl does for maintenance.
        String images = sent("POST /app-mp/saicmaintain/1.0/commentOrder", "data", "commentInfo", "commentImgUrl");
        assertEquals(uploads(mark), paths(images)); // their addresses on OSS go with the rating
        assertEquals(photos("dent.jpg", "scratch.jpg"), uploadedPhotos(mark)); // each photo picked, as it is
        app.route("/RRepairModule/showRepairCommentPage", new Bundle()); // without an order, as the route sweep opens it
        awaitText(app, "服务态度"); // its labels still come
    }

    @Test
    public void aMalformedPhoneIsNotSent() throws Exception {
        AppDriver app = open("/RRepairModule/RepairMainPage");
        awaitText(app, "13800138000"); // the user's phone, from the user info
        type(app, "etUserName", "张三");
        // Seven digits, too short for a phone number.
        type(app, "etPhone", "1380013");
        int mark = BackendStandIn.requests().size();
        tap(app, "tvSubmitOrder");
        assertEquals("请输入正确的手机号码", toast());
        // No request containing createOrder follows the mark, so the order was never sent.
        assertTrue(requestsSince(mark).stream().noneMatch(r -> r.contains("createOrder")));
    }
}
