/*
 * Route paths for the deep-link and GIO services, each written as two segments in which the first
 * names the service group.
 */
package com.welreria.gio.constant;

public class RouterConstant {
    //DeepLink
    public static final String PROVIDER_DEEPLINK_SERVICE = "/RDeepLinkService/deepLinkService";
    //GIO初始化
    public static final String GIO_INIT_PROVIDER = "/RGioService/initService";
    //GIO元素埋点
    public static final String GIO_TRACKER_PROVIDER = "/RGioService/trackService";
    //GIO WebView 元素埋点
    public static final String WEBVIEW_TRACKER_PROVIDER = "/RGioService/webViewTrackService";
    //GIO配置本地路径
    public static final String GIO_INIT_ROUTER_PATH_PROVIDER = "/RGioService/initRouterPathService";
}
