/*
 * Loads service stores near a city, plus the city list, for a bound view. getStoreList first gets
 * a location map from the repository. On the main thread it turns that map into a request bean and
 * shows the chosen city; on an io thread it asks for stores. It then passes the after-sales or
 * pre-sales list to the view. getCityList forwards cities and their index letters, and both
 * methods return early until onSubscribe has bound a view.
 */
package com.welreria.serviceshop.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.StoreResponseInfo;
import com.welreria.serviceshop.bean.dto.SearchBranchInfoListRequestBean;
import com.welreria.serviceshop.bean.vo.CityListViewData;
import com.welreria.serviceshop.model.ServiceShopMainRepository;
import com.welreria.serviceshop.mvp.contract.ServiceShopHomeListContractV2;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * 获取门店列表数据
 *
 */
public class ServiceShopStorePresenterImplV2 implements ServiceShopHomeListContractV2.ServiceShopStorePresenter {

    /**
     * Null before onSubscribe and after onUnSubscribe; the callbacks test it again because the
     * view can go away mid-request.
     */
    private ServiceShopHomeListContractV2.ServiceShopStoreView view;
    private ServiceShopMainRepository mRepository;

    @Inject
    public ServiceShopStorePresenterImplV2(ServiceShopMainRepository repository) {

        this.mRepository = repository;
    }

    @Override
    public void getStoreList(final String cityName, final int pageNum, final int centerType) {
        if (null == mRepository || null == view) {
            return;
        }
        // 先定位，定位成功后，请求门店列表
        mRepository.requestLocation(view.getAppActivity())
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<HashMap<String, String>, SearchBranchInfoListRequestBean>() {
                    @Override
                    public SearchBranchInfoListRequestBean apply(HashMap<String, String> locationMap) throws Exception {
                        SearchBranchInfoListRequestBean requestBean = new SearchBranchInfoListRequestBean();
                        // 获取到的地址，格式需要过滤一下
                        String loacationCity = locationMap.get("CITY");
                        String realCityName = cityName;
                        // A non-empty cityName from the caller always wins. Example: with an empty
                        // cityName and a located city equal to the location-failed or
                        // location-closed string, the default city resource is used; otherwise the
                        // located name is filtered.
                        if (TextUtils.isEmpty(realCityName)) {
                            // 如果定位的城市为空或定位失败，则使用默认城市
                            if (!TextUtils.isEmpty(loacationCity) &&
                                    !Utils.getApp().getString(R.string.serviceshop_location_failed).equals(loacationCity) && !Utils.getApp().getString(R.string.serviceshop_location_closed).equals(loacationCity))
                                realCityName = com.welreria.serviceshop.util.Utils.filterCityName(Utils.getApp().getApplicationContext(), loacationCity);
                            else
                                realCityName = Utils.getApp().getString(R.string.serviceshop_sh_city);
                        }
                        requestBean.setCity(realCityName);
                        // Latitude and longitude always come from the location map, even when the
                        // caller supplied the city.
                        requestBean.setLat(locationMap.get("LAT"));
                        requestBean.setLng(locationMap.get("LNG"));

                        // The view may have been unbound since the check at the start of
                        // getStoreList.
                        if (null != view)

                            view.showGpsLocation(realCityName);
                        return requestBean;
                    }
                })
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .observeOn(Schedulers.io())
                .flatMap(new Function<SearchBranchInfoListRequestBean, ObservableSource<Resource<StoreResponseInfo>>>() {
                    // Runs on the io thread and queries stores using the bean's city and
                    // coordinates plus the captured pageNum and centerType.
                    @Override
                    public ObservableSource<Resource<StoreResponseInfo>> apply(SearchBranchInfoListRequestBean requestBean) throws Exception {
                        // 根据上一个请求，传递的city参数，和返回经纬度，再次请求门店
                        return mRepository.getStoreList(requestBean.getCity(), pageNum, centerType, requestBean.getLat(), requestBean.getLng());
                    }
                })
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<StoreResponseInfo>() {
                    @Override
                    public void onLoading(StoreResponseInfo data) {
                        if (!NetworkUtils.isConnected()) {
                        }
                    }

                    @Override
                    public void onSuccess(StoreResponseInfo data) {
                        if (view == null) {
                            return;
                        }

                        if (null != data) {
                            // Example: centerType 3 shows the after-sales dealers, and any other
                            // value, such as 1, shows the pre-sales dealers. Null data shows a
                            // null list.
                            view.showStoreList(centerType == 3 ? data.getDealerInfoAfterSales() : data.getDealerInfoPreSales());
                        } else {
                            view.showStoreList(null);
                        }
                    }

                    @Override
                    public void onFailed(StoreResponseInfo data, Throwable exception) {
                        if (view == null) {
                            return;
                        }
                        // The view gets only an error signal; neither the data nor the exception
                        // is passed on.
                        view.showStoreListError();
                    }
                });
    }

    @Override
    public void getCityList(int type) {
        if (null == mRepository || null == view) {
            return;
        }
        mRepository.getCityList(type)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<CityListViewData>() {
                    // Any data handed to onLoading is shown at once, in the same way as a final
                    // result.
                    @Override
                    public void onLoading(CityListViewData data) {
                        onSuccess(data);
                    }

                    @Override
                    public void onSuccess(CityListViewData data) {
                        if (view != null && data != null) {
                            view.onGetCityListSuccess(data.getCityInfoViewDataList());
                            view.onGetCityLettersSuccess(data.getCityLetters());
                        }
                    }

                    @Override
                    public void onFailed(CityListViewData data, Throwable exception) {

                    }
                });
    }

    @Override
    public void onSubscribe(ServiceShopHomeListContractV2.ServiceShopStoreView serviceShopStoreView) {

        this.view = serviceShopStoreView;
    }

    /**
     * Only clears the view. Running chains end through their DESTROY binding, and the callbacks'
     * null checks cover the gap in between.
     */
    @Override
    public void onUnSubscribe() {
        view = null;
    }
}
