/*
 * Walks maintenance booking end to end on a signed-in app: chooseServices picks the regular
 * maintenance parts on the main page, confirm fills in store, arrival time and contact on the
 * confirmation page, and the tests then submit, pay or cancel and read the order detail. Backend
 * requests are counted from a mark taken before an action, so requestsSince and sent see only what
 * that action caused. BackendStandIn.fail makes a chosen path fail before the screen asks for it.
 * The last two tests build a service or a photo list by hand to check one screen or adapter alone.
 */
package com.welreria.appointmaintain;

import static com.welreria.appointmaintain.AftersalesSteps.awaitText;
import static com.welreria.appointmaintain.AftersalesSteps.open;
import static com.welreria.appointmaintain.AftersalesSteps.returnTo;
import static com.welreria.appointmaintain.AftersalesSteps.tap;
import static com.welreria.appointmaintain.AftersalesSteps.tapText;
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
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import com.welreria.appointmaintain.activity.MaintainArrivalTimeActivity;
import com.welreria.appointmaintain.activity.MaintainDealerActivity;
import com.welreria.appointmaintain.activity.MaintainEvaluationDetailActivity;
import com.welreria.appointmaintain.activity.MaintainOrderConfirmActivity;
import com.welreria.appointmaintain.activity.MaintainOrderDetailActivity;
import com.welreria.appointmaintain.activity.MaintainPartsSelectActivity;
import com.welreria.appointmaintain.activity.MaintainRecordEditActivity;
import com.welreria.appointmaintain.activity.MaintainReservationSuccessActivity;
import com.welreria.appointmaintain.adapter.MaintainPhotoAdapter;
import com.welreria.appointmaintain.bean.vo.MaintainLevel1ViewData;
import com.welreria.appointmaintain.bean.vo.PartsViewData;
import com.welreria.pay.activity.PayResultActivity;
import com.welreria.pay.activity.SelectPayWayActivity;
import com.welreria.pickupcar.activity.PickUpCarMainActivity;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;

import standin.backend.BackendStandIn;

/** Maintenance booking, its order, its rating (with a photo) and the maintenance history, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MaintainTest {

    @Test
    public void bookMaintenance() throws Exception {
        AppDriver app = open("/RMaintainModule/MaintainMainPage");
        awaitText(app, "当前里程 420km"); // the car's range, which the services are asked for with
        chooseServices(app);
        // requests() and bodies() are read as parallel lists: the body at the index of the first
        // combo search request is the one that was sent; if no such request was made, indexOf
        // gives -1 and get throws.
        String asked = BackendStandIn.bodies().get(BackendStandIn.requests().indexOf("POST /app-mp/saicas/1.0/searchMaintenanceServiceCombo"));
        // The body is URL-decoded before the check, and the raw body doubles as the failure
        // message; the mileage must be the 420 the page showed.
        assertTrue(asked, URLDecoder.decode(asked, "UTF-8").contains("\"mileage\":\"420\""));
        confirm(app, "01-03", "14:00", "周敏", "13911112222");
        tapText(app, "支付方式");
        ViewGroup picker = (ViewGroup) view(app, "tv_sure").getParent().getParent().getParent(); // its layout, then its wheel
        dragUpARow(app, picker.getChildAt(1)); // the wheel's next row: 到店支付
        app.click("tv_sure");
        tapText(app, "提交订单");
        awaitScreen(app, MaintainReservationSuccessActivity.class); // paid at the shop
        app.click("tv_appointment_detail");
        awaitScreen(app, MaintainOrderDetailActivity.class);
        awaitBooked(app, "已安排", "2030-01-03 14:00", "周敏 13911112222");

        // Routing again on the same app opens a new main page, so the second booking runs through
        // the same two helpers from the start.
        app.route("/RMaintainModule/MaintainMainPage", new Bundle()); // another booking
        chooseServices(app);
        confirm(app, "01-04", "10:00", "郑凯", "13622223333");
        tapText(app, "提交订单");
        Activity pay = awaitScreen(app, SelectPayWayActivity.class); // paid online by default
        assertEquals("U20300102102", pay.getIntent().getStringExtra("orderId")); // its own
        // 546.00 is the 426.00 of the parts plus the 120.00 that choosing the store adds in
        // confirm.
        assertEquals("546.00", pay.getIntent().getStringExtra("price"));
        awaitText(app, "支付宝");
        app.click("btn_pay"); // unpaid
        awaitScreen(app, PayResultActivity.class);
        app.click("btn_fail_order"); // 查看订单
        awaitScreen(app, MaintainOrderDetailActivity.class);
        awaitBooked(app, "待支付", "2030-01-04 10:00", "郑凯 13622223333");
        tapText(app, "取消预约");
        tapText(app, "行程有变");
        app.click("commit");
        // await polls until the state view reads 已取消, so the check does not race the cancel
        // request.
        await(app, "the booking cancelled", () -> "已取消".equals(text(app, "tv_order_success")));
        Bundle all = new Bundle();
        all.putString("orderType", "0");
        app.route("/ROrderInfo/showOrderListPage", all);
        awaitText(app, "订单号：B20300102102"); // 我的订单 lists the booking paid online, by its unified order

        // The pickup service is reached through its intro page and its apply button, which leads
        // to the pickup main page that lists bookings.
        app.route("/RServicePickupCar/showIntroPage", new Bundle());
        app.click("apply");
        awaitScreen(app, PickUpCarMainActivity.class);
        awaitText(app, "周敏"); // the booking made, in the booking list
        assertFalse(app.describe().contains("郑凯")); // the cancelled one is not offered for pickup
    }

    /** The main page's services: the regular maintenance's oil and filter, the oil of the reply. */
    private static void chooseServices(AppDriver app) throws Exception {
        // The main page is kept so returnTo can check that it is back on top after the parts page
        // closes.
        Activity main = app.current;
        tapText(app, "常规保养(2/2)"); // the category opens onto its services
        awaitText(app, "更换机油");
        app.click("iv_checked");
        // Checking the first service opens the parts page; follow waits up to a second for it, and
        // the next click acts on it.
        assertEquals(MaintainPartsSelectActivity.class, app.follow(Duration.ofSeconds(1)).getClass());
        app.click("iv_checked"); // the oil of the reply
        returnTo(app, main);
        // The total of the two chosen items, which confirm later expects to see as ¥426.00.
        assertEquals("426.00", text(app, "tv_total_price"));
    }

    /** The order confirmed with the store of the list (whose last page ends it), the day and slot, the name and phone. */
    private static void confirm(AppDriver app, String day, String slot, String name, String phone) throws Exception {
        app.click("tv_maintain_confirm");
        // The confirmation page is kept so both returnTo calls can check that picking a store and
        // picking a time each hand back to it.
        Activity confirm = awaitScreen(app, MaintainOrderConfirmActivity.class);
        awaitText(app, "¥426.00");
        app.click("rl_store");
        Activity dealers = awaitScreen(app, MaintainDealerActivity.class);
        app.follow(Duration.ofSeconds(1)); // the location permission, allowed
        // follow leaves app.current on the screen it followed, so it is pointed back at the dealer
        // list before that list's views are read.
        app.current = dealers;
        awaitText(app, "示例4S店");
        app.click("iv_dealer");
        RecyclerView list = (RecyclerView) view(app, "recycler_view");
        await(app, "the list's last, short page: its store", () -> { // 10 a page, swiped to the list's end
            // Each poll scrolls by half the list's height, so repeated polls reach the end and the
            // next page, until the store named 示例十一店 shows.
            list.scrollBy(0, list.getHeight() / 2);
            return app.describe().contains("示例十一店");
        });
        app.click("tv_save_dealer");
        returnTo(app, confirm);
        awaitText(app, "上海市示例区示例路1号");

        app.click("rl_toshop_time");
        awaitScreen(app, MaintainArrivalTimeActivity.class);
        tapText(app, day);
        tapText(app, slot);
        app.click("tv_save_time");
        returnTo(app, confirm);
        // Day and slot come back joined with the year, so "01-03" and "14:00" read "2030-01-03
        // 14:00".
        assertEquals("2030-" + day + " " + slot, text(app, "tv_to_shop_time"));
        awaitText(app, "¥546.00"); // parts and the store's labour
        type(app, "et_name", name);
        type(app, "et_phone", phone);
    }

    /** The booking's detail: its state, its own day and slot, contact and items (the oil and the filter). */
    private static void awaitBooked(AppDriver app, String state, String time, String contact) {
        // The state is awaited first because the detail fills in after its request; once it
        // matches, the other fields are read at once.
        await(app, "the booking's detail", () -> state.equals(text(app, "tv_order_success")));
        assertEquals(time, text(app, "tv_toshop_time"));
        assertEquals(contact, text(app, "tv_owner_name"));
        awaitText(app, "更换机滤");
    }

    /** A finger drags a wheel up by a row (a third of its height), holds still and lifts: the wheel shows its next row. */
    private static void dragUpARow(AppDriver app, View wheel) {
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f;
        // One pixel past the touch slop, so the first move already counts as a drag and the later
        // move of a third of the height turns the wheel by one row.
        float slop = ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1;
        // Down at the centre, past the slop, a row further up, then still at that height; for a
        // 300 px wheel with a slop of 16, y goes 150, 133, 33, 33 from its top.
        float[] ys = {y, y - slop, y - slop - wheel.getHeight() / 3f, y - slop - wheel.getHeight() / 3f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            // The coordinates are in window space, so each event goes to the root view, which
            // routes it down to the wheel; all four share the down time t and come 300 ms apart.
            wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 300, actions[i], x, ys[i], 0));
        }
        // Gives the wheel time to settle on its new row before tv_sure is clicked.
        app.idle(Duration.ofMillis(700));
    }

    @Test
    public void aCouponWhosePriceFailsIsNotSent() throws Exception {
        AppDriver app = open("/RMaintainModule/MaintainMainPage");
        awaitText(app, "当前里程 420km");
        chooseServices(app);
        confirm(app, "01-04", "10:00", "郑凯", "13622223333");
        // Failing the path before the coupon page opens makes the price request for the chosen
        // coupon fail.
        BackendStandIn.fail("/app-mp/saicas/1.0/calculatePrice"); // the coupon's price can't be had
        // tap rather than click: it waits 600 ms first, so the screen does not drop it as a repeat
        // of the last tap.
        tap(app, "rl_coupon");
        awaitText(app, "机油保养抵用券");
        app.click("textView11");
        app.click("tv_finish");
        await(app, "the price's failure", () -> "网络异常，请稍后重试".equals(AftersalesSteps.toast()));
        tapText(app, "提交订单");
        Activity pay = awaitScreen(app, SelectPayWayActivity.class);
        // sent reads the createMaintenanceOrderSaic body along data, order, couponCode; an empty
        // string there means the coupon whose price failed was left out.
        assertEquals("", sent("POST /app-mp/saicas/1.0/createMaintenanceOrderSaic", "data", "order", "couponCode")); // no coupon
        assertEquals("546.00", pay.getIntent().getStringExtra("price")); // at the price without it
    }

    @Test
    public void orderDetailCancelsWithAReason() throws Exception {
        // Opened straight on the detail route with the order number and mall type as string
        // extras, which open reads in pairs.
        AppDriver app = open("/RMaintainModule/showMaintainOrderDetailPage", "book_order_id", "B20300102001", "mall_type", "301700");
        awaitText(app, "B20300102001");
        assertEquals("经销商地址", text(app, "tv_dealer_addr_text"));
        assertEquals("上海市示例区示例路1号", text(app, "tv_dealer_addr"));
        assertEquals("¥546.00", text(app, "tv_amounts_payable"));
        tapText(app, "取消预约");
        awaitText(app, "行程有变");
        // Requests are counted from here, so the check below sees both commits and nothing from
        // loading the page.
        int mark = BackendStandIn.requests().size();
        app.click("commit"); // no reason chosen yet: nothing is sent
        tapText(app, "行程有变");
        app.click("commit");
        await(app, "the cancel", () -> "取消成功".equals(AftersalesSteps.toast()));
        // Exactly one cancel request across two commits: the first commit, with no reason chosen,
        // sent none.
        assertEquals(1, requestsSince(mark).stream().filter(r -> r.equals("POST /app-mp/saicas/1.0/cancelBookingOrder")).count());
    }

    @Test
    public void rateMaintenanceWithTwoPhotos() throws Exception {
        AppDriver app = open("/RMaintainModule/showMaintainEvaluteOrderPage", "book_order_id", "B20300102001", "dealer_name", "示例4S店");
        awaitText(app, "服务态度");
        tapText(app, "专业");
        AftersalesSteps.tapBeside(app, "是", "iv_radio");
        type(app, "et_evaluation", "保养细致");
        int mark = BackendStandIn.requests().size();
        // The add cell is the parent of its tv_count text; it is scrolled into view before
        // pickPhotos taps it.
        View add = (View) view(app, "tv_count").getParent();
        app.scrollTo(add);
        pickPhotos(app, add, "car.jpg", "tyre.jpg"); // two photos at once
        // Two photo cells put #iv_delete twice into describe(), which split turns into three
        // pieces; the uploads are over once 上传中 no longer shows.
        await(app, "both uploads to end", () -> app.describe().split("#iv_delete").length == 3 && !app.describe().contains("上传中"));
        assertFalse(app.describe().contains("上传失败")); // their addresses go with the rating
        app.click("tv_commit_evaluate");
        awaitScreen(app, MaintainEvaluationDetailActivity.class);
        awaitText(app, "保养细致"); // the comment as the backend keeps it
        assertTrue(app.describe().contains("专业") && !app.describe().contains("热情")); // with the label picked, no other
        // The detail page's photo list must reach two children, one per uploaded photo.
        await(app, "both photos", () -> ((ViewGroup) view(app, "rv_upload_image")).getChildCount() == 2);
        String images = sent("POST /app-mp/saicas/1.0/commentOrder", "data", "commentInfo", "imgUrl");
        // uploads(mark) lists what was uploaded after the mark, and the imgUrl string goes through
        // paths; they are compared as lists, so both the addresses and their order must match.
        assertEquals(uploads(mark), paths(images)); // their addresses on OSS go with the rating
        assertEquals(photos("car.jpg", "tyre.jpg"), uploadedPhotos(mark)); // each photo picked, as it is
    }

    @Test
    public void maintenanceHistoryListsAndAdds() throws Exception {
        AppDriver app = open("/RMaintainModule/MaintainMainPage");
        awaitText(app, "常规保养(2/2)");
        app.click("tv_maintain_record");
        // The history opens as a new screen; follow waits up to a second for it and makes it
        // current.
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
        // Saving closes the edit page, so its finishing is the sign that the save went through.
        await(app, "the record to be saved", () -> edit.isFinishing());
        assertTrue(requestsSince(mark).contains("POST /app-mp/saicas/1.0/createMaintenanceSaicHistory"));
    }

    @Test
    public void aDealerListRetrySearchesWhereThePhoneIs() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        // Failed before the route, so the dealer list's very first load fails and shows the retry
        // button.
        BackendStandIn.fail("/app-mp/saicas/1.0/getDealerInfoAfterSaleList");
        Activity dealers = app.route("/RMaintainModule/showMaintaineDealerPage", new Bundle()); // no fix yet: 上海市 by default
        app.follow(Duration.ofSeconds(1)); // the location permission, allowed
        app.current = dealers;
        await(app, "the list's failure", () -> view(app, "tv_retry_btn") != null && view(app, "tv_retry_btn").isShown());
        AMapLocation here = new AMapLocation("gps"); // then the phone finds itself in 杭州
        here.setCity("杭州市");
        // setTestLocation is called on the class itself, so the finally clears it for later tests.
        AMapLocationClient.setTestLocation(here);
        try {
            int mark = BackendStandIn.requests().size();
            app.click("tv_retry_btn");
            await(app, "the retry", () -> requestsSince(mark).contains("POST /app-mp/saicas/1.0/getDealerInfoAfterSaleList"));
            // The retried request carries the city of the new location, not the 上海市 of the first
            // load.
            assertEquals("杭州市", sent("POST /app-mp/saicas/1.0/getDealerInfoAfterSaleList", "data", "city"));
        } finally {
            AMapLocationClient.setTestLocation(null);
            app.close(); // the screen's permission request goes with it
        }
    }

    @Test
    public void aPartOnlyNamedInsideACombinedTypeLeavesItUnchecked() throws Exception {
        MaintainLevel1ViewData service = new MaintainLevel1ViewData();
        ArrayList<PartsViewData> parts = new ArrayList<>();
        // The second type is a comma-separated list, 机油滤芯 and 空滤; only the first part's type is
        // exactly 机油.
        for (String type : new String[] {"机油", "机油滤芯,空滤"}) { // 机油 is no member of the second's types
            PartsViewData part = new PartsViewData();
            part.setTypeName(type);
            parts.add(part);
        }
        service.setParts(parts);
        service.setGroupType(1);
        AppDriver app = AppSteps.startLoggedIn();
        // The parts page is opened directly, with the hand-built service as its parcelable extra,
        // bypassing the main page.
        Activity select = app.open(new Intent(RuntimeEnvironment.getApplication(), MaintainPartsSelectActivity.class)
                .putExtra("key_service_parts", service));
        app.click("iv_checked"); // the oil
        // Pressing back is what produces the result intent read below.
        select.onBackPressed();
        ArrayList<PartsViewData> back = ((MaintainLevel1ViewData) Shadows.shadowOf(select).getResultIntent()
                .getParcelableExtra("key_service_parts")).getParts();
        // Checking the oil marks only the part typed 机油; the part whose list holds 机油 only inside
        // a longer name stays unchecked.
        assertTrue(back.get(0).isChecked);
        assertFalse(back.get(1).isChecked);
    }

    @Test
    public void thePhotoListEndsWithTheAddCell() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new MaintainPhotoAdapter(new ArrayList<>())); // no photo yet
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at 360 by 640 makes the layout manager create the cells;
        // without it getChildAt(0) would be null.
        list.layout(0, 0, 360, 640);
        // With no photos, the first child is the add cell, whose count text reads 添加图片.
        TextView count = list.getChildAt(0).findViewById(R.id.album_upload_num);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("添加图片", count.getText().toString());
    }
}
