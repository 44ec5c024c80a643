/*
 * Supplies live-streaming route paths and the LiveExtra key names; only getLiveExtra must be
 * implemented.
 */
package com.rm.lib.res.r.route.live;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 直播路由
 */
public interface LiveRouteProvider extends IProvider {


    /**
     * 直播模块初始化地址
     */
    default String getLiveModuleInitPath(){
        // Each path default returns an empty string rather than null, so a module that overrides
        // nothing yields empty routes.
        return "";
    }

    /**
     * 来源页面跳转到直播主页
     */
    default String getLiveRoomHomePagePath(){
        return "";
    }

    /**
     * 直播播放界面
     */
    default String getLiveRoomPlayPagePath(){
        return "";
    }

    LiveExtra getLiveExtra();

    /**
     * 直播路由参数
     */
    interface LiveExtra {
        /**
         * 直播id
         */
        default String keyLiveRoomId(){
            return "";
        }

        /**
         * 品牌车标code
         */
        default String keyLiveRoombrandId(){
            return "";
        }
    }
}
