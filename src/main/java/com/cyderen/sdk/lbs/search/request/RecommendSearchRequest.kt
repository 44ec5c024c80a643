/*
 * Asks for recommendations around a coordinate, optionally tied to a poiId and an engine,
 * returning plain SearchBean items instead of the extended type. Construction checks only the
 * coordinates. prepare sends the signed request under the Recommend path through recommendSearch.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.utils.LocationUtil
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.SearchBean

import io.reactivex.Observable

class RecommendSearchRequest(var lat: Double,
                             var lng: Double) : LbsBaseRequest<List<SearchBean>>() {

    /**
     * 非必填项
     */
    var poiId: String? = null
    var engine: String? = null

    init {

        // Latitude is checked first, so when both values are bad the exception names lat. The
        // message includes the offending value.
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
    override fun prepare(): Observable<ApiResult<List<SearchBean>>> {
        return getSignRequest().apply {
            api = SearchApiConstants.Recommend
        }.run {
            SearchApiService.getInstance().recommendSearch(headers, requestBody)
        }
    }

    /**
     * 描述：埋点事件名
     */
    override fun configEventName(): String = "lbs_recommendSearch"
}
