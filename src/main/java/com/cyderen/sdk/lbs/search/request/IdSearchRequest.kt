/*
 * Looks up one point by poiId relative to userLoc and returns a single SearchBeanWithExt rather
 * than a list. prepare sends the signed request through idSearch.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt

import io.reactivex.Observable

class IdSearchRequest(var userLoc: String, //用户位置
                      var poiId: String) : LbsBaseRequest<SearchBeanWithExt>() {

    val needUiTmpl: Boolean = true
    val device: String = "android"

    /**
     * Both strings must be non-empty. An empty one throws IllegalArgumentException during
     * construction, before any request exists, but a whitespace-only value still passes.
     */
    init {
        if (userLoc.isEmpty()) {
            throw IllegalArgumentException("userLoc is ILlegal")
        }

        if (poiId.isEmpty()) {
            throw IllegalArgumentException("poiId must be legal")
        }
    }

    /**
     * 描述：调用底层接口进行请求，不需要实现
     */
    override fun prepare(): Observable<ApiResult<SearchBeanWithExt>> {
        return getSignRequest().apply {
            api = SearchApiConstants.Id
        }.run {
            SearchApiService.getInstance().idSearch(headers, requestBody)
        }
    }

    /**
     * 描述：埋点事件名
     */
    override fun configEventName(): String = "lbs_poiIdSearch"
}
