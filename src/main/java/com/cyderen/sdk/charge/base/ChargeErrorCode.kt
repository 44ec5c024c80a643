/*
 * Names the error codes the charge SDK recognizes and maps each of them to a Chinese text for
 * users. transferCode(Int) returns the text or null. transferCode(ApiException) uses it to rebuild
 * the exception, as BaseHelper.callRequest does for each failure.
 */
package com.cyderen.sdk.charge.base

import com.cyderen.sdk.core.net.exception.ApiException

class ChargeErrorCode {
    companion object {
        const val UNSIGNED_DISCLAIMER = 30053
        const val CAR_OWNER_ONLY = 30054
        const val SP_UNSUPPORT = 30100
        const val CONNECTOR_UNSUPPORT = 30101
        const val UNPAID_ORDER = 30200
        const val PUSH_TO_UOM_FAILED = 30204
        const val ORDER_NOT_EXIST = 30205
        const val WAIT_FOR_ORDER_INFO_NOTIFY = 30215

        const val UNSIGNED_PAY_DIRECT = 30050

        /**
         * 设备认证失败/鉴权失败
         */
        const val EQUIP_AUTH_FAILED = 30108

        /**
         * 启动失败
         */
        const val START_FAILED = 30109

        /**
         * 停止失败
         */
        const val STOP_FAILED = 30110

        /**
         * 未知异常
         */
        const val UNKNOW = 30111

        /**
         * 不支持该充电桩厂商
         */
        const val TELD_FORBID = 30112

        /**
         * 有对应提示文案时，返回带该文案的新异常，否则原样返回
         */
        @JvmStatic
        fun transferCode(apiException: ApiException): ApiException {
            // For example, code 30109 yields the START_FAILED text and a new exception; an
            // unlisted code such as 30000 yields null, and the same object is returned.
            val message = transferCode(apiException.code) ?: return apiException
            // The new exception is built from the code and the mapped text only.
            return ApiException(apiException.code, message)
        }

        @JvmStatic
        fun transferCode(code: Int): String? {
            // START_FAILED and UNKNOW share one text, so callers cannot tell them apart by
            // message.
            return when (code) {
                UNSIGNED_DISCLAIMER -> "请您完成签约充电免责条款后使用充电服务，祝您使用愉快。"
                EQUIP_AUTH_FAILED -> "充电桩无法使用，请检查充电枪是否连接正常"
                START_FAILED -> "充电桩无法使用，换个充电桩试试"
                STOP_FAILED -> "停止失败，请直接拔掉充电枪停止充电"
                UNKNOW -> "充电桩无法使用，换个充电桩试试"
                TELD_FORBID -> "暂不支持该充电桩厂商"

                CAR_OWNER_ONLY -> "车主才能使用公桩充电。"

                UNPAID_ORDER -> "尚有未支付的订单，请支付后再试"
                PUSH_TO_UOM_FAILED -> "同步订单失败，请稍后再试！"
                ORDER_NOT_EXIST -> "订单不存在！"
                UNSIGNED_PAY_DIRECT -> "您还没有签约免密支付功能，请完成签约！"

                WAIT_FOR_ORDER_INFO_NOTIFY -> "费用尚在结算中，请耐心等待"

                SP_UNSUPPORT -> "暂不支持此充电设备厂商。"
                CONNECTOR_UNSUPPORT -> "此充电桩还没有录入小斑，请尝试其他充电桩！"

                else -> null
            }
        }
    }
}
