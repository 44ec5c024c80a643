/*
 * Shows one first-level comment as a list header, with its second-level replies below it in pages
 * of 20 fetched through the injected presenter, and lets the user reply, like, unlike and delete.
 * The first successful query builds the header and the adapter. Pull-to-refresh and a successful
 * post reset the cursor and isFirstLoad, so the next result rebuilds both from the first page. The
 * presenter's success and failure callbacks update the title count, the empty state and the rows,
 * and undo optimistic like changes when a request fails. Fields carry state between steps:
 * tempCommentDataBean is the reply target, mItemCommentViewData the item last liked, and
 * deleteCommentPostion with isDeleteFirstComment the pending deletion.
 */
package com.welreria.social.view.rapp.ui.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.JsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.statusholder.StatusView;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.MgBottomDialog;
import com.rm.kit.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.social.R;
import com.welreria.social.contract.SocialReplyDetailContract;
import com.welreria.social.model.dto.SocialChildCommentListRequest;
import com.welreria.social.model.dto.SocialCommentDeleteRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.model.vo.SocialUserCarOwnerLabelsViewData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialKeyBoardUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.SocialOnClickUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.newsdetail.adapter.SocialReplyDetailDelegata;
import com.welreria.social.view.widget.SocialRefreshHeadView;
import com.welreria.social.view.widget.SocialStatusView;
import com.welreria.social.view.widget.SocialUserView;
import com.welreria.social.view.widget.dialog.SocialCommentDeleteDialog;
import com.welreria.social.view.widget.dialog.SocialCommentInputDialog;
import com.welreria.social.view.widget.spans.textspan.RwSocialCommentAtTextView;
import com.welreria.social.view.widget.toolbar.SocialBottomToolBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

/**
 * <p>
 * description：评论二级列表页面
 * </p>
 */
public class SocialReplyDetailActivity extends BaseAppActivity implements SocialReplyDetailContract.SocialReplyDetailView, PtrHandler {

    public static final int REQUEST_CODE_AT = 0X0010;
    /**
     * Injected by the Dagger component in initData. setUpView subscribes this view to it and
     * onDestroy unsubscribes. It must be injected before any request method below runs, since
     * those methods call it directly.
     */
    @Inject
    SocialReplyDetailContract.SocialReplyDetailPresenter presenter;

    /**
     * Inflated in initHeaderView and handed to the adapter as its header view, so it must exist
     * before initRvAndAdapter runs.
     */
    private View header;
    private SocialUserView userView;
    private ImageView ivBack;
    private TextView tvTitle, tvTopRight;
    private RecyclerView replyRv;
    private ImageView ivEmpty;
    private LinearLayout emptyView;
    private RelativeLayout rlTopTitle;
    private SocialBottomToolBar commentBottomView;

    private SocialCommentInputDialog commentInputDialog;
    private TextView tvAll;
    private RecyclerMultiItemTypeAdapter<SocialCommentViewData> mAdapter;
    protected PtrFrameLayout refresh;

    /**
     * These four values are read from the launch Intent in setUpView. mTitleStr and businessId
     * feed the SocialGioUtils calls. businessType picks the like type and the navigation target. A
     * messageSkipDetailType equal to "2" enables the top-right button.
     */
    private String mTitleStr;
    private int businessType;
    private String businessId;
    private String messageSkipDetailType;

    private TextView tvUserTime;
    private RwSocialCommentAtTextView tvComment;
    private LinearLayout llLike;
    /**
     * 一级评论id
     */
    private String commentId;
    /**
     * Data index of the reply row awaiting deletion, or -1 when there is none. It is set on a long
     * press of the user's own row and read by deleteCommentSuccess to remove that row.
     */
    private int deleteCommentPostion = -1;
    /**
     * Title count. Each page result sets it from the header data's level-2 count, and each
     * successful delete lowers it by one, never below 0.
     */
    private int commentNumTotal = 0;
    /**
     * Target of the next posted comment. It is the header data for the bottom bar, or a reply row
     * for a row tap, and insertComment reads its levelInLevel flag to build the request.
     */
    private SocialCommentViewData tempCommentDataBean;
    /**
     * Item whose like state was last changed optimistically. Both praise failure callbacks undo
     * the change on this object.
     */
    private SocialCommentViewData mItemCommentViewData;
    /**
     * Header comment, set once per first load from the query result. Later pages keep this object,
     * so the title count is read from it and not from the newest page.
     */
    private SocialCommentViewData mSocialCommentViewData;
    /**
     * Paging cursor sent with each query. "0" starts from the first page, and each non-empty page
     * moves it to its last row's getLastCommentId().
     */
    private String lastCommentId = "0";
    /**
     * Stays true until a first result that is not null arrives. While it is true, a result
     * rebuilds the header and the adapter, and a failure shows the retry view.
     */
    private boolean isFirstLoad = true;
    /**
     * Set when a page returns fewer than 20 rows or none. The next load-more call then ends the
     * list instead of querying.
     */
    private boolean isLoadAll = false;
    private boolean isBottomComment = false;
    private SocialCommentDeleteDialog commentDeleteDialog;
    /**
     * Tells the two kinds of deletion apart. Deleting the header comment closes the page on
     * success; deleting a reply row removes the row at deleteCommentPostion.
     */
    private boolean isDeleteFirstComment = false;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_reply_detail;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.reply_content_view;
    }

    @Override
    protected StatusView setStatusView() {
        // Retry is throttled to one click per 300 ms and re-runs the query with the current
        // cursor. The retry view only appears while isFirstLoad is true, and the cursor is then
        // still "0".
        SocialStatusView statusView = new SocialStatusView(this)
                .settingRetryClickListener(view ->
                        RxUtils.clicks(view, 300, o -> {
                            showLoading();
                            queryChildCommentList();
                        }));
        statusView.getEmptyView().setBackgroundColor(ContextCompat.getColor(this, R.color.c_ffffff));
        return statusView;
    }

    @Override
    protected void setUpView() {
        // The presenter is subscribed before the first query below so that its callbacks can reach
        // this view.
        super.setUpView();
        if (presenter != null) {
            presenter.onSubscribe(this);
        }
        rlTopTitle = findViewById(R.id.rl_title_bar);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        // The shared title bar is restyled here: a close icon, a 17 dip dark title and a white
        // background, with its right image menu hidden.
        ivBack.setImageResource(R.drawable.social_icon_close);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        tvTitle.setTextColor(getResources().getColor(R.color.color_333333));
        replyRv = findViewById(R.id.rv_reply);
        tvTopRight = findViewById(R.id.tv_title_right_menu);
        commentBottomView = findViewById(R.id.comment_bottom_view);
        findViewById(R.id.iv_title_right_menu).setVisibility(View.GONE);
        rlTopTitle.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));

        refresh = findViewById(R.id.sv_refresh);

        // initRefresh needs the refresh layout found above. The header and the list are not built
        // here; queryChildCommentListSuccess builds them after the first page arrives.
        initRefresh();
        initOnClick();
        initCommentBottom();

        // The extras must be read before the first query, which sends businessType and commentId.
        // businessType falls back to 0 when the extra is absent.
        mTitleStr = getIntent().getStringExtra(SocialCommonConstants.KEY_NEWS_TITLE);
        businessType = getIntent().getIntExtra(SocialCommonConstants.KEY_BUSINESS_TYPE, 0);
        commentId = getIntent().getStringExtra(SocialCommonConstants.KEY_COMMENT_ID);
        businessId = getIntent().getStringExtra("id");
        messageSkipDetailType = getIntent().getStringExtra("messageSkipDetailType");

        showLoading();
        queryChildCommentList();
        isShowCheckTheme();
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Keyboard handling with adjust-resize lets the window resize when the soft keyboard
        // opens.
        ImmersionBar.with(this).statusBarColor(R.color.color_000000_60).statusBarDarkFont(false, 0.2f)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        // Builds the page component from the shared business component and injects presenter.
        // ARouter then injects any routed fields.
        DaggerSocialActivityPageComponent.builder().socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent()).build().inject(this);
        ARouter.getInstance().inject(this);
    }

    String upGioPageMode;

    String upGioPageType;

    private void initRefresh() {
        // The head view serves as the pull header and is also added as a UI handler, so it
        // receives the pull and refresh state changes. This activity is the PtrHandler that
        // decides when a pull may start and what it loads.
        SocialRefreshHeadView header = new SocialRefreshHeadView(mContext);
        refresh.setHeaderView(header);
        refresh.addPtrUIHandler(header);
        refresh.setPtrHandler(this);
        //设置刷新最小时长
        refresh.setLoadingMinTime(500);
        // Horizontal drags do not start a pull, so sideways gestures in the list are not taken as
        // a refresh.
        refresh.disableWhenHorizontalMove(true);
    }

    /**
     * Fills the header views from mSocialCommentViewData. While that data is null, as before the
     * first page arrives, nothing changes.
     */
    public void initParam() {
        if (mSocialCommentViewData == null) {
            return;
        }
        userView.setCircleHeadImage(mSocialCommentViewData.getCommenterPhoto(), 0);
        userView.setAuthority(mSocialCommentViewData.getCommenterBigVType());
        // setLike receives the previous lastPraised together with the current state. lastPraised
        // is then set to the current state, so the next call compares against what is shown now.
        userView.setLike(llLike, mSocialCommentViewData.getIsPraised(), mSocialCommentViewData.getPraiseCount(), mSocialCommentViewData.getLastPraised());
        mSocialCommentViewData.setLastPraised(mSocialCommentViewData.getIsPraised());
        List<SocialUserCarOwnerLabelsViewData> labels = mSocialCommentViewData.getUserCarOwnerLabelsViewData();
        // Only the first car-owner label is shown. With no labels, type 0 and an empty image are
        // passed instead.
        if (labels != null && labels.size() > 0) {
            SocialUserCarOwnerLabelsViewData social = labels.get(0);
            userView.setIdentity(social.getLabelType(), social.getLabelImg(), SocialStringUtils.isNull(mSocialCommentViewData.getIdentityRole()));
        } else {
            userView.setIdentity(0, "", SocialStringUtils.isNull(mSocialCommentViewData.getIdentityRole()));
        }
        userView.setUserName(mSocialCommentViewData.getCommenterName());
        tvUserTime.setText(mSocialCommentViewData.getPublishTimeForMobile());
        tvComment.setTextData(mSocialCommentViewData.getCommentContent());
    }

    private void isShowCheckTheme() {
        // Only a launch with messageSkipDetailType "2" shows the top-right button. It is throttled
        // to one click per second and routes by businessType to the activity, information or
        // friend detail for businessId. It does nothing for any other type or for an empty id.
        if (!TextUtils.isEmpty(messageSkipDetailType) && TextUtils.equals(messageSkipDetailType, "2")) {
            if (tvTopRight == null) {
                return;
            }
            tvTopRight.setVisibility(View.VISIBLE);
            tvTopRight.setText(getString(R.string.social_check_theme));
            tvTopRight.setTextColor(getResources().getColor(R.color.color_08A8D0));
            RxUtils.clicks(tvTopRight, 1000, o -> {
                if (TextUtils.isEmpty(businessId)) {
                    return;
                }
                if (businessType == 1003) {
                    SocialMainRouterNavigator.navToActivityDetail(businessId);
                } else if (businessType == 1004) {
                    SocialMainRouterNavigator.navToInformationDetail(businessId);
                } else if (businessType == 1007) {
                    SocialMainRouterNavigator.navToFriendDetail(businessId, String.valueOf(businessType));
                }
            });
        }
    }

    /**
     * Builds a like request for the given business id and type, using the same fixed brand code as
     * every request in this class. The user name and the comment id go to the presenter alongside
     * the request.
     */
    private void addPraise(String id, int businessType, String praisedUserName, String praisedCommentId) {
        SocialFriendPraiseRequest request = new SocialFriendPraiseRequest();
        request.setBrandCode("4");
        request.setBusinessId(id);
        request.setBusinessType(businessType);
        presenter.addPraise(request, praisedUserName, praisedCommentId);
    }

    /**
     * Same request shape as addPraise, but sent to presenter.cancelPraise to remove the like.
     */
    private void canclePraise(String id, int businessType, String praisedUserName, String praisedCommentId) {
        SocialFriendPraiseRequest request = new SocialFriendPraiseRequest();
        request.setBrandCode("4");
        request.setBusinessId(id);
        request.setBusinessType(businessType);
        presenter.cancelPraise(request, praisedUserName, praisedCommentId);
    }

    /**
     * Requests one page of replies under commentId, starting after lastCommentId. The limit of 20
     * must match the size < 20 check in queryChildCommentListSuccess, which marks the last page.
     * businessType is sent as a string.
     */
    private void queryChildCommentList() {
        Log.e(TAG_3, "queryChildCommentList: 11111111111");
        SocialChildCommentListRequest r = new SocialChildCommentListRequest();
        r.setBrandCode("4");
        r.setBussinessType(businessType + "");
        r.setCommentId(commentId);
        r.setLastCommentId(lastCommentId);
        r.setLimit(20);
        presenter.queryChildCommentList(r);
    }

    private void initCommentBottom() {
        // The bottom bar's buttons are hidden, so only its edit event is handled, and tapping it
        // targets the header comment itself.
        if (commentBottomView != null) {
            commentBottomView.hideButton();
            commentBottomView.setOnSocialBottomToolBarEvent(new SocialBottomToolBar.OnSocialBottomToolBarEvent() {

                @Override
                public void onEditEvent() {
                    if (mSocialCommentViewData == null) {
                        return;
                    }
                    // tempCommentDataBean becomes the same object as the header data, so
                    // levelInLevel false is set on the header object, and insertComment then sends
                    // the header's id as comment2Id.
                    tempCommentDataBean = mSocialCommentViewData;
                    tempCommentDataBean.setLevelInLevel(false);
                    showCommentInputDialog("请写下你的评论吧");
                }
            });
        }
    }

    /**
     * 新增评论
     */
    private void insertComment(String content, String calledIds) {
        // With no target, nothing is sent. Every post is level 2 and addressed to the target's
        // user. Example: a reply row tap marks that row levelInLevel, so commentToCommentId is the
        // row's id and comment2Id is the header's id. A bottom bar tap sends only comment2Id, set
        // to the header's id.
        if (tempCommentDataBean == null) {
            return;
        }
        SocialInsertCommentRequest insertCommentRequest = new SocialInsertCommentRequest();
        insertCommentRequest.setBrandCode("4");
        insertCommentRequest.setBusinessId(tempCommentDataBean.getBusinessId());
        insertCommentRequest.setBusinessType(String.valueOf(tempCommentDataBean.getBusinessType()));
        insertCommentRequest.setLevel(2);
        insertCommentRequest.setCalledIds(calledIds);
        insertCommentRequest.setCommentContent(content);
        insertCommentRequest.setComment2UserId(tempCommentDataBean.getUserId());
        if (tempCommentDataBean.isLevelInLevel()) {
            insertCommentRequest.setCommentToCommentId(tempCommentDataBean.getCommentId());
            // A reply to a reply also needs the header id, so the request is not sent while the
            // header data is null.
            if (mSocialCommentViewData == null) {
                return;
            }
            insertCommentRequest.setComment2Id(mSocialCommentViewData.getCommentId());
        } else {
            insertCommentRequest.setComment2Id(tempCommentDataBean.getCommentId());
        }
        presenter.insertComment(insertCommentRequest);
    }

    private void showCommentInputDialog(String hintText) {
        // The dialog is created once and reused. Its send listener is set only at creation and
        // posts through insertComment with whatever tempCommentDataBean holds at send time, while
        // the hint changes on every show.
        if (commentInputDialog == null) {
            commentInputDialog = new SocialCommentInputDialog.Builder(this).build();
            commentInputDialog.setOnSendClikc(new SocialCommentInputDialog.OnSendClikcListener() {

                @Override
                public void setOnSendClick(String content, String calledIds) {
                    insertComment(content, calledIds);
                }
            });
        }
        commentInputDialog.setInputHintText(hintText);
        commentInputDialog.show(getSupportFragmentManager(), TAG_3);
    }

    private void dismissCommentInputDialog() {
        // Called only from insertCommentSuccess, so a failed post leaves the dialog and its typed
        // text in place.
        if (commentInputDialog != null && commentInputDialog.getShowsDialog()) {
            commentInputDialog.clearInputContent();
            commentInputDialog.dismiss();
        }
    }

    private void initRvAndAdapter() {
        replyRv.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // A new adapter is built on every first load, so a refresh replaces the list instead of
        // appending to the old rows.
        mAdapter = new RecyclerMultiItemTypeAdapter<>();
        mAdapter.setHeaderView(header);
        SocialReplyDetailDelegata delegate = new SocialReplyDetailDelegata(mContext);
        // The delegate's row callback is throttled by SocialOnClickUtils.check() and requires
        // login, then opens a reply to that row.
        delegate.setOnAtClickListener(new SocialReplyDetailDelegata.OnAtClickListener() {

            @Override
            public void setOnAtClickListener(int position) {
                if (SocialOnClickUtils.check()) {
                    return;
                }
                if (!SocialLoginUtils.checkLogin()) {
                    SocialLoginUtils.gotoLogin();
                    return;
                }
                replyComment(position);
            }
        });
        mAdapter.setDefaultViewTypeLayout(delegate);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener());
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Login is checked first. A press made while logged out goes to the login screen
                // and is not consumed.
                if (!SocialLoginUtils.checkLogin()) {
                    SocialLoginUtils.gotoLogin();
                    return false;
                }
                if (mAdapter == null) {
                    return false;
                }
                List<SocialCommentViewData> list = mAdapter.getData();
                if (list != null && list.size() > 0) {
                    // The position is bounds-checked against the data list. A long press that shows
                    // the delete menu is taken, so its lift taps no row; any other is left unconsumed.
                    if (position < list.size()) {
                        if (TextUtils.equals(list.get(position).getUserId(), SocialLoginUtils.getUserId())) {
                            deleteCommentPostion = position;
                            isDeleteFirstComment = false;
                            showDeleteCommentDialog(list.get(position).getCommentId());
                            return true;
                        }
                    }
                }

                return false;
            }
        });
        // Load-more queries the next page unless the last page was short or empty, in which case
        // it only marks the end.
        mAdapter.setOnLoadMoreListener(() -> {
            if (isLoadAll) {
                Log.e(TAG_3, "initRvAndAdapter: 1111111111");
                mAdapter.loadMoreEnd();
            } else {
                queryChildCommentList();
            }
        }, replyRv);
        // Custom footer layout whose view ids map the loading, failed and end states that
        // loadMoreComplete, loadMoreFail and loadMoreEnd switch between.
        mAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.social_layout_community_all_comment_loading;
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
        replyRv.setAdapter(mAdapter);
    }

    private void initHeaderView() {
        // Inflated without a parent, since the adapter attaches it as its header. initParam runs
        // here once the text views are found, and queryChildCommentListSuccess runs it again.
        header = LayoutInflater.from(mContext).inflate(R.layout.social_reply_detail_header, null, false);
        userView = header.findViewById(R.id.userview);
        llLike = header.findViewById(R.id.ll_like_v3);
        // Long press on the header comment. Only its author is offered deletion, which sets
        // isDeleteFirstComment so that success closes the page. It returns false in every case, so
        // the press is never consumed.
        header.findViewById(R.id.ll_content).setOnLongClickListener(view -> {
            if (!SocialLoginUtils.checkLogin()) {
                SocialLoginUtils.gotoLogin();
                return false;
            }
            if (mSocialCommentViewData == null) {
                return false;
            }
            if (TextUtils.equals(mSocialCommentViewData.getUserId(), SocialLoginUtils.getUserId())) {
                isDeleteFirstComment = true;
                showDeleteCommentDialog(mSocialCommentViewData.getCommentId());
            }
            return false;
        });
        tvAll = header.findViewById(R.id.tv_all);
        emptyView = header.findViewById(R.id.ll_comment_empty);
        ivEmpty = header.findViewById(R.id.social_platform_empty_iv_icon);
        ivEmpty.setVisibility(View.GONE);
        tvUserTime = header.findViewById(R.id.tv_user_time);
        tvComment = header.findViewById(R.id.tv_comment);

        initParam();

        // Tapping the avatar or the name opens that commenter's personal space. upGioPageMode and
        // upGioPageType are passed as they stand.
        userView.setOnSocialUserClickListener(new SocialUserView.OnSocialUserClickListener() {
            @Override
            public void onAvatarOrNickClick(SocialUserView socialUserView, View rootView) {
                if (mSocialCommentViewData == null) {
                    return;
                }
                SocialMainRouterNavigator.navToPersonalSpacePage(mSocialCommentViewData.getUserId(), upGioPageMode, upGioPageType);
            }
        });
        // The header like is optimistic: the state and count flip and redraw before the request is
        // sent. mItemCommentViewData is pointed at the header data, so a failure callback reverts
        // this same object and refreshHeaderPraise redraws it.
        RxUtils.clicks(llLike, 1000, o -> {
            if (!SocialLoginUtils.checkLogin()) {
                SocialLoginUtils.gotoLogin();
                return;
            }
            // Like type by business: 1003 maps to 100301, 1004 to 1005 and any other value to
            // 1008. Reply rows use the same mapping.
            int thameType;
            if (businessType == 1003) {
                thameType = 100301;
            } else if (businessType == 1004) {
                thameType = 1005;
            } else {
                thameType = 1008;
            }
            mItemCommentViewData = mSocialCommentViewData;
            long num = mSocialCommentViewData.getPraiseCount();
            if (1 == mSocialCommentViewData.getIsPraised()) {
                mSocialCommentViewData.setIsPraised(0);
                mSocialCommentViewData.setPraiseCount(--num);
                userView.setLike(llLike, mSocialCommentViewData.getIsPraised(), mSocialCommentViewData.getPraiseCount(), mSocialCommentViewData.getLastPraised());
                mSocialCommentViewData.setLastPraised(mSocialCommentViewData.getIsPraised());
                canclePraise(mSocialCommentViewData.getCommentId(), thameType, mSocialCommentViewData.getCommenterName(), mSocialCommentViewData.getCommentId());
            } else {
                mSocialCommentViewData.setIsPraised(1);
                mSocialCommentViewData.setPraiseCount(++num);
                userView.setLike(llLike, mSocialCommentViewData.getIsPraised(), mSocialCommentViewData.getPraiseCount(), mSocialCommentViewData.getLastPraised());
                mSocialCommentViewData.setLastPraised(mSocialCommentViewData.getIsPraised());
                addPraise(mSocialCommentViewData.getCommentId(), thameType, mSocialCommentViewData.getCommenterName(), mSocialCommentViewData.getCommentId());
            }
            // A count that falls below zero is clamped to 0 and redrawn. For example, unliking at
            // count 0 gives -1, which becomes 0.
            if (mSocialCommentViewData.getPraiseCount() < 0) {
                mSocialCommentViewData.setPraiseCount(0);
                userView.setLike(llLike, mSocialCommentViewData.getIsPraised(), mSocialCommentViewData.getPraiseCount(), mSocialCommentViewData.getLastPraised());
                mSocialCommentViewData.setLastPraised(mSocialCommentViewData.getIsPraised());
            }
        });
    }

    private void initOnClick() {
        // Back closes the page, at most once per second. finish plays the slide-out animation.
        RxUtils.clicks(ivBack, 1000, o -> {
            finish();
        });
    }

    /**
     * One-item menu: index 0 is the delete entry, which opens the confirmation dialog.
     */
    private void showDeleteCommentDialog(String commentId) {
        new MgBottomDialog.Builder(this)
                .addMenu("删除")
                .setOnMenuClickListener((dialog, position) -> {
                    if (position == 0) {
                        showConfirmDeleteCommentDialog(commentId);
                    }
                })
                .create();
    }

    private void showConfirmDeleteCommentDialog(String commentToDeleteId) {
        // The confirm dialog is reused, but its listener is replaced on each call, so it deletes
        // the id passed this time and not an earlier one.
        if (commentDeleteDialog == null) {
            commentDeleteDialog = new SocialCommentDeleteDialog(this);
        }
        commentDeleteDialog.setListener(new SocialCommentDeleteDialog.OnDialogItemClickListener() {

            @Override
            public void onDeleteClick() {
                commentDeleteDialog.dismiss();
                deleteComment(commentToDeleteId);
            }
        });
        commentDeleteDialog.show();
    }

    private void deleteComment(String id) {
        // An empty id sends no request, so the confirmation closes with nothing deleted.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        SocialCommentDeleteRequest request = new SocialCommentDeleteRequest();
        request.setBrandCode("4");
        request.setId(id);
        presenter.deleteComment(request);
    }

    /**
     * Shows either the empty hint or the reply label, based on the adapter's current rows. It
     * relies on mAdapter having been built by the first page.
     */
    private void onEmptyView() {
        if (!mAdapter.getData().isEmpty()) {
            emptyView.setVisibility(View.GONE);
            tvAll.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            tvAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void insertCommentSuccess(String string) {
        Log.e(TAG_3, "insertCommentSuccess: 1111111111");
        MGToast.showShortToast(this, getResources().getString(R.string.social_insert_comment_success));
        refresCommentList();
        onEmptyView();
        dismissCommentInputDialog();
        if (businessType == 1004) {
            SocialGioUtils.newsCommentSuccessGio(mTitleStr, businessId);
        } else if (businessType == 1003) {
            //活动暂无埋点
        } else if (businessType == 1007) {
            if (!TextUtils.isEmpty(string)) {
                Integer commentId = JsonUtils.getInt(string, "id");
                SocialGioUtils.newsFriendsDetailCommentSuccessGio(businessId, commentId + "");
            }
            isBottomComment = false;
        }
        // The broadcast counts this post as +1 for businessId.
        sendFriendArticleCommentBroadcast(1);
    }

    @Override
    public void insertCommentFailed(String errorMsg) {
        onEmptyView();
        if (TextUtils.isEmpty(errorMsg)) {
            MGToast.showShortToast(this, getResources().getString(R.string.social_insert_comment_failed));
        } else {
            MGToast.showShortToast(this, errorMsg);
        }
    }

    @Override
    public void addPraiseSuccess(String praisedUserName, String parisedCommentId) {
        // Sends +1 on the broadcast, then reports by businessType. For 1007, a second call reports
        // the header commentId together with businessId.
        sendFriendArticleCommentBroadcast(1);
        if (businessType == 1004) {
            SocialGioUtils.newsPraiseSuccessGio(mTitleStr, businessId);
        } else if (businessType == 1003) {
            // 活动评论暂无点赞埋点
        } else if (businessType == 1007) {
            SocialGioUtils.newsFriendsPraiseSuccessGio(businessId, mTitleStr, praisedUserName, parisedCommentId, "朋友圈帖子详情页用户回复点赞");
            SocialGioUtils.friendLikeGio(commentId, businessId);
        }
    }

    /**
     * Reverts the optimistic count change by running clickPraised with the opposite flag. It acts
     * only on mItemCommentViewData, the item last tapped; a list row is not rebound, the header is
     * redrawn.
     */
    @Override
    public void addPraiseFail() {
        clickPraised(1);
        refreshHeaderPraise();
    }

    /**
     * The identity check matches only when the header like set mItemCommentViewData. After a row
     * like, the field points at a row object, so nothing is drawn here.
     */
    private void refreshHeaderPraise() {
        if (mItemCommentViewData != null && mItemCommentViewData == mSocialCommentViewData && userView != null) {
            userView.setLike(llLike, mSocialCommentViewData.getIsPraised(), mSocialCommentViewData.getPraiseCount(), mSocialCommentViewData.getLastPraised());
            mSocialCommentViewData.setLastPraised(mSocialCommentViewData.getIsPraised());
        }
    }

    @Override
    public void cancelPraiseSuccess(String praisedUserName, String parisedCommentId) {
        // Sends -1 on the broadcast. Unlike addPraiseSuccess, no friendLikeGio call is made here.
        sendFriendArticleCommentBroadcast(-1);
        if (businessType == 1004) {
            SocialGioUtils.newsPraiseSuccessGio(mTitleStr, businessId);
        } else if (businessType == 1003) {
            // 活动评论暂无点赞埋点
        } else if (businessType == 1007) {
            SocialGioUtils.newsFriendsPraiseSuccessGio(businessId, mTitleStr, praisedUserName, parisedCommentId, "朋友圈帖子详情页用户回复取消点赞");
        }
    }

    @Override
    public void cancelPraiseFail() {
        // Undoes an optimistic unlike: clickPraised(0) marks the item liked again and adds one
        // back. For example, a count of 4 after unliking from 5 returns to 5.
        clickPraised(0);
        refreshHeaderPraise();
    }

    @Override
    public void deleteCommentSuccess() {
        sendFriendArticleCommentBroadcast(-1);
        MGToast.showShortToast(this, getResources().getString(R.string.social_delete_comment_success));
        --commentNumTotal;
        if (commentNumTotal < 0) {
            commentNumTotal = 0;
        }
        if (commentNumTotal > 0) {
            tvTitle.setText(commentNumTotal + "条回复");
        } else {
            tvTitle.setText("暂无回复");
        }
        if (isDeleteFirstComment) {
            finish();
        } else {
            mAdapter.remove(deleteCommentPostion);
            deleteCommentPostion = -1;
        }
        onEmptyView();
    }

    @Override
    public void deleteCommentFail() {
        onEmptyView();
    }

    private void sendFriendArticleCommentBroadcast(int num) {
        // Local broadcast carrying businessId and a signed change: +1 after a post or a like, -1
        // after an unlike or a delete.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        String action = "BROADCAST_R_FRIENDS_CIRCLE_ACTION";
        Intent intent = new Intent(action);
        intent.putExtra("id", businessId);
        intent.putExtra("comment", num);
        manager.sendBroadcast(intent);
    }

    @Override
    public void queryChildCommentListSuccess(SocialCommentViewData socialCommentViewData) {
        if (refresh.isRefreshing()) {
            refresh.refreshComplete();
        }
        if (isFirstLoad) {
            if (socialCommentViewData == null) {
                showEmpty();
                tvTitle.setText("暂无回复");
                return;
            }
            isFirstLoad = false;
            mSocialCommentViewData = socialCommentViewData;
            initHeaderView();
            initParam();
            initRvAndAdapter();
        }
        mAdapter.loadMoreComplete();
        // Example of paging: 45 replies arrive as 20, 20 and 5. The 5-row page sets isLoadAll, so
        // the next scroll only ends loading. With exactly 40 replies, the third query returns no
        // rows and the else branch ends the list.
        if (socialCommentViewData != null
                && socialCommentViewData.getLevel2List() != null
                && socialCommentViewData.getLevel2List().size() > 0) {
            mAdapter.addData(socialCommentViewData.getLevel2List());
            int size = socialCommentViewData.getLevel2List().size();
            lastCommentId = socialCommentViewData.getLevel2List().get(size - 1).getLastCommentId();
            if (size < 20) {
                isLoadAll = true;
            }
        } else {
            isLoadAll = true;
            mAdapter.loadMoreEnd();
        }
        // The count comes from the header data stored on the first load, not from this page.
        commentNumTotal = mSocialCommentViewData.getLevel2Count();
        if (mAdapter.getData().size() > 0) {
            emptyView.setVisibility(View.GONE);
            tvAll.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            tvAll.setVisibility(View.GONE);
        }
        if (commentNumTotal > 0) {
            tvTitle.setText(commentNumTotal + "条回复");
        } else {
            tvTitle.setText("暂无回复");
        }
        showContent();
    }

    @Override
    public void queryChildCommentListFailed(Throwable e) {
        // Only a failure on the first load shows the retry view. Load-more failures after that
        // show the load-more fail state.
        if (refresh.isRefreshing()) {
            refresh.refreshComplete();
        }
        // The title uses the count the previous success left behind, which is 0 before any
        // success.
        if (isFirstLoad) {
            if (commentNumTotal > 0) {
                tvTitle.setText(commentNumTotal + "条回复");
            } else {
                tvTitle.setText("暂无回复");
            }
            showRetry();
        } else if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // The keyboard opens at most once per time the flag is set, because the flag is cleared on
        // every resume.
        if (isRequestOpenKeyboard) {
            SocialKeyBoardUtils.openKeyBoard(this);
        }
        isRequestOpenKeyboard = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed and the delete dialog is dismissed and dropped before the
        // activity is torn down.
        if (presenter != null) {
            presenter.onUnSubscribe();
        }
        if (commentDeleteDialog != null) {
            commentDeleteDialog.dismiss();
            commentDeleteDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts only when the reply list is at its top and visible. The content view
        // passed in is not used; replyRv is checked instead.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, replyRv, header) && replyRv.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refresCommentList();
    }

    private void refresCommentList() {
        // Resets paging and isFirstLoad, so the next success replaces the header and the adapter
        // instead of appending.
        lastCommentId = "0";
        isFirstLoad = true;
        isLoadAll = false;
        queryChildCommentList();
    }

    private void replyComment(int position) {
        // Positions outside the current rows are ignored. The row object itself is marked
        // levelInLevel, so insertComment sends its id as commentToCommentId.
        if (mAdapter == null || mAdapter.getData() == null || position >= mAdapter.getData().size()) {
            return;
        }
        tempCommentDataBean = mAdapter.getData().get(position);
        tempCommentDataBean.setLevelInLevel(true);
        showCommentInputDialog("回复 " + tempCommentDataBean.getCommenterName());
    }

    /**
     * Handles taps inside rows with its own 500 ms repeat-tap guard. The avatar opens the profile
     * without a login check, while like and content taps require login.
     */
    private class OnItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
        private long lastClickTime = 0;
        private final static int INTERVAL_TIME = 500;

        private boolean check() {
            // A tap within 500 ms of the previous tap is dropped, and the dropped tap still moves
            // lastClickTime. Example: taps at 0, 300 and 700 ms. The tap at 0 passes, the one at
            // 300 is dropped and resets the time, and the one at 700 is dropped because 700 <=
            // 800.
            long currentTime = System.currentTimeMillis();
            if (currentTime <= (lastClickTime + INTERVAL_TIME)) {
                lastClickTime = currentTime;
                return true;
            }
            lastClickTime = currentTime;
            return false;
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (check()) {
                return;
            }
            int id = view.getId();

            if (id == R.id.iv_avatar) {
                // A null row falls through to the login and id checks below.
                SocialCommentViewData bean = mAdapter.getData().get(position);
                if (bean != null) {
                    SocialMainRouterNavigator.navToPersonalSpacePage(bean.getUserId(), upGioPageMode, upGioPageType);
                    return;
                }
            }

            if (!SocialLoginUtils.checkLogin()) {
                SocialLoginUtils.gotoLogin();
                return;
            }
            if (id == R.id.ll_like_v2) {
                // A row like is optimistic: clickPraised flips the stored item before the request
                // is sent. It uses the same type mapping as the header like.
                mItemCommentViewData = (SocialCommentViewData) mAdapter.getItem(position);
                if (mItemCommentViewData == null) {
                    return;
                }
                if (mItemCommentViewData.getIsPraised() == 0) {
                    clickPraised(0);
                    if (businessType == 1003) {
                        addPraise(mItemCommentViewData.getCommentId(), 100301, mItemCommentViewData.getCommenterName(), mItemCommentViewData.getCommentId());
                    } else if (businessType == 1004) {
                        addPraise(mItemCommentViewData.getCommentId(), 1005, mItemCommentViewData.getCommenterName(), mItemCommentViewData.getCommentId());
                    } else {
                        addPraise(mItemCommentViewData.getCommentId(), 1008, mItemCommentViewData.getCommenterName(), mItemCommentViewData.getCommentId());
                    }
                } else {
                    clickPraised(1);
                    if (businessType == 1003) {
                        canclePraise(mItemCommentViewData.getCommentId(), 100301, mItemCommentViewData.getCommenterName(), mItemCommentViewData.getCommentId());
                    } else if (businessType == 1004) {
                        canclePraise(mItemCommentViewData.getCommentId(), 1005, mItemCommentViewData.getCommenterName(), mItemCommentViewData.getCommentId());
                    } else {
                        canclePraise(mItemCommentViewData.getCommentId(), 1008, mItemCommentViewData.getCommenterName(), mItemCommentViewData.getCommentId());
                    }
                }
                if (mItemCommentViewData.getPraiseCount() < 0) {
                    mItemCommentViewData.setPraiseCount(0);
                }
                // position is a data index, and +1 skips the header view so that the changed row
                // is redrawn and not the one above it.
                mAdapter.notifyItemChanged(position + 1, "");
            } else if (id == R.id.cl_content) {
                isBottomComment = true;
                replyComment(position);
            }
        }
    }

    private boolean isRequestOpenKeyboard;

    /**
     * Flag 0 marks the item liked and adds one; any other flag unlikes it and subtracts one. No
     * clamping happens here.
     */
    private void clickPraised(int flag) {
        if (mItemCommentViewData == null) {
            return;
        }
        long num = mItemCommentViewData.getPraiseCount();
        if (flag == 0) {
            mItemCommentViewData.setIsPraised(1);
            mItemCommentViewData.setPraiseCount(++num);
        } else {
            mItemCommentViewData.setIsPraised(0);
            mItemCommentViewData.setPraiseCount(--num);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the input dialog, whatever the request code, as long as the
        // dialog exists.
        super.onActivityResult(requestCode, resultCode, data);
        if (commentInputDialog != null) {
            commentInputDialog.onActivityResult(requestCode, resultCode, data);

        }
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate. The slide-in animation is applied and the window
        // is stretched to fill the screen, where -1 is MATCH_PARENT.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.social_anim_reply_activity_in, R.anim.social_anim_reply_activity_bogus);
        this.getWindow().setLayout(-1, -1);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void finish() {
        // The exit animation is set right after super.finish so that it replaces the default
        // transition.
        super.finish();
        this.overridePendingTransition(0, R.anim.social_anim_reply_activity_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This override and the lifecycle overrides below only wrap the superclass calls with
        // tracing hooks.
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
