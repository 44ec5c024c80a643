/*
 * Drives the door-to-door pickup and delivery screens through Robolectric with native graphics,
 * each test starting from a logged-in home stage via ServiceSteps and closing the app afterwards.
 * Steps route into pages, act with AppDriver clicks, taps and typed text, and wait with await or
 * awaitScreen until the UI shows something or BackendStandIn has answered a request. A request
 * count taken as a mark before an action lets requestsSince check just the requests that action
 * caused, and AppSteps.sent reads a field, by its path of keys, from a body sent to an endpoint.
 * Private helpers chain the common path: apply opens an application, chooseAddressAndTime or
 * pickAndOrder fill it, submit sends it on to the pay-way page, and payUnpaidAndOpenTheOrder goes
 * through the failed result page to the order's detail.
 */
package com.welreria.pickupcar;

import static com.welreria.setting.AppSteps.await;
import static com.welreria.setting.AppSteps.awaitScreen;
import static com.welreria.setting.AppSteps.requestsSince;
import static com.welreria.setting.AppSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IOrderService;
import com.rm.lib.res.r.provider.SaicPayService;
import com.welreria.pay.activity.PayResultActivity;
import com.welreria.pay.activity.SelectPayWayActivity;
import com.welreria.pickupcar.activity.PickUpCarCheckPicActivity;
import com.welreria.pickupcar.activity.PickUpCarGetApplyActivity;
import com.welreria.pickupcar.activity.PickUpCarIntroductionActivity;
import com.welreria.pickupcar.activity.PickUpCarMainActivity;
import com.welreria.pickupcar.activity.PickUpCarMapSearchMapActivity;
import com.welreria.pickupcar.activity.PickUpCarOrderDetailActivity;
import com.welreria.pickupcar.activity.PickUpCarRefundApplyActivity;
import com.welreria.pickupcar.activity.PickUpCarSearchCityActivity;
import com.welreria.pickupcar.activity.PickUpCarSendApplyActivity;
import com.welreria.pickupcar.dialog.PickUpCarSelectDialog;
import com.welreria.pickupcar.dialog.PickupCancelOrderDialog;
import com.welreria.pickupcar.dialog.SelectTimeDialog;
import com.welreria.pickupcar.widget.WheelPicker;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;
import com.welreria.supervipservice.ServiceSteps;
import com.welreria.vehicle.VehicleSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import standin.backend.BackendStandIn;
import standin.backend.PickupAddressHandler;

/** Door-to-door car pickup from the app's start, signed in: applying for one, and tracking one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn with real graphics, as on a phone (the map's scale bar is a nine-patch)
public class PickUpCarTest {

    /**
     * JUnit runs this after every test, passed or failed, so no test starts with the previous
     * one's app still open.
     */
    @After
    public void closeApp() {
        ServiceSteps.close();
    }

    /**
     * A pickup application is filled and priced but not sent; then a delivery, reached through the
     * main page's 申请送车 entry, is priced, submitted, left unpaid and cancelled from its detail
     * page.
     */
    @Test
    public void applyingListsTheBookedOrdersAndADeliveryMadeShowsItsAddressTillCancelled() throws Exception {
        AppDriver app = ServiceSteps.homeLoggedIn();
        assertEquals(PickUpCarIntroductionActivity.class, app.route("/RServicePickupCar/showIntroPage", new Bundle()).getClass());
        // Taken before apply, so the booking-order, history-address and price requests checked
        // below all count from here.
        int mark = BackendStandIn.requests().size();
        app.click("apply");
        assertEquals(PickUpCarMainActivity.class, awaitScreen(app, PickUpCarMainActivity.class).getClass());
        await(app, "the booked order", () -> app.describe().contains("飞凡上海旗舰店"));
        assertTrue(requestsSince(mark).contains("POST /app-mp/saicas/1.0/findMaintenanceBookingOrderByUser"));
        app.click("tv_btn_apply");
        assertEquals(PickUpCarGetApplyActivity.class, awaitScreen(app, PickUpCarGetApplyActivity.class).getClass());
        // The application fills in after its requests return, so plate, name and label are read
        // only once the store name has arrived.
        await(app, "the order on the application", () -> "飞凡上海旗舰店".equals(text(app, "tv_store_name")));
        assertEquals("沪A12345", text(app, "tv_plate"));
        assertEquals("张三", text(app, "tv_customer_name"));
        assertEquals("取车地址", text(app, "tv_address_label"));
        await(app, "the addresses used before", () -> requestsSince(mark).contains("POST /app-mp/saicpadc/1.0/getHistoryAddress"));

        chooseAddressAndTime(app);
        assertEquals("人民广场", text(app, "tv_address"));
        await(app, "the price", () -> text(app, "tv_total_price").contains("99.00"));
        assertTrue(requestsSince(mark).contains("POST /app-mp/saicpadc/1.0/getOrderPrice"));

        // The second half keeps the same mark; its price request is checked through the sent body
        // instead, as requestsSince would already hold the first getOrderPrice.
        app.route("/RServicePickupCar/showIntroPage", new Bundle()); // the car brought back after its service
        app.click("apply");
        awaitScreen(app, PickUpCarMainActivity.class);
        await(app, "the booked orders", () -> app.describe().contains("申请送车"));
        ServiceSteps.tapText(app, "申请送车");
        assertEquals(PickUpCarSendApplyActivity.class, awaitScreen(app, PickUpCarSendApplyActivity.class).getClass());
        await(app, "the order on the application", () -> "张三".equals(text(app, "tv_customer_name")));
        assertEquals("送车地址", text(app, "tv_address_label"));
        chooseAddressAndTime(app);
        await(app, "the delivery's price", () -> text(app, "tv_total_price").contains("99.00"));
        assertTrue(AppSteps.sent("POST /app-mp/saicpadc/1.0/getOrderPrice", "data", "sendParams").contains("bookingTime")); // its own leg
        submit(app);
        payUnpaidAndOpenTheOrder(app);
        await(app, "the delivery made", () -> "人民广场".equals(text(app, "tv_send_off_address")));
        assertEquals("上门送车", text(app, "tv_service_type"));
        // The detail shows the first 16 characters of the sendTime sent in createOrder, so both
        // sides are compared at that length.
        assertEquals(AppSteps.sent("POST /app-mp/saicpadc/1.0/createOrder", "data", "orderInfo", "sendTime").substring(0, 16),
                text(app, "tv_send_off_end_time"));

        app.click("button_middle"); // 取消订单, unpaid
        // The dialog alone is not enough: the reasons list must have laid out a row, as row 0 is
        // tapped below.
        await(app, "the reasons", () -> ShadowDialog.getLatestDialog() instanceof PickupCancelOrderDialog
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(VehicleSteps.id("reasons"))).getChildCount() > 0);
        Dialog reasons = ShadowDialog.getLatestDialog();
        View commit = reasons.findViewById(VehicleSteps.id("commit"));
        assertFalse(commit.isEnabled()); // no reason picked yet: 确定 disabled, a finger on it does nothing
        // A raw down and up pair at the button's centre, the events a finger sends; the dialog
        // still showing afterwards shows the disabled button ignored them.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            commit.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, commit.getWidth() / 2f, commit.getHeight() / 2f, 0));
        }
        assertTrue(reasons.isShowing());
        // Picking the first reason is what enables the button; the tap that follows looks it up
        // again, the same view as commit.
        AppDriver.tap(((RecyclerView) reasons.findViewById(VehicleSteps.id("reasons"))).getChildAt(0));
        assertTrue(commit.isEnabled());
        AppDriver.tap(reasons.findViewById(VehicleSteps.id("commit")));
        await(app, "the order reloaded", () -> "已取消".equals(text(app, "tv_order_status")));
        assertEquals("取消成功！", ServiceSteps.toast());
        assertFalse(AppSteps.view(app, "ll_bottom_view").isShown()); // no 取消订单 nor 付款
    }

    /**
     * The application is made ready to send, then only the customer name is cleared: the button
     * must turn off, no createOrder may follow within a second and the page must stay open.
     */
    @Test
    public void anApplicationWithoutTheCustomersNameIsNotSent() throws Exception {
        AppDriver app = openApplication();
        await(app, "the order on the application", () -> "张三".equals(text(app, "tv_customer_name")));
        chooseAddressAndTime(app);
        app.scrollTo(AppSteps.view(app, "view_service_label"));
        app.click("view_service_label"); // agrees to the service's rules
        await(app, "the submit button", () -> AppSteps.view(app, "btn_submit").isEnabled());
        // Taken once the button is enabled, so a createOrder counted below could only follow the
        // cleared name.
        int mark = BackendStandIn.requests().size();
        AppSteps.type(app, "tv_customer_name", "");
        assertFalse(AppSteps.view(app, "btn_submit").isEnabled()); // the user can't submit it
        // A second of idling leaves time for any submission to reach BackendStandIn before the
        // check that none did.
        app.idle(Duration.ofSeconds(1));
        assertFalse(requestsSince(mark).contains("POST /app-mp/saicpadc/1.0/createOrder"));
        assertFalse(app.current.isFinishing());
    }

    /**
     * Without book_order_id the detail route shows its empty hint and no status; with an order id
     * it loads the order, and its refund button opens the refund page with the same amount.
     */
    @Test
    public void theOrderDetailShowsStatusStoreAndPriceAndLeadsToTheRefund() throws Exception {
        AppDriver app = ServiceSteps.homeLoggedIn();
        app.route("/RServicePickupCar/showPickUpServiceOrderDetailPage", new Bundle()); // no order: its empty page
        // isShown only checks visibility up the tree; getGlobalVisibleRect also needs part of the
        // hint to lie inside the window.
        await(app, "the empty page", () -> AppSteps.view(app, "tv_empty_hint").isShown()
                && AppSteps.view(app, "tv_empty_hint").getGlobalVisibleRect(new Rect()));
        assertFalse(AppSteps.view(app, "tv_order_status").isShown());
        Bundle extras = new Bundle();
        extras.putString("book_order_id", "UO20240601001");
        int mark = BackendStandIn.requests().size();
        assertEquals(PickUpCarOrderDetailActivity.class,
                app.route("/RServicePickupCar/showPickUpServiceOrderDetailPage", extras).getClass());
        await(app, "the order", () -> "待接单".equals(text(app, "tv_order_status")));
        assertTrue(requestsSince(mark).contains("POST /app-mp/saicpadc/1.0/getOrderDetail"));
        assertEquals("飞凡上海旗舰店", text(app, "tv_ascname"));
        assertEquals("沪A12345", text(app, "tv_plate_num"));
        assertEquals("实付金额 ￥99.00", text(app, "tv_real_price"));
        assertEquals("申请退款", text(app, "button_middle"));
        app.click("button_middle");
        assertEquals(PickUpCarRefundApplyActivity.class, awaitScreen(app, PickUpCarRefundApplyActivity.class).getClass());
        assertEquals("99.00", text(app, "price"));
    }

    /**
     * The order service's pay-result callback is called straight, with a bundle keyed by the names
     * the pay service gives, as a finished payment would hand it over.
     */
    @Test
    public void aPaidPickupOrderOpensItsDetailThroughTheOrderService() throws Exception {
        AppDriver app = ServiceSteps.homeLoggedIn();
        SaicPayService pay = RouterManager.getInstance().getService(SaicPayService.class);
        Bundle result = new Bundle();
        result.putString(pay.getRouterExtras().getMallTypeKey(), "302300"); // a pickup order
        result.putString(pay.getRouterExtras().getOrderIdKey(), "UO20240601001");
        IOrderService orders = RouterManager.getInstance().getService(IOrderService.class);
        assertFalse(orders.getPayResultCallBack().onPayResultSuccessOrderDetail(result)); // the pickup handler took it
        assertEquals(PickUpCarOrderDetailActivity.class, awaitScreen(app, PickUpCarOrderDetailActivity.class).getClass());
        await(app, "the order", () -> "待接单".equals(text(app, "tv_order_status")));
    }

    /**
     * 我的订单 is opened on all orders, its list scrolled to the end, a finished pickup order opened,
     * and its 查看车照片 must load two pictures through BackendStandIn.
     */
    @Test
    public void aFinishedOrderInMyOrdersShowsItsCarPhotos() throws Exception {
        AppDriver app = ServiceSteps.homeLoggedIn();
        Bundle extras = new Bundle();
        extras.putString("orderType", "0"); // all orders
        app.route("/ROrderInfo/showOrderListPage", extras);
        RecyclerView orders = (RecyclerView) AppSteps.view(app, "recyclerview"); // the first tab's, all orders
        await(app, "the orders", () -> orders.getChildCount() > 0);
        // Each pass moves half a list height and idles so the new rows bind; a list that already
        // fits its height never enters the loop.
        while (orders.canScrollVertically(1)) { // swiped up to the list's end, the pickup order
            orders.scrollBy(0, orders.getHeight() / 2);
            app.idle(Duration.ofMillis(100));
        }
        ServiceSteps.tapText(app, "订单号：TK20240520001");
        awaitScreen(app, PickUpCarOrderDetailActivity.class);
        await(app, "the order", () -> "已完成".equals(text(app, "tv_order_status")));
        // Taken after the detail has loaded, so the picture requests checked below come from the
        // photo page alone.
        int mark = BackendStandIn.requests().size();
        assertEquals("查看车照片", text(app, "button_middle"));
        app.click("button_middle");
        awaitScreen(app, PickUpCarCheckPicActivity.class);
        RecyclerView photos = (RecyclerView) AppSteps.view(app, "rv_car_photo");
        // Pictures load after the rows are laid out, so two rows are not enough: each row's image
        // must have a drawable.
        await(app, "both photos shown", () -> photos.getChildCount() == 2
                && ((ImageView) photos.getChildAt(0).findViewById(VehicleSteps.id("iv_car_photo"))).getDrawable() != null
                && ((ImageView) photos.getChildAt(1).findViewById(VehicleSteps.id("iv_car_photo"))).getDrawable() != null);
        assertTrue(requestsSince(mark).containsAll(Arrays.asList("GET /pickup/car1.png", "GET /pickup/car2.png")));
    }

    /**
     * One order in the map's own city, one in another city chosen on the city page, then the first
     * order's address deleted from history while the order, found unpaid in 我的订单, keeps it.
     */
    @Test
    public void anAddressSearchedIsFoundInTheMapsCityAndSentWithIt() throws Exception {
        AppDriver app = openApplication();
        searchOnTheMap(app);
        RecyclerView nearby = (RecyclerView) AppSteps.view(app, "recycler_view");
        await(app, "the parking lots near the map's centre", () -> nearby.getChildCount() > 0);
        // The adapter's count takes in every row, including any not laid out, unlike
        // getChildCount.
        assertEquals(3, nearby.getAdapter().getItemCount()); // not 上海火车站, nearer but no parking lot
        // nearer holds the previous row's metres, starting at 0: each distance must be digits then
        // m and not below the one before, so 120m then 350m passes while 350m then 120m fails.
        int nearer = 0;
        for (int i = 0; i < nearby.getChildCount(); i++) { // each one's distance from the map's centre, nearest first
            String distance = ((TextView) nearby.getChildAt(i).findViewById(VehicleSteps.id("distance"))).getText().toString();
            assertTrue(distance, distance.matches("\\d+m") && Integer.parseInt(distance.replace("m", "")) >= nearer);
            nearer = Integer.parseInt(distance.replace("m", ""));
        }
        assertEquals("秣陵路停车场", ((TextView) nearby.getChildAt(0).findViewById(VehicleSteps.id("name"))).getText().toString());
        assertEquals("上海市", text(app, "from"));
        AppSteps.type(app, "to", "广场");
        await(app, "the places found", () -> app.describe().contains("上海市黄浦区人民大道200号"));
        RecyclerView found = AppSteps.view(app, "fragment_container").findViewById(VehicleSteps.id("recycler_view"));
        // The message is the screen's text, printed when the count differs.
        assertEquals(app.describe(), 1, found.getChildCount()); // not 天安门广场, in 北京市
        AppSteps.type(app, "to", "东方明珠");
        // pickAndOrder returns the takeAddressId sent, compared below with the second order's.
        String shanghai = pickAndOrder(app, "东方明珠广播电视塔", "上海市", "李思远", "13800000000");
        // Formatted from the test machine's clock, to match the first 10 characters of the
        // creation time shown.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date()); // the day it was made
        // Read right after submit, while the latest createOrder is still this order's.
        String time = AppSteps.sent("POST /app-mp/saicpadc/1.0/createOrder", "data", "orderInfo", "takeTime");
        payUnpaidAndOpenTheOrder(app);
        await(app, "the order made", () -> "李思远".equals(text(app, "tv_customer_name")));
        assertEquals("待支付 取消订单 付款", text(app, "tv_order_status") + " " + text(app, "button_middle") + " " + text(app, "button_right"));
        assertEquals("东方明珠广播电视塔", text(app, "tv_pickup_address"));
        assertEquals(time.substring(0, 16), text(app, "tv_pickup_time"));
        assertEquals(today, text(app, "tv_create_order_time").substring(0, 10));
        // The first order's pay number: the second order must get another, and it finds this order
        // later in 待支付.
        String paid = text(app, "tv_pay_order_id");

        apply(app); // another pickup, in another city
        searchOnTheMap(app);
        app.click("from");
        awaitScreen(app, PickUpCarSearchCityActivity.class);
        await(app, "the cities served", () -> app.describe().contains("北京市"));
        ServiceSteps.tapText(app, "北京市");
        AppSteps.type(app, "to", "王府井");
        String beijing = pickAndOrder(app, "王府井百货大楼", "北京市", "周文博", "13900000008");
        assertNotEquals(shanghai, beijing);
        payUnpaidAndOpenTheOrder(app);
        await(app, "the second order", () -> "王府井百货大楼".equals(text(app, "tv_pickup_address")));
        assertEquals("周文博 13900000008", text(app, "tv_customer_name") + " " + text(app, "tv_customer_phone_num"));
        assertNotEquals(paid, text(app, "tv_pay_order_id")); // its own pay number, the one its payment sent
        assertEquals(text(app, "tv_pay_order_id"), AppSteps.sent("POST /app-mp/sodpay/1.0/dopay", "data", "doPayParam", "uomOrderId"));

        apply(app); // the first order's address deleted from the addresses used before
        app.scrollTo(AppSteps.view(app, "tv_address"));
        app.click("tv_address");
        await(app, "the addresses used before", () -> ShadowDialog.getLatestDialog() instanceof PickUpCarSelectDialog
                && app.describe().contains("东方明珠广播电视塔"));
        Dialog addresses = ShadowDialog.getLatestDialog();
        ArrayList<View> deleted = new ArrayList<>();
        // findViewsWithText collects the views whose text contains the address; the first one's
        // grandparent is taken as its row, which holds the delete button.
        addresses.getWindow().getDecorView().findViewsWithText(deleted, "东方明珠广播电视塔", View.FIND_VIEWS_WITH_TEXT);
        int mark = BackendStandIn.requests().size();
        AppDriver.tap(((View) deleted.get(0).getParent().getParent()).findViewById(VehicleSteps.id("delete")));
        // Done once deleteHistoryAddress was answered and the dialog shown last has closed.
        await(app, "the address deleted", () -> requestsSince(mark).contains("POST /app-mp/saicpadc/1.0/deleteHistoryAddress")
                && !ShadowDialog.getLatestDialog().isShowing());
        // Cancel closes the address picker without changing the application.
        AppDriver.tap(addresses.findViewById(VehicleSteps.id("cancel")));
        Bundle unpaid = new Bundle();
        unpaid.putString("orderType", "1"); // 我的订单's 待支付: the first order, unpaid, opens its own detail
        app.route("/ROrderInfo/showOrderListPage", unpaid);
        ViewPager tabs = (ViewPager) AppSteps.view(app, "viewPager");
        ArrayList<View> first = new ArrayList<>();
        // Each try asks tab 1's fragment view for a row with 订单号：TK plus the pay number from its
        // fourth character; a pay number XYZ123 would be looked for as 订单号：TK123.
        await(app, "the first order in 待支付", () -> {
            ((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView().findViewsWithText(first, "订单号：TK" + paid.substring(3),
                    View.FIND_VIEWS_WITH_TEXT);
            return !first.isEmpty();
        });
        // The text's parent is tapped as the clickable order row.
        AppDriver.tap((View) first.get(0).getParent());
        awaitScreen(app, PickUpCarOrderDetailActivity.class);
        await(app, "the first order", () -> "李思远".equals(text(app, "tv_customer_name")));
        assertEquals("待支付 东方明珠广播电视塔", text(app, "tv_order_status") + " " + text(app, "tv_pickup_address")); // kept
    }

    /** From the application: its address → another address, searched on the map (the map's city). */
    private static void searchOnTheMap(AppDriver app) throws Exception {
        // The application must have loaded before its address is opened, or the picker would have
        // nothing to add to.
        await(app, "the order on the application", () -> "张三".equals(text(app, "tv_customer_name")));
        app.scrollTo(AppSteps.view(app, "tv_address"));
        app.click("tv_address"); // the addresses used before
        app.click("view_add_address"); // another: searched on the map
        awaitScreen(app, PickUpCarMapSearchMapActivity.class);
        // Drawing the whole page once into a 360 by 640 ARGB bitmap runs its drawing code under
        // native graphics, scale bar included.
        app.current.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888))); // its scale bar too
    }

    /**
     * Picks the place found, which is saved and then ticked in the picker of addresses used before, takes it, the
     * first time slot and the contact and phone given, and sends the application: the address id of the order.
     */
    private static String pickAndOrder(AppDriver app, String name, String city, String contact, String phone) throws Exception {
        await(app, "the place found", () -> app.describe().contains(name));
        // Taken before the tap, so addAddress and the reloaded history below are this pick's.
        int mark = BackendStandIn.requests().size();
        RecyclerView found = AppSteps.view(app, "fragment_container").findViewById(VehicleSteps.id("recycler_view"));
        AppDriver.tap(found.getChildAt(0));
        await(app, "the address saved", () -> requestsSince(mark).contains("POST /app-mp/saicpadc/1.0/addAddress"));
        assertEquals(name, AppSteps.sent("POST /app-mp/saicpadc/1.0/addAddress", "data", "jsonParams", "addressName"));
        assertEquals(city, AppSteps.sent("POST /app-mp/saicpadc/1.0/addAddress", "data", "jsonParams", "city"));
        // The loading shown while the history reloads must have closed too, or confirm could be
        // tapped under it.
        await(app, "the addresses reloaded", () -> requestsSince(mark).contains("POST /app-mp/saicpadc/1.0/getHistoryAddress")
                && !ShadowDialog.getLatestDialog().isShowing()); // and the loading closed
        // The latest dialog may be the closed loading, so the picker is sought among all shown
        // dialogs; get throws if none is showing.
        Dialog addresses = ShadowDialog.getShownDialogs().stream() // the address picker, under the loading
                .filter(d -> d instanceof PickUpCarSelectDialog && d.isShowing()).findFirst().get();
        AppDriver.tap(addresses.findViewById(VehicleSteps.id("confirm"))); // the address saved last, ticked
        app.idle(Duration.ofMillis(100));
        assertEquals(name, text(app, "tv_address"));
        pickTheFirstSlot(app);
        AppSteps.type(app, "tv_customer_name", contact);
        AppSteps.type(app, "tv_customer_phone", phone);
        submit(app);
        String address = AppSteps.sent("POST /app-mp/saicpadc/1.0/createOrder", "data", "orderInfo", "takeAddressId");
        assertEquals(PickupAddressHandler.idOf(name), address); // the id the stand-in gave the address picked
        return address;
    }

    /** Agrees to the service's rules and sends the application, to pay for the order. */
    private static void submit(AppDriver app) throws Exception {
        // Taken here, so the createOrder awaited below is this submit's and not an earlier
        // application's.
        int mark = BackendStandIn.requests().size();
        app.scrollTo(AppSteps.view(app, "view_service_label"));
        app.click("view_service_label"); // agrees to the service's rules
        // The button enables only once the rules are agreed, so it is awaited before scrolling to
        // it and clicking.
        await(app, "the submit button", () -> AppSteps.view(app, "btn_submit").isEnabled());
        app.scrollTo(AppSteps.view(app, "btn_submit"));
        app.click("btn_submit");
        await(app, "the order", () -> requestsSince(mark).contains("POST /app-mp/saicpadc/1.0/createOrder"));
        // createOrder must be answered first; only then is the pay-way page expected.
        awaitScreen(app, SelectPayWayActivity.class); // to pay for it
    }

    /** Pays (unpaid, as the pay stand-in answers) and opens the order made: 查看订单. */
    private static void payUnpaidAndOpenTheOrder(AppDriver app) throws Exception {
        // Pay is tapped only once the gateways are listed, as in CashierTest.
        await(app, "the pay ways", () -> app.describe().contains("支付宝"));
        app.click("btn_pay"); // unpaid
        awaitScreen(app, PayResultActivity.class);
        // On the failed result page this button leads to the order, whose detail the callers then
        // read.
        app.click("btn_fail_order"); // 查看订单
        awaitScreen(app, PickUpCarOrderDetailActivity.class);
    }

    /** From the app's start, signed in: pickup → apply → the booked order → the application. */
    private static AppDriver openApplication() throws Exception {
        AppDriver app = ServiceSteps.homeLoggedIn();
        apply(app);
        return app;
    }

    /** Pickup → apply → the booked order → the application. */
    private static void apply(AppDriver app) throws Exception {
        // Starting from the intro route lets this run from any screen, as the tests do for a
        // second and third application.
        app.route("/RServicePickupCar/showIntroPage", new Bundle());
        app.click("apply");
        awaitScreen(app, PickUpCarMainActivity.class);
        await(app, "the booked order", () -> app.describe().contains("飞凡上海旗舰店"));
        app.click("tv_btn_apply");
        awaitScreen(app, PickUpCarGetApplyActivity.class);
    }

    /** The user picks the address used before and the first time slot on the application. */
    private static void chooseAddressAndTime(AppDriver app) {
        app.scrollTo(AppSteps.view(app, "tv_address"));
        app.click("tv_address"); // the addresses used before
        // The entry comes from getHistoryAddress, so it is awaited before being tapped by its text
        // and confirmed.
        await(app, "the address history", () -> app.describe().contains("人民广场"));
        ServiceSteps.tapText(app, "人民广场");
        app.click("confirm");
        pickTheFirstSlot(app);
    }

    /** Opens the time picker and, once its wheel shows the slots (and their loading closed), takes the first. */
    private static void pickTheFirstSlot(AppDriver app) {
        app.scrollTo(AppSteps.view(app, "tv_send_car_time"));
        app.click("tv_send_car_time");
        // Taken from all shown dialogs, since a loading dialog may sit above the picker when it
        // opened before the slots came; get throws if no time picker is showing.
        Dialog picker = ShadowDialog.getShownDialogs().stream() // under the loading, when it opened before the slots came
                .filter(d -> d instanceof SelectTimeDialog && d.isShowing()).findFirst().get();
        WheelPicker<?> slots = picker.findViewById(VehicleSteps.id("pick_up_car_time_picker"));
        // Ready when the wheel has data and the picker is on top or the topmost dialog, the
        // loading, has closed.
        await(app, "the slots on the wheel", () -> !slots.getDataList().isEmpty()
                && (ShadowDialog.getLatestDialog() == picker || !ShadowDialog.getLatestDialog().isShowing()));
        // The wheel is never turned, so confirm takes the slot it starts on.
        AppDriver.tap(picker.findViewById(VehicleSteps.id("confirm"))); // the first slot
        app.idle(Duration.ofMillis(100));
    }
}
