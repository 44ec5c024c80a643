/*
 * A pull-to-refresh list of the items under one tag. initData first lets ARouter fill tagId and
 * title and Dagger set the presenter, then builds a request from tagId and asks the presenter to
 * reload. The presenter answers through the view callbacks, which add a header with the tag's
 * picture, name and remark, fill or append rows, and end the refresh or load-more spinners.
 * Scrolling sums the list's vertical offset to fade the title bar from transparent to white. The
 * lifecycle overrides wrap their super calls in tracing calls.
 */
package com.welreria.social.view.rapp.ui.information;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alnetor.social.platform.ui.activity.PullToRefreshListActivity;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.social.R;
import com.welreria.social.contract.SocialTagListContract;
import com.welreria.social.model.bo.SocialNewsDetailResponse;
import com.welreria.social.model.dto.SocialTagListRequest;
import com.welreria.social.model.vo.SocialAreaInformationSubData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;

import java.util.List;

import javax.inject.Inject;

public class SocialTagListActivity extends PullToRefreshListActivity implements SocialTagListContract.SocialTagListView  {

    /**
     * Set by Dagger in initData. onSubscribe and onUnSubscribe check it for null, while
     * refreshData and loadMoreData assume it is set.
     */
    @Inject
    SocialTagListContract.SocialTagListPresenter presenter;

    @Autowired
    public String tagId;

    @Autowired
    public String title;

    private SocialTagListAdapter mAdapter;

    /**
     * Built once in initData from tagId and passed to both the reload and the append calls.
     */
    private SocialTagListRequest mRequest;

    /**
     * Running sum of every scroll dy, used as the list's distance from the top.
     */
    private int mRvScrollY = 0;

    @Override
    protected int setRealLayoutID() {
        return R.layout.social_activity_information_detail;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Each clicked view carries its item under the R.id.cl_item tag, set by the adapter's
        // bindData; the item's business type and id choose the detail page.
        mAdapter = new SocialTagListAdapter(v -> {
            VdsAgent.lambdaOnClick(v);
            SocialAreaInformationSubData.Item item = (SocialAreaInformationSubData.Item) v.getTag(R.id.cl_item);
            SocialMainRouterNavigator.navToDetailByBusinessType(item.getBusinessType(), item.getBusinessId());
        });
        return mAdapter;
    }

    @Override
    protected void initData() {
        super.initData();
        // Injection comes first, because the request is built from tagId and the presenter is used
        // right after.
        ARouter.getInstance().inject(this);
        DaggerSocialActivityPageComponent.builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build()
                .inject(this);
        mRequest = new SocialTagListRequest(tagId);
        // With an invalid request the screen closes before subscribing or loading anything.
        if (mRequest.isInvalid()) {
            finish();
            return;
        }
        if (presenter != null) {
            presenter.onSubscribe(this);
        }
        refreshData();

        // The analytics event is sent only when a title was passed.
        if (!TextUtils.isEmpty(title)) {
            SocialGioUtils.socialTagListActivityGio(this, title);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void lazyLoadingInitView(View contentView) {
        super.lazyLoadingInitView(contentView);
        if (enableLazy()) {
            setUpView();
        }
        ImmersionBar.with(this)
                .titleBar(rlTitleBar)
                .init();
        ivMore.setVisibility(View.GONE);
        // dy is positive when scrolling down and negative when scrolling up, so the sum tracks the
        // current offset.
        mListProxy.getRefreshLayout().getListRecycler().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mRvScrollY += dy; //累加y值
                setTitleBarColor(mRvScrollY); //设置头部背景与返回图标颜色
            }
        });
    }

    /**
     * 页面顶部滑动改变的色值几个参数
     */
    private void setTitleBarColor(int y) {
        // Between 0 and the bar height, alpha rises linearly. For example, y = 60 on a 120px bar
        // gives scale 0.5 and alpha 127, so the bar is half-white and the back icon half-opaque
        // black. Past the bar height the bar is solid white and the icon solid black.
        if (y <= 0) {
            // At the top, or above it, the bar is transparent and the back icon white.
            rlTitleBar.setBackgroundColor(Color.TRANSPARENT);
            ivBack.setImageTintList(ColorStateList.valueOf(Color.rgb(255, 255, 255)));
        } else if (y > 0 && y <= rlTitleBar.getHeight()) {
            float scale = (float) y / rlTitleBar.getHeight();
            float alpha = (255 * scale);
            rlTitleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            ivBack.setImageTintList(ColorStateList.valueOf(Color.argb((int) alpha, 0, 0, 0)));
        } else {
            // This branch is also taken while the bar's height is still 0 before layout, since
            // then no positive y passes the middle test.
            rlTitleBar.setBackgroundColor(Color.WHITE);
            ivBack.setImageTintList(ColorStateList.valueOf(Color.rgb(0, 0, 0)));
        }
    }

    @Override
    protected void refreshData() {
        presenter.reloadData(mRequest);
    }

    @Override
    public void getNewsDetailSuccess(SocialNewsDetailResponse data) {
        reloadDataFinish();
        // Inflated against the list with attach set to false, so it gets the list's layout params
        // but is added only by setHeaderView.
        View view = LayoutInflater.from(this).inflate(R.layout.social_activity_information_detail_head, mListProxy.getRefreshLayout().getListRecycler(), false);
        GlideManager.get(this)
                .load(data.getLabelPic())
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .preLoadQuality()
                .into((ImageView) view.findViewById(R.id.iv_img));

        ((TextView) view.findViewById(R.id.tv_title)).setText(data.getLabelName());
        TextView tv_description = view.findViewById(R.id.tv_description);
        String labelRemark = data.getLabelRemark();
        // An empty or null remark hides the description; the VdsAgent calls report each visibility
        // change to the analytics SDK.
        if (TextUtils.isEmpty(labelRemark)) {
            tv_description.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_description, View.GONE);
        } else {
            tv_description.setText(labelRemark);
            tv_description.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_description, View.VISIBLE);
        }
        mAdapter.setHeaderView(view);
    }

    @Override
    public void reloadDataSuccess(@NonNull List<SocialAreaInformationSubData> data) {
        reloadDataFinish();
        // Switches the empty view to the no-data state, so an empty result is not shown as a
        // network error.
        mListProxy.getEmptyView().setDataEmptyRes();
        mAdapter.setNewData(data);
        // After the first successful load, pull-to-refresh is turned off, so further rows come
        // only through load more.
        mListProxy.getRefreshLayout().setEnableRefresh(false);
    }

    @Override
    public void reloadDataFailed(String msg) {
        reloadDataFinish();
        // The adapter data is left as it was; only the empty view changes, to the network-error
        // state.
        mListProxy.getEmptyView().setNetErrorRes();
    }

    private void reloadDataFinish() {
        // Ends the lazy-loading state too, so both the success and the failure of a reload close
        // it.
        lazyLoadingFinish();
        if (mListProxy.getRefreshLayout().isRefreshing()) {
            mListProxy.getRefreshLayout().finishRefresh();
        }
    }

    @Override
    protected void loadMoreData() {
        presenter.appendData(mRequest);
    }

    @Override
    public void appendDataSuccess(List<SocialAreaInformationSubData> data) {
        appendDataFinish();
        mAdapter.addData(data);
    }

    @Override
    public void appendDataFailed(String msg) {
        // A failed page only stops the spinner; no data changes and no message is shown.
        appendDataFinish();
    }

    private void appendDataFinish() {
        if (mListProxy.getRefreshLayout().isLoading()) {
            mListProxy.getRefreshLayout().finishLoadMore();
        }
    }

    @Override
    public void appendDataNoMore() {
        // Marks the list as having no further pages, so load more stops being offered.
        mListProxy.getRefreshLayout().finishLoadMoreWithNoMoreData();
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the whole creation falls inside it.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override here brackets its super call with begin and end instrumentation
        // calls, or sends a start or stop notice to the monitor.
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
