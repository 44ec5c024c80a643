/*
 * Supplies route paths and extra-key names for the mine module. getMyWonderfulPagePath returns the
 * personal-info edit path constant. getMineExtra hands out a MineExtra whose getters return the
 * activity-type and order-tab key names.
 */
package com.welreria.mine.provider;

import android.content.Context;

import com.rm.lib.res.r.route.mine.MineServiceRouteProvider;

public class MineServiceRouteProviderImpl implements MineServiceRouteProvider {

    /**
     * Of these path constants, only ACTIVITY_MY_WONDERFUL_PAGE is returned by a method here, and
     * the others are read directly as static fields.
     */
    public static final String ACTIVITY_MY_SIGN_CALENDAR = "/RMineModule/showSignCalendarPage";
    public static final String ACTIVITY_MY_WONDERFUL_PAGE = "/RMineModule/showEditPersonalInfoPage";
    public static final String ACTIVITY_VIP_LEVEL = "/RMemberCenter/MainPage";
    public static final String ACTIVITY_VIP_LEVEL_DETAIL = "/RMemberCenter/MainPage/Detail";
    public static final String KEY_VIP_TAB_INDEX = "vipIndex";
    public static final String KEY_VIP_RECORD = "vipRecord";
    public static final String ACTIVITY_MY_QR_CODE = "/RMineModule/mpQrCodePage";

    /**
     * These are package-private instance fields, not constants. The anonymous MineExtra reads them
     * through the enclosing instance.
     */
    String ACTIVITY_TYPE = "activityType";
    String ORDER_TAB_INDEX = "orderType";

    private MineExtra mineExtra;

    @Override
    public void init(Context context) {

    }

    @Override
    public MineExtra getMineExtra() {
        // The MineExtra is created on the first call and cached, so later calls on the same
        // provider return the same instance.
        if (mineExtra == null) {
            mineExtra = new MineExtra() {
                @Override
                public String getActivityTypeKey() {
                    return ACTIVITY_TYPE;
                }

                @Override
                public String getOrderTypeIndex() {
                    return ORDER_TAB_INDEX;
                }
            };
        }
        return mineExtra;
    }

    @Override
    public String getMyWonderfulPagePath() {
        return ACTIVITY_MY_WONDERFUL_PAGE;
    }

}
