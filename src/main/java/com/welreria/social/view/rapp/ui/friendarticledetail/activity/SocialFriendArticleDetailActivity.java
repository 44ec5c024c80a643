/*
 * Shows one friend-circle post with its comments, likes, follow button, sharing and delete
 * actions. initData injects dependencies and registers a local broadcast receiver. setUpView then
 * wires the views and the adapter and calls requestDetailData. getFrindDetailSuccess builds the
 * header rows in mTopDatas, rebuilds the adapter list through resetCustomData and fetches comment
 * page 1, and getCommentListSuccess appends each page of up to 20 comments. Likes change the UI
 * before their request is sent, and the failure callbacks flip the state back using praiseType and
 * praiseCommentPostion. Comment, like and delete results are broadcast on the same action this
 * page listens to, and isCurrentBroadcast lets the page skip its own echo.
 */
package com.welreria.social.view.rapp.ui.friendarticledetail.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.statusholder.StatusView;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.MgBottomDialog;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.share.manager.ShareManager;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.callback.IShareResultListener;
import com.welreria.social.R;
import com.welreria.social.contract.SocailFriendDetailContract;
import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract;
import com.welreria.social.model.dto.SocialActivityFriendDetailsRequest;
import com.welreria.social.model.dto.SocialCommentDeleteRequest;
import com.welreria.social.model.dto.SocialCommentListRequest;
import com.welreria.social.model.dto.SocialFriendArticleDeleteRequest;
import com.welreria.social.model.dto.SocialFriendAttendRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.vo.ISocialFriendDetailData;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.model.vo.SocialFriendArticleCommentNoData;
import com.welreria.social.model.vo.SocialFriendArticleCommentTitleData;
import com.welreria.social.model.vo.SocialFriendArticleImageData;
import com.welreria.social.model.vo.SocialFriendArticleVideoData;
import com.welreria.social.model.vo.SocialFriendAttendData;
import com.welreria.social.model.vo.SocialFriendDetailsViewData;
import com.welreria.social.model.vo.SocialFriendTimeData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialKeyBoardUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.SocialNumberUtils;
import com.welreria.social.util.SocialShareContentUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.util.SocialTextUtils;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.util.constants.SocialUrlConstants;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.friendarticledetail.adapter.SocailFriendArticleAdapter;
import com.welreria.social.view.rapp.ui.main.adapter.manager.SocialFriendLayoutManager;
import com.welreria.social.view.rapp.ui.newsdetail.SocialReplyDetailActivity;
import com.welreria.social.view.widget.SocialFriendStatusView;
import com.welreria.social.view.widget.dialog.SocialCommentDeleteDialog;
import com.welreria.social.view.widget.dialog.SocialCommentInputDialog;
import com.welreria.social.view.widget.dialog.SocialDeleteSureDialog;
import com.welreria.social.view.widget.popupwidow.SocialShareTipPopup;
import com.welreria.social.view.widget.toolbar.SocialBottomToolBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 好友详情activity
 */
public  abstract class SocialFriendArticleDetailActivity extends BaseAppActivity implements SocailFriendDetailContract.SocialActivityFriendDetailsView,
        ViewTreeObserver.OnGlobalLayoutListener, SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowView,
        SocailFriendDetailContract.SocialActivityFriendBonusView,
        IShareResultListener,
        SocialFriendStatusView.OnAnimationEndListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Filled from the "id" extra by the generated injector in initData. It is sent as a string to
     * most requests; the detail request parses it with Integer.parseInt after a "0" default, so a
     * non-numeric id throws NumberFormatException there.
     */
    @Autowired(name = "id")
    public String businessId;
    /**
     * The detail request reads this through getBusinessType, which subclasses may override, but
     * the comment list, comment insert and share URL read the field directly.
     */
    @Autowired(name = "type")
    public String businessType;

    /**
     * Injected by the Dagger component in initData, subscribed in setUpView and unsubscribed in
     * onDestroy; every network call here goes through it, and the results come back through this
     * activity's View callbacks.
     */
    @Inject
    protected SocailFriendDetailContract.SocailActivityFriendDetailsPresenter presenter;
    /**
     * Handles follow and unfollow only; its result arrives in onGetFollowSuccess.
     */
    @Inject
    SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter fansPresenter;
    protected RecyclerView mRvMain;
    private SocialBottomToolBar commentBottomView;
    private View rlFrameLayout;
    private LinearLayout llNetError;
    private LinearLayout llNetLoading;
    private LinearLayout llNetEmpty;
    /**
     * Holds one flat list: header rows (post or custom title, then image or video rows), optional
     * subclass rows, time, score and comment-title rows, then either comments or a single
     * no-comment row.
     */
    protected SocailFriendArticleAdapter mAdapter;

    /**
     * Holds only the latest non-empty comment page, because getCommentListSuccess clears it before
     * adding a non-empty page. Its last entry supplies the cursor for the next page.
     */
    private List<SocialCommentViewData> mCommentList;
    /**
     * 1-based comment page. It is reset to 1 on every detail load and by getNewCommentList, and
     * incremented only by load-more while isLoadMore is true.
     */
    private int page = 1;
    //是否加载更多
    private boolean isLoadMore = false;
    /**
     * 广播接收相关
     */
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    /**
     * Registered in initData and unregistered in onDestroy, so it receives this page's own sends
     * as well as those of other pages.
     */
    private LocalReceiver localReceiver;

    //详情接口数据
    protected SocialFriendDetailsViewData mDetailsViewData;
    //评论弹出框
    private SocialCommentInputDialog commentInputDialog;
    //分享后，刷新积分
    private boolean isShared = false;

    //用于删除
    private MgBottomDialog deletePop;
    private SocialDeleteSureDialog deleteDialog;
    private MgBottomDialog commentDeletePop;
    private SocialCommentDeleteDialog commentDeleteDialog;
    /**
     * 0 when the last like targeted the post, 1 when it targeted a comment row; the failure
     * callbacks read it to choose which optimistic change to undo.
     */
    private int praiseType = 0;
    /**
     * Adapter position of the comment row being liked, kept so setPraiseStatus can find the row
     * again; every like or unlike callback resets it to -1.
     */
    private int praiseCommentPostion = -1;
    // 分享挂件
    private SocialShareTipPopup shareTipPopup;
    @Inject
    SharePreferenceHelper sharePreferenceHelper;
    private ImageView imgBack;
    protected ImageView ivTitleRightMenu;
    private LinearLayout llNewsShare;
    private ImageView ivWechatmoment, ivWechat;
    // 点赞是否来自评论条目
    private boolean isClickBottomOrItem = false;
    //防止重复点击
    private long lastClickTime = 0L;
    //判断是否是发出广播的当前页面
    private boolean isCurrentBroadcast = false;

    private ILoginService iLoginService;
    /**
     * True when the page was opened with a "messageSkipDetailType" extra, whatever its value. The
     * first comment success clears it and adds a one-shot layout listener that scrolls to the
     * comment section.
     */
    private boolean canRvScroll;
    /**
     * Milliseconds used for click throttling through RxUtils and DebouncingUtils; check() uses its
     * own 1000 ms.
     */
    private static final int INTERVAL_TIME = 1000;

    /**
     * Scroll distance at which the top share icon gives way to the quick-share row: 75% of the
     * screen width minus 50dp. On a 1080 px wide screen at density 3 it is 810 - 150 = 660 px. It
     * is computed once, when the activity object is created.
     */
    private int screenWidth = (int) (ScreenUtils.getScreenWidth() * 0.75f) - SizeUtils.dp2px(50f);


    /**
     * Header rows rebuilt on every detail load. Its last index is the scroll target for the
     * comment button and the jump-to-comments layout listener: a post with 3 images gives 4 rows,
     * so the list scrolls to position 3.
     */
    private List<ISocialFriendDetailData> mTopDatas;
    /**
     * Built from the post's publish time on each detail load and returned by getTimeData.
     */
    private SocialFriendTimeData mSocialFriendsTimeData;
    private SocialFriendLayoutManager socialFriendLayoutManager;
    private Handler handler;
    private SocialFriendStatusView friendStatusView;
    private ShareManager shareManager;

    /**
     * A login reloads the whole detail, which also resets the comment list to page 1; logout and
     * token changes do nothing here.
     */
    private LoginStateChangeListener loginStateChangeListener = new LoginStateChangeListener() {
        @Override
        public void onLogin() {
            requestDetailData();
        }

        @Override
        public void onLogout() {
        }

        @Override
        public void onTokenChange() {

        }
    };

    /**
     * The login service is looked up lazily through RouterManager; if it cannot be found, no
     * listener is added and removeLoginListener later does nothing.
     */
    private void addLoginListener() {
        if (iLoginService == null) {
            iLoginService = RouterManager.getInstance().getService(ILoginService.class);
        }
        if (iLoginService != null) {
            iLoginService.setLoginStateChangeListener(loginStateChangeListener);
        }
    }

    private void removeLoginListener() {
        if (iLoginService != null && loginStateChangeListener != null) {
            iLoginService.removeLoginStateChangeListener(loginStateChangeListener);
        }
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_friend_detail;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ll_root;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    protected StatusView setStatusView() {
        // The constructor argument 1 is passed as it stands. This page registers itself so that
        // onAnimationEnd runs when the status view's animation ends.
        friendStatusView = new SocialFriendStatusView(this, 1);
        friendStatusView.seOnAnimationEndListener(this);
        return friendStatusView;
    }

    @Override
    public void onAnimationEnd() {
        // Runs after the status view's animation ends and is the point where the loading view is
        // finally set to GONE.
        View loadingView = friendStatusView.getLoadingView();
        loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingView, View.GONE);
    }

    @Override
    public void showContent() {
        // The loading view is made visible again before hideLoadingView, so that the status view
        // can run its hide animation; onAnimationEnd finishes the job.
        super.showContent();
        View loadingView = friendStatusView.getLoadingView();
        loadingView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE);
        friendStatusView.hideLoadingView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Fills presenter, fansPresenter and sharePreferenceHelper. ARouter then fills businessId
        // and businessType from the Intent through the generated injector.
        DaggerSocialActivityPageComponent.builder().socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent()).build().inject(this);
        ARouter.getInstance().inject(this);
        canRvScroll = getIntent().hasExtra("messageSkipDetailType");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_R_FRIENDS_CIRCLE_ACTION");
        // This receiver listens on the same action that this page sends, so isCurrentBroadcast has
        // to be set before each own send to skip the echo.
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
        SocialGioUtils.newsFriendsGio(this, "flag_friends_detail");
        // Share results return through this activity's IShareResultListener methods, where
        // successShare sets isShared for onResume.
        shareManager = new ShareManager((IViewDelegate) this).setShareResultListener(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        if (null != presenter) {
            presenter.onSubscribe(this);
        }
        if (null != fansPresenter) {
            fansPresenter.onSubscribe(this);
        }
        mRvMain = findViewById(R.id.rv_main);
        // Zero durations stop whole-list rebuilds from animating. With change animations off, a
        // like's notifyItemChanged redraws the row in place without a crossfade.
        mRvMain.getItemAnimator().setAddDuration(0);
        mRvMain.getItemAnimator().setChangeDuration(0);
        mRvMain.getItemAnimator().setMoveDuration(0);
        mRvMain.getItemAnimator().setRemoveDuration(0);
        if (mRvMain.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRvMain.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        commentBottomView = findViewById(R.id.comment_bottom_view);

        rlFrameLayout = findViewById(R.id.rl_frameLayout);
        llNetError = findViewById(R.id.ll_net_error);
        llNetLoading = findViewById(R.id.ll_net_loading);
        llNetEmpty = findViewById(R.id.ll_net_empty);
        // Retry shows the loading row and asks again. If the device is still offline,
        // requestDetailData swaps in the error view at once.
        findViewById(R.id.tv_retry_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                llNetLoading.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llNetLoading, View.VISIBLE);
                requestDetailData();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        showSocialLoading();

        // Swaps the title-bar share icon and the quick-share row by total scroll distance; it is
        // removed in onDestroy.
        mRvMain.addOnScrollListener(onScrollListener);
        imgBack = findViewById(R.id.iv_back);
        ivTitleRightMenu = findViewById(R.id.iv_title_right_menu);
        imgBack.setImageTintList(ColorStateList.valueOf(Color.argb(255, 0, 0, 0)));
        ivTitleRightMenu.setImageTintList(ColorStateList.valueOf(Color.argb(255, 0, 0, 0)));
        imgBack.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        // Clicks are throttled to one per INTERVAL_TIME. share() returns by itself when no detail
        // has loaded yet, and the tracking event is sent only when the detail is present.
        RxUtils.clicks(ivTitleRightMenu, INTERVAL_TIME, unit -> {
            showShareDialog();
            if (mDetailsViewData == null) {
                return;
            }
            SocialGioUtils.newsPraiseSuccessGio(SocialStringUtils.isNull(mDetailsViewData.getTitle()), mDetailsViewData.getBusinessId(), mDetailsViewData.getUserName(), "顶部分享");
        });
        llNewsShare = findViewById(R.id.ll_news_share);
        ivWechatmoment = findViewById(R.id.iv_wechatmoment);
        ivWechat = findViewById(R.id.iv_wechat);

        // Shares straight to one platform with no picker; the string names the platform mode given
        // to SocialShareContentUtils.
        RxUtils.clicks(ivWechatmoment, INTERVAL_TIME, unit -> {
            share("MODEL_WECHAT_MOMENT");
            if (mDetailsViewData == null) {
                return;
            }
            SocialGioUtils.newsPraiseSuccessGio(SocialStringUtils.isNull(mDetailsViewData.getTitle()), mDetailsViewData.getBusinessId(), mDetailsViewData.getUserName(), "朋友圈快捷");
        });
        RxUtils.clicks(ivWechat, INTERVAL_TIME, unit -> {
            share("MODEL_WECHAT");
            if (mDetailsViewData == null) {
                return;
            }
            SocialGioUtils.newsPraiseSuccessGio(SocialStringUtils.isNull(mDetailsViewData.getTitle()), mDetailsViewData.getBusinessId(), mDetailsViewData.getUserName(), "微信快捷");
        });

        // The adapter must exist before the first request, because getCommentListSuccess and
        // getCommentListFail use mAdapter without a null check.
        addLoginListener();
        initCommentBottom();
        initRV();
        requestDetailData();
    }

    /**
     * Builds share content for one named platform; share() builds the same fields for the full
     * platform list. Content longer than SHARE_CONTENT_SIZE is cut to that many characters and
     * wrapped with the social_wibo_share_trend_size format. If the title is empty, the description
     * becomes the title and the description is emptied, so a post with no title and no text shares
     * "分享了一个朋友圈" as its title with an empty description.
     */
    private void share(String sharePlatform) {
        if (mDetailsViewData == null) {
            return;
        }
        String title = SocialStringUtils.isNull(mDetailsViewData.getTitle());
        String videoImage = SocialStringUtils.isNull(mDetailsViewData.getVideoImage());
        // The first image is the cover; a post with no images uses its video cover instead.
        String coverImage = (mDetailsViewData.getImagesList() != null && mDetailsViewData.getImagesList().size() > 0) ? mDetailsViewData.getImagesList().get(0) : videoImage;
        String shareUrl = SocialStringUtils.isNull(SocialStringUtils.getFriendDetailShareUrl(businessId, businessType));
        String desc = SocialTextUtils.getAtString(mDetailsViewData.getContent());
        if (TextUtils.isEmpty(desc)) desc = "分享了一个朋友圈";
        if (desc.length() > SocialCommonConstants.SHARE_CONTENT_SIZE) {
            desc = desc.substring(0, SocialCommonConstants.SHARE_CONTENT_SIZE);
            desc = String.format(getString(R.string.social_wibo_share_trend_size), desc);
        }
        if (TextUtils.isEmpty(title)) {
            title = desc;
            desc = "";
        }
        String weiboText = String.format(getString(R.string.social_wibo_share_trend_content), title, shareUrl, AppUtils.getAppName(), SocialUrlConstants.shareWiboAppUrl);
        // Mini-program page path that carries only the post id.
        String wxPath = "community/pages/friendDetails/frienddetails?id=" + businessId;
        shareManager.share(SocialShareContentUtils.createShareDataByWxMp(sharePlatform, shareUrl, title, desc, coverImage, weiboText, wxPath));
    }

    private void showSocialLoading() {
        rlFrameLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(rlFrameLayout, View.VISIBLE);
        llNetLoading.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llNetLoading, View.VISIBLE);
        llNetError.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llNetError, View.GONE);
        llNetEmpty.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llNetEmpty, View.GONE);
    }

    //添加浏览数
    private void addBrowesNum() {
        // Called on each successful detail load, so a reload after login also counts one more
        // browse.
        presenter.addBrowseNum("4", businessId);
    }

    private void initCommentBottom() {
        if (null == commentBottomView) {
            return;
        }
        // The toolbar callbacks all depend on mDetailsViewData, and most return early until the
        // detail has loaded.
        commentBottomView.showButton();
        commentBottomView.setOnSocialBottomToolBarEvent(new SocialBottomToolBar.OnSocialBottomToolBarEvent() {
            @Override
            public void onEditEvent() {
                showCommentInputDialog();
            }

            @Override
            public void onCommentEvent() {
                if (mDetailsViewData == null) {
                    return;
                }
                // Moves the last header row to the top of the list, just above the time and
                // comment-title rows.
                socialFriendLayoutManager.scrollToPositionWithOffset(mTopDatas.size() - 1, 0);
            }

            @Override
            public void onLikeEvent() {
                if (mDetailsViewData == null) {
                    return;
                }
                // Order of checks: data loaded, then logged in, then check(), which rejects a
                // second tap within one second. Only after all three does the like state change.
                if(!SocialLoginUtils.checkLogin()){
                    SocialLoginUtils.gotoLogin();
                    return;
                }
                if (check()) return;
                isClickBottomOrItem = false;
                praiseType = 0;
                // Optimistic toggle. If the post is not liked and shows 12, the toolbar shows 13
                // and addPraise is sent. If it is liked and shows 1, the count becomes 0 and the
                // label is cleared. A failure callback undoes the change through setDetailPraise.
                if (mDetailsViewData.getPstatus() == 0) {
                    mDetailsViewData.setPstatus(1);
                    int likeCount = mDetailsViewData.getPraiseNumberInt() + 1;
                    commentBottomView.setLikeCount(SocialNumberUtils.formatNum(likeCount));
                    commentBottomView.setLikeView(true, true);
                    addPraise(mDetailsViewData.getBusinessId(), true, null);
                    mDetailsViewData.setPraiseNumberInt(likeCount);
                } else {
                    mDetailsViewData.setPstatus(0);
                    int likeCount = mDetailsViewData.getPraiseNumberInt() - 1;
                    likeCount = likeCount < 0 ? 0 : likeCount;
                    if (likeCount == 0) {
                        commentBottomView.setLikeCount("");
                        commentBottomView.setLikeView(false, true);
                    } else {
                        commentBottomView.setLikeCount(SocialNumberUtils.formatNum(likeCount));
                        commentBottomView.setLikeView(false, true);
                    }
                    canclePraise(mDetailsViewData.getBusinessId(), true, null);
                    mDetailsViewData.setPraiseNumberInt(likeCount);
                }
            }

            @Override
            public void onShareEvent() {
                showShareDialog();
                if (mDetailsViewData == null) {
                    return;
                }
                SocialGioUtils.newsPraiseSuccessGio(SocialStringUtils.isNull(mDetailsViewData.getTitle()), mDetailsViewData.getBusinessId(), mDetailsViewData.getUserName(), "底部分享");
            }
        });
    }

    private void showCommentInputDialog() {
        // Built once and reused; its send button routes the text and the mentioned ids to
        // insertComment.
        if (commentInputDialog == null) {
            commentInputDialog = new SocialCommentInputDialog.Builder(this)
                    .build();
            commentInputDialog.setOnSendClikc(new SocialCommentInputDialog.OnSendClikcListener() {
                @Override
                public void setOnSendClick(String comment, String calledIds) {
                    insertComment(comment, calledIds);
                }
            });
        }
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        commentInputDialog.show(supportFragmentManager, TAG_3);
        VdsAgent.showDialogFragment(commentInputDialog, supportFragmentManager, TAG_3);
    }


    //评论成功之后 隐藏输入框
    private void dismissCommentInputDialog() {
        // The text is cleared before dismiss, so the reused dialog opens empty next time.
        if (commentInputDialog != null && commentInputDialog.getShowsDialog()) {
            commentInputDialog.clearInputContent();
            commentInputDialog.dismiss();
        }
    }

    /**
     * Flips the post's like state and count without any request; only the like failure callbacks
     * call it, to undo the toolbar toggle. For example, a failed like that had moved 12 to 13 with
     * pstatus 1 returns to pstatus 0 and 12.
     */
    private void setDetailPraise() {
        if (mDetailsViewData.getPstatus() == 0) {
            mDetailsViewData.setPstatus(1);
            int praiseNumber = mDetailsViewData.getPraiseNumberInt() + 1;
            commentBottomView.setLikeCount(SocialNumberUtils.formatNum(praiseNumber));
            commentBottomView.setLikeView(true, true);
            mDetailsViewData.setPraiseNumberInt(praiseNumber);
        } else {
            mDetailsViewData.setPstatus(0);
            int praiseNumber = mDetailsViewData.getPraiseNumberInt() - 1;
            praiseNumber = praiseNumber < 0 ? 0 : praiseNumber;
            if (praiseNumber == 0) {
                commentBottomView.setLikeCount("");
                commentBottomView.setLikeView(false, true);
            } else {
                commentBottomView.setLikeCount(SocialNumberUtils.formatNum(praiseNumber));
                commentBottomView.setLikeView(false, true);
            }
            mDetailsViewData.setPraiseNumberInt(praiseNumber);
        }
    }

    private void showShareDialog() {
        // Opens the multi-platform share through share(), which returns silently if no detail has
        // loaded.
        share();
    }

    private void share() {
        if (mDetailsViewData == null) {
            return;
        }
        String title = SocialStringUtils.isNull(mDetailsViewData.getTitle());
        String videoImage = SocialStringUtils.isNull(mDetailsViewData.getVideoImage());
        String coverImage = (mDetailsViewData.getImagesList() != null && mDetailsViewData.getImagesList().size() > 0) ? mDetailsViewData.getImagesList().get(0) : videoImage;
        String shareUrl = SocialStringUtils.isNull(SocialStringUtils.getFriendDetailShareUrl(businessId, businessType));
        String desc = SocialTextUtils.getAtString(mDetailsViewData.getContent());
        if (TextUtils.isEmpty(desc)) desc = "分享了一个朋友圈";
        if (desc.length() > SocialCommonConstants.SHARE_CONTENT_SIZE) {
            desc = desc.substring(0, SocialCommonConstants.SHARE_CONTENT_SIZE);
            desc = String.format(getString(R.string.social_wibo_share_trend_size), desc);
        }
        if (TextUtils.isEmpty(title)) {
            title = desc;
            desc = "";
        }
        String weiboText = String.format(getString(R.string.social_wibo_share_trend_content), title, shareUrl, AppUtils.getAppName(), SocialUrlConstants.shareWiboAppUrl);
        String wxPath = "community/pages/friendDetails/frienddetails?id=" + businessId;
        // Unlike share(String), this passes a list of platforms for the share panel, with the same
        // title, description, cover and mini-program path.
        shareManager.share(SocialShareContentUtils.createShareDataListHasWxMp(shareUrl, title, desc, coverImage, weiboText, wxPath));
    }

    /**
     * Runs from onResume after a share succeeded, and only when the user is logged in; the
     * presenter receives fixed brand and business codes.
     */
    private void shareTaskTouch() {
        if (SocialLoginUtils.checkLogin()) {
            SocialShareTaskTouchRequest request = new SocialShareTaskTouchRequest();
            request.setBrandCode("4");
            request.setBusinessType("4001");
            presenter.shareTaskTouch(request);
        }
    }

    /**
     * Subclass hook. initRV keeps the result only if it is a SocailFriendArticleAdapter; for any
     * other adapter, mAdapter stays null and initRV returns before any listener is set or the
     * adapter is attached.
     */
    protected BaseQuickAdapter getAdapter() {
        return new SocailFriendArticleAdapter();
    }

    protected void setLayoutManager() {
        // A new layout manager is set on every initRV call, and onCommentEvent and onGlobalLayout
        // scroll through it.
        socialFriendLayoutManager = new SocialFriendLayoutManager(this);
        mRvMain.setLayoutManager(socialFriendLayoutManager);
    }

    protected void initRV() {
        setLayoutManager();
        if (null == mAdapter) {
            BaseQuickAdapter multiAdapter = getAdapter();
            if (multiAdapter instanceof SocailFriendArticleAdapter) {
                mAdapter = (SocailFriendArticleAdapter) multiAdapter;
            }
        }
        if (null == mAdapter) return;
        ((SimpleItemAnimator) mRvMain.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Per-view debounce; a second child click on the same view within INTERVAL_TIME is
                // dropped.
                if (!DebouncingUtils.isValid(view, INTERVAL_TIME)) return;
                initItemChildClick(adapter, view, position);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only comment rows open the reply page. The row type is compared with
                // R.id.social_friend_detail_item_comment, and the comment's business type, comment
                // id and business id are passed on.
                int type = ((ISocialFriendDetailData)mAdapter.getData().get(position)).getItemType();
                if(type == R.id.social_friend_detail_item_comment){
                    SocialCommentViewData data =  (SocialCommentViewData) mAdapter.getItem(position);
                    if(data != null){
                        Intent intent = new Intent(SocialFriendArticleDetailActivity.this, SocialReplyDetailActivity.class);
                        intent.putExtra(SocialCommonConstants.KEY_BUSINESS_TYPE, data.getBusinessType());
                        intent.putExtra(SocialCommonConstants.KEY_COMMENT_ID,  data.getCommentId());
                        intent.putExtra("id",  data.getBusinessId());
                        intent.putExtra("GIO_KEY_PAGEMODULE", "朋友圈");
                        intent.putExtra("GIO_KEY_PAGETYPE", "朋友圈二级评论页");
                        startActivity(intent);
                    }
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds and type checks come before the cast, so a long press on a header or
                // footer row never reaches the delete menu.
                if (null != mAdapter
                        && null != mAdapter.getData()
                        && mAdapter.getData().size() > position
                        && mAdapter.getData().get(position) instanceof SocialCommentViewData) {
                    SocialCommentViewData data =
                            (SocialCommentViewData) mAdapter.getData().get(position);
                    // Only the author of a comment gets the delete menu; that long press is taken, so
                    // its lift opens no reply page.
                    if (null != data && data.getUserId().equals(SocialLoginUtils.getUserId())) {
                        String commentId = data.getCommentId();
                        shwoCommentDeletePop(commentId);
                        return true;
                    }
                }
                // Any other long press is not consumed.
                return false;
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtils.e("social_debug", "onLoadMoreRequested4");
                // Waits one second, then loads the next page only if the last page was full
                // (isLoadMore true); otherwise the request is dropped.
                mRvMain.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoadMore) {
                            page++;
                            getCommentList();
                        }
                    }
                }, 1000);
            }
        }, mRvMain);
        // Keeps the load-more footer from triggering when the first screen of rows does not fill
        // the list.
        mAdapter.disableLoadMoreIfNotFullPage();
        // Custom footer; its three ids must exist in social_view_footer_comment_list_loadend or
        // the footer cannot switch states.
        mAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.social_view_footer_comment_list_loadend;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        });
        mRvMain.setAdapter(mAdapter);
    }


    /**
     * Dispatches child clicks by view id: the more menu (delete post), the like button of a
     * comment row, an image, an avatar, and the follow button.
     */
    private void initItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_more) {
            if(!SocialLoginUtils.checkLogin()){
                SocialLoginUtils.gotoLogin();
                return;
            }
            // Built once and reused; menu index 0 is the only item and opens the delete
            // confirmation.
            if (deletePop == null) {
                deletePop = new MgBottomDialog.Builder(this).addMenu("删除").setOnMenuClickListener(new MgBottomDialog.OnMenuClickListener() {
                    @Override
                    public void OnMenuClick(View item, int position) {
                        if (position == 0) {
                            showDeleteDialog();
                        }
                    }
                }).create();
            }
            deletePop.show();
            VdsAgent.showDialog((Dialog) deletePop);
        } else if (view.getId() == R.id.ll_like_v2) {
            //具体点赞
            //先判断登录，再判断点赞是否双击
            if(!SocialLoginUtils.checkLogin()){
                SocialLoginUtils.gotoLogin();
                return;
            }
            if (check()) return;
            isClickBottomOrItem = true;
            ISocialFriendDetailData data = mAdapter.getData().get(position);
            // Recorded before the type check so that setPraiseStatus can find the same row if the
            // request fails; praiseType is set to 1 only for comment rows.
            praiseCommentPostion = position;
            if (data instanceof SocialCommentViewData) {
                SocialCommentViewData socialCommentData =
                        (SocialCommentViewData) data;
                praiseType = 1;
                if (null == socialCommentData) {
                    return;
                }
                long praiseCount = socialCommentData.getPraiseCount();
                if (socialCommentData.getIsPraised() == 0) {
                    socialCommentData.setIsPraised(1);
                    socialCommentData.setPraiseCount(praiseCount + 1);
                    addPraise(socialCommentData.getCommentId(), false, socialCommentData);
                } else {
                    socialCommentData.setIsPraised(0);
                    long praise = praiseCount - 1;
                    // The count never goes below 0: unliking a row that shows 0 keeps it at 0.
                    praise = praise <= 0 ? 0 : praise;
                    socialCommentData.setPraiseCount(praise);
                    canclePraise(socialCommentData.getCommentId(), false, socialCommentData);
                }
                mAdapter.notifyItemChanged(position);
            }
            //有无图片的模块，都需要-1处理
        } else if(view.getId() == R.id.img){
            //获取多图数据
            position = position - 1;
            if(position < 0 || mDetailsViewData.getImagesList().size() <= position){
                return;
            }
            SocialMainRouterNavigator.navMultiMedia(this, position, (ArrayList) mDetailsViewData.getImagesList());
        }else if (view.getId() == R.id.iv_avatar) {
            // Post rows carry a numeric user id, which is turned into a string; comment rows
            // already carry a string. The last two arguments only label the source page.
            if(mAdapter.getData().get(position) instanceof SocialFriendDetailsViewData){
                SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(((SocialFriendDetailsViewData)mAdapter.getData().get(position)).getUserId()),
                        "朋友圈",
                        "朋友圈详情页");
            }else if(mAdapter.getData().get(position) instanceof SocialCommentViewData){
                SocialMainRouterNavigator.navToPersonalSpacePage(((SocialCommentViewData)mAdapter.getData().get(position)).getUserId(),
                        "朋友圈",
                        "朋友圈一级评论页");
            }
        } else if (view.getId() == R.id.tv_follow) {
            //点击关注和取消关注
            if(!SocialLoginUtils.checkLogin()){
                SocialLoginUtils.gotoLogin();
                return;
            }
            ISocialFriendDetailData data = mAdapter.getData().get(position);
            if (data instanceof SocialFriendDetailsViewData) {
                SocialFriendDetailsViewData socialFriendDetailsViewData = (SocialFriendDetailsViewData) data;
                SocialFriendAttendRequest attendRequest = new SocialFriendAttendRequest();
                // The current follow state is sent as it stands and the presenter decides the
                // change. The extra carries the adapter position, so the response can update the
                // right row.
                attendRequest.setState(socialFriendDetailsViewData.getAttend());
                attendRequest.setWatchingUid(SocialLoginUtils.getUserId());
                attendRequest.setWatchedUid(String.valueOf(socialFriendDetailsViewData.getUserId()));
                attendRequest.setExtra(position);
                fansPresenter.changeUserWatchInfo(attendRequest);
                SocialGioUtils.followClickGio("帖子详情页", socialFriendDetailsViewData.getAttend());
            }
        }
    }

    @Override
    public void onGetFollowSuccess(SocialFriendAttendData socialFriendAttendData) {
        // Updates only the row whose position came back in the extra, and only if that position
        // still exists in the list.
        if (socialFriendAttendData == null) return;
        if (socialFriendAttendData.getExtra() != null) {
            int position = (int) socialFriendAttendData.getExtra();
            if (mAdapter.getData() != null && mAdapter.getData().size() > position) {
                Bundle bundle = new Bundle();
                bundle.putString("state", socialFriendAttendData.getState());
                // Passes the new state as a payload Bundle, so the adapter can do a partial bind
                // instead of a full rebind.
                mAdapter.notifyItemRangeChanged(position, 1, bundle);
            }
        }
    }

    private void setPraiseStatus() {
        // Reads praiseCommentPostion as set by the last comment-row like click; the failure
        // callbacks call this before they reset the position to -1.
        ISocialFriendDetailData data = mAdapter.getData().get(praiseCommentPostion);
        if (data instanceof SocialCommentViewData) {
            SocialCommentViewData socialCommentData =
                    (SocialCommentViewData) data;
            if (null == socialCommentData) {
                return;
            }
            long praiseCount = socialCommentData.getPraiseCount();
            if (socialCommentData.getIsPraised() == 0) {
                socialCommentData.setIsPraised(1);
                socialCommentData.setPraiseCount(praiseCount + 1);
            } else {
                socialCommentData.setIsPraised(0);
                long praise = praiseCount - 1;
                praise = praise <= 0 ? 0 : praise;
                socialCommentData.setPraiseCount(praise);
            }
            mAdapter.notifyItemChanged(praiseCommentPostion);
        }
    }

    @Override
    public void deleteFriendArticleFail(String errorCode) {
    }

    @Override
    public void deleteFriendArticleSuccess() {
        //通知列表刷新并关闭页面
        MGToast.showShortToast(this, "删除成功");
        // The broadcast lets other pages react to the deletion before this page finishes.
        // isCurrentBroadcast is not set on this path.
        sendFriendArticleDeleteBroadcast();
        finish();
    }

    private void showDeleteDialog() {
        // Built once and reused; confirming dismisses the dialog and then sends the delete
        // request.
        if (deleteDialog == null) {
            deleteDialog = new SocialDeleteSureDialog(this);
            deleteDialog.setListener(new SocialDeleteSureDialog.OnDialogItemClickListener() {
                @Override
                public void onDeleteClick() {
                    deleteDialog.dismiss();
                    deleteFriendDetails();
                }
            });
        }
        deleteDialog.show();

    }

    private void shwoCommentDeletePop(String deleteCommentBussinessId) {
        // Rebuilt on each long press because its menu listener captures that comment's id; any
        // earlier menu is dismissed first.
        if (commentDeletePop != null) {
            commentDeletePop.dismiss();
        }
        commentDeletePop = new MgBottomDialog.Builder(this).addMenu("删除").setOnMenuClickListener(new MgBottomDialog.OnMenuClickListener() {
            @Override
            public void OnMenuClick(View item, int position) {
                if (position == 0) {
                    showDeleteCommentDialog(deleteCommentBussinessId);
                }
            }
        }).create();
        commentDeletePop.show();
        VdsAgent.showDialog((Dialog) commentDeletePop);
    }

    private void showDeleteCommentDialog(String deleteCommentBussinessId) {
        // Rebuilt for each comment id for the same reason as the menu.
        if (commentDeleteDialog != null) {
            commentDeleteDialog.dismiss();
        }
        commentDeleteDialog = new SocialCommentDeleteDialog(this);
        commentDeleteDialog.setListener(new SocialCommentDeleteDialog.OnDialogItemClickListener() {
            @Override
            public void onDeleteClick() {
                commentDeleteDialog.dismiss();
                deleteComment(deleteCommentBussinessId);
            }
        });
        commentDeleteDialog.show();
    }

    /**
     * 请求详情数据
     */
    protected void requestDetailData() {
        // When offline, the error view is shown and no request is made; the retry button calls
        // this method again.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        SocialActivityFriendDetailsRequest request = new SocialActivityFriendDetailsRequest();
        // A null id is sent as 0. A non-numeric id throws NumberFormatException before any request
        // is built.
        request.setId(Integer.parseInt(SocialStringUtils.isNull(businessId, "0")));
        request.setBrandCode("4");
        request.setBusinessType(getBusinessType());
        if (presenter != null) {
            presenter.getFriendDetail(request);
        }
    }

    /**
     * Subclass hook that affects only the detail request.
     */
    protected String getBusinessType() {
        return businessType;
    }

    /**
     * Each view is null-checked here, unlike showSocialLoading and showSocialEmpty, which assume
     * setUpView has already run.
     */
    protected void showError() {
        if (rlFrameLayout != null) {
            rlFrameLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlFrameLayout, View.VISIBLE);
        }
        if (llNetLoading != null) {
            llNetLoading.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llNetLoading, View.GONE);
        }
        if (llNetError != null) {
            llNetError.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llNetError, View.VISIBLE);
        }
        if (llNetEmpty != null) {
            llNetEmpty.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llNetEmpty, View.GONE);
        }
    }

    /**
     * 加载留言列表数据
     */
    private void getCommentList() {
        LogUtils.e("social_debug", "getCommentList2");
        SocialCommentListRequest request = new SocialCommentListRequest();
        request.setBussinessType(businessType);
        request.setBusinessId(businessId);
        String lastCommentId = "0";
        if (page > 1 && mCommentList != null && mCommentList.size() > 0) {
            lastCommentId = mCommentList.get(mCommentList.size() - 1).getLastCommentId();
        }
        request.setPage(page);
        request.setLastCommentId(lastCommentId);
        request.setLimit(20);
        request.setBrandCode("4");
        presenter.queryCommentList(request);
    }

    /**
     * 评论
     */
    private void insertComment(String content, String calledIds) {
        if (null == mDetailsViewData) {
            return;
        }
        String userId = SocialLoginUtils.getUserId();
        SocialInsertCommentRequest request = new SocialInsertCommentRequest();
        request.setBrandCode("4");
        request.setBusinessId(businessId);
        request.setBusinessType(businessType);
        request.setComment2UserId(mDetailsViewData.getUserId() + "");
        request.setCommentContent(content);
        request.setPostFloor(1);
        request.setUid(userId);
        request.setLevel(1);
        request.setCalledIds(calledIds);
        presenter.insertComment(request);
    }

    /**
     * 点赞
     */
    private void addPraise(String businessId, boolean isArticle, SocialCommentViewData socialCommentData) {
        SocialFriendPraiseRequest request = new SocialFriendPraiseRequest();
        request.setBrandCode("4");
        request.setBusinessId(businessId);
        if (isArticle) {
            request.setBusinessType(1007);
        } else {
            request.setBusinessType(1008);
        }
        presenter.addPraise(request, isArticle, socialCommentData);
    }

    /**
     * 取消点赞
     */
    private void canclePraise(String businessId, boolean isArticle, SocialCommentViewData socialCommentData) {
        SocialFriendPraiseRequest request = new SocialFriendPraiseRequest();
        request.setBrandCode("4");
        request.setBusinessId(businessId);
        if (isArticle) {
            request.setBusinessType(1007);
        } else {
            request.setBusinessType(1008);
        }
        // Same request shape as addPraise; the result arrives in canclePraiseSuccess or
        // canclePraiseFailed.
        presenter.canclePraise(request, isArticle, socialCommentData);
    }

    /**
     * 删除好友详情
     */
    private void deleteFriendDetails() {
        SocialFriendArticleDeleteRequest request = new SocialFriendArticleDeleteRequest(businessId);
        request.setBrandCode("4");
        presenter.deleteFriendArticle(request);
    }

    /**
     * 删除评论
     */
    private void deleteComment(String commentId) {
        // An empty id sends no request.
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        SocialCommentDeleteRequest request = new SocialCommentDeleteRequest();
        request.setBrandCode("4");
        request.setId(commentId);
        presenter.deleteComment(request);
    }

    /**
     * Rebuilds the whole adapter list in this order: header rows, subclass rows, time, score row,
     * comment title. setNewData replaces everything, so comments must be fetched again afterwards.
     * For example, a post with 2 images gives 1 + 2 + time + title = 5 rows, and comments start at
     * index 5. mTopDatas must already be set by a detail success.
     */
    private void resetCustomData(List<ISocialFriendDetailData> resetCustomData) {
        if (null != mAdapter) {
            List<ISocialFriendDetailData> builds = new ArrayList<>();
            builds.addAll(mTopDatas);
            if (null != resetCustomData && resetCustomData.size() > 0) {
                builds.addAll(resetCustomData);
            }
            ISocialFriendDetailData timeData = getTimeData();
            if (null != timeData) {
                builds.add(timeData);
            }
            ISocialFriendDetailData showSendScoreData = showSendScoreData();
            if (null != showSendScoreData) {
                builds.add(showSendScoreData);
            }
            ISocialFriendDetailData commentTitleData = getCommentTitleData();
            if (null != commentTitleData) {
                builds.add(commentTitleData);
            }
            mAdapter.setNewData(builds);
        }
    }

    /**
     * Appends the cached comments, or the no-comment row when there are none; mCommentList must be
     * non-null here.
     */
    private void resetCommentList() {
        if (null != mCommentList && mCommentList.size() > 0) {
            mAdapter.addData(mCommentList);
        }
        if (mCommentList.size() == 0) {
            SocialFriendArticleCommentNoData articleCommentNoData = new SocialFriendArticleCommentNoData();
            mAdapter.addData(articleCommentNoData);
            mAdapter.loadMoreEnd(true);
        }
    }

    /**
     * Subclass entry point: rebuilds the rows first, then puts the cached comments back without a
     * new request.
     */
    protected void resetData(List<ISocialFriendDetailData> resetCustomData) {
        resetCustomData(resetCustomData);
        resetCommentList();
    }

    @Override
    public void getFrindDetailSuccess(SocialFriendDetailsViewData socialFriendDetailsViewData) {
        LogUtils.e("social_debug", "getFrindDetailSuccess1");
        // A null detail shows the empty view and leaves any previous rows as they are.
        if (socialFriendDetailsViewData == null) {
            showSocialEmpty();
            return;
        }
        showSocialContent();
        mDetailsViewData = socialFriendDetailsViewData;
        addBrowesNum();
        if (null == mDetailsViewData) {
            return;
        }
        mSocialFriendsTimeData = new SocialFriendTimeData(mDetailsViewData.getPublishTime());
        if (null == mTopDatas) {
            mTopDatas = new ArrayList<>();
        } else {
            // Cleared rather than replaced, because the same list object is reused across reloads.
            mTopDatas.clear();
        }

        // A subclass title row replaces the post row. The image and video builders look only for
        // post rows, so they add nothing unless that title row is itself a post row.
        ISocialFriendDetailData data = getCustomTitleData();
        if (null != data) {
            mTopDatas.add(data);
        } else {
            mTopDatas.add(mDetailsViewData);
        }
        // A videoImageType of "1" selects video rows; any other value, including null, selects
        // image rows.
        if ("1".equals(socialFriendDetailsViewData.getVideoImageType())) {
            List<ISocialFriendDetailData> videoData = getFriendVideoData(mTopDatas);
            mTopDatas.addAll(videoData);
        } else {
            List<ISocialFriendDetailData> imgData = getFriendImgData(mTopDatas);
            mTopDatas.addAll(imgData);
        }
        resetCustomData(getApiData());
        //分享提示弹窗
        if (sharePreferenceHelper != null) {
            // A new tip popup is attached to the toolbar share icon on each detail load.
            shareTipPopup = new SocialShareTipPopup();
            shareTipPopup.setSocialShareTipPopupWindow(commentBottomView.getIvShare(), this, sharePreferenceHelper);
        }
        // Emptied before page 1, so the page-1 cursor and the no-comment check start fresh.
        if (null != mCommentList) {
            mCommentList.clear();
        }
        page = 1;
        getCommentList();
        // Zero counts leave the toolbar's current text unchanged.
        if (mDetailsViewData.getCommentNumberInt() > 0) {
            commentBottomView.setCommentCount(SocialNumberUtils.formatNum(mDetailsViewData.getCommentNumberInt()));
        }
        if (mDetailsViewData.getPraiseNumberInt() > 0) {
            commentBottomView.setLikeCount(SocialNumberUtils.formatNum(mDetailsViewData.getPraiseNumberInt()));
            commentBottomView.setLikeView(mDetailsViewData.getPstatus() == 0 ? false : true, false);
        }
        SocialGioUtils.bbsReadGio(socialFriendDetailsViewData.getTitle(), businessId);
    }

    //评论标题
    protected ISocialFriendDetailData getCommentTitleData() {
        return new SocialFriendArticleCommentTitleData();
    }

    //时间
    protected ISocialFriendDetailData getTimeData() {
        return mSocialFriendsTimeData;
    }

    //获取图片
    protected List<ISocialFriendDetailData> getFriendImgData(List<ISocialFriendDetailData> data) {
        // One image row per non-empty URL across all post rows: ["a", "", "b"] gives 2 rows, and
        // null or empty input gives an empty list.
        List<ISocialFriendDetailData> imgList = new ArrayList<>();
        if (null == data || data.size() <= 0) {
            return imgList;
        }
        for (ISocialFriendDetailData socialFriendDetailData : data) {
            if (socialFriendDetailData instanceof SocialFriendDetailsViewData) {
                List<String> list = ((SocialFriendDetailsViewData) socialFriendDetailData).getImagesList();
                if (null != list && list.size() > 0) {
                    for (String imgUrl : list) {
                        if (TextUtils.isEmpty(imgUrl)) {
                            continue;
                        }
                        imgList.add(new SocialFriendArticleImageData(imgUrl));
                    }
                }
            }
        }
        return imgList;
    }

    //获取视频
    private List<ISocialFriendDetailData> getFriendVideoData(List<ISocialFriendDetailData> data) {
        // One video row per post row that has a non-empty video URL; the cover and duration are
        // copied as they are.
        List<ISocialFriendDetailData> list = new ArrayList<>();
        if (null == data || data.size() <= 0) {
            return list;
        }
        for (ISocialFriendDetailData socialFriendDetailData : data) {
            if (socialFriendDetailData instanceof SocialFriendDetailsViewData) {
                SocialFriendDetailsViewData detailsViewData = ((SocialFriendDetailsViewData) socialFriendDetailData);
                String videoUrl = detailsViewData.getVideo();
                String coverImg = detailsViewData.getVideoImage();
                long videoDuration = detailsViewData.getVideoDuration();
                if (TextUtils.isEmpty(videoUrl)) {
                    continue;
                }
                list.add(new SocialFriendArticleVideoData(videoUrl, coverImg, videoDuration));
            }
        }
        return list;
    }

    @Override
    public void getFriendDetailFail(BaseResponseException exception) {
        // For this error code, the page also closes after one second if it is not already
        // finishing or destroyed. onDestroy removes the pending callback. The empty view is shown
        // in every case.
        if (exception != null && TextUtils.equals("10041044", exception.getErrorCode())) {
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getAppActivity() != null && !getAppActivity().isDestroyed() && !getAppActivity().isFinishing()) {
                        finish();
                    }
                }
            }, 1000);
        }
        showSocialEmpty();
    }

    private void showSocialEmpty() {
        rlFrameLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(rlFrameLayout, View.VISIBLE);
        llNetLoading.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llNetLoading, View.GONE);
        llNetError.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llNetError, View.GONE);
        llNetEmpty.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llNetEmpty, View.VISIBLE);
    }

    @Override
    public void getCommentListSuccess(List<SocialCommentViewData> commentList) {
        LogUtils.e("social_debug", "getCommentListSuccess3");
        // One-shot: the first comment success after opening with the jump extra adds the layout
        // listener, which scrolls to the comments once the detail is present.
        if (canRvScroll) {
            canRvScroll = false;
            mRvMain.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        showSocialContent();
        if (null == mCommentList) {
            mCommentList = new ArrayList<>();
        } else {
            // The cache is cleared only when the new page has comments, so an empty later page
            // keeps the previous page as the cursor source.
            if (null != commentList && commentList.size() > 0) {
                mCommentList.clear();
            }
        }
        if (null == commentList || commentList.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mCommentList.addAll(commentList);
            mAdapter.addData(mCommentList);
            // A short page ends paging. With 45 comments, pages of 20, 20 and 5 come back, and the
            // third sets isLoadMore to false. An exactly empty page ends the footer but leaves
            // isLoadMore as it was.
            if (commentList.size() < 20) {
                isLoadMore = false;
                mAdapter.loadMoreEnd();
            } else {
                isLoadMore = true;
                mAdapter.loadMoreComplete();
            }
        }

        // True only when no page has returned any comment yet, since an empty later page does not
        // clear the cache; then the no-comment row is added and the footer is hidden.
        if (mCommentList.size() == 0) {
            SocialFriendArticleCommentNoData articleCommentNoData = new SocialFriendArticleCommentNoData();
            mAdapter.addData(articleCommentNoData);
            mAdapter.loadMoreEnd(true);
        }
    }

    private void showSocialContent() {
        rlFrameLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rlFrameLayout, View.GONE);
        llNetLoading.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llNetLoading, View.GONE);
        llNetError.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llNetError, View.GONE);
    }

    @Override
    public void getCommentListFail(String errorCode) {
        // The footer is reset and the pending jump to comments is cancelled, so a later success
        // will not scroll.
        mAdapter.loadMoreComplete();
        canRvScroll = false;
        if (mCommentList == null) {
            mCommentList = new ArrayList<>();
        }
        // The no-comment row is added only when nothing has loaded, so a failed later page leaves
        // the existing comments visible.
        if (mCommentList == null || mCommentList.size() == 0) {
            SocialFriendArticleCommentNoData articleCommentNoData = new SocialFriendArticleCommentNoData();
            mAdapter.addData(articleCommentNoData);
        }
    }

    @Override
    public void deleteCommentSuccess(String str) {
        MGToast.showShortToast(this, getResources().getString(R.string.social_delete_comment_success));
        if (null != mCommentList
                && mCommentList.size() > 0) {
            // Only the cached page is searched. A match removes that comment and broadcasts minus
            // itself and its replies: a comment with 3 replies sends -4. The list is then rebuilt
            // and refetched from page 1 whether or not a match was found.
            for (int i = 0; i < mCommentList.size(); i++) {
                if (mCommentList.get(i).getCommentId().equals(str)) {
                    SocialCommentViewData commentViewData = mCommentList.remove(i);
                    if (null != commentViewData) {
                        isCurrentBroadcast = true;
                        sendFriendArticleCommentBroadcast(-commentViewData.getLevel2Count() - 1);
                    }
                    break;
                }
            }
        }
        getNewCommentList();
    }

    @Override
    public void deleteCommentFail() {
        MGToast.showShortToast(this, "删除失败");
    }

    @Override
    public void insertCommentSuccess(String id) {
        // Set before the send so the receiver skips this page's own +1 echo.
        isCurrentBroadcast = true;
        //隐藏输入框软键盘
        SocialKeyBoardUtils.closeKeyBoard(this);
        sendFriendArticleCommentBroadcast(1);
        MGToast.showShortToast(this, getResources().getString(R.string.social_insert_comment_success));
        getNewCommentList();
        if (!TextUtils.isEmpty(id)) {
            // The response is a JSON string whose "id" field is read only for the tracking event.
            Integer commentId = JsonUtils.getInt(id, "id");
            SocialGioUtils.newsFriendsDetailCommentSuccessGio(mDetailsViewData.getBusinessId(), String.valueOf(commentId));
        }
        dismissCommentInputDialog();
    }

    /**
     * Rebuilds the header rows, which drops the comment rows, then fetches page 1;
     * getCommentListSuccess appends the comments again.
     */
    private void getNewCommentList() {
        page = 1;
        resetCustomData(getApiData());
        getCommentList();
    }

    @Override
    public void insertCommentFailed(String msg) {
        MGToast.showShortToast(this, TextUtils.isEmpty(msg) ? getResources().getString(R.string.social_insert_comment_failed) : msg);
    }

    @Override
    public void shareSuccess(String points) {
        // A non-empty points value other than "0" shows the daily first-share reward; any other
        // value shows a plain success message.
        if (!TextUtils.isEmpty(points) && !points.equals("0")) {
            MGToast.showShortToast(this, "每日首次转发 积分+" + points);
        } else {
            MGToast.showShortToast(this, "分享成功");
        }

    }

    @Override
    public void shareFailed(String msg) {
    }

    @Override
    public void addPraiseSuccess(boolean isArticle, SocialCommentViewData socialCommentData) {
        praiseCommentPostion = -1;
        // Only post likes from the toolbar broadcast; a comment-row like updates this page alone.
        if (!isClickBottomOrItem) {
            isCurrentBroadcast = true;
            sendFriendArticlePraiseBroadcast(1);
        }
        if (isArticle) {
            // Tracking reads mDetailsViewData; for comment likes it also reads the passed comment
            // row, which is non-null on that path.
            SocialGioUtils.newsFriendsPraiseSuccessGio(mDetailsViewData.getBusinessId(), mDetailsViewData.getTitle(), null, null, "朋友圈帖子详情页底部导航点赞");
            SocialGioUtils.friendLikeGio("", mDetailsViewData.getBusinessId());
        } else {
            SocialGioUtils.newsFriendsPraiseSuccessGio(mDetailsViewData.getBusinessId(), mDetailsViewData.getTitle(), socialCommentData.getCommenterName(), socialCommentData.getCommentId(), "朋友圈帖子详情页用户回复点赞");
            SocialGioUtils.friendLikeGio(socialCommentData.getCommentId(), mDetailsViewData.getBusinessId());
        }

    }

    @Override
    public void addPraiseFailed() {
        // Undoes the optimistic toggle made on click: a comment row when praiseType is 1,
        // otherwise the post.
        if (praiseType == 1) {
            setPraiseStatus();
        } else {
            setDetailPraise();
        }
        praiseCommentPostion = -1;
    }

    @Override
    public void canclePraiseSuccess(boolean isArticle, SocialCommentViewData socialCommentData) {
        // Mirrors addPraiseSuccess, with a -1 broadcast for post unlikes from the toolbar.
        praiseCommentPostion = -1;
        if (!isClickBottomOrItem) {
            isCurrentBroadcast = true;
            sendFriendArticlePraiseBroadcast(-1);
        }
        if (isArticle) {
            SocialGioUtils.newsFriendsPraiseSuccessGio(mDetailsViewData.getBusinessId(), mDetailsViewData.getTitle(), null, null, "朋友圈帖子详情页底部导航取消点赞");
        } else {
            SocialGioUtils.newsFriendsPraiseSuccessGio(mDetailsViewData.getBusinessId(), mDetailsViewData.getTitle(), socialCommentData.getCommenterName(), socialCommentData.getCommentId(), "朋友圈帖子详情页用户回复取消点赞");
        }
    }

    @Override
    public void canclePraiseFailed() {
        // Same undo as addPraiseFailed, since the click toggles state the same way in both
        // directions.
        if (praiseType == 1) {
            setPraiseStatus();
        } else {
            setDetailPraise();
        }
        praiseCommentPostion = -1;
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // isShared is set by successShare while the user is in the share target; it is consumed
        // once here so the task call runs after returning.
        if (isShared) {
            isShared = false;
            shareTaskTouch();
        }
        GSYVideoManager.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // Assumes setUpView has run, because mRvMain is used without a null check; this also
        // removes a jump listener that may not have fired yet.
        mRvMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        removeLoginListener();
        // Drops the pending delayed finish queued by getFriendDetailFail.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (null != presenter) {
            presenter.onUnSubscribe();
        }
        if (null != fansPresenter) {
            fansPresenter.onUnSubscribe();
        }
        // Each dialog is dismissed and released so it is not left attached to the destroyed
        // window.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        if (deletePop != null) {
            deletePop.dismiss();
            deletePop = null;
        }
        if (commentDeleteDialog != null) {
            commentDeleteDialog.dismiss();
            commentDeleteDialog = null;
        }
        if (commentDeletePop != null) {
            commentDeletePop.dismiss();
            commentDeletePop = null;
        }
        if (null != shareManager) {
            shareManager.destroy();
        }
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        if (mRvMain != null && onScrollListener != null) {
            mRvMain.removeOnScrollListener(onScrollListener);
        }

        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }


    //好友详情发送广播 id,额外的评论数量
    private void sendFriendArticleCommentBroadcast(int commentCount) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(SocialFriendArticleDetailActivity.this);
        Intent intent = new Intent("BROADCAST_R_FRIENDS_CIRCLE_ACTION");
        intent.putExtra("id", businessId);
        intent.putExtra("comment", commentCount);
        localBroadcastManager.sendBroadcast(intent);
    }

    //发送点赞广播
    private void sendFriendArticlePraiseBroadcast(int praise) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(SocialFriendArticleDetailActivity.this);
        Intent intent = new Intent("BROADCAST_R_FRIENDS_CIRCLE_ACTION");
        intent.putExtra("id", businessId);
        intent.putExtra("praise", praise);
        localBroadcastManager.sendBroadcast(intent);
    }

    //发送删除广播
    private void sendFriendArticleDeleteBroadcast() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(SocialFriendArticleDetailActivity.this);
        Intent intent = new Intent("BROADCAST_R_FRIENDS_CIRCLE_ACTION");
        intent.putExtra("id", businessId);
        intent.putExtra("delete", true);
        localBroadcastManager.sendBroadcast(intent);
    }


    //接收广播
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            if (intent == null) {
                return;
            }
            // Each send below (comment, praise, delete) sets this flag just before it broadcasts
            // on the same action this receiver listens to. LocalBroadcastManager delivers later on
            // the main thread, so the page's own broadcast arrives after the flag is set and is
            // swallowed here once. The flag stays set until the next broadcast of any origin
            // arrives, and that one is dropped. Paths that send nothing, such as a comment-row
            // like or a failed like request, leave it unset.
            if (isCurrentBroadcast) {
                isCurrentBroadcast = false;
                return;
            }
            if (intent.getAction() == "BROADCAST_R_FRIENDS_CIRCLE_ACTION") {
                getNewCommentList();
            }
        }
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Running total of vertical scroll; it is never reset, not even when the list is rebuilt.
        int mmRvScrollY = 0; //总的y轴偏移量
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy){
            mmRvScrollY += dy;
            // With a 660 px threshold, scrolling down 700 px shows the quick-share row, and
            // scrolling back up by 100 px (total 600) brings back the title-bar share icon.
            if (mmRvScrollY - screenWidth < 0) {
                ivTitleRightMenu.setVisibility(View.VISIBLE);
                llNewsShare.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llNewsShare, View.GONE);
            } else {
                ivTitleRightMenu.setVisibility(View.GONE);
                llNewsShare.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llNewsShare, View.VISIBLE);
            }

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    };


    //用于跳转，隐藏和展示，布局，方便显示到指定评论
    @Override
    public void onGlobalLayout() {
        // Layout passes before the detail loads keep the listener registered; the first pass after
        // it loads removes the listener and scrolls once.
        if (null == mDetailsViewData) {
            return;
        }
        mRvMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        socialFriendLayoutManager.scrollToPositionWithOffset(mTopDatas.size() - 1, 0);
    }

    /**
     * Subclass hooks; null means no extra rows, and resetCustomData skips them.
     */
    protected List<ISocialFriendDetailData> getApiData() {
        return null;
    }

    protected ISocialFriendDetailData getCustomTitleData() {
        return null;
    }

    public ISocialFriendDetailData showSendScoreData() {
        return null;
    }

    @Override
    public void successShare(ShareData shareData) {
        // Any platform except the MODEL_CLIP mode marks a share for onResume to report; a null or
        // empty platform does nothing.
        if (shareData != null && !TextUtils.isEmpty(shareData.getPlatform()) && !TextUtils.equals("MODEL_CLIP", SocialShareContentUtils.getShareModeName(shareData.getPlatform()))) {
            isShared = true;
        }
    }

    /**
     * 防止双击出现在一秒内
     */
    private boolean check() {
        // Example: a tap at t=5000 passes and records 5000; taps at 5800 and 6000 are rejected,
        // and 6001 passes. Rejected taps do not move lastClickTime.
        long currentTime = System.currentTimeMillis();
        if (currentTime <= lastClickTime + 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }


    /**
     * 将页面回调转交给评论输入框
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the comment input dialog can receive what it launched.
        if (commentInputDialog != null) {
            commentInputDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // If a video is in full screen, back leaves full screen instead of closing the page.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses playback before the activity pauses; onResume resumes it.
        GSYVideoManager.onPause();
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate so the whole creation is timed; the lifecycle
        // overrides below wrap their super calls with the same begin and end hooks.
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
