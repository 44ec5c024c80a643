/*
 * Screen for changing the account password by entering the old password and a new one. setUpView
 * injects the presenter through a Dagger component, subscribes this view to it, binds the widgets
 * and wires the listeners. Text watchers on both fields keep the save button, eye icons and clear
 * buttons matched to what has been typed. Saving checks both values locally and then calls
 * presenter.changePassword. The contract callbacks below show loading and handle success or
 * failure. On success the screen routes to the login page and closes any settings screens still
 * open.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.util.StringUtils;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.welreria.login.BusinessProvider;
import com.welreria.login.R;
import com.welreria.login.di.component.DaggerLoginPageComponent;
import com.welreria.login.mvp.ResetPasswordContract;
import com.welreria.login.util.LoginGioUtils;
import com.welreria.login.util.LoginUtils;

import java.util.List;

import javax.inject.Inject;

public class ResetPasswordActivity extends BaseAppActivity implements View.OnClickListener, ResetPasswordContract.IResetPasswordView {

    public NBSTraceUnit _nbs_trace;
    private TextView tvError, tvForgotPassword;
    private Button btnSave;
    private ImageView ivEye, ivEyeNew, ivClearOld, ivClearNew;
    /**
     * Both flags start false, which matches the unmasked transformation set in setUpView. onClick
     * flips each flag after switching its own field.
     */
    private boolean showPwd, showPwdNew;
    private EditText etOldPassword, etNewPassword;

    /**
     * Set by the component's inject call in setUpView rather than by a constructor, and null
     * before that call.
     */
    @Inject
    ResetPasswordContract.IResetPasswordPresenter presenter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.login_layout_reset_password;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Injection must run before the null check and onSubscribe below; otherwise presenter
        // stays null and the view is never attached to it.
        DaggerLoginPageComponent.builder()
                .loginBusinessComponent(BusinessProvider.getInstance().getBusinessComponent())
                .build().inject(this);
        if (presenter != null) {
            presenter.onSubscribe(this);
        }
        initToolbar();

        etOldPassword = findViewById(R.id.edt_old_password);
        etNewPassword = findViewById(R.id.edt_new_password);

        btnSave = findViewById(R.id.btn_save);
        tvForgotPassword = findViewById(R.id.tv_forgot_password);
        tvError = findViewById(R.id.tv_error);
        ivEye = findViewById(R.id.iv_eye);
        ivEyeNew = findViewById(R.id.iv_eye_new);
        ivClearOld = findViewById(R.id.iv_clear_old);
        ivClearNew = findViewById(R.id.iv_clear_new);

        // Both fields start out readable, with only returns hidden, so the eye flags begin false.
        etOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // Listeners are attached only after every findViewById call, because the watchers and
        // click handlers touch all of these widgets.
        setUpListener();

        LoginGioUtils.onActivityPageGio(this,"设置-账户与安全-重置密码页面", "设置");
    }

    protected void initToolbar() {
        ImageButton ivBack = findViewById(R.id.res_iv_back);
        TextView tvTitle = findViewById(R.id.res_toolbar_title);
        tvTitle.setText(getString(R.string.login_reset_password_super));
        RxUtils.clicks(ivBack, o -> finish());
    }


    private void setUpListener() {

        etOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A change in either field re-evaluates the save button, because its state depends
                // on both values.
                changeNextStyle();

                String oldPassword = etOldPassword.getText().toString().trim();
                // showPwd belongs to this field only and is true while its text is
                // masked.
                handlePwdIcon(oldPassword, ivEye, showPwd);
                handleClearVisibility(oldPassword, ivClearOld);
            }
        });

        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeNextStyle();
                String password = etNewPassword.getText().toString().trim();
                handlePwdIcon(password, ivEyeNew, showPwdNew);
                handleClearVisibility(password, ivClearNew);
            }
        });

        // Validation and the request use the untrimmed text, while the watchers use trimmed
        // values. If either check fails, the same generic error is shown and no request is sent.
        RxUtils.clicks(btnSave, o -> {
            String oldPassword = etOldPassword.getText().toString();
            String newPassword = etNewPassword.getText().toString();
            if (!LoginUtils.checkOldPassword(oldPassword) || !StringUtils.checkRgPassword(newPassword)) {
                tvError.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvError, View.VISIBLE);
                tvError.setText(getResources().getString(R.string.login_pwd_error));
                return;
            }
            // Any error left from an earlier attempt is hidden before the request, so only the
            // presenter's result is shown.
            tvError.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvError, View.GONE);
            presenter.changePassword(oldPassword, newPassword);
        });

        RxUtils.clicks(tvForgotPassword, o -> {
            RouterManager.getInstance().navigation("/RLogin/forgetPassword");
        });

        ivClearNew.setOnClickListener(this);
        ivClearOld.setOnClickListener(this);

    }

    /**
     * Save is enabled only when both trimmed values are non-empty and the new one is 8 to 20
     * characters long. For example, a 7-character new password keeps it disabled, 8 enables it,
     * and 21 disables it again. The text colour is white on every branch, so only the enabled flag
     * differs.
     */
    private void changeNextStyle() {
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(oldPassword) || StringUtils.isNullOrEmpty(newPassword)) {
            btnSave.setTextColor(Color.parseColor("#ffffff"));
            btnSave.setEnabled(false);
            return;
        }

        if (newPassword.length() < 8 || newPassword.length() > 20) {
            btnSave.setTextColor(Color.parseColor("#ffffff"));
            btnSave.setEnabled(false);
            return;
        }

        btnSave.setTextColor(Color.WHITE);
        btnSave.setEnabled(true);
    }

    /**
     * isCloseEye chooses the closed or open icon. An empty field gets the light icon and no click
     * listener, so its eye cannot be toggled. Any text gives the dark icon and sends clicks to
     * onClick.
     */
    private void handlePwdIcon(String password, ImageView ivEye, boolean isCloseEye) {
        if (StringUtils.isNullOrEmpty(password)) {
            ivEye.setOnClickListener(null);
            if (isCloseEye) {
                ivEye.setImageResource(R.drawable.login_close_eye);
            } else {
                ivEye.setImageResource(R.drawable.login_open_eye);
            }
        } else {
            ivEye.setOnClickListener(this);
            if (isCloseEye) {
                ivEye.setImageResource(R.drawable.login_close_eye_dark);
            } else {
                ivEye.setImageResource(R.drawable.login_open_eye_dark);
            }
        }
    }

    /**
     * The clear button is visible only while the trimmed text is non-empty.
     */
    private void handleClearVisibility(String password, ImageView ivClear) {
        if (StringUtils.isNullOrEmpty(password)) {
            ivClear.setVisibility(View.GONE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        // Click tracking is entered here and must pair with the exit call at the end of this
        // method.
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.iv_clear_old) {
            // Clearing fires this field's watcher, which hides the clear button again and disables
            // save.
            etOldPassword.setText(null);
        } else if (id == R.id.iv_clear_new) {
            etNewPassword.setText(null);
        } else if (id == R.id.iv_eye) {
            // The order matters. The transformation is switched using the old flag, then the flag
            // is flipped, then the icon is redrawn from the new value. For example, if showPwd is
            // false, the field becomes masked, the flag becomes true, and the closed-eye icon is
            // shown.
            handleIvEyeClick(showPwd, etOldPassword.getText().toString().trim(), etOldPassword);
            showPwd = !showPwd;
            handlePwdIcon(etOldPassword.getText().toString().trim(), ivEye, showPwd);
        } else if (id == R.id.iv_eye_new) {
            handleIvEyeClick(showPwdNew, etNewPassword.getText().toString().trim(), etNewPassword);
            showPwdNew = !showPwdNew;
            handlePwdIcon(etNewPassword.getText().toString().trim(), ivEyeNew, showPwdNew);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * state true means the field is currently masked, so it is unmasked; false masks it. In both
     * branches the caret moves to the trimmed length, which never goes past the text.
     */
    private void handleIvEyeClick(boolean state, String password, EditText etPassword) {
        if (state) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etPassword.setSelection(password.length());
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPassword.setSelection(password.length());
        }
    }


    @Override
    public void showLoading() {
        Loading.show(this);
    }

    /**
     * In order: a toast, navigation to the login page, closing the settings screens, then
     * finishing this screen.
     */
    @Override
    public void changePasswordSuccess() {
        showShortToast(getResources().getString(R.string.login_modify_password_success));
        navigationToLogin();
        finishActivity();
        finish();
    }

    @Override
    public void changePasswordFailed(String receiveMsg) {
        // A null or empty message is ignored, so no toast appears.
        if (TextUtils.isEmpty(receiveMsg)) return;
        showShortToast(receiveMsg);
    }

    @Override
    public void hideLoading() {
        Loading.dismiss(this);
    }

    @Override
    public void showShortToast(String desc) {
        if (TextUtils.isEmpty(desc)) return;
        MGToast.showShortToast(this, desc);
    }


    /**
     * Scans every activity the utility tracks and finishes each one whose class name contains
     * either settings name. Because it matches substrings, any class whose name includes those
     * words is closed too.
     */
    private void finishActivity() {
        List<Activity> list = ActivityUtils.getActivityList();
        if (list != null && list.size() > 0) {
            for (Activity activity : list) {
                String activityClassName = activity.getClass().getName();
                if (activityClassName.contains("AppSettingActivity") || activityClassName.contains("AccountSafeSettingActivity")) {
                    ActivityUtils.finishActivity(activity);
                }
            }
        }
    }


    /**
     * The login path comes from a service found through the router. If no service is registered,
     * no navigation happens, but the success handler still closes the screens.
     */
    private void navigationToLogin() {
        LoginRouteProvider service = ARouter.getInstance().navigation(LoginRouteProvider.class);
        if (null != service) {
            String path = service.getLoginModuleLoginPath();
            RouterManager.getInstance().navigation(path);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before the superclass onCreate and ends after it, so the measured span
        // covers that call.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * This override and the lifecycle overrides below only wrap the superclass call with
     * instrumentation hooks and add no behaviour of their own.
     */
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
