/*
 * Shows a shop list, a city list and an exclusive-sales binding on an attached view, each as an
 * RxJava chain tied to the view's DESTROY event. onSubscribe sets the view and onUnSubscribe
 * clears it, and the callbacks check it for null, so results that arrive after detaching are
 * dropped. getShopList first asks the repository for a location map and turns it into a paged
 * request with a resolved city name. It then fetches shops on the io scheduler and delivers them
 * on the main thread. getCityList and bindSale pass repository results straight to view callbacks,
 * and bindSale also shows and hides a loading dialog.
 */
package com.welreria.serviceshop.mvp.presenter;

import android.text.TextUtils;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.ServiceSaleBindResponseBean;
import com.welreria.serviceshop.bean.dto.SearchBranchInfoListRequestBean;
import com.welreria.serviceshop.bean.dto.SearchSaleRecommendRequest;
import com.welreria.serviceshop.bean.vo.CityListViewData;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;
import com.welreria.serviceshop.model.ServiceShopMainRepository;
import com.welreria.serviceshop.mvp.contract.ServiceShopExperienceCenterContract;
import com.welreria.serviceshop.util.Utils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ServiceShopExperienceCenterPresenterImpl implements ServiceShopExperienceCenterContract
        .ServiceShopExperienceCenterPresenter {
    private final String BRAND_R_STR="R", SAIC_MOTOR="welreria";
    /**
     * Status value that bindSale treats as a successful binding; any other status is reported to
     * the view as a failure.
     */
    private final int SERVICE_CODE=0;
    private ServiceShopMainRepository mRepository;

    /**
     * The attached view, or null while detached; callbacks read this field when they run rather
     * than capturing it, so a detach made meanwhile is seen.
     */
    private ServiceShopExperienceCenterContract.ServiceShopExperienceCenterView view;

    @Inject
    public ServiceShopExperienceCenterPresenterImpl(ServiceShopMainRepository repository) {
        mRepository = repository;
    }

    @Override
    public void onSubscribe(ServiceShopExperienceCenterContract.ServiceShopExperienceCenterView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        this.view = null;
    }

    @Override
    public void getShopList(String city,int page) {
        // Without a repository or a view there is no activity to locate from and no lifecycle to
        // bind to, so the request is dropped silently.
        if (mRepository == null || view == null) {
            return;
        }

        // Each request asks for ten items per page, with sort and isAsc both set to 1; only the
        // page varies per call, and city and coordinates are filled in once the location is known.
        SearchBranchInfoListRequestBean branchInfoListRequestBean = new SearchBranchInfoListRequestBean();
        branchInfoListRequestBean.setPage(page);
        branchInfoListRequestBean.setPage_count(10);
        branchInfoListRequestBean.setSort(1);
        branchInfoListRequestBean.setIsAsc(1);

        //向仓库发起请求,进行数据获取，同时将生命周期绑定到具体的View
        mRepository.requestLocation(view.getAppActivity())
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .map(new Function<HashMap<String, String>, SearchBranchInfoListRequestBean>() {
                    @Override
                    public SearchBranchInfoListRequestBean apply(HashMap<String, String> hashMap) throws
                            Exception {
                        if (view == null) {
                            return null;
                        }

                        // The location map is read under the keys "CITY", "LAT" and "LNG".
                        String getCity = hashMap.get("CITY");
                        // A non-empty city argument always wins; the located city is consulted
                        // only when the argument is null or empty.
                        String cityName = city;
                        //未指定城市时使用定位城市，定位失败或关闭时使用默认城市
                        if (TextUtils.isEmpty(cityName)) {
                            // The located city counts only if it is non-empty and differs from the
                            // localized "location failed" and "location closed" strings; for
                            // example, a CITY value equal to the failed string falls through to
                            // the default city resource.
                            if (!TextUtils.isEmpty(getCity) && !view.getAppActivity().getString(R.string.serviceshop_location_failed).equals(getCity) && !view.getAppActivity().getString(R.string.serviceshop_location_closed).equals(getCity)) {
                                cityName = Utils.filterCityName(view.getAppActivity(), getCity);
                            } else {
                                cityName = view.getAppActivity().getString(R.string.serviceshop_sh_city);
                            }
                        }
                        // Coordinates are copied as-is, even when the city came from the argument
                        // or from the default, so the request still carries the device position.
                        branchInfoListRequestBean.setCity(cityName);
                        branchInfoListRequestBean.setLat(hashMap.get("LAT"));
                        branchInfoListRequestBean.setLng(hashMap.get("LNG"));
                        // The view learns which city the list is for before the shop request is
                        // issued.
                        view.showGpsLocation(cityName);
                        return branchInfoListRequestBean;
                    }
                })
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .observeOn(Schedulers.io())
                .flatMap(new Function<SearchBranchInfoListRequestBean, ObservableSource<Resource<List<ShopInfoViewData>>>>() {
                    @Override
                    public ObservableSource<Resource<List<ShopInfoViewData>>> apply(SearchBranchInfoListRequestBean locationBean) throws
                            Exception {
                        return mRepository.getServiceShopList(locationBean,"",false);
                    }
                })
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<List<ShopInfoViewData>>() {
                    // Loading emissions are ignored here; only the final success or failure
                    // reaches the view.
                    @Override
                    public void onLoading(List<ShopInfoViewData> shopInfoViewData) {

                    }

                    @Override
                    public void onSuccess(List<ShopInfoViewData> shopInfoViewData) {
                        //在界面上进行数据的展示
                        if (view == null) {
                            return;
                        }
                        view.showShopList(shopInfoViewData);
                    }

                    @Override
                    public void onFailed(List<ShopInfoViewData> shopInfoViewData, Throwable throwable) {
                        if (view != null) {
                            // Any failure, whatever the throwable, ends in the same error state on
                            // the view.
                            view.showStoreListError();
                        }
                    }
                });
    }

    @Override
    public void getCityList(int page) {
        // Without a repository or a view the call does nothing.
        if (mRepository != null && view != null) {
            mRepository.getCityList(page)
                    .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<CityListViewData>() {
                        @Override
                        public void onLoading(CityListViewData cityListViewData) {
                            // A loading emission is handled exactly like a success, so any data
                            // delivered while loading is shown at once and then replaced by the
                            // final result.
                            onSuccess(cityListViewData);
                        }

                        @Override
                        public void onSuccess(CityListViewData cityListViewData) {
                            // Null data is skipped, leaving whatever the view already shows.
                            if (view == null || cityListViewData == null) {
                                return;
                            }
                            // The city rows and the letter index come from the same
                            // CityListViewData and are pushed in this order.
                            view.onGetCityListSuccess(cityListViewData.getCityInfoViewDataList());
                            view.onGetCityLettersSuccess(cityListViewData.getCityLetters());
                        }

                        @Override
                        public void onFailed(CityListViewData cityListViewData, Throwable throwable) {
                            ServiceShopExperienceCenterContract.ServiceShopExperienceCenterView view = ServiceShopExperienceCenterPresenterImpl.this.view;
                        }
                    });

        }
    }


    /**
     * 绑定专属销售
     * @param dealerCode 码
     */
    @Override
    public void bindSale(String dealerCode) {
        //启动绑定
        SearchSaleRecommendRequest saleRecommendRequest = new SearchSaleRecommendRequest();
        // The bind request carries only the dealer code.
        saleRecommendRequest.setDealerCode(dealerCode);
        mRepository.bindExclusiveSale(saleRecommendRequest)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<ServiceSaleBindResponseBean>() {
                    @Override
                    public void onLoading(ServiceSaleBindResponseBean serviceSaleBindResponseBean) {
                        if (null != view) {
                            if (null != serviceSaleBindResponseBean) {
                                // The loading dialog appears only when the loading emission
                                // carries a non-null bean.
                                Loading.show(view.getAppActivity());
                            }
                        }
                    }
                    @Override
                    public void onSuccess(ServiceSaleBindResponseBean serviceSaleBindResponseBean) {
                        if (null != view) {
                            if (null != serviceSaleBindResponseBean) {
                                Loading.dismiss(view.getAppActivity());
                                // The status decides the outcome: for example, status 0 equals
                                // SERVICE_CODE and calls onBindSaleSuccess, while status 1 calls
                                // onBindSaleFailure.
                                boolean isSuccess = (SERVICE_CODE == serviceSaleBindResponseBean.
                                        getStatus());
                                if(isSuccess){
                                    view.onBindSaleSuccess();
                                }else {
                                    view.onBindSaleFailure();
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailed(ServiceSaleBindResponseBean serviceSaleBindResponseBean,
                            Throwable throwable) {
                        if (null != view) {
                            // On an error the dialog is dismissed and a failure is reported, as
                            // long as a view is still attached.
                            Loading.dismiss(view.getAppActivity());
                            view.onBindSaleFailure();
                        }
                    }
                });
    }

}
