/*
 * Builds a nearby search at lat and lng for a category or keywords, with an optional city and
 * paging, returning SearchBeanWithExt results. The init block validates the inputs at
 * construction. prepare then tags the signed request with the Near path and sends it through
 * nearSearch.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.utils.LocationUtil
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt

import io.reactivex.Observable

class NearSearchRequest(var lat: Double,
                        var lng: Double,
                        var userLoc: String,
                        var category: String? = null,
                        var keywords: String? = null) : LbsBaseRequest<List<SearchBeanWithExt>>() {

    /*非必填项*/
    var city: String? = null
    var pageIndex: Int = 1
    var pageSize: Int = 20
    var sort: Int = 1
    val needUiTmpl: Boolean = true
    val device: String = "android"

    init {
        // At least one of keywords and category must be non-empty. For example, keywords null with
        // category "" throws, while keywords "cafe" with category null passes.
        if (keywords.isNullOrEmpty()) {
            if (category.isNullOrEmpty()) {
                throw IllegalArgumentException("category & keywords can not be both empty")
            }
        }

        // A coordinate is rejected whenever LocationUtil returns false for it, and the message
        // includes that value. userLoc itself is not checked.
        if (!LocationUtil.checkLat(lat)) {
            throw IllegalArgumentException("lat is Illegal:$lat")
        }

        if (!LocationUtil.checkLng(lng)) {
            throw IllegalArgumentException("lng is Illegal:$lng")
        }
    }

    /**
     * 描述：调用底层接口进行请求，不需要实现
     */
    override fun prepare(): Observable<ApiResult<List<SearchBeanWithExt>>> {

        return getSignRequest().apply {
            api = SearchApiConstants.Near
        }.run {
            SearchApiService.getInstance().nearSearch(headers, requestBody)
        }
    }

    /**
     * 描述：埋点事件名
     */
    override fun configEventName(): String = "lbs_nearSearch"
}
