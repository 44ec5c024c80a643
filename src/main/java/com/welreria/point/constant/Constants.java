/*
 * Two route paths in the /RPoint group: one for the credits page and one for the points provider
 * entry.
 */
package com.welreria.point.constant;

public interface Constants {
    String ACTIVITY_MY_CREDITS_PAGE = "/RPoint/showMyCreditsPage";

    /**
     * 为其他模块提供积分入口
     */
    String POINT_ROUTER_PROVIDER_PAGE = "/RPoint/pointRouterService";
}
