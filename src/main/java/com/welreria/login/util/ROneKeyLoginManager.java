/*
 * Supplies the app-specific parts of the one-key phone login flow that OneKeyLoginManager drives:
 * the server request body, the reaction to a successful login, the fallback to the regular login
 * screen, and the full UI configuration of the SDK's login page. The base class calls the
 * overridden hooks and provides the shared members these methods rely on: application, quickLogin,
 * sharePreferenceHelper, resetDisposable() and the lastOneKeyLoginPage flag. That flag is set to
 * true when the SDK page is created and set to false when it is destroyed or the flow falls back.
 * inject() must run before getILoginRepository() can return the repository.
 */
package com.welreria.login.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.ActivityLifecycleCallbacks;
import com.netease.nis.quicklogin.listener.LoginListener;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.MainSerivce;
import com.rm.lib.res.r.provider.MineCarCertificationService;
import com.rm.lib.res.r.provider.ServiceVipRService;
import com.welreria.login.BusinessProvider;
import com.welreria.login.R;
import com.welreria.login.activity.QuickLoginAcvtivity;
import com.welreria.login.bean.dto.OneKeyLoginRequest;
import com.welreria.login.constants.Constants;
import com.welreria.login.di.component.DaggerLoginPageComponent;
import com.welreria.login.model.LoginRepository;

import java.util.List;

import javax.inject.Inject;

public class ROneKeyLoginManager extends OneKeyLoginManager {

    /**
     * 品牌代码
     */
    private static final String BRAND_CODE = "4";


    /**
     * Sent as the appType field of every one-key login request built by getOneKeyLoginRequest.
     */
    private static final String APP_TYPE = "mp4Rapp";

    private static final String UI_CONFIG_BACKGROUND_IMAGE = "login_one_key_bg";
    private static final String UI_CONFIG_BACKGROUND_VIDEO = "login_one_key_bg";

    private static final String UI_CONFIG_UNCHECKED_IMAGE_NAME = "login_protocol_checkbox_unchecked_icon";
    private static final String UI_CONFIG_CHECKED_IMAGE_NAME = "login_ic_protocol_check";
    private static final String UI_CONFIG_CLOSE_BTN_VIEW_ID = "btnClose";

    private static final String UI_CONFIG_PROTOCOL_PAGE_NAV_BACK_ICON = "yd_left";

    private static final int UI_CONFIG_ONE_KEY_LOGIN_VIEW_TYPE = 4;
    /**
     * handlerClickEventListener matches this against the viewType the SDK reports, so it must
     * equal the SDK's code for the privacy checkbox.
     */
    private static final int UI_CONFIG_CHECK_BOX_VIEW_TYPE = 2;
    /**
     * With viewType 2, a code of 1 means the box is now ticked; any other code is stored as
     * unticked.
     */
    private static final int UI_CONFIG_CHECK_BOX_SELECTED_CODE = 1;
    private static final String UI_CONFIG_OTHER_LOGIN_MODE_VIEW_ID = "tvOtherLoginMode";

    /**
     * Stays null until inject() runs, because ROneKeyLoginManager_MembersInjector writes it
     * directly; getILoginRepository returns whatever is here at call time.
     */
    @Inject
    LoginRepository repository;

    private static final String WANG_YI_ONE_KEY_LOGIN_BUSINESS_ID = "YOUR_QUICK_LOGIN_BUSINESS_ID";
    private static final String LOGIN_BTN_BACK_GROUND_RES = "login_rw_btn_login_selector";

    private static final int NAVIGATION_BACK_ICON_HEIGHT = 0; /* 返回图标高度 */
    /**
     * A single space, not an empty string, passed to setNavigationTitle in getUiConfig.
     */
    private static final String EMPTY = " ";/* 空格 */
    private static final int PRIVACY_SIZE = 14;  /** 隐私协议 字体大小 */
    private static final int MASK_NUMBER_SIZE = 16; /* 号码字体大小 */
    private static final int OTHER_LOGIN_MODE_TEXT_SIZE = 16; /* 切换方式字体大小 */
    private static final int LOGIN_BTN_TEXT_SIZE = 16; /*按钮 字体大小 */
    private static final int SLOGAN_COLOR = Color.WHITE;

    private static final int MASK_NUMBER_TOP_Y_OFFSET = 250;  /*中心距顶部距离 */
    private static final int MASK_NUMBER_X_OFFSET = 0;  /* 号码 X 轴偏移 */
    private static final int BOTTOM_Y_OFFSET = 0;  /*底部 */
    private static final int PADDING_OFFSET_10 = 10;  /** 填充 10dp */
    private static final int PADDING_OFFSET_5 = 5;  /** 填充 5dp */
    private static final int LOGIN_BTN_WIDTH_OFFSET = 48;   /* 48dp 登录按钮两侧宽度 */
    private static final int LOGIN_BTN_TOP_Y_OFFSET = 400;  /** 登录按扭 Y轴 */
    private static final int LOGIN_BTN_HEIGHT = 48;  /** 48dp 登录按扭 高度*/
    private static final int LOGIN_BTN_X_OFFSET = 14;

    private static final int PRIVACY_X_OFFSET = 24;  /** 隐私距边框 24 dp */
    private static final int PRIVACY_BOTTOM_Y_OFFSET = 28;      /* 隐私协议 距离底部 28dp */
    private static final int PRIVACY_MARGIN_RIGHT = 24;      /* 隐私协议 隐私头部-右侧距离边框 */

    private static final String PLATFORM_TYPE = "Android";
    private static final String PACKAGE_NAME = "com.welreria.r";


    /**
     * The holder class is only initialised on the first call, and JVM class initialisation creates
     * INSTANCE exactly once even with concurrent callers.
     */
    public static ROneKeyLoginManager getInstance(){
        return ROneKeyLoginUtilsHolder.INSTANCE;
    }


    private static final class ROneKeyLoginUtilsHolder {
        private static final ROneKeyLoginManager INSTANCE = new ROneKeyLoginManager();
    }

    public ROneKeyLoginManager() {
        super(WANG_YI_ONE_KEY_LOGIN_BUSINESS_ID);
    }


    /**
     * 降级处理 跳转登录，隐藏登录页
     */
    @Override
    protected void demotionHandle(boolean show, String message) {
        // Called with show=false from the "other login mode" view, so no toast appears on that
        // path.
        if(show) ToastUtils.showShort(message);
        Loading.dismiss(ActivityUtils.getTopActivity());
        // The regular login screen is started from the current top activity before the SDK page is
        // closed below.
        ActivityUtils.getTopActivity().startActivity(new Intent(ActivityUtils.getTopActivity(), QuickLoginAcvtivity.class));
        resetDisposable();
        // lastOneKeyLoginPage is cleared here directly, in addition to being cleared by the page's
        // onDestroy callback.
        quickLogin.quitActivity();
        lastOneKeyLoginPage = false;
    }

    @Override
    protected LoginRepository getILoginRepository() {
        return repository;
    }

    @Override
    protected OneKeyLoginRequest getOneKeyLoginRequest(String tokenx, String token) {

        // Wraps every field in a OneClickLoginDtoBean; tokenx and token come from the SDK and are
        // copied through unchanged.
        OneKeyLoginRequest oneKeyLoginRequest = new OneKeyLoginRequest();
        OneKeyLoginRequest.OneClickLoginDtoBean bean = new OneKeyLoginRequest.OneClickLoginDtoBean();
        // The uuid is the derived identifier from SystemUtils.getIMEI, not a hardware IMEI.
        bean.setUuid(SystemUtils.getIMEI(application.getApplicationContext()));
        bean.setAccessToken(token);
        bean.setAppType(APP_TYPE);
        bean.setPlatformType(PLATFORM_TYPE);
        bean.setTokenX(tokenx);
        bean.setBrandCodeX(BRAND_CODE);
        // sid and phoneName are always sent as empty strings.
        bean.setSid("");
        bean.setPhoneName("");
        bean.setMobileType(SystemUtils.getDeviceName());
        bean.setMobileBrand(SystemUtils.getDeviceBrand());
        // Joins the app_name string and the version name with an underscore, so "R" and "1.2.0"
        // give "R_1.2.0".
        bean.setAppVersion(application.getString(R.string.app_name) + "_" + AppUtils.getAppVersionName());
        bean.setOsVersion(SystemUtils.getSystemVersion());
        oneKeyLoginRequest.setOneClickLoginDto(bean);
        return oneKeyLoginRequest;
    }

    @Override
    protected void oneKeyLoginSuccess() {
        // Each routed service is looked up separately and skipped if RouterManager returns null,
        // so an absent module does not stop the remaining steps.
        MainSerivce mainSerivce = RouterManager.getInstance().getService(MainSerivce.class);
        if (mainSerivce != null) mainSerivce.postLoginResult(true);

        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (gioService != null) gioService.setUserProfile(LxPreferenceCenter.getUserId());

        //登录成功，查询车主认证状态
        ServiceVipRService serviceService = RouterManager.getInstance().getService(ServiceVipRService.class);
        if (serviceService != null) serviceService.checkCarOwnerIdentity(Utils.getApp().getApplicationContext());

        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        if(loginService != null){
            List<LoginStateChangeListener> loginStateChangeListeners = loginService.getLoginStateChangeListener();
            // A null or empty listener list is skipped; otherwise every listener gets onLogin() in
            // list order, before the device id is registered.
            if (loginStateChangeListeners != null && loginStateChangeListeners.size() > 0) {
                for (LoginStateChangeListener loginStateChangeListener : loginStateChangeListeners) {
                    loginStateChangeListener.onLogin();
                }
            }
            /** 登录成功 上传 deviceId */
            loginService.registerDeviceId();
        }

        MineCarCertificationService carCertificationService =  RouterManager.getInstance().getService(MineCarCertificationService.class);
        if(carCertificationService != null) carCertificationService.queryCarCertification();

        // The success toast and resetDisposable() run even if none of the services above was
        // found.
        MGToast.showShortToast(application, R.string.login_login_success);
        resetDisposable();

    }

    @Override
    protected void inject() {
        // Builds the page component from the shared business component and injects this object,
        // filling repository and the inherited sharePreferenceHelper.
        DaggerLoginPageComponent.builder()
                .loginBusinessComponent(BusinessProvider.getInstance().getBusinessComponent()).build()
                .inject(this);
    }

    @Override
    protected UnifyUiConfig getUiConfig() {
        ScreenUtils.getScreenWidth();
        ConvertUtils.dp2px(LOGIN_BTN_WIDTH_OFFSET);

        // Sizes and offsets passed below are plain numbers interpreted by the SDK; the privacy box
        // starts unticked, so onDisagreePrivacy fires until the user ticks it.
        return new UnifyUiConfig.Builder()
                .setStatusBarColor(application.getResources().getColor(R.color.one_key_login_status))/* 导航栏 状态栏背景颜色  */
                .setStatusBarDarkColor(false)
                .setNavigationTitle(EMPTY)
                .setNavigationBackgroundColor(Color.TRANSPARENT)/**导航栏背景颜色*/
                .setNavigationBackIconHeight(NAVIGATION_BACK_ICON_HEIGHT) /** 返回图标高度*/
                .setHideNavigation(false) /** 是否隐藏导航栏*/
                .setLogoIconDrawable(ContextCompat.getDrawable(application, R.drawable.login_iv_logo))     /** 显示的logo */
                .setLogoWidth(88)       /** 设置 logo宽度*/
                .setLogoHeight(88)    /** 设置  logo 高度*/
                .setLogoTopYOffset(150)    /** logo 顶部偏移 dp*/
                .setMaskNumberColor(Color.WHITE)      /** 手机号码 字体颜色 */
                .setMaskNumberSize(MASK_NUMBER_SIZE)          /** 手机号码 字体大小 */
                .setMaskNumberXOffset(MASK_NUMBER_X_OFFSET)  /** 手机号 X 轴偏移 */
                .setMaskNumberTopYOffset(MASK_NUMBER_TOP_Y_OFFSET)   /** 手机号 顶部偏移 */
                .setMaskNumberBottomYOffset(BOTTOM_Y_OFFSET) /** 手机号 底部偏移 */
                .setSloganColor(SLOGAN_COLOR)
                .setLoginBtnText(application.getString(R.string.login_one_key_login_text)) /* 登录button text  */
                .setLoginBtnTextColor(Color.WHITE)      /* 登录字体颜色 */
                .setLoginBtnBackgroundRes(LOGIN_BTN_BACK_GROUND_RES) /* 登录按扭 selector 背景样式  */
                .setLoginBtnWidth(327)  /** 设置 登录按钮宽度*/
                .setLoginBtnHeight(LOGIN_BTN_HEIGHT)/** 设置 登录按钮 高度*/
                .setLoginBtnTextSize(LOGIN_BTN_TEXT_SIZE) /* 设置登录按钮文字大小 */
                .setLoginBtnTopYOffset(LOGIN_BTN_TOP_Y_OFFSET) /* 登录按扭 Y轴位置    */
                .setLoginBtnBottomYOffset(BOTTOM_Y_OFFSET)
                .setLoginListener(new LoginListener() {
                    @Override
                    public boolean onDisagreePrivacy(TextView textView) {
                        MGToast.showShortToast(application,"请同意服务条款");
                        return true;  // 隐私未勾选时只提示，不弹框
                    }
                })
                .setPrivacyTextStart(application.getString(R.string.login_one_key_login_agree_text))
                .setProtocolText(application.getString(R.string.login_one_key_login_user_protocol))/* 协议一 */
                .setProtocolLink(Constants.HTTP_PROTOCOL_USER_R)/** 用户协议链接 */
                .setProtocol2Text(application.getString(R.string.login_one_key_login_privacy_policy))
                .setProtocol2Link(Constants.HTTP_PROTOCOL_POLICY_R)   /** 隐私政策链接 */
                .setPrivacyMarginLeft(PRIVACY_X_OFFSET) /* 复选框距离左侧边距 */
                .setPrivacyTextEnd(" ") /*  隐私协议 结尾文字  */
                .setPrivacyTextColor(Color.WHITE)  /** 隐私协议颜色 */
                .setPrivacyProtocolColor(application.getResources().getColor(R.color.one_key_login_privacy_protocol))/* 协议颜色 */
                .setPrivacyState(false) /*  隐私协议默认不勾选  */
                .setPrivacySize(PRIVACY_SIZE)   /** 协议字体大小 */
                .setPrivacyMarginRight(PRIVACY_MARGIN_RIGHT) /* 复选框距离右侧边距 */
                .setPrivacyBottomYOffset(PRIVACY_BOTTOM_Y_OFFSET)   /** 隐私协议Y轴*/
                .setPrivacyTextGravityCenter(false)
                .setCheckBoxGravity(Gravity.TOP)  /** 隐私协议复选框显示位置 */
                .setPrivacyCheckBoxWidth(18) /*  隐私复选框宽度 */
                .setPrivacyCheckBoxHeight(18)    /* 隐私复选框高度 */
                .setCheckedImageName(UI_CONFIG_CHECKED_IMAGE_NAME)/* 勾选 checkBox 图片 */
                .setUnCheckedImageName(UI_CONFIG_UNCHECKED_IMAGE_NAME)/* 未勾选 checkBox 图片 */
                .setProtocolPageNavBackIcon(UI_CONFIG_PROTOCOL_PAGE_NAV_BACK_ICON) /* 协议页返回图标*/
                .setPrivacyTextMarginLeft(8)    /** 隐私头部 左侧距离（隐私头部-复选框）*/
                .setProtocolPageNavColor(Color.WHITE)/** 协议页面导航栏颜色*/
                .setActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                    // Marks the SDK page as open; onDestroy below and demotionHandle both mark it
                    // closed again.
                    @Override
                    public void onCreate(Activity activity) {
                        LogUtils.e("onCreate:" + activity.getLocalClassName());
                        lastOneKeyLoginPage = true;
                    }

                    @Override
                    public void onStart(Activity activity) {

                    }

                    @Override
                    public void onResume(Activity activity) {

                    }

                    @Override
                    public void onPause(Activity activity) {
                        //活动生命周期：activity被回收时,onPause->onStop->onDestroy
                        //activity被回收后,再回到activity界面时,onCreate->onStart->onResume

                    }

                    @Override
                    public void onStop(Activity activity) {
                    }

                    @Override
                    public void onDestroy(Activity activity) {
                        LogUtils.e("onDestroy:" + activity.getLocalClassName());
                        lastOneKeyLoginPage = false;
                        // Any loading dialog still showing on the top activity is dismissed when
                        // the SDK page goes away.
                        Loading.dismiss(ActivityUtils.getTopActivity());
                    }
                })

                .setBackgroundImage(UI_CONFIG_BACKGROUND_IMAGE) /* 背景图片*/

                .setClickEventListener((viewType, code) -> handlerClickEventListener(viewType, code))

                //自定义“其他登录方式”入口，点击切换到原有登录页
                .addCustomView(getOtherLoginModeTextView(), UI_CONFIG_OTHER_LOGIN_MODE_VIEW_ID, 0, (context, view) -> {
                    /** 跳转到另一种登录方式 */
                    demotionHandle(false,"");
                })
                .addCustomView(getWelcomeTextView(), "Welcome", 0, (context, view) -> {
                }) /* 欢迎文案 */
                .addCustomView(getCloseBtn(), UI_CONFIG_CLOSE_BTN_VIEW_ID, 0, (context, view) -> {
                    // Closes the SDK page without opening another screen, unlike demotionHandle;
                    // the page flag is then cleared by the onDestroy callback.
                    resetDisposable();
                    quickLogin.quitActivity();
                })  /** 返回图标 */
                .build(application);
    }

    /**
     * 获取自定义 返回icon
     */
    private ImageView getCloseBtn() {
        // A 25dp square close icon placed 8dp from the top and 20dp from the left of the SDK page.
        ImageView imageView = new ImageView(application);
        imageView.setImageResource(R.drawable.login_iv_close);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(application.getResources().getDimensionPixelOffset(R.dimen.res_dp_25),
                application.getResources().getDimensionPixelOffset(R.dimen.res_dp_25));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL);
        layoutParams.topMargin = application.getResources().getDimensionPixelOffset(R.dimen.res_dp_8);
        layoutParams.leftMargin = application.getResources().getDimensionPixelOffset(R.dimen.res_dp_20);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    /**
     * 获取自定义View
     */
    private TextView getWelcomeTextView() {
        // 36sp white welcome text, placed 60dp from the top and 36dp from the left.
        TextView textView = new TextView(application);
        textView.setText(application.getString(R.string.login_welcome_copy)); /** 设置文字 */
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(36); /** 字号大小 */
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = application.getResources().getDimensionPixelOffset(R.dimen.res_dp_60); /** 顶部边距 */
        layoutParams.leftMargin = application.getResources().getDimensionPixelOffset(R.dimen.res_dp_36); /** 居左边距 */
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * 获取切换登录方式View
     */
    private TextView getOtherLoginModeTextView() {
        TextView textView = new TextView(application);
        // setPadding takes raw pixels, so this pads 5px on every side, whatever the screen
        // density.
        textView.setPadding(PADDING_OFFSET_5, PADDING_OFFSET_5, PADDING_OFFSET_5, PADDING_OFFSET_5);
        textView.setText(R.string.login_one_key_login_other_login_mode);
        textView.setTextColor(ContextCompat.getColor(application, R.color.one_key_login_other));
        textView.setTextSize(OTHER_LOGIN_MODE_TEXT_SIZE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL); /** 居中 */
        layoutParams.topMargin = application.getResources().getDimensionPixelOffset(R.dimen.dp_464); /** 其他登录方式 Y向位置 */
        textView.setLayoutParams(layoutParams);
        Drawable drawable = ContextCompat.getDrawable(application, R.drawable.login_ic_more_arrow);
        // setCompoundDrawables draws a drawable at its current bounds, so the arrow needs explicit
        // bounds, set here to its minimum size, to appear beside the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        // The 8dp gap between the text and the arrow is converted to pixels first.
        textView.setCompoundDrawablePadding(SizeUtils.dp2px(8));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    /**
     * Only checkbox events (viewType 2) are handled, and all other view types are ignored; the
     * tick state is saved through the inherited sharePreferenceHelper, so it must already be
     * injected.
     */
    private void handlerClickEventListener(int viewType, int code) {
        switch (viewType) {
            case UI_CONFIG_CHECK_BOX_VIEW_TYPE: /** 隐私协议复选框监听 */
                LxPreferenceCenter.saveSelectProtocolCheckBoxStatus(sharePreferenceHelper, code == UI_CONFIG_CHECK_BOX_SELECTED_CODE);
                break;
        }
    }
}
