/*
 * Shows a paged feed of friend posts in a pull-to-refresh list. Moments are requested 20 at a time
 * through the friends presenter, and each page is filtered through the blacklist utility. The
 * presenters answer through view callbacks, and the fragment redraws single rows with payload
 * bundles keyed "like", "comments", "mycomment" and "attend". Likes change the row before the
 * server answers, keep a snapshot for rollback, and block new like requests while one is pending.
 * A local broadcast receiver applies count, delete and blacklist changes made elsewhere. A
 * completed share sets a flag that the next resume turns into a share-task request.
 */
package com.welreria.social.view.rapp.ui.main.fragment.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.share.manager.ShareManager;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.callback.IShareResultListener;
import com.welreria.social.R;
import com.welreria.social.contract.SocialBlacklistContract;
import com.welreria.social.contract.SocialFriendsContract;
import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract;
import com.welreria.social.model.dto.SocialFriendAttendRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialFriendsGetMomentsRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.vo.ISocialSocialBaseData;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.model.vo.SocialBlacklistData;
import com.welreria.social.model.vo.SocialFriendAttendData;
import com.welreria.social.model.vo.SocialFriendsData;
import com.welreria.social.model.vo.SocialSquaredGroupData;
import com.welreria.social.util.SocialBlacklistUtils;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialKeyBoardUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialShareContentUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.util.SocialTextUtils;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.util.constants.SocialUrlConstants;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialHomeComponent;
import com.welreria.social.view.rapp.ui.main.adapter.SocialLoadMoreAdapter;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialFriendsItemDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialFriendsClickListenerImpl;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialFriendsAdapterStrategy;
import com.welreria.social.view.rapp.ui.main.fragment.SocialBaseFragment;
import com.welreria.social.view.widget.dialog.CopyViewTooltip;
import com.welreria.social.view.widget.dialog.SocialCommentInputDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements four callback contracts, so the friends, follow and blacklist presenters and the
 * share manager all report back to this one object, which owns the list state.
 */
public class SocialFriendsFragment extends SocialBaseFragment
    implements SocialFriendsContract.SocialFriendsView, SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowView,
    IShareResultListener, SocialBlacklistContract.ISocialBlacklistView {

    /**
     * Injected in initData, subscribed in initView and unsubscribed in onDestroyView; it is used
     * for moments, likes, comments and share-task requests.
     */
    @Inject
    public SocialFriendsContract.SocialFriendsPresenter mPresenter;
    @Inject
    SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter fansPresenter;
    /**
     * Handed to SocialFriendsAdapterStrategy in createAdapter; the outer list gets its own fresh
     * pool in platformInitViews instead.
     */
    @Inject
    public RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * Holds the feed rows. The scroll, like and comment handlers cast rows to SocialFriendsData,
     * so only that type may be added.
     */
    private SocialLoadMoreAdapter<ISocialSocialData> loadMoreAdapter;
    //瓜分积分接口字段
    private String tabFriendsCodeStr;
    private String tabName;

    /**
     * Page size sent with each request and also the threshold in loadData: a later page returning
     * fewer items than this ends load-more.
     */
    private static final int REQUEST_LIMIT = 20;
    /**
     * Next page to request. It is reset to 1 by initView and refreshData and advanced by loadData
     * after each response, success or failure.
     */
    private int requestPage = 1;
    
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;
    /**
     * Set by successShare for non-copy shares and consumed once in onResumeInLazy, which then
     * reports the share task.
     */
    private boolean isShared = false;
    private boolean isShowed = false;

    @Inject
    SocialBlacklistContract.ISocialBlackPresenter blacklistPresenter;

    /**
     * 是否走到onResume了
     */
    private boolean isPageVisible;

    /**
     * Remembers a login change that arrived while the page was hidden, so onResumeInLazy can run
     * the refresh later.
     */
    private boolean isLoginRefresh;

    private SocialCommentInputDialog commentInputDialog;

    /**
     * The tab code and name are read back in getArgs, and the id in onResumeInLazy with -1 as the
     * default.
     */
    public static SocialFriendsFragment newInstance(String tabCode, long id, String tabName) {
        SocialFriendsFragment fragment = new SocialFriendsFragment();
        Bundle args = new Bundle();
        args.putString(SocialCommonConstants.KEY_TAB_CODE, tabCode);
        args.putLong(SocialCommonConstants.KEY_TAB_ID,id);
        args.putString(SocialCommonConstants.KEY_TAB_NAME,tabName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Fills the @Inject fields; initView calls onSubscribe on the three presenters, so this
        // injection has to run before it.
        DaggerSocialHomeComponent.builder()
            .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
            .build()
            .inject(this);

        ARouter.getInstance().inject(this);

        // The receiver stays registered for the friends-circle action until onDestroyView
        // unregisters it.
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_R_FRIENDS_CIRCLE_ACTION");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
        // When the login service cannot be found, no login-change callbacks reach this fragment.
        service = RouterManager.getInstance().getService(ILoginService.class);
        if (null != service) {
            service.setLoginStateChangeListener(this);
        }
        // Share results come back through IShareResultListener: shareSuccess, successShare,
        // errorShare and shareFailed.
        shareManager = new ShareManager((IViewDelegate) this)
            .setShareResultListener(this);

    }

    @Override
    protected void initView() {
        super.initView();
        fansPresenter.onSubscribe(this);
        mPresenter.onSubscribe(this);
        blacklistPresenter.onSubscribe(this);
        // A fresh view always starts from the first page.
        requestPage = 1;
    }

    @Override
    protected void platformInitViews(View containerView) {
        super.platformInitViews(containerView);
        RecyclerView recyclerView = mListProxy.getRefreshLayout().getListRecycler();
        recyclerView.addItemDecoration(new SocialFriendsItemDecoration(mActivity,2));
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        closeDefaultAnimator();
    }

    /**
     * Zeroes every item-animator duration and turns off change animations, so the payload updates
     * for likes, comments and follow state redraw in place without a cross-fade. The cast assumes
     * the list keeps a SimpleItemAnimator.
     */
    public void closeDefaultAnimator() {
        RecyclerView recyclerView = mListProxy.getRefreshLayout().getListRecycler();
        if (recyclerView != null) {
            recyclerView.getItemAnimator().setAddDuration(0);
            recyclerView.getItemAnimator().setChangeDuration(0);
            recyclerView.getItemAnimator().setMoveDuration(0);
            recyclerView.getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // No initial data list is passed; rows are added later by loadData through getListData.
        loadMoreAdapter = new SocialLoadMoreAdapter<>(
            new SocialFriendsAdapterStrategy(recycledViewPool),
            null);
        loadMoreAdapter.setSocialItemClickListener(new SocialFriendsClickListenerImpl(this, tabName));
        return loadMoreAdapter;
    }

    @Override
    protected void getArgs(Bundle args) {
        super.getArgs(args);
        if (args != null) {
            tabFriendsCodeStr = args.getString(SocialCommonConstants.KEY_TAB_CODE);
            tabName = args.getString(SocialCommonConstants.KEY_TAB_NAME);
        }
        // When the blacklist must be fetched first, moments are requested only from
        // onBlacklistsSuccessInSocial, after the list is saved, so the first page is filtered
        // against it. Otherwise the first page is requested at once.
        if(SocialBlacklistUtils.getInstance().isNeedPost()){
            blacklistPresenter.getBlacklists(1 );
        } else {
            requestGetMoments();
        }

        fansPresenter.registerAttentionEventCallback();
    }

    @Override
    protected void onResumeInLazy() {
        super.onResumeInLazy();
        //如果发生了登录状态改变的回调，所以回来后需要在这重新请求数据刷新用户信息。
        if (this.isLoginRefresh) {
            mListProxy.getRefreshLayout().getListRecycler().scrollToPosition(0);
            mListProxy.getRefreshLayout().autoRefresh();
            this.isLoginRefresh = false;
        }
        isPageVisible = true;

        // Cleared before the request, so one share leads to at most one share-task request.
        if (isShared) {
            isShared = false;
            shareTaskTouch();
        }
        if (isShowed) {
            SocialGioUtils.newsFriendsFragemntGio(this);
        }
        CopyViewTooltip.close();
        // 添加数据埋点
        long tabId = getArguments().getLong(SocialCommonConstants.KEY_TAB_ID, -1);
        if (tabId >= 0) {
            SocialGioUtils.socialFragmentPageGio(this, "探索", String.valueOf(tabId));
        }
        // Sends the friends view event one second later through handler. onDestroyView removes
        // pending messages, so the event cannot fire after the view is gone.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * 分享任务触发
     *
     */
    private void shareTaskTouch() {
        // Runs only for a logged-in user. Otherwise the flag is already cleared and this share is
        // never reported.
        if (SocialLoginUtils.checkLogin()) {
            SocialShareTaskTouchRequest request = new SocialShareTaskTouchRequest();
            request.setBrandCode("4");
            request.setBusinessType("4001");
            mPresenter.shareTaskTouch(request);
        }
    }

    @Override
    protected void onPauseInLazy() {
        super.onPauseInLazy();
        isPageVisible = false;
        CopyViewTooltip.close();
    }

    /**
     * Asks for REQUEST_LIMIT items of the current requestPage. The answer arrives in
     * onMomentsSuccess or onMomentsFail, and both pass it to loadData.
     */
    private void requestGetMoments() {
        SocialFriendsGetMomentsRequest friendsGetMomentsRequest = new SocialFriendsGetMomentsRequest();
        friendsGetMomentsRequest.setLimit(REQUEST_LIMIT);
        friendsGetMomentsRequest.setPage(requestPage);
        mPresenter.getMoments("4", friendsGetMomentsRequest);
    }

    /**
     * Every message, whatever its what value, sends the friends view event; the shown code posts
     * only message 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SocialGioUtils.newsFriendsFragemntGio(SocialFriendsFragment.this);
        }
    };

    /**
     * Last row given the comment flag, -1 before the first scroll event. That position is notified
     * again so the old row collapses.
     */
    private int lastAdapterNowPos = -1;

    @Override
    public void ScrollStateChanged(RecyclerView view, int scrollState) {

        // Picks the row that gets the expanded comment area: the first fully visible row, or the
        // first partly visible one when no row is fully shown.
        LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
        int curVisbIndex = manager.findFirstCompletelyVisibleItemPosition();
        if (curVisbIndex == -1) {
            //Item未完全露出时,就按第一个Item的index获取
            curVisbIndex = manager.findFirstVisibleItemPosition();
        }
        // Stops when the chosen position lies beyond the data rows.
        if (loadMoreAdapter.getListData().size() <= curVisbIndex) {
            return;
        }
        // Exactly one row keeps the flag: all rows are cleared, then the current one is set.
        for (ISocialSocialData socialFriendsData : loadMoreAdapter.getListData()) {
            ((SocialFriendsData) socialFriendsData).setShowllComment(false);
        }
        ((SocialFriendsData) loadMoreAdapter.getListData().get(curVisbIndex)).setShowllComment(true);
        // The "comments" payload lets the adapter rebind only that part of a row. Example: with
        // lastAdapterNowPos 3 and a new row 5, positions 3 and 5 are notified and 5 is remembered
        // for next time.
        Bundle payloadBundle = new Bundle();
        payloadBundle.putString("key", "comments");
        if (lastAdapterNowPos != -1) {
            loadMoreAdapter.notifyItemChanged(lastAdapterNowPos, payloadBundle);
        }
        loadMoreAdapter.notifyItemChanged(curVisbIndex, payloadBundle);
        lastAdapterNowPos = curVisbIndex;
    }

    public List<ISocialSocialData> getListData() {
        return loadMoreAdapter.getListData();
    }

    @Override
    protected boolean enableLoadMore() {
        return true;
    }

    @Override
    protected void loginRefresh() {
        // When the page is visible the list refreshes at once; otherwise the flag defers the
        // refresh to onResumeInLazy.
        if (isPageVisible) {
            mListProxy.getRefreshLayout().getListRecycler().scrollToPosition(0);
            mListProxy.getRefreshLayout().autoRefresh();
            isLoginRefresh = false;
        } else {
            isLoginRefresh = true;
        }
    }

    /**
     * Scrolls to the top and starts the refresh layout, the same steps as a login refresh but
     * without touching the flag.
     */
    private void dataRefresh() {
        mListProxy.getRefreshLayout().getListRecycler().scrollToPosition(0);
        mListProxy.getRefreshLayout().autoRefresh();
    }

    /**
     * Pull-to-refresh restarts from page 1, so loadData replaces the list instead of appending to
     * it.
     */
    @Override
    protected void refreshData() {
        requestPage = 1;
        requestGetMoments();
    }

    /**
     * Load-more keeps requestPage, which loadData already advanced after the previous response.
     */
    @Override
    protected void loadMoreData() {
        requestGetMoments();
    }

    @Override
    public void onLoadingData(ISocialSocialBaseData socialSocialBaseData) {
    }

    @Override
    public void onMomentsSuccess(ISocialSocialBaseData data) {
        // Success and failure differ only in the empty-view state set before loadData. A null
        // response gives a null list.
        realLazyLoading();
        mListProxy.getEmptyView().setDataEmptyRes();
        List<ISocialSocialData> list = null;
        if (data != null) {
            list = data.getiSocialSocialData();
        }
        loadData(list);
    }

    private void loadData(List<ISocialSocialData> list) {
        // Page 1 replaces the list. A running refresh is finished and all videos are released,
        // then the old rows are cleared and the filtered new rows added. The whole adapter is
        // redrawn even when the list is null.
        if (requestPage == 1) {
            if (mListProxy.getRefreshLayout().isRefreshing()) {
                mListProxy.getRefreshLayout().finishRefresh();
                GSYVideoManager.releaseAllVideos();
            }
            this.getListData().clear();
            if (list != null) {
                getListData().addAll(SocialBlacklistUtils.getInstance().filtrationFriend(list));
            }
            loadMoreAdapter.notifyDataSetChanged();
        } else {
            // Later pages append. A page of 20 items ends load-more normally; 19 or fewer, or a
            // null list, marks no more data. The count is taken before blacklist filtering.
            if (mListProxy.getRefreshLayout().isLoading()) {
                if (list != null && list.size() >= REQUEST_LIMIT) {
                    mListProxy.getRefreshLayout().finishLoadMore();
                } else {
                    mListProxy.getRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
            if (list != null) {
                getListData().addAll(SocialBlacklistUtils.getInstance().filtrationFriend(list));
                loadMoreAdapter.notifyDataSetChanged();
            }
        }
        // Advances even when the list was null. Example: the first response leaves 2, so the first
        // load-more asks for page 2.
        requestPage += 1;
    }

    @Override
    public void onMomentsFail(ISocialSocialBaseData data, String errorMsg) {
        realLazyLoading();
        // Shows the network-error empty state, then handles whatever list came back like a normal
        // page.
        mListProxy.getEmptyView().setNetErrorRes();
        List<ISocialSocialData> list = null;
        if (data != null) {
            list = data.getiSocialSocialData();
        }
        loadData(list);
    }

    /**
     * Snapshot of a row's like status and count before the optimistic change. The -1 default tells
     * likeChange that no snapshot exists, and it then leaves the row alone.
     */
    private int initialPosition = -1;
    private int initialStatus = -1;
    private int initialNumber = -1;

    //标识，点赞和取消赞接口是否可以再次使用
    private boolean isCanIlikeIt = true;

    /**
     * 喜欢
     *
     * @param pstatus
     * @param businessType
     * @param businessId
     */
    public void frirndEnjoy(int pstatus, int businessType, String businessId, int position) {
        // Taps made while a request is pending are ignored, as in the recommend tab, so the row
        // and its count change only with a request sent. likeChange re-opens the gate.
        if (!isCanIlikeIt) {
            return;
        }
        // The row flips before the request is sent.
        refreshEnjoy(position);
        if (isCanIlikeIt) {
            isCanIlikeIt = false;
            SocialFriendPraiseRequest request = new SocialFriendPraiseRequest();
            request.setBusinessId(businessId);
            request.setBrandCode("4");
            request.setBusinessType(businessType);
            // The pstatus argument selects the call: 0 adds a like, and any other value cancels
            // it.
            if (pstatus == 0) {
                mPresenter.addFrirndEnjoy(request, position);
            } else {
                mPresenter.cancelFrirndEnjoy(request, position);
            }
        }
    }

    @Override
    public void onAddFrirndEnjoySuccess(int position) {
        // Confirms status 1 and reopens the gate; the count that refreshEnjoy changed is kept.
        likeChange(1, position);

        ISocialSocialData socialData = loadMoreAdapter.getListData().get(position);
        if (socialData != null && socialData instanceof SocialFriendsData) {
            SocialFriendsData friendsData = (SocialFriendsData) socialData;
            // Event reporting depends on business type: 1004 sends a news like event, 1007 sends
            // two friend-post like events, and other types send none.
            if (friendsData != null && friendsData.getBusinessType() == 1004) { //顶资讯帖子gio
                SocialGioUtils.newsPraiseSuccessGio(SocialStringUtils.isNull(friendsData.getTitle()), friendsData.getBusinessId());
            } else if (friendsData != null && friendsData.getBusinessType() == 1007) { //顶朋友圈帖子gio
                SocialGioUtils.newsFriendsPraiseSuccessGio(
                    friendsData.getBusinessId(), friendsData.getTitle(), friendsData.getUserName(), "", "朋友圈帖子点赞");
                SocialGioUtils.friendLikeGio("", friendsData.getBusinessId());
            }
        }
    }

    @Override
    public void onAddFrirndEnjoyFail(int position, String msg) {
        // With a server message, a toast is shown, the gate reopens and the row goes to
        // notifyItemDelete, while its status and count stay as refreshEnjoy set them. Without a
        // message, likeChange restores both from the snapshot.
        if (!TextUtils.isEmpty(msg)) {
            MGToast.showShortToast(getAppContext(), msg);
            isCanIlikeIt = true;
            if (position != -1) {
                loadMoreAdapter.notifyItemDelete(position);
            }
        } else {
            likeChange(initialStatus, position, true);
        }
    }

    @Override
    public void onCancelFrirndEnjoySuccess(int position) {
        // Confirms status 0 and reopens the gate; only 1007 posts send an unlike event.
        likeChange(0, position);

        ISocialSocialData socialData = loadMoreAdapter.getListData().get(position);
        if (socialData != null && socialData instanceof SocialFriendsData) {
            SocialFriendsData friendsData = (SocialFriendsData) socialData;
            if (friendsData != null && friendsData.getBusinessType() == 1007) { //取消顶朋友圈帖子gio
                SocialGioUtils.newsFriendsPraiseSuccessGio(
                    friendsData.getBusinessId(), friendsData.getTitle(), friendsData.getUserName(), "", "朋友圈帖子取消点赞");
            }

        }
    }

    @Override
    public void onCancelFrirndEnjoyFail(int position, String msg) {
        // Restores status and count from the snapshot and reopens the gate.
        likeChange(initialStatus, position, true);
    }

    @Override
    public void shareSuccess(String shareResult) {
        //分享成功切 积分不为0
        if (!TextUtils.isEmpty(shareResult) && !shareResult.equals("0")) {
            showShortToast("每日首次转发 积分+" + shareResult);
        } else {
            showShortToast("分享成功");
        }
    }

    /**
     * 点赞 变化
     */
    private void refreshEnjoy(int position) {
        // Likes are applied optimistically before the server answers. The pre-tap status and count
        // are captured when no request is pending or the tapped row differs from the last captured
        // row, so taps made while a request is pending keep its snapshot for rollback.
        ISocialSocialData socialData = loadMoreAdapter.getListData().get(position);
        if (socialData != null && socialData instanceof SocialFriendsData) {
            SocialFriendsData friendsData = (SocialFriendsData) socialData;
            if (initialPosition != position || isCanIlikeIt) {
                initialPosition = position;
                initialStatus = friendsData.getPstatus();
                initialNumber = friendsData.getPraiseNumber();
            }
            // Toggles the status and moves the count by one. Example: status 0, count 12 and
            // display "12" give status 1 and count 13. The count is left unchanged when the
            // display text is empty or contains a dot, or when the count is 10000 or more.
            int pstatus = friendsData.getPstatus();
            friendsData.setPstatus(pstatus == 0 ? 1 : 0);
            String praiseNumber = friendsData.getPraiseNumberForMobile();
            if (!TextUtils.isEmpty(praiseNumber) && !praiseNumber.contains(".")) {
                int praiseNumberInt = friendsData.getPraiseNumber();
                if (praiseNumberInt < 10000) {
                    if (pstatus == 0) {
                        praiseNumberInt += 1;
                    } else {
                        praiseNumberInt -= 1;
                    }
                }
                friendsData.setPraiseNumber(praiseNumberInt);
            }
            if (position != -1) {
                Bundle stateBundle = new Bundle();
                stateBundle.putString("key", "like");
                loadMoreAdapter.notifyItemChanged(position, stateBundle);
            }
        }
    }

    private void likeChange(int initialStatus, int position) {
        likeChange(initialStatus, position, false);
    }

    /**
     * Shared end of every like request: it always reopens the gate first, then writes the given
     * status, and isFail also restores the captured count. The parameter hides the field of the
     * same name, so success passes the confirmed status and failure passes the snapshot.
     */
    private void likeChange(int initialStatus, int position, boolean isFail) {
        isCanIlikeIt = true;
        ISocialSocialData socialData = loadMoreAdapter.getListData().get(position);
        if (socialData != null && socialData instanceof SocialFriendsData) {
            SocialFriendsData friendsData = (SocialFriendsData) socialData;
            if (friendsData != null && initialStatus != -1) {
                friendsData.setPstatus(initialStatus);
                if (isFail) {
                    friendsData.setPraiseNumber(initialNumber);
                }
                if (position != -1) {
                    Bundle stateBundle = new Bundle();
                    stateBundle.putString("key", "like");
                    loadMoreAdapter.notifyItemChanged(position, stateBundle);
                }
            }
        }
    }


    /**
     * Shared by the share and comment flows. showShareDialog and showCommentInputDialog both
     * overwrite it, and share, successShare and insertComment read whichever was set last.
     */
    private SocialFriendsData socialFriendsData; //游离状态的Data Model

    private ShareManager shareManager;

    public void showShareDialog(SocialFriendsData socialFriendsData) {
        this.socialFriendsData = socialFriendsData;
        share();
    }

    private void share() {
        if (socialFriendsData == null) {
            return;
        }
        // 分享内容
        String shareTitle = SocialStringUtils.isNull(socialFriendsData.getTitle());
        // Uses the video image when videoImageType is "1", otherwise the content images.
        String nStr = SocialStringUtils.isNull(
            "1".equals(socialFriendsData.getVideoImageType()) ? socialFriendsData.getVideoImage() : socialFriendsData.getContentImages());
        String shareText = "分享了一个链接";
        String shareContent = "";
        String platformTitle;
        String shareContentUrl;
        // Each business type builds its own link and texts. For 1003 activities and 1004 news, a
        // default label becomes the title when the title is empty. 1007 posts use their content,
        // 999 uses the stored link, and any other type shares empty texts.
        if (socialFriendsData.getBusinessType() == 1003) {
            shareContentUrl = SocialStringUtils.getActivityDetailShareUrl(socialFriendsData.getBusinessId());
            if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = "分享了一个活动";
                shareText = "";
            } else {
                shareText = "分享了一个活动";
            }
            platformTitle = String.format(getString(R.string.social_wibo_share_news_content),
                shareTitle, shareContentUrl,
                AppUtils.getAppName(), SocialUrlConstants.shareWiboAppUrl);
        } else if (socialFriendsData.getBusinessType() == 1004) {
            shareContentUrl = SocialStringUtils.getNewsDetailShareUrl(socialFriendsData.getBusinessId());
            if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = "分享了一个资讯";
                shareText = "";
            } else {
                shareText = "分享了一个资讯";
            }
            platformTitle = String.format(getString(R.string.social_wibo_share_news_content),
                shareTitle, shareContentUrl,
                AppUtils.getAppName(), SocialUrlConstants.shareWiboAppUrl);
        } else if (socialFriendsData.getBusinessType() == 1007) {
            shareText = SocialTextUtils.getAtString(socialFriendsData.getContent());
            shareContentUrl = SocialStringUtils.getFriendDetailShareUrl(socialFriendsData.getBusinessId(), String.valueOf(socialFriendsData.getBusinessType()));
            // Content longer than SHARE_CONTENT_SIZE characters is cut to that length and wrapped
            // by the trend-size string.
            if (shareText.length() > SocialCommonConstants.SHARE_CONTENT_SIZE) {
                String subStr = shareText.substring(0, SocialCommonConstants.SHARE_CONTENT_SIZE);
                shareText = String.format(getString(R.string.social_wibo_share_trend_size), subStr);
            }
            // A post with no title uses its text as the title and sends no separate text.
            if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = shareText;
                shareText = "";
            }
            platformTitle = String.format(getString(R.string.social_wibo_share_trend_content),
                shareTitle, shareContentUrl,
                AppUtils.getAppName(), SocialUrlConstants.shareWiboAppUrl);
        } else if (socialFriendsData.getBusinessType() == 999){
            shareContentUrl = socialFriendsData.getLinkUrl();
            platformTitle = "分享了一个链接";
        } else {
            platformTitle = "";
            shareContentUrl = "";
            shareText = "";
        }
        // Final pairing: an empty title takes the text and the content stays empty; otherwise the
        // text becomes the content. Example: a 1004 item titled "A" yields title "A" and the news
        // label as content.
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = shareText;
        } else {
            shareContent = shareText;
        }

        shareManager.share(SocialShareContentUtils.createShareDataList(
            shareContentUrl, shareTitle, shareContent, nStr, platformTitle));
    }


    @Override
    public void onDestroyView() {
        // Drops pending delayed view events so none run after the view is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (shareManager != null) {
            shareManager.destroy();
        }
        // Nulling the receiver makes a second call skip the unregister.
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
            localReceiver = null;
        }

        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }

        if (fansPresenter != null) {
            fansPresenter.onUnSubscribe();
        }

        if (blacklistPresenter != null) {
            blacklistPresenter.onUnSubscribe();
        }

        CopyViewTooltip.close();
        // Base teardown runs last, after all listeners and subscriptions are released.
        super.onDestroyView();
    }

    private void createData() {
        List<ISocialSocialData> list = new ArrayList<>();
        for (int i = 0; i < 2000; i++) {
            SocialFriendsData data = new SocialFriendsData();
            data.setCommentNumber(i);
            data.setContent("生来自带爆款基因，因高颜值和过硬的品质而风靡全球诸多“大人物”也为其而倾倒，生来自带最多显示三行正最多显示三行正文最多显示三行…");
            data.setTitle("生来自带爆款基因，因过硬的品质？");
            data.setUserName("测试用户");
            List<SocialSquaredGroupData> imageList = new ArrayList<>();
            for (int j = 0; j <= i % 9; j++) {

            }
            data.setImagesList(imageList);
            list.add(data);
        }
        loadMoreAdapter.addData(list);
        loadMoreAdapter.loadMoreComplete();
    }

    public void changeAttend(SocialFriendsData data) {
        // Logged-out users are sent to login instead. The request carries the row's current
        // attention value, and the presenter answers in onGetFollowSuccess, which updates every
        // row by the same user.
        if (!SocialLoginUtils.checkLogin()) {
            SocialLoginUtils.gotoLogin();
            return;
        }
        if (data != null) {
            SocialFriendAttendRequest request = new SocialFriendAttendRequest();
            request.setWatchingUid(SocialLoginUtils.getUserId());
            request.setWatchedUid(String.valueOf(data.getUserId()));
            request.setState(data.getAttention());
            fansPresenter.changeUserWatchInfo(request);
        }
    }

    @Override
    public void onGetFollowSuccess(SocialFriendAttendData data) {
        if (data != null) {
            onAttentionStateChanged(data.getWatchedUid(), data.getState());
        }
    }

    @Override
    public void onAttentionStateChanged(String userId, String attention) {
        // Updates every row posted by that user, since one user may have several rows. Only rows
        // between the first and last visible positions are redrawn with the "attend" payload; the
        // rest get only the model change.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(attention)) {
            for (int i = 0; i < getListData().size(); i++) {
                ISocialSocialData socialData = getListData().get(i);
                if (socialData != null && socialData instanceof SocialFriendsData) {
                    SocialFriendsData data = (SocialFriendsData) socialData;
                    if (TextUtils.equals(String.valueOf(data.getUserId()), userId)) {
                        data.setAttention(attention);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mListProxy.getRefreshLayout().getListRecycler().getLayoutManager();
                        if (i >= layoutManager.findFirstVisibleItemPosition()
                            && i <= layoutManager.findLastVisibleItemPosition()) {
                            Bundle stateBundle = new Bundle();
                            stateBundle.putString("key", "attend");
                            stateBundle.putString("state", attention);
                            loadMoreAdapter.notifyItemChanged(i, stateBundle);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void successShare(ShareData shareData) {
        // Ignores results when no row is pending or the platform name is empty.
        if (socialFriendsData == null) {
            return;
        }
        if (shareData == null || TextUtils.isEmpty(shareData.getPlatform())) {
            return;
        }
        // Copy-link shares do not set isShared, so they never lead to the share-task request.
        String clip = SocialShareContentUtils.getShareModeName(shareData.getPlatform());
        if (!TextUtils.equals("MODEL_CLIP", clip)) {//复制不调用分享成功接口
            this.isShared = true;
        }
        if (socialFriendsData != null && socialFriendsData.getBusinessType() == 1004) {
            SocialGioUtils.newsDetailShareSuccessGio(SocialStringUtils.isNull(socialFriendsData.getTitle()), clip);
        }
    }

    @Override
    public void errorShare(String reason) {
        Log.e("errorShare", reason);
    }

    @Override
    public void shareFailed(String reason) {
    }

    @Override
    public void onBlacklistsSuccess(List<SocialBlacklistData> data) {
    }

    @Override
    public void onBlacklistsSuccessInSocial(List<SocialBlacklistData> data) {
        // Saves the fetched blacklist before requesting moments, so loadData filters the first
        // page with it.
        SocialBlacklistUtils.getInstance().saveBlacklistsToSp(data);
        requestGetMoments();
    }

    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            if (!isLazyLoadingFinish()) {
                return;
            }
            if (intent != null && intent.hasExtra("id")) {
                String id = intent.getStringExtra("id");
                if (!TextUtils.isEmpty(id)) {
                    ISocialSocialData socialData;
                    if (intent.hasExtra("praise")) {
                        SocialFriendsData data = new SocialFriendsData();
                        data.setBusinessId(id);
                        // Rows are found by indexOf on a probe holding only the business id, so a
                        // match depends on SocialFriendsData equality accepting such a probe.
                        int position = getListData().indexOf(data);
                        if (position >= 0) {
                            socialData = getListData().get(position);

                            if (socialData != null && socialData instanceof SocialFriendsData) {
                                SocialFriendsData friendsData = (SocialFriendsData) socialData;

                                // A negative stored count counts as 0 before the change is added.
                                // Example: count 5 with praise -1 gives 4 and status 0; praise 1
                                // gives 6 and status 1.
                                int praiseNumber = friendsData.getPraiseNumber();
                                if (praiseNumber < 0) {
                                    praiseNumber = 0;
                                }
                                int praiseChange = intent.getIntExtra("praise", 0);
                                friendsData.setPraiseNumber(praiseNumber + praiseChange);
                                friendsData.setPstatus(praiseChange >= 0 ? 1 : 0);
                                loadMoreAdapter.notifyItemRangeChanged(position, 1);
                            }
                        }
                        return;
                    } else if (intent.hasExtra("comment")) {
                        SocialFriendsData data = new SocialFriendsData();
                        data.setBusinessId(id);
                        int position = getListData().indexOf(data);
                        if (position >= 0) {
                            socialData = getListData().get(position);
                            if (socialData != null && socialData instanceof SocialFriendsData) {
                                SocialFriendsData friendsData = (SocialFriendsData) socialData;

                                int commentNumber = friendsData.getCommentNumber();
                                if (commentNumber < 0) {
                                    commentNumber = 0;
                                }
                                // Same clamp as for likes: count -2 with comment 1 gives 1.
                                int commentChange = intent.getIntExtra("comment", 0);
                                friendsData.setCommentNumber(commentNumber + commentChange);
                                loadMoreAdapter.notifyItemRangeChanged(position, 1);
                            }
                        }
                        return;
                    } else if (intent.hasExtra("delete")) {
                        SocialFriendsData data = new SocialFriendsData();
                        data.setBusinessId(id);
                        // Removing a row triggers a full redraw and a page-1 reload.
                        if (getListData().remove(data)) {
                            loadMoreAdapter.notifyDataSetChanged();
                            refreshData();
                        }
                        return;
                    }
                }
            } else if (intent != null && intent.hasExtra("updateBlackList")
                && !TextUtils.isEmpty(intent.getStringExtra("updateBlackList"))) {
                // Works only on the rows already loaded, then redraws and scrolls to the top
                // without a new request.
                SocialBlacklistUtils.getInstance().filtrationFriend(getListData());
                loadMoreAdapter.notifyDataSetChanged();
                mListProxy.getRefreshLayout().getListRecycler().scrollToPosition(0);
                return;
            }
            dataRefresh();
        }
    }

    /**
     * 点击评论需要输入文本
     */
    public void showCommentInputDialog(SocialFriendsData socialFriendsData, int position) {
        // Stores the row and its position for insertComment and builds the dialog only once. Its
        // send callback calls insertComment, which reads these fields when the user sends.
        this.socialFriendsData = socialFriendsData;
        this.selectPosition = position;
        if (null == commentInputDialog) {
            commentInputDialog = new SocialCommentInputDialog.Builder(getActivity()).build();
            commentInputDialog.setOnSendClikc((content, calledIds) -> {
                insertComment(content, calledIds); // 请求评论接口
            });
        }
        FragmentManager fragmentManager = getFragmentManager();
        commentInputDialog.show(fragmentManager, "");
        VdsAgent.showDialogFragment(commentInputDialog, fragmentManager, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the dialog once it exists.
        if(commentInputDialog != null){
            commentInputDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stays -1 until a comment dialog is opened, and insertComment refuses to send while it is -1.
     */
    private int selectPosition = -1;

    /**
     * 评论接口请求 &通知
     *
     * @param content
     */
    private void insertComment(final String content, String commentVoJson) {
        // Needs a stored row, a position and a logged-in user. Logged-out users are sent to login
        // and nothing is sent.
        if (socialFriendsData == null) {
            return;
        }
        if (selectPosition == -1)   return;
        if (!SocialLoginUtils.checkLogin()) {
            SocialLoginUtils.gotoLogin();
            return;
        }
        String userId = SocialLoginUtils.getUserId();
        SocialInsertCommentRequest request = new SocialInsertCommentRequest();
        // Sends a level-1, first-floor comment addressed to the row's author, with the JSON handed
        // over by the dialog as calledIds.
        request.setBrandCode("4");//品牌
        request.setBusinessId(socialFriendsData.getBusinessId());
        request.setBusinessType(socialFriendsData.getBusinessType() + "");
        request.setComment2UserId(socialFriendsData.getUserId() + "");
        request.setCommentContent(content);
        request.setPostFloor(1);
        request.setUid(userId);
        request.setLevel(1);
        request.setCalledIds(commentVoJson);

        // The position travels through the presenter and comes back in insertCommentSuccess.
        mPresenter.insertComment(request, selectPosition);
    }

    @Override
    public void insertCommentSuccess(SocialInsertCommentRequest request, String id, int position) {
        SocialFriendsData.SocialFriendsCommentData commentData = new SocialFriendsData.SocialFriendsCommentData();
        commentData.setCommentContent(request.getCommentContent());
        // A user with no nickname is shown by their name passed through desensitizedPhoneNumber.
        if (TextUtils.isEmpty(SocialLoginUtils.getNickName())) {
            commentData.setUserName(SocialStringUtils.desensitizedPhoneNumber(SocialLoginUtils.getName()));
        } else {
            commentData.setUserName(SocialLoginUtils.getNickName());
        }
        ((SocialFriendsData) loadMoreAdapter.getListData().get(position)).setMyCommentData(commentData);
        Bundle payloadBundle = new Bundle();
        payloadBundle.putString("key", "mycomment");
        loadMoreAdapter.notifyItemChanged(position, payloadBundle);
        dismissCommentInputDialog();
        SocialKeyBoardUtils.closeKeyBoard(getActivity());
        if (!TextUtils.isEmpty(id)) {
            // The returned id string is read as JSON, and its "id" field goes into the comment
            // event.
            Integer commentId = JsonUtils.getInt(id, "id");
            SocialGioUtils.newsFriendsDetailCommentSuccessGio(request.getBusinessId(), commentId + "");
        }
    }

    @Override
    public void insertCommentFailed(String reason) {
        // On failure, the dialog and keyboard close the same way, but the row is left unchanged.
        dismissCommentInputDialog();
        SocialKeyBoardUtils.closeKeyBoard(getActivity());
    }

    private void dismissCommentInputDialog() {
        // Typed text is cleared before dismissing, so the reused dialog opens empty next time.
        if (commentInputDialog != null && commentInputDialog.getShowsDialog()) {
            commentInputDialog.clearInputContent();
            commentInputDialog.dismiss();
        }
    }
}
