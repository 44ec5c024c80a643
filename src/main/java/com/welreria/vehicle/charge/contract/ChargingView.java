/*
 * Lets the charging presenter drive the charging screen: status updates, enabling the controls,
 * prices, elapsed time, and the order detail with its points and discount. It also resets
 * progress, shows the tip and notice dialogs, and leaves for the order detail or another pile.
 */
package com.welreria.vehicle.charge.contract;

import com.cyderen.sdk.charge.bean.ChargeOrderDetailBean;
import com.cyderen.sdk.charge.bean.StatusBean;
import com.welreria.vehicle.charge.presenter.ChargingPresenter;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;

/**
 * The charging screen as its presenter drives it.
 */
public interface ChargingView {

    void updateStatus(StatusBean statusBean);

    void enableOperation();

    void setUnitPrice(double chargePrice, double servicePrice);

    void setUseTime(String time);

    void showOrderDetail(ChargeOrderDetailBean data);

    void showPointsAndDiscount(String point, String discount);

    void toOrderDetail();

    void resetProgress();

    void showTipDialog();

    void showNoticeDialog();

    void navigateToOtherPile();

    BaseMvpActivity<ChargingPresenter> getView();
}
