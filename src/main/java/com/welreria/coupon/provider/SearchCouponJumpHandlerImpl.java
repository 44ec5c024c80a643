/*
 * Handles a search jump by matching the page type against one fixed URI string and, on a match,
 * opening the coupon center page through the router. When the user has no token, it opens the
 * login page instead. handlerJump fetches the login service anew on each call and keeps it in a
 * field that the private helper reads, so the helper relies on handlerJump running first.
 */
package com.welreria.coupon.provider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SearchJumpHandlerService;
import com.rm.lib.res.r.route.coupon.CouponRouterProvider;
import com.rm.lib.res.r.route.login.LoginRouteProvider;

public class SearchCouponJumpHandlerImpl implements SearchJumpHandlerService {
    private static final String PAGE_TYPE_FINANCE_BILLS = "smartsaic://marvel/financebills";
    private ILoginService iLoginService;
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean handlerJump(Activity activity, String pageType) {
        iLoginService = RouterManager.getInstance().getService(ILoginService.class);
        if (PAGE_TYPE_FINANCE_BILLS.equals(pageType)) {
            CouponRouterProvider service = RouterManager.getInstance().getService(CouponRouterProvider.class);
            if (service != null) {
                jumpPageBeforeJudgeLogin(service.getCouponCenterPagePath(), null, true);
            }
            // A matched type is reported as handled even when the coupon route provider is missing
            // and nothing opens.
            return true;
        }
        return false;
    }

    private void jumpPageBeforeJudgeLogin(String path, Bundle bundle, boolean isNeedLogin) {
        if (isNeedLogin) {
            if (iLoginService == null) {
                return;
            }
            // A null or empty token counts as logged out: the login page opens in place of the
            // target, and the target path and bundle are dropped.
            if (TextUtils.isEmpty(iLoginService.getUserToken())) {
                LoginRouteProvider service = RouterManager.getInstance().getService(LoginRouteProvider.class);
                if (service != null) {
                    RouterManager.getInstance().navigation(service.getLoginModuleLoginPath());
                }
                return;
            }
        }
        RouterManager.getInstance().navigation(path, bundle);
    }
}
