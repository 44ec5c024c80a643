/*
 * Shows one news article in a WebView with its comment list below it, keyed by the businessId that
 * ARouter injection copies from the intent. initData must run first: it injects the presenter and
 * fills the detail and comment requests, and lazyLoadingInitView then loads the page URL. A
 * queryDetailNews cache request from the page triggers refreshData, and the presenter answers
 * through the view callbacks. A loaded detail restarts comment paging at page 1 and pushes the
 * disk-cached detail to the page through nativeCallQueryDetailNews. Likes on the article and on
 * comments change the screen before the request and are undone in the failure callbacks, with
 * isClickBottomOrItem choosing the target, while comment inserts and deletes adjust the shown
 * count and send a BROADCAST_R_FRIENDS_CIRCLE_ACTION broadcast.
 */
package com.welreria.social.view.rapp.ui.detail.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alnetor.social.biz.details.base.view.BaseDetailsActivity;
import com.alnetor.social.platform.widget.recycler.BaseRecyclerView;
import com.alnetor.social.platform.widget.refresh.list.PullToRefreshListRecycler;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.http.cache.dislrucache.DiskLruUtils;
import com.rm.kit.webview.CompletionHandler;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.MgBottomDialog;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.share.manager.ShareManager;
import com.welreria.social.R;
import com.welreria.social.contract.SocialNewsDetailsContract;
import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract;
import com.welreria.social.model.dto.SocialAddBrowseNumberRequest;
import com.welreria.social.model.dto.SocialCommentDeleteRequest;
import com.welreria.social.model.dto.SocialCommentRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.dto.SocialNewsDetailsRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.dto.SocialShareUrlRequest;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.model.vo.SocialNewsDetailsViewData;
import com.welreria.social.model.vo.SocialSendMsgCallBackViewData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.SocialNumberUtils;
import com.welreria.social.util.SocialOnClickUtils;
import com.welreria.social.util.SocialShareContentUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.util.constants.SocialUrlConstants;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.detail.adapter.SocialNewsDetailCommentListAdapter;
import com.welreria.social.view.rapp.ui.newsdetail.SocialReplyDetailActivity;
import com.welreria.social.view.widget.SocialFooterView;
import com.welreria.social.view.widget.dialog.SocialCommentDeleteDialog;
import com.welreria.social.view.widget.dialog.SocialCommentInputDialog;
import com.welreria.social.view.widget.popupwidow.SocialShareTipPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 资讯详情页
 */
public class SocialNewsDetailsActivity extends BaseDetailsActivity implements SocialNewsDetailsContract.SocialInformationDetailsView {
    /**
     * Two forms of the same business type: the string goes into the comment, insert and browse
     * requests and the reply-page extra, and the int goes into article praise requests.
     */
    private static final String businessType = "1004";
    private static final int businessTypeInt = 1004;

    /**
     * Package-private so the ARouter injector can assign it from the "id" extra; every request in
     * this screen reuses it, so it must be set before initData fills the requests.
     */
    String businessId;

    @Inject
    SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter fansPresenter;
    @Inject
    SharePreferenceHelper sharePreferenceHelper;
    @Inject
    SocialNewsDetailsContract.SocialNewsDetailsPresenter presenter;

    /**
     * Holds the comment paging state across calls: page number, limit and the lastCommentId
     * cursor. The detail callback resets it and loadMoreData advances it.
     */
    private final SocialCommentRequest mCommentRequest = new SocialCommentRequest();
    /**
     * The one list the adapter shows; each comment page is added to it in place, and it is handed
     * back to the adapter after each page.
     */
    private final List<SocialCommentViewData> mCommentDataList = new ArrayList<>();
    private SocialCommentDeleteDialog commentDeleteDialog;
    private SocialNewsDetailCommentListAdapter mAdapter;
    private SocialShareTipPopup shareTipPopup;
    /**
     * Comment whose like was tapped last; the praise failure callbacks revert this object.
     */
    private SocialCommentViewData mItemCommentViewData;
    /**
     * Detail page URL built once in lazyLoadingInitView; the share URL appends deep-link
     * parameters to it.
     */
    private String mNewsDetailsUrl;
    /**
     * Null until the detail arrives; share, like, comment insert and getCurTitle all check it
     * first, and without it they do nothing or return an empty title.
     */
    private SocialNewsDetailsViewData mSocialNewsDetailsViewData;
    private SocialCommentInputDialog commentInputDialog;
    private final SocialNewsDetailsRequest mDetailRequest = new SocialNewsDetailsRequest();
    /**
     * Adapter data index of the comment waiting to be deleted, or -1 when none is; a long press
     * sets it and deleteCommentSuccess resets it.
     */
    private int deleteCommentPostion = -1;
    /**
     * True when the latest like tap was on a comment row and false when it was on the article's
     * bottom bar; the praise callbacks read it to decide what to revert and whether to broadcast.
     */
    private boolean isClickBottomOrItem = false;

    @Override
    protected void initData() {
        super.initData();
        // Dagger injection must come before onSubscribe, which needs the injected presenter; the
        // null check covers a graph that provided no presenter.
        DaggerSocialActivityPageComponent.builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build().inject(this);
        // Sets businessId from the intent so the three requests below receive it.
        ARouter.getInstance().inject(this);
        if (presenter != null) {
            presenter.onSubscribe(this);
        }
        mDetailRequest.setId(businessId);
        mCommentRequest.setBusinessId(businessId);
        mCommentRequest.setBusinessType(businessType);
        // Page size of 20; a page that returns fewer items ends load-more in
        // getSocialNewsDetailCommentSuccess.
        mCommentRequest.setLimit(20);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        mAdapter = new SocialNewsDetailCommentListAdapter(mCommentDataList);
        // All four click routes go to private handlers. The item handlers index adapter data,
        // while notifyItemChanged adds one for the header.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        mAdapter.setSubCommentItemClickListener((position) -> onSubItemClickListener(position));
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));
        // Load-more is driven by the adapter on the inner recycler, which is why
        // lazyLoadingInitView switches off the refresh layout's own load-more.
        mAdapter.setOnLoadMoreListener(this::loadMoreData, mListProxy.getRefreshLayout().getListRecycler());
        SocialFooterView footerView = new SocialFooterView();
        footerView.setSocialFooterView("SOCIAL_LOAD_MORE_COMMENT_LIST");
        mAdapter.setLoadMoreView(footerView);

        // The header takes adapter position 0, so every comment's adapter position is one more
        // than its data index.
        View headerView = LayoutInflater.from(this).inflate(R.layout.social_layout_comment_list_head_tag, null, false);
        mAdapter.setHeaderView(headerView);
        return mAdapter;
    }

    @Override
    protected void lazyLoadingInitView(View rootView) {
        super.lazyLoadingInitView(rootView);
        PullToRefreshListRecycler refreshLayout = mListProxy.getRefreshLayout();
        // Pull-to-refresh and the layout's load-more are both disabled, so paging comes only from
        // the adapter listener set in createAdapter.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        BaseRecyclerView baseRecyclerView = refreshLayout.getListRecycler();
        // the header view always counts as one item
        baseRecyclerView.setCheckIfEmpty(adapter -> adapter.getItemCount() <= 1);
        // Shows or hides the empty view and reports the same visibility to VdsAgent so its view
        // tracking stays in step.
        baseRecyclerView.setEmptyVisibleChange((getEmpty, emptyView, parentView) -> {
            int visibility = getEmpty ? View.VISIBLE : View.GONE;
            emptyView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility((View) emptyView, visibility);
        });
        SocialShareUrlRequest urlRequest = new SocialShareUrlRequest();
        urlRequest.setId(businessId);
        // The page URL carries the request as JSON, passed through SocialStringUtils.encode and
        // appended to the base detail URL.
        String request = GsonUtils.toJson(urlRequest);
        mNewsDetailsUrl = SocialUrlConstants.getNewsDetailsUrl() + SocialStringUtils.encode(request);
        loadUrl(mNewsDetailsUrl);
    }

    @Override
    protected boolean sendMessageToNative(SocialSendMsgCallBackViewData sendMessageBean, CompletionHandler completionHandler) {
        // Only cacheDataFromNative messages with a non-empty URL are checked here; every other
        // message goes to the base class.
        if (TextUtils.equals(sendMessageBean.getOperationType(), "cacheDataFromNative")) {
            String url = sendMessageBean.getUrl();
            if (!TextUtils.isEmpty(url)) {
                int p = url.indexOf("?");
                // Drops the query string and rewrites every "mini" to "app" before matching; for
                // example "/api/news/news/r/mini/queryDetailNews?x=1" becomes
                // "/api/news/news/r/app/queryDetailNews".
                String addRequest = (p < 0 ? url : url.substring(0, p)).replace("mini", "app");
                // The match uses contains on the known path, so a stripped path that is only a
                // substring of it also matches.
                if ("/api/cmyManage/sys/getImageConfig".contains(addRequest)) {
                    String imageConfig = sharePreferenceHelper.getString("S_IMAGE_CONFIG_SP_KEY");
                    // With no stored image config, the call falls through to the base handler.
                    if (!TextUtils.isEmpty(imageConfig)) {
                        completionHandler.complete(imageConfig);
                        return true;
                    }
                } else if ("/api/news/news/r/app/queryDetailNews".contains(addRequest)) {
                    // Answers from the disk cache when an entry exists, then refreshes from the
                    // network. Returning true even without a cache keeps the base handler out of
                    // this request.
                    String cacheData = getCatchData();
                    if (!TextUtils.isEmpty(cacheData)) {
                        completionHandler.complete(cacheData);
                    }
                    refreshData();
                    return true;
                }
            }
        }
        return super.sendMessageToNative(sendMessageBean, completionHandler);
    }


    @Override
    protected void webViewLoadFinish() {
        super.webViewLoadFinish();
        // Posting to the decor view runs the popup setup on a later main-thread message, and the
        // nested post queues the browse-count upload behind it.
        getWindow().getDecorView().post(() -> {
            // Created once and reused if the page finishes loading again.
            if (shareTipPopup == null) {
                shareTipPopup = new SocialShareTipPopup();
            }
            shareTipPopup.setSocialShareTipPopupWindow(commentBottomView.getIvShare(), this, sharePreferenceHelper);
            getWindow().getDecorView().post(() -> {
                uploadStatisticsData();
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the presenter from calling back into this destroyed view. The
        // dialogs are dismissed and the delete dialog is dropped so none outlives the activity.
        if (presenter != null) {
            presenter.onUnSubscribe();
        }
        if (shareTipPopup != null) {
            shareTipPopup.clearData();
        }
        dismissCommentInputDialog();
        if (commentDeleteDialog != null) {
            commentDeleteDialog.dismiss();
            commentDeleteDialog = null;
        }
    }

    @Override
    protected void refreshData() {
        // Refetches the article detail; the result arrives in getSocialNewsDetailsSuccess or
        // getSocialNewsDetailsFailed.
        presenter.getSocialNewsDetails(mDetailRequest);
    }

    /**
     * 获取新闻详情成功
     */
    @Override
    public void getSocialNewsDetailsSuccess(SocialNewsDetailsViewData data) {
        // A null detail is handled as a missing article: the empty state shows, then the screen
        // closes after one second.
        if (data == null) {
            showEmptyStatus();
            mListProxy.getEmptyView().setDataEmptyRes();
            getWindow().getDecorView().postDelayed(this::finish, 1000);
            return;
        }
        // Stored before the bars are filled, so getCurTitle, share and like can use it from here
        // on.
        mSocialNewsDetailsViewData = data;
        mTitleBar.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) mTitleBar, View.VISIBLE);
        commentBottomView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) commentBottomView, View.VISIBLE);
        if (commentBottomView != null) {
            commentBottomView.setCommentCount(SocialNumberUtils.formatNum(data.getCommentNumber()));
            commentBottomView.setLikeCount(SocialNumberUtils.formatNum(data.getPraiseNumber()));
            // Any non-zero isPraised shows the liked state.
            commentBottomView.setLikeView(mSocialNewsDetailsViewData.getIsPraised() != 0, false);
        }
        // Starts comment paging over with cursor "0" and a reset page, so the next comment success
        // clears the list before adding.
        mCommentRequest.setLastCommentId("0");
        mCommentRequest.resetPage();
        presenter.getSocialNewsDetailCommentList(mCommentRequest);
        // The page receives the cached detail on a later main-thread message, and the analytics
        // events follow one message after that.
        getWindow().getDecorView().post(() -> {
            notifyH5Detail();
            getWindow().getDecorView().post(() -> {
                SocialGioUtils.newsDetailGio(SocialNewsDetailsActivity.this, getCurTitle());
                SocialGioUtils.readArticleGio(getCurTitle(), businessId);
            });
        });
    }

    private void notifyH5Detail() {
        // Does nothing when the disk cache has no entry or the WebView is gone.
        String cacheData = getCatchData();
        if (!TextUtils.isEmpty(cacheData)) {
            if (mWebView != null) {
                // escape for a single-quoted JavaScript string literal
                String data = cacheData.replace("\\", "\\\\")
                        .replace("'", "\\'")
                        .replace("\"", "\\\"")
                        .replace("\n", "\\n")
                        .replace("\r", "\\r")
                        .replace("\u2028", "\\u2028")
                        .replace("\u2029", "\\u2029");
                // The whole envelope from getCatchData is passed as a single string argument to
                // the page's nativeCallQueryDetailNews function.
                String nativeCallQueryDetailsMethod = "javascript:nativeCallQueryDetailNews('" + data + "')";
                mWebView.evaluateJavascript(nativeCallQueryDetailsMethod);
            }
        }
    }

    private String getCatchData() {
        // The key combines a fixed prefix with businessId, so each article has its own cache
        // entry.
        String catchDataKey = "queryDetailNews , businessType : 1004 , businessId : " + businessId;
        String cacheData = DiskLruUtils.getInstance().getValusAsString(catchDataKey);
        if (!TextUtils.isEmpty(cacheData)) {
            // wrap the cached detail in the response envelope the H5 page expects
            cacheData = String.format("{\"resultCode\":200,\"errMsg\":null,\"elapsedMilliseconds\":0,\"data\":%s,\"customize\":null,\"success\":true,\"systemDate\":\"\"}", cacheData);
        }
        // Cached detail JSON goes in unquoted as the data field: a cached {"title":"A"} yields
        // {"resultCode":200,...,"data":{"title":"A"},...}. An empty or missing entry is returned
        // unwrapped.
        return cacheData;
    }

    /**
     * Hides the title, share and comment bars, empties the comment list and removes the loading
     * view; callers then choose the empty-view artwork.
     */
    protected void showEmptyStatus() {
        mTitleBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) mTitleBar, View.GONE);
        mShareBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) mShareBar, View.GONE);
        commentBottomView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) commentBottomView, View.GONE);
        // An empty list leaves only the header, which the recycler's empty check counts as empty.
        mAdapter.setNewData(Collections.emptyList());
        realRemoveLoadingView();
    }

    @Override
    public void getSocialNewsDetailsFailed(BaseResponseException e) {
        showEmptyStatus();
        // One specific server error code is handled like a null detail and closes the screen after
        // one second; any other error, or a null exception, shows the network-error view.
        if (e != null && TextUtils.equals(e.getErrorCode(), "10042002")) {
            mListProxy.getEmptyView().setDataEmptyRes();
            getWindow().getDecorView().postDelayed(this::finish, 1000);
        } else {
            mListProxy.getEmptyView().setNetErrorRes();
        }
    }

    @Override
    protected void loadMoreData() {
        // Takes the cursor from the last loaded comment's lastCommentId, so it relies on at least
        // one comment being in the list. appendPage then moves past page 1, so the success
        // callback appends instead of clearing.
        mCommentRequest.setLastCommentId(mCommentDataList.get(mCommentDataList.size() - 1).getLastCommentId());
        mCommentRequest.appendPage();
        presenter.getSocialNewsDetailCommentList(mCommentRequest);
    }

    @Override
    public void getSocialNewsDetailCommentSuccess(List<SocialCommentViewData> data) {
        // Only page 1 replaces the list; later pages add to it.
        if (mCommentRequest.getPage() == 1) {
            mCommentDataList.clear();
        }
        mCommentDataList.addAll(data);
        mAdapter.setNewData(mCommentDataList);
        // Sets the comment-specific empty artwork here, once comments have been answered,
        // replacing the error or data-empty artwork.
        mListProxy.getEmptyView().setEmptyViewRes(R.drawable.social_ic_comment_empty, R.string.social_hint_comment_empty, 0);
        // A short page ends paging. With the limit of 20, a page of 20 leaves load-more on, while
        // a page of 7, or an empty one, calls loadMoreEnd.
        if (CollectionUtils.isEmpty(data) || data.size() < mCommentRequest.getLimit()) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getSocialNewsDetailCommentFailed() {
        mListProxy.getEmptyView().setEmptyViewRes(R.drawable.social_ic_comment_empty, R.string.social_hint_comment_empty, 0);
        // A failed page stops load-more, and true hides the end footer.
        mAdapter.loadMoreEnd(true);
    }

    @Override
    protected String getCurTitle() {
        // Empty until the detail arrives; the analytics calls and the reply-page extras use this
        // value.
        return mSocialNewsDetailsViewData == null ? "" : mSocialNewsDetailsViewData.getTitle();
    }

    private void uploadStatisticsData() {
        SocialAddBrowseNumberRequest browseNumberRequest = new SocialAddBrowseNumberRequest();
        browseNumberRequest.setBrandCode("4");
        browseNumberRequest.setId(businessId);
        browseNumberRequest.setBusinessType(businessType);
        // Sent once per page load from webViewLoadFinish to raise the article's browse count.
        presenter.addNewsBrowseNum(browseNumberRequest);
    }

    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // When SocialOnClickUtils.check() returns true the tap is dropped; every click handler
        // here starts with this check except the long press.
        if (SocialOnClickUtils.check()) {
            return;
        }
        // Here position is a data index, so the header does not shift it.
        mItemCommentViewData = (SocialCommentViewData) adapter.getData().get(position);
        if (mItemCommentViewData == null) {
            return;
        }
        if (view.getId() == R.id.ll_like_v2) {
            if (!SocialLoginUtils.checkLogin()) {
                SocialLoginUtils.gotoLogin();
                return;
            }
            // Marks the like as a comment like, so the praise callbacks revert this comment and
            // send no article broadcast.
            isClickBottomOrItem = true;
            int isLike = mItemCommentViewData.getIsPraised();
            // The request and the local toggle happen together, and a failure callback flips the
            // comment back. Comment likes send business type 1005 rather than the article's type.
            if (isLike == 0) {
                // 未点赞被点赞
                addPraise(mItemCommentViewData.getCommentId(), 1005);
                itemClickPraised(0);
            } else {
                // 已经点赞被取消点赞
                cancelPraise(mItemCommentViewData.getCommentId(), 1005);
                itemClickPraised(1);
            }
            // Adds one for the header at adapter position 0.
            mAdapter.notifyItemChanged(position + 1, "");
        } else if (view.getId() == R.id.tv_check_more_comment || view.getId() == R.id.ll_sub_comment) {
            // Opens the reply page for the tapped comment with the same extras that
            // openReplyDetailActivity sends.
            Intent intent = new Intent(this, SocialReplyDetailActivity.class);
            intent.putExtra(SocialCommonConstants.KEY_COMMENT_ID, mItemCommentViewData.getCommentId());
            intent.putExtra(SocialCommonConstants.KEY_NEWS_TITLE, getCurTitle());
            intent.putExtra(SocialCommonConstants.KEY_BUSINESS_TYPE, Integer.valueOf(businessType));
            intent.putExtra("GIO_KEY_PAGEMODULE", "资讯");
            intent.putExtra("GIO_KEY_PAGETYPE", "资讯二级评论页");
            startActivity(intent);
        }
        // This check is separate from the chain above; an avatar tap opens the commenter's
        // personal space.
        if (view.getId() == R.id.iv_avatar) {
            SocialMainRouterNavigator.navToPersonalSpacePage(mItemCommentViewData.getUserId(),
                    "资讯", "资讯一级评论页");
        }
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (SocialOnClickUtils.check()) {
            return;
        }
        // Null rows are ignored before the reply page opens.
        if (adapter == null || adapter.getData().get(position) == null) {
            return;
        }
        openReplyDetailActivity(position);
    }

    private void openReplyDetailActivity(int position) {
        // Reads from mAdapter rather than a passed adapter, so sub-comment clicks, which supply
        // only a position, can share it.
        if (mAdapter == null || mAdapter.getData().get(position) == null) {
            return;
        }
        SocialCommentViewData commentViewData = (SocialCommentViewData) mAdapter.getData().get(position);
        Intent intent = new Intent(this, SocialReplyDetailActivity.class);
        intent.putExtra(SocialCommonConstants.KEY_COMMENT_ID, commentViewData.getCommentId());
        intent.putExtra(SocialCommonConstants.KEY_NEWS_TITLE, getCurTitle());
        // The string type is sent as an Integer, so the reply page receives 1004 as an int extra.
        intent.putExtra(SocialCommonConstants.KEY_BUSINESS_TYPE, Integer.valueOf(businessType));
        intent.putExtra("GIO_KEY_PAGEMODULE", "资讯");
        intent.putExtra("GIO_KEY_PAGETYPE", "资讯二级评论页");
        startActivity(intent);
    }


    private void onSubItemClickListener(int position) {
        if (SocialOnClickUtils.check()) {
            return;
        }
        openReplyDetailActivity(position);
    }

    /**
     * isSelected is the state before the tap: 0 likes and adds one, and anything else unlikes and
     * subtracts one. For example 5 likes becomes 6, and a call with the opposite value restores 5.
     */
    private void itemClickPraised(int isSelected) {
        if (mItemCommentViewData == null) {
            return;
        }
        long likeCount = mItemCommentViewData.getPraiseCount();
        if (isSelected == 0) {
            mItemCommentViewData.setIsPraised(1);
            mItemCommentViewData.setPraiseCount(likeCount + 1);
        } else {
            mItemCommentViewData.setIsPraised(0);
            mItemCommentViewData.setPraiseCount(likeCount - 1);
        }
    }

    /**
     * Only the user's own comments (isSelf 1) get the delete menu, and login is checked first.
     * A long press that shows the menu is taken (true), so its lift opens no reply page; any other
     * returns false.
     */
    private boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SocialCommentViewData binsessnessData = (SocialCommentViewData) adapter.getData().get(position);
        if (!SocialLoginUtils.checkLogin()) {
            SocialLoginUtils.gotoLogin();
            return false;
        }
        if (binsessnessData == null) {
            return false;
        }
        if (binsessnessData.getIsSelf() == 1) {
            // Kept so that deleteCommentSuccess knows which row to remove once the server
            // confirms.
            deleteCommentPostion = position;
            showDeleteCommentDialog(binsessnessData.getCommentId());
            return true;
        }
        return false;
    }

    private void showDeleteCommentDialog(String commentId) {
        // The sheet has one menu entry, so index 0 is the delete choice, which leads to a
        // confirmation dialog.
        new MgBottomDialog.Builder(this)
                .addMenu("删除")
                .setOnMenuClickListener((dialog, value) -> {
                    if (value == 0) {
                        showConfirmDeleteCommentDialog(commentId);
                    }
                }).create();
    }

    private void showConfirmDeleteCommentDialog(String commentId) {
        if (commentDeleteDialog == null) {
            // The dialog is built once, but the listener is set again on each show so it captures
            // the current commentId.
            commentDeleteDialog = new SocialCommentDeleteDialog(this);
        }
        commentDeleteDialog.setListener(() -> {
            commentDeleteDialog.dismiss();
            deleteComment(commentId);
        });
        commentDeleteDialog.show();
    }

    private void deleteComment(String commentId) {
        // An empty id sends no request.
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        SocialCommentDeleteRequest deleteRequest = new SocialCommentDeleteRequest();
        deleteRequest.setBrandCode("4");
        deleteRequest.setId(commentId);
        presenter.deleteComment(deleteRequest);
    }

    @Override
    public void deleteCommentSuccess() {
        MGToast.showShortToast(this, getResources().getString(R.string.social_delete_comment_success));
        // The shown count drops by one only when a detail is loaded.
        if (mSocialNewsDetailsViewData != null) {
            int commentCount = mSocialNewsDetailsViewData.getCommentNumber();
            commentCount -= 1;
            mSocialNewsDetailsViewData.setCommentNumber(commentCount);
            commentBottomView.setCommentCount(SocialNumberUtils.formatNum(commentCount));
        }
        // Removal is bounded by the current data size, so a stored position past the end removes
        // nothing.
        if (deleteCommentPostion >= 0 && deleteCommentPostion < mAdapter.getData().size()) {
            SocialCommentViewData viewData = (SocialCommentViewData) mAdapter.getData().get(deleteCommentPostion);
            mAdapter.remove(deleteCommentPostion);
            if (viewData != null) {
                // The broadcast delta counts the comment and its replies, negated: a comment with
                // 3 replies sends -4.
                int commentNum = -viewData.getLevel2Count() - 1;
                sendFriendArticleCommentBroadcast(commentNum);
            }
        }
        // Reset even when nothing was removed, so the next delete needs a fresh long press.
        deleteCommentPostion = -1;
    }

    @Override
    public void deleteCommentFailed() {
        MGToast.showShortToast(this, "删除失败");
    }

    @Override
    protected void share() {
        // Nothing is shared until the detail has loaded.
        if (mSocialNewsDetailsViewData == null) {
            return;
        }
        // The ShareManager is created on first use and then shared by share and shareToPlatform.
        if (shareManager == null) {
            shareManager = new ShareManager((IViewDelegate) this).setShareResultListener(this);
        }
        String title = SocialStringUtils.isNull(mSocialNewsDetailsViewData.getTitle());
        String image = SocialStringUtils.isNull(mSocialNewsDetailsViewData.getLittleImage());
        // The share link is the detail URL plus deep-link parameters from getShareUrl, and path is
        // a page path carrying the same id.
        String url = SocialStringUtils.isNull(getShareUrl(mNewsDetailsUrl));
        // Fills the share text template with the title, the link, the app name and a fixed app
        // URL, in that order.
        String content = String.format(getString(R.string.social_wibo_share_news_content), title, url, AppUtils.getAppName(), SocialUrlConstants.shareWiboAppUrl);
        String path = "/community/pages/informationDetails/informationDetails?id=" + businessId;
        shareManager.share(SocialShareContentUtils.createShareDataListHasWxMp(url, title, "分享了一个资讯",
                image, content, path));
    }

    @Override
    protected void shareToPlatform(String platform) {
        if (mSocialNewsDetailsViewData == null) {
            return;
        }
        if (shareManager == null) {
            shareManager = new ShareManager((IViewDelegate) this).setShareResultListener(this);
        }
        String title = SocialStringUtils.isNull(mSocialNewsDetailsViewData.getTitle());
        String image = SocialStringUtils.isNull(mSocialNewsDetailsViewData.getLittleImage());
        String url = SocialStringUtils.isNull(getShareUrl(mNewsDetailsUrl));
        String content = String.format(getString(R.string.social_wibo_share_news_content), title, url, AppUtils.getAppName(), SocialUrlConstants.shareWiboAppUrl);
        String path = "/community/pages/informationDetails/informationDetails?id=" + businessId;
        shareManager.share(SocialShareContentUtils.createShareDataByWxMp(platform, url, title, "分享了一个资讯",
                image, content, path));

        // Only these two platform keys log a share analytics event.
        if (TextUtils.equals(platform, "MODEL_WECHAT_MOMENT")) {
            SocialGioUtils.shareArticleGio(title, "朋友圈快捷");
        } else if (TextUtils.equals(platform, "MODEL_WECHAT")) {
            SocialGioUtils.shareArticleGio(title, "微信快捷");
        }
    }

    private String getShareUrl(String url) {
        HashMap param = new HashMap<>();
        param.put("id", businessId);
        // The id is the only parameter, and the returned string is appended to the given URL.
        String urlParam = SocialLoginUtils.getDeepLinkParam("/RCommunityNewsDetails/showNewsDetailsPage", param);
        return url + urlParam;
    }

    @Override
    public void shareSuccess(String pointValue) {
        // A non-empty value other than "0" shows the points earned, so "5" shows a +5 message,
        // while "0" or an empty value shows the plain success toast.
        if (!TextUtils.isEmpty(pointValue) && !"0".equals(pointValue)) {
            showShortToast("每日首次转发 积分+" + pointValue);
        } else {
            showShortToast("分享成功");
        }
    }

    @Override
    protected void shareTaskTouch() {
        // Logged-out users send no share task request.
        if (SocialLoginUtils.checkLogin()) {
            // 分享成功回调(更新任务状态)
            SocialShareTaskTouchRequest shareTaskTouchRequest = new SocialShareTaskTouchRequest();
            shareTaskTouchRequest.setBrandCode("4");
            shareTaskTouchRequest.setBusinessType("4001");
            presenter.shareTaskTouch(shareTaskTouchRequest);
        }
    }

    @Override
    protected void comment() {
        // Built once; its send callback forwards the text and calledId to insertComment.
        if (commentInputDialog == null) {
            commentInputDialog = new SocialCommentInputDialog.Builder(this)
                    .setTag(TAG_3)
                    .build();
            commentInputDialog.setOnSendClikc((commentContent, calledId) -> {
                insertComment(commentContent, calledId);
            });
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        commentInputDialog.show(supportFragmentManager, TAG_3);
        // VdsAgent is told about the shown dialog right after show.
        VdsAgent.showDialogFragment(commentInputDialog, supportFragmentManager, TAG_3);
    }

    private void dismissCommentInputDialog() {
        if (commentInputDialog != null && commentInputDialog.getShowsDialog()) {
            // Input is cleared before dismissing, so the reused dialog opens empty next time.
            commentInputDialog.clearInputContent();
            commentInputDialog.dismiss();
        }
    }

    private void insertComment(String commentContent, String calledId) {
        // A comment needs the loaded detail and its comment2UserId; without either, nothing is
        // sent.
        if (mSocialNewsDetailsViewData == null || TextUtils.isEmpty(mSocialNewsDetailsViewData.getComment2UserId())) {
            return;
        }
        String userId = SocialLoginUtils.getUserId();
        SocialInsertCommentRequest insertCommentRequest = new SocialInsertCommentRequest();
        insertCommentRequest.setBrandCode("4");
        insertCommentRequest.setBusinessId(businessId);
        insertCommentRequest.setBusinessType(businessType);
        insertCommentRequest.setComment2UserId(mSocialNewsDetailsViewData.getComment2UserId());
        insertCommentRequest.setCommentContent(commentContent);
        // The request is a level-1 comment on this article that carries the current user's id and
        // the calledId from the dialog.
        insertCommentRequest.setPostFloor(1);
        insertCommentRequest.setUid(userId);
        insertCommentRequest.setLevel(1);
        insertCommentRequest.setCalledIds(calledId);
        presenter.insertComment(insertCommentRequest);
    }

    @Override
    public void insertCommentSuccess(String pointValue) {
        MGToast.showShortToast(this, getResources().getString(R.string.social_insert_comment_success));

        // Sends +1 to other screens. The comment list is not reloaded here, so only the bottom
        // count changes.
        sendFriendArticleCommentBroadcast(1);
        dismissCommentInputDialog();
        if (mSocialNewsDetailsViewData != null) {
            int commentCount = mSocialNewsDetailsViewData.getCommentNumber();
            commentCount += 1;
            mSocialNewsDetailsViewData.setCommentNumber(commentCount);
            commentBottomView.setCommentCount(SocialNumberUtils.formatNum(commentCount));
        }
        SocialGioUtils.newsCommentSuccessGio(getCurTitle(), businessId);
    }

    /**
     * 圈子列表评论数更新广播
     */
    private void sendFriendArticleCommentBroadcast(int commentCount) {
        // The comment and praise broadcasts share one action and differ by the extra name,
        // "comment" or "praise", each carrying a signed delta along with the article id.
        Intent intent = new Intent("BROADCAST_R_FRIENDS_CIRCLE_ACTION");
        intent.putExtra("id", businessId);
        intent.putExtra("comment", commentCount);
        sendUpdateBroadcast(intent);
    }

    @Override
    public void insertCommentFailed(String errorMsg) {
        MGToast.showShortToast(this, TextUtils.isEmpty(errorMsg) ? getResources().getString(R.string.social_insert_comment_failed) : errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the input dialog only after comment() has created it.
        if (commentInputDialog != null) {
            commentInputDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void like() {
        if (!SocialLoginUtils.checkLogin()) {
            SocialLoginUtils.gotoLogin();
            return;
        }
        // Set before the null check, so the praise callbacks treat the next result as an article
        // like.
        isClickBottomOrItem = false;
        if (mSocialNewsDetailsViewData == null) {
            return;
        }
        // Updates the bottom bar first, then sends the request; the failure callbacks undo the
        // change.
        if (mSocialNewsDetailsViewData.getIsPraised() == 0) {
            // 未点赞被点赞
            bottomClickPraise(0);
            addPraise(mSocialNewsDetailsViewData.getBusinessId(), businessTypeInt);

        } else {
            // 已经点赞被取消点赞
            bottomClickPraise(1);
            cancelPraise(mSocialNewsDetailsViewData.getBusinessId(), businessTypeInt);
        }
    }

    private void bottomClickPraise(int type) {
        // Type 0 adds a like and anything else removes one. For example 9 becomes 10 and the bar
        // shows the liked icon, and the opposite type restores 9.
        int likeCount = mSocialNewsDetailsViewData.getPraiseNumber();
        if (type == 0) {
            likeCount += 1;
            mSocialNewsDetailsViewData.setPraised(1);
            mSocialNewsDetailsViewData.setPraiseNumber(likeCount);
            commentBottomView.setLikeCount(SocialNumberUtils.formatNum(likeCount));
            commentBottomView.setLikeView(true, true);
        } else {
            likeCount -= 1;
            mSocialNewsDetailsViewData.setPraised(0);
            mSocialNewsDetailsViewData.setPraiseNumber(likeCount);
            commentBottomView.setLikeCount(SocialNumberUtils.formatNum(likeCount));
            commentBottomView.setLikeView(false, true);
        }
    }

    /**
     * Shared by article and comment likes; only businessId and businessType differ.
     */
    private void addPraise(String businessId, int businessType) {
        SocialFriendPraiseRequest friendPraiseRequest = new SocialFriendPraiseRequest();
        friendPraiseRequest.setBrandCode("4");
        friendPraiseRequest.setBusinessId(businessId);
        friendPraiseRequest.setBusinessType(businessType);
        presenter.addPraise(friendPraiseRequest);
    }

    @Override
    public void addPraiseSuccess() {
        // Only article likes broadcast +1, while the analytics event fires for both kinds.
        if (!isClickBottomOrItem) {
            sendFriendArticlePraiseBroadcast(1);
        }
        SocialGioUtils.newsPraiseSuccessGio(getCurTitle(), businessId);

    }

    @Override
    public void addPraiseFailed() {
        // Reverts the tap that isClickBottomOrItem records: the article bar with type 1, or the
        // last tapped comment followed by a full rebind of the list.
        if (!isClickBottomOrItem) {
            bottomClickPraise(1);
        } else {
            itemClickPraised(1);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 圈子列表点赞数更新广播
     */
    private void sendFriendArticlePraiseBroadcast(int praiseCount) {
        Intent intent = new Intent("BROADCAST_R_FRIENDS_CIRCLE_ACTION");
        intent.putExtra("id", businessId);
        intent.putExtra("praise", praiseCount);
        sendUpdateBroadcast(intent);
    }

    private void cancelPraise(String businessId, int businessType) {
        SocialFriendPraiseRequest friendPraiseRequest = new SocialFriendPraiseRequest();
        friendPraiseRequest.setBrandCode("4");
        friendPraiseRequest.setBusinessId(businessId);
        friendPraiseRequest.setBusinessType(businessType);
        presenter.canclePraise(friendPraiseRequest);
    }

    @Override
    public void cancelPraiseSuccess() {
        // Article unlikes broadcast -1; comment unlikes send nothing.
        if (!isClickBottomOrItem) {
            sendFriendArticlePraiseBroadcast(-1);
        }
    }

    @Override
    public void cancelPraiseFailed() {
        // Restores the liked state on the article bar or on the last tapped comment.
        if (!isClickBottomOrItem) {
            bottomClickPraise(0);
        } else {
            itemClickPraised(0);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void shareFailed(String errorMsg) {
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured, and the end
        // marker follows it; the other lifecycle overrides wrap their super calls the same way.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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
        // Start and stop are also reported to the state monitor, which is called before super in
        // both cases.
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
