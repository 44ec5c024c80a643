/*
 * Shows the current user's feedback list with pull-to-refresh and opens the detail screen for a
 * tapped item. initData reads the feedback type list from the intent. setUpView injects and
 * subscribes the presenter, wires the list, refresh header and refresh handler, then requests the
 * list. The first load and every pull-down both call fetchUserFeedbackList, and the presenter
 * answers through showFeedbackList or showError, each of which ends the refresh animation. The
 * type list goes to the adapter and is forwarded to the detail screen with the tapped item's id.
 */
package com.rm.module.feedback.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.widget.RefreshHeadView;
import com.rm.module.feedback.FeedbackBusinessProvider;
import com.rm.module.feedback.R;
import com.rm.module.feedback.bean.vo.FeedbackListVo;
import com.rm.module.feedback.bean.vo.FeedbackTypeVo;
import com.rm.module.feedback.constants.FeedbackConstants;
import com.rm.module.feedback.di.component.DaggerFeedbackPageComponent;
import com.rm.module.feedback.mvp.contract.FeedbackListContract;
import com.rm.module.feedback.mvp.presenter.FeedbackListPresenter;
import com.rm.module.feedback.views.adapter.FeedbackListAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FeedbackListActivity extends BaseFeedbackActivity implements FeedbackListContract.FeedbackListView {

    public NBSTraceUnit _nbs_trace;
    private PtrFrameLayout mContentHolderV;
    /**
     * May be null when the extra is missing; it is passed on unchanged to the adapter and to the
     * detail screen.
     */
    private List<FeedbackTypeVo> mFeedbackTypes;
    private RecyclerView mFeedbackListRecyclerView;
    @Inject
    FeedbackListPresenter mPresenter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.feedback_activity_user_feedback_list;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ptrframelayout;
    }

    @Override
    protected void initToolbar() {
        getToolbar().setNavigationIcon(R.drawable.res_ic_arrow_back_dark);
        mToolBarTitle.setText(R.string.feedback_mine);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mFeedbackTypes = intent.getParcelableArrayListExtra(FeedbackConstants.FEEDBACK_TYPES_KEY);
        } else {
            //没有传入Intent时,直接退出当前页面
            finish();
        }
    }

    @Override
    protected void setUpView() {

        DaggerFeedbackPageComponent.builder()
                .feedbackBusinessComponent(FeedbackBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        // Without a presenter, setup stops before any view is bound or the list is requested.
        if (mPresenter == null) {
            return;
        }

        // Subscribed before any fetch so that results have a view to reach.
        mPresenter.onSubscribe(this);
        mFeedbackListRecyclerView = findViewById(R.id.feedback_list);
        mContentHolderV = findViewById(R.id.ptrframelayout);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mFeedbackListRecyclerView.setLayoutManager(mLayoutManager);

        // The header gets onUIRefreshBegin with the frame, then is registered both as a UI handler
        // and as the frame's header view.
        RefreshHeadView header = new RefreshHeadView(this);
        header.onUIRefreshBegin(mContentHolderV);
        mContentHolderV.addPtrUIHandler(header);
        mContentHolderV.setHeaderView(header);

        // Pulling down refetches the whole list; a pull is allowed only when the RecyclerView
        // itself, not the passed content view, cannot scroll further up.
        mContentHolderV.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.fetchUserFeedbackList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mFeedbackListRecyclerView, header);
            }
        });

        mPresenter.fetchUserFeedbackList();
    }

    @Override
    public void showFeedbackList(FeedbackListVo feedbackListVo) {

        // A new adapter is built on every result and replaces the old one, so each refresh also
        // rebuilds the header and the click listener.
        final FeedbackListAdapter mAdapter = new FeedbackListAdapter(this, feedbackListVo.getFeedback_dtos(), mFeedbackTypes);
        mAdapter.addDatas(feedbackListVo.getFeedback_dtos());

        View headerView = LayoutInflater.from(this).inflate(R.layout.feedback_header_user_feedback_list, mFeedbackListRecyclerView, false);

        TextView feedbackFilCountV = headerView.findViewById(R.id.feedback_total_count);
        // The total comes from the response's list_size field, not from the number of rows, and
        // fills the string resource's format placeholder.
        String feedbackTotalCount = String.format(getResources().getString(R.string.feedback_total_count), feedbackListVo.getList_size());
        feedbackFilCountV.setText(feedbackTotalCount);

        mAdapter.setHeaderView(headerView);

        mAdapter.setOnItemClickListener((position, feedbackItem) -> {

            Bundle bundle = new Bundle();
            long feedbackId = feedbackItem.getId();
            bundle.putLong(FeedbackConstants.KEY_FEEDBACK_ID, feedbackId);
            // The cast holds because the list came from getParcelableArrayListExtra, which yields
            // an ArrayList or null, and a null casts without error.
            bundle.putParcelableArrayList(FeedbackConstants.FEEDBACK_TYPES_KEY, (ArrayList<? extends Parcelable>) mFeedbackTypes);
            startActivityWithExtras(FeedbackDetailActivity.class, bundle);
        });

        mFeedbackListRecyclerView.setAdapter(mAdapter);
        // Ends the pull-down animation whether this load came from a pull or from setup.
        mContentHolderV.refreshComplete();

        // An empty list shows the empty state; otherwise the content view is shown.
        if (feedbackListVo.getFeedback_dtos().size() > 0) {
            showContent();
        } else {
            showEmptyDefault();
        }
    }

    /**
     * Retry on the status view requests the list again through the presenter.
     */
    @Override
    protected View.OnClickListener statusRetryListener() {
        return v -> {
            VdsAgent.lambdaOnClick(v);
            mPresenter.fetchUserFeedbackList();
        };
    }

    @Override
    public void showError(String errorCode) {
        // Code "15106" shows the plain retry state, while "14805" and "-1" show retry with the
        // data-error text and icon; any other code leaves the current state as it is, and only the
        // refresh is ended.
        if ("15106".equals(errorCode)) {
            showRetry();
        } else if ("14805".equals(errorCode) || "-1".equals(errorCode)) {
            //数据异常,显示异常界面
            showRetry(getString(R.string.feedback_error), R.drawable.status_ic_data_error);
        }
        mContentHolderV.refreshComplete();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The null check covers a setup that stopped early for lack of a presenter; unsubscribing
        // detaches this view before the reference is dropped.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
            mPresenter = null;
        }
    }

    /**
     * This and the lifecycle overrides below only surround the super call with monitoring hooks
     * and change nothing else.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
