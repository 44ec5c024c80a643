/*
 * Declares the Retrofit endpoints for hot keywords, keyword suggestions and per-user search
 * history. Each returns an RxJava Observable of the search-service envelope, whose typed form
 * BaseSearchResponseConvert can map into a BaseResponse.
 */
package com.welreria.search.api;

import com.welreria.search.bean.bo.BaseSearchResponse;
import com.welreria.search.bean.bo.SearchHistoryInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * History lookup sends the token and brand code as query parameters, while delete and sync each
 * send a single form-encoded "data" field. The sync call returns a raw envelope, so its payload
 * type is not checked.
 */
public interface SearchApiService {

    /**
     * 查询热词列表
     * @param brandCode
     * @return
     */
    @GET("search/1.2/queryHotKeywordList")
    Observable<BaseSearchResponse<List<String>>> queryHotKeywordList(@Query("brandCode") String brandCode);

    /**
     * 查询联想列表
     * @param brandCode
     * @param data
     * @return
     */
    @GET("search/1.2/queryAssociationList")
    Observable<BaseSearchResponse<List<String>>> queryAssociationList(@Query("brandCode") String brandCode,
                                                        @Query("data") String data);

    /**
     * 查询历史搜索列表
     * @param token
     * @param brandCode
     * @return
     */
    @GET("search/1.0/searchHistoryRecordByUser")
    Observable<BaseSearchResponse<SearchHistoryInfo>> queryHistorySearchList(@Query("token") String token,
                                                                             @Query("brandCode") String brandCode);

    /**
     * 删除历史搜索记录
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("search/1.0/deleteSearchHistoryRecordByUser")
    Observable<BaseSearchResponse<SearchHistoryInfo>> deleteHistorySearchList(@Field("data") String data);

    /**
     * 同步多软件历史搜索记录
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("search/1.0/syncSearchHistoryRecordByUser")
    Observable<BaseSearchResponse> syncSearchHistoryRecordByUser(@Field("data") String data);
}
