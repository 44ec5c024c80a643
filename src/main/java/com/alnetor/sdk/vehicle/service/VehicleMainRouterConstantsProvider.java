package com.alnetor.sdk.vehicle.service;

/**
 * 云车统一查询主页面跳转路径 service
 */
public interface VehicleMainRouterConstantsProvider {

    /**
     * 主页Fragment路径
     *
     * @return 路径
     */
    String getExhibitionFragmentPath();

    /**
     * 初始化Service路径
     *
     * @return 路径
     */
    String getInitServicePath();

    /**
     * 启动webview独立进程要添加一个Activity跳转地址
     */
    default String getWebViewProcessRouterPath() {
        // Null means no path is supplied, so callers must handle null before routing.
        return null;
    }

    /**
     * HtmlToNative Service 路径
     *
     * @return Service 路径
     */
    default String getHtmlToNativeRouterPath() {
        // Null by default, like getWebViewProcessRouterPath; callers must handle null.
        return null;
    }
}
