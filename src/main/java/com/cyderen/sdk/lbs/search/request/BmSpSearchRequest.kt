/*
 * Builds the Sp search request from bizType, a coordinate and a range, returning a list of
 * SearchBeanWithExt. Unlike most requests here, its constructor checks nothing.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt

import io.reactivex.Observable

class BmSpSearchRequest(var bizType: String,
                        var lat: Double,
                        var lng: Double,
                        var range: Double) : LbsBaseRequest<List<SearchBeanWithExt>>() {


    /**
     * Paging starts at page 1 with 20 items per page.
     */
    var pageSize: Int = 20
    var pageNumber: Int = 1

    /**
     * 描述：调用底层接口进行请求，不需要实现
     */
    override fun prepare(): Observable<ApiResult<List<SearchBeanWithExt>>> {
        // apply returns the same signed request, so run reads headers and requestBody only after
        // api holds the Sp path.
        return getSignRequest().apply {
            api = SearchApiConstants.Sp
        }.run {
            SearchApiService.getInstance().bmSpSearch(headers, requestBody)
        }
    }

    /**
     * 描述：不需要埋点
     */
    override fun configEventName(): String = ""
}
