package com.alnetor.kit.track.api;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Every hook is an empty default, so a subclass overrides only the events its backend handles.
 * Calls it does not override do nothing.
 */
public abstract class TrackSender {

    /**
     * 设置用户id
     *
     * @param uid 用户id
     */
    public void setUserId(String uid) {
    }

    /**
     * 用户属性
     *
     * @param context  上下文
     * @param userVars 变量集合
     */
    public void onUserVariables(Context context, Map<String, Object> userVars) {
    }

    /**
     * activity页面统计
     *
     * @param activity   界面
     * @param attributes 属性
     */
    public void onPage(Activity activity, Map<String, Object> attributes) {
    }

    /**
     * fragment页面统计
     *
     * @param fragment   页面
     * @param attributes 属性
     */
    public void onPage(Fragment fragment, Map<String, Object> attributes) {
    }

    /**
     * 动作埋点
     *
     * @param context  上下文
     * @param name 动作名
     */
    public void onAction(Context context, String name) {
        // Forwards null attributes, so overrides of the three-argument form must accept a null
        // map.
        onAction(context, name, null);
    }

    /**
     * 动作埋点
     *
     * @param context    上下文
     * @param name   动作名
     * @param attributes 属性
     */
    public void onAction(Context context, String name, Map<String, Object> attributes) {
    }

    /**
     * 监听网页解析
     *
     * @param webView webview
     * @param type    监听类型
     */
    public void onWebJSMonitor(WebView webView, int type) {

    }

}
