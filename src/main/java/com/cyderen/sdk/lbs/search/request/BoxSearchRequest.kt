/*
 * Describes a box search near userLoc for keywords, returning SearchBeanWithExt results. The init
 * block rejects empty required strings, and prepare then signs the request and sends it through
 * boxSearch.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt

import io.reactivex.Observable

class BoxSearchRequest(var userLoc: String,
                       var geoobj: String,
                       var keywords: String,
                       var city:String? = null) : LbsBaseRequest<List<SearchBeanWithExt>>() {

    /**
     * Paging starts at index 1 with 15 items per page.
     */
    var sort: Int = 1
    var pageSize: Int = 15
    var pageIndex: Int = 1
    private var needUiTmpl: Boolean = true
    private var device: String = "android"

    /**
     * Only zero-length strings are rejected, so a value of " " passes, and city may stay null. The
     * checks run once, so later assignments to these var properties are not rechecked.
     */
    init {
        if (userLoc.isEmpty()) {
            throw IllegalArgumentException("userLoc is ILlegal")
        }
        if (geoobj.isEmpty()) {
            throw IllegalArgumentException("geoobj  is Illegal")
        }
        if (keywords.isEmpty()) {
            throw IllegalArgumentException("keywords can not be empty")
        }
    }

    /**
     * 描述：调用底层接口进行请求，不需要实现
     */
    override fun prepare(): Observable<ApiResult<List<SearchBeanWithExt>>> {
        return getSignRequest().apply {
            api = SearchApiConstants.Box
        }.run {
            SearchApiService.getInstance().boxSearch(headers, requestBody)
        }
    }

    /**
     * 描述：埋点事件名
     */
    override fun configEventName(): String = "lbs_boxSearch"
}
