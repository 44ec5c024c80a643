/*
 * Singleton that sets up home-screen services looked up through the router. It handles push
 * events, a WebView event provider, image config and APK download, and a car certification launch,
 * and it also dispatches deep links and notification routes. Each service is fetched on first use,
 * cached in a field, and skipped without error when the router returns none. release destroys
 * three of the cached services and clears four references, so the next call looks those up again.
 */
package com.welreria.switcher.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.CarService;
import com.rm.lib.res.r.provider.DeepLinkService;
import com.rm.lib.res.r.provider.MineCarCertificationService;
import com.rm.lib.res.r.provider.PushService;
import com.rm.lib.res.r.provider.WebViewEventManagerProvider;
import com.rm.module.initialize.util.Singleton;
import com.welreria.switcher.provider.StageService;

/**
 * 切换首页初始化
 */
public class HomeInitUtil {
    /**
     * The constructor is private, so create here is the only place a HomeInitUtil is built.
     */
    private static final Singleton<HomeInitUtil> SINGLETON = new Singleton<HomeInitUtil>() {

        @Override
        protected HomeInitUtil create() {
            return new HomeInitUtil();
        }

    };
    /**
     * Each reference is cached after its first successful lookup, so later calls skip the router.
     */
    private StageService stageService;
    private DeepLinkService deepLinkService;
    private PushService pushService;
    private CarService carService;
    private WebViewEventManagerProvider webViewEventManagerProvider;
    private MineCarCertificationService mineCarCertificationService;

    private HomeInitUtil() {
    }

    public static HomeInitUtil getInstance() {
        return SINGLETON.get();
    }

    /**
     * Runs push setup first, then WebView event registration, then the config request and APK
     * download that need the activity, and finally the certification launch. A missing service
     * only skips its own step.
     */
    public void initOnHomeCreated(Activity activity) {
        initPush();
        initWebViewJumpHomeEvent();
        initRequestConfig(activity);
        setTingYunAccount();
    }

    private void initFunctionCode() {
    }

    /**
     * 初始化WebView改变首页Tab事件注册器
     */
    private void initWebViewJumpHomeEvent() {
        if (webViewEventManagerProvider == null) {
            webViewEventManagerProvider = RouterManager.getInstance().getService(WebViewEventManagerProvider.class);
        }
        if (webViewEventManagerProvider != null) {
            // Nothing guards against repeats, so every call that finds the provider registers the
            // same path again.
            webViewEventManagerProvider.registerEventProvider("/RStageModule/webViewProcessProviderImpl");
        }
    }

    private void initRequestConfig(Activity activity) {
        if (stageService == null) {
            stageService = RouterManager.getInstance().getService(StageService.class);
        }
        if (stageService != null) {
            // Both calls run only when StageService is found, and the activity is passed straight
            // to the download.
            stageService.requestImageConfig();
            stageService.startDownloadApk(activity);
        }
    }

    public void initPush() {
        if (pushService == null) {
            pushService = RouterManager.getInstance().getService(PushService.class);
        }
        if (pushService != null) {
            pushService.initPushEvent();
        }
    }

    /**
     * Calls the no-argument navigationPage, whereas dispatchDeepLink passes the stored deep-link
     * info.
     */
    public void navigationDeepLinkPage() {
        if (deepLinkService == null) {
            deepLinkService = RouterManager.getInstance().getService(DeepLinkService.class);
        }
        if (deepLinkService != null) {
            deepLinkService.navigationPage();
        }
    }

    public void dispatchDeepLink() {
        if (deepLinkService == null) {
            deepLinkService = RouterManager.getInstance().getService(DeepLinkService.class);
        }
        // getDeeplinkInfo is called up to three times here. Navigation happens only when it
        // returns a non-null result with size above zero.
        if (deepLinkService != null && deepLinkService.getDeeplinkInfo() != null && deepLinkService.getDeeplinkInfo().size() > 0) {
            deepLinkService.navigationPage(deepLinkService.getDeeplinkInfo());
        }
    }

    public void dispatchNotification(Intent intent) {
        if (intent != null) {
            // The full extras bundle is forwarded with the route, so the target also receives the
            // intercepted_path extra itself.
            String path = intent.getStringExtra("intercepted_path");
            Bundle bundle = intent.getExtras();
            // A null or empty path does nothing, and the switch-stage page route is never
            // navigated to from here.
            if (!TextUtils.isEmpty(path) && !"/RStage/showSwitchStagePage".equals(path)) {
                RouterManager.getInstance().navigation(path, bundle);
            }
        }
    }

    public boolean hasBindCar() {
        if (carService == null) {
            carService = RouterManager.getInstance().getService(CarService.class);
        }
        // Returns false when no CarService is registered, so a missing service reads the same as
        // no bound car.
        return carService != null && carService.hasBindCar();
    }

    /**
     * Only looks up MineCarCertificationService and launches its selling points, and sets no
     * account itself.
     */
    private void setTingYunAccount() {
        if (mineCarCertificationService == null) {
            mineCarCertificationService = RouterManager.getInstance().getService(MineCarCertificationService.class);
        }
        if (mineCarCertificationService != null) {
            mineCarCertificationService.launchCarCertificationSellingPoints();
        }
    }

    /**
     * Note the method name destory on StageService. carService and mineCarCertificationService are
     * neither destroyed nor cleared, so they stay cached after release.
     */
    public void release() {
        if (stageService != null) {
            stageService.destory();
        }
        if (deepLinkService != null) {
            deepLinkService.destroy();
        }
        if (pushService != null) {
            pushService.destroy();
        }
        stageService = null;
        deepLinkService = null;
        pushService = null;
        webViewEventManagerProvider = null;
    }
}
