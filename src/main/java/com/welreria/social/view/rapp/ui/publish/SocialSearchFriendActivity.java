package com.welreria.social.view.rapp.ui.publish;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.social.R;
import com.welreria.social.contract.SocialSearchFriendContract;
import com.welreria.social.model.dto.SocialInitFriendListRequest;
import com.welreria.social.model.dto.SocialSearchFriendListRequest;
import com.welreria.social.model.vo.SocialSearchFriendListViewData;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.publish.adapter.SocialAtFriendItemDelegate;
import com.welreria.social.view.rwapp.ui.friends.RwSocialFriendCheckClick;
import com.welreria.social.view.widget.RwSocialFriendsPtrClassicRefreshLayout;
import com.welreria.social.view.widget.SocialFooterView;
import com.welreria.social.view.widget.SocialRefreshHeadView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SocialSearchFriendActivity extends BaseAppActivity
        implements SocialSearchFriendContract.SocialSearchFriendView, View.OnClickListener, PtrHandler, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled by SocialSearchFriendActivity_MembersInjector, which writes the field directly, so it
     * must stay non-private; setUpView and onDestroy null-check it.
     */
    @Inject
    SocialSearchFriendContract.SocialSearchFriendPresenter presenter;
    private RecyclerView recyclerView;
    private TextView tvRecentFriend;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvCancel;
    private ImageView ivCancle;
    private View rl_frameLayout;
    private LinearLayout ll_net_error;
    private EditText searchEdit;
    private LinearLayout ll_net_empty;
    private ImageView iv_empty_icon;
    private TextView tv_empty_hint;
    private RwSocialFriendsPtrClassicRefreshLayout refresh = null;
    /**
     * Its backing list is mData; updates mutate mData and then call setNewData or
     * notifyItemRangeInserted.
     */
    private RecyclerMultiItemTypeAdapter<SocialSearchFriendListViewData> mAdapter;
    private List<SocialSearchFriendListViewData> mData = new ArrayList<>();
    /**
     * True makes the next search success replace mData and end the pull-to-refresh; false makes it
     * append and end a load-more. onRefreshBegin and text changes set it to true, while
     * onLoadMoreRequested sets it to false.
     */
    private boolean isRefresh = true;
    /**
     * Page sent with the next search; it resets to 1 for a new query or refresh and rises by one
     * after each search success.
     */
    private int page = 1;
    /**
     * Search page size, and also the threshold below which no more pages are requested: a page of
     * 7 ends load-more, a page of 15 keeps it open.
     */
    private int limit = 15;
    private SocialAtFriendItemDelegate socialAtFriendItemDelegate = null;

    public SocialSearchFriendActivity() {
    }

    protected int setLayoutResourceID() {
        return R.layout.social_activity_friend_seacher;
    }

    protected void initData() {
        super.initData();
        DaggerSocialActivityPageComponent.builder().socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent()).build().inject(this);
    }

    protected void setUpView() {
        super.setUpView();
        if (this.presenter != null) {
            this.presenter.onSubscribe(this);
        }

        this.ivBack = this.findViewById(R.id.iv_back);
        this.tvTitle = this.findViewById(R.id.tv_title);
        this.tvCancel = this.findViewById(R.id.tv_search_cancel);
        this.ivCancle = this.findViewById(R.id.img_cancle);
        this.refresh = this.findViewById(R.id.refresh);
        this.recyclerView = this.findViewById(R.id.searchResultList);
        this.searchEdit = this.findViewById(R.id.searchEdit);
        this.tvRecentFriend = this.findViewById(R.id.tv_recent_friend);
        this.rl_frameLayout = this.findViewById(R.id.rl_frameLayout);
        this.ll_net_error = this.findViewById(R.id.ll_net_error);
        this.ll_net_empty = this.findViewById(R.id.ll_net_empty);
        this.iv_empty_icon = this.findViewById(R.id.social_platform_empty_iv_icon);
        this.tv_empty_hint = this.findViewById(R.id.social_platform_empty_tv_hint);
        this.ll_net_error.setOnClickListener(this);
        this.ll_net_empty.setOnClickListener(this);
        this.tvCancel.setOnClickListener(this);
        this.ivCancle.setOnClickListener(this);
        this.tvTitle.setText("搜索好友");
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the title is 17dp.
        this.tvTitle.setTextSize(1, 17.0F);
        this.tvTitle.setTextColor(Color.parseColor("#333333"));
        this.ivBack.setImageResource(R.drawable.social_icon_close);
        this.ivBack.setOnClickListener(this);
        SocialRefreshHeadView mRefreshHeaderView = new SocialRefreshHeadView(this);
        this.refresh.setHeaderView(mRefreshHeaderView);
        this.refresh.addPtrUIHandler(mRefreshHeaderView);
        this.refresh.setDurationToCloseHeader(1500);
        // This activity is the PtrHandler, so pulls go to checkCanDoRefresh and onRefreshBegin.
        this.refresh.setPtrHandler(this);
        this.refresh.setLoadingMinTime(0);
        this.mAdapter = new RecyclerMultiItemTypeAdapter();
        this.socialAtFriendItemDelegate = new SocialAtFriendItemDelegate(this.mContext);
        this.mAdapter.setDefaultViewTypeLayout(this.socialAtFriendItemDelegate);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.mAdapter);
        SocialFooterView footerView = new SocialFooterView();
        footerView.setSocialFooterView("searchfriend");
        this.mAdapter.setLoadMoreView(footerView);
        // Only clicks on the row's ll_item child that also pass RwSocialFriendCheckClick.check()
        // return a result.
        this.mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_item && RwSocialFriendCheckClick.check()) {
                    SocialSearchFriendListViewData mUserLinkStarModel = SocialSearchFriendActivity.this.mAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("friend_id", mUserLinkStarModel.getUserId());
                    intent.putExtra("friend_name", mUserLinkStarModel.getUserName());
                    // -1 is Activity.RESULT_OK; the caller reads the friend from the friend_id and
                    // friend_name extras.
                    SocialSearchFriendActivity.this.setResult(-1, intent);
                    SocialSearchFriendActivity.this.finish();
                }

            }
        });
        // Every text change starts a fresh first page, with isRefresh true and page 1. Empty text
        // turns off pull-to-refresh and load-more and shows recent friends, because that list is
        // not paged. Any other text turns them on and searches for it.
        RxUtils.afterTextChangeEvents(this.searchEdit, 400L, (event) -> {
            this.isRefresh = true;
            this.page = 1;
            String contont = event.editable().toString();
            if (TextUtils.isEmpty(event.editable())) {
                this.refresh.setEnabled(false);
                this.mAdapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener)null, this.recyclerView);
                this.tvCancel.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(this.tvCancel, View.GONE);
                this.ivCancle.setVisibility(View.GONE);
                this.setHistoryData();
            } else {
                this.refresh.setEnabled(true);
                this.mAdapter.setOnLoadMoreListener(this, this.recyclerView);
                this.tvCancel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(this.tvCancel, View.VISIBLE);
                this.ivCancle.setVisibility(View.VISIBLE);
                this.getSearchDataList(contont);
            }

        });
    }

    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Clearing the text goes through the text-change handler set in setUpView, whose empty
        // branch reloads recent friends; the recent-friends label is hidden until that result
        // arrives.
        if (v.getId() == R.id.tv_search_cancel) {
            this.searchEdit.setText("");
            this.tvRecentFriend.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.tvRecentFriend, View.GONE);
        } else if (v.getId() == R.id.ll_net_error) {
            if (TextUtils.isEmpty(this.searchEdit.getText().toString())) {
                this.setViewVisiabl(View.VISIBLE, View.GONE, View.GONE, View.GONE, false);
                this.setHistoryData();
            } else {
                this.setViewVisiabl(View.VISIBLE, View.GONE, View.GONE, View.GONE, true);
                if (!this.refresh.isAutoRefresh()) {
                    this.refresh.autoRefresh();
                }
            }
        } else if (v.getId() == R.id.ll_net_empty) {
            if (TextUtils.isEmpty(this.searchEdit.getText().toString())) {
                this.setViewVisiabl(View.VISIBLE, View.GONE, View.GONE, View.GONE, false);
                this.setHistoryData();
            } else {
                this.setViewVisiabl(View.VISIBLE, View.GONE, View.GONE, View.GONE, true);
                if (!this.refresh.isAutoRefresh()) {
                    this.refresh.autoRefresh();
                }
            }
        } else if (v.getId() == R.id.iv_back) {
            this.finish();
        } else if (v.getId() == R.id.img_cancle) {
            this.searchEdit.setText("");
            this.tvRecentFriend.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.tvRecentFriend, View.GONE);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // Shows or hides the list, result frame, error and empty views; resultEmpty picks the empty hint text.
    public void setViewVisiabl(int refreshVisiabl, int serchResultVisiabl, int errorVisiabl, int emptyVisiabl, boolean resultEmpty) {
        this.refresh.setVisibility(refreshVisiabl);
        VdsAgent.onSetViewVisibility(this.refresh, refreshVisiabl);
        this.rl_frameLayout.setVisibility(serchResultVisiabl);
        VdsAgent.onSetViewVisibility(this.rl_frameLayout, serchResultVisiabl);
        this.ll_net_error.setVisibility(errorVisiabl);
        VdsAgent.onSetViewVisibility(this.ll_net_error, errorVisiabl);
        this.ll_net_empty.setVisibility(emptyVisiabl);
        VdsAgent.onSetViewVisibility(this.ll_net_empty, emptyVisiabl);
        this.iv_empty_icon.setImageResource(R.drawable.social_iv_no_search_people);
        this.tv_empty_hint.setText(resultEmpty ? "您搜索的用户不存在" : "最近未@过任何人");
    }

    /**
     * Always asks for page 1 with a limit of "5" for the current user, so the recent list is never
     * paged; friendInitSuccess or friendInitSuccessFail receives the result.
     */
    private void setHistoryData() {
        SocialInitFriendListRequest request = new SocialInitFriendListRequest();
        request.setBrandCode("4");
        request.setPage(1);
        request.setUserid(SocialLoginUtils.getUserId());
        request.setLimit("5");
        this.presenter.friendInit(request);
    }

    /**
     * Uses the current page and limit, so callers set page and isRefresh first; the limit travels
     * as a string, for example "15".
     */
    private void getSearchDataList(String content) {
        SocialSearchFriendListRequest request = new SocialSearchFriendListRequest();
        request.setBrandCode("4");
        request.setContent(content);
        request.setUserid(SocialLoginUtils.getUserId());
        request.setPage(this.page);
        request.setLimit(this.limit + "");
        this.presenter.friendSearch(request);
    }

    protected void onDestroy() {
        // Detaches from the presenter before super.onDestroy.
        if (this.presenter != null) {
            this.presenter.onUnSubscribe();
        }

        this.mData = null;
        super.onDestroy();
    }

    public void friendSearchLoading(List<SocialSearchFriendListViewData> data) {
    }

    public void friendSearchSuccess(List<SocialSearchFriendListViewData> data) {
        // Runs before the data check, so page advances even on an empty result. For example, a
        // refresh that returns 15 rows leaves page at 2, ready for onLoadMoreRequested.
        ++this.page;
        if (data != null && data.size() > 0) {
            this.tvRecentFriend.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.tvRecentFriend, View.GONE);
            // Gives the row delegate the current query before rows are bound.
            this.socialAtFriendItemDelegate.setSearchContent(this.searchEdit.getText().toString());
            int positionStart;
            if (this.isRefresh) {
                if (this.mData.size() > 0) {
                    this.mData.clear();
                }

                this.mData.addAll(data);
                this.mAdapter.setNewData(this.mData);
            } else {
                // For a load-more, only the new rows are inserted. For example, 15 existing rows
                // plus 15 new ones notify positions 15 to 29.
                positionStart = this.mData.size();
                this.mData.addAll(data);
                this.mAdapter.notifyItemRangeInserted(positionStart, data.size());
            }
        } else if (this.isRefresh) {
            this.mData.clear();
            this.mAdapter.setNewData(this.mData);
        }

        if (this.isRefresh) {
            this.refresh.refreshComplete();
            // After a refresh, fewer rows than limit mean there is no next page. For example, 7 of
            // 15 calls loadMoreEnd, and 15 leaves load-more open.
            if (this.mData.size() < this.limit) {
                this.mAdapter.loadMoreEnd();
            }
        } else if (data != null && data.size() != 0 && data.size() >= this.limit) {
            this.mAdapter.loadMoreComplete();
        } else {
            this.mAdapter.loadMoreEnd();
        }

        // With rows, the list is shown. With none, the list is emptied and the result frame shows
        // the empty view with the search hint.
        if (this.mData.size() > 0) {
            this.setViewVisiabl(View.VISIBLE, View.GONE, View.GONE, View.GONE, true);
        } else {
            this.mData.clear();
            this.mAdapter.setNewData(this.mData);
            this.setViewVisiabl(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, true);
        }

    }

    public void friendSearchFail(String msg) {
        // Closes whichever spinner started the request before the list is cleared and the empty
        // view with the search hint is shown.
        if (this.isRefresh) {
            this.refresh.refreshComplete();
        } else {
            this.mAdapter.loadMoreComplete();
        }

        this.mData.clear();
        this.mAdapter.setNewData(this.mData);
        this.setViewVisiabl(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, true);
    }

    public void friendInitLoading(List<SocialSearchFriendListViewData> result) {
    }

    public void friendInitSuccess(List<SocialSearchFriendListViewData> result) {
        // Cleared first so recent friends never mix with earlier search rows.
        this.mData.clear();
        if (result != null && result.size() > 0) {
            this.socialAtFriendItemDelegate.setSearchContent(this.searchEdit.getText().toString());
            this.tvRecentFriend.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.tvRecentFriend, View.VISIBLE);
            if (result != null && this.mData != null) {
                this.mData.addAll(result);
            }

            // Recent friends are shown without the paging footer, because the empty-text branch
            // removed the load-more listener.
            this.setViewVisiabl(View.VISIBLE, View.GONE, View.GONE, View.GONE, false);
        } else {
            // No recent friends shows the empty view with the recent-friends hint (resultEmpty
            // false) inside the result frame.
            this.setViewVisiabl(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, false);
        }

        this.mAdapter.setNewData(this.mData);
    }

    public void friendInitSuccessFail(String msg) {
        this.mData.clear();
        this.mAdapter.setNewData(this.mData);
        // Unlike a search failure, this shows the error view; tapping it with empty text retries
        // friendInit.
        this.setViewVisiabl(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, false);
    }

    /**
     * The adapter calls this only while the text is non-empty, since the empty branch removes the
     * listener. Page has already been advanced by the previous success.
     */
    public void onLoadMoreRequested() {
        this.isRefresh = false;
        this.getSearchDataList(this.searchEdit.getText().toString());
    }

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks recyclerView rather than the content argument, so a pull starts a refresh only
        // when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.recyclerView, header);
    }

    public void onRefreshBegin(PtrFrameLayout frame) {
        // Restarts paging for the current text, and the success replaces mData.
        this.page = 1;
        this.isRefresh = true;
        this.getSearchDataList(this.searchEdit.getText().toString());
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that setup inside the base activity falls within
        // the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The restart, resume and start hooks report to NBS instrumentation around the super call;
        // onStop reports before it.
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
