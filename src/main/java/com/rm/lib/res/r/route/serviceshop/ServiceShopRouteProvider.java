/*
 * Supplies route paths for the dealer pages: main, new main, detail, search and experience centre.
 * ServiceShopExtra names the keys a caller puts in the bundle when opening the detail page, such
 * as vehicle type, branch info, store id, average score and a mark where 0 means an exact query
 * and 1 a fuzzy one. Every method is abstract, so an implementation must provide each path and the
 * extra.
 */
package com.rm.lib.res.r.route.serviceshop;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ServiceShopRouteProvider extends IProvider {

    /**
     * 经销商总路由
     */
    String getServiceshopMainPagePath();

    /**
     * 经销商详情
     */
    String getServiceshopDetailPagePath();

    /**
     * 经销商模块
     */
    String getServiceshopNewMainPagePath();

    /**
     * 经销商搜索
     */
    String getServiceshopSearchPagePath();

    /**
     * 路由参数
     */
    ServiceShopExtra getServiceShopExtra();
    /**
     * 路由参数
     */
    public interface ServiceShopExtra{
        /**
         * 车型id {@link ServiceShopRouteProvider#getServiceshopDetailPagePath()}
         */
        String keyDotVinType();
        /**
         * 分店信息 {@link ServiceShopRouteProvider#getServiceshopDetailPagePath()}
         */
        String keyDotBranchInfo();

        /**
         * 0 精确查询 1模糊查询 {@link ServiceShopRouteProvider#getServiceshopDetailPagePath()}
         */
        String keyDotMark();

        /**
         * 从列表传递的id {@link ServiceShopRouteProvider#getServiceshopDetailPagePath()}
         */
        String keyDotStoreId();

        /**
         * 经销商详情中的本店评分 {@link ServiceShopRouteProvider#getServiceshopDetailPagePath()}
         */
        String keyDotAvgScore();

    }

    /**
     * 体验中心
     */
    String getExperienceCenterPagePath();

}
