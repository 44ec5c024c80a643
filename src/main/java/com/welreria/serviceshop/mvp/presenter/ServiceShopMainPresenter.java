/*
 * Drives the main service-shop screen: it resolves the city and coordinates from the device
 * location, saves the raw located city text to shared preferences, queries the repository for shop
 * view data, and hands the city and list to the view. It also starts map navigation to a shop. The
 * view is attached with onSubscribe and cleared with onUnSubscribe, and the result callbacks drop
 * results while it is null. The search runs on the IO scheduler, results return on the main
 * thread, and the chain is bound to the view's DESTROY event.
 */
package com.welreria.serviceshop.mvp.presenter;

import android.text.TextUtils;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.webview.CompletionHandler;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.webview.util.MapCorrelationUtils;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.dto.SearchBranchInfoListRequestBean;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;
import com.welreria.serviceshop.model.ServiceShopMainRepository;
import com.welreria.serviceshop.mvp.contract.ServiceShopMainContract;
import com.welreria.serviceshop.util.Utils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Differs from ServiceShopHomeListPresenter in persisting the located city and in receiving
 * ready-made view data instead of a response bean to interpret.
 */
public class ServiceShopMainPresenter implements ServiceShopMainContract.ServiceShopMainPresenter {
    /**
     * Written as page_count into each search request.
     */
    public static final int PAGE_SIZE = 30;

    private ServiceShopMainRepository mRepository;
    private ServiceShopMainContract.ServiceShopMainView mServiceShopMainView;
    /**
     * Used only to store the located city text.
     */
    private SharePreferenceHelper mSharePreferenceHelper;

    @Inject
    public ServiceShopMainPresenter(ServiceShopMainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        mRepository = repository;
        mSharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(ServiceShopMainContract.ServiceShopMainView view) {
        mServiceShopMainView = view;
    }

    @Override
    public void onUnSubscribe() {
        // Clearing the view makes the result callbacks and the mapping step return early.
        if (mServiceShopMainView != null) {
            mServiceShopMainView = null;
        }
    }

    @Override
    public void requestShopList(String city, String startHour, String endHour, final int pageNum, int sort, int isAsc) {
        final SearchBranchInfoListRequestBean requestBean = new SearchBranchInfoListRequestBean();
        requestBean.setBusinessStartHour(startHour);
        requestBean.setBusinessEndHour(endHour);
        requestBean.setPage(pageNum);
        requestBean.setPage_count(PAGE_SIZE);
        requestBean.setSort(sort);
        requestBean.setIsAsc(isAsc);

        //获取定位并赋值到查询经纬度
        mRepository.requestLocation(mServiceShopMainView.getAppActivity())
                .compose(mServiceShopMainView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .map(new Function<HashMap<String, String>, SearchBranchInfoListRequestBean>() {
                    @Override
                    public SearchBranchInfoListRequestBean apply(HashMap<String, String> stringStringHashMap) throws Exception {
                        if (mServiceShopMainView == null) {
                            return null;
                        }
                        String cityText;
                        cityText = stringStringHashMap.get("CITY");
                        // The raw CITY value is stored before any fallback, so the key holds
                        // whatever the location step reported, including empty or status text, and
                        // not a filtered city name.
                        mSharePreferenceHelper.putString("location_city_key", cityText);
                        // Fallback rule: an empty CITY value, or one equal to either location
                        // status string, gives the serviceshop_sh_city resource; any other value
                        // passes through Utils.filterCityName.
                        if (TextUtils.isEmpty(city)) {
                            if (TextUtils.isEmpty(cityText) || mServiceShopMainView.getAppActivity().getString(R.string.serviceshop_location_failed).equals(cityText) || mServiceShopMainView.getAppActivity().getString(R.string.serviceshop_location_closed).equals(cityText)) {
                                requestBean.setCity(mServiceShopMainView.getAppActivity().getString(R.string.serviceshop_sh_city));
                            } else {
                                requestBean.setCity(Utils.filterCityName(mServiceShopMainView.getAppActivity(), cityText));
                            }
                        } else {
                            requestBean.setCity(city);
                        }

                        requestBean.setLat(stringStringHashMap.get("LAT"));
                        requestBean.setLng(stringStringHashMap.get("LNG"));
                        return requestBean;
                    }
                })
                .compose(mServiceShopMainView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .observeOn(Schedulers.io())
                .flatMap(new Function<SearchBranchInfoListRequestBean, ObservableSource<Resource<List<ShopInfoViewData>>>>() {
                    @Override
                    public ObservableSource<Resource<List<ShopInfoViewData>>> apply(SearchBranchInfoListRequestBean requestBody) throws Exception {
                        // The empty string and false are fixed arguments here; the repository
                        // returns a list of view data instead of a raw response.
                        return mRepository.getServiceShopList(requestBody, "", false);
                    }
                })
                .compose(mServiceShopMainView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<List<ShopInfoViewData>>() {
                    @Override
                    public void onLoading(List<ShopInfoViewData> response) {
                    }

                    @Override
                    public void onSuccess(List<ShopInfoViewData> response) {
                        if (mServiceShopMainView == null) {
                            return;
                        }
                        // The city is shown first, then the list is passed on as it is, since this
                        // presenter does no empty-list handling.
                        mServiceShopMainView.loadCurrentCity(requestBean.getCity());
                        mServiceShopMainView.loadBranchInfoList(response);
                    }

                    @Override
                    public void onFailed(List<ShopInfoViewData> data, Throwable e) {
                        if (mServiceShopMainView == null) {
                            return;
                        }

                        // Any failure, on any page, is reported the same way.
                        mServiceShopMainView.loadBranchInfoListFailed();
                    }
                });
    }

    @Override
    public void toNavigation(String shopName, String shopAddress, double lat, double lng) {
        // Longitude is passed before latitude, both as strings, and every handler callback is
        // empty.
        MapCorrelationUtils.navi(mServiceShopMainView.getAppContext(), String.valueOf(lng), String.valueOf(lat), shopName, shopAddress, false, new CompletionHandler<String>() {
            @Override
            public void complete() {

            }

            @Override
            public void complete(String data) {

            }

            @Override
            public void setProgressData(String progressData) {

            }
        });
    }

}
