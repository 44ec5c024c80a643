/*
 * Acts as the SDK's process-wide static context. It keeps the app Context, HTTP executors keyed by
 * platform, in-flight request Disposables keyed by an int id, a JSON converter and the current
 * login fields such as tokens, VIN and user ids. init registers the built-in executors and the
 * default callback, sets up event tracking and starts Security initialization; after that, callers
 * read state through the getters. logout clears most of these fields. All state is static and the
 * collections are unsynchronized, so concurrent callers share one copy.
 */
package com.cyderen.sdk.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;

import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.cyderen.sdk.core.callback.CallbackRegistry;
import com.cyderen.sdk.core.callback.CallbackRegistry.DefaultCallback;
import com.cyderen.sdk.core.json.DefaultJsonConverter;
import com.cyderen.sdk.core.json.JsonConverter;
import com.cyderen.sdk.core.bmservice.IPki;
import com.cyderen.sdk.core.eventtrack.BMEvent;
import com.cyderen.sdk.core.listener.OnTokenInvalidListener;
import com.cyderen.sdk.core.net.HttpExecutor;
import com.cyderen.sdk.core.net.PlatformExecutorB;
import com.cyderen.sdk.core.net.PlatformExecutorC;
import com.cyderen.sdk.core.net.PlatformExecutorD;
import com.cyderen.sdk.core.utils.Device;
import com.cyderen.sdk.core.utils.LogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Map;

/**
 * 上下文管理类
 */
public class BMFramework {

    /**
     * Keyed by HttpExecutor.getPlatform(), so only one executor is kept per platform.
     */
    private static Map<String, HttpExecutor> httpExecutors;
    /**
     * Keyed by the Disposable's hashCode, the id that addHttpDisposable hands back to callers.
     */
    private static SparseArray<Disposable> httpDisposables;
    private static JsonConverter jsonConverter;

    private static Context appContext;
    private static IPki sIPki;
    private static String oemCode = "";
    // bm.token,需要登录后才会有值
    private static String bmToken = "";
    private static String tokenA = "";
    private static String tokenB = "";
    private static String vin = "";
    private static String banmaId = "";
    private static String mobile = "";
    private static String openid = "";
    private static OnTokenInvalidListener tokenInvalidListener;

    private static String deviceId = "";

    private BMFramework() {
    }

    static {
        httpExecutors = new ArrayMap<>();
        httpDisposables = new SparseArray<>();

        // 配置RxJava2全局异常捕获的Handler，避免未处理的异常导致crash
        RxJavaPlugins.setErrorHandler(new Consumer() {
            @Override
            public void accept(Object throwable) throws Exception {
                LogUtils.w("BMFramework", ((Throwable) throwable).getMessage());
                ((Throwable) throwable).printStackTrace();
            }
        });
    }

    /**
     * 初始化请求执行器、事件跟踪和Security
     */
    public static void init(final Context context) {
        // Stored exactly as passed in; an Activity given here stays referenced for as long as the
        // class lives.
        appContext = context;

        // Each call replaces any executor already registered for the same platform, so calling
        // init again re-registers fresh instances.
        BMFramework.injectHttpExecutor(new PlatformExecutorB());
        BMFramework.injectHttpExecutor(new PlatformExecutorC());
        BMFramework.injectHttpExecutor(new PlatformExecutorD());

        // Runs on every init call, so repeated init registers another DefaultCallback.
        CallbackRegistry.INSTANCE.register(new DefaultCallback());

        // 初始化事件跟踪相关配置
        BMEvent.getTracker().init(context);

        // 异步初始化Security
        try {
            // Security starts asynchronously, so init can return before it is ready; any exception
            // thrown while starting is printed and init carries on.
            SecurityGuardManager.getInitializer().initializeAsync(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 注入请求执行器
     */
    public static void injectHttpExecutor(HttpExecutor httpExecutor) {
        // A later executor with the same platform key replaces the earlier one.
        httpExecutors.put(httpExecutor.getPlatform(), httpExecutor);
    }

    /**
     * 注入PKI服务，传入null时忽略
     */
    public static void injectPki(IPki pki) {
        // A null argument keeps the previously injected PKI rather than clearing it.
        if (pki != null) {
            sIPki = pki;
        }
    }

    /**
     * 注入Json解析器
     */
    public static void injectJsonConverter(JsonConverter jsonConverter) {
        // Unlike injectPki, null is accepted here; getJsonConverter then lazily puts a
        // DefaultJsonConverter in its place.
        BMFramework.jsonConverter = jsonConverter;
    }


    /**
     * 设置oemCode
     */
    public static void setOemCode(String oemCode) {
        BMFramework.oemCode = oemCode;
    }

    public static void setBmToken(String bmToken) {
        BMFramework.bmToken = bmToken;
    }

    /**
     * 设置Token
     */
    public static void setTokenA(String tokenA) {
        BMFramework.tokenA = tokenA;
    }

    public static void setTokenB(String tokenB) {
        BMFramework.tokenB = tokenB;
    }

    public static void setOpenid(String openid) {
        BMFramework.openid = openid;
    }

    /**
     * 设置Vin
     */
    public static void setVin(String vin) {
        BMFramework.vin = vin;
    }

    public static void setBanmaId(String banmaId) {
        BMFramework.banmaId = banmaId;
    }

    /**
     * 设置手机号
     */
    public static void setMobile(String mobile) {
        BMFramework.mobile = mobile;
    }

    /**
     * 清除保存的Token(退出登录后调用)
     */
    public static void logout() {
        // Resets the token, openid, oemCode, VIN and banmaId fields to empty strings; mobile,
        // deviceId, the listener and the injected services are kept.
        bmToken = "";

        openid = "";

        tokenA = "";
        tokenB = "";

        oemCode = "";
        vin = "";

        banmaId = "";
    }

    /**
     * 保存请求的Disposable，以便之后取消
     */
    public static int addHttpDisposable(Disposable disposable) {
        // The id is the hash code, so a second disposable with the same hash code overwrites the
        // earlier entry under that id.
        int disposableId = disposable.hashCode();
        httpDisposables.put(disposableId, disposable);
        return disposableId;
    }

    /**
     * 取消请求
     */
    public static void cancelHttpDisposable(int disposableId) {
        // Disposes and removes the entry only when it exists and is not yet disposed; an unknown
        // id does nothing, and an entry that was already disposed stays in the array.
        if (getHttpDisposable(disposableId) != null && !getHttpDisposable(disposableId).isDisposed()) {
            getHttpDisposable(disposableId).dispose();
            httpDisposables.delete(disposableId);
        }
    }

    public static IPki getPki() {
        return sIPki;
    }

    public static Disposable getHttpDisposable(int disposableId) {
        return httpDisposables.get(disposableId);
    }

    public static HttpExecutor getHttpExecutor(String platform) {
        return httpExecutors.get(platform);
    }

    public static JsonConverter getJsonConverter() {
        // Created lazily on first use when nothing was injected, so this never returns null.
        if (jsonConverter == null) {
            jsonConverter = new DefaultJsonConverter();
        }
        return jsonConverter;
    }

    /**
     * 返回OEMcode
     */
    public static String getOemCode() {
        return oemCode;
    }

    public static String getBmToken() {
        return bmToken;
    }

    public static String getOpenid() {
        return openid;
    }

    public static String getTokenA() {
        return tokenA;
    }

    public static String getTokenB() {
        return tokenB;
    }

    public static String getBanmaId() {
        return banmaId;
    }

    /**
     * 获取用户绑定的车架号
     */
    public static String getVin() {
        return vin;
    }

    /**
     * 获取用户绑定的手机号
     */
    public static String getMobile() {
        return mobile;
    }

    /**
     * 获取设备唯一标识符
     */
    public static String getDeviceId() {
        // While no id is set, each call asks Device.getId() again and does not store the result.
        if (TextUtils.isEmpty(deviceId)) {
            return Device.getId();
        } else {
            return deviceId;
        }
    }

    /**
     * 设置设备唯一标识符
     */
    public static void setDeviceId(String deviceId) {
        BMFramework.deviceId = deviceId;
    }

    /**
     * 设置Token过期的监听器
     */
    public static void setTokenInvalidListener(OnTokenInvalidListener tokenInvalidListener) {
        BMFramework.tokenInvalidListener = tokenInvalidListener;
    }

    public static OnTokenInvalidListener getTokenInvalidListener() {
        return tokenInvalidListener;
    }
}
