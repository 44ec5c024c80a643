/*
 * Runs the app's main bottom-tab screen: a ViewPager of fragments tied to a TabLayout whose custom
 * tab views are built from TabBean lists, both chosen by the mode string ("roewe", or otherwise
 * the R set). The mode comes from saved state, else from the brand code, else defaults to "roewe";
 * onModeChange and onNewIntent rebuild tabs and fragments when it changes. The activity registers
 * itself with TabSelectUtil as a TabDelegate, so other code can select tabs and sub-tabs, rename
 * titles or set per-tab themes. Each page change records current and last index, re-evaluates the
 * tab bar theme and sends a tracking event.
 */
package com.welreria.switcher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.SelectSubIndex;
import com.rm.lib.res.r.provider.CarService;
import com.rm.lib.res.r.provider.DeepLinkService;
import com.rm.lib.res.r.provider.FunctionCodeService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.MineCarCertificationService;
import com.rm.lib.res.r.provider.PushService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.provider.WebViewEventManagerProvider;
import com.rm.lib.res.r.route.carchat.CarChatRouterProvider;
import com.rm.lib.res.r.route.im.RMIMRouterProvider;
import com.rm.lib.res.r.route.messagecenter.MessageCenterRouteProvider;
import com.welreria.switcher.R;
import com.welreria.switcher.SwitcherBusinessProvider;
import com.welreria.switcher.adapter.MainStagePagerAdapter;
import com.welreria.switcher.bean.vo.TabBean;
import com.welreria.switcher.di.component.DaggerSwitcherPageComponent;
import com.welreria.switcher.interfaces.TabDelegate;
import com.welreria.switcher.mvp.SwitcherStageContract;
import com.welreria.switcher.provider.StageService;
import com.welreria.switcher.util.SwitcherTrackerUtil;
import com.welreria.switcher.util.TabSelectUtil;
import com.welreria.switcher.util.TabUtils;
import com.welreria.switcher.widget.DragView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SwitcherStageActivity extends BaseAppActivity implements SwitcherStageContract.ISwitcherStageView, TabDelegate {

    /**
     * Filled by the Dagger component in setUpView and set back to null by clear(), so every use is
     * null-checked.
     */
    @Inject
    SwitcherStageContract.ISwitcherStagePresenter presenter;

    /**
     * Assigned in initData; clear() nulls it during onDestroy.
     */
    TabLayout mTablayout;

    private ViewPager mViewPager;
    /**
     * Kept index-aligned with contentViews: updateViews reads currentTabs.get(i) for every index
     * of contentViews, so setUpTablayout rebuilds both together.
     */
    private List<TabBean> currentTabs = new ArrayList<>();

    private MainStagePagerAdapter mAdapter;
    /**
     * Replaced by initData, setUpTablayout and onModeChange; checkPosition and setTabLayoutSelect
     * bound-check positions against this list.
     */
    List<Fragment> currentFragments = new ArrayList<>();

    private List<View> contentViews = new ArrayList<>();
    /**
     * Both are updated only in onPageSelected; lastIndex holds the page shown before the latest
     * selection and is used by selectLastTab.
     */
    int currentIndex = 0;
    int lastIndex = 0;

    /**
     * currentTheme is the style now applied to the tab bar, defaultTheme stays 0 here, and
     * themeMap maps a tab index to the theme code given by setIndexTheme.
     */
    int currentTheme = 0;
    int defaultTheme = 0;
    Map<Integer, Integer> themeMap = new HashMap<>();

    private ImmersionBar mImmersionBar;

    /**
     * Of these services only pushService is assigned in this class, lazily in
     * validateIsNotification; the uses shown null-check them before calling.
     */
    public SwitcherService switcherService;

    public StageService stageService;

    public DeepLinkService deepLinkService;

    public CarService carService;

    public ILoginService loginService;

    public PushService pushService;

    public MineCarCertificationService mineCarCertificationService;

    private WebViewEventManagerProvider webViewEventManagerProvider;

    /**
     * Parsed by getSubIndex; when it holds a number of 0 or more, selectTab also selects that
     * sub-tab in the target fragment.
     */
    public String subIndex;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;

    /**
     * "roewe" selects the Roewe tab set; any other value loads the R tabs in setUpTablayout.
     */
    String modeType;

    private SharePreferenceHelper sharePreferenceHelper = SwitcherBusinessProvider.getInstance().getSpHelper();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.switcher_activity_stage;
    }

    @Override
    protected int setLayoutContentID() {
        return 0;
    }

    private DragView dragView;

    @Override
    protected void setUpView() {
        super.setUpView();
        initWebViewInterceptorService();
        // Injection has to come before the presenter check below, otherwise presenter is still
        // null and onSubscribe is skipped.
        DaggerSwitcherPageComponent.builder().switcherBusinessComponent(
                SwitcherBusinessProvider.getInstance().getBusinessComponent()
        ).build().inject(this);

        if (null != presenter) {
            presenter.onSubscribe(this);
        }

        if (null != stageService) {
            //更新设备、接口相关配置
            stageService.requestImageConfig();
            stageService.startDownloadApk(this);
        }

        // Routes TabSelectUtil calls into selectTab and the other TabDelegate methods; onDestroy
        // removes the registration.
        TabSelectUtil.getInstance().setTabDelegate(this);

        initDragView();
    }

    private void initDragView() {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.switcher_icon_message);
        // Opens the message center only when its route provider resolves.
        imageView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            MessageCenterRouteProvider service = RouterManager.getInstance().getService(MessageCenterRouteProvider.class);
            if (service != null) {
                RouterManager.getInstance().navigation(service.getRMessageCenterPagePath());
            }
        });
        // The button is placed 6dp from the right edge and 60dp above the bottom. Example: a
        // 1080px-wide screen at density 3 gives a 165px button and an 18px margin, so left = 1080
        // - 165 - 18 = 897.
        int btnSize = SizeUtils.dp2px(55);
        int rightMargin = SizeUtils.dp2px(6);
        int defaultLeft = ScreenUtils.getAppScreenWidth() - btnSize - rightMargin;
        int defaultTop = ScreenUtils.getAppScreenHeight() - SizeUtils.dp2px(60);
        dragView = new DragView.Builder().setActivity(this).setDefaultLeft(defaultLeft).setDefaultTop(defaultTop).setNeedNearEdge(true).setSize(btnSize).setView(imageView).build();
    }

    private void dispatchDeepLink() {
        // Navigates only when deep-link info exists and is non-empty.
        if (deepLinkService != null && deepLinkService.getDeeplinkInfo() != null
                && deepLinkService.getDeeplinkInfo().size() > 0) {
            deepLinkService.navigationPage(deepLinkService.getDeeplinkInfo());
        }
    }

    private void initPush() {
        if (pushService != null) {
            pushService.initPushEvent();
        }
    }

    @Override
    protected void initBeforeViewCreated() {
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs first so pushService is resolved before setUpListener calls initPush.
        validateIsNotification(getIntent());
        mTablayout = (TabLayout) findViewById(R.id.switcher_tl_main);
        mViewPager = (ViewPager) findViewById(R.id.switcher_vp);
        mTablayoutBgHeaderView = findViewById(R.id.view_bg_header_tablayout);

        // Resolution order: a value restored in restoreInstanceState, then the brand-code mapping,
        // then "roewe".
        if (TextUtils.isEmpty(modeType)) {
            modeType = mappingModeType();
            LogUtils.eTag(TAG_3, "sp中brandCode映射的:modeType" + modeType);
        }
        if (TextUtils.isEmpty(modeType)) {
            modeType = "roewe";
            LogUtils.eTag(TAG_3, "使用了默认的modeType" + modeType);
        }
        // Any mode other than "roewe" uses the R fragments.
        if ("roewe".equals(modeType)) {
            //获取RW的fragments
            currentFragments = TabUtils.getInstance().getRoeweFragments();
            mAdapter = new MainStagePagerAdapter(getSupportFragmentManager(), currentFragments);

        } else if ("r".equals(modeType)) {
            //获取R的fragments
            currentFragments = TabUtils.getInstance().getRFragments();
            mAdapter = new MainStagePagerAdapter(getSupportFragmentManager(), currentFragments);

        } else {
            //获取R的fragments
            currentFragments = TabUtils.getInstance().getRFragments();
            mAdapter = new MainStagePagerAdapter(getSupportFragmentManager(), currentFragments);
        }
        LogUtils.eTag(TAG_3, "currentFragments", currentFragments);
        // setupWithViewPager fills the tabs from the adapter; setUpTablayout then removes them and
        // adds the custom tab views.
        mViewPager.setAdapter(mAdapter);
        mTablayout.setupWithViewPager(mViewPager);
        // setRouterSelectTab may select a tab here, but setTabLayoutSelect posts the selection, so
        // it runs after setUpTablayout has rebuilt the tabs.
        setUpListener();
        //更新tab
        setUpTablayout();
        //更新tab的选定状态
        updateViews();

        if (mineCarCertificationService != null) {
            mineCarCertificationService.launchCarCertificationSellingPoints();
        }
        initHxIM();
    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // lastIndex must be copied before currentIndex changes, and checkTheme reads the new
            // currentIndex, so this order matters.
            lastIndex = currentIndex;
            currentIndex = position;
            checkTheme();
            // The position indexes the tracking title arrays in sendTrackEvent.
            sendTrackEvent(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    protected void setUpListener() {

        //处理路由表path
        dispatchDeepLink();

        initPush();
        setRouterSelectTab(getIntent());
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * 初始化tabs
     */
    private void setUpTablayout() {
        // Rebuilds the tabs for the current mode; it also runs after every theme change because
        // the tab views depend on the style set in TabUtils.
        if ("roewe".equals(modeType)) {
            //获取RW的tabs
            currentTabs = TabUtils.getInstance().getRoeweTabs();
            //获取RW的fragments
            currentFragments = TabUtils.getInstance().getRoeweFragments();
        } else {
            //获取R的tabs
            currentTabs = TabUtils.getInstance().getRTabs();
            //获取R的fragments
            currentFragments = TabUtils.getInstance().getRFragments();
        }

        LogUtils.eTag(TAG_3, "currentTabs", currentTabs);
        // Removing the old tabs and views restarts indices at 0, which keeps contentViews,
        // currentTabs and the tab positions aligned.
        mTablayout.removeAllTabs();
        contentViews.clear();

        LogUtils.d("刷新底部tab");
        for (int i = 0; i < currentTabs.size(); i++) {
            TabBean tabBean = currentTabs.get(i);
            // 创建TabLayout的Tab页
            TabLayout.Tab tab = mTablayout.newTab();
            // 设置Tab页的内容
            View tabView = TabUtils.makeTabView(this, i, tabBean);
            // The tag stores the index that the click handler reads back to select the matching
            // tab.
            tabView.setTag(i);
            contentViews.add(tabView);

            tabView.setOnClickListener((v) -> {
                int position = (int) v.getTag();
                mTablayout.getTabAt(position).select();
            });

            tab.setCustomView(tabView);

            // 将Tab页添加到TabLayout中
            mTablayout.addTab(tab, false);
        }
        // 设置缓存页面数
        mViewPager.setOffscreenPageLimit(currentTabs.size());
    }

    /**
     * 模式发生改变，各种刷新
     */
    public void onModeChange(String modeType) {
        // Clears the other mode's fragments from the fragment manager, hands the new list to the
        // adapter, rebuilds and restyles the tabs, then reselects currentIndex; checkPosition
        // skips that reselection if the index is out of range in the new set.
        this.modeType = modeType;
        switch (modeType) {
            case "roewe":
                clearR();
                //获取RW的fragments
                currentFragments = TabUtils.getInstance().getRoeweFragments();
                break;
            case "r":
                clearRW();
                //获取R的fragments
                currentFragments = TabUtils.getInstance().getRFragments();
                break;
        }
        mAdapter.setFragments(currentFragments);
        setUpTablayout();
        updateViews();
        selectTab(currentIndex);
    }

    /**
     * 页面API跳转选定tab
     *
     * @param intent
     */
    private void setRouterSelectTab(Intent intent) {
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }
        // brandCode "4" matches tabPath against the R path list and any other brandCode uses the
        // Roewe list; the first equal entry is selected, and no match leaves the selection
        // unchanged.
        if (bundle != null && bundle.containsKey("tabPath")) {
            String tabPath = bundle.getString("tabPath");
            List<String> pageList;
            if ("4".equals(bundle.getString("brandCode"))) {
                pageList = TabUtils.getInstance().getRBrandFragmentsPath();
            } else {
                pageList = TabUtils.getInstance().getRoeweFragmentsPath();
            }
            if (null != pageList && pageList.size() > 0) {
                for (int i = 0; i < pageList.size(); i++) {
                    if (pageList.get(i).equals(tabPath)) {
                        selectTab(i);
                        return;
                    }
                }
            }
        }
    }

    private String handleInputRouterPath(String tabPath) {
        if (!TextUtils.isEmpty(tabPath)) {
            // Moves a trailing "/RW" or "/R" segment to the front. Example: "/home/RW" gives
            // changeTabPath "/RW" and middle "home", so the result is "/RWhome". tabPath must
            // contain a "/".
            String changeTabPath = tabPath.substring(tabPath.lastIndexOf("/"));
            if ("/RW".equals(changeTabPath) || "/R".equals(changeTabPath)) {
                tabPath = String.format("%s%s", changeTabPath, tabPath.substring(1, tabPath.lastIndexOf("/")));
                LogUtils.dTag(TAG_3, String.format("获取到的tab路由path-->%s", tabPath));
            }
        }
        return tabPath;
    }

    /**
     * 选定tab
     *
     * @param position
     */
    public void setTabLayoutSelect(int position) {

        // The bounds check runs when the posted task executes, against the fragment list at that
        // moment, not at call time.
        mTablayout.post(() -> {
            if (position >= 0 && position < currentFragments.size()) {
                mTablayout.getTabAt(position).select();
            }
        });
    }

    /**
     * 同步布局
     */
    public void updateViews() {
        // Marks only the view at currentIndex as selected; this needs currentTabs to be at least
        // as long as contentViews.
        if (null != contentViews && contentViews.size() > 0) {
            for (int i = 0; i < contentViews.size(); i++) {
                TabBean tabBean = this.currentTabs.get(i);
                TabUtils.setViewSelectOrNormal(contentViews.get(i), tabBean, i == currentIndex);
            }
        }
        // The car tab label is restored afterwards, because the restyle above resets the tab text.
        if (null != carService) {
            boolean isHasCar = carService.hasBindCar();
            changeCarTab(isHasCar);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Double-back exit. Example: a press at t=10000 shows the hint; a second press at
            // 11500 is 1500 ms later, which is not over 2000, so the app finishes and kills its
            // process. A press at 12500 would only show the hint again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_content), "再按一次退出程序", Snackbar.LENGTH_SHORT);
                View view = snackbar.getView();
                if (view != null) {
                    view.setBackgroundColor(Color.parseColor("#0386f5"));
                    TextView tv = view.findViewById(R.id.snackbar_text);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                }
                snackbar.show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            // Returning true consumes the back key, so the default finish never runs on the first
            // press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Order: the notification path, then the deep link and push, then a mode change, and the
        // tab path from the new intent last, so it is matched against the rebuilt tabs.
        validateIsNotification(intent);
        //处理路由表path
        dispatchDeepLink();

        initPush();

        //是否需要刷新首页皮肤
        String newModeType = intent.getStringExtra("modeType");
        // The comparison ignores case and an empty extra keeps the mode; per-tab themes are reset
        // so indexes from the old tab set don't style the new one.
        if (!TextUtils.isEmpty(newModeType) && !newModeType.equalsIgnoreCase(modeType)) {
            themeMap.clear();
            currentTheme = defaultTheme;
            modeType = newModeType;
            onModeChange(modeType);
        }

        //处理页面API跳转选定tab
        setRouterSelectTab(intent);
    }

    /**
     * 由推送打开且已切换过stage时，跳转到被拦截的path
     *
     * @param intent 接收消息的页面对应的Intent实例对象
     */
    private void validateIsNotification(Intent intent) {
        // pushService is resolved through ARouter the first time it is needed.
        if (pushService == null) {
            pushService = ARouter.getInstance().navigation(PushService.class);
        }
        if (intent != null) {
            if (intent.hasExtra("isNotification") && intent.hasExtra("hasChangeStage")) {
                String isNotification = intent.getStringExtra("isNotification");
                String hasChangeStage = intent.getStringExtra("hasChangeStage");
                // Both extras must be "1". The intercepted path is then opened with the whole
                // extras bundle, unless it is empty or is the stage-switch page itself.
                if ("1".equals(isNotification) && "1".equals(hasChangeStage)) {
                    String intercepted_path = intent.getStringExtra("intercepted_path");
                    Bundle bundle = intent.getExtras();
                    if (TextUtils.isEmpty(intercepted_path)
                            || "/RStage/showSwitchStagePage".equals(intercepted_path)) {
                        return;
                    }
                    RouterManager.getInstance().navigation(intercepted_path, bundle);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, so the car tab label follows the bind state when the user
        // returns.
        if (carService != null) {
            boolean isHasCar = carService.hasBindCar();
            changeCarTab(isHasCar);
        }
        if (deepLinkService != null) {
            deepLinkService.navigationPage();
        }

        // Car chat and function-code setup run on every resume, not only once.
        initModule();
    }

    @Override
    protected void onDestroy() {
        if (deepLinkService != null) {
            deepLinkService.destroy();
        }
        if (pushService != null) {
            pushService.destroy();
        }
        if (null != presenter) {
            presenter.onUnSubscribe();
        }
        if (null != stageService) {
            stageService.destory();
        }
        // Drops the delegate registration made in setUpView.
        TabSelectUtil.getInstance().setTabDelegate(null);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        TabUtils.getInstance().destory();
        this.clear();
        super.onDestroy();
    }

    @Override
    protected void setStatusBar() {
        // The ImmersionBar is created once and reused for a transparent status bar with content
        // not fitted to system windows; onDestroy destroys it.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
        }
        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
    }


    @Override
    public void selectTab(int position) {
        if (!checkPosition(position)) {
            return;
        }
        // Example: subIndex "2" routes to selectTabAndSubTab(position, 2); "abc" or an empty value
        // gives -1 and only the tab is selected.
        int subIndex = getSubIndex();
        if (subIndex >= 0) {
            selectTabAndSubTab(position, subIndex);
        } else {
            setTabLayoutSelect(position);
        }
    }

    @Override
    public void selectTabAndSubTab(int position, int sunPosition) {
        if (!checkPosition(position)) {
            return;
        }
        // The tab selection is posted, but the sub-index call reaches the fragment at once; only
        // fragments that implement SelectSubIndex receive it.
        setTabLayoutSelect(position);
        Fragment fragment = currentFragments.get(position);
        if (fragment instanceof SelectSubIndex) {
            ((SelectSubIndex) fragment).selectIndex(sunPosition);
        }
    }

    @Override
    public void selectTabAndSubTabWithPageType(int position, int sunPosition, String pageType) {
        if (!checkPosition(position)) {
            return;
        }
        setTabLayoutSelect(position);
        Fragment fragment = currentFragments.get(position);
        if (fragment instanceof SelectSubIndex) {
            ((SelectSubIndex) fragment).selectIndexWithPageType(sunPosition, pageType);
        }
    }

    @Override
    public void selectLastTab() {
        setTabLayoutSelect(lastIndex);
    }


    @Override
    public void changeTabTitle(String title, int index) {
        // Precondition: a tab must exist at index and carry a custom view with tv_custom_tab. A
        // null or empty title leaves the text unchanged.
        TabLayout.Tab tab = mTablayout.getTabAt(index);
        TextView tvTab = tab.getCustomView().findViewById(R.id.tv_custom_tab);
        if (!TextUtils.isEmpty(title)) {
            tvTab.setText(title);
        }
    }

    @Override
    public int getCurTabIndex() {
        return currentIndex;
    }

    @Override
    public void changeCarTab(boolean isHasCar) {
        // "r" mode (any case) keeps its labels; in other modes the tab at the vehicle position
        // switches between the love-car and car-show labels.
        if ("r".equalsIgnoreCase(modeType)) {
            return;
        }

        int vehiclePosition = getVehiclePosition();
        TabLayout.Tab tab = mTablayout.getTabAt(vehiclePosition);
        TextView tvTab = tab.getCustomView().findViewById(R.id.tv_custom_tab);
        if (isHasCar) {
            //有车，显示爱车
            tvTab.setText(getString(R.string.switcher_tab_lovecar));
        } else {
            //无车
            tvTab.setText(getString(R.string.switcher_tab_carshow));
        }

    }

    @Override
    public void setIndexTheme(int index, int themeCode) {
        // Only changes the tab bar when index is the current tab, because checkTheme looks up
        // currentIndex.
        themeMap.put(index, themeCode);
        checkTheme();
    }


    private int getVehiclePosition() {
        // "roewe" puts the vehicle tab at 1 and other modes at 2, but changeCarTab returns before
        // this for "r".
        return "roewe".equalsIgnoreCase(modeType) ? 1 : 2;
    }

    private int getSubIndex() {
        // An empty or non-numeric value gives -1; negative numbers also pass through and likewise
        // mean no sub-tab.
        if (!TextUtils.isEmpty(subIndex)) {
            try {
                return Integer.parseInt(subIndex);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    private boolean checkPosition(int position) {
        // Also false after clear() has nulled the fragment list.
        return null != currentFragments && position >= 0 && currentFragments.size() > position;
    }

    final void sendTrackEvent(int position) {
        Map<String, String> map = new HashMap<>();
        // R mode takes its title from TabUtils.R_TITLES; other modes use the fixed five-name array
        // below, so position must be 0 to 4. pitnum_var is stored as null, which HashMap allows.
        if ("r".equalsIgnoreCase(modeType)) {
            map.put("pitname_var", TabUtils.R_TITLES[position]);
            map.put("modulename_var", "底部button点击");
            SwitcherTrackerUtil.getInstance().onEvent("R_bottombuttonclick", map);
        } else {
            String[] paramArray = {"威社区", "展厅", "无忧服务", "优品", "我的"};
            map.put("modulename_var", "底部button点击");
            map.put("pitname_var", paramArray[position]);
            map.put("pitnum_var", null);
            SwitcherTrackerUtil.getInstance().onEvent("homepageclick", map);
        }
    }

    private void clearRW() {
        TabUtils.getInstance().clearRW(getSupportFragmentManager());
    }

    private void clearR() {
        TabUtils.getInstance().clearR(getSupportFragmentManager());
    }

    /**
     * 清理内存
     */
    private void clear() {
        // Releases the presenter, lists, adapter and tab layout references at the end of
        // onDestroy.
        if (null != presenter) {
            presenter.onUnSubscribe();
            presenter = null;
        }

        if (null != currentFragments) {
            currentFragments.clear();
            currentFragments = null;
        }

        if (null != currentTabs) {
            currentTabs.clear();
            currentTabs = null;
        }

        if (null != contentViews) {
            contentViews.clear();
            contentViews = null;
        }

        if (null != mAdapter) {
            mAdapter = null;

        }

        if (null != mTablayout) {
            mTablayout = null;
        }
    }


    /**
     * 初始化其他的模块
     */
    private void initModule() {
        initCarChat();
        initFunctionCode();
    }

    //初始化车聊
    private void initCarChat() {
        // The provider supplies an init path; getService is called on that path for its side
        // effect and the result is not kept.
        CarChatRouterProvider service = RouterManager.getInstance().getService(CarChatRouterProvider.class);
        if (service != null) {
            String carCharInitPath = service.getCarCharInitPath();
            if (!TextUtils.isEmpty(carCharInitPath)) {
                RouterManager.getInstance().getService(carCharInitPath);
            }
        }
    }

    private void initFunctionCode() {
        FunctionCodeService service = RouterManager.getInstance().getService(FunctionCodeService.class);
        if (service != null) {
            // The request is bound to this activity's lifecycle until its DESTROY event.
            service.requestFunctionCode(this.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY));
        }
    }

    private void initHxIM() {
        RMIMRouterProvider service = RouterManager.getInstance().getService(RMIMRouterProvider.class);
        if (service != null) {
            String rmimHxInitPath = service.getRMIMHxInitPath();
            if (!TextUtils.isEmpty(rmimHxInitPath)) {
                RouterManager.getInstance().getService(rmimHxInitPath);
            }
        }
    }

    /**
     * 设置当前的模式
     */
    private String mappingModeType() {
        // Brand "4" maps to "r", "1" to "roewe", and anything else, or no switcherService, gives
        // "". getBrandCode must not return null, because a switch on a null String throws.
        if (null != switcherService) {
            String mBrandCode = switcherService.getBrandCode();
            switch (mBrandCode) {
                case "4":
                    return "r";
                case "1":
                    return "roewe";
            }
        }
        return "";
    }


    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) {
        LogUtils.wTag(TAG_3, "restoreInstanceState");
        // Injects routed fields first, then lets switcherService restore its state; the saved
        // modeType is used only when none is set yet, falling back to the brand mapping.
        ARouter.getInstance().inject(this);
        if (null != switcherService) {
            switcherService.onRestoreInstanceState(savedInstanceState);
        }
        if (null != savedInstanceState && TextUtils.isEmpty(modeType)) {
            modeType = savedInstanceState.getString("modeType");
            if (TextUtils.isEmpty(modeType)) {
                modeType = mappingModeType();
            }
        }
        LogUtils.wTag(TAG_3, "缓存中的modeType");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtils.wTag(TAG_3, "onSaveInstanceState");
        if (null != switcherService) {
            switcherService.onSaveInstanceState(outState);
        }
        // The key read back in restoreInstanceState.
        outState.putString("modeType", modeType);
        super.onSaveInstanceState(outState);
    }

    private View mTablayoutBgHeaderView;

    public void updateTabLayoutStyle(int theme) {
        // Theme 0 clears the tab background and shows the header view; 1 uses the layered
        // background and hides it. Any other value resets currentTheme to 0 without touching the
        // views, but the raw value still goes to TabUtils, and the tabs are rebuilt either way.
        currentTheme = theme;
        switch (theme) {
            case 0:
                mTablayout.setBackground(null);
                mTablayoutBgHeaderView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTablayoutBgHeaderView, View.VISIBLE);
                break;
            case 1:
                //图层图片皮肤
                mTablayout.setBackgroundResource(R.drawable.switcher_layer_bg_tablayout);
                mTablayoutBgHeaderView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTablayoutBgHeaderView, View.GONE);
                break;
            default:
                currentTheme = 0;
                break;
        }
        TabUtils.getInstance().setCurrentStyle(theme);
        setUpTablayout();
        //更新tab的选定状态
        updateViews();
    }

    public void checkTheme() {
        // Example: themeMap {2:1} with currentTheme 0. Selecting page 2 finds 1, which differs, so
        // style 1 is applied. Selecting page 3 finds no entry while currentTheme 1 is not the
        // default 0, so style 0 is restored. When nothing differs, only the selection state is
        // refreshed.
        Integer theme = themeMap.get(currentIndex);
        if (theme == null) {
            if (currentTheme != defaultTheme) {
                updateTabLayoutStyle(defaultTheme);
            } else {
                updateViews();
            }
        } else if (theme == currentTheme) {
            updateViews();
        } else {
            updateTabLayoutStyle(theme);
        }
    }

    private void initWebViewInterceptorService() {
    }
}
