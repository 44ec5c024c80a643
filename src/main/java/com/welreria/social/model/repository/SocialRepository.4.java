package com.welreria.social.model.repository;

import android.text.TextUtils;
import com.google.gson.Gson;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.social.R;
import com.welreria.social.constants.TabCode;
import com.welreria.social.model.bo.SocaiHomeCityResponse;
import com.welreria.social.model.bo.SocaiHomeWeatherResponse;
import com.welreria.social.model.bo.SocialInitFriendListResponse;
import com.welreria.social.model.bo.SocialMainGetTabListResponse;
import com.welreria.social.model.bo.SocialNewsDetailsResponse;
import com.welreria.social.model.bo.SocialRecommendSlideResponse;
import com.welreria.social.model.bo.SocialSearchFriendListResponse;
import com.welreria.social.model.dto.SocialFriendArticleDeleteRequest;
import com.welreria.social.model.dto.SocialInitFriendListRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.dto.SocialNewsDetailsRequest;
import com.welreria.social.model.dto.SocialSearchFriendListRequest;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.model.vo.SocaiHomeWeatherData;
import com.welreria.social.model.vo.SocialFriendsData;
import com.welreria.social.model.vo.SocialMainGetTabListData;
import com.welreria.social.model.vo.SocialNewsDetailsViewData;
import com.welreria.social.model.vo.SocialRecommendData;
import com.welreria.social.model.vo.SocialSearchFriendListViewData;
import com.welreria.social.model.vo.SocialSquaredGroupData;
import com.welreria.social.model.vo.citypicker.SocailHomeCity;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialVideoUtils;
import com.welreria.social.util.api.SocialService;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lives for the business scope, and every public method returns a new NetworkBoundResource stream.
 */
@BusinessScope
public class SocialRepository {

    /**
     * Every request goes through this service, so it must be set before any createCall below runs.
     */
    private SocialService socialService;

    /**
     * Builds the recommend data for one slide. The result is never null, but its list is only set
     * when the slide itself is non-null.
     */
    private SocialRecommendData transformSocialFriendsData(SocialRecommendSlideResponse data) {
        SocialRecommendData socialRecommendData = new SocialRecommendData();

        if (data != null) {
            List<ISocialSocialData> friendsDataList = new ArrayList<>();
            SocialFriendsData socialFriendsData = new SocialFriendsData();
            SocialRecommendSlideResponse.WidgetShowRDtoBean responseWidgetShowBean = data.getWidgetShowRDto();
            if (responseWidgetShowBean != null) {
                // A business id of "0" produces no item, and so does a null widget bean. The
                // returned data then holds an empty list, so at most one item is ever built.
                if (!"0".equals(data.getBusinessId())) {
                    socialFriendsData.setVoteTitle(responseWidgetShowBean.getVoteTitle());
                    socialFriendsData.setAttention(responseWidgetShowBean.getWatchStatus());
                    socialFriendsData.setTitle(data.getTitle());
                    socialFriendsData.setBusinessType(data.getBusinessType());
                    socialFriendsData.setBusinessId(data.getBusinessId());
                    // An empty link URL is skipped, so the item keeps its default link instead of
                    // an empty string.
                    if (!TextUtils.isEmpty(data.getLinkUrl())) {
                        socialFriendsData.setLinkUrl(data.getLinkUrl());
                    }
                    socialFriendsData.setShowNavBar(data.isIsShowNavBar());
                    socialFriendsData.setVideoImageType(data.getVideoImageType());
                    // The image list comes from the widget bean's media fields, with the slide's
                    // image URL used only for non-grid image types.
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
                    // A null super status is skipped, so the item keeps its default value.
                    if (responseWidgetShowBean.getSuperStatus() != null) {
                        socialFriendsData.setSuperStatus(responseWidgetShowBean.getSuperStatus());
                    }
                    // This checks the widget bean's business type, while the content-title branch
                    // below checks the slide's own business type, so the two can disagree. Type
                    // 1004 shows the summary and its visibility flag instead of the body content.
                    if (responseWidgetShowBean.getBusinessType() == 1004) {
                        socialFriendsData.setNewsSummary(responseWidgetShowBean.getNewsSummary());
                        socialFriendsData.setIsSummaryShow(responseWidgetShowBean.getIsSummaryShow());
                    } else {
                        socialFriendsData.setContent(responseWidgetShowBean.getContent());
                    }
                    if (responseWidgetShowBean.getCommentListDtos() != null && !responseWidgetShowBean.getCommentListDtos().isEmpty()) {
                        Gson gson = new Gson();
                        if (responseWidgetShowBean.getCommentListDtos().size() > 0) {
                            // The comment beans are copied into SocialFriendsCommentData by a Gson
                            // round trip, so only fields whose JSON names match are carried over.
                            // Entry 0 becomes the shown comment and entry 1 the user's own
                            // comment; any further entries are ignored.
                            socialFriendsData.setCommentData(gson.fromJson(gson.toJson(responseWidgetShowBean.getCommentListDtos().get(0)), SocialFriendsData.SocialFriendsCommentData.class));
                        }
                        if (responseWidgetShowBean.getCommentListDtos().size() > 1) {
                            socialFriendsData.setMyCommentData(gson.fromJson(gson.toJson(responseWidgetShowBean.getCommentListDtos().get(1)), SocialFriendsData.SocialFriendsCommentData.class));
                        }
                    }
                    // For type 999 the slide title is the content title and no cover image is set;
                    // otherwise the widget title is used and only the first image becomes the
                    // cover.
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
                    // Runs only for an item that passed the checks above, using the type and id
                    // just copied onto it.
                    preLoadDetailsInfo(socialFriendsData.getBusinessType(), socialFriendsData.getBusinessId());
                }
            }
            socialRecommendData.setSocialVGroupDataList(friendsDataList);
        }
        return socialRecommendData;
    }


    /**
     * The returned list is never null. It is empty only for type 1007 when the widget has no
     * images.
     */
    private List<SocialSquaredGroupData> getImagesList(int businessType, String imgUrl, SocialRecommendSlideResponse.WidgetShowRDtoBean responseWidgetShowBean) {
        List<SocialSquaredGroupData> imagesList = new ArrayList<>();
        // The branch depends on the widget bean's video/image type, not the slide's. Value "1"
        // means video and yields exactly one entry.
        if ("1".equals(responseWidgetShowBean.getVideoImageType())) {//视频
            // Whether the video is PGC or UGC is decided from its duration alone. Only the PGC
            // entry carries a cover image URL.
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
            // Type 1007 gets one entry per image, and every entry shares a layout chosen from the
            // total count. For example, four images give four entries that all use the three-image
            // layout.
            if (businessType == 1007) { //参考图片宫格展示
                if (responseWidgetShowBean.getImagesList() != null && !responseWidgetShowBean.getImagesList().isEmpty()) {
                    for(String imgStringBean : responseWidgetShowBean.getImagesList()){
                        SocialSquaredGroupData socialSquaredGroupData = new SocialSquaredGroupData();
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
                // Every other business type gets a single one-image entry from the slide's image
                // URL, even when that URL is null or empty.
                SocialSquaredGroupData socialSquaredGroupData = new SocialSquaredGroupData();
                socialSquaredGroupData.setViewHolderType(R.id.social_item_group_one_img);
                socialSquaredGroupData.setImagePath(imgUrl);
                imagesList.add(socialSquaredGroupData);
            }
        }
        return imagesList;
    }


    public Observable<Resource<List<SocialMainGetTabListData>>> getSocialMainTabList(String brandCode) {
        return new NetworkBoundResource<List<SocialMainGetTabListData>, List<SocialMainGetTabListResponse>>() {
            @Override
            protected List<SocialMainGetTabListData> dataTransform(List<SocialMainGetTabListResponse> data) {
                List<SocialMainGetTabListData> result = null;
                if (data != null && !data.isEmpty()) {
                    result = new ArrayList<>(data.size());
                    for (SocialMainGetTabListResponse entity : data) {
                        // Tabs whose code TabCode does not support are skipped. A non-empty input
                        // can therefore give an empty list, while null or empty input gives null.
                        // Server order is kept.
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
                // The cache key includes the user id, so one user's cached tabs are never read
                // back for another user.
                return "getSocialMainTabList_" + SocialLoginUtils.getUserId();
            }

            @Override
            protected Observable<BaseResponse<List<SocialMainGetTabListResponse>>> createCall() {
                return socialService.getSocialMainTabList(brandCode);
            }
        }.asObservable();
    }


    public Observable<Resource<List<SocailHomeCity>>> getChinaCity(String userid, String brandCode) {
        return new NetworkBoundResource<List<SocailHomeCity>, List<SocaiHomeCityResponse>>() {

            @Override
            protected List<SocailHomeCity> dataTransform(List<SocaiHomeCityResponse> data) {
                List<SocailHomeCity> result = null;
                if (data != null && !data.isEmpty()) {
                    result = new ArrayList<>(data.size());
                    for (SocaiHomeCityResponse entity : data) {
                        SocailHomeCity item = new SocailHomeCity();
                        // The city's id becomes its code and the server's spell field becomes its
                        // pinyin.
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
                // Cached per user id only; the brand code is not part of the key.
                return "getChinaCity_" + SocialLoginUtils.getUserId();
            }

            @Override
            protected Observable<BaseResponse<List<SocaiHomeCityResponse>>> createCall() {
                return socialService.getChinaCity(userid, brandCode);
            }
        }.asObservable();
    }


    public Observable<Resource<SocaiHomeWeatherData>> getCityWeather(String userid,
                                                                     String brandCode,
                                                                     String locationId) {
        return new NetworkBoundResource<SocaiHomeWeatherData, SocaiHomeWeatherResponse>() {

            @Override
            protected SocaiHomeWeatherData dataTransform(SocaiHomeWeatherResponse data) {
                // A null response still yields an empty weather object rather than null.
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
                // Cached per user id only; the location id is not part of the key.
                return "getCityWeather_" + SocialLoginUtils.getUserId();
            }

            @Override
            protected Observable<BaseResponse<SocaiHomeWeatherResponse>> createCall() {
                // The current time in milliseconds is sent as a string with every call, so no two
                // requests carry the same value.
                return socialService.getCityWeather(userid, brandCode, locationId,
                        System.currentTimeMillis() + "", "0");
            }
        }.asObservable();
    }

    public Observable<Resource<String>> deleteFriendArticle(SocialFriendArticleDeleteRequest request) {
        return new NetworkBoundResource<String, Object>() {

            @Override
            protected String dataTransform(Object data) {
                // Whatever the server returns is dropped; success or failure is carried only by
                // the Resource state.
                return null;
            }

            @Override
            protected Observable<BaseResponse<Object>> createCall() {
                return socialService.deleteFriendArticle(request.getBrandCode(), request);
            }
        }.asObservable();
    }

    public Observable<Resource<String>> insertComment(SocialInsertCommentRequest request) {
        return new NetworkBoundResource<String, Object>() {

            @Override
            protected String dataTransform(Object data) {
                // String.valueOf turns a null payload into the four-character string "null", not a
                // null reference.
                return String.valueOf(data);
            }

            @Override
            protected Observable<BaseResponse<Object>> createCall() {
                return socialService.insertComment(request.getBrandCode(), request);
            }
        }.asObservable();
    }


    public Observable<Resource<List<SocialSearchFriendListViewData>>> searchFriendList(SocialSearchFriendListRequest request) {
        return new NetworkBoundResource<List<SocialSearchFriendListViewData>, SocialSearchFriendListResponse>() {

            @Override
            protected List<SocialSearchFriendListViewData> dataTransform(SocialSearchFriendListResponse data) {
                List<SocialSearchFriendListViewData> friendListData = new ArrayList<>();
                // The rows are read without a null check, so both the response and its rows must
                // be non-null.
                List<SocialSearchFriendListResponse.SocialSearchFriendItem> friendItems = data.getRows();
                for (SocialSearchFriendListResponse.SocialSearchFriendItem listBean : friendItems) {
                    SocialSearchFriendListViewData listData = new SocialSearchFriendListViewData();
                    // Concatenating with "" turns the server's user id into the string form the
                    // view data expects.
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

    public Observable<Resource<List<SocialSearchFriendListViewData>>> initFriendList(SocialInitFriendListRequest request) {
        return new NetworkBoundResource<List<SocialSearchFriendListViewData>, List<SocialInitFriendListResponse>>() {

            @Override
            protected List<SocialSearchFriendListViewData> dataTransform(List<SocialInitFriendListResponse> data) {
                List<SocialSearchFriendListViewData> friendListData = new ArrayList<>();
                // Each response entry maps to one view entry in the same order, with usid as the
                // user id and usn as the user name.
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
                // The detail's status field is what fills the business type.
                detailsViewData.setBusinessType(data.getStatus());
                detailsViewData.setUserId(data.getUserId());
                detailsViewData.setCommentNumber(data.getCommentNumber());
                detailsViewData.setPraiseNumber(data.getPraiseNumber());
                detailsViewData.setPraised(data.getIsPraised());
                detailsViewData.setNewsUrl(data.getNewsUrl());
                // The comment target is set to the author's user id, so a comment on the article
                // goes to its author.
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
                // The key holds the news id, so each article keeps its own cached details. The
                // type is fixed at "1004" whatever the request.
                return "queryDetailNews , businessType : " + "1004" + " , businessId : " + request.getId();
            }
        }.asObservable();
    }

}
