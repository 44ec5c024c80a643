/*
 * Asks the charging SDK helper for the station filter options and hands a non-null result to the
 * attached view. A failure shows the SDK's display message as a toast.
 */
package com.welreria.vehicle.charge.presenter;

import com.cyderen.sdk.charge.bean.ChargeFilterBean;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.welreria.vehicle.charge.contract.ChargeFilterView;
import com.welreria.vehicle.charge.helper.ChargeHelperProvider;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;

/**
 * Loads the filter options of the station filter screen.
 */
public class ChargeFilterPresenter extends BasePresenter2<ChargeFilterView> {

    public ChargeFilterPresenter(ChargeFilterView view) {
        super(view);
    }

    public void loadData() {
        ChargeHelperProvider.getInstance().getChargeHelper().getChargeSpFilter(new BMResultCallback<ChargeFilterBean>() {
            @Override
            public void onSuccess(ChargeFilterBean result) {
                // A null result is ignored without a toast, so the screen keeps whatever it showed
                // before.
                if (isViewAttached() && result != null) {
                    getView().showFilterData(result);
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                if (isViewAttached()) {
                    getView().getView().showToast(apiException.getDisplayMessage());
                }
            }
        });
    }
}
