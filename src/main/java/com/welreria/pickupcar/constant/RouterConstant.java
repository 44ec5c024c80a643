/*
 * Collects the route path strings used to open this module's pages and find its services through a
 * path-based router. Every path shares the /RServicePickupCar/ group prefix. Fields declared in an
 * interface are implicitly public static final, so callers use them as constants without creating
 * any object.
 */
package com.welreria.pickupcar.constant;

public class RouterConstant {

    /**
     * Routes are looked up by their exact path text, so changing a value breaks every place that
     * registers or opens the old path.
     */
    public interface PickupCarARouterPath {

        /**
         * Constants prefixed PROVIDER_ name service providers and those prefixed ACTIVITY_ name
         * pages; a new path should keep the same group prefix.
         */
        String PROVIDER_PICKUP_ORDER_LIST_PAY_HANDLER = "/RServicePickupCar/orderListPayHandlerProvider";

        /**
         * 提供给其他专线的服务
         */
        String PROVIDER_PICKUPCAR_SERVICE = "/RServicePickupCar/providerService";


        /**
         * 车辆介绍
         */
        String ACTIVITY_PICKUP_CAR_INTRO = "/RServicePickupCar/showIntroPage";

        /**
         * 搜索城市
         */
        String ACTIVITY_PICKUP_CAR_CITY_SEARCH = "/RServicePickupCar/showCitySearchPage";

        /**
         * 实际地址
         */
        String ACTIVITY_PICKUP_CAR_ADDRESS_SEARCH = "/RServicePickupCar/showAddressSearchPage";

        /**
         * 提车申请
         */
        String ACTIVITY_PICKUP_CAR_APPLY = "/RServicePickupCar/showPickupCarApplyPage";

        /**
         * 送车申请
         */
        String ACTIVITY_PICKUP_CAR_SEND_CAR_APPLY = "/RServicePickupCar/showSendCarApplyPage";

        /**
         * 选择订单
         */

        String ACTIVITY_PICKUP_CHOOSE_ORDER = "/RServicePickupCar/showChooseOrderPage";

        /**
         * 设置车牌号码
         */
        String ACTIVITY_PICKUP_CAR_SET_PLATE = "/RServicePickupCar/showSetPlateNum";


        /**
         * 订单详情
         */
        String ACTIVITY_PICKUP_SERVICE_ORDER_DETAIL = "/RServicePickupCar/showPickUpServiceOrderDetailPage";

        /**
         * 退款详情
         */
        String ACTIVITY_PICKUP_SERVICE_REFUND_DETAIL = "/RServicePickupCar/showPickUpServiceRefundDetailPage";

        /**
         * 退款申请
         */
        String ACTIVITY_PICKUP_SERVICE_FUND_APPLY = "/RServicePickupCar/showPickUpServiceRefundApplyPage";

        /**
         * 订单评价
         */
        String ACTIVITY_PICKUP_SERVICE_ORDER_EVALUATION = "/RServicePickupCar/showPickUpServiceEvaluationPage";
        /**
         * 查看上传图片
         */
        String ACTIVITY_PICKUP_SERVICE_CHECK_PIC = "/RServicePickupCar/showPickUpServiceCheckPicPage";

        /**
         * 查看取送车服务评论
         */
        String ACTIVITY_PICKUP_SERVICE_CHECK_COMMENT = "/RServicePickupCar/showPickUpCarCheckCommentPage";



    }
}
