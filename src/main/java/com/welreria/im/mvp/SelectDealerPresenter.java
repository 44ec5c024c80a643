/*
 * Drives a dealer-picker screen: it gets location permission, takes one location fix from the AMap
 * client, and loads branch lists from the repository for the chosen city and sort. Two popup
 * fragments, one for city and one for sort, share the container view and are toggled, swapped and
 * rebuilt here. Picking an item in either popup updates mCity, mSort or mIsAsc, closes the popups
 * and runs a new search with all three values. onSubscribe must come before any other call,
 * because almost every method uses the view without a null check.
 */
package com.welreria.im.mvp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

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
import com.welreria.im.R;
import com.welreria.im.bean.dto.SearchBranchInfoRequest;
import com.welreria.im.bean.vo.AllBranchCityResponseBean;
import com.welreria.im.bean.vo.SearchBranchInfoListResponseBean;
import com.welreria.im.fragment.RMIMDistanceOrStarFragment;
import com.welreria.im.fragment.RMIMFilterCityFragment;
import com.welreria.im.model.RMIMRepository;

import javax.inject.Inject;

public class SelectDealerPresenter implements RMIMSelectDealerContract.ISelectDealerPresenter {

    /**
     * Fine and coarse location are requested together as one permission group.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Every search asks for page 0 with up to 500 entries, so only that one page is ever loaded.
     */
    private static final int DEFAULT_PAGE = 0;
    private static final int DEFAULT_PAGE_SIZE = 500;

    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Coordinates are kept as decimal strings; they stay null until a location fix succeeds.
     */
    private String mLat;
    private String mLng;
    private RMIMSelectDealerContract.ISelectDealerView view;
    private RMIMRepository repository;
    private RMIMFilterCityFragment mFilterCityFragment;
    private RMIMDistanceOrStarFragment mDistanceOrStarFragment;

    private int mSort = 1;//排序类型 1距离最近，2星级最高
    private int mIsAsc = 1;//排序方式 0降序，1升序
    /**
     * Default city, used until the user picks one; it is also handed to each new city popup when
     * it is built.
     */
    private String mCity = "上海市市辖区";

    /**
     * Field initializers run before this body, so both popups are first built with the default
     * city and sort 1.
     */
    @Inject
    public SelectDealerPresenter(RMIMRepository repository) {
        this.repository = repository;
        initFilterCityFragment();
        initDistanceOrStarFragmentFragment();
    }

    /**
     * Must run before any other method here, since they use the view without checking it.
     */
    @Override
    public void onSubscribe(RMIMSelectDealerContract.ISelectDealerView view) {
        this.view = view;
    }

    /**
     * Clearing the view makes late location callbacks do nothing, because the listener checks for
     * a null view; destroying the client stops any fix still in progress.
     */
    @Override
    public void onUnSubscribe() {
        view = null;
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    /**
     * When permission is granted, a location fix starts; when it is denied, the view's failure
     * handler runs and no fix is tried.
     */
    @SuppressLint("CheckResult")
    @Override
    public void requestLocation() {
        PermissionsUtil.requestPermission(view.getAppContext(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                //获取当前位置
                requestMyLocation();
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                view.locationFail();
            }
        }, LOCATION_PERMISSIONS);

    }

    /**
     * Builds the request, turns it into JSON and sends it through the repository; the loading
     * indicator is hidden on both success and failure.
     */
    @SuppressLint("CheckResult")
    @Override
    public void searchBranchInfoList(String city, int sort, int isAsc) {
        view.showLoading();
        SearchBranchInfoRequest request = new SearchBranchInfoRequest();
        request.setCity(city);
        request.setIsAsc(isAsc);
        request.setSort(sort);
        request.setPage(DEFAULT_PAGE);
        request.setPage_count(DEFAULT_PAGE_SIZE);
        // Until a fix succeeds, lat and lng are left off the request.
        if (!TextUtils.isEmpty(mLat)) {
            request.setLat(mLat);
        }
        if (!TextUtils.isEmpty(mLng)) {
            request.setLng(mLng);
        }
        String json = GsonUtils.toJson(request);
        // The stream is tied to the view's DESTROY event, so no callback reaches a destroyed view.
        repository.searchBranchInfoList(json)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<SearchBranchInfoListResponseBean>() {
                    @Override
                    public void onSuccess(SearchBranchInfoListResponseBean response) {
                        view.loadBranchInfoList(response.getBranchInfos());
                        view.hideLoading();
                    }

                    @Override
                    public void onFailed(SearchBranchInfoListResponseBean response, Throwable t) {
                        view.hideLoading();
                    }

                    @Override
                    public void onLoading(SearchBranchInfoListResponseBean response) {

                    }
                });
    }

    /**
     * 获取位置信息
     */
    public void requestMyLocation() {
        //初始化client
        if (mlocationClient != null) {
            // Any earlier client is destroyed before it is replaced, so repeated calls never leave
            // two clients running.
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(view.getAppContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                VdsAgent.onLocationChanged(this, amapLocation);
                // Stopping right after the first non-null result makes each request a single fix.
                if (amapLocation != null && view != null) {
                    //可在其中解析amapLocation获取相应内容。
                    mlocationClient.stopLocation();
                    int code = amapLocation.getErrorCode();
                    if (code == AMapLocation.LOCATION_SUCCESS) {
                        //定位成功回调信息，设置相关消息
                        amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                        // These strings are added to every later search request.
                        mLat = String.valueOf(amapLocation.getLatitude());//获取纬度
                        mLng = String.valueOf(amapLocation.getLongitude());//获取经度
                        amapLocation.getAccuracy();//获取精度信息
                        amapLocation.getCity();             //城市信息
                        view.locationSuccess("上海市市辖区");
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        view.locationSuccess("上海市市辖区");
                    }
                }
            }
        });
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }


    /**
     * Works as a toggle: if the popup is showing, it is removed and nulled, so the next call
     * rebuilds it with the current mCity; otherwise it is added and the sort popup is removed in
     * the same transaction.
     */
    @Override
    public void showFilterCity() {
        if (mFilterCityFragment==null){
            initFilterCityFragment();
        }
        if (mFilterCityFragment.isVisible()) {
            view.getRxAppActivity().getSupportFragmentManager().beginTransaction().remove(mFilterCityFragment).commitNow();
            mFilterCityFragment = null;
        } else {
            FragmentTransaction fragmentTransaction = view.getRxAppActivity().getSupportFragmentManager().beginTransaction();
            // The add() call runs as an argument here, so the fragment is added before the
            // tracking call receives the transaction.
            VdsAgent.onFragmentTransactionAdd(fragmentTransaction, R.id.container, mFilterCityFragment, fragmentTransaction.add(R.id.container, mFilterCityFragment));
            if (mDistanceOrStarFragment != null) {
                fragmentTransaction.remove(mDistanceOrStarFragment);
            }
            // commitNow applies the change at once, so isVisible() gives the right answer on the
            // next toggle.
            fragmentTransaction.commitNow();
            mDistanceOrStarFragment = null;
        }
    }


    /**
     * Toggles the sort popup in the same way as the city popup, removing the city popup when it
     * opens.
     */
    @Override
    public void showDistanceOrStarSortPop() {
        if (mDistanceOrStarFragment == null) {
            initDistanceOrStarFragmentFragment();
        }
        if (mDistanceOrStarFragment.isVisible()) {
            view.getRxAppActivity().getSupportFragmentManager().beginTransaction().remove(mDistanceOrStarFragment).commitNow();
            mDistanceOrStarFragment = null;
        } else {
            // The instance may be reused, so it is given the current sort before it is shown.
            mDistanceOrStarFragment.setCurrentSortType(mSort); //刷新选择
            FragmentTransaction fragmentTransaction = view.getRxAppActivity().getSupportFragmentManager().beginTransaction();
            VdsAgent.onFragmentTransactionAdd(fragmentTransaction, R.id.container, mDistanceOrStarFragment, fragmentTransaction.add(R.id.container, mDistanceOrStarFragment));
            if (mFilterCityFragment != null) {
                fragmentTransaction.remove(mFilterCityFragment);
            }
            fragmentTransaction.commitNow();
        }
    }

    /**
     * Item 1 sets distance sort ascending (sort 1, isAsc 1), item 2 sets star sort descending
     * (sort 2, isAsc 0), and -1 only closes the popup; every item also resets the view's
     * selection.
     */
    private void initDistanceOrStarFragmentFragment() {
        mDistanceOrStarFragment = RMIMDistanceOrStarFragment.newInstance(mSort);
        mDistanceOrStarFragment.setOnItemClickListener(new RMIMDistanceOrStarFragment.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // 优先级排序
                // 1 --- 距离最近
                // 2 --- 星级最高
                // -1 --- 取消选择
                if (position == 1) {
                    view.changeSortTitle(view.getAppContext().getString(R.string.im_distance_sort));
                    mSort = 1;
                    mIsAsc = 1;
                    hideAllFilter();
                    view.setDistanceOrStarArrowSelected(false);
                    searchBranchInfoList(mCity, mSort, mIsAsc);
                } else if (position == 2) {
                    view.changeSortTitle(view.getAppContext().getString(R.string.im_star_sort));
                    mSort = 2;
                    mIsAsc = 0;
                    hideAllFilter();
                    view.setDistanceOrStarArrowSelected(false);

                    searchBranchInfoList(mCity, mSort, mIsAsc);
                } else if (-1 == position) {
                    hideAllFilter();
                    view.setDistanceOrStarArrowSelected(false);
                }
                view.resetSelect();

            }
        });
    }


    /**
     * A picked city replaces mCity and starts a search that keeps the current sort and order, then
     * the popups close and the title is updated.
     */
    private void initFilterCityFragment() {
        mFilterCityFragment = RMIMFilterCityFragment.newInstance(mCity);
        mFilterCityFragment.setOnItemClickListener(new RMIMFilterCityFragment.OnItemClickListener() {
            @Override
            public void onCitySelected(AllBranchCityResponseBean.CityBean cities) {
                mCity = cities.getName();

                searchBranchInfoList(mCity, mSort, mIsAsc);
                hideAllFilter();
                view.changeCityTitle(mCity);
                view.setCityArrowSelected(false);
                view.resetSelect();


            }
        });
    }



    /**
     * Removes both popups in one transaction and nulls both fields, so the show methods rebuild
     * them through the init methods. This uses commit() rather than commitNow(), so the removal is
     * applied later, not right away.
     */
    private void hideAllFilter() {
        FragmentTransaction fragmentTransaction = view.getRxAppActivity().getSupportFragmentManager().beginTransaction();
        if (mDistanceOrStarFragment != null) {
            fragmentTransaction.remove(mDistanceOrStarFragment);
        }
        if (mFilterCityFragment != null) {
            fragmentTransaction.remove(mFilterCityFragment);
        }
        fragmentTransaction.commit();
        mDistanceOrStarFragment = null;
        mFilterCityFragment = null;
    }


}
