/*
 * Fetches community recommendation data through the injected service and reshapes the server's
 * area records into view data for a recommendation feed. getRecommendList turns each area record
 * into one of two things: ready components built from JSON embedded in the record, or a
 * placeholder. getComponentData fetches one widget's JSON on its own and runs it through the same
 * area-type branching and the same converters. Each layout converter builds typed item objects and
 * fills their shared fields through setCommonData. When a converter produces several items, it
 * wraps them in a single group item. updateUserPhase and requestUserTagInfo produce user tag lists
 * of the type the fetch methods take as query input; the second asks Adobe Target for each tag's
 * user phase.
 */
package com.welreria.social.model.repository;

import android.text.TextUtils;
import android.util.Log;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.TargetParameters;
import com.adobe.marketing.mobile.TargetRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rm.kit.identifier.IdentifierHelper;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.social.model.dto.RwSocialRecommendAreaTypeContentRequest;
import com.welreria.social.model.dto.RwSocialRecommendAreaTypeSubListContentRequest;
import com.welreria.social.model.dto.RwSocialRecommendCarTagRequest;
import com.welreria.social.model.dto.RwSocialRecommendContentRequest;
import com.welreria.social.model.dto.RwSocialRecommendRequest;
import com.welreria.social.model.dto.RwSocialRecommendWidgetShowRequest;
import com.welreria.social.model.vo.RwSocialRecommendActivityItemData;
import com.welreria.social.model.vo.RwSocialRecommendBaseComponentData;
import com.welreria.social.model.vo.RwSocialRecommendComponentData;
import com.welreria.social.model.vo.RwSocialRecommendData;
import com.welreria.social.model.vo.RwSocialRecommendForumItemData;
import com.welreria.social.model.vo.RwSocialRecommendGroupItemData;
import com.welreria.social.model.vo.RwSocialRecommendH5ItemData;
import com.welreria.social.model.vo.RwSocialRecommendNewsItemData;
import com.welreria.social.model.vo.RwSocialRecommendNoticeItemData;
import com.welreria.social.model.vo.RwSocialRecommendPlaceHolderItemData;
import com.welreria.social.model.vo.RwSocialRecommendTopicBattleItemData;
import com.welreria.social.model.vo.RwSocialRecommendTopicItemData;
import com.welreria.social.model.vo.RwSocialRecommendUserTagData;
import com.welreria.social.model.vo.RwSocialRecommendViewCacheData;
import com.welreria.social.util.api.RwSocialService;
import com.welreria.social.util.cache.RwSocialRecommendViewHistoryDiskLruUtils;
import com.welreria.social.util.constants.RwSocialRecommendCommunityConstants.BusinessType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state besides the service, so results depend only on the arguments, the server and
 * Target replies, the view-history cache and the device id.
 */
@BusinessScope
public class RwSocialRecommendRepository {
    /**
     * Remote API used by getRecommendList, getComponentData and updateUserPhase;
     * requestUserTagInfo goes through Adobe Target instead and does not use it.
     */
    private RwSocialService rwSocialRecommendService;

    /**
     * Injected by the DI graph; the shown code keeps the given service and never replaces it.
     */
    @Inject
    public RwSocialRecommendRepository(RwSocialService rwSocialRecommendService) {
        this.rwSocialRecommendService = rwSocialRecommendService;
    }

    /**
     * Emits the feed areas wrapped in a Resource. The anonymous NetworkBoundResource supplies the
     * request in createCall and the mapping in dataTransform; its type parameters pair the payload
     * of createCall's BaseResponse with dataTransform's input. The same userTagDataList is used
     * twice: once turned into query maps for the call, and once attached to every resulting area.
     */
    public Observable<Resource<List<RwSocialRecommendData>>> getRecommendList(final List<RwSocialRecommendUserTagData> userTagDataList) {

        return new NetworkBoundResource<List<RwSocialRecommendData>, List<RwSocialRecommendRequest>>() {
            @Override
            protected List<RwSocialRecommendData> dataTransform(List<RwSocialRecommendRequest> data) {
                // Converts the reply's area records into RwSocialRecommendData; a null or empty
                // reply gives null here rather than an empty list.
                return convertRecommendDaoToLocalData(data, userTagDataList);
            }

            @Override
            protected Observable<BaseResponse<List<RwSocialRecommendRequest>>> createCall() {
                // Each tag becomes a map holding carTags, userStageTag and the device id; a null
                // or empty tag list sends an empty list rather than nothing.
                return rwSocialRecommendService.getRecommendListEs("1", convertUserTagToMap(userTagDataList));
            }
        }.asObservable();
    }

    /**
     * 加载单个组件的相关数据
     */
    public Observable<Resource<RwSocialRecommendComponentData>> getComponentData(final int position, final String widgetId, final String areaType, final List<RwSocialRecommendUserTagData> userTagDataList) {
        // Fetches the JSON for one widget and converts it using the area type the caller already
        // holds from the feed record. position and widgetId are copied into the result, so the
        // output carries its slot index and widget id even when the reply is empty.
        return new NetworkBoundResource<RwSocialRecommendComponentData, String>() {
            @Override
            protected RwSocialRecommendComponentData dataTransform(String data) {
                // The reply body is a raw JSON string that the converter parses itself; an empty
                // string yields a component holding only position and widgetId.
                return convertWidgetDtoToComponentDto(data, position, widgetId, areaType);
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                // Unlike convertUserTagToMap, these per-tag maps carry no deviceId; the list goes
                // under tocWidgetAppDtos next to the widgetId.
                HashMap<String, Object> paramsMap = new HashMap<>();
                // 每个用户标签转成一条查询参数：carTags、userStageTag
                List<Map<String, String>> carTagList = new ArrayList<>();
                // A null or empty tag list still sends tocWidgetAppDtos, as an empty list, so the
                // key is present in every request.
                if (userTagDataList != null && !userTagDataList.isEmpty()) {
                    for (RwSocialRecommendUserTagData rwSocialRecommendUserTagData : userTagDataList) {
                        HashMap<String, String> rmap = new HashMap<>();
                        rmap.put("carTags", rwSocialRecommendUserTagData.getCarTag());
                        rmap.put("userStageTag", rwSocialRecommendUserTagData.getUserPhase());
                        carTagList.add(rmap);
                    }
                }
                paramsMap.put("tocWidgetAppDtos", carTagList);
                paramsMap.put("widgetId", widgetId);
                // The first argument is the same literal "1" that the other two service calls in
                // this class pass.
                return rwSocialRecommendService.getComponentDataDqs("1", paramsMap);
            }
        }.asObservable();
    }

    /**
     * Walks the area records in server order and builds one RwSocialRecommendData per record that
     * yields at least one component. Records with isWidgetToc 0 carry their content inline as JSON
     * and are converted right away. Any other value produces a single placeholder component whose
     * placeholderType follows the area type. Returns null, not an empty list, when the input is
     * null or empty, and an empty list when no record yields components.
     */
    private static final List<RwSocialRecommendData> convertRecommendDaoToLocalData(List<RwSocialRecommendRequest> requestData, List<RwSocialRecommendUserTagData> userTagDataList) {
        List<RwSocialRecommendData> resultList = null;
        if (requestData != null && !requestData.isEmpty()) {
            resultList = new ArrayList<>();
            // One Gson instance is shared across all records of this call instead of being built
            // per record.
            Gson gson = new Gson();
            RwSocialRecommendData recommendData;
            // The index i becomes the area's position, so positions follow the server list and
            // keep gaps: if record 1 yields nothing, the output holds positions 0 and 2.
            for (int i = 0; i < requestData.size(); i++) {
                RwSocialRecommendRequest rwSocialRecommendRequest = requestData.get(i);
                // itemType and titleIcon start empty and stay so for any area type not matched
                // below.
                String itemType = "";
                String titleIcon = "";
                List<RwSocialRecommendBaseComponentData> componentDataList = null;
                // Gson returns null for a null content string, and every converter returns null
                // for null input, so such a record is dropped at the final check. A malformed
                // content string makes Gson throw, and this method does not catch it.
                if (rwSocialRecommendRequest.getIsWidgetToc() == 0) { //旧的数据
                    if ("NOTICE".equals(rwSocialRecommendRequest.getAreaType())) {//通知窗
                        itemType = "SINGLE";
                        // A notice always becomes exactly one item, so itemType is fixed to SINGLE
                        // without inspecting the result.
                        componentDataList = convertOldDataToNotice(gson.fromJson(rwSocialRecommendRequest.getContent(), RwSocialRecommendContentRequest.class));
                    } else if ("SLIDESHOW".equals(rwSocialRecommendRequest.getAreaType())) {//轮播图
                        // The slideshow content is a JSON array; TypeToken keeps the generic list
                        // type so Gson builds RwSocialRecommendContentRequest elements. The
                        // converter returns the lone item itself when only one survives, and a
                        // single group item otherwise; itemType below follows that shape.
                        componentDataList = convertOldDataToSlideShow(gson.fromJson(rwSocialRecommendRequest.getContent(), new TypeToken<List<RwSocialRecommendContentRequest>>() {
                        }.getType()));
                        if (componentDataList != null) {
                            // Only the first element is checked because the converter returns
                            // either a one-element item list or a one-element group list, and null
                            // instead of an empty list.
                            if (!(componentDataList.get(0) instanceof RwSocialRecommendGroupItemData)) {
                                itemType = "SINGLE";
                            } else {
                                itemType = "GROUP";
                            }
                        }
                    } else if ("AREA".equals(rwSocialRecommendRequest.getAreaType())) {//版块（大卡片）
                        itemType = "GROUP";
                        // AREA and MONOGRAPH_LIST parse the same JSON shape. Only these two area
                        // types set titleIcon on the feed entry, and they take it from the parsed
                        // content.
                        RwSocialRecommendAreaTypeContentRequest areaTypeContent = gson.fromJson(rwSocialRecommendRequest.getContent(), RwSocialRecommendAreaTypeContentRequest.class);
                        if (areaTypeContent != null)
                            titleIcon = areaTypeContent.getTitleIcon();
                        // Yields one vertical group, or null when the sub list is missing, empty
                        // or has no usable entries.
                        componentDataList = convertOldDataToVerticalContent(areaTypeContent);
                    } else if ("MONOGRAPH_LIST".equals(rwSocialRecommendRequest.getAreaType())) {//横排的content
                        itemType = "GROUP";
                        RwSocialRecommendAreaTypeContentRequest areaTypeContent = gson.fromJson(rwSocialRecommendRequest.getContent(), RwSocialRecommendAreaTypeContentRequest.class);
                        if (areaTypeContent != null)
                            titleIcon = areaTypeContent.getTitleIcon();
                        // Yields one horizontal group that also lists the ids of its news items,
                        // or null under the same conditions as the vertical case.
                        componentDataList = convertOldDataToHorizontalContent(areaTypeContent);
                    } else if ("ADVERTISINGS".equals(rwSocialRecommendRequest.getAreaType())) {//广告
                        // Advertising areas follow the slideshow path step for step; the only
                        // difference is the uiStyle the converter gives each item, 32 instead of
                        // 2.
                        componentDataList = convertOldDataToBanner(gson.fromJson(rwSocialRecommendRequest.getContent(), new TypeToken<List<RwSocialRecommendContentRequest>>() {
                        }.getType()));
                        if (componentDataList != null) {
                            if (!(componentDataList.get(0) instanceof RwSocialRecommendGroupItemData)) {
                                itemType = "SINGLE";
                            } else {
                                itemType = "GROUP";
                            }
                        }
                    } else if ("CONTENT_BIG".equals(rwSocialRecommendRequest.getAreaType())) { //Content_big
                        itemType = "SINGLE";
                        // The boolean picks the big layout: the converter gives uiStyle 9 for
                        // CONTENT_BIG here and 12 for CONTENT_LITTLE below.
                        componentDataList = convertOldDataToSingle(gson.fromJson(rwSocialRecommendRequest.getContent(), RwSocialRecommendContentRequest.class), true);
                    } else if ("CONTENT_LITTLE".equals(rwSocialRecommendRequest.getAreaType())) {//Content_little
                        itemType = "SINGLE";
                        componentDataList = convertOldDataToSingle(gson.fromJson(rwSocialRecommendRequest.getContent(), RwSocialRecommendContentRequest.class), false);
                    }
                } else { //新的数据
                    // Every placeholder area gets itemType placeholder regardless of its area
                    // type. An unmatched area type still gets a placeholder, only with no
                    // placeholderType set.
                    itemType = "placeholder";
                    //显示占位内容
                    RwSocialRecommendPlaceHolderItemData placeHolderItemData = new RwSocialRecommendPlaceHolderItemData();
                    if ("NOTICE".equals(rwSocialRecommendRequest.getAreaType())) {//通知窗
                        placeHolderItemData.setPlaceHolderType("notice");
                    } else if ("SLIDESHOW".equals(rwSocialRecommendRequest.getAreaType())) {//轮播图
                        placeHolderItemData.setPlaceHolderType("bigContent");
                    } else if ("AREA".equals(rwSocialRecommendRequest.getAreaType())) {//版块（大卡片）
                        placeHolderItemData.setPlaceHolderType("bigContent");
                    } else if ("MONOGRAPH_LIST".equals(rwSocialRecommendRequest.getAreaType())) {//横排的content
                        placeHolderItemData.setPlaceHolderType("smallContent");
                    } else if ("ADVERTISINGS".equals(rwSocialRecommendRequest.getAreaType())) {//广告
                        placeHolderItemData.setPlaceHolderType("ads");
                    } else if ("CONTENT_BIG".equals(rwSocialRecommendRequest.getAreaType())) { //Content_big
                        placeHolderItemData.setPlaceHolderType("bigContent");
                    } else if ("CONTENT_LITTLE".equals(rwSocialRecommendRequest.getAreaType())) {//Content_little
                        placeHolderItemData.setPlaceHolderType("smallContent");
                    }
                    // The placeholder list is never empty, so every record with isWidgetToc other
                    // than 0 reaches the output.
                    componentDataList = new ArrayList<>();
                    componentDataList.add(placeHolderItemData);
                }
                //补充数据，字段的值
                if (componentDataList != null && !componentDataList.isEmpty()) {
                    recommendData = new RwSocialRecommendData();
                    // Every entry keeps a reference to the same tag list that was sent with the
                    // request.
                    recommendData.setUserTagDataList(userTagDataList);
                    // areaId comes from the record id. remoteAreaType keeps the server's area type
                    // string, such as NOTICE or AREA, next to the derived SINGLE, GROUP or
                    // placeholder itemType.
                    recommendData.setAreaId(rwSocialRecommendRequest.getId());
                    recommendData.setAreaName(rwSocialRecommendRequest.getAreaName());
                    recommendData.setRemoteAreaType(rwSocialRecommendRequest.getAreaType());
                    recommendData.setItemType(itemType);
                    recommendData.setTitle(rwSocialRecommendRequest.getTitleName());
                    recommendData.setSubTitle(rwSocialRecommendRequest.getSubTitle());
                    recommendData.setPosition(i);
                    recommendData.setTitleIcon(titleIcon);
                    recommendData.setCompnentDatas(componentDataList);
                    resultList.add(recommendData);
                }
            }
        }
        return resultList;
    }

    /**
     * Converts one widget's JSON reply using the area type string from the feed record, reusing
     * the same converters as the inline path. Unlike that path, it never copies titleIcon onto the
     * result, and it stores the derived SINGLE or GROUP value as areaType. When the converter
     * yields null, or the area type is unknown, the result keeps only position and widgetId, the
     * same shape as for an empty reply.
     */
    private static final RwSocialRecommendComponentData convertWidgetDtoToComponentDto(String result, int position, String widgetId, String remoteAreaType) {
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so neither reaches
        // Gson.
        if (TextUtils.isEmpty(result)) {
            //content为空的时候，直接返回包含有WidgetId的内容
            RwSocialRecommendComponentData rwSocialRecommendComponentData = new RwSocialRecommendComponentData();
            rwSocialRecommendComponentData.setWidgetId(widgetId);
            rwSocialRecommendComponentData.setPosition(position);
            return rwSocialRecommendComponentData;
        }

        RwSocialRecommendComponentData rwSocialRecommendComponentData = new RwSocialRecommendComponentData();
        List<RwSocialRecommendBaseComponentData> componentDataList = null;
        // areaType here holds the derived SINGLE or GROUP value; the server's area type arrives
        // separately as remoteAreaType.
        String areaType = "";
        Gson gson = new Gson();
        //复用旧逻辑，请在他们的基础上做修改
        if ("NOTICE".equals(remoteAreaType)) {//通知窗
            areaType = "SINGLE";
            componentDataList = convertOldDataToNotice(gson.fromJson(result, RwSocialRecommendContentRequest.class));
        } else if ("SLIDESHOW".equals(remoteAreaType)) {//轮播图
            componentDataList = convertOldDataToSlideShow(gson.fromJson(result, new TypeToken<List<RwSocialRecommendContentRequest>>() {
            }.getType()));
            if (componentDataList != null) {
                // The converter hands back either one item or one group wrapper, so the first
                // element alone decides between SINGLE and GROUP.
                if (!(componentDataList.get(0) instanceof RwSocialRecommendGroupItemData)) {
                    areaType = "SINGLE";
                } else {
                    areaType = "GROUP";
                }
            }
        } else if ("AREA".equals(remoteAreaType)) {//版块（大卡片）
            areaType = "GROUP";
            // Unlike the inline path, the parsed titleIcon is not copied onto the result here; the
            // group item still gets it inside convertOldDataToVerticalContent.
            RwSocialRecommendAreaTypeContentRequest areaTypeContent = gson.fromJson(result, RwSocialRecommendAreaTypeContentRequest.class);
            componentDataList = convertOldDataToVerticalContent(areaTypeContent);
        } else if ("MONOGRAPH_LIST".equals(remoteAreaType)) {//横排的content
            areaType = "GROUP";
            RwSocialRecommendAreaTypeContentRequest areaTypeContent = gson.fromJson(result, RwSocialRecommendAreaTypeContentRequest.class);
            componentDataList = convertOldDataToHorizontalContent(areaTypeContent);
        } else if ("ADVERTISINGS".equals(remoteAreaType)) {//广告
            componentDataList = convertOldDataToBanner(gson.fromJson(result, new TypeToken<List<RwSocialRecommendContentRequest>>() {
            }.getType()));
            if (componentDataList != null) {
                if (!(componentDataList.get(0) instanceof RwSocialRecommendGroupItemData)) {
                    areaType = "SINGLE";
                } else {
                    areaType = "GROUP";
                }
            }
        } else if ("CONTENT_BIG".equals(remoteAreaType)) { //Content_big
            areaType = "SINGLE";
            componentDataList = convertOldDataToSingle(gson.fromJson(result, RwSocialRecommendContentRequest.class), true);
        } else if ("CONTENT_LITTLE".equals(remoteAreaType)) {//Content_little
            areaType = "SINGLE";
            componentDataList = convertOldDataToSingle(gson.fromJson(result, RwSocialRecommendContentRequest.class), false);
        }


        // Position and widgetId are set on every non-empty reply, even when no components are
        // produced.
        rwSocialRecommendComponentData.setPosition(position);
        rwSocialRecommendComponentData.setWidgetId(widgetId);

        // areaType and the list are set together, so a result without a component list also has no
        // areaType.
        if (componentDataList != null) {
            rwSocialRecommendComponentData.setAreaType(areaType);
            rwSocialRecommendComponentData.setComponentDataList(componentDataList);
        }
        return rwSocialRecommendComponentData;

    }

    /**
     * Turns the server's per-car tag records into user tag data, replacing missing values with
     * defaults: a blank car name becomes "0" and each null counter becomes 0. Null records are
     * skipped, so a list holding only nulls gives an empty list. A null or empty input gives a
     * one-element list whose only set field is userPhase "1". In the non-empty branch userPhase is
     * left unset.
     */
    public final static List<RwSocialRecommendUserTagData> convertCarDtoToUserTagData(List<RwSocialRecommendCarTagRequest> carTagDataList) {
        List<RwSocialRecommendUserTagData> userTagDataList = null;
        if (carTagDataList != null && !carTagDataList.isEmpty()) {
            userTagDataList = new ArrayList<>();
            for (RwSocialRecommendCarTagRequest item : carTagDataList) {
                if (item == null)
                    continue;

                RwSocialRecommendUserTagData tagUserData = new RwSocialRecommendUserTagData();
                // Example: a record with a null or empty carName gives carTag "0"; a record with a
                // non-empty name keeps that name unchanged.
                tagUserData.setCarTag(TextUtils.isEmpty(item.getCarName()) ? "0" : item.getCarName());
                // The counter getters return boxed values, and comparing with null before unboxing
                // stores 0 for a missing field instead of throwing.
                tagUserData.setTag_car_page_view(item.getTagCarPageView() == null ? 0 : item.getTagCarPageView());
                tagUserData.setTag_specific_car_page_view(item.getTagSpecificCarPageView() == null ? 0 : item.getTagSpecificCarPageView());
                tagUserData.setTag_car_type_search(item.getTagCarTypeSearch() == null ? 0 : item.getTagCarTypeSearch());
                tagUserData.setTag_specific_test_drive_book(item.getTagSpecificTestDriveBook() == null ? 0 : item.getTagSpecificTestDriveBook());
                tagUserData.setTag_drive_experience_post(item.getTagDriveExperiencePost() == null ? 0 : item.getTagDriveExperiencePost());
                tagUserData.setTag_order_place(item.getTagOrderPlace() == null ? 0 : item.getTagOrderPlace());
                tagUserData.setTag_order_pay(item.getTagOrderPay() == null ? 0 : item.getTagOrderPay());
                tagUserData.setTag_car_binding_complete(item.getTagCarBindingComplete() == null ? 0 : item.getTagCarBindingComplete());
                tagUserData.setTag_first_mainten_complete(item.getTagFirstMaintenComplete() == null ? 0 : item.getTagFirstMaintenComplete());
                tagUserData.setTag_binding_over_3_months(item.getTagBindingOver3Months() == null ? 0 : item.getTagBindingOver3Months());
                tagUserData.setTag_pick_up_over_3_months(item.getTagPickUpOver3Months() == null ? 0 : item.getTagPickUpOver3Months());
                tagUserData.setTag_buy_over_1_year(item.getTagBuyOver1Year() == null ? 0 : item.getTagBuyOver1Year());
                tagUserData.setTag_run_over_20000km(item.getTagRunOver20000km() == null ? 0 : item.getTagRunOver20000km());
                tagUserData.setTag_old_type_car(item.getTagOldTypeCar() == null ? 0 : item.getTagOldTypeCar());
                tagUserData.setTag_buy_over_5_years(item.getTagBuyOver5Years() == null ? 0 : item.getTagBuyOver5Years());
                tagUserData.setTag_run_over_1000000km(item.getTagRunOver100000km() == null ? 0 : item.getTagRunOver100000km());

                userTagDataList.add(tagUserData);
            }
        } else {
            // The fallback tag has no car tag, only userPhase "1", so a caller always gets at
            // least one tag when the input is null or empty.
            RwSocialRecommendUserTagData tagUserData = new RwSocialRecommendUserTagData();
            tagUserData.setUserPhase("1");
            userTagDataList = new ArrayList<>();
            userTagDataList.add(tagUserData);
        }
        return userTagDataList;
    }

    /********************************Recommend旧数据转化新数据**************************************************/

    // start 通知窗
    private final static List<RwSocialRecommendBaseComponentData> convertOldDataToNotice(RwSocialRecommendContentRequest data) {
        // Builds a one-element list holding a notice item from the notice text, link, business
        // type, content type and flags; returns null only when the parsed content is null.
        if (data == null)
            return null;

        RwSocialRecommendNoticeItemData rwSocialRecommendNoticeItemData = new RwSocialRecommendNoticeItemData();
        rwSocialRecommendNoticeItemData.setContent(data.getNoticeContent());
        rwSocialRecommendNoticeItemData.setLinkUrl(data.getLinkUrl());
        rwSocialRecommendNoticeItemData.setBusinessType(data.getBusinessType());
        rwSocialRecommendNoticeItemData.setContentType(data.getContentType());
        if (data.getWidgetShowDto() != null) {
            // disableComment is true only when buttonOfComment is 0. With no widgetShowDto, both
            // this flag and the topic battle url are left unset.
            rwSocialRecommendNoticeItemData.setDisableComment(data.getWidgetShowDto().getButtonOfComment() == 0);
            rwSocialRecommendNoticeItemData.setTopicBattleUrl(data.getWidgetShowDto().getTopicBattleUrl());
        }
        rwSocialRecommendNoticeItemData.setShowNavBar(data.isShowNavBar());
        rwSocialRecommendNoticeItemData.setOnlineVideo(data.isOnlineVideo());
        // uiStyle 0 is passed here, unlike the other converters, and the notice gets no
        // listViewPosition.
        setCommonData(rwSocialRecommendNoticeItemData, data, null, 0);
        List<RwSocialRecommendBaseComponentData> resultList = new ArrayList<>();
        resultList.add(rwSocialRecommendNoticeItemData);
        return resultList;
    }

    /**
     * Converts a slideshow array into items by business type, skipping elements whose type matches
     * no case. One surviving item is returned as is, with 8 ORed into its uiStyle. Two or more are
     * wrapped in a single SLIDE group item and numbered by listViewPosition. Returns null for a
     * null or empty array, and when no element survives.
     */
    private final static List<RwSocialRecommendBaseComponentData> convertOldDataToSlideShow(List<RwSocialRecommendContentRequest> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            ArrayList<RwSocialRecommendBaseComponentData> contentList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                RwSocialRecommendContentRequest contentData = dataList.get(i);
                switch (contentData.getBusinessType()) {
                    case BusinessType.RECOMMEND_INDEX_H5:
                        RwSocialRecommendH5ItemData h5SlideShowItemData = new RwSocialRecommendH5ItemData();
                        h5SlideShowItemData.setLinkUrl(contentData.getLinkUrl());
                        h5SlideShowItemData.setShowNavBar(contentData.isShowNavBar());
                        h5SlideShowItemData.setOnlineVideo(contentData.isOnlineVideo());
                        // Every slideshow item starts with uiStyle 2 from setCommonData; the
                        // single-item shortcut below ORs in 8 afterwards.
                        setCommonData(h5SlideShowItemData, contentData, null, 2);
                        contentList.add(h5SlideShowItemData);
                        break;
                    case BusinessType.ARTICLE: {
                        RwSocialRecommendForumItemData forundSlideShowItemData = new RwSocialRecommendForumItemData();
                        setCommonData(forundSlideShowItemData, contentData, null, 2);
                        // Label ids and titles are built together from the same topic label list,
                        // so index k of both lists describes the same label; with no labels,
                        // neither list is set.
                        if (contentData.getWidgetShowDto() != null && contentData.getWidgetShowDto().getTopicLabelList() != null && !contentData.getWidgetShowDto().getTopicLabelList().isEmpty()) {
                            List<RwSocialRecommendWidgetShowRequest.TopicLabelListBean> topicLabelList = contentData.getWidgetShowDto().getTopicLabelList();
                            List<String> labelIds = new ArrayList<>();
                            List<String> labelTitles = new ArrayList<>();
                            for (RwSocialRecommendWidgetShowRequest.TopicLabelListBean topicLabelListBean : topicLabelList) {
                                labelIds.add(topicLabelListBean.getTopiclabelId());
                                labelTitles.add(topicLabelListBean.getTopicLabel());
                            }
                            forundSlideShowItemData.setLabelIds(labelIds);
                            forundSlideShowItemData.setLabelTitles(labelTitles);
                        }
                        contentList.add(forundSlideShowItemData);
                        break;
                    }
                    case BusinessType.ACTIVITY:
                        // 活动类型为 "1006" 时按帖子处理
                        if (!"1006".equals(contentData.getActivityType())) {
                            RwSocialRecommendActivityItemData activityData = new RwSocialRecommendActivityItemData();
                            setCommonData(activityData, contentData, null, 2);
                            if (contentData.getWidgetShowDto() != null)
                                activityData.setActivityStatus(contentData.getWidgetShowDto().getActivityStatus());
                            contentList.add(activityData);
                        } else {
                            // The 1006 case builds the same forum item as the ARTICLE case, labels
                            // included. It keeps the ACTIVITY business type from the content, so
                            // setCommonData looks up read history under the activity type.
                            RwSocialRecommendForumItemData forundSlideShowItemData = new RwSocialRecommendForumItemData();
                            setCommonData(forundSlideShowItemData, contentData, null, 2);
                            if (contentData.getWidgetShowDto() != null && contentData.getWidgetShowDto().getTopicLabelList() != null && !contentData.getWidgetShowDto().getTopicLabelList().isEmpty()) {
                                List<RwSocialRecommendWidgetShowRequest.TopicLabelListBean> topicLabelList = contentData.getWidgetShowDto().getTopicLabelList();
                                List<String> labelIds = new ArrayList<>();
                                List<String> labelTitles = new ArrayList<>();
                                for (RwSocialRecommendWidgetShowRequest.TopicLabelListBean topicLabelListBean : topicLabelList) {
                                    labelIds.add(topicLabelListBean.getTopiclabelId());
                                    labelTitles.add(topicLabelListBean.getTopicLabel());
                                }
                                forundSlideShowItemData.setLabelIds(labelIds);
                                forundSlideShowItemData.setLabelTitles(labelTitles);
                            }
                            contentList.add(forundSlideShowItemData);
                        }
                        break;
                    case BusinessType.ARTICAL_LABEL:
                        RwSocialRecommendTopicItemData topicSlideShowItemData = new RwSocialRecommendTopicItemData();
                        setCommonData(topicSlideShowItemData, contentData, null, 2);
                        contentList.add(topicSlideShowItemData);
                        break;
                    case BusinessType.TOPIC_BATTLE:
                        RwSocialRecommendTopicBattleItemData topicBattleSlideShowItemData = new RwSocialRecommendTopicBattleItemData();
                        setCommonData(topicBattleSlideShowItemData, contentData, null, 2);
                        if (contentData.getWidgetShowDto() != null) {
                            topicBattleSlideShowItemData.setTopicBattleUrl(contentData.getWidgetShowDto().getTopicBattleUrl());
                            topicBattleSlideShowItemData.setDisableComment(contentData.getWidgetShowDto().getButtonOfComment() == 0);
                        }
                        contentList.add(topicBattleSlideShowItemData);
                        break;
                    case BusinessType.NEWS:
                        RwSocialRecommendNewsItemData newsSlideShowItemData = new RwSocialRecommendNewsItemData();
                        newsSlideShowItemData.setContentType(contentData.getContentType());
                        setCommonData(newsSlideShowItemData, contentData, null, 2);
                        contentList.add(newsSlideShowItemData);
                        break;
                }
            }

            // Elements of unknown business type are dropped, so an array holding only such
            // elements gives null and the whole area is skipped by the caller.
            if (contentList.isEmpty())
                return null;

            // Worked example: a lone item with uiStyle 2 becomes 8 | 2 = 10; it is not wrapped and
            // gets no listViewPosition.
            if(contentList.size()==1){
                RwSocialRecommendBaseComponentData rwSocialRecommendBaseComponentData = contentList.get(0);
                rwSocialRecommendBaseComponentData.setUiStyle(8 | rwSocialRecommendBaseComponentData.getUiStyle());
                return contentList;
            }

            // The group receives the same list object, so the positions set in the loop below are
            // visible through the group.
            RwSocialRecommendGroupItemData rwSocialRecommendGroupItemData = new RwSocialRecommendGroupItemData();
            rwSocialRecommendGroupItemData.setGroupType(RwSocialRecommendGroupItemData.GROUP_TYPE_SLIDE);
            rwSocialRecommendGroupItemData.setComponentDatas(contentList);
            // Positions run from 0 in array order after skipped elements are removed, so three
            // survivors out of five elements get 0, 1 and 2.
            for (int i = 0; i < contentList.size(); i++) {
                contentList.get(i).setListViewPosition(i);
            }

            List<RwSocialRecommendBaseComponentData> vgroupList = new ArrayList<>();
            vgroupList.add(rwSocialRecommendGroupItemData);
            return vgroupList;
        }
        return null;
    }
    // end 轮播图

    // start 普通的卡片
    private final static List<RwSocialRecommendBaseComponentData> convertOldDataToVerticalContent(RwSocialRecommendAreaTypeContentRequest data) {
        // Builds one VERTICAL group from an area's sub list. Each sub entry wraps its real content
        // in getContent() and carries its own area type, which picks the item's uiStyle: 1 for
        // CONTENT_BIG and 4 for anything else. That value replaces the 2 that setCommonData writes
        // first. Unknown business types and entries with null content are skipped. The group's
        // title, icon, link, business type, content type and id come from the outer content.
        if (data == null || data.getSubList() == null || data.getSubList().isEmpty())
            return null;

        List<RwSocialRecommendContentRequest> subList = data.getSubList();

        ArrayList<RwSocialRecommendBaseComponentData> contentList = new ArrayList<>();
        for (int i = 0; i < subList.size(); i++) {
            RwSocialRecommendContentRequest temp = subList.get(i);
            // An entry without inner content is skipped and does not take up a position.
            if (temp.getContent() == null)
                continue;
            RwSocialRecommendContentRequest contentData = temp.getContent();
            switch (contentData.getBusinessType()) {
                case BusinessType.RECOMMEND_INDEX_H5:
                    RwSocialRecommendH5ItemData h5SlideShowItemData = new RwSocialRecommendH5ItemData();
                    h5SlideShowItemData.setLinkUrl(contentData.getLinkUrl());
                    h5SlideShowItemData.setShowNavBar(contentData.isShowNavBar());
                    h5SlideShowItemData.setOnlineVideo(contentData.isOnlineVideo());
                    setCommonData(h5SlideShowItemData, contentData, null, 2);

                    // Setting uiStyle after setCommonData matters; the other order would leave
                    // every item at 2.
                    if ("CONTENT_BIG".equals(temp.getAreaType()))
                        h5SlideShowItemData.setUiStyle(1);
                    else
                        h5SlideShowItemData.setUiStyle(4);
                    contentList.add(h5SlideShowItemData);
                    break;
                case BusinessType.ARTICLE:
                    RwSocialRecommendForumItemData forundSlideShowItemData = new RwSocialRecommendForumItemData();
                    setCommonData(forundSlideShowItemData, contentData, null, 2);

                    if ("CONTENT_BIG".equals(temp.getAreaType()))
                        forundSlideShowItemData.setUiStyle(1);
                    else
                        forundSlideShowItemData.setUiStyle(4);
                    // The label lists are created whenever widgetShowDto exists, but they are
                    // stored only when there is at least one label.
                    if (contentData.getWidgetShowDto() != null) {
                        RwSocialRecommendWidgetShowRequest w = contentData.getWidgetShowDto();
                        List<String> labelIds = new ArrayList<>();
                        List<String> labelTitles = new ArrayList<>();
                        if (w.getTopicLabelList() != null && !w.getTopicLabelList().isEmpty()) {
                            List<RwSocialRecommendWidgetShowRequest.TopicLabelListBean> topicLabelList = w.getTopicLabelList();
                            for (RwSocialRecommendWidgetShowRequest.TopicLabelListBean topicLabelListBean : topicLabelList) {
                                labelIds.add(topicLabelListBean.getTopiclabelId());
                                labelTitles.add(topicLabelListBean.getTopicLabel());
                            }
                            forundSlideShowItemData.setLabelIds(labelIds);
                            forundSlideShowItemData.setLabelTitles(labelTitles);
                        }
                    }
                    contentList.add(forundSlideShowItemData);
                    break;
                // Here ACTIVITY has no 1006 special case: every activity entry becomes an activity
                // item.
                case BusinessType.ACTIVITY:
                    RwSocialRecommendActivityItemData activityData = new RwSocialRecommendActivityItemData();
                    setCommonData(activityData, contentData, null, 2);
                    if ("CONTENT_BIG".equals(temp.getAreaType()))
                        activityData.setUiStyle(1);
                    else
                        activityData.setUiStyle(4);
                    if (contentData.getWidgetShowDto() != null)
                        activityData.setActivityStatus(contentData.getWidgetShowDto().getActivityStatus());
                    contentList.add(activityData);
                    break;
                case BusinessType.ARTICAL_LABEL:
                    RwSocialRecommendTopicItemData topicSlideShowItemData = new RwSocialRecommendTopicItemData();
                    setCommonData(topicSlideShowItemData, contentData, null, 2);
                    if ("CONTENT_BIG".equals(temp.getAreaType()))
                        topicSlideShowItemData.setUiStyle(1);
                    else
                        topicSlideShowItemData.setUiStyle(4);
                    contentList.add(topicSlideShowItemData);
                    break;
                case BusinessType.TOPIC_BATTLE:
                    RwSocialRecommendTopicBattleItemData topicBattleSlideShowItemData = new RwSocialRecommendTopicBattleItemData();
                    setCommonData(topicBattleSlideShowItemData, contentData, null, 2);
                    if ("CONTENT_BIG".equals(temp.getAreaType()))
                        topicBattleSlideShowItemData.setUiStyle(1);
                    else
                        topicBattleSlideShowItemData.setUiStyle(4);

                    if (contentData.getWidgetShowDto() != null) {
                        RwSocialRecommendWidgetShowRequest widgetShowRequest = contentData.getWidgetShowDto();
                        topicBattleSlideShowItemData.setTopicBattleUrl(widgetShowRequest.getTopicBattleUrl());
                        topicBattleSlideShowItemData.setDisableComment(widgetShowRequest.getButtonOfComment() == 0);
                    }
                    contentList.add(topicBattleSlideShowItemData);
                    break;
                case BusinessType.NEWS:
                    RwSocialRecommendNewsItemData newsSlideShowItemData = new RwSocialRecommendNewsItemData();
                    newsSlideShowItemData.setContentType(contentData.getContentType());
                    setCommonData(newsSlideShowItemData, contentData, null, 2);
                    if ("CONTENT_BIG".equals(temp.getAreaType()))
                        newsSlideShowItemData.setUiStyle(1);
                    else
                        newsSlideShowItemData.setUiStyle(4);
                    contentList.add(newsSlideShowItemData);
                    break;
            }
        }

        if (contentList.isEmpty())
            return null;

        // Positions are assigned only after filtering, so they are dense from 0 over the kept
        // entries.
        for (int i = 0; i < contentList.size(); i++) {
            contentList.get(i).setListViewPosition(i);
        }

        RwSocialRecommendGroupItemData rwSocialRecommendGroupItemData = new RwSocialRecommendGroupItemData();
        rwSocialRecommendGroupItemData.setGroupType(RwSocialRecommendGroupItemData.GROUP_TYPE_VERTICAL);
        // The group title comes from subjectTitle and its link from subjectUrl; the horizontal
        // converter reads neither field.
        rwSocialRecommendGroupItemData.setTitle(data.getSubjectTitle());
        rwSocialRecommendGroupItemData.setTitleIcon(data.getTitleIcon());
        rwSocialRecommendGroupItemData.setLinkUrl(data.getSubjectUrl());
        rwSocialRecommendGroupItemData.setBusinessType(data.getBusinessType());
        rwSocialRecommendGroupItemData.setContentType(data.getContentType());
        rwSocialRecommendGroupItemData.setComponentDatas(contentList);
        // The group's id is the outer content's businessId. The group itself gets no read state or
        // itemState, since only setCommonData computes those.
        rwSocialRecommendGroupItemData.setId(data.getBusinessId());

        List<RwSocialRecommendBaseComponentData> vgroupList = new ArrayList<>();
        vgroupList.add(rwSocialRecommendGroupItemData);
        return vgroupList;
    }

    // 横排的content
    private final static List<RwSocialRecommendBaseComponentData> convertOldDataToHorizontalContent(RwSocialRecommendAreaTypeContentRequest data) {
        // Builds one HORIZONTAL group from an area's sub list. Unlike the vertical converter, each
        // sub entry is itself the content, with no getContent() unwrapping. Every item gets
        // uiStyle 24, and no per-entry area type is consulted. Ids of NEWS items are collected in
        // list order and stored on the group as topicIds, and the group title comes from
        // getTitle().
        if (data == null || data.getSubList() == null || data.getSubList().isEmpty())
            return null;

        List<RwSocialRecommendContentRequest> subList = data.getSubList();

        ArrayList<RwSocialRecommendBaseComponentData> contentList = new ArrayList<>();
        // topicIds only ever receives ids of NEWS entries; when there are none, the group still
        // gets an empty list.
        List<String> topicIds=new ArrayList<>();
        for (int i = 0; i < subList.size(); i++) {
            RwSocialRecommendContentRequest temp = subList.get(i);
            RwSocialRecommendContentRequest contentData = temp;

            // widgetShowDto is read once per entry and reused by every case below.
            RwSocialRecommendWidgetShowRequest widgetShowDto = temp.getWidgetShowDto();

            switch (contentData.getBusinessType()) {
                case BusinessType.RECOMMEND_INDEX_H5:
                    RwSocialRecommendH5ItemData h5SlideShowItemData = new RwSocialRecommendH5ItemData();
                    if (contentData != null) {
                        h5SlideShowItemData.setLinkUrl(contentData.getLinkUrl());
                        h5SlideShowItemData.setShowNavBar(contentData.isShowNavBar());
                        h5SlideShowItemData.setOnlineVideo(contentData.isOnlineVideo());
                    }
                    // 24 is fixed for all horizontal items; no CONTENT_BIG check happens here.
                    setCommonData(h5SlideShowItemData, contentData, null, 24);
                    contentList.add(h5SlideShowItemData);

                    break;
                case BusinessType.ARTICLE:
                    RwSocialRecommendForumItemData forundSlideShowItemData = new RwSocialRecommendForumItemData();
                    setCommonData(forundSlideShowItemData, contentData, null, 24);
                    if (widgetShowDto != null) {
                        List<String> labelIds = new ArrayList<>();
                        List<String> labelTitles = new ArrayList<>();
                        if (widgetShowDto.getTopicLabelList() != null && !widgetShowDto.getTopicLabelList().isEmpty()) {
                            List<RwSocialRecommendWidgetShowRequest.TopicLabelListBean> topicLabelList = widgetShowDto.getTopicLabelList();
                            for (RwSocialRecommendWidgetShowRequest.TopicLabelListBean topicLabelListBean : topicLabelList) {
                                labelIds.add(topicLabelListBean.getTopiclabelId());
                                labelTitles.add(topicLabelListBean.getTopicLabel());
                            }
                            forundSlideShowItemData.setLabelIds(labelIds);
                            forundSlideShowItemData.setLabelTitles(labelTitles);
                        }
                    }
                    contentList.add(forundSlideShowItemData);
                    break;
                // ACTIVITY has no 1006 special case in this converter either.
                case BusinessType.ACTIVITY:
                    RwSocialRecommendActivityItemData activityData = new RwSocialRecommendActivityItemData();
                    setCommonData(activityData, contentData, null, 24);
                    if (widgetShowDto != null)
                        activityData.setActivityStatus(widgetShowDto.getActivityStatus());
                    contentList.add(activityData);
                    break;
                case BusinessType.ARTICAL_LABEL:
                    RwSocialRecommendTopicItemData topicSlideShowItemData = new RwSocialRecommendTopicItemData();
                    setCommonData(topicSlideShowItemData, contentData, null, 24);
                    contentList.add(topicSlideShowItemData);
                    break;
                case BusinessType.TOPIC_BATTLE:
                    RwSocialRecommendTopicBattleItemData topicBattleSlideShowItemData = new RwSocialRecommendTopicBattleItemData();
                    setCommonData(topicBattleSlideShowItemData, contentData, null, 24);

                    if (widgetShowDto != null) {
                        topicBattleSlideShowItemData.setTopicBattleUrl(widgetShowDto.getTopicBattleUrl());
                        topicBattleSlideShowItemData.setDisableComment(widgetShowDto.getButtonOfComment() == 0);
                    }
                    contentList.add(topicBattleSlideShowItemData);
                    break;
                case BusinessType.NEWS:
                    RwSocialRecommendNewsItemData newsSlideShowItemData = new RwSocialRecommendNewsItemData();
                    newsSlideShowItemData.setContentType(contentData.getContentType());
                    setCommonData(newsSlideShowItemData, contentData, null, 24);
                    // The businessId is added as is, so a null or non-numeric id is kept unchanged
                    // in topicIds.
                    topicIds.add(contentData.getBusinessId());
                    contentList.add(newsSlideShowItemData);
                    break;
            }
        }

        if (contentList.isEmpty())
            return null;


        // As in the other group converters, positions are dense from 0 over the surviving items.
        for (int i = 0; i < contentList.size(); i++) {
            contentList.get(i).setListViewPosition(i);
        }

        RwSocialRecommendGroupItemData rwSocialRecommendGroupItemData = new RwSocialRecommendGroupItemData();
        rwSocialRecommendGroupItemData.setGroupType(RwSocialRecommendGroupItemData.GROUP_TYPE_HORIZONTAL);
        rwSocialRecommendGroupItemData.setComponentDatas(contentList);
        rwSocialRecommendGroupItemData.setTitle(data.getTitle());
        rwSocialRecommendGroupItemData.setTitleIcon(data.getTitleIcon());
        rwSocialRecommendGroupItemData.setId(data.getBusinessId());
        rwSocialRecommendGroupItemData.setTopicIds(topicIds);

        List<RwSocialRecommendBaseComponentData> vgroupList = new ArrayList<>();
        vgroupList.add(rwSocialRecommendGroupItemData);
        return vgroupList;
    }

    // 广告
    private final static List<RwSocialRecommendBaseComponentData> convertOldDataToBanner(List<RwSocialRecommendContentRequest> dataList) {
        // Mirrors the slideshow converter case for case, including the 1006 activity rule and the
        // single-item shortcut, but every item starts with uiStyle 32. Returns null for a null or
        // empty array, or when no element matches a business type.
        if (dataList == null || dataList.isEmpty())
            return null;
        ArrayList<RwSocialRecommendBaseComponentData> contentList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {

            RwSocialRecommendContentRequest contentData = dataList.get(i);
            switch (contentData.getBusinessType()) {
                case BusinessType.RECOMMEND_INDEX_H5:
                    RwSocialRecommendH5ItemData h5SlideShowItemData = new RwSocialRecommendH5ItemData();
                    h5SlideShowItemData.setLinkUrl(contentData.getLinkUrl());
                    h5SlideShowItemData.setShowNavBar(contentData.isShowNavBar());
                    h5SlideShowItemData.setOnlineVideo(contentData.isOnlineVideo());
                    setCommonData(h5SlideShowItemData, contentData, null, 32);
                    contentList.add(h5SlideShowItemData);
                    break;
                case BusinessType.ARTICLE: {
                    RwSocialRecommendForumItemData forundSlideShowItemData = new RwSocialRecommendForumItemData();
                    setCommonData(forundSlideShowItemData, contentData, null, 32);
                    if (contentData.getWidgetShowDto() != null && contentData.getWidgetShowDto().getTopicLabelList() != null && !contentData.getWidgetShowDto().getTopicLabelList().isEmpty()) {
                        List<RwSocialRecommendWidgetShowRequest.TopicLabelListBean> topicLabelList = contentData.getWidgetShowDto().getTopicLabelList();
                        List<String> labelIds = new ArrayList<>();
                        List<String> labelTitles = new ArrayList<>();
                        for (RwSocialRecommendWidgetShowRequest.TopicLabelListBean topicLabelListBean : topicLabelList) {
                            labelIds.add(topicLabelListBean.getTopiclabelId());
                            labelTitles.add(topicLabelListBean.getTopicLabel());
                        }
                        forundSlideShowItemData.setLabelIds(labelIds);
                        forundSlideShowItemData.setLabelTitles(labelTitles);
                    }
                    contentList.add(forundSlideShowItemData);
                    break;
                }
                case BusinessType.ACTIVITY:
                    if (!"1006".equals(contentData.getActivityType())) {
                        RwSocialRecommendActivityItemData activityData = new RwSocialRecommendActivityItemData();
                        setCommonData(activityData, contentData, null, 32);
                        if (contentData.getWidgetShowDto() != null)
                            activityData.setActivityStatus(contentData.getWidgetShowDto().getActivityStatus());
                        contentList.add(activityData);
                    } else {
                        RwSocialRecommendForumItemData forundSlideShowItemData = new RwSocialRecommendForumItemData();
                        setCommonData(forundSlideShowItemData, contentData, null, 32);
                        if (contentData.getWidgetShowDto() != null && contentData.getWidgetShowDto().getTopicLabelList() != null && !contentData.getWidgetShowDto().getTopicLabelList().isEmpty()) {
                            List<RwSocialRecommendWidgetShowRequest.TopicLabelListBean> topicLabelList = contentData.getWidgetShowDto().getTopicLabelList();
                            List<String> labelIds = new ArrayList<>();
                            List<String> labelTitles = new ArrayList<>();
                            for (RwSocialRecommendWidgetShowRequest.TopicLabelListBean topicLabelListBean : topicLabelList) {
                                labelIds.add(topicLabelListBean.getTopiclabelId());
                                labelTitles.add(topicLabelListBean.getTopicLabel());
                            }
                            forundSlideShowItemData.setLabelIds(labelIds);
                            forundSlideShowItemData.setLabelTitles(labelTitles);
                        }
                        contentList.add(forundSlideShowItemData);
                    }
                    break;
                case BusinessType.ARTICAL_LABEL:
                    RwSocialRecommendTopicItemData topicSlideShowItemData = new RwSocialRecommendTopicItemData();
                    setCommonData(topicSlideShowItemData, contentData, null, 32);
                    contentList.add(topicSlideShowItemData);
                    break;
                case BusinessType.TOPIC_BATTLE:
                    RwSocialRecommendTopicBattleItemData topicBattleSlideShowItemData = new RwSocialRecommendTopicBattleItemData();
                    setCommonData(topicBattleSlideShowItemData, contentData, null, 32);
                    if (contentData.getWidgetShowDto() != null) {
                        topicBattleSlideShowItemData.setTopicBattleUrl(contentData.getWidgetShowDto().getTopicBattleUrl());
                        topicBattleSlideShowItemData.setDisableComment(contentData.getWidgetShowDto().getButtonOfComment() == 0);
                    }
                    contentList.add(topicBattleSlideShowItemData);
                    break;
                case BusinessType.NEWS:
                    RwSocialRecommendNewsItemData newsSlideShowItemData = new RwSocialRecommendNewsItemData();
                    newsSlideShowItemData.setContentType(contentData.getContentType());
                    setCommonData(newsSlideShowItemData, contentData, null, 32);
                    contentList.add(newsSlideShowItemData);
                    break;
            }
        }

        if (contentList.isEmpty())
            return null;

        // Worked example: a lone item goes from 32 to 8 | 32 = 40 and is returned without a group.
        if(contentList.size()==1){
            RwSocialRecommendBaseComponentData rwSocialRecommendBaseComponentData = contentList.get(0);
            rwSocialRecommendBaseComponentData.setUiStyle(8 | rwSocialRecommendBaseComponentData.getUiStyle());
            return contentList;
        }


        // With two or more items the result is one SLIDE group, the same group type the slideshow
        // uses.
        RwSocialRecommendGroupItemData rwSocialRecommendGroupItemData = new RwSocialRecommendGroupItemData();
        rwSocialRecommendGroupItemData.setGroupType(RwSocialRecommendGroupItemData.GROUP_TYPE_SLIDE);
        rwSocialRecommendGroupItemData.setComponentDatas(contentList);
        for (int i = 0; i < contentList.size(); i++) {
            contentList.get(i).setListViewPosition(i);
        }

        List<RwSocialRecommendBaseComponentData> vgroupList = new ArrayList<>();
        vgroupList.add(rwSocialRecommendGroupItemData);
        return vgroupList;
    }

    /**
     * Converts one content object into a one-element list, choosing uiStyle 9 when isBig is true
     * and 12 otherwise; these equal 8 | 1 and 8 | 4. The item gets no listViewPosition. Returns
     * null when the content is null or its business type matches no case.
     */
    private final static List<RwSocialRecommendBaseComponentData> convertOldDataToSingle(RwSocialRecommendContentRequest data, boolean isBig) {
        if (data == null)
            return null;

        List<RwSocialRecommendBaseComponentData> contentList = new ArrayList<>();

        RwSocialRecommendContentRequest contentData = data;
        switch (contentData.getBusinessType()) {
            case BusinessType.RECOMMEND_INDEX_H5:
                RwSocialRecommendH5ItemData h5SlideShowItemData = new RwSocialRecommendH5ItemData();
                h5SlideShowItemData.setLinkUrl(contentData.getLinkUrl());
                h5SlideShowItemData.setShowNavBar(contentData.isShowNavBar());
                h5SlideShowItemData.setOnlineVideo(contentData.isOnlineVideo());
                // Each case repeats the uiStyle choice in its own local variable, so changing one
                // case's values leaves the others unchanged.
                int uiStyle = 12;
                if (isBig)
                    uiStyle = 9;
                setCommonData(h5SlideShowItemData, contentData, null, uiStyle);
                contentList.add(h5SlideShowItemData);
                break;
            case BusinessType.ARTICLE:
                RwSocialRecommendForumItemData forundSlideShowItemData = new RwSocialRecommendForumItemData();
                int uiStyle2 = 12;
                if (isBig)
                    uiStyle2 = 9;
                setCommonData(forundSlideShowItemData, contentData, null, uiStyle2);
                if (contentData.getWidgetShowDto() != null && contentData.getWidgetShowDto().getTopicLabelList() != null && !contentData.getWidgetShowDto().getTopicLabelList().isEmpty()) {
                    List<RwSocialRecommendWidgetShowRequest.TopicLabelListBean> topicLabelList = contentData.getWidgetShowDto().getTopicLabelList();
                    List<String> labelIds = new ArrayList<>();
                    List<String> labelTitles = new ArrayList<>();
                    for (RwSocialRecommendWidgetShowRequest.TopicLabelListBean topicLabelListBean : topicLabelList) {
                        labelIds.add(topicLabelListBean.getTopiclabelId());
                        labelTitles.add(topicLabelListBean.getTopicLabel());
                    }
                    forundSlideShowItemData.setLabelIds(labelIds);
                    forundSlideShowItemData.setLabelTitles(labelTitles);
                }
                contentList.add(forundSlideShowItemData);
                break;
            case BusinessType.ACTIVITY:
                // Activity type 1006 again becomes a forum item, as in the slideshow and banner
                // converters.
                if (!"1006".equals(contentData.getActivityType())) {
                    RwSocialRecommendActivityItemData activityData = new RwSocialRecommendActivityItemData();
                    int uiStyle4 = 12;
                    if (isBig)
                        uiStyle4 = 9;
                    setCommonData(activityData, contentData, null, uiStyle4);
                    if (contentData.getWidgetShowDto() != null)
                        activityData.setActivityStatus(contentData.getWidgetShowDto().getActivityStatus());
                    contentList.add(activityData);
                } else {
                    RwSocialRecommendForumItemData forundSlideShowItemData4 = new RwSocialRecommendForumItemData();
                    int uiStyle5 = 12;
                    if (isBig)
                        uiStyle5 = 9;
                    setCommonData(forundSlideShowItemData4, contentData, null, uiStyle5);
                    if (contentData.getWidgetShowDto() != null && contentData.getWidgetShowDto().getTopicLabelList() != null && !contentData.getWidgetShowDto().getTopicLabelList().isEmpty()) {
                        List<RwSocialRecommendWidgetShowRequest.TopicLabelListBean> topicLabelList = contentData.getWidgetShowDto().getTopicLabelList();
                        List<String> labelIds = new ArrayList<>();
                        List<String> labelTitles = new ArrayList<>();
                        for (RwSocialRecommendWidgetShowRequest.TopicLabelListBean topicLabelListBean : topicLabelList) {
                            labelIds.add(topicLabelListBean.getTopiclabelId());
                            labelTitles.add(topicLabelListBean.getTopicLabel());
                        }
                        forundSlideShowItemData4.setLabelIds(labelIds);
                        forundSlideShowItemData4.setLabelTitles(labelTitles);
                    }
                    contentList.add(forundSlideShowItemData4);
                }
                break;
            case BusinessType.ARTICAL_LABEL:
                RwSocialRecommendTopicItemData topicSlideShowItemData = new RwSocialRecommendTopicItemData();
                int uiStyle6 = 12;
                if (isBig)
                    uiStyle6 = 9;
                setCommonData(topicSlideShowItemData, contentData, null, uiStyle6);
                contentList.add(topicSlideShowItemData);
                break;
            case BusinessType.TOPIC_BATTLE:
                RwSocialRecommendTopicBattleItemData topicBattleSlideShowItemData = new RwSocialRecommendTopicBattleItemData();
                int uiStyle7 = 12;
                if (isBig)
                    uiStyle7 = 9;
                setCommonData(topicBattleSlideShowItemData, contentData, null, uiStyle7);
                if (contentData.getWidgetShowDto() != null) {
                    RwSocialRecommendWidgetShowRequest widgetShowRequest = contentData.getWidgetShowDto();
                    topicBattleSlideShowItemData.setTopicBattleUrl(widgetShowRequest.getTopicBattleUrl());
                    topicBattleSlideShowItemData.setDisableComment(widgetShowRequest.getButtonOfComment() == 0);
                }
                contentList.add(topicBattleSlideShowItemData);
                break;
            case BusinessType.NEWS:
                RwSocialRecommendNewsItemData newsSlideShowItemData = new RwSocialRecommendNewsItemData();
                newsSlideShowItemData.setContentType(contentData.getContentType());
                int uiStyle8 = 12;
                if (isBig)
                    uiStyle8 = 9;
                setCommonData(newsSlideShowItemData, contentData, null, uiStyle8);
                contentList.add(newsSlideShowItemData);
                break;
        }

        // contentList is empty here only when the business type matched no case.
        if (contentList.isEmpty())
            return null;

        return contentList;
    }

    /**
     * Fills the fields every item type shares: id, title, image, title icon, author avatar, name
     * and id, release time, browse count, uiStyle, read state, and the new, hot and recommend
     * bits. Values come from contentData when it is non-null, and from subListData otherwise;
     * every call in this file passes null for subListData. The uiStyle argument overwrites the
     * item's existing uiStyle, so callers that need another style set it after this call.
     */
    private final static void setCommonData(RwSocialRecommendBaseComponentData viewData, RwSocialRecommendContentRequest contentData, RwSocialRecommendAreaTypeSubListContentRequest subListData, int uiStyle) {
        String title;
        String icon;
        String imgUrl;
        String businessId;
        int businessType;

        RwSocialRecommendWidgetShowRequest widgetShowRequest;

        String avatar;
        String userId;
        String name;
        String releaseTime;
        int browserNum;

        if (contentData != null) {
            title = contentData.getTitle();
            icon = contentData.getTitleIcon();
            imgUrl = contentData.getImgUrl();
            businessId = contentData.getBusinessId();
            businessType = contentData.getBusinessType();
            widgetShowRequest = contentData.getWidgetShowDto();

            // A missing widgetShowDto is replaced by a freshly built one so the author fields can
            // be read below without null checks. The substitute exists only in this local variable
            // and is not stored back on contentData.
            if (widgetShowRequest == null)
                widgetShowRequest = new RwSocialRecommendWidgetShowRequest();

            avatar = widgetShowRequest.getPicture();
            userId = widgetShowRequest.getCreateBy();
            name = widgetShowRequest.getCreaterName();
            // String.valueOf turns the release date into text, whatever its declared type.
            releaseTime = String.valueOf(widgetShowRequest.getReleaseDate());
            browserNum = widgetShowRequest.getBrowseNumber();

        } else {
            title = subListData.getTitle();
            icon = subListData.getTitleIcon();
            imgUrl = subListData.getImgUrl();
            businessId = subListData.getBusinessId();
            businessType = subListData.getBusinessType();
            widgetShowRequest = subListData.getWidgetShowDto();

            if (widgetShowRequest == null)
                widgetShowRequest = new RwSocialRecommendWidgetShowRequest();

            avatar = widgetShowRequest.getPicture();
            userId = widgetShowRequest.getCreateBy();
            name = widgetShowRequest.getCreaterName();
            releaseTime = String.valueOf(widgetShowRequest.getReleaseDate());
            browserNum = widgetShowRequest.getBrowseNumber();
        }

        // Example: businessId "1024" gives id 1024 and a history lookup. "abc" or null makes
        // parseLong throw, so id stays 0 and the item counts as unread.
        long id = 0L;
        try {
            id = Long.parseLong(businessId);
        } catch (Exception e) {
            // 非数字的 businessId 按 0 处理
        }

        boolean isRead = false;
        // An id of 0, whether parsed or defaulted, skips the history lookup entirely.
        if (id != 0) {
            // Business types outside the six cases leave type null, and the lookup is then made
            // with a null type.
            String type = null;
            switch (businessType) {
                case BusinessType.ACTIVITY:
                    type = "activity";
                    break;

                case BusinessType.ARTICLE:
                    type = "forum";
                    break;

                case BusinessType.RECOMMEND_INDEX_H5:
                    type = "H5";
                    break;

                case BusinessType.NEWS:
                    type = "news";
                    break;

                case BusinessType.ARTICAL_LABEL:
                    type = "topic";
                    break;

                case BusinessType.TOPIC_BATTLE:
                    type = "topicBattle";
                    break;
            }
            // The lookup passes both the numeric id and the type string. An item counts as read
            // only when an entry comes back and its forumId is non-zero.
            RwSocialRecommendViewCacheData viewCacheData = RwSocialRecommendViewHistoryDiskLruUtils.getInstance().get(id, type);
            if (viewCacheData != null && viewCacheData.getForumId() != 0) {
                isRead = true;
            }
        }

        // Worked example: isNew 1 and isHot 1 give 8 | 2 = 10; all three flags give 14; only
        // isRecommend gives 4. Any flag value other than 1 leaves its bit clear.
        int itemState = 0;
        if (widgetShowRequest != null) {
            if (widgetShowRequest.getIsNew() == 1) {
                itemState = 8;
            }
            if (widgetShowRequest.getIsHot() == 1) {
                itemState = itemState | 2;
            }
            if (widgetShowRequest.getIsRecommend() == 1) {
                itemState = itemState | 4;
            }
        }

        viewData.setRead(isRead);
        viewData.setItemState(itemState);
        viewData.setId(businessId);
        viewData.setTitle(title);
        viewData.setImg(imgUrl);
        // This overwrite is why the single-item shortcuts read getUiStyle only after this call
        // before ORing in 8.
        viewData.setUiStyle(uiStyle);

        viewData.setAvatar(avatar);
        viewData.setName(name);
        viewData.setBrowserNum(browserNum);

        viewData.setReleaseTime(releaseTime);
        viewData.setUserId(userId);
        viewData.setTitleIcon(icon);
    }

    /**
     * 将标签转化为组件的查询参数
     */
    private static final ArrayList<Map<String, String>> convertUserTagToMap(List<RwSocialRecommendUserTagData> userTagDataList) {
        // Returns an empty list, never null, for a null or empty tag list. Otherwise it returns
        // one map per tag, in order, each holding carTags, userStageTag and the current device id.
        ArrayList<Map<String, String>> result = new ArrayList<>();
        if (userTagDataList != null && !userTagDataList.isEmpty()) {
            for (RwSocialRecommendUserTagData item : userTagDataList) {
                Map<String, String> tempMap = new HashMap<>();
                tempMap.put("carTags", item.getCarTag());
                tempMap.put("userStageTag", item.getUserPhase());
                // The device id is fetched again for each tag rather than once before the loop.
                tempMap.put("deviceId", IdentifierHelper.getInstance().getDeviceId());

                result.add(tempMap);
            }
        }
        return result;
    }

    /**
     * Asks Adobe Target for a user phase per tag and emits all answers together as one list. Each
     * tag's getData() is sent as profile parameters to the xt_user_phase location, with "android"
     * as default content. An answer equal to that default yields phase "1"; otherwise user_phase
     * is read from the JSON answer, falling back to "0". The list is in answer order, not input
     * order, and each result keeps only the input's car tag. A null or empty input completes
     * without emitting.
     */
    public Observable<List<RwSocialRecommendUserTagData>> requestUserTagInfo(final List<RwSocialRecommendUserTagData> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            // buffer with a size equal to the tag count gathers the per-tag emissions into one
            // List; if fewer arrive before completion, the partial list is emitted on complete.
            return Observable.create(
                    new ObservableOnSubscribe<RwSocialRecommendUserTagData>() {
                        @Override
                        public void subscribe(final ObservableEmitter<RwSocialRecommendUserTagData> emitter) throws Exception {
                            // The counter starts at the number of tags and drops once per
                            // callback; the callback that brings it to 0 completes the stream, so
                            // completion waits for every answer. The atomic decrement keeps the
                            // count correct however the callbacks interleave.
                            final AtomicInteger remaining = new AtomicInteger(dataList.size());
                            List<TargetRequest> requests = new ArrayList<>(dataList.size());
                            for (final RwSocialRecommendUserTagData rwSocialRecommendUserTagData : dataList) {
                                // All requests are built first and then sent together in the
                                // single retrieveLocationContent call below; nothing is requested
                                // before that call.
                                requests.add(new TargetRequest("xt_user_phase", new TargetParameters.Builder().profileParameters(rwSocialRecommendUserTagData.getData()).build(), "android", new AdobeCallback<String>() {
                                    @Override
                                    public void call(String result) {
                                        Log.i("Adobe", "requestUserTagInfo:" + result);
                                        if ("android".equals(result)) { //默认值
                                            // Receiving the default content means Target returned
                                            // no offer, so the tag falls back to phase "1", the
                                            // same phase convertCarDtoToUserTagData gives its
                                            // fallback tag.
                                            RwSocialRecommendUserTagData data = new RwSocialRecommendUserTagData();
                                            data.setCarTag(rwSocialRecommendUserTagData.getCarTag());
                                            data.setUserPhase("1");
                                            // onNext is skipped once the subscriber has disposed,
                                            // but the counter below is still decremented.
                                            if (!emitter.isDisposed()) {
                                                emitter.onNext(data);
                                            }
                                        } else {
                                            // Example: an answer {"user_phase":"3"} gives phase
                                            // "3"; an answer without that key, or text that is not
                                            // JSON, gives "0".
                                            String offerTag = "0";
                                            try {
                                                JSONObject json = new JSONObject(result);
                                                if (json.has("user_phase")) {
                                                    offerTag = json.optString("user_phase");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            RwSocialRecommendUserTagData data = new RwSocialRecommendUserTagData();
                                            data.setCarTag(rwSocialRecommendUserTagData.getCarTag());
                                            data.setUserPhase(offerTag);
                                            if (!emitter.isDisposed()) {
                                                emitter.onNext(data);
                                            }
                                        }
                                        // Decrementing after the emission means the last item is
                                        // delivered before onComplete.
                                        if (remaining.decrementAndGet() == 0) {
                                            emitter.onComplete();
                                        }
                                    }
                                }));
                            }

                            // The batch-level parameters are null, so only each request's own
                            // profile parameters are sent.
                            Target.retrieveLocationContent(requests, null);
                        }
                    }).buffer(dataList.size());
        } else {
            // Observable.empty completes without any item, so subscribers receive no list at all
            // rather than an empty one.
            return Observable.empty();
        }
    }

    /**
     * Loads the server's car tag records for this device and converts them into user tag data. An
     * empty reply still produces the one-element fallback list with userPhase "1", because it is
     * routed to convertCarDtoToUserTagData(null).
     */
    public Observable<Resource<List<RwSocialRecommendUserTagData>>> updateUserPhase() {
        return new NetworkBoundResource<List<RwSocialRecommendUserTagData>, List<RwSocialRecommendCarTagRequest>>() {
            @Override
            protected List<RwSocialRecommendUserTagData> dataTransform(List<RwSocialRecommendCarTagRequest> data) {
                // Both branches end in convertCarDtoToUserTagData, which handles empty input the
                // same way as null.
                if (data.size() > 0) {
                    return convertCarDtoToUserTagData(data);
                } else {
                    return convertCarDtoToUserTagData(null);
                }
            }

            @Override
            protected Observable<BaseResponse<List<RwSocialRecommendCarTagRequest>>> createCall() {
                // The device id from IdentifierHelper selects whose tags are requested; it is the
                // same id convertUserTagToMap puts in each query map.
                String deviceId = IdentifierHelper.getInstance().getDeviceId();
                return rwSocialRecommendService.getUserTagInfoDqs("1", deviceId);
            }
        }.asObservable();
    }
}
