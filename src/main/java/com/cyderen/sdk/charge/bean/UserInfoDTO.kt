/*
 * Carries one required, non-null brand code; it does not implement Serializable.
 */
package com.cyderen.sdk.charge.bean

class UserInfoDTO(
    /**
     * 主机厂商牌照编码
     */
    val brandCode: String
)
