/*
 * Shows the comments on one business item, pages them in from a presenter, and lets the user post,
 * like, unlike and delete comments. initData injects the presenter through Dagger, fills the
 * intent fields through ARouter, registers a local broadcast receiver and creates the row list
 * that setUpView hands to the adapter. Each request goes through the presenter, and its outcome
 * comes back through the Success and Failed methods of the view contract. List state lives in
 * page, lastCommentId and mAllCommentList: page 1 replaces the rows, and later pages append to
 * them. Posting or deleting a comment sends a local broadcast and reloads page 1, and the receiver
 * uses isCurrentBroadcast to skip the broadcast this screen sent itself.
 */
package com.welreria.social.view.rapp.ui.detail.activity;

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
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.MgBottomDialog;
import com.welreria.social.R;
import com.welreria.social.contract.SocialActivityCommentContract;
import com.welreria.social.model.dto.SocialCommentRequest;
import com.welreria.social.model.dto.SocialDeleteCommentRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.vo.SocialActivityCommentListViewData;
import com.welreria.social.model.vo.SocialCommentTagViewData;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialKeyBoardUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.SocialOnClickUtils;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.base.SocialBaseActivity;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.detail.adapter.SocialCommentListAdapter;
import com.welreria.social.view.rapp.ui.newsdetail.SocialReplyDetailActivity;
import com.welreria.social.view.widget.SocialFooterView;
import com.welreria.social.view.widget.SocialRefreshHeadView;
import com.welreria.social.view.widget.dialog.SocialCommentDeleteDialog;
import com.welreria.social.view.widget.dialog.SocialCommentInputDialog;
import com.welreria.social.view.widget.toolbar.SocialBottomToolBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @Description: 活动评论列表
 */
public class SocialActivityCommentListActivity extends SocialBaseActivity implements
        SocialActivityCommentContract.SocialActivityCommentView,
        BaseQuickAdapter.OnItemChildClickListener ,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemLongClickListener,
        PtrHandler {

    /**
     * Also used as the fragment tag when the comment input dialog is shown.
     */
    private static final String TAG = "SocialActivityCommentListActivity";

    public NBSTraceUnit _nbs_trace;

    /**
     * Set by the Dagger component in initData; all list, comment and praise requests go through
     * it.
     */
    @Inject
    SocialActivityCommentContract.SocialActivityCommentPresenter presenter;

    private SocialBottomToolBar commentBottomView;
    private RecyclerView rvCommentList;
    private PtrFrameLayout refresh;
    private TextView tvTopRight;
    /**
     * The same list instance is held by the adapter, and it mixes tag rows
     * (SocialCommentTagViewData) with comment rows (SocialCommentViewData), so the row handlers
     * check the type before casting.
     */
    private List<MultiItemEntity> mAllCommentList; //所有的评论列表
    private SocialCommentListAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set after a successful post so that the next first-page result scrolls to the
     * newest-comments label; it is cleared once that scroll happens.
     */
    private boolean shouldScrollNewLabel;

    /**
     * Never reassigned in this class; the check-theme button treats "1003" as an activity, and the
     * reply screens receive it parsed as the integer 1003.
     */
    private String businessType = "1003";
    /**
     * Paging cursor: "0" for the first page, and for later pages the value taken from the last
     * comment row in getCommentList.
     */
    private String lastCommentId = "0";
    /**
     * Starts at 1 and grows by one after each non-empty result; a value of 1 means the next result
     * replaces the whole list.
     */
    private int page = 1;
    /**
     * Page size; a result with fewer new comments than this ends load-more.
     */
    private int limit = 20;
    private int deleteCommentPostion = -1;// 默认值为-1

    private SocialCommentInputDialog commentInputDialog;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    /**
     * Raised just before this screen sends its own update broadcast, so the receiver ignores that
     * broadcast once instead of loading a second time.
     */
    private boolean isCurrentBroadcast = false;

    private SocialCommentDeleteDialog commentDeleteDialog;
    /**
     * These four fields are package-private so that the generated ARouter injector can assign them
     * from the intent extras "id", "comment2UserId", "title_name" and "messageSkipDetailType".
     */
    String businessId;
    String comment2UserId;
    String titleName;
    /**
     * The row last hit by a child click; clickPraised changes this row in place, both for the
     * instant update and for the rollback in the failure callbacks.
     */
    private SocialCommentViewData mItemCommentViewData; //点赞类型时需要的数据源

    /**
     * Only the value "2" makes the check-theme button appear.
     */
    String messageSkipDetailType;

    @Override
    protected int setLayoutResourceID() {
       return R.layout.social_activity_activity_comment_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // Builds the page component on top of the shared business component and injects presenter
        // into this activity.
        DaggerSocialActivityPageComponent.builder().socialActivityBusinessComponent(
                        BusinessProvider.getInstance().getRBusinessComponent())
                .build()
                .inject(this);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // The same action that sendUpdateBroadcast sends, so this receiver also hears this
        // screen's own posts and deletes; isCurrentBroadcast filters those out.
        intentFilter.addAction("BROADCAST_R_FRIENDS_CIRCLE_ACTION");
        localReceiver = new LocalReceiver();
        // Paired with unregisterReceiver in onDestroy.
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
        // Runs the generated injector, which fills businessId, comment2UserId, titleName and
        // messageSkipDetailType.
        ARouter.getInstance().inject(this);
        mAllCommentList = new ArrayList<>();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Attaches this view to the presenter; onDestroy detaches it with onUnSubscribe.
        if(presenter != null){
            presenter.onSubscribe(this);
        }
        // The loading state lasts until the first result, which switches it to content, the empty
        // state or the error state.
        showSocialLoading();
        commentBottomView = findViewById(R.id.comment_bottom_view);
        rvCommentList = findViewById(R.id.rv_list);
        refresh = findViewById(R.id.sv_refresh);
        tvTopRight = findViewById(R.id.tv_title_right_menu);
        // Tints the back icon opaque black.
        ivBack.setImageTintList(ColorStateList.valueOf(Color.argb(255, 0, 0, 0)));
        setTitleName(getString(R.string.social_activity_comment));
        //设置自定义刷新view
        SocialRefreshHeadView socialRefreshHeadView = new SocialRefreshHeadView(mContext);
        refresh.setHeaderView(socialRefreshHeadView);
        refresh.addPtrUIHandler(socialRefreshHeadView);
        //设置刷新处理
        refresh.setPtrHandler(this);
        //设置刷新最少显示时间
        refresh.setLoadingMinTime(0);
        //横向滑动时禁用下拉刷新
        refresh.disableWhenHorizontalMove(true);

        mAdapter = new SocialCommentListAdapter(mAllCommentList);
        mAdapter.setSubCommentItemClickListener(setSubCommentItemClickListener());

        layoutManager = new LinearLayoutManager(this);
        rvCommentList.setLayoutManager(layoutManager);

        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvCommentList.getItemAnimator();
        // Turning off change animations stops notifyItemChanged from cross-fading a row after a
        // like toggles.
        itemAnimator.setSupportsChangeAnimations(false);
        rvCommentList.setAdapter(mAdapter);
        SocialFooterView socialFooterView = new SocialFooterView();
        socialFooterView.setSocialFooterView("SOCIAL_LOAD_MORE_COMMENT_LIST");
        mAdapter.setLoadMoreView(socialFooterView);
        // Reaching the end of the recycler calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, rvCommentList);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);

        initCommentBottom();
        // First request: page 1 with cursor "0".
        getCommentList();
        // Clicks are throttled to one per 1000 ms; a retry sends the same page again, because a
        // failure never advances page.
        RxUtils.clicks(findViewById(R.id.tv_retry_btn), 1000L , unit -> {
            showSocialLoading();
            getCommentList();
        });

        isShowCheckTheme();
    }

    @Override
    protected void setStatusBar() {
        settingImmersionBar(true, findViewById(R.id.rl_title_bar));
    }

    /**
     * 初始化底部信息
     */
    private void initCommentBottom() {
        if(commentBottomView != null){
            commentBottomView.hideButton();
            commentBottomView.setOnSocialBottomToolBarEvent(new SocialBottomToolBar.OnSocialBottomToolBarEvent() {
                @Override
                public void onEditEvent() {
                    showCommentInputDialog();
                }
            });
        }
    }

    /**
     * 发表评论
     */
    private void showCommentInputDialog(){
        // Built once and reused; the send listener is attached only when the dialog is first
        // created.
        if(commentInputDialog == null){
            commentInputDialog = new SocialCommentInputDialog.Builder(this).build();
            commentInputDialog.setOnSendClikc(new SocialCommentInputDialog.OnSendClikcListener() {
                        @Override
                        public void setOnSendClick(String content, String calledUidList) {
                            insertComment(content, calledUidList);
                        }
                    });
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        commentInputDialog.show(supportFragmentManager, TAG);
        // Reports the shown dialog to the analytics agent, with the same manager and tag.
        VdsAgent.showDialogFragment(commentInputDialog, supportFragmentManager, TAG);
    }

    /**
     * 关闭操作评论窗口
     */
    private void dismissCommentInputDialog(){
        if(commentInputDialog != null && commentInputDialog.getShowsDialog()){
            // Clears the typed text before dismissing, so the reused dialog opens empty next time.
            commentInputDialog.clearInputContent();
            commentInputDialog.dismiss();
        }
    }

    private void insertComment(String content, String calledUidList){
        String uid = SocialLoginUtils.getUserId();
        SocialInsertCommentRequest insertCommentRequest = new SocialInsertCommentRequest();
        insertCommentRequest.setBrandCode("4");
        insertCommentRequest.setBusinessId(businessId);
        insertCommentRequest.setBusinessType(businessType);
        insertCommentRequest.setComment2UserId(comment2UserId);
        insertCommentRequest.setCommentContent(content);
        insertCommentRequest.setPostFloor(1);
        insertCommentRequest.setUid(uid);
        insertCommentRequest.setLevel(1);
        // The uid list from the dialog is passed through unchanged as the called ids.
        insertCommentRequest.setCalledIds(calledUidList);
        // The outcome arrives in insertCommentSuccess or insertCommentFailed.
        presenter.insertComment(insertCommentRequest);
    }

    /**
     * 从服务器获取数据
     */
    private void getCommentList(){
        // For pages after the first, the cursor becomes the last row's getLastCommentId when that
        // row is a comment; on page 1 it keeps the "0" set by the field default or by
        // refreshCommentList.
        if(page > 1 && mAllCommentList != null && mAllCommentList.size() > 0
                && mAllCommentList.get(mAllCommentList.size() -1) instanceof SocialCommentViewData){
            lastCommentId = (((SocialCommentViewData)mAllCommentList.get(mAllCommentList.size() -1)).getLastCommentId());
        }
        SocialCommentRequest commentRequest = new SocialCommentRequest();
        commentRequest.setBrandCode("4");
        commentRequest.setBusinessId(businessId);
        commentRequest.setBusinessType(businessType);
        commentRequest.setLastCommentId(lastCommentId);
        commentRequest.setLimit(limit);
        // page is passed along as well, but getCommentListSuccess decides between replacing and
        // appending from this activity's own page field.
        presenter.getCommentList(commentRequest, page);
    }

    /**
     * 增加点赞
     */
    private void addPraise(String commentId) {
        SocialFriendPraiseRequest friendPraiseRequest = new SocialFriendPraiseRequest();
        friendPraiseRequest.setBrandCode("4");
        friendPraiseRequest.setBusinessId(commentId);
        // Likes target the comment id under the activity praise business type.
        friendPraiseRequest.setBusinessType(SocialCommonConstants.SOCIAL_ACTIVITY_PRAISE_BUSINESS_TYPE_ONW);
        presenter.addPraise(friendPraiseRequest);
    }

    /**
     * 消息跳转类型为2时，显示查看主题按钮
     */
    private void isShowCheckTheme(){
        // Only a value of "2" shows the button; null or any other value leaves the view as the
        // layout sets it.
        if(!TextUtils.isEmpty(messageSkipDetailType) && TextUtils.equals(messageSkipDetailType, "2")){
            if(tvTopRight != null){
                tvTopRight.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) tvTopRight, View.VISIBLE);
                tvTopRight.setText(getString(R.string.social_check_theme));
                tvTopRight.setTextColor(getResources().getColor(R.color.color_08A8D0));
                // Clicks on the button are throttled to one per 1000 ms.
                RxUtils.clicks(tvTopRight, 1000L , unit -> {
                    // Without a business id there is nothing to open, so the click does nothing.
                    if(TextUtils.isEmpty(businessId)){
                       return;
                    }
                    // Since businessType stays "1003" in this class, the activity detail branch is
                    // the one that runs.
                    if(TextUtils.equals(businessType, "1003")){
                        // 活动
                        SocialMainRouterNavigator.navToActivityDetail(businessId);
                    } else if(TextUtils.equals(businessType, "1004")){
                        // 资讯
                        SocialMainRouterNavigator.navToInformationDetail(businessId);
                    } else if(TextUtils.equals(businessType, "1007")){
                        //动态
                        SocialMainRouterNavigator.navToFriendDetail(businessId, String.valueOf(businessType));
                    }
                });
            }
        }
    }

    /**
     * 取消点赞
     */
    private void canclePraise(String commentId) {
        SocialFriendPraiseRequest friendPraiseRequest = new SocialFriendPraiseRequest();
        friendPraiseRequest.setBrandCode("4");
        friendPraiseRequest.setBusinessId(commentId);
        friendPraiseRequest.setBusinessType(SocialCommonConstants.SOCIAL_ACTIVITY_PRAISE_BUSINESS_TYPE_ONW);
        presenter.canclePraise(friendPraiseRequest);
    }

    private void deleteComment(String id) {
        SocialDeleteCommentRequest deleteCommentRequest = new SocialDeleteCommentRequest();
        deleteCommentRequest.setBrandCode("4");
        deleteCommentRequest.setId(id);
        presenter.deleteComment(deleteCommentRequest);
    }

    /**
     * Nothing to do, because onItemChildClick already changed the row before sending the request.
     */
    @Override
    public void addPraiseSuccess() {

    }

    @Override
    public void addPraiseFailed() {
        // Reverses the earlier like: a count of 5 went to 6 when tapped, and a failure sets it
        // back to 5 and marks the row not liked.
        clickPraised(1);
        // Refreshes every row, because the position of the tapped row is not kept.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void canclePraiseSuccess() {

    }

    @Override
    public void canclePraiseFailed() {
        // Reverses the earlier unlike: 6 went to 5 when tapped, and a failure sets it back to 6
        // and marks the row liked.
        clickPraised(0);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCommentListSuccess(SocialActivityCommentListViewData data) {
        // Closes the pull-to-refresh header when this result answers a pull.
        if(refresh.isRefreshing()){
            refresh.refreshComplete();
        }
        if(data  != null &&
                (data.getHotCommentList() != null || data.getNewCommentList() != null)
                && (data.getHotCommentList().size() > 0 || data.getNewCommentList().size() > 0)){
            // Stays -1 unless the first page holds new comments, so any other result leaves the
            // scroll position alone.
            int newPosition = -1; //最新评论标签后的位置，-1表示不滚动
            if(page == 1){
                if(mAllCommentList != null && mAllCommentList.size() > 0){
                    // A first page replaces all rows, which covers both pull-to-refresh and
                    // reloads after a post, a delete or a broadcast.
                    mAllCommentList.clear();
                }
                if(data.getHotCommentList() != null && data.getHotCommentList().size() > 0){
                    // Each non-empty group gets a tag row in front of it.
                    mAllCommentList.add(new SocialCommentTagViewData("热门评论"));
                    mAllCommentList.addAll(data.getHotCommentList());
                }
                if(data.getNewCommentList() != null && data.getNewCommentList().size() > 0){
                    mAllCommentList.add(new SocialCommentTagViewData("最新评论"));
                    // Read after the tag is added, so this is the index of the first new comment;
                    // with 3 hot comments it is 5 (hot tag 0, hot rows 1–3, new tag 4).
                    newPosition = mAllCommentList.size();
                    mAllCommentList.addAll(data.getNewCommentList());
                }
                showSocialContent();
            }else{
                // Later pages append only new comments; hot comments come only with the first
                // page.
                mAllCommentList.addAll(data.getNewCommentList());
            }
            // page advances only on a non-empty result, so empty results or failures ask for the
            // same page again next time.
            page = page + 1;
            // The adapter gets the same list instance together with the hot-comment count.
            mAdapter.setNewData(mAllCommentList, data.getHotCommentList().size());
            if(shouldScrollNewLabel && newPosition != -1){
                shouldScrollNewLabel = false;
                // newPosition - 1 is the tag row, so with newPosition 5 the row at index 4 is
                // scrolled to the top with no offset.
                layoutManager.scrollToPositionWithOffset(newPosition - 1, 0);
            }

            // With a limit of 20, a page of 12 new comments ends load-more; a full page of 20
            // keeps it on, and if the next page is empty the else branch ends it.
            if(data.getNewCommentList().size() < limit){
                mAdapter.loadMoreEnd();
            }
        }else{
            // An empty first page shows the empty state; an empty later page only ends load-more.
            if(page == 1){
                showSocialEmpty(getString(R.string.social_hint_comment_empty), R.drawable.rw_social_recommend_pic_empty);
            }
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getCommentListFailed() {
        // Any failed page shows the error view, whose retry button sends the request again.
        showSocialError();
    }

    @Override
    public void insertCommentSuccess(String commentId) {
        // Must be set before sendUpdateBroadcast, so the receiver skips this screen's own
        // broadcast.
        isCurrentBroadcast = true;
        // Used by the first-page result that refreshCommentList asks for next.
        shouldScrollNewLabel = true;
        sendUpdateBroadcast();
        refreshCommentList();
        MGToast.showShortToast(this, getResources().getString(R.string.social_insert_comment_success));
        dismissCommentInputDialog();
        SocialKeyBoardUtils.closeKeyBoard(this);
        // Sends an analytics event for the comment with the title and business id.
        SocialGioUtils.activityCommentGio(titleName, businessId);
    }

    @Override
    public void insertCommentFailed(String message) {
        // Shows the server's message when there is one, otherwise the default failure text.
        MGToast.showShortToast(this,
                TextUtils.isEmpty(message) ?
                        getResources().getString(R.string.social_insert_comment_failed) : message);
    }

    @Override
    public void deleteCommentSuccess() {
        // Same order as after a post: flag first, then broadcast, then a page 1 reload.
        isCurrentBroadcast = true;
        sendUpdateBroadcast();
        refreshCommentList();
        // The size is read from the rows held before the reload's result arrives; fewer than two
        // rows shows the empty state at once.
        if(mAdapter.getData().size() < 2){
            showSocialEmpty(getString(R.string.social_hint_comment_empty), R.drawable.rw_social_recommend_pic_empty);
        }
        deleteCommentPostion = -1;
        MGToast.showShortToast(this, getResources().getString(R.string.social_delete_comment_success));
    }

    private void refreshCommentList(){
        // Resets paging so the next result replaces the list and the request cursor is "0".
        page = 1;
        lastCommentId = "0";
        getCommentList();
    }

    @Override
    public void deleteCommentFailed() {
        MGToast.showShortToast(this, "删除失败");
    }

    /**
     * 子控件点击事件
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Drops clicks that the shared click check rejects.
        if (SocialOnClickUtils.check()) return;
        // Kept in the field so that clickPraised and the praise failure callbacks can change this
        // row.
        mItemCommentViewData = (SocialCommentViewData)adapter.getData().get(position);
        if(mItemCommentViewData == null){
            return;
        }
        if(view.getId() == R.id.ll_like_v2){
            // Liking needs a signed-in user; otherwise the login screen opens and nothing changes.
            if(!SocialLoginUtils.checkLogin()){
                SocialLoginUtils.gotoLogin();
                return;
            }
            // The row changes at once (isPraised 0 becomes liked and count +1, otherwise unliked
            // and count -1) before the request goes out; the failure callbacks reverse it.
            if (mItemCommentViewData.getIsPraised() == 0){
                //增加点赞
                clickPraised(0);
                addPraise(mItemCommentViewData.getCommentId());
            }else {
                //取消点赞
                clickPraised(1);
                canclePraise(mItemCommentViewData.getCommentId());
            }
            // Redraws only the tapped row.
            mAdapter.notifyItemChanged(position);
        }else if(view.getId() == R.id.tv_check_more_comment){
            Intent intent = new Intent(this, SocialReplyDetailActivity.class);
            intent.putExtra(SocialCommonConstants.KEY_COMMENT_ID, mItemCommentViewData.getCommentId());
            // Integer.valueOf("1003") gives 1003 for the reply screen.
            intent.putExtra(SocialCommonConstants.KEY_BUSINESS_TYPE, Integer.valueOf(businessType));
            intent.putExtra(SocialCommonConstants.KEY_NEWS_TITLE, titleName);
            intent.putExtra("GIO_KEY_PAGEMODULE", "活动");
            intent.putExtra("GIO_KEY_PAGETYPE", "活动二级评论页");
            startActivity(intent);
        }else if(view.getId() == R.id.iv_avatar){
            // Tag rows are skipped; a comment avatar opens that user's personal page.
            if(adapter.getData().get(position) instanceof  SocialCommentViewData){
                SocialMainRouterNavigator.navToPersonalSpacePage(mItemCommentViewData.getUserId(),
                        "活动", "活动一级评论页");
            }
        }
    }

    /**
     * item点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Drops clicks that the shared click check rejects, then opens the reply screen for
        // comment rows.
        if (SocialOnClickUtils.check()) return;
        //查看所有评论
        openReplyDetailActivity(position);
    }

    @Override
    public void onLoadMoreRequested() {
        //延迟加载下一页
        final Handler handler = new Handler();
        // The next page is requested 2000 ms later; page and cursor are read when the delayed task
        // runs, not when it is posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               getCommentList();
            }
        }, 2000);
    }

    private SocialCommentListAdapter.SubCommentItemClickListener setSubCommentItemClickListener() {
        // A tap on a sub-comment opens the reply screen for the comment row at that position.
        return  new SocialCommentListAdapter.SubCommentItemClickListener() {
            @Override
            public void onSubItemClickListener(int position) {
                if (SocialOnClickUtils.check()) return;
                //查看所有评论
                openReplyDetailActivity(position);
            }
        };
    }

    //长按删除评论
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only comment rows are checked; on them a signed-in user can delete a comment only when
        // isSelf is 1.
        if(adapter.getData().get(position) instanceof  SocialCommentViewData){
            SocialCommentViewData commentViewDatas =
                    (SocialCommentViewData)adapter.getData().get(position);
            if(!SocialLoginUtils.checkLogin()){
                SocialLoginUtils.gotoLogin();
                return false;
            }
            if(commentViewDatas == null){
                return false;
            }
            if(commentViewDatas.getIsSelf() == 1){
//判断是否能删除
                deleteCommentPostion = position;
                // The menu shown here leads to the confirm dialog and then to deleteComment.
                showDeleteCommentDialog(commentViewDatas.getCommentId());
                return true;
            }
        }
        // A long press that shows the delete menu is taken, so its lift taps no row; any other is left unconsumed.
        return false;
    }

    //查看所有评论
    private void openReplyDetailActivity(int position) {
        // Returns when the adapter is not yet built or the row at this position is null.
        if(mAdapter == null || (mAdapter.getData() != null && mAdapter.getData().get(position) == null)){
            return;
        }
        // Tag rows open nothing.
        if(mAdapter.getData().get(position) instanceof  SocialCommentViewData){
            SocialCommentViewData commentViewDatas =
                            (SocialCommentViewData)mAdapter.getData().get(position);
            Intent intent = new Intent(this,SocialReplyDetailActivity.class);
            intent.putExtra(SocialCommonConstants.KEY_COMMENT_ID, commentViewDatas.getCommentId());
            intent.putExtra(SocialCommonConstants.KEY_BUSINESS_TYPE, Integer.valueOf(businessType));
            intent.putExtra(SocialCommonConstants.KEY_NEWS_TITLE, titleName);
            intent.putExtra("GIO_KEY_PAGEMODULE", "活动");
            intent.putExtra("GIO_KEY_PAGETYPE", "活动二级评论页");
            startActivity(intent);
        }
    }

    private void showDeleteCommentDialog(String commentId){
        // A one-entry bottom menu; index 0 is its only entry, the delete entry.
        new MgBottomDialog.Builder(this)
                .addMenu("删除")
                .setOnMenuClickListener((view, index) -> {
                        if(index == 0){
                            //　删除评论
                           showConfirmDeleteCommentDialog(commentId);
                        }
                })
                .create();
    }

    private void showConfirmDeleteCommentDialog(String id){
        // The confirm dialog is created once and reused.
        if(commentDeleteDialog == null){
            commentDeleteDialog = new SocialCommentDeleteDialog(this);
        }
        // The listener is replaced on every call, so the delete always uses the id of the latest
        // chosen comment.
        commentDeleteDialog.setListener(new SocialCommentDeleteDialog.OnDialogItemClickListener() {
            @Override
            public void onDeleteClick() {
                commentDeleteDialog.dismiss();
               deleteComment(id);
            }
        });
        commentDeleteDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: detach the presenter, dismiss and drop the confirm dialog, unregister
        // the receiver, then run the base class teardown.
        if (presenter != null) {
            presenter.onUnSubscribe();
        }
        if(commentDeleteDialog != null){
            commentDeleteDialog.dismiss();
            commentDeleteDialog = null;
        }
        if(localBroadcastManager != null){
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        super.onDestroy();
    }

    /**
     * 发表或删除评论后发送广播通知列表刷新
     */
    private void sendUpdateBroadcast(){
        // Gets the manager again if it was never set.
        if(localBroadcastManager == null){
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
        }
        // The same action the receiver was registered for in initData.
        Intent intent = new Intent("BROADCAST_R_FRIENDS_CIRCLE_ACTION");
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 接收广播通知后的数据刷新
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reports the broadcast to the analytics agent before it is handled.
            VdsAgent.onBroadcastReceiver(this, context, intent);
            // Skips this screen's own broadcast once and clears the flag; broadcasts from other
            // screens reload page 1.
            if(isCurrentBroadcast){  //本页面发出的广播不再重复刷新
                isCurrentBroadcast = false;
                return;
            }
            refreshCommentList();
        }
    }

    // 下拉刷新
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the list cannot scroll further up and is visible.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvCommentList, header)
                && rvCommentList.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //设置延迟刷新
        final Handler handler = new Handler();
        // The first page is reloaded 2000 ms after the pull; its result closes the header through
        // refreshComplete.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshCommentList();
            }
        }, 2000);
    }

    /**
     * 点赞和取消点赞本地状态维护
     */
    private void clickPraised(int type) {
        // Nothing to change if no row has been clicked yet.
        if(mItemCommentViewData == null){
            return;
        }
        long praiseCount = mItemCommentViewData.getPraiseCount();
        // type 0 means the row was not liked, so it becomes liked with count + 1; type 1 means it
        // was liked, so it becomes unliked with count - 1.
        if (type == 0){
            //0未点赞,+1显示点赞
            mItemCommentViewData.setIsPraised(1);
            mItemCommentViewData.setPraiseCount(praiseCount + 1);
        }else {
            //1已点赞,-1取消点赞
            mItemCommentViewData.setIsPraised(0);
            mItemCommentViewData.setPraiseCount(praiseCount - 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(commentInputDialog != null){
            // Every activity result goes on to the input dialog whenever the dialog has been
            // built.
            commentInputDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Performance hooks wrap each lifecycle step: begin hooks run before super and end hooks
        // after it, so the timing covers the base class work.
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The start and stop hooks let the monitor track whether this screen is in the foreground.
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
