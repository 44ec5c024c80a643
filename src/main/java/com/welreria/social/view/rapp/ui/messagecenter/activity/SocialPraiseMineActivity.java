/*
 * Shows a paged, pull-to-refresh list of praise records for one message id taken from the
 * launching intent. initData injects the presenter through Dagger and subscribes this view to it.
 * setUpView builds the widgets and ends with autoRefresh, which makes the first request.
 * Pull-to-refresh and the adapter's load-more both go through getPraiseData, and the presenter
 * answers through setPraiseMineSuccess or setPraiseMineFail. Those callbacks read the page counter
 * and the isRefresh flag set by the latest request, so each answer must belong to that request.
 * setExceptionViewVisible then switches between the list, empty and error panels.
 */
package com.welreria.social.view.rapp.ui.messagecenter.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.social.R;
import com.welreria.social.contract.SocialPraiseMineContract;
import com.welreria.social.model.vo.SocailPraiseMineData;
import com.welreria.social.presenter.SocialPraiseMinePresenter;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.SocialOnClickUtils;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityMessageCenterComponent;
import com.welreria.social.view.rapp.ui.messagecenter.adapter.SocialPraiseMineAdapter;
import com.welreria.social.view.widget.RwSocialFriendsPtrClassicRefreshLayout;
import com.welreria.social.view.widget.SocialFooterView;
import com.welreria.social.view.widget.SocialRefreshHeadView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SocialPraiseMineActivity extends BaseAppActivity implements View.OnClickListener ,PtrHandler, BaseQuickAdapter.RequestLoadMoreListener, SocialPraiseMineContract.SocialPraiseMineView {

    /**
     * Intent extra key: initData reads the message id under it, and getPraiseData sends that id as
     * the "msgId" parameter.
     */
    public static final String PRAISE_MINE_ID = "msgId";

    public NBSTraceUnit _nbs_trace;

    @Inject
    SocialPraiseMinePresenter presenter;

    private ImageView ivBack = null;
    private TextView tvTitle = null;
    private RwSocialFriendsPtrClassicRefreshLayout refresh = null;
    private RecyclerView rvContent = null;
    private View rlFrameLayout = null;
    private LinearLayout llNetError = null;
    private LinearLayout llNetEmpty = null;

    private SocialPraiseMineAdapter socialPraiseMineAdapter = null;

    private boolean isRefresh = true;//是否是刷新控件
    /**
     * Only setPraiseMineSuccess advances this, so after a failure the next load-more asks for the
     * same page again; onRefreshBegin resets it to 1.
     */
    private int page = 1;//所要获取的页号
    private int limit = 10;//每页显示多少条数据
    /**
     * Holds every row loaded since the last refresh; its size, not the size of the last page,
     * decides which panel is shown.
     */
    private List<SocailPraiseMineData.RowsEntity> listData = new ArrayList<>();

    private String msgId = null;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_praise_mine;
    }

    @Override
    protected void initData() {
        super.initData();
        ImmersionBar.with(this).statusBarColor(R.color.c_ffffff).init();
        // Injection must finish before setUpView calls autoRefresh, because getPraiseData calls
        // the presenter without a null check.
        DaggerSocialActivityMessageCenterComponent.builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build()
                .inject(this);
        if (presenter != null) {
            presenter.onSubscribe(this);
        }
        // If the extra is absent this stays null, and null is then sent as the msgId parameter.
        msgId = getIntent().getStringExtra(PRAISE_MINE_ID);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        //设置状态栏
        View mToolbar = findViewById(R.id.rl_title_bar);

        ImmersionBar mImmersionBar= ImmersionBar.with(this);
        // The title bar padding and the dark status-bar font are applied only when the layout
        // contains the toolbar.
        if (mToolbar != null && mImmersionBar != null) {
            mImmersionBar.navigationBarColor(R.color.black)
                    .titleBar(mToolbar)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .keyboardEnable(true)
                    .init();

        }
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        refresh = findViewById(R.id.refresh);
        rvContent = findViewById(R.id.rv_content);
        rlFrameLayout = findViewById(R.id.rl_frameLayout);
        llNetError = findViewById(R.id.ll_net_error);
        llNetEmpty = findViewById(R.id.ll_net_empty);

        tvTitle.setText("赞我的人");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tvTitle.setTextColor(getResources().getColor(R.color.c_353535));
        ivBack.setImageTintList( ColorStateList.valueOf(Color.argb(255, 0,0,0)));//可以动态设置颜色

        ivBack.setOnClickListener(this);

        SocialRefreshHeadView headfv = new SocialRefreshHeadView(this);
        refresh.setHeaderView(headfv);
        refresh.addPtrUIHandler(headfv);
        refresh.setDurationToCloseHeader(1500);//PTR接口  reset duration 回弹时间
        refresh.setPtrHandler(this);//触发下拉刷新接口
        refresh.setLoadingMinTime(0);//设置下拉刷新中显示时间

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        if (socialPraiseMineAdapter == null) {
            socialPraiseMineAdapter = new SocialPraiseMineAdapter(this);
        }
        socialPraiseMineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (SocialOnClickUtils.check()) {
                    return;
                }
                if (adapter.getData() == null) {
                    return;
                }
                // Only a tap on the avatar child view acts: it opens the personal space page with
                // the row's user id as a string plus two source labels.
                SocailPraiseMineData.RowsEntity data = (SocailPraiseMineData.RowsEntity) (adapter.getData().get(position));
                if (view.getId() == R.id.iv_avatar) {
                    if (data == null) {
                        return;
                    }
                    SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(data.getUserId()), "消息中心", "赞我的人");
                }
            }
        });
        rvContent.setAdapter(socialPraiseMineAdapter);
        socialPraiseMineAdapter.setLoadMoreView(new SocialFooterView());
        socialPraiseMineAdapter.setOnLoadMoreListener(this, rvContent);

        // The first load goes through onRefreshBegin, so there is no separate initial request.
        refresh.autoRefresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks rvContent rather than the passed content view, so a pull starts only when the
        // list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvContent, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Example: after pages 1 to 3 load, page is 4; a refresh resets it to 1, and the
        // successful answer moves it to 2.
        page = 1;
        isRefresh = true;
        getPraiseData();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is left unchanged because the last success already moved it to the next page.
        isRefresh = false;
        getPraiseData();
    }

    /**
     * Every value is sent as a string, e.g. limit "10" and page "3".
     */
    private void getPraiseData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("limit", "" + limit);
        params.put("page", "" + page);
        params.put("msgId", msgId);
        presenter.getPraiseMine(SocialLoginUtils.getUserId(), params);
    }

    @Override
    public void setPraiseMineSuccess(SocailPraiseMineData result) {
        // Also advances on a null or empty result, so an empty load-more moves past that page.
        page++;
        List<SocailPraiseMineData.RowsEntity> list = result != null ? result.getRows() : null;
        if (result != null && list != null && list.size() > 0) {//有数据
            if (isRefresh) {
                if (listData.size() > 0) {
                    listData.clear();
                }
                listData.addAll(list);
                socialPraiseMineAdapter.setNewData(listData);
            } else {
                // Example: 10 rows shown and 7 arrive, so rows 10 to 16 are reported as inserted.
                int position = listData.size();
                listData.addAll(list);
                socialPraiseMineAdapter.notifyItemRangeInserted(position, list.size());
            }
        } else {//加载结束
            // An empty refresh clears stale rows; an empty load-more keeps the rows already shown.
            if (isRefresh) {
                listData.clear();
                socialPraiseMineAdapter.setNewData(listData);
            }
        }

        if (isRefresh) {
            refresh.refreshComplete();
            // If the first page has fewer rows than limit, e.g. 6 < 10, load-more is closed at
            // once.
            if (listData.size() < limit) {
                socialPraiseMineAdapter.loadMoreEnd();
            }
        } else {
            // A short or empty page ends load-more; a full page of exactly 10 rows allows another
            // request.
            if (result == null || list == null || list.size() == 0 || list.size() < limit) {
                socialPraiseMineAdapter.loadMoreEnd();
            } else {
                socialPraiseMineAdapter.loadMoreComplete();
            }
        }
        // Because this tests the whole list, an empty load-more still leaves the list visible.
        if (listData.size() > 0) {
            // 将刷新框显示
            setExceptionViewVisible(View.VISIBLE, View.GONE, View.GONE, View.GONE);
        } else {
            // 将空数据的框显示
            setExceptionViewVisible(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        }
    }

    //赞我的人 请求失败
    @Override
    public void setPraiseMineFail() {
        // Only the running indicator is stopped; page is unchanged, so a retry asks for the same
        // page.
        if (isRefresh) {
            refresh.refreshComplete();
        } else {
            socialPraiseMineAdapter.loadMoreComplete();
        }
        // Shows the frame and the error panel and hides both the list and the empty panel.
        setExceptionViewVisible(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);

    }
    @Override
    public void onClick(View v) {
        // These analytics hooks bracket the click handling, so the exit call must stay at the end.
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.ll_empty || v.getId() == R.id.tv_retry_btn) {
            setExceptionViewVisible(View.VISIBLE, View.GONE, View.GONE, View.GONE);
            if (!refresh.isAutoRefresh()) {
                refresh.autoRefresh();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Argument order is refresh layout, frame, empty panel, error panel; visibilityNetError drives
     * llNetEmpty and visibilityLLNetError drives llNetError. Each change is also reported to
     * VdsAgent.
     */
    private void setExceptionViewVisible(int visibilityRefresh, int visibilityframlayout, int visibilityNetError, int visibilityLLNetError) {
        refresh.setVisibility(visibilityRefresh);
        VdsAgent.onSetViewVisibility((View) refresh, visibilityRefresh);
        rlFrameLayout.setVisibility(visibilityframlayout);
        VdsAgent.onSetViewVisibility(rlFrameLayout, visibilityframlayout);
        llNetEmpty.setVisibility(visibilityNetError);
        VdsAgent.onSetViewVisibility((View) llNetEmpty, visibilityNetError);
        llNetError.setVisibility(visibilityLLNetError);
        VdsAgent.onSetViewVisibility((View) llNetError, visibilityLLNetError);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the trace covers the base class's setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Like the other lifecycle overrides here, this wraps the super call in NBS instrumentation
     * calls and changes nothing else.
     */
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
