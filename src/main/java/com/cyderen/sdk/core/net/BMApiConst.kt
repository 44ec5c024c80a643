/*
 * API path constants for the SDK backend. All but fileUpload are slash-prefixed REST paths, while
 * fileUpload is a dotted method name.
 */
package com.cyderen.sdk.core.net

/**
 * Every value is a compile-time constant and is inlined at each use site.
 */
object BMApiConst {

    // 文件上传
    const val fileUpload = "zebra.carcloud.openapi.file.upload"

    // app端设备信息激活
    const val deviceActive = "/v1/common/sdk/device/active"
    //免责申明状态查询
    const val disclaimerStatus = "/v1/setting-service/sdk/disclaimerstatus/query"
    //免责申明查询
    const val disclaimerQuery = "/v1/setting-service/sdk/disclaimer/query"
    //免责申明查询（无需登录）
    const val disclaimerQueryWithoutLogin = "/v1/setting-service/sdk/querydisclaimer/query"
    //免责申明修改
    const val disclaimerEdit = "/v1/setting-service/sdk/disclaimercontract/add"
    //第三方登录
    const val thirdLogin = "/v1/account/third/login"
    //事件上报
    const val uploadEvent = "/v1/mobile-service/sdk/dc/ai"
}
