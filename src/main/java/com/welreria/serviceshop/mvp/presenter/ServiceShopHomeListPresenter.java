/*
 * Presents a paged list of service shops to a view by building search requests, resolving the city
 * and coordinates from the device location, and fetching shops, the city list and sale
 * recommendations from the repository. Each outcome goes to a view callback. The view is attached
 * with onSubscribe and cleared with onUnSubscribe, and each callback that touches the view first
 * rechecks the field, so results that arrive after detach are dropped. Every stream is bound to
 * the view's DESTROY event. requestShopList and getServiceShopList share one rule, keyed on the
 * page number, for telling an empty result from a list.
 */
package com.welreria.serviceshop.mvp.presenter;

import android.text.TextUtils;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.webview.CompletionHandler;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.webview.util.MapCorrelationUtils;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.CityDotListInfoResponseBean;
import com.welreria.serviceshop.bean.bo.ServiceSaleExclusiveResponseBean;
import com.welreria.serviceshop.bean.bo.ShopInfoListResponseBean;
import com.welreria.serviceshop.bean.dto.SearchBranchInfoListRequestBean;
import com.welreria.serviceshop.bean.dto.SearchSaleRecommendRequest;
import com.welreria.serviceshop.model.ServiceShopMainRepository;
import com.welreria.serviceshop.mvp.contract.ServiceShopHomeListContract;
import com.welreria.serviceshop.util.Utils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Its only state is the repository and the attached view; onSubscribe replaces any earlier view,
 * so one instance serves one view at a time.
 */
public class ServiceShopHomeListPresenter implements ServiceShopHomeListContract.ServiceShopHomeListPresenter {
    /**
     * Written as page_count into every request built by requestShopList; getServiceShopList sends
     * the caller's bean unchanged, so its page size is whatever the caller set.
     */
    public static final int PAGE_SIZE = 30;

    private ServiceShopMainRepository mRepository;
    /**
     * Null while detached; callbacks test it before each view call.
     */
    private ServiceShopHomeListContract.ServiceShopHomeListView                mView;

    @Inject
    public ServiceShopHomeListPresenter(ServiceShopMainRepository repository) {
        mRepository = repository;
    }

    @Override
    public void onSubscribe(ServiceShopHomeListContract.ServiceShopHomeListView view) {
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        // Clearing the field is what makes pending callbacks return early; the streams themselves
        // end only through their DESTROY binding.
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void getServiceShopList(SearchBranchInfoListRequestBean requestBean, int page) {
        if (mRepository == null || mView == null) {
            return;
        }

        // No scheduler is set here, so the callbacks run on whatever thread the repository's
        // observable emits on.
        mRepository.getShopList(requestBean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<ShopInfoListResponseBean>() {
                    @Override
                    public void onLoading(ShopInfoListResponseBean data) {

                    }

                    @Override
                    public void onSuccess(ShopInfoListResponseBean responseBean) {
                        if (mView == null) {
                            return;
                        }

                        // On the first page, a null response, a null branch list or an empty list
                        // calls loadBranchInfoListEmpty(true). Example: page 1 with zero branches
                        // gives true, while page 3 with zero branches falls to the else branch and
                        // gives false.
                        if ((page == 1 && responseBean == null) || (page == 1 && responseBean.getBranchInfos() == null) || (page == 1 && responseBean.getBranchInfos().size() <= 0)) {
                            // 列表为空
                            mView.loadBranchInfoListEmpty(true);
                            return;
                        } else {
                            // Reached for any page with data, or for a later page with nothing;
                            // the null checks are needed here because a page above 1 can still
                            // carry a null response.
                            if (responseBean != null && responseBean.getBranchInfos() != null
                                    && responseBean.getBranchInfos().size() > 0) {
                                mView.loadBranchInfoList(responseBean);
                            } else {
                                mView.loadBranchInfoListEmpty(false);
                            }

                        }
                    }

                    @Override
                    public void onFailed(ShopInfoListResponseBean data, Throwable e) {
                        if (mView == null) {
                            return;
                        }

                        // Example: a failure on page 2 calls loadBranchInfoListEmpty(false), while
                        // a failure on page 1 (or on page 0 or below) calls
                        // loadBranchInfoListFailed.
                        if (page > 1) {
                            mView.loadBranchInfoListEmpty(false);
                            return;
                        } else {
                            mView.loadBranchInfoListFailed();
                        }
                    }
                });
    }

    /**
     * Resolves the location first, then searches. A non-empty city argument overrides the located
     * city, but latitude and longitude always come from the location result. The view is read
     * while the chain is built, so a view must be attached when this is called.
     */
    @Override
    public void requestShopList(String city, String startHour, String endHour, final int pageNum, int sort, int isAsc) {
        // The bean is final because both the mapping step and onSuccess capture it, and onSuccess
        // reads the resolved city back from it.
        final SearchBranchInfoListRequestBean requestBean = new SearchBranchInfoListRequestBean();
        requestBean.setBusinessStartHour(startHour);
        requestBean.setBusinessEndHour(endHour);
        requestBean.setPage(pageNum);
        requestBean.setPage_count(PAGE_SIZE);
        requestBean.setSort(sort);
        requestBean.setIsAsc(isAsc);

        //获取定位并赋值到查询经纬度
        mRepository.requestLocation(mView.getAppActivity())
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .map(new Function<HashMap<String, String>, SearchBranchInfoListRequestBean>() {
                    @Override
                    public SearchBranchInfoListRequestBean apply(HashMap<String, String> stringStringHashMap) throws Exception {
                        if (mView == null) {
                            return null;
                        }
                        String cityText;
                        cityText = stringStringHashMap.get("CITY");
                        // City choice: the explicit argument comes first. Otherwise the located
                        // text is used, unless it is empty or equals either location status
                        // string, in which case the serviceshop_sh_city resource is used. Example:
                        // an empty city with CITY equal to the serviceshop_location_failed text
                        // gives the serviceshop_sh_city value, while an empty city with any other
                        // non-empty CITY gives filterCityName of that text.
                        if (TextUtils.isEmpty(city)) {
                            if (TextUtils.isEmpty(cityText) || mView.getAppActivity().getString(R.string.serviceshop_location_failed).equals(cityText) || mView.getAppActivity().getString(R.string.serviceshop_location_closed).equals(cityText)) {
                                requestBean.setCity(mView.getAppActivity().getString(R.string.serviceshop_sh_city));
                            } else {
                                requestBean.setCity(Utils.filterCityName(mView.getAppActivity(), cityText));
                            }
                        } else {
                            requestBean.setCity(city);
                        }

                        requestBean.setLat(stringStringHashMap.get("LAT"));
                        requestBean.setLng(stringStringHashMap.get("LNG"));
                        return requestBean;
                    }
                })
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .observeOn(Schedulers.io())
                .flatMap(new Function<SearchBranchInfoListRequestBean, ObservableSource<Resource<ShopInfoListResponseBean>>>() {
                    @Override
                    public ObservableSource<Resource<ShopInfoListResponseBean>> apply(SearchBranchInfoListRequestBean requestBody) throws Exception {
                        return mRepository.getShopList(requestBody);
                    }
                })
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ShopInfoListResponseBean>() {
                    @Override
                    public void onLoading(ShopInfoListResponseBean serviceShopBaseResponse) {

                    }

                    @Override
                    public void onSuccess(ShopInfoListResponseBean responseBean) {
                        if (mView == null) {
                            return;
                        }
                        // The resolved city is reported before the list outcome, even when the
                        // list turns out empty.
                        mView.loadCurrentCity(requestBean.getCity());
                        // Same empty-versus-list rule as getServiceShopList, keyed on pageNum.
                        if ((pageNum == 1 && responseBean == null) || (pageNum == 1 && responseBean.getBranchInfos() == null) || (pageNum == 1 && responseBean.getBranchInfos().size() <= 0)) {
                            // 列表为空
                            mView.loadBranchInfoListEmpty(true);
                            return;
                        } else {
                            if (responseBean != null && responseBean.getBranchInfos() != null
                                    && responseBean.getBranchInfos().size() > 0) {
                                mView.loadBranchInfoList(responseBean);
                            } else {
                                mView.loadBranchInfoListEmpty(false);
                            }

                        }
                    }

                    @Override
                    public void onFailed(ShopInfoListResponseBean data, Throwable e) {
                        if (mView == null) {
                            return;
                        }

                        // Unlike getServiceShopList, any failure here, on any page, calls
                        // loadBranchInfoListFailed.
                        mView.loadBranchInfoListFailed();
                    }
                });
    }

    @Override
    public void toNavigation(String shopName, String shopAddress, double lat, double lng) {
        // Coordinates are passed as strings with longitude before latitude; for example, lat 10.5
        // and lng 20.25 become "20.25" then "10.5". Every handler callback is empty, so no
        // navigation result reaches the view.
        MapCorrelationUtils.navi(mView.getAppContext(), String.valueOf(lng), String.valueOf(lat), shopName, shopAddress, false, new CompletionHandler<String>() {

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

    @Override
    public void getCityList() {
        // Loads the city list; a failure produces no view call.
        if (mRepository == null || mView == null) {
            return;
        }
        mRepository.getCityList()
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<CityDotListInfoResponseBean>() {
                    @Override
                    public void onLoading(CityDotListInfoResponseBean cityDotListInfoResponseBean) {
                    }

                    @Override
                    public void onSuccess(CityDotListInfoResponseBean responseBean) {
                        if (mView == null) {
                            return;
                        }
                        mView.onGetCityListSuccess(responseBean);
                    }

                    @Override
                    public void onFailed(CityDotListInfoResponseBean responseBean, Throwable e) {
                    }
                });
    }

    /**
     * Loads sale recommendations for one dealer code. The loading indicator is shown only when
     * onLoading carries data, and it is dismissed on success or on failure.
     */
    @Override
    public void getSaleExclusive(String code) {
        // Only the dealer code is set on the request.
        SearchSaleRecommendRequest request = new SearchSaleRecommendRequest();
        request.setDealerCode(code);

        mRepository.getSaleExclusive(request)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<ServiceSaleExclusiveResponseBean>() {
                    @Override
                    public void onLoading(ServiceSaleExclusiveResponseBean data) {
                        if (mView == null) {
                            return;
                        }
                        if (data != null) {
                            Loading.show(mView.getAppActivity());
                        }
                    }

                    @Override
                    public void onSuccess(ServiceSaleExclusiveResponseBean response) {
                        if (mView == null) {
                            return;
                        }
                        // The indicator is dismissed before delivery; a null response dismisses it
                        // without any view call.
                        Loading.dismiss(mView.getAppActivity());
                        if (response != null) {
                            mView.loadSaleRecommendSuccess(response);
                        }
                    }

                    @Override
                    public void onFailed(ServiceSaleExclusiveResponseBean data, Throwable e) {
                        // Every failure, whatever its error type, ends in loadSaleError.
                        if (mView != null) {
                            Loading.dismiss(mView.getAppActivity());
                            mView.loadSaleError();
                        }
                    }
                });
    }
}
