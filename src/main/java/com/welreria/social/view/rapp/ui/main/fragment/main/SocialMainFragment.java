/*
 * Builds the community home screen: an app bar with city and weather, search, message-center and
 * add-menu buttons, sitting above a ViewPager of tabbed child pages. After Dagger injection in
 * initData and view binding in initView, onLazyInited asks the presenter for tabs. The presenter
 * answers through onTabListSuccess, which builds the child fragments, the adapter and the
 * TabLayout link. The city flow runs from onChinaCitySuccess through a location permission request
 * and the city picker to getCityWeather and onCityWeatherSuccess. Tab clicks, app-bar taps and the
 * local broadcast receiver all index into the same mFragmentList, whose order matches the tabs.
 */
package com.welreria.social.view.rapp.ui.main.fragment.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.SelectSubIndex;
import com.rm.lib.res.r.provider.MessageCenterService;
import com.rm.lib.res.r.provider.ServiceVipRService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.route.messagecenter.MessageCenterRouteProvider;
import com.rm.lib.res.r.route.scan.ScanQrCodeRouteProvider;
import com.rm.lib.res.r.route.social.SocialRouteProvider;
import com.rm.lib.res.r.route.supervipservice.GlobalSearchRouteProvider;
import com.welreria.social.R;
import com.welreria.social.adapter.citypicker.OnLocationListener;
import com.welreria.social.adapter.citypicker.OnPickListener;
import com.welreria.social.contract.SocialMainContract;
import com.welreria.social.model.vo.SocaiHomeWeatherData;
import com.welreria.social.model.vo.SocialMainGetTabListData;
import com.welreria.social.model.vo.citypicker.SocailHomeCity;
import com.welreria.social.model.vo.citypicker.SocailHomeHistoryCity;
import com.welreria.social.model.vo.citypicker.SocailHomeHotCity;
import com.welreria.social.model.vo.citypicker.SocailHomeLocationCity;
import com.welreria.social.util.AMapLocationHelper;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialTabLayoutUtils;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.util.constants.SocialGioConstants;
import com.welreria.social.util.constants.SocialUrlConstants;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialHomeComponent;
import com.welreria.social.view.rapp.ui.main.adapter.SocialFragmentPageAdapter;
import com.welreria.social.view.rapp.ui.main.fragment.SocialBaseFragment;
import com.welreria.social.view.rapp.ui.main.fragment.SocialPartnerPlanFragment;
import com.welreria.social.view.rapp.ui.main.fragment.activity.SocialActivityHomeFragment;
import com.welreria.social.view.rapp.ui.main.fragment.friends.SocialFriendsFragment;
import com.welreria.social.view.rapp.ui.main.fragment.recommend.SocialRecommendFragment;
import com.welreria.social.view.rapp.ui.main.fragment.special.SocialSpecialTopicFragment;
import com.welreria.social.view.rapp.ui.publish.SocialPublishActivity;
import com.welreria.social.view.widget.citypicker.SocialCityPicker;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * @Description: 社群-首页
 */
public class SocialMainFragment extends BaseAppFragment implements ViewPager.OnPageChangeListener, SelectSubIndex, SocialMainContract.SocialMainView {

    /**
     * KEY_ALL_CITY is where onChinaCitySuccess caches the city list as JSON. KEY_HISTORY_CITY is
     * read by initHotCity to restore picked-city history.
     */
    public final static String KEY_ALL_CITY = "key_all_city";
    public final static String KEY_HISTORY_CITY = "key_history_city";
    /**
     * Holds the TabLayout and the tab data and redraws the tab views. Its selected position
     * follows page changes and is reset to 0 whenever the pages are rebuilt.
     */
    private SocialTabLayoutUtils socialTabLayoutUtils = new SocialTabLayoutUtils();
    /**
     * Child pages in tab order, so index i is both adapter page i and TabLayout tab i. It is null
     * until the first non-empty tab list arrives, and null again after onDestroy.
     */
    private ArrayList<Fragment> mFragmentList;
    private SocialFragmentPageAdapter mFragmentAdapter;

    private TabLayout mTabLayout;
    private LinearLayout llCurrentCity;
    private TextView currentCity;
    private TextView currentWeather;
    private LinearLayout llSearch;
    private ImageView ivMessageCenter;
    private ViewPager vpLayout;
    private View viewSpace;
    private ImageView ivAddFriendsCircle;
    private View ivMessageRedPoint;

    private AppBarLayout appBar;

    /**
     * Set only in onTabSelected. The app-bar tap uses it to find the page to scroll to the top.
     */
    private int currentPageposition;
    /**
     * Created on the first onPageSelected and reused afterwards, so every post queues the same
     * instance. onDestroy removes that instance from the TabLayout queue.
     */
    private TabLayoutRunnable tabLayoutRunnable;
    private ImmersionBar mImmersionBar;
    /**
     * One-shot flag, so statusBarView(viewSpace) is applied only by the first initStatusBar call,
     * even though ImmersionBar is rebuilt on every visible event.
     */
    private boolean statusBar = true;
    @Inject
    public SocialMainContract.SocialMainPresenter mPresenter;
    private List<SocailHomeHotCity> hotCities;
    private List<SocailHomeHistoryCity> mSocailHomeHistoryCity;

    /**
     * Kept from the first non-empty response only. onTabListSuccess ignores later lists while this
     * one is non-empty.
     */
    private List<SocialMainGetTabListData> tabList;

    /**
     * Static, so it is shared by every instance. It holds the last offset from the app-bar
     * listener: 0 when fully expanded, and negative as the bar collapses.
     */
    public static int verticalOffset;

    private MessageCenterService messageCenterService;
    @Inject
    public RecyclerView.RecycledViewPool recycledViewPool;
    private SocialMainReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private AMapLocationHelper locationHelper;

    /**
     * Registered with observeForever, so it is not tied to any lifecycle. onDestroyView must
     * remove it or it keeps referencing this fragment.
     */
    private Observer<Boolean> observerRedPoint = new Observer<Boolean>() {

        @Override
        public void onChanged(Boolean visible) {
            if (ivMessageRedPoint != null) {
                int visibility = visible ? View.VISIBLE : View.GONE;
                ivMessageRedPoint.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(ivMessageRedPoint, visibility);
            }
        }
    };
    /**
     * Static bottom-background URL chosen by changeSkin. It is set to null when there is no
     * switcher service or the theme map fails its size check.
     */
    public static String downBgPath;
    @Inject
    SharePreferenceHelper sharePreferenceHelper;

    /**
     * The system recreates fragments through this no-argument constructor. newInstance only
     * attaches an empty arguments bundle on top of it.
     */
    public SocialMainFragment() {
        // Required empty public constructor
    }

    public static SocialMainFragment newInstance() {
        SocialMainFragment fragment = new SocialMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_fragment_social_main;
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
    }

    /**
     * Injection here fills mPresenter, sharePreferenceHelper and recycledViewPool, which the rest
     * of the fragment dereferences. The receiver registered below for
     * "BROADCAST_R_HOME_CHANGE_TAB" is unregistered in onDestroyView.
     */
    @Override
    protected void initData() {
        super.initData();
        DaggerSocialHomeComponent
                .builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build()
                .inject(this);

        localBroadcastManager = LocalBroadcastManager.getInstance(mActivity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_R_HOME_CHANGE_TAB");
        localReceiver = new SocialMainReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
        //清除链接状态
        SPUtils.getInstance().put("isload_wifi_remark", false);
    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();

        // The request is made once, when lazy initialisation fires. The "4" is passed through
        // unchanged, and the answer arrives in onTabListSuccess.
        mPresenter.getTabList("4");

    }

    @Override
    protected void initView() {
        super.initView();

        // The theme is applied to the host activity, not just this fragment, and it is the same
        // style the city picker later uses for its animation.
        getActivity().setTheme(R.style.CityPickerTheme);
        // Registers this fragment as the view that receives onTabListSuccess, onChinaCitySuccess
        // and onCityWeatherSuccess.
        mPresenter.onSubscribe(this);

        llCurrentCity = (LinearLayout) getView().findViewById(R.id.ll_current_city);
        currentCity = (TextView) getView().findViewById(R.id.tv_current_city);
        currentWeather = (TextView) getView().findViewById(R.id.tv_current_weather);

        llSearch = (LinearLayout) getView().findViewById(R.id.ll_search);
        viewSpace = getView().findViewById(R.id.view_space);
        vpLayout = (ViewPager) getView().findViewById(R.id.vp_layout);
        ivAddFriendsCircle = (ImageView) getView().findViewById(R.id.iv_add);
        mTabLayout = (TabLayout) getView().findViewById(R.id.tabLayout);
        socialTabLayoutUtils.setTabLayout(mTabLayout);
        appBar = (AppBarLayout) getView().findViewById(R.id.app_bar);
        ivMessageCenter = (ImageView) getView().findViewById(R.id.iv_message_center);
        ivMessageRedPoint = getView().findViewById(R.id.iv_message_red_point);
        LinearLayout llContainer = (LinearLayout) getView().findViewById(R.id.ll_toolbar_content);
        // Tab selection drives the pager. Selecting tab i moves the pager to page i and records i
        // as currentPageposition. Reselecting a tab does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                vpLayout.setCurrentItem(position);
                currentPageposition = position;

                SocialGioUtils.communityTabClick(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The service is optional. The red point is only observed when both the service and its
        // LiveData are present.
        messageCenterService = RouterManager.getInstance().getService(MessageCenterService.class);
        if (null != messageCenterService && null != messageCenterService.getMessageCenterRedPointLiveData()) {
            messageCenterService.getMessageCenterRedPointLiveData().observeForever(observerRedPoint);
        }
        /*点击事件*/
        //消息中心
        RxUtils.clicks(ivMessageCenter, 1000L, new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {
                // A logged-in user is sent to the message-center page when its route provider
                // exists. The click event is logged even if no provider was found. Everyone else
                // is sent to login.
                if (SocialLoginUtils.checkLogin()) {
                    MessageCenterRouteProvider messageCenterRouteProvider = RouterManager.getInstance().getService(MessageCenterRouteProvider.class);
                    if (messageCenterRouteProvider != null) {
                        RouterManager.getInstance().navigation(messageCenterRouteProvider.getRMessageCenterPagePath());
                    }
                    Map<String, String> properties = new HashMap<>();
                    properties.put(SocialGioConstants.PIT_NAME_VAR, "消息中心");
                    SocialGioUtils.onSocialGioEvent("msgcenterpage_click", properties);
                } else {
                    SocialLoginUtils.gotoLogin();
                }
            }
        });
        //跳转到搜索页面
        RxUtils.clicks(llSearch, 1000L, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // With no search provider the method returns before logging, so no search click is
                // recorded.
                GlobalSearchRouteProvider globalSearchRouteProvider = RouterManager.getInstance().getService(GlobalSearchRouteProvider.class);
                if (globalSearchRouteProvider == null) {
                    return;
                }
                RouterManager.getInstance().navigation(globalSearchRouteProvider.getGlobalSearchPath());

                //点击搜索的埋点
                SocialGioUtils.searchClickGio();
            }
        });

        //添加相机、扫一扫
        RxUtils.clicks(ivAddFriendsCircle, 1000L, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The add menu opens only for logged-in users, and its event is logged only when
                // the menu opens.
                if (SocialLoginUtils.checkLogin()) {

                    showAddPopUPWindow(ivAddFriendsCircle);

                    SocialGioUtils.onSocialGioEvent("popupmenu_click", new HashMap<String, String>());

                } else {
                    SocialLoginUtils.gotoLogin();
                }

            }
        });

        // Scrolls the current page to the top only if it is one of the two page types that expose
        // scrollToTop, and then always expands the app bar. The size check skips the scroll before
        // any tabs exist, for example when the list is null and currentPageposition is 0.
        RxUtils.clicks(appBar, 1000L, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != mFragmentList && mFragmentList.size() > currentPageposition) {
                    Fragment fragment = mFragmentList.get(currentPageposition);
                    if (fragment instanceof SocialBaseFragment) {
                        ((SocialBaseFragment) fragment).scrollToTop();
                    } else if (fragment instanceof SocialPartnerPlanFragment) {
                        ((SocialPartnerPlanFragment) fragment).scrollToTop();
                    }
                }
                appBar.setExpanded(true);
            }
        });

        ImmersionBar.setTitleBar(getActivity(), getView().findViewById(R.id.toolbar));
        // The post waits for llContainer to be laid out, so getHeight returns its real height
        // rather than 0. searchHeight is then fixed for the listener's lifetime.
        llContainer.post(() -> {
            float searchHeight = llContainer.getHeight();

            appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, i) -> {
                verticalOffset = i;
                if (i == 0) {
                    llContainer.setAlpha(1);
                    llSearch.setEnabled(true);
                } else {
                    // Fades the toolbar content as the bar collapses. With searchHeight 120 and an
                    // offset of -60, alpha is 0.5 and search stays enabled. At -90, alpha is 0.25,
                    // which is below 0.3, so search is disabled.
                    float alpha = 1 - Math.abs(i) / searchHeight;
                    llContainer.setAlpha(alpha);
                    llSearch.setEnabled(alpha >= 0.3F);
                }
            });
        });

        //页面初始化时换肤
        changeSkin();
    }


    /**
     * Inflates the menu without a parent and shows it at a fixed 140 by 107 dp. Each item runs its
     * action, logs an event, and then dismisses the popup itself.
     */
    private void showAddPopUPWindow(View view) {
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.social_popup_add, null);


        PopupWindow addPopUPWindow = new PopupWindow(convertView, SizeUtils.dp2px(140.0F), SizeUtils.dp2px(107.0F));

        View llAddCamera = convertView.findViewById(R.id.cl_add_camera);
        RxUtils.clicks(llAddCamera, o -> {
            startActivity(new Intent(mContext, SocialPublishActivity.class));
            SocialGioUtils.onSocialGioEvent("friend_invitation_click", new HashMap<String, String>());

            addPopUPWindow.dismiss();

        });
        View llAddScan = convertView.findViewById(R.id.cl_add_scan);
        RxUtils.clicks(llAddScan, o -> {
            gotoScanQrCodeMainPage();
            SocialGioUtils.onSocialGioEvent("scan_click", new HashMap<String, String>());

            addPopUPWindow.dismiss();
        });


        // A transparent background plus outside-touchable lets a touch outside the popup close it.
        addPopUPWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addPopUPWindow.setOutsideTouchable(true);

        // The popup is placed 22 dp toward the start and 8 dp below the anchor. TOP|END aligns its
        // end edge with the anchor's end edge.
        int x = -SizeUtils.dp2px(22.0F);
        int y = SizeUtils.dp2px(8.0F);
        addPopUPWindow.showAsDropDown(view, x, y, Gravity.TOP | Gravity.END);
        VdsAgent.showAsDropDown(addPopUPWindow, view, x, y, Gravity.TOP | Gravity.END);
    }

    /**
     * Does nothing when no scan route provider is registered.
     */
    private void gotoScanQrCodeMainPage() {
        ScanQrCodeRouteProvider scanQrCodeRouteProvider = RouterManager.getInstance().getService(ScanQrCodeRouteProvider.class);
        if (null != scanQrCodeRouteProvider) {
            RouterManager.getInstance().navigation(scanQrCodeRouteProvider.getScanPagePath());
        }
    }

    /**
     * Only after coarse location is granted does it show the placeholder text, build the city
     * lists and open the picker. On denial nothing happens, so the picker never appears.
     */
    private void cityPicke() {
        PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                if (currentCity != null) {
                    currentCity.setText("定位中...");
                }
                initHotCity();
                showCityPickerView();
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {

            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 校验车主身份
     */
    private void gioIdentity() {
        // Called after every tab-list response, including ones whose list is ignored. It is
        // skipped silently when the VIP service is absent.
        ServiceVipRService serviceVipRService = RouterManager.getInstance().getService(ServiceVipRService.class);
        if (serviceVipRService != null) {
            serviceVipRService.checkCarOwnerIdentity(Utils.getApp().getApplicationContext());
        }
    }

    /**
     * 社群首页-换肤
     */
    private void changeSkin() {

        // Every early return leaves the default skin and clears downBgPath, so other code reading
        // it sees null rather than a value from an earlier theme.
        SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        if (switcherService == null) {
            downBgPath = null;
            return;
        }
        Map<String, String> topTheme = switcherService.getTopTheme();
        // The theme must hold exactly three entries. Any other count, for example two, is treated
        // as no theme.
        if (topTheme == null || topTheme.size() != 3) {
            downBgPath = null;
            return;
        }
        //底部背景图
        downBgPath = topTheme.get(switcherService.getDownBgKey());
        //标签
        String sloganBg = topTheme.get(switcherService.getSloganBgKey());
        //顶部背景图
        String topBg = topTheme.get(switcherService.getTopBgKey());

        // An empty slogan URL hides the tag. Otherwise SocialMainTarget shows the image on success
        // and hides it on failure. The top background becomes the app bar's background drawable.
        ImageView ivTag = (ImageView) getView().findViewById(R.id.iv_tag);
        if (TextUtils.isEmpty(sloganBg)) {
            ivTag.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(sloganBg).into(new SocialMainTarget(ivTag));
        }
        Glide.with(mContext).load(topBg).into(new SocialMainTarget(appBar));

        // The skin drawables and dark icons are only applied once the theme passes the checks
        // above.
        llSearch.setBackgroundResource(R.drawable.social_shape_main_top_search_bg_skin);
        ivAddFriendsCircle.setImageResource(R.drawable.social_ic_main_top_add_dark);
        ivMessageCenter.setImageResource(R.drawable.social_main_message_center_dark);
    }

    /**
     * Rebuilds both lists on every call. The hot list is fixed. History comes from the stored
     * JSON, or from three default cities when nothing is stored.
     */
    private void initHotCity() {
        hotCities = new ArrayList<>();
        hotCities.add(new SocailHomeHotCity("北京", "北京", "101010100"));
        hotCities.add(new SocailHomeHotCity("上海", "上海", "101020100"));
        hotCities.add(new SocailHomeHotCity("广州", "广东", "101280101"));
        hotCities.add(new SocailHomeHotCity("深圳", "广东", "101280601"));
        hotCities.add(new SocailHomeHotCity("杭州", "浙江", "101210101"));

        mSocailHomeHistoryCity = new ArrayList<>();
        Gson gson = new Gson();
        String historyCity = sharePreferenceHelper.getSafeString(KEY_HISTORY_CITY, false);
        if (!TextUtils.isEmpty(historyCity)) {
            Type type = new TypeToken<List<SocailHomeHistoryCity>>() {
            }.getType();
            // The TypeToken carries the generic element type, so Gson builds SocailHomeHistoryCity
            // objects rather than generic maps.
            mSocailHomeHistoryCity = (List<SocailHomeHistoryCity>) NBSGsonInstrumentation.fromJson(gson, historyCity, type);
        } else {
            mSocailHomeHistoryCity.add(new SocailHomeHistoryCity("北京", "北京", "101010100"));
            mSocailHomeHistoryCity.add(new SocailHomeHistoryCity("上海", "上海", "101020100"));
            mSocailHomeHistoryCity.add(new SocailHomeHistoryCity("广州", "广东", "101280101"));
        }

    }

    /**
     * The picker gets a null located city, so its location entry is filled through onLocate and
     * startLocation. Picking a city shows its name and requests weather with the user id, "4" and
     * the city code.
     */
    private void showCityPickerView() {
        SocialCityPicker.from(getActivity())
                .enableAnimation(false)
                .setAnimationStyle(R.style.CityPickerTheme)
                .setLocatedCity(null)
                .setHistoryCities(mSocailHomeHistoryCity)
                .setHotCities(hotCities)
                .setSharePreferenceHelper(sharePreferenceHelper)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, SocailHomeCity data) {
                        currentCity.setText(data.getName());
                        mPresenter.getCityWeather(SocialLoginUtils.getUserId(), "4", data.getCode());
                    }

                    @Override
                    public void onLocate(OnLocationListener locationListener) {
                        startLocation(locationListener);
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show();
    }

    /**
     * The helper is created once and reused, and each call restarts location. Its callback
     * captures the locationListener from the call that created it, so later calls report to that
     * first listener.
     */
    private void startLocation(OnLocationListener locationListener) {
        PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {

                if (locationHelper == null) {
                    locationHelper = new AMapLocationHelper(city -> {
                        // An empty city hides the whole city header. Otherwise the header shows
                        // the city before the result is passed to the picker.
                        if (TextUtils.isEmpty(city)) {
                            llCurrentCity.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(llCurrentCity, View.GONE);
                        } else {
                            currentCity.setText(city);
                            llCurrentCity.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llCurrentCity, View.VISIBLE);
                        }
                        if (locationListener != null) {
                            // 132：定位成功状态
                            locationListener.onLocationChanged(new SocailHomeLocationCity(city, "上海", "101020100"), 132);
                        }
                    });

                    locationHelper.initAMap(getContext());

                }
                locationHelper.startLocation();
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                // Without permission the city header is hidden rather than left showing stale
                // text.
                llCurrentCity.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llCurrentCity, View.GONE);
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Status-bar setup is reapplied every time this fragment becomes visible.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        initStatusBar();
    }


    /**
     * Returns until initView has bound viewSpace. Both branches destroy the previous ImmersionBar,
     * build a new one and request dark status-bar font. The branch for devices without dark-font
     * support passes an extra 0.2f argument.
     */
    private void initStatusBar() {
        if (null == viewSpace) {
            return;
        }
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            if (null != mImmersionBar) {
                mImmersionBar.destroy();
            }
            mImmersionBar = ImmersionBar.with(this);
            if (statusBar) {
                statusBar = false;
                mImmersionBar.statusBarView(viewSpace);
            }
            mImmersionBar
                    .navigationBarColor(R.color.black)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            if (null != mImmersionBar) {
                mImmersionBar.destroy();
            }
            mImmersionBar = ImmersionBar.with(this);
            if (statusBar) {
                statusBar = false;
                mImmersionBar.statusBarView(viewSpace);
            }
            mImmersionBar
                    .navigationBarColor(R.color.black)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Pushes the selected position into the tab utility, then posts one redraw to the TabLayout
     * queue so the tab views update after the current pass.
     */
    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);

        //同步当前selected策略与tablayout
        socialTabLayoutUtils.setTabSelectedPosition(position);

        if (null == tabLayoutRunnable) {
            tabLayoutRunnable = new TabLayoutRunnable();
        }
        mTabLayout.post(tabLayoutRunnable);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Only restyles the tabs through onPageSelected. It does not move the pager or change the
     * TabLayout selection.
     */
    @Override
    public void selectIndex(int tabIndex) {
        onPageSelected(tabIndex);
    }

    /**
     * Expects the tabs to be built already. Code "1001" selects recommend pages and "1002" selects
     * friends pages. The loop never breaks, so if recommend pages sit at 0 and 2, tab 2 ends up
     * selected.
     */
    @Override
    public void selectIndexWithPageType(int tabIndex, String tabCode) {
        for (int i = 0; i < mFragmentList.size(); i++) {

            if (TextUtils.equals(tabCode, "1001") && mFragmentList.get(i) instanceof SocialRecommendFragment) {
                mTabLayout.getTabAt(i).select();
            } else if (TextUtils.equals(tabCode, "1002") && mFragmentList.get(i) instanceof SocialFriendsFragment) {
                mTabLayout.getTabAt(i).select();
            }

        }
    }

    /**
     * 获取Tab数据列表
     *
     * @param tabList
     */
    @Override
    public void onTabListSuccess(List<SocialMainGetTabListData> tabList) {

        // Only the first non-empty list is used. An empty reply followed by a full one is
        // accepted, while a second full reply is ignored.
        if (null == this.tabList || this.tabList.isEmpty()) {
            if (tabList != null && !tabList.isEmpty()) {
                this.tabList = tabList;
                setTabList(tabList);
            }
        }
        gioIdentity();
    }


    @Override
    public void onChinaCitySuccess(List<SocailHomeCity> datas) {


        // An empty list does nothing. Otherwise the list is cached as JSON under KEY_ALL_CITY and
        // the permission-then-picker flow starts.
        if (datas.size() > 0) {
            Gson gson = new Gson();
            String json = NBSGsonInstrumentation.toJson(gson, datas);

            sharePreferenceHelper.putSafeString(KEY_ALL_CITY, json, false);
            cityPicke();
        }
    }

    @Override
    public void onCityWeatherSuccess(SocaiHomeWeatherData data) {
        // Builds the label as weather, a space, 湿度, humidity and %. For example, weather "Sunny"
        // and humidity "60" give "Sunny 湿度60%". Null data leaves the view unchanged.
        if (null != data) {
            currentWeather.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(currentWeather, View.VISIBLE);
            currentWeather.setText(data.getWeather() + " 湿度" + data.getHumidity() + "%");
        }
    }

    /**
     * The pages are built before the tab utility receives the same list, so the tabs and their
     * data line up by index.
     */
    private void setTabList(List<SocialMainGetTabListData> datas) {
        tabList = datas;
        setPagerAdapter(tabList);
        socialTabLayoutUtils.updateData(tabList);
    }

    /**
     * 具体数据设置
     *
     * @param tabs
     */
    private void setPagerAdapter(List<SocialMainGetTabListData> tabs) {
        // Clearing reuses the list instance the adapter already holds. Tab codes map as follows:
        // "moment" to friends, "avtivity" to activity home with the tab id in its arguments, "163"
        // to partner plan, "special_topic" to special topic, and anything else to recommend.
        if (tabs == null || tabs.isEmpty()) {
            return;
        }

        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
        } else {
            mFragmentList.clear();
        }
        for (SocialMainGetTabListData tabEntity : tabs) {
            Fragment instance;
            SocialRouteProvider socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
            // The provider is fetched once per tab and only null-checked. A null provider stops
            // midway, leaving a partial list, and the adapter is never set up on a first build.
            if (socialRouteProvider == null) {
                return;
            }
            if ("moment".equals(tabEntity.getTabCode())) {
                instance = SocialFriendsFragment.newInstance(tabEntity.getTabCode(), tabEntity.getId(), tabEntity.getTitle());
            } else if ("avtivity".equals(tabEntity.getTabCode())) {
                instance = SocialActivityHomeFragment.newInstance();
                Bundle args = new Bundle();
                args.putLong(SocialCommonConstants.KEY_TAB_ID, tabEntity.getId());
                instance.setArguments(args);
            } else if ("163".equals(tabEntity.getTabCode())) {
                // 合作方案
                instance = SocialPartnerPlanFragment.newInstance(SocialUrlConstants.getPartnerPlanUrl(), tabEntity.getId());
            } else if ("special_topic".equals(tabEntity.getTabCode())) {
                // 专题
                instance = SocialSpecialTopicFragment.newInstance(tabEntity.getPid(), tabEntity.getId(), tabEntity.getTitle());
            } else {
                instance = SocialRecommendFragment.newInstance(tabEntity.getPid(), tabEntity.getId(), tabEntity.getTitle());
            }
            mFragmentList.add(instance);
        }

        socialTabLayoutUtils.setTabSelectedPosition(0);

        // The adapter, offscreen limit and TabLayout link are set only on the first build. With
        // five tabs the limit is 5, which keeps every page alive.
        if (null == mFragmentAdapter) {
            mFragmentAdapter = new SocialFragmentPageAdapter(getChildFragmentManager(), this.mFragmentList);
            vpLayout.setOffscreenPageLimit(mFragmentList.size());
            vpLayout.setAdapter(mFragmentAdapter);
            vpLayout.addOnPageChangeListener(this);
            mTabLayout.setupWithViewPager(vpLayout);
        }
    }

    /**
     * Undoes the receiver registration and the forever observer. Nulling messageCenterService
     * makes a repeat call skip the removal.
     */
    @Override
    public void onDestroyView() {
        if (localBroadcastManager != null){
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        if (messageCenterService != null) {
            messageCenterService.getMessageCenterRedPointLiveData().removeObserver(observerRedPoint);
            messageCenterService = null;
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Drops the pending tab redraw and clears the injected view pool, then releases the pager, the
     * fragments and the helpers.
     */
    @Override
    public void onDestroy() {
        // onDestroyView后 TabLayout页面不需要再做切换
        if (null != tabLayoutRunnable) {
            mTabLayout.removeCallbacks(tabLayoutRunnable);
            tabLayoutRunnable = null;
        }
        if (recycledViewPool != null) {
            recycledViewPool.clear();
        }
        vpLayout = null;
        mFragmentList = null;
        mFragmentAdapter = null;

        localBroadcastManager = null;
        localReceiver = null;
        mImmersionBar = null;
        super.onDestroy();
    }

    /**
     * 将结果分发给所有子Fragment
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to every child fragment without calling the superclass method.
        if (getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Redraws the tab views through the utility, but only while mTabLayout is set.
     */
    private class TabLayoutRunnable implements Runnable {

        @Override
        public void run() {
            if (null != mTabLayout) {
                socialTabLayoutUtils.updateViews(mContext);
            }
        }
    }

    /**
     * For each activity-home page it selects that page's tab. The tab listener then moves the
     * pager, so a single such page becomes the current page.
     */
    private class SocialMainReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            if (null != mFragmentList && mFragmentList.size() > 0) {
                for (int i = 0; i < mFragmentList.size(); i++) {
                    if (mFragmentList.get(i) instanceof SocialActivityHomeFragment) {
                        mTabLayout.getTabAt(i).select();
                    }
                }
            }
        }
    }

    /**
     * A Glide target that routes a loaded drawable according to the kind of view it wraps. Failure
     * hides only ImageViews. onLoadCleared is empty, so the drawable stays in place after a clear.
     */
    private class SocialMainTarget extends CustomTarget<Drawable> {

        private final View targetView;

        public SocialMainTarget(View appBar) {
            this.targetView = appBar;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            // This is a reference comparison with the fragment's appBar field, and it is checked
            // before the ImageView branch.
            if (targetView == appBar) {
                targetView.setBackground(resource);
            } else if (targetView instanceof ImageView) {
                ((ImageView) targetView).setImageDrawable(resource);
                targetView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(targetView, View.VISIBLE);
            } else {
                targetView.setBackground(resource);
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            if (targetView instanceof ImageView) {
                targetView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(targetView, View.GONE);
            }
        }
    }

}
