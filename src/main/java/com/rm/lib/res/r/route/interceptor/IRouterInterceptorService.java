/*
 * Declares the route interception service. getRouterExtras names the extra keys that mark a route
 * as needing login, or login followed by going on to the target, and RouterExtraValues holds the
 * value "1" that sets each flag.
 */
package com.rm.lib.res.r.route.interceptor;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 路由拦截服务类
 */
public interface IRouterInterceptorService extends IProvider {
    /**
     * 声明一个路由需要登录
     */
    interface RouterExtraValues{
        /**
         * 需要登录 key 的值
         */
        String NEED_LOGIN_KEY_VALUE ="1";
        /**
         * 需要登录并且自动 跳转向目标路由点 登录检测
         */
        String NEED_LOGIN_CONTINUE_KEY_VALUE="1";
    }

    /**
     * 路由扩展功能
     */
    interface RouterExtras{
        /**
         * 是否需要登录检测
         */
        String getNeedLoginKey();

        /**
         * 登录检测，并且检测结束后继续要跳转的路由点
         */
        String getLoginContinueBusinessKey();
    }

    /**
     * 路由扩展功能
     * @return RouterExtras
     */
    RouterExtras getRouterExtras();

    default void registerRedirectPathService(String redirectPath) {

    }
}
