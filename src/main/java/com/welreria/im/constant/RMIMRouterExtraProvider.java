package com.welreria.im.constant;

import com.rm.lib.res.r.route.im.RMIMRouterProvider;

/**
 * Extra names that the dealer change screen (/RCounselor/changeBind) reads: dealer code and the
 * consultant's id, picture, phone and name.
 */
public class RMIMRouterExtraProvider implements RMIMRouterProvider.RMIMCounselor {
    private static final RMIMRouterExtraProvider instance = new RMIMRouterExtraProvider();

    public static RMIMRouterExtraProvider getInstance() {
        return instance;
    }

    @Override
    public String getKeyDealerCode() {
        return "dealerCode";
    }

    @Override
    public String getKeySaId() {
        return "saId";
    }

    @Override
    public String getKeySaImg() {
        return "saImg";
    }

    @Override
    public String getKeySaMobile() {
        return "saMobile";
    }

    @Override
    public String getKeySaleName() {
        return "saleName";
    }
}
