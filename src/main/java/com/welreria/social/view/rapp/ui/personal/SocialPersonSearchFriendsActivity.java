/*
 * Runs a friend-search screen: while the search box is empty it shows a three-column grid of
 * recommended users, and once text is typed it shows a paged list of search results. Text changes,
 * retry taps and pull or load-more gestures call getRecommendFriends or getSearchDataList, which
 * send requests through the injected presenter. The presenter answers through
 * friendSearchSuccess/Fail or friendRecommendSuccess/Fail, which fill mData or recommendData and
 * switch among the loading, error, empty, result and recommendation layouts. The fields page,
 * isRefresh, recommendPage and recommendDebounce carry paging state between a request and its
 * callback. Follow taps on recommended users go through fansPresenter, and the answers update that
 * user's attention state and fan count in place.
 */
package com.welreria.social.view.rapp.ui.personal;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DebouncingUtils;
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
import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract;
import com.welreria.social.contract.SocialSearchFriendContract;
import com.welreria.social.model.dto.SocialFriendAttendRequest;
import com.welreria.social.model.dto.SocialSearchFriendListRequest;
import com.welreria.social.model.vo.SocialFriendAttendData;
import com.welreria.social.model.vo.SocialSearchFriendListViewData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.personal.delegate.SocialPersonalRecommendFriendItemDelegate;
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

public class SocialPersonSearchFriendsActivity extends BaseAppActivity implements SocialSearchFriendContract.SocialSearchFriendView, View.OnClickListener, PtrHandler, BaseQuickAdapter.RequestLoadMoreListener, SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowView {
    public NBSTraceUnit _nbs_trace;
    private RwSocialFriendsPtrClassicRefreshLayout refresh;
    private RecyclerView recyclerView;
    private RecyclerMultiItemTypeAdapter<SocialSearchFriendListViewData> mAdapter;
    private List<SocialSearchFriendListViewData> mData;
    /**
     * True means the next search response replaces mData and closes the pull-down header. False
     * means the response is appended as a load-more page. Text changes and onRefreshBegin set it
     * to true, and onLoadMoreRequested sets it to false.
     */
    private boolean isRefresh = true;
    /**
     * One-based page number for the next search request. It is reset to 1 by text changes and pull
     * refresh, and incremented on every successful search response, including empty ones.
     */
    private int page = 1;
    /**
     * Page size for searches, and also the threshold for more pages: a response shorter than this
     * makes the adapter end load-more.
     */
    private int limit = 10;

    @Inject
    SocialSearchFriendContract.SocialSearchFriendPresenter presenter;

    private View rlFrameLayout;
    private View netError;
    private View netEmpty;
    private ImageView iv_empty_icon;
    private TextView tv_empty_hint;
    private View netLoading;
    private ImageView ivBack;
    private TextView tvTitle;
    private SocialAtFriendItemDelegate socialAtFriendItemDelegate = null;
    private ImageView ivCancel;
    private EditText searchEdit;//搜索输入框

    @Inject
    SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter fansPresenter;
    private RecyclerView rvRecommend;
    private RecyclerMultiItemTypeAdapter<SocialSearchFriendListViewData> recommendAdapter;
    private List<SocialSearchFriendListViewData> recommendData;
    private View llRecommendContainer;
    private TextView tvUnFoundFriend;
    private TextView tvFooter;
    /**
     * Page of recommendations to request next. friendRecommendSuccess sets it back to 1 after a
     * short or empty page, so repeated "change" taps cycle through the pages.
     */
    private int recommendPage = 1;
    /**
     * Set after one empty recommendation page has triggered an automatic retry from page 1. A
     * second empty answer then stops retrying instead of looping.
     */
    private boolean recommendDebounce;

    @Override
    protected void initData() {
        super.initData();
        DaggerSocialActivityPageComponent.builder().socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent()).build().inject(this);
        mData = new ArrayList<>(12);
        recommendData = new ArrayList<>(9);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_layout_personal_search_friends;
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        // The presenters are null-checked here only. Later calls such as presenter.friendRecommend
        // and fansPresenter.changeUserWatchInfo use them without a check.
        if (presenter != null) {
            presenter.onSubscribe(this);
        }
        if (fansPresenter != null) {
            fansPresenter.onSubscribe(this);
            fansPresenter.registerAttentionEventCallback();
        }

        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivCancel = (ImageView) findViewById(R.id.img_cancle);
        searchEdit = (EditText) findViewById(R.id.searchEdit);
        tvTitle.setText("搜索好友");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        ivBack.setImageResource(R.drawable.social_community_ic_back_black);
        ivCancel.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        refresh = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.rv_search_result);
        // The icon and the text both request the next recommendation page, which is chosen by
        // recommendPage. Repeated taps are throttled by the 1000 argument.
        RxUtils.clicks(findViewById(R.id.iv_change), 1000, v -> {
            getRecommendFriends();
        });
        RxUtils.clicks(findViewById(R.id.tv_change), 1000, v -> {
            getRecommendFriends();
        });

        rlFrameLayout = findViewById(R.id.rl_frameLayout);
        netError = findViewById(R.id.ll_net_error);
        netEmpty = findViewById(R.id.ll_net_empty);
        iv_empty_icon = findViewById(R.id.social_platform_empty_iv_icon);
        tv_empty_hint = findViewById(R.id.social_platform_empty_tv_hint);
        netLoading = findViewById(R.id.ll_net_loading);

        netError.setOnClickListener(this);
        netEmpty.setOnClickListener(this);

        rvRecommend = findViewById(R.id.rv_recommend);
        llRecommendContainer = findViewById(R.id.ll_recommend_container);
        // The three columns, together with the request limit of 6 in getRecommendFriends, give two
        // rows. GridSpaceItemDecoration spaces exactly positions 0–5.
        rvRecommend.setLayoutManager(new GridLayoutManager(this, 3));
        recommendAdapter = new RecyclerMultiItemTypeAdapter<>();
        recommendAdapter.setDefaultViewTypeLayout(new SocialPersonalRecommendFriendItemDelegate(this));
        rvRecommend.setAdapter(recommendAdapter);
        rvRecommend.addItemDecoration(new GridSpaceItemDecoration());

        tvUnFoundFriend = findViewById(R.id.tv_not_found_friend);

        SocialRefreshHeadView refreshHeadView = new SocialRefreshHeadView(this);
        refresh.setHeaderView(refreshHeadView);
        refresh.addPtrUIHandler(refreshHeadView);
        //刷新持续时间
        refresh.setDurationToCloseHeader(1500);
        refresh.setPtrHandler(this);
        refresh.setLoadingMinTime(0);

        mAdapter = new RecyclerMultiItemTypeAdapter<>();


        // The delegate is kept in a field so friendSearchSuccess can pass it the current search
        // text before the list is rebound.
        socialAtFriendItemDelegate = new SocialAtFriendItemDelegate(mContext);
        mAdapter.setDefaultViewTypeLayout(socialAtFriendItemDelegate);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Scrolling to the end of the result list calls onLoadMoreRequested, which fetches the
        // next page with isRefresh false.
        mAdapter.setOnLoadMoreListener(this, recyclerView);

        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on the same view within 1000 ms are dropped, so one follow toggle cannot
                // send duplicate requests.
                if (!DebouncingUtils.isValid(view, 1000)) return;

                if (view.getId() == R.id.tv_attention) {
                    SocialSearchFriendListViewData friend = recommendData.get(position);
                    SocialFriendAttendRequest request = new SocialFriendAttendRequest();
                    request.setWatchedUid(friend.getUserId());
                    request.setWatchingUid(SocialLoginUtils.getUserId());
                    // The request carries the user's current attention state and the tapped
                    // position as extra. onGetFollowSuccess casts that extra back to int to find
                    // the item to update.
                    request.setState(friend.getAttention());
                    request.setExtra(position);
                    fansPresenter.changeUserWatchInfo(request);
                    SocialGioUtils.followClickGio("感兴趣的用户", friend.getAttention());
                }
                //感兴趣封面头像跳转
                else if (view.getId() == R.id.iv_avatar) {
                    SocialSearchFriendListViewData friend = recommendAdapter.getData().get(position);
                    if (friend != null) {
                        SocialMainRouterNavigator.navToPersonalSpacePage(friend.getUserId(), "", "");
                    }
                }
            }
        });

        SocialFooterView footerView = new SocialFooterView();
        // This footer is shown once loadMoreEnd is called on the result adapter.
        footerView.setSocialFooterView("SOCIAL_LOAD_MORE_NO_MORE_USER");
        mAdapter.setLoadMoreView(footerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child tap on a result row opens that user's personal space, unless
                // RwSocialFriendCheckClick.check() rejects the click.
                if (!RwSocialFriendCheckClick.check()) {
                    return;
                }
                SocialSearchFriendListViewData item = mAdapter.getItem(position);
                if (item != null) {
                    SocialMainRouterNavigator.navToPersonalSpacePage(item.getUserId(), "", "");
                }
            }
        });

        // Each settled text change (400 argument) restarts paging at page 1 in replace mode. An
        // empty box loads recommendations, and any other text runs a search and re-enables pull
        // refresh.
        RxUtils.afterTextChangeEvents(searchEdit, 400, event -> {
            isRefresh = true;
            page = 1;
            String s = event.editable().toString();
            if (TextUtils.isEmpty(event.editable())) {
                getRecommendFriends();
            } else {
                refresh.setEnabled(true);
                getSearchDataList(s);
            }
        });

        // The loading layout stays up until a presenter callback switches to another state.
        showSocialLoading();

        SocialGioUtils.onActivityPageGio(this, "关注-添加好友页面", "关注");
    }

    @Override
    public void onAttentionStateChanged(String userId, String newState) {
        if (recommendData == null || recommendData.isEmpty()) return;

        // The loop does not stop at the first match, so every recommended entry with that userId
        // is updated.
        for (int i = 0; i < recommendData.size(); i++) {
            if (TextUtils.equals(recommendData.get(i).getUserId(), userId)) {
                refreshRecommendList(newState, recommendData.get(i), i);
            }
        }
    }

    private void getRecommendFriends() {
        SocialSearchFriendListRequest searchFriendListRequest = new SocialSearchFriendListRequest();
        // Six items fill the two grid rows. friendRecommendSuccess treats a response of exactly 6
        // as a full page and advances recommendPage.
        searchFriendListRequest.setLimit("6");
        searchFriendListRequest.setPage(recommendPage);
        presenter.friendRecommend(searchFriendListRequest);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_search_cancel) {
            searchEdit.setText("");
        } else if (v.getId() == R.id.ll_net_error) {
            // Retry from the error layout: with an empty box it shows loading and refetches
            // recommendations. Otherwise it starts an automatic pull refresh, which reaches
            // onRefreshBegin and searches again from page 1.
            if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                showSocialLoading();
                getRecommendFriends();
            } else {
                // This check avoids starting a second automatic refresh while one is already
                // running.
                if (!refresh.isAutoRefresh()) {
                    refresh.autoRefresh();
                }
            }
        } else if (v.getId() == R.id.ll_net_empty) {
            if (TextUtils.isEmpty(searchEdit.getText().toString())) {

            } else {
                if (!refresh.isAutoRefresh()) {
                    refresh.autoRefresh();
                }
            }
        } else if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.img_cancle) {
            searchEdit.setText("");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void getSearchDataList(String str) {
        //brandcode
        SocialSearchFriendListRequest searchFriendListRequest = new SocialSearchFriendListRequest();
        searchFriendListRequest.setBrandCode("4");
        searchFriendListRequest.setContent(str);
        String userId = SocialLoginUtils.getUserId();
        searchFriendListRequest.setUserid(userId);
        // page and isRefresh must already be set by the caller. friendSearchSuccess reads
        // isRefresh to decide between replacing and appending.
        searchFriendListRequest.setPage(page);
        searchFriendListRequest.setLimit(String.valueOf(limit));
        presenter.friendSearch(searchFriendListRequest);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onUnSubscribe();
        }
        if (fansPresenter != null) {
            fansPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void friendSearchSuccess(List<SocialSearchFriendListViewData> data) {
        // The page advances before the data is checked, so an empty page still moves the counter
        // forward.
        page++;
        if (data != null && data.size() > 0) {
            socialAtFriendItemDelegate.setSearchContent(searchEdit.getText().toString());
            if (isRefresh) {
                // In replace mode the old results are dropped and the same mData list is handed to
                // the adapter again.
                if (mData.size() > 0) {
                    mData.clear();
                }
                mData.addAll(data);
                mAdapter.setNewData(mData);
            } else {
                int positionStart = mData.size();
                mData.addAll(data);
                // Adapter positions include header views, so the insertion start is offset by the
                // header count. For example, with 10 items and no header, 10 new items are
                // inserted at 10–19.
                mAdapter.notifyItemRangeInserted(positionStart + mAdapter.getHeaderLayoutCount(), data.size());
            }
        } else {
            if (isRefresh) {
                mData.clear();
                mAdapter.setNewData(mData);
            }
        }
        if (isRefresh) {
            refresh.refreshComplete();
            // After a refresh, fewer than limit items means there is no next page. For example, 7
            // results end load-more, while 10 leave it enabled.
            if (mData.size() < limit) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // A load-more page of limit or more items (10 or more) allows another page. A shorter
            // or empty page shows the no-more footer.
            if (data != null && data.size() != 0 && data.size() >= limit) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }

        // The result layout is shown first, and an empty list then replaces it with the "not
        // found" state.
        showSocialContent();
        if (mData.isEmpty()) {
            showSocialEmpty();
        }
    }

    @Override
    public void friendSearchFail(String errMsg) {
        if (isRefresh) {
            refresh.refreshComplete();
        } else {
            mAdapter.loadMoreComplete();
        }
        // A failure clears the whole list even during load-more, so earlier pages disappear and
        // the empty state is shown.
        mData.clear();
        mAdapter.setNewData(mData);
        showSocialEmpty();
    }

    @Override
    public void onGetFollowSuccess(SocialFriendAttendData friend) {
        if (friend == null || friend.getExtra() == null) return;
        int position = (int) friend.getExtra();
        // The bounds check guards against a position that no longer exists in recommendData, for
        // example after the grid was reloaded while the request was pending.
        if (recommendData == null || recommendData.size() <= position) return;
        refreshRecommendList(friend.getState(), recommendData.get(position), position);
    }

    private void refreshRecommendList(String newState, SocialSearchFriendListViewData friend, int position) {
        if (friend == null) return;
        friend.setAttention(newState);
        // The fan count goes down by one when the new state equals this constant and up by one for
        // any other state. The count is a local adjustment, not a reloaded value.
        if (TextUtils.equals(newState, "10071002")) {
            friend.setFans(friend.getFans() - 1);
        } else {
            friend.setFans(friend.getFans() + 1);
        }
        // The non-null payload asks for a partial rebind of just this one grid cell.
        recommendAdapter.notifyItemRangeChanged(position, 1, "");
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        getSearchDataList(searchEdit.getText().toString());
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when the result RecyclerView itself is scrolled to the top. It
        // is passed in place of the supplied content view.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    /**
     * 下拉刷新
     *
     * @param frame
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        isRefresh = true;
        getSearchDataList(searchEdit.getText().toString());
    }

    //无数据
    protected void showSocialEmpty() {
        setVisibility(rlFrameLayout, View.GONE);
        setVisibility(netLoading, View.GONE);
        // netEmpty is hidden here as well, so the only empty-state indicator is tvUnFoundFriend,
        // and only when the box has text.
        setVisibility(netEmpty, View.GONE);
        setVisibility(refresh, View.GONE);
        setVisibility(llRecommendContainer, View.GONE);
        setVisibility(netError, View.GONE);
        String keyword = searchEdit.getText().toString().trim();
        if(!TextUtils.isEmpty(keyword)){
            setVisibility(tvUnFoundFriend, View.VISIBLE);
            String str = String.format("没有找到“%s”相关的用户", keyword);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#151515"));
            SpannableString spannableString = new SpannableString(str);
            // The format prefix "没有找到“" is five characters, so the keyword starts at index 5 and
            // ends at 5 + length. The keyword is trimmed first, so these indices match the
            // formatted string.
            spannableString.setSpan(span, 5, 5 + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvUnFoundFriend.setText(spannableString);
        }
        else{
            setVisibility(tvUnFoundFriend, View.GONE);
        }
    }

    //请求出错
    protected void showSocialError() {
        setVisibility(rlFrameLayout, View.VISIBLE);
        setVisibility(netLoading, View.GONE);
        setVisibility(netEmpty, View.GONE);
        setVisibility(netError, View.VISIBLE);
        setVisibility(refresh, View.GONE);
        setVisibility(tvUnFoundFriend, View.GONE);
        setVisibility(llRecommendContainer, View.GONE);
    }

    //有数据
    protected void showSocialContent() {
        setVisibility(rlFrameLayout, View.GONE);
        setVisibility(netLoading, View.GONE);
        setVisibility(netEmpty, View.GONE);
        setVisibility(netError, View.GONE);
        setVisibility(refresh, View.VISIBLE);
        setVisibility(tvUnFoundFriend, View.GONE);
        setVisibility(llRecommendContainer, View.GONE);
    }

    protected void showSocialRecommend() {
        setVisibility(rlFrameLayout, View.GONE);
        setVisibility(netLoading, View.GONE);
        setVisibility(netEmpty, View.GONE);
        setVisibility(netError, View.GONE);
        setVisibility(refresh, View.GONE);
        setVisibility(tvUnFoundFriend, View.GONE);
        setVisibility(llRecommendContainer, View.VISIBLE);
    }

    //正在加载数据
    protected void showSocialLoading() {
        setVisibility(rlFrameLayout, View.VISIBLE);
        setVisibility(netLoading, View.VISIBLE);
        setVisibility(netEmpty, View.GONE);
        setVisibility(netError, View.GONE);
        setVisibility(refresh, View.GONE);
        setVisibility(tvUnFoundFriend, View.GONE);
        setVisibility(llRecommendContainer, View.GONE);
    }

    protected void setVisibility(View v, int visibility) {
        // Null views are skipped. The visibility is only set, and reported to VdsAgent, when it
        // actually changes.
        if (v != null && v.getVisibility() != visibility) {
            v.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(v, visibility);
        }
    }

    @Override
    public void friendRecommendSuccess(List<SocialSearchFriendListViewData> data) {
        // A null list leaves the current layout unchanged.
        if (data == null) return;

        // An empty page resets to page 1. The first empty page retries once, and a second one
        // clears the grid and shows the (hidden-grid) result layout. For example, page 3 empty
        // leads to a retry of page 1, and page 1 empty again leads to clearing.
        if (data.size() == 0) {
            recommendPage = 1;
            if (!recommendDebounce) {
                recommendDebounce = true;
                getRecommendFriends();
            } else {
                recommendData.clear();
                recommendAdapter.notifyDataSetChanged();
                showSocialContent();
            }
            return;
        }

        recommendDebounce = false;
        // A full page of 6 advances to the next page, while a page of, say, 4 makes the next
        // "change" tap start over at page 1.
        if (data.size() < 6) {
            recommendPage = 1;
        } else {
            recommendPage++;
        }
        recommendData.clear();;
        recommendData.addAll(data);
        recommendAdapter.setNewData(recommendData);
        showSocialRecommend();
    }

    @Override
    public void friendRecommendFail(String errMsg) {
        // The error layout is shown only when no recommendations are on screen. Otherwise the
        // existing grid stays visible after a failed "change".
        if (recommendData == null || recommendData.isEmpty()) {
            showSocialError();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, and the create-end marker comes after it, so the
        // measured span covers the base class setup.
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

    /**
     * Adds 12dp on both sides of every cell in the first six positions. The first row gets a 9dp
     * bottom and the second row a 9dp top, giving an 18dp gap between rows. Positions 6 and above
     * get no offset. The field names are as written: rowSpace is used horizontally and columnSpace
     * vertically.
     */
    private class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * dp values are converted to pixels with the screen density and truncated to int by the
         * cast.
         */
        private final int rowSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
        private final int columnSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, mContext.getResources().getDisplayMetrics());

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if(position == 0 || position ==1|| position == 2){
                outRect.left = rowSpace;
                outRect.top = 0;
                outRect.right = rowSpace;
                outRect.bottom = columnSpace;
            }
            else if(position == 3 || position ==4|| position == 5){
                outRect.left = rowSpace;
                outRect.top = columnSpace;
                outRect.right = rowSpace;
                outRect.bottom = 0;
            }
            else{
                outRect.left = 0;
                outRect.top = 0;
                outRect.right = 0;
                outRect.bottom = 0;
            }
        }
    }
}
