/*
 * Shows a pull-to-refresh list of activities, either the general list or the user's own, by
 * choosing an ISocialActivityStrategy in initData and letting it drive loading. Setup runs in a
 * fixed order: Dagger injects the presenter, ARouter fills mActivityType, the strategy is chosen
 * from it, and a local receiver is registered; initView then subscribes the presenter. The first
 * lazy load, retry and pull-to-refresh all ask the strategy to load, and results return through
 * onSuccess or onFailed, which fill the adapter's list. Broadcasts change one item's sign state in
 * place, and page-view events fire on resume and one second after the tab becomes visible.
 */
package com.welreria.social.view.rapp.ui.main.fragment.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;
import com.welreria.social.contract.SocialActivityContract;
import com.welreria.social.model.vo.ISocialActivityData;
import com.welreria.social.model.vo.SocialActivityData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.main.adapter.SocialSocialAdapter;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialActivityItemDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialActivityClickListenerImpl;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListenerDecorate;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.ISocialAdapterViewTypeStrategy;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialActivityAdapterStrategy;
import com.welreria.social.view.rapp.ui.main.fragment.SocialBaseOldFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SocialActivityFragment extends SocialBaseOldFragment implements SocialActivityContract.SocialActivityView {

    private static final String TAG = "SocialActivityFragment";

    /**
     * Filled from the "activityType" argument during ARouter injection; "1" selects the user's own
     * activities, and any other value, including null, selects the general list.
     */
    public String mActivityType;

    /**
     * 广播接收器
     */
    private LocalReceiver localReceiver;
    /**
     * 本地广播管理者
     */
    private LocalBroadcastManager localBroadcastManager;
    /**
     * 广播接收器Intent过滤器
     */
    private IntentFilter intentFilter;
    /**
     * 活动适配器
     */
    private SocialSocialAdapter adapter;
    /**
     * 活动列表的策略接口
     */
    private ISocialActivityStrategy activityStrategy;
    @Inject
    public SocialActivityContract.SocialActivityPresenter presenter;
    /**
     * Holds the last setUserVisibleHint value, so onResume only reports a page view while this tab
     * is the visible one.
     */
    private boolean isShowed = false;

    /**
     * Any message triggers the same page-view report, whatever its what value; setUserVisibleHint
     * queues one a second after the tab becomes visible.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            activityListGio(mActivityType);
        }
    };

    /**
     * Arguments start as an empty Bundle, so getArguments() is non-null for the injector and
     * setUserVisibleHint, while mActivityType stays null unless a caller adds "activityType".
     */
    public static SocialActivityFragment newInstance() {
        SocialActivityFragment memberFragment = new SocialActivityFragment();
        Bundle bundle = new Bundle();
        memberFragment.setArguments(bundle);
        return memberFragment;
    }

    /**
     * Left empty, so a login change does not reload this list.
     */
    @Override
    protected void loginRefresh() {

    }

    @Override
    protected void initData() {
        super.initData();

        // Injection comes first because initView and every load path use presenter.
        DaggerSocialActivityPageComponent.builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build()
                .inject(this);

        // Must run before the strategy choice below, which reads mActivityType.
        ARouter.getInstance().inject(this);
        // For example, "1" gives SocialMyActivityStrategy, while "0" or null gives
        // SocialActivityStrategy.
        if (TextUtils.equals("1", mActivityType)) {
            activityStrategy = new SocialMyActivityStrategy(this);
        } else {
            activityStrategy = new SocialActivityStrategy(this);
        }

        // The receiver is unregistered in onDestroyView, and these references are dropped in
        // onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_ACTIVITY_ACTION");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
        SocialGioUtils.socialActivityFragmentPageGio(this);

    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after initData has injected the presenter; onUnSubscribe in onDestroy undoes it.
        presenter.onSubscribe(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShowed = isVisibleToUser;

        if (isVisibleToUser && getArguments() != null) {
            // KEY_TAB_ID defaults to -1, so the tab event is only sent when an id of 0 or more was
            // passed; for example, id 3 sends "探索" with "3".
            long id = getArguments().getLong(SocialCommonConstants.KEY_TAB_ID, -1);
            Log.i("SocialFragment", this + " setUserVisibleHint:活动TAB埋点:" + isVisibleToUser + " id:" + id);
            if (id >= 0) {
                SocialGioUtils.socialFragmentPageGio(this, "探索", String.valueOf(id));
            }
            // Each visible event queues another report; messages still pending are removed in
            // onDestroyView.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShowed) {
            activityListGio(mActivityType);
        }

    }

    /**
     * Page type is "活动列表" for the general list and "我的活动列表" only when activityType is exactly "1";
     * the module and brand values are fixed.
     */
    protected void activityListGio(String activityType) {
        HashMap<String, String> pageParams = new HashMap<>();
        pageParams.put(SocialCommonConstants.GIO_PAGEMODULE_PVAR, "活动");
        if (!TextUtils.equals("1", activityType)) {
            pageParams.put(SocialCommonConstants.GIO_PAGETYPE_PVAR, "活动列表");
        } else {
            pageParams.put(SocialCommonConstants.GIO_PAGETYPE_PVAR, "我的活动列表");
        }
        pageParams.put(SocialCommonConstants.GIO_BRANDTYPE_PVAR, "飞凡汽车");
        SocialGioUtils.onSocialGioPageEvent(this, pageParams);
    }


    /**
     * 初始化加载数据
     */
    @Override
    public void onLazyInited() {
        super.onLazyInited();
        // The first load waits for lazy initialisation rather than running in initData.
        activityStrategy.getActivityListData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends a running pull-to-refresh when paused; onSuccess and onFailed check isRefreshing
        // again before finishing.
        if (refresh.isRefreshing()) {
            refresh.refreshComplete();
        }
    }

    @Override
    protected void setupRvFeature(RecyclerView rv, ISocialAdapterViewTypeStrategy typeStrategy, SocialItemClickListenerDecorate itemClickListener) {
        // The adapter is only non-null after this runs, and getListData, onSuccess, onFailed and
        // the receiver all depend on it.
        super.setupRvFeature(rv, typeStrategy, itemClickListener);
        rv.addItemDecoration(new SocialActivityItemDecoration(mContext));
        adapter = new SocialSocialAdapter(typeStrategy);
        adapter.setSocialItemClickListener(itemClickListener);
        rv.setAdapter(adapter);
    }

    public void getActivityListData() {
        // Hands the current strategy to the presenter's general-list call; getMyActivityListData
        // does the same for the user's own list.
        presenter.getSocialActivityList(activityStrategy);
    }

    public void getMyActivityListData() {
        presenter.getSocialMyActivityList(activityStrategy);
    }

    /**
     * 此处可重写此方法，加入自己想要的类型
     */
    @Override
    protected ISocialAdapterViewTypeStrategy getSocialAdapterViewTypeStrategy() {
        return new SocialActivityAdapterStrategy();
    }

    @Override
    protected SocialItemClickListener getSocialItemClickListener() {
        return new SocialActivityClickListenerImpl(this);
    }

    @Override
    protected void retryNet() {
        activityStrategy.getActivityListData();

    }

    public List<ISocialActivityData> getListData() {
        // Returns the adapter's own backing list, which onSuccess and the receiver change in place
        // before notifying.
        return adapter.getListData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoading(List<ISocialActivityData> result) {

    }

    @Override
    public void onSuccess(List<ISocialActivityData> result) {
        // Stops the refresh indicator whatever the outcome.
        if (refresh.isRefreshing()) {
            refresh.refreshComplete();
        }
        // A null result shows the empty hint, while a non-null list, even an empty one, replaces
        // all current items and shows content.
        if (result != null) {
            showSocialContent();
            getListData().clear();
            getListData().addAll(result);
            adapter.notifyDataSetChanged();
        } else {
            if (tvEmptyHint != null) {
                tvEmptyHint.setText(getString(R.string.social_no_activity));
            }
            showSocialEmpty();
        }
    }

    @Override
    public void onFailed(List<ISocialActivityData> result, String failed) {
        if (refresh.isRefreshing()) {
            refresh.refreshComplete();
        }
        // A failure only changes the screen when nothing is shown yet: a non-empty result passed
        // in is shown, otherwise the error view appears, and existing items are kept.
        if (getListData().isEmpty()) {
            if (result != null && !result.isEmpty()) {
                showSocialContent();
                adapter.setData(result);
                adapter.notifyDataSetChanged();
            } else {
                showSocialError();
            }
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout refreshView) {
        // Pull-to-refresh reloads through the strategy, the same path as the first load and retry.
        activityStrategy.getActivityListData();
    }

    /**
     * 广播接收器
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            if (intent == null || adapter.getListData() == null || adapter.getListData().size() <= 0) {
                return;
            }
            List<SocialActivityData> list= adapter.getListData();
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getId(), intent.getStringExtra(SocialCommonConstants.KEY_ACTIVITY_ID))) {
                    list.get(i).setSignState(intent.getStringExtra(SocialCommonConstants.KEY_ACTIVITY_SIGN_STATE));
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public Activity activity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        // Drops pending page-view reports and the receiver together with the view, since both call
        // back into this fragment.
        if (this.handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before the strategy and broadcast references are cleared.
        if (null != presenter) {
            presenter.onUnSubscribe();
        }
        activityStrategy = null;
        intentFilter = null;
        localReceiver = null;
        localBroadcastManager = null;
        super.onDestroy();
    }

}
