/*
 * Runs the main screen: RTabUtils builds the bottom tabs into a fragment container, and a separate
 * brand icon follows the selection of the tab at position 2. setUpView injects and subscribes the
 * presenter and registers this activity as the TabSelectUtil delegate. That registration lets
 * other code drive the tab selection methods below. A "tabPath" extra, read at setup and again in
 * onNewIntent, is matched against RTabUtils' fragment paths to pick a tab. Themes recorded per tab
 * index through setIndexTheme are compared with currentTheme in checkTheme to restyle the tab bar.
 * onDestroy unsubscribes, clears the delegate and releases the shared singletons.
 */
package com.welreria.switcher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.switcher.R;
import com.welreria.switcher.SwitcherBusinessProvider;
import com.welreria.switcher.bean.vo.TabBean;
import com.welreria.switcher.di.component.DaggerSwitcherPageComponent;
import com.welreria.switcher.interfaces.TabDelegate;
import com.welreria.switcher.mvp.SwitcherStageContract;
import com.welreria.switcher.util.HomeInitUtil;
import com.welreria.switcher.util.RTabUtils;
import com.welreria.switcher.util.TabSelectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * @Desc : 主页
 */
public class RSwitcherStageActivity extends BaseAppActivity implements
        SwitcherStageContract.ISwitcherStageView, TabDelegate {

    public NBSTraceUnit _nbs_trace;

    /**
     * Set by the Dagger component built in setUpView through
     * RSwitcherStageActivity_MembersInjector, and set back to null by clear during onDestroy.
     */
    @Inject
    SwitcherStageContract.ISwitcherStagePresenter presenter;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Time in milliseconds of the last back press that showed the exit prompt. It starts at 0, so
     * the first back press always shows the prompt.
     */
    private long mExitTime;
    /**
     * Raw string from the "subIndex" extra. getSubIndex parses it, and a non-negative result makes
     * selectTab open a sub-tab as well.
     */
    @Autowired(name = "subIndex")
    public String subIndex;
    private TabLayout mTablayout;
    private View mTablayoutBgHeaderView;
    private View flVehicle; //车辆
    private ViewGroup dragFloatView;
    private ImageView floatMsgRedPoint;
    private ImageView ivRIcon;//品牌
    /**
     * Bean of the tab at position 2, stored by the tab init and checked listeners; setRImgSelect
     * does nothing while it is null.
     */
    private TabBean rTab;
    @Override
    protected int setLayoutContentID() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.switcher_activity_stage_r;
    }
    private List<TabBean> currentTabs = new ArrayList<>();
    private List<View> contentViews = new ArrayList<>();

    @Override
    protected void setUpView() {
        super.setUpView();
        flVehicle = findViewById(R.id.fl_vehicle);
        HomeInitUtil.getInstance().initOnHomeCreated(this);
        // The component must inject before the null check below; without it presenter stays null
        // and onSubscribe is skipped.
        DaggerSwitcherPageComponent.builder()
                .switcherBusinessComponent(SwitcherBusinessProvider.getInstance().getBusinessComponent()).build()
                .inject(this);
        if (presenter != null) {
            presenter.onSubscribe(this);
        }
        // The delegate is set back to null in onDestroy, so the singleton does not keep pointing
        // at a destroyed activity.
        TabSelectUtil.getInstance().setTabDelegate(this);
        initDragView();
        // A click on the vehicle area is forwarded to RTabUtils. The enter and exit calls around
        // it bracket the handler for click tracking.
        flVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                RTabUtils.getInstance().performClickVehicle();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ObserverMessageCenterRedPoint();
        setUpListener();
    }


    private void initDragView() {
        // rl_content is passed only to supply layout parameters; attachToRoot is false, so the
        // view is not added to it here. The red-dot image is kept for messageCenterObserve.
        dragFloatView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.switcher_view_drag_float, findViewById(R.id.rl_content), false);
        floatMsgRedPoint = dragFloatView.findViewById(R.id.iv_float_red_point);
        dragFloatView.setClickable(true);
        int w = SizeUtils.dp2px(57);
        int h = SizeUtils.dp2px(112);
        int margin = SizeUtils.dp2px(4);
        int screenSize = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        int y = screenHeight / 2;
    }

    @Override
    protected void initData() {
        super.initData();
        // Handles any notification payload carried by the launching intent. onNewIntent does the
        // same for later intents.
        HomeInitUtil.getInstance().dispatchNotification(getIntent());
        mTablayout =  findViewById(R.id.switcher_tl_main);
        ivRIcon = (ImageView)findViewById(R.id.iv_r_icon);
        ivRIcon.setSelected(false);
        mTablayoutBgHeaderView = findViewById(R.id.view_bg_header_tablayout);
        // Only the tab reported at position 2 is kept. Its icon starts in the unselected look.
        RTabUtils.getInstance().setOnTabInitListener((position, tabBean) -> {
            if (ivRIcon != null) {
                if (position == 2) {
                    rTab = tabBean;
                    setRImgSelect(false);
                }
            }
        });
        setUpTablayout();
        RTabUtils.getInstance().updateViews();
        // Example: moving from tab 0 to tab 2 gives position 2 and isSameOne false, so the
        // selected icon is shown. Tapping tab 2 again (isSameOne true), or checking any other
        // position, puts back the unselected icon.
        RTabUtils.getInstance().setOnTabCheckedListener((position, checkedTabBean, isSameOne) -> {
            if (ivRIcon != null) {
                if (!isSameOne && position == 2) {
                    rTab = checkedTabBean;
                    setRImgSelect(true);
                } else {
                    setRImgSelect(false);
                }
            }
        });
    }

    /**
     * With a configured tab, the select or default icon path is decoded into a bitmap. Otherwise
     * the bundled drawable is set and only the view's selected state changes between the two
     * cases.
     */
    private void setRImgSelect(boolean isSelect) {
        if (rTab == null) {
            return;
        }
        if (rTab.isUseConfig()) {
            if (isSelect) {
                ivRIcon.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeFile(rTab.getConfigSelectIcon()));
            } else {
                ivRIcon.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeFile(rTab.getConfigDefaultIcon()));
            }
        } else {
            ivRIcon.setImageResource(R.drawable.switcher_ic_r_icon_drawable);
            ivRIcon.setSelected(isSelect);
        }
    }

    @Override
    protected void initBeforeViewCreated() {

    }

    protected void setUpListener() {
        // The deep link is dispatched before the "tabPath" routing of the current intent.
        HomeInitUtil.getInstance().dispatchDeepLink();
        setRouterSelectTab(getIntent());
    }

    private void setUpTablayout() {
        // RTabUtils fills mTablayout and places tab fragments in switcher_framelayout through the
        // support fragment manager. updateTabLayoutStyle calls this again on each theme change.
        RTabUtils.getInstance().setUpView(mTablayout, getSupportFragmentManager(), R.id.switcher_framelayout);
        LogUtils.eTag(TAG_3, "currentTabs", currentTabs);
        LogUtils.d("刷新底部tab");
    }

    private void ObserverMessageCenterRedPoint() {

    }

    /**
     * 处理界面跳转
     */
    private void setRouterSelectTab(Intent intent) {
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }
        if (bundle != null) {
            if (bundle.containsKey("tabPath")) {
                String tabPath = bundle.getString("tabPath");
                List<String> pathList = RTabUtils.getInstance().getRBrandFragmentsPath();
                if (pathList != null && pathList.size() > 0) {
                    for (int i = 0; i < pathList.size(); i++) {
                        if (pathList.get(i).equals(tabPath)) {
                            selectTab(i);
                            return;
                        }
                    }
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_content), "再按一次退出程序", Snackbar.LENGTH_SHORT);
                View view = snackbar.getView();
                // The snackbar is given a blue background and white text; the text view is found
                // by the material snackbar_text id.
                if (view != null) {
                    view.setBackgroundColor(Color.parseColor("#0386f5"));
                    TextView tvContent = view.findViewById(R.id.snackbar_text);
                    tvContent.setTextColor(Color.parseColor("#ffffff"));
                }
                snackbar.show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                // Beyond finish, the app's own process is killed so nothing keeps running after
                // the exit.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The intent is not stored with setIntent, so subIndex and getIntent keep the values of
        // the original launch, while notification, deep link and tab routing use the new intent.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        HomeInitUtil.getInstance().dispatchNotification(intent);
        HomeInitUtil.getInstance().dispatchDeepLink();
        setRouterSelectTab(intent);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Runs on every resume, including the first. presenter is used without a null check, so
        // injection in setUpView must already have happened.
        HomeInitUtil.getInstance().navigationDeepLinkPage();
        presenter.checkThemeConfig();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this);
    }

    @Override
    public void selectTab(int index) {
        int sub = getSubIndex();
        if (sub >= 0) {
            selectTabAndSubTab(index, sub);
        } else {
            RTabUtils.getInstance().setTabLayoutSelect(index);
        }
    }

    @Override
    public void selectTabAndSubTab(int index, int subIndex) {
        RTabUtils.getInstance().setTabLayoutSelectＷithPageType(index, subIndex, "");
    }

    @Override
    public void selectTabAndSubTabWithPageType(int index, int subIndex, String pageType) {
        RTabUtils.getInstance().setTabLayoutSelectＷithPageType(index, subIndex, pageType);
    }

    @Override
    public void selectLastTab() {
        // Re-applies the current tab's own index; nothing happens when RTabUtils has no current
        // tab.
        if (RTabUtils.getInstance().getCurrentTabBean() != null) {
            RTabUtils.getInstance().setTabLayoutSelect(RTabUtils.getInstance().getCurrentTabBean().getIndex());
        }
    }

    public void setDragFloatViewShow(boolean show) {

    }

    @Override
    public void changeTabTitle(String title, int index) {
        // index must name an existing tab whose custom view contains tv_custom_tab. A null or
        // empty title leaves the text unchanged.
        TextView textView = mTablayout.getTabAt(index).getCustomView().findViewById(R.id.tv_custom_tab);
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
    }

    @Override
    public int getCurTabIndex() {
        // Falls back to 0 when RTabUtils has no current tab.
        return RTabUtils.getInstance().getCurrentTabBean() != null ? RTabUtils.getInstance().getCurrentTabBean().getIndex() : 0;
    }

    /**
     * Both start at 0 and defaultTheme is assigned nowhere else, so theme 0 always means the
     * default style.
     */
    private int currentTheme = 0;
    private int defaultTheme = 0;

    @Override
    public void setIndexTheme(int index, int theme) {
        themeMap.put(index, theme);
        checkTheme();
    }

    /**
     * Maps a tab index to its theme; an index without an entry uses defaultTheme.
     */
    Map<Integer, Integer> themeMap = new HashMap<>();

    /**
     * 获取子页面索引
     */
    private int getSubIndex() {
        if (!TextUtils.isEmpty(subIndex)) {
            try {
                return Integer.parseInt(subIndex);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Drops the references held by this activity after unsubscribing the presenter; the lists are
     * set to null, not only emptied.
     */
    private void clear() {
        if (presenter != null) {
            presenter.onUnSubscribe();
            presenter = null;
        }
        if (currentTabs != null) {
            currentTabs.clear();
            currentTabs = null;
        }
        if (contentViews != null) {
            contentViews.clear();
            contentViews = null;
        }
        if (mTablayout != null) {
            mTablayout = null;
        }
    }

    /**
     * For the default theme, the tab layout background is removed and the header background view
     * is shown. In every case the theme goes to RTabUtils, and the tabs are rebuilt and refreshed.
     */
    public void updateTabLayoutStyle(int theme) {
        currentTheme = theme;
        if (theme != defaultTheme) {
            currentTheme = theme;
        } else {
            mTablayout.setBackground(null);
            mTablayoutBgHeaderView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTablayoutBgHeaderView, View.VISIBLE);
        }
        RTabUtils.getInstance().setCurrentStyle(theme);
        setUpTablayout();
        RTabUtils.getInstance().updateViews();
    }

    public void checkTheme() {
        // Example: current tab 1 with themeMap {1: 2} and currentTheme 0 restyles to 2. Moving to
        // tab 0, which has no entry, while currentTheme is 2 restores 0. A theme equal to
        // currentTheme only refreshes the tab views.
        int curIndex = RTabUtils.getInstance().getCurrentTabBean() != null ? RTabUtils.getInstance().getCurrentTabBean().getIndex() : 0;
        Integer theme = themeMap.get(curIndex);
        if (theme == null) {
            if (currentTheme != defaultTheme) {
                updateTabLayoutStyle(defaultTheme);
            } else {
                RTabUtils.getInstance().updateViews();
            }
            return;
        }
        if (theme == currentTheme) {
            //切换当前页面，重新设置选中效果
            RTabUtils.getInstance().updateViews();
            return;
        }
        updateTabLayoutStyle(theme);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onUnSubscribe();
        }
        HomeInitUtil.getInstance().release();
        TabSelectUtil.getInstance().setTabDelegate(null);
        RTabUtils.getInstance().destory();
        clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to each fragment this activity's support fragment manager currently
        // holds; child fragments nested inside them are not visited here.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed after it, so the base activity's
        // creation falls inside the traced span. The other lifecycle overrides below wrap their
        // super calls the same way.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }


    /**
     * Shows the floating red dot only for a non-null true value; null or false hides it. It
     * depends on floatMsgRedPoint, which initDragView sets.
     */
    private Observer<Boolean> messageCenterObserve = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean hasUnread) {
            if (hasUnread != null && hasUnread) {
                floatMsgRedPoint.setVisibility(View.VISIBLE);
            } else {
                floatMsgRedPoint.setVisibility(View.GONE);
            }
        }
    };
}
