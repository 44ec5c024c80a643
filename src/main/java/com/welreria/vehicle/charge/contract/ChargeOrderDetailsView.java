/*
 * Lets the charging-order presenter fill the screen with the order detail and the points and
 * coupon strings, and decide whether evaluation is shown; getPresenterView gives the presenter the
 * host activity typed to it.
 */
package com.welreria.vehicle.charge.contract;

import com.cyderen.sdk.charge.bean.ChargeOrderDetailBean;
import com.welreria.vehicle.charge.presenter.ChargeOrderDetailsPresenter;
import com.welreria.vehicle.common.base.ui.BaseView;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;

/**
 * The charging-order screen as its presenter drives it.
 */
public interface ChargeOrderDetailsView extends BaseView {

    void showOrderDetail(ChargeOrderDetailBean chargeOrderDetail);

    void showPointsAndDiscount(String points, String coupon);

    void setEvaluationVisible(boolean visible);

    BaseMvpActivity<ChargeOrderDetailsPresenter> getPresenterView();
}
