/*
 * Declares the HTTP endpoints for the community features: follow and fan lists, city and weather
 * lookups, activities with sign-up and sign-in, moments and posts, comments, praise and mention
 * messages, votes, bonuses, blacklists, news labels and topics. Retrofit generates the
 * implementation, and each method returns an RxJava Observable of the shared BaseResponse wrapper,
 * so a request is sent only when the caller subscribes and reads the payload from BaseResponse.
 * Most endpoints take the brand code as a query parameter. Simple lookups use GET with query
 * parameters, while richer filters are sent as a serialized request body on POST.
 */
package com.welreria.social.util.api;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.social.model.bo.BonusSettingResponse;
import com.welreria.social.model.bo.BonusUsersResponse;
import com.welreria.social.model.bo.ShareTaskTouchResponse;
import com.welreria.social.model.bo.SocaiHomeCityResponse;
import com.welreria.social.model.bo.SocaiHomeWeatherResponse;
import com.welreria.social.model.bo.SocailFriendArticleCommentResponse;
import com.welreria.social.model.bo.SocailOssConfigResponse;
import com.welreria.social.model.bo.SocailPraiseMineRespone;
import com.welreria.social.model.bo.SocailUserAccountResponse;
import com.welreria.social.model.bo.SocialActivityBannerResponse;
import com.welreria.social.model.bo.SocialActivityCommentListResponse;
import com.welreria.social.model.bo.SocialActivityDetailsServerResponse;
import com.welreria.social.model.bo.SocialActivityFriendDetialServerResponse;
import com.welreria.social.model.bo.SocialActivityListGroupByTopicResponse;
import com.welreria.social.model.bo.SocialActivityListServerResponse;
import com.welreria.social.model.bo.SocialActivitySignUserListResponse;
import com.welreria.social.model.bo.SocialAddBrowseNumberResponse;
import com.welreria.social.model.bo.SocialAlertMeResponse;
import com.welreria.social.model.bo.SocialCityInfoResponse;
import com.welreria.social.model.bo.SocialCommentListResponse;
import com.welreria.social.model.bo.SocialCommentResponse;
import com.welreria.social.model.bo.SocialCommentsResponse;
import com.welreria.social.model.bo.SocialFollowStatueResponese;
import com.welreria.social.model.bo.SocialFriendsServerResponse;
import com.welreria.social.model.bo.SocialInitFriendListResponse;
import com.welreria.social.model.bo.SocialLabelContentSearchResponse;
import com.welreria.social.model.bo.SocialMainGetTabListResponse;
import com.welreria.social.model.bo.SocialNewsDetailResponse;
import com.welreria.social.model.bo.SocialNewsDetailsResponse;
import com.welreria.social.model.bo.SocialPersonalSpaceTrendsListRespose;
import com.welreria.social.model.bo.SocialPublicPostResponse;
import com.welreria.social.model.bo.SocialPublishNumInfoResponse;
import com.welreria.social.model.bo.SocialRecommendListResponse;
import com.welreria.social.model.bo.SocialSearchFriendListResponse;
import com.welreria.social.model.bo.SocialToPraiseResponse;
import com.welreria.social.model.bo.SocialUserFollowsResponse;
import com.welreria.social.model.bo.SocialUserInfoResponse;
import com.welreria.social.model.bo.SocialVoteDetailResponse;
import com.welreria.social.model.dto.SocialActivityByTopicRequest;
import com.welreria.social.model.dto.SocialActivityCoilingRequest;
import com.welreria.social.model.dto.SocialActivityFriendDetailsRequest;
import com.welreria.social.model.dto.SocialActivityHistoryRequest;
import com.welreria.social.model.dto.SocialActivityListGroupRequest;
import com.welreria.social.model.dto.SocialActivityListRequest;
import com.welreria.social.model.dto.SocialActivityUpcomingRequest;
import com.welreria.social.model.dto.SocialAddBlackListRequest;
import com.welreria.social.model.dto.SocialCommentDeleteRequest;
import com.welreria.social.model.dto.SocialCompanionRequst;
import com.welreria.social.model.dto.SocialDeleteCommentRequest;
import com.welreria.social.model.dto.SocialFriendArticleDeleteRequest;
import com.welreria.social.model.dto.SocialFriendAttendRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialFriendsGetMomentsRequest;
import com.welreria.social.model.dto.SocialGetOtherUserInfoRequest;
import com.welreria.social.model.dto.SocialGetPublishNumInfoRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.dto.SocialMessageCenterRequest;
import com.welreria.social.model.dto.SocialPersonalSpaceTrendsListRequest;
import com.welreria.social.model.dto.SocialRecommendListRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.dto.SocialTagListRequest;
import com.welreria.social.model.dto.SocialUpdateUserInfoRequest;
import com.welreria.social.model.vo.ActivityTopicData;
import com.welreria.social.model.vo.SocialActivityAddressData;
import com.welreria.social.model.vo.SocialBlacklistData;
import com.welreria.social.model.vo.SocialPublishTopicData;
import com.welreria.social.model.vo.SocialPublishTopicDetailData;
import com.welreria.social.model.vo.SocialTopicDetailListData;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The Retrofit annotations place each argument in the request. A QueryMap turns every map entry
 * into a query parameter, a Path replaces the braced segment of the URL, and a Header value is
 * sent per call. The fixed Headers entry "watch-man-id" is added only to praise, cancel praise,
 * profile update, comment insertion, bonus claim and share scoring. Several methods share one URL
 * but differ in response or body type, such as queryCommentList and the two deleteComment
 * overloads. The two activitySign overloads differ by HTTP verb and path: the body-carrying one
 * also submits companions.
 */
public interface SocialService {
    /**
     * 圈子好友列表接口
     */
    @GET("/api/community/watch/r/findAllWantchingInfo")
    Observable<BaseResponse<SocialUserFollowsResponse>> findAllFollowsInfo(@QueryMap Map<String, Object> parms);

    /**
     * 他人圈子好友列表接口
     */
    @GET("/api/community/watch/r/findOthersWantchingInfo")
    Observable<BaseResponse<SocialUserFollowsResponse>> findAllOtherFollowsInfo(@QueryMap Map<String, Object> parms);
    /**
     * 圈子粉丝列表接口
     */
    @GET("/api/community/watch/r/findAllFansInfo")
    Observable<BaseResponse<SocialUserFollowsResponse>> findAllFansInfo(@QueryMap Map<String, Object> parms);

    /**
     * 他人圈子粉丝列表接口
     */
    @GET("/api/community/watch/r/findOthersFansInfo")
    Observable<BaseResponse<SocialUserFollowsResponse>> findOtherFansInfo(@QueryMap Map<String, Object> parms);

    /**
     * 获取城市列表
     */
    @GET("/api/community/city/app/cityInfo")
    Observable<BaseResponse<List<SocialCityInfoResponse>>> getCityInfo(@QueryMap Map<String, Object> parms);
    /**
     * 获取全国城市
     */
    @GET("/api/cmyManage/china/getChinaCity")
    Observable<BaseResponse<List<SocaiHomeCityResponse>>> getChinaCity(@Query("userid") String userId,
                                                                       @Query("brandCode") String brandCode);
    /**
     * 获取OSS配置
     */
    @GET("/api/cmyManage/sys/getOssToken")
    Observable<BaseResponse<SocailOssConfigResponse>> getOssToken();

    /**
     * 获取天气相关的信息
     */
    @GET("/api/cmyManage/weather/getCityWeather/431200/431200/1")
    Observable<BaseResponse<SocaiHomeWeatherResponse>> getCityWeather(@Query("userid") String userId,
                                                                       @Query("brandCode") String brandCode,
                                                                       @Query("LocationID") String locationID,
                                                                       @Query("timestamp") String timestamp,
                                                                       @Query("wetType") String wetType);

    /**
     * 获取Tab列表
     */
    @GET("/api/recommend/widgettab/r/app/getTabListV3")
    Observable<BaseResponse<List<SocialMainGetTabListResponse>>> getSocialMainTabList(@Query("brandCode") String brandCode);

    /**
     * 获取推荐列表组件
     */
    @POST("/api/recommend/widget/r/app/selectWidgetMappingAppWithTopic")
    Observable<BaseResponse<List<SocialRecommendListResponse>>> getSocialRecommendList(@Query("brandCode") String brandCode,
                                                                                       @Query("pid") long pid,
                                                                                       @Query("tabCode") String tabCode,
                                                                                       @Body SocialRecommendListRequest request);


    /**
     * 获取活动列表
     */
    @POST("/api/activity/r/app/list")
    Observable<BaseResponse<SocialActivityListServerResponse>> getSocialActivityList(@Query("brandCode") String brandCode,
                                                                                     @Body SocialActivityListRequest request);

    /**
     * 获取我参与的活动列表
     */
    @POST("/api/activity/r/app/usersignlist")
    Observable<BaseResponse<SocialActivityListServerResponse>> getSocialMyActivityList(@Query("brandCode") String brandCode,
                                                                                       @Body SocialActivityListRequest request);

    /**
     * 获取即将开始的活动列表
     */
    @POST("/api/activity/r/app/upcomingActivityList")
    Observable<BaseResponse<List<SocialActivityListServerResponse.Rows>>> getUpcomingActivityList(@Query("brandCode") String brandCode,
                                                                                          @Body SocialActivityUpcomingRequest request);


    /**
     * 获取按分组的活动列表
     */
    @POST("/api/activity/r/app/listGroupByTopic")
    Observable<BaseResponse<SocialActivityListGroupByTopicResponse>> getActivityListGroupByTopic(@Query("brandCode") String brandCode,
                                                                                                 @Body SocialActivityListGroupRequest request);


    /**
     * 获取历史活动列表
     */
    @POST("/api/activity/r/app/activityHistory")
    Observable<BaseResponse<List<SocialActivityListServerResponse.Rows>>> getActivityHistory(@Body SocialActivityHistoryRequest request, @Query("brandCode") String brandCode);


    /**
     * 通过分组id获取活动列表
     */
    @POST("/api/activity/r/app/activityListByTopic")
    Observable<BaseResponse<List<SocialActivityListServerResponse.Rows>>> getActivityByTopic(@Body SocialActivityByTopicRequest request, @Query("brandCode") String brandCode);

    /**
     * 获取活动Banner
     */
    @GET("/api/activity/banner/r/imagesForApp")
    Observable<BaseResponse<List<SocialActivityBannerResponse>>> getActivityBanner(@Query("brandCode") String brandCode);

    /**
     * 获取活动详情
     */
    @GET("/api/activity/r/app/getActivityDetailV2")
    Observable<BaseResponse<SocialActivityDetailsServerResponse>> getSocialActivityDetails(@Query("brandCode") String brandCode,
                                                                                           @Query("saicActivityId") String activityId);

    /**
     * 校验活动身份
     */
    @GET("/api/activity/r/app/checkIdentity")
    Observable<BaseResponse<Integer>> getCheckIdentity(@Query("brandCode") String brandCode,
                                                       @Query("saicActivityId") String activityId);



    /**
     * 获取动态列表
     */
    @POST("/api/moments/moment/app/queryMoments")
    Observable<BaseResponse<SocialFriendsServerResponse>> getSocialFriendsMoments(@Query("brandCode") String brandCode, @Body SocialFriendsGetMomentsRequest request);

    /**
     * 获取动态详情
     */
    @POST("/api/moments/article/app/queryArticle")
    Observable<BaseResponse<SocialActivityFriendDetialServerResponse>> getFriednDetails(@Query("brandCode") String brandCode, @Body SocialActivityFriendDetailsRequest request);

    /**
     * 给朋友帖子点赞
     */
    @POST("/api/community/praise/r/app/addPraise")
    @Headers("watch-man-id:watchManSocialApi")
    Observable<BaseResponse<Object>> addPraise(@Query("brandCode") String brandCode, @Body SocialFriendPraiseRequest request);

    /**
     * 取消给朋友帖子点赞
     */
    @POST("/api/community/praise/r/app/cancelPraise")
    @Headers("watch-man-id:watchManSocialApi")
    Observable<BaseResponse<Object>> canclePraise(@Query("brandCode") String brandCode, @Body SocialFriendPraiseRequest request);


    /**
     * 获取他人用户信息
     */
    @POST("/api/community/user/r/app/getOtherPeopleInfoPost")
    Observable<BaseResponse<SocialUserInfoResponse>> getOtherUserInfo(
            @Body SocialGetOtherUserInfoRequest request,
            @Query("brandCode") String brandCode);

    /**
     * 获取用户信息
     */
    @GET("/api/community/user/r/app/getMyselfInfo")
    Observable<BaseResponse<SocialUserInfoResponse>> getUserInfo(@Query("brandCode") String brandCode);


    /**
     * 活动签到
     */
    @GET("/api/activity/r/app/sign")
    Observable<BaseResponse<String>> activitySign(@Query("brandCode") String brandCode,
                                                   @Query("saicActivityId") String activityId);



    /**
     * 活动签到（含同行人）
     */
    @POST("/api/activity/r/app/signV2")
    Observable<BaseResponse<String>> activitySign(@Query("brandCode") String brandCode, @Query("saicActivityId") String activityId, @Body List<SocialCompanionRequst> requst);



    /**
     * 取消活动签到
     */
    @GET("/api/activity/r/app/cancelSign")
    Observable<BaseResponse<String>> cancelSignActivity(@Query("brandCode") String brandCode,
                                                         @Query("saicActivityId") String activityId);


    /**
     * 获取用户发布数信息
     */
    @POST("/api/community/user/r/app/getUserInformationPost")
    Observable<BaseResponse<SocialPublishNumInfoResponse>> getPublishNumInfo(
            @Body SocialGetPublishNumInfoRequest request,
            @Query("brandCode") String brandCode);


    /**
     * 个人主页的圈子动态列表
     */
    @POST("/api/community/user/r/app/getUserDynamic")
    Observable<BaseResponse<SocialPersonalSpaceTrendsListRespose>> getPersonalSpaceTrendsList(@Body SocialPersonalSpaceTrendsListRequest request,
                                                                                              @Query("brandCode") String brandCode);


    /**
     * 获取配置
     */
    @GET("/api/cmyManage/sys/getImageConfig")
    Observable<BaseResponse<Map<String, String>>> getConfig();


    /**
     * 提交信息
     */
    @POST("/api/community/user/r/app/updateUserInfo")
    @Headers({"watch-man-id: watchManSocialApi"})
    Observable<BaseResponse<String>> commitUserInfo(@Body SocialUpdateUserInfoRequest request, @Query("brandCode") String brandCode);


    /**
     * 查询评论接口
     */
    @GET("/api/community/comment/r/app/queryCommentList")
    Observable<BaseResponse<List<SocailFriendArticleCommentResponse>>> queryCommentList(@Query("brandCode") String brandCode,
                                                                                        @Query("businessType") String businessType,
                                                                                        @Query("businessId") String businessId,
                                                                                        @Query("lastCommentId") String lastCommentId,
                                                                                        @Query("limit") int limit);


    /**
     * 查询详情评论接口
     */
    @GET("/api/community/comment/r/app/queryCommentList")
    Observable<BaseResponse<List<SocialCommentListResponse>>> getCommentList(@Query("brandCode") String brandCode,
                                                                             @Query("businessType") String businessType,
                                                                             @Query("businessId") String businessId,
                                                                             @Query("lastCommentId") String lastCommentId,
                                                                             @Query("limit") int limit);


    /**
     * 活动详情的评论
     */
    @GET("/api/community/comment/r/app/getCommentListAndTop3List")
    Observable<BaseResponse<SocialActivityCommentListResponse>> getActivityCommentList(@Query("brandCode") String brandCode,
                                                                                       @Query("businessType") String businessType,
                                                                                       @Query("businessId") String businessId,
                                                                                       @Query("lastCommentId") String lastCommentId,
                                                                                       @Query("limit") int limit);

    /**
     * 查询子评论列表
     */
    @GET("/api/community/comment/r/app/getChildCommentList2To1")
    Observable<BaseResponse<List<SocailFriendArticleCommentResponse>>> queryChildCommentList(
            @Query("brandCode") String brandCode,
            @Query("businessType") String businessType,
            @Query("lastChildCommentId") String lastChildCommentId,
            @Query("commentId") String commentId,
            @Query("limit") int limit);

    /**
     * 发表评论接口
     */
    @POST("/api/community/comment/insertComment")
    @Headers({"watch-man-id: watchManSocialApi"})
    Observable<BaseResponse<Object>> insertComment(@Query("brandCode") String brandCode,
                                                   @Body SocialInsertCommentRequest request);

    /**
     * 活动报名用户列表
     */
    @GET("/api/activity/r/app/singActivityUserList")
    Observable<BaseResponse<SocialActivitySignUserListResponse>> getActivitySignUserList(@Query("brandCode") String brandCode,
                                                                                         @Query("activityId") String activityId,
                                                                                         @Query("page") int page,
                                                                                         @Query("limit") int limit);
    /**
     * 区域列表
     */
    @GET("/api/activity/r/app/activityCityListForApp")
    Observable<BaseResponse<List<SocialActivityAddressData>>> getActivityAddress(@Query("brandCode") String brandCode);



    /**
     * 查询我评论，回复我列表
     */
    @POST("/api/community/msgCommentR/findCommentMsgRList")
    Observable<BaseResponse<SocialCommentsResponse>> getSocialComment(@Query("brandCode") String brandCode, @Body SocialMessageCenterRequest request);


    /**
     * 点赞我的的列表
     */
    @GET("/api/community/PraiseMsg/r/getPraiseList")
    Observable<BaseResponse<SocialToPraiseResponse>> getSocialPraise(@Query("brandCode") String brandCode, @Query("page") int page, @Query("limit") int limit);


    /**
     * 更新评论message状态
     */
    @POST("/api/community/msgCommentR/updateReadTypeByApp")
    Observable<BaseResponse<Object>> updateCommentMessageStatus(@Query("brandCode") String brandCode, @Body SocialMessageCenterRequest request);


    /**
     * 更新谁@过我 状态
     */
    @POST("/api/moments/mention/app/updateMentionReadStatus")
    Observable<BaseResponse<BaseResponse>> updateAlertMeMessageStatus(@Query("brandCode") String brandCode, @Body SocialMessageCenterRequest request);

    /**
     * 更新谁点赞过我 状态
     */
    @GET("/api/community/PraiseMsg/r/updatePraiseMsgCheckStatusForRb")
    Observable<BaseResponse<Object>> updatePraiseMessageStatus(@Query("brandCode") String brandCode, @Query("msgId") String msgId);


    /**
     * 关注
     */
    @POST("/api/community/watch/r/insertUserWatchInfo")
    Observable<BaseResponse<SocialFollowStatueResponese>> insertUserWatchInfo(@Body SocialFriendAttendRequest request, @Query("brandCode") String brandCode);


    /**
     * 取消关注
     */
    @POST("/api/community/watch/r/cancelUserWatchInfo")
    Observable<BaseResponse<SocialFollowStatueResponese>> cancelUserWatchInfo(@Body SocialFriendAttendRequest request, @Query("brandCode") String brandCode);


    /**
     * 搜索好友
     */
    @GET("/api/search/call/app/getFriendList")
    Observable<BaseResponse<SocialSearchFriendListResponse>> getSearchFriendList(@Header("userid") String userId, @Query("brandCode") String brandCode, @Query("content") String phone, @Query("page") int page, @Query("limit") String limit);

    /**
     * 获取最近@过的好友
     */
    @GET("/api/moments/mention/app/latelyAtToApp")
    Observable<BaseResponse<List<SocialInitFriendListResponse>>> getInitFriendList(@Query("brandCode") String brandCode, @Header("userid") String userId, @Query("page") int page, @Query("limit") String limit);

    /**
     * 获取推荐好友
     */
    @GET("/api/community/watch/r/app/findOfficialUserList")
    Observable<BaseResponse<SocialSearchFriendListResponse>> getRecommendUserList(@Query("page") int page, @Query("limit") String limit, @Query("brandCode") String brandCode);

    /**
     * 获取好友@
     */
    @POST("/api/moments/mention/app/findMentionList")
    Observable<BaseResponse<SocialAlertMeResponse>> getSocialAlertMe(@Query("brandCode") String brandCode, @Body SocialMessageCenterRequest request);

    /**
     * 获取当前用户喜欢的标签列表
     */
    @POST("/api/community/user/r/app/favors")
    Observable<BaseResponse<List<SocailUserAccountResponse>>> getUserFavors(@Query("type") Integer type);

    /**
     * 获取活动分组主题
     */
    @POST("/api/activity/r/app/topicList")
    Observable<BaseResponse<List<ActivityTopicData>>> getAllActivityTopics(@Query("brandCode") String brandCode);


    /**
     * 查询我点赞列表
     */
    @GET("/api/community/PraiseMsg/r/getPraiseUserList")
    Observable<BaseResponse<SocailPraiseMineRespone>> praiseMineList(@Query("userid") String userId, @Query("brandCode") String brandCode, @QueryMap HashMap<String, String> map);


    /**
     * 发帖接口
     **/
    @POST("/api/moments/article/app/insertArticle")
    Observable<BaseResponse<SocialPublicPostResponse>> queryinsertArticle(@Query("brandCode") String brandCode, @Body SocialActivityCoilingRequest request);

    /**
     * 删除好友发布帖子
     **/
    @POST("/api//moments/article/app/deleteArticleForApp")
    Observable<BaseResponse<Object>> deleteFriendArticle(@Query("brandCode") String brandCode, @Body SocialFriendArticleDeleteRequest request);


    /**
     * 删除评论接口
     **/
    @POST("/api/community/comment/r/app/deleteCommentBackstage")
    Observable<BaseResponse<Object>> deleteComment(@Query("brandCode") String brandCode, @Body SocialCommentDeleteRequest request);

    /**
     * 删除评论接口
     **/
    @POST("/api/community/comment/r/app/deleteCommentBackstage")
    Observable<BaseResponse<String>> deleteComment(@Query("brandCode") String brandCode, @Body SocialDeleteCommentRequest request);


    /**
     * 活动投票提交
     **/
    @POST("/api/moments/vote/app/submitVote")
    Observable<BaseResponse<String>> submitVote(@Body Map<String, Object> params, @Query("brandCode") String brandCode);


    /**
     * 获取投票详情
     */
    @GET("/api/moments/vote/app/getVoteDetail")
    Observable<BaseResponse<SocialVoteDetailResponse>> getVoteDetail(@Query("businessId") long businessId, @Query("businessType") String businessType, @Query("brandCode") String brandCode);

    /**
     * 获取奖励规则
     */
    @GET("/api/moments/bonus/app/getBonusSetting")
    Observable<BaseResponse<BonusSettingResponse>> getBonusSetting(@Query("brandCode") String brandCode);

    /**
     * 获取用户奖励状态
     */
    @GET("/api/moments/bonus/app/getBonusStatus")
    Observable<BaseResponse<Map<String,String>>> getBonusStatus(@Query("businessId") String businessId, @Query("businessType") String businessType, @Query("brandCode") String brandCode);

    /**
     * 获取用户奖励列表
     */
    @GET("/api/moments/bonus/app/getUserImageList")
    Observable<BaseResponse<List<BonusUsersResponse>>> getUserImageList(@Query("businessId") String businessId, @Query("businessType") String businessType, @Query("brandCode") String brandCode);

    /**
     * 领取奖励
     */
    @POST("/api/moments/bonus/app/addBonus")
    @Headers({"watch-man-id:watchManSocialApi"})
    Observable<BaseResponse<String>> addBonus(@Body Map<String, String> params, @Query("brandCode") String brandCode);

    /**
     * 通知阅读量增加
     */
    @GET("/api/moments/article/app/addBrowseNum")
    Observable<BaseResponse<String>> addBrowseNum(@Query("brandCode") String brandCode, @Query("id") String id);

    /**
     * 更新分享状态
     */
    @POST("/api/community/share/app/addOrUpdateShareDtoV2")
    Observable<BaseResponse<String>> updateShareState(@Body RequestBody request);

    /**
     * 活动浏览数增加
     */
    @POST("/api/activity/r/app/addPageviews/{id}")
    Observable<BaseResponse<SocialAddBrowseNumberResponse>> addActivityBrowseNumber(@Path("id") String id, @Query("brandCode") String brandCode);

    /**
     * 分享计分
     */
    @Headers({"watch-man-id:watchManSocialApi"})
    @POST("/api/community/share/r/app/shareTaskTouch")
    Observable<BaseResponse<ShareTaskTouchResponse>> shareTaskTouch(@Query("brandCode") String brandCode, @Body SocialShareTaskTouchRequest request);


    /**
     * 获取黑名单列表
     */
    @GET("/api/moments/black/app/getBlackList/{blackType}")
    Observable<BaseResponse<List<SocialBlacklistData>>> getBlacklists(@Path("blackType") int blacklistType, @Query("userid") String userId, @Query("brandCode") String brandCode);


    /**
     * 添加到黑名单
     */
    @POST("/api/moments/black/app/addBlackList")
    Observable<BaseResponse<List<SocialBlacklistData>>> addBlackList(@Body SocialAddBlackListRequest request, @Query("brandCode") String brandCode);

    /**
     * 从黑名单中移除
     */
    @POST("/api//moments/black/app/removeBlackList")
    Observable<BaseResponse<List<SocialBlacklistData>>> removeBlackList(@Body SocialAddBlackListRequest request, @Query("brandCode") String brandCode);


    /**
     * 浏览数量增加
     */
    @GET("/api/community/interaction/plusBrowseCount")
    Observable<BaseResponse<String>> addNewsBrowseNum(@Query("brandCode") String brandCode, @Query("businessId") String businessId, @Query("businessType") String businessType);


    /**
     * 圈子详情
     */
    @GET("/api/news/news/r/app/queryDetailNews")
    Observable<BaseResponse<SocialNewsDetailsResponse>> getNewsDetails(@Query("brandCode") String brandCode, @Query("id") String id);


    /**
     * 标签详情
     */
    @GET("/api/news/news/r/app/getNewsLabelDetail")
    Observable<BaseResponse<SocialNewsDetailResponse>> getNewsLabelDetail(@Query("labelId") String newsId, @Query("brandCode") String brandCode);

    /**
     * 搜索标签内容
     */
    @POST("/api/news/news/r/app/labelContent/search")
    Observable<BaseResponse<SocialLabelContentSearchResponse>> getLabelContentSearch(@Body SocialTagListRequest tagListRequest, @Query("brandCode") String brandCode);


    /**
     * 查询话题列表
     */
    @POST("/api/news/newtopic/app/queryNewtopicList")
    Observable<BaseResponse<SocialPublishTopicData>> getSocialNewsTopicList(@Query("userid")String userId, @Query("brandCode") String brandCode, @Body RequestBody params);


    /**
     * 查询话题文章列表
     */
    @POST("/api/recommend/widget/selectPageArticleWithTopic")
    Observable<BaseResponse<SocialTopicDetailListData>> getSocialTopicDetailLisst(@Query("userid")String userId, @Query("brandCode") String brandCode, @Body RequestBody params);


    /**
     * 获取话题详情页面
     */
    @GET("/api/news/newtopic/app/queryNewtopicDetail")
    Observable<BaseResponse<SocialPublishTopicDetailData>> getTopicInfo(@Query("userid")String userId, @Query("brandCode") String brandCode, @Query("id") String params);


    /**
     * 获取圈子评论列表
     */
    @GET("/api/community/comment/r/app/queryCommentList")
    Observable<BaseResponse<List<SocialCommentResponse>>> getSocialNewsDetailCommentList(@Query("brandCode") String brandCode, @Query("businessType") int businessType, @Query("businessId") String newsId, @Query("page") int page, @Query("limit") int params);

}
