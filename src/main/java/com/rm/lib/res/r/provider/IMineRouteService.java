/*
 * Declares the entry points the mine tab calls to open pages in other modules, looked up as an
 * ARouter IProvider, plus the actions on the user's exclusive adviser. Pages that take a Bundle
 * get their extras from the caller; the others open without arguments. The adviser lookup gives no
 * return value: checkoutHasOne2OneCustomService answers through IMineRwDataCallBack, on a success
 * path with an untyped payload or a failure path with a code and message.
 */
package com.rm.lib.res.r.provider;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Pages and actions that the mine tab opens in other modules.
 */
public interface IMineRouteService extends IProvider {

    void gotoMyUnifiedOrderPage(Bundle bundle);

    void gotoMyCollectPage();

    void gotoMyInvitationPage(Bundle bundle);

    void gotoMyPublishPage(Bundle bundle);

    void gotoMyCouponPage();

    void gotoMyCreditsPage();

    void gotoPersonalInfoPage();

    void gotoMySettingPage();

    void gotoPublicWebviewPage(Bundle bundle);

    void gotoMyFeedBackPage();

    void gotoHomeRecommendPage(Bundle bundle);

    void gotoMemberRightPage();

    void gotoMySuperVipMemberPage(Bundle bundle);

    void gotoMyCarOwnerManualPage();

    void gotoCarCertificationManagermentPage();

    void gotoEverydayWelfarePage(Bundle bundle);

    void gotoOneToOneCustomServicePage(Bundle bundle);

    void gotoDdriveTestSPage();

    void gotoCustomerServiceSPage();

    void gotoCarrecommendSPage();

    void gotoCarOwnerCertificationSPage();

    void gotoWeChatQCodePage();

    void gotoMyAttentionPage(Bundle bundle);

    void gotoMyFansPage(Bundle bundle);

    void gotoCreditsMallSPage();

    void gotoMessageCenterPage();

    void rx5EquityJump(String s);

    /**
     * Asks whether the user has an exclusive adviser; the answer comes to callBack.
     */
    void checkoutHasOne2OneCustomService(IMineRwDataCallBack callBack);

    void unbindCounselor();

    void callCounselor(String phone);

    void gotoOneToOneChatPage(String account, String name, String avatar);

    interface IMineRwDataCallBack {
        /**
         * The payload is a plain Object, so its concrete type is not fixed by this interface.
         */
        void receiveRWSuccessData(Object data);

        void receiveRWFailedData(int errorCode, String errorMsg);
    }
}
