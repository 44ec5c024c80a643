/*
 * Hosts the shared scanning screen. Once camera permission is granted, it places a ScanFragment in
 * the fragment container and wires three tabs, each backed by a lazily created ScanStrategy. A tab
 * click restyles all tabs, moves the divider under the clicked tab and makes that tab's strategy
 * current. Scan results and flashlight toggles from the fragment are then forwarded to the current
 * strategy. Denying the permission closes the screen, and pending work on the main-thread handler
 * is cleared on destroy.
 */
package com.welreria.vehicle.scan;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.DebouncingUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.vehicle.scan.strategy.ScanStrategy;
import com.welreria.vehicle.scan.strategy.VehicleScanCarBindStrategy;
import com.welreria.vehicle.scan.strategy.VehicleScanCarLoginStrategy;
import com.welreria.vehicle.scan.strategy.VehicleScanChargeStrategy;
import com.welreria.vehicle.widgets.scan.FlashlightHelper;
import com.welreria.vehicle.widgets.scan.ScanFragment;

/**
 * 扫码界面，提供登录授权，绑车，私桩扫码共用
 *
 */
public class VehicleScanActivity extends VehicleBaseActivity implements View.OnClickListener, ScanFragment.ScanCallback {
    /**
     * Read once in setUpView to show or hide the charge tab; if it stays false, the tab is GONE.
     */
    boolean isChargeAble;
    /**
     * Minimum interval in milliseconds between accepted clicks on the same view.
     */
    private static final int SPACE_TIME = 1000;
    /**
     * Null until the first tab click; scan callbacks are dropped while it is null.
     */
    private ScanStrategy currentStrategy;
    private TextView loginTab, bindTab;
    private TextView chargeTab;
    private TextView handLightView;
    private View dividerLine;
    private Handler mainHandler;
    private VehicleScanCarLoginStrategy loginStrategy;
    private VehicleScanCarBindStrategy bindStrategy;
    private VehicleScanChargeStrategy chargeStrategy;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_activity_scan;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).statusBarColor("#0c1424").fitsSystemWindows(true).statusBarDarkFont(false).init();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        ARouter.getInstance().inject(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mainHandler = new Handler(Looper.getMainLooper());
        loginTab = findViewById(R.id.tv_one);
        loginTab.setText("车机登录");
        bindTab = findViewById(R.id.tv_two);
        bindTab.setText("绑车");
        chargeTab = findViewById(R.id.tv_three);
        chargeTab.setText("私桩");
        int chargeVisibility = isChargeAble ? View.VISIBLE : View.GONE;
        chargeTab.setVisibility(chargeVisibility);
        VdsAgent.onSetViewVisibility(chargeTab, chargeVisibility);
        dividerLine = findViewById(R.id.view_line);
        handLightView = findViewById(R.id.tv_hand_light);
        // With permission already granted, the tabs are set up at once. Otherwise setup waits for
        // the grant and runs 500 ms after it, and a denial finishes the activity.
        if (PermissionsUtil.hasPermission(this, android.Manifest.permission.CAMERA)) {
            initFragmentAndTabs();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initFragmentAndTabs();
                        }
                    }, 500);
                }

                @Override
                public void permissionDenied(String[] permissions) {
                    finish();
                }
            }, android.Manifest.permission.CAMERA);
        }
    }

    /**
     * Tab and flashlight listeners are attached only here, so they stay inert until camera
     * permission is granted. The final performClick goes through the normal click path, which
     * selects the login tab and its strategy as the starting state.
     */
    private void initFragmentAndTabs() {
        ScanFragment fragment = new ScanFragment();
        fragment.setCallback(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction replaceTransaction = transaction.replace(R.id.fragment, fragment);
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fragment, fragment, replaceTransaction);
        replaceTransaction.commit();
        loginTab.setOnClickListener(this);
        bindTab.setOnClickListener(this);
        chargeTab.setOnClickListener(this);
        handLightView.setOnClickListener(this);
        loginTab.performClick();
    }

    /**
     * 刷新ScanFragment实例
     */
    public void refreshScanFragment() {
        // Does nothing if the container holds no fragment or holds one that is not a ScanFragment.
        Fragment scanFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (scanFragment instanceof ScanFragment) ((ScanFragment) scanFragment).refresh();
    }

    @Override
    public void onClick(View viewId) {
        VdsAgent.onClick(this, viewId);
        // Debouncing is per view: a second click on the same view within 1000 ms is dropped.
        if (DebouncingUtils.isValid(viewId, SPACE_TIME)) {//防抖动
            int id = viewId.getId();
            if (id == R.id.iv_back) {
                finish();
            } else if (id == R.id.tv_hand_light) {
                // Branches on the helper's state rather than on a field here, then updates the
                // icon to match.
                if (FlashlightHelper.isEnabled()) {
                    FlashlightHelper.setEnabled(false);
                    setHandLightState(false);
                } else {
                    FlashlightHelper.setEnabled(true);
                    setHandLightState(true);
                }
            } else {
                // Each of the three blocks either selects its tab or resets it. Selecting disables
                // the tab so it cannot be clicked again, turns its text white and makes its
                // strategy current; resetting makes the tab gray and enabled. For example,
                // clicking the bind tab leaves login and charge gray and enabled, makes bind white
                // and disabled, and sets currentStrategy to bindStrategy.
                if (viewId == loginTab) {
                    loginTab.setEnabled(false);
                    loginTab.setTextColor(getResources().getColor(android.R.color.white));
                    // Strategies are built once, on first selection, and reused on later switches.
                    if (currentStrategy == null || currentStrategy != loginStrategy) {
                        if (loginStrategy == null)
                            loginStrategy = new VehicleScanCarLoginStrategy(this);
                        currentStrategy = loginStrategy;
                    }
                } else {
                    loginTab.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    loginTab.setEnabled(true);
                }
                if (viewId == bindTab) {
                    bindTab.setEnabled(false);
                    bindTab.setTextColor(getResources().getColor(android.R.color.white));
                    if (currentStrategy == null || currentStrategy != bindStrategy) {
                        if (bindStrategy == null)
                            bindStrategy = new VehicleScanCarBindStrategy(this);
                        currentStrategy = bindStrategy;
                    }
                } else {
                    bindTab.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    bindTab.setEnabled(true);
                }
                if (viewId == chargeTab) {
                    chargeTab.setEnabled(false);
                    chargeTab.setTextColor(getResources().getColor(android.R.color.white));
                    if (currentStrategy == null || currentStrategy != chargeStrategy) {
                        if (chargeStrategy == null)
                            chargeStrategy = new VehicleScanChargeStrategy(this);
                        currentStrategy = chargeStrategy;
                    }
                } else {
                    chargeTab.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    chargeTab.setEnabled(true);
                }
                // Constraining both sides of the divider to the clicked tab's id aligns its left
                // and right edges with that tab.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dividerLine.getLayoutParams();
                layoutParams.leftToLeft = viewId.getId();
                layoutParams.rightToRight = viewId.getId();
                dividerLine.setLayoutParams(layoutParams);
                // Only tabs reach this branch, and every tab path sets currentStrategy, so it is
                // non-null at this call.
                currentStrategy.showScanHint();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 移除所有延时执行的任务
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 设置手电筒的打开状态
     */
    public void setHandLightState(boolean isLightUp) {
        // Compound drawables need explicit bounds. Setting them to the drawable's minimum size
        // keeps it at its natural dimensions.
        Drawable drawable = getResources().getDrawable(isLightUp ? R.drawable.vehicle_charge_hand_light_current : R.drawable.vehicle_charge_hand_light_default);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        handLightView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Called by ScanFragment; ignored until a tab has been selected.
     */
    @Override
    public void onFlashlightToggle() {
        // 恢复扫码
        if (currentStrategy != null)
            currentStrategy.restartScan();
    }

    @Override
    public void onScanResult(Bitmap bitmap, String code) {
        // The bitmap is not used; only the decoded text goes to the current strategy.
        if (currentStrategy != null)
            currentStrategy.onCodeScanned(code);
    }
}
