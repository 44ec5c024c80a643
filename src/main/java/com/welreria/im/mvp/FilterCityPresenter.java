/*
 * Drives a city-picker view. It loads branch cities through RMIMRepository and flattens them into
 * header and city rows for the list, plus a tag list for navigation. It also resolves the user's
 * current city with the AMap location client. onSubscribe must attach the view before
 * getAllBranchCity or requestLocation run, since both call into it, and onUnSubscribe clears it
 * again. The last known city is kept under "location_city_key", and mCityList holds the rows that
 * getTagPosition searches.
 */
package com.welreria.im.mvp;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.GsonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.im.R;
import com.welreria.im.bean.vo.AllBranchCityResponseBean;
import com.welreria.im.bean.vo.ServiceShopCityEntity;
import com.welreria.im.model.RMIMRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class FilterCityPresenter implements RMIMFilterCityContract.Presenter {
    public static final int POSITION_NONE = -1;

    public static final String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private RMIMFilterCityContract.IFilterCityView view;

    private RMIMRepository repository;
    private SharePreferenceHelper sharePreferenceHelper;


    @Inject
    public FilterCityPresenter(RMIMRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(RMIMFilterCityContract.IFilterCityView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        this.view = null;
    }

    @Override
    public void getAllBranchCity() {
        // The view must already be attached, because its bindUntilEvent transformer is applied
        // before subscribing.
        repository.getAllBranchCity()
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<AllBranchCityResponseBean>() {
                    @Override
                    public void onSuccess(AllBranchCityResponseBean data) {
                        // The repository's dataTransform also writes this key; this line rewrites
                        // it with whichever bean reached onSuccess.
                        sharePreferenceHelper.putSafeString("location_city_data_key",
                                GsonUtils.toJson(data),false);
                        handleSucessCityData(data);
                    }

                    @Override
                    public void onFailed(AllBranchCityResponseBean data, Throwable throwable) {

                    }

                    @Override
                    public void onLoading(AllBranchCityResponseBean data) {

                    }
                });
    }


    /**
     * 调用高德地图
     */
    @Override
    public void requestLocation() {
        // A stored city is reused only when it is a real name. An empty value, or either marker
        // string written below, triggers a new permission request and location attempt, so a
        // failed or denied attempt is retried on the next call.
        String currentLocation = sharePreferenceHelper.getSafeString("location_city_key", false);
        if (
                TextUtils.isEmpty(currentLocation) ||
                        currentLocation.equals(view.getAppContext().getString(R.string.im_location_failed)) ||
                        currentLocation.equals(view.getAppContext().getString(R.string.im_location_closed))) {

            PermissionsUtil.requestPermission(view.getAppContext(), new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    final AMapLocationClient locationClient = new AMapLocationClient(view.getAppContext());
                    AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
                    locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    locationClientOption.setInterval(10 * 1000);
                    // One-shot, high-accuracy fix with address data requested, which is what lets
                    // getCity return a name in the callback.
                    locationClientOption.setOnceLocation(true);
                    locationClientOption.setNeedAddress(true);
                    locationClientOption.setHttpTimeOut(20000);
                    locationClient.setLocationOption(locationClientOption);
                    locationClient.setLocationListener(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            VdsAgent.onLocationChanged(this, aMapLocation);
                            // The client is released on the first callback, before the view check,
                            // so it is torn down even when the view has been detached meanwhile.
                            locationClient.unRegisterLocationListener(this);
                            locationClient.stopLocation();
                            locationClient.onDestroy();
                            if (view == null) {
                                return;
                            }
                            if (aMapLocation.getErrorCode() == 0) {
                                // 成功获取到定位信息
                                String city = aMapLocation.getCity();
                                // A successful fix without a city shows the failure text but
                                // stores nothing, so the previously stored value stays in place.
                                if (TextUtils.isEmpty(city)) {
                                    // 定位失败
                                    view.loadCurrentCity(filterCityName(view.getAppContext(), view.getAppContext().getString(R.string.im_location_failed)));
                                } else {
                                    sharePreferenceHelper.putSafeString("location_city_key", city, false);
                                    view.loadCurrentCity(filterCityName(view.getAppContext(), city));
                                }
                            } else {
                                // 定位失败
                                String closed = view.getAppContext().getString(R.string.im_location_failed);
                                // Storing the failure marker makes the next requestLocation retry
                                // instead of reusing it.
                                sharePreferenceHelper.putString("location_city_key", closed);
                                view.loadCurrentCity(filterCityName(view.getAppContext(), closed));
                            }
                        }
                    });
                    locationClient.startLocation();
                }

                @Override
                public void permissionDenied(String[] permissions) {
                    // Denial stores the closed marker, which the next call also treats as having
                    // no city.
                    String closed = view.getAppContext().getString(R.string.im_location_closed);
                    sharePreferenceHelper.putString("location_city_key", closed);
                    view.loadCurrentCity( filterCityName(view.getAppContext(), closed));
                }
            }, LOCATION_PERMISSIONS);
        } else {
            if (view == null) return;
            // 已定位
            view.loadCurrentCity(filterCityName(view.getAppContext(), currentLocation));
        }
    }

    @Override
    public int getTagPosition(String tag) {
        // Positions index the flattened list, where each header row precedes its cities. With
        // group A holding two cities, then group B, the rows are [A, a1, a2, B, ...], so "B" gives
        // 3. POSITION_NONE is returned before the first load or for an unknown tag.
        if (mCityList == null || mCityList.isEmpty()) {
            return POSITION_NONE;
        }
        for (int i = 0; i < mCityList.size(); i++) {
            if (tag.equals(mCityList.get(i).header)) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    /**
     * Replaced with a new list on each successful load; null until then.
     */
    private List<ServiceShopCityEntity> mCityList;

    private void handleSucessCityData(AllBranchCityResponseBean allBranchCityResponseBean) {
        if (view == null) {
            return;
        }
        // Groups with a null or empty list get neither a header row nor a tag. Headers and tags
        // therefore stay in step and follow the map's insertion order.
        LinkedHashMap<String, ArrayList<AllBranchCityResponseBean.CityBean>> cltyMAps = allBranchCityResponseBean.getCityLists();
        mCityList = new ArrayList<>();
        Set<String> keys = cltyMAps.keySet();
        ArrayList<String> tagList = new ArrayList<>();
        for (String key : keys) {
            List<AllBranchCityResponseBean.CityBean> list = cltyMAps.get(key);
            if (list != null && !list.isEmpty()) {
                tagList.add(key);
                ServiceShopCityEntity cityEntity = new ServiceShopCityEntity(true, key);
                mCityList.add(cityEntity);
                for (AllBranchCityResponseBean.CityBean cityBean : list) {
                    ServiceShopCityEntity shopCityEntity = new ServiceShopCityEntity(cityBean);
                    mCityList.add(shopCityEntity);
                }
            }
        }

        view.loadAllBranchCity(mCityList);
        view.loadNavigationTags(tagList);
    }

    /**
     * Formats the city into im_municipality_suffix when its text occurs inside the im_municipality
     * string. The check is a substring match, so an empty string is formatted as well.
     */
    public static String filterCityName(Context context, String city) {
        if (context.getString(R.string.im_municipality).contains(city)) {
            city = String.format(context.getString(R.string.im_municipality_suffix), city);
        }
        return city;
    }
}
