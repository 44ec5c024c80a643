/*
 * Reservation outcome holder; status and failure code default to -1, reason to null.
 */
package com.cyderen.sdk.charge.bean

import java.io.Serializable

class OpenReserveBean(
    /**
     * 预约结果
     */
    val succStat: Int? = -1,
    /**
     * 失败错误码
     */
    val failCode: Int? = -1,
    /**
     * 失败原因
     */
    val failReason: String? = null,
) : Serializable
