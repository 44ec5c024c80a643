package com.welreria.vehicle.core.http;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The generic vehicle endpoints: every request is a form post of one "data" field to a path
 * relative to the API base; the raw body is parsed by VehicleBasicDataManager.
 */
public interface VehicleApiService {

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postWithCall(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<ResponseBody> get(@Url String url);

    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFile(@Url String url);
}
