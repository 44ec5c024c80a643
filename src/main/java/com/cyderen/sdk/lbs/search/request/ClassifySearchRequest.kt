/*
 * Requests the classify list for an optional vin and engine, returning ClassifySearchBean items.
 * No field is checked, so both may be null.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.ClassifySearchBean

import io.reactivex.Observable

class ClassifySearchRequest(var vin: String? = null,
                            var engine: String?) : LbsBaseRequest<List<ClassifySearchBean>>() {

    /**
     * 描述：调用底层接口进行请求，不需要实现
     */
    override fun prepare(): Observable<ApiResult<List<ClassifySearchBean>>> {
        // The Classify path is set on the signed request before its headers and body are passed to
        // searchClassify.
        return getSignRequest().apply {
            api = SearchApiConstants.Classify
        }.run {
            SearchApiService.getInstance().searchClassify(headers, requestBody)
        }
    }

    /**
     * 描述：埋点事件名
     */
    override fun configEventName(): String = "lbs_getClassifyList"
}
