/*
 * First step of setting a PIN while binding a car. Intent extras supply the car number and two
 * flags, which are read before the views exist. Input comes from the system soft keyboard. Taps on
 * the code area open it, and taps on the root layout close it, based on a visible-frame height
 * check. When the code view reports an entry, the confirm screen is started with that text and the
 * same extras. Back press posts BindFinishEvent and reports the bind as interrupted before
 * leaving.
 */
package com.welreria.vehicle.bind.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.bind.widgets.VehicleBindInterceptFrameLayout;
import com.welreria.vehicle.bind.widgets.VerificationCodeView;
import com.welreria.vehicle.module.VehicleModuleManager;
import com.welreria.vehicle.bindmodule.event.BindFinishEvent;
import com.welreria.vehicle.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置PIN码页面 - 第一次设置PIN码
 *
 */
public class SetBindCarPinCodeActivity extends BindBaseActivity {

    private String carNumber;
    /**
     * Forwarded to the confirm screen, where it chooses which set-PIN endpoint is used.
     */
    private boolean bluetoothAuthorizationUser;
    /**
     * When true, setUpView swaps in the just-set-PIN hint; it is also forwarded.
     */
    private boolean showJustSetPin;
    private VerificationCodeView codeView;
    private VehicleBindInterceptFrameLayout interceptFrame;
    private LinearLayout rootLayout;

    /**
     * Opens the soft keyboard only when the visible-frame check says it is closed.
     */
    private void onCodeClick(View view) {
        if (!isKeyboardVisible()) {
            KeyboardUtils.showSoftInput(this);
        }
    }

    private void onRootClick(View view) {
        if (isKeyboardVisible()) {
            codeView.hideKeyboard();
        }
    }

    /**
     * safe_code is read from the input field, not from the code argument, and the confirm screen
     * compares its own entry against it.
     */
    private void jumpToConfirm(String code) {
        Intent intent = new Intent(SetBindCarPinCodeActivity.this, SetBindCarPinCodeConfirmActivity.class);
        intent.putExtra("safe_code", codeView.getCodeInput().getText().toString());
        intent.putExtra("car_number", carNumber);
        intent.putExtra("bluetooth_authorization_user", bluetoothAuthorizationUser);
        // All four extras use the same keys that initBeforeViewCreated reads, so the confirm
        // screen gets the same context.
        intent.putExtra("show_just_set_pin", showJustSetPin);
        startActivity(intent);
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            carNumber = bundle.getString("car_number", "");
            bluetoothAuthorizationUser = bundle.getBoolean("bluetooth_authorization_user", false);
            showJustSetPin = bundle.getBoolean("show_just_set_pin", false);
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(UIUtils.getString(R.string.vehicle_bind_basic_bind_text));
        mToolBarTitle.setTextColor(0xFF0D0D0D);
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_bind_car_set_pin_code;
    }

    @Override
    protected void setStatusBar() {
        // Both branches give a white status bar, fit system windows, and resize the window for the
        // keyboard; they differ only in how the dark status bar font is requested.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarColor(android.R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(android.R.color.white)
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(true)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        }
    }

    @Override
    public void onBackPressed() {
        // The event and the interrupt callback fire before super.onBackPressed closes the screen.
        EventBus.getDefault().post(new BindFinishEvent());
        VehicleModuleManager.getBindCallbackHolder().getBindCallback().onBindInterrupt();
        super.onBackPressed();
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        codeView.setListener(this::jumpToConfirm);
        interceptFrame.setOnClickListener(this::onCodeClick);
        rootLayout.setOnClickListener(this::onRootClick);
    }

    @Override
    protected void setUpView() {
        codeView = findViewById(R.id.verificationCodeView);
        interceptFrame = findViewById(R.id.ifl_root);
        rootLayout = findViewById(R.id.ll_root);
        TextView tvHint = findViewById(R.id.tv_hint_set);
        // The layout's default hint stays unless showJustSetPin is true.
        if (showJustSetPin) tvHint.setText(getString(R.string.vehicle_bind_hint_set_pin));
    }

    /**
     * A keyboard counts as open when the visible bottom edge is above two thirds of the decor
     * height. With a height of 1800, the threshold is 1200: a bottom of 1100 gives true, and a
     * bottom of 1800 gives false.
     */
    private boolean isKeyboardVisible() {
        int height = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        //获取屏幕的可见区域
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //若软键盘弹出的话，那么可见区域会比总高度要小一些
        return height * 2 / 3 > rect.bottom;
    }
}
