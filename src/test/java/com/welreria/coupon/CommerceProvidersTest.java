package com.welreria.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.IOrderService;
import com.rm.lib.res.r.provider.SaicPayService;
import com.rm.lib.res.r.provider.SearchJumpHandlerService;
import com.rm.lib.res.r.route.coupon.CouponRouterProvider;
import com.rm.lib.res.r.route.order.IOrderServiceRouteProvider;
import com.rm.lib.res.r.route.pay.PayRouterProvider;
import com.rm.lib.res.r.route.point.PointRouteProvider;
import com.rm.lib.res.r.route.shop.ShopRouteProvider;
import com.welreria.coupon.activity.CouponCenterActivity;
import com.welreria.login.activity.QuickLoginAcvtivity;
import com.welreria.pay.UserSteps;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The part's providers load from the app's start; the coupon search jump asks a logged-out user to log in first. */
@RunWith(RobolectricTestRunner.class)
public class CommerceProvidersTest {

    @Test
    public void providersLoadAndSearchJumpOpensTheCentreAfterLogin() throws Exception {
        AppDriver app = UserSteps.start();
        for (Class<? extends IProvider> service : java.util.Arrays.asList(CouponRouterProvider.class, IOrderService.class,
                IOrderServiceRouteProvider.class, SaicPayService.class, PayRouterProvider.class, PointRouteProvider.class,
                ShopRouteProvider.class)) {
            assertNotNull(service.getName(), RouterManager.getInstance().getService(service));
        }
        assertNotNull(RouterManager.getInstance().getService("/RShop/shopService"));

        RouterManager.getInstance().getService(ILoginService.class).clearLogin(); // as the settings' logout does
        SearchJumpHandlerService coupons = RouterManager.getInstance().getService("/RSearchCouponService/couponServiceImpl");
        assertTrue(coupons.handlerJump(app.current, "smartsaic://marvel/financebills"));
        UserSteps.awaitScreen(app, QuickLoginAcvtivity.class);
        assertEquals(QuickLoginAcvtivity.class, app.current.getClass());
        UserSteps.smsLogin(app);

        assertTrue(coupons.handlerJump(app.current, "smartsaic://marvel/financebills"));
        UserSteps.awaitScreen(app, CouponCenterActivity.class);
        assertEquals(CouponCenterActivity.class, app.current.getClass());
    }
}
