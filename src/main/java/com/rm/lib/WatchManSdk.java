/*
 * Holds one process-wide instance that starts the watchman collector and remembers the module map
 * for interceptors. init must run first, because getInterceptor passes the current map and an
 * interceptor made earlier gets null and never adds tokens.
 */
package com.rm.lib;

import android.app.Application;
import android.util.Log;

import com.netease.mobsec.rjsb.RequestCallback;
import com.netease.mobsec.rjsb.watchman;

import java.util.Map;

public class WatchManSdk {

    public static String TAG = WatchManSdk.class.getSimpleName();

    private Map<String, String> mModuleKV;

    private WatchManSdk() {

    }

    private static class WatchManSdkHolder {
        /**
         * The holder class is initialised on the first getInstance call, which the JVM does once
         * and thread-safely.
         */
        private static WatchManSdk watchManSdk = new WatchManSdk();
    }

    public static WatchManSdk getInstance() {
        return WatchManSdkHolder.watchManSdk;
    }

    /**
     * 初始化网易盾
     *
     * @param application application
     * @param appId       appId
     */
    public void init(Application application, String appId, Map<String, String> moduleKV, boolean mIsTest) {
        // The same flag switches both install-app and sensor collection below.
        mModuleKV = moduleKV;
        //打开安装app信息上传功能
        watchman.CollectInstallApk(mIsTest);
        //打开设备传感器信息上传功能
        watchman.CollectInstallSensor(mIsTest);
        //初始化收集器
        watchman.init(application, appId, new RequestCallback() {
            @Override
            public void onResult(int code, String msg) {
                Log.d(TAG, "init-->onResult-->code:" + code + ",msg:" + msg);
            }
        });
    }

    //获取拦截器
    public WatchManInterceptor getInterceptor() {
        // Each call makes a new interceptor that shares the map reference stored by the latest
        // init.
        return new WatchManInterceptor(mModuleKV);
    }
}
