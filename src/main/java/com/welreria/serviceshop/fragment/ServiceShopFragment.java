/*
 * Shows a paged, pull-to-refresh list of stores for one of three center types, chosen by the index
 * passed to newInstance. The city observer, onSupportVisible, pull-to-refresh, load-more and the
 * retry button all go through requestData, which asks the injected presenter for one page of the
 * current city. The presenter answers through showStoreList or showStoreListError, and both use
 * the shared PageInfo to decide whether to replace rows, append them or roll the page back. City
 * lists and letters are fetched once, cached in fields and reposted to the activity-scoped
 * StoreCityViewModel. Clicks on a row's child views dial, navigate or open a detail screen.
 */
package com.welreria.serviceshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.widget.RefreshHeadView;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.activity.ServiceDeliverAndAfterSaleDetailActivity;
import com.welreria.serviceshop.activity.ServiceShopDetailActivity;
import com.welreria.serviceshop.adapter.ServiceStoreAdapter;
import com.welreria.serviceshop.bean.bo.DealerInfoPreSales;
import com.welreria.serviceshop.bean.vo.CityInfoViewData;
import com.welreria.serviceshop.di.ServiceShopProvider;
import com.welreria.serviceshop.di.component.DaggerServiceShopMainComponent;
import com.welreria.serviceshop.mvp.contract.ServiceShopHomeListContractV2;
import com.welreria.serviceshop.util.AmapTTSController;
import com.welreria.serviceshop.util.CommonUtil;
import com.welreria.serviceshop.util.MapCorrelationUtils;
import com.welreria.serviceshop.util.ServiceShopGioUtils;
import com.welreria.serviceshop.vm.StoreCityViewModel;
import com.welreria.serviceshop.weight.ActionSheetNavDialogHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ServiceShopFragment extends BaseAppFragment implements ServiceShopHomeListContractV2.ServiceShopStoreView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * A page holding at least this many rows means more may follow; a shorter page ends load-more.
     */
    private static final int PAGE_COUNT = 10;
    //业务中心的类型
    private static final int[] CENTER_TYPE = {1, 2, 3};
    /**
     * City sent with each store request. It starts at the default city and is replaced by the view
     * model's selected city, falling back to the same default when the selection is empty.
     */
    private String currentCity = "上海市";
    @Inject
    ServiceShopHomeListContractV2.ServiceShopStorePresenter presenter;
    private PtrFrameLayout ptrFrameLayout;
    private RecyclerView recyclerView;
    private ServiceStoreAdapter serviceStoreAdapter;
    private StoreCityViewModel storeCityViewModel;
    //当前页面下标 0，1，2，对应 CENTER_TYPE
    private int fragmentIndex = 0;
    /**
     * Center type sent to the presenter; it stays at the first entry when the argument index is
     * out of range.
     */
    private int currentCenterType = CENTER_TYPE[0];
    private AmapTTSController ttsController;
    private ActionSheetNavDialogHelper actionSheetNavDialogHelper;
    /**
     * Shared by every request path and both result callbacks: page 1 means replace the rows, and
     * higher pages append.
     */
    private final PageInfo pageInfo = new PageInfo();

    /**
     * Stores the index in the fragment arguments so it survives recreation; initArguments maps it
     * to a center type, so index 2 gives type 3.
     */
    public static ServiceShopFragment newInstance(int fragmentIndex) {
        Bundle args = new Bundle();
        args.putInt("fragmentIndex", fragmentIndex);
        ServiceShopFragment fragment = new ServiceShopFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.serviceshop_fragment_store;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.mRecyclerView;
    }

    @Override
    protected void initView() {
        super.initView();
        // Injects presenter before anything uses it; onSubscribe at the end of this method
        // registers this view with it.
        DaggerServiceShopMainComponent.builder().serviceShopBusinessComponent(ServiceShopProvider.getInstance().getServiceShopMainComponent()).build().inject(this);
        initArguments();
        initRecyclerView();
        initCityViewModel();
        initTts();
        if (presenter != null) {
            presenter.onSubscribe(this);
        }
    }

    private void initArguments() {
        if (getArguments() != null) {
            fragmentIndex = getArguments().getInt("fragmentIndex");
        }
        // The bounds check keeps an index such as 5 or -1 from throwing; currentCenterType then
        // stays 1.
        if (fragmentIndex >= 0 && CENTER_TYPE.length > fragmentIndex) {
            currentCenterType = CENTER_TYPE[fragmentIndex];
        }
    }

    private void initRecyclerView() {
        ptrFrameLayout = getView().findViewById(R.id.ptrFrameLayout);
        recyclerView = getView().findViewById(R.id.mRecyclerView);
        // The adapter starts with no data; rows arrive through showStoreList.
        serviceStoreAdapter = new ServiceStoreAdapter(R.layout.serviceshop_item_store, null, getAppContext());
        recyclerView.setAdapter(serviceStoreAdapter);
        RefreshHeadView refreshHeadView = new RefreshHeadView(getAppContext());
        refreshHeadView.onUIRefreshBegin(ptrFrameLayout);
        ptrFrameLayout.addPtrUIHandler(refreshHeadView);
        ptrFrameLayout.setHeaderView(refreshHeadView);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 1 and turns off load-more while that page reloads;
                // requestData(false) skips the loading dialog because the refresh header already
                // shows progress.
                pageInfo.reset();
                serviceStoreAdapter.setEnableLoadMore(false);
                requestData(false);
            }
        });
        serviceStoreAdapter.setOnItemChildClickListener(this);
        serviceStoreAdapter.setOnLoadMoreListener(() -> {
            // Advances the page before requesting, for example from 1 to 2; showStoreListError
            // steps it back if that page fails.
            pageInfo.nextPage();
            requestData(false);
        }, recyclerView);
    }

    private void initCityViewModel() {
        // Scoped to the activity, so this view model and its selected city are shared with
        // anything else in that activity that uses it.
        storeCityViewModel = new ViewModelProvider(mActivity).get(StoreCityViewModel.class);
        // Every city emission that reloads restarts at page 1. A different city clears the rows and reloads.
        // The same city reloads only when the list is empty. An empty city falls back to the
        // default city and always reloads.
        storeCityViewModel.getSelectedCity().observe(this, currentCity -> {
            if (!TextUtils.isEmpty(currentCity)) {
                if (!this.currentCity.equals(currentCity)) {
                    if (serviceStoreAdapter.getData().size() > 0) {
                        serviceStoreAdapter.getData().clear();
                        serviceStoreAdapter.notifyDataSetChanged();
                    }
                    this.currentCity = currentCity;
                    pageInfo.reset();
                    requestData();
                } else {
                    if (serviceStoreAdapter.getData().size() == 0) {
                        pageInfo.reset();
                        requestData();
                    }
                }
            } else {
                this.currentCity = "上海市";
                if (serviceStoreAdapter.getData().size() > 0) {
                    serviceStoreAdapter.getData().clear();
                    serviceStoreAdapter.notifyDataSetChanged();
                }
                pageInfo.reset();
                requestData();
            }
        });
    }

    private void initTts() {
        // Shared instance built from the application context; it is destroyed in onDestroyView.
        ttsController = AmapTTSController.getInstance(Utils.getApp());
        ttsController.init();
    }

    /**
     * Cache of the last city list and letter index. The presenter callbacks fill it, and later
     * visits repost it instead of fetching again.
     */
    private List<CityInfoViewData> cityDatas = new ArrayList<CityInfoViewData>();
    private List<String> letterDatas = new ArrayList<String>();

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Fetches from the presenter when either cache is empty; otherwise republishes both cached
        // lists to the view model.
        if (cityDatas.isEmpty() || letterDatas.isEmpty()) {
            if (presenter != null) {
                presenter.getCityList(currentCenterType);
            }
        } else {
            if (storeCityViewModel != null) {
                storeCityViewModel.postCityData(cityDatas);
                storeCityViewModel.postCityLetterData(letterDatas);
            }
        }
        // Reloads only an empty list, so returning to a tab that already has rows keeps those rows
        // and their page.
        if (serviceStoreAdapter.getData().size() == 0) {
            requestData();
        }
        // Records a page exposure event only for center type 1.
        if (currentCenterType == 1) {
            ServiceShopGioUtils.gioPageEvent(this, "R_station_examination_read", "飞凡天地体验中心曝光");
        }
    }

    private void requestData() {
        requestData(true);
    }

    private void requestData(boolean isLoading) {
        // Requests are dropped while the fragment is not visible; onSupportVisible makes up for
        // this by loading when the list is empty.
        if (isSupportVisible()) {
            if (isLoading) {
                showLoading();
            }
            if (presenter != null) {
                // Sends the current city, page and center type; the result comes back through
                // showStoreList or showStoreListError.
                presenter.getStoreList(currentCity, pageInfo.page, currentCenterType);
            }
        }
    }

    @Override
    public void showStoreList(List<DealerInfoPreSales> serviceStoreList) {
        hideLoading();
        if (serviceStoreList != null) {
            showContent();
            // Page 1 replaces all rows, so a refresh or city change discards the old list; later
            // pages append.
            if (pageInfo.isFirstPage()) {
                serviceStoreAdapter.setNewData(serviceStoreList);
            } else {
                serviceStoreAdapter.addData(serviceStoreList);
            }
            // A full page of 10 rows lets load-more fire again, while a page of 7 rows marks the
            // end.
            if (serviceStoreList.size() >= PAGE_COUNT) {
                serviceStoreAdapter.loadMoreComplete();
            } else {
                serviceStoreAdapter.loadMoreEnd();
            }
        } else {
            // A null list shows the empty state on page 1, but on later pages it only ends
            // load-more and keeps the rows already loaded.
            if (pageInfo.isFirstPage()) {
                showEmpty();
            } else {
                serviceStoreAdapter.loadMoreEnd();
            }
        }
        // Every outcome reaches this call, so the pull-to-refresh header always closes.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showStoreListError() {
        ptrFrameLayout.refreshComplete();
        // A failed first page clears stale rows and shows the retry state. A failed later page
        // steps back, from 3 to 2 for example, so the next load-more asks for page 3 again.
        if (pageInfo.isFirstPage()) {
            if (serviceStoreAdapter.getData().size() > 0) {
                serviceStoreAdapter.getData().clear();
                serviceStoreAdapter.notifyDataSetChanged();
            }
            showRetry();
        } else {
            pageInfo.page--;
        }
        hideLoading();
        // Runs on both branches so the load-more footer shows its failure state.
        serviceStoreAdapter.loadMoreFail();
    }

    @Override
    public void showGpsLocation(String city) {
        // Ignores an empty located city and passes a non-empty one to the view model as the
        // selected city label.
        if (!TextUtils.isEmpty(city)) {
            if (storeCityViewModel != null) {
                storeCityViewModel.postSelectedCityLabel(city);
            }
        }
    }

    @Override
    public void onGetCityListSuccess(List<CityInfoViewData> cityInfoViewDatas) {
        if (storeCityViewModel != null) {
            // Copies the list into the cache so later visits can repost it without refetching;
            // nothing is cached while the view model is null.
            cityDatas.clear();
            cityDatas.addAll(cityInfoViewDatas);
            storeCityViewModel.postCityData(cityDatas);
        }
    }

    /**
     * 成功获取首字母集合
     *
     * @param letters
     */
    @Override
    public void onGetCityLettersSuccess(List<String> letters) {
        if (storeCityViewModel != null) {
            // Cached the same way as the city list; onSupportVisible refetches both lists while
            // this one stays empty.
            letterDatas.clear();
            letterDatas.addAll(letters);
            storeCityViewModel.postCityLetterData(letterDatas);
        }
    }

    @Override
    public void showLoading() {
        Loading.show(getAppActivity());
    }

    private void hideLoading() {
        Loading.dismiss(getAppActivity());
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes the presenter, then releases the TTS controller and any open navigation
        // dialog before the base class tears down the view.
        if (presenter != null) {
            presenter.onUnSubscribe();
        }
        ttsController.destroy();
        dismissNavDialog();
        super.onDestroyView();
    }

    private void dismissNavDialog() {
        if (actionSheetNavDialogHelper != null) {
            actionSheetNavDialogHelper.dismissDialog();
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry from the error state reloads page 1 and shows the loading dialog.
        return v -> {
            VdsAgent.lambdaOnClick(v);
            pageInfo.reset();
            requestData();
        };
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each clickable child view carries its store as a tag; a child without one is ignored.
        DealerInfoPreSales serviceStore = (DealerInfoPreSales) view.getTag();
        if (serviceStore == null) return;
        if (view.getId() == R.id.iv_phone) {
            if (!CommonUtil.isEmpty(serviceStore.getHotLine()))
                PhoneUtils.dial(serviceStore.getHotLine());
        } else if (view.getId() == R.id.iv_dot_distance) {
            // Navigation needs both coordinates; a latitude or longitude of zero is treated as
            // missing.
            if (!(serviceStore.getLng() == 0 || serviceStore.getLat() == 0)) {
                // The display name falls back from r_name to the full name, then to the short
                // name.
                String name;
                if (!TextUtils.isEmpty(serviceStore.getR_name())) {
                    name = serviceStore.getR_name();
                } else if (!CommonUtil.isEmpty(serviceStore.getAscFullname())) {
                    name = serviceStore.getAscFullname();
                } else {
                    name = serviceStore.getAscName();
                }
                // With no navigation app in the list, calls startNavi directly with the TTS
                // controller; otherwise shows a chooser dialog, which is created once and then
                // reused.
                if (MapCorrelationUtils.getNaviAppList(getContext()).size() == 0) {
                    MapCorrelationUtils.startNavi(mContext, ttsController, name,
                            new LatLng(serviceStore.getLat(), serviceStore.getLng()));
                } else {
                    if (actionSheetNavDialogHelper == null) {
                        actionSheetNavDialogHelper = new ActionSheetNavDialogHelper();
                    }
                    actionSheetNavDialogHelper.showDialog(getAppActivity(),
                            serviceStore.getLat(), serviceStore.getLng(), name);
                }
            }
        } else {
            // Any other child opens a detail screen. Type 1 passes only the dealer code; types 2
            // and 3 also pass the store as JSON and flag type 3 as after-sale.
            if (currentCenterType == 1) {
                Intent intent = new Intent(getAppActivity(), ServiceShopDetailActivity.class);
                //经销商代码
                intent.putExtra("dealerCode", serviceStore.getAscCode());
                startActivity(intent);
            } else if (currentCenterType == 2 || currentCenterType == 3) {
                Intent intent = new Intent(getAppActivity(), ServiceDeliverAndAfterSaleDetailActivity.class);
                intent.putExtra("branchInfosBean", GsonUtils.toJson(serviceStore));
                //经销商代码
                intent.putExtra("dealerCode", serviceStore.getAscCode());
                intent.putExtra("is_after_sale", currentCenterType == 3);
                startActivity(intent);
            }
        }
    }

    /**
     * Current 1-based page number, changed by refresh, load-more, city changes, retry and error
     * rollback.
     */
    static class PageInfo {
        int page = 1;

        void nextPage() {
            page++;
        }

        void reset() {
            page = 1;
        }

        boolean isFirstPage() {
            return page == 1;
        }
    }
}
