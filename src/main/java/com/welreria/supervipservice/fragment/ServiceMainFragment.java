/*
 * Shows the service home screen: a banner header above a list of service modules whose icon-type
 * codes route clicks to service screens through StateManager. initData injects and subscribes the
 * presenter. Each onSupportVisible asks the presenter for the package list of the brand code read
 * in initAfterViewCreated, and the presenter replies through showSupPkgQuery, showSuperMemberInfo,
 * isSupportCity and showOneKeyServiceIcon. The unfiltered list is cached in SPUtils before "DL"
 * entries are removed for display, so showOneKeyServiceIcon(true) can bring them back. Login
 * events re-query the presenter, and onDestroyView unregisters and releases what the earlier steps
 * set up.
 */
package com.welreria.supervipservice.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.welreria.supervipservice.R;
import com.welreria.supervipservice.activity.view.ServiceTopBannerView;
import com.welreria.supervipservice.adapter.ServiceMainModuleAdapter;
import com.welreria.supervipservice.bean.vo.ServiceSuperMemberViewData;
import com.welreria.supervipservice.bean.vo.SupPkgQueryViewData;
import com.welreria.supervipservice.bean.vo.SupPkgServeDetailViewData;
import com.welreria.supervipservice.bean.vo.SupPkgServeViewData;
import com.welreria.supervipservice.constant.ServiceConstant;
import com.welreria.supervipservice.di.BusinessProvider;
import com.welreria.supervipservice.di.component.DaggerServiceMainComponent;
import com.welreria.supervipservice.mvp.contract.ServiceMainContract;
import com.welreria.supervipservice.mvp.presenter.ServiceMainPresenter;
import com.welreria.supervipservice.state.StateManager;
import com.welreria.supervipservice.util.Utils;
import com.welreria.supervipservice.widget.ServiceOnlineServiceDialog;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ServiceMainFragment extends BaseAppFragment implements ServiceMainContract.ServiceMainView, LoginStateChangeListener {

    // SharedPreferences key caching the unfiltered service list
    private static final String KEY_SERVICE_ITEM = "KEY_SERVICE_ITEM";

    /**
     * Set by ServiceMainFragment_MembersInjector during inject() in initData and null before that,
     * which is why most uses check it first.
     */
    @Inject
    ServiceMainPresenter mPresenter;
    private ImageView mServiceHelp;

    private ILoginService service;
    private ImmersionBar mImmersionBar;
    /**
     * Makes titleBar run once per created view: onViewCreated sets it to true and initStatusBar
     * clears it.
     */
    private boolean statusBar = true;
    private View viewSpace;

    /**
     * Holds the last value the presenter reported through isSupportCity() and is passed on for
     * "DL" clicks. It stays false until the presenter reports.
     */
    private boolean isSupportCity = false;
    private RecyclerView rvServiceMian;
    private ServiceMainModuleAdapter mainModuleAdapter;
    private ServiceTopBannerView serviceMainTopView;
    /**
     * Read from SwitcherService in initAfterViewCreated; used to set StateManager's state and as
     * the argument of every supPkgQuery.
     */
    private String brandCode;
    private ServiceOnlineServiceDialog mHelpDialog;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.service_fragment_main;
    }

    @Override
    protected void initAfterViewCreated() {
        super.initAfterViewCreated();
        // StateManager receives the brand code here, before any click listener calls its go
        // methods.
        brandCode = RouterManager.getInstance().getService(SwitcherService.class).getBrandCode();
        StateManager.getInstance().setState(brandCode);
        service = RouterManager.getInstance().getService(ILoginService.class);
        // The login service may be absent. When present, this listener is removed again in
        // onDestroyView.
        if (service != null) {
            service.setLoginStateChangeListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are looked up before super.onViewCreated, so they are already set if the base
        // class runs its init hooks from there.
        viewSpace = view.findViewById(R.id.view_space);
        rvServiceMian = view.findViewById(R.id.rv_service_mian);
        mServiceHelp = view.findViewById(R.id.service_help);
        // Resetting the flag makes the freshly inflated viewSpace get titleBar applied, even if an
        // earlier view of this fragment already cleared it.
        statusBar = true;
        initStatusBar();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initStatusBar() {
        // Without the spacer view there is nothing to offset, so the status bar is left as it is.
        if (viewSpace == null) {
            return;
        }
        // Both branches do the same setup and differ only in statusBarDarkFont. Where dark
        // status-bar text is supported it is requested plainly; otherwise 0.2f is passed as the
        // extra alpha argument.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {

            // The previous bar instance is destroyed before a new one is bound, so only one
            // ImmersionBar stays attached to this fragment.
            if (mImmersionBar != null) {
                mImmersionBar.destroy();
            }

            mImmersionBar = ImmersionBar.with(this);

            // titleBar is applied only once per created view. Running it again when the bar
            // is rebuilt would offset viewSpace a second time.
            if (statusBar) {
                statusBar = false;
                mImmersionBar.titleBar(viewSpace);
            }
            mImmersionBar.navigationBarColor(R.color.black)
                    .statusBarDarkFont(true)
                    .init();

        } else {
            if (mImmersionBar != null) {
                mImmersionBar.destroy();
            }

            mImmersionBar = ImmersionBar.with(this);
            if (statusBar) {
                statusBar = false;
                mImmersionBar.titleBar(viewSpace);
            }
            mImmersionBar
                    .navigationBarColor(R.color.black)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // The component is built on the shared business component, which supplies the scoped APIs
        // and helpers; inject() then sets mPresenter.
        DaggerServiceMainComponent.builder()
                .serviceBusinessComponent(BusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        if (mPresenter != null) {
            // Attaches this fragment as the presenter's view; onUnSubscribe in onDestroyView
            // detaches it.
            mPresenter.onSubscribe(this);
            mPresenter.observableRequestPermission(this);
        }
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mPresenter != null) {
            // The query runs on every visible transition, not only the first, so the list is
            // reloaded each time the fragment is shown.
            mPresenter.supPkgQuery(brandCode);
        }
        // GIO 流量回调
        Utils.gioPage(this, "服务", "示例服务首页", "示例汽车");
    }

    @Override
    protected void initView() {
        super.initView();

        // 头部服务
        serviceMainTopView = new ServiceTopBannerView(getContext(), rvServiceMian);
        // As a lifecycle observer, the banner view receives this fragment's lifecycle events
        // directly.
        getLifecycle().addObserver(serviceMainTopView);

        // 主要服务
        mainModuleAdapter = new ServiceMainModuleAdapter(null);
        rvServiceMian.setAdapter(mainModuleAdapter);
        // Must run after the adapter exists, because initListener registers the item click handler
        // on mainModuleAdapter.
        initListener();
    }

    @Override
    public void showSupPkgQuery(SupPkgQueryViewData data) {
        // A null response leaves whatever is already on screen.
        if (data == null) {
            return;
        }
        initServiceList(data);
    }

    private void initServiceList(SupPkgQueryViewData data) {

        // banner
        serviceMainTopView.setBannerData(data);
        // The header is removed before it is added again; otherwise each query response would
        // stack another copy of the banner above the list.
        mainModuleAdapter.removeAllHeaderView();
        mainModuleAdapter.addHeaderView(serviceMainTopView.getItemView());

        // 服务列表数据
        List<SupPkgServeViewData> list = data.getSupPkgServeViewData();
        initServiceItemData(list);

    }

    private void initServiceItemData(List<SupPkgServeViewData> list) {

        // The list is cached before filtering. For example, a group with details [A, DL, B] is
        // stored with all three entries, the screen shows [A, B], and showOneKeyServiceIcon(true)
        // later reloads [A, DL, B] from this cache.
        SPUtils.getInstance().put(KEY_SERVICE_ITEM, GsonUtils.toJson(list));

        filterOneClickTel(list);

        mainModuleAdapter.setNewData(list);
    }

    /**
     * Works in place on the caller's list: for each group, only the first detail whose icon type
     * equals "DL" is removed.
     */
    private void filterOneClickTel(List<SupPkgServeViewData> list) {
        for (SupPkgServeViewData supPkgServeViewData : list) {
            List<SupPkgServeDetailViewData> supPkgServeDetailViewData = supPkgServeViewData.getSupPkgServeDetailViewData();
            if (supPkgServeDetailViewData != null) {
                for (SupPkgServeDetailViewData data : supPkgServeDetailViewData) {
                    if (data.getIconType() != null && "DL".equals(data.getIconType())) {
                        // Breaking right after remove is needed because continuing a for-each over
                        // a standard java.util list after removing from it throws
                        // ConcurrentModificationException. As a result, a second "DL" entry in the
                        // same group would stay.
                        supPkgServeDetailViewData.remove(data);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void showSuperMemberInfo(ServiceSuperMemberViewData data) {
        // Redraws with the data already in the adapter; the member info argument is not read here.
        if (mainModuleAdapter != null) {
            mainModuleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isViewVisible() {
        return isSupportVisible();
    }

    @Override
    public void isSupportCity(boolean support) {
        isSupportCity = support;
    }

    @Override
    public void showOneKeyServiceIcon(boolean support) {
        // On false the filtered list stays, so "DL" entries remain hidden.
        if (!support) {
            return;
        }

        // Restores the list exactly as initServiceItemData cached it, including the entries
        // filtered out for display. A null parse result leaves the adapter unchanged.
        String serviceItem = SPUtils.getInstance().getString(KEY_SERVICE_ITEM);
        List<SupPkgServeViewData> list = GsonUtils.fromJson(serviceItem, new TypeToken<List<SupPkgServeViewData>>() {
        }.getType());
        if (list != null) {
            mainModuleAdapter.setNewData(list);
        }

    }

    @Override
    public void showSupPkgQueryError() {


    }

    private void initListener() {

        // 在线客服
        RxUtils.clicks(mServiceHelp, 1000L,
                o -> {
                    ILoginService service = RouterManager.getInstance().getService(ILoginService.class);
                    if (service != null) {
                        if (TextUtils.isEmpty(service.getUserToken())) {
                            LoginRouteProvider loginrouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
                            if (loginrouteProvider != null) {
                                RouterManager.getInstance().navigation(loginrouteProvider.getLoginModuleLoginPath());
                            }
                        } else {
                            // GIO 首页服务在线客服点击回调
                            Utils.gioClickTrakEvent("servicepageicon", "服务首页在线客服", "");
                            StateManager.getInstance().goServiceHelp(getContext());
                        }
                    }

                }
        );

        mainModuleAdapter.setOnItemModuleClickListener(data -> {
            // A "BJ" click reports the rw_insurance_entrance event through IGioService. Every
            // other code reports a generic click carrying the module name.
            if ("BJ".equals(data.getIconType())) {

                IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
                if (gioService != null) {
                    HashMap maps = new HashMap<>();
                    maps.put("page_type_app", "服务模块");
                    gioService.onEvent("rw_insurance_entrance", maps);
                }
            } else {  // GIO 流量回调
                Utils.gioClickTrakEvent("servicepageicon", data.getName(), "");
            }

            // A null icon type becomes "" so the String switch, which would throw
            // NullPointerException on null, falls through to default.
            switch (data.getIconType() == null ? "" : data.getIconType()) {
                case "DL":
                    // The one-key help screen opens directly only when location permission is held
                    // and GPS is on. Otherwise permission is requested, and on grant the presenter
                    // is called with "4" instead of the screen being opened here.
                    if (PermissionsUtil.hasPermission(getContext(), ServiceConstant.LOCATION_PERMISSIONS)
                            && PermissionsUtil.isGPSEnabled(getContext())) {
                        StateManager.getInstance().goOneKeyServiceHelp(getContext(), isSupportCity, data.gethUrl());
                    } else {
                        PermissionsUtil.TipInfo tipInfo = new PermissionsUtil.TipInfo("定位服务已关闭",
                                "此服务需授权获取定位", "取消", "设置");


                        PermissionsUtil.requestPermission(getContext(), tipInfo, new PermissionListener() {
                            @Override
                            public void permissionGranted(String[] strings) {
                                mPresenter.grantedLocationPermission("4");
                            }

                            @Override
                            public void permissionDenied(String[] strings) {

                            }
                        }, ServiceConstant.LOCATION_PERMISSIONS);

                    }
                    break;
                case "JS":
                    StateManager.getInstance().goPickUpService(getContext());
                    break;
                case "DD":
                    StateManager.getInstance().goDidiService(getContext());
                    break;
                case "DB":
                    StateManager.getInstance().goTransportationService(getContext());
                    break;
                case "KD":
                    StateManager.getInstance().goExpressService(getContext());
                    break;
                case "JY":
                    StateManager.getInstance().goRescueServiceService(getContext());
                    break;
                case "WX":
                    // Like several later routes, this one also receives the raw icon type.
                    StateManager.getInstance().goRepairService(getContext(), data.getIconType());
                    break;
                case "BY":
                    StateManager.getInstance().goMaintenanceService(getContext(), data.getIconType());
                    break;
                case "CD":
                    StateManager.getInstance().goChargingService(getContext());
                    break;
                case "XC":
                    StateManager.getInstance().goWashCarService(getContext());
                    break;
                case "LL":
                    StateManager.getInstance().goFlowServiceActivity(getContext());
                    break;
                case "TC":
                    ILoginService iLoginService = RouterManager.getInstance().getService(ILoginService.class);
                    if (iLoginService != null) {
                        String token = iLoginService.getUserToken();

                        if (TextUtils.isEmpty(token)) {
                            LoginRouteProvider loginrouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
                            if (loginrouteProvider != null) {
                                RouterManager.getInstance().navigation(loginrouteProvider.getLoginModuleLoginPath());
                            }
                        } else {
                            String userid = iLoginService.getUserId();
                            // The user id is appended as the uid query parameter. For example,
                            // hUrl "p" and user id "42" give "p?uid=42".
                            String userUrl = data.gethUrl() + "?uid=" + userid;
                            StateManager.getInstance().goHongQiaoParkService(userUrl, true, "机场专属");
                        }
                    }
                    break;
                case "BJ":
                    StateManager.getInstance().goInsuranceCalculatorService(data.gethUrl());
                    break;
                case "QSC":
                    StateManager.getInstance().goPickupCarService(getContext(), data.getIconType());
                    break;
                case "SD":
                    StateManager.getInstance().goPowerTransmissionService(getContext(), data.getIconType());
                    break;
                case "SZ":
                    StateManager.getInstance().goSpecialChargeService(getContext(), data.getIconType(), data.gethUrl());
                    break;

                case "JD":
                    //整车一键换电
                    StateManager.getInstance().goOneKeyPowerUpService(getContext(), data.getIconType(), data.gethUrl(), mPresenter);
                    break;
                case "SBDD":
                    //一键代驾
                    StateManager.getInstance().goSbDesignatedDrivingService(getContext(), data.getIconType(), data.gethUrl(), mPresenter);
                    Utils.gioClickTrakEvent("OUT_VehicleSev_Driving");
                    break;
                case "SBXC": // 洗车
                    //一键洗车
                    StateManager.getInstance().goSbCleanService(getContext(), data.getIconType(), data.gethUrl(), mPresenter);
                    Utils.gioClickTrakEvent("OUT_VehicleSev_CarWash");
                    break;
                case "ESC":// 二手车
                    StateManager.getInstance().goSecondHandCarService(getContext(), data.gethUrl());
                    break;
                // An unknown code does nothing beyond the tracking event already sent above.
                default:
                    break;
            }

        });
    }

    @Override
    public void onLogin() {
        if (mPresenter != null) {
            // After login, both the one-key visibility and the supported-city list are refreshed;
            // logout rechecks only the visibility.
            mPresenter.isShowOneKeyTelService();
            mPresenter.getSupportCityList();
        }

    }

    @Override
    public void onLogout() {
        if (mPresenter != null) {
            mPresenter.isShowOneKeyTelService();
        }


    }

    @Override
    public void onTokenChange() {

    }

    @Override
    public void onDestroyView() {
        // Undoes this fragment's setup before calling super: StateManager is released, the banner
        // is released, the login listener is removed, the presenter is unsubscribed and the
        // status-bar binding is destroyed.
        StateManager.getInstance().release();
        if (mHelpDialog != null && mHelpDialog.isShowing()) {
            mHelpDialog.dismiss();
            mHelpDialog = null;
        }
        if (mainModuleAdapter != null) {
            mainModuleAdapter.releaseBanner();
        }

        if (service != null) {
            service.removeLoginStateChangeListener(this);
        }

        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }

        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Clears the static ServiceConstant.isLoadData flag, which outlives this fragment
        // instance.
        ServiceConstant.isLoadData = false;

        super.onDestroyView();
    }

}
