package com.welreria.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.module.browser.AppBrowserActivity;
import com.welreria.order.activity.MyUnifiedOrderActivity;
import com.welreria.order.bean.vo.OrderListViewData;
import com.welreria.order.bean.vo.RefundListViewData;
import com.welreria.pay.UserSteps;
import com.welreria.pay.activity.SelectPayWayActivity;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import standin.backend.BackendStandIn;

/** My orders: the tabs and the refunds, each listed once to its end (待付款 the unpaid order alone); a pending order is paid at the cashier; a mall order opens its detail page; a received one is confirmed; the tab opened is the one highlighted. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private static void openAllOrders(AppDriver app) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("orderType", "0");
        app.route("/ROrderInfo/showOrderListPage", extras);
        assertEquals(MyUnifiedOrderActivity.class, app.current.getClass());
    }

    @Test
    public void ordersAreListedAndAPendingOneGoesToTheCashier() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        int start = BackendStandIn.requests().size();
        openAllOrders(app);
        assertTrue(UserSteps.awaitText(app, "订单号：AM20240002"));
        assertTrue(app.describe().contains("退换货"));
        assertTrue(UserSteps.awaitText(app, "订单号：RF20240001")); // the refunds tab
        assertTrue(UserSteps.requestsSince(start).contains("POST /app-mp/uom/1.0/epAfterSaleOrdersV2"));
        ArrayList<View> prices = new ArrayList<>(); // the order's and the refund's prices show whole
        app.current.getWindow().getDecorView().findViewsWithText(prices, "19.90", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(prices.size() >= 2);
        for (View price : prices) {
            TextView text = (TextView) price;
            assertTrue(text.getText() + " cut", text.getWidth() >= text.getPaint().measureText(text.getText().toString()));
        }
        // past each list's end (没有更多了, each swiped up as far as it goes): 全部 lists its orders once, 待付款 the unpaid
        // one alone, 退换货 its refund once
        ViewPager tabs = (ViewPager) AppSteps.view(app, "viewPager");
        AppSteps.await(app, "the lists' ends", () -> IntStream.of(0, 1, 4).allMatch(tab -> {
            list(tabs, tab).scrollBy(0, tabs.getHeight() / 2);
            return atEnd(tabs, tab) != null;
        }));
        assertEquals(3, atEnd(tabs, 0).size());
        assertEquals(1, atEnd(tabs, 1).size());
        assertEquals("1004", ((OrderListViewData) atEnd(tabs, 1).get(0)).getOrderStatus());
        assertEquals(1, atEnd(tabs, 4).size());
        // a holder rebound to an order without goods shows none of the last order's products
        BaseQuickAdapter<OrderListViewData, BaseViewHolder> orders = (BaseQuickAdapter<OrderListViewData, BaseViewHolder>) list(tabs, 0).getAdapter();
        BaseViewHolder row = orders.createViewHolder(list(tabs, 0), 0);
        orders.bindViewHolder(row, 0);
        List<OrderListViewData.OrderGoodsBean> goods = orders.getData().get(0).getOrderGoods();
        orders.getData().get(0).setOrderGoods(null);
        orders.bindViewHolder(row, 0);
        orders.getData().get(0).setOrderGoods(goods);
        assertEquals(0, ((ViewGroup) row.getView(id("ll_product_layout"))).getChildCount());
        // a refund holder that showed points, rebound to a taste order's refund, shows no ticket label
        BaseQuickAdapter<RefundListViewData, BaseViewHolder> refunds = (BaseQuickAdapter<RefundListViewData, BaseViewHolder>) list(tabs, 4).getAdapter();
        row = refunds.createViewHolder(list(tabs, 4), 0);
        RefundListViewData refund = refunds.getData().get(0);
        refund.setGoodsDesc("POINT");
        refunds.bindViewHolder(row, 0);
        refund.setOrderCatId("300102");
        refund.setGoodsDesc("");
        refunds.bindViewHolder(row, 0);
        refund.setOrderCatId("300500");
        assertEquals(View.GONE, row.getView(id("tv_ticket_text")).getVisibility());
        assertEquals(View.GONE, row.getView(id("tv_ticket")).getVisibility());

        list(tabs, 0).scrollToPosition(0); // back at the list's top, the pending coupon order goes to the cashier
        app.idle(Duration.ofMillis(100));
        UserSteps.tapText(app, "去支付");
        UserSteps.awaitScreen(app, SelectPayWayActivity.class);
        assertEquals(SelectPayWayActivity.class, app.current.getClass());
        assertTrue(UserSteps.awaitText(app, "19.90"));
    }

    @Test
    public void theTabOpenedIsTheOneHighlighted() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        Bundle extras = new Bundle();
        extras.putString("orderType", "1"); // 待付款, as a coupon message in the message centre opens it
        app.route("/ROrderInfo/showOrderListPage", extras);
        assertTrue(UserSteps.awaitText(app, "去支付"));
        assertEquals(1, ((ViewPager) AppSteps.view(app, "viewPager")).getCurrentItem());
        ViewGroup header = (ViewGroup) AppSteps.view(app, "tabView");
        assertEquals("待付款", title(header, 1).getText().toString());
        assertEquals(Color.parseColor("#0D0D0D"), title(header, 1).getCurrentTextColor()); // the selected tab's colour
        assertEquals(Color.parseColor("#7E7E7E"), title(header, 0).getCurrentTextColor());
    }

    private static TextView title(ViewGroup header, int tab) {
        return header.getChildAt(tab).findViewById(id("tv_title"));
    }

    private static RecyclerView list(ViewPager tabs, int tab) {
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(tab).getView().findViewById(id("recyclerview"));
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.welreria.r");
    }

    /** The rows of the tab's list once it shows its end (没有更多了), else null. */
    private static List<?> atEnd(ViewPager tabs, int tab) {
        View end = list(tabs, tab).findViewById(id("load_more_load_end_view"));
        return end != null && end.isShown() ? ((BaseQuickAdapter<?, ?>) list(tabs, tab).getAdapter()).getData() : null;
    }

    @Test
    public void aMallOrderOpensItsDetailPage() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        openAllOrders(app);
        assertTrue(UserSteps.awaitText(app, "订单号：AM20240002"));
        int start = BackendStandIn.requests().size();
        UserSteps.tapText(app, "订单号：AM20240002"); // the accessory-mall order
        assertTrue(UserSteps.awaitRequest(app, "GET /index.php/openapi/sqcus/call", start));
        assertEquals(AppBrowserActivity.class, UserSteps.awaitScreen(app, AppBrowserActivity.class).getClass());
        WebView page = app.current.findViewById(app.current.getResources().getIdentifier("webContainer", "id", "com.welreria.r"));
        assertEquals(BackendStandIn.url() + "h5/mall/order/detail", Shadows.shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void confirmingReceiptReloadsTheList() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        openAllOrders(app);
        assertTrue(UserSteps.awaitText(app, "订单号：AM20240002"));
        int start = BackendStandIn.requests().size();
        ArrayList<View> confirm = new ArrayList<>();
        app.current.getWindow().getDecorView().findViewsWithText(confirm, "确认收货", View.FIND_VIEWS_WITH_TEXT);
        app.scrollTo(confirm.get(0)); // the received order is the second, below the fold
        UserSteps.tapText(app, "确认收货");
        app.click("tv_ok"); // 确定
        AppSteps.await(app, "the reloaded list", () -> { // the pull-to-refresh header scrolls in, then the list reloads
            List<String> since = UserSteps.requestsSince(start);
            int confirmed = since.indexOf("GET /index.php/openapi/sqapp/call");
            return confirmed >= 0 && since.subList(confirmed, since.size()).contains("POST /app-mp/uom/1.0/epOrdersV2");
        });
        assertTrue(UserSteps.awaitText(app, "订单号：AM20240002"));
    }
}
