/*
 * Runs the set-password step of registration. phone, mvCode and brandCode arrive through ARouter
 * injection in initData, the user types a password, and Next sends all four to the injected
 * presenter's insertUserInfo. A text watcher keeps the trimmed password in pass and drives the
 * Next button, the clear icon and the eye icon. onClick handles clear and show/hide taps through
 * the shared hidePassword flag. registerSuccess then notifies app services and registered
 * listeners, records the event, and closes the screen with RESULT_OK.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.WatchManSpUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.RegisterStatusListener;
import com.rm.lib.res.r.provider.CarService;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.MainSerivce;
import com.rm.lib.res.r.provider.MineCarCertificationService;
import com.rm.lib.res.r.provider.ServiceVipRService;
import com.welreria.login.BusinessProvider;
import com.welreria.login.R;
import com.welreria.login.di.component.DaggerLoginPageComponent;
import com.welreria.login.mvp.InsertUserInfoContract;
import com.welreria.login.util.LoginTrackerUtil;
import com.welreria.login.util.LoginUtils;
import com.welreria.login.util.LxPreferenceCenter;

import java.util.List;

import javax.inject.Inject;

public class InsertUserInfoActivity extends BaseAppActivity implements View.OnClickListener, InsertUserInfoContract.IInsertUserView {

    public static final String TAG = "InsertUserInfoActivity";
    public NBSTraceUnit _nbs_trace;
    /**
     * Injected in setUpView, and onSubscribe is called only if injection set it.
     */
    @Inject
    InsertUserInfoContract.IInsertUserInfoPresenter presenter;
    private EditText etNewPassword;
    private ImageView ivClear, ivEye;
    private TextView tvNext;
    private TextView mTvError;

    /**
     * Trimmed copy of the password text, refreshed by changeSubmitStyle. The clear and eye logic
     * read it, so it must be updated first on each edit.
     */
    private String pass = "";
    private IGioService gioService;
    private MainSerivce mainSerivce;
    private CarService carService;
    /**
     * phone, mvCode, brandCode, mineCarCertificationService and loginService are not private
     * because the ARouter syringe assigns them directly.
     */
    String phone;
    String mvCode, brandCode;
    MineCarCertificationService mineCarCertificationService;
    /**
     * true while the field is masked. It starts false because setUpView shows the text plain.
     */
    private boolean hidePassword;
    public ILoginService loginService;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.login_layout_insert_userinfo;
    }

    /**
     * Looked up lazily and cached. It returns null if the router has no such service and is looked
     * up again on the next call.
     */
    public IGioService getGioService() {
        if (gioService == null) {
            gioService = RouterManager.getInstance().getService(IGioService.class);
        }
        return gioService;
    }

    /**
     * Enables Next at 8 or more characters after trimming: "abcd1234" enables it, while "abcd123 "
     * trims to 7 and does not. The full format check waits for the tap.
     */
    private void changeSubmitStyle() {
        pass = etNewPassword.getText().toString().trim();
        // 校验自定义密码
        if (!TextUtils.isEmpty(pass) && pass.length() >= 8) {
            tvNext.setEnabled(true);
            tvNext.setTextColor(Color.WHITE);
        } else {
            tvNext.setEnabled(false);
            tvNext.setTextColor(Color.WHITE);
        }
    }

    private void changeClearStyle() {
        if (TextUtils.isEmpty(pass)) {
            ivClear.setVisibility(View.GONE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setUpView() {

        DaggerLoginPageComponent.builder()
                .loginBusinessComponent(BusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);

        if (presenter != null) {
            presenter.onSubscribe(this);
        }
        etNewPassword = findViewById(R.id.et_new_password);
        ivClear = findViewById(R.id.iv_clear);
        tvNext = findViewById(R.id.tv_next);
        mTvError = findViewById(R.id.tv_error);
        ivEye = findViewById(R.id.iv_eye);
        // Starts unmasked, and setSelection then puts the cursor at the end of whatever text is
        // present.
        etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        etNewPassword.setSelection(etNewPassword.getText().toString().length());

        initToolbar();
        setUpListener();
    }

    @Override
    protected void initData() {
        // Runs InsertUserInfoActivity$$ARouter$$Autowired, which fills phone, mvCode, brandCode
        // and the two services from the intent and the router.
        ARouter.getInstance().inject(this);
        carService = RouterManager.getInstance().getService(CarService.class);
        mainSerivce = RouterManager.getInstance().getService(MainSerivce.class);
    }

    protected void initToolbar() {
        ImageButton imageButton = findViewById(R.id.res_iv_back);

        TextView title = findViewById(R.id.res_toolbar_title);
        title.setText(getString(R.string.login_title_set_password));
        RxUtils.clicks(imageButton, o -> finish());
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
                // changeSubmitStyle must run first because it refreshes pass, which
                // changeClearStyle and the eye logic below read.
                changeSubmitStyle();
                changeClearStyle();
                // With text, the eye icon follows hidePassword. With empty text, the field returns
                // to plain text and hidePassword is cleared.
                if (!TextUtils.isEmpty(pass)) {
                    ivEye.setImageResource(R.drawable.login_open_eye_dark);
                    if (hidePassword) {
                        ivEye.setImageResource(R.drawable.login_close_eye_dark);
                    } else {
                        ivEye.setImageResource(R.drawable.login_open_eye_dark);
                    }
                } else {
                    ivEye.setImageResource(R.drawable.login_open_eye);
                    // An emptied field goes back to plain text, so the next typed character is
                    // visible.
                    etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etNewPassword.setSelection(pass.length());
                    hidePassword = false;
                }
            }
        });

        ivClear.setOnClickListener(this);
        ivEye.setOnClickListener(this);
        RxUtils.clicks(tvNext, 1000, o -> {
            // Reads the untrimmed text and shadows the pass field inside this lambda.
            // LoginUtils.checkRgPassword must accept it before anything is sent; otherwise only
            // the error text is set.
            String pass = etNewPassword.getText().toString();
            if (!LoginUtils.checkRgPassword(pass)) {
                mTvError.setText("您输入的密码格式有误，请重新输入！");
                return;
            }
            register(phone, pass, mvCode, brandCode);
        });
    }

    private void register(String phone, String pass, String mvCode, String brandCode) {

        // The mobile is saved before the request goes out, so it is stored whatever the
        // registration result.
        WatchManSpUtils.saveMobile(phone);
        presenter.insertUserInfo(phone, pass, mvCode, brandCode);
    }

    @Override
    public void onClick(View v) {
        // The instrumentation hooks bracket the handler: the enter call runs first and the exit
        // call runs after either branch.
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (R.id.iv_clear == id) {
            // Null text fires the watcher, which empties pass, hides the clear icon, resets the
            // eye and disables Next.
            etNewPassword.setText(null);
        } else if (R.id.iv_eye == id) {
            // Masks only when the text is shown and not empty; any other tap shows it plain.
            if (!hidePassword && pass.length() > 0) {
                hidePassword = true;
                etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivEye.setImageResource(R.drawable.login_close_eye_dark);
            } else {
                hidePassword = false;
                etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivEye.setImageResource(pass.length() > 0 ? R.drawable.login_open_eye_dark : R.drawable.login_open_eye);
            }
            // Changing the transformation method can move the cursor, so it is put back at the
            // end. pass is trimmed, so with trailing spaces the cursor lands before them.
            etNewPassword.setSelection(pass.length());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Ends the presenter subscription started in setUpView.
        if (presenter != null) {
            presenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void registerSuccess() {
        if (null != mainSerivce) {//更新主页登陆信息
            mainSerivce.postLoginResult(true);
        }
        if (getGioService() != null) {
            // Uses the user id stored in LxPreferenceCenter at the moment registration succeeds.
            getGioService().setUserProfile(LxPreferenceCenter.getUserId());
        }

        ServiceVipRService serviceVipRService = RouterManager.getInstance().getService(ServiceVipRService.class);
        if (serviceVipRService != null) {
            serviceVipRService.checkCarOwnerIdentity(this);
        }

        if (mineCarCertificationService != null) {
            mineCarCertificationService.queryCarCertification();
        }

        // Each registered RegisterStatusListener gets onRegister in list order before
        // registerDeviceId. A null or empty list is skipped, but registerDeviceId still runs
        // whenever loginService is present.
        if (this.loginService != null) {
            List<RegisterStatusListener> registerStatusListener = this.loginService.getRegisterStatusListener();
            if (registerStatusListener != null && registerStatusListener.size() > 0) {
                for (RegisterStatusListener listener : registerStatusListener) {
                    listener.onRegister();
                }
            }
            loginService.registerDeviceId();
        }

        LoginTrackerUtil.getInstance().onEvent("register", null);
        showShortToast(getResources().getString(R.string.login_register_success));
        // RESULT_OK tells a caller that started this screen for a result that registration
        // completed, and finish follows at once.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void registerFailed(String msg) {
        showLongToast(msg);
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
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it. The remaining lifecycle
        // overrides wrap their super calls the same way.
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
