/*
 * Static entry points that take a scanned payload and start the matching flow: binding a vehicle,
 * logging in on the vehicle, BYOD authorisation, the charge map or a help page. The scanned flows
 * first pass checkPrecondition, which needs a non-empty payload and a stored user token. They
 * report the outcome through VehicleScanEntranceCallback and show a toast on most failures. The
 * charge-map entries delegate to ChargeMapLauncher and translate its result code, while the
 * remaining methods only start an activity.
 */
package com.welreria.vehicle.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.bind.activity.BindVehicleHelpActivity;
import com.welreria.vehicle.bind.activity.CarBasicBindActivity;
import com.welreria.vehicle.bind.bean.remoteresponse.CheckVehicleResp;
import com.welreria.vehicle.charge.ChargeMapLauncher;
import com.welreria.vehicle.chargemap.activity.ChargeMapDsBridgeActivity;
import com.welreria.vehicle.core.config.ChargeConfig;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.core.service.VehicleByodBusinessService;
import com.welreria.vehicle.module.common.AuthStateCache;
import com.welreria.vehicle.data.remote.repository.ChargeDataRepository;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.main.bean.remoterequest.lovecar.JudgeSecCarRequestBean;
import com.welreria.vehicle.main.model.vo.QrLoginResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * H5扫码页统一交互方案
 *
 */
public final class VehicleScanEntrance {

    private VehicleScanEntrance() {
    }


    /**
     * 分享扫码-绑车接口
     *
     * @param context    当前页面上下文
     * @param payload    动态载荷数据.扫码获取
     * @param callback   回调
     */
    public static void entryBindBusiness(Activity context, final String payload, VehicleScanEntranceCallback callback) {
        // A JSON payload carries vin, scode and an optional timestamp. A payload that does not
        // parse as a JSON object makes the constructor throw and is handled in the catch block as
        // a bare VIN.
        if (checkPrecondition(payload, callback)) {
            try {
                JSONObject json = new JSONObject(payload);
                final String vin = json.optString("vin", "");
                final String scode = json.optString("scode", "");
                // A missing timestamp becomes 0, so the observer then receives the string "0".
                final long timeStamp = json.optLong("timestamp", 0);
                // An object missing vin or scode is rejected here and does not fall back to the
                // VIN check below.
                if (StringUtils.isEmpty(vin) || StringUtils.isEmpty(scode)) {
                    VehicleToast.showLongToast(context, context.getString(R.string.vehicle_bind_error_scan_info));
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
                // The third observer argument marks a JSON payload. The plain-VIN path passes
                // false, with an empty scode and timestamp.
                final String timeStampStr = String.valueOf(timeStamp);
                //车架号是否被绑定
                VehicleBasicDataManager.doPostToBean("user/4.1/checkVehicleUsed",
                                new JudgeSecCarRequestBean(vin, "0"), CheckVehicleResp.class)
                        .subscribe(new CheckVehicleUsedObserver(context, callback, true, vin, scode, timeStampStr));
            } catch (Exception e) {
                //对车架号做校验，正则表达式：^(?![0-9]+$)(?![a-zA-Z]+$)[A-Za-z0-9]{17}$
                String reg = "^(?![0-9]+$)(?![a-zA-Z]+$)[A-Za-z0-9]{17}$";
                // The pattern accepts exactly 17 letters or digits that are neither all digits nor
                // all letters. For example, three letters followed by fourteen digits match, while
                // seventeen digits are rejected.
                Pattern p = Pattern.compile(reg);
                Matcher matcher = p.matcher(payload);
                if (matcher.matches()) {//直接请求检索已经绑定车辆是否有车
                    //车架号是否被绑定
                    VehicleBasicDataManager.doPostToBean("user/4.1/checkVehicleUsed",
                                    new JudgeSecCarRequestBean(payload, "0"), CheckVehicleResp.class)
                            .subscribe(new CheckVehicleUsedObserver(context, callback, false, payload, "", ""));
                } else {
                    VehicleToast.showLongToast(context, context.getString(R.string.vehicle_bind_vin_format_error));
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }
        }
    }

    /**
     * 扫码进入登录模块
     *
     * @param context    当前页面上下文
     * @param payload    动态载荷数据.扫码获取
     * @param callback   回调
     */
    public static void entryVehicleLogin(Activity context, String payload, VehicleScanEntranceCallback callback) {
        if (checkPrecondition(payload, callback)) {
            // The dialog is dismissed in both the success and error callbacks, so it stays up
            // until the request finishes.
            LoadingDialog2 loadingDialog = new LoadingDialog2(context);
            loadingDialog.setMessage(context.getString(R.string.vehicle_main_hint_auth_login));
            loadingDialog.show();
            ChargeDataRepository.getInstance().queryQrLogin(payload).subscribe(new VehicleObserver() {
                @Override
                public void doOnNext(Object t) {
                    QrLoginResult result = (QrLoginResult) t;
                    loadingDialog.dismiss();
                    // A null result counts as a failure, the same as a false success flag.
                    if (result != null && result.success) {
                        VehicleToast.showShortToast(context, context.getString(R.string.vehicle_main_qscan_login_success));
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    } else {
                        VehicleToast.showShortToast(context, context.getString(R.string.vehicle_main_text_qrlogin_failed));
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                }

                @Override
                public void doOnError(Throwable e, ErrorMessage err) {
                    loadingDialog.dismiss();
                    // The error toast shows the message carried by ErrorMessage, not a fixed
                    // string.
                    VehicleToast.showShortToast(context, err.msg);
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            });
        }
    }

    /**
     * 进入手动绑车模块(车架号绑定)
     *
     * @param context    当前页面上下文
     */
    public static void entryManualBindBusiness(Activity context) {
        // No payload, precondition or callback is involved; this only opens the manual binding
        // page with isMaster set.
        Intent intent = new Intent(context, CarBasicBindActivity.class);
        intent.putExtra("isMaster", true);
        context.startActivity(intent);
    }

    /**
     * 扫码进入BYOD授权
     *
     * @param context      当前页面上下文
     * @param payload      动态载荷数据.扫码获取
     * @param callback     回调
     */
    public static void entryBYOD(Context context, String payload, VehicleScanEntranceCallback callback) {
        //预校验
        if (checkPrecondition(payload, callback)) {
            // A valid code has the form BYOD#first#second, and both parts are passed to
            // createAuthByQRCode. Because split drops trailing empty strings, "BYOD#a#" yields
            // only two parts and is rejected as invalid. "BYOD#a#b#c" is accepted, and the extra
            // part is ignored.
            String[] strings = payload.split("#");
            if (payload.startsWith("BYOD#") && strings.length > 2) {
                // The service implementation is looked up through ARouter by its interface.
                ARouter.getInstance().navigation(VehicleByodBusinessService.class).createAuthByQRCode(context, strings[1], strings[2], new VehicleByodBusinessService.CreateAuthCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        // A success toast is shown only when the service returns a non-empty
                        // message; the callback gets true either way.
                        if (!TextUtils.isEmpty(msg))
                            VehicleToast.showShortToast(context, msg);
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        VehicleToast.showShortToast(context, message);
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                });
            } else {
                VehicleToast.showShortToast(context, "二维码无效");
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        }
    }

    /**
     * 扫码进入充电地图页面
     *
     * @param context  当前页面上下文
     * @param payload  动态负载数据
     */
    public static void entryChargeMap(Activity context, String payload, VehicleScanEntranceCallback callback) {
        // Unlike the scanned entries, this skips checkPrecondition and passes the payload to the
        // launcher unchanged.
        new ChargeMapLauncher(context, payload,
                1,
                (resultCode, resultMsg) -> notifyResult(callback, resultCode, resultMsg))
                .launch();
    }

    private static void notifyResult(VehicleScanEntranceCallback callback, int resultCode, String resultMsg) {
        if (callback != null) {
            // Only result code 1 maps to true; every other code gives false, and the message is
            // not used.
            callback.onResult(resultCode == 1);
        }
    }

    /**
     * 打开扫码-充电地图中，手动输入页面
     *
     * @param context  当前页面上下文
     */
    public static void entryChargeMapManualInputPage(Activity context, VehicleScanEntranceCallback callback) {
        // Opens the launcher with a null payload and 2 as its second argument, for manual entry
        // instead of a scanned code.
        new ChargeMapLauncher(context, null, 2,
                (resultCode, resultMsg) -> notifyChargeResult(callback, resultCode, resultMsg))
                .launch();
    }

    /**
     * Uses the same mapping as notifyResult: only result code 1 yields true.
     */
    private static void notifyChargeResult(VehicleScanEntranceCallback callback, int resultCode, String resultMsg) {
        if (callback != null) {
            callback.onResult(resultCode == 1);
        }
    }

    /**
     * 展示绑车、byod、车机登录操作帮助
     *
     * @param context  当前页面上下文
     */
    public static void showBindAndByodHelpPage(Activity context) {
        Intent intent = new Intent(context, BindVehicleHelpActivity.class);
        intent.putExtra("key_just_close_flag", true);
        context.startActivity(intent);
    }

    /**
     * 展示充电地图相关的帮助
     *
     * @param context  当前页面上下文
     */
    public static void showChargeMapHelpPage(Activity context) {
        Bundle bundle = new Bundle();
        AuthStateCache.getInstance();
        String formatPhone = ToastUtils2.formatPhone("4001234567");
        // The formatted phone number fills the placeholder in the string resource, and the result
        // is appended to the H5 base URL from ChargeConfig.
        String path = String.format(context.getString(R.string.vehicle_chargemap_phone_h5), formatPhone);
        bundle.putString("URL", ChargeConfig.getH5BaseUrl() + path);
        // The page is opened with caching disabled and isMaster false.
        bundle.putInt("CacheMode", android.webkit.WebSettings.LOAD_NO_CACHE);
        bundle.putBoolean("isMaster", false);
        Intent intent = new Intent(context, ChargeMapDsBridgeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private static boolean checkPrecondition(String payload, VehicleScanEntranceCallback callback) {
        // Fails on an empty payload or an empty stored user token. On failure the callback, if
        // present, already receives false, so callers just return without reporting again.
        boolean success = !TextUtils.isEmpty(payload);
        if (TextUtils.isEmpty(VehicleBusinessCacheManager.getUserToken())) {
            success = false;
        }
        if (!success && callback != null) {
            callback.onResult(false);
        }
        return success;
    }

    public static void entryUnifiedVehicleScanHelper(Activity context) {
        if (context != null) {
            Intent intent = new Intent(context, VehicleScanHelpActivity.class);
            // Passing 0 hides no section, since VehicleScanHelpActivity treats each set bit as a
            // hide flag.
            intent.putExtra("extra", 0x000);
            context.startActivity(intent);
        }
    }

}
