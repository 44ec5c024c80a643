/*
 * Holds the package names and display labels of the two map apps that MapCorrelationUtils checks,
 * plus the preferences key under which AMapLocationController caches location JSON.
 */
package com.rm.lib.webview.constants;

/**
 * description： 常量类
 */
public class Constants {

    public static final String PACKAGE_NAME_BAI_DU_MAP = "com.baidu.BaiduMap";
    public static final String PACKAGE_NAME_A_MAP = "com.autonavi.minimap";

    public static final String MAP_BAI_DU_STRING = "百度地图";
    public static final String MAP_A_STRING = "高德地图";

    public static final String LOCATION_INFO = "LOCATION_INFO";

}
