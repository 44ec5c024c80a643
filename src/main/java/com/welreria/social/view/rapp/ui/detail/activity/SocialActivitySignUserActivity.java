/*
 * Shows the paged list of users signed up for one car-owner activity, chosen by the routed "id"
 * extra. initData injects the dependencies. setUpView then builds the pull-to-refresh header and
 * the RecyclerView and asks the presenter for page 1. The presenter answers through
 * getActivitySignUserListSuccess or getActivitySignUserListFailed. Both callbacks work on the page
 * counter and on the one backing list that the adapter also holds. Pull-to-refresh and load-more
 * each post a fetch 2000 ms later on mHandler. onDestroy drops those posts and unsubscribes the
 * presenter, and a tap on an avatar opens that user's personal space page.
 */
package com.welreria.social.view.rapp.ui.detail.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.welreria.social.R;
import com.welreria.social.contract.SocialActivitySignUserContract;
import com.welreria.social.model.dto.SocialActivitySignUserRequest;
import com.welreria.social.model.vo.SocialActivitySignUserViewData;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.SocialOnClickUtils;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.base.SocialBaseActivity;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.detail.adapter.SocialActivitySignUserListAdapter;
import com.welreria.social.view.widget.SocialFooterView;
import com.welreria.social.view.widget.SocialRefreshHeadView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * <pre>
 *  功能描述:  车友活动已报名用户列表
 * <pre>
 */
public class SocialActivitySignUserActivity extends SocialBaseActivity
        implements SocialActivitySignUserContract.SocialActivitySignUserView, BaseQuickAdapter.RequestLoadMoreListener,
        PtrHandler, BaseQuickAdapter.OnItemChildClickListener {

    public NBSTraceUnit _nbs_trace;

    /**
     * 列表
     */
    private RecyclerView rvSignUserList;
    /**
     * 加载更多
     */
    private SocialFooterView loadMoreView;
    /**
     * 适配器
     */
    private SocialActivitySignUserListAdapter mAdapter;
    /**
     * 数据列表
     */
    private List<SocialActivitySignUserViewData> mAllActivitySignUserList;
    /**
     * 页
     */
    private int page = 1;
    /**
     * 大小
     */
    private int limit = 20;
    private PtrFrameLayout refresh;
    /**
     * Uses the looper of the thread that builds the activity. It carries the delayed refresh and
     * load-more fetches, and onDestroy clears it so none of them runs after the activity is gone.
     */
    private final Handler mHandler = new Handler();

    /**
     * 活动id
     */
    @Autowired(name = "id")
    String activityId;

    /**
     * Set by the Dagger component in initData. setUpView and onDestroy check it for null before
     * subscribing or unsubscribing.
     */
    @Inject
    SocialActivitySignUserContract.SocialActivitySignUserPresenter presenter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_activity_sign_user_list;
    }

    @Override
    protected void initData() {
        super.initData();
        //注入
        DaggerSocialActivityPageComponent
                .builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build()
                .inject(this);

        // Dagger injection runs first, then ARouter fills activityId from the "id" extra. The
        // first request in setUpView reads both, so this has to run before it. The list created
        // next is the same instance the adapter gets in initRecyclerView.
        ARouter.getInstance().inject(this);
        //数据初始化
        mAllActivitySignUserList = new ArrayList<>();
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        if (presenter != null) {
            // Subscribes the view before the first request is sent, so the success and failure
            // callbacks reach this screen.
            presenter.onSubscribe(this);
        }

        // 显示菊花
        showLoading();
        rvSignUserList = findViewById(R.id.rv_list);
        refresh = findViewById(R.id.sv_refresh);
        SocialRefreshHeadView header = new SocialRefreshHeadView(mContext);
        refresh.setHeaderView(header);
        refresh.addPtrUIHandler(header);
        refresh.setPtrHandler(this);
        // No minimum loading time is enforced, so the header closes as soon as refreshComplete is
        // called. Horizontal drags do not start a pull.
        refresh.setLoadingMinTime(0);
        refresh.disableWhenHorizontalMove(true);

        // 初始化返回按钮
        ivBack.setImageTintList(ColorStateList.valueOf(Color.argb(255, 0, 0, 0)));

        // 已报名用户列表
        setTitleName(getString(R.string.social_activity_sign_user));
        //初始化RecycleView
        initRecyclerView();
        //获得车友活动报名信息列表
        getActivitySignUserList();

        // 重新加载
        RxUtils.clicks(findViewById(R.id.tv_retry_btn), 1000L, unit -> {
            // Retry keeps the current page value, so after a failure it asks again for the page
            // that failed, not for page 1.
            showSocialLoading();
            getActivitySignUserList();
        });
    }

    @Override
    protected void setStatusBar() {
        settingImmersionBar(true, findViewById(R.id.rl_title_bar));
    }

    /**
     * 初始化RecycleView
     */
    private void initRecyclerView() {
        //初始化适配器
        mAdapter = new SocialActivitySignUserListAdapter(mAllActivitySignUserList);
        //设置RecyclerView-LayoutManager	数据和适配器绑定
        rvSignUserList.setLayoutManager(new LinearLayoutManager(this));
        //设置上拉加载监听
        mAdapter.setOnLoadMoreListener(this, rvSignUserList);
        //上拉加载的样式
        loadMoreView = new SocialFooterView();
        loadMoreView.setSocialFooterView("SOCIAL_LOAD_MORE_SIGN_USER");
        mAdapter.setLoadMoreView(loadMoreView);
        //绑定数据
        rvSignUserList.setAdapter(mAdapter);
        // 添加itemChild监听事件
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * 获得车友活动报名信息列表
     */
    private void getActivitySignUserList() {

        // The request carries a fixed brand code, the routed activity id, and the current page and
        // limit. Only the success callback advances page, so calls made before a response all ask
        // for the same page.
        SocialActivitySignUserRequest request = new SocialActivitySignUserRequest();
        request.setBrandCode("4");
        request.setActivityId(activityId);
        request.setPage(page);
        request.setLimit(limit);

        presenter.getActivitySignUserList(request);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed fetch so it cannot call the presenter after it has been
        // unsubscribed.
        mHandler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    /**
     * The adapter calls this when the footer comes into view. The fetch uses the page value that
     * the last successful response already advanced.
     */
    @Override
    public void onLoadMoreRequested() {
        //请求到数据
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取报名用户列表
                getActivitySignUserList();
            }
        }, 2000L);
    }

    @Override
    public void getActivitySignUserListSuccess(List<SocialActivitySignUserViewData> dataList) {
        // Ends the pull animation whatever started the request: refresh, load-more or retry.
        if (refresh.isRefreshing()) {
            refresh.refreshComplete();
        }
        if (dataList != null && dataList.size() > 0) {
            // page equals 1 on the first load and after a refresh, because onRefreshBegin resets
            // it. The old rows are cleared only now that replacement rows have arrived, so the
            // list is never blank while it reloads.
            if (page == 1) {
                //清空
                if (mAllActivitySignUserList != null && mAllActivitySignUserList.size() > 0) {
                    mAllActivitySignUserList.clear();
                }
            }
            // Example with limit 20: a first response of 20 rows leaves page 2 and 20 rows. A
            // second response of 7 rows leaves page 3 and 27 rows, and because 7 < 20 the footer
            // switches to its end state.
            page++;
            //添加数据
            mAllActivitySignUserList.addAll(dataList);
            // The same list instance is passed every time, after it has been changed in place.
            mAdapter.setNewData(mAllActivitySignUserList);
            if (dataList.size() < limit) {
                //完
                mAdapter.loadMoreEnd();
            }
            showSocialContent();
            return;
        }
        // An empty page 1 shows the empty state. An empty later page means the previous page was
        // the last one: 40 users with limit 20 end on an empty page 3.
        if (page == 1) {
            showSocialEmpty();
        }
        //完
        mAdapter.loadMoreEnd();
    }

    @Override
    public void getActivitySignUserListFailed() {
        if (refresh.isRefreshing()) {
            refresh.refreshComplete();
        }
        // Marks only an in-flight load-more as failed, so the footer can offer another try. page
        // is unchanged, so that try asks for the same page.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
        // Rows that are already loaded stay on screen; the empty state appears only when nothing
        // has loaded yet.
        if (mAllActivitySignUserList.isEmpty()) {
            showSocialEmpty();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout binder, View content, View header) {
        // Allows a pull only when the list is scrolled to its top and is visible. The list itself
        // is tested, not the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(binder, rvSignUserList, header)
                && (rvSignUserList.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout binder) {
        //请求到数据
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is reset only when the delayed task runs, and the old rows stay until the
                // success callback clears them.
                page = 1;
                //获取报名用户列表
                getActivitySignUserList();
            }
        }, 2000L);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 防止多次快速点击
        if (SocialOnClickUtils.check()) {
            return;
        }

        int id = view.getId(); // 根据View的ID来进行分发处理
        if (id == R.id.iv_avatar) {
            // 头像点击
            List<SocialActivitySignUserViewData> data = adapter.getData();
            if (null != data) {
                // position indexes the adapter's data. The user id and two fixed source labels go
                // to the navigator.
                SocialActivitySignUserViewData viewData = data.get(position);
                // 跳转到个人空间页
                SocialMainRouterNavigator.navToPersonalSpacePage(viewData.getUserId(), "活动", "活动已报名用户页");
            }
        }
    }

    /**
     * These lifecycle overrides only wrap the base calls with performance-tracing hooks. A trace
     * starts before super.onCreate and is marked ended after it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
