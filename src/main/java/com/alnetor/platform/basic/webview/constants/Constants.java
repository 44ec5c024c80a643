/*
 * Holds the package names of five third-party apps and the display labels of the two map apps
 * among them.
 */
package com.alnetor.platform.basic.webview.constants;

public interface Constants {
    String PACKAGE_SINA_APP="com.sina.weibo";//新浪微博包名
    String PACKAGE_WECHAT_APP="com.tencent.mm";//微信包名
    String PACKAGE_TIKTOK_APP="com.ss.android.ugc.aweme";//抖音包名

    String PACKAGE_NAME_BAIDU_MAP="com.baidu.BaiduMap";//百度地图对应包名
    String PACKAGE_NAME_AMAP = "com.autonavi.minimap"; //高德地图对应包名

    String MAP_A_STRING = "高德地图";
    String MAP_BAI_DU_STRING = "百度地图";
}
