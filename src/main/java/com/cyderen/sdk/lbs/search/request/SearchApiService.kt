/*
 * Declares the Retrofit endpoints of the location search service, which are all POST calls under
 * /v1/lbs-service/sdk. Each method takes headers built by the caller and an already encoded
 * RequestBody. Each returns an RxJava Observable of ApiResult, which holds a list of beans for
 * every call except idSearch, which holds a single one. The companion builds one proxy from
 * RetrofitUtils, and request classes call through that proxy.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.RetrofitUtils
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.search.bean.BaseSearchBean
import com.cyderen.sdk.lbs.search.bean.ClassifySearchBean
import com.cyderen.sdk.lbs.search.bean.SearchBean
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt
import com.cyderen.sdk.lbs.search.bean.SpItemBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface SearchApiService {


    /**
     * The proxy is created when the companion is first initialised, from whatever
     * RetrofitUtils.getInstance() returns at that moment, and later changes there reach it only if
     * instance is reassigned.
     */
    companion object {
        /**
         * Renaming the getter avoids a JVM signature clash with the explicit getInstance() below,
         * so Java sees getServiceInstance() and getInstance(); since instance is a var, a
         * replacement proxy can be set through its setter.
         */
        @get:JvmName("getServiceInstance")
        var instance: SearchApiService =
            RetrofitUtils.getInstance().create(SearchApiService::class.java)

        /**
         * Reads instance each time, so it returns any reassigned proxy rather than the first one.
         */
        fun getInstance(): SearchApiService = instance
    }


    /**
     * 快递柜搜索
     */
    @POST("/v1/lbs-service/sdk/box/search")
    fun boxSearch(@HeaderMap map: Map<String, String>, @Body body: RequestBody):
            Observable<ApiResult<List<SearchBeanWithExt>>>

    /**
     * id搜索
     */
    @POST("/v1/lbs-service/sdk/id/search")
    fun idSearch(@HeaderMap map: Map<String, String>, @Body body: RequestBody):
            Observable<ApiResult<SearchBeanWithExt>>

    /**
     * 手机端推荐词查询
     */
    @POST("/v1/lbs-service/sdk/mobile/recommend")
    fun recommendSearch(@HeaderMap map: Map<String, String>, @Body body: RequestBody):
            Observable<ApiResult<List<SearchBean>>>

    /**
     * 手机端 POI搜索POI检索
     */
    @POST("/v1/lbs-service/sdk/poi/search")
    fun poiSearch(@HeaderMap map: Map<String, String>, @Body body: RequestBody):
            Observable<ApiResult<List<SearchBeanWithExt>>>

    /**
     * 手机端 沿途搜索
     */
    @POST("/v1/lbs-service/sdk/near/search")
    fun nearSearch(@HeaderMap map: Map<String, String>, @Body body: RequestBody):
            Observable<ApiResult<List<SearchBeanWithExt>>>

    /**
     * 手机端 sp搜索
     */
    @POST("/v1/lbs-service/sdk/banma/sp")
    fun bmSpSearch(@HeaderMap map: Map<String, String>, @Body body: RequestBody):
            Observable<ApiResult<List<SearchBeanWithExt>>>

    /**
     * 手机端 分类搜索
     */
    @POST("/v1/lbs-service/sdk/classify/search")
    fun searchClassify(@HeaderMap map: Map<String, String>, @Body body: RequestBody):
            Observable<ApiResult<List<ClassifySearchBean>>>


    /**
     * 手机端 提示搜索
     */
    @POST("/v1/lbs-service/sdk/tip/search")
    fun tipSearch(@HeaderMap map: Map<String, String>, @Body body: RequestBody):
            Observable<ApiResult<List<BaseSearchBean>>>

    /**
     * 手机端 查询sp列表
     */
    @POST("/v1/lbs-service/sdk/sp/list")
    fun spList(@HeaderMap map: Map<String, String>, @Body body: RequestBody):
            Observable<ApiResult<List<SpItemBean>>>


}
