/*
 * Presenter for the payment result screen, built by injection with a repository, a switcher
 * service and a login service. onSubscribe attaches the view and onUnSubscribe clears it.
 * pageTrack reads the attached view to send a page-view event that includes the result.
 */
package com.welreria.pay.mvp.presenter;

import android.app.Activity;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.pay.R;
import com.welreria.pay.model.SaicPayRepository;
import com.welreria.pay.mvp.contract.IPayContract;

import java.util.HashMap;

import javax.inject.Inject;

public class PayResultPresenter implements IPayContract.IPayResultPresenter {

    private static final String TAG = "PayWayPresenter";

    private IPayContract.IPayResultView mView;

    private SaicPayRepository saicPayRepository;

    private SwitcherService switcherService;

    private ILoginService iLoginService;

    @Inject
    public PayResultPresenter(SaicPayRepository saicPayRepository, SwitcherService switcherService, ILoginService iLoginService) {
        this.saicPayRepository = saicPayRepository;
        this.switcherService = switcherService;
        this.iLoginService = iLoginService;
    }

    private String getBrandCode() {
        // Falls back to brand code "1" when no SwitcherService was injected.
        return switcherService != null ? switcherService.getBrandCode() : "1";
    }

    private String getUserToken() {
        // Yields null when no login service was injected.
        return iLoginService != null ? iLoginService.getUserToken() : null;
    }

    @Override
    public void onSubscribe(IPayContract.IPayResultView mView) {
        this.mView = mView;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }

    @Override
    public void pageTrack() {
        if (mView == null) {
            return;
        }
        // Tracking is skipped without error when the view has no Activity or no IGioService is
        // registered with RouterManager.
        IGioService iGioService = RouterManager.getInstance().getService(IGioService.class);
        final Activity activity = mView.getCurrentActivity();
        if (activity == null || iGioService == null) {
            return;
        }
        iGioService.onPage(mView.getCurrentActivity(), new HashMap() {
            {
                put("pagemodule_pvar", activity.getString(R.string.pay_gio_name_pay));
                put("pagetype_pvar", activity.getString(R.string.pay_gio_name_pay_result));
                // A result of "1" maps to the success title, and any other value, null included,
                // maps to the fail title.
                put("Paymentresult", activity.getString("1".equals(mView.getPayResult()) ? R.string.pay_title_success : R.string.pay_title_fail));
            }
        });
    }
}
