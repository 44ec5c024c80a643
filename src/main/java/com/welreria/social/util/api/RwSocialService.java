/*
 * Declares Retrofit calls for community boards, notices, article lists, post templates, car-model
 * tags and recommendation widgets, each returning an RxJava Observable. Every method sends a
 * brandCode query parameter. Paths start with "/", so Retrofit resolves them from the root of the
 * base URL's host and drops any path in that base URL.
 */
package com.welreria.social.util.api;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.social.model.bo.RwRecommendServiceResponse;
import com.welreria.social.model.bo.RwSocialFriendsArticleNoticesResponse;
import com.welreria.social.model.bo.RwSocialFriendsQueryAppListArticleResponese;
import com.welreria.social.model.bo.RwSocialFriendsQueryArticleTemplatesResponse;
import com.welreria.social.model.bo.RwSocialFriendsQueryListBlockResponse;
import com.welreria.social.model.dto.RwSocialFriendsArticleNoticesRequest;
import com.welreria.social.model.dto.RwSocialFriendsQueryAppListArticleRequst;
import com.welreria.social.model.dto.RwSocialFriendsQueryArticleRequest;
import com.welreria.social.model.dto.RwSocialFriendsQueryListBlockRequest;
import com.welreria.social.model.dto.RwSocialRecommendCarTagRequest;
import com.welreria.social.model.dto.RwSocialRecommendRequest;
import com.welreria.social.model.dto.SocialCarTagRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RwSocialService {

    /**
     * 查询板块列表
     */
    @POST("/api/community/article/app/queryListBlock")
    Observable<BaseResponse<RwSocialFriendsQueryListBlockResponse>> getQueryListBlock(@Query("brandCode") String systemId, @Body RwSocialFriendsQueryListBlockRequest request);

    /**
     * 查询动态
     */
    @POST("/api/community/article/app/queryArticleNotices")
    Observable<BaseResponse<RwSocialFriendsArticleNoticesResponse>> queryArticleNotices(@Query("brandCode") String systemId, @Body RwSocialFriendsArticleNoticesRequest request);

    /**
     * 按类型和板块查询文章列表
     */

    @POST("/api/community/article/queryAppListArticleByTypeByBlockId")
    Observable<BaseResponse<RwSocialFriendsQueryAppListArticleResponese>> getQueryAppListArticleByTypeByBlockId(@Query("brandCode") String systemId, @Body RwSocialFriendsQueryAppListArticleRequst request);


    /**
     * 贴子模板列表
     */
    @POST("/api/community/articleTemplate/app/queryArticleTemplatesByBlockId")
    Observable<BaseResponse<RwSocialFriendsQueryArticleTemplatesResponse>> queryArticleTemplates(@Query("brandCode") String systemId, @Body RwSocialFriendsQueryArticleRequest request);

    /**
     * 查询车型标签
     */
    @POST("/api/recommend/tocLabel/queryTocLabels")
    Observable<BaseResponse<List<SocialCarTagRequest>>> getUserTagInfo(@Query("brandCode") String systemId, @Query("deviceId") String deviceId);

    /**
     * Same endpoint as getUserTagInfo, but it parses each list element as
     * RwSocialRecommendCarTagRequest.
     */
    @POST("/api/recommend/tocLabel/queryTocLabels")
    Observable<BaseResponse<List<RwSocialRecommendCarTagRequest>>> getUserTagInfoDqs(@Query("brandCode") String systemId, @Query("deviceId") String deviceId);

    /**
     * 查询推荐列表
     */
    @POST("/api/recommend/widget/selectWidgetMappingTocInfoApp")
    Observable<BaseResponse<List<RwRecommendServiceResponse>>> getRecommendList(@Query("brandCode") String systemId, @Body ArrayList list);

    /**
     * Same endpoint as getRecommendList, but it adds a watch-man-id header and parses elements as
     * RwSocialRecommendRequest. The raw ArrayList body is serialized by the configured converter
     * as it is.
     */
    @Headers({"watch-man-id:watchManSocialApi"})
    @POST("/api/recommend/widget/selectWidgetMappingTocInfoApp")
    Observable<BaseResponse<List<RwSocialRecommendRequest>>> getRecommendListEs(@Query("brandCode") String systemId, @Body ArrayList list);


    /**
     * Sends the map as the JSON body and adds the watch-man-id header. The response data arrives
     * as a String, which callers must parse themselves.
     */
    @Headers({"watch-man-id:watchManSocialApi"})
    @POST("/api/recommend/widget/selectWidgetTocContentInfoApp")
    Observable<BaseResponse<String>> getComponentDataDqs(@Query("brandCode") String systemId, @Body Map<String, Object> queryMap);

    /**
     * Same request as getComponentDataDqs, but without the watch-man-id header.
     */
    @POST("/api/recommend/widget/selectWidgetTocContentInfoApp")
    Observable<BaseResponse<String>> getComponentData(@Query("brandCode") String systemId, @Body Map<String, Object> queryMap);





}
