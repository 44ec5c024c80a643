/*
 * Fetches the favorites list. It sends a JSON string built from ParamKey through the signed
 * request and the shared service, and the result arrives as a FavoritesListBean.
 */
package com.cyderen.sdk.lbs.journey.request

import com.alibaba.fastjson.annotation.JSONField
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.journey.bean.FavoritesListBean
import io.reactivex.Observable

/*
* 查询收藏列表请求bean
* */
class FavoritesQueryRequest : LbsBaseRequest<FavoritesListBean>() {
    /**
     * Serialized once, when the request is constructed, from a new ParamKey. To query with a
     * different key, assign a new JSON string before prepare runs.
     */
    var param:String = Json.to(ParamKey())
    override fun prepare(): Observable<ApiResult<FavoritesListBean>> {
        // Inside run, api is set on the signed request before headers and requestBody are read and
        // passed to the service. The Observable from the service call is what prepare returns.
        return getSignRequest().run {
            api = JourneyApiConstants.FavoritesQuery
            JourneyApiService.instance.queryFavorites(headers, requestBody)
        }
    }
    /**
     * Tells fastjson to leave this value out when it serializes the request.
     */
    @JSONField(serialize = false)
    override fun configEventName(): String  = "lbs_queryFavoritesList"
    class ParamKey{
        var key = ""
    }
}
