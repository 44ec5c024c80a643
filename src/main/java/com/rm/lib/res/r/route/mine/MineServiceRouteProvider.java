package com.rm.lib.res.r.route.mine;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MineServiceRouteProvider extends IProvider {

    /**
     * 痴迷页面路由
     */
    String getMyWonderfulPagePath();


    /**
     * 路由扩展参数
     * @return MineExtra
     */
    MineExtra getMineExtra();

    /**
     * Both getters return extra key names for getMyWonderfulPagePath, and the caller supplies the
     * values under them.
     */
    interface MineExtra{

        /**
         * 进入痴迷界面的活动类型所携带的key 对应 {@link MineServiceRouteProvider#getMyWonderfulPagePath()}
         */
        String getActivityTypeKey();

        /**
         * 进入痴迷界面的页面信息所携带的key 对应 {@link MineServiceRouteProvider#getMyWonderfulPagePath()}
         */
        String getOrderTypeIndex();

    }
}
