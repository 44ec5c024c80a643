/*
 * Serves the social screens' data as Observables of Resource. Most public methods build an
 * anonymous NetworkBoundResource whose createCall sends one request through SocialService or
 * CommonService and whose dataTransform turns the payload of that BaseResponse into view data.
 * Some also supply a getDiskCacheKey string that embeds the logged-in user id, or override
 * shouldFetch or processResponse. Private helpers such as transformUserCarOwnerLabels and
 * transformCommentList keep field mapping the same across screens. Many feed mappers call
 * preLoadDetailsInfo, which starts an extra news-detail request under the same key text that
 * getSocialNewsDetails uses. Where a date check needs the envelope's systemDate, that value is
 * copied into the payload before dataTransform reads it.
 */
package com.welreria.social.model.repository;

import android.text.TextUtils;
import android.util.Log;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.rm.kit.util.DateUtils;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;
import com.welreria.social.R;
import com.welreria.social.constants.TabCode;
import com.welreria.social.model.bo.BindCarResponseInfo;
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
import com.welreria.social.model.bo.SocialCommentsResponse;
import com.welreria.social.model.bo.SocialFollowStatueResponese;
import com.welreria.social.model.bo.SocialFriendsServerResponse;
import com.welreria.social.model.bo.SocialInformationAreaResponse;
import com.welreria.social.model.bo.SocialInformationSlideResponse;
import com.welreria.social.model.bo.SocialInitFriendListResponse;
import com.welreria.social.model.bo.SocialLabelContentSearchResponse;
import com.welreria.social.model.bo.SocialMainGetTabListResponse;
import com.welreria.social.model.bo.SocialNewsDetailResponse;
import com.welreria.social.model.bo.SocialNewsDetailsResponse;
import com.welreria.social.model.bo.SocialPersonalSpaceTrendsListRespose;
import com.welreria.social.model.bo.SocialPublicPostResponse;
import com.welreria.social.model.bo.SocialPublishNumInfoResponse;
import com.welreria.social.model.bo.SocialRecommendListResponse;
import com.welreria.social.model.bo.SocialRecommendSlideResponse;
import com.welreria.social.model.bo.SocialRecommendTransverseResponse;
import com.welreria.social.model.bo.SocialSearchFriendListResponse;
import com.welreria.social.model.bo.SocialToPraiseResponse;
import com.welreria.social.model.bo.SocialUserCarOwnerLabelsResponse;
import com.welreria.social.model.bo.SocialUserFollowsResponse;
import com.welreria.social.model.bo.SocialUserInfoResponse;
import com.welreria.social.model.bo.SocialVoteDetailResponse;
import com.welreria.social.model.dto.SocialActivityByTopicRequest;
import com.welreria.social.model.dto.SocialActivityCoilingRequest;
import com.welreria.social.model.dto.SocialActivityDetailsRequest;
import com.welreria.social.model.dto.SocialActivityFriendDetailsRequest;
import com.welreria.social.model.dto.SocialActivityHistoryRequest;
import com.welreria.social.model.dto.SocialActivitySignUserRequest;
import com.welreria.social.model.dto.SocialActivityUpcomingRequest;
import com.welreria.social.model.dto.SocialAddBlackListRequest;
import com.welreria.social.model.dto.SocialAddBrowseNumberRequest;
import com.welreria.social.model.dto.SocialChildCommentListRequest;
import com.welreria.social.model.dto.SocialCommentDeleteRequest;
import com.welreria.social.model.dto.SocialCommentListRequest;
import com.welreria.social.model.dto.SocialCommentRequest;
import com.welreria.social.model.dto.SocialCompanionRequst;
import com.welreria.social.model.dto.SocialDeleteCommentRequest;
import com.welreria.social.model.dto.SocialFriendArticleDeleteRequest;
import com.welreria.social.model.dto.SocialFriendAttendRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialFriendsGetMomentsRequest;
import com.welreria.social.model.dto.SocialGetOtherUserInfoRequest;
import com.welreria.social.model.dto.SocialGetPublishNumInfoRequest;
import com.welreria.social.model.dto.SocialInformationTagRequest;
import com.welreria.social.model.dto.SocialInitFriendListRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.dto.SocialMessageCenterRequest;
import com.welreria.social.model.dto.SocialNewsDetailsRequest;
import com.welreria.social.model.dto.SocialPersonalSpaceTrendsListRequest;
import com.welreria.social.model.dto.SocialRecommendListRequest;
import com.welreria.social.model.dto.SocialSearchFriendListRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.dto.SocialTagListRequest;
import com.welreria.social.model.dto.SocialUpdateUserInfoRequest;
import com.welreria.social.model.vo.ActivityTopicData;
import com.welreria.social.model.vo.ISocialActivityData;
import com.welreria.social.model.vo.ISocialFriendDetailData;
import com.welreria.social.model.vo.ISocialSocialBaseData;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.model.vo.SocaiHomeWeatherData;
import com.welreria.social.model.vo.SocailPraiseMineData;
import com.welreria.social.model.vo.SocialActivityAddressData;
import com.welreria.social.model.vo.SocialActivityCommentListViewData;
import com.welreria.social.model.vo.SocialActivityData;
import com.welreria.social.model.vo.SocialActivityDetailCommentViewData;
import com.welreria.social.model.vo.SocialActivityDetailHeadViewData;
import com.welreria.social.model.vo.SocialActivityDetailSignUserViewData;
import com.welreria.social.model.vo.SocialActivityHomeData;
import com.welreria.social.model.vo.SocialActivitySignUserViewData;
import com.welreria.social.model.vo.SocialActivitySlideData;
import com.welreria.social.model.vo.SocialAdData;
import com.welreria.social.model.vo.SocialAddBrowseNumberViewData;
import com.welreria.social.model.vo.SocialAreaInformationSubData;
import com.welreria.social.model.vo.SocialBlacklistData;
import com.welreria.social.model.vo.SocialCardInfoData;
import com.welreria.social.model.vo.SocialCityInfoData;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.model.vo.SocialDiagramViewData;
import com.welreria.social.model.vo.SocialDividedData;
import com.welreria.social.model.vo.SocialFriendAttendData;
import com.welreria.social.model.vo.SocialFriendDetailsViewData;
import com.welreria.social.model.vo.SocialFriendsData;
import com.welreria.social.model.vo.SocialHSlideInformationSubData;
import com.welreria.social.model.vo.SocialHSlideSubData;
import com.welreria.social.model.vo.SocialHSubData;
import com.welreria.social.model.vo.SocialImageConfigData;
import com.welreria.social.model.vo.SocialMainGetTabListData;
import com.welreria.social.model.vo.SocialMessageCenterThreeSumData;
import com.welreria.social.model.vo.SocialNewsDetailsViewData;
import com.welreria.social.model.vo.SocialPersonalSpaceFansOrFollowViewData;
import com.welreria.social.model.vo.SocialPersonalSpaceTrendsViewData;
import com.welreria.social.model.vo.SocialPostsAndFansData;
import com.welreria.social.model.vo.SocialPublishTopicData;
import com.welreria.social.model.vo.SocialPublishTopicDetailData;
import com.welreria.social.model.vo.SocialRecommendData;
import com.welreria.social.model.vo.SocialSearchFriendListViewData;
import com.welreria.social.model.vo.SocialSlideData;
import com.welreria.social.model.vo.SocialSquaredGroupData;
import com.welreria.social.model.vo.SocialTimeLineData;
import com.welreria.social.model.vo.SocialTopicDetailListData;
import com.welreria.social.model.vo.SocialTopicViewData;
import com.welreria.social.model.vo.SocialUserCarOwnerLabelsViewData;
import com.welreria.social.model.vo.SocialUserInfoData;
import com.welreria.social.model.vo.SocialVoteDetailViewData;
import com.welreria.social.model.vo.SocialVoteItemData;
import com.welreria.social.model.vo.citypicker.SocailHomeCity;
import com.welreria.social.util.SocialBlacklistUtils;
import com.welreria.social.util.SocialDateUtils;
import com.welreria.social.util.SocialDistanceUtils;
import com.welreria.social.util.SocialEncryptUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.util.SocialVideoUtils;
import com.welreria.social.util.api.CommonService;
import com.welreria.social.util.api.SocialService;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.util.constants.SocialCommonConstants.TrendsType;
import com.welreria.social.view.rapp.ui.main.fragment.activity.ISocialActivityHomeStrategy;
import com.welreria.social.view.rapp.ui.main.fragment.activity.ISocialActivityStrategy;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.http.Body;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import javax.inject.Inject;

/**
 * The only instance fields are the two injected services. Each public call builds a fresh
 * anonymous resource that captures its own arguments, so no request state is shared through fields
 * between calls. The scope annotation decides how long one instance lives inside the injector's
 * graph.
 */
@BusinessScope
public class SocialRepository {

    /**
     * Main endpoint interface. Almost every createCall in this class goes through it, and most
     * calls pass a brand argument, either taken from a request object or fixed as the literal "4".
     */
    private SocialService socialService;
    /**
     * Used by only two calls: checkIsCarOwner, which reads the car binding, and
     * fetchCcmUserInfoV2, which reads the points. Both send the session token from
     * SocialLoginUtils.getToken.
     */
    private CommonService commonService;
    /**
     * Success-envelope template with a single %s slot for the data JSON. For example,
     * String.format with "{\"a\":1}" yields an envelope whose data field is {"a":1}.
     * getImageConfig writes the same literal text inline when it stores its map, so the two
     * strings only stay identical if both are edited together.
     */
    public static final String S_SERVER_SUCCESS_RESPONSE_FORMAT = "{\"resultCode\":200,\"errMsg\":null,\"elapsedMilliseconds\":0,\"data\":%s,\"customize\":null,\"success\":true,\"systemDate\":\"\"}";

    /**
     * The injector supplies both services. They are stored exactly as given, and the constructor
     * does no other work and issues no requests.
     */
    @Inject
    public SocialRepository(SocialService socialService, CommonService commonService) {
        this.socialService = socialService;
        this.commonService = commonService;
    }

    /**
     * One method serves several activity list screens because the strategy decides everything
     * request-specific: getBrandCode and getRequest feed the call, and getData shapes the returned
     * list. The cache key takes nothing from the strategy. For user 42 it is always
     * "getSocialActivityList_42", whichever strategy is passed in.
     */
    public Observable<Resource<List<ISocialActivityData>>> getSocialActivityList(ISocialActivityStrategy activityStrategy) {
        return new NetworkBoundResource<List<ISocialActivityData>, SocialActivityListServerResponse>() {

            @Override
            protected String getDiskCacheKey() {
                return "getSocialActivityList_" + SocialLoginUtils.getUserId();
            }

            @Override
            protected List<ISocialActivityData> dataTransform(SocialActivityListServerResponse response) {
                return activityStrategy.getData(response);
            }

            @Override
            protected Observable<BaseResponse<SocialActivityListServerResponse>> createCall() {
                return socialService.getSocialActivityList(activityStrategy.getBrandCode(), activityStrategy.getRequest());
            }
        }.asObservable();
    }

    /**
     * Returns the raw service Observable with no Resource wrapper and no NetworkBoundResource
     * around it. Callers therefore receive the BaseResponse itself and must read its success flag,
     * error message and data on their own. No transform and no cache key apply to this call.
     */
    public Observable<BaseResponse<SocailOssConfigResponse>> providerSocailOssConfigResponse() {
        return socialService.getOssToken();
    }

    /**
     * 活动列表
     */
    public Observable<Resource<List<ISocialActivityData>>> getSocialMyActivityList(ISocialActivityStrategy activityStrategy) {
        // Same shape as getSocialActivityList, but it calls the "my activities" endpoint and uses
        // its own key prefix, for example "getSocialMyActivityList_42" for user 42. The two lists
        // therefore never share a key, even when the same strategy object is passed to both
        // methods.
        return new NetworkBoundResource<List<ISocialActivityData>, SocialActivityListServerResponse>() {

            @Override
            protected String getDiskCacheKey() {
                return "getSocialMyActivityList_" + SocialLoginUtils.getUserId();
            }

            @Override
            protected List<ISocialActivityData> dataTransform(SocialActivityListServerResponse response) {
                return activityStrategy.getData(response);
            }

            @Override
            protected Observable<BaseResponse<SocialActivityListServerResponse>> createCall() {
                return socialService.getSocialMyActivityList(activityStrategy.getBrandCode(), activityStrategy.getRequest());
            }
        }.asObservable();
    }

    /**
     * 活动详情
     */
    public Observable<Resource<List<MultiItemEntity>>> getSocialActivityDetails(SocialActivityDetailsRequest request) {
        // Builds a mixed list for a multi-type adapter. A header always comes first, then a
        // sign-up avatar strip only when at least one user has signed up, then exactly one comment
        // row. With no sign-ups and no comments the list is [header, first-comment prompt]. With
        // both present it has three entries. A null payload gives null instead of a list.
        return new NetworkBoundResource<List<MultiItemEntity>, SocialActivityDetailsServerResponse>() {

            @Override
            protected List<MultiItemEntity> dataTransform(SocialActivityDetailsServerResponse response) {
                if (response == null) {
                    return null;
                }
                List<MultiItemEntity> mList = new ArrayList<>();

                // The header copies the activity fields one by one, from the sign and activity
                // time windows to the publisher's identity. currentTime is copied with them, so
                // every time value shown in the header comes from the same response. The
                // publisher's car-owner labels are cut to their first entry by
                // transformUserCarOwnerLabels.
                SocialActivityDetailHeadViewData headViewData = new SocialActivityDetailHeadViewData();

                headViewData.setActivityId(response.getId());
                headViewData.setActivityTitle(response.getActivityTitle());
                headViewData.setActivityDetailPic(response.getDetailsPic());
                headViewData.setActivityStatus(response.getActivityStatus());
                headViewData.setIssuePerson(response.getName());
                headViewData.setIssueHeadPic(response.getPhotoUrl());
                headViewData.setIssueTime(response.getPublishTimeForMobile());
                headViewData.setActivityAddress(response.getActivityAddress());
                headViewData.setActivityStartTime(response.getActivityStartTime());
                headViewData.setActivityEndTime(response.getActivityEndTime());
                headViewData.setSignStatus(response.getSignStatus());
                headViewData.setActivityLat(response.getActivityLat());
                headViewData.setActivityLng(response.getActivityLng());
                headViewData.setIdentity(response.getIdentity());
                headViewData.setIntegral(response.getIntegral());
                headViewData.setSaicUseriId(response.getSaicUseriId());
                headViewData.setSignNum(response.getSignNum());
                headViewData.setSignStartTime(response.getSignStartTime());
                headViewData.setSignEndTime(response.getSignEndTime());
                headViewData.setCurrentTime(response.getCurrentTime());
                headViewData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(response.getUserCarOwnerLabels()));
                headViewData.setWatchStatus(response.getWatchStatus());
                headViewData.setUserType(response.getUserType());
                headViewData.setIdentityRole(response.getIdentityRole());
                headViewData.setCompanion(response.isCompanion());
                headViewData.setUserMessage(response.getUserMessage());
                headViewData.setMaxCompanion(response.getMaxCompanion());
                mList.add(headViewData);

                // The strip keeps only avatar URLs, in server order, and each one passes through
                // SocialStringUtils.isNull before it is stored. The count shown next to the strip
                // comes from getSignNum, not from the list size, so the number can be larger than
                // the number of avatars delivered.
                if (response.getSignUserList() != null && response.getSignUserList().size() > 0) {
                    SocialActivityDetailSignUserViewData data = new SocialActivityDetailSignUserViewData();
                    List<String> mUserPhotoList = new ArrayList<>();
                    for (SocialActivityDetailsServerResponse.SignUserListBean signUserListBean : response.getSignUserList()) {
                        mUserPhotoList.add(SocialStringUtils.isNull(signUserListBean.getPhotoUrl()));
                    }
                    data.setSignNum(response.getSignNum());
                    data.setPhotoUrl(mUserPhotoList);
                    mList.add(data);
                }

                // The item type picks the row layout. With a null or empty comment list the row is
                // the first-comment prompt and carries only the total count. Otherwise it previews
                // just the first entry of getCommentListDtos, while the total still comes from
                // getCommentNumber.
                SocialActivityDetailCommentViewData commentViewData = new SocialActivityDetailCommentViewData();
                commentViewData.setCommentNumber(response.getCommentNumber());
                if (response.getCommentListDtos() == null || response.getCommentListDtos().size() <= 0) {
                    commentViewData.setItemType(R.id.social_item_activity_detail_first_comment_id);
                } else {
                    commentViewData.setUserId(response.getCommentListDtos().get(0).getUserId());
                    commentViewData.setUserName(response.getCommentListDtos().get(0).getUserName());
                    commentViewData.setCommentContent(response.getCommentListDtos().get(0).getCommentContent());
                    commentViewData.setUserPhotoUrl(response.getCommentListDtos().get(0).getUserPhotoUrl());
                    commentViewData.setPublishTimeForMobile(response.getCommentListDtos().get(0).getPublishTimeForMobile());
                    commentViewData.setUserType(response.getCommentListDtos().get(0).getUserType());
                    commentViewData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(response.getCommentListDtos().get(0).getUserCarOwnerLabels()));
                    commentViewData.setIdentityRole(response.getCommentListDtos().get(0).getIdentityRole());
                    commentViewData.setItemType(R.id.social_item_activity_detail_comment_id);
                }
                mList.add(commentViewData);

                return mList;
            }

            @Override
            protected Observable<BaseResponse<SocialActivityDetailsServerResponse>> createCall() {
                return socialService.getSocialActivityDetails(request.getBrandCode(), request.getActivityId());
            }
        }.asObservable();
    }

    /**
     * 活动帖子浏览数量增加
     */
    public Observable<Resource<SocialAddBrowseNumberViewData>> addActivityDetailsBrowseNumber(SocialActivityDetailsRequest request) {
        // The response body is ignored and an empty SocialAddBrowseNumberViewData is returned, so
        // subscribers learn only how the increment request ended. The service here takes the
        // activity id before the brand code, which is the reverse of the argument order in the
        // detail and sign calls.
        return new NetworkBoundResource<SocialAddBrowseNumberViewData, SocialAddBrowseNumberResponse>() {

            @Override
            protected SocialAddBrowseNumberViewData dataTransform(SocialAddBrowseNumberResponse response) {
                return new SocialAddBrowseNumberViewData();
            }

            @Override
            protected Observable<BaseResponse<SocialAddBrowseNumberResponse>> createCall() {
                return socialService.addActivityBrowseNumber(request.getActivityId(),request.getBrandCode());
            }
        }.asObservable();
    }

    /**
     * 活动签到
     */
    public Observable<Resource<String>> activitySign(SocialActivityDetailsRequest request) {
        // Chooses between two service overloads. With a null or empty companion list the shorter
        // call without companions is used. Otherwise the companion list is sent as well. Either
        // way the server's string result is passed through unchanged.
        return new NetworkBoundResource<String, String>() {

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                List<SocialCompanionRequst> companionRequstList = request.getCompanionDto();
                if(companionRequstList == null || companionRequstList.size() == 0){
                    return socialService.activitySign(request.getBrandCode(), request.getActivityId());
                }
                return socialService.activitySign(request.getBrandCode(), request.getActivityId(), companionRequstList);
            }

            @Override
            protected String dataTransform(String s) {
                return s;
            }
        }.asObservable();
    }

    /**
     * 活动盟友信息详情
     */
    public Observable<Resource<SocialFriendDetailsViewData>> getFriendDetail(SocialActivityFriendDetailsRequest request) {
        // The cache key joins the post id and the user id with no separator after the prefix. Post
        // 77 for user 42 gives "getFriendDetail77_42".
        return new NetworkBoundResource<SocialFriendDetailsViewData, SocialActivityFriendDetialServerResponse>() {

            @Override
            protected String getDiskCacheKey() {
                return "getFriendDetail" + request.getId() + "_" + SocialLoginUtils.getUserId();
            }

            // Besides copying the post fields, this derives canSendScore. It is true only when
            // both the publish time and the server's system date are non-empty and the post is at
            // most 30 days old by the server's date. A null payload gives null.
            @Override
            protected SocialFriendDetailsViewData dataTransform(SocialActivityFriendDetialServerResponse response) {

                if (response == null) {
                    return null;
                }

                SocialFriendDetailsViewData viewData = new SocialFriendDetailsViewData();
                String formatPublishTime = response.getFormatPublishTime();
                String systemDate = response.getSystemDate();
                boolean canSend = false;

                // Example: a post published 10 days before systemDate is 864,000 seconds old,
                // which is under the 2,592,000-second limit (30 × 24 × 60 × 60), so canSend is
                // true. A post 31 days old is 2,678,400 seconds and gives false. A publish time
                // later than systemDate makes the difference negative, which also passes. The
                // device clock is never read, so the phone's time setting cannot change the
                // result.
                if (!TextUtils.isEmpty(systemDate) && !TextUtils.isEmpty(formatPublishTime)) {
                    Date systemDateTime = DateUtils.parseDateTime(systemDate);
                    Date publishDateTime = DateUtils.parseDateTime(formatPublishTime);
                    Calendar c = Calendar.getInstance();
                    c.setTime(publishDateTime);
                    long startTime = c.getTimeInMillis();
                    c.setTime(systemDateTime);
                    long endTime = c.getTimeInMillis();
                    long betewnSeconds = (endTime - startTime) / 1000;
                    if (betewnSeconds <= 30 * 24 * 60 * 60) {
                        canSend = true;
                    }else {
                        canSend = false;
                    }
                }

                viewData.setCanSendScore(canSend);
                viewData.setAttend(response.getWatchStatus());
                viewData.setCommentNumber(response.getCommentNumber());
                viewData.setContent(response.getContent());
                viewData.setImagesList(response.getImagesList());
                viewData.setMomentType(response.getMomentType());
                viewData.setPhotoUrl(response.getPhotoUrl());
                viewData.setPraiseNumber(response.getPraiseNumber());
                viewData.setPstatus(response.getPstatus());
                viewData.setPublishTime(response.getPublishTime());
                viewData.setTitle(response.getTitle());
                viewData.setUserId(response.getUserId());
                viewData.setUserName(response.getUserName());
                viewData.setBusinessId(response.getBusinessId());
                viewData.setCommentNumberInt(response.getCommentNumberInt());
                viewData.setPraiseNumberInt(response.getPraiseNumberInt());
                viewData.setIsSelf(response.getIsSelf());
                viewData.setUserType(response.getUserType());
                viewData.setSuperStatus(response.getSuperStatus());
                viewData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(response.getUserCarOwnerLabels()));
                viewData.setTextTopicId(response.getTextTopicId());
                viewData.setVideo(response.getVideo());
                viewData.setVideoDuration(response.getVideoDuration());
                viewData.setVideoImage(response.getVideoImage());
                viewData.setVideoImageType(response.getVideoImageType());
                viewData.setIdentityRole(response.getIdentityRole());
                return viewData;
            }

            @Override
            protected Observable<BaseResponse<SocialActivityFriendDetialServerResponse>> createCall() {
                // dataTransform receives only the payload, but it reads getSystemDate from it, so
                // the envelope's systemDate is copied onto the payload here. The copy is made only
                // for a successful response that has data. Every response, including a failed one,
                // is then emitted unchanged through Observable.just.
                return socialService.getFriednDetails(request.getBrandCode(), request).flatMap(new Function<BaseResponse<SocialActivityFriendDetialServerResponse>, ObservableSource<BaseResponse<SocialActivityFriendDetialServerResponse>>>() {
                    @Override
                    public ObservableSource<BaseResponse<SocialActivityFriendDetialServerResponse>> apply(BaseResponse<SocialActivityFriendDetialServerResponse> socialActivityFriendDetialServerResponseBaseResponse) throws Exception {
                        if (socialActivityFriendDetialServerResponseBaseResponse != null && socialActivityFriendDetialServerResponseBaseResponse.isSuccessful() && socialActivityFriendDetialServerResponseBaseResponse.getData() != null) {
                            socialActivityFriendDetialServerResponseBaseResponse.getData().setSystemDate(socialActivityFriendDetialServerResponseBaseResponse.getSystemDate());
                        }
                        return Observable.just(socialActivityFriendDetialServerResponseBaseResponse);
                    }
                });
            }
        }.asObservable();
    }


    /**
     * Returns the whole days from smdate to bdate, rounded up. With 36 hours the division gives 1
     * and leaves a remainder, so the result is 2. Exactly 48 hours gives 2 with no remainder. The
     * divisor 1000 × 3600 × 24 = 86,400,000 ms fits in an int. The Calendar is used only to read
     * each Date's epoch milliseconds, so its time zone does not change the difference.
     */
    private int daysBetween(Date smdate, Date bdate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        long time1 = cal.getTimeInMillis();
        cal.setTime(bdate);
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        if (((time2 - time1) % (1000 * 3600 * 24)) == 0) {
            return Integer.parseInt(String.valueOf(between_days));
        } else {
            return Integer.parseInt(String.valueOf(between_days + 1));
        }
    }

    /**
     * 投票详情
     */
    public Observable<Resource<SocialVoteDetailViewData>> getVoteDetail(long businessId) {
        // Builds the vote view from the option list and derives the days left and the finished
        // flag from the server's end date and system date. A null payload still gives an empty
        // SocialVoteDetailViewData rather than null. The user's earlier choices are copied only
        // when a vote record exists.
        return new NetworkBoundResource<SocialVoteDetailViewData, SocialVoteDetailResponse>() {

            @Override
            protected SocialVoteDetailViewData dataTransform(SocialVoteDetailResponse response) {
                SocialVoteDetailViewData viewData = new SocialVoteDetailViewData();
                if (response != null) {
                    viewData.setSingleSelect(response.isSingleSelect());
                    viewData.setVoteCount(response.getVoteNumber());
                    viewData.setTitle(response.getTitle());
                    viewData.setVoteId(response.getId());
                    if (response.getVoteRecord() != null) {
                        viewData.setMyVoteIds(response.getVoteRecord().getVoteOptionIds());
                    }
                    // LastLimitFinishDay counts days from systemDate to endDate through
                    // daysBetween. It stays 0 when either date is empty, and a negative result is
                    // clamped to 0. The value 0 is what marks the vote finished. Example: an end
                    // date two days after the system date gives 2, so the vote is still open.
                    String endDate = response.getEndDate();
                    String systemDate = response.getSystemDate();
                    int LastLimitFinishDay = 0;
                    if (!TextUtils.isEmpty(endDate) && !TextUtils.isEmpty(systemDate)) {
                        Date EndTime = DateUtils.parseDate(endDate);
                        Date ToDayTime = DateUtils.parseDate(systemDate);
                        LastLimitFinishDay = daysBetween(ToDayTime, EndTime);
                    }

                    if (LastLimitFinishDay < 0) {
                        LastLimitFinishDay = 0;
                    }
                    viewData.setLastLimitFinishDay(LastLimitFinishDay);

                    if (LastLimitFinishDay == 0) {
                        viewData.setFinished(true);
                    } else {
                        viewData.setFinished(false);
                    }

                    // Options are laid out one of two ways. If no non-null option has a picture
                    // (the value is empty or the literal "null"), every row uses the text item
                    // type and goes into listVote. If any option has a picture, every row uses the
                    // image type and goes into gridVote, and listVote gets a single empty
                    // image-type placeholder instead. Null options are skipped entirely and add
                    // nothing to the total.
                    if (response.getOptionLists() != null && response.getOptionLists().size() > 0) {
                        List<ISocialFriendDetailData> viewDataList = new ArrayList<>();
                        boolean isOnlyContentTypeOfVote = true;
                        // Running sum of each option's vote count, kept as a long. For example,
                        // options with 3, 5 and 0 votes give 8. This total is stored apart from
                        // the server's own voteNumber field.
                        long voteTotalNumber = 0;
                        for (SocialVoteDetailResponse.SocialVoteComponent item : response.getOptionLists()) {
                            if (item == null) {
                                continue;
                            }
                            if (!TextUtils.isEmpty(item.getVotePicture()) && !"null".equals(item.getVotePicture())) {
                                isOnlyContentTypeOfVote = false;
                            }
                            SocialVoteItemData optionVoteItemData = new SocialVoteItemData();
                            optionVoteItemData.setDataId(item.getId());
                            optionVoteItemData.setVoteContent(item.getVoteName());
                            optionVoteItemData.setVoeteCount(item.getVoteNumber());
                            optionVoteItemData.setVoteImgUrl(item.getVotePicture());
                            viewDataList.add(optionVoteItemData);
                            voteTotalNumber = voteTotalNumber + item.getVoteNumber();
                        }
                        viewData.setVoteTotalNumber(voteTotalNumber);
                        viewData.setOnlyContentTypeOfVote(isOnlyContentTypeOfVote);
                        // The types are assigned in a second pass, after the scan, because a
                        // picture on a later option must also switch the earlier options to the
                        // image type. In one pass, the earlier rows would already have been typed
                        // as text.
                        for (ISocialFriendDetailData data : viewDataList) {
                            data.setItemType(viewData.isOnlyContentTypeOfVote() ? R.id.social_vote_item_vote_item : R.id.social_vote_item_vote_item_img);
                        }
                        if (isOnlyContentTypeOfVote) {
                            viewData.setListVote(viewDataList);
                        } else {
                            viewData.setGridVote(viewDataList);
                            List<ISocialFriendDetailData> listvoteData = new ArrayList<>();
                            SocialVoteItemData voteItemData = new SocialVoteItemData();
                            voteItemData.setItemType(R.id.social_vote_item_vote_item_img);
                            listvoteData.add(voteItemData);
                            viewData.setListVote(listvoteData);
                        }
                    }
                }
                return viewData;
            }

            @Override
            protected Observable<BaseResponse<SocialVoteDetailResponse>> createCall() {
                // Every vote-detail request sends the fixed arguments "1007" and "4". systemDate
                // is copied onto the payload here for the day count in dataTransform, but only
                // when the response is successful and carries data.
                return socialService.getVoteDetail(businessId, "1007", "4").flatMap(new Function<BaseResponse<SocialVoteDetailResponse>, ObservableSource<BaseResponse<SocialVoteDetailResponse>>>() {
                    @Override
                    public ObservableSource<BaseResponse<SocialVoteDetailResponse>> apply(BaseResponse<SocialVoteDetailResponse> socialVoteDetailResponseBaseResponse) throws Exception {
                        if (socialVoteDetailResponseBaseResponse != null && socialVoteDetailResponseBaseResponse.isSuccessful() && socialVoteDetailResponseBaseResponse.getData() != null) {
                            socialVoteDetailResponseBaseResponse.getData().setSystemDate(socialVoteDetailResponseBaseResponse.getSystemDate());
                        }
                        return Observable.just(socialVoteDetailResponseBaseResponse);
                    }
                });
            }
        }.asObservable();
    }

    /**
     * 获取广场好友动态
     *
     * @param brand 品牌
     * @param dto   请求参数
     * @return 好友动态列表数据
     */
    public Observable<Resource<ISocialSocialBaseData>> getSocialFriendsMoments(String brand, SocialFriendsGetMomentsRequest dto) {
        // The cache key varies by page and user, for example "getSocialFriendsMoments_2_42", so
        // each page keeps its own entry. The transform returns a non-null wrapper even for a null
        // payload. The wrapper's item list stays null when there are no rows, and offset and start
        // page are copied only when a payload exists.
        return new NetworkBoundResource<ISocialSocialBaseData, SocialFriendsServerResponse>() {

            @Override
            protected String getDiskCacheKey() {
                return "getSocialFriendsMoments_" + dto.getPage()
                        + "_" + SocialLoginUtils.getUserId();
            }

            @Override
            protected ISocialSocialBaseData dataTransform(SocialFriendsServerResponse dataResponse) {

                ISocialSocialBaseData socialFriendsViewData = new ISocialSocialBaseData();
                if (dataResponse != null) {

                    List<SocialFriendsServerResponse.RowsBean> rows = dataResponse.getRows();
                    List<ISocialSocialData> socialFriendsDataList = null;

                    //1、动态列表
                    if (rows != null && !rows.isEmpty()) {
                        socialFriendsDataList = new ArrayList<>(rows.size());
                        SocialFriendsData socialFriendsData;

                        // Each row becomes one SocialFriendsData with the friends item view type.
                        // createBy is filled from the same user id as userId. Both the int praise
                        // and comment counts and their mobile text forms are copied, so the view
                        // can show either form.
                        for (SocialFriendsServerResponse.RowsBean rowsBean : rows) {
                            socialFriendsData = new SocialFriendsData();
                            socialFriendsData.setViewType(R.id.social_item_friends);
                            socialFriendsData.setTextTopicId(rowsBean.getTextTopicId());
                            socialFriendsData.setAttention(rowsBean.getWatchStatus());
                            socialFriendsData.setBrowseNumberForMobile(rowsBean.getBrowseNumberForMobile());
                            socialFriendsData.setBusinessId(rowsBean.getBusinessId());
                            socialFriendsData.setBusinessType(rowsBean.getBusinessType());
                            socialFriendsData.setPraiseNumber(rowsBean.getPraiseNumberInt());
                            socialFriendsData.setPraiseNumberForMobile(rowsBean.getPraiseNumberForMobile());
                            socialFriendsData.setCommentNumber(rowsBean.getCommentNumberInt());
                            socialFriendsData.setCommentNumberForMobile(rowsBean.getCommentNumber());
                            socialFriendsData.setVideoImageType(rowsBean.getVideoImageType());
                            socialFriendsData.setVideo(rowsBean.getVideo());
                            socialFriendsData.setVideoImage(rowsBean.getVideoImage());
                            // superStatus is set only when the server sends a value, so a missing
                            // value leaves the field's default in SocialFriendsData.
                            if (rowsBean.getSuperStatus() != null) {
                                socialFriendsData.setSuperStatus(rowsBean.getSuperStatus());
                            }
                            socialFriendsData.setIsSelf(rowsBean.getIsSelf());
                            socialFriendsData.setMomentType(rowsBean.getMomentType());
                            // Rows with momentType 2 carry a summary and its show flag instead of
                            // body text, and every other type keeps content. The same momentType
                            // test later picks the news cover as the content image. Other types
                            // take their first listed image.
                            if(rowsBean.getMomentType() == 2){
                                socialFriendsData.setNewsSummary(rowsBean.getNewsSummary());
                                socialFriendsData.setIsSummaryShow(rowsBean.getIsSummaryShow()) ;
                            }else{
                                socialFriendsData.setContent(rowsBean.getContent());
                            }
                            socialFriendsData.setPstatus(rowsBean.getPstatus());
                            socialFriendsData.setPublishTimeForMobile(rowsBean.getPublishTimeForMobile());
                            socialFriendsData.setTitle(rowsBean.getTitle());
                            socialFriendsData.setUserId(rowsBean.getUserId());
                            socialFriendsData.setCreateBy(rowsBean.getUserId());
                            socialFriendsData.setUserName(rowsBean.getUserName());
                            socialFriendsData.setUserType(rowsBean.getUserType());
                            socialFriendsData.setPhotoUrl(rowsBean.getPhotoUrl());
                            socialFriendsData.setVoteTitle(rowsBean.getVoteTitle());
                            socialFriendsData.setIdentityRole(rowsBean.getIdentityRole());

                            //2、最近评论
                            List<SocialFriendsServerResponse.RowsBean.CommentListDtosBean> commentListDtos = rowsBean.getCommentListDtos();

                            // At most two comments are shown. The first becomes commentData and
                            // the second becomes myCommentData, and any further comments are
                            // ignored. Both get the commenter's labels cut to the first entry.
                            if (commentListDtos != null && !commentListDtos.isEmpty()) {
                                if (commentListDtos.size() > 0) {
                                    SocialFriendsServerResponse.RowsBean.CommentListDtosBean commentListDtosBean = commentListDtos.get(0);
                                    SocialFriendsData.SocialFriendsCommentData commentData = new SocialFriendsData.SocialFriendsCommentData();

                                    commentData.setUserPhotoUrl(commentListDtosBean.getUserPhotoUrl());
                                    commentData.setCommentContent(commentListDtosBean.getCommentContent());
                                    commentData.setUserId(commentListDtosBean.getUserId());
                                    commentData.setUserName(commentListDtosBean.getUserName());
                                    commentData.setUserType(commentListDtosBean.getUserType());

                                    commentData.setUserCarOwnerLabels(transformUserCarOwnerLabels(commentListDtosBean.getUserCarOwnerLabels()));
                                    socialFriendsData.setCommentData(commentData);
                                }

                                if (commentListDtos.size() > 1) {
                                    SocialFriendsServerResponse.RowsBean.CommentListDtosBean commentListDtosBean = commentListDtos.get(1);
                                    SocialFriendsData.SocialFriendsCommentData myCommentData = new SocialFriendsData.SocialFriendsCommentData();

                                    myCommentData.setUserPhotoUrl(commentListDtosBean.getUserPhotoUrl());
                                    myCommentData.setCommentContent(commentListDtosBean.getCommentContent());
                                    myCommentData.setUserId(commentListDtosBean.getUserId());
                                    myCommentData.setUserName(commentListDtosBean.getUserName());
                                    myCommentData.setUserType(commentListDtosBean.getUserType());

                                    myCommentData.setUserCarOwnerLabels(transformUserCarOwnerLabels(commentListDtosBean.getUserCarOwnerLabels()));
                                    socialFriendsData.setMyCommentData(myCommentData);
                                }
                            }

                            //更新发布人身份标识
                            socialFriendsData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(rowsBean.getUserCarOwnerLabels()));

                            //3、内容展示图片
                            if (rowsBean.getMomentType() == 2) {
                                // 文章消息封面url
                                socialFriendsData.setContentImages(rowsBean.getNewsImage());
                            } else if (rowsBean.getImagesList() != null && !rowsBean.getImagesList().isEmpty()) {
                                // 普通消息第一个图片url
                                socialFriendsData.setContentImages(rowsBean.getImagesList().get(0));
                            }
                            //4、动态的图片数据，按图片数量匹配View类型
                            //4.1文章
                            if (rowsBean.getBusinessType() == 1004) {
                                // The image branches are tried in order: businessType 1004 first,
                                // then videoImageType "1", then plain images. A 1004 row therefore
                                // always shows only its newsImage as a single one_img item, even
                                // if it also has a video or several pictures.
                                List<SocialSquaredGroupData> squaredGroupList = new ArrayList<>();
                                SocialSquaredGroupData item = new SocialSquaredGroupData();
                                // 文章类型只保留封面单张图片
                                item.setViewHolderType(R.id.social_item_group_one_img);
                                item.setImagePath(rowsBean.getNewsImage());
                                squaredGroupList.add(item);
                                socialFriendsData.setImagesList(squaredGroupList);

                                //4.2视频
                            } else if ("1".equals(rowsBean.getVideoImageType())) {
                                List<SocialSquaredGroupData> squaredGroupList = new ArrayList<>();
                                SocialSquaredGroupData item = new SocialSquaredGroupData();
                                // 普通消息视频类型
                                item.setViewHolderType(R.id.social_item_group_ugc_video);
                                // The UGC video layout is the default. It is replaced by the PGC
                                // layout when SocialVideoUtils.isPgcVideo accepts the duration.
                                // The video URL, the cover and the duration are copied in both
                                // cases.
                                if (SocialVideoUtils.isPgcVideo(rowsBean.getVideoDuration())) {
                                    item.setViewHolderType(R.id.social_item_group_pgc_video);
                                }
                                item.setVideoUrl(rowsBean.getVideo());
                                item.setVideoImageUrl(rowsBean.getVideoImage());
                                item.setVideoDuration(rowsBean.getVideoDuration());
                                squaredGroupList.add(item);
                                socialFriendsData.setImagesList(squaredGroupList);

                                // 4.3 普通消息
                            } else {
                                List<String> picList = rowsBean.getImagesList();
                                if (picList != null && !picList.isEmpty()) {
                                    // The list is sized from the full image count, but only the
                                    // first nine images become items. The layout type depends on
                                    // the capped count and is shared by every item in the row: 1
                                    // image gives one_img, 2 give two_img, and 3 or more give
                                    // three_img. Example: 12 images produce nine three_img items.
                                    int picSize = picList.size();
                                    List<SocialSquaredGroupData> squaredGroupList = new ArrayList<>(picSize);
                                    if (picSize > 9) {
                                        // 最多展示9张图片
                                        picSize = 9;
                                    }
                                    //判断图片数量下的类型展示
                                    for (int i = 0; i < picSize; i++) {
                                        SocialSquaredGroupData item = new SocialSquaredGroupData();
                                        if (picSize == 1) {
                                            item.setViewHolderType(R.id.social_item_group_one_img);
                                        } else if (picSize == 2) {
                                            item.setViewHolderType(R.id.social_item_group_two_img);
                                        } else if (picSize >= 3) {
                                            item.setViewHolderType(R.id.social_item_group_three_img);
                                        } else {
                                            item.setViewHolderType(R.id.social_item_squared);
                                        }

                                        item.setImagePath(picList.get(i));
                                        squaredGroupList.add(item);
                                    }
                                    socialFriendsData.setImagesList(squaredGroupList);
                                }
                            }
                            // After the row is added, preLoadDetailsInfo gets its business type
                            // and id. It only starts a request for type 1004, so rows of other
                            // types cost no extra call.
                            socialFriendsDataList.add(socialFriendsData);
                            //好友动态列表预加载
                            preLoadDetailsInfo(socialFriendsData.getBusinessType(), socialFriendsData.getBusinessId());
                        }
                    }
                    socialFriendsViewData.setiSocialSocialData(socialFriendsDataList);
                    socialFriendsViewData.setOffset(dataResponse.getOffset());
                    socialFriendsViewData.setStartPage(dataResponse.getStartPage());
                }
                return socialFriendsViewData;
            }

            @Override
            protected Observable<BaseResponse<SocialFriendsServerResponse>> createCall() {
                //请求接口
                return socialService.getSocialFriendsMoments(brand, dto);
            }
        }.asObservable();
    }

    /**
     * 用户的车主认证信息数据转化
     *
     * @param list 接口原始查询数据
     * @return 界面需要展示的数据
     */
    private List<SocialUserCarOwnerLabelsViewData> transformUserCarOwnerLabels(List<SocialUserCarOwnerLabelsResponse> list) {

        // Keeps only the first label of the list and copies three of its fields. The result is
        // always a list, empty for null or empty input, so callers can store it without a null
        // check. getRecommendUserList does not use this helper and copies every label instead.
        List<SocialUserCarOwnerLabelsViewData> resultList = new ArrayList<>();

        if (list != null && !list.isEmpty()) {
            SocialUserCarOwnerLabelsResponse response = list.get(0);

            SocialUserCarOwnerLabelsViewData viewData = new SocialUserCarOwnerLabelsViewData();
            viewData.setLabelType(response.getLabelType());
            viewData.setSeriesName(response.getSeriesName());
            viewData.setLabelImg(response.getLabelImg());

            resultList.add(viewData);
        }

        return resultList;
    }

    /**
     * 用户账号归属卡片数据转化
     *
     * @param desiredExtendType 期望数据类型
     * @param list              接口原始查询数据
     * @return 界面需要展示的数据
     */
    private List<SocialCardInfoData> transformUserAccountFavorList(int desiredExtendType, List<SocailUserAccountResponse> list) {

        // Keeps the account cards whose extendType equals desiredExtendType and copies each match,
        // in server order. getUserInfo calls this three times on the same list with 0, 1 and 2. A
        // card with extendType 1 therefore lands only in the occupation list, and a type outside 0
        // to 2 appears in none of the three. Null or empty input gives an empty list.
        List<SocialCardInfoData> resultList = new ArrayList<>();

        if (list != null && !list.isEmpty()) {
            for (SocailUserAccountResponse response : list) {

                if (response.getExtendType().intValue() == desiredExtendType) {
                    SocialCardInfoData viewData = new SocialCardInfoData();
                    viewData.setId(response.getId());
                    viewData.setName(response.getName());
                    viewData.setBackgroundImage(response.getBackgroundImage());
                    viewData.setSelected(response.getSelected());
                    viewData.setStatus(response.getStatus());
                    viewData.setExtendType(response.getExtendType());
                    viewData.setCreateTime(response.getCreateTime());
                    viewData.setUpdateTime(response.getUpdateTime());

                    resultList.add(viewData);
                }
            }
        }
        return resultList;
    }

    /**
     * 获取评论列表
     *
     * @param dto 请求参数
     * @return 评论列表的数据
     */
    public Observable<Resource<List<SocialCommentViewData>>> getFriendCommentList(SocialCommentListRequest dto) {
        // An empty or null payload gives null, not an empty list. Each level-one comment is copied
        // together with its replies from getLevel2List into a nested list. Both levels use the
        // same friend-detail comment item type, and labels are cut to the first entry.
        return new NetworkBoundResource<List<SocialCommentViewData>, List<SocailFriendArticleCommentResponse>>() {
            @Override
            protected List<SocialCommentViewData> dataTransform(List<SocailFriendArticleCommentResponse> datas) {
                if (datas == null || datas.size() == 0) {
                    return null;
                }

                List<SocialCommentViewData> resultList = new ArrayList<>();
                for (SocailFriendArticleCommentResponse data : datas) {
                    SocialCommentViewData socialSquaredCommentData = new SocialCommentViewData();

                    socialSquaredCommentData.setCommentContent(data.getCommentContent());
                    socialSquaredCommentData.setCreateTime(data.getCreateTime());
                    socialSquaredCommentData.setBusinessId(data.getBusinessId());
                    socialSquaredCommentData.setCommenterName(data.getCommenterName());
                    socialSquaredCommentData.setLastCommentId(data.getLastCommentId());
                    socialSquaredCommentData.setCommenterPhoto(data.getCommenterPhoto());
                    socialSquaredCommentData.setCommentId(data.getCommentId());
                    socialSquaredCommentData.setUserId(data.getUserId());
                    socialSquaredCommentData.setComment2UserId(String.valueOf(data.getComment2UserId()));
                    socialSquaredCommentData.setItemType(R.id.social_friend_detail_item_comment);

                    //评论列表的一级评论
                    socialSquaredCommentData.setCommenterToName(data.getCommenterToName());//回复对象名称
                    socialSquaredCommentData.setBusinessType(data.getBusinessType());//业务类型
                    socialSquaredCommentData.setUserType(data.getUserType());//用户类型
                    socialSquaredCommentData.setCallList(data.getCallList());//艾特的用户
                    socialSquaredCommentData.setCommentId(data.getCommentId());//一级评论id
                    socialSquaredCommentData.setCommentSize(data.getCommentSize());//二级评论数量
                    socialSquaredCommentData.setIsPraised(data.getIsPraised());//是否点赞
                    socialSquaredCommentData.setIsSelf(data.getIsSelf());//是否自己发布的动态
                    socialSquaredCommentData.setCommenterBigVType(data.getCommenterBigVType());//大V类型
                    socialSquaredCommentData.setCommentToCommentId(data.getCommentToCommentId());//该一级评论的目标评论id
                    socialSquaredCommentData.setCommenterToName(data.getCommenterToName());
                    socialSquaredCommentData.setPublishTimeForMobile(data.getPublishTimeForMobile());
                    socialSquaredCommentData.setPraiseCount(data.getPraiseCount());
                    socialSquaredCommentData.setLevel2Count(data.getLevel2Count());

                    //更新发布人身份标识
                    socialSquaredCommentData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(data.getUserCarOwnerLabels()));
                    //更新用户身份标识-官方号
                    socialSquaredCommentData.setIdentityRole(data.getIdentityRole());
                    // Replies keep server order. When the reply list is null or empty, an empty
                    // list (never null) is still stored on the parent, so the view can iterate it
                    // directly.
                    List<SocailFriendArticleCommentResponse> replyResponses = data.getLevel2List();
                    List<SocialCommentViewData> socialFriendCommentLeve2Datas = new ArrayList<>();
                    if (replyResponses != null && replyResponses.size() > 0) {
                        for (int i = 0; i < replyResponses.size(); i++) {
                            SocailFriendArticleCommentResponse replyResponse = replyResponses.get(i);
                            SocialCommentViewData socialSquaredCommentLeve2News = new SocialCommentViewData();
                            socialSquaredCommentLeve2News.setCommentContent(replyResponse.getCommentContent());
                            socialSquaredCommentLeve2News.setCreateTime(replyResponse.getCreateTime());
                            socialSquaredCommentLeve2News.setBusinessId(replyResponse.getBusinessId());
                            socialSquaredCommentLeve2News.setCommenterName(replyResponse.getCommenterName());
                            socialSquaredCommentLeve2News.setCommenterPhoto(replyResponse.getCommenterPhoto());
                            socialSquaredCommentLeve2News.setComment2UserId(String.valueOf(replyResponse.getComment2UserId()));
                            socialSquaredCommentLeve2News.setCommenterToName(replyResponse.getCommenterToName());//回复对象名称
                            socialSquaredCommentLeve2News.setCallList(replyResponse.getCallList());//艾特的用户
                            socialSquaredCommentLeve2News.setCommenterBigVType(replyResponse.getCommenterBigVType());
                            socialSquaredCommentLeve2News.setUserType(replyResponse.getUserType());//用户类型
                            socialSquaredCommentLeve2News.setUserId(replyResponse.getUserId());
                            socialSquaredCommentLeve2News.setCommentSize(replyResponse.getCommentSize());
                            socialSquaredCommentLeve2News.setBusinessType(replyResponse.getBusinessType());
                            socialSquaredCommentLeve2News.setCommentId(replyResponse.getCommentId());
                            socialSquaredCommentLeve2News.setCommentSize(replyResponse.getCommentSize());//二级评论数量
                            socialSquaredCommentLeve2News.setLastCommentId(replyResponse.getLastCommentId());
                            socialSquaredCommentLeve2News.setIsPraised(replyResponse.getIsPraised());//是否点赞
                            socialSquaredCommentLeve2News.setCommentToCommentId(replyResponse.getCommentToCommentId());//目标评论id
                            socialSquaredCommentLeve2News.setPublishTimeForMobile(replyResponse.getPublishTimeForMobile());//发布时间Mobile格式
                            socialSquaredCommentLeve2News.setIsSelf(replyResponse.getIsSelf());//是否自己发布的动态
                            socialSquaredCommentLeve2News.setItemType(R.id.social_friend_detail_item_comment);
                            socialSquaredCommentLeve2News.setPraiseCount(replyResponse.getPraiseCount());
                            socialSquaredCommentLeve2News.setUserId(replyResponse.getUserId());
                            socialSquaredCommentLeve2News.setBusinessType(replyResponse.getBusinessType());
                            socialSquaredCommentLeve2News.setIdentityRole(replyResponse.getIdentityRole());

                            socialFriendCommentLeve2Datas.add(socialSquaredCommentLeve2News);
                        }
                    }
                    socialSquaredCommentData.setLevel2List(socialFriendCommentLeve2Datas);
                    resultList.add(socialSquaredCommentData);
                }

                return resultList;
            }

            @Override
            protected Observable<BaseResponse<List<SocailFriendArticleCommentResponse>>> createCall() {
                // Pages by lastCommentId and limit. No page number is sent, and the business type
                // and id pick the thread.
                return socialService.queryCommentList(dto.getBrandCode(),
                        dto.getBussinessType(),
                        dto.getBusinessId(),
                        dto.getLastCommentId(),
                        dto.getLimit());

            }
        }.asObservable();
    }

    /**
     * 获取二级评论
     *
     * @param dto 请求参数
     * @return 评论列表的数据
     */
    public Observable<Resource<SocialCommentViewData>> queryChildCommentList(SocialChildCommentListRequest dto) {
        // Only element 0 of the returned list is read; its getLevel2List supplies the replies, and
        // any further elements are ignored. An empty or null list gives null. The parent is copied
        // with the same fields as in getFriendCommentList.
        return new NetworkBoundResource<SocialCommentViewData, List<SocailFriendArticleCommentResponse>>() {
            @Override
            protected SocialCommentViewData dataTransform(List<SocailFriendArticleCommentResponse> datas) {

                if (datas == null || datas.size() <= 0) {
                    return null;
                }

                SocailFriendArticleCommentResponse data = datas.get(0);

                SocialCommentViewData socialSquaredCommentData = new SocialCommentViewData();

                socialSquaredCommentData.setCommentContent(data.getCommentContent());
                socialSquaredCommentData.setCreateTime(data.getCreateTime());
                socialSquaredCommentData.setBusinessId(data.getBusinessId());
                socialSquaredCommentData.setCommenterName(data.getCommenterName());
                socialSquaredCommentData.setLastCommentId(data.getLastCommentId());
                socialSquaredCommentData.setCommenterPhoto(data.getCommenterPhoto());
                socialSquaredCommentData.setCommentId(data.getCommentId());
                socialSquaredCommentData.setUserId(data.getUserId());
                socialSquaredCommentData.setComment2UserId(String.valueOf(data.getComment2UserId()));
                socialSquaredCommentData.setItemType(R.id.social_friend_detail_item_comment);

                //评论列表的一级评论
                socialSquaredCommentData.setCommenterToName(data.getCommenterToName());//回复对象名称
                socialSquaredCommentData.setBusinessType(data.getBusinessType());//业务类型
                socialSquaredCommentData.setUserType(data.getUserType());//用户类型
                socialSquaredCommentData.setCallList(data.getCallList());//艾特的用户
                socialSquaredCommentData.setCommentId(data.getCommentId());//一级评论id
                socialSquaredCommentData.setCommentSize(data.getCommentSize());//二级评论数量
                socialSquaredCommentData.setIsPraised(data.getIsPraised());//是否点赞
                socialSquaredCommentData.setIsSelf(data.getIsSelf());//是否自己发布的动态
                socialSquaredCommentData.setCommenterBigVType(data.getCommenterBigVType());//大V类型
                socialSquaredCommentData.setCommentToCommentId(data.getCommentToCommentId());//该一级评论的目标评论id
                socialSquaredCommentData.setCommenterToName(data.getCommenterToName());
                socialSquaredCommentData.setPublishTimeForMobile(data.getPublishTimeForMobile());
                socialSquaredCommentData.setPraiseCount(data.getPraiseCount());
                socialSquaredCommentData.setLevel2Count(data.getLevel2Count());

                //更新发布人身份标识
                socialSquaredCommentData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(data.getUserCarOwnerLabels()));
                socialSquaredCommentData.setIdentityRole(data.getIdentityRole());

                List<SocailFriendArticleCommentResponse> replyResponses = data.getLevel2List();
                List<SocialCommentViewData> socialFriendCommentLeve2Datas = new ArrayList<>();
                if (replyResponses != null && replyResponses.size() > 0) {
                    for (int i = 0; i < replyResponses.size(); i++) {
                        SocailFriendArticleCommentResponse replyResponse = replyResponses.get(i);

                        SocialCommentViewData socialSquaredCommentLeve2News = new SocialCommentViewData();
                        socialSquaredCommentLeve2News.setCommentContent(replyResponse.getCommentContent());
                        socialSquaredCommentLeve2News.setCreateTime(replyResponse.getCreateTime());
                        socialSquaredCommentLeve2News.setBusinessId(replyResponse.getBusinessId());
                        socialSquaredCommentLeve2News.setCommenterName(replyResponse.getCommenterName());
                        socialSquaredCommentLeve2News.setCommenterPhoto(replyResponse.getCommenterPhoto());
                        socialSquaredCommentLeve2News.setComment2UserId(String.valueOf(replyResponse.getComment2UserId()));

                        socialSquaredCommentLeve2News.setCommenterToName(replyResponse.getCommenterToName());//回复对象名称
                        socialSquaredCommentLeve2News.setCallList(replyResponse.getCallList());//艾特的用户
                        socialSquaredCommentLeve2News.setCommenterBigVType(replyResponse.getCommenterBigVType());
                        socialSquaredCommentLeve2News.setUserType(replyResponse.getUserType());//用户类型
                        socialSquaredCommentLeve2News.setUserId(replyResponse.getUserId());
                        socialSquaredCommentLeve2News.setCommentSize(replyResponse.getCommentSize());
                        socialSquaredCommentLeve2News.setBusinessType(replyResponse.getBusinessType());
                        socialSquaredCommentLeve2News.setCommentId(replyResponse.getCommentId());
                        socialSquaredCommentLeve2News.setCommentSize(replyResponse.getCommentSize());//二级评论数量
                        socialSquaredCommentLeve2News.setLastCommentId(replyResponse.getLastCommentId());
                        socialSquaredCommentLeve2News.setIsPraised(replyResponse.getIsPraised());//是否点赞
                        socialSquaredCommentLeve2News.setCommentToCommentId(replyResponse.getCommentToCommentId());//目标评论id
                        socialSquaredCommentLeve2News.setPublishTimeForMobile(replyResponse.getPublishTimeForMobile());//发布时间Mobile格式
                        socialSquaredCommentLeve2News.setIsSelf(replyResponse.getIsSelf());//是否自己发布的动态
                        socialSquaredCommentLeve2News.setItemType(R.id.social_friend_detail_item_comment);
                        socialSquaredCommentLeve2News.setPraiseCount(replyResponse.getPraiseCount());
                        socialSquaredCommentLeve2News.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(replyResponse.getUserCarOwnerLabels()));
                        socialSquaredCommentLeve2News.setUserId(replyResponse.getUserId());
                        socialSquaredCommentLeve2News.setBusinessType(replyResponse.getBusinessType());
                        socialSquaredCommentLeve2News.setIdentityRole(replyResponse.getIdentityRole());


                        socialFriendCommentLeve2Datas.add(socialSquaredCommentLeve2News);
                    }
                }
                socialSquaredCommentData.setLevel2List(socialFriendCommentLeve2Datas);

                return socialSquaredCommentData;
            }

            @Override
            protected Observable<BaseResponse<List<SocailFriendArticleCommentResponse>>> createCall() {
                // Pages replies by lastCommentId under the parent commentId. No businessId is
                // sent, which differs from getFriendCommentList.
                return socialService.queryChildCommentList(dto.getBrandCode(),
                        dto.getBussinessType(),
                        dto.getLastCommentId(),
                        dto.getCommentId(),
                        dto.getLimit());
            }
        }.asObservable();
    }

    /**
     * 点赞
     */
    public Observable<Resource<String>> addPraise(SocialFriendPraiseRequest dto) {
        // Turns the server's untyped result into a praise-count string. String.valueOf turns a
        // null payload into the text "null", which maps to "0". A numeric value whose text is
        // "12.0" is parsed as a double and cut to an int, giving "12". A payload whose text is not
        // a number makes parseDouble throw NumberFormatException.
        return new NetworkBoundResource<String, Object>() {
            @Override
            protected String dataTransform(Object masterData) {
                String praiseNumberString = String.valueOf(masterData);
                String praiseNumber = "";
                if (!TextUtils.isEmpty(praiseNumberString) && !"null".equals(praiseNumberString)) {
                    praiseNumber = String.valueOf((int) Double.parseDouble(praiseNumberString));
                    return praiseNumber;
                } else {
                    return "0";
                }
            }

            @Override
            protected Observable<BaseResponse<Object>> createCall() {
                return socialService.addPraise(dto.getBrandCode(), dto);
            }
        }.asObservable();
    }

    /**
     * 取消点赞
     */
    public Observable<Resource<String>> canclePraise(SocialFriendPraiseRequest dto) {
        // Same conversion as addPraise: "null" or empty text becomes "0", and "7.0" becomes "7".
        // Only the service call differs, and the brand code comes from the request.
        return new NetworkBoundResource<String, Object>() {
            @Override
            protected String dataTransform(Object masterData) {
                String praiseNumberString = String.valueOf(masterData);
                String praiseNumber = "";
                if (!TextUtils.isEmpty(praiseNumberString) && !"null".equals(praiseNumberString)) {
                    praiseNumber = String.valueOf((int) Double.parseDouble(praiseNumberString));
                    return praiseNumber;
                } else {
                    return "0";
                }
            }


            @Override
            protected Observable<BaseResponse<Object>> createCall() {
                return socialService.canclePraise(dto.getBrandCode(), dto);
            }
        }.asObservable();
    }


    /**
     * 发布文章
     */
    public Observable<Resource<SocialPublicPostResponse>> insertArticle(SocialActivityCoilingRequest request) {
        // Returns the server's post result unchanged. The brand argument is fixed to "4" rather
        // than read from the request, and the whole request object is sent as given.
        return new NetworkBoundResource<SocialPublicPostResponse, SocialPublicPostResponse>() {

            @Override
            protected Observable<BaseResponse<SocialPublicPostResponse>> createCall() {
                return socialService.queryinsertArticle("4", request);
            }

            @Override
            protected SocialPublicPostResponse dataTransform(SocialPublicPostResponse data) {
                return data;
            }
        }.asObservable();
    }

    /**
     * Turns a list of layout areas into feed entries. Each area's content is itself a JSON string,
     * parsed here according to its areaType. Unknown types are skipped, and areas whose parsed
     * content yields no items add nothing. An empty or null payload gives null. The cache key
     * includes the pid, for example "getSocialRecommendList_9_42" for pid 9 and user 42.
     */
    public Observable<Resource<List<ISocialSocialData>>> getSocialRecommendList(SocialRecommendListRequest request) {
        return new NetworkBoundResource<List<ISocialSocialData>, List<SocialRecommendListResponse>>() {

            @Override
            protected String getDiskCacheKey() {
                return "getSocialRecommendList_" + request.getPid() + "_" + SocialLoginUtils.getUserId();
            }

            @Override
            protected List<ISocialSocialData> dataTransform(List<SocialRecommendListResponse> response) {
                if (response != null && !response.isEmpty()) {
                    List<ISocialSocialData> socialRecommendList = new ArrayList<>();
                    // This Gson is built once per transform and shared by every area. Its adapter
                    // decides the concrete class of BaseContent: LittleContent when the object has
                    // a subList key, BigContent otherwise. transformAreaInformationData later
                    // casts by areaType, so the key test and the areaType must agree or the cast
                    // throws ClassCastException.
                    Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<SocialInformationAreaResponse.SubList.BaseContent>() {
                    }.getType(), (JsonDeserializer<SocialInformationAreaResponse.SubList.BaseContent>) (json, typeOfT, context) -> {
                        JsonObject jsonObject = (JsonObject) json;
                        if (jsonObject.has("subList")) {
                            return context.deserialize(json, SocialInformationAreaResponse.SubList.LittleContent.class);
                        } else {
                            return context.deserialize(json, SocialInformationAreaResponse.SubList.BigContent.class);
                        }
                    }).create();
                    for (int i = 0; i < response.size(); i++) {
                        SocialRecommendListResponse data = response.get(i);
                        String areaType = data.getAreaType();
                        // A SLIDESHOW area's content is a JSON array of slides. The entry is added
                        // only when transformSlideData kept at least one slide, and it gets the
                        // slide view type.
                        if (TextUtils.equals(areaType, "SLIDESHOW")) {
                            String content = data.getContent();
                            if (!TextUtils.isEmpty(content)) {
                                List<SocialRecommendSlideResponse> socialFriendsResponses = gson.fromJson(content, new TypeToken<List<SocialRecommendSlideResponse>>() {
                                }.getType());
                                SocialRecommendData socialFriendsData = transformSlideData(socialFriendsResponses);
                                if (socialFriendsData.getSocialSlideDataList() != null && !socialFriendsData.getSocialSlideDataList().isEmpty()) {
                                    socialFriendsData.setViewHolderType(R.id.social_item_slide);
                                    socialRecommendList.add(socialFriendsData);
                                }
                            }
                        } else if (TextUtils.equals(areaType, "CONTENT_BIG")) {
                            String content = data.getContent();
                            if (!TextUtils.isEmpty(content)) {
                                int lastDataIndex = socialRecommendList.size() - 1;
                                // The divider check runs whenever at least one entry already
                                // exists (index >= 0), so a group at index 0 also gets a divider.
                                if (lastDataIndex >= 0) {
                                    ISocialSocialData lastData = socialRecommendList.get(lastDataIndex);
                                    if (lastData != null && (lastData.getViewHolderType() ==
                                            R.id.social_item_h_slide_group || lastData.getViewHolderType() == R.id.social_item_v_group)) {
                                        SocialDividedData dividedData = new SocialDividedData();
                                        socialRecommendList.add(dividedData);
                                    }
                                }
                                // The big card is added only when transformSocialFriendsData
                                // produced an item, which needs a widget and a businessId other
                                // than "0". The size test inside repeats the non-empty test and
                                // cannot change the outcome.
                                SocialRecommendSlideResponse friendsResponses = gson.fromJson(content, new TypeToken<SocialRecommendSlideResponse>() {
                                }.getType());
                                SocialRecommendData socialFriendsData = transformSocialFriendsData(friendsResponses);
                                if (socialFriendsData.getSocialVGroupDataList() != null && !socialFriendsData.getSocialVGroupDataList().isEmpty()) {
                                    if (socialFriendsData.getSocialVGroupDataList().size() > 0) {
                                        socialFriendsData.setViewHolderType(R.id.social_item_v_group);
                                        socialRecommendList.add(socialFriendsData);
                                    }
                                }
                                // Looks one area ahead. If the next area is also CONTENT_BIG with
                                // non-empty content, a divider is appended now. Example: two big
                                // areas in a row give [card, divider, card]; the second card adds
                                // no leading divider because the last entry is then the divider,
                                // not a group. The divider is added even when this area's own card
                                // was dropped.
                                if (i + 1 < response.size()) {
                                    SocialRecommendListResponse dividedData = response.get(i + 1);
                                    if (dividedData != null && TextUtils.equals(dividedData.getAreaType(), "CONTENT_BIG")) {
                                        String nextContent = dividedData.getContent();
                                        if (!TextUtils.isEmpty(nextContent)) {
                                            socialRecommendList.add(new SocialDividedData());
                                        }
                                    }
                                }
                            }
                        } else if (TextUtils.equals(areaType, "MONOGRAPH_SLIDE_LIST")) {
                            String content = data.getContent();
                            if (!TextUtils.isEmpty(content)) {
                                // A MONOGRAPH_SLIDE_LIST area becomes one horizontal slide group
                                // built by transformSocialHSlideSubData. It is skipped when every
                                // sub-item was null or had businessId "0".
                                SocialRecommendTransverseResponse slideSubResponses = gson.fromJson(content, new TypeToken<SocialRecommendTransverseResponse>() {
                                }.getType());
                                SocialRecommendData hSlideSubResponses = transformSocialHSlideSubData(slideSubResponses);
                                if (hSlideSubResponses.getSocialHSlideGroupDataList() != null && !hSlideSubResponses.getSocialHSlideGroupDataList().isEmpty()) {
                                    hSlideSubResponses.setViewHolderType(R.id.social_item_h_slide_group);
                                    socialRecommendList.add(hSlideSubResponses);
                                }
                            }
                        } else if (TextUtils.equals(areaType, "CROSSWISE_CARD_COMPONENT")) {
                            String content = data.getContent();
                            if (!TextUtils.isEmpty(content)) {
                                // A CROSSWISE_CARD_COMPONENT area becomes one horizontal
                                // information group. Each of its sub-items is preloaded inside
                                // transformSlideInformationData, and the group is kept only when
                                // it has at least one item.
                                SocialInformationSlideResponse slideSubResponses = gson.fromJson(content, new TypeToken<SocialInformationSlideResponse>() {
                                }.getType());
                                SocialRecommendData hSlideSubResponses = transformSlideInformationData(slideSubResponses);
                                if (hSlideSubResponses.getSocialInformationSlideDataList() != null && !hSlideSubResponses.getSocialInformationSlideDataList().isEmpty()) {
                                    hSlideSubResponses.setViewHolderType(R.id.social_item_h_slide_group_information);
                                    socialRecommendList.add(hSlideSubResponses);
                                }
                            }
                        } else if (TextUtils.equals(areaType, "AREA_R")) {
                            String content = data.getContent();
                            if (!TextUtils.isEmpty(content)) {
                                // AREA_R content is the one parsed with the BaseContent adapter
                                // above. It becomes a vertical information group of big and small
                                // rows and is dropped when no row came out.
                                SocialInformationAreaResponse informationAreaResponses = gson.fromJson(content, new TypeToken<SocialInformationAreaResponse>() {
                                }.getType());
                                SocialRecommendData hSlideSubResponses = transformAreaInformationData(informationAreaResponses);
                                if (hSlideSubResponses.getSocialAreaDataList() != null && !hSlideSubResponses.getSocialAreaDataList().isEmpty()) {
                                    hSlideSubResponses.setViewHolderType(R.id.social_item_v_group_information);
                                    socialRecommendList.add(hSlideSubResponses);
                                }
                            }
                        } else if (TextUtils.equals(areaType, "TOPIC_AD_COMPONENT")) {
                            String content = data.getContent();
                            if (!TextUtils.isEmpty(content)) {
                                SocialAdData adDataResponses = gson.fromJson(content, new TypeToken<SocialAdData>() {
                                }.getType());
                                // An ad block is kept only when its cover list has more than four
                                // images, that is five or more. format is then run on it before it
                                // is added, and its linked widget content, when present, is
                                // preloaded.
                                if (adDataResponses != null && adDataResponses.getCoverImageList() != null && adDataResponses.getCoverImageList().size() > 4) {
                                    adDataResponses.format();
                                    socialRecommendList.add(adDataResponses);
                                    if(adDataResponses.getWidgetShowRdto()!=null){
                                        preLoadDetailsInfo(adDataResponses.getWidgetShowRdto().getBusinessType(),adDataResponses.getWidgetShowRdto().getBusinessId());
                                    }

                                }
                            }
                        } else if (TextUtils.equals(areaType, "TOPIC_TIME_LINE_COMPONENT")) {
                            String content = data.getContent();
                            if (!TextUtils.isEmpty(content)) {
                                SocialTimeLineData ad = gson.fromJson(content, new TypeToken<SocialTimeLineData>() {
                                }.getType());
                                // A timeline needs at least one sub-item. It is formatted and
                                // added once, then each sub-item that has a widget is preloaded
                                // separately.
                                if (ad != null && ad.getSubList() != null && ad.getSubList().size() > 0) {
                                    ad.format();
                                    socialRecommendList.add(ad);
                                    for (SocialTimeLineData.SocialTimeLineItemData itemData : ad.getSubList()) {
                                        if (itemData.getWidgetShowRdto() != null) {
                                            preLoadDetailsInfo(itemData.getWidgetShowRdto().getBusinessType(), itemData.getWidgetShowRdto().getBusinessId());
                                        }
                                    }
                                }
                            }
                        } else if (TextUtils.equals(areaType, "TILE_DIAGRAM_COMPONENT")) {
                            String content = data.getContent();
                            if (!TextUtils.isEmpty(content)) {
                                // A tile diagram is parsed directly into its view class and added
                                // as is, with no format step, once its sub-list is non-empty.
                                SocialDiagramViewData ad = gson.fromJson(content, new TypeToken<SocialDiagramViewData>() {
                                }.getType());
                                if (ad != null && ad.getSubList() != null && ad.getSubList().size() > 0) {
                                    socialRecommendList.add(ad);
                                }
                            }
                        }
                        // After every area, whether or not it added anything, the first entry's
                        // sharedLink is overwritten with this area's link. Example: for areas A, B
                        // and C, where A adds the first entry, the link left on that entry is C's,
                        // even when C's link is null or C adds nothing.
                        if (socialRecommendList.size() > 0) {
                            socialRecommendList.get(0).setSharedLink(data.getSharedLink());
                        }
                    }
                    return socialRecommendList;
                }
                return null;
            }

            @Override
            protected Observable<BaseResponse<List<SocialRecommendListResponse>>> createCall() {
                // pid and tabCode are sent as separate arguments, and the whole request object is
                // sent alongside them.
                return socialService.getSocialRecommendList(request.getBrandCode(),
                        request.getPid(),
                        request.getTabCode(),
                        request);
            }
        }.asObservable();
    }

    /**
     * Title, business id and type are set before the sub-list check, so an area with no sub-items
     * still returns a titled object whose area list is null, and the caller drops it. Each
     * CONTENT_BIG_R item becomes one big card. Each CONTENT_LITTLE_R item becomes one row of one
     * or two small cards. Other area types inside are ignored.
     */
    private SocialRecommendData transformAreaInformationData(SocialInformationAreaResponse areaInformationSubResponseList) {
        SocialRecommendData socialData = new SocialRecommendData();
        socialData.setTitle(areaInformationSubResponseList.getSubjectTitle());
        socialData.setBusinessId(areaInformationSubResponseList.getBusinessId());
        socialData.setBusinessType(areaInformationSubResponseList.getBusinessType());
        List<SocialInformationAreaResponse.SubList> subList1 = areaInformationSubResponseList.getSubList();
        if (subList1 == null || subList1.isEmpty()) {
            return socialData;
        }
        List<ISocialSocialData> socialDataList = new ArrayList<>(subList1.size());
        List<SocialInformationAreaResponse.SubList> subList = areaInformationSubResponseList.getSubList();
        for (SocialInformationAreaResponse.SubList list : subList) {
            String areaType = list.getAreaType();
            if ("CONTENT_BIG_R".equals(areaType)) {
                // This cast relies on the adapter in getSocialRecommendList having built a
                // BigContent for this object, which means its JSON had no subList key. The big
                // card is preloaded with its own business type and id.
                SocialInformationAreaResponse.SubList.BigContent content = (SocialInformationAreaResponse.SubList.BigContent) list.getContent();
                SocialAreaInformationSubData socialData1 = new SocialAreaInformationSubData(R.id.social_item_v_group_information_big,
                        new SocialAreaInformationSubData.Item(content.getBusinessId(),
                                content.getBusinessType(),
                                content.getImgUrl(),
                                content.getTitle(),
                                content.getName(),
                                content.getShowNavBar(),
                                content.getLinkUrl()));
                socialDataList.add(socialData1);
                preLoadDetailsInfo(content.getBusinessType(), content.getBusinessId());
            } else if ("CONTENT_LITTLE_R".equals(areaType)) {
                SocialInformationAreaResponse.SubList.LittleContent content = (SocialInformationAreaResponse.SubList.LittleContent) list.getContent();
                List<SocialInformationAreaResponse.SubList.LittleContent.SubListX> subList2 = content.getSubList();
                // A little group with exactly one sub-item makes a single-card row, and one with
                // exactly two makes a two-card row. Any other size, including three or more, adds
                // nothing. The preload uses the group's own business type and id, not those of its
                // sub-items.
                if (subList2.size() == 1) {
                    SocialInformationAreaResponse.SubList.LittleContent.SubListX subListX1 = subList2.get(0);
                    SocialAreaInformationSubData socialData1 = new SocialAreaInformationSubData(R.id.social_item_v_group_information_little,
                            new SocialAreaInformationSubData.Item(subListX1.getBusinessIdX(),
                                    subListX1.getBusinessTypeX(),
                                    subListX1.getImgUrl(),
                                    subListX1.getTitleX(),
                                    subListX1.getName(),
                                    subListX1.getIsShowNavBarX(),
                                    subListX1.getLinkUrl()));
                    socialDataList.add(socialData1);
                    preLoadDetailsInfo(content.getBusinessType(), content.getBusinessId());
                } else if (subList2.size() == 2) {
                    SocialInformationAreaResponse.SubList.LittleContent.SubListX subListX1 = subList2.get(0);
                    SocialInformationAreaResponse.SubList.LittleContent.SubListX subListX2 = subList2.get(1);
                    SocialAreaInformationSubData socialData1 = new SocialAreaInformationSubData(R.id.social_item_v_group_information_little,
                            new SocialAreaInformationSubData.Item(subListX1.getBusinessIdX(),
                                    subListX1.getBusinessTypeX(),
                                    subListX1.getImgUrl(),
                                    subListX1.getTitleX(),
                                    subListX1.getName(),
                                    subListX1.getIsShowNavBarX(),
                                    subListX1.getLinkUrl()),
                            new SocialAreaInformationSubData.Item(subListX2.getBusinessIdX(),
                                    subListX2.getBusinessTypeX(),
                                    subListX2.getImgUrl(),
                                    subListX2.getTitleX(),
                                    subListX2.getName(),
                                    subListX2.getIsShowNavBarX(),
                                    subListX2.getLinkUrl()));
                    socialDataList.add(socialData1);
                    preLoadDetailsInfo(content.getBusinessType(), content.getBusinessId());
                }
            }
        }
        socialData.setSocialAreaDataList(socialDataList);
        return socialData;
    }

    /**
     * The title is set before the empty check, so an area with no sub-items returns a titled
     * object with a null item list, which the caller then drops. Every sub-item becomes one card
     * built from the response's fields in constructor order, and is preloaded.
     */
    private SocialRecommendData transformSlideInformationData(SocialInformationSlideResponse slideInformationSubResponseList) {
        SocialRecommendData socialData = new SocialRecommendData();
        socialData.setTitle(slideInformationSubResponseList.getTitle());
        List<SocialInformationSlideResponse.SubList> subList = slideInformationSubResponseList.getSubList();
        if (subList == null || subList.isEmpty()) {
            return socialData;
        }
        List<ISocialSocialData> socialDataList = new ArrayList<>(subList.size());
        for (SocialInformationSlideResponse.SubList response : slideInformationSubResponseList.getSubList()) {
            SocialHSlideInformationSubData data = new SocialHSlideInformationSubData(response.getBusinessId(),
                    response.getBusinessType(),
                    response.getContentType(),
                    response.getImgUrl(),
                    response.getIsContentToc(),
                    response.getIsOnlineVideo(),
                    response.getIsShowNavBar(),
                    response.getLinkUrl(),
                    response.getTitle(),
                    response.getType(), response.getDescription());
            socialDataList.add(data);
            preLoadDetailsInfo(data.getBusinessType(), data.getBusinessId());
        }
        socialData.setSocialInformationSlideDataList(socialDataList);
        return socialData;
    }

    /**
     * Keeps a slide only when it has a widget whose businessId is not "0". The widget supplies the
     * author, the browse counts and the avatar. Business type and id fall back to the slide's own
     * values: a widget type of 0 or an empty widget id takes the slide's value instead. Example:
     * widget type 0 with slide type 1004 yields 1004, so that slide is preloaded.
     */
    private SocialRecommendData transformSlideData(List<SocialRecommendSlideResponse> socialRecommendSlideResponseList) {
        SocialRecommendData socialData = new SocialRecommendData();
        if (socialRecommendSlideResponseList == null || socialRecommendSlideResponseList.isEmpty()) {
            return socialData;
        }
        List<ISocialSocialData> socialDataList = new ArrayList<>(socialRecommendSlideResponseList.size());
        for (SocialRecommendSlideResponse response : socialRecommendSlideResponseList) {
            SocialRecommendSlideResponse.WidgetShowRDtoBean widgetShowRDto = response.getWidgetShowRDto();
            if (widgetShowRDto != null && !"0".equals(widgetShowRDto.getBusinessId())) {
                SocialSlideData data = new SocialSlideData();
                data.setTitle(response.getTitle());
                data.setImgPath(response.getImgUrl());
                // The link is set only when non-empty, so an empty server value leaves
                // SocialSlideData's default in place instead of overwriting it.
                if (!TextUtils.isEmpty(response.getLinkUrl())) {
                    data.setLinkUrl(response.getLinkUrl());
                }
                data.setShowNavBar(response.isIsShowNavBar());
                data.setNikeName(widgetShowRDto.getUserName());
                data.setBrowseNumber(widgetShowRDto.getBrowseNumber());
                data.setBrowseNumberStr(widgetShowRDto.getBrowseNumberStr());
                data.setAvatar(widgetShowRDto.getPhotoUrl());
                data.setBusinessType(widgetShowRDto.getBusinessType() == 0 ? response.getBusinessType() :
                        widgetShowRDto.getBusinessType());
                data.setBusinessId(TextUtils.isEmpty(widgetShowRDto.getBusinessId()) ? response.getBusinessId() :
                        widgetShowRDto.getBusinessId());
                data.setCreateBy(widgetShowRDto.getCreateBy());
                data.setUserType(widgetShowRDto.getUserType());
                data.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(widgetShowRDto.getUserCarOwnerLabels()));
                socialDataList.add(data);
                preLoadDetailsInfo(data.getBusinessType(), data.getBusinessId());
            }
        }
        socialData.setSocialSlideDataList(socialDataList);
        return socialData;
    }

    private SocialRecommendData transformSocialHSubData(SocialRecommendTransverseResponse slideInformationSubResponseList) {
        List<SocialRecommendSlideResponse> subList = new ArrayList<>();
        if (!(slideInformationSubResponseList == null
                || slideInformationSubResponseList.getSubList() == null
                || slideInformationSubResponseList.getSubList().isEmpty())) {
            subList.addAll(slideInformationSubResponseList.getSubList());
        }
        SocialRecommendData socialData = new SocialRecommendData();
        if (subList.isEmpty()) {
            return socialData;
        }
        List<ISocialSocialData> socialDataList = new ArrayList<>(subList.size());
        for (SocialRecommendSlideResponse response : subList) {
            if (response == null || "0".equals(response.getBusinessId())) {
                continue;
            }
            SocialHSubData data = new SocialHSubData(response.getImgUrl(), response.getTitle());
            if (!TextUtils.isEmpty(response.getLinkUrl())) {
                data.setLinkUrl(response.getLinkUrl());
            }
            data.setBusinessType(response.getBusinessType());
            data.setBusinessId(response.getBusinessId());
            socialDataList.add(data);
        }
        socialData.setSocialHGroupDataList(socialDataList);
        return socialData;
    }

    /**
     * 横向滑动 单独一行
     */
    private SocialRecommendData transformSocialHSlideSubData(SocialRecommendTransverseResponse slideInformationSubResponseList) {
        // The sub-list is copied into a fresh list, so a null response or a null sub-list behaves
        // like an empty one and returns an untitled object. Entries that are null or have
        // businessId "0" are skipped. The constructor receives getTitle, but setTitle then
        // replaces it with getSlideTitle, so the card shows the slide title.
        List<SocialRecommendSlideResponse> subList = new ArrayList<>();
        if (!(slideInformationSubResponseList == null
                || slideInformationSubResponseList.getSubList() == null
                || slideInformationSubResponseList.getSubList().isEmpty())) {
            subList.addAll(slideInformationSubResponseList.getSubList());
        }
        SocialRecommendData socialData = new SocialRecommendData();
        if (subList.isEmpty()) {
            return socialData;
        }
        List<ISocialSocialData> socialDataList = new ArrayList<>(subList.size());
        for (SocialRecommendSlideResponse response : subList) {
            if (response == null || "0".equals(response.getBusinessId())) {
                continue;
            }
            SocialHSlideSubData data = new SocialHSlideSubData(response.getImgUrl(), response.getTitle());
            if (!TextUtils.isEmpty(response.getLinkUrl())) {
                data.setLinkUrl(response.getLinkUrl());
            }
            data.setShowNavBar(response.isIsShowNavBar());
            data.setBusinessType(response.getBusinessType());
            data.setBusinessId(response.getBusinessId());
            data.setTitle(response.getSlideTitle());//卡片主标题（专题标题，视频标题）
            data.setContent(response.getSubtitle());//卡片副标题（视频描述，专题描述）
            data.setIconContent(response.getIconContent());//卡片标题图标
            data.setImagePath1(response.getUploadImg1());
            data.setImagePath2(response.getUploadImg2());//不规则底图（U形小图）
            socialDataList.add(data);
            preLoadDetailsInfo(data.getBusinessType(), data.getBusinessId());
        }
        socialData.setSocialHSlideGroupDataList(socialDataList);
        // The group title comes from the outer response and is set only after the loop, on the
        // non-empty path.
        socialData.setTitle(slideInformationSubResponseList.getTitle());
        return socialData;
    }

    /**
     * Produces at most one card. With a null response the item list stays null; with no widget, or
     * with businessId "0", it is an empty list. The caller's isEmpty check drops the result in
     * both cases.
     */
    private SocialRecommendData transformSocialFriendsData(SocialRecommendSlideResponse data) {
        SocialRecommendData socialRecommendData = new SocialRecommendData();

        if (data != null) {
            List<ISocialSocialData> friendsDataList = new ArrayList<>();
            SocialFriendsData socialFriendsData = new SocialFriendsData();
            SocialRecommendSlideResponse.WidgetShowRDtoBean responseWidgetShowBean = data.getWidgetShowRDto();
            if (responseWidgetShowBean != null) {
                if (!"0".equals(data.getBusinessId())) {
                    socialFriendsData.setVoteTitle(responseWidgetShowBean.getVoteTitle());
                    socialFriendsData.setAttention(responseWidgetShowBean.getWatchStatus());
                    socialFriendsData.setTitle(data.getTitle());
                    socialFriendsData.setBusinessType(data.getBusinessType());
                    socialFriendsData.setBusinessId(data.getBusinessId());
                    if (!TextUtils.isEmpty(data.getLinkUrl())) {
                        socialFriendsData.setLinkUrl(data.getLinkUrl());
                    }
                    socialFriendsData.setShowNavBar(data.isIsShowNavBar());
                    socialFriendsData.setVideoImageType(data.getVideoImageType());
                    socialFriendsData.setImagesList(getImagesList(data.getBusinessType(), data.getImgUrl(), responseWidgetShowBean));
                    socialFriendsData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(responseWidgetShowBean.getUserCarOwnerLabels()));
                    socialFriendsData.setCreateBy(responseWidgetShowBean.getCreateBy());
                    socialFriendsData.setUserName(responseWidgetShowBean.getUserName());
                    socialFriendsData.setUserType(responseWidgetShowBean.getUserType());
                    socialFriendsData.setPhotoUrl(responseWidgetShowBean.getPhotoUrl());
                    socialFriendsData.setPublishTimeForMobile(responseWidgetShowBean.getPublishTimeForMobile());
                    socialFriendsData.setCommentNumber(responseWidgetShowBean.getCommentNumber());
                    socialFriendsData.setCommentNumberForMobile(responseWidgetShowBean.getCommentNumberStr());
                    socialFriendsData.setPraiseNumber(responseWidgetShowBean.getPraiseNumber());
                    socialFriendsData.setPraiseNumberForMobile(responseWidgetShowBean.getPraiseNumberForMobile());
                    socialFriendsData.setPstatus(responseWidgetShowBean.getPstatus());
                    if (responseWidgetShowBean.getSuperStatus() != null) {
                        socialFriendsData.setSuperStatus(responseWidgetShowBean.getSuperStatus());
                    }
                    // The summary branch tests the widget's business type, while the content-title
                    // branch below tests the response's type. A card can therefore take the
                    // summary path and still show the widget's title.
                    if (responseWidgetShowBean.getBusinessType() == 1004) {
                        socialFriendsData.setNewsSummary(responseWidgetShowBean.getNewsSummary());
                        socialFriendsData.setIsSummaryShow(responseWidgetShowBean.getIsSummaryShow());
                    } else {
                        socialFriendsData.setContent(responseWidgetShowBean.getContent());
                    }
                    // Comments are converted with a Gson round trip: the response bean is
                    // serialised and read back as SocialFriendsCommentData. Only fields whose JSON
                    // names match in both classes carry over. At most the first two comments are
                    // used.
                    if (responseWidgetShowBean.getCommentListDtos() != null && !responseWidgetShowBean.getCommentListDtos().isEmpty()) {
                        Gson gson = new Gson();
                        if (responseWidgetShowBean.getCommentListDtos().size() > 0) {
                            socialFriendsData.setCommentData(gson.fromJson(gson.toJson(responseWidgetShowBean.getCommentListDtos().get(0)), SocialFriendsData.SocialFriendsCommentData.class));
                        }
                        if (responseWidgetShowBean.getCommentListDtos().size() > 1) {
                            socialFriendsData.setMyCommentData(gson.fromJson(gson.toJson(responseWidgetShowBean.getCommentListDtos().get(1)), SocialFriendsData.SocialFriendsCommentData.class));
                        }
                    }
                    // businessType 999 takes its content title from the response and gets no
                    // content image. Any other type uses the widget's title and the widget's first
                    // image, when one exists.
                    if (data.getBusinessType() == 999) {
                        socialFriendsData.setContentTitle(data.getTitle());
                    } else {
                        socialFriendsData.setContentTitle(responseWidgetShowBean.getTitle());
                        if (responseWidgetShowBean.getImagesList() != null && !responseWidgetShowBean.getImagesList().isEmpty()) {
                            socialFriendsData.setContentImages(responseWidgetShowBean.getImagesList().get(0));
                        }
                    }
                    socialFriendsData.setTextTopicId(responseWidgetShowBean.getTextTopicId());
                    socialFriendsData.setIdentityRole(responseWidgetShowBean.getIdentityRole());
                    friendsDataList.add(socialFriendsData);
                    preLoadDetailsInfo(socialFriendsData.getBusinessType(), socialFriendsData.getBusinessId());
                }
            }
            socialRecommendData.setSocialVGroupDataList(friendsDataList);
        }
        return socialRecommendData;
    }


    /**
     * Chooses the media layout from the widget. videoImageType "1" gives one video item, PGC or
     * UGC by duration. Otherwise businessType 1007 gives a grid of all widget images, and any
     * other type gives one image from imgUrl. There is no nine-image cap here, so 12 images give
     * 12 three_img items. Only the PGC item receives a video image URL.
     */
    private List<SocialSquaredGroupData> getImagesList(int businessType, String imgUrl, SocialRecommendSlideResponse.WidgetShowRDtoBean responseWidgetShowBean) {
        List<SocialSquaredGroupData> imagesList = new ArrayList<>();
        if ("1".equals(responseWidgetShowBean.getVideoImageType())) {//视频
            if (SocialVideoUtils.isPgcVideo(responseWidgetShowBean.getVideoDuration()))  //pgc 视频
            {
                SocialSquaredGroupData socialSquaredGroupData = new SocialSquaredGroupData();
                socialSquaredGroupData.setViewHolderType(R.id.social_item_group_pgc_video);
                socialSquaredGroupData.setVideoUrl(responseWidgetShowBean.getVideo());
                socialSquaredGroupData.setVideoImageUrl(responseWidgetShowBean.getVideoImage());
                socialSquaredGroupData.setVideoImageType(responseWidgetShowBean.getVideoImageType());
                socialSquaredGroupData.setVideoDuration(responseWidgetShowBean.getVideoDuration());
                imagesList.add(socialSquaredGroupData);
            } else { //ugc
                SocialSquaredGroupData socialSquaredGroupData = new SocialSquaredGroupData();
                socialSquaredGroupData.setViewHolderType(R.id.social_item_group_ugc_video);
                socialSquaredGroupData.setVideoUrl(responseWidgetShowBean.getVideo());
                socialSquaredGroupData.setVideoImageType(responseWidgetShowBean.getVideoImageType());
                socialSquaredGroupData.setVideoDuration(responseWidgetShowBean.getVideoDuration());
                imagesList.add(socialSquaredGroupData);
            }

        } else {//图片
            if (businessType == 1007) { //参考图片宫格展示
                if (responseWidgetShowBean.getImagesList() != null && !responseWidgetShowBean.getImagesList().isEmpty()) {
                    for(String imgStringBean : responseWidgetShowBean.getImagesList()){
                        SocialSquaredGroupData socialSquaredGroupData = new SocialSquaredGroupData();
                        // The row layout follows the total image count, not the item's position:
                        // with two images both items are two_img, and with five all five are
                        // three_img.
                        if (responseWidgetShowBean.getImagesList().size() == 1) //一张图片展示
                        {
                            socialSquaredGroupData.setViewHolderType(R.id.social_item_group_one_img);
                        } else if (responseWidgetShowBean.getImagesList().size() == 2) //两张图片展示
                        {
                            socialSquaredGroupData.setViewHolderType(R.id.social_item_group_two_img);
                        } else if (responseWidgetShowBean.getImagesList().size() >= 3) //三张及三张以上展示
                        {
                            socialSquaredGroupData.setViewHolderType(R.id.social_item_group_three_img);
                        } else {   //正方形，暂不使用
                            socialSquaredGroupData.setViewHolderType(R.id.social_item_squared);
                        }
                        socialSquaredGroupData.setImagePath(imgStringBean);
                        imagesList.add(socialSquaredGroupData);
                    }
                }
            } else {
                SocialSquaredGroupData socialSquaredGroupData = new SocialSquaredGroupData();
                socialSquaredGroupData.setViewHolderType(R.id.social_item_group_one_img);
                socialSquaredGroupData.setImagePath(imgUrl);
                imagesList.add(socialSquaredGroupData);
            }
        }
        return imagesList;
    }


    /**
     * Drops tabs whose code TabCode.isSupportTabCode rejects and keeps server order. Every kept
     * tab is copied field by field. An empty payload gives null, while a payload in which every
     * tab is rejected gives an empty list.
     */
    public Observable<Resource<List<SocialMainGetTabListData>>> getSocialMainTabList(String brandCode) {
        return new NetworkBoundResource<List<SocialMainGetTabListData>, List<SocialMainGetTabListResponse>>() {
            @Override
            protected List<SocialMainGetTabListData> dataTransform(List<SocialMainGetTabListResponse> data) {
                List<SocialMainGetTabListData> result = null;
                if (data != null && !data.isEmpty()) {
                    result = new ArrayList<>(data.size());
                    for (SocialMainGetTabListResponse entity : data) {
                        if (!TabCode.isSupportTabCode(entity.getTabCode())) {
                            continue;
                        }
                        SocialMainGetTabListData item = new SocialMainGetTabListData();
                        item.setCreateBy(entity.getCreateBy());
                        item.setCreateDate(entity.getCreateDate());
                        item.setDefaultTab(entity.getDefaultTab());
                        item.setDescription(entity.getDescription());
                        item.setId(entity.getId());
                        item.setJumpUrl(entity.getJumpUrl());
                        item.setPid(entity.getPid());
                        item.setRelatedType(entity.getRelatedType());
                        item.setSortNumber(entity.getSortNumber());
                        item.setStatus(entity.getStatus());
                        item.setTabCode(entity.getTabCode());
                        item.setTabType(entity.getTabType());
                        item.setTitle(entity.getTitle());
                        item.setUpdateBy(entity.getUpdateBy());
                        item.setUpdateDate(entity.getUpdateDate());
                        result.add(item);
                    }
                }
                return result;
            }

            @Override
            protected String getDiskCacheKey() {
                return "getSocialMainTabList_" + SocialLoginUtils.getUserId();
            }

            @Override
            protected Observable<BaseResponse<List<SocialMainGetTabListResponse>>> createCall() {
                return socialService.getSocialMainTabList(brandCode);
            }
        }.asObservable();
    }


    /**
     * Maps id to code and spell to pinyin for the city picker. An empty or null payload gives
     * null. The key holds only the user id, for example "getChinaCity_42".
     */
    public Observable<Resource<List<SocailHomeCity>>> getChinaCity(String userid, String brandCode) {
        return new NetworkBoundResource<List<SocailHomeCity>, List<SocaiHomeCityResponse>>() {

            @Override
            protected List<SocailHomeCity> dataTransform(List<SocaiHomeCityResponse> data) {
                List<SocailHomeCity> result = null;
                if (data != null && !data.isEmpty()) {
                    result = new ArrayList<>(data.size());
                    for (SocaiHomeCityResponse entity : data) {
                        SocailHomeCity item = new SocailHomeCity();
                        item.setCode(entity.getId());
                        item.setName(entity.getName());
                        item.setPinyin(entity.getSpell());
                        result.add(item);
                    }
                }
                return result;
            }

            @Override
            protected String getDiskCacheKey() {
                return "getChinaCity_" + SocialLoginUtils.getUserId();
            }

            @Override
            protected Observable<BaseResponse<List<SocaiHomeCityResponse>>> createCall() {
                return socialService.getChinaCity(userid, brandCode);
            }
        }.asObservable();
    }


    /**
     * Keeps only city name, humidity and weather; a null payload still gives an empty
     * SocaiHomeWeatherData. Each call sends the current epoch milliseconds as text, so two
     * requests made at different instants never carry the same value. The last argument is the
     * fixed "0".
     */
    public Observable<Resource<SocaiHomeWeatherData>> getCityWeather(String userid,
                                                                     String brandCode,
                                                                     String locationId) {
        return new NetworkBoundResource<SocaiHomeWeatherData, SocaiHomeWeatherResponse>() {

            @Override
            protected SocaiHomeWeatherData dataTransform(SocaiHomeWeatherResponse data) {
                SocaiHomeWeatherData weatherData = new SocaiHomeWeatherData();
                if (data != null) {
                    weatherData.setCityName(data.getCityName());
                    weatherData.setHumidity(data.getHumidity());
                    weatherData.setWeather(data.getWeather());
                }
                return weatherData;
            }

            @Override
            protected String getDiskCacheKey() {
                // Cached per location id and user id.
                return "getCityWeather_" + locationId + "_" + SocialLoginUtils.getUserId();
            }

            @Override
            protected Observable<BaseResponse<SocaiHomeWeatherResponse>> createCall() {
                return socialService.getCityWeather(userid, brandCode, locationId,
                        System.currentTimeMillis() + "", "0");
            }
        }.asObservable();
    }

    /**
     * dataTransform ignores the payload and yields null, so callers can only act on the Resource
     * status, not on a returned value.
     */
    public Observable<Resource<String>> deleteFriendArticle(SocialFriendArticleDeleteRequest request) {
        return new NetworkBoundResource<String, Object>() {

            @Override
            protected String dataTransform(Object data) {
                return null;
            }

            @Override
            protected Observable<BaseResponse<Object>> createCall() {
                return socialService.deleteFriendArticle(request.getBrandCode(), request);
            }
        }.asObservable();
    }

    /**
     * Returns the payload as text through String.valueOf, so a null payload becomes the string
     * "null", not an empty string or null.
     */
    public Observable<Resource<String>> insertComment(SocialInsertCommentRequest request) {
        return new NetworkBoundResource<String, Object>() {

            @Override
            protected String dataTransform(Object data) {
                return String.valueOf(data);
            }

            @Override
            protected Observable<BaseResponse<Object>> createCall() {
                return socialService.insertComment(request.getBrandCode(), request);
            }
        }.asObservable();
    }


    /**
     * Each user id is built by concatenation with "", which gives the text form of saicUserId.
     * Search rows carry nickName, while the recommend list reads getName. Labels are cut to the
     * first entry.
     */
    public Observable<Resource<List<SocialSearchFriendListViewData>>> searchFriendList(SocialSearchFriendListRequest request) {
        return new NetworkBoundResource<List<SocialSearchFriendListViewData>, SocialSearchFriendListResponse>() {

            @Override
            protected List<SocialSearchFriendListViewData> dataTransform(SocialSearchFriendListResponse data) {
                List<SocialSearchFriendListViewData> friendListData = new ArrayList<>();
                List<SocialSearchFriendListResponse.SocialSearchFriendItem> friendItems = data.getRows();
                for (SocialSearchFriendListResponse.SocialSearchFriendItem listBean : friendItems) {
                    SocialSearchFriendListViewData listData = new SocialSearchFriendListViewData();
                    listData.setUserId("" + listBean.getSaicUserId());
                    listData.setUserName(listBean.getNickName());
                    listData.setUserPhoto(listBean.getPhotoUrl());
                    listData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(listBean.getUserCarOwnerLabels()));
                    listData.setUserType(listBean.getUserType());
                    listData.setIdentityRole(listBean.getIdentityRole());
                    friendListData.add(listData);
                }
                return friendListData;
            }

            @Override
            protected Observable<BaseResponse<SocialSearchFriendListResponse>> createCall() {
                return socialService.getSearchFriendList(request.getUserid(), request.getBrandCode(), request.getContent(),
                        request.getPage(), request.getLimit());
            }
        }.asObservable();
    }

    /**
     * Rows use the short field names usid and usn for the id and name. The id is turned into text
     * by concatenation, and the page and limit come from the request.
     */
    public Observable<Resource<List<SocialSearchFriendListViewData>>> initFriendList(SocialInitFriendListRequest request) {
        return new NetworkBoundResource<List<SocialSearchFriendListViewData>, List<SocialInitFriendListResponse>>() {

            @Override
            protected List<SocialSearchFriendListViewData> dataTransform(List<SocialInitFriendListResponse> data) {
                List<SocialSearchFriendListViewData> friendListData = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    SocialSearchFriendListViewData listData = new SocialSearchFriendListViewData();
                    listData.setUserId("" + data.get(i).getUsid());
                    listData.setUserName(data.get(i).getUsn());
                    listData.setUserPhoto(data.get(i).getPhotoUrl());
                    listData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(data.get(i).getUserCarOwnerLabels()));
                    listData.setUserType(data.get(i).getUserType());
                    listData.setIdentityRole(data.get(i).getIdentityRole());
                    friendListData.add(listData);
                }
                return friendListData;
            }

            @Override
            protected Observable<BaseResponse<List<SocialInitFriendListResponse>>> createCall() {
                return socialService.getInitFriendList(request.getBrandCode(), request.getUserid(),
                        request.getPage(), request.getLimit());
            }
        }.asObservable();
    }

    public Observable<Resource<SocialNewsDetailsViewData>> getSocialNewsDetails(SocialNewsDetailsRequest request) {
        // A null payload gives null. Otherwise the article fields are copied, comment2UserId is
        // filled from the author's userId, and labels are cut to the first entry.
        return new NetworkBoundResource<SocialNewsDetailsViewData, SocialNewsDetailsResponse>() {

            @Override
            protected SocialNewsDetailsViewData dataTransform(SocialNewsDetailsResponse data) {
                if (data == null) {
                    return null;
                }
                SocialNewsDetailsViewData detailsViewData = new SocialNewsDetailsViewData();
                detailsViewData.setTitle(data.getTitle());
                detailsViewData.setLittleImage(data.getLittleImage());
                detailsViewData.setBusinessId(data.getId());
                detailsViewData.setBusinessType(data.getStatus());
                detailsViewData.setUserId(data.getUserId());
                detailsViewData.setCommentNumber(data.getCommentNumber());
                detailsViewData.setPraiseNumber(data.getPraiseNumber());
                detailsViewData.setPraised(data.getIsPraised());
                detailsViewData.setNewsUrl(data.getNewsUrl());
                detailsViewData.setComment2UserId(data.getUserId());
                detailsViewData.setReleasephotoUrl(data.getReleasephotoUrl());
                detailsViewData.setReleaseName(data.getReleaseName());
                detailsViewData.setUserType(data.getUserType());
                detailsViewData.setIdentityRole(data.getIdentityRole());
                detailsViewData.setIsWatched(data.getIsWatched());
                detailsViewData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(data.getUserCarOwnerLabels()));
                return detailsViewData;
            }

            @Override
            protected Observable<BaseResponse<SocialNewsDetailsResponse>> createCall() {
                return socialService.getNewsDetails(request.getBrandCode(), request.getId());
            }

            @Override
            protected String getDiskCacheKey() {
                // Built with the literal 1004 and the request id, so for id 55 the key is
                // "queryDetailNews , businessType : 1004 , businessId : 55". This is the same text
                // that preLoadDetailsInfo builds for a 1004 item, so both methods name the same
                // entry. Changing the wording in either place ends that match.
                return "queryDetailNews , businessType : " + "1004" + " , businessId : " + request.getId();
            }
        }.asObservable();
    }

    /**
     * 社区， 消息中心-点赞
     */
    public Observable<Resource<List<SocialMessageCenterThreeSumData>>> getSocialPraise(SocialMessageCenterRequest socialMessageCenterRequest) {

        // Each row becomes one message-center entry whose headline names the last praiser and the
        // number of people. The count is the size of getUserIds plus one. With two other ids the
        // count is 3 and the text is name + " 等3人赞了你的" + praiseType. With an empty id list the
        // count is 1 and no count text appears. A null payload or no rows gives an empty list,
        // never null.
        return new NetworkBoundResource<List<SocialMessageCenterThreeSumData>, SocialToPraiseResponse>() {
            @Override
            protected List<SocialMessageCenterThreeSumData> dataTransform(SocialToPraiseResponse responseData) {
                List<SocialMessageCenterThreeSumData> data = new ArrayList<>();
                if (responseData == null) {
                    return data;
                }

                List<SocialToPraiseResponse.RowsBean> rows = responseData.getRows();
                if (rows == null || rows.isEmpty()) {
                    return data;
                }

                for (SocialToPraiseResponse.RowsBean rowsBean : rows) {
                    // Each row is serialised with a fresh Gson and written to the error log, one
                    // line per row. This affects logging only, not the result.
                    Gson g = new Gson();
                    Log.e("response:", NBSGsonInstrumentation.toJson(g, rowsBean));
                    SocialMessageCenterThreeSumData newData = new SocialMessageCenterThreeSumData();
                    newData.setTotal(responseData.getTotal());
                    newData.setLimit(rowsBean.getLimit());
                    newData.setPage(rowsBean.getPage());
                    newData.setId(rowsBean.getId());
                    newData.setOrderName(rowsBean.getOrderName());
                    newData.setOrderType(rowsBean.getOrderType());

                    newData.setCheckStatus(rowsBean.getCheckStatus());
                    // businessType and businessId are filled from the parent business fields, and
                    // the same values are stored again as parentBusType and parentBusId.
                    newData.setBusinessType(rowsBean.getParentBusType());
                    newData.setBusinessId(rowsBean.getParentBusId());
                    newData.setParentBusType(rowsBean.getParentBusType());
                    newData.setParentBusId(rowsBean.getParentBusId());
                    newData.setLastPraiseTime(rowsBean.getLastPraiseTime());
                    newData.setCreateTime(rowsBean.getCreateTime());
                    newData.setUpdateTime(rowsBean.getUpdateTime());
                    newData.setFromUids(rowsBean.getFromUids());
                    newData.setPhotoUrls(rowsBean.getPhotoUrls());
                    newData.setMyPhotoUrl(rowsBean.getMyPhotoUrl());
                    newData.setUserType(rowsBean.getUserType());
                    newData.setIdentityRole(rowsBean.getIdentityRole());

                    int userIds = rowsBean.getUserIds().size() + 1;

                    String s ="";
                    if(userIds>1){
                        s = "等"+userIds+"人";
                    }

                    newData.setLastName(rowsBean.getLastName() + " "+s+"赞了你的"+rowsBean.getPraiseType());

                    //点赞父内容信息
                    SocialToPraiseResponse.RowsBean.ParentInfoBean parentInfoBean = rowsBean.getParentInfo();
                    // The parent, business and comment sub-objects are optional. Each is copied
                    // only when present, which leaves the matching fields of the entry unset
                    // otherwise.
                    if(parentInfoBean!=null){
                        newData.setTitle(parentInfoBean.getTitle());
                        newData.setImage(parentInfoBean.getImage());
                        newData.setTextTopicId(parentInfoBean.getTextTopicId());
                    }

                    //点赞对象信息
                    SocialToPraiseResponse.RowsBean.BusInfoBean busInfoBean = rowsBean.getBusInfo();
                    if(busInfoBean!=null){
                        newData.setContent(busInfoBean.getContent());
                    }

                    //点赞评论对象信息
                    SocialToPraiseResponse.RowsBean.praiseToCommentDTOBean praiseToCommentDTOBean =rowsBean.getPraiseToCommentDTO();
                    if(praiseToCommentDTOBean!=null){
                        newData.setCommentId(praiseToCommentDTOBean.getCommentId());
                        newData.setCommentToId(praiseToCommentDTOBean.getCommentId());
                        newData.setLevel(praiseToCommentDTOBean.getLevel());
                        newData.setActivityPublisherId(praiseToCommentDTOBean.getActivityPublisherId());
                    }

                    newData.setLastPraiser(rowsBean.getLastPraiser());         //最后点赞人(用户id)
                    newData.setToUid(rowsBean.getToUid());         //收赞人(用户id)
                    newData.setReturnTime(rowsBean.getReturnTime());
                    newData.setPraiseCode(rowsBean.getPraiseCode());
                    newData.setPraiseType(rowsBean.getPraiseType());
                    newData.setBusType(rowsBean.getBusType()); //活动，资讯
                    newData.setPraiserNum(rowsBean.getPraiserNum());
                    newData.setLastPraiseTimeStr(rowsBean.getLastPraiseTimeStr());
                    newData.setUserIds(rowsBean.getUserIds());
                    newData.setUrls(rowsBean.getUrls());

                    data.add(newData);
                }

                return data;
            }

            @Override
            protected Observable<BaseResponse<SocialToPraiseResponse>> createCall() {
                return socialService.getSocialPraise(socialMessageCenterRequest.getBrandCode(),
                        socialMessageCenterRequest.getPage(),
                        socialMessageCenterRequest.getLimit());
            }
        }.asObservable();
    }


    /**
     * Only the brand code and message id are sent, and the result is always null.
     */
    public Observable<Resource<String>> updatePraiseMessageStatus(String brandCode,
                                                                  String id) {

        return new NetworkBoundResource<String, Object>() {

            @Override
            protected Observable<BaseResponse<Object>> createCall() {

                return socialService.updatePraiseMessageStatus(
                        brandCode,
                        id);
            }

            @Override
            protected String dataTransform(Object responseData) {

                return null;
            }
        }.asObservable();
    }


    public Observable<Resource<List<SocialMessageCenterThreeSumData>>> getSocialAlertMe(SocialMessageCenterRequest socialMessageCenterRequest) {

        return new NetworkBoundResource<List<SocialMessageCenterThreeSumData>, SocialAlertMeResponse>() {
            @Override
            protected List<SocialMessageCenterThreeSumData> dataTransform(SocialAlertMeResponse responseData) {
                List<SocialMessageCenterThreeSumData> data = new ArrayList<>();
                if (responseData == null) {
                    return data;
                }

                List<SocialAlertMeResponse.RowsBean> rows = responseData.getRows();
                if (rows == null || rows.isEmpty()) {
                    return data;
                }

                for (SocialAlertMeResponse.RowsBean rowsBean : rows) {
                    Gson g = new Gson();
                    Log.e("response:", NBSGsonInstrumentation.toJson(g, rowsBean));
                    SocialMessageCenterThreeSumData newData = new SocialMessageCenterThreeSumData();
                    newData.setTextTopicId(rowsBean.getTextTopicId());
                    newData.setId(rowsBean.getId());
                    newData.setFromUids(rowsBean.getUserId());
                    newData.setTotal(responseData.getTotal());
                    newData.setCheckStatus(rowsBean.getReadStatus());
                    newData.setBusinessType(rowsBean.getBusinessType());
                    newData.setBusinessId(rowsBean.getBusinessId());
                    newData.setCreateTime(rowsBean.getCreateTime());
                    newData.setUpdateTime(rowsBean.getUpdateTime());
                    newData.setLevel(rowsBean.getMentionType());
                    newData.setLevel2(rowsBean.getLevel());
                    newData.setCommentId(rowsBean.getCommentId());
                    newData.setCommentToId(rowsBean.getCommentToId());
                    newData.setActivityPublisherId(rowsBean.getActivityPublisherId());

                    newData.setLastName(rowsBean.getUserName() + " @了你");
                    newData.setTitle(TextUtils.isEmpty(rowsBean.getMomentTitle())?rowsBean.getMomentContent():rowsBean.getMomentTitle());
                    newData.setContent(rowsBean.getShortContent());
                    newData.setReturnTime(rowsBean.getPublishTimeForMobile());
                    newData.setBusType(typeToWords(rowsBean.getBusinessType())); //活动，资讯
                    // Only the first moment image is kept as the thumbnail, and it is set only
                    // when the list exists and is non-empty.
                    if(null!=rowsBean.getMomentImagesList()&&rowsBean.getMomentImagesList().size()>0){
                        newData.setImage(rowsBean.getMomentImagesList().get(0));
                    }

                    newData.setMyPhotoUrl(rowsBean.getUserPhotoUrl());
                    newData.setUserIds(new ArrayList<>(0));
                    newData.setUserType(rowsBean.getUserType());
                    newData.setIdentityRole(rowsBean.getIdentityRole());
                    data.add(newData);
                }

                return data;
            }

            @Override
            protected Observable<BaseResponse<SocialAlertMeResponse>> createCall() {
                return socialService.getSocialAlertMe(socialMessageCenterRequest.getBrandCode(),
                        socialMessageCenterRequest
                        );
            }
        }.asObservable();
    }

    /**
     * The payload is declared as a BaseResponse, is never read, and null is returned.
     */
    public Observable<Resource<String>> updateAlertMeMessageStatus(SocialMessageCenterRequest requestData) {

        return new NetworkBoundResource<String, BaseResponse>() {

            @Override
            protected Observable<BaseResponse<BaseResponse>> createCall() {

                return socialService.updateAlertMeMessageStatus(
                        requestData.getBrandCode(),
                        requestData);
            }

            @Override
            protected String dataTransform(BaseResponse responseData) {

                return null;
            }
        }.asObservable();
    }

    /**
     * Copies the praisers in server order, with labels cut to the first entry. The brand argument
     * is fixed to "4", and hashMap carries the rest of the query unchanged.
     */
    public Observable<Resource<SocailPraiseMineData>> praiseMineList(String userid, HashMap<String,String> hashMap) {
        return new NetworkBoundResource<SocailPraiseMineData, SocailPraiseMineRespone>() {
            @Override
            protected SocailPraiseMineData dataTransform(SocailPraiseMineRespone responseData) {
                List<SocailPraiseMineRespone.RowsEntity> itemBeans= responseData.getRows();
                SocailPraiseMineData socailPraiseMineData=new SocailPraiseMineData();
                List<SocailPraiseMineData.RowsEntity> rowsEntities=new ArrayList<>();
                for(int i=0;i<itemBeans.size();i++){
                    SocailPraiseMineData.RowsEntity rowsEntity=new SocailPraiseMineData.RowsEntity();
                    rowsEntity.setPhotoUrl(itemBeans.get(i).getPhotoUrl());
                    rowsEntity.setUserName(itemBeans.get(i).getUserName());
                    rowsEntity.setUserId(itemBeans.get(i).getUserId());
                    rowsEntity.setUserType(itemBeans.get(i).getUserType());
                    // 用户标签转化
                    rowsEntity.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(itemBeans.get(i).getUserCarOwnerLabels()));
                    rowsEntity.setIdentityRole(itemBeans.get(i).getIdentityRole());
                    rowsEntities.add(rowsEntity);
                }
                socailPraiseMineData.setRows(rowsEntities);
                return socailPraiseMineData;
            }

            @Override
            protected Observable<BaseResponse<SocailPraiseMineRespone>> createCall() {
                return socialService.praiseMineList(userid,"4",hashMap);
            }
        }.asObservable();
    }

    /**
     * Reply notifications. getType maps momentType to a business type code. For a level 2 reply
     * the title is the content; otherwise it is the moment title, falling back to the content when
     * that title is empty. checkStatus is readStatus minus one, so a readStatus of 1 is stored as
     * 0.
     */
    public Observable<Resource<List<SocialMessageCenterThreeSumData>>> getSocialComment(SocialMessageCenterRequest socialMessageCenterRequest) {

        return new NetworkBoundResource<List<SocialMessageCenterThreeSumData>, SocialCommentsResponse>() {
            @Override
            protected List<SocialMessageCenterThreeSumData> dataTransform(SocialCommentsResponse response) {
                List<SocialMessageCenterThreeSumData> commentInfoEntityList = new ArrayList<>();
                if (response == null) {
                    return commentInfoEntityList;
                }

                List<SocialCommentsResponse.RowsBean> rows = response.getRows();
                if (rows == null || rows.isEmpty()) {
                    return commentInfoEntityList;
                }

                for (SocialCommentsResponse.RowsBean rowsBean : rows) {
                    SocialCommentsResponse.RowsBean.MomentInfoVoBean momentInfoVo = rowsBean.getMomentInfoVo();

                    SocialMessageCenterThreeSumData commentInfoEntity=new SocialMessageCenterThreeSumData();
                    commentInfoEntity.setTotal(response.getTotal());
                    commentInfoEntity.setTextTopicId(momentInfoVo.getTextTopicId());
                    commentInfoEntity.setId(momentInfoVo.getId());
                    commentInfoEntity.setCheckStatus(momentInfoVo.getReadStatus()-1);
                    String bussinessType=getType(momentInfoVo.getMomentType());
                    commentInfoEntity.setBusinessType(bussinessType);
                    commentInfoEntity.setBusinessId(momentInfoVo.getBusinessId());
                    commentInfoEntity.setLevel(momentInfoVo.getLevel());
                    commentInfoEntity.setCommentId(momentInfoVo.getCommentId());
                    commentInfoEntity.setActivityPublisherId(momentInfoVo.getActivityPublisherId());
                    commentInfoEntity.setCommentToId(momentInfoVo.getCommentToId());
                    commentInfoEntity.setTitle((momentInfoVo.getLevel() == 2? momentInfoVo.getContent() :(!TextUtils.isEmpty(momentInfoVo.getTitle())? momentInfoVo.getTitle() : momentInfoVo.getContent()) ));

                     if (null != momentInfoVo.getImagesList() && momentInfoVo.getImagesList().size() > 0) {
                         commentInfoEntity.setImage(momentInfoVo.getImagesList().get(0));
                    }
                    commentInfoEntity.setReturnTime(momentInfoVo.getPublishTimeForMobile());
                    // typeToWordsTop names what was replied to. Example: momentType "2" maps to
                    // "1004". At level 1 that gives "资讯", so the line reads name + " 回复了你的资讯". At
                    // level 2 it gives "评论". busType uses typeToWords on the same code, whatever
                    // the level.
                    String mentionType =typeToWordsTop(bussinessType,momentInfoVo.getLevel());
                     commentInfoEntity.setContent(momentInfoVo.getCommentContent());
                     commentInfoEntity.setLastName(rowsBean.getCurrentCommentUserInfoVo().getUserName() + " 回复了你的" + mentionType);
                     commentInfoEntity.setBusType(typeToWords(bussinessType));
                     commentInfoEntity.setMyPhotoUrl(rowsBean.getCurrentCommentUserInfoVo().getPhotoUrl());
                     commentInfoEntity.setUserIds(new ArrayList<>(0));
                     commentInfoEntity.setUserType(rowsBean.getCurrentCommentUserInfoVo().getUserType());
                     commentInfoEntity.setFromUids(""+rowsBean.getCurrentCommentUserInfoVo().getUserId());
                     commentInfoEntityList.add(commentInfoEntity);
                }
                return commentInfoEntityList;
            }

            @Override
            protected Observable<BaseResponse<SocialCommentsResponse>> createCall() {
                return socialService.getSocialComment(socialMessageCenterRequest.getBrandCode(), socialMessageCenterRequest);
            }
        }.asObservable();
    }

    /**
     * Maps the three known codes to their words and falls back to "动态" for any other value.
     * Because equals is called on the literals, a null argument also falls back instead of
     * throwing.
     */
    private String typeToWords(String s) {

        //资讯：BUS_TYPE_1004 动态：BUS_TYPE_1007 活动：BUS_TYPE_1003

        if ("1004".equals(s)) {
            return "资讯";
        }
        if ("1007".equals(s)) {
            return "动态";
        }
        if ("1003".equals(s)) {
            return "活动";
        }

        return "动态";
    }

    /**
     * Level 1 uses the same mapping as typeToWords. Level 2 always answers "评论". Anything else,
     * including an unknown code at level 1, falls through to "动态".
     */
    private String typeToWordsTop(String s ,int level) {

        if(level == 1){
            //资讯：BUS_TYPE_1004 动态：BUS_TYPE_1007 活动：BUS_TYPE_1003

            if ("1004".equals(s)) {
                return "资讯";
            }
            if ("1007".equals(s)) {
                return "动态";
            }
            if ("1003".equals(s)) {
                return "活动";
            }
        }
        if(level == 2){
           return "评论";
        }
        return "动态";
    }


    /**
     * Translates momentType "1", "2" and "3" into the codes "1007", "1004" and "1003". Any other
     * value, including null, defaults to "1007".
     */
    private String getType(String s) {

        //资讯：BUS_TYPE_1004 动态：BUS_TYPE_1007 活动：BUS_TYPE_1003

        if ("1".equals(s)) {
            return "1007";
        }
        if ("2".equals(s)) {
            return "1004";
        }
        if ("3".equals(s)) {
            return "1003";
        }

        return "1007";
    }

    /**
     * The payload is ignored and null is returned, as in the other status-update calls.
     */
    public Observable<Resource<String>> updateCommentMessageStatus(SocialMessageCenterRequest requestData) {

        return new NetworkBoundResource<String, Object>() {

            @Override
            protected Observable<BaseResponse<Object>> createCall() {

                return socialService.updateCommentMessageStatus(
                        requestData.getBrandCode(),
                        requestData);
            }

            @Override
            protected String dataTransform(Object responseData) {

                return null;
            }
        }.asObservable();
    }

    /**
     * This overload takes a SocialCommentDeleteRequest and always yields null. The overload below
     * takes a SocialDeleteCommentRequest and returns the server's string.
     */
    public Observable<Resource<String>> deleteComment(SocialCommentDeleteRequest requestData) {

        return new NetworkBoundResource<String, Object>() {

            @Override
            protected Observable<BaseResponse<Object>> createCall() {

                return socialService.deleteComment(
                        requestData.getBrandCode(),
                        requestData);
            }

            @Override
            protected String dataTransform(Object responseData) {

                return null;
            }
        }.asObservable();
    }


    /**
     * A null payload gives null, while any other payload gives a fresh copy of
     * transformCommentList's output. An empty payload therefore gives an empty list, unlike
     * getFriendCommentList, which returns null in that case.
     */
    public Observable<Resource<List<SocialCommentViewData>>> getCommentList(SocialCommentRequest commentRequestData) {

        return new NetworkBoundResource<List<SocialCommentViewData>, List<SocialCommentListResponse>>() {

            @Override
            protected List<SocialCommentViewData> dataTransform(List<SocialCommentListResponse> responseData) {
                if (null == responseData) {
                    return null;
                }

                return new ArrayList<>(transformCommentList(responseData));
            }

            @Override
            protected Observable<BaseResponse<List<SocialCommentListResponse>>> createCall() {

                return socialService.getCommentList(commentRequestData.getBrandCode(),
                        commentRequestData.getBusinessType(),
                        commentRequestData.getBusinessId(),
                        commentRequestData.getLastCommentId(),
                        commentRequestData.getLimit());
            }
        }.asObservable();
    }

    /**
     * 社区-活动详情-查询报名列表
     */
    public Observable<Resource<List<SocialActivitySignUserViewData>>> getActivitySignUserList(SocialActivitySignUserRequest requestData) {


        // A null payload gives null, and a payload without rows gives an empty list. Id, photo and
        // name pass through SocialStringUtils.isNull before they are stored, while type and role
        // are copied raw.
        return new NetworkBoundResource<List<SocialActivitySignUserViewData>, SocialActivitySignUserListResponse>() {

            @Override
            protected List<SocialActivitySignUserViewData> dataTransform(SocialActivitySignUserListResponse responseData) {

                if (responseData == null) {
                    return null;
                }

                List<SocialActivitySignUserViewData> listResult = new ArrayList<>();

                if (responseData.getRows() != null && responseData.getRows().size() > 0) {

                    SocialActivitySignUserViewData itemData;
                    for (SocialActivitySignUserListResponse.RowsBean itemBean : responseData.getRows()) {

                        itemData = new SocialActivitySignUserViewData();
                        itemData.setUserId(SocialStringUtils.isNull(itemBean.getUserId()));
                        itemData.setPhotoUrl(SocialStringUtils.isNull(itemBean.getPhotoUrl()));
                        itemData.setUserName(SocialStringUtils.isNull(itemBean.getUserName()));
                        // 用户标签转化
                        itemData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(itemBean.getUserCarOwnerLabels()));
                        itemData.setUserType(itemBean.getUserType());
                        itemData.setIdentityRole(itemBean.getIdentityRole());

                        listResult.add(itemData);
                    }
                }

                return listResult;
            }

            @Override
            protected Observable<BaseResponse<SocialActivitySignUserListResponse>> createCall() {

                // Pages by page number and limit for one activity id. The brand code comes from
                // the request.
                return socialService.getActivitySignUserList(
                        requestData.getBrandCode(),
                        requestData.getActivityId(),
                        requestData.getPage(),
                        requestData.getLimit());
            }
        }.asObservable();
    }

    /**
     * 社区-活动详情-取消报名
     */
    public Observable<Resource<String>> cancelSignActivity(SocialActivityDetailsRequest requestData) {

        // The string result is returned as is, so null stays null and any other text is passed on
        // unchanged.
        return new NetworkBoundResource<String, String>() {

            @Override
            protected Observable<BaseResponse<String>> createCall() {

                return socialService.cancelSignActivity(
                        requestData.getBrandCode(),
                        requestData.getActivityId());
            }

            @Override
            protected String dataTransform(String responseData) {

                if (responseData == null) {
                    return null;
                }

                return responseData;
            }
        }.asObservable();
    }

    /**
     * 删除评论
     */
    public Observable<Resource<String>> deleteComment(SocialDeleteCommentRequest requestData) {

        return new NetworkBoundResource<String, String>() {

            @Override
            protected Observable<BaseResponse<String>> createCall() {

                return socialService.deleteComment(
                        requestData.getBrandCode(),
                        requestData);
            }

            @Override
            protected String dataTransform(String responseData) {

                if (responseData == null) {
                    return null;
                }

                return responseData;
            }
        }.asObservable();
    }

    /**
     * 增加浏览数量
     *
     * @param brandCode 品牌编码
     * @param id        内容ID
     */
    public Observable<Resource<String>> addBrowseNum(String brandCode, String id) {

        // Sends the brand code and content id and returns the server's string unchanged; null
        // stays null.
        return new NetworkBoundResource<String, String>() {

            @Override
            protected Observable<BaseResponse<String>> createCall() {

                return socialService.addBrowseNum(
                        brandCode,
                        id);
            }

            @Override
            protected String dataTransform(String responseData) {

                if (responseData == null) {
                    return null;
                }

                return responseData;
            }
        }.asObservable();
    }

    /**
     * 分享任务
     *
     * @param requestData 请求参数
     */
    public Observable<Resource<ShareTaskTouchResponse>> shareTaskTouch(SocialShareTaskTouchRequest requestData) {

        // Passes the whole request with its brand code and returns the server's share-task result
        // unchanged.
        return new NetworkBoundResource<ShareTaskTouchResponse, ShareTaskTouchResponse>() {

            @Override
            protected Observable<BaseResponse<ShareTaskTouchResponse>> createCall() {

                return socialService.shareTaskTouch(
                        requestData.getBrandCode(),
                        requestData);
            }

            @Override
            protected ShareTaskTouchResponse dataTransform(ShareTaskTouchResponse responseData) {

                if (responseData == null) {
                    return null;
                }

                return responseData;
            }
        }.asObservable();
    }


    /**
     * 增加资讯的浏览数量
     *
     * @param addBrowseNumberRequestData 请求参数
     */
    public Observable<Resource<SocialAddBrowseNumberViewData>> addNewsBrowseNum(SocialAddBrowseNumberRequest addBrowseNumberRequestData) {

        // The id and business type are sent. The string result is discarded, and an empty
        // SocialAddBrowseNumberViewData is returned.
        return new NetworkBoundResource<SocialAddBrowseNumberViewData, String>() {

            @Override
            protected SocialAddBrowseNumberViewData dataTransform(String responseData) {

                return new SocialAddBrowseNumberViewData();
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {

                return socialService.addNewsBrowseNum(
                        addBrowseNumberRequestData.getBrandCode(),
                        addBrowseNumberRequestData.getId(),
                        addBrowseNumberRequestData.getBusinessType());
            }
        }.asObservable();
    }

    /**
     * 功能描述：获取评论列表
     * 查询参数：request：请求参数
     */
    public Observable<Resource<SocialActivityCommentListViewData>> getActivityCommentList(SocialCommentRequest request) {
        // Splits the response into the hot list from getTop3List and the latest list from
        // getCommentList. Both go through transformCommentList, which turns a null sub-list into
        // an empty list. Only a null payload gives null.
        return new NetworkBoundResource<SocialActivityCommentListViewData, SocialActivityCommentListResponse>() {

            @Override
            protected SocialActivityCommentListViewData dataTransform(SocialActivityCommentListResponse socialActivityCommentListResponse) {
                if (socialActivityCommentListResponse == null) {
                    return null;
                }
                SocialActivityCommentListViewData viewData = new SocialActivityCommentListViewData();
                viewData.setHotCommentList(transformCommentList(socialActivityCommentListResponse.getTop3List()));
                viewData.setNewCommentList(transformCommentList(socialActivityCommentListResponse.getCommentList()));
                return viewData;
            }

            @Override
            protected Observable<BaseResponse<SocialActivityCommentListResponse>> createCall() {
                return socialService.getActivityCommentList(request.getBrandCode(), request.getBusinessType(),
                        request.getBusinessId(), request.getLastCommentId(), request.getLimit());
            }
        }.asObservable();
    }

    /**
     * 转换评论列表
     */
    private List<SocialCommentViewData> transformCommentList(List<SocialCommentListResponse> responseList) {
        // Converts top-level comments and their level-2 replies into view data. Top-level items
        // get the comment-content item type and keep isHot and level2Count. Replies instead carry
        // level, comment2Id and the id of the comment they answer. The result is always a list,
        // empty for null or empty input.
        List<SocialCommentViewData> commentViewDataList = new ArrayList<>();
        if (responseList != null && responseList.size() > 0) {
            for (SocialCommentListResponse response : responseList) {
                SocialCommentViewData viewData = new SocialCommentViewData();
                viewData.setCommentContent(response.getCommentContent());
                viewData.setCreateTime(response.getCreateTime());
                viewData.setBusinessId(response.getBusinessId());
                viewData.setCommenterName(response.getCommenterName());
                viewData.setLastCommentId(response.getLastCommentId());
                viewData.setCommenterPhoto(response.getCommenterPhoto());
                viewData.setCommentId(response.getCommentId());
                viewData.setUserId(response.getUserId());
                viewData.setIsHot(response.getIsHot());
                viewData.setCommenterBigVType(response.getCommenterBigVType());
                viewData.setBusinessType(response.getBusinessType());
                viewData.setCommentSize(response.getCommentSize());
                viewData.setUserType(response.getUserType());
                viewData.setIsPraised(response.getIsPraised());
                viewData.setIsSelf(response.getIsSelf());
                viewData.setLastCommentId(response.getLastCommentId());
                viewData.setCommenterToName(response.getCommenterToName());
                viewData.setPublishTimeForMobile(response.getPublishTimeForMobile());
                viewData.setPraiseCount(response.getPraiseCount());
                viewData.setCommentToCommentId(response.getCommentToCommentId());
                viewData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(response.getUserCarOwnerLabels()));
                viewData.setLevel2Count(response.getLevel2Count());
                viewData.setItemType(com.welreria.social.R.id.social_item_comment_content_id);
                viewData.setIdentityRole(response.getIdentityRole());
                List<SocialCommentListResponse> commentViewDataListResponse = response.getLevel2List();
                List<SocialCommentViewData> childCommentViewDataList = new ArrayList<>();
                if (commentViewDataListResponse != null && commentViewDataListResponse.size() > 0) {
                    for (int i = 0; i < commentViewDataListResponse.size(); i++) {
                        SocialCommentListResponse childResponse = commentViewDataListResponse.get(i);
                        SocialCommentViewData childViewData = new SocialCommentViewData();
                        childViewData.setBusinessType(childResponse.getBusinessType());
                        childViewData.setCommentContent(childResponse.getCommentContent());
                        childViewData.setCreateTime(childResponse.getCreateTime());
                        childViewData.setBusinessId(childResponse.getBusinessId());
                        childViewData.setCommenterName(childResponse.getCommenterName());
                        childViewData.setCommenterPhoto(childResponse.getCommenterPhoto());
                        childViewData.setComment2Id(childResponse.getComment2Id());
                        childViewData.setCommenterToName(childResponse.getCommenterToName());
                        childViewData.setCommentToCommentId(childResponse.getCommentToCommentId());
                        childViewData.setLevel(childResponse.getLevel());
                        childViewData.setCommenterBigVType(childResponse.getCommenterBigVType());
                        childViewData.setUserType(childResponse.getUserType());
                        childViewData.setComment2UserId(childResponse.getComment2UserId());
                        childViewData.setUserId(childResponse.getUserId());
                        childViewData.setCommentSize(childResponse.getCommentSize());
                        childViewData.setCommentId(childResponse.getCommentId());
                        childViewData.setLastCommentId(childResponse.getLastCommentId());
                        childViewData.setIsPraised(childResponse.getIsPraised());
                        childViewData.setIsSelf(childResponse.getIsSelf());
                        childViewData.setPraiseCount(childResponse.getPraiseCount());
                        childViewData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(childResponse.getUserCarOwnerLabels()));
                        childViewData.setIdentityRole(childResponse.getIdentityRole());
                        childCommentViewDataList.add(childViewData);
                    }
                }
                viewData.setLevel2List(childCommentViewDataList);
                commentViewDataList.add(viewData);
            }
        }
        return commentViewDataList;
    }

    /**
     * 功能描述：获取用户发布数,粉丝数,关注数,获赞数
     * 查询参数：(
     * userId:用户对应的id
     * )
     */
    public Observable<Resource<SocialPostsAndFansData>> getUserPostAndFansInfo(final String userId) {
        return new NetworkBoundResource<SocialPostsAndFansData, SocialPublishNumInfoResponse>() {
            @Override
            protected SocialPostsAndFansData dataTransform(SocialPublishNumInfoResponse response) {
                SocialPostsAndFansData viewData = new SocialPostsAndFansData();
                // Each count the server omits becomes 0 instead of throwing on unboxing, so a
                // partial response still fills all four numbers.
                viewData.setFansNum(response.getFansCount() == null ? 0 : response.getFansCount().longValue());
                viewData.setFollowsNum(response.getWatchCount() == null ? 0 : response.getWatchCount().longValue());
                viewData.setPostNum(response.getArticleCount() == null ? 0 : response.getArticleCount().longValue());
                viewData.setPraiseNum(response.getPraiseCount() == null ? 0 : response.getPraiseCount().longValue());
                String userIdSelf = SocialLoginUtils.getUserId();
                // The red point needs three things at once: a logged-in id, that id equal to the
                // requested userId, and isNewFans equal to 1. Viewing another user's page
                // therefore never shows it.
                viewData.setRedPoint(!TextUtils.isEmpty(userIdSelf) && userIdSelf.equals(userId) && response.getIsNewFans() == 1);
                return viewData;
            }

            @Override
            protected Observable<BaseResponse<SocialPublishNumInfoResponse>> createCall() {
                // The user id is Base64-encoded through SocialEncryptUtils.base64Encode over the
                // bytes of the platform default charset before it is sent. The brand argument is
                // "4".
                SocialGetPublishNumInfoRequest request = new SocialGetPublishNumInfoRequest();
                request.setUserId(new String(SocialEncryptUtils.base64Encode(userId.getBytes())));
                return socialService.getPublishNumInfo(request, "4");
            }
        }.asObservable();
    }

    /**
     * 功能描述：获取用户信息
     * 查询参数：(
     * userId:用户id
     * )
     */

    public Observable<Resource<SocialUserInfoData>> getUserInfo(final String userId) {
        // isSelf is a field of the anonymous resource. createCall sets it by comparing userId with
        // the logged-in id, ignoring case, and dataTransform copies it into the view, so
        // dataTransform depends on createCall having run on the same instance first. The self
        // branch calls getUserInfo without an id, and the other branch sends the Base64-encoded
        // id.
        return new NetworkBoundResource<SocialUserInfoData, SocialUserInfoResponse>() {
            boolean isSelf = false;

            @Override
            protected SocialUserInfoData dataTransform(SocialUserInfoResponse response) {
                SocialUserInfoData viewData = new SocialUserInfoData();
                viewData.setSelf(isSelf);
                viewData.setArea(response.getCity());
                viewData.setAreaId(response.getCityId());
                viewData.setAvatar(response.getPhotoUrl());
                // The birthday is parsed and re-formatted with the same yyyy-MM-dd pattern, so
                // only a value that parses is shown. When parsing yields null, the birthday stays
                // unset. A userType of "3" or "6", compared ignoring case, marks the account as
                // official.
                Date date = TimeUtils.string2Date(SocialStringUtils.isNull(response.getBirthday()), "yyyy-MM-dd");
                if (date != null) {
                    String birthdayStr = TimeUtils.date2String(date, "yyyy-MM-dd");
                    viewData.setBirthday(birthdayStr);
                }

                viewData.setNickName(response.getNickName());
                viewData.setMobilePhone(response.getMobilePhone());
                viewData.setUserType(response.getUserType());
                viewData.setOfficial("3".equalsIgnoreCase(response.getUserType()) ||
                        "6".equalsIgnoreCase(response.getUserType()));
                viewData.setSex(response.getSex());
                viewData.setFollowState(response.getWatchStatus());
                viewData.setAge(response.getAge());
                viewData.setConstellation(response.getConstellation());
                viewData.setCarOwnerLabels(transformUserCarOwnerLabels(response.getUserCarOwnerLabels()));
                viewData.setOfficialDescription(response.getOfficialSynopsis());
                viewData.setUserDescription(response.getPersonalSynopsis());
                viewData.setIdentityRole(response.getIdentityRole());
                List hobbiesDataList = transformUserAccountFavorList(0, response.getUserAccountFavorList());
                List occupationDataList = transformUserAccountFavorList(1, response.getUserAccountFavorList());
                List preferenceDataList = transformUserAccountFavorList(2, response.getUserAccountFavorList());

                viewData.setmHobbiesData(hobbiesDataList);
                viewData.setmOccupationData(occupationDataList);
                viewData.setmPreferenceData(preferenceDataList);
                return viewData;
            }

            @Override
            protected Observable<BaseResponse<SocialUserInfoResponse>> createCall() {
                String myId = SocialLoginUtils.getUserId();
                isSelf = userId.equalsIgnoreCase(myId);
                SocialGetOtherUserInfoRequest request = new SocialGetOtherUserInfoRequest();
                if (!isSelf) {//获取他人信息
                    request.setUserId(new String(SocialEncryptUtils.base64Encode(userId.getBytes())));
                    return socialService.getOtherUserInfo(request, "4");
                } else {//自己信息
                    return socialService.getUserInfo("4");
                }
            }
        }.asObservable();
    }


    /**
     * 功能描述：提交用户信息
     * 查询参数：(
     * request：请求参数
     * )
     */

    public Observable<Resource<String>> commitUserInfo(SocialUpdateUserInfoRequest request) {
        // shouldFetch is forced to true, and the result is always the text "success" whatever data
        // the server returned.
        return new NetworkBoundResource<String, String>() {
            @Override
            protected String dataTransform(String o) {
                return "success";
            }

            @Override
            protected boolean shouldFetch() {
                return true;
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                return socialService.commitUserInfo(request, "4");
            }
        }.asObservable();
    }


    /**
     * 功能描述：获取自己或他人的粉丝，关注列表
     */

    public Observable<Resource<List<SocialPersonalSpaceFansOrFollowViewData>>> getFansOrFollowsInfo(final String userId
            , final int page, final int limit, final boolean isSelf, final boolean isFansList) {
        // The user's own fans list has a special shape: the first row holds newFans and oldFans.
        // New fans come first as type 1. One empty type 2 separator follows only when both groups
        // are non-empty. Old fans follow as type 0. Example: 2 new and 3 old give types [1, 1, 2,
        // 0, 0, 0], and 0 new with 3 old gives [0, 0, 0]. No rows gives an empty list.
        return new NetworkBoundResource<List<SocialPersonalSpaceFansOrFollowViewData>, SocialUserFollowsResponse>() {
            @Override
            protected List<SocialPersonalSpaceFansOrFollowViewData> dataTransform(SocialUserFollowsResponse response) {
                if (response.getRows() == null || response.getRows().size() == 0) {
                    return new ArrayList<>();
                }

                List<SocialPersonalSpaceFansOrFollowViewData> viewDataList = new ArrayList<>();
                if (isSelf && isFansList) {//如果是自己，并且是粉丝列表，有数据结构上的变化
                    List<SocialUserFollowsResponse.RowsBean> newFans = response.getRows().get(0).getNewFans();
                    List<SocialUserFollowsResponse.RowsBean> oldFans = response.getRows().get(0).getOldFans();
                    if (newFans != null && newFans.size() > 0) {
                        for (SocialUserFollowsResponse.RowsBean bean : newFans) {
                            if (bean != null) {
                                SocialPersonalSpaceFansOrFollowViewData viewData = new SocialPersonalSpaceFansOrFollowViewData();
                                // Follow status is normalised here: "10071003" stays as it is, and
                                // any other value, including null, becomes "10071002". The other
                                // three list kinds keep the raw status instead.
                                viewData.setFollowStatus("10071003".equals(bean.getStatus()) ?
                                        "10071003" : "10071002");
                                viewData.setAvatar(bean.getPhotoUrl());
                                viewData.setUserId(bean.getWatchingUid());
                                viewData.setUserName(bean.getNickName());
                                viewData.setType(1);
                                viewData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(bean.getUserCarOwnerLabels()));
                                viewData.setUserType(bean.getUserType());
                                viewData.setIdentityRole(bean.getIdentityRole());
                                viewDataList.add(viewData);
                            }
                        }
                        if (oldFans != null && oldFans.size() > 0) {
                            SocialPersonalSpaceFansOrFollowViewData viewData = new SocialPersonalSpaceFansOrFollowViewData();
                            viewData.setType(2);
                            viewDataList.add(viewData);
                        }
                    }
                    if (oldFans != null) {
                        for (SocialUserFollowsResponse.RowsBean bean : oldFans) {
                            if (bean != null) {
                                SocialPersonalSpaceFansOrFollowViewData viewData = new SocialPersonalSpaceFansOrFollowViewData();
                                viewData.setFollowStatus("10071003".equals(bean.getStatus()) ?
                                        "10071003" : "10071002");
                                viewData.setAvatar(bean.getPhotoUrl());
                                viewData.setUserId(bean.getWatchingUid());
                                viewData.setUserName(bean.getNickName());
                                viewData.setType(0);
                                viewData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(bean.getUserCarOwnerLabels()));
                                viewData.setUserType(bean.getUserType());
                                viewData.setIdentityRole(bean.getIdentityRole());
                                viewDataList.add(viewData);
                            }
                        }
                    }
                } else {
                    // In the other three cases each non-null row maps directly. The user shown is
                    // the watcher in a fans list and the watched user in a follows list.
                    for (SocialUserFollowsResponse.RowsBean bean : response.getRows()) {
                        if (bean != null) {
                            SocialPersonalSpaceFansOrFollowViewData viewData = new SocialPersonalSpaceFansOrFollowViewData();
                            viewData.setFollowStatus(bean.getStatus());
                            viewData.setAvatar(bean.getPhotoUrl());
                            viewData.setUserId(isFansList ? bean.getWatchingUid() : bean.getWatchedUid());
                            viewData.setUserName(bean.getNickName());
                            viewData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(bean.getUserCarOwnerLabels()));
                            viewData.setUserType(bean.getUserType());
                            viewData.setIdentityRole(bean.getIdentityRole());
                            viewDataList.add(viewData);
                        }
                    }
                }
                return viewDataList;
            }

            @Override
            protected Observable<BaseResponse<SocialUserFollowsResponse>> createCall() {
                // All four endpoints get limit, page and brandCode "4". Only the two endpoints for
                // another user also get id. The two flags select one of four service methods.
                Map<String, Object> params = new HashMap<>();
                params.put("limit", limit);
                params.put("page", page);
                params.put("brandCode", "4");
                if (isFansList) {//请求的粉丝信息
                    if (isSelf) {//请求自己的粉丝信息
                        return socialService.findAllFansInfo(params);
                    } else {//请求他人的粉丝信息
                        params.put("id", userId);
                        return socialService.findOtherFansInfo(params);
                    }
                } else {//请求的关注信息
                    if (isSelf) {//请求自己的关注信息
                        return socialService.findAllFollowsInfo(params);
                    } else {//请求他人的关注信息
                        params.put("id", userId);
                        return socialService.findAllOtherFollowsInfo(params);
                    }
                }
            }
        }.asObservable();
    }


    /**
     * 功能描述：关注
     * 查询参数：(
     * request：请求参数
     * )
     */
    public Observable<Resource<SocialFriendAttendData>> insertUserWatchInfo(final SocialFriendAttendRequest request) {
        // Copies the request's watchedUid and extra into the result next to the server status, so
        // the result identifies which user it concerns without the caller keeping the request. A
        // null payload gives null.
        return new NetworkBoundResource<SocialFriendAttendData, SocialFollowStatueResponese>() {
            @Override
            protected SocialFriendAttendData dataTransform(SocialFollowStatueResponese response) {
                if (response == null) {
                    return null;
                }
                SocialFriendAttendData attendData = new SocialFriendAttendData();
                attendData.setState(response.getStatus());
                attendData.setWatchedUid(request.getWatchedUid());
                attendData.setExtra(request.getExtra());
                return attendData;
            }

            @Override
            protected Observable<BaseResponse<SocialFollowStatueResponese>> createCall() {
                return socialService.insertUserWatchInfo(request, "4");
            }
        }.asObservable();
    }


    /**
     * 功能描述：取消关注
     * 查询参数：(
     * request：请求参数
     * )
     */
    public Observable<Resource<SocialFriendAttendData>> cancelUserWatchInfo(final SocialFriendAttendRequest request) {
        // Same shape as insertUserWatchInfo against the cancel endpoint: the server status plus
        // the request's watchedUid and extra.
        return new NetworkBoundResource<SocialFriendAttendData, SocialFollowStatueResponese>() {
            @Override
            protected SocialFriendAttendData dataTransform(SocialFollowStatueResponese response) {
                if (response == null) {
                    return null;
                }
                SocialFriendAttendData attendData = new SocialFriendAttendData();
                attendData.setState(response.getStatus());
                attendData.setWatchedUid(request.getWatchedUid());
                attendData.setExtra(request.getExtra());
                return attendData;
            }

            @Override
            protected Observable<BaseResponse<SocialFollowStatueResponese>> createCall() {
                return socialService.cancelUserWatchInfo(request, "4");
            }
        }.asObservable();
    }


    /**
     * 功能描述：获取个人空间的动态信息
     * 查询参数：(
     * request:请求参数
     * )
     */

    public Observable<Resource<List<SocialPersonalSpaceTrendsViewData>>> getPersonalSpaceTrendsList(final SocialPersonalSpaceTrendsListRequest request) {
        // shouldFetch is forced to true. Each row's uiStyle is set in stages, and later stages
        // overwrite earlier ones: first a base style from type and images, then 4 for a vote post,
        // then 5 or 6 for a video. The server total is copied into every item. A null payload or
        // null rows give null.
        return new NetworkBoundResource<List<SocialPersonalSpaceTrendsViewData>, SocialPersonalSpaceTrendsListRespose>() {

            @Override
            protected Observable<BaseResponse<SocialPersonalSpaceTrendsListRespose>> createCall() {
                return socialService.getPersonalSpaceTrendsList(request, "4");
            }

            @Override
            protected List<SocialPersonalSpaceTrendsViewData> dataTransform(SocialPersonalSpaceTrendsListRespose response) {
                if (response == null || response.getRows() == null) {
                    return null;
                }
                List<SocialPersonalSpaceTrendsViewData> viewDataList = new ArrayList<>();
                int total = response.getTotal();
                for (SocialPersonalSpaceTrendsListRespose.RowsBean bean : response.getRows()) {
                    SocialPersonalSpaceTrendsViewData viewData = new SocialPersonalSpaceTrendsViewData();
                    viewData.setId(bean.getId());
                    viewData.setTrendsNum(total);
                    viewData.setType(bean.getType());
                    viewData.setBussinessType(bean.getBusinessType());
                    viewData.setBusinessId(bean.getBusinessId());
                    viewData.setUserId(bean.getUserId());
                    viewData.setCommentNum(bean.getCommentNumber());
                    viewData.setPraiseNum(bean.getPraiseNumber());
                    // Praised is true only when pstatus equals exactly 1; any other value counts
                    // as not praised.
                    viewData.setPraise(bean.getPstatus() == 1);

                    viewData.setTrendsTitle(bean.getTitle());
                    viewData.setTrendsContent(bean.getContent());
                    viewData.setSuperStatus(bean.getSuperStatus());
                    //发布日期
                    viewData.setPublishDateStr(bean.getPublishDateStr());
                    viewData.setVoteTitle(bean.getVoteTitle());
                    //话题id
                    viewData.setTextTopicId(bean.getTextTopicId());
                    //视频
                    viewData.setVideo(bean.getVideo());
                    //视频封面
                    viewData.setVideoImage(bean.getVideoImage());
                    //视频封面类型
                    viewData.setVideoImageType(bean.getVideoImageType());
                    //视频播放时长
                    viewData.setVideoDuration(bean.getVideoDuration());

                    // Base style: praise or comment entries get 3. News entries get 1 when they
                    // have a news image and 0 without one. Other entries get 1 for one image, 2
                    // for two to nine, 2 with only the first nine kept for more than nine, and 0
                    // otherwise. Example: 14 images keep images 0 to 8 and get style 2.
                    if (bean.getType() == TrendsType.PAGE_TYPE_PRAISE || bean.getType() == TrendsType.PAGE_TYPE_COMMENT) {
                        viewData.setUiStyle(3);
                    } else if (bean.getType() == TrendsType.PAGE_TYPE_NEWS) {
                        if (!TextUtils.isEmpty(bean.getNewsImg())) {
                            ArrayList<String> newsIv = new ArrayList<>();
                            newsIv.add(bean.getNewsImg());
                            viewData.setTrendsImgList(newsIv);
                            viewData.setUiStyle(1);
                        } else {
                            viewData.setUiStyle(0);
                        }
                    } else {
                        if (bean.getImageUrls() != null && bean.getImageUrls().size() == 1) {
                            viewData.setTrendsImgList(bean.getImageUrls());
                            viewData.setUiStyle(1);
                        } else if (bean.getImageUrls() != null && bean.getImageUrls().size() > 9) {
                            //最多取前9张图
                            ArrayList<String> listURL = new ArrayList<>();
                            listURL.addAll(bean.getImageUrls().subList(0, 9));
                            viewData.setTrendsImgList(listURL);
                            viewData.setUiStyle(2);
                        } else if (bean.getImageUrls() != null && bean.getImageUrls().size() > 1) {
                            viewData.setTrendsImgList(bean.getImageUrls());
                            viewData.setUiStyle(2);
                        } else {
                            viewData.setUiStyle(0);
                        }
                    }

                    //如果请求投票贴，并且返回的是投票贴
                    if (request.isRequestVote() && "1007".equals(String.valueOf(bean.getBusinessType()))) {
                        if (!TextUtils.isEmpty(viewData.getVoteTitle())) {
                            viewData.setUiStyle(4);
                        }
                    }

                    //视频贴
                    if ("1".equals(bean.getVideoImageType())) {
                        viewData.setUiStyle(5);
                        //如果是长视频
                        if (SocialVideoUtils.isPgcVideo(bean.getVideoDuration())) {
                            viewData.setUiStyle(6);
                        }
                    }

                    //用户动态-------------------------------------
                    if (bean.getDynamic() != null) {
                        viewData.setUserName(bean.getDynamic().getDynamicUserName());
                        viewData.setUserType(bean.getDynamic().getUserType());
                        viewData.setUserPhoto(bean.getDynamic().getDynamicUserPhoto());
                        viewData.setPublishDate(bean.getDynamic().getPublishDate());
                        viewData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(bean.getDynamic().getUserCarOwnerLabels()));
                        //用户身份
                        viewData.setIdentityRole(bean.getDynamic().getIdentityRole());
                    }

                    //点赞评论动态-------------------------------------
                    if (bean.getPriseAndCommentDynamic() != null) {
                        viewData.setCommentId(bean.getPriseAndCommentDynamic().getCommentedId());//被评论内容的ID
                        viewData.setCoverImage(bean.getPriseAndCommentDynamic().getFirstImg());//封面图
                        viewData.setNewsContent(bean.getPriseAndCommentDynamic().getArticleAndNewsContent());//新闻内容
                        viewData.setNewsTitle(bean.getPriseAndCommentDynamic().getArticleAndNewsTitle());//新闻标题
                        viewData.setCommentContent(bean.getPriseAndCommentDynamic().getCommentContent());//评论内容
                        viewData.setLevel(bean.getPriseAndCommentDynamic().getLevel());//评论层级
                    }

                    viewDataList.add(viewData);
                }
                return viewDataList;
            }

            @Override
            protected boolean shouldFetch() {
                return true;
            }
        }.asObservable();
    }

    /**
     * 获取推荐用户列表接口
     */
    public Observable<Resource<List<SocialSearchFriendListViewData>>> getRecommendUserList(@Body SocialSearchFriendListRequest socialSearchFriendListRequest) {
        // Unlike the other user lists, every car-owner label is copied here, not just the first,
        // and the label list stays unset when the user has none. A null payload or null rows give
        // null. Only page and limit from the request are sent, with brand "4".
        return new NetworkBoundResource<List<SocialSearchFriendListViewData>, SocialSearchFriendListResponse>() {
            @Override
            protected List<SocialSearchFriendListViewData> dataTransform(SocialSearchFriendListResponse socialSearchFriendListResponse) {
                if (socialSearchFriendListResponse != null && socialSearchFriendListResponse.getRows() != null) {
                    List<SocialSearchFriendListViewData> recommendUserList = new ArrayList<>(socialSearchFriendListResponse.getRows().size());
                    for (SocialSearchFriendListResponse.SocialSearchFriendItem itemResponse : socialSearchFriendListResponse.getRows()) {
                        SocialSearchFriendListViewData item = new SocialSearchFriendListViewData();
                        item.setUserType(itemResponse.getUserType());
                        item.setUserPhoto(itemResponse.getPhotoUrl());
                        item.setUserName(itemResponse.getName());
                        item.setFans(itemResponse.getFans());
                        item.setAttention(itemResponse.getWathchedStatus());
                        item.setIdentityRole(itemResponse.getIdentityRole());
                        if (itemResponse.getUserCarOwnerLabels() != null && !itemResponse.getUserCarOwnerLabels().isEmpty()) {
                            List<SocialUserCarOwnerLabelsViewData> labelList = new ArrayList<>(itemResponse.getUserCarOwnerLabels().size());
                            for (SocialUserCarOwnerLabelsResponse data : itemResponse.getUserCarOwnerLabels()) {
                                SocialUserCarOwnerLabelsViewData labelsData = new SocialUserCarOwnerLabelsViewData();
                                labelsData.setLabelImg(data.getLabelImg());
                                labelsData.setLabelType(data.getLabelType());
                                labelsData.setSeriesName(data.getSeriesName());
                                labelList.add(labelsData);
                            }
                            item.setUserCarOwnerLabelsViewData(labelList);
                        }
                        item.setUserId(String.valueOf(itemResponse.getSaicUserId()));
                        recommendUserList.add(item);
                    }
                    return recommendUserList;
                }
                return null;
            }

            @Override
            protected Observable<BaseResponse<SocialSearchFriendListResponse>> createCall() {
                return socialService.getRecommendUserList(socialSearchFriendListRequest.getPage(), socialSearchFriendListRequest.getLimit(), "4");
            }
        }.asObservable();
    }

    /**
     * Level "2" queries by pid, and any other level queries by lev. A city counts as a
     * municipality when ds1 equals "D". Selection is a plain substring test on the whole
     * currentCityList string: with "Suzhou,Hangzhou", the city named "Hangzhou" is selected. An
     * empty list gives null.
     */
    public Observable<Resource<List<SocialCityInfoData>>> getSocialCityList(String level, String pid, String currentCityList) {
        return new NetworkBoundResource<List<SocialCityInfoData>, List<SocialCityInfoResponse>>() {
            @Override
            protected List<SocialCityInfoData> dataTransform(List<SocialCityInfoResponse> socialCityInfoResponses) {
                if (socialCityInfoResponses.size() > 0) {
                    List<SocialCityInfoData> cityInfoData = new ArrayList<>();
                    for (SocialCityInfoResponse response : socialCityInfoResponses) {
                        SocialCityInfoData cityInfo = new SocialCityInfoData();
                        cityInfo.setId(response.getId());
                        cityInfo.setMunicipality("D".equals(response.getDs1()));

                        if (!TextUtils.isEmpty(currentCityList) && currentCityList.contains(response.getName())) {
                            cityInfo.setSelected(true);
                        }
                        cityInfo.setName(response.getName());
                        cityInfo.setProvId(response.getProvId());
                        cityInfo.setPid(response.getPid());
                        cityInfoData.add(cityInfo);
                    }
                    return cityInfoData;
                }
                return null;
            }

            @Override
            protected Observable<BaseResponse<List<SocialCityInfoResponse>>> createCall() {
                Map<String, Object> map = new HashMap<>();
                if("2".equals(level)){
                     map.put("pid", pid);
                }else{
                     map.put("lev", level);
                }
                return socialService.getCityInfo(map);
            }
        }.asObservable();
    }

    /**
     * Every card starts unselected whatever the server sends, and the status and timestamps are
     * copied. An empty list gives null.
     */
    public Observable<Resource<List<SocialCardInfoData>>> getUserFavors(Integer type) {
        return new NetworkBoundResource<List<SocialCardInfoData>, List<SocailUserAccountResponse>>() {
            @Override
            protected List<SocialCardInfoData> dataTransform(List<SocailUserAccountResponse> socialUserAccountResponses) {
                if (socialUserAccountResponses.size() > 0) {
                    List<SocialCardInfoData> cardInfoData = new ArrayList<>();
                    for (SocailUserAccountResponse response : socialUserAccountResponses) {
                        SocialCardInfoData cardInfo = new SocialCardInfoData();
                        cardInfo.setId(response.getId());
                        cardInfo.setName(response.getName());
                        cardInfo.setBackgroundImage(response.getBackgroundImage());
                        cardInfo.setSelected(false);
                        cardInfo.setStatus(response.getStatus());
                        cardInfo.setExtendType(response.getExtendType());
                        cardInfo.setCreateTime(response.getCreateTime());
                        cardInfo.setUpdateTime(response.getUpdateTime());
                        cardInfoData.add(cardInfo);
                    }
                    return cardInfoData;
                }
                return null;
            }

            @Override
            protected Observable<BaseResponse<List<SocailUserAccountResponse>>> createCall() {
                return socialService.getUserFavors(type);
            }
        }.asObservable();
    }

    /**
     * Before building the view, the raw map is saved, wrapped in the success envelope, under
     * "S_IMAGE_CONFIG_SP_KEY", so the stored text has the shape of a full server reply. Example: a
     * map holding only quality "80" is stored with data {"quality":"80"}. Nothing is saved when
     * the business component or its preference helper is absent.
     */
    public Observable<Resource<SocialImageConfigData>> getImageConfig() {
        return new NetworkBoundResource<SocialImageConfigData, Map<String,String>>() {

            @Override
            protected SocialImageConfigData dataTransform(Map<String,String> dataConfigResponse) {
                if(BusinessProvider.getInstance().getRBusinessComponent() != null) {
                    SharePreferenceHelper sharePreferenceHelper = BusinessProvider.getInstance().getRBusinessComponent().getSharePreferenceHelper();
                    if (null != sharePreferenceHelper) {
                        sharePreferenceHelper.putString("S_IMAGE_CONFIG_SP_KEY", String.format("{\"resultCode\":200,\"errMsg\":null,\"elapsedMilliseconds\":0,\"data\":%s,\"customize\":null,\"success\":true,\"systemDate\":\"\"}", GsonUtils.toJson(dataConfigResponse)));
                    }
                }

                SocialImageConfigData dataConfig = new SocialImageConfigData();
                // Each field is read by its exact key. A key missing from the map leaves the
                // matching view field null, and no defaults are applied.
                dataConfig.setWidthPercent(dataConfigResponse.get("width-percent"));
                dataConfig.setQuality(dataConfigResponse.get("quality"));
                dataConfig.setSizeSign(dataConfigResponse.get("sizesign"));
                dataConfig.setUrlPath(dataConfigResponse.get("url_path"));
                dataConfig.setKeyName(dataConfigResponse.get("key_name"));

                return dataConfig;
            }

            @Override
            protected Observable<BaseResponse<Map<String, String>>> createCall() {
                return socialService.getConfig();
            }
        }.asObservable();
    }

    /**
     * Reads the "status" entry as an int, and a null map gives -1. A missing or non-numeric status
     * makes Integer.parseInt throw NumberFormatException.
     */
    public Observable<Resource<Integer>> checkIfHasSendsScore(String businessId) {
        return new NetworkBoundResource<Integer, Map<String,String>>() {
            @Override
            protected Observable<BaseResponse<Map<String, String>>> createCall() {
                return socialService.getBonusStatus(businessId, "1007", "4");
            }

            @Override
            protected Integer dataTransform(Map< String, String> s) {
                if(s != null){
                    return Integer.parseInt(s.get("status"));
                }
                return -1;
            }
        }.asObservable();
    }

    /**
     * All values are sent as strings, so bonusPoint 50 goes out as "50". businessType is fixed to
     * "1007", and the brand argument is "4".
     */
    public Observable<Resource<String>> addBonus(int bonusPoint, String businessId) {
        return new NetworkBoundResource<String, String>() {
            @Override
            protected Observable<BaseResponse<String>> createCall() {
                Map<String, String> request = new HashMap<>();
                request.put("bonusPoint", String.valueOf(bonusPoint));
                request.put("businessId", businessId);
                request.put("businessType", "1007");
                return socialService.addBonus(request, "4");
            }

            @Override
            protected String dataTransform(String data) {
                return data;
            }
        }.asObservable();
    }

    /**
     * The bonus users are returned unchanged. The query is fixed to business type "1007" with
     * brand "4".
     */
    public Observable<Resource<List<BonusUsersResponse>>> getBonusUserImages(String businessId) {
        return new NetworkBoundResource<List<BonusUsersResponse>, List<BonusUsersResponse>>() {
            @Override
            protected Observable<BaseResponse<List<BonusUsersResponse>>> createCall() {
                return socialService.getUserImageList(businessId, "1007", "4");
            }

            @Override
            protected List<BonusUsersResponse> dataTransform(List<BonusUsersResponse> users) {
                return users;
            }
        }.asObservable();
    }

    /**
     * The option ids travel together as one list in the map, so any number of chosen options go in
     * a single call. businessType is fixed to "1007".
     */
    public Observable<Resource<String>> submitVote(String businessId, String voteId, List<String> voteOptionIds) {
        return new NetworkBoundResource<String, String>() {
            @Override
            protected Observable<BaseResponse<String>> createCall() {
                Map<String, Object> parmas = new HashMap<>();
                parmas.put("voteId", voteId);
                parmas.put("businessId", businessId);
                parmas.put("businessType", "1007");
                parmas.put("voteOptionIds", voteOptionIds);
                return socialService.submitVote(parmas, "4");
            }

            @Override
            protected String dataTransform(String data) {
                return data;
            }
        }.asObservable();
    }

    /**
     * Combines four sources with Observable.zip: the user's bonus status, the bonus settings, the
     * bonus users, and whether the user owns a car. zip emits once every source has produced a
     * value. The merged result keeps the settings envelope and puts the users, the status and the
     * owner flag on its data. dataTransform then reverses the bonus point list in place, so [10,
     * 20, 50] becomes [50, 20, 10].
     */
    public Observable<Resource<BonusSettingResponse>> getCarOwnerBonusList(String businessId) {
        return new NetworkBoundResource<BonusSettingResponse, BonusSettingResponse>() {
            @Override
            protected BonusSettingResponse dataTransform(BonusSettingResponse bonusSettingResponses) {
                if(bonusSettingResponses != null && bonusSettingResponses.getBonusPoint() != null
                        && bonusSettingResponses.getBonusPoint().size() > 0){
                    Collections.reverse(bonusSettingResponses.getBonusPoint());
                }
                return bonusSettingResponses;
            }

            @Override
            protected Observable<BaseResponse<BonusSettingResponse>> createCall() {
                return Observable.zip(checkIfHasMineBonus(businessId), socialService.getBonusSetting("4"),
                        socialService.getUserImageList(businessId, "1007", "4"),
                        checkIsCarOwner(), new Function4<Integer, BaseResponse<BonusSettingResponse>, BaseResponse<List<BonusUsersResponse>>, Boolean, BaseResponse<BonusSettingResponse>>() {

                    @Override
                    public BaseResponse<BonusSettingResponse> apply(Integer hasSent, BaseResponse<BonusSettingResponse> bonusSettingResponseBaseResponse, BaseResponse<List<BonusUsersResponse>> listBaseResponse, Boolean isCarOwner) throws Exception {
                        // A missing settings payload is replaced by an empty BonusSettingResponse,
                        // so the users list, the status and the owner flag still reach the view.
                        BonusSettingResponse response = bonusSettingResponseBaseResponse != null ? bonusSettingResponseBaseResponse.getData() : null;
                        if (response == null) {
                            response = new BonusSettingResponse();
                        }

                        if(listBaseResponse != null && listBaseResponse.getData() != null) {
                            response.setUsersResponseList(listBaseResponse.getData());
                        }
                        response.setHasSubmitSend(hasSent);
                        response.setCarOwner(isCarOwner);
                        bonusSettingResponseBaseResponse.setData(response);
                        return bonusSettingResponseBaseResponse;
                    }
                });
            }
        }.asObservable();
    }

    /**
     * Returns -1 without a request when the user is not logged in. Otherwise the status is mapped:
     * result code 40303 gives -200, a successful response with data gives the parsed "status", and
     * anything else gives -1. The request is subscribed on the io scheduler.
     */
    private Observable<Integer> checkIfHasMineBonus(String businessId) {
        if(SocialLoginUtils.checkLogin()){
            return socialService.getBonusStatus(businessId, "1007", "4")
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<BaseResponse<Map<String,String>>, ObservableSource<Integer>>() {
                        @Override
                        public ObservableSource<Integer> apply(BaseResponse<Map<String,String>> response) throws Exception {
                            if(response != null && response.getResultCode() == 40303) {
                                return Observable.just(-200);
                            } else if (response.isSuccessful()) {
                                if(response.getData() != null) {
                                    return Observable.just(Integer.parseInt(response.getData().get("status")));
                                }else {
                                    return Observable.just(-1);
                                }
                            } else {
                                return Observable.just(-1);
                            }
                        }
                    });
        }else {
            return Observable.just(-1);
        }
    }

    /**
     * Gives false without a request when the user is not logged in, and also when the response is
     * null, its error code is "14101", or it has no data. Otherwise BindCarResponseInfo.hasBindCar
     * decides. The call uses the session token and is subscribed on the io scheduler.
     */
    private Observable<Boolean> checkIsCarOwner() {
        if(SocialLoginUtils.checkLogin()){
            return commonService.findWeakAndStrongBindInfo(SocialLoginUtils.getToken(), "4")
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<BaseBanmaResponse<BindCarResponseInfo>, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(BaseBanmaResponse<BindCarResponseInfo> bindCarResponseInfoBaseResponse) throws Exception {
                            return Observable.fromCallable(new Callable<Boolean>() {
                                @Override
                                public Boolean call() throws Exception {
                                    if (bindCarResponseInfoBaseResponse != null) {
                                        if (bindCarResponseInfoBaseResponse.getErr_resp() != null
                                                && "14101".equals(bindCarResponseInfoBaseResponse.getErr_resp().getCode())) {
                                            return false;
                                        } else if(bindCarResponseInfoBaseResponse.getData() != null) {
                                            return bindCarResponseInfoBaseResponse.getData().hasBindCar();
                                        }else {
                                            return false;
                                        }
                                    } else {
                                        return false;
                                    }
                                }
                            });
                        }
                    });
        }else {
            return Observable.just(false);
        }
    }

    /**
     * Pages are fixed at 20 topics. Each topic name is wrapped in # signs, so a title "Road"
     * becomes "#Road#", and the numeric id becomes text. No rows gives null.
     */
    public Observable<Resource<List<SocialTopicViewData>>> getSocialTopicListData(int page) {
        return new NetworkBoundResource<List<SocialTopicViewData>, SocialPublishTopicData>() {
            @Override
            protected List<SocialTopicViewData> dataTransform(SocialPublishTopicData dataDto) {
                if (dataDto == null || dataDto.getRows() == null || dataDto.getRows().size() <=0){
                    return null;
                }
                List<SocialTopicViewData> viewDataList = new ArrayList<>();
                for (int index = 0; index < dataDto.getRows().size(); index++) {
                    SocialTopicViewData socialTopicViewData = new SocialTopicViewData();
                    socialTopicViewData.setTopicId(String.valueOf(dataDto.getRows().get(index).getId()));
                    socialTopicViewData.setTopicName("#" + dataDto.getRows().get(index).getTitle() + "#");
                    viewDataList.add(socialTopicViewData);
                }
                return viewDataList;
            }

            @Override
            protected String getDiskCacheKey() {
                // Cache entries are kept per page and user, for example
                // "getSocialTopicListData_1_123".
                return "getSocialTopicListData" + "_" + page + "_" + SocialLoginUtils.getUserId();
            }

            @Override
            protected Observable<BaseResponse<SocialPublishTopicData>> createCall() {
                String userId = SocialLoginUtils.getUserId();

                // For these literal keys and int values the catch does not fire. The body is then
                // sent as UTF-8 JSON, with the user id and brand passed separately.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("limit", 20);//设置每页大小
                    jsonObject.put("page", page);// 设置第几页
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

                return socialService.getSocialNewsTopicList(userId, "4", requestBody);
            }
        }.asObservable();
    }

    /**
     * The topic detail is returned unchanged. The logged-in user id is read when the call is made.
     */
    public Observable<Resource<SocialPublishTopicDetailData>> getSocialTopicDetailData(String topicID) {
        return new NetworkBoundResource<SocialPublishTopicDetailData, SocialPublishTopicDetailData>() {
            @Override
            protected Observable<BaseResponse<SocialPublishTopicDetailData>> createCall() {
                 String userId = SocialLoginUtils.getUserId();
                return socialService.getTopicInfo(userId, "4", topicID);
            }

            @Override
            protected SocialPublishTopicDetailData dataTransform(SocialPublishTopicDetailData data) {
                return data;
            }
        }.asObservable();
    }

    /**
     * rows is the page size and is sent as limit, next to topicId and page. The transform returns
     * the page's row list as is, which may be null.
     */
    public Observable<Resource<List<SocialTopicDetailListData.Rows>>> getSocialTopicDetailListData(String topicId, int page, int rows) {
        return new NetworkBoundResource<List<SocialTopicDetailListData.Rows>, SocialTopicDetailListData>() {

            @Override
            protected List<SocialTopicDetailListData.Rows> dataTransform(SocialTopicDetailListData socialTopicDetailListData) {
                return socialTopicDetailListData.getRows();
            }

            @Override
            protected Observable<BaseResponse<SocialTopicDetailListData>> createCall() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("limit", rows);//设置每页大小
                    jsonObject.put("topicId", topicId);
                    jsonObject.put("page", page);// 设置第几页
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
                return socialService.getSocialTopicDetailLisst(SocialLoginUtils.getUserId(), "4", requestBody);
            }
        }.asObservable();
    }


    /**
     * shareTime is the current device time formatted as yyyy-MM-dd HH:mm:ss in the default time
     * zone. An empty or null userId sends "0" for both macId and saicUserId; otherwise that same
     * id fills both fields.
     */
    public Observable<Resource<String>> updateShareCount(int businessType,String businessID,  String userId) {
        return new NetworkBoundResource<String, String>() {
            @Override
            protected String dataTransform(String data) {
                return data;
            }
            @Override
            protected Observable<BaseResponse<String>> createCall() {
                long yourmilliseconds = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String sd = sdf.format(new Date(yourmilliseconds));

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("businessId", businessID);
                    jsonObject.put("businessType", businessType);
                    jsonObject.put("shareTime", sd);
                    if(TextUtils.isEmpty(userId)){
                        jsonObject.put("macId", "0");
                        jsonObject.put("saicUserId", "0");
                    }else {
                        jsonObject.put("macId", userId);
                        jsonObject.put("saicUserId", userId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

                return socialService.updateShareState(requestBody);
            }
        }.asObservable();
    }
    /**
     * True when the user's points reach score. With score 100, 150 points give true and 80 give
     * false, and null points give false.
     */
    public Observable<Resource<Boolean>>  fetchCcmUserInfoV2(int score) {
        return new NetworkBoundResource<Boolean, Integer>() {

            @Override
            protected Boolean dataTransform(Integer ccmScore) {
                 return ccmScore !=null && score <= ccmScore;
            }

            @Override
            protected Observable<BaseResponse<Integer>> createCall() {
                // The service returns raw JSON whose data field is itself a JSON string, so it is
                // parsed a second time. rtnCode sets the result code; without it, a non-empty
                // error sets a generic message. rtnMsg, when present, overrides any earlier
                // message. content.points becomes the data, which otherwise stays 0.
                return commonService.fetchCcmUserInfoV2(SocialLoginUtils.getToken(), "4").flatMap(new Function<JsonObject, ObservableSource<BaseResponse<Integer>>>() {
                    @Override
                    public ObservableSource<BaseResponse<Integer>> apply(JsonObject jsonObject) throws Exception {
                        BaseResponse<Integer> baseResponse = new BaseResponse<>(new Exception());
                        baseResponse.setData(0);
                        if (jsonObject != null) {
                            String jsonString = jsonObject.get("data").getAsString();
                            if (!TextUtils.isEmpty(jsonString)) {
                                JsonObject dataJson = GsonUtils.fromJson(jsonString, JsonObject.class);
                                if (dataJson != null) {
                                    if (dataJson.has("rtnCode")) {
                                        baseResponse.setResultCode(dataJson.get("rtnCode").getAsInt());
                                    } else {
                                        if (dataJson.has("error")) {
                                            if (!TextUtils.isEmpty(dataJson.get("error").getAsString())) {
                                                baseResponse.setErrMsg("服务异常，请稍后再试");
                                            }
                                        }
                                    }
                                    if (dataJson.has("rtnMsg")) {
                                        baseResponse.setErrMsg(dataJson.get("rtnMsg").getAsString());
                                    }
                                    if (dataJson.has("content")) {
                                        JsonObject contentJson = dataJson.get("content").getAsJsonObject();
                                        if (contentJson != null) {
                                            baseResponse.setData(contentJson.get("points").getAsInt());
                                        }
                                    }
                                }
                            }
                        }
                        return Observable.just(baseResponse);
                    }
                });
            }
        }.asObservable();
    }

    /**
     * Saves the fetched list through SocialBlacklistUtils before returning that same list. The
     * black list type and the logged-in user id choose which list is loaded.
     */
    public Observable<Resource<List<SocialBlacklistData>>> getBlacklists(int blacklistType) {
        return new NetworkBoundResource<List<SocialBlacklistData>,  List<SocialBlacklistData>>() {
            @Override
            protected List<SocialBlacklistData> dataTransform(List<SocialBlacklistData> data) {
                SocialBlacklistUtils.getInstance().saveBlacklistsToSp(data);
                return data;
            }

            @Override
            protected Observable<BaseResponse<List<SocialBlacklistData>>> createCall() {
                String userId = SocialLoginUtils.getUserId();
                return socialService.getBlacklists(blacklistType, userId, "4");
            }
        }.asObservable();
    }

    /**
     * Wraps the single id in a one-element list with blackType 1. removeBlackList builds an
     * identical request for the remove endpoint.
     */
    public Observable<Resource<List<SocialBlacklistData>>> addBlackList(String userId) {
        return new NetworkBoundResource<List<SocialBlacklistData>, List<SocialBlacklistData>>() {
               @Override
               protected Observable<BaseResponse<List<SocialBlacklistData>>> createCall() {
                   SocialAddBlackListRequest socialAddBlackListRequest = new SocialAddBlackListRequest();
                   List<String> idList = new ArrayList<>();
                   idList.add(userId);
                   socialAddBlackListRequest.setBlackIdList(idList);
                   socialAddBlackListRequest.setBlackType(1);
                   return socialService.addBlackList(socialAddBlackListRequest, "4");
               }

               @Override
               protected List<SocialBlacklistData> dataTransform(List<SocialBlacklistData> blackListBeans) {
                   return blackListBeans;
               }
           }.asObservable();

    }

    public Observable<Resource<List<SocialBlacklistData>>> removeBlackList(String userId) {
        return new NetworkBoundResource<List<SocialBlacklistData>, List<SocialBlacklistData>>() {
            @Override
            protected Observable<BaseResponse<List<SocialBlacklistData>>> createCall() {
                SocialAddBlackListRequest socialAddBlackListRequest = new SocialAddBlackListRequest();
                List<String> idList = new ArrayList<>();
                idList.add(userId);
                socialAddBlackListRequest.setBlackIdList(idList);
                socialAddBlackListRequest.setBlackType(1);
                return socialService.removeBlackList(socialAddBlackListRequest,"4");
            }

            @Override
            protected List<SocialBlacklistData> dataTransform(List<SocialBlacklistData> blackListBeans) {
                return blackListBeans;
            }
        }.asObservable();
    }


    /**
     * Pairs the results two per row. Example: 5 results give countLine 5 / 2 + 5 % 2 = 3, with
     * pairs (0, 1), (2, 3) and (4, none), so the last right item is null. Every item is preloaded,
     * which starts a news-detail request for type 1004.
     */
    public Observable<Resource<List<SocialAreaInformationSubData>>> getLabelContentSearch(SocialTagListRequest socialTagListRequest) {
        return new NetworkBoundResource<List<SocialAreaInformationSubData>, SocialLabelContentSearchResponse>() {
            @Override
            protected List<SocialAreaInformationSubData> dataTransform(SocialLabelContentSearchResponse socialLabelContentSearchResponse) {
                List<SocialLabelContentSearchResponse.Rows> rows = socialLabelContentSearchResponse.getRows();
                int rowCount = rows.size();
                // two items per line, the last line may hold only one
                int countLine = rowCount / 2 + rowCount % 2;
                List<SocialAreaInformationSubData> socialAreaInformationDataList = new ArrayList<>(countLine);
                for (int i = 0; i < countLine; i++) {
                    int firstIndex = i * 2;
                    int secondIndex = firstIndex + 1;

                    SocialLabelContentSearchResponse.Rows rows1 = rows.get(firstIndex);
                    SocialAreaInformationSubData.Item leftItem = new SocialAreaInformationSubData.Item(rows1.getId(), rows1.getBusinessType(), rows1.getLittleImage(), rows1.getTitle(), null, null, null);

                    preLoadDetailsInfo(rows1.getBusinessType(), rows1.getId());

                    SocialAreaInformationSubData.Item rightItem;
                    if (secondIndex < rowCount) {
                        SocialLabelContentSearchResponse.Rows rows2 = rows.get(secondIndex);
                        rightItem = new SocialAreaInformationSubData.Item(rows2.getId(), rows2.getBusinessType(), rows2.getLittleImage(), rows2.getTitle(), null, null, null);

                        preLoadDetailsInfo(rows2.getBusinessType(), rows2.getId());
                    } else {
                        rightItem = null;
                    }
                    socialAreaInformationDataList.add(new SocialAreaInformationSubData(R.id.social_item_v_group_information_little, leftItem, rightItem));
                }
                return socialAreaInformationDataList;
            }

            @Override
            protected Observable<BaseResponse<SocialLabelContentSearchResponse>> createCall() {
                return socialService.getLabelContentSearch(socialTagListRequest, "4");
            }
        }.asObservable();
    }


    /**
     * The label detail is returned unchanged. Only the label id from the request is sent, with
     * brand "4".
     */
    public Observable<Resource<SocialNewsDetailResponse>> getNewsLabelDetail(SocialTagListRequest socialTagListRequest) {
        return new NetworkBoundResource<SocialNewsDetailResponse, SocialNewsDetailResponse>() {
            @Override
            protected Observable<BaseResponse<SocialNewsDetailResponse>> createCall() {
                return socialService.getNewsLabelDetail(socialTagListRequest.getId(), "4");
            }

            @Override
            protected SocialNewsDetailResponse dataTransform(SocialNewsDetailResponse labelSearchBean) {
                return labelSearchBean;
            }
        }.asObservable();
    }


    /**
     * Label header for the information tag page; the same request as the tag list page's.
     */
    public Observable<Resource<SocialNewsDetailResponse>> getNewsLabelDetail(SocialInformationTagRequest request) {
        // Only the label id is taken from the request. Page and limit play no part in the header
        // call.
        return getNewsLabelDetail(new SocialTagListRequest(request.getLabelId()));
    }

    /**
     * One page of the contents under a news label, two items per row. The request's page and
     * limit are sent to labelContent/search.
     */
    public Observable<Resource<List<SocialAreaInformationSubData>>> getNewsByLabelId(SocialInformationTagRequest request) {
        // appendPage is called getPage() - 1 times on a request built from the label id and limit.
        // For page 3 it runs twice, and for page 1 or lower it never runs.
        SocialTagListRequest tagListRequest = new SocialTagListRequest(request.getLabelId(), request.getLimit());
        for (int page = 1; page < request.getPage(); page++) {
            tagListRequest.appendPage();
        }
        return getLabelContentSearch(tagListRequest);
    }


    /**
     * Empty or null first letters are replaced with "#" first, so the comparator never meets null.
     * Collections.sort is stable, so entries that compare equal, including every "#" entry, keep
     * server order. All other entries compare with String.compareTo, which puts uppercase letters
     * before lowercase ones.
     */
    public Observable<Resource<List<SocialActivityAddressData>>> getActivityAddress() {
        return new NetworkBoundResource<List<SocialActivityAddressData>, List<SocialActivityAddressData>>() {
            @Override
            protected List<SocialActivityAddressData> dataTransform(List<SocialActivityAddressData> data) {
                if (data != null && data.size() > 0) {
                    for (SocialActivityAddressData socialActivityAddressData : data) {
                        if (TextUtils.isEmpty(socialActivityAddressData.getFirstLetter())) {
                            socialActivityAddressData.setFirstLetter("#");
                        }

                    }
                    // entries without a first letter go last
                    Collections.sort(data, (o1, o2) -> {
                        boolean firstIsHash = "#".equals(o1.getFirstLetter());
                        boolean secondIsHash = "#".equals(o2.getFirstLetter());
                        if (firstIsHash && secondIsHash) {
                            return 0;
                        }
                        if (firstIsHash) {
                            return 1;
                        }
                        if (secondIsHash) {
                            return -1;
                        }
                        return o1.getFirstLetter().compareTo( o2.getFirstLetter());
                    });
                }
                return data;
            }

            @Override
            protected Observable<BaseResponse<List<SocialActivityAddressData>>> createCall() {
                return socialService.getActivityAddress("4");
            }
        }.asObservable();
    }


    /**
     * The strategy builds the banner data. Each slide that is a SocialActivitySlideData, or a
     * subclass of it, is then preloaded by its business type and id, and slides of other classes
     * are left alone.
     */
    public Observable<Resource<SocialActivityHomeData>> getActivityBanner(ISocialActivityHomeStrategy activityStrategy) {
        return new NetworkBoundResource<SocialActivityHomeData, List<SocialActivityBannerResponse>>() {
            @Override
            protected SocialActivityHomeData dataTransform(List<SocialActivityBannerResponse> activityBannerResponses) {
                SocialActivityHomeData activityHomeData = activityStrategy.getBannerData(activityBannerResponses);
                if (activityHomeData.getSocialSlideDataList() != null && activityHomeData.getSocialSlideDataList() != null) {
                    Iterator<ISocialSocialData> iterator = activityHomeData.getSocialSlideDataList().iterator();
                    while (iterator.hasNext()){
                        ISocialSocialData next = iterator.next();
                        if (SocialActivitySlideData.class.isAssignableFrom(next.getClass())){
                            SocialActivitySlideData slideData = (SocialActivitySlideData) next;
                            preLoadDetailsInfo(slideData.getBusinessType(), slideData.getBusinessId());
                        }
                    }
                }
                return activityHomeData;
            }

            @Override
            protected Observable<BaseResponse<List<SocialActivityBannerResponse>>> createCall() {
                return socialService.getActivityBanner("4");
            }
        }.asObservable();
    }

    /**
     * The strategy supplies both the request and the transformation; the brand argument is "4".
     */
    public Observable<Resource<List<SocialActivityHomeData>>> getActivityListGroupByTopic(ISocialActivityHomeStrategy activityStrategy) {
        return new NetworkBoundResource<List<SocialActivityHomeData>, SocialActivityListGroupByTopicResponse>() {
            @Override
            protected List<SocialActivityHomeData> dataTransform(SocialActivityListGroupByTopicResponse activityBannerResponses) {
                return activityStrategy.getActivityListGroupByTopicData(activityBannerResponses);
            }

            @Override
            protected Observable<BaseResponse<SocialActivityListGroupByTopicResponse>> createCall() {
                return socialService.getActivityListGroupByTopic("4", activityStrategy.getListGroupByTopicRequest());
            }
        }.asObservable();
    }


    /**
     * The strategy maps the rows with the upcoming item type. The history version below uses the
     * same strategy method with the history item type.
     */
    public Observable<Resource<SocialActivityHomeData>> getUpcomingActivityList(ISocialActivityHomeStrategy activityStrategy) {
        return new NetworkBoundResource<SocialActivityHomeData, List<SocialActivityListServerResponse.Rows>>() {
            @Override
            protected SocialActivityHomeData dataTransform(List<SocialActivityListServerResponse.Rows> responseActivityList) {
                return activityStrategy.getActivityUpcomingOrHistoryData(responseActivityList, R.id.social_item_activity_upcoming);
            }

            @Override
            protected Observable<BaseResponse<List<SocialActivityListServerResponse.Rows>>> createCall() {
                return socialService.getUpcomingActivityList("4", activityStrategy.getUpcomingRequest());
            }
        }.asObservable();
    }


    /**
     * Each row gets a combined start-and-end time text, a first time parsed with
     * FORMAT_YEAR_MOTH_DAY2, and a formatted distance. An empty or null list gives null.
     */
    public Observable<Resource<List<SocialActivityData>>> getUpcomingActivityList(SocialActivityUpcomingRequest socialActivityUpcomingRequest) {
        return new NetworkBoundResource<List<SocialActivityData>, List<SocialActivityListServerResponse.Rows>>() {
            @Override
            protected List<SocialActivityData> dataTransform(List<SocialActivityListServerResponse.Rows> responseActivityList) {
                if (responseActivityList != null && responseActivityList.size() > 0) {
                    List<SocialActivityData> socialActivityDataList = new ArrayList<>(responseActivityList.size());
                    for (SocialActivityListServerResponse.Rows rows : responseActivityList) {
                        String time = SocialDateUtils.formatActivityStartAndEndTime(rows.getActivityStartTime(), rows.getActivityEndTime());
                        SocialActivityData activityData = new SocialActivityData(rows.getDetailsPic(), rows.getActivityTitle(), rows.getActivityAddress(), time, rows.getActivityStatus(), rows.getId(), rows.getSignStatus());
                        activityData.setFirstTime(SocialDateUtils.parseDate(rows.getActivityStartTime(), SocialDateUtils.FORMAT_YEAR_MOTH_DAY2));
                        activityData.setActivityDistance(SocialDistanceUtils.formatActivityDistance(rows.getActivityDistance()));
                        socialActivityDataList.add(activityData);
                    }
                    return socialActivityDataList;
                } else {
                    return null;
                }
            }

            @Override
            protected Observable<BaseResponse<List<SocialActivityListServerResponse.Rows>>> createCall() {
                return socialService.getUpcomingActivityList("4", socialActivityUpcomingRequest);
            }
        }.asObservable();
    }


    /**
     * Uses the strategy's geHistoryRequest and maps the rows with the history item type. The brand
     * argument is passed after the request.
     */
    public Observable<Resource<SocialActivityHomeData>> getHomeActivityHistory(ISocialActivityHomeStrategy activityStrategy) {
        return new NetworkBoundResource<SocialActivityHomeData, List<SocialActivityListServerResponse.Rows>>() {
            @Override
            protected SocialActivityHomeData dataTransform(List<SocialActivityListServerResponse.Rows> responseActivityList) {
                return activityStrategy.getActivityUpcomingOrHistoryData(responseActivityList, R.id.social_item_activity_history);
            }

            @Override
            protected Observable<BaseResponse<List<SocialActivityListServerResponse.Rows>>> createCall() {
                return socialService.getActivityHistory(activityStrategy.geHistoryRequest(), "4");
            }
        }.asObservable();
    }

    /**
     * Same row mapping as getUpcomingActivityList, but without a first time or a distance. An
     * empty list gives null.
     */
    public Observable<Resource<List<SocialActivityData>>> getHistoryActivity(SocialActivityHistoryRequest socialActivityHistoryRequest) {
        return new NetworkBoundResource<List<SocialActivityData>, List<SocialActivityListServerResponse.Rows>>() {
            @Override
            protected List<SocialActivityData> dataTransform(List<SocialActivityListServerResponse.Rows> responseActivityList) {
                if (responseActivityList != null && responseActivityList.size() > 0) {
                    List<SocialActivityData> socialActivityDataList = new ArrayList<>(responseActivityList.size());
                    for (SocialActivityListServerResponse.Rows rows : responseActivityList) {
                        String time = SocialDateUtils.formatActivityStartAndEndTime(rows.getActivityStartTime(), rows.getActivityEndTime());
                        SocialActivityData activityData = new SocialActivityData(rows.getDetailsPic(), rows.getActivityTitle(), rows.getActivityAddress(), time, rows.getActivityStatus(), rows.getId(), rows.getSignStatus());
                        socialActivityDataList.add(activityData);
                    }
                    return socialActivityDataList;
                } else {
                    return null;
                }
            }

            @Override
            protected Observable<BaseResponse<List<SocialActivityListServerResponse.Rows>>> createCall() {
                return socialService.getActivityHistory(socialActivityHistoryRequest, "4");
            }
        }.asObservable();
    }


    /**
     * Same mapping as the upcoming list with a request object, including the parsed first time and
     * the formatted distance.
     */
    public Observable<Resource<List<SocialActivityData>>> getActivityByTopic(SocialActivityByTopicRequest socialActivityByTopicRequest) {
        return new NetworkBoundResource<List<SocialActivityData>, List<SocialActivityListServerResponse.Rows>>() {
            @Override
            protected List<SocialActivityData> dataTransform(List<SocialActivityListServerResponse.Rows> responseActivityList) {
                if (responseActivityList != null && responseActivityList.size() > 0) {
                    List<SocialActivityData> socialActivityDataList = new ArrayList<>(responseActivityList.size());
                    for (SocialActivityListServerResponse.Rows rows : responseActivityList) {
                        String time = SocialDateUtils.formatActivityStartAndEndTime(rows.getActivityStartTime(), rows.getActivityEndTime());
                        SocialActivityData activityData = new SocialActivityData(rows.getDetailsPic(), rows.getActivityTitle(), rows.getActivityAddress(),
                                time, rows.getActivityStatus(), rows.getId(), rows.getSignStatus());
                        activityData.setFirstTime(SocialDateUtils.parseDate(rows.getActivityStartTime(), SocialDateUtils.FORMAT_YEAR_MOTH_DAY2));
                        activityData.setActivityDistance(SocialDistanceUtils.formatActivityDistance(rows.getActivityDistance()));
                        socialActivityDataList.add(activityData);
                    }
                    return socialActivityDataList;
                } else {
                    return null;
                }
            }

            @Override
            protected Observable<BaseResponse<List<SocialActivityListServerResponse.Rows>>> createCall() {
                return socialService.getActivityByTopic(socialActivityByTopicRequest, "4");
            }
        }.asObservable();
    }


    /**
     * processResponse still sees the envelope, so systemDate is read there, the base class
     * extracts the list, and that date is stamped on every topic. dataTransform then passes the
     * list through unchanged.
     */
    public Observable<Resource<List<ActivityTopicData>>> getAllActivityTopics() {
        return new NetworkBoundResource<List<ActivityTopicData>, List<ActivityTopicData>>() {
            @Override
            protected List<ActivityTopicData> processResponse(BaseResponse<List<ActivityTopicData>> response) {
                final String systemDate = response.getSystemDate();
                List<ActivityTopicData> data = super.processResponse(response);
                if (data != null && data.size() > 0) {
                    for (ActivityTopicData activityTopicData : data) {
                        activityTopicData.setSystemDate(systemDate);
                    }
                }
                return data;
            }

            @Override
            protected Observable<BaseResponse<List<ActivityTopicData>>> createCall() {
                return socialService.getAllActivityTopics("4");
            }

            @Override
            protected List<ActivityTopicData> dataTransform(List<ActivityTopicData> activityTopicData) {
                return activityTopicData;
            }
        }.asObservable();
    }


    /**
     * processResponse only delegates to the base class, and the integer result is passed through
     * unchanged.
     */
    public Observable<Resource<Integer>> getCheckIdentity(String activityId) {
        return new NetworkBoundResource<Integer, Integer>() {
            @Override
            protected Integer processResponse(BaseResponse<Integer> response) {
                return super.processResponse(response);
            }

            @Override
            protected Observable<BaseResponse<Integer>> createCall() {
                return socialService.getCheckIdentity("4", activityId);
            }

            @Override
            protected Integer dataTransform(Integer response) {
                return response;
            }
        }.asObservable();
    }


    // fetches news details in the background so they are in the disk cache when opened
    private void preLoadDetailsInfo(int businessType, String businessId) {
        // Only business type 1004 starts a request; every other type returns at once. subscribe is
        // called with no arguments, so emissions are discarded here. isNeedShowErrorToast answers
        // false for every code and message. The key text matches getSocialNewsDetails for the same
        // id, and the brand argument is fixed to "4".
        if (businessType == 1004) {
            NetworkBoundResource<SocialNewsDetailsResponse, SocialNewsDetailsResponse> networkBoundResource =
                    new NetworkBoundResource<SocialNewsDetailsResponse, SocialNewsDetailsResponse>() {
                        @Override
                        protected Observable<BaseResponse<SocialNewsDetailsResponse>> createCall() {
                            return socialService.getNewsDetails("4", businessId);
                        }

                        @Override
                        protected String getDiskCacheKey() {
                            return "queryDetailNews , businessType : " + businessType + " , businessId : " + businessId;
                        }

                        @Override
                        protected SocialNewsDetailsResponse dataTransform(SocialNewsDetailsResponse newsDetailsResponse) {
                            return newsDetailsResponse;
                        }

                        @Override
                        protected boolean isNeedShowErrorToast(String code, String message) {
                            return false;
                        }
                    };
            // A new resource is built and subscribed on every call, so preloading the same id
            // twice sends two requests.
            networkBoundResource.asObservable().subscribe();
        }
    }
}
