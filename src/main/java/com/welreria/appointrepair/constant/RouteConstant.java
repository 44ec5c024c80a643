/*
 * Groups router path strings by module as nested interfaces, so each field is implicitly public
 * static final. Every path has a leading group segment followed by a page name.
 */
package com.welreria.appointrepair.constant;

public interface RouteConstant {

    /**
     * Holds the path of the shared web view page, which sits in a group outside the repair module.
     */
    interface CommonRouterPath {
        //公共WebView页面
        String ACTIVITY_PUBLIC_WEB_VIEW_PAGE  = "/RWWebView/showWebViewPage";
    }


    /**
     * Every path here is in the /RRepairModule group except the first-visit time page, which
     * points into /RMaintainModule.
     */
    interface AppointRepairRoutePath {
        //跳转到预约维修
        String RESERVATION_REPAIR_INIT = "/RRepairModule/AppointRepairInitProvider";
        //跳转到预约维修主页
        String ACTIVITY_REPAIR_MAIN = "/RRepairModule/RepairMainPage";
        //跳到服务商列表页
        String ACTIVITY_REPAIR_DEALER_LIST = "/RRepairModule/RepairdealerListPage";
        //显示评论记录页
        String ACTIVITY_REPAIR_COMMENT = "/RRepairModule/showRepairCommentPage";
        //跳转到首次日期和时间选择页
        String ACTIVITY_TO_SHOP_TIME = "/RMaintainModule/showMaintaineToShopTimePage";


        String ACTIVITY_REPAIR_ORDERED_SUCCESS = "/RRepairModule/showRepairSuccessPage";

        String ACTIVITY_REPAIR_EVALUTE_ORDER = "/RRepairModule/showRepairEvaluteOrderPage";


        //预约维修完成后跳转评论
        String ACTIVITY_APPOINT_ADD_COMMENT = "/RRepairModule/showAddCommentPage";
        //显示维修订单详情页
        String ACTIVITY_REPAIR_ORDER_DETAIL = "/RRepairModule/showRepairOrderDetailPage";

        //评论详情
        String ACTIVITY_COMMENT_DETAIL = "/RRepairModule/showCommentDetailPage";
        //企业评价
        String ACTIVITY_REPAIR_ADD_EVALUTE = "/RRepairModule/showRepairAddEvalutePage";
        //评价状态
        String ACTIVITY_REPAIR_EVALUTE_DETAIL = "/RRepairModule/showRepairEvaluteDetailPage";
    }


}
