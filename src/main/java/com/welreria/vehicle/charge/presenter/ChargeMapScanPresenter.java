/*
 * Decides what the public-charging scan screen shows and checks scanned codes. proceed first asks
 * the charge helper for an unpaid order: if one exists, the user is sent to its order details and
 * this screen closes. Otherwise checkRunningCharge asks for the charge status and opens the
 * charging page for a starting, charging or stopping session, or falls back to the scanner.
 * onScanResult sends a scanned code to queryPolicy and opens charging only when at least one
 * policy comes back. An empty code, an empty policy list or a failed request all end in
 * delayCheckTreatyLong. Every callback checks isViewAttached again, because the view may be gone
 * when the answer arrives.
 */
package com.welreria.vehicle.charge.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cyderen.sdk.charge.bean.PolicyBean;
import com.cyderen.sdk.charge.bean.StatusBean;
import com.cyderen.sdk.charge.bean.UnpaidOrderBean;
import com.cyderen.sdk.charge.helper.IChargeHelper;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.contract.ChargeMapScanView;
import com.welreria.vehicle.charge.helper.ChargeHelperProvider;
import com.welreria.vehicle.chargemap.activity.ChargeOrderDetailsActivity;
import com.welreria.vehicle.common.base.BasePresenter;

import java.util.List;

/**
 * The scan screen of public charging: once the user agreed to the notice, a running charge is
 * shown, otherwise the scanner runs; a scanned connector code is checked with the operator (its
 * charging policy must be known) before the charging page opens.
 */
public class ChargeMapScanPresenter extends BasePresenter<ChargeMapScanPresenter> {

    public ChargeMapScanPresenter(ChargeMapScanView view) {
        super(view);
    }

    /**
     * Casts the base view to the scan contract; every caller here checks isViewAttached before
     * using it.
     */
    private ChargeMapScanView view() {
        return (ChargeMapScanView) getView();
    }

    /**
     * Looks the helper up from the provider on every call instead of keeping it in a field.
     */
    private IChargeHelper helper() {
        return ChargeHelperProvider.getInstance().getChargeHelper();
    }

    /**
     * Shows the server's display message; a null exception or an empty message shows nothing, so
     * the failure passes without a toast.
     */
    private void toast(ApiException e) {
        if (isViewAttached() && e != null && !TextUtils.isEmpty(e.getDisplayMessage())) {
            view().getPresenterView().showToast(e.getDisplayMessage());
        }
    }

    /**
     * The notice was agreed to: an unpaid order or a running charge comes first, otherwise the
     * scanner opens.
     */
    public void proceed(Activity activity) {
        if (!isViewAttached()) {
            return;
        }
        // The unpaid-order check comes first; a running charge is looked for only when no unpaid
        // order is reported.
        helper().unpaidOrder(new BMResultCallback<UnpaidOrderBean>() {
            @Override
            public void onSuccess(UnpaidOrderBean order) {
                if (!isViewAttached()) {
                    return;
                }
                // An order counts as unpaid only when it carries a union order id; a non-null
                // order with an empty id falls through to the running-charge check.
                if (order != null && !TextUtils.isEmpty(order.uniorderId)) {
                    view().getPresenterView().showToast(activity.getString(R.string.vehicle_chargemap_unpaid_order));
                    // The extra key is the same literal that
                    // ChargeOrderDetailsPresenter.KEY_UNION_ORDER_ID reads, so both sides must
                    // change together.
                    activity.startActivity(new Intent(activity, ChargeOrderDetailsActivity.class)
                            .putExtra("key_union_order_id", order.uniorderId));
                    // The scan screen closes, so going back from the order page does not land on
                    // the scanner.
                    activity.finish();
                } else {
                    checkRunningCharge();
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                // A failed check still opens the scanner, so a network error does not block
                // scanning; the toast appears only when the server gave a message.
                toast(apiException);
                if (isViewAttached()) {
                    view().showScanFragment();
                }
            }
        });
    }

    private void checkRunningCharge() {
        helper().getStatus(new BMResultCallback<StatusBean>() {
            @Override
            public void onSuccess(StatusBean status) {
                if (!isViewAttached()) {
                    return;
                }
                // Only the three active phases count; any other phase, a null status or a failed
                // request opens the scanner instead.
                if (status != null && (status.phase == StatusBean.STARTING || status.phase == StatusBean.CHARING
                        || status.phase == StatusBean.STOPING)) {
                    // The running session's own QR code and status are passed, so the charging
                    // page shows that session rather than a new one.
                    view().openCharging(status.qrCode, status);
                } else {
                    view().showScanFragment();
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                // Unlike proceed, a failed status request shows no toast before the scanner opens.
                if (isViewAttached()) {
                    view().showScanFragment();
                }
            }
        });
    }

    /**
     * Asks for the camera again; granted, the scanner opens.
     */
    public void retry() {
        if (!isViewAttached()) {
            return;
        }
        // The screen's activity is the context for the camera permission request.
        Activity activity = view().getPresenterView();
        PermissionsUtil.requestPermission(activity, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                if (isViewAttached()) {
                    view().showScanFragment();
                }
            }

            @Override
            public void permissionDenied(String[] permissions) {
                if (isViewAttached()) {
                    view().onPermissionGranted();
                }
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * A scanned connector code: known to the operator, the charging page opens for it;
     * otherwise the reason is shown and the scanner starts again later.
     */
    public void onScanResult(String code, String vin) {
        if (!isViewAttached()) {
            return;
        }
        // An empty scan result never reaches the server; the scanner is restarted after the delay.
        if (TextUtils.isEmpty(code)) {
            view().delayCheckTreatyLong();
            return;
        }
        // queryPolicy gets only the code, with its second argument null; the code counts as valid
        // when at least one policy is returned.
        helper().queryPolicy(code, null, new BMResultCallback<List<PolicyBean>>() {
            @Override
            public void onSuccess(List<PolicyBean> result) {
                if (!isViewAttached()) {
                    return;
                }
                if (result == null || result.isEmpty()) {
                    view().getPresenterView().showToast(view().getPresenterView().getString(R.string.vehicle_scan_charge_code_invalid));
                    view().delayCheckTreatyLong();
                } else {
                    // No session exists yet for a fresh code, so the charging page opens with the
                    // code and a status that GunSelectPresenter.startingStatus builds from it.
                    view().openCharging(code, GunSelectPresenter.startingStatus(code));
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                // A failed lookup shows the server message, if any, and restarts the scanner after
                // the delay, as an invalid code does.
                toast(apiException);
                if (isViewAttached()) {
                    view().delayCheckTreatyLong();
                }
            }
        });
    }
}
