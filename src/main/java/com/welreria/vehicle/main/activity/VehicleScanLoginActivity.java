/*
 * Hosts a QR-code scan screen for login and authorisation. Once camera permission is held, it
 * shows a ScanFragment whose results arrive through ScanCallback. A result starting with "BYOD#"
 * is sent to VehicleByodBusinessService.createAuthByQRCode. Any other result is returned to the
 * caller with result code 100, and a failed scan returns 101. Every path closes the screen by
 * sending message 0 to backHandler, which calls onBackPressed. The screen also offers a torch
 * toggle and a tips dialog.
 */
package com.welreria.vehicle.main.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.service.VehicleByodBusinessService;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.scanlogin.dialog.ScanLoginHintDialog;
import com.welreria.vehicle.widgets.scan.FlashlightHelper;
import com.welreria.vehicle.widgets.scan.ScanFragment;
import com.welreria.vehicle.widgets.scan.ScanFragment.ScanCallback;

public class VehicleScanLoginActivity extends VehicleBaseActivity implements ScanCallback, View.OnClickListener {
    private TextView handLightView;
    private View closeButton;
    private View queButton;
    private ScanLoginHintDialog hintDialog;

    /**
     * Message 0 is the single "close screen" signal used after a scan or auth outcome. The same
     * handler carries the delayed showScanFragment post, so onDestroy can cancel both.
     */
    final Handler backHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                VehicleScanLoginActivity.this.onBackPressed();
            }
        }
    };

    /**
     * 调整手电筒补光
     */
    final void toggleHandLight() {
        // Reads the torch's current state from FlashlightHelper, flips it, and updates the icon to
        // match the new state.
        final boolean curr = FlashlightHelper.isLightOn();
        if (curr) {
            FlashlightHelper.setLightOn(false);
            updateHandLightIcon(false);
        } else {
            FlashlightHelper.setLightOn(true);
            updateHandLightIcon(true);
        }
    }

    /**
     * 展示扫码Fragment
     */
    final void showScanFragment() {
        // The tips dialog is created here and kept in hintDialog so the tips button can show it
        // again later. It receives an empty Bundle as its arguments.
        Bundle appNameBundle = new Bundle();
        hintDialog = new ScanLoginHintDialog();
        hintDialog.setArguments(appNameBundle);

        // 首次进入扫码页面，自动弹出小贴士
        if (VehicleBusinessCacheManager.hasShowScanLoginHint()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            hintDialog.show(fragmentManager, "scan_login_control");
            VdsAgent.showDialogFragment(hintDialog, fragmentManager, "scan_login_control");
            VehicleBusinessCacheManager.saveShowScanLoginHint();
        }

        //扫一扫fragment
        ScanFragment scanFragment = new ScanFragment();
        //设置扫描结果回调监听事件
        scanFragment.setScanCallback(this);
        //加载扫一扫fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // transaction.replace runs as an argument before VdsAgent receives the transaction, so the
        // replace is already recorded when commit runs.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_my_container, scanFragment, transaction.replace(R.id.fl_my_container, scanFragment));
        transaction.commit();
    }

    @Override
    public void onAttachedToWindow() {
        // The scanner is set up when the window attaches. Without camera permission it waits for a
        // grant. A denial does nothing, so no ScanFragment is ever added.
        super.onAttachedToWindow();
        //申请相机权限
        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            showScanFragment();
        } else {
            PermissionsUtil.requestPermission(
                    VehicleScanLoginActivity.this,
                    new PermissionListener() {
                        // 申请通过
                        @Override
                        public void permissionGranted(String[] permissions) {
                            // The 300 ms post goes through backHandler, so onDestroy removes it if
                            // the screen closes first.
                            backHandler.postDelayed(() -> showScanFragment(), 300L);
                        }

                        @Override
                        public void permissionDenied(String[] permissions) {
                        }
                    }, Manifest.permission.CAMERA
            );

        }
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The ids are tested one after another, but a view has one id, so at most one branch runs.
        int vId = view.getId();
        // 关闭
        if (vId == R.id.iv_close) {
            onBackPressed();
        }

        // 手电筒
        if (vId == R.id.tv_hand_light) {
            // 申请闪光灯限权
            if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
                toggleHandLight();
            } else {
                // The listener holds only a weak reference and toggles the torch on grant if the
                // activity is still alive.
                PermissionsUtil.requestPermission(VehicleScanLoginActivity.this, new HandLightPermissionListener(this), Manifest.permission.CAMERA);
            }
        }

        // 小贴士show
        if (vId == R.id.iv_que) {
            // hintDialog stays null until showScanFragment has run, so before camera permission
            // this button has no effect.
            if (hintDialog != null && !hintDialog.isShowing()) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                hintDialog.show(fragmentManager, "scan_login_control");
                VdsAgent.showDialogFragment(hintDialog, fragmentManager, "scan_login_control");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending close message and any delayed showScanFragment, so neither touches the
        // activity after destruction.
        backHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_scan_login_activity;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
                .statusBarColor("#0c1424")
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void setUpListener() {
        // These views are the ones looked up in setUpView, which must have run first or these
        // calls fail on null.
        closeButton.setOnClickListener(this);
        handLightView.setOnClickListener(this);
        queButton.setOnClickListener(this);
    }

    @Override
    protected void setUpView() {
        // 手电筒
        handLightView = findViewById(R.id.tv_hand_light);
        closeButton = findViewById(R.id.iv_close);
        queButton = findViewById(R.id.iv_que);

    }

    /**
     * 切换电筒按钮显示
     */
    private void updateHandLightIcon(boolean hasLight) {
        // setCompoundDrawables uses the drawable's bounds as given, so the bounds are set to its
        // minimum size first. Without that, the icon would not be drawn at a usable size above the
        // text.
        int resId = hasLight ? R.drawable.vehicle_scan_hand_light_current : R.drawable.vehicle_scan_hand_light_default;
        Drawable des = ContextCompat.getDrawable(this, resId);
        des.setBounds(0, 0, des.getMinimumWidth(), des.getMinimumHeight());
        handLightView.setCompoundDrawables(null, des, null, null);
    }

    @Override
    public void onScanFailed() {
        // Code 101 with no data marks a failed scan. Closing goes through the handler instead of
        // calling onBackPressed directly.
        setResult(101, null);
        backHandler.sendEmptyMessage(0);
    }

    @Override
    public void onScanSuccess(Bitmap bitmap, String result) {
        // Expects "BYOD#x#y"; the tokens at index 1 and 2 go to createAuthByQRCode. No result code
        // is set on this path; a code with fewer tokens fails the scan (101).
        if (result.startsWith("BYOD#")) {
            // split drops trailing empty tokens. "BYOD#a#b" gives [BYOD, a, b], but "BYOD#a#"
            // gives only [BYOD, a] (length 2), which counts as a failure.
            String[] strings = result.split("#");
            if (strings.length < 3) {
                onScanFailed();
                return;
            }

            VehicleByodBusinessService byodBusinessService = ARouter.getInstance().navigation(VehicleByodBusinessService.class);
            // If the service cannot be resolved, nothing else happens: no result is set and the
            // screen stays open.
            if (null != byodBusinessService) {
                byodBusinessService.createAuthByQRCode(this, strings[1], strings[2], new VehicleByodBusinessService.CreateAuthCallback() {

                    @Override
                    public void onFail(String message) {
                        VehicleToast.showShortToast(Utils.getApp(), message);
                        // A failure shows the service's message and then closes the screen.
                        backHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onSuccess(String message) {
                        // A success only shows a toast when the message is non-empty, and closes
                        // the screen either way.
                        if (!TextUtils.isEmpty(message)) {
                            VehicleToast.showShortToast(Utils.getApp(), message);
                        }
                        backHandler.sendEmptyMessage(0);
                    }
                });
            }
        } else {
            // Any non-BYOD text is returned unchanged under result_extra_scan_result_key with
            // result code 100.
            Intent extra = new Intent();
            extra.putExtra("result_extra_scan_result_key", result);
            setResult(100, extra);
            backHandler.sendEmptyMessage(0);
        }

    }

    /**
     * Camera permission for the torch: granted switches the torch.
     */
    private static class HandLightPermissionListener implements PermissionListener {

        /**
         * The weak reference keeps the pending permission callback from holding the activity alive
         * after it is gone.
         */
        private final java.lang.ref.WeakReference<VehicleScanLoginActivity> activityRef;

        HandLightPermissionListener(VehicleScanLoginActivity activity) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
        }

        @Override
        public void permissionGranted(String[] permissions) {
            VehicleScanLoginActivity activity = activityRef.get();
            // The activity is checked for both collection and destruction, so a late grant cannot
            // toggle the torch for a finished screen.
            if (activity != null && !activity.isDestroyed()) {
                activity.toggleHandLight();
            }
        }

        @Override
        public void permissionDenied(String[] permissions) {
        }
    }
}
