/*
 * Requests one page of the sp list: prepare sets the sp/list path on the sign request, then passes
 * its headers and the request body to SearchApiService.spList.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.SpItemBean

import io.reactivex.Observable

class SpListSearchRequest : LbsBaseRequest<List<SpItemBean>>() {

    override fun configEventName(): String {
        return "lbs_getSPList"
    }

    override fun prepare(): Observable<ApiResult<List<SpItemBean>>> {
        val signRequest = getSignRequest()
        signRequest.api = "/v1/lbs-service/sdk/sp/list"
        return SearchApiService.instance.spList(signRequest.headers, getRequestBody())
    }

    var bizId: Long? = null

    /**
     * The defaults ask for page 1 with 20 items per page.
     */
    var pageNumber = 1

    var pageSize = 20
}
