/*
 * Screen where the user sets a new password to finish a reset, carrying the mvCode received
 * through the launching intent. setUpView injects the presenter with Dagger and lets ARouter fill
 * mvCode. It then binds the views and wires the listeners. Every text edit recomputes the trimmed
 * `pass` field, which drives the next button, the clear icon and the eye toggle. Tapping next
 * checks the password with LoginUtils.checkRgPassword and hands mvCode and the password to the
 * presenter, which answers through retrievePwdSuccess or retrievePwdError. The lifecycle overrides
 * wrap their super calls with tracing instrumentation calls.
 */
package com.welreria.login.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.welreria.login.BusinessProvider;
import com.welreria.login.R;
import com.welreria.login.di.component.DaggerLoginPageComponent;
import com.welreria.login.mvp.RetrievePasswordContract;
import com.welreria.login.mvp.RetrievePasswordPresenter;
import com.welreria.login.util.LoginUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Description : 找回密码界面
 */

public class RetrievePwdActivity extends BaseAppActivity implements RetrievePasswordContract.IRetrievePasswordView, View.OnClickListener {

    private EditText etNewPassword;
    private ImageView ivClear;
    private TextView tvNext;
    /**
     * Trimmed copy of the field's text, refreshed by changeSubmitStyle on each edit and read by
     * the clear, eye and mask logic; it starts as "" so an eye tap before any typing sees length
     * 0.
     */
    private String pass = "";
    @Inject
    RetrievePasswordPresenter presenter;
    /**
     * Filled by ARouter.inject from the intent extra and passed unchanged to
     * presenter.retrievePwd; it is null when the extra is absent.
     */
    @Autowired
    String mvCode;
    private ImageView ivEye;
    /**
     * hidePassword records whether the field is masked and picks the eye icon.
     */
    private boolean hidePassword;
    private TextView mTvError;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.login_layout_retrieve_pwd;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // The presenter field stays null until this inject runs, so onSubscribe has to come after
        // it; the null check keeps the screen usable if injection supplies nothing.
        DaggerLoginPageComponent.builder()
                .loginBusinessComponent(BusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        if (presenter != null) {
            presenter.onSubscribe(this);
        }
        // Fills mvCode from the intent before the next button is wired, so any click already sees
        // it.
        ARouter.getInstance().inject(this);
        initToolbar();
        etNewPassword = findViewById(R.id.et_new_password);
        ivClear = findViewById(R.id.iv_clear);
        tvNext = findViewById(R.id.tv_next);
        mTvError = findViewById(R.id.tv_error);
        ivEye = findViewById(R.id.iv_eye);
        // The field starts unmasked, matching hidePassword = false.
        etNewPassword.setTransformationMethod(HideReturnsTransformationMethod
                .getInstance());
        // Puts the cursor after whatever text the field already holds.
        etNewPassword.setSelection(etNewPassword.getText()
                .toString()
                .length());
        setUpListener();
    }

    protected void initToolbar() {
        ImageButton mIvBack = findViewById(R.id.res_iv_back);
        TextView mToolbarTitle = findViewById(R.id.res_toolbar_title);
        mToolbarTitle.setText(getString(R.string.login_title_retrieve_password));
        RxUtils.clicks(mIvBack, o -> finish());
    }

    protected void setUpListener() {
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Must run first, because it refreshes pass, which changeClearStyle and the eye
                // branch below read; otherwise they would act on the previous edit's value.
                changeSubmitStyle();
                changeClearStyle();
                // Reached for empty or whitespace-only text, which unmasks the field and resets
                // the eye; pass.length() is 0 here, so with "   " typed the cursor jumps to
                // position 0.
                if (TextUtils.isEmpty(pass)) {
                    ivEye.setImageResource(R.drawable.login_open_eye);
                    etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etNewPassword.setSelection(pass.length());
                    hidePassword = false;
                } else {
                    ivEye.setImageResource(R.drawable.login_open_eye_dark);
                    if (hidePassword) {
                        ivEye.setImageResource(R.drawable.login_close_eye_dark);
                    } else {
                        ivEye.setImageResource(R.drawable.login_open_eye_dark);
                    }
                }
            }
        });
        // Setting null text fires afterTextChanged, which empties pass, disables next, hides this
        // icon and unmasks the field.
        RxUtils.clicks(ivClear, o -> {
            etNewPassword.setText(null);
        });
        ivEye.setOnClickListener(this);
        // The button is enabled from the trimmed length, but the untrimmed text is what gets
        // validated and sent; for example " 12345678" enables the button and is checked with its
        // leading space.
        RxUtils.clicks(tvNext, 1000, o -> {
            String newPassword = etNewPassword.getText()
                    .toString();
            if (LoginUtils.checkRgPassword(newPassword)) {
                presenter.retrievePwd(mvCode, newPassword);
            } else mTvError.setText("您输入的密码格式有误，请重新输入！");
        });


    }

    /**
     * 修改提交按钮样式
     */
    private void changeSubmitStyle() {
        // The next button is enabled only at 8 or more trimmed characters: "abcdefg" (7) leaves it
        // disabled, and "abcdefgh" (8) enables it.
        pass = etNewPassword.getText()
                .toString()
                .trim();
        if (!TextUtils.isEmpty(pass) && pass.length() >= 8) {
            tvNext.setEnabled(true);
            tvNext.setTextColor(Color.WHITE);

        } else {
            tvNext.setEnabled(false);
            tvNext.setTextColor(Color.WHITE);
        }
    }

    private void changeClearStyle() {
        // Whitespace-only input trims to empty, so the clear icon stays hidden even though the
        // field holds spaces.
        if (TextUtils.isEmpty(pass)) {
            ivClear.setVisibility(View.GONE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes and drops the presenter before super.onDestroy, so this view is released
        // from the presenter once the screen goes away.
        if (presenter != null) {
            presenter.onUnSubscribe();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        Loading.show(this);
    }

    @Override
    public void hideLoading() {
        Loading.dismiss(this);
    }

    @Override
    public void showLongToast(String text) {
        // Null or empty messages are dropped instead of showing a blank toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MGToast.showLongToast(this, text);
    }

    @Override
    public void retrievePwdSuccess() {
        //1.toast
        showLongToast(getResources().getString(R.string.login_set_pwd_success));
        /**
         * 2.跳转到登录页
         */
        navigationToLogin();
        /**
         * 3.关闭找回密码界面
         */
        finishActivity();
        finish();
    }

    @Override
    public void retrievePwdError(String error) {
        if (TextUtils.isEmpty(error)) {
            return;
        }
        showLongToast(error);
    }

    private void navigationToLogin() {
        LoginRouteProvider loginRouteProvider = ARouter.getInstance().navigation(LoginRouteProvider.class);
        // If no LoginRouteProvider is registered, navigation is skipped, but the screens below are
        // still closed.
        if (loginRouteProvider != null) {
            String loginModuleLoginPath = loginRouteProvider.getLoginModuleLoginPath();
            RouterManager.getInstance().navigation(loginModuleLoginPath);
        }
    }


    private void finishActivity() {
        // Finishes every live activity whose class name contains one of four substrings; because
        // this is a substring match, a class such as XAppSettingActivity would also be closed.
        List<Activity> list = ActivityUtils.getActivityList();
        if (list != null && list.size() > 0) {
            for (Activity activity : list) {
                String activityName = activity.getClass().getName();
                if (activityName.contains("AppSettingActivity") || activityName.contains("AccountSafeSettingActivity") ||
                        activityName.contains("ResetPasswordActivity") || activityName.contains("ForgotPasswordActivity")) {
                    ActivityUtils.finishActivity(activity);
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        // The two instrumentation calls bracket the handler, so the exit call must stay after
        // every branch.
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.iv_eye) {
            // Masks only when the text is shown and not empty; any other tap unmasks.
            if (!hidePassword && pass.length() > 0) {
                hidePassword = true;
                etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivEye.setImageResource(R.drawable.login_close_eye_dark);
            } else {
                hidePassword = false;
                etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivEye.setImageResource(pass.length() > 0 ? R.drawable.login_open_eye_dark : R.drawable.login_open_eye);
            }
            // Puts the cursor back at pass.length() after the transformation changes.
            etNewPassword.setSelection(pass.length());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
public NBSTraceUnit _nbs_trace;
@Override
protected void onCreate(Bundle savedInstanceState) {
    com.networkbench.agent.impl.instrumentation.NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateEndIns();
}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press, then leaves handling to the base class.
        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    protected void onStop() {
        // Reports the stop to the state monitor before the base class stops.
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();


    }
}
