package com.rm.lib.res.r.route.messagecenter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Pages the RW system messages open, and the extra keys they pass.
 */
public interface RWMessageCenterRouteProvider extends IProvider {

    String getMyCouponRoutePath();

    String getRWWebViewRoutePath();

    String getUnionOrderRoutePath();

    String getVipInterestsRoutePath();

    RouterExtra getRouterExtra();

    interface RouterExtra {
        String getHeadKey();

        String getOrderTypeKey();

        String getUidKey();

        String getUrlKey();
    }
}
