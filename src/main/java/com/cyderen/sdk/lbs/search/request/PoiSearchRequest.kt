/*
 * Searches points by keywords or category, each optional on its own, with an optional userLoc,
 * city and paging. Construction fails unless one of the two is non-empty. prepare sends the signed
 * request through poiSearch under the Poi path.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt

import io.reactivex.Observable

class PoiSearchRequest(var keywords: String? = null, var category: String? = null) : LbsBaseRequest<List<SearchBeanWithExt>>() {

    /*非必填项*/
    var userLoc: String? = null
    var city: String? = null
    var pageIndex: Int = 1
    var pageSize: Int = 15
    var sort: Int = 1
    val device: String = "android"

    init {
        // For example, keywords "" with category "hotel" passes, but both null throws
        // IllegalArgumentException. A value reassigned later is not rechecked.
        if (keywords.isNullOrEmpty()) {
            if (category.isNullOrEmpty()) {
                throw IllegalArgumentException("category & keywords can not be both empty")
            }
        }
    }

    /**
     * 描述：调用底层接口进行请求，不需要实现
     */
    override fun prepare(): Observable<ApiResult<List<SearchBeanWithExt>>> {
        return getSignRequest().apply {
            api = SearchApiConstants.Poi
        }.run {
            SearchApiService.getInstance().poiSearch(headers, requestBody)
        }
    }

    /**
     * 描述：埋点事件名
     */
    override fun configEventName(): String = "lbs_keywordsSearch"
}
