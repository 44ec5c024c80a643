/*
 * Base screen for a paged list of social activities. Subclasses supply getActivityList() and
 * report back through onLoadActivitySuccess or onLoadActivityFail, while this class handles
 * pull-to-refresh, load-more, the city label and item clicks. setUpView runs setup in a fixed
 * order, and the address is parsed from the injected JSON before the city label reads it. pageNo,
 * isLoadMore and mContentDatas hold the shared paging state: refresh, retry and a new city each
 * reset pageNo to 1, and the success callback decides whether further pages are requested. A local
 * broadcast receiver updates the sign-up state of a listed activity and is unregistered in
 * onDestroy.
 */
package com.welreria.social.view.rapp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.rm.kit.statusholder.StatusView;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivityAddressData;
import com.welreria.social.model.vo.SocialActivityData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.view.rapp.ui.activity.adapter.SocialActivityListContentAdapter;
import com.welreria.social.view.widget.SocialFooterView;
import com.welreria.social.view.widget.SocialRefreshHeadView;
import com.welreria.social.view.widget.SocialStatusView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the pull-to-refresh handler, the adapter's load-more and child-click listeners, and a
 * click listener for the city label, and routes each of them to the shared paging methods below.
 */
abstract class SocialBaseActivityListActivity extends BaseAppActivity implements PtrHandler, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    protected PtrFrameLayout refresh;
    protected RecyclerView rvContent;
    protected TextView tvNearby;
    protected SocialActivityListContentAdapter mContentAdapter;
    protected List<SocialActivityData> mContentDatas;
    /**
     * Next page to request. It is reset to 1 for a fresh load and advanced after a success only on
     * history screens.
     */
    protected int pageNo = 1;
    /**
     * Page size; a page shorter than this is taken as the last one.
     */
    protected int limit = 20;
    /**
     * True while more pages are expected. onLoadActivitySuccess sets it and onLoadMoreRequested
     * reads it before fetching.
     */
    protected boolean isLoadMore = false;
    /**
     * Current filter location, parsed from addressJson at start-up and replaced by the address
     * picker's result.
     */
    protected SocialActivityAddressData address;
    /**
     * Raw JSON of the initial address, filled from the "activityAddress" intent extra when ARouter
     * injects this screen.
     */
    @Autowired(name = "activityAddress")
    public String addressJson;
    /**
     * 是否第一次加载（为true时直接显示已无更多数据的样式）
     */
    protected boolean isFirstLoad = false;
    /**
     * 是否显示附近
     */
    protected boolean isShowNearBy = true;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;

    @Override
    protected int setLayoutContentID() {
        return R.id.rv_content;
    }

    @Override
    protected void setUpView() {
        // Injection must come first so that addressJson is set before initAddress parses it;
        // initAddress in turn has to run before initNearby, which reads address.
        ARouter.getInstance().inject(this);
        showLoading();
        initRefresh();
        initAddress();
        initRvContent();
        initNearby();
        initBroadcast();
    }

    /**
     * Listens for local "BROADCAST_ACTIVITY_ACTION" broadcasts that carry a sign-state change; the
     * receiver is kept in a field so onDestroy can unregister it.
     */
    private void initBroadcast() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_ACTIVITY_ACTION");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    private void initRefresh() {
        refresh = findViewById(R.id.sv_refresh);
        SocialRefreshHeadView refreshHead = new SocialRefreshHeadView(mContext);
        refresh.setHeaderView(refreshHead);
        refresh.addPtrUIHandler(refreshHead);
        // This screen decides when pulling is allowed and what a refresh does, through
        // checkCanDoRefresh and onRefreshBegin.
        refresh.setPtrHandler(this);
        // With no minimum loading time, the header closes as soon as refreshComplete is called.
        refresh.setLoadingMinTime(0);
        refresh.disableWhenHorizontalMove(true);
    }

    private void initAddress() {
        if (!TextUtils.isEmpty(addressJson)) {
            Type type = new TypeToken<SocialActivityAddressData>() {

            }.getType();
            address = GsonUtils.fromJson(addressJson, type);
            // When the location is not the nearby one, its coordinates are zeroed, so only a
            // nearby choice keeps a position.
            if (!address.isNearby()) {
                address.setLatitude(0);
                address.setLongitude(0);
            }
        }
    }

    @Override
    protected StatusView setStatusView() {
        SocialStatusView statusView = new SocialStatusView(this);
        // Retry from the error view shows the loader again and restarts from page 1 through
        // onRetry.
        statusView.settingRetryClickListener(v -> {
            showLoading();
            onRetry();
        });
        return statusView;
    }

    protected void initRvContent() {
        rvContent = findViewById(R.id.rv_content);
        mContentDatas = new ArrayList<>();
        mContentAdapter = new SocialActivityListContentAdapter(isHistory());
        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(contentLayoutManager);
        SocialFooterView socialLoadFooter = new SocialFooterView();
        mContentAdapter.setLoadMoreView(socialLoadFooter);
        // Load-more is wired only for history lists; other lists never ask the adapter for further
        // pages.
        if (isHistory()) {
            mContentAdapter.setOnLoadMoreListener(this, rvContent);
            mContentAdapter.disableLoadMoreIfNotFullPage();
        }
        // Child clicks go to onItemChildClick, which expects the child view's tag to hold its
        // SocialActivityData.
        mContentAdapter.setOnItemChildClickListener(this);
        LayoutInflater.from(this).inflate(socialLoadFooter.getLayoutId(), null).findViewById(socialLoadFooter.getLoadFailViewId()).setOnClickListener(v -> {
            pageNo = 1;
            getActivityList();
        });
        rvContent.setAdapter(mContentAdapter);
    }

    private void initNearby() {
        tvNearby = findViewById(R.id.tv_nearby);
        // The address is stored as the tag so onClick can open the picker on the current city;
        // onActivityResult calls this method again to update both the tag and the label.
        tvNearby.setTag(address);
        tvNearby.setOnClickListener(this);
        // A nearby address with isShowNearBy set shows the nearby-events text, any other named
        // city shows its name, and a missing address or city name falls back to "上海市".
        if (address != null && !TextUtils.isEmpty(address.getCityName())) {
            if (address.isNearby() && isShowNearBy) {
                tvNearby.setText("附近正在举办的活动");
            } else {
                tvNearby.setText(address.getCityName());
            }
        } else {
            tvNearby.setText("上海市");
        }
        tvNearby.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // If the adapter did not tag the clicked child, the tag is null and the click is ignored.
        SocialActivityData tag = (SocialActivityData) view.getTag();
        if (tag != null) {
            SocialMainRouterNavigator.navToActivityDetail(String.valueOf(tag.getId()));
            SocialGioUtils.activityListClickGio("内容");
        }
    }

    /**
     * Implemented by subclasses to load the list; results are expected to come back through
     * onLoadActivitySuccess or onLoadActivityFail, which use pageNo and limit.
     */
    abstract void getActivityList();

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_nearby) {
            // Reads the tag set in initNearby; this local variable hides the address field of the
            // same name.
            SocialActivityAddressData address = (SocialActivityAddressData) v.getTag();
            if (address == null || TextUtils.isEmpty(address.getCityName())) {
                // Without a usable city the picker opens on "上海市", the same fallback the label
                // uses.
                SocialMainRouterNavigator.navToActivityAddressPage(this, "上海市");
            } else {
                SocialMainRouterNavigator.navToActivityAddressPage(this, address.getCityName());
            }
            SocialGioUtils.activityListClickGio("城市定位");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs after a 500 ms delay. When no more pages are expected, a list length that
        // is not a multiple of limit means the last page was short: 45 items with limit 20 leaves
        // 5, so the footer shows the end, while 40 items leaves the footer as it is.
        rvContent.postDelayed(() -> {
            if (isLoadMore) {
                getActivityList();
            } else {
                if (mContentDatas.size() > 0 && mContentDatas.size() % limit != 0) {
                    mContentAdapter.loadMoreEnd();
                }
            }
        }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 18: request code of the activity address picker
        if (resultCode == RESULT_OK && requestCode == SocialActivityAddressActivity.ADDRESS_REQUESTCODE) {
            if (data != null) {
                address = (SocialActivityAddressData) data.getSerializableExtra("activityAddress");
                pageNo = 1;
                getActivityList();
                initNearby();
                // Tells listeners of "BROADCAST_R_ACTIVITY_FRESHEN_ACTION" about the new address,
                // which may be null.
                refreshHomeAddress(address);
                if (address != null) {
                    SocialGioUtils.cityClickGio(address.getCityName());
                }
            }
        }
    }

    private void refreshHomeAddress(SocialActivityAddressData address) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        Intent refreshIntent = new Intent("BROADCAST_R_ACTIVITY_FRESHEN_ACTION");
        refreshIntent.putExtra("activityAddress", address);
        localBroadcastManager.sendBroadcast(refreshIntent);
    }

    protected void onLoadActivitySuccess(List<SocialActivityData> listVo) {
        // Closes the pull-down header first if this load came from a refresh.
        if (refresh.isRefreshing()) {
            refresh.refreshComplete();
        }
        // An empty result clears the list and shows the empty state only on page 1; on later pages
        // the items already shown stay.
        if (listVo == null || listVo.size() == 0) {
            if (pageNo == 1) {
                mContentDatas.clear();
                mContentAdapter.setNewData(mContentDatas);
                showEmpty();
            }
        } else {
            // Page 1 replaces the list, while later pages append to it.
            if (pageNo == 1) {
                mContentDatas.clear();
            }
            mContentDatas.addAll(listVo);
            mContentAdapter.setNewData(mContentDatas);
            showContent();
        }
        // When isFirstLoad is set, the footer ends at once, whatever was returned.
        if (isFirstLoad) {
            mContentAdapter.loadMoreEnd();
            isLoadMore = false;
        } else {
            if (pageNo == 1) {
                // On page 1 the total decides: 12 items with limit 20 ends paging, while 20 items
                // marks more to load.
                if (mContentDatas.size() < limit) {
                    mContentAdapter.loadMoreEnd();
                    isLoadMore = false;
                } else {
                    isLoadMore = true;
                    mContentAdapter.loadMoreComplete();
                }
            } else {
                // On later pages only the returned page decides, so 20 new items keeps paging on
                // and 7 new items ends it.
                if (listVo == null || listVo.size() == 0 || listVo.size() < limit) {
                    mContentAdapter.loadMoreEnd();
                    isLoadMore = false;
                } else {
                    isLoadMore = true;
                    mContentAdapter.loadMoreComplete();
                }
            }
        }
        // Only history lists advance pageNo, so other lists keep requesting page 1 and each
        // success replaces what is shown.
        if (isHistory()) {
            pageNo++;
        }
    }

    protected void onLoadActivityFail() {
        if (refresh.isRefreshing()) {
            refresh.refreshComplete();
        }
        // With nothing shown, the whole screen switches to retry; otherwise the items stay and
        // only the footer reports the failed page.
        if (mContentDatas.isEmpty()) {
            showRetry();
        } else {
            showContent();
            mContentAdapter.loadMoreFail();
        }
    }

    /**
     * Shared by the status view's retry, pull-down refresh and other reloads; it always restarts
     * from page 1.
     */
    protected void onRetry() {
        pageNo = 1;
        getActivityList();
    }

    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both the activity id and the new sign state must be present. Only the first listed
            // activity with a matching id is updated, and then the whole adapter is redrawn.
            String activityId = intent.getStringExtra(SocialCommonConstants.KEY_ACTIVITY_ID);
            String signState = intent.getStringExtra(SocialCommonConstants.KEY_ACTIVITY_SIGN_STATE);
            if (!TextUtils.isEmpty(activityId) && !TextUtils.isEmpty(signState)) {
                if (mContentDatas == null || mContentDatas.size() <= 0) {
                    return;
                }
                for (SocialActivityData activity : mContentDatas) {
                    if (TextUtils.equals(activity.getId(), activityId)) {
                        activity.setSignState(signState);
                        mContentAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    protected boolean isHistory() {
        return false;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down starts only when the list is scrolled to its top and is visible.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvContent, header) && rvContent.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull-down behaves like a retry and reloads page 1.
        onRetry();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before setUpView registered the receiver.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }

}
