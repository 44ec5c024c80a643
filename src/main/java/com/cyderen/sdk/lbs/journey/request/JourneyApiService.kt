/*
 * Declares the journey HTTP endpoints for Retrofit. Each call posts a prepared RequestBody with a
 * map of headers and returns an RxJava Observable of ApiResult. The type argument of ApiResult
 * sets how the response data is read. Request classes reach these calls through the shared
 * instance.
 */
package com.cyderen.sdk.lbs.journey.request

import com.cyderen.sdk.core.net.RetrofitUtils
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.journey.bean.FavoritesListBean
import com.cyderen.sdk.lbs.journey.bean.ScheduleListBean
import com.cyderen.sdk.lbs.journey.bean.ScheduleSimpleBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The header map and body come from the caller's signed request, so this interface builds neither
 * of them.
 */
interface JourneyApiService {
    @POST(JourneyApiConstants.Schedule_update)
    fun updateSchedule(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Observable<ApiResult<String>>

    @POST(JourneyApiConstants.Schedule_query)
    fun querySchedule(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Observable<ApiResult<ScheduleListBean>>

    /**
     * Returns a plain list rather than a wrapper bean, unlike querySchedule.
     */
    @POST(JourneyApiConstants.Schedule_querysimple)
    fun queryScheduleSimple(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Observable<ApiResult<List<ScheduleSimpleBean>>>

    /**
     * Both FavoritesModifyRequest and FavoritesModifyListRequest end up here, so a change to this
     * return type affects both.
     */
    @POST(JourneyApiConstants.FavoritesUpload)
    fun uploadFavorites(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Observable<ApiResult<Boolean>>

    @POST(JourneyApiConstants.FavoritesQuery)
    fun queryFavorites(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Observable<ApiResult<FavoritesListBean>>

    companion object {
        // Created when the companion object first loads. It is a var, so the instance can be
        // replaced, and every later request will then use the new one.
        var instance: JourneyApiService = RetrofitUtils.instance.create(JourneyApiService::class.java)
    }
}
