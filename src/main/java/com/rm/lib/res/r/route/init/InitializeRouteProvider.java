package com.rm.lib.res.r.route.init;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Each getter returns the route path of an init Service. The getters that have no default must be
 * supplied by every implementation.
 */
public interface InitializeRouteProvider extends IProvider {

    /**
     * 获取启动页Service路由地址
     * @return 路由地址
     */
    String getInitialServicePath();

    /**
     * 获取阿里推送初始化Service路由地址
     * @return 路由地址
     */
    String getAliPushInitServicePath();


    /**
     * 获取动态化初始化Service路由地址
     * @return 路由地址
     */
    String getDxInitServicePath();

    /**
     * 获取adobe初始化Service路由地址
     * @return 路由地址
     */
    String getAdobeSDKInitServicePath();

    /**
     * 获取空闲初始化第三方Service路由地址
     * @return 路由地址
     */
    String getIdleInitServicePath();

    /**
     * eventTrack初始化Service路由地址
     */
    String getEventTrackServicePath();

    /**
     * gio初始化Service路由地址
     * @return gio初始化Service路由地址
     */
    default String getGioInitServicePath() {
        // Returns null, unlike the empty-string defaults elsewhere, so check for null before
        // navigating.
        return null;
    }

}
