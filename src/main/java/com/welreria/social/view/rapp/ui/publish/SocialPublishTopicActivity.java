/*
 * Topic picker: shows a pull-to-refresh, load-more list of topics and hands the chosen topic back
 * to the caller. initData injects the presenter through Dagger and builds the adapter. setUpView
 * wires the views, subscribes the presenter and asks for page 1. The presenter reports back
 * through showTopicList, showTopicListError and showTopicEmptyList. The page and isRefresh fields
 * are shared between these callbacks and the refresh and load-more triggers. Every exit sets
 * result code 10000. Picking a topic fills "title" and "topicId", while back or the back arrow
 * send empty strings.
 */
package com.welreria.social.view.rapp.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.social.R;
import com.welreria.social.contract.SocialPublishTopicContract;
import com.welreria.social.model.vo.SocialTopicViewData;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.publish.adapter.SocialPublishTopicAdapter;
import com.welreria.social.view.widget.RwSocialFriendsPtrClassicRefreshLayout;
import com.welreria.social.view.widget.SocialFooterView;
import com.welreria.social.view.widget.SocialRefreshHeadView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @about 选择话题
 */
public class SocialPublishTopicActivity extends BaseAppActivity implements SocialPublishTopicContract.SocialPublishTopicView, PtrHandler, BaseQuickAdapter.RequestLoadMoreListener {

    public NBSTraceUnit _nbs_trace;

    @Inject
    SocialPublishTopicContract.SocialPublishTopicActivityPresenter mPresenter;

    private TextView tvTitle;
    private ImageView ivTopicBack;
    private ImmersionBar immersionBar;

    private SocialPublishTopicAdapter socialPublishTopicAdapter;
    private RecyclerView recyclerView;
    private ArrayList<SocialTopicViewData> topicDatas = new ArrayList<>();

    private RwSocialFriendsPtrClassicRefreshLayout refresh = null;
    /**
     * True means the next result replaces the list. False means it is appended. Refresh sets it to
     * true and load-more sets it to false.
     */
    private boolean isRefresh = true;
    /**
     * The next page to request. showTopicList increments it after each result, and refresh and
     * retry reset it to 1.
     */
    private int page = 1;
    /**
     * The expected page size. A page shorter than this ends load-more.
     */
    private int limit = 20;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_publish_topic;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.refresh;
    }

    @Override
    protected void setStatusBar() {
        settingImmersionBar(true, findViewById(R.id.rl_title_bar));
    }

    /**
     * 初始化 ImmersionBar
     */
    public void settingImmersionBar(boolean systemWindowsAndStatusBar, View titleBar) {
        // The bar is kept in a field so onDestroy can release it. Styling is applied only when the
        // flag is true and a title bar view exists.
        immersionBar = ImmersionBar.with(this);
        if (systemWindowsAndStatusBar && titleBar != null && immersionBar != null) {
            immersionBar.navigationBarColor(R.color.black)
                    .titleBar(titleBar)//解决状态栏和布局重叠问题
                    //默认为黑色字体 如果为false 则修改为白色字体
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        DaggerSocialActivityPageComponent
                .builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build()
                .inject(SocialPublishTopicActivity.this);

        socialPublishTopicAdapter = new SocialPublishTopicAdapter(this, R.layout.social_item_activity_publish_topic, topicDatas);
        // Rows with an empty topic name are ignored, so the picker stays open. Otherwise a space
        // is appended to the topic id before the screen finishes; for example, id "12" is returned
        // as "12 ".
        socialPublishTopicAdapter.setOnItemClickListener((adapter, view, position) -> {
            String title = ((SocialTopicViewData) adapter.getItem(position)).getTopicName();
            String topicId = ((SocialTopicViewData) adapter.getItem(position)).getTopicId();
            if (!TextUtils.isEmpty(title)) {
                Intent data = new Intent();
                data.putExtra("title", title);
                data.putExtra("topicId", topicId + " ");
                setResult(10000, data);
                finish();
            }
        });
        SocialFooterView footer = new SocialFooterView();
        socialPublishTopicAdapter.setLoadMoreView(footer);
        socialPublishTopicAdapter.setOnLoadMoreListener(SocialPublishTopicActivity.this, recyclerView);
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Retry starts again from the first page but leaves isRefresh as it is.
                page = 1;
                getTopicData();
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    @Override
    public void showTopicList(List<SocialTopicViewData> list, boolean isHasNext, boolean isCache) {
        showContent();
        Loading.dismiss(this);
        // The page advances on every successful result, even when the list is null. A following
        // load-more therefore asks for the next page.
        page++;
        if (null != list) {
            // A refresh replaces the contents of the shared topicDatas list. A load-more appends
            // and notifies only the new range, starting at the old size.
            if (isRefresh) {
                if (topicDatas.size() > 0) {
                    topicDatas.clear();
                }
                topicDatas.addAll(list);
                socialPublishTopicAdapter.setNewData(topicDatas);
            } else {
                int start = topicDatas.size();
                topicDatas.addAll(list);
                socialPublishTopicAdapter.notifyItemRangeInserted(start, list.size());
            }
        } else {
            if (isRefresh) {
                topicDatas.clear();
                socialPublishTopicAdapter.setNewData(topicDatas);
            }
        }
        // After a refresh, fewer than limit items in total means there is nothing more to load.
        // For example, 15 topics is under 20, so the footer shows the end.
        if (isRefresh) {
            refresh.refreshComplete();
            if(topicDatas.size() < limit){
                socialPublishTopicAdapter.loadMoreEnd();
            }
        } else {
            // A load-more page with fewer than 20 items, or none, ends paging. A full page of 20
            // resets the footer so more can be requested.
            if (null == list || list.size() == 0 || list.size() < limit) {
                socialPublishTopicAdapter.loadMoreEnd();
            } else {
                refresh.refreshComplete();
                socialPublishTopicAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showTopicListError(Throwable e, boolean isCache) {
        Loading.dismiss(this);
        // Refresh also resets page to 1, so the list is checked too; the full-screen retry shows
        // only when the list has nothing to show.
        if (page == 1 && topicDatas.isEmpty()) {
            showRetry();
        }
        // Only the active indicator is stopped: the pull header on a refresh, or the load-more
        // footer otherwise.
        if (isRefresh) {
            refresh.refreshComplete();
        } else {
            socialPublishTopicAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showTopicEmptyList() {
        Loading.dismiss(this);
        // The empty state shows only while on the first page. An empty later page does not replace
        // topics that are already listed.
        if (page == 1) {
            showEmpty();
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        if (null != mPresenter) {
            // The presenter is subscribed before the first query below, so results have a view to
            // reach.
            mPresenter.onSubscribe(SocialPublishTopicActivity.this);
        }

        tvTitle = findViewById(R.id.tv_title);
        ivTopicBack = findViewById(R.id.iv_topic_back);
        refresh = findViewById(R.id.refresh);

        SocialRefreshHeadView header = new SocialRefreshHeadView(this);
        // The header is both shown and registered as a UI handler, so it can follow pull progress.
        refresh.setHeaderView(header);
        refresh.addPtrUIHandler(header);

        refresh.setDurationToCloseHeader(1500);
        refresh.setPtrHandler(SocialPublishTopicActivity.this);
        refresh.setLoadingMinTime(0);

        // Clicks are throttled to one per 1000 ms. The back arrow returns empty title and topicId,
        // so the caller gets code 10000 with no topic.
        RxUtils.clicks(ivTopicBack, 1000L, object -> {
            Intent data = new Intent();
            data.putExtra("title", "");
            data.putExtra("topicId", "");
            setResult(10000, data);
            finish();
        });
        recyclerView = findViewById(R.id.rv_show_topic);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(socialPublishTopicAdapter);

        if (null != mPresenter) {
            // Initial load of page 1. isRefresh starts as true, so the result replaces the list.
            mPresenter.queryTopicList(page);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // Only the first back event (repeat count 0) sets the empty result and finishes. The key
        // is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent data = new Intent();
            data.putExtra("title", "");
            data.putExtra("topicId", "");
            setResult(10000, data);

            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (null != mPresenter) {
            // The presenter is unsubscribed and the bar released before super.onDestroy runs.
            mPresenter.onUnSubscribe();
        }
        if (null != immersionBar) {
            immersionBar.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        Loading.show(this);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the RecyclerView itself rather than the content view passed in, so a pull starts
        // only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh restarts at page 1 and marks the result as a replacement.
        page = 1;
        isRefresh = true;
        getTopicData();
    }


    @Override
    public void onLoadMoreRequested() {
        // page is not changed here, because showTopicList already advanced it after the previous
        // page.
        isRefresh = false;
        getTopicData();
    }

    private void getTopicData() {
        mPresenter.queryTopicList(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the instrumentation covers
        // the whole base-class setup. The other lifecycle overrides bracket their super calls in
        // the same way.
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
