/*
 * Gives other modules the store module's page route paths and intent extra keys through
 * ServiceShopRouteProvider. Every getter returns a constant from ServiceShopRouterConstant or
 * ServiceShopConstants, so a caller building a route and the store detail page reading its extras
 * use the same strings. Nothing changes after construction.
 */
package com.welreria.serviceshop.provider;

import android.content.Context;

import com.rm.lib.res.r.route.serviceshop.ServiceShopRouteProvider;
import com.welreria.serviceshop.constant.ServiceShopConstants;
import com.welreria.serviceshop.constant.ServiceShopRouterConstant;

/**
 * Gives other modules the store pages' route paths and the extra keys the store detail page reads.
 */
public class ServiceShopRouteProviderImpl implements ServiceShopRouteProvider {

    /**
     * Built once per provider and returned by getServiceShopExtra, so all callers share one
     * instance. Each key method maps to exactly one constant.
     */
    private final ServiceShopExtra serviceShopExtra = new ServiceShopExtra() {
        @Override
        public String keyDotVinType() {
            return ServiceShopConstants.DOT_VINTYPE;
        }

        @Override
        public String keyDotBranchInfo() {
            return ServiceShopConstants.DOT_BRANCH_INFO_BEAN;
        }

        @Override
        public String keyDotMark() {
            return ServiceShopConstants.DOT_MARK;
        }

        // Unlike the other keys, this one comes from STORE_ID and not from a DOT_ constant.
        @Override
        public String keyDotStoreId() {
            return ServiceShopConstants.STORE_ID;
        }

        @Override
        public String keyDotAvgScore() {
            return ServiceShopConstants.DOT_AVGSCORE;
        }
    };

    /**
     * Left empty. Every getter returns a constant, so the provider answers the same whether or not
     * init has run.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public String getServiceshopMainPagePath() {
        return ServiceShopRouterConstant.RServiceShopModule.ACTIVITY_SERVICESHOP_MAIN;
    }

    @Override
    public String getServiceshopDetailPagePath() {
        return ServiceShopRouterConstant.RServiceShopModule.ACTIVITY_SERVICESHOP_DETAIL;
    }

    @Override
    public String getServiceshopNewMainPagePath() {
        return ServiceShopRouterConstant.RServiceShopModule.ACTIVITY_SERVICESHOP_NEW_MAIN;
    }

    @Override
    public String getServiceshopSearchPagePath() {
        return ServiceShopRouterConstant.RServiceShopModule.ACTIVITY_SERVICESHOP_SEARCH;
    }

    @Override
    public ServiceShopExtra getServiceShopExtra() {
        return serviceShopExtra;
    }

    @Override
    public String getExperienceCenterPagePath() {
        return ServiceShopRouterConstant.RServiceShopModule.ACTIVITY_SERVICESHOP_EXPERIENCE_CENTER;
    }
}
