/*
 * Lists shops for the selected city, with pull-to-refresh, paged load-more and single selection.
 * The OK button calls bindSale with the selected shop's getPreAscCode value after a chat login
 * check. A Dagger-injected presenter does the requests and answers through this view's callback
 * methods. City lists and letters from the presenter are posted into the activity-scoped
 * StoreCityViewModel. The city chosen there returns through getSelectedCity and triggers a reload.
 * PageInfo holds the page number, which refresh, load-more, city changes and error handling all
 * move.
 */
package com.welreria.serviceshop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.RefreshHeadView;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.groupchat.GroupChatService;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.adapter.ServiceShopExperienceCenterAdapter;
import com.welreria.serviceshop.bean.bo.ServiceShopExperienceCenterBean;
import com.welreria.serviceshop.bean.vo.CityInfoViewData;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;
import com.welreria.serviceshop.di.ServiceShopProvider;
import com.welreria.serviceshop.di.component.DaggerServiceShopMainComponent;
import com.welreria.serviceshop.mvp.contract.ServiceShopExperienceCenterContract;
import com.welreria.serviceshop.util.AmapTTSController;
import com.welreria.serviceshop.vm.StoreCityViewModel;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ServiceShopExperienceCenterFragment extends BaseAppFragment implements ServiceShopExperienceCenterContract.ServiceShopExperienceCenterView {

    @Inject
    ServiceShopExperienceCenterContract.ServiceShopExperienceCenterPresenter presenter;

    private StoreCityViewModel storeCityViewModel;
    private PtrFrameLayout ptrFrameLayout;
    private RecyclerView recyclerView;
    private TextView tvOK;
    /**
     * Default city, used from the start and restored when an empty city name arrives.
     */
    private String currentCity = "上海市";
    /**
     * Passed to getCityList each time the fragment becomes visible.
     */
    private int currentCenterType = 1;
    private ServiceShopExperienceCenterAdapter experienceCenterAdapter;
    private PageInfo pageInfo = new PageInfo();
    /**
     * Page size threshold. A page with fewer than 10 shops ends load-more.
     */
    private static final int PAGE_COUNT = 10;
    private RefreshHeadView header;
    private AmapTTSController amapTTSController;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.serviceshop_fragment_experience_center;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.mRecyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        storeCityViewModel = new ViewModelProvider(mActivity).get(StoreCityViewModel.class);
        // Fills presenter. It must run before presenter.onSubscribe below and before any request.
        DaggerServiceShopMainComponent.
            builder().
            serviceShopBusinessComponent(ServiceShopProvider.getInstance().getServiceShopMainComponent()).
            build().
            inject(this);
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptrFrameLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        tvOK = (TextView) view.findViewById(R.id.tv_experience_ok);
        experienceCenterAdapter = new ServiceShopExperienceCenterAdapter(null, getAppContext());
        recyclerView.setAdapter(experienceCenterAdapter);


        header = new RefreshHeadView(getAppContext());
        header.onUIRefreshBegin(ptrFrameLayout);
        // The header is both a UI handler, so it follows pull progress, and the visible header
        // view.
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View headerView) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(
                    frame, recyclerView, headerView);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh goes back to page 1 and turns load-more off. It requests without the
                // loading dialog, because the pull header already shows progress.
                pageInfo.reset();
                experienceCenterAdapter.setEnableLoadMore(false);
                requestData(false);
            }
        });

        if (presenter != null) {
            // Attaches this view to the presenter. onDestroyView detaches it with onUnSubscribe.
            presenter.onSubscribe(this);
        }

        storeCityViewModel.getSelectedCity().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String cityName) {
                // Every selection that reloads restarts from page 1. A new city clears the list and
                // reloads. The same city reloads only when the list is empty. An empty name falls
                // back to the default city.
                if (!TextUtils.isEmpty(cityName)) {
                    if (!cityName.equals(currentCity)) {
                        if (experienceCenterAdapter.getData() != null && experienceCenterAdapter.getData().size() > 0) {
                            experienceCenterAdapter.getData().clear();
                            experienceCenterAdapter.notifyDataSetChanged();
                        }
                        currentCity = cityName;
                        pageInfo.reset();
                        requestData();
                    }else{
                        if(experienceCenterAdapter.getData() == null || experienceCenterAdapter.getData().size() == 0 ){
                            pageInfo.reset();
                            requestData();
                        }
                    }
                } else {
                    currentCity = "上海市";
                    if (experienceCenterAdapter.getData() != null && experienceCenterAdapter.getData().size() > 0) {
                        experienceCenterAdapter.getData().clear();
                        experienceCenterAdapter.notifyDataSetChanged();
                    }
                    pageInfo.reset();
                    requestData();
                }
            }
        });

        experienceCenterAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Passes the tapped position to selectItem. The OK button later looks for the bean
            // whose isSelect is set.
            experienceCenterAdapter.selectItem(position);
        });

        //加载更多
        experienceCenterAdapter.setOnLoadMoreListener(() -> {
            // The page moves forward before the request. If the request fails, showStoreListError
            // steps it back.
            pageInfo.nextPage();
            requestData(false);
        }, recyclerView);

        RxUtils.clicks(tvOK, 1000L, v1 -> {
                List<ServiceShopExperienceCenterBean> centerBean = experienceCenterAdapter.getData();
                if(centerBean.size() == 0){
                    return;
                }
                for(ServiceShopExperienceCenterBean bean:centerBean){
                    // Only the first selected bean with data is used. break stops the loop even
                    // when no chat service is found.
                    if(bean.isSelect && bean.data != null){
                        GroupChatService groupChatService = RouterManager.getInstance().getService(GroupChatService.class);
                        if(groupChatService != null) {
                            // The login check is bound to DESTROY, so it ends with the view. The
                            // bindSale result comes back through onBindSaleSuccess or
                            // onBindSaleFailure.
                            groupChatService.checkOrLoginHyphenateChat().
                                compose(bindUntilEvent(IViewDelegate.ViewEvent.DESTROY)).
                                subscribe(loginResult -> {
                                    if(loginResult) {
                                        showLoading();
                                        presenter.bindSale(bean.data.getPreAscCode());
                                    }else{
                                        showShortToast(getString(R.string.serviceshop_check_vc_error));
                                    }
                                });
                        }
                        break;
                    }
                }
            });

        //语音
        amapTTSController = AmapTTSController.getInstance(Utils.getApp());
        // Started here and released in onDestroyView.
        amapTTSController.init();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (presenter != null) {
            // Every time the fragment becomes visible, the city list is fetched again and the
            // shops reload from page 1.
            presenter.getCityList(currentCenterType);
        }
        pageInfo.reset();
        requestData();
    }

    private void requestData(){
        requestData(true);
    }

    private void requestData(boolean showLoading) {
        // While the fragment is not visible, the call does nothing at all, with no dialog and no
        // request. The reload in onSupportVisible makes up for it later.
        if(isSupportVisible()) {
            if(showLoading) {
                showLoading();
            }
            if (presenter != null) {
                presenter.getShopList(currentCity, pageInfo.page);
            }
        }
    }

    @Override
    public void showLoading(){
        Loading.show(getAppActivity());
    }

    private void hideLoading(){
        Loading.dismiss(getAppActivity());
    }

    @Override
    public void showShopList(List<ShopInfoViewData> shopListData) {
        hideLoading();
        // A null or empty first page shows the empty state, and an empty later page ends
        // load-more. The pull refresh is completed on all paths.
        if (shopListData != null && shopListData.size() > 0) {
            showContent();
            List<ServiceShopExperienceCenterBean> data = new ArrayList<>();
            for (ShopInfoViewData shopInfoViewData : shopListData) {
                ServiceShopExperienceCenterBean bean = new ServiceShopExperienceCenterBean(shopInfoViewData);
                data.add(bean);
            }
            // Page 1 replaces the list, and later pages are appended.
            if (pageInfo.isFirstPage()) {
                experienceCenterAdapter.setNewData(data);
            } else {
                experienceCenterAdapter.addData(data);
            }
            // Example: 10 shops call loadMoreComplete, so another page can load. 7 shops call
            // loadMoreEnd.
            if (shopListData.size() >= PAGE_COUNT) {
                experienceCenterAdapter.loadMoreComplete();
            } else {
                experienceCenterAdapter.loadMoreEnd();
            }
        }else if (!pageInfo.isFirstPage()) {
            experienceCenterAdapter.loadMoreEnd();
        }else{
            showEmpty();
        }
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showStoreListError() {
        ptrFrameLayout.refreshComplete();
        // On page 1 the list is cleared and the retry state is shown. On a later page the page
        // steps back, so a failed page 3 returns to 2 and the next load-more asks for 3 again.
        if (pageInfo.isFirstPage()) {
            if (experienceCenterAdapter.getData() != null && experienceCenterAdapter.getData().size() > 0) {
                experienceCenterAdapter.getData().clear();
                experienceCenterAdapter.notifyDataSetChanged();
            }
            showRetry();
        } else {
            pageInfo.page--;
        }
        hideLoading();
        // Called on both paths, after the loading dialog is dismissed.
        experienceCenterAdapter.loadMoreFail();
    }

    @Override
    public void showGpsLocation(String city) {
        if(!TextUtils.isEmpty(city)) {
            if (storeCityViewModel != null) {
                // Updates only the label and not the selected city, so a GPS result does not
                // reload shops.
                storeCityViewModel.postSelectedCityLabel(city);
            }
        }
    }

    @Override
    public void onGetCityListSuccess(List<CityInfoViewData> cityList) {
        if (storeCityViewModel != null) {
            storeCityViewModel.postCityData(cityList);
        }
    }

    @Override
    public void onGetCityLettersSuccess(List<String> cityLeterList) {
        if (storeCityViewModel != null) {
            storeCityViewModel.postCityLetterData(cityLeterList);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onUnSubscribe();
        }

        // Set in onViewCreated, which runs before this.
        amapTTSController.destroy();

        super.onDestroyView();
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry from the error state restarts at page 1, with the loading dialog.
        return v -> {
            pageInfo.reset();
            requestData();
        };
    }

    /**
     * Page numbers start at 1. nextPage and reset are the only calls that move it, apart from the
     * step back in showStoreListError.
     */
    class PageInfo{
        int page = 1;

        void nextPage(){
            page++;
        }

        void reset(){
            page = 1;
        }

        boolean isFirstPage(){
            return page == 1;
        }
    }

    @Override
    public void showToast(String message) {
        if(TextUtils.isEmpty(message)){
            return;
        }
        ToastUtils.showShort(message);
    }

    @Override
    public void onBindSaleSuccess() {
        hideLoading();
        ToastUtils.showShort("已为您分配优质顾问");
        // After a successful bind the host activity is closed, unless it is already destroyed.
        if(getActivity() != null && !getActivity().isDestroyed()){
            getActivity().finish();
        }
    }

    @Override
    public void onBindSaleFailure() {
        hideLoading();
        ToastUtils.showShort("绑定失败，请联系客服");
    }
}
