/*
 * Runs a phone-number and SMS-code login screen: setUpView binds the views, the presenter requests
 * codes and performs the login, and it answers through the IQuickLoginView callbacks. A Timer
 * ticks once a second into a main-looper Handler, which counts delayTime down on the code button
 * and re-arms the button for resending at zero, while isCountDown keeps the button disabled. On
 * success the screen notifies the injected services and login listeners, then either finishes or
 * routes to interceptedPath. When the presenter asks for protocol consent, a dialog opens whose
 * agreement starts a registration screen for a result, handled in onActivityResult. A
 * global-layout listener scrolls the form above the soft keyboard, and a touch outside a focused
 * EditText hides the keyboard.
 */
package com.welreria.login.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.FullScreenVideo;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.WatchManSpUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouteNavigationCallback;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.FunctionCodeService;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.MainSerivce;
import com.rm.lib.res.r.provider.MineCarCertificationService;
import com.rm.lib.res.r.provider.ServiceVipRService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.provider.TokenChangeService;
import com.rm.lib.res.r.provider.UniAppService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.welreria.login.BusinessProvider;
import com.welreria.login.R;
import com.welreria.login.constants.Constants;
import com.welreria.login.di.component.DaggerLoginPageComponent;
import com.welreria.login.dialog.PrivacyProtocolDialog;
import com.welreria.login.mvp.QuickLoginContract;
import com.welreria.login.util.LoginRegisterUtils;
import com.welreria.login.util.LoginTrackerUtil;
import com.welreria.login.util.LoginUtils;
import com.welreria.login.util.LxPreferenceCenter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class QuickLoginAcvtivity extends BaseAppActivity implements QuickLoginContract.IQuickLoginView, View.OnClickListener {

    private static final String TAG = "QuickLoginAcvtivity";

    public NBSTraceUnit _nbs_trace;

    /**
     * Filled by the Dagger component built in setUpView; until that runs it stays null.
     */
    @Inject
    QuickLoginContract.IQuickLoginPresenter presenter;

    /**
     * Written by the generated ARouter injector; after initData's fallbacks it is never empty.
     */
    public String brandCode;

    /**
     * Route to open after login; null or empty means the screen just finishes instead.
     */
    public String interceptedPath;

    public ILoginService loginService;

    private LinearLayout quickLayout;

    private TextView tvCode;
    private ImageView imgQuickLoginGg;
    private ImageView ivQuickLoginClear;
    private ImageView ivQuickLoginVcodeClear;
    /**
     * Cached phone from the presenter, used once in setUpView to prefill the phone field.
     */
    private String phoneNum;
    private EditText etPhoneNumber;
    private TextView tvQuickLogin;
    private CheckBox cbProtocol;
    private EditText etCode;

    private TextView tvProtocol;
    private TextView tvProtocol2;
    /*
     * 获取验证码倒计时
     */
    private static final int DEFAULT_INIT_TIME = 60;

    /**
     * True from startTimer until stopTimer; while set, changeTvCodeStyle keeps the code button
     * disabled.
     */
    private boolean isCountDown = false;
    /**
     * Seconds left on the countdown. startTimer does not reset it; each code-request click sets it
     * back to 60 before calling getVCode.
     */
    private int delayTime = DEFAULT_INIT_TIME;
    /**
     * Bound to the main looper because the TimerTask sends from the Timer's own thread, so the
     * label updates run on the UI thread. Trace: delayTime 60 shows "60" plus the seconds text and
     * drops to 59. After 60 ticks it is 0, and the next tick, about 60 s after the first, stops
     * the timer and shows the resend text.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (delayTime <= 0) {
                stopTimer();
                if (null != tvCode) {
                    tvCode.setText(getResources().getString(R.string.login_resend));
                    changeTvCodeStyle();
                    // 重新发送验证码
                    RxUtils.clicks(tvCode, 1000, unused -> {
                        if (LoginUtils.checkPhoneTo11(etPhoneNumber)) {
                            delayTime = DEFAULT_INIT_TIME;
                            String phoneNumber = LoginUtils.getRealPhoneNumber(etPhoneNumber.getText().toString());
                            presenter.getVCode(phoneNumber, brandCode);
                        }
                    });
                }
            } else {
                if (null != tvCode) {
                    tvCode.setText(delayTime + getResources().getString(R.string.login_second));
                    tvCode.setOnClickListener(null);
                }
                delayTime--;
            }
        }
    };

    /**
     * Used only for the interceptedPath route in loginSuccess; the login screen finishes whether
     * that route is found or lost.
     */
    private RouteNavigationCallback navigationCallback = new RouteNavigationCallback() {
        @Override
        protected boolean handleArrivalEvent(Postcard postcard) {
            finish();
            return super.handleArrivalEvent(postcard);
        }

        @Override
        protected boolean handleLostEvent(Postcard postcard) {
            finish();
            return super.handleLostEvent(postcard);
        }
    };

    private TimerTask timerTask;
    private Timer mTimer;
    private RelativeLayout rlPhone;
    private LinearLayout mLlMain;
    /**
     * Window position of the phone row, filled by the post in setUpView after layout; until then
     * it holds {0, 0}.
     */
    private int[] mLocs;
    private PrivacyProtocolDialog dialog;
    /**
     * Kept from showProtocolDialog and forwarded to the registration route if the user agrees.
     */
    private String mvCode;

    /**
     * Incoming intent extras, or an empty Bundle when there are none; it is passed on to
     * interceptedPath.
     */
    public Bundle bundle;
    public MainSerivce mainSerivce;
    public MineCarCertificationService mineCarCertificationService;
    public FunctionCodeService functionCodeService;
    public UniAppService uniAppService;

    private IGioService gioService;
    private FullScreenVideo fullScreenVideo;

    /**
     * Looked up lazily and cached. A null result is not cached, so every call retries the lookup
     * until a provider is found.
     */
    public IGioService getGioService() {
        if (gioService == null) {
            gioService = RouterManager.getInstance().getService(IGioService.class);
        }
        return gioService;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.login_layout_single_quick_login;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.quick_layout;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Must run before the presenter check below; without it presenter stays null and both
        // onSubscribe and the phone prefill are skipped.
        DaggerLoginPageComponent.builder().loginBusinessComponent(BusinessProvider.getInstance().getBusinessComponent()).build().inject(this);
        TokenChangeService tokenChangeService = RouterManager.getInstance().getService(TokenChangeService.class);
        if (tokenChangeService != null) {
            tokenChangeService.addWhiteActivityName(this.getClass().getName());
        }
        if (presenter != null) {
            presenter.onSubscribe(this);
            phoneNum = presenter.getCachePhone();
        }
        mLocs = new int[2];
        rlPhone = (RelativeLayout) findViewById(R.id.rl_phone);
        // Posted so the location is read after layout; a direct call at this point would read
        // zeros.
        rlPhone.post(() -> rlPhone.getLocationInWindow(mLocs));
        tvCode = (TextView) findViewById(R.id.tv_quick_login_code);
        imgQuickLoginGg = (ImageView) findViewById(R.id.img_quick_login_bg);
        quickLayout = (LinearLayout) findViewById(R.id.quick_layout);
        etPhoneNumber = (EditText) findViewById(R.id.et_quick_login_phone);
        tvQuickLogin = (TextView) findViewById(R.id.tv_quick_login_or_reg);
        cbProtocol = (CheckBox) findViewById(R.id.cb_protocol);
        etCode = (EditText) findViewById(R.id.et_quick_login_vcode);
        ivQuickLoginClear = (ImageView) findViewById(R.id.iv_quick_login_clear);
        ivQuickLoginVcodeClear = (ImageView) this.findViewById(R.id.iv_quick_login_vcode_clear);
        tvProtocol = findViewById(R.id.tv_protocol);
        tvProtocol2 = findViewById(R.id.tv_protocol2);
        mLlMain = findViewById(R.id.ll_main);
        //初始化协议弹窗
        initPrivacyProtocolDialog();
        // The text watchers are only added later in setUpListener, so this setText triggers no
        // restyle on its own, and changeStyle and the clear icon are set by hand.
        if (!TextUtils.isEmpty(phoneNum)) {
            etPhoneNumber.setText(phoneNum);
            changeStyle();
            ivQuickLoginClear.setVisibility(View.VISIBLE);
        }
        if (mainSerivce != null) {
            // Reports a not-logged-in result as the screen opens; loginSuccess later posts true.
            mainSerivce.postLoginResult(false);
        }
        initToolbar();
        setUpListener();
        doScaleAnimation(imgQuickLoginGg);

        //跳转用户协议
        RxUtils.clicks(tvProtocol, 1000, unused -> goWebViewPage(Constants.HTTP_PROTOCOL_USER_R, true, "《用户协议》"));

        //跳转隐私条款
        RxUtils.clicks(tvProtocol2, 1000, unused -> goWebViewPage(Constants.HTTP_PROTOCOL_POLICY_R, true, "《隐私条款》"));
    }

    /**
     * Does nothing when no BrowserRouteProvider is registered. The H5-title flag takes isNative
     * only for an empty title and "false" otherwise. Both callers pass a title and true, which
     * gives navigation bar "true" and H5 title "false".
     */
    private void goWebViewPage(String url, boolean isNative, String title) {
        BrowserRouteProvider provider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if (null != provider) {
            String keyDSUrl = provider.getBrowserExtra().keyDSUrl();
            String keyDSNavigationBar = provider.getBrowserExtra().keyDSNavigationBar();
            String useH5Title = provider.getBrowserExtra().keyDSUseH5Title();
            String keyDSTitle = provider.getBrowserExtra().keyDSTitle();
            String path = provider.getBrowserPagePath();
            Bundle bundle = new Bundle();
            //是否使用原生导航栏
            bundle.putString(keyDSNavigationBar, String.valueOf(isNative));
            bundle.putString(useH5Title, TextUtils.isEmpty(title) ? String.valueOf(isNative) : "false");
            bundle.putString(keyDSUrl, url);
            bundle.putString(keyDSTitle, title);
            RouterManager.getInstance().navigation(path, bundle);
        }

    }

    /**
     * 进行缩放动画.
     *
     * @param view 要缩放的view
     */
    private void doScaleAnimation(View view) {
        // Five keyframes spread evenly over the 16000 ms set duration, so the scale peaks at 1.08
        // at 8 s and returns to 1.0 at 16 s; a repeat count of 1000 means 1001 runs.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, 1.04F, 1.08F, 1.04F, 1.0F);
        animatorX.setRepeatCount(1000);
        animatorX.setRepeatMode(ObjectAnimator.INFINITE);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0F, 1.04F, 1.08F, 1.04F, 1.0F);
        animatorY.setRepeatCount(1000);
        animatorY.setRepeatMode(ObjectAnimator.INFINITE);
        AnimatorSet set = new AnimatorSet();
        //两个动画同步执行
        set.play(animatorX).with(animatorY);
        set.setDuration(16000);
        set.start();
    }

    @Override
    protected void setStatusBar() {
        // Any failure while configuring the status bar is printed and swallowed, so screen setup
        // continues.
        try {
            View statusBarView = this.findViewById(R.id.status_bar_view);
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.black)
                    .titleBar(statusBarView)
                    .statusBarDarkFont(true)
                    .addTag(TAG)
                    .init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void initToolbar() {
        ImageButton btnBack = findViewById(R.id.res_iv_back);
        RelativeLayout rlBackground = findViewById(R.id.res_view_toolbar);
        rlBackground.setBackgroundColor(Color.TRANSPARENT);
        TextView view = findViewById(R.id.res_toolbar_title);
        // The back button closes the screen without setting any result.
        RxUtils.clicks(btnBack, unused -> finish());
    }

    protected void setUpListener() {
        // 监听软键盘状态
        addLayoutListener(mLlMain);
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including the setText(null) from the clear icon, so the
                // buttons restyle and the icon hides once the field empties.
                changeStyle();
                String phone = etPhoneNumber.getText().toString();
                ivQuickLoginClear.setVisibility(TextUtils.isEmpty(phone) ? View.INVISIBLE : View.VISIBLE);
                // Once LoginUtils.checkPhoneTo11 accepts the field, the keyboard is hidden without
                // further input.
                if (LoginUtils.checkPhoneTo11(etPhoneNumber)) {
                    KeyboardUtils.hideSoftInput(etPhoneNumber);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeStyle();
                // Trimmed here, so a code made only of spaces still counts as empty for the clear
                // icon.
                ivQuickLoginVcodeClear.setVisibility(TextUtils.isEmpty(etCode.getText().toString().trim()) ? View.INVISIBLE : View.VISIBLE);
                if (LoginUtils.checkCode(etCode)) {
                    KeyboardUtils.hideSoftInput(etCode);
                }
            }
        });
        ivQuickLoginVcodeClear.setOnClickListener(this);
        ivQuickLoginClear.setOnClickListener(this);
        tvQuickLogin.setOnClickListener(this);
        // Allows at most one click per 1000 ms and requests a code only for an accepted phone
        // number. The countdown itself starts only when the presenter calls valiDelay.
        RxUtils.clicks(tvCode, 1000, unused -> {
            LogUtils.dTag(TAG, "点击获取验证码按钮");
            if (LoginUtils.checkPhoneTo11(etPhoneNumber)) {
                delayTime = DEFAULT_INIT_TIME;
                String phoneNumber = LoginUtils.getRealPhoneNumber(etPhoneNumber.getText().toString());
                presenter.getVCode(phoneNumber, brandCode);
            }
        });
        // Login needs both field checks to pass and the protocol box to be ticked; the phone is
        // saved through WatchManSpUtils before quickLogin runs.
        RxUtils.clicks(tvQuickLogin, 1000, unused -> {
            if (LoginUtils.checkPhoneTo11(etPhoneNumber) && LoginUtils.checkCode(etCode)) {
                if (cbProtocol.isChecked()) {
                    String phone = etPhoneNumber.getText().toString();
                    String code = etCode.getText().toString();
                    phone = LoginUtils.getRealPhoneNumber(phone);
                    WatchManSpUtils.saveMobile(phone);
                    presenter.quickLogin(phone, code, brandCode);
                } else {
                    showShortToast("请同意服务条款");
                }
            }
        });
    }

    /**
     * Restyles both buttons; the login button is enabled only when the phone check and the code
     * check both pass.
     */
    private void changeStyle() {
        changeTvCodeStyle();
        if (LoginUtils.checkPhoneTo11(etPhoneNumber) && LoginUtils.checkCode(etCode)) {
            tvQuickLogin.setTextColor(Color.parseColor("#FFFFFFFF"));
            tvQuickLogin.setEnabled(true);
        } else {
            tvQuickLogin.setTextColor(Color.parseColor("#FFFFFFFF"));
            tvQuickLogin.setEnabled(false);
        }
    }


    @Override
    protected void initData() {
        // Runs the generated injector, which fills brandCode, interceptedPath and the service
        // fields from the intent and ARouter.
        ARouter.getInstance().inject(this);
        bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Fallback order is the intent extra, then SwitcherService, then "1". Example: no extra
        // plus a service returning "" leaves the value empty, so it becomes "1".
        if (TextUtils.isEmpty(brandCode)) {
            SwitcherService service = RouterManager.getInstance().getService(SwitcherService.class);
            if (service != null) {
                brandCode = service.getBrandCode();
            }
        }

        if (TextUtils.isEmpty(brandCode)) {
            brandCode = "1";
        }
        LoginRegisterUtils.clearLoginUserInfo();
    }

    /**
     * startTimer calls this after setting isCountDown, and the Handler calls it after stopTimer
     * clears the flag, so the button reflects the current countdown state.
     */
    private void changeTvCodeStyle() {
        if (LoginUtils.checkPhoneTo11(etPhoneNumber) && !isCountDown) {
            tvCode.setTextColor(Color.parseColor("#00ADD2"));
            tvCode.setEnabled(true);
        } else {
            tvCode.setTextColor(Color.parseColor("#ACB4BF"));
            tvCode.setEnabled(false);
        }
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
    public void showShortToast(String msg) {
        MGToast.showShortToast(this, msg);
    }

    @Override
    public void showLongToast(String msg) {
        MGToast.showLongToast(this, msg);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {

    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed first, so late presenter results are not delivered to a
        // destroyed view.
        if (presenter != null) {
            presenter.onUnSubscribe();
        }
        // The Handler is cleared and nulled before the timer stops; a TimerTask run still in
        // progress then finds mHandler null and sends nothing.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        stopTimer();

        if (fullScreenVideo != null)
            fullScreenVideo.onDestroy();
        super.onDestroy();
    }

    /**
     * Notifies the services and every registered login listener, then finishes or routes to
     * interceptedPath. In the routed case navigationCallback finishes the screen once the route
     * arrives or is lost.
     */
    @Override
    public void loginSuccess() {
        if (mainSerivce != null) {
            mainSerivce.postLoginResult(true);
        }
        if (getGioService() != null) {
            getGioService().setUserProfile(LxPreferenceCenter.getUserId());
        }
        ServiceVipRService serviceVipRService =
                RouterManager.getInstance().getService(ServiceVipRService.class);
        if (serviceVipRService != null) {
            serviceVipRService.checkCarOwnerIdentity(this);
        }
        // Each provider is null-checked, so a provider that is not registered just skips its step.
        if (loginService != null) {
            List<LoginStateChangeListener> loginStateChangeListeners = loginService.getLoginStateChangeListener();
            if (loginStateChangeListeners != null && loginStateChangeListeners.size() > 0) {
                for (LoginStateChangeListener loginStateChangeListener : loginStateChangeListeners) {
                    loginStateChangeListener.onLogin();
                }
            }
            loginService.registerDeviceId();
        }
        if (mineCarCertificationService != null) {
            mineCarCertificationService.queryCarCertification();
        }
        showShortToast(getResources().getString(R.string.login_login_success));
        LoginTrackerUtil.getInstance().onEvent("login", null);
        if (TextUtils.isEmpty(interceptedPath)) {
            finish();
        } else {
            RouterManager.getInstance().navigation(interceptedPath, bundle, navigationCallback);
        }
    }

    @Override
    public void loginFailed(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showProtocolDialog(String mvCode) {
        this.mvCode = mvCode;
        dialog.show();
    }

    private void initPrivacyProtocolDialog() {
        dialog = new PrivacyProtocolDialog(this);
        dialog.setOnClickListener(new PrivacyProtocolDialog.OutClickListener() {
            //同意
            @Override
            public void goToAgree() {
                Bundle bundle = new Bundle();
                bundle.putString("mvCode", mvCode);
                bundle.putString("phone", LoginUtils.getRealPhoneNumber(etPhoneNumber.getText().toString()));
                bundle.putString("brandCode", brandCode);
                // Opened for a result with request code 0; onActivityResult acts on RESULT_OK
                // without checking the request code.
                RouterManager.getInstance().navigationForResult(QuickLoginAcvtivity.this, "/RLogin/insertUser", 0, bundle);
            }

            //不同意
            @Override
            public void goToNoAgree() {
                dialog.dismiss();
            }

            //跳转用户协议
            @Override
            public void goToUserProtocol() {
                Bundle bundle = new Bundle();
                BrowserRouteProvider provider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
                if (null != provider) {
                    BrowserRouteProvider.BrowserExtra extra = provider.getBrowserExtra();
                    if (null != extra) {
                        bundle.putString(extra.keyDSNavigationBar(), "1");
                        // An empty BaseUrlConfig brand code picks the plain user-protocol URL,
                        // otherwise the _R one; the privacy link below follows the same rule.
                        if (TextUtils.isEmpty(BaseUrlConfig.getBrandCode())) {
                            bundle.putString(extra.keyDSUrl(), Constants.HTTP_PROTOCOL_USER);
                        } else {
                            bundle.putString(extra.keyDSUrl(), Constants.HTTP_PROTOCOL_USER_R);
                        }
                        bundle.putString(extra.keyDSTitle(), getResources().getString(R.string.login_title_protocol_user));
                        RouterManager.getInstance().navigation(provider.getBrowserPagePath(), bundle);
                    }
                }
            }

            //跳转隐私协议
            @Override
            public void goToPrivacyProtocol() {
                Bundle bundle = new Bundle();
                BrowserRouteProvider provider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
                if (null != provider) {
                    BrowserRouteProvider.BrowserExtra extra = provider.getBrowserExtra();
                    if (null != extra) {
                        bundle.putString(extra.keyDSNavigationBar(), "1");
                        if (TextUtils.isEmpty(BaseUrlConfig.getBrandCode())) {
                            bundle.putString(extra.keyDSUrl(), Constants.HTTP_PROTOCOL_POLICY);
                        } else {
                            bundle.putString(extra.keyDSUrl(), Constants.HTTP_PROTOCOL_POLICY_R);
                        }
                        bundle.putString(extra.keyDSTitle(), getResources().getString(R.string.login_title_protocol_policy));
                        RouterManager.getInstance().navigation(provider.getBrowserPagePath(), bundle);
                    }
                }
            }
        });
    }

    @Override
    public void valiDelay() {
        startTimer();
    }

    /**
     * A running countdown is stopped first. A TimerTask can be scheduled once, and stopTimer
     * nulls both the task and the Timer so the next start builds fresh ones. The first tick fires
     * immediately, then one follows every 1000 ms.
     */
    private void startTimer() {
        stopTimer();
        isCountDown = true;
        changeTvCodeStyle();
        if (null == mTimer) {
            mTimer = new Timer();
        }
        if (null == timerTask) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (null != mHandler) {
                        mHandler.sendEmptyMessage(0);
                    }
                }
            };
        }
        if (null != mTimer && null != timerTask) {
            mTimer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Cancels and drops both the task and the Timer, so neither is scheduled again. It clears
     * isCountDown but leaves restyling the code button to the caller.
     */
    private void stopTimer() {
        isCountDown = false;
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void getVCodeFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showShortToast(msg);
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_quick_login_clear) {
            etPhoneNumber.setText(null);
        } else if (v.getId() == R.id.iv_quick_login_vcode_clear) {
            etCode.setText(null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 监听软键盘状态
     *
     * @param viewById 要监听并滚动的根布局
     */
    public void addLayoutListener(View viewById) {
        // A global layout runs on every keyboard show and hide, so this listener re-evaluates the
        // scroll each time.
        viewById.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取rootView的显示区域
                Rect r = new Rect();
                viewById.getWindowVisibleDisplayFrame(r);
                //获取可见区域的高度
                int visibleHeight = r.bottom;
                //获取rootView的高度
                int rootViewHeight = viewById.getRootView().getHeight();
                //当前键盘被顶起来以后的高度
                int keyboardHeight = rootViewHeight - visibleHeight;
                /**
                 * 判断软键盘是否弹出(软键盘高度+输入框高度)，如果大于一个固定值，则表示键盘弹出
                 * eg：如果键盘已经弹出，获取可见区域高度=箭头指向的原始坐标值-键盘高度-状态栏高度StatusBar
                 */
                if (keyboardHeight > SizeUtils.dp2px(150)) {
                    int[] buttonLocation = new int[2];
                    // Scrolls only when the phone row's window y minus the keyboard height minus
                    // the frame top is not positive. Example at 3x density: root 2400 and r.bottom
                    // 1400 give a 1000 px keyboard, over the 450 px threshold. A row y of 900 and
                    // r.top of 72 give 900 − 1000 − 72 = −172, so the form scrolls and dims.
                    if (mLocs[1] - keyboardHeight - r.top <= 0) {
                        tvQuickLogin.getLocationInWindow(buttonLocation);
                        // The scroll moves the login button's bottom to 5 dp above the visible
                        // frame. Example: button top 1500, height 150, r.bottom 1440, 5 dp = 15,
                        // so scrollDistance = 1500 + 150 − 1440 + 15 = 225 px.
                        int scrollDistance = buttonLocation[1] + tvQuickLogin.getHeight() - r.bottom + SizeUtils.dp2px(5);
                        viewById.scrollBy(0, scrollDistance);
                        quickLayout.setBackgroundResource(R.color.black_60);
                    }
                } else {
                    // A keyboard under 150 dp counts as closed; the scroll resets and the dimmed
                    // background is removed.
                    viewById.scrollTo(0, 0);
                    quickLayout.setBackgroundResource(R.color.transparent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            //还原初始状态 走登录态变更
            if (loginService != null) {
                List<LoginStateChangeListener> loginStateChangeListeners = loginService.getLoginStateChangeListener();
                if (loginStateChangeListeners != null && loginStateChangeListeners.size() > 0) {
                    for (LoginStateChangeListener loginStateChangeListener : loginStateChangeListeners) {
                        loginStateChangeListener.onLogin();
                    }
                }
            }
            if (!TextUtils.isEmpty(interceptedPath)) {
                RouterManager.getInstance().navigation(interceptedPath, bundle);
            }
            jumpUserInfoCollection();
            finish();
        }
    }

    /**
     * 根据功能开关判断登录后是否跳转用户信息收集
     */
    private void jumpUserInfoCollection() {
        // Without a FunctionCodeService the user-info screen opens unconditionally; with one, it
        // opens only when "F011" is enabled.
        if (functionCodeService != null) {
            boolean f011 = functionCodeService.isFunctionCodeEnable("F011");
            if (f011) {
                jumpUserInfoCollectionActivity();
            }
        } else {
            jumpUserInfoCollectionActivity();
        }
    }

    private void jumpUserInfoCollectionActivity() {
        if (uniAppService != null) {
            // A failure in jumpUserInfoCollection is logged and swallowed, so onActivityResult
            // still reaches finish.
            try {
                uniAppService.jumpUserInfoCollection(this);
            } catch (Exception e) {
                LogUtils.e("jumpUserInfoCollection error :" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * True only when a SwitcherService exists and its brand code equals "4", ignoring case.
     */
    private boolean isRBrand() {
        SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        if (switcherService != null) {
            if ("4".equalsIgnoreCase(switcherService.getBrandCode())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // True when the touch lies outside the focused EditText's window bounds, with the
            // border itself counting as outside. Example: a field at left 40, top 300, 600 wide
            // and 120 high; a touch at x 700 fails x < 640, so the keyboard is hidden.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected boolean isUseDefaultResources() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These lifecycle overrides wrap each super call in the tracing library's begin and end
        // calls and otherwise keep the base class's behaviour.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();		}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

	}

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

	}

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

	}

    @Override
    protected void onStop() {
        // The stop is recorded before the super call, and unlike the other lifecycle hooks there
        // is no matching end call afterwards.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();

    }

}
