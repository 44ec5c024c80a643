package com.welreria.social.model.repository;

import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.social.R;
import com.welreria.social.model.bo.SocialInformationAreaResponse;
import com.welreria.social.model.bo.SocialInformationSlideResponse;
import com.welreria.social.model.bo.SocialRecommendListResponse;
import com.welreria.social.model.bo.SocialRecommendSlideResponse;
import com.welreria.social.model.bo.SocialRecommendTransverseResponse;
import com.welreria.social.model.dto.SocialRecommendListRequest;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.model.vo.SocialAdData;
import com.welreria.social.model.vo.SocialAreaInformationSubData;
import com.welreria.social.model.vo.SocialDiagramViewData;
import com.welreria.social.model.vo.SocialDividedData;
import com.welreria.social.model.vo.SocialHSlideInformationSubData;
import com.welreria.social.model.vo.SocialHSlideSubData;
import com.welreria.social.model.vo.SocialHSubData;
import com.welreria.social.model.vo.SocialRecommendData;
import com.welreria.social.model.vo.SocialSlideData;
import com.welreria.social.model.vo.SocialTimeLineData;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.api.SocialService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository for the social recommend feed. It turns the typed areas of the feed response into a
 * flat list of view items. Each item carries the view holder id that the adapter uses to pick its
 * layout.
 */
@BusinessScope
public class SocialRepository {

    private SocialService socialService;

    /**
     * Each area in the response is dispatched on areaType. Unknown types are ignored, and an area
     * contributes nothing when its content string is empty or its parsed list is empty.
     */
    public Observable<Resource<List<ISocialSocialData>>> getSocialRecommendList(SocialRecommendListRequest request) {
        return new NetworkBoundResource<List<ISocialSocialData>, List<SocialRecommendListResponse>>() {

            @Override
            protected String getDiskCacheKey() {
                // The cache key includes both the page id and the current user id, so cached feeds
                // are never shared across users or pages. An unknown user id still yields a key,
                // with whatever string value it has.
                return "getSocialRecommendList_" + request.getPid() + "_" + SocialLoginUtils.getUserId();
            }

            @Override
            protected List<ISocialSocialData> dataTransform(List<SocialRecommendListResponse> response) {
                // A null or empty response returns null rather than an empty list.
                if (response != null && !response.isEmpty()) {
                    List<ISocialSocialData> socialRecommendList = new ArrayList<>();
                    // One Gson instance is built per transform and reused for every area. The
                    // adapter chooses the BaseContent subclass by shape: an object with a
                    // "subList" key becomes LittleContent, and any other object becomes
                    // BigContent. Each content value must be a JSON object, because the cast to
                    // JsonObject fails on arrays or primitives.
                    Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<SocialInformationAreaResponse.SubList.BaseContent>() {
                    }.getType(), (JsonDeserializer<SocialInformationAreaResponse.SubList.BaseContent>) (json, typeOfT, context) -> {
                        JsonObject jsonObject = (JsonObject) json;
                        if (jsonObject.has("subList")) {
                            return context.deserialize(json, SocialInformationAreaResponse.SubList.LittleContent.class);
                        } else {
                            return context.deserialize(json, SocialInformationAreaResponse.SubList.BigContent.class);
                        }
                    }).create();
                    // An index loop is needed because the CONTENT_BIG branch looks ahead to
                    // response.get(i + 1).
                    for (int i = 0; i < response.size(); i++) {
                        SocialRecommendListResponse data = response.get(i);
                        String areaType = data.getAreaType();
                        // A slideshow's content is a JSON array of slides. The other area types
                        // carry a single JSON object.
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
                                // The divider check only runs when at least two entries already
                                // exist (index > 0). With exactly one entry, no leading divider is
                                // added, even if that entry is a group.
                                if (lastDataIndex > 0) {
                                    ISocialSocialData lastData = socialRecommendList.get(lastDataIndex);
                                    if (lastData != null && (lastData.getViewHolderType() ==
                                            R.id.social_item_h_slide_group || lastData.getViewHolderType() == R.id.social_item_v_group)) {
                                        SocialDividedData dividedData = new SocialDividedData();
                                        socialRecommendList.add(dividedData);
                                    }
                                }
                                // Big content is added as a vertical group, and only when the
                                // transform produced at least one entry.
                                SocialRecommendSlideResponse friendsResponses = gson.fromJson(content, new TypeToken<SocialRecommendSlideResponse>() {
                                }.getType());
                                SocialRecommendData socialFriendsData = transformSocialFriendsData(friendsResponses);
                                if (socialFriendsData.getSocialVGroupDataList() != null && !socialFriendsData.getSocialVGroupDataList().isEmpty()) {
                                    if (socialFriendsData.getSocialVGroupDataList().size() > 0) {
                                        socialFriendsData.setViewHolderType(R.id.social_item_v_group);
                                        socialRecommendList.add(socialFriendsData);
                                    }
                                }
                                // This is a lookahead. If the next area is also CONTENT_BIG with
                                // non-empty content, a divider is appended now. This happens even
                                // when the current area's group was empty and so was not added.
                                // Two consecutive CONTENT_BIG areas therefore get a divider
                                // between them from this side.
                                if (i + 1 < response.size()) {
                                    SocialRecommendListResponse dividedData = response.get(i + 1);
                                    if (dividedData != null && TextUtils.equals(dividedData.getAreaType(), "CONTENT_BIG")) {
                                        String content2 = dividedData.getContent();
                                        if (!TextUtils.isEmpty(content2)) {
                                            SocialDividedData data2 = new SocialDividedData();
                                            socialRecommendList.add(data2);
                                        }
                                    }
                                }
                            }
                        } else if (TextUtils.equals(areaType, "MONOGRAPH_SLIDE_LIST")) {
                            String content = data.getContent();
                            if (!TextUtils.isEmpty(content)) {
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
                                // The ad is kept only when it has more than 4 cover images, so at
                                // least 5. With exactly 4 it is dropped, and so is its preload.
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
                                // A timeline is kept only with at least one sub-item. format()
                                // runs before it is added. Only items carrying a widget DTO are
                                // preloaded.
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
                                SocialDiagramViewData ad = gson.fromJson(content, new TypeToken<SocialDiagramViewData>() {
                                }.getType());
                                // A diagram needs a non-empty sub-list, and unlike ads and
                                // timelines it is added without a format() call.
                                if (ad != null && ad.getSubList() != null && ad.getSubList().size() > 0) {
                                    socialRecommendList.add(ad);
                                }
                            }
                        }
                        // This runs after every area, including skipped ones. Each area's
                        // sharedLink overwrites the one on the first entry. With three areas, the
                        // first entry ends up holding the third area's link, which is null if that
                        // area has none.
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
                // Brand code, pid and tab code are passed separately, alongside the full request.
                return socialService.getSocialRecommendList(request.getBrandCode(),
                        request.getPid(),
                        request.getTabCode(),
                        request);
            }
        }.asObservable();
    }

    /**
     * Builds an AREA_R group. The title and business fields are always copied. A null or empty
     * sub-list returns the group with no data list, which the caller treats as empty and drops.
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
        // Sub-items other than CONTENT_BIG_R and CONTENT_LITTLE_R are silently skipped.
        for (SocialInformationAreaResponse.SubList list : subList) {
            String areaType = list.getAreaType();
            if ("CONTENT_BIG_R".equals(areaType)) {
                // This cast depends on the Gson adapter above. A CONTENT_BIG_R item whose JSON
                // carries a "subList" key was deserialized as LittleContent, and the cast fails.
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
                // This cast assumes the item's JSON had a "subList" key. Without one, the adapter
                // produced BigContent instead.
                SocialInformationAreaResponse.SubList.LittleContent content = (SocialInformationAreaResponse.SubList.LittleContent) list.getContent();
                List<SocialInformationAreaResponse.SubList.LittleContent.SubListX> subList2 = content.getSubList();
                // Only one or two sub-items produce an entry. An empty list, or one with three or
                // more items, adds nothing. A null sub-list fails here.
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
                    // The preload uses the outer LittleContent's business type and id, not those
                    // of the displayed sub-item.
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
     * Builds a crosswise card group. Every sub-item is kept and preloaded with no filtering. An
     * empty or null sub-list leaves the data list unset, so the caller drops the group.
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
     * Builds the slideshow group from the parsed slide array. A null or empty array returns a
     * group with no slide list.
     */
    private SocialRecommendData transformSlideData(List<SocialRecommendSlideResponse> socialRecommendSlideResponseList) {
        SocialRecommendData socialData = new SocialRecommendData();
        if (socialRecommendSlideResponseList == null || socialRecommendSlideResponseList.isEmpty()) {
            return socialData;
        }
        List<ISocialSocialData> socialDataList = new ArrayList<>(socialRecommendSlideResponseList.size());
        for (SocialRecommendSlideResponse response : socialRecommendSlideResponseList) {
            SocialRecommendSlideResponse.WidgetShowRDtoBean widgetShowRDto = response.getWidgetShowRDto();
            // Slides without a widget DTO, or whose widget business id is "0", are dropped
            // entirely and are not preloaded.
            if (widgetShowRDto != null && !"0".equals(widgetShowRDto.getBusinessId())) {
                SocialSlideData data = new SocialSlideData();
                data.setTitle(response.getTitle());
                data.setImgPath(response.getImgUrl());
                // An empty link is not copied, so the slide keeps its default link.
                if (!TextUtils.isEmpty(response.getLinkUrl())) {
                    data.setLinkUrl(response.getLinkUrl());
                }
                data.setShowNavBar(response.isIsShowNavBar());
                data.setNikeName(widgetShowRDto.getUserName());
                data.setBrowseNumber(widgetShowRDto.getBrowseNumber());
                data.setBrowseNumberStr(widgetShowRDto.getBrowseNumberStr());
                data.setAvatar(widgetShowRDto.getPhotoUrl());
                // A widget business type of 0 falls back to the slide's own type. An empty widget
                // business id falls back to the slide's id. The id "0" never reaches here.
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
        // The sub-list is copied into a fresh list, so a null response or a null sub-list both end
        // up as the empty case below.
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
            // Null entries and entries whose business id is "0" are skipped, so the resulting list
            // can be empty even when the response had items.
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
            // This replaces the title passed to the constructor with the slide title, so
            // getTitle() on the response is only a placeholder.
            data.setTitle(response.getSlideTitle());//卡片主标题（专题标题，视频标题）
            data.setContent(response.getSubtitle());//卡片副标题（视频描述，专题描述）
            data.setIconContent(response.getIconContent());//卡片标题图标
            data.setImagePath1(response.getUploadImg1());
            data.setImagePath2(response.getUploadImg2());//不规则底图（U形小图）
            socialDataList.add(data);
            preLoadDetailsInfo(data.getBusinessType(), data.getBusinessId());
        }
        socialData.setSocialHSlideGroupDataList(socialDataList);
        // The group title is set only when at least one sub-item existed. The early return above
        // leaves it unset, but the caller drops that empty group anyway.
        socialData.setTitle(slideInformationSubResponseList.getTitle());
        return socialData;
    }

}
