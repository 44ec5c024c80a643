/*
 * Runs the password-recovery screen: the user enters a phone number and a verification code, and
 * each step is handed to the injected ForgetPasswordPresenter. Tapping the get-code button asks
 * the presenter to check the number with checkMobileIsDulp. isDulp(true) then requests a code with
 * getVCode, and valiDelay starts a 60-second resend countdown that a Timer drives and mHandler
 * applies to the views. Text watchers keep phone and code current and update the buttons through
 * changeStyle. Next sends the code and number to checkVerifyCode, and verifyCodeSuccess routes to
 * the retrieve-password page with the returned mvCode.
 */
package com.welreria.login.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.login.BusinessProvider;
import com.welreria.login.R;
import com.welreria.login.di.component.DaggerLoginPageComponent;
import com.welreria.login.mvp.ForgetPasswordContract;
import com.welreria.login.mvp.ForgetPasswordPresenter;
import com.welreria.login.util.LoginUtils;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * desc ：  找回密码界面
 */
public class ForgotPasswordActivity extends BaseAppActivity implements ForgetPasswordContract.IForgetPasswordView {
    public NBSTraceUnit _nbs_trace;
    /**
     * The Dagger component in setUpView sets this, and every presenter call below relies on that
     * injection having run. onDestroy sets it back to null.
     */
    @Inject
    ForgetPasswordPresenter presenter;
    private EditText etForgetPasswordPhone, etForgetPasswordVerifyCode;
    private RelativeLayout rlPhone;
    private TextView tvForgetPasswordGetverifycode, tvForgetPasswordNext, tvError;
    private ImageView ivPhoneClear, ivCodeClear;
    /**
     * phone holds the raw phone text and code the trimmed code text, and the text watchers keep
     * both current. brandCode is resolved in initData.
     */
    private String phone, code, brandCode, mvCode;

    private Timer mTimer;
    /**
     * Seconds left on the resend countdown. Each tick lowers it by one, and it is reset to 60 when
     * it reaches zero.
     */
    private int delayTime = 60;
    /**
     * Handler(Callback) binds to the looper of the thread that creates it, which is the main
     * thread for an activity field, so ticks posted from the Timer thread are applied where the
     * views live. Starting from 60, ticks show 60 down to 1 over the first 59 seconds and leave
     * delayTime at 0. The next tick, about 60 seconds after the first, cancels the timer and
     * restores the resend label.
     */
    Handler mHandler = new Handler(message -> {
        if (delayTime <= 0) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            delayTime = 60;
            if (tvForgetPasswordGetverifycode != null) {
                tvForgetPasswordGetverifycode.setText(getResources().getString(R.string.login_resend));
                // The re-armed resend makes the same registration check through
                // checkMobileIsDulp as the first click, with the resolved brand code.
                RxUtils.clicks(tvForgetPasswordGetverifycode, 1000, o -> {
                    if (LoginUtils.checkPhone(etForgetPasswordPhone)) {
                        String mobile = LoginUtils.getRealPhoneNumber(etForgetPasswordPhone.getText().toString());
                        presenter.checkMobileIsDulp(mobile, brandCode);
                    }
                });
            }

        } else {
            if (tvForgetPasswordGetverifycode != null) {
                tvForgetPasswordGetverifycode.setText(delayTime + getResources().getString(R.string.login_second));
                // The click is unbound on every tick, so taps do nothing until the countdown ends
                // and the resend click is bound again.
                tvForgetPasswordGetverifycode.setOnClickListener(null);
            }
            delayTime--;
        }

        // Returning false lets Handler.handleMessage run as well. This Handler does not override
        // it, so nothing more happens.
        return false;
    });

    @Override
    protected int setLayoutResourceID() {
        return R.layout.login_layout_forgot_password;
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        // Injection must happen before onSubscribe below, which is skipped if the component left
        // presenter null.
        DaggerLoginPageComponent.builder()
                .loginBusinessComponent(BusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);

        initToolbar();

        if (presenter != null) {
            presenter.onSubscribe(this);
        }
        // The views are looked up before setUpListener, which attaches the watchers and clicks to
        // them.
        etForgetPasswordPhone = findViewById(R.id.edt_forget_password_phone);
        rlPhone = findViewById(R.id.rl_phone);
        etForgetPasswordVerifyCode = findViewById(R.id.edt_forget_password_verify_code);
        tvForgetPasswordGetverifycode = findViewById(R.id.tv_forget_password_getverifycode);
        tvForgetPasswordNext = findViewById(R.id.tv_forget_password_next);
        tvError = findViewById(R.id.tv_error);
        ivPhoneClear = findViewById(R.id.iv_phone_clear);
        ivCodeClear = findViewById(R.id.iv_vcode_clear);

        setUpListener();
    }

    @Override
    protected void initData() {
        super.initData();
        SwitcherService service = RouterManager.getInstance().getService(SwitcherService.class);
        if (service != null) {
            brandCode = service.getBrandCode();
        }

        // A missing service and an empty brand code both fall back to the fixed default below, so
        // brandCode is not empty once this method has run.
        if (TextUtils.isEmpty(brandCode)) {
            brandCode = "4";
        }
    }

    protected void initToolbar() {
        ImageButton imageButton = findViewById(R.id.res_iv_back);
        TextView title = findViewById(R.id.res_toolbar_title);
        title.setText(getString(R.string.login_title_forget_password));
        RxUtils.clicks(imageButton, o -> finish());
    }

    protected void setUpListener() {
        etForgetPasswordPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // phone keeps the raw text, and getRealPhoneNumber is applied only when the number
                // is sent to the presenter.
                phone = s.toString();

                ivPhoneClear.setVisibility(TextUtils.isEmpty(phone) ? View.INVISIBLE : View.VISIBLE);

                changeStyle();
            }
        });

        etForgetPasswordVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code is trimmed, so surrounding spaces never reach checkVerifyCode.
                code = s.toString().trim();

                ivCodeClear.setVisibility(TextUtils.isEmpty(code) ? View.INVISIBLE : View.VISIBLE);

                changeStyle();
            }
        });

        RxUtils.clicks(ivPhoneClear, o -> {
            // Setting null text fires the watcher above, which hides this icon and re-evaluates
            // both buttons.
            etForgetPasswordPhone.setText(null);
        });

        RxUtils.clicks(ivCodeClear, o -> {
            etForgetPasswordVerifyCode.setText(null);
        });

        // 获取验证码
        RxUtils.clicks(tvForgetPasswordGetverifycode, o -> {

            // Uses the phone field kept by the watcher. The button is enabled only while
            // LoginUtils.checkPhone accepts the field, as set in changeTvCodeStyle.
            String mobile = LoginUtils.getRealPhoneNumber(phone);

            // 校验手机号是否注册
            presenter.checkMobileIsDulp(mobile, brandCode);

        });

        RxUtils.clicks(tvForgetPasswordNext, o -> {
            String mobile = LoginUtils.getRealPhoneNumber(phone);
            // Next is enabled only while both fields pass their LoginUtils checks, so this click
            // sends the trimmed code and the converted number.
            presenter.checkVerifyCode(code, mobile);
        });
    }

    /**
     * Both text watchers call this, so an edit in either field re-evaluates both buttons. Get-code
     * follows the phone check alone, while Next needs the phone and code checks to pass together.
     */
    private void changeStyle() {
        changeTvCodeStyle();

        if (LoginUtils.checkPhone(etForgetPasswordPhone)
                && LoginUtils.checkCode(etForgetPasswordVerifyCode)) {
            tvForgetPasswordNext.setTextColor(Color.parseColor("#ffffffff"));
            tvForgetPasswordNext.setEnabled(true);
        } else {
            tvForgetPasswordNext.setTextColor(Color.parseColor("#FFffffff"));
            tvForgetPasswordNext.setEnabled(false);
        }
    }

    private void changeTvCodeStyle() {
        if (LoginUtils.checkPhone(etForgetPasswordPhone)) {
            tvForgetPasswordGetverifycode.setTextColor(Color.parseColor("#FFFFFF"));
            tvForgetPasswordGetverifycode.setEnabled(true);
        } else {
            tvForgetPasswordGetverifycode.setTextColor(Color.parseColor("#FFFFFF"));
            tvForgetPasswordGetverifycode.setEnabled(false);
        }
    }

    @Override
    public void isDulp(boolean isDulp) {
        // true moves on to requesting a code for the same number and brand code. false only shows
        // a toast and requests nothing.
        if (isDulp) {
            // 获取验证码
            String mobile = LoginUtils.getRealPhoneNumber(phone);
            presenter.getVCode(mobile, brandCode);
        } else {
            MGToast.showLongToast(this, getResources().getString(R.string.login_no_dulp));
        }
    }

    @Override
    public void valiDelay() {
        // 倒计时
        mTimer = new Timer(true);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                if (mHandler != null) {
                    mHandler.sendEmptyMessage(0);
                }
            }
        };
        // The first tick fires at once and then every 1000 ms, each posting message 0 to mHandler.
        mTimer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void getVCodeFailed(String msg) {
        // An empty or null message is replaced by the default error string before showLongToast,
        // which itself drops empty text.
        showLongToast(TextUtils.isEmpty(msg) ? getResources().getString(R.string.login_error_default) : msg);
    }

    @Override
    public void verifyCodeSuccess(String mvCode) {

        Bundle bundle = new Bundle();
        // The code returned by verification is passed on to the retrieve-password route under the
        // key mvCode.
        bundle.putString("mvCode", mvCode);
        RouterManager.getInstance().navigation("/RLogin/retrievePassword", bundle);
    }

    @Override
    public void verifyCodeError(String msg) {
        showLongToast(TextUtils.isEmpty(msg) ? getResources().getString(R.string.login_error_default) : msg);
    }

    @Override
    public void hideLoading() {
        Loading.dismiss(this);
    }

    @Override
    public void showLoading() {
        Loading.show(this);
    }

    @Override
    public void showLongToast(String msg) {
        // Empty or null text is ignored instead of showing a blank toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        MGToast.showLongToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Unsubscribing and nulling the presenter end its link to this view before the
            // activity is torn down.
            presenter.onUnSubscribe();
            presenter = null;
        }
        if (mTimer != null) {
            // Cancelling stops further ticks, and removing a queued message 0 keeps the callback
            // from touching views after destroy.
            mTimer.cancel();
            mTimer = null;
        }

        if (mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the create-end hook runs after it, so the base
        // class's creation work falls between the two marks. The other lifecycle overrides wrap
        // their super calls the same way.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
