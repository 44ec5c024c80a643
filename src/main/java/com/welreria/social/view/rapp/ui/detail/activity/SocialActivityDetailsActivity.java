/*
 * Shows one social activity's detail page: a header-and-comments list in a RecyclerView alongside
 * a web view that loads the activity's detail URL, with a bottom bar for signing up, commenting
 * and sharing. initData injects the presenters and the routed activity id, and registers a local
 * broadcast receiver and a login listener; setUpView binds the views, builds the shared
 * SocialActivityDetailsRequest and starts the view-count and detail requests. The detail callback
 * caches the header item's status, points cost, title and companion settings in fields, which the
 * sign-up button, confirm dialogs, companion dialog and share flow then read. A frame of loading,
 * empty and error views is swapped with the content through one visibility helper. onDestroy
 * unsubscribes the presenters and unregisters the receiver and the login listener.
 */
package com.welreria.social.view.rapp.ui.detail.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.util.RxUtils;
import com.rm.kit.webview.ExpandWebView;
import com.rm.kit.widget.MGDialog;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.BrowserService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.share.manager.ShareManager;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.callback.IShareResultListener;
import com.rm.lib.webview.BaseWebViewActivity;
import com.rm.lib.webview.WebViewManager;
import com.welreria.social.R;
import com.welreria.social.contract.SocialActivityDetailsContract;
import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract;
import com.welreria.social.model.dto.SocialActivityDetailsRequest;
import com.welreria.social.model.dto.SocialCompanionRequst;
import com.welreria.social.model.dto.SocialFriendAttendRequest;
import com.welreria.social.model.vo.SocialActivityDetailCommentViewData;
import com.welreria.social.model.vo.SocialActivityDetailHeadViewData;
import com.welreria.social.model.vo.SocialAddBrowseNumberViewData;
import com.welreria.social.model.vo.SocialFriendAttendData;
import com.welreria.social.util.SocialDateUtils;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.SocialMapUtils;
import com.welreria.social.util.SocialOnClickUtils;
import com.welreria.social.util.SocialShareContentUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.util.constants.SocialUrlConstants;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.detail.adapter.SocialActivityDetailAdapter;
import com.welreria.social.view.widget.dialog.SocialActivityAddressDialog;
import com.welreria.social.view.widget.dialog.SocialActivityCompanionDialog;
import com.welreria.social.view.widget.dialog.SocialActivitySignUpSuccessDialog;
import com.welreria.social.view.widget.dialog.SocialLoaddingDialog;
import com.welreria.social.view.widget.nested.SocialNestedActivityScrollWebView;
import com.welreria.social.view.widget.nested.SocialNestedActivityViewGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view for both the detail presenter and the follow presenter, and as the click,
 * login, share-result and companion-dialog listener, so most public methods here are interface
 * callbacks rather than entry points.
 */
public class SocialActivityDetailsActivity extends BaseWebViewActivity
        implements SocialActivityDetailsContract.SocialActivityDetailsView,
        BaseQuickAdapter.OnItemChildClickListener, LoginStateChangeListener,
        SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowView,
  IShareResultListener,
        SocialActivityCompanionDialog.OnCompanionClickListener {

    private static final String TAG = "SocialActivityDetailsActivity";

    public NBSTraceUnit _nbs_trace;

    /**
     * Filled by the generated Autowired syringe from the Intent's "id" extra during ARouter.inject
     * in initData; it is package-private so that syringe can assign it directly.
     */
    @Autowired(name = "id")
    String mActivityId;

    /**
     * Both presenters are set by the Dagger component in initData; request helpers such as
     * getActivityDetails call presenter without a null check, so injection must have succeeded
     * before they run.
     */
    @Inject
    SocialActivityDetailsContract.SocialActivityDetailsPresenter presenter;

    @Inject
    SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter fansPresenter;

    private SocialNestedActivityScrollWebView mWebView;

    /**
     * Holds the latest list from getSocialActivityDetailsSuccess, whose index 0 share() reads as
     * the header; it starts empty, so share() returns early until details arrive.
     */
    private List<MultiItemEntity> mActivityDetailList;

    private SocialLoaddingDialog mLoaddingDialog;
    private SocialActivitySignUpSuccessDialog mActivitySignUpSuccessDialog;// 报名成功弹框
    private SocialActivityAddressDialog addressDialog;

    private RecyclerView rvActivityDetail;
    private SocialActivityDetailAdapter adapter;

    private ImageView ivBack;
    private RelativeLayout rlTitleBar;
    private LinearLayoutManager layoutManager;
    private ImageView ivTitleRightMenu;
    private TextView tvTitleRightMenu;
    private TextView tvSignUpNow;
    private SocialNestedActivityViewGroup mNsvGroup;

    // 网络状态显示
    private View flFrameLayout;
    private View llNetLoading;
    private View llNetEmpty;
    private View llNetError;
    private View clBottomBar;

    // 报名时间
    private long currentTime;
    private long signStartTime;
    private long signEndTime;

    // 活动详情request
    private SocialActivityDetailsRequest mSocialActivityDetailsRequest;

    /**
     * The header's user message, handed to the companion dialog.
     */
    private String configUserMessage;
    /**
     * Share URL built from the header's activity id; it is null until details load.
     */
    private String mActivityDetailsUrl;

    /**
     * Label for tvSignUpNow computed in showActivityStatus; it is kept across calls, so an
     * unmatched status code reuses the previous label.
     */
    private String mSignStatusStr;
    // 活动发布者的用户id
    private String mPublicActivityUserId;
    // 活动的标题
    private String mActivityTitleStr;
    // 报名按钮状态 0：没有报名 1：已经报名
    private int mSignStatus;
    // 活动报名消耗的积分值
    private int mActivityIntegral;
    // 活动状态
    private int mActivityStatus;
    //活动分享的图片
    private String mSharePicUrl;

    private TextView tvSignIntegral;

    private ImmersionBar mImmersionBar;
    // 点击的item index
    private int mItemClickIndex;
    // 是否需要同行人
    private boolean companion;
    // 最大同行人数
    private int maxCompanion;
    // 同行人dialog
    private SocialActivityCompanionDialog companionDialog;

    /**
     * Registered in initData and unregistered in onDestroy; it reloads details on
     * BROADCAST_R_FRIENDS_CIRCLE_ACTION.
     */
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;

    /**
     * Login service from the router; it may be null, and then no login callbacks reach this page.
     */
    private ILoginService service;
    private ShareManager shareManager;
    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_social_activity_details;
    }

    @Override
    protected void initData() {
        super.initData();
        // Dagger injection runs first so presenter and fansPresenter exist before setUpView
        // subscribes them.
        DaggerSocialActivityPageComponent.builder().socialActivityBusinessComponent(BusinessProvider.getInstance()
                .getRBusinessComponent()).build().inject(this);
        // Fills mActivityId from the launch Intent; setUpView copies it into the request, so this
        // has to happen before that.
        ARouter.getInstance().inject(this);
        // Starts with an empty list so the adapter created in setUpView and share() see a non-null
        // list before any response.
        mActivityDetailList = new ArrayList<>();

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // Any local broadcast with this action triggers a fresh detail request through
        // LocalReceiver.
        intentFilter.addAction("BROADCAST_R_FRIENDS_CIRCLE_ACTION");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);

        // The service is optional; when present, onLogin reloads details after the user signs in.
        service = RouterManager.getInstance().getService(ILoginService.class);
        if (service != null) {
            service.setLoginStateChangeListener(this);
        }

        // This activity receives the share result callbacks; the manager is destroyed in
        // onDestroy.
        shareManager = new ShareManager((IViewDelegate) this)
                   .setShareResultListener(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Subscribing attaches this view to each presenter; onDestroy undoes it with
        // onUnSubscribe.
        if (presenter != null) {
            presenter.onSubscribe(this);
        }
        if (fansPresenter != null) {
            fansPresenter.onSubscribe(this);
        }

        ivBack = findViewById(R.id.iv_back);
        ivTitleRightMenu = findViewById(R.id.iv_title_right_menu);
        ivTitleRightMenu.setVisibility(View.VISIBLE);
        rlTitleBar = findViewById(R.id.rl_title_bar);
        tvTitleRightMenu = findViewById(R.id.tv_title_right_menu);
        tvTitleRightMenu.setVisibility(View.GONE);
        // VdsAgent is told of each visibility change made in this class.
        VdsAgent.onSetViewVisibility(tvTitleRightMenu, View.GONE);
        tvSignUpNow = findViewById(R.id.tv_sign_up_now);
        mNsvGroup = findViewById(R.id.nsv_layout);
        rvActivityDetail = findViewById(R.id.rv_list);
        llNetLoading = findViewById(R.id.ll_net_loading);
        llNetEmpty = findViewById(R.id.ll_net_empty);
        llNetError = findViewById(R.id.ll_net_error);
        flFrameLayout = findViewById(R.id.rl_frameLayout);
        clBottomBar = findViewById(R.id.cl_bottom_bar);

        tvSignIntegral = findViewById(R.id.tv_sign_integral);

        // The loading frame stays up until a detail callback switches to content, empty or error.
        showSocialLoading();

        // The adapter gets the initial empty list; getSocialActivityDetailsSuccess later replaces
        // it with setNewData.
        adapter = new SocialActivityDetailAdapter(mActivityDetailList);

        layoutManager = new LinearLayoutManager(this);
        rvActivityDetail.setLayoutManager(layoutManager);
        rvActivityDetail.setAdapter(adapter);
        // Clicks on child views inside list items are dispatched to onItemChildClick.
        adapter.setOnItemChildClickListener(this);

        initOnClick();

        //创建活动详情请求，并对参数赋值
        mSocialActivityDetailsRequest = new SocialActivityDetailsRequest();
        mSocialActivityDetailsRequest.setBrandCode("4");
        // The request needs the activity id before both calls at the end of this method, which
        // reuse this object.
        mSocialActivityDetailsRequest.setActivityId(mActivityId);

        // The title bar starts transparent over the header, so the back icon starts white.
        ivBack.setImageTintList(ColorStateList.valueOf(Color.rgb(255, 255, 255)));

        // The nested group reports its scroll offset, which setTitleBarColor turns into title bar
        // opacity.
        mNsvGroup.setOnScrollListener(this::setTitleBarColor);

        addActivityDetailsBrowseNumber();
        getActivityDetails();
    }

    @Override
    protected void setStatusBar() {
        // Styles the system bars with rl_title_bar as the title bar view and dark status-bar text;
        // it is skipped when that view is missing, and the bar is destroyed in onDestroy.
        mImmersionBar = ImmersionBar.with(this);
        View viewTitle = findViewById(R.id.rl_title_bar);
        if (viewTitle != null && mImmersionBar != null) {
            mImmersionBar
                    .navigationBarColor(R.color.black)
                    .titleBar(viewTitle)
                    .statusBarDarkFont(true)
                    .addTag(TAG)
                    .init();
        }
    }

    /**
     * Each reload path (first load, retry, broadcast, login, sign-up success and cancel success)
     * goes through this one request.
     */
    private void getActivityDetails() {
        presenter.getSocialActivityDetails(mSocialActivityDetailsRequest);
    }

    /**
     * Stored as a field so onDestroy can remove pending posts of this same Runnable from
     * tvSignIntegral.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            tvSignIntegral.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvSignIntegral, View.GONE);
        }
    };

    /**
     * Hides the points hint 3000 ms after it is shown; each call posts another delayed hide.
     */
    private void hideSignIntegralView() {
        // 3秒后隐藏积分提示
        tvSignIntegral.postDelayed(hideTask, 3000);
    }

    /**
     * Final step after a confirm dialog: status 4 gets a wait toast, users who are not logged in
     * go to login, then the loading dialog shows and the request either signs up or cancels. The
     * loading dialog is closed in the matching success or failure callback.
     */
    private void signUpActivity() {
        if (mActivityStatus == 4) {
            MGToast.showShortToast(this, getString(R.string.social_activity_please_wait_registration_start));
            return;
        }

        if (!SocialLoginUtils.checkLogin()) {
            SocialLoginUtils.gotoLogin();
            return;
        }

        showLoaddingDialog();

        // Only 0 signs up; any other sign status from the last detail load is treated as signed
        // and cancels.
        if (mSignStatus == 0) {
            presenter.activitySign(mSocialActivityDetailsRequest);
        } else {
            presenter.cancelSignActivity(mSocialActivityDetailsRequest);
        }
    }
    private void addActivityDetailsBrowseNumber() {
        presenter.addActivityDetailsBrowseNumber(mSocialActivityDetailsRequest);
    }

    private void initOnClick() {
        // RxUtils.clicks throttles each button to one click per 1000 ms.
        RxUtils.clicks(ivBack, 1000, o -> finish());
        RxUtils.clicks(tvSignUpNow, 1000, o -> {
            if (!SocialLoginUtils.checkLogin()) {
                SocialLoginUtils.gotoLogin();
                return;
            }
            // 进行中或未开始且已报名时，点击为取消报名
            if ((mActivityStatus == 5
              || mActivityStatus == 1) &&
                    mSignStatus == 1) {
                showCancelDialog();
            } else if(mActivityStatus == 4){
                signUpActivity();
            } else {
                // All other cases ask the presenter to check identity before any dialog is shown.
                presenter.checkIdentity(mActivityId);
            }
        });

        RxUtils.clicks(ivTitleRightMenu, 1000, o -> showShareDialog());

        // Retry shows the loading frame again and repeats only the detail request, not the
        // view-count request.
        RxUtils.clicks(findViewById(R.id.tv_retry_btn), 1000, o -> {
            showSocialLoading();
            getActivityDetails();
        });

        // Comment-list navigation uses the publisher id and title cached from the last detail
        // load, so both are null before that load.
        RxUtils.clicks(findViewById(R.id.tv_activity_comment), 1000,
                o -> SocialMainRouterNavigator.navToActivityCommentListActivity(mActivityId, mPublicActivityUserId, mActivityTitleStr, "1"));

        RxUtils.clicks(findViewById(R.id.tv_activity_share), 1000, o -> showShareDialog());

    }

    /**
     * Maps a scroll offset to title bar opacity over the bar's own height: 0 or less gives a
     * transparent bar with white icons, offsets up to the height fade in a white background and
     * black icons, and larger offsets make the background opaque white while the icon tints keep
     * their last value. Example: height 200 and alpha 50 give scale 0.25 and value 63.75, so alpha
     * 63. A zero height never divides, because any alpha above 0 then falls to the last branch.
     */
    private void setTitleBarColor(int alpha) {
        if (alpha <= 0) {
            rlTitleBar.setBackgroundColor(0);
            ivBack.setImageTintList(ColorStateList.valueOf(Color.rgb(255, 255, 255)));
            ivTitleRightMenu.setImageTintList(ColorStateList.valueOf(Color.rgb(255, 255, 255)));
        } else if (alpha > 0 && alpha <= rlTitleBar.getHeight()) {
            float scale = (float) alpha / rlTitleBar.getHeight();
            float value = 255 * scale;
            rlTitleBar.setBackgroundColor(Color.argb((int) value, 255, 255, 255));
            ivBack.setImageTintList(ColorStateList.valueOf(Color.argb((int) value, 0, 0, 0)));
            ivTitleRightMenu.setImageTintList(ColorStateList.valueOf(Color.argb((int) value, 0, 0, 0)));
        } else {
            rlTitleBar.setBackgroundColor(Color.rgb(255, 255, 255));
        }
    }

    /**
     * Non-static inner class so it can call getActivityDetails on the enclosing activity; any
     * broadcast matching the filter from initData reloads details and ignores the Intent's extras.
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            getActivityDetails();
        }
    }

    /**
     * Asks SocialMapUtils to navigate to the header's coordinates and address; a null result shows
     * the social_hint_no_install_map toast, and only a non-null result sends the Gio events.
     */
    private void showMapNavigationDialog(SocialActivityDetailHeadViewData item) {
        if (item == null) {
            return;
        }

        if (SocialMapUtils.navi(this, item.getActivityLat(), item
                .getActivityLng(), item.getActivityAddress(), "", true) == null){
            MGToast.showShortToast(this, getString(R.string.social_hint_no_install_map));
        } else {
            SocialGioUtils.activityNavigationGio(mActivityTitleStr);
            SocialGioUtils.activityPageButtonClickGio(mActivityTitleStr, mActivityId, "导航");
        }
    }


    /**
     * 显示活动报名成功提示
     */
    private void showActivitySignUpSuccessDialog() {
        // With a positive points cost, the line from social_activity_deduct_integral, formatted
        // with mActivityIntegral, is appended to the success text.
        MGToast.showShortToast(this,
                mActivityIntegral > 0 ?
                        "恭喜您报名成功！\n记得届时来出席我们的精彩活动哦\n"
                                + String.format(mContext.getResources().getString(R.string.social_activity_deduct_integral), mActivityIntegral) :
                        "恭喜您报名成功！\n记得届时来出席我们的精彩活动哦");
    }

    /**
     * 显示加载 dialog
     */
    private void showLoaddingDialog() {
        // Created lazily once and reused for every sign-up and cancel request.
        if (mLoaddingDialog == null) {
            mLoaddingDialog = new SocialLoaddingDialog(this);
        }
        mLoaddingDialog.show();
    }

    /**
     * 取消加载 dialog
     */
    private void dismissLoaddingDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mLoaddingDialog != null && mLoaddingDialog.isShowing()) {
            mLoaddingDialog.dismiss();
        }
    }

    /**
     * 显示分享弹框
     */
    private void showShareDialog() {
        share();
    }

    /**
     * Builds a follow-toggle request from the current user to the header's publisher, carrying the
     * item's current watch status; onGetFollowSuccess applies the returned state. Users who are
     * not logged in go to login instead.
     */
    public void changeAttend(final SocialActivityDetailHeadViewData data) {
        if (!SocialLoginUtils.checkLogin()) {
            SocialLoginUtils.gotoLogin();
            return;
        }
        if (data != null) {
            SocialFriendAttendRequest request = new SocialFriendAttendRequest();
            request.setWatchingUid(SocialLoginUtils.getUserId());
            request.setWatchedUid(data.getSaicUseriId());
            request.setState(data.getWatchStatus());

            fansPresenter.changeUserWatchInfo(request);
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onUnSubscribe();
        }
        if (fansPresenter != null) {
            fansPresenter.onUnSubscribe();
        }
        if (shareManager != null) {
            shareManager.destroy();
        }
        //销毁ImmersionBar
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

        if (service != null) {
            service.removeLoginStateChangeListener(this);
        }

        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        // Removing hideTask stops a pending 3-second hide from running after the page is gone.
        tvSignIntegral.removeCallbacks(hideTask);

        dismissCompanionDialog();

        super.onDestroy();

    }

    @Override
    public void shareFailed(String s) {

    }

    /**
     * A null or empty list shows the empty frame and leaves the cached fields and the adapter as
     * they were. Otherwise a header at index 0 refreshes every cached field that the buttons and
     * dialogs read, updates the sign button and loads the web page; a list whose first item is not
     * a header is still shown but keeps the old cached values.
     */
    @Override
    public void getSocialActivityDetailsSuccess(List<MultiItemEntity> dataList) {
        // 设置adapter数据
        if (dataList != null && dataList.size() > 0) {
            mActivityDetailList = dataList;

            if (mActivityDetailList.get(0) instanceof SocialActivityDetailHeadViewData) {
                SocialActivityDetailHeadViewData head = (SocialActivityDetailHeadViewData) mActivityDetailList.get(0);
                if (head == null) {
                    return;
                }
                mPublicActivityUserId = SocialStringUtils.isNull(head.getSaicUseriId());
                mActivityStatus = head.getActivityStatus();
                mActivityIntegral = head.getIntegral();
                mSignStatus = head.getSignStatus();
                signStartTime = head.getSignStartTime();
                signEndTime = head.getSignEndTime();
                currentTime = head.getCurrentTime();
                // 根据活动状态码和报名状态码显示样式
                showActivityStatus(mActivityStatus, mSignStatus);

                mActivityTitleStr = SocialStringUtils.isNull(head.getActivityTitle());
                mSharePicUrl = SocialStringUtils.isNull(head.getActivityDetailPic());

                SocialGioUtils.activityDetailGio(this, mActivityTitleStr);
                // The web view loads the detail URL with the activity id appended; this repeats on
                // every reload, including after signing up.
                loadUrl(SocialUrlConstants.getActivityDetailsUrl() + head.getActivityId());
                // 构建分享的url
                mActivityDetailsUrl = SocialStringUtils.getActivityDetailShareUrl(head.getActivityId());

                companion = head.isCompanion();
                maxCompanion = head.getMaxCompanion();
                configUserMessage = head.getUserMessage();
            }
            // setNewData swaps in the new list rather than filling the list passed to the adapter
            // in setUpView.
            adapter.setNewData(mActivityDetailList);
            showSocialContent();
            // Re-shows the share menu that a failed load hides.
            ivTitleRightMenu.setVisibility(View.VISIBLE);

            SocialGioUtils.activityPageReadGio(mActivityTitleStr, mActivityId);
        } else {
            showSocialEmpty();
        }
    }

    /**
     * A failed load switches to the error frame, where tv_retry_btn repeats the request; the back
     * icon turns black so it stays visible without the header.
     */
    @Override
    public void getSocialActivityDetailsFailed(String msg) {
        ToastUtils.showShort(msg);

        ivBack.setImageTintList(ColorStateList.valueOf(Color.rgb(0, 0, 0)));
        ivTitleRightMenu.setVisibility(View.GONE);
        showSocialError();
    }

    /**
     * Only a "2" result reloads details, shows the success toast and broadcasts state "1"; the Gio
     * event is sent for any result.
     */
    @Override
    public void signActivitySuccess(String signStatus) {
        dismissLoaddingDialog();
        if ("2".equals(signStatus)) {

            getActivityDetails();

            showActivitySignUpSuccessDialog();
            // This page's own receiver filters a different action, so the broadcast does not
            // trigger a second reload here.
            sendBroadcast("1");
        }

        SocialGioUtils.activityPageEnrollSucGio(mActivityTitleStr, mActivityId);
    }

    @Override
    public void signActivityFailed(String message) {
        // Falls back to a fixed failure text when the server message is null or empty.
        if (TextUtils.isEmpty(message)) {
            MGToast.showShortToast(this, "报名失败");
        } else {
            MGToast.showShortToast(this, message);
        }
        dismissLoaddingDialog();
    }

    /**
     * Reloads so the button changes back, tells the user from the cached points cost whether
     * points will be refunded, and broadcasts state "0".
     */
    @Override
    public void cancelSignActivitySuccess(String result) {
        dismissLoaddingDialog();

        getActivityDetails();
        if (mActivityIntegral > 0) {
            MGToast.showShortToast(this, "已取消报名,积分稍后退回");
        } else {
            MGToast.showShortToast(this, "已取消报名");
        }

        sendBroadcast("0");


        SocialGioUtils.activityPageEnrollCanGio(mActivityTitleStr, mActivityId);
    }

    /**
     * Only closes the loading dialog; no message is shown.
     */
    @Override
    public void cancelSignActivityFailed(String message) {
        dismissLoaddingDialog();
    }

    /**
     * A non-empty score other than "0" shows the first-share points toast; null, empty or "0"
     * shows the plain success text.
     */
    @Override
    public void shareSuccess(String score) {
        if (!TextUtils.isEmpty(score) && !score.equals("0")) {
            MGToast.showShortToast(this, "每日首次转发 积分+" + score);
        } else {
            MGToast.showShortToast(this, "分享成功");
        }
    }

    @Override
    public void showTitleBar(boolean isShow) {

    }

    @Override
    public void showClose(boolean isShow) {

    }

    /**
     * Ends the sign-up path with a toast; no dialog follows.
     */
    @Override
    public void showCanNotSendScore() {
        MGToast.showShortToast(this, "报名无法加载，积分还需努力。");
    }

    /**
     * Same branching as the zero-cost case in showCheckIdentity: the companion dialog when
     * companions are enabled with a positive maximum, otherwise the confirm dialog with the
     * companion list cleared.
     */
    @Override
    public void showCanSendScoreAction() {
        if (companion && maxCompanion > 0) {
            showCompanionDialog();
        } else {
            mSocialActivityDetailsRequest.setCompanionDto(null);
            showConfirmDialog();
        }

    }

    /**
     * Activities that cost points go through checkMyScoreFull first; free ones go straight to the
     * companion or confirm dialog. Example: cost 0, companion true and maxCompanion 3 open the
     * companion dialog; with maxCompanion 0 it is skipped.
     */
    @Override
    public void showCheckIdentity() {
        if (mActivityIntegral > 0) {
            presenter.checkMyScoreFull(mActivityIntegral);
        } else {
            if (companion && maxCompanion > 0) {
                showCompanionDialog();
            } else {
                // Clearing the companion list keeps an earlier dialog's entries from being sent
                // with this sign-up.
                mSocialActivityDetailsRequest.setCompanionDto(null);
                showConfirmDialog();
            }
        }
    }

    @Override
    public void restoreStatusBar() {

    }

    /**
     * Local-only broadcast carrying the activity id and the new sign state; because it takes a
     * String, it overloads rather than overrides Context.sendBroadcast.
     */
    private void sendBroadcast(String state) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        Intent intent = new Intent("BROADCAST_ACTIVITY_ACTION");
        intent.putExtra(SocialCommonConstants.KEY_ACTIVITY_ID, mActivityId);
        intent.putExtra(SocialCommonConstants.KEY_ACTIVITY_SIGN_STATE, state);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 根据活动状态码和报名状态码显示
     * @param actvityCode
     * @param signCode  '报名button状态 0：没有报名 1：已经报名',
     */
    private void showActivityStatus(int actvityCode, int signCode) {
        tvSignUpNow.setEnabled(false);
        switch (actvityCode) {
            case 1:
                // Status 1 enables the button only for a signed user, whose tap then opens the
                // cancel dialog in initOnClick.
                if (signCode == 1) {
                    tvSignUpNow.setEnabled(true);
                    mSignStatusStr = getString(R.string.social_cancel_sign);
                } else {
                    tvSignUpNow.setEnabled(false);
                    mSignStatusStr = getString(R.string.social_activity_will_open);
                }
                break;
            case 2:
                mSignStatusStr = getString(R.string.social_activity_in_progress);
                break;
            case 3:
                mSignStatusStr = getString(R.string.social_activity_finished);
                break;
            case 4:
                tvSignUpNow.setEnabled(true);
                mSignStatusStr = getString(R.string.social_sign_up_now);
                if (mActivityIntegral > 0) {
                    tvSignIntegral.setText(mActivityIntegral + "积分");
                    tvSignIntegral.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvSignIntegral, View.VISIBLE);
                    hideSignIntegralView();
                }
                break;

            case 5:
                activitySignStatus(signCode);
                break;
        }

        tvSignUpNow.setText(mSignStatusStr);
        // The text and background are applied after the switch, whichever branch ran.
        tvSignUpNow.setBackgroundResource(R.drawable.social_shape_activity_sign_bg);
    }


    /**
     * 显示活动状态-报名中
     *
     * @param signStatus
     */
    private void activitySignStatus(int signStatus) {
        tvSignUpNow.setEnabled(true);
        if (signStatus == 0) {
            mSignStatusStr = getString(R.string.social_sign_up_now);
            if (mActivityIntegral > 0) {
                tvSignIntegral.setText(mActivityIntegral + "积分");
                tvSignIntegral.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvSignIntegral, View.VISIBLE);
                hideSignIntegralView();
            }
        } else {
            mSignStatusStr = getString(R.string.social_cancel_sign);
        }
    }

    /**
     * Uses the routed BrowserService's manager when present, otherwise an anonymous plain
     * WebViewManager; either way the custom user agent is set and the manager is stored in the
     * inherited webViewManager field.
     */
    @Override
    public WebViewManager initWebViewManager() {
        BrowserService service = RouterManager.getInstance().getService(BrowserService.class);
        if (service != null) {
            webViewManager = service.getWebManager();
        } else {
            webViewManager = new WebViewManager() {
            };
        }
        webViewManager.setCustomUserAgent(";Roewe");

        return webViewManager;
    }

    @Override
    public ExpandWebView initWebView() {
        // The same web view instance is returned to the base class and kept in mWebView.
        mWebView = findViewById(R.id.web_view);
        return mWebView;
    }

    /**
     * Does nothing until details have loaded. Date and address come from the header when index 0
     * is one and otherwise stay empty strings; title and picture pass through
     * SocialStringUtils.isNull before use.
     */
    private void share() {
        if (null == mActivityDetailList || mActivityDetailList.isEmpty()) return;

        String activityDateStr = "";
        String activityAddressStr = "";
        // 构建分享的活动时间与地址
        if (mActivityDetailList.get(0) instanceof SocialActivityDetailHeadViewData) {
            SocialActivityDetailHeadViewData head = (SocialActivityDetailHeadViewData) mActivityDetailList.get(0);

            activityDateStr = SocialDateUtils.formatActivityDetailsDate(head.getActivityStartTime(), head.getActivityEndTime());
            activityAddressStr = head.getActivityAddress();
        }

        String shareTitle = SocialStringUtils.isNull(mActivityTitleStr);
        String sharePicUrl = SocialStringUtils.isNull(mSharePicUrl);
        // Arguments fill the social_wibo_share_activity_content format in order: title, date
        // range, address, share URL, app name, then SocialUrlConstants.shareWiboAppUrl.
        String wiboContent = String.format(getString(R.string.social_wibo_share_activity_content),
                shareTitle, activityDateStr, activityAddressStr,
                mActivityDetailsUrl, AppUtils.getAppName(), SocialUrlConstants.shareWiboAppUrl);


        shareManager.share(SocialShareContentUtils.createShareDataList(mActivityDetailsUrl, shareTitle,
                "分享一个活动", sharePicUrl, wiboContent));

        // GIO-活动详情页面-按钮点击（分享）
        SocialGioUtils.activityPageButtonClickGio(mActivityTitleStr, mActivityId, "分享");
    }

    /**
     * The four state helpers switch the frame, its three children and mNsvGroup; only
     * showSocialContent sets the bottom bar, so it stays as the layout set it until content first
     * appears.
     */
    private void showSocialLoading() {
        //loading页面显示
        setVisibility(flFrameLayout, View.VISIBLE);
        setVisibility(llNetLoading, View.VISIBLE);
        setVisibility(llNetEmpty, View.GONE);
        setVisibility(llNetError, View.GONE);
        setVisibility(mNsvGroup, View.GONE);
    }

    private void showSocialEmpty() {
        //empty页面显示
        setVisibility(flFrameLayout, View.VISIBLE);
        setVisibility(llNetLoading, View.GONE);
        setVisibility(llNetEmpty, View.VISIBLE);
        setVisibility(llNetError, View.GONE);
        setVisibility(mNsvGroup, View.GONE);
    }

    private void showSocialError() {
        //error页面显示
        setVisibility(flFrameLayout, View.VISIBLE);
        setVisibility(llNetLoading, View.GONE);
        setVisibility(llNetEmpty, View.GONE);
        setVisibility(llNetError, View.VISIBLE);
        setVisibility(mNsvGroup, View.GONE);
    }

    private void showSocialContent() {
        //页面显示
        setVisibility(flFrameLayout, View.GONE);
        setVisibility(llNetLoading, View.GONE);
        setVisibility(llNetEmpty, View.GONE);
        setVisibility(llNetError, View.GONE);
        setVisibility(mNsvGroup, View.VISIBLE);
        setVisibility(clBottomBar, View.VISIBLE);
    }

    /**
     * Skips null views and unchanged visibility, so VdsAgent is notified only of real changes.
     */
    private void setVisibility (View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(view, visibility);
        }
    }

    /**
     * A true result from SocialOnClickUtils.check() drops the click. Dispatch is by view id, and
     * iv_avatar is split by item type: a comment item opens the commenter's space and a header
     * opens the publisher's.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (SocialOnClickUtils.check()) {
            return;
        }

        if (view.getId() == R.id.imb_map_navigation) {
            if (adapter.getData().get(position) instanceof SocialActivityDetailHeadViewData) {
                SocialActivityDetailHeadViewData data = (SocialActivityDetailHeadViewData) adapter.getData().get(position);
                showMapNavigationDialog(data);
            }
        } else if (view.getId() == R.id.item_sign_user) {
            SocialMainRouterNavigator.navToActivitySignUserListActivity(mActivityId);

            // GIO-活动详情页-查看详情（报名）
            SocialGioUtils.activityCheckSignDetailGio(mActivityTitleStr);

            // GIO-活动详情页-按钮点击（报名详情）
            SocialGioUtils.activityPageButtonClickGio(mActivityTitleStr, mActivityId, "报名详情");
        } else if (view.getId() == R.id.item_check_more_comment) {
            SocialMainRouterNavigator.navToActivityCommentListActivity(mActivityId, mPublicActivityUserId, mActivityTitleStr, "1");

            // GIO-活动详情页-查看详情（活动评论）
            SocialGioUtils.activityCheckCommentDetailGio(mActivityTitleStr);

            // GIO-活动详情页-按钮点击（查看评论）
            SocialGioUtils.activityPageButtonClickGio(mActivityTitleStr, mActivityId, "查看评论");
        } else if (view.getId() == R.id.iv_avatar
                && adapter.getData().get(position) instanceof SocialActivityDetailCommentViewData) {
            if (adapter.getData().get(position) instanceof SocialActivityDetailCommentViewData) {
                SocialActivityDetailCommentViewData data = (SocialActivityDetailCommentViewData) adapter.getData().get(position);
                // 跳转个人空间页面
                SocialMainRouterNavigator.navToPersonalSpacePage(data.getUserId(), "活动", "活动详情页");
            }
        } else if (view.getId() == R.id.ll_publish_first_comment) {
            SocialMainRouterNavigator.navToActivityCommentListActivity(mActivityId, mPublicActivityUserId, mActivityTitleStr, "1");
        } else if (view.getId() == R.id.iv_avatar
                && adapter.getData().get(position) instanceof SocialActivityDetailHeadViewData) {
            if (adapter.getData().get(position) instanceof SocialActivityDetailHeadViewData) {
                SocialActivityDetailHeadViewData data = (SocialActivityDetailHeadViewData) adapter.getData().get(position);
                // 跳转个人空间页面
                SocialMainRouterNavigator.navToPersonalSpacePage(data.getSaicUseriId(), "活动", "活动详情页");
            }
        } else if (view.getId() == R.id.tv_follow
                && adapter.getData().get(position) instanceof SocialActivityDetailHeadViewData) {
            // The position is kept so onGetFollowSuccess can update the same row after the
            // request.
            mItemClickIndex = position;
            SocialActivityDetailHeadViewData data = (SocialActivityDetailHeadViewData) adapter.getData().get(mItemClickIndex);
            changeAttend(data);

            // The Gio event receives the watch status from before the request, since changeAttend
            // does not modify the item.
            SocialGioUtils.followClickGio("活动详情页", data.getWatchStatus());
        }
    }

    @Override
    public void onLogin() {
        getActivityDetails();
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onTokenChange() {

    }

    @Override
    public void onGetFollowSuccess(SocialFriendAttendData friends) {
        if (friends != null) {
            // 改变成功之后，刷新item
            if (adapter.getData().get(mItemClickIndex) instanceof SocialActivityDetailHeadViewData) {
                SocialActivityDetailHeadViewData data = (SocialActivityDetailHeadViewData) adapter.getData().get(mItemClickIndex);
                data.setWatchStatus(friends.getState());
                adapter.notifyItemChanged(mItemClickIndex, false);

                // Which Gio label is sent depends only on the returned state code; any other code
                // sends none.
                if (TextUtils.equals(friends.getState(), "10071001")
                        || TextUtils.equals(friends.getState(), "10071003")) {
                    // GIO-活动详情页-按钮点击（关注）
                    SocialGioUtils.activityPageButtonClickGio(mActivityTitleStr, mActivityId, "关注");
                } else if (TextUtils.equals(friends.getState(), "10071002")) {
                    // GIO-活动详情页-按钮点击（取消关注）
                    SocialGioUtils.activityPageButtonClickGio(mActivityTitleStr, mActivityId, "取消关注");
                }
            }
        }
    }

    @Override
    public void addPageViewsSuccess(SocialAddBrowseNumberViewData result) {

    }

    @Override
    public void addPageViewsFailed(SocialAddBrowseNumberViewData result) {

    }

    /**
     * Sends the share-success event only when the platform is non-empty, converting it to a mode
     * name first.
     */
    @Override
    public void successShare(ShareData shareData) {
        if (shareData != null && !TextUtils.isEmpty(shareData.getPlatform())) {
            String shareMode = SocialShareContentUtils.getShareModeName(shareData.getPlatform());

            // GIO-活动详情页-分享成功
            SocialGioUtils.activityDetailShareSuccessGio(mActivityTitleStr, shareMode);
        }
    }

    /**
     * The text names the points cost when mActivityIntegral is positive; confirming dismisses the
     * dialog and calls signUpActivity, which chooses sign-up or cancel from mSignStatus.
     */
    private void showConfirmDialog() {
        // GIO-活动详情页-按钮点击（报名）
        SocialGioUtils.activityPageButtonClickGio(mActivityTitleStr, mActivityId, "报名");

        MGDialog.showConfirmDialog(this, "确认报名",
                mActivityIntegral > 0 ?
                        "报名\"" + mActivityTitleStr + "\"活动将消耗您" + mActivityIntegral + "积分，确认报名吗？" :
                        "确认报名活动\"" + mActivityTitleStr + "\"吗？",
                "取消", "确定", (view, confirmDialog) -> {
                    confirmDialog.dismiss();
                    signUpActivity();
                });
    }

    /**
     * Same confirm action as showConfirmDialog; this dialog only opens when mSignStatus is 1, so
     * signUpActivity cancels.
     */
    private void showCancelDialog() {
        // GIO-活动详情页-按钮点击（取消报名）
        SocialGioUtils.activityPageButtonClickGio(mActivityTitleStr, mActivityId, "取消报名");

        MGDialog.showConfirmDialog(this, "确认取消",
                mActivityIntegral > 0 ?
                        "取消报名\"" + mActivityTitleStr + "\"活动，积分将原路退回您的App账户，确认取消报名吗？" :
                        "确认取消报名活动\"" + mActivityTitleStr + "\"吗？",
                "取消", "确定", (view, confirmDialog) -> {
                    confirmDialog.dismiss();
                    signUpActivity();
                });
    }

    private void showAddressDialog() {
        if(addressDialog == null) {
            addressDialog = new SocialActivityAddressDialog(this);
        }
        addressDialog.show();
        VdsAgent.showDialog(addressDialog);
    }

    /**
     * Any open companion dialog is dismissed and replaced, so the new one always reflects the
     * current maxCompanion and configUserMessage.
     */
    private void showCompanionDialog() {
        if (companionDialog != null) {
            dismissCompanionDialog();
        }
        companionDialog = new SocialActivityCompanionDialog(this, maxCompanion, configUserMessage, this);
        companionDialog.show();
        VdsAgent.showDialog(companionDialog);
    }

    private void dismissCompanionDialog() {
        if (companionDialog != null) {
            companionDialog.dismiss();
            companionDialog = null;
        }
    }

    /**
     * Prepends the current user to the list the dialog returns, named from getName or else the
     * nickname, with companion set to the number of companions. Example: two companions give "2"
     * and the list [user, c1, c2]; a null or empty list gives a one-item list with "0". The passed
     * list itself is modified.
     */
    @Override
    public void onCompanion(List<SocialCompanionRequst> companionRequst) {
        SocialCompanionRequst currentUser = new SocialCompanionRequst();
        if (TextUtils.isEmpty(SocialLoginUtils.getName())) {
            if (!TextUtils.isEmpty(SocialLoginUtils.getNickName())) {
                currentUser.setName(SocialLoginUtils.getNickName());
            }
        } else {
            currentUser.setName(SocialLoginUtils.getName());
        }

        if (companionRequst == null || companionRequst.size() == 0) {
            if (companionRequst == null) {
                companionRequst = new ArrayList<>();
            }
            currentUser.setCompanion("0");
            companionRequst.add(currentUser);
        } else {
            currentUser.setCompanion(String.valueOf(companionRequst.size()));
            companionRequst.add(0, currentUser);
        }

        mSocialActivityDetailsRequest.setCompanionDto(companionRequst);
        showConfirmDialog();
    }

    /**
     * Each key press is reported to NBS instrumentation before normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides wrap the super calls with NBS tracing hooks and do nothing else.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    /**
     * onStop reports the stop before super and has no end hook.
     */
    @Override
    protected void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
