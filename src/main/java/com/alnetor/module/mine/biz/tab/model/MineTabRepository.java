/*
 * Wraps two remote API clients in NetworkBoundResource objects and hands each query to callers as
 * an Observable of Resource. Every query follows the same pattern: createCall builds the request
 * from the brand code in AppConfig plus the user token or id and returns the raw call, and
 * dataTransform maps the response body into the view object the mine tab shows. The user info and
 * point queries zip parallel calls into one merged response before that mapping. The only state is
 * the two clients passed to the constructor. getDefaultMineListData builds the fixed section
 * layout of the list locally, with no network access.
 */
package com.alnetor.module.mine.biz.tab.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.alnetor.lib.env.AppConfig;
import com.alnetor.module.mine.R;
import com.alnetor.module.mine.biz.tab.model.api.BanmaApi;
import com.alnetor.module.mine.biz.tab.model.data.bo.TabPointResponse;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineItemData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineListData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineUserInfoData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabRPointInfoData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabSocialInfoData;
import com.alnetor.module.mine.biz.vip.model.api.CommunityApi;
import com.alnetor.module.mine.biz.vip.model.data.bo.CcmUserInfoResponse;
import com.alnetor.module.mine.biz.vip.model.data.bo.MineTabUserInfoMergeResponse;
import com.alnetor.module.mine.biz.vip.model.data.bo.MpCodeResponseBean;
import com.alnetor.module.mine.biz.vip.model.data.bo.RValueResponse;
import com.alnetor.module.mine.biz.vip.model.data.bo.SocialUserInfoResponse;
import com.alnetor.module.mine.biz.vip.model.data.bo.TotalPointResponse;
import com.alnetor.platform.basic.model.remote.NetworkBoundResource;
import com.alnetor.platform.basic.model.remote.Resource;
import com.alnetor.platform.basic.model.remote.data.BaseBanmaResponseConvert;
import com.alnetor.platform.basic.model.remote.data.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页获取数据类
 */

@SuppressWarnings("unchecked")
public class MineTabRepository {

    /**
     * Client for the community endpoints used here: user type, vehicle info, social counts and the
     * R value grade data.
     */
    private CommunityApi communityApi;
    /**
     * Client for the remaining endpoints: mini-program code, total points, user info, moment,
     * drive, trip and seller info.
     */
    private BanmaApi mineApi;

    /**
     * Both clients are kept exactly as given; a null client only fails once a method that uses it
     * builds its call.
     */
    public MineTabRepository(BanmaApi mineApi, CommunityApi communityApi) {
        this.communityApi = communityApi;
        this.mineApi = mineApi;
    }

    /**
     * 获取小程序二维码
     * @param brandCode 品牌码
     * @param url 跳转页面
     * @param scene 场景
     * @return 链接地址
     */
    public Observable<Resource<String>> getMpCode(String brandCode, String url, String scene) {
        // The first type argument is the value handed to subscribers, the second is the response
        // body type that dataTransform receives.
        return new NetworkBoundResource<String, MpCodeResponseBean>() {
            @Override
            protected String dataTransform(MpCodeResponseBean mpCodeResponseBean) {
                // A null bean and an empty URL both collapse to an empty string, so subscribers
                // receive a non-null String either way.
                if (mpCodeResponseBean != null && !TextUtils.isEmpty(mpCodeResponseBean.getMpCodeUrl())) {
                    return mpCodeResponseBean.getMpCodeUrl();
                }
                return "";
            }

            @Override
            protected Observable<BaseResponse<MpCodeResponseBean>> createCall() {
                // The raw API result is flat-mapped through BaseBanmaResponseConvert to get the
                // BaseResponse that createCall must return.
                return mineApi.getMpCode(brandCode, url, scene).flatMap(new BaseBanmaResponseConvert());
            }
        }.asObservable();
    }

    /**
     * 获取个人积分
     * @param data 唯一标识
     * @return 积分
     */
    public Observable<Resource<Integer>> getTotalPoint(String data) {
        // The body arrives as a JSON string, not a typed bean, so dataTransform has to extract the
        // points itself.
        return new NetworkBoundResource<Integer, String>() {
            @Override
            protected Integer dataTransform(String s) {
                if (s != null) {
                    try {
                        // The points sit inside the "content" field, whose text is parsed a second
                        // time by Gson into TotalPointResponse.
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject != null) {
                            TotalPointResponse totalPointResponse = GsonUtils.fromJson(jsonObject.optString("content"), TotalPointResponse.class);
                            if (totalPointResponse != null) {
                                return totalPointResponse.getPoints();
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed outer JSON is only logged; control then falls through to the
                        // return of 0.
                        e.printStackTrace();
                    }
                }
                // Reached for a null body, a failed outer parse or a null bean, so a result of 0
                // can mean either no points or no usable response.
                return 0;
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                return mineApi.getTotalPoint(data).flatMap(new BaseBanmaResponseConvert());
            }
        }.asObservable();
    }

    /**
     * 获取用户信息
     * @param userToken 用户唯一标识
     * @param userId 用户id
     * @return 用户信息
     */
    public Observable<Resource<TabMineUserInfoData>> getUserInfo(String userToken, String userId) {
        // The body is a merge of three calls. Each of its parts may be null or empty on its own,
        // and dataTransform fills only the fields whose source part is present.
        return new NetworkBoundResource<TabMineUserInfoData, MineTabUserInfoMergeResponse>() {
            @Override
            protected TabMineUserInfoData dataTransform(MineTabUserInfoMergeResponse mergeResponse) {
                // Starts from an empty view object, so any field whose source part is missing
                // keeps the object's default.
                TabMineUserInfoData userInfoData = new TabMineUserInfoData();
                if(mergeResponse.getSocialUserInfoResponse() != null) {
                    // The official flag is true only for the user type strings "3" or "6". Calling
                    // equals on the literal means a null type gives false instead of throwing.
                    userInfoData.setOfficial("3".equals(mergeResponse.getSocialUserInfoResponse().getUserType()) || "6".equals(mergeResponse.getSocialUserInfoResponse().getUserType()));
                    userInfoData.setUserIdentify(mergeResponse.getSocialUserInfoResponse().getIdentityRole());
                }
                // Only the first entry of the user info content list is read; a missing or empty
                // list leaves avatar, nickname and phone unset.
                if (mergeResponse.getUserInfoResponse() != null && mergeResponse.getUserInfoResponse().getContent() != null && mergeResponse.getUserInfoResponse().getContent().size() > 0) {
                    userInfoData.setUserAvatar(mergeResponse.getUserInfoResponse().getContent().get(0).getAvatar1());
                    userInfoData.setNickName(mergeResponse.getUserInfoResponse().getContent().get(0).getNickName1());
                    userInfoData.setUserMob(mergeResponse.getUserInfoResponse().getContent().get(0).getCellphone());
                }
                // Likewise, only the first vehicle's label image is used, and an empty vehicle
                // list leaves it unset.
                if (mergeResponse.getVehicleInfoResponse() != null && mergeResponse.getVehicleInfoResponse().size() > 0) {
                    userInfoData.setVehicleImg(mergeResponse.getVehicleInfoResponse().get(0).getLabelImg());
                }
                return userInfoData;
            }

            @Override
            protected String getDiskCacheKey() {
                // The key is the raw user id followed by a fixed suffix. For example, id "42"
                // gives "42userinfo", which keeps it apart from the social info key for the same
                // user.
                return userId + "userinfo";
            }

            @Override
            protected Observable<BaseResponse<MineTabUserInfoMergeResponse>> createCall() {
                // The user info endpoint takes the token and brand code as a single JSON string
                // built from this map.
                Map<String, String> userInfoParamsMap = new HashMap<>(2);
                userInfoParamsMap.put("token", userToken);
                userInfoParamsMap.put("brandCode", AppConfig.getBrandCode());
                // userId must be non-null here, since getBytes is called on it. It is Base64
                // encoded with the platform charset, so "42" becomes "NDI=". The same encoded
                // value then goes into both the query map and the body map of the vehicle call.
                String encodedUserId = EncodeUtils.base64Encode2String(userId.getBytes());

                //车辆信息
                Map<String, String> vehicleInfoParamsMap = new HashMap<>(2);
                vehicleInfoParamsMap.put("brandCode", AppConfig.getBrandCode());
                vehicleInfoParamsMap.put("userId", encodedUserId);

                Map<String, Object> vehicleBodyMap = new HashMap<>(1);
                vehicleBodyMap.put("userId", encodedUserId);
                // zip subscribes to all three calls and emits once each has produced a value. An
                // error from any one of them ends the merged call with that error, so a failed
                // vehicle lookup also loses the user info.
                return Observable.zip(mineApi.getUserInfo(GsonUtils.toJson(userInfoParamsMap)), communityApi.getUserType(AppConfig.getBrandCode()), communityApi.getVehicleInfo(vehicleInfoParamsMap, vehicleBodyMap), (userInfoResponse, socialUserInfoResponse, vehicleInfoResponse) -> {
                    MineTabUserInfoMergeResponse response = new MineTabUserInfoMergeResponse();
                    // The user info arrives as a JSON string and is parsed here. An empty string
                    // gives a null part, which dataTransform then skips.
                    response.setUserInfoResponse(TextUtils.isEmpty(userInfoResponse.getData())?null:GsonUtils.fromJson(userInfoResponse.getData(), CcmUserInfoResponse.class));
                    response.setSocialUserInfoResponse(socialUserInfoResponse.getData());
                    response.setVehicleInfoResponse(vehicleInfoResponse.getData());
                    // The merged object is wrapped in a BaseResponse built from fixed constructor
                    // values, because the zip result is not passed through
                    // BaseBanmaResponseConvert.
                    return new BaseResponse<>(200, 0, response, "", true);
                });
            }

        }.asObservable();
    }

    /**
     * 获取基本的社交信息
     * @param userId 用户id
     * @return 社交信息
     */
    public Observable<Resource<TabSocialInfoData>> getSocialInfo(String userId) {
        // Maps the social counts of one user. The base class is given a per-user cache key.
        return new NetworkBoundResource<TabSocialInfoData, SocialUserInfoResponse>() {
            @Override
            protected TabSocialInfoData dataTransform(SocialUserInfoResponse socialUserInfoResponse) {
                TabSocialInfoData socialInfoData = new TabSocialInfoData();
                // The four counts are copied directly. The body is dereferenced with no null
                // check, so dataTransform expects a non-null body.
                socialInfoData.setPraiseNum(socialUserInfoResponse.getPraiseCount());
                socialInfoData.setPostNum(socialUserInfoResponse.getArticleCount());
                socialInfoData.setFollowsNum(socialUserInfoResponse.getWatchCount());
                socialInfoData.setFansNum(socialUserInfoResponse.getFansCount());
                return socialInfoData;
            }

            @Override
            protected String getDiskCacheKey() {
                // Same scheme as the user info key, but with a different suffix: id "42" gives
                // "42socialinfo".
                return userId + "socialinfo";
            }

            @Override
            protected Observable<BaseResponse<SocialUserInfoResponse>> createCall() {
                Map<String, String> params = new HashMap<>(2);
                params.put("brandCode", AppConfig.getBrandCode());
                params.put("userId", userId);
                // This endpoint already returns a BaseResponse, so no convert step is applied
                // here, unlike the mineApi calls.
                return communityApi.getSocialInfo(params);
            }
        }.asObservable();
    }

    /**
     * 获取积分信息
     */
    public Observable<Resource<TabRPointInfoData>> getPointInfo() {
        // Combines the total points with the user's R value grade. The grade's position in the
        // grade list becomes the R level.
        return new NetworkBoundResource<TabRPointInfoData, TabPointResponse>() {
            @Override
            protected TabRPointInfoData dataTransform(TabPointResponse tabPointResponse) {
                TabRPointInfoData pointInfoData = new TabRPointInfoData();
                // Points are set only when the total point part parsed; otherwise the view object
                // keeps its default.
                if (tabPointResponse.getTotalPointResponse() != null) {
                    pointInfoData.setPoint(tabPointResponse.getTotalPointResponse().getPoints());
                }
                if (tabPointResponse.getrValueResponse() != null) {
                    RValueResponse rValueResponse = tabPointResponse.getrValueResponse();
                    // -1 remains the level when the grade list or the current grade is missing,
                    // and also when no list entry matches the current grade.
                    int curRGradeIndex = -1;
                    List<RValueResponse.RValueGrade> rValueGradeList = rValueResponse.getGradeList();
                    RValueResponse.RValueGrade curRValueGrade = rValueResponse.getCurrentGrade();
                    if (rValueGradeList != null && curRValueGrade != null) {
                        // Linear search by grade value. For a list with values 100, 200 and 300
                        // and a current grade of 200, the loop stops at index 1, which becomes the
                        // R level. If values repeat, the first match wins.
                        for (int i = 0; i < rValueGradeList.size(); i++) {
                            if (rValueGradeList.get(i).getGradeValue() == curRValueGrade.getGradeValue()) {
                                curRGradeIndex = i;
                                break;
                            }
                        }
                    }
                    pointInfoData.setRLevel(curRGradeIndex);
                    // The display fields come from the current grade itself, so they are set even
                    // when the index search found no match.
                    if (curRValueGrade != null) {
                        pointInfoData.setGradeName(curRValueGrade.getGradeName());
                        pointInfoData.setRLevelImg(curRValueGrade.getShowImageUrl());
                        pointInfoData.setRPoint(curRValueGrade.getBrandValue());
                        pointInfoData.setRMaxPoint(curRValueGrade.getTopValue());
                    }
                }
                return pointInfoData;
            }

            @Override
            protected Observable<BaseResponse<TabPointResponse>> createCall() {
                // Runs the R value call and the total point call in parallel. zip emits one
                // combined TabPointResponse, and an error from either call fails the whole result.
                return Observable.zip(communityApi.getRValue(AppConfig.getBrandCode()), mineApi.getTotalPoint(""), (rValueResponse, totalPointResponse) -> {
                    TabPointResponse tabPointResponse = new TabPointResponse();
                    tabPointResponse.setrValueResponse(rValueResponse.getData());
                    TotalPointResponse curTotalPointResponse = null;
                    if (!TextUtils.isEmpty(totalPointResponse.getData())) {
                        // new JSONObject can throw JSONException, which leaves the zip function
                        // and is delivered as an error. Only the Gson parse of content is caught
                        // below.
                        JSONObject jsonObject = new JSONObject(totalPointResponse.getData());
                        if (jsonObject != null) {
                            String content = jsonObject.optString("content");
                            try {
                                // If Gson cannot parse the content value, curTotalPointResponse
                                // stays null, so the points remain unset instead of failing the
                                // call.
                                curTotalPointResponse = GsonUtils.fromJson(content, TotalPointResponse.class);
                            } catch (Exception e) {
                                //ignore;
                            }
                        }
                    }
                    tabPointResponse.setTotalPointResponse(curTotalPointResponse);
                    return new BaseResponse<>(200, 0, tabPointResponse, "", true);
                });
            }
        }.asObservable();
    }

    /**
     * 获取我的数据
     */
    public Observable<Resource<List<TabMineListData>>> getMineList() {
        // The network call decides whether and when a result arrives, but the result itself comes
        // from getDefaultMineListData.
        return new NetworkBoundResource<List<TabMineListData>, String>() {
            @Override
            protected List<TabMineListData> dataTransform(String s) {

                // The response body is ignored, so each success carries a freshly built default
                // list.
                return getDefaultMineListData();
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {

                // The seller info request is sent with an empty body map and a header map holding
                // one fixed entry.
                HashMap<String, Object> resultMap = new HashMap<>();
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("saicid", "100340");

                return mineApi.getCustomSellerInfo(headerMap, resultMap);
            }
        }.asObservable();
    }

    /**
     * 获取默认数据
     * @return 默认数据
     */
    public static List<TabMineListData> getDefaultMineListData() {
        // Builds new objects on each call, so callers can change show flags on the returned list
        // without affecting later calls. The sections are, in order: one SINGLE, three GROUP, then
        // one DIVIDER.
        TabMineListData listData0 = new TabMineListData();
        listData0.setItemType(TabMineListData.SINGLE);
        TabMineListData listData1 = new TabMineListData();
        listData1.setItemType(TabMineListData.GROUP);
        TabMineListData listData2 = new TabMineListData();
        listData2.setItemType(TabMineListData.GROUP);
        TabMineListData listData3 = new TabMineListData();
        listData3.setItemType(TabMineListData.GROUP);
        TabMineListData listData4 = new TabMineListData();
        // The divider section is never given an items list.
        listData4.setItemType(TabMineListData.DIVIDER);
        List<TabMineListData> listDataList = new ArrayList<>();
        listDataList.add(listData0);
        listDataList.add(listData1);
        listDataList.add(listData2);
        listDataList.add(listData3);
        listDataList.add(listData4);
        // The single section holds only the customer and seller service entry, which is drawn with
        // a shadow background.
        List<TabMineItemData> item0 = new ArrayList<>();
        listData0.setItems(item0);
        TabMineItemData item0Data0 = new TabMineItemData();
        item0Data0.setItemType(TabMineItemData.TYPE_CUSTOMER_SELLER_SERVICE);
        item0Data0.setShadowBg(true);
        item0.add(item0Data0);
        // The first group holds ten entries in display order, and of these only the trip entry
        // starts hidden.
        List<TabMineItemData> item1 = new ArrayList<>();
        listData1.setItems(item1);
        TabMineItemData item1Data0 = new TabMineItemData();
        item1Data0.setItemType(TabMineItemData.TYPE_ORDER);
        item1Data0.setName("我的订单");
        item1Data0.setLocalPicRes(R.drawable.mine_fragment_tab_list_ic_order);
        item1.add(item1Data0);
        TabMineItemData item1Data1 = new TabMineItemData();
        item1Data1.setItemType(TabMineItemData.TYPE_TICKETS);
        item1Data1.setName("我的票券");
        item1Data1.setLocalPicRes(R.drawable.mine_fragment_tab_list_ic_coupon);
        item1.add(item1Data1);

        //自定义 开关
        TabMineItemData item1Data2 = new TabMineItemData();
        item1Data2.setItemType(TabMineItemData.TYPE_TRIP);
        item1Data2.setName("我的行程");
        item1Data2.setLocalPicRes(R.drawable.mine_fragment_tab_list_ic_trip);
        item1Data2.setShow(false);
        item1.add(item1Data2);

        TabMineItemData item1Data3 = new TabMineItemData();
        item1Data3.setItemType(TabMineItemData.TYPE_INTERESTS);
        item1Data3.setName("我的权益");
        item1Data3.setLocalPicRes(R.drawable.mine_fragment_tab_list_ic_terms);
        item1.add(item1Data3);
        TabMineItemData item1Data4 = new TabMineItemData();
        item1Data4.setItemType(TabMineItemData.TYPE_POINT);
        item1Data4.setName("我的积分");
        item1Data4.setLocalPicRes(R.drawable.mine_fragment_tab_list_ic_point);
        item1.add(item1Data4);
        TabMineItemData item1Data5 = new TabMineItemData();
        item1Data5.setItemType(TabMineItemData.TYPE_PRIZE);
        item1Data5.setName("我的奖品");
        item1Data5.setLocalPicRes(R.drawable.mine_fragment_tab_list_ic_prize);
        item1.add(item1Data5);
        TabMineItemData item1Data6 = new TabMineItemData();
        item1Data6.setItemType(TabMineItemData.TYPE_PLAN_PARTNER);
        item1Data6.setName("我的合伙人计划");
        item1Data6.setLocalPicRes(R.drawable.mine_fragment_tab_list_ic_user);
        // The partner plan entry is the only one in the layout that carries a tip text.
        item1Data6.setTip("享积分");
        item1.add(item1Data6);
        TabMineItemData item1Data7 = new TabMineItemData();
        item1Data7.setItemType(TabMineItemData.TYPE_TRY_DRIVE_CAR);
        item1Data7.setName("我的试乘试驾");
        item1Data7.setLocalPicRes(R.drawable.mine_fragment_tab_list_ic_car);
        item1.add(item1Data7);

        TabMineItemData item1Data8 = new TabMineItemData();
        item1Data8.setItemType(TabMineItemData.TYPE_TRY_DRIVE_CAR_FRIEND);
        item1Data8.setName("邀请好友试驾");
        item1Data8.setLocalPicRes(R.drawable.mine_fragment_tab_list_ic_car_friend);
        item1.add(item1Data8);
        TabMineItemData item1Data9 = new TabMineItemData();
        item1Data9.setItemType(TabMineItemData.TYPE_ACTIVITIES);
        item1Data9.setName("我的活动");
        item1Data9.setLocalPicRes(R.drawable.mine_fragment_tab_list_ic_activity);
        item1Data9.setShadowBg(false);
        item1.add(item1Data9);

        // The second group starts hidden as a whole, and both of its entries are hidden too.
        // Showing any of them therefore needs both the section and the entry switched on.
        List<TabMineItemData> item2 = new ArrayList<>();
        listData2.setItems(item2);
        //自定义 开关
        listData2.setShow(false);
        TabMineItemData item2Data0 = new TabMineItemData();
        item2Data0.setItemType(TabMineItemData.TYPE_SPLASH_CAPSULE);
        item2Data0.setName("闪念胶囊");
        item2Data0.setLocalPicRes(R.drawable.mine_fragment_tab_list_ic_splash_capsule);
        //自定义 开关
        item2Data0.setShow(false);
        item2.add(item2Data0);
        TabMineItemData item2Data1 = new TabMineItemData();
        item2Data1.setItemType(TabMineItemData.TYPE_SAIC_CLOUD);
        item2Data1.setName("SAIC Cloud");
        item2Data1.setLocalPicRes(R.drawable.mine_fragment_tab_list_ic_saic_cloud);
        item2Data1.setShow(false);
        item2.add(item2Data1);

        // The last group holds the owner manual and settings entries, both left at their default
        // visibility.
        List<TabMineItemData> item3 = new ArrayList<>();
        listData3.setItems(item3);
        TabMineItemData item3Data0 = new TabMineItemData();
        item3Data0.setItemType(TabMineItemData.TYPE_CAR_BOOK);
        item3Data0.setName("车主手册");
        item3Data0.setLocalPicRes(R.drawable.mine_fragment_tab_list_ic_car_book);
        item3.add(item3Data0);
        TabMineItemData item3Data4 = new TabMineItemData();
        item3Data4.setItemType(TabMineItemData.TYPE_SETTING);
        item3Data4.setName("设置");
        item3Data4.setLocalPicRes(R.drawable.mine_fragment_tab_list_ic_setting);
        item3.add(item3Data4);

        return listDataList;
    }

    /**
     * 是否展示入口
     * @param userToken 用户唯一标识
     */
    public Observable<Resource<Boolean>> isShowMoment(String userToken) {
        // Decides whether the moment entry is shown, from the presence of a payload.
        return new NetworkBoundResource<Boolean, String>() {
            @Override
            protected Boolean dataTransform(String s) {
                // Any non-empty body means the entry is shown; a null or empty body means it is
                // hidden.
                return !TextUtils.isEmpty(s);
            }

            @Override
            protected Boolean getDefaultResult() {
                // Supplies false as this resource's default result for the base class.
                return false;
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                Map<String, String> params = new HashMap<>();
                params.put("token", userToken);
                params.put("brandCode", AppConfig.getBrandCode());
                String paramJsonStr = GsonUtils.toJson(params);
                return mineApi.getMoment(paramJsonStr).flatMap(new BaseBanmaResponseConvert());
            }
        }.asObservable();
    }

    /**
     * Sends the token and brand code as one JSON string and returns the drive payload string
     * exactly as received, with no parsing.
     */
    public Observable<Resource<String>> getDrive(String userToken) {
        return new NetworkBoundResource<String, String>() {
            @Override
            protected Observable<BaseResponse<String>> createCall() {
                Map<String, String> params = new HashMap<>();
                params.put("token", userToken);
                params.put("brandCode", AppConfig.getBrandCode());
                String paramJsonStr = GsonUtils.toJson(params);
                return mineApi.getMyDrive(paramJsonStr).flatMap(new BaseBanmaResponseConvert());
            }

            @Override
            protected String dataTransform(String s) {
                return s;
            }
        }.asObservable();
    }

    /**
     * 是否展示行程
     * @return 是否展示
     */
    public Observable<Resource<Boolean>> isShowTrip(String userToken) {
        // Sends the token, a fixed app code and the brand code as one JSON string, then passes the
        // backend's Boolean through unchanged in dataTransform.
        return new NetworkBoundResource<Boolean, Boolean>() {
            @Override
            protected Observable<BaseResponse<Boolean>> createCall() {
                Map<String, String> params = new HashMap<>();
                params.put("token", userToken);
                params.put("appCode", "ROEWE_R_2");
                params.put("brandCode", AppConfig.getBrandCode());
                String paramJsonStr = GsonUtils.toJson(params);
                return mineApi.getTrip(paramJsonStr).flatMap(new BaseBanmaResponseConvert());
            }

            @Override
            protected Boolean dataTransform(Boolean aBoolean) {
                return aBoolean;
            }
        }.asObservable();
    }
}
