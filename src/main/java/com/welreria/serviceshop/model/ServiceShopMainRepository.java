/*
 * Wraps the service-shop and consultant endpoints as RxJava streams of Resource values, and reads
 * the device location. Each request method except requestLocation builds an anonymous
 * NetworkBoundResource. Its createCall sends the request, and many of them first turn the request
 * into a JSON string with Gson and unwrap the reply through BaseResponseConvert or
 * BaseSaleResponseConvert. Its dataTransform then maps the reply body into view data or passes it
 * through. getShopInfoViewData is shared by the list and detail mappings, and getJsonString serves
 * the JSON city parser. requestLocation first asks for location permission, then runs a single
 * AMap location fix and emits a map with the keys LAT, LNG and CITY.
 */
package com.welreria.serviceshop.model;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.requestpermission.RxPermissionUtils;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.api.ServiceShopMainApi;
import com.welreria.serviceshop.api.ServiceVChatApi;
import com.welreria.serviceshop.base.BaseResponseConvert;
import com.welreria.carcontrol.base.BaseSaleResponse;
import com.welreria.serviceshop.base.BaseSaleResponseConvert;
import com.welreria.serviceshop.bean.bo.AllBranchCityResponseBean;
import com.welreria.serviceshop.bean.bo.CityDotListInfoResponseBean;
import com.welreria.serviceshop.bean.bo.CommentListResponseBean;
import com.welreria.serviceshop.bean.bo.ConsultantResponseAllBean;
import com.welreria.serviceshop.bean.bo.ConsultantResponseBean;
import com.welreria.serviceshop.bean.bo.ServiceSaleBindResponseBean;
import com.welreria.serviceshop.bean.bo.ServiceSaleExclusiveResponseBean;
import com.welreria.serviceshop.bean.bo.ServiceSaleRecommendResponseBean;
import com.welreria.serviceshop.bean.bo.ServiceShopDetailResponseBean;
import com.welreria.serviceshop.bean.bo.ShopInfoListResponseBean;
import com.welreria.serviceshop.bean.bo.StoreResponseInfo;
import com.welreria.serviceshop.bean.dto.CommentListRequestBean;
import com.welreria.serviceshop.bean.dto.SearchBranchInfoListRequestBean;
import com.welreria.serviceshop.bean.dto.SearchSaleRecommendRequest;
import com.welreria.serviceshop.bean.dto.ServiceShopCityListRequest;
import com.welreria.serviceshop.bean.dto.ServiceShopDetailRequestBean;
import com.welreria.serviceshop.bean.vo.CityInfoViewData;
import com.welreria.serviceshop.bean.vo.CityListViewData;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;
import com.welreria.serviceshop.constant.ServiceShopConstants;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * @desc : 服务店相关的api数据管理
 */
@BusinessScope
public class ServiceShopMainRepository {

    /**
     * Service-shop endpoint interface, set once in the constructor; the list, detail, comment,
     * city, store and consultant requests all go through it.
     */
    private ServiceShopMainApi mServiceShopMainApi;
    /**
     * Consultant endpoint interface, used only by the recommend, exclusive, bind and change
     * consultant methods.
     */
    private ServiceVChatApi    mServiceVChatApi;

    /**
     * Dagger constructor injection; ServiceShopMainRepository_Factory calls this with the two API
     * instances.
     */
    @Inject
    public ServiceShopMainRepository(ServiceShopMainApi serviceShopMainApi,
                                     ServiceVChatApi serviceVChatApi) {
        this.mServiceShopMainApi = serviceShopMainApi;
        this.mServiceVChatApi = serviceVChatApi;
    }

    /**
     * 获取服务店列表
     *
     * @param requestBean    服务店请求入参
     * @param searchKey      文字搜索条件
     * @param isFilterSearch 是否是筛选搜索
     * @return 服务店信息列表
     */
    public Observable<Resource<List<ShopInfoViewData>>> getServiceShopList(SearchBranchInfoListRequestBean requestBean, String searchKey, boolean isFilterSearch) {
        // The request bean goes to searchBranchInfoListV2, and the reply's branch list is mapped
        // item by item into ShopInfoViewData.
        return new NetworkBoundResource<List<ShopInfoViewData>, ShopInfoListResponseBean>() {

            @Override
            protected Observable<BaseResponse<ShopInfoListResponseBean>> createCall() {
                // The whole bean is sent as one JSON string, then flatMapped through
                // BaseResponseConvert to get the BaseResponse type that createCall must return.
                return mServiceShopMainApi.searchBranchInfoListV2(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected List<ShopInfoViewData> dataTransform(ShopInfoListResponseBean shopInfoListResponseBean) {
                List<ShopInfoViewData> viewDataList = new ArrayList<>();
                // One view item per branch, in the order the server returned them; every item gets
                // the same searchKey and isFilterSearch values.
                for (ShopInfoListResponseBean.BranchInfosBean item : shopInfoListResponseBean.getBranchInfos()) {
                    viewDataList.add(getShopInfoViewData(item, searchKey, isFilterSearch));
                }
                return viewDataList;
            }
        }.asObservable();
    }

    /**
     * 获取原生服务店列表
     */
    public Observable<Resource<ShopInfoListResponseBean>> getShopList(SearchBranchInfoListRequestBean requestBean) {
        // Same endpoint and request as getServiceShopList, but the reply bean is returned without
        // mapping.
        return new NetworkBoundResource<ShopInfoListResponseBean, ShopInfoListResponseBean>() {
            @Override
            protected Observable<BaseResponse<ShopInfoListResponseBean>> createCall() {
                return mServiceShopMainApi.searchBranchInfoListV2(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected ShopInfoListResponseBean dataTransform(ShopInfoListResponseBean dataBean) {
                return dataBean;
            }
        }.asObservable();
    }

    /**
     * 获取位置
     *
     * @return 经纬度及城市
     */
    public Observable<HashMap<String, String>> requestLocation(final Context context) {
        // The permission result chooses the stream: true runs a real location fix, and false emits
        // a fixed result with empty coordinates.
        return RxPermissionUtils.applyPermissions(context, "app", ServiceShopConstants.LOCATION_PERMISSIONS)
                .flatMap(new Function<Boolean, ObservableSource<HashMap<String, String>>>() {
                    @Override
                    public ObservableSource<HashMap<String, String>> apply(final Boolean aBoolean) throws Exception {
                        if (aBoolean) {//有权限
                            return Observable.create(new ObservableOnSubscribe<HashMap<String, String>>() {
                                @Override
                                public void subscribe(final ObservableEmitter<HashMap<String, String>> emitter) throws Exception {
                                    //开始定位
                                    //创建客户端
                                    AMapLocationClient locationClient = new AMapLocationClient(context);
                                    //创建参数配置对象
                                    AMapLocationClientOption option = new AMapLocationClientOption();
                                    //设置定位模式-高精度
                                    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                                    //间隔多长时间定位，为单次定位或单次定位超时内不重复定位
                                    option.setInterval(2000);
                                    //需要地址信息
                                    option.setNeedAddress(true);
                                    //定位超时时间 8s
                                    option.setHttpTimeOut(8000);
                                    //把参数配置对象设置到客户端
                                    locationClient.setLocationOption(option);
                                    //设置监听器
                                    locationClient.setLocationListener(new AMapLocationListener() {
                                        // Unregistering, stopping and destroying the client before
                                        // the result is read means this listener handles only one
                                        // callback per subscription.
                                        @Override
                                        public void onLocationChanged(AMapLocation aMapLocation) {
                                            VdsAgent.onLocationChanged(this, aMapLocation);
                                            //销毁监听
                                            locationClient.unRegisterLocationListener(this);
                                            //停止定位
                                            locationClient.stopLocation();
                                            locationClient.onDestroy();
                                            //判断结果
                                            if (aMapLocation.getErrorCode() == 0) {
                                                HashMap<String, String> resultMap = new HashMap<>();
                                                resultMap.put("LAT", String.valueOf(aMapLocation.getLatitude()));
                                                resultMap.put("LNG", String.valueOf(aMapLocation.getLongitude()));
                                                resultMap.put("CITY", String.valueOf(aMapLocation.getCity()));

                                                //发射数据
                                                if (!emitter.isDisposed()) {
                                                    emitter.onNext(resultMap);
                                                }
                                            } else {
                                                //定位失败
                                                HashMap<String, String> resultMap = new HashMap<>();
                                                resultMap.put("LAT", "31.294143");
                                                resultMap.put("LNG", "121.101426");
                                                resultMap.put("CITY", StringUtils.getString(R.string.serviceshop_location_closed));
                                                //发射数据
                                                if (!emitter.isDisposed()) {
                                                    emitter.onNext(resultMap);
                                                }
                                            }
                                        }
                                    });
                                    //开启定位
                                    locationClient.startLocation();
                                    // The Cancellable is registered after startLocation; disposing
                                    // destroys the client so a pending request does not outlive
                                    // the subscriber.
                                    emitter.setCancellable(new Cancellable() {
                                        @Override
                                        public void cancel() throws Exception {
                                            locationClient.onDestroy();
                                        }
                                    });
                                }
                            });
                        } else {
                            // Permission denied: LAT and LNG are empty strings, so parsing them as
                            // numbers would fail on this branch; getStoreList leaves out empty lat
                            // and lng for this reason.
                            return Observable.create(new ObservableOnSubscribe<HashMap<String, String>>() {
                                @Override
                                public void subscribe(ObservableEmitter<HashMap<String, String>> emitter) throws Exception {
                                    HashMap<String, String> resultMap = new HashMap<>();
                                    resultMap.put("LAT", "");
                                    resultMap.put("LNG", "");
                                    resultMap.put("CITY", StringUtils.getString(R.string.serviceshop_location_closed));
                                    //发射数据
                                    if (!emitter.isDisposed()) {
                                        emitter.onNext(resultMap);
                                    }
                                }
                            });
                        }
                    }
                });

    }

    /**
     * 请求支持RB的城市列表
     */
    public Observable<Resource<AllBranchCityResponseBean>> requestBranchCityList() {
        // The brand code "4" is passed directly. No convert step is applied, because
        // getAllBranchCity already returns a BaseResponse; the body is passed through unchanged.
        return new NetworkBoundResource<AllBranchCityResponseBean, AllBranchCityResponseBean>() {
            @Override
            protected Observable<BaseResponse<AllBranchCityResponseBean>> createCall() {
                return mServiceShopMainApi.getAllBranchCity("4");
            }

            @Override
            protected AllBranchCityResponseBean dataTransform(AllBranchCityResponseBean dataBean) {
                return dataBean;
            }
        }.asObservable();
    }

    /**
     * 获取服务店详情
     *
     * @return 服务店详情VO
     */
    public Observable<Resource<ShopInfoViewData>> getServiceShopDetail(ServiceShopDetailRequestBean requestBean) {
        // The detail reply holds a single branch, which is mapped with the same helper the list
        // uses.
        return new NetworkBoundResource<ShopInfoViewData, ServiceShopDetailResponseBean>() {
            @Override
            protected Observable<BaseResponse<ServiceShopDetailResponseBean>> createCall() {
                return mServiceShopMainApi.getServiceShopDetail(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected ShopInfoViewData dataTransform(ServiceShopDetailResponseBean serviceShopDetailResponseBean) {
                // A reply with no branch info yields null data. Otherwise the branch is mapped
                // with an empty search key and isFilterSearch false, so its itemType is 10001.
                return serviceShopDetailResponseBean.getBranchInfo() != null ?
                        getShopInfoViewData(serviceShopDetailResponseBean.getBranchInfo(), "", false) : null;
            }
        }.asObservable();
    }

    /**
     * 获取最新评论
     */
    public Observable<Resource<CommentListResponseBean>> getCommentList(CommentListRequestBean requestBean) {
        // The comment request is sent as JSON and its reply is returned unchanged.
        return new NetworkBoundResource<CommentListResponseBean, CommentListResponseBean>() {
            @Override
            protected Observable<BaseResponse<CommentListResponseBean>> createCall() {
                return mServiceShopMainApi.getCommentList(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected CommentListResponseBean dataTransform(CommentListResponseBean dataBean) {
                return dataBean;
            }
        }.asObservable();
    }

    /**
     * 城市列表接口
     */
    public Observable<Resource<CityDotListInfoResponseBean>> getCityList() {
        // This overload takes its brand code from the running app instead of fixing it.
        return new NetworkBoundResource<CityDotListInfoResponseBean, CityDotListInfoResponseBean>() {
            @Override
            protected Observable<BaseResponse<CityDotListInfoResponseBean>> createCall() {
                // SwitcherService is looked up through RouterManager; if it is unavailable the
                // code keeps the default "4".
                SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
                String brandCode = "4";
                if (switcherService != null) {
                    brandCode = switcherService.getBrandCode();
                }
                ServiceShopCityListRequest requestBean = new ServiceShopCityListRequest();
                // isRB is "1" only when the brand code is exactly "4"; any other code gives "0".
                // The appId is worked out from the same brand code by the bean's getAppId.
                requestBean.setIsRB("4".equals(brandCode) ? "1" : "0");
                requestBean.setBrandCode(brandCode);
                requestBean.setAppId(requestBean.getAppId(brandCode));
                return mServiceShopMainApi.getCityList(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected CityDotListInfoResponseBean dataTransform(CityDotListInfoResponseBean dataBean) {
                return dataBean;
            }
        }.asObservable();
    }

    /**
     * 获取jsonobject中某个string类型的值
     */
    private String getJsonString(String key, JsonObject paramJsonObject) {
        // Returns "" for a null object, a missing key or a JSON null, so callers can test every
        // field with TextUtils.isEmpty alone.
        if (paramJsonObject == null) {
            return "";
        } else {
            if (!paramJsonObject.has(key)) {
                return "";
            }
            return paramJsonObject.get(key).isJsonNull() ? "" : paramJsonObject.get(key).getAsString();
        }
    }

    /**
     * 城市列表接口
     *
     * @param centerType 维修保养/回访中心/售后
     */
    public Observable<Resource<CityListViewData>> getCityList(final int centerType) {
        // Unlike the no-argument getCityList, this one takes the raw JsonObject and builds a flat,
        // sectioned list for display.
        return new NetworkBoundResource<CityListViewData, JsonObject>() {

            @Override
            protected CityListViewData dataTransform(JsonObject jsonObject) {
                List<CityInfoViewData> cityInfoViewDataList = new ArrayList<>();
                List<String> cityLetters = new ArrayList<>();
                CityListViewData cityListViewData = new CityListViewData();
                // A null body skips parsing, which gives an empty city list and an empty letter
                // list.
                if (jsonObject != null) {
                    // 城市字母集合
                    JsonElement cityListElement = jsonObject.get("cityLists");
                    JsonObject cityListJsonObject = cityListElement == null || cityListElement.isJsonNull()
                            ? null : cityListElement.getAsJsonObject();
                    // A missing or null "cityLists" returns early; only the empty city list is
                    // set, and cityLetters keeps whatever CityListViewData starts with.
                    if (cityListJsonObject == null || cityListJsonObject.isJsonNull()) {
                        cityListViewData.setCityInfoViewDataList(cityInfoViewDataList);
                        return cityListViewData;
                    }

                    // Each key of cityLists is a section title. Keys are visited in response
                    // order, because Gson's JsonObject keeps insertion order. A value that is
                    // null, is not an array, or is an empty array is skipped, and then neither a
                    // header nor a letter is added for it.
                    for (String cityKey : cityListJsonObject.keySet()) {
                        JsonElement jsonElement = cityListJsonObject.get(cityKey);
                        if (jsonElement == null) {
                            continue;
                        }
                        if (jsonElement.isJsonNull()) {
                            continue;
                        }

                        if (!jsonElement.isJsonArray()) {
                            continue;
                        }

                        JsonArray cityValueJsonArray = jsonElement.getAsJsonArray();
                        if (cityValueJsonArray == null || cityValueJsonArray.size() <= 0) {
                            continue;
                        }

                        // A header (viewType 1) and its letter are added for every non-empty
                        // array, even if none of its elements turns out to be a usable object. For
                        // example, {"A":[a1,a2],"B":[b1]} gives the list [A, a1, a2, B, b1], where
                        // the headers have type 1 and the cities type 2, and the letters [A, B].
                        cityLetters.add(cityKey);
                        CityInfoViewData cityInfoTitle = new CityInfoViewData();
                        cityInfoTitle.setCityName(cityKey);
                        cityInfoTitle.setViewType(1);
                        cityInfoViewDataList.add(cityInfoTitle);

                        for (int i = 0; i < cityValueJsonArray.size(); i++) {
                            JsonElement child = cityValueJsonArray.get(i);
                            if (child == null) {
                                continue;
                            }
                            if (child.isJsonNull()) {
                                continue;
                            }

                            if (!child.isJsonObject()) {
                                continue;
                            }

                            JsonObject childJsonObject = child.getAsJsonObject();
                            CityInfoViewData cityInfoViewData = new CityInfoViewData();
                            cityInfoViewData.setParentName(cityKey);

                            // name is used first; when it is empty or missing, displayName is used
                            // instead.
                            String cityName = getJsonString("name", childJsonObject);
                            if (TextUtils.isEmpty(cityName)) {
                                cityName = getJsonString("displayName", childJsonObject);
                            }
                            cityInfoViewData.setCityName(cityName);
                            cityInfoViewData.setParentId(getJsonString("parentId", childJsonObject));
                            cityInfoViewData.setAreaCode(getJsonString("areaCode", childJsonObject));
                            // id, parentId and areaCode all fall back to "" when absent, through
                            // getJsonString.
                            cityInfoViewData.setCityId(getJsonString("id", childJsonObject));
                            cityInfoViewData.setViewType(2);
                            cityInfoViewDataList.add(cityInfoViewData);
                        }
                    }
                }
                cityListViewData.setCityInfoViewDataList(cityInfoViewDataList);
                cityListViewData.setCityLetters(cityLetters);
                return cityListViewData;
            }


            @Override
            protected Observable<BaseResponse<JsonObject>> createCall() {
                // isRB "1" and brand "4" are fixed here, whatever SwitcherService reports, unlike
                // the no-argument getCityList.
                ServiceShopCityListRequest requestBean = new ServiceShopCityListRequest();
                requestBean.setIsRB("1");
                requestBean.setBrandCode("4");
                requestBean.setAppId(requestBean.getAppId("4"));
                // Only centerType 3 adds the type "afterCity"; every other value sends no type.
                if (centerType == 3) {
                    requestBean.setType("afterCity");
                }
                return mServiceShopMainApi.getCityListJson(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected String getDiskCacheKey() {
                // The key includes centerType, e.g. "com.welreria.serviceshop_citylist_3". The
                // after-sales list and the other lists are therefore cached under separate keys.
                return String.format("com.welreria.serviceshop_citylist_%s", String.valueOf(centerType));
            }
        }.asObservable();
    }

    /**
     * 推荐专属顾问
     */
    public Observable<Resource<ServiceSaleRecommendResponseBean>> getSaleRecommend(final SearchSaleRecommendRequest saleRecommendRequest) {
        // createCall changes the caller's request object, setting a fixed application,
        // classification, company, serviceType 0 and brand "4" before sending; any values the
        // caller put in these fields are overwritten.
        return new NetworkBoundResource<ServiceSaleRecommendResponseBean, BaseSaleResponse<ServiceSaleRecommendResponseBean>>() {
            @Override
            protected Observable<BaseResponse<BaseSaleResponse<ServiceSaleRecommendResponseBean>>> createCall() {
                saleRecommendRequest.setApplication("R");
                saleRecommendRequest.setClassfication("R");
                saleRecommendRequest.setCompany("welreria");
                saleRecommendRequest.setServiceType(0);
                saleRecommendRequest.setBrandCode("4");
                return mServiceVChatApi.getSaleRecommend(saleRecommendRequest).flatMap(new BaseSaleResponseConvert<>());
            }

            // Error toasts are turned off for every code and message on this request.
            @Override
            protected boolean isNeedShowErrorToast(String code, String msg) {
                return false;
            }

            @Override
            protected ServiceSaleRecommendResponseBean dataTransform(BaseSaleResponse<ServiceSaleRecommendResponseBean> baseSaleResponse) {
                // Only the data inside the sale wrapper is returned; its status and message are
                // dropped.
                return baseSaleResponse.getData();
            }
        }.asObservable();
    }

    /**
     * 专属顾问
     */
    public Observable<Resource<ServiceSaleExclusiveResponseBean>> getSaleExclusive(final SearchSaleRecommendRequest saleRecommendRequest) {
        // The same fixed fields as getSaleRecommend are written into the caller's request, and
        // error toasts are off here too.
        return new NetworkBoundResource<ServiceSaleExclusiveResponseBean, BaseSaleResponse<ServiceSaleExclusiveResponseBean>>() {
            @Override
            protected Observable<BaseResponse<BaseSaleResponse<ServiceSaleExclusiveResponseBean>>> createCall() {
                saleRecommendRequest.setApplication("R");
                saleRecommendRequest.setClassfication("R");
                saleRecommendRequest.setCompany("welreria");
                saleRecommendRequest.setServiceType(0);
                saleRecommendRequest.setBrandCode("4");
                return mServiceVChatApi.getSaleExclusive(saleRecommendRequest).flatMap(new BaseSaleResponseConvert<>());
            }

            @Override
            protected boolean isNeedShowErrorToast(String code, String msg) {
                return false;
            }

            @Override
            protected ServiceSaleExclusiveResponseBean dataTransform(BaseSaleResponse<ServiceSaleExclusiveResponseBean> baseSaleResponse) {
                return baseSaleResponse.getData();
            }
        }.asObservable();
    }

    /**
     * 绑定专属销售顾问
     */
    public Observable<Resource<ServiceSaleBindResponseBean>> bindExclusiveSale(final SearchSaleRecommendRequest saleRecommendRequest) {
        // The same fixed request fields as the other consultant calls; this one keeps the default
        // toast behaviour.
        return new NetworkBoundResource<ServiceSaleBindResponseBean, BaseSaleResponse<ServiceSaleBindResponseBean>>() {
            @Override
            protected Observable<BaseResponse<BaseSaleResponse<ServiceSaleBindResponseBean>>> createCall() {
                saleRecommendRequest.setApplication("R");
                saleRecommendRequest.setClassfication("R");
                saleRecommendRequest.setCompany("welreria");
                saleRecommendRequest.setServiceType(0);
                saleRecommendRequest.setBrandCode("4");
                return mServiceVChatApi.bindExclusiveSale(saleRecommendRequest).flatMap(new BaseSaleResponseConvert<>());
            }

            @Override
            protected ServiceSaleBindResponseBean dataTransform(BaseSaleResponse<ServiceSaleBindResponseBean> baseSaleResponse) {
                // The wrapper's status and msg are copied onto the data bean, so a caller can read
                // the bind outcome from the one returned object.
                ServiceSaleBindResponseBean serviceSaleBindResponseBean = baseSaleResponse.getData();
                serviceSaleBindResponseBean.setStatus(baseSaleResponse.getStatus());
                serviceSaleBindResponseBean.setMsg(baseSaleResponse.getMsg());
                return serviceSaleBindResponseBean;
            }
        }.asObservable();
    }

    /**
     * 变更专属销售顾问
     */
    public Observable<Resource<String>> changeExclusiveSale(final Map<String, Object> params) {
        // The params map is sent as given; no fixed fields are added, unlike the other three
        // consultant calls.
        return new NetworkBoundResource<String, BaseSaleResponse<String>>() {
            @Override
            protected Observable<BaseResponse<BaseSaleResponse<String>>> createCall() {
                return mServiceVChatApi.changeExclusiveSale(params).flatMap(new BaseSaleResponseConvert<>());
            }

            @Override
            protected String dataTransform(BaseSaleResponse<String> baseSaleResponse) {
                return baseSaleResponse.getData();
            }
        }.asObservable();
    }


    /**
     * 获取服务店显示详情实体
     *
     * @param serviceShopInfoBean 服务店信息Bean
     * @return 服务店详情实体
     */
    private ShopInfoViewData getShopInfoViewData(ShopInfoListResponseBean.BranchInfosBean serviceShopInfoBean, String searchKey, boolean isFilterSearch) {
        // Copies the branch fields one by one into a new view object; used for each list item and
        // for the detail branch.
        ShopInfoViewData shopInfoViewData = new ShopInfoViewData();
        shopInfoViewData.setAfterAddress(serviceShopInfoBean.getAfterAddress());
        shopInfoViewData.setAfterAscCode(serviceShopInfoBean.getAfterAscCode());
        shopInfoViewData.setAfterAscFullname(serviceShopInfoBean.getAfterAscFullname());
        shopInfoViewData.setAfterServiceHotline(serviceShopInfoBean.getAfterServiceHotline());
        shopInfoViewData.setAllNum(serviceShopInfoBean.getAllNum());
        shopInfoViewData.setAvgScore(serviceShopInfoBean.getAvgScore());
        shopInfoViewData.setBranchCode(serviceShopInfoBean.getBranchCode());
        shopInfoViewData.setBusinessEndHour(serviceShopInfoBean.getBusinessEndHour());
        shopInfoViewData.setBusinessScope(serviceShopInfoBean.getBusinessScope());
        shopInfoViewData.setBusinessStartHour(serviceShopInfoBean.getBusinessStartHour());
        shopInfoViewData.setCity(serviceShopInfoBean.getCity());
        shopInfoViewData.setDistance(serviceShopInfoBean.getDistance());
        shopInfoViewData.setIcon(serviceShopInfoBean.getIcon());
        shopInfoViewData.setIsRB(serviceShopInfoBean.getIsRB());
        shopInfoViewData.setMaintenanceBooking(serviceShopInfoBean.getMaintenanceBooking());
        shopInfoViewData.setPreAscCode(serviceShopInfoBean.getPreAscCode());
        shopInfoViewData.setPreLat(serviceShopInfoBean.getPreLat());
        shopInfoViewData.setPreLng(serviceShopInfoBean.getPreLng());
        shopInfoViewData.setPreAddress(serviceShopInfoBean.getPreAddress());
        shopInfoViewData.setPreAscFullname(serviceShopInfoBean.getPreAscFullname());
        shopInfoViewData.setPreServiceHotline(serviceShopInfoBean.getPreServiceHotline());
        shopInfoViewData.setR_name(serviceShopInfoBean.getR_name());
        shopInfoViewData.setTestDrive(serviceShopInfoBean.getTestDrive());
        shopInfoViewData.setAscType(serviceShopInfoBean.getAscType());
        // The search key is stored on every item; detail mapping passes "".
        shopInfoViewData.setSearchKey(searchKey);
        shopInfoViewData.setSearchKey(searchKey);
        shopInfoViewData.setAscName(serviceShopInfoBean.getAscName());
        shopInfoViewData.setProvince(serviceShopInfoBean.getProvince());

        //筛选按钮
        if (!isFilterSearch) {
            shopInfoViewData.setItemType(10001);
        } else {
            shopInfoViewData.setItemType(10002);
        }
        return shopInfoViewData;
    }

    public Observable<Resource<StoreResponseInfo>> getStoreList(String cityName, int pageNum, int type, String lat, String lng) {
        // Store list paging; only the first page gets a cache key.
        return new NetworkBoundResource<StoreResponseInfo, StoreResponseInfo>() {
            @Override
            protected Observable<BaseResponse<StoreResponseInfo>> createCall() {
                Map<String, Object> params = new HashMap<>();
                // The page size is fixed at 10. lat and lng are added only when non-empty, so the
                // empty strings from a denied location permission are never sent.
                params.put("pageNum", pageNum);
                params.put("pageSize", 10);//默认10个数据

                if (!TextUtils.isEmpty(lat)) {
                    params.put("lat", lat);//纬度
                }
                if (!TextUtils.isEmpty(lng)) {
                    params.put("lng", lng);//经度
                }
                // Sort 1 with ascending order and the integer brand code 4 are sent for every
                // store type.
                params.put("sort", 1);

                params.put("isAsc", 1);//是否升序排序
                params.put("city", cityName);//城市名称

                params.put("brandCode", 4);
                params.put("afterModel", "");
                // Type 3 goes to the after-sales endpoint without centerType or isRB; any other
                // type sends centerType equal to type and isRB 1 to requestStoreList.
                if (type == 3) {//售后门店
                    return mServiceShopMainApi.requestAfterSalesStoreList(GsonUtils.toJson(params)).flatMap(new BaseResponseConvert<>());

                } else {
                    params.put("centerType", type);
                    params.put("isRB", 1);
                    return mServiceShopMainApi.requestStoreList(GsonUtils.toJson(params)).flatMap(new BaseResponseConvert<>());
                }
            }

            @Override
            protected StoreResponseInfo dataTransform(StoreResponseInfo storeResponseInfo) {
                return storeResponseInfo;
            }

            // For pageNum 1 the key is built from cityName and type, so the same city's type 2 and
            // type 3 lists are cached apart; pageNum 2 or higher gives null.
            @Override
            protected String getDiskCacheKey() {
                //只对加载第一页进行缓存
                return pageNum <= 1 ? String.format("com.welreria.serviceshop_store_list_%s_%d", cityName, type) : null;
            }
        }.asObservable();
    }

    /**
     * Returns the consultant list for one dealer code.
     */
    public Observable<Resource<List<ConsultantResponseBean>>> requestAllConsultantList(String dealerCode, boolean isAfterSale) {
        return new NetworkBoundResource<List<ConsultantResponseBean>, ConsultantResponseAllBean>() {

            @Override
            protected List<ConsultantResponseBean> dataTransform(ConsultantResponseAllBean responseBean) {
                // resultObj is returned directly as the list.
                return responseBean.getResultObj();
            }

            @Override
            protected boolean isNeedShowErrorToast(String code, String msg) {
                return false;
            }

            @Override
            protected Observable<BaseResponse<ConsultantResponseAllBean>> createCall() {
                // isAfterSale true sends "saleAfterCenter"; false sends "deliveryCenter".
                return mServiceShopMainApi.requestAllConsultantList(dealerCode, isAfterSale ? "saleAfterCenter" : "deliveryCenter").flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }
}
