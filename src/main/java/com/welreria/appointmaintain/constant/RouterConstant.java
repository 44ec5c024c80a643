/*
 * Route path strings for a path-based router, split into two nested groups by module: every entry
 * in the first starts with "/RMaintainModule/" and every entry in the second with
 * "/RWServiceModule/". Fields in an interface are implicitly public static final, so each path is
 * a compile-time constant that gets inlined into the callers that use it.
 */
package com.welreria.appointmaintain.constant;

public interface RouterConstant {
    interface AppointMaintainRouterPath{
        /**
         * A lookup only succeeds on an exact match with the registered path, so irregular
         * spellings and casing such as "showMaintaincommondesccPage" must be kept exactly as
         * written.
         */
        String ACTIVITY_MAINTAIN_MAIN = "/RMaintainModule/MaintainMainPage";
        String ACTIVITY_MAINTAIN_ORDER_CONFIRM = "/RMaintainModule/showMaintainOrderConfirmPage";
        String ACTIVITY_MAINTAIN_MANUAL = "/RMaintainModule/showMaintainManualPage";
        String ACTIVITY_MAINTAIN_RECORD = "/RMaintainModule/showMaintainRecordPage";
        String ACTIVITY_MAINTAIN_SUCEESS = "/RMaintainModule/showMaintainSucessPage";
        String ACTIVITY_MAINTAIN_DEALER = "/RMaintainModule/showMaintaineDealerPage";
        String ACTIVITY_MAINTAIN_TOSHOP_TIME = "/RMaintainModule/showMaintaineToShopTimePage";
        String ACTIVITY_MAINTAIN_PLATE_NUM = "/RMaintainModule/showMaintainPlateNumPage";
        String ACTIVITY_MAINTAIN_RECORD_EDIT = "/RMaintainModule/showMaintainRecordEditPage";
        String ACTIVITY_MAINTAIN_SERVICE_LIST = "/RMaintainModule/showMaintainServiceListPage";
        String ACTIVITY_MAINTAIN_COMMON_DESC = "/RMaintainModule/showMaintaincommondesccPage";
        String ACTIVITY_MAINTAIN_EVALUTE_ORDER = "/RMaintainModule/showMaintainEvaluteOrderPage";
        String ACTIVITY_MAINTAIN_SWITCH_VEHICLE = "/RMaintainModule/showMaintainSwitchvehiclePage";
        String ACTIVITY_MAINTAIN_ADD_EVALUTE = "/RMaintainModule/showMaintaineAddEvalutePage";
        String ACTIVITY_MAINTAIN_EVALUTE_DETAIL = "/RMaintainModule/showMaintainevalutedetailPage";


        String ACTIVITY_MAINTAIN_ORDER_DETAIL = "/RMaintainModule/showMaintainOrderDetailPage";
        /**
         * These last three path segments end in Provider or Constants rather than Page, unlike the
         * entries above them.
         */
        String RESERVATION_MAINTAIN_INIT = "/RMaintainModule/reservationMaintainInitProvider";
        String RESERVATION_PROVIDER_CONSTANT = "/RMaintainModule/reservationProviderConstants";
        String ORDER_LIST_PAY_INTERCEPT_PROVIDER = "/RMaintainModule/orderListPayInterceptProvider";
    }

    /**
     * A separate path group; some of its names mirror entries above but point into another module
     * prefix.
     */
    interface AppointMaintainRwRouterPath{
        String ACTIVITY_MAINTAIN_MAIN_RW = "/RWServiceModule/showReservationMaintenanceAllPage";
        String ACTIVITY_SERVICE_MAINTAIN_SUCEESS_RW = "/RWServiceModule/showMaintainsucessPage";
        String ACTIVITY_MAINTIAN_ORDER_DETAIL_RW = "/RWServiceModule/showMaintainOrderDetailPage";
        String ACTIVITY_APPOINT_ADD_COMMENT_RW = "/RWServiceModule/showAddCommentPage";
        String ACTIVITY_REPAIR_COMMENT_RW = "/RWServiceModule/showRepairCommentPage";
        String ACTIVITY_COMMENT_DETAIL_RW="/RWServiceModule/showCommentDetailPage";
    }
}
