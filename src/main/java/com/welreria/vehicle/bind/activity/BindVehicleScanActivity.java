/*
 * Drives scan-to-bind: requests the camera permission, hosts a ScanFragment, and turns each scan
 * result into a bind flow. A result is either a "BYOD#mac#vin" code handed to the BYOD service, a
 * JSON code with vin and scode, or a bare VIN. JSON and VIN results go through checkVehicle, which
 * asks the server whether the vehicle is already bound and then opens the auth screen or the basic
 * bind screen. Failures show a toast and, through scheduleRestartPreview, restart the camera
 * preview two seconds later via a shared main-thread handler. A BindFinishEvent from elsewhere
 * closes this page.
 */
package com.welreria.vehicle.bind.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.VehicleModuleManager;
import com.welreria.vehicle.bindmodule.dialog.BindTipDialog;
import com.welreria.vehicle.bindmodule.event.BindFinishEvent;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.bind.bean.remoteresponse.CheckVehicleResp;
import com.welreria.vehicle.widget.dialog.ApproachDialog;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.core.service.VehicleByodBusinessService;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.main.bean.remoterequest.lovecar.JudgeSecCarRequestBean;
import com.welreria.vehicle.widgets.scan.FlashlightHelper;
import com.welreria.vehicle.widgets.scan.ScanFragment;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/** 扫码绑定车界面 */
public class BindVehicleScanActivity extends VehicleBaseActivity implements View.OnClickListener {

    /**
     * Kept after creation, and the service-number handleScanResult overload builds and shows it
     * only while it is null, so it appears at most once per activity instance.
     */
    ApproachDialog callServiceDialog;

    private View closeButton;

    private View handInputButton;

    private View handLightButton;

    private View helpButton;

    private ScanFragment scanFragment;

    private BindTipDialog tipDialog;

    /**
     * Accepts exactly 17 ASCII letters or digits, rejecting strings made only of digits or only of
     * letters. Example: "ABC" followed by 14 digits matches, while 17 digits fail the first
     * lookahead.
     */
    private final Pattern vinPattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[A-Za-z0-9]{17}$");

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_bind_vehicle_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If base setup throws, the user sees a toast and the page closes before EventBus
        // registration, so onDestroy's isRegistered check skips unregistering.
        try {
            super.onCreate(savedInstanceState);
        } catch (Throwable throwable) {
            VehicleToast.showShortToast(Utils.getApp(), "数据错误，请稍后重试");
            finish();
            return;
        }
        // 注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears every pending post on the shared static handler, including a queued preview
        // restart and a queued fragment show, so neither runs after destroy.
        mainHandler.removeCallbacksAndMessages(null);
        // 反注册事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverDestroyEvent(BindFinishEvent event) {
        finish();
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
                .statusBarColor("#0c1424") // 修改为指定颜色
                .fitsSystemWindows(true) // 解决状态栏和布局重叠问题
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void setUpView() {
        closeButton = findViewById(R.id.iv_close);
        handInputButton = findViewById(R.id.tv_hand_input);
        handLightButton = findViewById(R.id.tv_hand_light);
        helpButton = findViewById(R.id.tv_que);

        // With the permission already held, the scanner appears at once. Otherwise a grant shows
        // it after 300 ms and a denial closes the page.
        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            showScanFragment();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    // Here this is the listener, so the method reference resolves to its
                    // showFragmentAfterGrant helper.
                    mainHandler.postDelayed(this::showFragmentAfterGrant, 300);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    finish();
                }

                private void showFragmentAfterGrant() {
                    showScanFragment();
                }
            }, Manifest.permission.CAMERA);
        }


    }

    @Override
    protected void setUpListener() {
        closeButton.setOnClickListener(this);
        handInputButton.setOnClickListener(this);
        handLightButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
    }

    /**
     * Only the VIN, with "0", is sent to the server. scode and timestamp are just forwarded to
     * goToAuth. useAuth picks the next screen: true for JSON codes, false for bare VINs.
     * bindUntilEvent drops the response if the activity is destroyed first.
     */
    private void checkVehicle(boolean useAuth, String vin, String scode, String timestamp) {
        VehicleBasicDataManager
                .doPostToBean(
                        "user/4.1/checkVehicleUsed",
                        new JudgeSecCarRequestBean(vin, "0"),
                        CheckVehicleResp.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new VehicleObserver() {
            @Override
            public void doOnNext(Object data) {
                CheckVehicleResp response = (CheckVehicleResp) data;
                // 校验错误类型
                if (null == response || null == response.data) {
                    // Every showTip call in this class passes isPopDialog false, so isForce has no
                    // effect here. The tip is a toast and scanning restarts after 2 s.
                    showTip(getString(R.string.vehicle_bind_not_bind_error), true, false);
                } else if (response.data.isIs_vehicle_owner()
                        || response.data.isIs_vehicle_used()) {
                    showTip(getString(R.string.vehicle_bind_already_bind_error_new), true, false);

                } else { // 跳转至 扫码绑车-认证界面
                    String marketName = response.data.getMarket_name();
                    String engineNo = response.data.getEngine_no();
                    goToAuth(useAuth, vin, scode, marketName, engineNo, timestamp);
                }
            }

            @Override
            public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                int code = errorMessage.code;
                // Each listed code maps to a fixed tip. 27033 instead shows the call-service
                // dialog with the server's message and does not restart the preview. Any unlisted
                // code toasts the server message and restarts scanning.
                if (code == 27009) {
                    showTip(getString(R.string.vehicle_bind_already_bind_error_new), true, false);
                    return;
                } else if (code == 27033) { // 提示拨打客服电话
                    handleScanResult(BindVehicleScanActivity.this,  errorMessage.msg, "4000000000");
                    return;
                } else if (code == 27011) {
                    showTip(getString(R.string.vehicle_bind_already_bind_error_new), true, false);
                    return;
                } else if (code == 27024) {
                    showTip(getString(R.string.vehicle_bind_car_miss_info), false, false);
                    return;
                } else if (code == 27010) {
                    showTip(getString(R.string.vehicle_bind_real_name_no_pass), false, false);
                    return;
                } else if (code == 27008) {
                    showTip(getString(R.string.vehicle_bind_engine_input_error_renew_input), false, false);
                } else {
                    VehicleToast.showLongToast(BindVehicleScanActivity.this, errorMessage.msg);
                    scheduleRestartPreview();
                }
            }
        });
    }

    /** 显示拨打客服电话的提示框（仅在尚未创建时） */
    static void handleScanResult(BindVehicleScanActivity pActivity, String result, String serviceNumber) {
        // Only the first call builds and shows the dialog. Later calls keep the existing dialog
        // and do not update its message.
        if (pActivity.callServiceDialog == null) {
            pActivity.callServiceDialog = new ApproachDialog(pActivity)
                    .setTitleText(pActivity.getString(R.string.vehicle_bind_hint_tips))
                    .setPositiveText(pActivity.getString(R.string.vehicle_bind_text_call_service_number))
                    .setPositiveTextColor(Color.parseColor("#3C78FB"))
                    .setNegativeText(pActivity.getString(R.string.vehicle_bind_hint_iknow))
                    .setMessage(result)
                    .setOnButtonClickListener(new CallServiceClickListener(pActivity, serviceNumber));
            pActivity.callServiceDialog.show();
        }
    }

    private void goToAuth(boolean useAuth, String vin, String scode, String marketName, String engineNo, String timestamp) {
        // The auth screen receives every scanned and server-provided field. The basic bind screen
        // gets only the VIN and engine number.
        if(useAuth){
            VehicleBasicsInfoAuthenticationActivity.startScanResult(true, vin, scode, marketName, engineNo, timestamp);
        } else {
            CarBasicBindActivity.startBasicBind(vin, engineNo);
        }
    }

    /** 扫码成功，处理返回字符串 */
    static void handleScanResult(BindVehicleScanActivity pActivity, String result) {
        // Expects "BYOD#mac#vin"; fewer than three '#'-separated parts shows the scan-info tip and
        // resumes scanning.
        if (!TextUtils.isEmpty(result) && result.startsWith("BYOD#")) {
            // split drops trailing empty parts, so "BYOD#mac#" yields two parts and shows the tip.
            // "BYOD##vin" passes with an empty mac.
            String[] parts = result.split("#");
            if (parts.length < 3) {
                pActivity.showTip(pActivity.getString(R.string.vehicle_bind_error_scan_info), false, false);
                return;
            }
            String mac = parts[1];
            String vin = parts[2];
            ARouter.getInstance().navigation(VehicleByodBusinessService.class).createAuthByQRCode(pActivity, mac, vin, new ByodAuthCallback(pActivity));
        } else {
                // Non-BYOD text is first parsed as a JSON object. A missing timestamp becomes 0
                // and is passed on as "0".
                String vin = "";
                String scode = "";
                long timestamp = 0;
                try {
                    JSONObject json = new JSONObject(result);
                    vin = json.optString("vin", "");
                    scode = json.optString("scode", "");
                    timestamp = json.optLong("timestamp", 0);
                    // Both vin and scode must be present. A JSON code lacking either one shows the
                    // scan-info tip and scanning resumes.
                    if (StringUtils.isEmpty(vin) || StringUtils.isEmpty(scode)) {// vin 或 scode 为空
                        pActivity.showTip(pActivity.getString(R.string.vehicle_bind_error_scan_info), false, false);
                    } else {
                        pActivity.checkVehicle(true, vin, scode, String.valueOf(timestamp));
                    }
                } catch (Exception e) { // 如果是其他扫码, 验证result是否是纯vin号
                    // Text that is not a JSON object, such as plain text or a JSON array, is
                    // checked as a bare VIN and, if valid, continues without auth and with empty
                    // scode and timestamp.
                    if (!pActivity.vinPattern.matcher(result).matches()) {
                        pActivity.showTip(pActivity.getString(R.string.vehicle_bind_vin_format_error), false, false);
                    } else {
                        pActivity.checkVehicle(false,result,"", "");
                    }
                }
            }
    }

    public static final int DEFAULT_CODE = 0;

    /** 相机扫码的回调 */
    private final ScanFragment.ScanCallback scanCallback = new ScanFragment.ScanCallback() {
        @Override
        public void onScanSuccess(Bitmap bitmap, String result) {
            handleScanResult(BindVehicleScanActivity.this, result);
        }

        @Override
        public void onScanFailed() {
        }
    };

    /**
     * Static, so it is shared by every instance of this activity and runs its posts on the main
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A fixed Runnable is needed because removeCallbacks matches by identity. A fresh method
     * reference on each call would never cancel the earlier post.
     */
    private final Runnable restartPreviewTask = this::restartPreview;

    /**
     * Asks the fragment's handler to restart the preview. It does nothing if the fragment or its
     * handler does not exist yet.
     */
    private void restartPreview() {
        if (scanFragment != null) {
            if (scanFragment.getHandler() == null) {
                return;
            }
            scanFragment.getHandler().sendEmptyMessage(R.id.restart_preview);
        }
    }

    /**
     * Debounces restarts: two failures within 2 s produce a single restart 2 s after the later
     * one.
     */
    final void scheduleRestartPreview() {
        mainHandler.removeCallbacks(restartPreviewTask);
        mainHandler.postDelayed(restartPreviewTask, 2000);
    }

    private void showScanFragment() {
        // Guards the delayed post after a permission grant, which can fire after the activity is
        // gone.
        if (isDestroyed()) return;
        scanFragment = new ScanFragment();
        scanFragment.setScanCallback(scanCallback);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_my_container, scanFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // The module's bind callback is told the bind was cancelled before the page closes, for
        // the back key and the close button alike.
        VehicleModuleManager.getInstance().getBindCallback().onBindCancel();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_hand_input) {
            Bundle bundle = new Bundle();
            // Manual entry opens the old navigation page with isMaster true. The help route passes
            // no close-only flag.
            bundle.putBoolean("isMaster", true);
            ARouter.getInstance().build("/vehicle_binds/old_navigation").with(bundle).navigation();
        } else if (v.getId() == R.id.tv_hand_light) {
            FlashlightHelper.setFlashlight(!FlashlightHelper.isFlashlightOn());
        } else if (v.getId() == R.id.tv_que) {
            ARouter.getInstance().build("/vehicle_binds/help").navigation();
        }
    }


    /**
     * With isPopDialog false, the text is toasted and a preview restart is scheduled. Otherwise
     * any open tip dialog is dismissed and replaced, and its confirm button runs onTipConfirmed
     * with the given isForce.
     */
    public void showTip(String content, boolean isForce, boolean isPopDialog) {
        if (!isPopDialog) {
            VehicleToast.showLongToast(this, content);
            scheduleRestartPreview();
        } else {
            if (null != tipDialog) {
                tipDialog.dismiss();
            }
            tipDialog = new BindTipDialog(this, R.style.vehicle_bind_bindCarDialog);
            tipDialog.setTipTitle(getString(R.string.vehicle_bind_hint_tips));
            tipDialog.setTipContent(content);
            tipDialog.setConfirmButton(getString(R.string.vehicle_bind_hint_iknow), () -> {
                onTipConfirmed(isForce);
            });
            tipDialog.show();
        }
    }

    /**
     * A forced tip reports cancellation and closes the page. Otherwise scanning resumes after the
     * usual 2 s delay.
     */
    private void onTipConfirmed(boolean isForce) {
        tipDialog.dismiss();
        if (isForce) {
            VehicleModuleManager.getInstance().getBindCallback().onBindCancel();
            finish();
        } else {
            scheduleRestartPreview();
        }
    }
}
