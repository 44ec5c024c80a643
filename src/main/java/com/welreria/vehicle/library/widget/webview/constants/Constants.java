/*
 * Package names of two map apps checked for installation, and the display labels shown in the map
 * picker menu.
 */
package com.welreria.vehicle.library.widget.webview.constants;

public class Constants {

    public final static String PACKAGE_NAME_BAI_DU_MAP = "com.baidu.BaiduMap";
    public final static String PACKAGE_NAME_A_MAP = "com.autonavi.minimap";
    public final static String MAP_BAI_DU_STRING = "百度地图";
    public final static String MAP_A_STRING = "高德地图";
}
