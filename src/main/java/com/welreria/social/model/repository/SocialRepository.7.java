package com.welreria.social.model.repository;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;
import com.welreria.social.model.bo.BindCarResponseInfo;
import com.welreria.social.model.bo.BonusSettingResponse;
import com.welreria.social.model.bo.BonusUsersResponse;
import com.welreria.social.model.bo.SocailUserAccountResponse;
import com.welreria.social.model.bo.SocialCityInfoResponse;
import com.welreria.social.model.bo.SocialSearchFriendListResponse;
import com.welreria.social.model.bo.SocialUserCarOwnerLabelsResponse;
import com.welreria.social.model.dto.SocialSearchFriendListRequest;
import com.welreria.social.model.vo.SocialBlacklistData;
import com.welreria.social.model.vo.SocialCardInfoData;
import com.welreria.social.model.vo.SocialCityInfoData;
import com.welreria.social.model.vo.SocialImageConfigData;
import com.welreria.social.model.vo.SocialPublishTopicData;
import com.welreria.social.model.vo.SocialPublishTopicDetailData;
import com.welreria.social.model.vo.SocialSearchFriendListViewData;
import com.welreria.social.model.vo.SocialTopicDetailListData;
import com.welreria.social.model.vo.SocialTopicViewData;
import com.welreria.social.model.vo.SocialUserCarOwnerLabelsViewData;
import com.welreria.social.util.SocialBlacklistUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.api.CommonService;
import com.welreria.social.util.api.SocialService;
import com.welreria.social.util.init.BusinessProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Body;

/**
 * Repository for the social screens. Each public method wraps a SocialService or CommonService
 * call in a NetworkBoundResource and returns an Observable of Resource. dataTransform converts the
 * response payload into the view-side type.
 */
@BusinessScope
public class SocialRepository {
    private SocialService socialService;
    private CommonService commonService;


    /**
     * 获取推荐用户列表接口
     */
    public Observable<Resource<List<SocialSearchFriendListViewData>>> getRecommendUserList(@Body SocialSearchFriendListRequest socialSearchFriendListRequest) {
        return new NetworkBoundResource<List<SocialSearchFriendListViewData>, SocialSearchFriendListResponse>() {
            @Override
            protected List<SocialSearchFriendListViewData> dataTransform(SocialSearchFriendListResponse socialSearchFriendListResponse) {
                // A null response or null rows gives null.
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
                        // Labels are set only when the list is non-empty, otherwise the view item
                        // keeps its default label value.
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
                // Only page and limit are taken from the request object.
                return socialService.getRecommendUserList(socialSearchFriendListRequest.getPage(), socialSearchFriendListRequest.getLimit(), "4");
            }
        }.asObservable();
    }

    public Observable<Resource<List<SocialCityInfoData>>> getSocialCityList(String level, String pid, String currentCityList) {
        return new NetworkBoundResource<List<SocialCityInfoData>, List<SocialCityInfoResponse>>() {
            @Override
            protected List<SocialCityInfoData> dataTransform(List<SocialCityInfoResponse> socialCityInfoResponses) {
                // An empty list gives null rather than an empty list.
                if (socialCityInfoResponses.size() > 0) {
                    List<SocialCityInfoData> cityInfoData = new ArrayList<>();
                    for (SocialCityInfoResponse response : socialCityInfoResponses) {
                        SocialCityInfoData cityInfo = new SocialCityInfoData();
                        cityInfo.setId(response.getId());
                        // Only an exact, case-sensitive "D" marks a municipality.
                        cityInfo.setMunicipality("D".equals(response.getDs1()));

                        // This is a substring match against the whole currentCityList string, so
                        // any name that occurs anywhere inside it is marked selected. An empty or
                        // null list selects nothing.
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
                // Level "2" queries by parent id only, and every other level sends only "lev".
                if("2".equals(level)){
                     map.put("pid", pid);
                }else{
                     map.put("lev", level);
                }
                return socialService.getCityInfo(map);
            }
        }.asObservable();
    }

    public Observable<Resource<List<SocialCardInfoData>>> getUserFavors(Integer type) {
        return new NetworkBoundResource<List<SocialCardInfoData>, List<SocailUserAccountResponse>>() {
            @Override
            protected List<SocialCardInfoData> dataTransform(List<SocailUserAccountResponse> socialUserAccountResponses) {
                // An empty list gives null rather than an empty list. Every card starts
                // unselected.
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

    public Observable<Resource<SocialImageConfigData>> getImageConfig() {
        return new NetworkBoundResource<SocialImageConfigData, Map<String,String>>() {

            @Override
            protected SocialImageConfigData dataTransform(Map<String,String> dataConfigResponse) {
                if(BusinessProvider.getInstance().getRBusinessComponent() != null) {
                    SharePreferenceHelper sharePreferenceHelper = BusinessProvider.getInstance().getRBusinessComponent().getSharePreferenceHelper();
                    if (null != sharePreferenceHelper) {
                        // Stores the config as a full response envelope: resultCode 200, success
                        // true, and the map's Gson JSON in place of %s as data. Nothing is stored
                        // when the business component or the preference helper is absent. The
                        // returned data is built either way.
                        sharePreferenceHelper.putString("S_IMAGE_CONFIG_SP_KEY", String.format("{\"resultCode\":200,\"errMsg\":null,\"elapsedMilliseconds\":0,\"data\":%s,\"customize\":null,\"success\":true,\"systemDate\":\"\"}", GsonUtils.toJson(dataConfigResponse)));
                    }
                }

                SocialImageConfigData dataConfig = new SocialImageConfigData();
                // Keys absent from the map leave the matching field null.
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

    public Observable<Resource<Integer>> checkIfHasSendsScore(String businessId) {
        return new NetworkBoundResource<Integer, Map<String,String>>() {
            @Override
            protected Observable<BaseResponse<Map<String, String>>> createCall() {
                return socialService.getBonusStatus(businessId, "1007", "4");
            }

            @Override
            protected Integer dataTransform(Map< String, String> s) {
                if(s != null){
                    // A null map gives -1. Otherwise "status" must parse as an integer, or
                    // NumberFormatException is thrown.
                    return Integer.parseInt(s.get("status"));
                }
                return -1;
            }
        }.asObservable();
    }

    public Observable<Resource<String>> addBonus(int bonusPoint, String businessId) {
        return new NetworkBoundResource<String, String>() {
            @Override
            protected Observable<BaseResponse<String>> createCall() {
                Map<String, String> request = new HashMap<>();
                // The bonus point is sent as its decimal string, for example 5 becomes "5".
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

    public Observable<Resource<String>> submitVote(String businessId, String voteId, List<String> voteOptionIds) {
        return new NetworkBoundResource<String, String>() {
            @Override
            protected Observable<BaseResponse<String>> createCall() {
                Map<String, Object> parmas = new HashMap<>();
                parmas.put("voteId", voteId);
                parmas.put("businessId", businessId);
                parmas.put("businessType", "1007");
                // The option id list is placed in the map as a list, not joined into a string.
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
     * Combines bonus settings, the current user's sent status, the image list of users who gave
     * bonuses and the car-owner flag into one BonusSettingResponse.
     */
    public Observable<Resource<BonusSettingResponse>> getCarOwnerBonusList(String businessId) {
        return new NetworkBoundResource<BonusSettingResponse, BonusSettingResponse>() {
            @Override
            protected BonusSettingResponse dataTransform(BonusSettingResponse bonusSettingResponses) {
                if(bonusSettingResponses != null && bonusSettingResponses.getBonusPoint() != null
                        && bonusSettingResponses.getBonusPoint().size() > 0){
                    // Reverses the server's bonus point list in place, so the caller sees it in
                    // the opposite order. Null and empty lists are left alone.
                    Collections.reverse(bonusSettingResponses.getBonusPoint());
                }
                return bonusSettingResponses;
            }

            @Override
            protected Observable<BaseResponse<BonusSettingResponse>> createCall() {
                // Zip emits only after all four sources have each emitted once, pairing their
                // first items. An error from any of them fails the whole call. That is why both
                // helper checks emit a fallback value instead of staying silent when the user is
                // not logged in.
                return Observable.zip(checkIfHasMineBonus(businessId), socialService.getBonusSetting("4"),
                        socialService.getUserImageList(businessId, "1007", "4"),
                        checkIsCarOwner(), new Function4<Integer, BaseResponse<BonusSettingResponse>, BaseResponse<List<BonusUsersResponse>>, Boolean, BaseResponse<BonusSettingResponse>>() {

                    @Override
                    public BaseResponse<BonusSettingResponse> apply(Integer hasSent, BaseResponse<BonusSettingResponse> bonusSettingResponseBaseResponse, BaseResponse<List<BonusUsersResponse>> listBaseResponse, Boolean isCarOwner) throws Exception {
                        // A missing settings payload is replaced by an empty object, so user
                        // images, sent status and car-owner flag can still be attached.
                        BonusSettingResponse response = bonusSettingResponseBaseResponse != null ? bonusSettingResponseBaseResponse.getData() : null;
                        if (response == null) {
                            response = new BonusSettingResponse();
                        }

                        // Image users are set only when present, otherwise the settings object
                        // keeps its own value.
                        if(listBaseResponse != null && listBaseResponse.getData() != null) {
                            response.setUsersResponseList(listBaseResponse.getData());
                        }
                        response.setHasSubmitSend(hasSent);
                        response.setCarOwner(isCarOwner);
                        // The merged result goes back into the bonus-setting envelope, so that
                        // response's result code and success flag decide how the combined call is
                        // reported.
                        bonusSettingResponseBaseResponse.setData(response);
                        return bonusSettingResponseBaseResponse;
                    }
                });
            }
        }.asObservable();
    }

    /**
     * Emits the user's bonus status for this business as an integer, or -1 without any network
     * call when not logged in.
     */
    private Observable<Integer> checkIfHasMineBonus(String businessId) {
        if(SocialLoginUtils.checkLogin()){
            return socialService.getBonusStatus(businessId, "1007", "4")
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<BaseResponse<Map<String,String>>, ObservableSource<Integer>>() {
                        @Override
                        public ObservableSource<Integer> apply(BaseResponse<Map<String,String>> response) throws Exception {
                            // This code is checked before isSuccessful and mapped to -200, so
                            // callers can tell it apart from -1. Here -1 covers the not-logged-in,
                            // failed and empty-data cases alike.
                            if(response != null && response.getResultCode() == 40303) {
                                return Observable.just(-200);
                            } else if (response.isSuccessful()) {
                                if(response.getData() != null) {
                                    // The "status" value must parse as an integer. A missing or
                                    // non-numeric value throws NumberFormatException, which errors
                                    // this stream and therefore the zip.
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
     * Emits whether the logged-in user has a bound car. The result is true only when data is
     * present and hasBindCar() says so. It is false when not logged in, when the response is null,
     * when the error code is "14101", or when data is missing.
     */
    private Observable<Boolean> checkIsCarOwner() {
        if(SocialLoginUtils.checkLogin()){
            return commonService.findWeakAndStrongBindInfo(SocialLoginUtils.getToken(), "4")
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<BaseBanmaResponse<BindCarResponseInfo>, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(BaseBanmaResponse<BindCarResponseInfo> bindCarResponseInfoBaseResponse) throws Exception {
                            // The checks run inside fromCallable, so they are evaluated only when
                            // the inner observable is subscribed.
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

    public Observable<Resource<List<SocialTopicViewData>>> getSocialTopicListData(int page) {
        return new NetworkBoundResource<List<SocialTopicViewData>, SocialPublishTopicData>() {
            @Override
            protected List<SocialTopicViewData> dataTransform(SocialPublishTopicData dataDto) {
                // A null response, or null or empty rows, gives null rather than an empty list.
                if (dataDto == null || dataDto.getRows() == null || dataDto.getRows().size() <=0){
                    return null;
                }
                List<SocialTopicViewData> viewDataList = new ArrayList<>();
                for (int index = 0; index < dataDto.getRows().size(); index++) {
                    SocialTopicViewData socialTopicViewData = new SocialTopicViewData();
                    socialTopicViewData.setTopicId(String.valueOf(dataDto.getRows().get(index).getId()));
                    // Titles are wrapped in '#', so a title "abc" shows as "#abc#".
                    socialTopicViewData.setTopicName("#" + dataDto.getRows().get(index).getTitle() + "#");
                    viewDataList.add(socialTopicViewData);
                }
                return viewDataList;
            }

            @Override
            protected String getDiskCacheKey() {
                // Cache entries are kept per user, for example "getSocialTopicListData_123". The
                // key leaves out the page, so all pages share one entry.
                return "getSocialTopicListData" + "_" + SocialLoginUtils.getUserId();
            }

            @Override
            protected Observable<BaseResponse<SocialPublishTopicData>> createCall() {
                String userId = SocialLoginUtils.getUserId();

                JSONObject jsonObject = new JSONObject();
                try {
                    // The page size is fixed at 20.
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

    public Observable<Resource<List<SocialTopicDetailListData.Rows>>> getSocialTopicDetailListData(String topicId, int page, int rows) {
        return new NetworkBoundResource<List<SocialTopicDetailListData.Rows>, SocialTopicDetailListData>() {

            @Override
            protected List<SocialTopicDetailListData.Rows> dataTransform(SocialTopicDetailListData socialTopicDetailListData) {
                // Rows are returned as received, so null rows stay null.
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


    public Observable<Resource<String>> updateShareCount(int businessType,String businessID,  String userId) {
        return new NetworkBoundResource<String, String>() {
            @Override
            protected String dataTransform(String data) {
                return data;
            }
            @Override
            protected Observable<BaseResponse<String>> createCall() {
                // Share time is formatted in the device's default time zone with the pattern
                // "yyyy-MM-dd HH:mm:ss".
                long yourmilliseconds = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String sd = sdf.format(new Date(yourmilliseconds));

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("businessId", businessID);
                    jsonObject.put("businessType", businessType);
                    jsonObject.put("shareTime", sd);
                    // A null or empty user id sends "0" for both macId and saicUserId. Otherwise
                    // the same id fills both fields.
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
     * Fetches the user's points and reports whether they reach the given score.
     */
    public Observable<Resource<Boolean>>  fetchCcmUserInfoV2(int score) {
        return new NetworkBoundResource<Boolean, Integer>() {

            @Override
            protected Boolean dataTransform(Integer ccmScore) {
                 // True only when the required score is at most the fetched points. For example,
                 // score 100 with 120 points gives true, and with 80 points gives false. A null
                 // value gives false.
                 return ccmScore !=null && score <= ccmScore;
            }

            @Override
            protected Observable<BaseResponse<Integer>> createCall() {
                return commonService.fetchCcmUserInfoV2(SocialLoginUtils.getToken(), "4").flatMap(new Function<JsonObject, ObservableSource<BaseResponse<Integer>>>() {
                    @Override
                    public ObservableSource<BaseResponse<Integer>> apply(JsonObject jsonObject) throws Exception {
                        // Data starts at 0, so a reply without "content" counts as 0 points. In
                        // that case only a score of 0 or less passes.
                        BaseResponse<Integer> baseResponse = new BaseResponse<>(new Exception());
                        baseResponse.setData(0);
                        if (jsonObject != null) {
                            // The "data" field holds a JSON document encoded as a string, so it is
                            // parsed a second time below.
                            String jsonString = jsonObject.get("data").getAsString();
                            if (!TextUtils.isEmpty(jsonString)) {
                                JsonObject dataJson = GsonUtils.fromJson(jsonString, JsonObject.class);
                                if (dataJson != null) {
                                    // "rtnCode" sets the result code. Without it, a non-empty
                                    // "error" sets a generic message instead.
                                    if (dataJson.has("rtnCode")) {
                                        baseResponse.setResultCode(dataJson.get("rtnCode").getAsInt());
                                    } else {
                                        if (dataJson.has("error")) {
                                            if (!TextUtils.isEmpty(dataJson.get("error").getAsString())) {
                                                baseResponse.setErrMsg("服务异常，请稍后再试");
                                            }
                                        }
                                    }
                                    // Runs after the "error" branch, so "rtnMsg" always wins over
                                    // the generic message when both are present.
                                    if (dataJson.has("rtnMsg")) {
                                        baseResponse.setErrMsg(dataJson.get("rtnMsg").getAsString());
                                    }
                                    if (dataJson.has("content")) {
                                        // "content" must be a JSON object containing an integer
                                        // "points" field.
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

    public Observable<Resource<List<SocialBlacklistData>>> getBlacklists(int blacklistType) {
        return new NetworkBoundResource<List<SocialBlacklistData>,  List<SocialBlacklistData>>() {
            @Override
            protected List<SocialBlacklistData> dataTransform(List<SocialBlacklistData> data) {
                // Every successful fetch writes the received list to preferences before returning
                // it, replacing what was stored.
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
}
