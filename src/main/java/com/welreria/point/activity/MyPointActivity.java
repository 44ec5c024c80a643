/*
 * Shows the user's point balance, the points expiring this year and a paged list of point records,
 * with pull-to-refresh, load-more and a link to a points guide page. setUpView injects the
 * presenter through Dagger and subscribes this view, while initData fills the login and switcher
 * services through ARouter and reads the user id and brand code. Each onResume reloads the totals
 * and page 1. The presenter answers through getPointRecordSuccess or getPointRecordFailed,
 * getTotalPointSuccess and getExpiredPointsCountSuccess. currentState and pageNum are shared
 * between the code that starts a request and these callbacks, which use them to decide whether to
 * dismiss the loading dialog and how to merge or roll back pages.
 */
package com.welreria.point.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.statusholder.StatusView;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.RefreshHeadView;
import com.rm.kit.widget.SaicLoadMoreView;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.welreria.point.BusinessProvider;
import com.welreria.point.R;
import com.welreria.point.adapter.PointsRecordsAdapter;
import com.welreria.point.bean.bo.PointRecordResponse;
import com.welreria.point.di.component.DaggerPointPageComponent;
import com.welreria.point.mvp.PointContract;
import com.welreria.point.util.PointGioUtils;
import com.welreria.point.widget.PointStatusView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * @Description: 积分的页面逻辑
 */
public class MyPointActivity extends BaseAppActivity implements PointContract.IPointView {

    public NBSTraceUnit _nbs_trace;
    RecyclerView rv_points_records;
    PtrFrameLayout pflMyPointRefresh;
    /**
     * Filled by ARouter in initData and null when no provider is registered, which is why every
     * use checks it first.
     */
    @Autowired
    ILoginService loginService;
    @Autowired
    SwitcherService switcherService;

    /**
     * Assigned by the Dagger component built in setUpView, through
     * MyPointActivity_MembersInjector; it must stay non-private for that assignment.
     */
    @Inject
    PointContract.IPointPresenter presenter;

    TextView tvPoint;
    TextView tvExpiredPoints;
    private TextView tvPointGuide;
    FrameLayout flConvertGift;
    LinearLayout llRoot;

    /**
     * Given to the adapter in setUpView; the success callback mutates this list and then calls
     * notifyDataSetChanged instead of handing the adapter a new one.
     */
    private ArrayList<PointRecordResponse.ListBean> data = new ArrayList<>();
    private PointsRecordsAdapter adapter;
    /**
     * One-based page to request: reset to 1 by resume and refresh, and raised by load-more.
     */
    private int pageNum = 1;
    /**
     * A response with fewer than this many records is treated as the last page.
     */
    private int pageSize = 10;
    private Handler mHander = new Handler();
    /**
     * 首次更新
     */
    public static final int FIRST_GET_DATA = 0x3E9;
    /**
     * 下拉刷新
     */
    public static final int PULL_TO_REFRESH = 0x3EA;
    /**
     * 上拉加载更多
     */
    public static final int LOAD_MORE = 0x3EB;

    //当前状态，记录哪种方式加载数据
    private int currentState = FIRST_GET_DATA;
    //初始化页码
    private int currentPage;

    /**
     * The guide click handler picks between these two pages by brand code.
     */
    private final String pointGuideRW = "https://mall.example/wap/content-info.html?aid=13";
    private final String pointGuideR = "https://mall.example/wap/content-info.html?aid=27";

    View top_view;
    ImageView iv_back;
    private String userId = "";
    /**
     * Default used until initData replaces it with the switcher service's brand code.
     */
    private String brandCode = "4";

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Every resume counts as a first load, so the loading dialog is shown and later dismissed
        // by the callbacks. pageNum is reset so the list is reloaded from the first page.
        currentState = FIRST_GET_DATA;
        pageNum = 1;
        if (null != loginService) {
            userId = loginService.getUserId();
        }
        getTotalPoint();
        getPointRecordList(userId, pageNum, pageSize);

        // 隐藏积分兑换礼品按钮
        hideRConvertGiftBtn();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected StatusView setStatusView() {
        return PointStatusView.getInstance(this, statusRetryListener(), statusBackListener());
    }

    /**
     * 隐藏积分兑换礼品按钮，并去掉根布局底部间距
     */
    private void hideRConvertGiftBtn() {
        // Both branches hide the gift button and set llRoot's bottom margin to 0, so the brand
        // code does not change the outcome. The cast requires llRoot's parent to be a
        // RelativeLayout.
        if ("4".equals(brandCode)) {
            flConvertGift.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(flConvertGift, View.GONE);
            RelativeLayout.LayoutParams rootLayoutParams = (RelativeLayout.LayoutParams)llRoot.getLayoutParams();
            rootLayoutParams.bottomMargin = SizeUtils.dp2px(0);
            llRoot.setLayoutParams(rootLayoutParams);
        } else {
            flConvertGift.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(flConvertGift, View.GONE);
            RelativeLayout.LayoutParams rootLayoutParams = (RelativeLayout.LayoutParams)llRoot.getLayoutParams();
            rootLayoutParams.bottomMargin = SizeUtils.dp2px(0);
            llRoot.setLayoutParams(rootLayoutParams);
        }
    }

    /**
     * Two independent presenter requests; their results arrive in getTotalPointSuccess and
     * getExpiredPointsCountSuccess, in either order.
     */
    private void getTotalPoint() {
        presenter.getTotalPoint();
        presenter.getExpiredPointsCount();
    }


    /**
     * Only the first load shows the blocking dialog, because refresh and load-more already show
     * their own header and footer indicators.
     */
    synchronized private void getPointRecordList(String userId, int pageNum, int pageSize) {
        if(currentState == FIRST_GET_DATA) {
            showLoading();
        }
        presenter.getPointRecord(userId, pageNum, pageSize);
    }

    @Override
    public void showLoading() {
        Loading.show(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * description:初始化页面
     * <p>
     */
    @Override
    protected void setUpView() {
        // Must run before any presenter call: the component takes its dependencies from
        // BusinessProvider's lazily built business component.
        DaggerPointPageComponent.builder().pointBusinessComponent(BusinessProvider.getInstance().getBusinessComponent()).build().inject(this);
        if (null != presenter) {
            presenter.onSubscribe(this);
        }
        tvPoint = (TextView) findViewById(R.id.tv_point);
        top_view = (View) findViewById(R.id.top_view);
        rv_points_records = (RecyclerView) findViewById(R.id.rv_points_records);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        flConvertGift = findViewById(R.id.fl_convert_gift);
        llRoot = findViewById(R.id.ll_root);
        pflMyPointRefresh = findViewById(R.id.pfl_my_point_refresh);
        tvExpiredPoints = findViewById(R.id.tv_expired_points);
        tvPointGuide = findViewById(R.id.tv_point_guide);

        // Reads the brand code live from switcherService rather than from the brandCode field: "4"
        // selects pointGuideR, any other code selects pointGuideRW, and a missing service leaves
        // the URL empty.
        RxUtils.clicks(tvPointGuide, 2000, unit -> {
            String url;
            if (switcherService != null) {
                if ("4".equals(switcherService.getBrandCode())) {
                    url = pointGuideR;
                } else {
                    url = pointGuideRW;
                }
            } else {
                url = "";
            }

            BrowserRouteProvider browserRouteProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
            // The browser page opens only when a browser route provider is registered, but the
            // tracking event below is sent either way.
            if (browserRouteProvider != null) {
                BrowserRouteProvider.BrowserExtra extra = browserRouteProvider.getBrowserExtra();
                Bundle bundle = new Bundle();
                bundle.putString(extra.keyDSUrl(), url);
                RouterManager.getInstance().navigation(browserRouteProvider.getBrowserPagePath(), bundle);
            }

            gioPointGuideClickTrack();
        });

        RxUtils.clicks(iv_back, 1000, unit -> finish());
        setUpListener();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new PointsRecordsAdapter( R.layout.point_item_point_record, data);
        rv_points_records.setLayoutManager(layoutManager);
        rv_points_records.setAdapter(adapter);
        RefreshHeadView pointHeadView = new RefreshHeadView(this);
        pflMyPointRefresh.addPtrUIHandler(pointHeadView);
        pflMyPointRefresh.setHeaderView(pointHeadView);
        adapter.setLoadMoreView(new SaicLoadMoreView());
        // Sizes the spacer to the status bar height so content starts below the transparent status
        // bar configured in setStatusBar.
        top_view.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
        initRefreshListener();
        initLoadMoreListener();
        PointGioUtils.onActivityPageGio(this,"我的积分页面","积分");
    }


    /**
     * 数据埋点 -【我的积分】积分指南按钮点击
     */
    private void gioPointGuideClickTrack() {
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (gioService != null) {
            Map<String, String> gioMap = new HashMap<>();
            gioMap.put("pagename_var", "我的积分");
            gioMap.put("application_var", "安卓");
            gioMap.put("pitname_var", "【我的积分】积分指南按钮点击");
            ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
            // Falls back to the "not logged in" label when there is no login service or its user
            // id is empty.
            gioMap.put("username_var", loginService != null && !TextUtils.isEmpty(loginService.getUserId()) ? loginService.getUserId() : "未登录用户");
            gioService.onEvent("R_integralguide_Click", gioMap);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // Must precede the reads below, because loginService and switcherService are only set by
        // this injection.
        ARouter.getInstance().inject(this);
        if (null != loginService) {
            userId = loginService.getUserId();
        }
        if (null != switcherService) {
            brandCode = switcherService.getBrandCode();
        }
    }

    private void initRefreshListener() {
        pflMyPointRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The state is set at once but the requests wait 2000 ms; refreshComplete runs
                // right after they are sent, not when their responses arrive.
                currentState = PULL_TO_REFRESH;
                mHander.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = 1;
                        getPointRecordList(userId, pageNum, pageSize);
                        getTotalPoint();
                        // Guards against the field having been cleared in onDestroy.
                        if(pflMyPointRefresh!=null){
                            pflMyPointRefresh.refreshComplete();
                        }
                    }
                }, 2000);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if(null != presenter) {
            presenter.onUnSubscribe();
        }

        // Drops pending delayed refresh and load-more runnables so they cannot start requests
        // after destruction.
        mHander.removeCallbacksAndMessages(null);
        if(null != pflMyPointRefresh && pflMyPointRefresh.getHandler() != null){
            pflMyPointRefresh.getHandler().removeCallbacks(null);
            pflMyPointRefresh = null;
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.pfl_my_point_refresh;
    }

    private void initLoadMoreListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Set before the delay so that a failure callback rolls pageNum back instead of
                // showing the retry view.
                currentState = LOAD_MORE;
                mHander.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request; a failure takes it back, so the retry
                        // asks for the same page.
                        pageNum = pageNum + 1;
                        getPointRecordList(userId, pageNum, pageSize);
                    }
                }, 2000);
            }
        }, rv_points_records);
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return view -> {
            VdsAgent.lambdaOnClick(view);
            // Retry goes through the pull-to-refresh flow, so it runs onRefreshBegin with
            // PULL_TO_REFRESH and the same 2-second delay.
            pflMyPointRefresh.autoRefresh();
        };
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.point_activity_my_point;
    }

    /**
     * description: 控件监听
     * <p>
     */
    protected void setUpListener() {
        // The listener unregisters itself on the first layout pass, so it runs only once.
        tvPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    protected void setStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            //设置状态栏字体颜色，状态栏透明
            ImmersionBar.with(this).statusBarDarkFont(true)
                    .transparentStatusBar()  //沉浸式状态栏
                    .addTag("MyPoint")
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .transparentStatusBar()
                    .addTag("MyPoint").init();
        }
    }

    @Override
    public void hideLoading() {
        Loading.dismiss(this);
    }

    @Override
    public void getPointRecordSuccess(PointRecordResponse response) {
        if(response != null && response.getList() != null) {
            // A first page replaces the list; e.g. a refresh after three loaded pages (30 records)
            // leaves just the 10 new ones.
            if(pageNum == 1){
                //下拉刷新
                data.clear();
                data.addAll(response.getList());
                if(data.size()==0){
                    showEmpty();
                }else{
                    showContent();
                }
            }else{
                //上拉加载更多
                showContent();
                data.addAll(response.getList());
            }
            if(adapter != null) {
                adapter.notifyDataSetChanged();
                // A short page such as 7 of 10 ends load-more. A full page of 10 keeps it enabled,
                // so a total that is a multiple of 10 needs one more, empty request before it
                // ends.
                if (response.getList().size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // A null response or list stops load-more and shows the retry view, whatever the
            // current state.
            adapter.loadMoreEnd();
            showRetry();
        }

        // Only FIRST_GET_DATA showed the dialog in getPointRecordList, so only that state
        // dismisses it here.
        if(currentState == FIRST_GET_DATA) {
            hideLoading();
        }
    }

    @Override
    public void getPointRecordFailed() {
        if(currentState == FIRST_GET_DATA) {
            hideLoading();
        }
        // On load-more, e.g. a failed request for page 3 leaves pageNum at 2 and shows the
        // adapter's failure footer; first loads and refreshes show the retry view instead.
        if (currentState == LOAD_MORE && adapter != null) {
            pageNum = pageNum - 1;
            adapter.loadMoreFail();
        } else {
            showRetry();
        }
    }

    @Override
    public void getTotalPointSuccess(int value) {
        tvPoint.setText(String.valueOf(value));
    }

    @Override
    public void getExpiredPointsCountSuccess(String points) {
        // 积分于当年12月31日到期
        Calendar calendar = Calendar.getInstance();
        // The year comes from the device clock at the time the callback runs.
        int year = calendar.get(Calendar.YEAR);
        tvExpiredPoints.setText(points +"积分将于"+year+".12.31到期");
    }

    /*
     * @return false: 不支持    ture：支持
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The monitoring and analytics calls wrap each lifecycle method; tracing starts here
        // before super.onCreate.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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

}
