/*
 * Declares the Retrofit endpoints the SDK calls, each a POST that returns an RxJava Observable,
 * which does nothing until subscribed. Most endpoints have a fixed path, take headers and a
 * RequestBody already built by the caller, and answer inside an ApiResult wrapper. executeA,
 * bbsTopNews and uploadFile instead take a full target through @Url and return a raw String or a
 * FileUploadData. The companion holds one implementation created by RetrofitUtils.
 */
package com.cyderen.sdk.core.net

import com.cyderen.sdk.core.beans.DisclaimerBean
import com.cyderen.sdk.core.beans.FileUploadData
import com.cyderen.sdk.core.beans.ThirdLoginBean
import com.cyderen.sdk.core.net.response.ApiResult
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface BMApiService {

    /**
     * The whole target comes from url, and the response body is returned as a plain String.
     */
    @POST()
    fun executeA(
        @Url url: String
    ): Observable<String>

    /**
     * oemcode is sent as a form field, and the Cache-Control header is added to the request with
     * max-age 86400 seconds, which is one day.
     */
    @FormUrlEncoded
    @Headers("Cache-Control:public ,max-age=86400")
    @POST()
    fun bbsTopNews(
        @Url url: String, @Field("oemcode") oemcode: String
    ): Observable<String>

    //上传事件
    @POST(value = "/v1/mobile-service/sdk/dc/ai")
    fun uploadEvent(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): Observable<ApiResult<String>>

    //上传文件
    @Headers("Content-Encoding: none")
    @Multipart
    @POST
    fun uploadFile(
        @Url url: String, @Part part: MultipartBody.Part
    ): Observable<FileUploadData>

    //第三方登录
    @POST(value = "/v1/account/third/login")
    fun thirdLogin(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): Observable<ApiResult<ThirdLoginBean>>

    //免责声明编辑
    @POST(value = "/v1/setting-service/sdk/disclaimercontract/add")
    fun disclaimerEdit(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): Observable<ApiResult<Boolean>>

    //查询免责声明版本URL
    @POST(value = "/v1/setting-service/sdk/disclaimer/query")
    fun disclaimerQuery(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): Observable<ApiResult<DisclaimerBean>>

    //查询免责声明版本URL，无需登录
    @POST(value = "/v1/setting-service/sdk/querydisclaimer/query")
    fun disclaimerQueryWithoutLogin(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): Observable<ApiResult<DisclaimerBean>>

    //查询免责声明状态
    @POST(value = "/v1/setting-service/sdk/disclaimerstatus/query")
    fun disclaimerStatus(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): Observable<ApiResult<Boolean>>

    //设备激活接口
    @POST(value = "/v1/common/sdk/device/active")
    fun deviceActive(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): Observable<ApiResult<Boolean>>


    companion object {
        // Built once when the companion is first used; because it is a var, it can be replaced.
        var instance: BMApiService = RetrofitUtils.instance.create(BMApiService::class.java)
    }
}
