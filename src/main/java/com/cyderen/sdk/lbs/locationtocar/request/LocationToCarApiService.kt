/*
 * Retrofit interface that POSTs the share call to the share path with the headers and body the
 * caller passes. It returns the typed ApiResult as an RxJava Observable.
 */
package com.cyderen.sdk.lbs.locationtocar.request

import com.cyderen.sdk.core.net.RetrofitUtils
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.locationtocar.bean.LocationShareBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface LocationToCarApiService {

    @POST(LocationToCarApiConstants.Share)
    fun locationShare(
        @HeaderMap headers: MutableMap<String?, String>,
        @Body params: RequestBody?
    ): Observable<ApiResult<LocationShareBean>>

    companion object {
        // Built once, when the companion object is initialized, from the shared RetrofitUtils
        // instance; as a var it can be reassigned.
        var instance: LocationToCarApiService =
            RetrofitUtils.instance.create(LocationToCarApiService::class.java)
    }
}
