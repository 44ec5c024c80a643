package com.alnetor.platform.basic.route;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.alnetor.kit.core.RoutePathMapManager;
import com.alnetor.platform.basic.service.ServiceManager;

/**
 * rcar 路由管理，主要用来根据路由跳转，和获取路由页面的 Fragment 地址
 */
public final class RouterManager {

    /**
     * Trailing markers that routePathCompat moves to the front of a path.
     */
    private static final String BRAND_LAST_CHAR_RW = "/RW";
    private static final String BRAND_LAST_CHAR_R = "/R";

    /**
     * 兼容 路由适配新增R路由
     */
    public static String routePathCompat(String inPath) {
        // Moves a trailing marker to the front. For example, "/home/main/RW" becomes
        // "/RWhome/main" and "/a/b/R" becomes "/Ra/b". Empty paths and paths without a marker are
        // returned unchanged.
        String path = inPath;
        if (TextUtils.isEmpty(path)
                || (!path.endsWith(BRAND_LAST_CHAR_RW) && !path.endsWith(BRAND_LAST_CHAR_R))) {
            return path;
        }
        String rwStr = "";
        int index;
        if (path.endsWith(BRAND_LAST_CHAR_RW)) {
            index = path.lastIndexOf(BRAND_LAST_CHAR_RW);
            // A path that begins with the marker is returned as is.
            if (path.startsWith(BRAND_LAST_CHAR_RW)) {
                return path;
            }
            rwStr = BRAND_LAST_CHAR_RW;
            path = path.substring(0, index);
        } else if (path.endsWith(BRAND_LAST_CHAR_R)) {
            index = path.lastIndexOf(BRAND_LAST_CHAR_R);
            if (path.startsWith(BRAND_LAST_CHAR_R)) {
                return path;
            }
            rwStr = BRAND_LAST_CHAR_R;
            path = path.substring(0, index);
        }

        // Dropping the leading slash lets the marker's own slash become the first character of the
        // result.
        if (path.startsWith("/")) {
            path = path.substring(1);
        }

        // If the cut path still ends with a marker, it is returned with no prefix and without its
        // leading slash.
        if (!path.endsWith(BRAND_LAST_CHAR_RW) && !path.endsWith(BRAND_LAST_CHAR_R)) {
            path = String.format("%s%s", rwStr, path);
        }
        return path;
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialization keeps that creation thread-safe.
     */
    private static final class Holder {
        static RouterManager INSTANCE = new RouterManager();
    }

    private RouterManager() {
    }


    /**
     * 获取单例对象
     *
     * @return RouterManager
     */
    public static RouterManager getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * 根据类文件 获取 service,这里以服务 IProvider 为主
     *
     * @param serviceClass 服务类
     * @param <T>          服务类型
     * @return service 如果服务不存在，会返回null
     */
    @Deprecated
    public <T> T getService(Class<? extends T> serviceClass) {

        // IProvider types come only from ARouter and all other types only from ServiceManager.
        // Neither source falls back to the other.
        if (IProvider.class.isAssignableFrom(serviceClass)) {
            return ARouter.getInstance().navigation(serviceClass);
        } else {
            return ServiceManager.getInstance().getService(serviceClass);
        }

    }

    @Deprecated
    public <T> T getService(Class<? extends T> serviceClass, T defaultValue) {
        T service = null;
        if (IProvider.class.isAssignableFrom(serviceClass)) {
            service = ARouter.getInstance().navigation(serviceClass);
        }
        // Unlike the one-argument form, this also tries ServiceManager when ARouter finds nothing.
        if (service == null) {
            service = ServiceManager.getInstance().getService(serviceClass);
        }
        return service != null ? service : defaultValue;
    }



    /**
     * 根据 Path 获取 service
     *
     * @param path 根据服务的 path 地址来获取服务
     * @param <T>
     * @return service 如果服务不存在，会返回null
     */
    @Deprecated
    public <T> T getService(String path) {
        return getService(path, null);
    }

    /**
     * 根据 Path 获取 service
     *
     * @param path 根据服务的 path 地址来获取服务
     * @param <T>
     * @return service 如果服务不存在，会返回null
     */
    @Deprecated
    public <T> T getService(String path, T defaultValue) {
        // ServiceManager is tried before ARouter here, the reverse of the Class-based lookup.
        Object service = ServiceManager.getInstance().getService(path);
        if (service == null) {
            service = ARouter.getInstance().build(path).navigation();
        }
        // Unchecked cast, so a type mismatch surfaces as a ClassCastException at the caller's
        // assignment.
        return service != null ? (T) service : defaultValue;
    }

    /**
     * 根据 Path 获取 Fragment
     *
     * @param fragmentPath Fragment 所在的地址
     * @param <T>          Fragment的子类
     * @return Fragment 如果存在，会返回，如果不存在会返回null
     */
    @Nullable
    public <T extends Fragment> T getFragment(@NonNull String fragmentPath) {
        return getFragment(fragmentPath, null);
    }

    /**
     * 根据 Path 获取 Fragment
     *
     * @param fragmentPath Fragment 所在的地址
     * @param <T>          Fragment的子类
     * @return Fragment 如果存在，会返回，如果不存在会返回null
     */
    @Nullable
    public <T extends Fragment> T getFragment(@NonNull String fragmentPath, @Nullable Bundle bundle) {
        return getFragment(fragmentPath, bundle, null);
    }

    /**
     * 根据 Path 获取 Fragment
     *
     * @param fragmentPath Fragment 所在的地址
     * @param <T>          Fragment的子类
     * @return Fragment 如果存在，会返回，如果不存在会返回null
     */
    @Nullable
    public <T extends Fragment> T getFragment(@NonNull String fragmentPath, @Nullable Bundle bundle, @Nullable T defaultValue) {
        // With no context and no dispatcher, the non-Activity branch returns the built object
        // without firing callbacks or the default interceptor. A target that is not a Fragment
        // throws ClassCastException.
        Fragment fragment = (Fragment) navigation(null, fragmentPath, bundle,
                null, null, null, null, false);
        if (fragment == null) {
            return defaultValue;
        }
        return (T) fragment;
    }


    /**
     * 一些界面的跳转，可以被拦截， 可以拦截界面，但不能拦截fragment，
     * 拦截的逻辑在实现类中。
     */
    private RouteNavigationCallback defaultCallback;

    /**
     * 设置默认的跳转拦截器
     *
     * @param callback 扩展回调
     */
    public void setDefaultInterceptor(RouteNavigationCallback callback) {
        // Applies to navigations started after this call. Only interrupt events reach it, and only
        // when the per-call callback does not consume them.
        defaultCallback = callback;
    }


    /**
     * 启动一个 activity
     *
     * @param path
     */
    public void navigation(String path) {
        navigation(path, null);
    }

    /**
     * 启动一个 activity ，并期望等待结果
     *
     * @param activity    用于响应 onActivityResult
     * @param path        路由路径
     * @param requestCode onActivityResult 中的 requestCode ,便于activity接收
     */
    public void navigationForResult(final Activity activity,
                                    String path, int requestCode) {
        navigationForResult(activity, path, requestCode, null);
    }

    /**
     * 路由跳转 Activity 携带数据
     *
     * @param path   路由地址
     * @param bundle 参数
     */
    public void navigation(String path, @Nullable Bundle bundle) {
        // With no context the application context is used, so the page is started without an
        // Activity and no requestCode applies.
        navigation(null, path, bundle, null, null, null, null);
    }

    /**
     * 路由跳转到 Activity,页面切换动画
     */
    public void navigation(Activity activity, String path, @Nullable Bundle bundle,
                           ActivityOptionsCompat activityOptionsCompat) {
        navigation(activity, path, bundle, null, null, activityOptionsCompat, null);
    }


    /**
     * 路由跳转，并期望处理结果
     *
     * @param activity    用于响应 onActivityResult
     * @param path        路由路径
     * @param requestCode onActivityResult 中的 requestCode ,便于activity接收
     * @param bundle      参数
     */
    public void navigationForResult(final Activity activity,
                                    String path, int requestCode, @Nullable Bundle bundle) {
        // A null activity falls back to the application context, which drops requestCode.
        navigation(activity, path, bundle, requestCode, null, null, null);
    }

    /**
     * 路由跳转 Activity 使用控制信号
     *
     * @param path
     * @param flags
     */
    public void navigationWithFlag(String path, int flags) {
        navigation(null, path, null, null, flags, null, null);
    }

    /**
     * 路由跳转 Activity 携带数据，并使用控制信号
     *
     * @param path   路由地址
     * @param bundle 参数
     * @param flags  控制信号
     */
    public void navigationWithExtrasAndFlag(String path, @Nullable Bundle bundle, int flags) {
        navigation(null, path, bundle, null, flags, null, null);
    }

    /**
     * 路由跳转到 Activity, 使用拦截器，log拦截器
     *
     * @param path     路由路径
     * @param bundle   参数
     * @param callback 扩展回调，如果 ARouter 路由到 Activity 的时候，会触发对应的 callback
     */
    public void navigation(String path, @Nullable Bundle bundle, RouteNavigationCallback callback) {
        navigation(null, path, bundle, null, null, null, callback);
    }

    /**
     * 路由跳转
     *
     * @param context      上下文
     * @param path         路由地址
     * @param bundle       参数
     * @param requestCode  打开Activity的requestCode
     * @param flags        Activity的配置信息
     * @param optionCompat 动画
     * @param callback     路由回调，可以获取路由事件
     */
    private void navigation(Context context, String path, @Nullable Bundle bundle, Integer requestCode, Integer flags,
                            ActivityOptionsCompat optionCompat, RouteNavigationCallback callback) {
        navigation(context, path, bundle, requestCode, flags, optionCompat, callback, true);
    }

    /**
     * 路由跳转
     *
     * @param context      上下文
     * @param path         路由地址
     * @param bundle       参数
     * @param requestCode  打开Activity的requestCode
     * @param flags        Activity的配置信息
     * @param optionCompat 动画
     * @param useDispatcher   使用分发
     * @param callback     路由回调，可以获取路由事件
     */
    private Object navigation(Context context, String path, @Nullable Bundle bundle, Integer
            requestCode, Integer flags,
                            ActivityOptionsCompat optionCompat, RouteNavigationCallback callback,
                            boolean useDispatcher) {
        // For an empty path nothing is navigated and no callback fires.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        //兼容 路由新增R
        path = routePathCompat(path);
        // The mapping is looked up with the compat form of the path. An empty result keeps that
        // form.
        String realPath = RoutePathMapManager.getRealRoutePath(path);
        if (!TextUtils.isEmpty(realPath)) {
            path = realPath;
        }

        // requestCode is used only when context is an Activity.
        if (context == null) {
            context = Utils.getApp();
        }

        // -1 is passed when the caller gave no flags.
        if (flags == null) {
            flags = -1;
        }

        if (requestCode == null) {
            requestCode = -1;
        }

        // Copied so the Postcard never holds the caller's Bundle. The copy is shallow, and a null
        // bundle becomes an empty one.
        bundle = (bundle != null ? new Bundle(bundle) : null);
        if (null == bundle) {
            bundle = new Bundle();
        }

        Postcard postcard = ARouter.getInstance().build(path)
                .with(bundle)
                .withFlags(flags)
                .withOptionsCompat(optionCompat);

        // The Activity branch always returns null. Only the non-Activity branch returns the
        // navigation result, which getFragment relies on.
        if (context instanceof Activity) {
            // Each navigation gets a new dispatcher that pairs the current defaultCallback with
            // this call's callback. When useDispatcher is false, no callback is passed at all.
            postcard.navigation((Activity) context, requestCode,
                                useDispatcher ? new RouteNavigationDispatcher(defaultCallback, callback) : null);
            return null;
        } else {
            return postcard.navigation(context, useDispatcher ? new RouteNavigationDispatcher(defaultCallback, callback) : null);
        }
    }


}
