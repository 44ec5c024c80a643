/*
 * Gathers the string keys used for service-page analytics tracking, split into nested interfaces
 * for event IDs, event variable names and page variable names. Interface fields are implicitly
 * public static final, so each one is read as a constant such as
 * GioStatisticsEvent.SHOPPING_INDEX.
 */
package com.welreria.supervipservice.constant;

public interface GioTrackConfig {


    interface GioStatisticsEvent {
        //服务页事件ID
        String SHOPPING_INDEX = "shoppingindex";//点击基础轮播图
        String SERVICE_PAGE_ICON = "servicepageicon";//点击基础金刚位图标
        /**
         * These two IDs keep mixed case and underscores, unlike the lowercase IDs above, so they
         * must be kept exactly as written.
         */
        String SERVICE_OUT_VEHICLESEV_CARWASH = "OUT_VehicleSev_CarWash";//点击预约洗车
        String SERVICE_OUT_VEHICLESEV_DRIVING = "OUT_VehicleSev_Driving";//点击代驾
        String SERVICE_INSURANCE_ENTRANCE_ICON = "rw_insurance_entrance";//点击汽车保险

    }

    interface GioEventVariables {
        //服务页事件ID变量
        String SOURCE = "source";//来源位置
        String PAGE_TYPE_APP = "page_type_app";//页面类型
        String BRAND_CODE_VAR = "brandCode";//品牌
        String PAGENAME_PVAR = "Pagename_pvar";//页面名称
        String PIT_NAME_VAR = "pitname_var";//坑位名称
        String PITNUM_VAR = "pitnum_var";//坑位顺序
        String MODULE_VAR = "module_var";//模块顺序
        String MODULE_NAME_VAR = "modulename_var";//模块名称
    }

    interface GioPageVariables {
        //服务页页面级变量
        String BRAND_TYPE_PVAR = "brandtype_pvar";//品牌分类
        String PAGE_MODULE_PVAR = "pagemodule_pvar";//页面模块
        String PAGE_TYPE_PVAR = "pagetype_pvar";//页面分类

    }

}
