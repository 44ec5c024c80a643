/*
 * Shows one recommend tab of the social feed as a refreshable list and handles likes, follows,
 * comments and shares on its rows. The arguments set the tab's pid. getArgs fetches the blacklist
 * first when needed, then the presenter's reply replaces the whole list through onSuccess or
 * onFailed. Like, showShareDialog and showCommentInputDialog store the tapped item in the shared
 * friendsData field, which the later presenter callbacks and share code read, so the latest tap
 * wins. A local broadcast receiver and the attention callback patch counts, follow state and
 * blacklist filtering in place, and scroll events pick the middle visible group row to show its
 * comment area.
 */
package com.welreria.social.view.rapp.ui.main.fragment.recommend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.share.manager.ShareManager;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.callback.IShareResultListener;
import com.welreria.social.R;
import com.welreria.social.contract.SocialBlacklistContract;
import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract;
import com.welreria.social.contract.SocialRecommendContract;
import com.welreria.social.model.dto.SocialFriendAttendRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.dto.SocialRecommendListRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.model.vo.SocialBlacklistData;
import com.welreria.social.model.vo.SocialFriendAttendData;
import com.welreria.social.model.vo.SocialFriendsData;
import com.welreria.social.model.vo.SocialRecommendData;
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
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialRecommendItemDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialRecommendClickListenerImpl;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialRecommendAdapterStrategy;
import com.welreria.social.view.rapp.ui.main.fragment.SocialBaseFragment;
import com.welreria.social.view.widget.dialog.CopyViewTooltip;
import com.welreria.social.view.widget.dialog.SocialCommentInputDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view of three presenters and as the share result listener; their results arrive
 * through the success and failed methods below.
 */
public class SocialRecommendFragment extends SocialBaseFragment implements
        SocialRecommendContract.SocialRecommendView,
        SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowView,
        SocialBlacklistContract.ISocialBlacklistView,
        IShareResultListener {

    /**
     * Injected in initData; used for the list, praise, share-points and comment requests, so none
     * of those can run before injection.
     */
    @Inject
    public SocialRecommendContract.SocialRecommendPresenter presenter;
    /**
     * This injected pool is set on the outer RecyclerView in platformInitViews and also handed to
     * the adapter strategy in createAdapter, so both hold the same instance.
     */
    @Inject
    public RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Created in createAdapter; its list is the data that every callback here reads and patches by
     * top-level position.
     */
    public SocialLoadMoreAdapter mAdapter;
    public ShareManager mShareManager;
    @Inject
    SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter fansPresenter;
    @Inject
    SocialBlacklistContract.ISocialBlackPresenter blacklistPresenter;
    //点赞、评论及删除的广播
    private LocalReceiver localReceiver;
    private IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Item from the latest like, share or comment tap. The praise, comment and share callbacks
     * change this item, not one looked up from the reported position.
     */
    private SocialFriendsData friendsData;


    //分享是否成功
    private boolean isShared = false;
    //是否可点赞
    private boolean isCanIlikeIt = true;
    /**
     * The like state and count captured at the latest tap on initialPosition, for rollback; -1
     * means none has been taken.
     */
    private int initialStatus = -1;
    private int initialNumber = -1;
    private int initialPosition = -1;

    //显示评论Dialog
    private SocialCommentInputDialog commentInputDialog;
    private int lastAdapterNowPos = -1;//上次评论Item记录
    /**
     * Position given to showCommentInputDialog. insertComment sends nothing while it is -1 and
     * otherwise passes it to the presenter with the request.
     */
    private int selectPosition = -1;

    /**
     * Set when a login change arrives while the page is hidden, so the refresh waits for
     * onResumeInLazy.
     */
    private boolean isLoginRefresh;
    /**
     * True from onResumeInLazy until onPauseInLazy; decides whether loginRefresh acts at once or
     * defers.
     */
    private boolean isPageVisible;
    /**
     * Tab pid from the arguments; every list request sends it, for refresh and load-more alike.
     */
    public long mPid;
    public String mTabName;

    /**
     * Puts pid, tab id and tab name into the arguments. getArgs reads the pid and name, while the
     * tab id is read only in onResumeInLazy for page analytics.
     */
    public static SocialRecommendFragment newInstance(long pid, long tabId, String tabName){
        SocialRecommendFragment fragment = new SocialRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(SocialCommonConstants.KEY_TAB_PID, pid);
        bundle.putLong(SocialCommonConstants.KEY_TAB_ID, tabId);
        bundle.putString(SocialCommonConstants.KEY_TAB_NAME, tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // Injection comes first because the presenters and the pool used by initView,
        // platformInitViews and createAdapter are the injected fields.
        DaggerSocialHomeComponent.builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build()
                .inject(this);
        ARouter.getInstance().inject(this);
        //注册刷新列表的广播
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_R_FRIENDS_CIRCLE_ACTION");
        localReceiver = new LocalReceiver();
        // Registered here and unregistered in onDestroyView; the receiver handles praise, comment,
        // delete and blacklist-update broadcasts on this action.
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);

        //登录刷新
        service = RouterManager.getInstance().getService(ILoginService.class);
        // With no login service found, no login listener is set on it.
        if (null != service){
            service.setLoginStateChangeListener(this);
        }

        //分享
        mShareManager = new ShareManager((IViewDelegate) this).setShareResultListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Binds each of the three presenters to this fragment as its view, so their results land
        // on the callbacks below.
        presenter.onSubscribe(this);
        fansPresenter.onSubscribe(this);
        blacklistPresenter.onSubscribe(this);
    }

    @Override
    protected void platformInitViews(View inflateView) {
        super.platformInitViews(inflateView);
        // The decoration and the shared pool are applied to the list's RecyclerView each time the
        // view is created.
        RecyclerView rv = mListProxy.getRefreshLayout().getListRecycler();
        rv.addItemDecoration(new SocialRecommendItemDecoration());
        rv.setRecycledViewPool(recycledViewPool);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The strategy gets the same pool that the RecyclerView uses, and the click listener gets
        // this fragment and mTabName as it stands when the adapter is created.
        mAdapter = new SocialLoadMoreAdapter<>(new SocialRecommendAdapterStrategy(recycledViewPool), null);
        mAdapter.setSocialItemClickListener(new SocialRecommendClickListenerImpl(this, mTabName));
        return mAdapter;
    }

    @Override
    protected void getArgs(Bundle arguments) {
        super.getArgs(arguments);

        // Without arguments, mPid keeps its default of 0 and mTabName stays null.
        if (null != arguments){
            mPid = arguments.getLong(SocialCommonConstants.KEY_TAB_PID);
            mTabName = arguments.getString(SocialCommonConstants.KEY_TAB_NAME);
        }

        // When the blacklist must be posted, page 1 is fetched first and
        // onBlacklistsSuccessInSocial saves it and then loads the list; otherwise the list loads
        // at once.
        if (SocialBlacklistUtils.getInstance().isNeedPost()) {
            blacklistPresenter.getBlacklists(1);
        } else {
            getRecommendList();
        }
        fansPresenter.registerAttentionEventCallback();
    }

    @Override
    protected void onResumeInLazy() {
        super.onResumeInLazy();
        // Runs the refresh deferred by loginRefresh: it scrolls to the top, triggers autoRefresh
        // and clears the flag, so the refresh happens once per login change.
        if (isLoginRefresh){
            mListProxy.getRefreshLayout().getListRecycler().scrollToPosition(0);
            mListProxy.getRefreshLayout().autoRefresh();
            isLoginRefresh = false;
        }
        isPageVisible = true;
        // A share that succeeded while the page was away turns into one share-points request on
        // return. The flag is cleared first, so later resumes do not send it again.
        if (isShared) {
            isShared = false;
            shareTaskTouch();
        }
        // The tab id defaults to -1 when absent, and only ids of 0 or more are reported.
        long tabId = getArguments().getLong(SocialCommonConstants.KEY_TAB_ID,-1);
        if (0 <= tabId){
            SocialGioUtils.socialFragmentPageGio(this, "探索", String.valueOf(tabId));
        }

    }

    @Override
    protected void onPauseInLazy() {
        super.onPauseInLazy();
        isPageVisible = false;
        // Any open copy tooltip is closed whenever the page pauses.
        CopyViewTooltip.close();
    }

    @Override
    public void onDestroyView() {
        // The presenters and the share manager are released before the base teardown. The receiver
        // is unregistered and nulled, so a second pass skips it.
        if (null != presenter){
            presenter.onUnSubscribe();
        }

        if (null != fansPresenter){
            fansPresenter.onUnSubscribe();
        }
        if (null != mShareManager){
            mShareManager.destroy();
        }
        if (null != localBroadcastManager){

            if (null != localReceiver){
                localBroadcastManager.unregisterReceiver(localReceiver);
                localReceiver = null;
            }
        }

        CopyViewTooltip.close();
        super.onDestroyView();
    }

    /**
     * No page field is set, so refresh and load-more send identical requests with brand code "4"
     * and the tab pid.
     */
    protected void getRecommendList() {
        SocialRecommendListRequest socialRecommendListRequest = new SocialRecommendListRequest();
        socialRecommendListRequest.setBrandCode("4");
        socialRecommendListRequest.setPid(mPid);
        presenter.getSocialRecommendListData(socialRecommendListRequest);
    }

    @Override
    protected void loginRefresh() {
        // When the page is visible, the refresh happens now. When it is hidden, the flag defers
        // the refresh to onResumeInLazy.
        if (isPageVisible){
            mListProxy.getRefreshLayout().getListRecycler().scrollToPosition(0);
            mListProxy.getRefreshLayout().autoRefresh();
            isLoginRefresh = false;
        }else{
            isLoginRefresh = true;
        }
    }

    //刷新
    @Override
    protected void refreshData() {
        getRecommendList();
    }

    @Override
    protected void loadMoreData() {
        // Load-more sends the same request as refresh; onSuccess then replaces the list rather
        // than appending to it.
        getRecommendList();
    }


    //刷新数据回调
    @Override
    public void onSuccess(List<ISocialSocialData> socialHomeRecommendDataList) {
        realLazyLoading();
        mListProxy.getEmptyView().setDataEmptyRes();
        // After a refresh or a load-more, load-more is closed with "no more data", because every
        // reply already holds the full list.
        if (mListProxy.getRefreshLayout().isRefreshing()) {
            mListProxy.getRefreshLayout().finishRefresh();
            mListProxy.getRefreshLayout().finishLoadMoreWithNoMoreData();
        } else {
            mListProxy.getRefreshLayout().finishLoadMoreWithNoMoreData();
        }

        // The list is replaced, not appended: it is cleared first and refilled with only what
        // filtrationRecommend returns. A null reply leaves it empty.
        mAdapter.getListData().clear();

        if (null != socialHomeRecommendDataList) {
            mAdapter.getListData().addAll(SocialBlacklistUtils.getInstance().filtrationRecommend(socialHomeRecommendDataList));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(List<ISocialSocialData> socialHomeRecommendDataList, String msg) {
        realLazyLoading();

        if (mListProxy.getRefreshLayout().isRefreshing()) {
            mListProxy.getRefreshLayout().finishRefresh();
            mListProxy.getRefreshLayout().finishLoadMoreWithNoMoreData();
        } else {
            mListProxy.getRefreshLayout().finishLoadMoreWithNoMoreData();
        }
        // On failure the rows already shown are kept. Only an empty list switches the empty view
        // to the network-error state and takes the items passed with the failure, filtered the
        // same way.
        if (getListData().isEmpty()){
            mListProxy.getEmptyView().setNetErrorRes();
            if (null != socialHomeRecommendDataList) {
                mAdapter.getListData().addAll(SocialBlacklistUtils.getInstance().filtrationRecommend(socialHomeRecommendDataList));
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoading(List<ISocialSocialData> socialHomeRecommendDataList) {

    }

    /**
     * Returns the adapter's own list, so edits made through it appear after the next notify.
     */
    public List<ISocialSocialData> getListData(){
        return mAdapter.getListData();
    }

    /**
     * Only asks the adapter to rebind pos; no count is changed here.
     */
    public void addbrowseNumber(int pos) {
        mAdapter.notifyItemChanged(pos);
    }

    //点赞
    public void Like(SocialFriendsData friendsData, int position) {
        // A tap while a praise request is in flight is ignored.
        if (!isCanIlikeIt) {
            return;
        }
        // Stored before the login check, so likeChange and the praise callbacks work on this item.
        this.friendsData = friendsData;
        if (SocialLoginUtils.checkLogin()) {
            // The snapshot is taken at every tap, so the failure callbacks restore the state and
            // count seen just before the failed request.
            initialPosition = position;
            initialStatus = friendsData.getPstatus();
            initialNumber = friendsData.getPraiseNumber();
            int pStatus = friendsData.getPstatus();
            // Status 0 sends an add request and any other value sends a cancel. The item's status
            // then flips at once, before any reply arrives.
            if (0 == pStatus) {
                addPraise(friendsData.getBusinessId(), friendsData.getBusinessType(),position);
            } else {
                canclePraise(friendsData.getBusinessId(), friendsData.getBusinessType(),position);
            }
            friendsData.setPstatus(0 == pStatus ? 1 : 0);
            String praiseNumberForMobile = friendsData.getPraiseNumberForMobile();
            // The count is changed locally only when the display string is non-empty and has no
            // dot, and only below 10000. Example: count 42 with status 0 becomes 43 with status 1,
            // while count 10000 stays 10000 and only the status flips.
            if (!TextUtils.isEmpty(praiseNumberForMobile) && !praiseNumberForMobile.contains(".")) {
                int praiseNumber = friendsData.getPraiseNumber();
                if (praiseNumber < 10000) {
                    if (0 == pStatus){
                        praiseNumber++;
                    }else{
                        praiseNumber--;
                    }
                }
                friendsData.setPraiseNumber(praiseNumber);
            }
            // With -1 as the position the item still changes, but no row is redrawn. The "like"
            // payload lets the holder rebind just that part.
            if (-1 != position) {
                Bundle payload = new Bundle();
                payload.putString("key", "like");
                mAdapter.notifyItemRangeChanged(position, 1, payload);
            }
        } else {
            SocialLoginUtils.gotoLogin();
        }
    }


    /**
     * Success path: it sets the status reported by the presenter and keeps the count already
     * changed in Like.
     */
    private void likeChange(int pStatus, int position){
        likeChange(pStatus, position, false);
    }

    /**
     * Every praise result passes through here and always re-enables liking. A status of -1 (no
     * snapshot taken yet) leaves the item untouched. When flag is true, the count from the latest
     * tap is restored as well.
     */
    private void likeChange(int pStatus, int position, boolean flag){
        isCanIlikeIt = true;
        if (null != friendsData && -1 != pStatus) {
            friendsData.setPstatus(pStatus);
            if (flag){
                friendsData.setPraiseNumber(initialNumber);
            }
            if (-1 != position) {
                Bundle payload = new Bundle();
                payload.putString("key", "like");
                mAdapter.notifyItemChanged(position, payload);
            }
        }
    }

    //添加点赞
    private void addPraise(String businessId, int businessType,int position) {
        // Like has already checked isCanIlikeIt, so from there this guard passes. Clearing the
        // flag here ignores further taps until likeChange runs.
        if (isCanIlikeIt) {
            isCanIlikeIt = false;
            SocialFriendPraiseRequest socialFriendAddPraiseRequest = new SocialFriendPraiseRequest();
            socialFriendAddPraiseRequest.setBrandCode("4");
            socialFriendAddPraiseRequest.setBusinessId(businessId);
            socialFriendAddPraiseRequest.setBusinessType(businessType);
            presenter.addPraise(socialFriendAddPraiseRequest,position);
        }
    }

    //取消点赞
    private void canclePraise(String businessId, int businessType,int position) {
        // Uses the same flag as addPraise: it is cleared here and set again by likeChange on
        // either reply.
        if (isCanIlikeIt) {
            isCanIlikeIt = false;
            SocialFriendPraiseRequest socialFriendCanclePraiseRequest = new SocialFriendPraiseRequest();
            socialFriendCanclePraiseRequest.setBrandCode("4");
            socialFriendCanclePraiseRequest.setBusinessId(businessId);
            socialFriendCanclePraiseRequest.setBusinessType(businessType);
            presenter.canclePraise(socialFriendCanclePraiseRequest,position);
        }
    }

    @Override
    public void addPraiseSuccess(int status, int positon) {
        // Status and position come from the presenter. The analytics then read friendsData: type
        // 1004 sends its title and type 1007 sends an empty title.
        likeChange(status, positon);

       if (friendsData.getBusinessType() == 1004){
           //点赞
           SocialGioUtils.newsPraiseSuccessGio(friendsData.getTitle(), friendsData.getBusinessId());
       }else if (friendsData.getBusinessType() == 1007){
           //点赞
           SocialGioUtils.friendLikeGio("", friendsData.getBusinessId());
       }
    }

    @Override
    public void addPraiseFailed(int section) {
        // Rolls the item back to the status and count captured at the latest tap on that position.
        likeChange(initialStatus, section, true);
    }

    @Override
    public void canclePraiseSuccess(int status, int positon) {
        likeChange(status, positon);
    }

    @Override
    public void canclePraiseFailed(int section){
        // Same rollback as an add failure, using the snapshot from the latest tap.
        likeChange(initialStatus, section, true);
    }


    @Override
    public void shareSuccess(String integral) {
        // Empty or "0" points show the plain toast. Any other value is appended to the second
        // toast text; for example "5" ends it with 5.
        if (TextUtils.isEmpty(integral) || integral.equals("0")) {
            showShortToast("分享成功");
        } else {
            showShortToast("每日首次转发 积分+" + integral);
        }
    }

    @Override
    public void shareFailed(String msg) {}

    //显示分享
    public void showShareDialog(SocialFriendsData friendsData){
        // Stores the item for share() and for successShare, which reads its type for analytics.
        this.friendsData = friendsData;
        share();
    }

    //获取分享积分
    private void shareTaskTouch(){
        // Points are requested only for a logged-in user. Otherwise nothing is sent, and the
        // pending share is not kept because onResumeInLazy has already cleared isShared.
        if (SocialLoginUtils.checkLogin()){
            SocialShareTaskTouchRequest request = new SocialShareTaskTouchRequest();
            request.setBrandCode("4");
            request.setBusinessType("4001");
            presenter.shareTaskTouch(request);
        }
    }


    //分享
    private void share() {

        // Nothing is shared until an item has been stored.
        if (null == friendsData){
            return;
        }

        String contentTitle = friendsData.getContentTitle();
        String shareDesc = "分享了一个链接";
        String contentDesc = "";
        String shareUrl;
        String shareTitle;
        // Types 1003 and 1004 build the URL from the business id with their own helper and fall
        // back to a placeholder title when contentTitle is empty. Type 999 shares the item's own
        // link. Every other type uses the friend-detail URL with the type passed as text.
        switch (friendsData.getBusinessType()) {
            case 1003:
                //活动的分享链接
                shareUrl = SocialStringUtils.getActivityDetailShareUrl(friendsData.getBusinessId());
                shareDesc = "分享了一个活动";
                if (TextUtils.isEmpty(contentTitle)) {
                    contentTitle = "分享了一个活动";
                    shareDesc = "";
                }
                shareTitle = String.format(getString(R.string.social_wibo_share_news_content), contentTitle, shareUrl, AppUtils.getAppName(), SocialUrlConstants.shareWiboAppUrl);

                break;
            //资讯分享
            case 1004:
                //资讯的分享链接
                shareUrl = SocialStringUtils.getNewsDetailShareUrl(friendsData.getBusinessId());
                shareDesc = "分享了一个资讯";
                if (TextUtils.isEmpty(contentTitle)) {
                    contentTitle = "分享了一个资讯";
                    shareDesc = "";
                }
                shareTitle = String.format(getString(R.string.social_wibo_share_news_content), contentTitle, shareUrl, AppUtils.getAppName(), SocialUrlConstants.shareWiboAppUrl);
                break;

            case 999:
                shareUrl = friendsData.getLinkUrl();
                shareTitle = "分享了一个链接";
                break;

            default:
                shareUrl = SocialStringUtils.getFriendDetailShareUrl(friendsData.getBusinessId(), String.valueOf(friendsData.getBusinessType()));
                shareTitle = String.format(getString(R.string.social_wibo_share_trend_content), contentTitle, shareUrl, AppUtils.getAppName(), SocialUrlConstants.shareWiboAppUrl);
                shareDesc = "";
                break;
        }
        // Non-empty content always replaces shareDesc through getAtString, whatever the type.
        if (!TextUtils.isEmpty(friendsData.getContent())){
            shareDesc = SocialTextUtils.getAtString(friendsData.getContent());
        }

        // With no title, the description takes the title slot and contentDesc stays empty.
        // Example: a default-type item with an empty contentTitle and some content gets
        // getAtString(content) as its title and "" as its description.
        if (TextUtils.isEmpty(contentTitle)){
            contentTitle = shareDesc;
        }else{
            contentDesc = shareDesc;
        }

        String shareImgUrl;
        String type = null;
        // Only the first image decides. A video image type of "1" shares that video image URL; any
        // other type, or no images at all, shares contentImages.
        if (!friendsData.getImagesList().isEmpty()) {
            type = ((SocialSquaredGroupData) friendsData.getImagesList().get(0)).getVideoImageType();
        }
        if ("1".equals(type)){
            shareImgUrl = ((SocialSquaredGroupData) friendsData.getImagesList().get(0)).getVideoImageUrl();
        }else{
            shareImgUrl = friendsData.getContentImages();
        }
        mShareManager.share(SocialShareContentUtils.createShareDataList(shareUrl, contentTitle, contentDesc, shareImgUrl, shareTitle));
    }

    //关注
    public void changeAttend(SocialFriendsData friendsData) {
        // The request carries the item's current attention state; the new state is applied when
        // onGetFollowSuccess receives it.
        if (SocialLoginUtils.checkLogin()){
            if (null != friendsData) {
                SocialFriendAttendRequest request = new SocialFriendAttendRequest();
                request.setWatchingUid(SocialLoginUtils.getUserId());
                request.setWatchedUid(String.valueOf(friendsData.getCreateBy()));
                request.setState(friendsData.getAttention());
                fansPresenter.changeUserWatchInfo(request);
            }
        }else{
            SocialLoginUtils.gotoLogin();
        }
    }

    @Override
    public void onGetFollowSuccess(SocialFriendAttendData response) {
        // A null reply changes nothing; otherwise the update is handed to onAttentionStateChanged.
        if (null != response){
            onAttentionStateChanged(response.getWatchedUid(), response.getState());
        }
    }

    @Override
    public void onAttentionStateChanged(String watchedUid, String state) {
        // An empty uid or state is ignored. Every group row is checked, and every inner item of
        // type 1003, 1004 or 1007 whose creator id matches gets the new state, so all posts by
        // that author change together.
        if (!TextUtils.isEmpty(watchedUid) && !TextUtils.isEmpty(state)) {
            for (int i = 0; i < getListData().size(); i++) {
                ISocialSocialData data = getListData().get(i);
                if (data instanceof SocialRecommendData) {
                    SocialRecommendData socialHomeRecommendData = (SocialRecommendData) data;
                    if (data.getViewHolderType() == R.id.social_item_v_group) {
                        List<ISocialSocialData> socialFriendsDataList = socialHomeRecommendData.getSocialVGroupDataList();
                        for (ISocialSocialData itemTmp : socialFriendsDataList){
                            if ((itemTmp instanceof SocialFriendsData)){
                                SocialFriendsData item = (SocialFriendsData) itemTmp;
                                int businessType = item.getBusinessType();
                                if ((1004 == businessType
                                        || 1003 == businessType
                                        || 1007 == businessType)
                                        && TextUtils.equals(String.valueOf(item.getCreateBy()), watchedUid)) {
                                    item.setAttention(state);

                                    //刷新View
                                    LinearLayoutManager layoutManager = (LinearLayoutManager) mListProxy.getRefreshLayout().getListRecycler().getLayoutManager();
                                    // Only visible rows are notified with the "attend" payload;
                                    // rows off screen already hold the new state for their next
                                    // bind.
                                    if (i >= layoutManager.findFirstVisibleItemPosition() && i <= layoutManager.findLastVisibleItemPosition()) {
                                        Bundle payload = new Bundle();
                                        payload.putString("key", "attend");
                                        payload.putString("state", state);
                                        mAdapter.notifyItemChanged(i, payload);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    //接收刷新Listviw的广播

    class LocalReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Nothing is patched until isLazyLoadingFinish reports true.
            VdsAgent.onBroadcastReceiver(this, context, intent);
            if (!isLazyLoadingFinish()){
                return;
            }
            // A broadcast with an id patches one item; only a broadcast without an id is checked
            // for a blacklist update.
            if (null != intent && intent.hasExtra("id")){
                String businessId = intent.getStringExtra("id");
                if (!TextUtils.isEmpty(businessId)) {
                    for (int i = 0; i < getListData().size(); i++) {
                        ISocialSocialData data = getListData().get(i);
                        if (data.getViewHolderType() == R.id.social_item_v_group) {
                            if (data instanceof  SocialRecommendData) {
                                SocialRecommendData socialHomeRecommendData = (SocialRecommendData) data;
                                List<ISocialSocialData> socialFriendsDataList = socialHomeRecommendData.getSocialVGroupDataList();
                                if (null == socialFriendsDataList || socialFriendsDataList.isEmpty()){
                                    continue;
                                }

                                // indexOf compares through equals against a probe that carries
                                // only the business id, so the match depends on how
                                // SocialFriendsData defines equality.
                                SocialFriendsData friendsStr = new SocialFriendsData();
                                friendsStr.setBusinessId(businessId);

                                int indexOf = socialFriendsDataList.indexOf(friendsStr);
                                if (indexOf >= 0){
                                    ISocialSocialData item = socialFriendsDataList.get(indexOf);
                                    if (item instanceof SocialFriendsData) {
                                        SocialFriendsData socialFriendsData = (SocialFriendsData) item;

                                        // Only the first group row holding the id is changed,
                                        // after which the method returns. Praise, comment and
                                        // delete are checked in that order, so one broadcast
                                        // applies at most one of them.
                                        if (intent.hasExtra("praise")) {
                                            //点赞
                                            int oldPraiseNumber = socialFriendsData.getPraiseNumber();
                                            // A negative count is taken as 0 before the delta is
                                            // added. Example: old -1 with praise 1 gives 1 and
                                            // status 1, and old 5 with praise -1 gives 4 and
                                            // status 0.
                                            if (oldPraiseNumber < 0){
                                                oldPraiseNumber = 0;
                                            }
                                            int newPraiseNumber = intent.getIntExtra("praise", 0);
                                            socialFriendsData.setPraiseNumber(oldPraiseNumber + newPraiseNumber);
                                            socialFriendsData.setPstatus(newPraiseNumber >= 0 ? 1 : 0);

                                            mAdapter.notifyItemRangeChanged(i, 1);
                                            return;
                                        }else if (intent.hasExtra("comment")){
                                            //添加评论数
                                            int oldCommentNumber = socialFriendsData.getCommentNumber();
                                            if (oldCommentNumber < 0){
                                                oldCommentNumber = 0;
                                            }
                                            // The extra is a delta: an old count of 3 plus 1 gives
                                            // 4, and a negative old count starts from 0.
                                            int deltaCommentNumber = intent.getIntExtra("comment", 0);
                                            socialFriendsData.setCommentNumber(oldCommentNumber + deltaCommentNumber);
                                            mAdapter.notifyItemRangeChanged(i, 1);
                                            return;

                                        }else if (intent.hasExtra("delete")){
                                            //删除Item
                                            if(socialFriendsDataList.remove(friendsStr)){
                                                mAdapter.notifyItemRangeChanged(i, 1);
                                            }
                                            return;

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            //接收黑名单更新的广播
            } else if (null != intent && intent.hasExtra("updateBlackList")) {
                String updateBlackList = intent.getStringExtra("updateBlackList");
                // The extra's value must equal its own key name. The adapter's list is passed to
                // filtrationRecommend and then redrawn in full, without using the return value.
                if (!TextUtils.isEmpty(updateBlackList) && TextUtils.equals("updateBlackList", updateBlackList)) {
                    SocialBlacklistUtils.getInstance().filtrationRecommend(mAdapter.getListData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onBlacklistsSuccess(List<SocialBlacklistData> listRoot) {

    }

    @Override
    public void onBlacklistsSuccessInSocial(List<SocialBlacklistData> listRoot) {
        // Second step of the path started in getArgs: the fetched blacklist is saved first, then
        // the list is requested.
        SocialBlacklistUtils.getInstance().saveBlacklistsToSp(listRoot);
        getRecommendList();
    }


    @Override
    public void ScrollStateChanged(RecyclerView recyclerView, int newState) {
        List<ISocialSocialData> mList = mAdapter.getListData();
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        int firstVisiblePosition = manager.findFirstVisibleItemPosition();//屏幕显示的第一个itemposition
        int lastVisiblePosition = manager.findLastVisibleItemPosition();//屏幕显示的最后一个itemposition

        List<Integer> commentList = new ArrayList<>();
        // Positions are collected only when the first visible position is above 0. With the first
        // row on screen nothing is collected and the method returns.
        if (firstVisiblePosition > 0 && lastVisiblePosition > 0 && lastVisiblePosition >= firstVisiblePosition) {
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                if (mList.size() > i){
                    ISocialSocialData mData = mList.get(i);
                    if (mList.size() > i && mData.getViewHolderType() == R.id.social_item_v_group) {
                        commentList.add(i);
                    }
                }
            }
        }
        if (commentList.size() == 0){
            return;
        }
        //可见评论Item中居中的一项
        int centerPosition = commentList.get((commentList.size() - 1) / 2);
        if (mAdapter.getListData() == null || mAdapter.getListData().size() == 0 || centerPosition == -1) {
            return;
        }
        // Every group row in the whole list gets its comment flag set from its first inner item:
        // true for the centre row and false for the rest.
        for (int i = 0; i < mList.size(); i++) {
            ISocialSocialData data = mList.get(i);
            if (data instanceof SocialRecommendData) {
                SocialRecommendData socialHomeRecommendData = (SocialRecommendData) data;
                SocialFriendsData item = null;
                if (null != socialHomeRecommendData.getSocialVGroupDataList() && socialHomeRecommendData.getSocialVGroupDataList().size() > 0) {
                    ISocialSocialData mData = socialHomeRecommendData.getSocialVGroupDataList().get(0);
                    if (mData instanceof SocialFriendsData) {
                        item = (SocialFriendsData) mData;
                    }
                }

                if (data.getViewHolderType() == R.id.social_item_v_group) {
                    if (centerPosition == i) {
                        // At a centre item of type 1003 or 999 the walk stops at once. Rows after
                        // it keep their flag and lastAdapterNowPos stays as it was.
                        if (item.getBusinessType() == 1003 || item.getBusinessType() == 999) {
                            return;
                        }
                        item.setShowllComment(true);
                    } else {
                        item.setShowllComment(false);
                    }
                    Bundle payload = new Bundle();
                    payload.putString("key", "comments");
                    // The previous centre and the new one are redrawn with the "comments" payload,
                    // and the new centre is saved for the next scroll.
                    if (lastAdapterNowPos != -1) {
                        mAdapter.notifyItemChanged(lastAdapterNowPos, payload);
                    }
                    mAdapter.notifyItemChanged(centerPosition, payload);
                    lastAdapterNowPos = centerPosition;
                }
            }
        }
    }

    //评论成功
    @Override
    public void insertCommentSuccess(SocialInsertCommentRequest insertCommentRequest, String memo, int postion) {
        // Builds a local comment that is shown at once without a reload. The name is the nickname,
        // or the desensitized account name when the nickname is empty.
        SocialFriendsData.SocialFriendsCommentData item = new SocialFriendsData.SocialFriendsCommentData();
        item.setCommentContent(insertCommentRequest.getCommentContent());
        if (TextUtils.isEmpty(SocialLoginUtils.getNickName())) {
            item.setUserName(SocialStringUtils.desensitizedPhoneNumber(SocialLoginUtils.getName()));
        } else {
            item.setUserName(SocialLoginUtils.getNickName());
        }
        // Attached to friendsData, the item stored by showCommentInputDialog, and redrawn at the
        // position the presenter passes back.
        friendsData.setMyCommentData(item);
        Bundle payload = new Bundle();
        payload.putString("key", "mycomment");
        mAdapter.notifyItemChanged(postion, payload);

        dismissCommentInputDialog();
        SocialKeyBoardUtils.closeKeyBoard(getActivity());
    }

    @Override
    public void insertCommentFailed(String msg) {
        // A failure also closes the dialog and the keyboard; dismissCommentInputDialog clears the
        // typed text.
        dismissCommentInputDialog();
        SocialKeyBoardUtils.closeKeyBoard(getActivity());
    }

    private void dismissCommentInputDialog() {
        // Only a dialog that exists and reports that it shows as a dialog is cleared and
        // dismissed.
        if (null != commentInputDialog && commentInputDialog.getShowsDialog()) {
            commentInputDialog.clearInputContent();
            commentInputDialog.dismiss();
        }
    }

    public void showCommentInputDialog(SocialFriendsData friendsData, int position){
        this.friendsData = friendsData;
        this.selectPosition = position;
        // The dialog is built once and reused. Its send callback always calls insertComment, which
        // reads the friendsData and selectPosition set by the latest call here.
        if (null == commentInputDialog) {
            commentInputDialog = new SocialCommentInputDialog.Builder(getActivity()).build();
            commentInputDialog.setOnSendClikc((commentContent, calledIds) -> insertComment(commentContent, calledIds));
        }
        FragmentManager fragmentManager = getFragmentManager();
        commentInputDialog.show(fragmentManager, "");
        VdsAgent.showDialogFragment(commentInputDialog, fragmentManager, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the dialog only once it exists.
        if (null != commentInputDialog) {
            commentInputDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void insertComment(String commentContent, String calledIds) {
        // Sends nothing without a stored item and position, and sends a logged-out user to login
        // instead.
        if (null == friendsData){
            return;
        }

        if (-1 == selectPosition) {
            return;
        }
        if (!SocialLoginUtils.checkLogin()){
            SocialLoginUtils.gotoLogin();
            return;
        }
        String userId = SocialLoginUtils.getUserId();
        SocialInsertCommentRequest insertCommentRequest = new SocialInsertCommentRequest();
        insertCommentRequest.setBrandCode("4");
        insertCommentRequest.setBusinessId(friendsData.getBusinessId());
        insertCommentRequest.setBusinessType("" + friendsData.getBusinessType());
        // The comment-to user is the current user, and the floor and level are both 1.
        insertCommentRequest.setComment2UserId(SocialLoginUtils.getUserId());
        insertCommentRequest.setCommentContent(commentContent);
        insertCommentRequest.setPostFloor(1);
        insertCommentRequest.setUid(userId);
        insertCommentRequest.setLevel(1);
        insertCommentRequest.setCalledIds(calledIds);
        // selectPosition goes with the request and comes back as the position in
        // insertCommentSuccess.
        presenter.insertComment(insertCommentRequest, selectPosition);
    }

    @Override
    public void successShare(ShareData data) {
        // Null data or an empty platform is ignored.
        if (null == data || TextUtils.isEmpty(data.getPlatform())) {
            return;
        }
        String SharePlatform = SocialShareContentUtils.getShareModeName(data.getPlatform());
        // Every platform except the clip mode marks the share for points; the points request
        // itself waits for onResumeInLazy.
        if (!TextUtils.equals("MODEL_CLIP", SharePlatform)){
            isShared = true;
        }
        if (null != friendsData && friendsData.getBusinessType() == 1004) {
            //用于资讯分享成功的埋点上报
            SocialGioUtils.newsDetailShareSuccessGio(SocialStringUtils.isNull(friendsData.getTitle()), SharePlatform);
        }
    }

}
