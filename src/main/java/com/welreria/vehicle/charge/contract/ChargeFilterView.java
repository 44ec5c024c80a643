package com.welreria.vehicle.charge.contract;

import com.cyderen.sdk.charge.bean.ChargeFilterBean;
import com.welreria.vehicle.charge.presenter.ChargeFilterPresenter;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;

/**
 * The station filter screen as its presenter drives it.
 */
public interface ChargeFilterView {

    void showFilterData(ChargeFilterBean chargeFilterBean);

    BaseMvpActivity<ChargeFilterPresenter> getView();
}
