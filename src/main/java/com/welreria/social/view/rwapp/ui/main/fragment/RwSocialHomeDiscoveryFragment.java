/*
 * Builds the home discovery screen: a row of icon tabs above a ViewPager that holds four child
 * fragments. Tapping a tab or swiping the pager moves the page and the tab indicator together.
 * initView must run its steps in order, because the tab views have to exist before the pager setup
 * calls handleTitle and before the click listeners are attached. Tab clicks, page selection,
 * resume and the host's intercept callback share the views array, the adapter and selectPosition.
 * They also send tracking events, and on the fourth page they change the host theme through the
 * injected SwitcherService.
 */
package com.welreria.social.view.rwapp.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.DispatchTabSelect;
import com.rm.lib.res.r.interfaces.SelectSubIndex;
import com.rm.lib.res.r.provider.IMineRouteService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.route.supervipservice.GlobalSearchRouteProvider;
import com.welreria.social.R;
import com.welreria.social.util.RwSocialRecommendNavigator;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.constants.SocialUrlConstants;
import com.welreria.social.util.tracker.RwSocialRecommendGioTrackUtils;
import com.welreria.social.view.rapp.ui.main.fragment.SocialPartnerPlanFragment;
import com.welreria.social.view.rwapp.ui.RwSocialRefreshView;
import com.welreria.social.view.rwapp.ui.friends.fragment.RwSocialFriendsFragment;
import com.welreria.social.view.rwapp.ui.main.adapter.RwSocialOrderFragmentPagerAdapter;
import com.welreria.social.view.rwapp.ui.recommend.RwSocialRecommendFragment;
import com.welreria.social.view.widget.toolbar.RwSocialCommentTopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RwSocialHomeDiscoveryFragment extends BaseAppFragment implements DispatchTabSelect , SelectSubIndex, ViewPager.OnPageChangeListener {

    /**
     * The indicator under each tab is this many dp narrower than the tab icon.
     */
    private static final int INDICATOR_OFFSET_DP = 12;//指示器比图标宽度窄的差值

    ViewPager viewPagerHomeDiscoveryContent;

    RwSocialCommentTopBar homeCommontTopbar;
    View networkBar;

    /**
     * Set by the support visibility callbacks; onIntercept refreshes the current page only while
     * this is true.
     */
    private boolean isShow;

    LinearLayout llHomeDiscoveryTopRoot;
    FrameLayout frameLayout;
    ImageView ivTopCloud;
    View vTopStatus;

    private String[] mHomeDiscoveryTabNames;
    /**
     * One inflated tab view per tab name, in tab order; the same index is used for the pager page.
     */
    private View[] views;
    /**
     * Indexed by tab position in initPageTitle, so the tab-name string array must not have more
     * than these four entries.
     */
    private int[] mHomeDiscoveryTabDrawables = {R.drawable.rw_social_tab_recommend
            , R.drawable.rw_social_tab_friend
            , R.drawable.rw_social_tab_partner , R.drawable.rw_social_tab_guochao};
    private List<Fragment> fragments = new ArrayList<>();

    private RwSocialOrderFragmentPagerAdapter adapter;

    private ImmersionBar mImmersionBar;
    /**
     * Makes the status-bar top margin get added to the top frame only once, however many times
     * setStatusBar runs.
     */
    private boolean statusBar = true;//占位状态栏未添加标记
    private View mStatueBar;

    /**
     * Updated only by the pager listener in setUpListener and read by onIntercept; it starts at 0,
     * which matches the initial page.
     */
    private int selectPosition;

    public static RwSocialHomeDiscoveryFragment newInstance() {
        RwSocialHomeDiscoveryFragment fragment = new RwSocialHomeDiscoveryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.rw_social_fragment_discovery_home_index;
    }

    @Override
    protected void initView() {
        super.initView();
        // Injection must run before setUpListener so that switcherService is available when the
        // page listener reads it.
        ARouter.getInstance().inject(this);
        mStatueBar = getView().findViewById(R.id.home_commont_bar);
        ivTopCloud = getView().findViewById(R.id.iv_top_cloud);
        frameLayout = getView().findViewById(R.id.fl_top);
        networkBar = getView().findViewById(R.id.bbs_netowrkbar);
        vTopStatus = getView().findViewById(R.id.v_top_status);
        homeCommontTopbar = getView().findViewById(R.id.home_commont_bar);
        llHomeDiscoveryTopRoot = getView().findViewById(R.id.ll_home_top_tab);
        viewPagerHomeDiscoveryContent = getView().findViewById(R.id.view_pager_home_discovery_content);
        mHomeDiscoveryTabNames = getResources().getStringArray(R.array.rw_social_home_discovery_tab_names);

        // Tabs are built first because initFragment calls handleTitle(0) and setUpListener
        // attaches listeners, and both iterate over views.
        initPageTitle();
        initFragment();
        setTitleBar();
        setUpListener();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracks the page that is showing whenever the fragment resumes while visible to the user.
        if (getUserVisibleHint()) {
            track(viewPagerHomeDiscoveryContent.getCurrentItem());
        }
    }

    @Override
    public void onSupportInVisible() {
        super.onSupportInVisible();
        isShow = false;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isShow = true;
        // The status bar and the unread-message count are refreshed each time the fragment becomes
        // visible.
        setStatusBar();
        if (null != homeCommontTopbar) {
            //刷新消息数目
            homeCommontTopbar.refreshMessageCount();
        }

    }

    private void setTitleBar() {
        //初始化消息未读小红点
        View messgeFlagRelativView = homeCommontTopbar.getMessgeFlagRelativView();
        if (null != messgeFlagRelativView) {
            // Index 0 puts the unread badge view before the bar's existing children.
            homeCommontTopbar.addView(messgeFlagRelativView, 0);
        }
        //加 积分按钮
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.rw_social_icon_common_signin);
        // Inserted at child index 3, so the bar must already have at least three children at this
        // point.
        homeCommontTopbar.addView(imageView, 3);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Logged-in users go to the welfare page; everyone else is sent to login.
                if (SocialLoginUtils.checkLogin()) {
                    RwSocialRecommendNavigator.navToWelfarePage();
                } else {
                    //未登录
                    SocialLoginUtils.gotoLogin();
                }
            }
        });
        //搜索和消息按钮点击回调
        homeCommontTopbar.setOnDefalutIntentClickListener(new RwSocialCommentTopBar.OnDefalutIntentClickListener() {
            @Override
            public void onIntentSearchClickView() {
                //搜索按钮跳转全局搜索
                getHotSearchHint();
            }

            @Override
            public void onIntentMessageClickView() {
                //消息按钮点击埋点
                if (null != RouterManager.getInstance().getService(IMineRouteService.class)) {
                    gioMap = new HashMap<>();
                    gioMap.put("modulename_var", "\u529f\u80fd\u533a");
                    gioMap.put("pitname_var", "\u6d88\u606f\u4e2d\u5fc3");
                    gioMap.put("pitnum_var", null);
                    RwSocialRecommendGioTrackUtils.onEvent("homepageclick", gioMap);

                }
            }
        });
    }

    /**
     * Reused by both the search and message handlers; each click replaces it with a new map.
     */
    private HashMap gioMap;

    private void getHotSearchHint() {
        GlobalSearchRouteProvider globalSearchRouteProvider = RouterManager.getInstance().getService(GlobalSearchRouteProvider.class);
        // Navigation and the search tracking event both happen only if a global search provider is
        // registered.
        if (null != globalSearchRouteProvider) {
            Bundle bundle = new Bundle();
            RouterManager.getInstance().navigation(globalSearchRouteProvider.getGlobalSearchPath(), bundle);
            gioMap = new HashMap<>();
            gioMap.put("modulename_var", "\u529f\u80fd\u533a");
            gioMap.put("pitname_var", "\u641c\u7d22");
            gioMap.put("pitnum_var", null);
            RwSocialRecommendGioTrackUtils.onEvent("homepageclick", gioMap);

        }
    }

    private void initPageTitle() {
        // The tab count comes from the string resource, not from the fragments list.
        views = new View[mHomeDiscoveryTabNames.length];
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < views.length; i++) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.rw_social_layout_home_tab, llHomeDiscoveryTopRoot, false);
            TextView textView = view.findViewById(R.id.tv_rw_social_tab_content);
            ImageView imageView = view.findViewById(R.id.icv_rw_social_tab_content);
            View indicator = view.findViewById(R.id.view_indicator);

            textView.setText(mHomeDiscoveryTabNames[i]);
            imageView.setImageResource(mHomeDiscoveryTabDrawables[i]);
            ViewGroup.LayoutParams indicatorLayoutParams = indicator.getLayoutParams();
            // The indicator width is the measured icon width minus 12 dp; for example, an icon of
            // 120 px at density 3 gives 120 - 36 = 84 px.
            indicatorLayoutParams.width = SizeUtils.getMeasuredWidth(imageView) - SizeUtils.dp2px(INDICATOR_OFFSET_DP);
            indicator.setLayoutParams(indicatorLayoutParams);
            // Tabs show only their icon; the hidden text is still read later as the tracking name
            // in tab clicks.
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            linearLayout.addView(view);
            views[i] = view;
        }
        // Margins are applied before the row is attached, using the measured widths of the tab
        // views.
        setTabMargin();
        llHomeDiscoveryTopRoot.addView(linearLayout);
    }

    private void setTabMargin() {
        int width = 0;
        int marginLeftRight = SizeUtils.dp2px(18);
        for (int i = 0; i < views.length; i++) {
            width = width + SizeUtils.getMeasuredWidth(views[i]);
        }

        // The free width is split into three gaps between four tabs; for example, a 1080 px
        // screen, 54 px side margins (18 dp at density 3) and tabs totalling 600 px give (1080 -
        // 108 - 600) / 3 = 124 px.
        int mMarginWidth = (ScreenUtils.getAppScreenWidth() - 2 * marginLeftRight - width) / 3;
        for (int i = 0; i < views.length; i++) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) views[i].getLayoutParams();
            // The first tab gets the fixed side margin, and each later tab gets the computed gap
            // on its left.
            if (i == 0) {
                layoutParams.setMargins(marginLeftRight, 0, 0, 0);
            } else {
                layoutParams.setMargins(mMarginWidth, 0, 0, 0);
            }
        }

    }

    /***
     * 当前fragment可见时候，更新状态栏
     */
    private void setStatusBar() {
        if (null == mStatueBar) {
            return;
        }
        // The cast assumes the top frame's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();

        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            if (null != mImmersionBar) {
                // The previous ImmersionBar is destroyed before a new one is bound to this
                // fragment on each visible event.
                mImmersionBar.destroy();
            }
            mImmersionBar = ImmersionBar.with(this);
            // The margin equal to the status-bar height is set only on the first call; later calls
            // reapply the same params unchanged.
            if (statusBar) {
                statusBar = false;
                layoutParams.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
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
                layoutParams.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
            }
            // This branch differs only in passing 0.2f to statusBarDarkFont.
            mImmersionBar
                    .navigationBarColor(R.color.black)
                    .statusBarDarkFont(true, 0.2f)
                    .init();

        }
        frameLayout.setLayoutParams(layoutParams);
    }


    private void initFragment() {
        // Clearing the list first keeps initView from doubling the pages if the view is built
        // again.
        fragments.clear();
        addFragment();
        adapter = new RwSocialOrderFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPagerHomeDiscoveryContent.setAdapter(adapter);

        viewPagerHomeDiscoveryContent.setCurrentItem(0);
        // A limit of 4 keeps all four pages alive, so the fragments are not recreated while
        // switching.
        viewPagerHomeDiscoveryContent.setOffscreenPageLimit(4);
        // Initializes the indicator for page 0, because setCurrentItem(0) on a new adapter does
        // not reach the listener added later.
        handleTitle(0);
    }

    private void addFragment() {
        fragments.add(RwSocialRecommendFragment.newInstance());
        //关注
        fragments.add(RwSocialFriendsFragment.newInstance());
        fragments.add(SocialPartnerPlanFragment.newInstance(SocialUrlConstants.getRWPartnerPlanUrl()));
        //国潮荣威
        fragments.add(RWSocialTideFragment.newInstance(SocialUrlConstants.getRWTideUrl()));
    }

    protected void setUpListener() {

        for (int i = 0; i < views.length; i++) {
            final int position = i;
            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already selected refreshes that page if it supports
                    // refresh, and skips tracking and navigation.
                    if (position == viewPagerHomeDiscoveryContent.getCurrentItem()) {
                        if (adapter.getItem(position) instanceof RwSocialRefreshView) {
                            ((RwSocialRefreshView) adapter.getItem(position)).refresh();
                        }
                        return;
                    }

                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("modulename_var", "\u5bfc\u822a\u680f");
                    // The tracking name is the tab's hidden text, which is the string-array entry
                    // for that position.
                    hashMap.put("pitname_var", ((TextView) views[position].findViewById(R.id.tv_rw_social_tab_content)).getText().toString());
                    hashMap.put("pitnum_var", null);
                    RwSocialRecommendGioTrackUtils.onEvent("homepageclick", hashMap);

                    // The indicator is updated right away; setCurrentItem then fires
                    // onPageSelected, which calls handleTitle again and records selectPosition.
                    handleTitle(position);
                    viewPagerHomeDiscoveryContent.setCurrentItem(position);
                }
            });
        }

        viewPagerHomeDiscoveryContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 处理字体颜色和icon
                if (null != switcherService) {
                    // The fourth page (the tide fragment) passes 1 to setIndexTheme, and every
                    // other page passes 0.
                    if (position == 3) {
                        switcherService.setIndexTheme(0,1);
                    } else {
                        switcherService.setIndexTheme(0,0);
                    }
                }

                handleTitle(position);
                selectPosition = position;
                // Swipes before resume update the indicator but send no page event; onResume
                // tracks the current item instead.
                if (isResumed()) {
                    track(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Shows the indicator only for the given position; any index outside the tab range hides every
     * indicator.
     */
    private void handleTitle(int position) {
        for (int i = 0; i < views.length; i++) {
            View view = views[i].findViewById(R.id.view_indicator);
            if (i != position) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Neither style helper is called from the code in this class.
     */
    private void setUnSelectTabTitleStyle(TextView textView) {
        textView.setTextAppearance(mContext, R.style.RWSocialTabNormalStyle);
    }

    private void setSelectTabTitleStyle(TextView textView) {
        textView.setTextAppearance(mContext, R.style.RWSocialTabSelectedStyle);
    }


    /**
     * These interface methods are empty; page changes are handled by the separate listener added
     * in setUpListener.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        // Only the entries are cleared; initPageTitle allocates a new array when the view is built
        // again.
        for (int i = 0; i < views.length; i++) {
            views[i] = null;
        }
        if (null != mImmersionBar) {
            mImmersionBar.destroy();
        }
        super.onDestroyView();
    }

    private void track(int position) {
        // Page events are sent only for the recommend and tide pages; other pages are not tracked
        // here.
        if (adapter.getItem(position) instanceof RwSocialRecommendFragment) {
            //推荐首页
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("pagemodule_pvar", "\u63a8\u8350");
            hashMap.put("pagetype_pvar", "\u63a8\u8350\u9996\u9875");
            RwSocialRecommendGioTrackUtils.onPage(adapter.getItem(position), hashMap);

        } else if (adapter.getItem(position) instanceof RWSocialTideFragment) {
            //国潮荣威
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("pagemodule_pvar", "\u56fd\u6f6e\u8363\u5a01");
            RwSocialRecommendGioTrackUtils.onPage(adapter.getItem(position), hashMap);

        }
    }

    @Override
    public boolean onIntercept() {
        //当前是否可见  tab是否可见
        if (isShow) {
            // Uses the last selected page, so a tap on the host's tab while this screen is showing
            // refreshes that page.
            Fragment fragment = fragments.get(selectPosition);
            if (fragment instanceof RwSocialRefreshView) {
                ((RwSocialRefreshView) fragment).refresh();
            }
        }
        // Always returns false, so the host never treats the tap as consumed.
        return false;
    }

    @Override
    public void selectIndex(int index) {
        // Ignores indexes that are not below the tab count; otherwise it moves the indicator and
        // then the pager.
        if (mHomeDiscoveryTabNames != null && mHomeDiscoveryTabNames.length > index) {
            handleTitle(index);
            viewPagerHomeDiscoveryContent.setCurrentItem(index);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onDestroy() {
        // Drops the view and adapter references when the fragment is destroyed, after
        // onDestroyView has already released the tab views and the ImmersionBar.
        vTopStatus = null;
        networkBar = null;
        homeCommontTopbar = null;
        llHomeDiscoveryTopRoot = null;
        viewPagerHomeDiscoveryContent = null;
        adapter = null;
        mStatueBar = null;
        gioMap = null;
        super.onDestroy();
    }

    /**
     * Filled by the generated ARouter syringe during initView; it stays null if no SwitcherService
     * provider is registered.
     */
    @Autowired
    public SwitcherService switcherService;
}
