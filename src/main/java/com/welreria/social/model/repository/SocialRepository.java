package com.welreria.social.model.repository;

import android.text.TextUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rm.kit.util.DateUtils;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.social.R;
import com.welreria.social.model.bo.SocailOssConfigResponse;
import com.welreria.social.model.bo.SocialActivityDetailsServerResponse;
import com.welreria.social.model.bo.SocialActivityFriendDetialServerResponse;
import com.welreria.social.model.bo.SocialActivityListServerResponse;
import com.welreria.social.model.bo.SocialAddBrowseNumberResponse;
import com.welreria.social.model.bo.SocialVoteDetailResponse;
import com.welreria.social.model.dto.SocialActivityDetailsRequest;
import com.welreria.social.model.dto.SocialActivityFriendDetailsRequest;
import com.welreria.social.model.dto.SocialCompanionRequst;
import com.welreria.social.model.vo.ISocialActivityData;
import com.welreria.social.model.vo.ISocialFriendDetailData;
import com.welreria.social.model.vo.SocialActivityDetailCommentViewData;
import com.welreria.social.model.vo.SocialActivityDetailHeadViewData;
import com.welreria.social.model.vo.SocialActivityDetailSignUserViewData;
import com.welreria.social.model.vo.SocialAddBrowseNumberViewData;
import com.welreria.social.model.vo.SocialFriendDetailsViewData;
import com.welreria.social.model.vo.SocialVoteDetailViewData;
import com.welreria.social.model.vo.SocialVoteItemData;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.util.api.CommonService;
import com.welreria.social.util.api.SocialService;
import com.welreria.social.view.rapp.ui.main.fragment.activity.ISocialActivityStrategy;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Wraps the social service calls in NetworkBoundResource so each screen gets a Resource stream,
 * and maps server responses into the view data the adapters expect.
 */
@BusinessScope
public class SocialRepository {

    private SocialService socialService;
    private CommonService commonService;
    /**
     * Template for a successful response envelope; %s is replaced by the JSON of the data field,
     * so the argument must already be valid JSON.
     */
    public static final String S_SERVER_SUCCESS_RESPONSE_FORMAT = "{\"resultCode\":200,\"errMsg\":null,\"elapsedMilliseconds\":0,\"data\":%s,\"customize\":null,\"success\":true,\"systemDate\":\"\"}";
    int userIds = 0;

    @Inject
    public SocialRepository(SocialService socialService, CommonService commonService) {
        this.socialService = socialService;
        this.commonService = commonService;
    }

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
                // Brand code and request body both come from the strategy, so the same method
                // serves every list the strategy can describe.
                return socialService.getSocialActivityList(activityStrategy.getBrandCode(), activityStrategy.getRequest());
            }
        }.asObservable();
    }

    public Observable<BaseResponse<SocailOssConfigResponse>> providerSocailOssConfigResponse() {
        return socialService.getOssToken();
    }

    /**
     * 活动列表
     */
    public Observable<Resource<List<ISocialActivityData>>> getSocialMyActivityList(ISocialActivityStrategy activityStrategy) {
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
        return new NetworkBoundResource<List<MultiItemEntity>, SocialActivityDetailsServerResponse>() {

            // Builds the detail page rows in a fixed order: head, optional sign-up avatars, then
            // one comment row. A null response gives null rather than an empty list.
            @Override
            protected List<MultiItemEntity> dataTransform(SocialActivityDetailsServerResponse response) {
                if (response == null) {
                    return null;
                }
                List<MultiItemEntity> mList = new ArrayList<>();

                SocialActivityDetailHeadViewData data1 = new SocialActivityDetailHeadViewData();

                data1.setActivityId(response.getId());
                data1.setActivityTitle(response.getActivityTitle());
                data1.setActivityDetailPic(response.getDetailsPic());
                data1.setActivityStatus(response.getActivityStatus());
                data1.setIssuePerson(response.getName());
                data1.setIssueHeadPic(response.getPhotoUrl());
                data1.setIssueTime(response.getPublishTimeForMobile());
                data1.setActivityAddress(response.getActivityAddress());
                data1.setActivityStartTime(response.getActivityStartTime());
                data1.setActivityEndTime(response.getActivityEndTime());
                data1.setSignStatus(response.getSignStatus());
                data1.setActivityLat(response.getActivityLat());
                data1.setActivityLng(response.getActivityLng());
                data1.setIdentity(response.getIdentity());
                data1.setIntegral(response.getIntegral());
                data1.setSaicUseriId(response.getSaicUseriId());
                data1.setSignNum(response.getSignNum());
                data1.setSignStartTime(response.getSignStartTime());
                data1.setSignEndTime(response.getSignEndTime());
                data1.setCurrentTime(response.getCurrentTime());
                data1.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(response.getUserCarOwnerLabels()));
                data1.setWatchStatus(response.getWatchStatus());
                data1.setUserType(response.getUserType());
                data1.setIdentityRole(response.getIdentityRole());
                data1.setCompanion(response.isCompanion());
                data1.setUserMessage(response.getUserMessage());
                data1.setMaxCompanion(response.getMaxCompanion());
                mList.add(data1);

                // The avatar row is added only when at least one user has signed up, so an empty
                // or null list leaves just the head and comment rows.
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

                SocialActivityDetailCommentViewData data2 = new SocialActivityDetailCommentViewData();
                data2.setCommentNumber(response.getCommentNumber());
                // With no comments the row switches to the first-comment item type; otherwise only
                // the first comment is copied, and the total count comes from getCommentNumber.
                if (response.getCommentListDtos() == null || response.getCommentListDtos().size() <= 0) {
                    data2.setItemType(R.id.social_item_activity_detail_first_comment_id);
                } else {
                    data2.setUserId(response.getCommentListDtos().get(0).getUserId());
                    data2.setUserName(response.getCommentListDtos().get(0).getUserName());
                    data2.setCommentContent(response.getCommentListDtos().get(0).getCommentContent());
                    data2.setUserPhotoUrl(response.getCommentListDtos().get(0).getUserPhotoUrl());
                    data2.setPublishTimeForMobile(response.getCommentListDtos().get(0).getPublishTimeForMobile());
                    data2.setUserType(response.getCommentListDtos().get(0).getUserType());
                    data2.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(response.getCommentListDtos().get(0).getUserCarOwnerLabels()));
                    data2.setIdentityRole(response.getCommentListDtos().get(0).getIdentityRole());
                    data2.setItemType(R.id.social_item_activity_detail_comment_id);
                }
                mList.add(data2);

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
        return new NetworkBoundResource<String, String>() {

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                // The plain overload is used for a null or empty companion list, so the companion
                // body is sent only when it has entries.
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
        return new NetworkBoundResource<SocialFriendDetailsViewData, SocialActivityFriendDetialServerResponse>() {

            @Override
            protected String getDiskCacheKey() {
                // The key holds both the detail id and the user id, so each detail is cached per
                // user.
                return "getFriendDetail" + request.getId() + "_" + SocialLoginUtils.getUserId();
            }

            @Override
            protected SocialFriendDetailsViewData dataTransform(SocialActivityFriendDetialServerResponse response) {

                if (response == null) {
                    return null;
                }

                SocialFriendDetailsViewData viewData = new SocialFriendDetailsViewData();
                String formatPublishTime = response.getFormatPublishTime();
                String systemDate = response.getSystemDate();
                boolean canSend = false;

                // If either date is empty, sending a score stays disabled.
                if (!TextUtils.isEmpty(systemDate) && !TextUtils.isEmpty(formatPublishTime)) {
                    Date systemDateTime = DateUtils.parseDateTime(systemDate);
                    Date publishDateTime = DateUtils.parseDateTime(formatPublishTime);
                    Calendar c = Calendar.getInstance();
                    c.setTime(publishDateTime);
                    long startTime = c.getTimeInMillis();
                    c.setTime(systemDateTime);
                    long endTime = c.getTimeInMillis();
                    // The server date is used instead of the device clock. The limit is 30 * 24 *
                    // 60 * 60 = 2,592,000 seconds, so a post published 29 days ago allows sending
                    // and one published 31 days ago does not. A publish time later than the server
                    // date gives a negative difference and also allows it.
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
                // dataTransform only receives the data part, so the envelope's systemDate is
                // copied onto it here for the 30-day check.
                return socialService.getFriednDetails(request.getBrandCode(), request).flatMap(new Function<BaseResponse<SocialActivityFriendDetialServerResponse>, ObservableSource<BaseResponse<SocialActivityFriendDetialServerResponse>>>() {
                    @Override
                    public ObservableSource<BaseResponse<SocialActivityFriendDetialServerResponse>> apply(BaseResponse<SocialActivityFriendDetialServerResponse> socialActivityFriendDetialServerResponseBaseResponse) throws Exception {
                        // The copy is made only for a successful response with non-null data;
                        // other responses pass through unchanged.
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
     * Returns the number of days from smdate to bdate, rounding any partial day up. For example,
     * 36 hours gives 1 full day plus a remainder, so 2; exactly 48 hours gives 2.
     */
    private int daysBetween(Date smdate, Date bdate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        long time1 = cal.getTimeInMillis();
        cal.setTime(bdate);
        long time2 = cal.getTimeInMillis();
        // 1000 * 3600 * 24 = 86,400,000 ms still fits in an int, so the constant does not overflow
        // before it is widened to long.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        // Integer division truncates toward zero, so a negative span of 1.5 days gives -1, and the
        // remainder check then returns 0.
        if (((time2 - time1) % (1000 * 3600 * 24)) == 0) {
            // Going through a string makes parseInt throw NumberFormatException if the day count
            // is outside the int range.
            return Integer.parseInt(String.valueOf(between_days));
        } else {
            return Integer.parseInt(String.valueOf(between_days + 1));
        }
    }

    /**
     * 投票详情
     */
    public Observable<Resource<SocialVoteDetailViewData>> getVoteDetail(long businessId) {
        return new NetworkBoundResource<SocialVoteDetailViewData, SocialVoteDetailResponse>() {

            @Override
            protected SocialVoteDetailViewData dataTransform(SocialVoteDetailResponse response) {
                // A null response still produces an empty view data object rather than null.
                SocialVoteDetailViewData viewData = new SocialVoteDetailViewData();
                if (response != null) {
                    viewData.setSingleSelect(response.isSingleSelect());
                    viewData.setVoteCount(response.getVoteNumber());
                    viewData.setTitle(response.getTitle());
                    viewData.setVoteId(response.getId());
                    if (response.getVoteRecord() != null) {
                        viewData.setMyVoteIds(response.getVoteRecord().getVoteOptionIds());
                    }
                    String endDate = response.getEndDate();
                    String systemDate = response.getSystemDate();
                    int LastLimitFinishDay = 0;
                    // When either date is missing, the day count stays 0 and the vote is shown as
                    // finished.
                    if (!TextUtils.isEmpty(endDate) && !TextUtils.isEmpty(systemDate)) {
                        Date EndTime = DateUtils.parseDate(endDate);
                        Date ToDayTime = DateUtils.parseDate(systemDate);
                        LastLimitFinishDay = daysBetween(ToDayTime, EndTime);
                    }

                    // Negative counts are clamped, so a vote whose end date has passed always
                    // shows 0 days left.
                    if (LastLimitFinishDay < 0) {
                        LastLimitFinishDay = 0;
                    }
                    viewData.setLastLimitFinishDay(LastLimitFinishDay);

                    // Zero days left is the only condition that marks the vote finished.
                    if (LastLimitFinishDay == 0) {
                        viewData.setFinished(true);
                    } else {
                        viewData.setFinished(false);
                    }

                    if (response.getOptionLists() != null && response.getOptionLists().size() > 0) {
                        List<ISocialFriendDetailData> viewDataList = new ArrayList<>();
                        boolean isOnlyContentTypeOfVote = true;
                        // Summed as a long so the total of the per-option counts has more room
                        // than a single option's count.
                        long voteTotalNumber = 0;
                        for (SocialVoteDetailResponse.SocialVoteComponent item : response.getOptionLists()) {
                            // Null options are skipped, so the list can be shorter than the
                            // server's option list.
                            if (item == null) {
                                continue;
                            }
                            // An option counts as having a picture only when the field is
                            // non-empty and is not the literal text "null". One such option
                            // switches the whole vote to the picture layout.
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
                        // Item types are set after the loop because the layout depends on every
                        // option, not just those seen so far.
                        for (ISocialFriendDetailData data : viewDataList) {
                            data.setItemType(viewData.isOnlyContentTypeOfVote() ? R.id.social_vote_item_vote_item : R.id.social_vote_item_vote_item_img);
                        }
                        if (isOnlyContentTypeOfVote) {
                            viewData.setListVote(viewDataList);
                        } else {
                            // In the picture layout the options go to the grid, and the list gets
                            // a single placeholder item of the picture type in their place.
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
                // dataTransform needs the server date to count the days left, so the envelope's
                // systemDate is copied onto the data here. This only happens for a successful
                // response with non-null data.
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

}
