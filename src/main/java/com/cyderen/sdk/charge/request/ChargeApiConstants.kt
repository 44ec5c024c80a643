/*
 * Holds the endpoint paths that serve both as ChargeApiService's @POST targets and as the value
 * each request writes to signRequest.api. The /v1/lbs-map/sdk paths cover station map data, and
 * the /v1/power/sdk paths cover charging operations.
 */
package com.cyderen.sdk.charge.request

class ChargeApiConstants {

    companion object {
        //查询充电站自己数据(全列表)
        const val GetChargeSp = "/v1/lbs-map/sdk/chargesp/get"

        //获取充电站详情
        const val GetChargeSpDetail = "/v1/lbs-map/sdk/chargesp/getdetail"

        //查询充电站聚合数据
        const val GetChargeTogetherSp = "/v1/lbs-map/sdk/chargesp/query"

        //校验没有支付的订单
        const val UnpaidOrder = "/v1/power/sdk/unpaid-order/query"

        //开始充电
        const val Start = "/v1/power/sdk/start-charge/query"

        //停止充电
        const val Stop = "/v1/power/sdk/stop-charge/query"

        //预约充电
        const val OpenReserve = "/v1/power/sdk/reserve/open"

        //取消预约充电
        const val CancelReserve = "/v1/power/sdk/reserve/cancel"

        //查询充电状态
        const val Status = "/v1/power/sdk/charge-status/query"

        //查询车桩连接状态
        const val LockDown = "/v1/power/sdk/lock/down"

        //查询充电策略
        const val Policy = "/v1/power/sdk/biz-policy/query"

        //查询运营商信息
        const val SpInfo = "/v1/power/sdk/sp-info/query"

        //查询充电站筛选数据
        const val GetChargeFilter = "/v1/lbs-map/sdk/chargesp/getfilter"

        //查询5公里内的充电站
        const val Query5km = "/v1/lbs-map/sdk/chargesp/query5km"

        //获取轨迹
        const val QueryRoutePlan = "/v1/lbs-map/sdk/chargesp/sdkrouteplan"

        //查询充电订单详情
        const val ChargeOrderDetail = "/v1/power/sdk/order/querydetail"

        /**
         * Used by poi2Car, whose response payload is read as a plain String rather than a bean.
         */
        const val Poi2Car = "/v1/lbs-map/sdk/poi2car"
    }
}
