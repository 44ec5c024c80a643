/*
 * Bootstraps the vehicle core at application start and exposes the registered components through
 * static getters. setupOnApplicationOnCreate keeps the application context and builds a fresh
 * DependentComponentMaker on the single holder-held instance. In the main process only, it also
 * configures constants, networking, routing and state reporting, then arranges for token
 * management to start once the safe data store is filled. Every static getter forwards to that
 * maker, so each must be called after setup.
 */
package com.welreria.vehicle.core.component;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.core.banma.BanmaTokenManager;
import com.welreria.vehicle.core.component.datastore.VehicleSafeDataStore;
import com.welreria.vehicle.core.component.event.VehicleGIOEventReporter;
import com.welreria.vehicle.core.component.log.VehicleLogCollector;
import com.welreria.vehicle.core.component.pay.VehicleAliPaySupporter;
import com.welreria.vehicle.core.component.safe.VehicleNeteaseDunComponent;
import com.welreria.vehicle.core.component.safe.VehicleSMSEnvironmentValidator;
import com.welreria.vehicle.core.component.scan.VehicleUnifiedScanSupporter;
import com.welreria.vehicle.core.component.share.VehicleShareSupporter;
import com.welreria.vehicle.core.component.viewer.VehicleExternalViewer;
import com.welreria.vehicle.core.constant.VehicleCoreConstant;
import com.welreria.vehicle.core.error.VehicleGlobalStateChangeReporter;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.interceptor.dun.NeteaseDunInterceptor;
import com.welreria.vehicle.core.http.interceptor.header.CommonHeaderInterceptor;
import com.welreria.vehicle.core.http.interceptor.sign.BanmaRequestSignInterceptor;
import com.welreria.vehicle.library.util.identifier.IdentifierHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public final class VehicleComponentProvider {

    /**
     * Set by setup and returned as is by getApplicationContext; it stays null until setup has run.
     */
    private static Context sApplicationContext;
    /**
     * Replaced on each setup call, so components set on an earlier maker are dropped; it is null
     * before the first setup, which makes every forwarding getter throw NullPointerException.
     */
    private DependentComponentMaker dependentComponentMaker;

    /**
     * Private so that the holder's INSTANCE is the only instance.
     */
    private VehicleComponentProvider() {}

    /**
     * <pre>
     * 用于各个依赖服务的初始化，建议被Application调用
     * @param application application对象
     * @param showLog 环境配置参数，传给{@link VehicleCoreConstant#init}
     * @param host 环境地址
     * </pre>
     */
    public static DependentComponentMaker setupOnApplicationOnCreate(
            Application application, boolean showLog, int host, boolean isLab) {

        sApplicationContext = application;

        Utils.init(application);

        // Created in every process, but the token callback below is attached only in the main
        // process, so elsewhere filling the safe data store starts no token management.
        VehicleComponentProviderHolder.INSTANCE.dependentComponentMaker = new DependentComponentMaker();

        if (ProcessUtils.isMainProcess()) {
            // Must come before initNetConfig, which reads the API base URL and the log flag from
            // these constants.
            VehicleCoreConstant.init(showLog, host, isLab);
            IdentifierHelper.getInstance().attachtoBaseContext(application);
            initNetConfig();

            ARouter.init(application);
            VehicleGlobalStateChangeReporter.init();

            // 风控数据存储初始化完成后初始化Token管理
            VehicleComponentProviderHolder.INSTANCE.dependentComponentMaker.setComponentInitCall(() -> {
                BanmaTokenManager.getInstance().init();
            });

        }
        // Returned so that the caller can chain the component setters.
        return VehicleComponentProviderHolder.INSTANCE.dependentComponentMaker;
    }

    private static void initNetConfig() {
        //baseUrl
        String baseUrl = VehicleCoreConstant.getApiUrlBase().concat("/");
        //拦截器
        List<Interceptor> interceptorList = new ArrayList<>();
        //公共header拦截器
        interceptorList.add(new CommonHeaderInterceptor());
        //sign拦截器
        interceptorList.add(new BanmaRequestSignInterceptor());
        //网易盾
        interceptorList.add(new NeteaseDunInterceptor());

        // The interceptors are handed over in list order: common headers, then signing, then Dun;
        // the URL passed has a slash appended to the configured base.
        VehicleBasicDataManager.init(baseUrl, interceptorList, VehicleCoreConstant.showLog());
    }

    /**
     * 分享（项目外定义）服务
     */
    public static VehicleShareSupporter getVehicleShareSupporter() {
        return VehicleComponentProviderHolder.INSTANCE.dependentComponentMaker.getVehicleShareSupporter();
    }

    /**
     * 数据存储（项目外定义）服务
     */
    public static VehicleSafeDataStore getVehicleSafeDataStore() {
        // May create the internal default store and fire the token callback as a side effect.
        return VehicleComponentProviderHolder.INSTANCE.dependentComponentMaker.getVehicleSafeDataStore();
    }

    /**
     * 短信验证码风控环境检测（项目外定义）服务
     */
    public static  VehicleSMSEnvironmentValidator getVehicleSMSEnvironmentValidator() {
        return VehicleComponentProviderHolder.INSTANCE.dependentComponentMaker.getVehicleSMSEnvironmentValidator();
    }

    /**
     * 支付宝SDK（项目外定义）服务
     */
    public static  VehicleAliPaySupporter getVehicleAliPaySupporter() {
        return VehicleComponentProviderHolder.INSTANCE.dependentComponentMaker.getVehicleAliPaySupporter();
    }

    /**
     * 网易盾服务
     */
    public static VehicleNeteaseDunComponent getVehicleNeteaseDunComponent() {
        return VehicleComponentProviderHolder.INSTANCE.dependentComponentMaker.getVehicleNeteaseDunComponent();
    }

    /**
     * 页面导航（项目外定义）服务
     */
    public static  VehicleExternalViewer getVehicleExternalViewer() {
        return VehicleComponentProviderHolder.INSTANCE.dependentComponentMaker.getVehicleExternalViewer();
    }

    /**
     * 日志采集服务
     */
    public static VehicleLogCollector getVehicleLogCollector() {
        return VehicleComponentProviderHolder.INSTANCE.dependentComponentMaker.getVehicleLogCollector();
    }

    /**
     * 一码通(扫一扫)
     */
    public static  VehicleUnifiedScanSupporter getVehicleUnifiedScanSupporter() {
        // May return null, unlike the throwing getters.
        return VehicleComponentProviderHolder.INSTANCE.dependentComponentMaker.getVehicleUnifiedScanSupporter();
    }

    /**
     * 数据埋点（项目外定义）
     */
    public static  VehicleGIOEventReporter getVehicleGIOEventReporter() {
        return VehicleComponentProviderHolder.INSTANCE.dependentComponentMaker.getVehicleGIOEventReporter();
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    /**
     * The holder class creates INSTANCE lazily on first access, and JVM class initialization makes
     * that creation happen once.
     */
    private static class VehicleComponentProviderHolder {
        private static final VehicleComponentProvider INSTANCE = new VehicleComponentProvider();
    }
}
