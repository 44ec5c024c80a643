/*
 * Declares Retrofit POST calls that all hit one search endpoint with a SearchInfoRequest body.
 * They differ only in how the response data is typed: either the whole SearchInfoBo, or a list of
 * one of its nested news, activity, forum or topic beans.
 */
package com.welreria.search.api;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.search.bean.bo.SearchInfoBo;
import com.welreria.search.bean.dto.SearchInfoRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SearchSocialApiService {

    /**
     * Every method shares this path, so the URL does not tell them apart. The caller must pick the
     * method whose response type matches what the request body asks for.
     */
    String RW_QUERY_NEWS_API = "search/r/searchInfo/queryByIndexTypeAndKeyword";

    /**
     * 全部
     */
    @POST(RW_QUERY_NEWS_API)
    Observable<BaseResponse<SearchInfoBo>> querySearchInfoAll(@Body SearchInfoRequest searchInfoRequest);

    /**
     * 资讯
     */
    @POST(RW_QUERY_NEWS_API)
    Observable<BaseResponse<List<SearchInfoBo.TocInfoBean>>> querySearchInfoNews(@Body SearchInfoRequest searchInfoRequest);

    /**
     * 活动
     */
    @POST(RW_QUERY_NEWS_API)
    Observable<BaseResponse<List<SearchInfoBo.TocActivityBean>>> querySearchInfoActivity(@Body SearchInfoRequest searchInfoRequest);

    /**
     * 帖子
     */
    @POST(RW_QUERY_NEWS_API)
    Observable<BaseResponse<List<SearchInfoBo.TocForumBean>>> querySearchInfoForum(@Body SearchInfoRequest searchInfoRequest);

    /**
     * 话题
     */
    @POST(RW_QUERY_NEWS_API)
    Observable<BaseResponse<List<SearchInfoBo.TocTopicBean>>> querySearchTopicActivity(@Body SearchInfoRequest searchInfoRequest);
}
