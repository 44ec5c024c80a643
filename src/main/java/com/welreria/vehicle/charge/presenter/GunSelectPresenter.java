/*
 * Checks a typed connector code by asking the charge helper for its charging policies. A non-empty
 * policy list opens the charging page with a locally built STARTING status. An empty code, an
 * empty or null result, or a failure re-enables the submit button through the view's delayed call.
 * A loading indicator covers the query and is dismissed in both callbacks. The code and vin of the
 * latest check are kept so refresh can run it again.
 */
package com.welreria.vehicle.charge.presenter;

import android.text.TextUtils;

import com.cyderen.sdk.charge.bean.PolicyBean;
import com.cyderen.sdk.charge.bean.StatusBean;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.welreria.vehicle.charge.contract.GunSelectView;
import com.welreria.vehicle.charge.helper.ChargeHelperProvider;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;

import java.util.List;

/**
 * The pile-number input: a typed connector code is checked with the operator (its charging
 * policy must be known) before the charging page opens and starts the charge.
 */
public class GunSelectPresenter extends BasePresenter2<GunSelectView> {

    /**
     * Set only when a non-empty code is checked; null until then, which makes refresh do nothing.
     */
    private String lastCode;
    private String lastVin;

    public GunSelectPresenter(GunSelectView view) {
        super(view);
    }

    public void checkGunCode(String gunCode, String vin) {
        if (!isViewAttached()) {
            return;
        }
        // An empty code skips the query entirely and only re-enables submit.
        if (TextUtils.isEmpty(gunCode)) {
            getView().enableSubmitDelayed();
            return;
        }
        lastCode = gunCode;
        lastVin = vin;
        getView().showLoading();
        // The answer may come after the view detaches, so each callback checks isViewAttached
        // before touching it.
        ChargeHelperProvider.getInstance().getChargeHelper().queryPolicy(gunCode, null,
                new BMResultCallback<List<PolicyBean>>() {
                    @Override
                    public void onSuccess(List<PolicyBean> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().dismissLoading();
                        // A null or empty policy list counts as an unusable code, so the user may
                        // submit again.
                        if (result == null || result.isEmpty()) {
                            getView().enableSubmitDelayed();
                            return;
                        }
                        // The status comes from startingStatus, not from the pile, and carries the
                        // same code as its qrCode.
                        getView().openCharging(gunCode, startingStatus(gunCode));
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().dismissLoading();
                        // Submit is re-enabled before the error message is shown.
                        getView().enableSubmitDelayed();
                        getView().getView().showToast(apiException.getDisplayMessage());
                    }
                });
    }

    /**
     * Checks the last code again.
     */
    public void refresh() {
        if (!TextUtils.isEmpty(lastCode)) {
            checkGunCode(lastCode, lastVin);
        }
    }

    /**
     * The state the charging page opens with: the charge is starting.
     */
    static StatusBean startingStatus(String qrCode) {
        // Only phase and qrCode are set; every other field keeps the default of a new StatusBean.
        StatusBean status = new StatusBean();
        status.phase = StatusBean.STARTING;
        status.qrCode = qrCode;
        return status;
    }
}
