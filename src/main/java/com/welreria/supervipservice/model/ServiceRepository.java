/*
 * Wraps the vehicle-service API calls as reactive streams of Resource values, with one public
 * method per endpoint. Each method builds an anonymous NetworkBoundResource. Its createCall sends
 * the request through the injected ServiceMainApi and chains the result through
 * BaseResponseConvert. Its dataTransform maps the response bean into the object the caller
 * observes, and some methods also supply a disk cache key and a default result. The location-aware
 * branch lookup first asks for location permission, takes one position fix from the AMap location
 * client, and writes it into the request bean before building the resource. The single
 * ServiceMainApi field is the only state the methods share.
 */
package com.welreria.supervipservice.model;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.requestpermission.RxPermissionUtils;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.supervipservice.R;
import com.welreria.order.bean.bo.AccessTokenResponse;
import com.welreria.supervipservice.bean.bo.IsBandCarResponseBean;
import com.welreria.supervipservice.bean.bo.IsShowIconResponseBean;
import com.welreria.supervipservice.bean.bo.PreferredBranchResponseBean;
import com.welreria.supervipservice.bean.bo.ServiceSuperMemberResponseBean;
import com.welreria.supervipservice.bean.bo.SupErSixStrongBindResponseBean;
import com.welreria.supervipservice.bean.bo.SupErSixStrongBindResponseBean.DataBean.StrongBindDtosBean;
import com.welreria.supervipservice.bean.bo.SupPkgBannerListBean;
import com.welreria.supervipservice.bean.bo.SupPkgMaintenanceOrderResponseBean;
import com.welreria.supervipservice.bean.bo.SupPkgQueryResponseBean;
import com.welreria.supervipservice.bean.bo.SupPkgServeDetailListBean;
import com.welreria.supervipservice.bean.bo.SupPkgServeListBean;
import com.welreria.supervipservice.bean.bo.SupportCityListResponseBean;
import com.welreria.supervipservice.bean.dto.BaseRequestBean;
import com.welreria.carcontrol.bean.dto.PreferredBranchRequestBean;
import com.welreria.appointmaintain.bean.vo.PreferredBranchViewData;
import com.welreria.supervipservice.bean.vo.ServiceSuperMemberViewData;
import com.welreria.supervipservice.bean.vo.SupPkgBannerViewData;
import com.welreria.supervipservice.bean.vo.SupPkgQueryViewData;
import com.welreria.supervipservice.bean.vo.SupPkgServeDetailViewData;
import com.welreria.supervipservice.bean.vo.SupPkgServeViewData;
import com.welreria.supervipservice.bean.vo.SupportCityViewData;
import com.welreria.supervipservice.constant.ServiceConstant;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

@BusinessScope
public class ServiceRepository {

    /**
     * Assigned only in the constructor and read by every createCall below.
     */
    private ServiceMainApi serviceMainApi;

    @Inject
    public ServiceRepository(ServiceMainApi serviceMainApi) {
        this.serviceMainApi = serviceMainApi;
    }

    /**
     * Loads the service package page: a banner list and a serve list, each serve optionally
     * carrying its detail entries. Only the token is passed to the API call.
     */
    public Observable<Resource<SupPkgQueryViewData>> supPkgQuery(String token, String vin) {
        return new NetworkBoundResource<SupPkgQueryViewData, SupPkgQueryResponseBean>() {

            @Override
            protected SupPkgQueryViewData dataTransform(SupPkgQueryResponseBean bean) {
                SupPkgQueryViewData data = new SupPkgQueryViewData();
                if (bean != null) {
                    List<SupPkgBannerViewData> bannerViewDataList = new ArrayList<>();
                    if (bean.getSupPkgBannerList() != null) {
                        for (SupPkgBannerListBean listBean : bean.getSupPkgBannerList()) {
                            SupPkgBannerViewData bannerViewData = new SupPkgBannerViewData();
                            bannerViewData.setId(listBean.getId());
                            bannerViewData.setTitle(listBean.getTitle());
                            bannerViewData.setInformationTitle(listBean.getInformationTitle());
                            bannerViewData.setInformationId(listBean.getInformationId());
                            bannerViewData.setInformationType(listBean.getInformationType());
                            bannerViewData.setUri(listBean.getUri());
                            bannerViewData.setIsShowMsgInform(listBean.getIsShowMsgInform());
                            bannerViewDataList.add(bannerViewData);
                        }
                    }
                    data.setSupPkgBannerViewData(bannerViewDataList);

                    List<SupPkgServeListBean> serveList1 = bean.getSupPkgServeList();
                    List<SupPkgServeViewData> supPkgServeViewDataList = new ArrayList<>();
                    if (serveList1 != null) {
                        for (SupPkgServeListBean listBean1 : serveList1) {
                            SupPkgServeViewData supPkgServeViewData = new SupPkgServeViewData();
                            supPkgServeViewData.sethUrl(listBean1.gethUrl());
                            supPkgServeViewData.setName(listBean1.getName());
                            supPkgServeViewData.setServeType(listBean1.getServeType());
                            supPkgServeViewData.setOtherData(listBean1.getOtherData());
                            List<SupPkgServeDetailListBean> detailList1 = listBean1.getSupPkgServeDetailList();
                            // A serve whose detail list is null keeps its detail view list unset
                            // rather than empty, unlike the two top-level lists.
                            if (detailList1 != null) {
                                List<SupPkgServeDetailViewData> serveDetailViewDataList = new ArrayList<>();
                                for (SupPkgServeDetailListBean listBean2 : detailList1) {
                                    SupPkgServeDetailViewData supPkgServeDetailViewData = new SupPkgServeDetailViewData();
                                    supPkgServeDetailViewData.setDetailStatus(listBean2.getDetailStatus());
                                    supPkgServeDetailViewData.setIcon(listBean2.getIcon());
                                    supPkgServeDetailViewData.setName(listBean2.getName());
                                    supPkgServeDetailViewData.setAngle(listBean2.getAngle());
                                    supPkgServeDetailViewData.setDetail(listBean2.getDetail());
                                    supPkgServeDetailViewData.setId(listBean2.getId());
                                    supPkgServeDetailViewData.setStatus(listBean2.getStatus());
                                    supPkgServeDetailViewData.setSupAngle(listBean2.getSupAngle());
                                    supPkgServeDetailViewData.setIconType(listBean2.getIconType());
                                    supPkgServeDetailViewData.sethUrl(listBean2.gethUrl());
                                    serveDetailViewDataList.add(supPkgServeDetailViewData);
                                }
                                supPkgServeViewData.setSupPkgServeDetailViewData(serveDetailViewDataList);
                            }
                            supPkgServeViewDataList.add(supPkgServeViewData);
                        }
                    }
                    data.setSupPkgServeViewData(supPkgServeViewDataList);
                }
                return data;
            }

            @Override
            protected SupPkgQueryViewData getDefaultResult() {
                SupPkgQueryViewData defaultData = new SupPkgQueryViewData();
                try (InputStreamReader reader = new InputStreamReader(
                        Utils.getApp().getResources().getAssets().open("sup_pkg_query_r.json"))) {
                    defaultData = GsonUtils.fromJson(reader, SupPkgQueryViewData.class);
                } catch (Exception e) {
                }
                return defaultData;
            }

            @Override
            protected Observable<BaseResponse<SupPkgQueryResponseBean>> createCall() {
                // Every createCall in this class chains the API observable through flatMap(new
                // BaseResponseConvert()), which gives the Observable<BaseResponse<…>> type the
                // resource requires.
                return serviceMainApi.supPkgQuery(token).flatMap(new BaseResponseConvert());
            }

            @Override
            protected String getDiskCacheKey() {
                // The key does not depend on the token, so every call returns the same key.
                return "KEY_SERVICE_CACHE_4";
            }
        }.asObservable();
    }

    /**
     * Looks up the preferred branch using the request bean exactly as the caller filled it,
     * without asking for a location fix.
     */
    public Observable<Resource<PreferredBranchViewData>> getPreferredBranch(
            PreferredBranchRequestBean requestBean, Context context, String brandCode) {
        return new NetworkBoundResource<PreferredBranchViewData, PreferredBranchResponseBean>() {

            @Override
            protected PreferredBranchViewData dataTransform(PreferredBranchResponseBean bean) {
                PreferredBranchViewData data = new PreferredBranchViewData();
                if (bean != null && bean.getBranchInfos() != null && bean.getBranchInfos().size() != 0) {
                    PreferredBranchResponseBean.BranchInfosBean branchInfosBean = bean.getBranchInfos().get(0);
                    if (branchInfosBean != null) {
                        // The distance prefix appears only when the distance is non-zero and
                        // ServiceConstant.isOpenGPSorLocation is true. The raw value is divided by
                        // 1000.0 and labelled KM. For example, 2350 is formatted from 2.35 and
                        // followed by "KM | ", and that text is later put before the address.
                        String distance = (branchInfosBean.getDistance() != 0.0 && ServiceConstant.isOpenGPSorLocation) ?
                                com.welreria.supervipservice.util.Utils.format(branchInfosBean.getDistance() / 1000.0)
                                + "KM | " : "";
                        // With brandCode "4" and a non-empty r_name, r_name is used as the name.
                        // In every other case, including brandCode "1" or an empty r_name,
                        // preAscFullname is used.
                        data.setBranchName("4".equals(brandCode) && branchInfosBean.getR_name() != null
                                && !TextUtils.isEmpty(branchInfosBean.getR_name()) ? branchInfosBean.getR_name() :
                                branchInfosBean.getPreAscFullname());
                        // branchAddress keeps the bare address, while branchLocation carries the
                        // distance prefix. The location-aware variant below puts the prefix into
                        // branchAddress instead.
                        data.setBranchAddress(branchInfosBean.getPreAddress());
                        data.setBranchLocation(distance + branchInfosBean.getPreAddress());
                        data.setBranchCall(branchInfosBean.getPreServiceHotline());
                        data.setPreLat(branchInfosBean.getPreLat());
                        data.setPreLng(branchInfosBean.getPreLng());
                        data.setDistance(branchInfosBean.getDistance());
                        data.setBranchCode(branchInfosBean.getBranchCode());
                    }
                } else {
                    return null;
                }
                return data;
            }

            @Override
            protected String getDiskCacheKey() {
                // Any brandCode other than "4", including null, maps to the "1" suffix.
                // getPreferredBranchWithLocation returns the same key for the same brandCode.
                return "KEY_BRANCE_CACHE_" + ("4".equals(brandCode) ? "4" : "1");
            }

            @Override
            protected PreferredBranchViewData getDefaultResult() {
                PreferredBranchViewData data = new PreferredBranchViewData();
                data.setBranchCode("4".equals(brandCode) ? "SR2100" : "SQ2177");
                data.setBranchName(StringUtils.getString("4".equals(brandCode) ? R.string.service_default_branch_name_r :
                        R.string.service_default_branch_name_rw));
                data.setBranchAddress(StringUtils.getString(R.string.service_default_branch_address));
                data.setBranchLocation(StringUtils.getString(R.string.service_default_branch_address));
                data.setBranchCall(StringUtils.getString(R.string.service_default_branch_phone));
                data.setPreLng(121.482035);
                data.setPreLat(31.220224);
                return data;
            }

            @Override
            protected Observable<BaseResponse<PreferredBranchResponseBean>> createCall() {
                // requestBean is serialised to JSON when the call is created, so any change to the
                // bean before that point is included in the request.
                return serviceMainApi.getPreferredBranch(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert());
            }
        }.asObservable();
    }

    /**
     * Works like getPreferredBranch, but first fills the request bean's longitude, latitude and
     * city from a single location fix. The caller's requestBean object is modified, so those
     * values remain on it after the call.
     */
    public Observable<Resource<PreferredBranchViewData>> getPreferredBranchWithLocation(
            PreferredBranchRequestBean requestBean, Context context, String brandCode) {
        // observeOn(Schedulers.io()) moves the work after the location result onto the IO
        // scheduler, away from the thread that delivered the location callback. That work includes
        // filling the bean and building the resource.
        return requestLocation(context).observeOn(Schedulers.io()).flatMap(new Function<HashMap<String, String>, Observable<Resource<PreferredBranchViewData>>>() {
            @Override
            public Observable<Resource<PreferredBranchViewData>> apply(HashMap<String, String> stringStringHashMap) throws Exception {
                // These keys must match the ones requestLocation puts in its map. If the fix
                // failed or permission was refused, LAT and LNG are empty strings and CITY is the
                // default-city resource text. The city is passed through changespecialCity before
                // it is stored.
                requestBean.setLng(stringStringHashMap.get("LNG"));
                requestBean.setLat(stringStringHashMap.get("LAT"));
                requestBean.setCity(com.welreria.supervipservice.util.Utils.changespecialCity(stringStringHashMap.get("CITY")));
                return new NetworkBoundResource<PreferredBranchViewData, PreferredBranchResponseBean>() {

                    @Override
                    protected PreferredBranchViewData dataTransform(PreferredBranchResponseBean bean) {
                        PreferredBranchViewData data = new PreferredBranchViewData();
                        if (bean != null && bean.getBranchInfos() != null && bean.getBranchInfos().size() != 0) {
                            PreferredBranchResponseBean.BranchInfosBean branchInfosBean = bean.getBranchInfos().get(0);
                            if (branchInfosBean != null) {
                                // Unlike getPreferredBranch, this prefix does not depend on
                                // ServiceConstant.isOpenGPSorLocation. It is written into
                                // branchAddress, branchLocation is never set, and the name is
                                // always preAscFullname.
                                String distance = (branchInfosBean.getDistance() != 0.0) ?
                                        com.welreria.supervipservice.util.Utils.format(branchInfosBean.getDistance() / 1000.0)
                                        + "KM | " : "";
                                data.setBranchName(branchInfosBean.getPreAscFullname());
                                data.setBranchAddress(distance + branchInfosBean.getPreAddress());
                                data.setBranchCall(branchInfosBean.getPreServiceHotline());
                                data.setPreLat(branchInfosBean.getPreLat());
                                data.setPreLng(branchInfosBean.getPreLng());
                                data.setDistance(branchInfosBean.getDistance());
                                data.setBranchCode(branchInfosBean.getBranchCode());
                            }
                        } else {
                            return null;
                        }
                        return data;
                    }

                    @Override
                    protected String getDiskCacheKey() {
                        // Returns the same key as getPreferredBranch for a given brandCode.
                        return "KEY_BRANCE_CACHE_" + ("4".equals(brandCode) ? "4" : "1");
                    }

                    @Override
                    protected PreferredBranchViewData getDefaultResult() {
                        PreferredBranchViewData data = new PreferredBranchViewData();
                        data.setBranchCode("4".equals(brandCode) ? "SR2100" : "SQ2177");
                        data.setBranchName(StringUtils.getString("4".equals(brandCode) ? R.string.service_default_branch_name_r :
                                R.string.service_default_branch_name_rw));
                        data.setBranchAddress(StringUtils.getString(R.string.service_default_branch_address));
                        data.setBranchLocation(StringUtils.getString(R.string.service_default_branch_address));
                        data.setBranchCall(StringUtils.getString(R.string.service_default_branch_phone));
                        data.setPreLng(121.482035);
                        data.setPreLat(31.220224);
                        return data;
                    }

                    @Override
                    protected Observable<BaseResponse<PreferredBranchResponseBean>> createCall() {
                        return serviceMainApi.getPreferredBranch(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert());
                    }
                }.asObservable();
            }
        });
    }

    /**
     * 获取位置详细信息
     */
    private Observable<HashMap<String, String>> requestLocation(Context context) {
        // Each inner observable emits at most one map with the keys LAT, LNG and CITY. If the
        // permission is granted, a location client is started. Otherwise the fallback map is
        // emitted at once, so the branch request still runs without coordinates.
        return RxPermissionUtils.applyPermissions(context, "app",
                ServiceConstant.LOCATION_PERMISSIONS)
                .flatMap(new Function<Boolean, ObservableSource<HashMap<String, String>>>() {
                    @Override
                    public ObservableSource<HashMap<String, String>> apply(final Boolean granted)
                            throws Exception {
                        if (granted) {
                            return Observable
                                    .create(new ObservableOnSubscribe<HashMap<String, String>>() {
                                        @Override
                                        public void subscribe(
                                                final ObservableEmitter<HashMap<String, String>> emitter)
                                                throws Exception {
                                            // A new client is created for each subscription. It is
                                            // destroyed either in the first callback or when the
                                            // subscription is disposed.
                                            final AMapLocationClient locationClient = new AMapLocationClient(
                                                    context);
                                            AMapLocationClientOption option = new AMapLocationClientOption();
                                            //设置定位模式为高精度
                                            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                                            //设置定位间隔为2秒
                                            option.setInterval(2000);
                                            // setNeedAddress(true) asks the client to resolve an
                                            // address, which supplies the city name read in the
                                            // callback.
                                            option.setNeedAddress(true);
                                            // HTTP timeout of 8 * 1000 = 8000 ms.
                                            option.setHttpTimeOut(8 * 1000);
                                            //给定位客户端对象设置定位参数
                                            locationClient.setLocationOption(option);
                                            locationClient.setLocationListener(new AMapLocationListener() {
                                                @Override
                                                public void onLocationChanged(
                                                        AMapLocation aMapLocation) {
                                                    // The analytics agent is notified of the location
                                                    // callback before this code handles the result.
                                                    VdsAgent.onLocationChanged(this, aMapLocation);
                                                    // Only the first result is used. The listener
                                                    // unregisters itself, stops and destroys the client
                                                    // before reading the result, so the 2-second
                                                    // interval never causes a second emission.
                                                    locationClient.unRegisterLocationListener(this);
                                                    locationClient.stopLocation();
                                                    locationClient.onDestroy();
                                                    // Error code 0 means success. Any other code
                                                    // produces the same fallback map used when
                                                    // permission is refused.
                                                    if (aMapLocation.getErrorCode() == 0) {
                                                        //定位成功回调信息，设置相关消息
                                                        HashMap<String, String> map = new HashMap<>();
                                                        map.put("LAT",
                                                                String.valueOf(
                                                                        aMapLocation.getLatitude()));
                                                        map.put("LNG",
                                                                String.valueOf(
                                                                        aMapLocation.getLongitude()));
                                                        // String.valueOf turns a null city into the text
                                                        // "null".
                                                        map.put("CITY",
                                                                String.valueOf(
                                                                        aMapLocation.getCity()));
                                                        // The isDisposed check keeps a late callback from
                                                        // emitting after the subscriber has gone.
                                                        if (!emitter.isDisposed()) {
                                                            emitter.onNext(map);
                                                        }
                                                    } else {
                                                        //定位失败
                                                        HashMap<String, String> map = new HashMap<>();
                                                        map.put("LAT", "");
                                                        map.put("LNG", "");
                                                        map.put("CITY",
                                                                StringUtils.getString(R.string.service_default_city));
                                                        if (!emitter.isDisposed()) {
                                                            emitter.onNext(map);
                                                        }
                                                    }
                                                }
                                            });
                                            //启动定位
                                            locationClient.startLocation();
                                            // Disposing before any fix arrives still releases the
                                            // location client.
                                            emitter.setCancellable(new Cancellable() {
                                                @Override
                                                public void cancel() throws Exception {
                                                    locationClient.onDestroy();
                                                }
                                            });

                                        }
                                    });
                        } else {
                            // Permission refused: the empty coordinates and default city are
                            // emitted at once on subscription.
                            return Observable
                                    .create(new ObservableOnSubscribe<HashMap<String, String>>() {

                                        @Override
                                        public void subscribe(
                                                ObservableEmitter<HashMap<String, String>> emitter)
                                                throws Exception {
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("LAT", "");
                                            map.put("LNG", "");
                                            map.put("CITY",
                                                    StringUtils.getString(R.string.service_default_city));
                                            if (!emitter.isDisposed()) {
                                                emitter.onNext(map);
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    public Observable<Resource<ServiceSuperMemberViewData>> isExistSuperMember(String token) {
        // The payload arrives as a raw JSON string and is parsed here with Gson, rather than being
        // a typed bean.
        return new NetworkBoundResource<ServiceSuperMemberViewData, String>() {

            @Override
            protected ServiceSuperMemberViewData dataTransform(String result) {
                ServiceSuperMemberViewData data = new ServiceSuperMemberViewData();
                ServiceSuperMemberResponseBean bean = GsonUtils.fromJson(result, ServiceSuperMemberResponseBean.class);
                if (bean != null) {
                    // Membership is true only when rtnCode is 200. For example, rtnCode 500 still
                    // yields view data with blSuperMember false and rtnCode 500, plus any content
                    // fields present.
                    data.setBlSuperMember(200 == bean.getRtnCode());
                    data.setRtnCode(bean.getRtnCode());
                    if (bean.getContent() != null) {
                        data.setInsuranceNo(bean.getContent().getInsuranceNo());
                        data.setVipType(bean.getContent().getVipType());
                        data.setInsuranceType(bean.getContent().getInsuranceType());
                        data.setValidBegin(bean.getContent().getValidBegin());
                        data.setValidEnd(bean.getContent().getValidEnd());
                    }
                } else {
                    // If parsing returns null, rtnCode and the content fields stay unset.
                    data.setBlSuperMember(false);
                }
                return data;
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                return serviceMainApi.isExistSuperMember(token).flatMap(new BaseResponseConvert());
            }
        }.asObservable();
    }

    public Observable<Resource<Boolean>> isErSixCarOwner(String vin) {
        return new NetworkBoundResource<Boolean, SupErSixStrongBindResponseBean>() {

            @Override
            protected Boolean dataTransform(SupErSixStrongBindResponseBean bean) {
                // Returns true exactly when strongBindDtos is a non-empty list; a null or empty
                // list gives false.
                List<StrongBindDtosBean> list = bean.getData().getStrongBindDtos();
                if (list != null && list.size() > 0) {
                    return true;
                }
                return false;
            }

            @Override
            protected Observable<BaseResponse<SupErSixStrongBindResponseBean>> createCall() {
                return serviceMainApi.isErSixCarOwner(vin).flatMap(new BaseResponseConvert());
            }
        }.asObservable();
    }

    /**
     * Calls the same endpoint as isErSixCarOwner but emits the first bound entry, or null when
     * there is none.
     */
    public Observable<Resource<StrongBindDtosBean>> getErSixCar(String vin) {
        return new NetworkBoundResource<StrongBindDtosBean, SupErSixStrongBindResponseBean>() {

            @Override
            protected StrongBindDtosBean dataTransform(SupErSixStrongBindResponseBean bean) {
                List<StrongBindDtosBean> list = bean.getData().getStrongBindDtos();
                if (list != null && list.size() > 0) {
                    return list.get(0);
                }
                return null;
            }

            @Override
            protected Observable<BaseResponse<SupErSixStrongBindResponseBean>> createCall() {
                return serviceMainApi.isErSixCarOwner(vin).flatMap(new BaseResponseConvert());
            }

            @Override
            protected boolean isNeedShowErrorToast(String errorCode, String message) {
                return false;
            }
        }.asObservable();
    }

    public Observable<Resource<Boolean>> isAppointMaintain() {
        return new NetworkBoundResource<Boolean, IsBandCarResponseBean>() {
            @Override
            protected Boolean dataTransform(IsBandCarResponseBean bean) {
                if (bean != null) {
                    // Any data other than "0", including null, counts as true, and only a null
                    // bean gives false. For example, "1" gives true and "0" gives false.
                    return !"0".equals(bean.getData());
                }
                return false;
            }

            @Override
            protected Observable<BaseResponse<IsBandCarResponseBean>> createCall() {
                // A freshly constructed BaseRequestBean is serialised as the request body. The
                // other parameterless calls below follow the same pattern.
                BaseRequestBean requestBean = new BaseRequestBean();
                return serviceMainApi.isAppointMaintain(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseResponseConvert());
            }
        }.asObservable();
    }

    public Observable<Resource<Boolean>> isWeakBindingCar() {
        return new NetworkBoundResource<Boolean, IsBandCarResponseBean>() {
            @Override
            protected Boolean dataTransform(IsBandCarResponseBean bean) {
                // Only the exact string "1" is true; "0", "2" or null give false.
                return "1".equals(bean.getData());
            }

            @Override
            protected Observable<BaseResponse<IsBandCarResponseBean>> createCall() {
                BaseRequestBean requestBean = new BaseRequestBean();
                return serviceMainApi.isWeakBindingCar(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseResponseConvert());
            }
        }.asObservable();
    }

    public Observable<Resource<SupPkgMaintenanceOrderResponseBean>> isMaintenanceOrderByUser() {
        // The response bean is emitted unchanged; dataTransform passes it through.
        return new NetworkBoundResource<SupPkgMaintenanceOrderResponseBean, SupPkgMaintenanceOrderResponseBean>() {
            @Override
            protected Observable<BaseResponse<SupPkgMaintenanceOrderResponseBean>> createCall() {
                BaseRequestBean requestBean = new BaseRequestBean();
                return serviceMainApi.isMaintenanceOrderByUser(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseResponseConvert());
            }

            @Override
            protected SupPkgMaintenanceOrderResponseBean dataTransform(
                    SupPkgMaintenanceOrderResponseBean responseBean) {
                return responseBean;
            }
        }.asObservable();
    }

    public Observable<Resource<List<SupportCityViewData>>> getSupportCityList() {
        return new NetworkBoundResource<List<SupportCityViewData>, SupportCityListResponseBean>() {
            @Override
            protected List<SupportCityViewData> dataTransform(SupportCityListResponseBean bean) {
                // A null bean or null data yields null rather than an empty list.
                if (bean != null && bean.getData() != null) {
                    return bean.getData().getCityList();
                }
                return null;
            }

            @Override
            protected Observable<BaseResponse<SupportCityListResponseBean>> createCall() {
                BaseRequestBean requestBean = new BaseRequestBean();
                return serviceMainApi.getSupportCityList(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseResponseConvert());
            }
        }.asObservable();
    }

    public Observable<Resource<Boolean>> getContactableList() {
        return new NetworkBoundResource<Boolean, IsShowIconResponseBean>() {
            @Override
            protected Boolean dataTransform(IsShowIconResponseBean bean) {
                if (bean != null) {
                    // Emits the display flag from the response data. A null bean gives false.
                    return bean.getData().isDisplay();
                }
                return false;
            }

            @Override
            protected Observable<BaseResponse<IsShowIconResponseBean>> createCall() {
                BaseRequestBean requestBean = new BaseRequestBean();
                return serviceMainApi.getContactableList(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseResponseConvert());
            }
        }.asObservable();
    }

    public Observable<Resource<String>> getUserId(String brandCode, String accessToken) {
        // The string result from getUserId is passed through unchanged.
        return new NetworkBoundResource<String, String>() {

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                return serviceMainApi.getUserId(brandCode, accessToken).flatMap(new BaseResponseConvert());
            }

            @Override
            protected String dataTransform(String result) {
                return result;
            }
        }.asObservable();
    }

    public Observable<Resource<AccessTokenResponse>> getAccessToken(String userId, String tenantID) {
        // The access token response for the given userId and tenantID is passed through unchanged.
        return new NetworkBoundResource<AccessTokenResponse, AccessTokenResponse>() {

            @Override
            protected Observable<BaseResponse<AccessTokenResponse>> createCall() {
                return serviceMainApi.getAccessToken(userId, tenantID).flatMap(new BaseResponseConvert());
            }

            @Override
            protected AccessTokenResponse dataTransform(AccessTokenResponse accessTokenResponse) {
                return accessTokenResponse;
            }
        }.asObservable();
    }

}
