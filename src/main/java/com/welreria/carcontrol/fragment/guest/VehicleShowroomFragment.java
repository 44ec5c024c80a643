/*
 * Builds the showroom screen as a single list of modules fed to one RecyclerView adapter.
 * Presenter callbacks and local vehicle data drop view data into numbered slots of a sorted map:
 * slot 1 holds whichever of the saved vehicle config, the banner list or the place-order data
 * arrived last, and slot 2 the preferred branch. collectionsData rebuilds the adapter list from
 * those slots in key order, then appends news if present and always the partner plan. initView
 * picks between the saved vehicle config and a banner fetch and then asks the presenter about
 * location permission; onResume repeats this once whenever FinancialDataManager's load flag is
 * set, and login, logout and retry also rerun initView. mBannerViewData doubles as the sign that
 * banners are shown, gating the scroll and banner-change listeners.
 */
package com.welreria.carcontrol.fragment.guest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.statusholder.StatusView;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.CarService;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.carcontrol.BusinessProvider;
import com.welreria.carcontrol.R;
import com.welreria.carcontrol.adapt.VehicleMainModuleAdapter;
import com.welreria.carcontrol.bean.vo.IVehicleMainViewData;
import com.welreria.carcontrol.bean.vo.PreferredBranchViewData;
import com.welreria.carcontrol.bean.vo.VehicleBannerViewData;
import com.welreria.carcontrol.bean.vo.VehicleNewsViewData;
import com.welreria.carcontrol.bean.vo.VehiclePartnerPlanViewData;
import com.welreria.carcontrol.bean.vo.VehiclePlaceOrderViewData;
import com.welreria.carcontrol.bean.vo.VehicleSelectedViewData;
import com.welreria.carcontrol.business.FinancialDataManager;
import com.welreria.carcontrol.di.component.DaggerVehicleMainComponent;
import com.welreria.carcontrol.mvp.contract.VehicleShowRoomContract;
import com.welreria.carcontrol.mvp.presenter.VehicleShowRoomPresenter;
import com.welreria.carcontrol.utils.VehicleGioUtils;
import com.welreria.carcontrol.view.VehicleHolderViewFactory;
import com.welreria.carcontrol.view.VehicleRecommendHolderView;
import com.welreria.carcontrol.view.VehicleTopBuyCarView;
import com.welreria.carcontrol.widget.VehicleStatusView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * 展车厅
 **/
public class VehicleShowroomFragment extends BaseAppFragment implements VehicleShowRoomContract.VehicleShowRooView, LoginStateChangeListener {

    /**
     * Assigned by the members injector during initData; before that it is null.
     */
    @Inject VehicleShowRoomPresenter mPresenter;

    private View viewSpace;//顶部状态条占位
    private RecyclerView rvShowroomMian;

    private RelativeLayout llTopLayout;

    private VehicleTopBuyCarView buyCarView;

    private VehicleMainModuleAdapter mMainModuleAdapter;

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<IVehicleMainViewData> mList = new ArrayList<IVehicleMainViewData>();

    /**
     * Keys fix the display order; slot 1 is shared by three kinds of data, so putting one replaces
     * whichever was there before.
     */
    private Map<Integer, IVehicleMainViewData> mItemViewData = new TreeMap<>();

    /**
     * Non-null only while banners occupy slot 1; it is set back to null when saved config or
     * place-order data takes the slot.
     */
    private VehicleBannerViewData mBannerViewData;
    private VehicleNewsViewData mNewsViewData;
    /**
     * Created up front and appended on every rebuild, so the partner plan module is always the
     * last item.
     */
    private VehiclePartnerPlanViewData mPartnerPlanViewData = new VehiclePartnerPlanViewData();

    private ILoginService mLoginService;

    public static VehicleShowroomFragment getInstance() {
        VehicleShowroomFragment fragment = new VehicleShowroomFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_fragment_showroom;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.rl_layout;
    }

    @Override
    protected StatusView setStatusView() {
        return VehicleStatusView.getInstance(mActivity, statusRetryListener(), statusBackListener());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewSpace = view.findViewById(R.id.view_space);
        // Views are looked up before super.onViewCreated, so they are set by the time base setup
        // in that call runs initData or initView.
        rvShowroomMian = view.findViewById(R.id.rv_showroom_mian);
        llTopLayout = view.findViewById(R.id.ll_top_layout);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();

        VehicleSelectedViewData vehicleConfig = FinancialDataManager.getInstance().getVehicleConfigInfo();
        if (vehicleConfig != null) {
            // A saved vehicle config takes slot 1 instead of banners; clearing mBannerViewData
            // stops the scroll and banner listeners from touching the top buy-car view.
            mItemViewData.put(1, vehicleConfig);
            mBannerViewData = null;
            collectionsData();
            VehicleGioUtils.gioPmallwishClick(vehicleConfig.getVehicleCode());
        }else {
            mPresenter.getShowRoomBannerList();
        }
        // Runs on both branches, after the slot-1 decision.
        mPresenter.grantedLocationPermission();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // News is requested again each time the fragment becomes visible; showNewsData keeps the
        // old news if the result is null.
        mPresenter.getNewsLists();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so a set flag triggers the reload only on the next
        // resume.
        if(FinancialDataManager.getInstance().isLoadData()) {
            FinancialDataManager.getInstance().setLoadData(false);
            VehicleSelectedViewData vehicleConfig = FinancialDataManager.getInstance().getVehicleConfigInfo();
            if (vehicleConfig != null) {
                mItemViewData.put(1, vehicleConfig);
                mBannerViewData = null;
                collectionsData();
                VehicleGioUtils.gioPmallwishClick(vehicleConfig.getVehicleCode());
            } else {
                mPresenter.getShowRoomBannerList();
            }
            mPresenter.grantedLocationPermission();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Dagger injection happens here, so mPresenter is available only after initData has run.
        DaggerVehicleMainComponent.builder()
                .vehicleBusinessComponent(BusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }

        // The top buy-car view is bound to llTopLayout, so onViewCreated must have found that view
        // before this line.
        buyCarView = new VehicleTopBuyCarView(getContext(), llTopLayout);

        // The adapter is created with mList itself, which is why collectionsData only calls
        // notifyDataSetChanged after refilling it.
        mMainModuleAdapter = new VehicleMainModuleAdapter(mList);
        rvShowroomMian.setAdapter(mMainModuleAdapter);

        initStatusBar();

        initClickListener();
    }


    private void initStatusBar() {
        // On devices without dark status bar font support, the fallback darkens the bar with an
        // alpha of 0.2 instead.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(mActivity).reset().statusBarView(R.id.view_space)
                    .statusBarDarkFont(true).fitsSystemWindows(false).keyboardEnable(true).init();
        } else {
            ImmersionBar.with(mActivity).reset().statusBarView(R.id.view_space)
                    .statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).keyboardEnable(true).init();
        }

        ViewGroup.LayoutParams params = viewSpace.getLayoutParams();
        // The placeholder view is given the status bar's height so content begins below the bar.
        params.height = ImmersionBar.getStatusBarHeight(mActivity);
    }

    private void initClickListener() {
        mLoginService = RouterManager.getInstance().getService(ILoginService.class);
        if (mLoginService != null) {
            // Login and logout then both call back into initView; the listener is removed in
            // onDestroyView.
            mLoginService.setLoginStateChangeListener(this);
        }

        mMainModuleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reset drops the locally saved vehicle and clears the load flag, so the next
                // resume does not restore it, then fetches banners to refill slot 1.
                if (view.getId() == R.id.tv_reset) {
                    //重新选择车型
                    FinancialDataManager.getInstance().removeNativeVehicleInfo();
                    FinancialDataManager.getInstance().setLoadData(false);
                    mPresenter.getShowRoomBannerList();
                } else if (view.getId() == R.id.iv_top_scan) {
                    //扫一扫
                    CarService service = RouterManager.getInstance().getService(CarService.class);
                    if (service != null) {
                        service.dispatchToBindCar();
                    }
                }
            }
        });
        //RecyclerView滑动监听
        rvShowroomMian.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The top buy-car view follows scrolling only while banners are shown.
                if (mBannerViewData != null) {
                    VehicleShowroomFragment.this.buyCarView.onScroll((LinearLayoutManager) rvShowroomMian.getLayoutManager());
                }
            }
        });

        // The holder view comes from the factory for type 0 and is cast to the recommend holder;
        // the cast fails if the factory returns another type.
        VehicleRecommendHolderView recommendHolderView = (VehicleRecommendHolderView) VehicleHolderViewFactory.getHolderView(0);
        recommendHolderView.setOnBannerChangeListener(new VehicleRecommendHolderView.OnBannerChangeListener() {
            @Override
            public void onBannerChange(int position) {
                //改变当页其他数据
                if (mBannerViewData != null) {
                    // The pager position indexes straight into the current banner list, so it must
                    // be below that list's size.
                    VehicleBannerViewData.VehicleBannerData data = mBannerViewData.getVehicleBannerLists().get(position);
                    VehicleShowroomFragment.this.buyCarView.refreshData(data);
                    gioEvent(data);
                }
            }

            @Override
            public void onBannerDefault(VehicleBannerViewData.VehicleBannerData bannerData) {
                gioEvent(bannerData);
            }

        });

    }

    private void gioEvent(VehicleBannerViewData.VehicleBannerData data) {
        // Only banners with a non-empty vehicle code are logged.
        if (data != null && !TextUtils.isEmpty(data.getVehicleCode())) {
            VehicleGioUtils.gioPmallhomecarClick(data.getVehicleCode());
        }
    }

    @Override
    public void showShowRoomBannerList(VehicleBannerViewData bannerData) {
        // Content is shown even when the list turns out empty; in that case slot 1 and
        // mBannerViewData keep their previous values.
        showContent();
        if (bannerData.getVehicleBannerLists() == null || bannerData.getVehicleBannerLists().size() <= 0) {
            return;
        }
        mBannerViewData = bannerData;
        mItemViewData.put(1, mBannerViewData);

        VehicleBannerViewData.VehicleBannerData firstBannerLists = mBannerViewData.getVehicleBannerLists().get(0);
        // The top buy-car view starts on the first banner, index 0, before any banner-change event
        // arrives.
        buyCarView.refreshData(firstBannerLists);
        collectionsData();
    }

    @Override
    public void showShowRoomBannerListError() {
        showRetry();
    }

    @Override
    public void showPreferredBranch(PreferredBranchViewData data) {
        // Slot 2 sorts after slot 1, so the branch module appears below the vehicle module.
        mItemViewData.put(2, data);
        collectionsData();
    }

    @Override
    public void showPlaceOrderData(VehiclePlaceOrderViewData placeOrderViewData) {
        if (placeOrderViewData != null) {
            mBannerViewData = null;
            showContent();
            mItemViewData.put(1, placeOrderViewData);
            collectionsData();
            VehicleGioUtils.gioPmallwishClick(placeOrderViewData.getVehicleSeries());
        }else {
            // Without place-order data the screen falls back to the banner list, which then fills
            // slot 1.
            mPresenter.getShowRoomBannerList();
        }
    }

    @Override
    public void showNewsData(VehicleNewsViewData newsViewData) {
        if (newsViewData != null) {
            mNewsViewData = newsViewData;
            collectionsData();
        }
    }

    @Override
    public void onLogin() {
        initView();
    }

    @Override
    public void onLogout() {
        initView();
    }

    @Override
    public void onTokenChange() {

    }

    /**
     * 整理展厅的数据，方便给适配器使用
     */
    private void collectionsData() {
        List<Map.Entry<Integer, IVehicleMainViewData>> entries =
                new ArrayList<Map.Entry<Integer, IVehicleMainViewData>>(mItemViewData.entrySet());
        // Entries are ordered by ascending key, e.g. {2: branch, 1: banner} gives banner, branch,
        // then news and partner plan appended.
        Collections.sort(entries, new Comparator<Map.Entry<Integer, IVehicleMainViewData>>() {
            @Override
            public int compare(Map.Entry<Integer, IVehicleMainViewData> entry1,
                               Map.Entry<Integer, IVehicleMainViewData> entry2) {
                return entry1.getKey().compareTo(entry2.getKey());
            }
        });

        mList.clear();
        for (Map.Entry<Integer, IVehicleMainViewData> item : entries) {
            mList.add(item.getValue());
        }

        // News is not kept in the slot map, so it always follows the numbered modules.
        if (mNewsViewData != null) {
            //无论登录与否，都展示
            mList.add(mNewsViewData);
        }
        mList.add(mPartnerPlanViewData);

        mMainModuleAdapter.notifyDataSetChanged();
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return v -> {
            VdsAgent.lambdaOnClick(v);
            // Retry reruns the whole initView decision rather than only the failed banner request.
            initView();
        };
    }

    @Override
    public void onDestroyView() {
        // The login listener is unregistered and the presenter unsubscribed before the base tears
        // the view down.
        if (mLoginService != null) {
            mLoginService.removeLoginStateChangeListener(this);
        }

        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
        super.onDestroyView();
    }
}
