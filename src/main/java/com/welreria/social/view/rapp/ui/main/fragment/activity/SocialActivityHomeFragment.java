/*
 * Runs the activity home tab, a load-more list whose items come from the presenter and an
 * ISocialActivityHomeStrategy. Every load goes through presenter.getActivityBanner with the same
 * strategy: the first one from getArgs, refresh, load-more, an address broadcast and a city picked
 * in SocialActivityAddressActivity. Results arrive in onSuccess, which replaces the adapter's
 * whole list with presenter.getActivityDatas(). Local broadcasts either set a new address and
 * reload or pass a sign-state change to the presenter. Dagger injection in initData must come
 * before initView subscribes the presenter and before the shared view pool is used.
 */
package com.welreria.social.view.rapp.ui.main.fragment.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.social.contract.SocialActivityHomeContract;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.model.vo.SocialActivityAddressData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialHomeComponent;
import com.welreria.social.view.rapp.ui.activity.SocialActivityAddressActivity;
import com.welreria.social.view.rapp.ui.main.adapter.SocialLoadMoreAdapter;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialRecommendItemDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialActivityHomeClickListenerImpl;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.activity.SocialActivityHomeAdapterStrategy;
import com.welreria.social.view.rapp.ui.main.fragment.SocialBaseFragment;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 活动选项卡
 */
public class SocialActivityHomeFragment extends SocialBaseFragment implements SocialActivityHomeContract.SocialActivityHomeView {
    /**
     * 活动数据适配器
     */
    public SocialLoadMoreAdapter<ISocialSocialData> adapter;
    /**
     * 活动列表的策略接口
     */
    private ISocialActivityHomeStrategy activityStrategy;
    /**
     * Injected in initData; only initView, onDestroy, the receiver and onActivityResult check it
     * for null before use.
     */
    @Inject
    public SocialActivityHomeContract.SocialActivityHomePresenter presenter;

    /**
     * 广播接收器
     */
    private LocalReceiver localReceiver;
    /**
     * 本地广播管理者
     */
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Bound to the main looper; each message reports one page view, and pending messages are
     * dropped in onDestroyView.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            activityListGio();
        }
    };


    @Inject
    SharePreferenceHelper sharePreferenceHelper;

    /**
     * Given both to the list RecyclerView and to the adapter strategy so they draw holders from
     * one pool; it must be injected before platformInitViews and createAdapter run.
     */
    @Inject
    public RecyclerView.RecycledViewPool recycledViewPool;


    /**
     * No arguments Bundle is set, so getArguments() can be null, which onResumeInLazy checks.
     */
    public static SocialActivityHomeFragment newInstance() {
        return new SocialActivityHomeFragment();
    }

    @Override
    protected void initData() {
        super.initData();

        DaggerSocialHomeComponent.builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build()
                .inject(this);

        ARouter.getInstance().inject(this);

        // One strategy instance serves every load for the fragment's life and is cleared in
        // onDestroy.
        activityStrategy = new SocialActivityHomeStrategy(this);
    }

    @Override
    protected void initView() {
        super.initView();
        if (null != presenter) {
            presenter.onSubscribe(this);
        }
        // Registered during view setup but unregistered only in onDestroy, not in onDestroyView.
        initBroadcast();
    }

    @Override
    protected void platformInitViews(View rootView) {
        super.platformInitViews(rootView);
        RecyclerView rv = mListProxy.getRefreshLayout().getListRecycler();
        RecyclerView.ItemDecoration decoration = new SocialRecommendItemDecoration();
        rv.addItemDecoration(decoration);
        rv.setRecycledViewPool(recycledViewPool);

    }

    /**
     * Listens for two actions, an address change carrying "activityAddress" and a sign-state
     * change; LocalReceiver tells them apart by action.
     */
    private void initBroadcast() {
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_R_ACTIVITY_FRESHEN_ACTION");
        intentFilter.addAction("BROADCAST_ACTIVITY_ACTION");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    /**
     * 此处可重写此方法，加入自己想要的类型
     */
    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Kept in the field because onSuccess edits its list directly.
        adapter = new SocialLoadMoreAdapter<>(new SocialActivityHomeAdapterStrategy(recycledViewPool), null);
        adapter.setSocialItemClickListener(new SocialActivityHomeClickListenerImpl(this));
        return adapter;
    }

    @Override
    protected void getArgs(Bundle args) {
        super.getArgs(args);
        // Starts the first load as soon as the arguments have been read.
        getActivityListData();
    }

    @Override
    protected void onResumeInLazy() {
        super.onResumeInLazy();
        // newInstance() sets no arguments
        if (getArguments() != null) {
            // The tab id defaults to -1, so the event is only sent for ids of 0 or more; for
            // example, id 2 sends "探索" with "2".
            long id = getArguments().getLong(SocialCommonConstants.KEY_TAB_ID, -1);
            if (id >= 0) {
                SocialGioUtils.socialFragmentPageGio(this, "探索", String.valueOf(id));
            }
        }
        // Queues a page-view report one second later each time the tab resumes lazily.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        if (null != presenter) {
            presenter.onUnSubscribe();
        }
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        activityStrategy = null;
        super.onDestroy();
    }


    public void getActivityListData() {
        // Every kind of load uses this one call with the same strategy, so refresh and load-more
        // request the same data.
        presenter.getActivityBanner(activityStrategy);
    }

    @Override
    public void onComplete() {
        // Ends refresh or load-more and marks that there is no more data, so load-more does not
        // page past what one call returns.
        realLazyLoading();
        if (mListProxy.getRefreshLayout().isRefreshing()) {
            mListProxy.getRefreshLayout().finishRefresh();
            mListProxy.getRefreshLayout().finishLoadMoreWithNoMoreData();
        }
        if (mListProxy.getRefreshLayout().isLoading()) {
            mListProxy.getRefreshLayout().finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showActivityRetry() {
        // Finishes any refresh state first, then switches the empty view to the network-error
        // state.
        onComplete();
        mListProxy.getEmptyView().setNetErrorRes();
    }

    @Override
    public void showActivityEmpty() {
        // Finishes any refresh state first, then switches the empty view to the no-data state.
        onComplete();
        mListProxy.getEmptyView().setDataEmptyRes();
    }

    @Override
    public void onSuccess(List<ISocialSocialData> result) {
        // Ignores result and copies the full list from presenter.getActivityDatas(); the empty
        // view is reset to no-data so a previous network error does not stay shown.
        realLazyLoading();
        mListProxy.getEmptyView().setDataEmptyRes();
        if (mListProxy.getRefreshLayout().isRefreshing()) {
            mListProxy.getRefreshLayout().finishRefresh();
            mListProxy.getRefreshLayout().finishLoadMoreWithNoMoreData();
        }
        if (mListProxy.getRefreshLayout().isLoading()) {
            mListProxy.getRefreshLayout().finishLoadMoreWithNoMoreData();
        }
        adapter.getListData().clear();
        adapter.getListData().addAll(presenter.getActivityDatas());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loginRefresh() {
        // Scrolls to the first item before starting the refresh animation.
        mListProxy.getRefreshLayout().getListRecycler().scrollToPosition(0);
        mListProxy.getRefreshLayout().autoRefresh();
    }

    @Override
    protected void refreshData() {
        getActivityListData();
    }

    @Override
    protected void loadMoreData() {
        // Load-more repeats the same request as refresh; getRequestPage is fixed at 1, so no later
        // page is fetched.
        getActivityListData();
    }

    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            // Drops broadcasts that arrive before the first lazy load has finished.
            if (!isLazyLoadingFinish()) {
                return;
            }
            // For an address broadcast, sets the new address and reloads; a missing presenter or
            // address leaves everything unchanged.
            if (TextUtils.equals(intent.getAction(), "BROADCAST_R_ACTIVITY_FRESHEN_ACTION")) {
                SocialActivityAddressData socialActivityAddressData = (SocialActivityAddressData) intent.getSerializableExtra("activityAddress");
                if (presenter == null || socialActivityAddressData == null) {
                    return;
                }
                presenter.setActivityAddressData(socialActivityAddressData);
                getActivityListData();
            } else {
                // For a sign-state broadcast, the presenter updates the matching activity, and the
                // list is not reloaded here.
                String activityId = intent.getStringExtra(SocialCommonConstants.KEY_ACTIVITY_ID);
                String state = intent.getStringExtra(SocialCommonConstants.KEY_ACTIVITY_SIGN_STATE);
                if (presenter != null) {
                    presenter.setSignByActivityId(activityId, state);
                }
            }
        }
    }

    public Activity activity() {
        return mActivity;
    }

    public SharePreferenceHelper getSharePreferenceHelper() {
        return sharePreferenceHelper;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful address pick reloads; the address, even null, goes to the presenter,
        // and the city event is sent only when it is non-null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SocialActivityAddressActivity.ADDRESS_REQUESTCODE) {
                if (data != null) {
                    SocialActivityAddressData socialActivityAddressData = (SocialActivityAddressData) data.getSerializableExtra("activityAddress");
                    if (presenter != null) {
                        presenter.setActivityAddressData(socialActivityAddressData);
                        getActivityListData();
                        if (socialActivityAddressData != null) {
                            SocialGioUtils.cityClickGio(socialActivityAddressData.getCityName());
                        }
                    }
                }
            }
        }
    }

    /**
     * 活动列表
     */
    protected void activityListGio() {
        // Page-view parameters are all fixed: module "活动", page type "活动列表" and a constant brand
        // value.
        HashMap<String, String> pageParams = new HashMap<>();
        pageParams.put(SocialCommonConstants.GIO_PAGEMODULE_PVAR, "活动");
        pageParams.put(SocialCommonConstants.GIO_PAGETYPE_PVAR, "活动列表");
        pageParams.put(SocialCommonConstants.GIO_BRANDTYPE_PVAR, "飞凡汽车");
        SocialGioUtils.onSocialGioPageEvent(this, pageParams);
    }


    public SocialActivityAddressData getActivityAddressData() {
        // Reads the current address from the presenter, so it needs injection to have run.
        return presenter.getAddressData();
    }

    public int getRequestPage() {
        // Always 1, so every load asks for the first page.
        return 1;
    }
}
