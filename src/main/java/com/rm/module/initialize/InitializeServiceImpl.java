/*
 * Performs application startup. In every process it registers a home-activity hook, initialises
 * the utility library and reads the privacy-consent flag; only in the main process does it go on
 * to set up routing, encryption, image placeholders and the HTTP stack. init() drives this through
 * initGlobalConfig() and then asks the router for each module's init service, using paths that
 * ConstantsProvider collected. Work that needs consent (push, share, IM, Gio, image config) runs
 * from init() only when the stored flag is already true, and otherwise later through
 * initAfterPrivacyAgreed(). attachToBaseContext() is separate and gives each process its own
 * WebView data directory.
 */
package com.rm.module.initialize;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.rm.kit.identifier.IdentifierHelper;
import com.rm.kit.imageloader.GlideManager;
import com.alnetor.kit.imageloader.ImageCofing;
import com.alnetor.kit.imageloader.PlaceholderImage;
import com.rm.lib.WatchManSdk;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouteNavigationCallback;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.init.InitProvider;
import com.rm.lib.res.brand.all.ImageConfigService;
import com.rm.lib.res.r.ShareConfig;
import com.alnetor.lib.watchman.WatchManConfig;
import com.rm.lib.res.r.route.groupchat.GroupChatRouterProvider;
import com.rm.lib.share.manager.build.SharePlatform;
import com.rm.lib.share.systemengine.config.SystemConfig;
import com.rm.module.initialize.init.DxInitProvider;
import com.rm.module.initialize.init.HomeActivityInitHelper;
import com.rm.module.initialize.net.GlobalRequestInterceptor;
import com.rm.module.initialize.net.NetworkErrorUtils;
import com.rm.module.initialize.net.interceptor.BanmaUrlSignInterceptor;
import com.rm.module.initialize.net.interceptor.CarChatUrlSignInterceptor;
import com.rm.module.initialize.net.interceptor.SocialUrlSignInterceptor;
import com.rm.module.initialize.net.interceptor.SsoTokenSignInterceptor;
import com.rm.module.initialize.util.EncryptionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

public class InitializeServiceImpl {

    /**
     * Manifest meta-data key whose value is the fully qualified class name of the home activity;
     * it is read in addActivityLifecycle().
     */
    public static final String HOME_ACTIVITY_META_DATA = "HOME_ACTIVITY_NAME";

    /**
     * Set only in initGlobalConfig(), so it reflects consent as stored at the moment init() ran.
     */
    private boolean agreePrivacy = false;
    /**
     * Static, so the guard in initAfterPrivacyAgreed() holds across instances for the life of the
     * process.
     */
    private static boolean isPrivacyAgreedInit = false;

    /**
     * The application context must implement IBaseApplication and supply a non-null AppComponent;
     * otherwise nothing is initialised and no error is reported.
     */
    public void init(Context context, boolean isEncrypt) {
        Context applicationContext = context.getApplicationContext();
        if (!(applicationContext instanceof IBaseApplication)) {
            return;
        }

        AppComponent appComponent = (((IBaseApplication) applicationContext)).getAppComponent();
        if (appComponent == null) {
            return;
        }

        // initGlobalConfig() returns false outside the main process, so the module service lookups
        // below run only in the main process.
        if (!initGlobalConfig(applicationContext, appComponent, isEncrypt)) {
            return;
        }

        // Each step asks the router for a service by a path from ConstantsProvider and does not
        // keep the result. initMaintainService() runs regardless of consent, after the
        // consent-gated group.
        initCarShow();
        initSuperVipService();
        initBenefits();
        if (agreePrivacy) {
            initIM();
            initGioService();
            initOther();
        }
        initMaintainService();
    }

    /**
     * 初始化全局配置
     *
     * @return 返回false,则不进行后续初始化
     */
    private boolean initGlobalConfig(Context context, AppComponent appComponent, boolean isEncrypt) {

        // Registered before the main-process check, so the home-activity hook is installed in
        // every process.
        addActivityLifecycle(context);
        //初始化基础模块的 Utils tool，避免ProcessUtils.isMainProcess();空指针
        Utils.init((Application) context);

        final DataManager dataManager = appComponent.getDataManager();

        dataManager.setSpFileName("USER_PRE");

        SharePreferenceHelper spHelper = dataManager.getSPHelper();
        // Defaults to false when the key has never been written, which defers all consent-gated
        // work.
        agreePrivacy = spHelper.getBoolean("key_privacy_policy_agreed", false);

        if (agreePrivacy) {
            // Push starts here, before the main-process check, so once consent is stored it is
            // attempted in every process.
            initPush(context);
        }


        if (!ProcessUtils.isMainProcess()) {
            return false;
        }

        if (AppUtils.isAppDebug()) {// 这两行必须写在init之前，否则这些配置在init过程中将无效
            ARouter.openLog();// 打印日志
            ARouter.openDebug();// 开启调试模式(如果在InstantRun模式下运行，必须开启调试模式！线上版本需要关闭,否则有安全风险)
        }

        //ARouter 初始化
        ARouter.init((Application) context);

        // With encryption on, the security module starts first. The data manager then gets a
        // callback that routes preference values through EncryptionUtil in both directions,
        // passing true each way.
        if (isEncrypt) {
            initSecurity(context);

            dataManager.setEncryptCallback(new SharePreferenceHelper.IEncryptCallback() {
                @Override
                public String encryptedString(String str) {
                    return EncryptionUtil.getEncryptedString(str, true);
                }


                @Override
                public String decryptString(String encrytpedStr) {
                    return EncryptionUtil.getDecryptString(encrytpedStr, true);
                }
            });
        }



        // Runs after ARouter.init() and before init() calls the steps that read the collected
        // paths. Without it those getters return null and every module step returns early.
        ConstantsProvider.init();

        // 设置路由跳转公共入口
        RouterManager.getInstance().setDefaultInterceptor(new RouteNavigationCallback() {
            /**
             * 使用此方法处理被路由表拦截的页面跳转和页面赋值
             *
             * @return true 此次跳转被消耗，不再执行路由。false 路由匹配失败
             */
            @Override
            protected boolean handleLostEvent(final Postcard postcard) {
                // An unmatched route whose path is a home tab is redirected. The path is stored in
                // the extras under the tab key, the home activity is opened with those extras, and
                // the event counts as consumed. Any other case falls back to the default handling,
                // including a tab path when the home activity path is empty.
                if (postcard != null) {
                    String path = postcard.getPath();
                    if (!TextUtils.isEmpty(path)) {

                        //是不是主Tab页面
                        if (HomeActivityInitHelper.getInstance().isHomeTabPath(path)) {

                            Bundle bundle = postcard.getExtras();
                            // A postcard without extras gets a fresh Bundle so that the tab path
                            // can still be passed on.
                            if (bundle == null) {
                                bundle = new Bundle();
                            }
                            bundle.putString(HomeActivityInitHelper.getInstance().getTabPathKey(), path);


                            String homeActivity = HomeActivityInitHelper.getInstance().getHomeActivityPath();

                            if (!TextUtils.isEmpty(homeActivity)) {
                                RouterManager.getInstance()
                                        .navigation(homeActivity, bundle);
                                return true;
                            }
                        }

                    }
                }


                return super.handleLostEvent(postcard);
            }

            /**
             * 使用此方法处理被路由表拦截的页面跳转拦截之后的操作
             */
            @Override
            protected boolean handleInterruptEvent(Postcard postcard) {
                // Interrupted navigations are not handled here; false is returned for every one of
                // them.
                return false;
            }
        });

        if (agreePrivacy) {
            initShare();
        }


        // 设置图片加载框架的默认占位图
        int screenWidth = ScreenUtils.getAppScreenWidth();
        // Scales against a 375-wide reference: on a 1080-pixel-wide screen the ratio is 375/1080 ≈
        // 0.347. Because this is float division, a zero width gives Infinity rather than an
        // exception.
        float screenScaleRatio = 375f / screenWidth;
        GlideManager.setDefaultPlaceHolderImage(new PlaceholderImage.PlaceHolderDrawableBuilder()
                .setBackgroundColor(Color.parseColor("#F8F8F8"))
                .setCenterImageWidth(75)
                .setCenterImageHeight(75)
                .setPlaceHolderResId(R.drawable.res_r_placeholder)
                .setScreenScaleRatio(screenScaleRatio)
                .setCallback(((width, height) -> {
                    // Maps the target size to a ratio. Below width 50 it is half the aspect ratio
                    // (width 40, height 80 gives 40 × 0.5 / 80 = 0.25), from 50 to 169 it is a
                    // fixed 0.33, and from 170 up it is 1.
                    if (width < 50) {
                        return width * 1.0f * 0.5f / height;
                    } else if (width < 170) {
                        return 0.33f;
                    }
                    return 1f;
                })));

        // The interceptors are collected in this order and handed over as one list before
        // initHttpHelper() runs. WatchMan's interceptor is appended last, after its SDK has been
        // initialised with the main key and the three per-API keys.
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new GlobalRequestInterceptor(context, dataManager.getSPHelper()));
        interceptors.add(new BanmaUrlSignInterceptor()); //添加签名
        interceptors.add(new SocialUrlSignInterceptor()); //添加签名
        // The car chat signer gets its own preference helper on the "saveInfo" file instead of the
        // data manager's default helper.
        interceptors.add(new CarChatUrlSignInterceptor(dataManager.newSPHelperInstance("saveInfo", false)));
        interceptors.add(new SsoTokenSignInterceptor()); //添加签名

        //WatchMan 的 ApiKey 另外处理
        Map<String, String> apiKeyMap = new HashMap<>();
        apiKeyMap.put("watchManLoginApi", WatchManConfig.getWatchManLoginKey());
        apiKeyMap.put("watchManSocialApi", WatchManConfig.getWatchManSocialKey());
        apiKeyMap.put("watchManRegisterApi", WatchManConfig.getWatchManRegisterKey());
        WatchManSdk.getInstance().init((Application) context, WatchManConfig.getWatchManKey(),
                apiKeyMap, false);
        interceptors.add(WatchManSdk.getInstance().getInterceptor());

        dataManager.setHttpInterceptors(interceptors);



        dataManager.initHttpHelper(context);

        // Every network error goes to NetworkErrorUtils, which is told by the error itself whether
        // to show a message; the message is centred with zero offsets, and the processor then
        // returns false.
        NetworkBoundResource.setErrorProcessor(e -> {
            NetworkErrorUtils.handleErrorResponse(e, e.isNeedShowErrorToast(), Gravity.CENTER,
                    0, 0);

            return false;
        });

        // Returning true lets init() continue with the module service lookups.
        return true;
    }

    @SuppressLint("CheckResult")
    private void initShare() {
        int resourcesId = R.drawable.module_init_ic_default_share;
        SharePlatform.Builder shareBuilder = new SharePlatform.Builder();
        // Builds the share platform configuration from the ShareConfig keys, a system share config
        // and the default share icon; the built result is not kept here.
        shareBuilder.setWechatMiniID("WECHAT_MINI_PROGRAM_ID")
                .setQqPlatformAppID(ShareConfig.getQQShareKey())
                .setWechatPlatformAppID(ShareConfig.getWXShareKey())
                .setmSystemConfig(new SystemConfig())
                .setResourcesId(resourcesId)
                .build();
    }

    /**
     * 初始化安全模块
     */
    private void initSecurity(Context context) {
        //安全加固
        new DxInitProvider().init(context);
    }

    /**
     * Skips when ConstantsProvider found no vehicle provider; otherwise it looks the service up by
     * path and discards the result. The methods below follow the same pattern.
     */
    private void initCarShow() {
        if (TextUtils.isEmpty(ConstantsProvider.getVehicleMainInitService())) {
            return;
        }
        RouterManager.getInstance().getService(ConstantsProvider.getVehicleMainInitService());
    }

    private void initSuperVipService() {
        if (TextUtils.isEmpty(ConstantsProvider.getServiceSuperVipInit())) {
            return;
        }
        RouterManager
                .getInstance()
                .getService(ConstantsProvider.getServiceSuperVipInit());
    }

    /**
     * 会员信息初始化
     */
    private void initBenefits() {
        if (TextUtils.isEmpty(ConstantsProvider.getBenefitsInit())) {
            return;
        }
        RouterManager
                .getInstance()
                .getService(ConstantsProvider.getBenefitsInit());
    }

    private void initCarChat() {
        if (TextUtils.isEmpty(ConstantsProvider.getCarChatProviderHome())) {
            return;
        }
        RouterManager.getInstance().getService(ConstantsProvider.getCarChatProviderHome());
        // 车友AI坐席初始化
        if (TextUtils.isEmpty(ConstantsProvider.getCarChat1V1ProviderHome())) {
            return;
        }
        RouterManager.getInstance().getService(ConstantsProvider.getCarChat1V1ProviderHome());
    }

    /**
     * 初始化IM
     */
    private void initIM() {
        //初始化IM
        if (TextUtils.isEmpty(ConstantsProvider.getIMService())) {
            return;
        }
        // The group chat service is fetched only after the IM path check passes, so it is skipped
        // whenever the IM path is empty.
        RouterManager.getInstance().getService(ConstantsProvider.getIMService());
        RouterManager.getInstance().getService(GroupChatRouterProvider.class);
    }

    /**
     * 初始化Maintain:
     * 极速养护服务
     */
    private void initMaintainService() {
        //初始化Maintain
        if (TextUtils.isEmpty(ConstantsProvider.getMaintainInitService())) {
            return;
        }
        RouterManager.getInstance().getService(ConstantsProvider.getMaintainInitService());
    }

    /**
     * 初始化Gio服务
     */
    public void initGioService() {
        //初始化Gio
        if (TextUtils.isEmpty(ConstantsProvider.getGioInitService())) {
            return;
        }
        RouterManager.getInstance().getService(ConstantsProvider.getGioInitService());
    }

    /**
     * 其他业务初始化
     */
    public void initOther() {
        // Does nothing unless an ImageConfigService is registered.
        ImageConfigService imageConfigService = RouterManager.getInstance().getService(ImageConfigService.class);
        if(imageConfigService!=null) {
            imageConfigService.subscribeImageConfig((configMap) -> {
                // Both keys must be present. width-percent is turned into a String with
                // String.valueOf, and quality is passed on unchanged.
                if (configMap.get("width-percent") != null && configMap.get("quality") != null) {
                    ImageCofing.initImageQualityConfig(String.valueOf(configMap.get("width-percent")), configMap.get("quality"));
                }
            });
        }
    }

    /**
     * hook Activity生命周期
     */
    private void addActivityLifecycle(Context context) {
        // Read once, when the callback is registered; a missing value turns the hook off because
        // the comparison below is then skipped.
        String homeActivityName = MetaDataUtils.getMetaDataInApp(HOME_ACTIVITY_META_DATA);

        ((Application)context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                if (activity != null) {
                    // Matches the activity's fully qualified class name, so the init fires on
                    // every creation of that activity, including recreation.
                    if (!TextUtils.isEmpty(homeActivityName)) {
                        //确认启动的第一个Activity，并进行初始化
                        if(homeActivityName.equals(activity.getClass().getName())) {
                            HomeActivityInitHelper.getInstance().onHomeActivityCreatedInit();
                        }
                    }
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {}

            @Override
            public void onActivityResumed(@NonNull Activity activity) {}

            @Override
            public void onActivityPaused(@NonNull Activity activity) {}

            @Override
            public void onActivityStopped(@NonNull Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {}
        });
    }

    /**
     * 初始化推送
     * @param context
     */
    public void initPush(Context context) {
        try {
            // The push provider is loaded by class name, so there is no compile-time reference to
            // it. It is created only when it is a concrete InitProvider subtype, using its public
            // no-arg constructor. A missing class or any failing step is caught and printed, and
            // push is then skipped.
            if (InitProvider.class.isAssignableFrom(Class.forName("com.welreria.push.provider.AliPushInitProvider"))) {
                if (!InitProvider.class.equals(Class.forName("com.welreria.push.provider.AliPushInitProvider"))) {
                    if (!Class.forName("com.welreria.push.provider.AliPushInitProvider").isInterface()) {
                        ((InitProvider) Class.forName("com.welreria.push.provider.AliPushInitProvider").getConstructor().newInstance()).initModule(context);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void attachToBaseContext(Context context) {
        IdentifierHelper.getInstance().attachtoBaseContext(context);

        // From API 28 a WebView data directory may serve only one process. The loop finds this
        // process's entry by pid and uses its process name as the suffix.
        if (Build.VERSION.SDK_INT >= 28) {
            // 按进程名区分 WebView 数据目录
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (android.os.Process.myPid() == p.pid) {
                    WebView.setDataDirectorySuffix(p.processName);
                }
            }
        }
    }

    public void initAfterPrivacyAgreed(Context context) {
        // Runs the consent-gated steps that init() skipped. The static flag is set only after all
        // of them return, so a later call repeats them if one of them threw.
        if (isPrivacyAgreedInit) {
            return;
        }
        initPush(context);
        initShare();
        initIM();
        initGioService();
        initOther();

        isPrivacyAgreedInit = true;
    }

}
