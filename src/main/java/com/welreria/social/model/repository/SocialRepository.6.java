package com.welreria.social.model.repository;

import android.text.TextUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.social.model.bo.SocialActivityCommentListResponse;
import com.welreria.social.model.bo.SocialCommentListResponse;
import com.welreria.social.model.bo.SocialFollowStatueResponese;
import com.welreria.social.model.bo.SocialPersonalSpaceTrendsListRespose;
import com.welreria.social.model.bo.SocialPublishNumInfoResponse;
import com.welreria.social.model.bo.SocialUserFollowsResponse;
import com.welreria.social.model.bo.SocialUserInfoResponse;
import com.welreria.social.model.dto.SocialCommentRequest;
import com.welreria.social.model.dto.SocialFriendAttendRequest;
import com.welreria.social.model.dto.SocialGetOtherUserInfoRequest;
import com.welreria.social.model.dto.SocialGetPublishNumInfoRequest;
import com.welreria.social.model.dto.SocialPersonalSpaceTrendsListRequest;
import com.welreria.social.model.dto.SocialUpdateUserInfoRequest;
import com.welreria.social.model.vo.SocialActivityCommentListViewData;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.model.vo.SocialFriendAttendData;
import com.welreria.social.model.vo.SocialPersonalSpaceFansOrFollowViewData;
import com.welreria.social.model.vo.SocialPersonalSpaceTrendsViewData;
import com.welreria.social.model.vo.SocialPostsAndFansData;
import com.welreria.social.model.vo.SocialUserInfoData;
import com.welreria.social.util.SocialEncryptUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.util.SocialVideoUtils;
import com.welreria.social.util.api.SocialService;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps each social API call in a NetworkBoundResource and maps the response into view data. Every
 * call passes brand code "4".
 */
@BusinessScope
public class SocialRepository {

    private SocialService socialService;

    /**
     * 功能描述：获取评论列表
     * 查询参数：request：请求参数
     */
    public Observable<Resource<SocialActivityCommentListViewData>> getActivityCommentList(SocialCommentRequest request) {
        return new NetworkBoundResource<SocialActivityCommentListViewData, SocialActivityCommentListResponse>() {

            @Override
            protected SocialActivityCommentListViewData dataTransform(SocialActivityCommentListResponse socialActivityCommentListResponse) {
                // A null response gives null view data, not empty lists.
                if (socialActivityCommentListResponse == null) {
                    return null;
                }
                SocialActivityCommentListViewData viewData = new SocialActivityCommentListViewData();
                // top3List fills the hot comments and commentList fills the new comments. Each
                // becomes an empty list when missing.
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
        // The result is never null: null or empty input gives an empty list. Only two levels are
        // mapped, and replies nested under a reply are not read.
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
                // Only top-level comments get this item type. Child comments leave it unset, which
                // lets an adapter tell the two apart.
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
                        // Only child comments copy comment2Id, level and comment2UserId. Top-level
                        // comments carry the reply count (level2Count) instead.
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
                // Missing counts become 0, so the view never receives null counts.
                viewData.setFansNum(response.getFansCount() == null ? 0 : response.getFansCount().longValue());
                viewData.setFollowsNum(response.getWatchCount() == null ? 0 : response.getWatchCount().longValue());
                viewData.setPostNum(response.getArticleCount() == null ? 0 : response.getArticleCount().longValue());
                viewData.setPraiseNum(response.getPraiseCount() == null ? 0 : response.getPraiseCount().longValue());
                String userIdSelf = SocialLoginUtils.getUserId();
                // The red dot shows only when the viewer is logged in, the requested user is the
                // viewer, and isNewFans is exactly 1.
                viewData.setRedPoint(!TextUtils.isEmpty(userIdSelf) && userIdSelf.equals(userId) && response.getIsNewFans() == 1);
                return viewData;
            }

            @Override
            protected Observable<BaseResponse<SocialPublishNumInfoResponse>> createCall() {
                SocialGetPublishNumInfoRequest request = new SocialGetPublishNumInfoRequest();
                // The user id is sent Base64-encoded from its bytes in the platform default
                // charset.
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
        return new NetworkBoundResource<SocialUserInfoData, SocialUserInfoResponse>() {
            // isSelf is written only in createCall and read in dataTransform, so the transform
            // reports the value worked out for the request that produced the response.
            boolean isSelf = false;

            @Override
            protected SocialUserInfoData dataTransform(SocialUserInfoResponse response) {
                SocialUserInfoData viewData = new SocialUserInfoData();
                viewData.setSelf(isSelf);
                viewData.setArea(response.getCity());
                viewData.setAreaId(response.getCityId());
                viewData.setAvatar(response.getPhotoUrl());
                // The birthday is parsed and written back in yyyy-MM-dd. If it cannot be parsed,
                // the birthday is left unset rather than passed through raw.
                Date date = TimeUtils.string2Date(SocialStringUtils.isNull(response.getBirthday()), "yyyy-MM-dd");
                if (date != null) {
                    String birthdayStr = TimeUtils.date2String(date, "yyyy-MM-dd");
                    viewData.setBirthday(birthdayStr);
                }

                viewData.setNickName(response.getNickName());
                viewData.setMobilePhone(response.getMobilePhone());
                viewData.setUserType(response.getUserType());
                // Only user types "3" and "6" are flagged official, compared without regard to
                // case.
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
                // The same favor list is split three times by category index: 0 for hobbies, 1 for
                // occupation, 2 for preference.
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
                // A null userId would throw here. A null or empty login id simply makes isSelf
                // false, so the other-user endpoint is used.
                isSelf = userId.equalsIgnoreCase(myId);
                SocialGetOtherUserInfoRequest request = new SocialGetOtherUserInfoRequest();
                if (!isSelf) {//获取他人信息
                    // Another user's id is sent Base64-encoded from its bytes in the platform
                    // default charset. The own-info call sends no id at all.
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
        return new NetworkBoundResource<String, String>() {
            @Override
            protected String dataTransform(String o) {
                // The response body is ignored: any successful call reports "success".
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
        return new NetworkBoundResource<List<SocialPersonalSpaceFansOrFollowViewData>, SocialUserFollowsResponse>() {
            @Override
            protected List<SocialPersonalSpaceFansOrFollowViewData> dataTransform(SocialUserFollowsResponse response) {
                // Null or empty rows give an empty list, never null. That check also keeps the
                // get(0) call below from failing on an empty row list.
                if (response.getRows() == null || response.getRows().size() == 0) {
                    return new ArrayList<>();
                }

                List<SocialPersonalSpaceFansOrFollowViewData> viewDataList = new ArrayList<>();
                // Only the own-fans list arrives nested: the first row holds newFans and oldFans.
                // The result is new fans (type 1), then one divider item (type 2), then old fans
                // (type 0).
                if (isSelf && isFansList) {//如果是自己，并且是粉丝列表，有数据结构上的变化
                    List<SocialUserFollowsResponse.RowsBean> newFans = response.getRows().get(0).getNewFans();
                    List<SocialUserFollowsResponse.RowsBean> oldFans = response.getRows().get(0).getOldFans();
                    if (newFans != null && newFans.size() > 0) {
                        for (SocialUserFollowsResponse.RowsBean bean : newFans) {
                            if (bean != null) {
                                SocialPersonalSpaceFansOrFollowViewData viewData = new SocialPersonalSpaceFansOrFollowViewData();
                                // Any status other than 10071003 is mapped to 10071002, so this
                                // list only ever carries those two values. The other branch passes
                                // the raw status through unchanged.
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
                        // The divider is added only when both new and old fans are non-empty. With
                        // no new fans, the old fans follow directly and there is no divider.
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
                    for (SocialUserFollowsResponse.RowsBean bean : response.getRows()) {
                        if (bean != null) {
                            SocialPersonalSpaceFansOrFollowViewData viewData = new SocialPersonalSpaceFansOrFollowViewData();
                            viewData.setFollowStatus(bean.getStatus());
                            viewData.setAvatar(bean.getPhotoUrl());
                            // For a fans list the other user is the watcher (watchingUid); for a
                            // follows list it is the watched user (watchedUid).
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
                Map<String, Object> params = new HashMap<>();
                params.put("limit", limit);
                params.put("page", page);
                params.put("brandCode", "4");
                if (isFansList) {//请求的粉丝信息
                    if (isSelf) {//请求自己的粉丝信息
                        return socialService.findAllFansInfo(params);
                    } else {//请求他人的粉丝信息
                        // Only requests for another user carry an id, and it is sent as given, not
                        // Base64-encoded. Requests for oneself send no id.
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
        return new NetworkBoundResource<SocialFriendAttendData, SocialFollowStatueResponese>() {
            @Override
            protected SocialFriendAttendData dataTransform(SocialFollowStatueResponese response) {
                if (response == null) {
                    return null;
                }
                SocialFriendAttendData attendData = new SocialFriendAttendData();
                attendData.setState(response.getStatus());
                // The watched user id and extra are echoed back from the request, not from the
                // response. This lets the caller match the result to the item it came from.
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
        return new NetworkBoundResource<SocialFriendAttendData, SocialFollowStatueResponese>() {
            @Override
            protected SocialFriendAttendData dataTransform(SocialFollowStatueResponese response) {
                if (response == null) {
                    return null;
                }
                SocialFriendAttendData attendData = new SocialFriendAttendData();
                attendData.setState(response.getStatus());
                // As with follow, the id and extra come from the request, so the caller can find
                // the item whose state changed.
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
        return new NetworkBoundResource<List<SocialPersonalSpaceTrendsViewData>, SocialPersonalSpaceTrendsListRespose>() {

            @Override
            protected Observable<BaseResponse<SocialPersonalSpaceTrendsListRespose>> createCall() {
                return socialService.getPersonalSpaceTrendsList(request, "4");
            }

            @Override
            protected List<SocialPersonalSpaceTrendsViewData> dataTransform(SocialPersonalSpaceTrendsListRespose response) {
                // A null response or null rows gives null here, not an empty list, unlike the fans
                // list. Callers must handle both.
                if (response == null || response.getRows() == null) {
                    return null;
                }
                List<SocialPersonalSpaceTrendsViewData> viewDataList = new ArrayList<>();
                int total = response.getTotal();
                for (SocialPersonalSpaceTrendsListRespose.RowsBean bean : response.getRows()) {
                    SocialPersonalSpaceTrendsViewData viewData = new SocialPersonalSpaceTrendsViewData();
                    viewData.setId(bean.getId());
                    // The same server total is copied onto every item, so each item carries the
                    // full count, not its own position.
                    viewData.setTrendsNum(total);
                    viewData.setType(bean.getType());
                    viewData.setBussinessType(bean.getBusinessType());
                    viewData.setBusinessId(bean.getBusinessId());
                    viewData.setUserId(bean.getUserId());
                    viewData.setCommentNum(bean.getCommentNumber());
                    viewData.setPraiseNum(bean.getPraiseNumber());
                    // An item counts as praised only when pstatus is exactly 1.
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

                    // uiStyle is decided in layers, and later checks override earlier ones. First
                    // comes the base style from the type and images, then the vote style (4), then
                    // the video style (5 or 6).
                    if (bean.getType() == 2001 || bean.getType() == 2002) {
                        viewData.setUiStyle(3);
                    } else if (bean.getType() == 1004) {
                        if (!TextUtils.isEmpty(bean.getNewsImg())) {
                            ArrayList<String> newsIv = new ArrayList<>();
                            newsIv.add(bean.getNewsImg());
                            viewData.setTrendsImgList(newsIv);
                            viewData.setUiStyle(1);
                        } else {
                            viewData.setUiStyle(0);
                        }
                    } else {
                        // Images map to styles this way: exactly one image gives style 1; two or
                        // more give style 2; none or null gives style 0.
                        if (bean.getImageUrls() != null && bean.getImageUrls().size() == 1) {
                            viewData.setTrendsImgList(bean.getImageUrls());
                            viewData.setUiStyle(1);
                        } else if (bean.getImageUrls() != null && bean.getImageUrls().size() > 9) {
                            //最多取前9张图
                            ArrayList<String> listURL = new ArrayList<>();
                            // Only the first nine images are kept. For example, 12 URLs become 9,
                            // and the copy leaves the response list untouched.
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

}
