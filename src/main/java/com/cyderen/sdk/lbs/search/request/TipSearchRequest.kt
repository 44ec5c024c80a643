/*
 * Builds a tip search, checking keywords at construction; prepare then sets the tip/search path on
 * the sign request and calls SearchApiService.tipSearch with its headers and the request body.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.BaseSearchBean

import io.reactivex.Observable

/**
 *  提示搜索请求
 *  @param keywords 提示搜索词
 *  @param category 搜索中的类别描述
 */
class TipSearchRequest(
    var keywords: String, var category: String? = null
) : LbsBaseRequest<List<BaseSearchBean>>() {
    init {
        // Only an empty string is rejected, so a blank value such as a single space passes this
        // check.
        if (keywords.isEmpty()) {
            throw IllegalArgumentException("keywords can not be empty")
        }
    }

    override fun configEventName(): String {
        return "lbs_suggestSearch"
    }

    override fun prepare(): Observable<ApiResult<List<BaseSearchBean>>> {
        val signRequest = getSignRequest()
        signRequest.api = "/v1/lbs-service/sdk/tip/search"
        return SearchApiService.instance.tipSearch(signRequest.headers, getRequestBody())
    }

    var city: String? = null
    val device: String = "android"
    var userLoc: String? = null


}
