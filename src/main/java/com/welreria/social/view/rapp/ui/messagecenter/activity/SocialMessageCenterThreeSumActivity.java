/*
 * Shows one message list, chosen by TYPE ("1", "2" or "3"), as a paged RecyclerView with
 * pull-to-refresh and load-more. initData injects the presenter through Dagger and TYPE through
 * ARouter, and setUpView reads both, so those injections must come first. Every load goes through
 * getMessageDataList to the presenter, which answers through onMessageCenterThreeSumSuccess or
 * onMessageCenterThreeSumFail. The loadMore flag and the PAGE counter then decide whether the rows
 * replace or extend the list. Clicking an unread row parks the item in pendingStatusItems until
 * the presenter confirms the read status, and then that row is redrawn.
 */
package com.welreria.social.view.rapp.ui.messagecenter.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.statusholder.StatusView;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.social.R;
import com.welreria.social.contract.SocialMessageCenterThreeSumContract;
import com.welreria.social.model.vo.SocialMessageCenterThreeSumData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.SocialOnClickUtils;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityMessageCenterComponent;
import com.welreria.social.view.rapp.ui.messagecenter.SocialMessageCenterType;
import com.welreria.social.view.rapp.ui.messagecenter.adapter.SocialMessageCenterThreeSumAdapter;
import com.welreria.social.view.widget.SocialFooterView;
import com.welreria.social.view.widget.SocialRefreshHeadView;
import com.welreria.social.view.widget.SocialStatusView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

/**
 * 进入三项的消息
 */

public class SocialMessageCenterThreeSumActivity extends BaseAppActivity implements
        SocialMessageCenterThreeSumContract.SocialMessageCenterThreeSumView
        , BaseQuickAdapter.RequestLoadMoreListener
        , View.OnClickListener
        , PtrHandler {

    RecyclerView mRecyclerView;
    SocialMessageCenterThreeSumAdapter mAdapter;
    /**
     * Whether the request in flight appends a page; set just before each request and read by both
     * result callbacks. Only one flag exists, so a newer request overwrites the mode of an older
     * one.
     */
    private boolean loadMore = false;
    /**
     * Next page to request, starting at 1. Only a non-empty result advances it and pull-to-refresh
     * resets it: a first load of 20 rows makes it 2, and the next load-more asks for page 2.
     */
    private int PAGE = 1;
    private int LIMIT = 20;
    @Inject
    SocialMessageCenterThreeSumContract.SocialMessageCenterThreeSumPresenter presenter;
    protected PtrFrameLayout refresh;

    /**
     * Filled from the "messageType" extra; it is passed to the presenter and the adapter, and it
     * selects the analytics labels.
     */
    @Autowired(name = "messageType")
    String TYPE;
    /**
     * Analytics label sent when opening a personal page; it stays null unless TYPE is "1", "2" or
     * "3".
     */
    private String upGioPageType;
    /**
     * Items waiting for the read-status reply, keyed by their position at click time. A second
     * click at the same position before the reply replaces the entry.
     */
    private final SparseArray<SocialMessageCenterThreeSumData> pendingStatusItems = new SparseArray<>();
    private ImageView ivBack;
    private TextView tvTitle;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_message_center_three_sum;
    }

    @Override
    protected int setLayoutContentID() {
        // The RecyclerView's id, the same view setUpView later binds as mRecyclerView.
        return R.id.fabulous_click_list_rv;
    }

    @Override
    protected StatusView setStatusView() {
        // Retry loads with loadMore false, so a successful answer replaces the list rather than
        // appending to it.
        return new SocialStatusView(this).settingRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The analytics enter and exit calls bracket the handler body, so the exit call
                // must stay after the work.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                getMessageDataList(false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        DaggerSocialActivityMessageCenterComponent.builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build().inject(this);
        // Fills TYPE from the intent extra; the title, the adapter and every request read it
        // afterwards.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        View titleBar = findViewById(R.id.rl_title_bar);
        ImmersionBar immersionBar = ImmersionBar.with(this);

        if (null != titleBar && null != immersionBar) {
            immersionBar.navigationBarColor(R.color.black).titleBar(titleBar).statusBarDarkFont(true).fitsSystemWindows(true).keyboardEnable(true).init();
        }
        // Attaches this view to the presenter; onDestroy detaches it with onUnSubscribe.
        if (null != presenter) {
            presenter.onSubscribe(this);
        }
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(SocialMessageCenterType.typeTitle(TYPE));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

        ivBack.setImageTintList(ColorStateList.valueOf(Color.argb(0xFF, 0x00, 0x00, 0x00)));
        tvTitle.setTextColor(Color.argb(0xFF, 0x00, 0x00, 0x00));

        ivBack.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.fabulous_click_list_rv);
        refresh = findViewById(R.id.sv_refresh);
        // The refresh header and the adapter are built before the first request, because the
        // result callbacks touch both refresh and mAdapter.
        initRefresh();
        initRecyclerView();
        getMessageDataList(false);
        // Logs one page event per type and stores the matching label. For example, TYPE "2" logs
        // "@我" and sets upGioPageType to "@我", while TYPE "1" logs "获赞" but stores "赞". Any other
        // value logs nothing.
        if (TextUtils.equals("1",TYPE)){
            SocialGioUtils.socialActivityPageGio(this,"消息中心","获赞");
            upGioPageType="赞";
        }else if (TextUtils.equals("2",TYPE)){
            SocialGioUtils.socialActivityPageGio(this,"消息中心","@我");
            upGioPageType ="@我";
        }else if (TextUtils.equals("3",TYPE)){
            SocialGioUtils.socialActivityPageGio(this,"消息中心","评论");
            upGioPageType ="评论";
        }
    }

    /**
     * The header is registered both as the header view and as a UI handler, so it follows the pull
     * state. A refresh shows for at least 500 ms, and horizontal drags do not start one.
     */
    private void initRefresh() {
        SocialRefreshHeadView headView = new SocialRefreshHeadView(mContext);
        refresh.setHeaderView(headView);
        refresh.addPtrUIHandler(headView);
        refresh.setPtrHandler(this);
        refresh.setLoadingMinTime(500);
        refresh.disableWhenHorizontalMove(true);
    }

    /**
     * When the user is not logged in it opens login and returns without a request, leaving the
     * previous loadMore value in place. Otherwise it records the mode before asking the presenter
     * for page PAGE of LIMIT rows.
     */
    private void getMessageDataList(boolean loadMore) {
        if (!SocialLoginUtils.checkLogin()) {
            SocialLoginUtils.gotoLogin();
            return;
        }
        this.loadMore = loadMore;
        presenter.messageCenterThreeSumList(TYPE, PAGE, LIMIT);
    }


    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The adapter receives TYPE at the end of setup, and load-more is wired to this activity's
     * onLoadMoreRequested. With a preload number of 1, loading is asked for one item before the
     * end of the list is reached. On a list that does not fill the screen, load-more stays off.
     */
    private void initAdapter() {
        mAdapter = new SocialMessageCenterThreeSumAdapter(getApplicationContext(),R.layout.social_layout_message_center_three_sum_item);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpFriendDetail(adapter, view, position);

            }
        });


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // When SocialOnClickUtils.check() returns true, the child click is dropped.
                if (SocialOnClickUtils.check()) {
                    return;
                }
                if (view.getId() == R.id.to_praise_other_user_ll) {
                    Intent intent = new Intent();
                    // Opens SocialPraiseMineActivity for this row, passing the row's id as
                    // "msgId".
                    intent.putExtra("msgId", mAdapter.getData().get(position).getId());
                    intent.setClass(view.getContext(), SocialPraiseMineActivity.class);
                    startActivity(intent);
                } else if (view.getId() == R.id.user_head_portrait_iv) {
                    SocialMessageCenterThreeSumData socialMessageCenterThreeSumData = mAdapter.getData().get(position);
                    if (socialMessageCenterThreeSumData == null) {
                        return;
                    }
                    // For TYPE "1" the avatar opens the last praiser's space, and for the other
                    // types it opens the sender's (getFromUids).
                    if (TextUtils.equals("1",TYPE)){
                        SocialMainRouterNavigator.navToPersonalSpacePage(socialMessageCenterThreeSumData.getLastPraiser(),"消息中心",upGioPageType);
                    }else {
                        SocialMainRouterNavigator.navToPersonalSpacePage(socialMessageCenterThreeSumData.getFromUids(),"消息中心",upGioPageType);
                    }
                } else if (view.getId() == R.id.link_ll ||
                        view.getId() == R.id.comment_content_tv ||
                        view.getId() == R.id.parent_iv) {
                    // The link, the comment text and the parent image behave like a click on the
                    // whole row.
                    jumpFriendDetail(adapter, view, position);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setPreLoadNumber(1);
        mAdapter.setLoadMoreView(new SocialFooterView());
        mAdapter.messageType(TYPE);
    }

    /**
     * A row whose checkStatus is 0 is parked and a read-status update is requested. The jump
     * happens at once either way, without waiting for that reply.
     */
    private void jumpFriendDetail(BaseQuickAdapter adapter, @NonNull View view, int position) {
        SocialMessageCenterThreeSumData item = mAdapter.getData().get(position);
        if (item.getCheckStatus() == 0) {
            pendingStatusItems.put(position, item);
            presenter.updateMessageStatus(TYPE, item.getId(), position);
        }
        presenter.jump(TYPE, item);
    }


    /**
     * The row total comes from the first item. With 20 rows loaded and a total of 45, the next
     * page is requested; with 45 of 45, or an empty list, the footer is told there is no more.
     */
    @Override
    public void onLoadMoreRequested() {
        List<SocialMessageCenterThreeSumData> currentData = mAdapter.getData();
        // 已加载条数少于总数时继续加载
        if (currentData != null && currentData.size() > 0 && currentData.size() < currentData.get(0).getTotal()) {
            // 请求数据
            getMessageDataList(true);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the back icon is wired to this listener, and it closes the screen.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onMessageCenterThreeSumSuccess(List<SocialMessageCenterThreeSumData> data) {
        // The refresh header is closed before binding, so it never stays stuck after an answer.
        if (refresh.isRefreshing()) {
            refresh.refreshComplete();
        }
        adapterData(data);
    }

    @Override
    public void onMessageCenterThreeSumFail(String error) {
        if (refresh.isRefreshing()) {
            refresh.refreshComplete();
        }
        // Only a failed append is shown, in the footer; a failed first load or refresh leaves the
        // current rows as they are.
        if (loadMore) {
            mAdapter.loadMoreFail();
        }
    }

    /**
     * An empty or null answer clears the list on a first load, or stops paging on an append. A
     * non-empty answer either replaces or extends the list and then advances PAGE. For example,
     * PAGE 2 returning 5 rows appends them and makes PAGE 3.
     */
    private void adapterData(List<SocialMessageCenterThreeSumData> data) {
        if (data == null || data.size() == 0) {
            if (!loadMore) {
                mAdapter.setNewData(data);
            }
            mAdapter.loadMoreEnd();
        } else {
            if (loadMore) {
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.getData().clear();
                mAdapter.setNewData(data);
            }
            PAGE++;
        }
    }

    @Override
    public void onupdateMessageStatusSuccess(int position) {
        // Marks the row as read locally, with no reload. Position selects the item captured when
        // the click happened, and that item's current row is redrawn.
        SocialMessageCenterThreeSumData socialMessageCenterOtherData = pendingStatusItems.get(position);
        // The entry is removed before the null check, so each reply consumes its slot.
        pendingStatusItems.remove(position);
        if (socialMessageCenterOtherData == null) {
            return;
        }
        socialMessageCenterOtherData.setCheckStatus(1);
        // The item is found again in the current data because its index may have shifted since the
        // click. If a refresh has replaced the list, the item is still flagged but no row is
        // redrawn.
        int index = mAdapter.getData().indexOf(socialMessageCenterOtherData);
        if (index >= 0) {
            mAdapter.notifyItemChanged(index);
        }
    }

    /**
     * A failed update changes nothing on screen, so the row keeps its unread look.
     */
    @Override
    public void onupdateMessageStatusFail(String error, int position) {

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only when the list is scrolled to its top and is visible.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header) && mRecyclerView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh restarts paging at page 1 in replace mode.
        PAGE = 1;
        getMessageDataList(false);
    }

    @Override
    public void onDestroy() {
        if (null != presenter) {
            // Detaches from the presenter before the base class tears down, pairing with
            // onSubscribe in setUpView.
            presenter.onUnSubscribe();
        }
        super.onDestroy();

    }

    public  NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate and its end is marked after, so it brackets the
        // base class's creation work.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();

    }
}
