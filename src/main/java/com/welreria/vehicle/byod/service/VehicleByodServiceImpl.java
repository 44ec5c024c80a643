/*
 * Implements the BYOD business service by passing fragment calls on to ByodAuthFragment and by
 * running QR-code authorization. createAuthByQRCode starts the BYOD SDK when no current VIN is
 * set, builds a certificate signing request for the user and VIN, and posts it with the scanned QR
 * content. On the main thread it saves the returned certificate, stops the SDK under the same
 * empty-VIN condition and reports through the callback. On success, selectVehicle marks BYOD
 * enabled for the VIN, refreshes the vehicle home when it is a different car, stores the VIN as
 * selected and opens the vehicle home page.
 */
package com.welreria.vehicle.byod.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelmetec.vss.BYODAPI;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.auth.sdk.ByodCallback;
import com.welreria.vehicle.module.auth.sdk.ByodPageController;
import com.welreria.vehicle.byod.auth.model.http.request.CreateAuthByQRCodeRequest;
import com.welreria.vehicle.byod.auth.model.http.response.CreateAuthByQRCodeResponse;
import com.welreria.vehicle.byod.auth.ui.fragment.ByodAuthFragment;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.core.service.VehicleByodBusinessService;
import com.welreria.vehicle.core.service.VehicleMainBusinessService;
import com.welreria.vehicle.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class VehicleByodServiceImpl implements VehicleByodBusinessService {

    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment getBYODComponentInstance(String vin, String bankcard_token, String chargeamount_token, boolean refreshUI, boolean lazyRefreshUI) {
        // Passes all arguments unchanged to the fragment factory.
        return ByodAuthFragment.newInstance(vin, bankcard_token, chargeamount_token, refreshUI, lazyRefreshUI);
    }

    @Override
    public void init(Fragment fragment) {
        // Each fragment method in this class acts only on ByodAuthFragment instances and ignores
        // any other fragment, including null.
        if (fragment instanceof ByodAuthFragment) {
            ByodAuthFragment byodAuthFragment = (ByodAuthFragment) fragment;
            byodAuthFragment.setCallback(null);
        }
    }

    @Override
    public void refreshUI(Fragment fragment) {
        if (fragment instanceof ByodAuthFragment) {
            ByodAuthFragment byodAuthFragment = (ByodAuthFragment) fragment;
            byodAuthFragment.refreshUi();
        }
    }

    @Override
    public void rebindData(Fragment fragment) {
        if (fragment instanceof ByodAuthFragment) {
            ByodAuthFragment byodAuthFragment = (ByodAuthFragment) fragment;
            byodAuthFragment.rebindData();
        }
    }

    @Override
    public void release(Fragment fragment) {
        if (fragment instanceof ByodAuthFragment) {
            ByodAuthFragment byodAuthFragment = (ByodAuthFragment) fragment;
            byodAuthFragment.release();
        }
    }

    @Override
    public void createAuthByQRCode(Context context, String vin, String contentQrcode, CreateAuthCallback callback) {
        // With no current VIN, the SDK is initialized here for this call; an init exception is
        // printed and the flow goes on.
        if (TextUtils.isEmpty(ByodAuthFragment.getCurrentVin())) {
            ByodCallback byodCallback = new ByodCallback();
            String appUserId = VehicleBusinessCacheManager.getUserId();
            int provider = ByodPageController.appType;
            try {
                BYODAPI.initApiSdk(context, byodCallback, appUserId, vin);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String csr = null;
        String mobile = VehicleBusinessCacheManager.getMobile();
        String userId = VehicleBusinessCacheManager.getUserId();
        int provider = ByodPageController.appType;
        try {
            // If building the signing request throws, csr stays null and the request is still
            // posted with that value.
            csr = BYODAPI.createByodCertCsr(mobile, userId, vin);
        } catch (Exception e) {
            e.printStackTrace();
        }


        CreateAuthByQRCodeRequest request = new CreateAuthByQRCodeRequest(contentQrcode, csr);
        // Results are moved to the main thread, so the callback and the navigation in
        // selectVehicle run on the UI thread.
        VehicleBasicDataManager.<CreateAuthByQRCodeResponse>doPostToBean("grant/1.0/scanAvnQRCodeBYOD", request, CreateAuthByQRCodeResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VehicleObserver<CreateAuthByQRCodeResponse>() {

                    @Override
                    public void doOnNext(CreateAuthByQRCodeResponse response) {
                        // An empty data field is reported as a server failure before anything is
                        // saved.
                        if (TextUtils.isEmpty(response.data)) {
                            callback.onFail(UIUtils.getString(R.string.vehicle_byod_auth_api_call_fail_with_server));
                            return;
                        }

                        String userId = VehicleBusinessCacheManager.getUserId();
                        int provider = ByodPageController.appType;
                        boolean saved = false;
                        try {
                            saved = BYODAPI.saveByodCert(response.data, userId, vin);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Re-checks the same empty-VIN condition used before initialization, and
                        // runs whether or not saving succeeded.
                        if (TextUtils.isEmpty(ByodAuthFragment.getCurrentVin())) {
                            BYODAPI.terminateApiSdk();
                        }
                        if (!saved) {
                            callback.onFail(UIUtils.getString(R.string.vehicle_byod_auth_api_call_fail_with_server));
                            return;
                        }
                        selectVehicle(vin);
                        callback.onSuccess(context.getString(R.string.vehicle_byod_auth_create_success));
                    }

                    @Override
                    public void doOnError(Throwable e, ErrorMessage error) {
                        // Code 43821 is handled as success: the vehicle is selected just as after
                        // a new save, but with the already-created message.
                        if (error.code == 43821) {
                            selectVehicle(vin);
                            callback.onSuccess(context.getString(R.string.vehicle_byod_auth_has_created));
                            return;
                        }

                        if (error.code == 43817) { // 车机二维码已过期
                            callback.onFail(context.getString(R.string.vehicle_byod_auth_qr_code_expired));
                            return;
                        }

                        // Other errors show the server's message when present, or else a generic
                        // server-failure text.
                        if (!TextUtils.isEmpty(error.msg)) {
                            callback.onFail(error.msg);
                        } else {
                            callback.onFail(UIUtils.getString(R.string.vehicle_byod_auth_api_call_fail_with_server));
                        }
                    }
                });
    }

    static void selectVehicle(String vin) {
        // The main module's service is looked up through ARouter on each call rather than kept in
        // a field.
        VehicleMainBusinessService mainService = ARouter.getInstance().navigation(VehicleMainBusinessService.class);

        mainService.cacheEnabledBYOD(vin, true);

        // Counts as bound only when a current VIN exists and equals this one; with no current VIN,
        // or vin "B" while "A" is current, the home page is refreshed.
        boolean isBinded = !TextUtils.isEmpty(ByodAuthFragment.getCurrentVin())
                && TextUtils.equals(vin, ByodAuthFragment.getCurrentVin());
        // 非当前车辆时刷新首页
        if (!isBinded) {
            mainService.notifyVehicleMainRefresh();
        }

        // 回到车辆首页
        VehicleBusinessCacheManager.setSelectVin(vin);
        // The selected VIN is stored before this navigation, so it is already set when the home
        // route opens.
        ARouter.getInstance().build("/vehicle_main/showVehicleHomePage").navigation();
    }

    @Override
    public void deleteCert(Context context, String vin) {
        String userId = VehicleBusinessCacheManager.getUserId();
        // The last argument is true only when no current VIN is set.
        ByodPageController.removeCert(context, userId, vin, TextUtils.isEmpty(ByodAuthFragment.getCurrentVin()));
    }

    @Override
    public void finishAllByodPage() {
        ByodPageController.finishAll(true);
    }
}
