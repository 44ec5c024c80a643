/*
 * Wraps ARouter for starting screens and fetching services and fragments. Every navigation
 * overload funnels into one private method. That method checks the route, fills in defaults for
 * context, flags and request code, rewrites the extras bundle, and wraps the per-call and default
 * callbacks in a RouteNavigationDispatcher. The default callback lives on the process-wide
 * singleton, so setDefaultInterceptor affects every later navigation. Fragment lookups take the
 * same path with no Activity and no callback, so ARouter's result is handed back to the caller.
 */
package com.rm.lib.basemodule.route;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

public class RouterManager {

    private RouterManager() {

    }

    /**
     * 通过service接口获取service实体
     */
    public <T> T getService(Class<? extends T> serviceClazz) {
        return ARouter.getInstance().navigation(serviceClazz);
    }

    /**
     * 通过service接口获取service实体
     */
    public <T> T getService(Class<? extends T> serviceClazz, T defaultService) {
        // Falls back to defaultService when ARouter finds no provider for the class.
        T service = ARouter.getInstance().navigation(serviceClazz);
        if (service == null) {
            service = defaultService;
        }
        return service;
    }

    /**
     * 通过path获取bean实体
     */
    public <T> T getService(String path) {
        return getService(path, null);
    }

    /**
     * 通过path获取bean实体
     */
    public <T> T getService(String path, T defaultService) {
        // The cast to T is unchecked, so a type mismatch surfaces as a ClassCastException where
        // the caller assigns the result, not here.
        T service = (T) ARouter.getInstance().build(path).navigation();
        if (service == null) {
            service = defaultService;
        }
        return service;
    }

    public <T extends Fragment> T getFragment(String path) {
        return getFragment(path, null);
    }

    public <T extends Fragment> T getFragment(String path, Bundle bundle) {
        return getFragment(path, bundle, null);
    }

    public <T extends Fragment> T getFragment(String path, Bundle bundle, T defaultFragment) {
        // A null context makes the core method use the application context, which takes the branch
        // that returns the navigation result. bNeedReturn false means no dispatcher callback is
        // attached.
        T fragment = (T) navigation(null, path, bundle, null, null, null, null, false);
        if (fragment == null) {
            fragment = defaultFragment;
        }
        return fragment;
    }

    /**
     * When extras carry this key with any value other than "false", the bundle is passed on
     * unchanged instead of having its values turned into strings.
     */
    public final static String KEY_ROUTE_TO_RW = "route_to_rw";//以这个为key传递的内容，要告诉ARouter框架转成特定类。

    /**
     * Holder class defers creating the singleton until getInstance is first called, relying on
     * class initialization to create it once.
     */
    private static class RouterHolder{
        private static RouterManager instance = new RouterManager();
    }

    public static RouterManager getInstance() {
        return RouterHolder.instance;
    }
    /**
     * Shared by every navigation; each call wraps whatever value is set at that moment.
     */
    private RouteNavigationCallback defaultCallback;
    public void setDefaultInterceptor(RouteNavigationCallback callback){
        defaultCallback = callback;
    }

    /**
     * 路由
     *
     * @param route 路由
     */
    public void navigation(String route) {
        navigation(route, null);
    }

    /**
     * 路由
     *
     * @param activity 上下文
     * @param route    路由
     */
    public void navigationForResult(Activity activity, String route, int requestCode) {
        navigationForResult(activity, route, requestCode, null);
    }

    public void navigation(String route, Bundle bundle) {
        navigation(null, route, bundle, null, null, null, null);
    }

    /**
     * 带动画的路由
     *
     * @param activity         上下文
     * @param route            路由
     * @param extras           参数集合
     * @param optionsCompat    过渡动画
     */
    public void navigation(Activity activity, String route, Bundle extras, ActivityOptionsCompat optionsCompat) {
        navigation(activity, route, extras, null, null, optionsCompat, null);
    }

    /**
     * 路由返回值
     *
     * @param activity    上下文
     * @param route       路由
     * @param requestCode 路由请求码
     * @param extras      参数集合
     */
    public void navigationForResult(Activity activity, String route, int requestCode, Bundle extras) {
        navigation(activity, route, extras, requestCode, null, null, null);
    }

    public void navigationWithFlag(String route, int flag){
        navigation(null, route, null, null, flag, null, null);
    }

    public void navigationWithExtrasAndFlag(String route, Bundle extras, int flag){
        navigation(null, route, extras, null, flag, null, null);
    }

    public void navigation(String route, Bundle extras, RouteNavigationCallback callback) {
        navigation(null, route, extras, null, null, null, callback);
    }

    public void navigation(Activity activity, String route, Bundle extras, ActivityOptionsCompat optionsCompat, RouteNavigationCallback callback) {
        navigation(activity, route, extras, null, null, optionsCompat, callback);
    }

    private void navigation(Context context, String route, Bundle extras, Integer requestCode, Integer flags, ActivityOptionsCompat optionsCompat, RouteNavigationCallback callback) {
        navigation(context, route, extras, requestCode, flags, optionsCompat, callback, true);
    }

    /**
     * 跳转
     * @param context 上下文
     * @param route 路由
     * @param extras 参数集合
     * @param requestCode 路由请求码
     * @param flags 路由标识
     * @param optionsCompat 过渡动画
     * @param callback 路由的回调函数
     * @param bNeedReturn 是否设置路由回调
     */
    private Object navigation(Context context, String route, Bundle extras, Integer requestCode, Integer flags, ActivityOptionsCompat optionsCompat, RouteNavigationCallback callback, boolean bNeedReturn){
        // A missing or empty route, or one not starting with "/", returns null without navigating
        // or invoking any callback.
        if (TextUtils.isEmpty(route)) {
            return null;
        }

        if (!route.startsWith("/")) {
            return null;
        }

        // The application context is not an Activity, so calls without a context skip the
        // request-code branch below.
        if (context == null) {
            context = Utils.getApp();
        }


        // -1 stands for no flags and no request code when the caller gave none; both are handed to
        // ARouter as they are.
        if (flags == null) {
            flags = -1;
        }

        if (requestCode == null) {
            requestCode = -1;
        }

        Bundle bundleModify = null;
        if (extras != null) {
            Object value = extras.get(KEY_ROUTE_TO_RW);
            // Values are stringified when the marker is absent or reads "false" in any case. A
            // marker that is Boolean false or the text "false" is itself copied on as the string
            // "false".
            if (value == null || "false".equalsIgnoreCase(String.valueOf(value))) {
                Set<String> keys = extras.keySet();
                if (keys != null && keys.size() > 0){
                    for (String key: keys){
                        Object val = extras.get(key);
                        // Null values are dropped, so a bundle holding only nulls ends up as the
                        // empty bundle created below.
                        if (val == null) continue;
                        if (bundleModify == null){
                            bundleModify = new Bundle();
                        }

                        // Boolean and String are Serializable, so they must be checked before the
                        // Serializable branch. Otherwise the String abc would be stored as JSON
                        // with quotes. Boolean true becomes "true", and an Integer 5 falls through
                        // to Gson as "5".
                        if (val instanceof Boolean){
                            bundleModify.putString(key, String.valueOf(val));
                        } else if(val instanceof String){
                            bundleModify.putString(key, (String)val);
                        } else if (val instanceof Serializable){
                            //将对象序列化为String类型的json字符串
                            bundleModify.putString(key, GsonUtils.toJson(val));
                        } else if (val instanceof Parcelable){
                            bundleModify.putString(key, GsonUtils.toJson(val));
                        } else if (val instanceof ArrayList){
                            //将ArrayList集合序列化为String类型的json字符串
                            bundleModify.putString(key, GsonUtils.toJson(val));
                        } else {
                            // Anything not matched above is stored as its toString text.
                            bundleModify.putString(key, String.valueOf(val));
                        }
                    }
                }
            } else {
                // The copy keeps every value, including the marker, with its original type.
                bundleModify = new Bundle(extras);
            }
        }

        // No extras, or only null values, still give ARouter an empty bundle.
        if (bundleModify == null){
            bundleModify = new Bundle();
        }

        try {
            Postcard postcard = ARouter.getInstance().build(route).with(bundleModify).withFlags(flags).withOptionsCompat(optionsCompat);
            if (context instanceof Activity) {
                // With an Activity, ARouter starts the route from it using the request code, and
                // this method returns null. A new dispatcher is built for each call from the
                // current default callback and the caller's callback.
                postcard.navigation((Activity) context, requestCode, bNeedReturn ? new RouteNavigationDispatcher(defaultCallback, callback) : null);
            } else {
                // Non-Activity contexts return ARouter's navigation result, which is how
                // getFragment receives its object.
                return postcard.navigation(context, bNeedReturn ? new RouteNavigationDispatcher(defaultCallback, callback) : null);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
