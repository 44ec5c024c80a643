/*
 * Shows one user's personal space: a profile header placed above a paged list of that user's
 * activity items, plus follow, friend or chat, blacklist and share actions. initData wires four
 * injected presenters and decides whether the space belongs to the logged-in user. It also
 * registers login, broadcast and follow-event listeners; setUpView then builds the views and calls
 * loadData. Presenter callbacks fill the header and the list, and isPostFinish counts the profile
 * and list replies so the page switches to content only after both arrive. The list pages by the
 * publish date of the last item received. A blocked user's space hides the list and disables
 * refresh and load-more.
 */
package com.welreria.social.view.rapp.ui.personal;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.util.RxUtils;
import com.rm.kit.video.cameralibrary.util.ScreenUtils;
import com.rm.kit.widget.MGDialog;
import com.rm.kit.widget.MgBottomDialog;
import com.rm.kit.widget.SaicSimpleDialog;
import com.rm.kit.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SalesConsultantService;
import com.rm.lib.res.r.provider.groupchat.GroupChatService;
import com.rm.lib.res.r.route.groupchat.GroupChatRouterProvider;
import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;
import com.rm.lib.share.manager.ShareManager;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.callback.IShareResultListener;
import com.welreria.social.R;
import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract;
import com.welreria.social.contract.SocialPersonalSpaceInfoContract;
import com.welreria.social.contract.SocialShareTaskContract;
import com.welreria.social.contract.SocialUserInfoContract;
import com.welreria.social.model.dto.SocialFriendAttendRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialPersonalSpaceTrendsListRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.vo.SocialBlacklistData;
import com.welreria.social.model.vo.SocialFriendAttendData;
import com.welreria.social.model.vo.SocialPersonalSpaceTrendsViewData;
import com.welreria.social.model.vo.SocialPostsAndFansData;
import com.welreria.social.model.vo.SocialUserCarOwnerLabelsViewData;
import com.welreria.social.model.vo.SocialUserInfoData;
import com.welreria.social.util.RwSocialRecommendNavigator;
import com.welreria.social.util.ScrollCalculatorUtils;
import com.welreria.social.util.SocialBlacklistUtils;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.SocialNumberUtils;
import com.welreria.social.util.SocialOnClickUtils;
import com.welreria.social.util.SocialShareContentUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.util.SocialTextUtils;
import com.welreria.social.util.SocialThreadUtil;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.util.constants.SocialCommonConstants.TrendsType;
import com.welreria.social.util.constants.SocialUrlConstants;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.base.SocialBaseActivity;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.newsdetail.SocialReplyDetailActivity;
import com.welreria.social.view.rapp.ui.personal.delegate.SocialPersonalSpaceTrendsCommentDelegate;
import com.welreria.social.view.rapp.ui.personal.delegate.SocialPersonalSpaceTrendsMultipleImgDelegate;
import com.welreria.social.view.rapp.ui.personal.delegate.SocialPersonalSpaceTrendsNoImgDelegate;
import com.welreria.social.view.rapp.ui.personal.delegate.SocialPersonalSpaceTrendsPgcVideoDelegate;
import com.welreria.social.view.rapp.ui.personal.delegate.SocialPersonalSpaceTrendsSingleImgDelegate;
import com.welreria.social.view.rapp.ui.personal.delegate.SocialPersonalSpaceTrendsUgcVideoDelegate;
import com.welreria.social.view.widget.SocialFooterView;
import com.welreria.social.view.widget.SocialRefreshHeadView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 用户个人空间
 */
public class SocialPersonalSpaceActivity extends SocialBaseActivity implements SocialPersonalSpaceInfoContract.SocialPersonalSpaceInfoView,
        BaseQuickAdapter.RequestLoadMoreListener, SocialUserInfoContract.SocialUserInfoView, BaseQuickAdapter.OnItemChildClickListener,
        SocialShareTaskContract.SocialShareTaskView, SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowView,
        PtrHandler, LoginStateChangeListener, IShareResultListener, View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    /**
     * Id of the user whose space is shown. Router injection fills it from the "id" extra, which is
     * why it is package-private, and initData replaces an empty value with the logged-in user's
     * id.
     */
    String spaceUserId;
    //是否为自己的个人空间
    private boolean isMySelf = true;
    /**
     * Avatar URL of the last loaded profile, kept so a tap on the avatar can open the full-size
     * viewer with it.
     */
    private String mAvatarUrl;

    /**
     * Tracking page mode and page type passed in by the caller as intent extras and filled by
     * router injection; null when the caller sends none.
     */
    String upGioPageMode;
    String upGioPageType;

    /**
     * All four presenters are supplied by Dagger in initData, subscribed with this activity as
     * their view there, and unsubscribed in onDestroy.
     */
    @Inject
    SocialPersonalSpaceInfoContract.SocialPersonalSpaceInfoPresenter mPresenter;
    @Inject
    SocialUserInfoContract.SocialUserInfoPresenter mUserPresenter;
    @Inject
    SocialShareTaskContract.SocialShareTaskPresenter mShareTaskPresenter;
    @Inject
    SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter mFollowPresenter;

    /**
     * Paging cursor: the publish date of the last item received, sent with the next list request.
     * It is reset to empty together with page = 1 whenever the list restarts.
     */
    private String mPublishDate = "";
    /**
     * Number of the next page. While it is 1 a reply replaces the list instead of appending to it,
     * and it only grows after a non-empty reply.
     */
    private int page = 1;
    /**
     * Items requested per page; a reply with fewer items than this is treated as the end of the
     * list.
     */
    private int pageSize = 20;
    /**
     * Set by successShare for a non-clip share; onResume clears it and reports the share task
     * once.
     */
    private boolean isShared = false;
    /**
     * Set when a follow-state event arrives; onResume clears it and reloads the post, fan, follow
     * and praise counts.
     */
    private boolean isChangeUpdateFollow = false;

    //点击评论、点赞item index
    private int mClickItemIndex = 0;

    /**
     * Item chosen for sharing; showShareDialog stores it and share reads it.
     */
    private SocialPersonalSpaceTrendsViewData mTrendsData;

    /**
     * Created once by regUpdateUserInfoBroadcast, registered on the local manager below, and
     * unregistered and nulled in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * The chat service and chat router provider are looked up through the router lazily by their
     * getters and then cached.
     */
    private GroupChatService groupChatService;
    private GroupChatRouterProvider chatRouterProvider;
    /**
     * Login service kept so onDestroy can remove this activity as its login-state listener.
     */
    private ILoginService service;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_personal_space;
    }
    @Override
    protected void setStatusBar() {
        //设置statusBar的顔色
        settingImmersionBar(true, findViewById(R.id.rl_title_bar));
    }
    /**
     * Order matters here: Dagger injection must come first so the presenters exist before they are
     * subscribed, and router injection must come before spaceUserId is compared with the logged-in
     * id below.
     */
    @Override
    protected void initData() {
        super.initData();
        DaggerSocialActivityPageComponent.builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build().inject(this);
        ARouter.getInstance().inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }


        if (mUserPresenter != null) {
            mUserPresenter.onSubscribe(this);
        }


        if (mShareTaskPresenter != null) {
            mShareTaskPresenter.onSubscribe(this);
        }


        if (mFollowPresenter != null) {
            mFollowPresenter.onSubscribe(this);
        }


        // An empty id means the viewer opened their own space. Otherwise ownership is a plain
        // string match, e.g. id "A" while "A" is logged in gives isMySelf true, and id "B" gives
        // false, which later enables the friend or chat bar and the friend query.
        String userId = SocialLoginUtils.getUserId();
        if (TextUtils.isEmpty(spaceUserId)) {
            spaceUserId = userId;
            isMySelf = true;
        } else {
            isMySelf = spaceUserId.equals(userId);
        }

        service = RouterManager.getInstance().getService(ILoginService.class);
        //登录状态监听
        if (service != null) {
            service.setLoginStateChangeListener(this);
        }

        // When the sales consultant service exists, its login callback re-queries the friend
        // relation so the bottom button can change after that login completes.
        SalesConsultantService salesService = RouterManager.getInstance().getService(SalesConsultantService.class);
        if (salesService != null) {
            salesService.registerHxLoginListener(() -> updateFriendInfo());
        }

        //个人空间页面Gio统计
        SocialGioUtils.socialPersonalSpaceActivityPageGio(this);

        //注册刷新用户信息广播
        regUpdateUserInfoBroadcast();

        // Follow-state events only set a flag in onAttentionStateChanged; the counts are reloaded
        // later in onResume.
        mFollowPresenter.registerAttentionEventCallback();

        // Share results come back to successShare through this listener.
        shareManager = new ShareManager((IViewDelegate) this)
                .setShareResultListener(this);
    }

    /**
     * Runs after initData, so isMySelf and spaceUserId are already resolved. The head, failed,
     * empty and blacklist views must exist before setBlackListState and loadData touch them, hence
     * the order of the init calls.
     */
    @Override
    protected void setUpView() {
        super.setUpView();

        refresh = findViewById(R.id.sv_refresh);
        rv = findViewById(R.id.rv_list);

        initFriendChatView();
        initFailedView();
        initEmptyView();
        initBlackListAttentionView();
        initRecyclerView();

        showTitleRightMoreIcon(!isMySelf);
        // Blacklist state is read from the locally stored list before loading, so loadData never
        // requests the list of a blocked user.
        isBlackState = SocialBlacklistUtils.getInstance().checkIsInBlackList(spaceUserId);
        setBlackListState();
        setTitleRightMoreClickListener(this);
        loadData();

        //重试按钮
        if (tvRetryBtn != null) {
            // Retry restarts paging and reloads the profile, the list and, for other users, the
            // friend relation, with the loading view shown.
            RxUtils.clicks(tvRetryBtn, 1000, unit -> updatePersonSapceData(true));
        }
        //编辑资料
        RxUtils.clicks(tvRightMenu, 1000, unit -> {
            if (mUserInfo != null && mUserInfo.isSelf()) {
                SocialGioUtils.personalSpaceClickGio("维护个人信息按钮");
                //跳转到编辑个人资料页面
                SocialGioUtils.informationEditingClickGio();
                SocialMainRouterNavigator.navToModifyPersonInfoPage("个人空间", "个人空间首页");
            }
        });
    }


    /**
     * The profile is always fetched. The list is fetched only for a user who is not blocked, and
     * the friend relation only for someone else's space. When blocked, only the profile reply
     * reaches isPostFinish, so the content view is shown here directly instead of waiting for a
     * second reply.
     */
    private void loadData() {
        updateUserInfo(true);
        if (!isBlackState) {
            getTrendsList();
            if (!isMySelf) {
                updateFriendInfo();
            }
        } else {
            showSocialContent();
        }
    }

    private PtrFrameLayout refresh;
    private RecyclerView rv;

    /**
     * The profile view is the adapter header, so adapter position = data index + 1; that offset
     * appears in every notifyItemChanged call in this class.
     */
    private RecyclerMultiItemTypeAdapter<SocialPersonalSpaceTrendsViewData> mAdapter;
    private View failedView;
    private View emptyView;
    private View blackListView;

    private LinearLayoutManager layoutManager;
    //recyclerView 滑动的距离
    private int mDistanceY;
    /**
     * Given the video view id, and fed the scroll state and the visible range by the scroll
     * listener in initRecyclerView.
     */
    private ScrollCalculatorUtils scrollCalculatorUtils;

    private TextView tvTrendsTag;
    private TextView tvRetry;
    private TextView tvGoPublish;

    //好友
    private ConstraintLayout clFriendChat;
    private TextView tvFriendChat;


    //是否是好友
    private boolean isFriend;
    //黑名单
    private boolean isBlackState;
    private ImageView ivAvatar;
    private TextView tvNickName;
    private TextView tvSex;
    private TextView tvPersonalDes;
    private TextView tvFollowOperate;
    private TextView tvPostNum;
    private TextView tvFansNum;
    private TextView tvFollowsNum;
    private TextView tvPraiseNum;
    private TextView tvPublish;
    private TextView tvFans;
    private TextView tvFollow;
    private TextView tvPraise;


    private ImageView ivCarIdentifier;

    private ImageView ivOfficial;
    private LinearLayout llIdentity;
    private TextView tvInfoIdentity;
    private FrameLayout flCarIdentityBg;

    //tag
    private TextView tvCity;
    private TextView tvAge;
    private TextView tvConstellation;

    private View personalInfoHeadView;
    private SocialUserInfoData mUserInfo;
    /**
     * Counts finished profile and list replies, success or failure; isPostFinish acts when it
     * reaches 2 and then resets it to 0.
     */
    private int postPersonAndTrends = 0;
    /**
     * The header view must be inflated before it is set on the adapter, so
     * initPersonalInfoHeadView runs first. One delegate is registered per item layout: text only,
     * one image, several images, comment, UGC video and PGC video.
     */
    private void initRecyclerView() {
        initPersonalInfoHeadView();
        //personal
        mAdapter = new RecyclerMultiItemTypeAdapter<>();
        mAdapter.setHeaderView(personalInfoHeadView);
        //文字无配图
        mAdapter.addItemType(new SocialPersonalSpaceTrendsNoImgDelegate());
        //文字+单图
        mAdapter.addItemType(new SocialPersonalSpaceTrendsSingleImgDelegate());
        //文字+多图
        mAdapter.addItemType(new SocialPersonalSpaceTrendsMultipleImgDelegate());
        //评论
        mAdapter.addItemType(new SocialPersonalSpaceTrendsCommentDelegate());
        //UGC video
        mAdapter.addItemType(new SocialPersonalSpaceTrendsUgcVideoDelegate());
        //PGC video
        mAdapter.addItemType(new SocialPersonalSpaceTrendsPgcVideoDelegate());

        SocialFooterView footerView = new SocialFooterView();
        footerView.setSocialFooterView("searchfriend");
        mAdapter.setLoadMoreView(footerView);
        SocialRefreshHeadView refreshHeadView = new SocialRefreshHeadView(mContext);
        refresh.setHeaderView(refreshHeadView);
        refresh.addPtrUIHandler(refreshHeadView);
        // This activity is the pull handler: checkCanDoRefresh decides whether the gesture may
        // start, and onRefreshBegin reloads the data.
        refresh.setPtrHandler(this);
        // No minimum loading time, so the header closes as soon as isPostFinish calls
        // refreshComplete.
        refresh.setLoadingMinTime(0);

        // Load-more is bound to rv and ends in onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, rv);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        scrollCalculatorUtils = new ScrollCalculatorUtils(R.id.trends_video);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // For another user's space the friend or chat bar hides while the list moves and
            // reappears when it stops. When it stops at the bottom, where offset + extent >= range
            // (e.g. 1500 + 800 >= 2300), a posted call scrolls to the last adapter position after
            // the current layout pass.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isMySelf) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        clFriendChat.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(clFriendChat, View.VISIBLE);
                        if (rv.computeVerticalScrollOffset() + rv.computeVerticalScrollExtent()
                                >= rv.computeVerticalScrollRange()) {
                            rv.post(() -> rv.scrollToPosition(mAdapter.getItemCount() - 1));
                        }
                    } else {
                        clFriendChat.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(clFriendChat, View.GONE);
                    }
                }

                scrollCalculatorUtils.onScrollStateChanged(recyclerView, newState);
            }

            // The visible range is kept in fields of the listener and rewritten on every scroll
            // event.
            int firstVisibleItem, lastVisibleItem;

            // Each dy is added to the title bar fade distance. The first and last visible
            // positions go to the scroll calculator together with their difference, e.g. positions
            // 3 to 6 pass a count of 3.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //累计滑动距离，改变标题栏颜色
                setTitleBarColor(dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                scrollCalculatorUtils.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });
    }

    /**
     * The reply is counted toward isPostFinish before the header is filled, so the page can switch
     * to content even when the list reply came first.
     */
    @Override
    public void onGetUserInfoSuccess(SocialUserInfoData data) {
        LogUtils.e("onGetUserInfoSuccess");
        isPostFinish();
        LogUtils.e("onGetUserInfoSuccess --isPostFinish");
        setUpUserInfo(data);
        LogUtils.e("onGetUserInfoSuccess --setUpUserInfo");
    }

    /**
     * The error view is shown after isPostFinish, so it wins even if that call has just shown the
     * content.
     */
    @Override
    public void onGetUserInfoFailed() {
        isPostFinish();
        showSocialError();
    }

    /**
     * Fills the four header counters through SocialNumberUtils.formatNum. This reply does not
     * count toward isPostFinish.
     */
    @Override
    public void onGetUserPostsAndFansInfoSuccess(SocialPostsAndFansData data) {
        if (tvPostNum != null) {
            tvPostNum.setText(SocialNumberUtils.formatNum(data.getPostNum()));
        }
        if (tvFansNum != null) {
            tvFansNum.setText(SocialNumberUtils.formatNum(data.getFansNum()));
        }
        if (tvFollowsNum != null) {
            tvFollowsNum.setText(SocialNumberUtils.formatNum(data.getFollowsNum()));
        }
        if (tvPraiseNum != null) {
            tvPraiseNum.setText(SocialNumberUtils.formatNum(data.getPraiseNum()));
        }
    }

    /**
     * On failure the counters keep whatever values they already show.
     */
    @Override
    public void onGetUserPostsAndFansInfoFailed(SocialPostsAndFansData data, Throwable e) {

    }

    /**
     * Caches the profile, which the follow button, the popup menu and the edit menu later read,
     * and redraws every header field from it; a null profile leaves the header unchanged. Optional
     * tags hide when their value is empty or, for age, not positive, e.g. age 0 hides the age tag.
     */
    private void setUpUserInfo(SocialUserInfoData mUserInfo) {
        if (mUserInfo == null) {
            return;
        }
        this.mUserInfo = mUserInfo;

        if (tvTrendsTag != null) {
            if (mUserInfo.isSelf()) {
                tvTrendsTag.setText("我的动态");
            } else {
                tvTrendsTag.setText("Ta的动态");
            }
        }

        // The avatar is drawn as a circle with a 2 dp white border. The thumbnail request renders
        // the default image with the same border, so the image shown while the URL loads matches
        // the final shape.
        mAvatarUrl = mUserInfo.getAvatar();
        if (ivAvatar != null) {
            Glide.with(this)
                    .asBitmap()
                    .placeholder(R.drawable.social_activity_detail_user_head_img_default)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .transform(new GlideCircleWithBorder(2, Color.WHITE))
                    .load(mAvatarUrl)
                    .thumbnail(loadTransform(this, R.drawable.social_activity_detail_user_head_img_default))
                    .into(ivAvatar);
        }
        if (tvNickName != null) {
            // A missing nickname in one's own space shows a prompt to choose a name; in another
            // user's space it falls back to their phone number.
            if (mUserInfo.isSelf()) {
                tvNickName.setText(SocialStringUtils.isNull(mUserInfo.getNickName(), "快给自己取一个响亮的名字吧~"));
            } else {
                tvNickName.setText(SocialStringUtils.isNull(mUserInfo.getNickName(), mUserInfo.getMobilePhone()));
            }
        }

        if (ivOfficial != null) {
            if (mUserInfo.isOfficial()) {
                ivOfficial.setVisibility(View.VISIBLE);
            } else {
                ivOfficial.setVisibility(View.GONE);
            }
        }

        // An official account with a description shows that description. Otherwise the user's own
        // text is shown, with a different placeholder for one's own space and for others.
        if (tvPersonalDes != null) {
            if (mUserInfo.isOfficial() && !TextUtils.isEmpty(mUserInfo.getOfficialDescription())) {
                tvPersonalDes.setText(mUserInfo.getOfficialDescription());
            } else if (mUserInfo != null && !mUserInfo.isSelf()) {
                tvPersonalDes.setText(SocialStringUtils.isNull(mUserInfo.getUserDescription(), "Ta还没有写简介呢"));
            } else {
                tvPersonalDes.setText(SocialStringUtils.isNull(mUserInfo.getUserDescription(), "一句话介绍自己吧~"));
            }
        }

        setSex(mUserInfo);
        //关注或编辑个人资料
        setEditOrFollowType(mUserInfo);

        if (tvCity != null) {
            if (!TextUtils.isEmpty(mUserInfo.getArea())) {
                tvCity.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCity, View.VISIBLE);
                tvCity.setText(mUserInfo.getArea());
            } else {
                tvCity.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvCity, View.GONE);
            }
        }
        if (tvAge != null) {
            if (mUserInfo.getAge() > 0) {
                tvAge.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvAge, View.VISIBLE);
                tvAge.setText(mUserInfo.getAge() + "岁");
            } else {
                tvAge.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvAge, View.GONE);
            }
        }
        if (tvConstellation != null) {
            if (!TextUtils.isEmpty(mUserInfo.getConstellation())) {
                tvConstellation.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvConstellation, View.VISIBLE);
                tvConstellation.setText(mUserInfo.getConstellation());
            } else {
                tvConstellation.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvConstellation, View.GONE);
            }
        }

        // Only the first car-owner label is shown, loaded from its image URL by label type; no
        // labels hides the icon.
        if (ivCarIdentifier != null && mUserInfo.getCarOwnerLabels() != null && mUserInfo.getCarOwnerLabels().size() > 0) {
            ivCarIdentifier.setVisibility(View.VISIBLE);
            SocialUserCarOwnerLabelsViewData data = mUserInfo.getCarOwnerLabels().get(0);
            String iconUrl = data.getLabelImg();
            SocialStringUtils.loadUserCarOwnerIcon(mContext, data.getLabelType(), iconUrl, ivCarIdentifier);
        } else {
            ivCarIdentifier.setVisibility(View.GONE);
        }

        //用户身份
        if (tvInfoIdentity != null && ivCarIdentifier != null && flCarIdentityBg != null) {
            if (TextUtils.isEmpty(mUserInfo.getIdentityRole())) {
                tvInfoIdentity.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvInfoIdentity, View.GONE);
            } else {
                tvInfoIdentity.setText(mUserInfo.getIdentityRole());
                tvInfoIdentity.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvInfoIdentity, View.VISIBLE);
            }

            if (ivCarIdentifier.getVisibility() == View.GONE && tvInfoIdentity.getVisibility() == View.GONE) {
                llIdentity.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llIdentity, View.GONE);
            }

            if (ivCarIdentifier.getVisibility() == View.GONE) {
                flCarIdentityBg.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(flCarIdentityBg, View.GONE);
            }
        }
    }


    /**
     * 查询用户信息
     *
     * @param showLoading
     */
    private void updateUserInfo(boolean showLoading) {
        // The loading view appears only for explicit reloads; pull-to-refresh passes false and
        // relies on the refresh header instead.
        if (showLoading) {
            showSocialLoading();
        }
        // Two requests go out: the profile reply fills the header and counts toward isPostFinish,
        // while the counts reply only fills the counters.
        if (mUserPresenter != null && !TextUtils.isEmpty(spaceUserId)) {
            mUserPresenter.getUserInfo(spaceUserId);
            mUserPresenter.getUserPostsAndFansInfo(spaceUserId);
        }
    }

    /**
     * 查询好友信息
     */
    private void updateFriendInfo() {
        // Without login or an id the relation is not queried and the bar is just shown with the
        // label it already has. A logged-in query answers in onGetIsFriend.
        if (mUserPresenter != null &&
                !TextUtils.isEmpty(spaceUserId)
                && SocialLoginUtils.checkLogin()) {
            mUserPresenter.isFriend(spaceUserId);
        } else {
            clFriendChat.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(clFriendChat, View.VISIBLE);
        }
    }

    /**
     * 设置性别
     *
     * @param data
     */
    private void setSex(SocialUserInfoData data) {
        if (tvSex != null) {
            Drawable drawable;
            if (!TextUtils.isEmpty(data.getSex())) {
                // Sex code "0" shows the male label and icon and "1" the female ones. Any other
                // value, and an empty one, shows the secrecy label without an icon. Bounds are set
                // because setCompoundDrawables draws a drawable at its own bounds and does not
                // size it.
                switch (data.getSex()) {
                    case "0":
                        tvSex.setText(R.string.social_modify_sex_man);
                        drawable = ContextCompat.getDrawable(this, R.drawable.social_icon_man);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvSex.setCompoundDrawables(drawable, null, null, null);
                        break;
                    case "1":
                        tvSex.setText(R.string.social_modify_sex_female);
                        drawable = ContextCompat.getDrawable(this, R.drawable.social_icon_female);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvSex.setCompoundDrawables(drawable, null, null, null);
                        break;
                    default:
                        tvSex.setText(R.string.social_modify_sex_secrecy);
                        tvSex.setCompoundDrawables(null, null, null, null);
                        break;
                }
            } else {
                tvSex.setText(R.string.social_modify_sex_secrecy);
                tvSex.setCompoundDrawables(null, null, null, null);
                // Only the empty case forces the sex tag visible; the switch cases leave its
                // visibility as it was.
                tvSex.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvSex, View.VISIBLE);
            }
        }
    }

    /**
     * Inflates the header once and binds its views. Every header click is ignored while the user
     * is blocked, and each counter label and its number open the same page.
     */
    private void initPersonalInfoHeadView() {
        if (personalInfoHeadView == null) {
            personalInfoHeadView = LayoutInflater.from(this)
                    .inflate(R.layout.social_layout_personal_space_info_head_v2,
                            null, false);
        }
        llIdentity = personalInfoHeadView.findViewById(R.id.ll_identity);
        ivAvatar = personalInfoHeadView.findViewById(R.id.iv_avatar);
        tvPublish = personalInfoHeadView.findViewById(R.id.iv_publish);
        tvInfoIdentity = personalInfoHeadView.findViewById(R.id.tv_info_identity);
        tvFans = personalInfoHeadView.findViewById(R.id.tv_fans);
        tvFollow = personalInfoHeadView.findViewById(R.id.tv_follow);
        tvPraise = personalInfoHeadView.findViewById(R.id.tv_praise);
        tvTrendsTag = personalInfoHeadView.findViewById(R.id.tv_trends_tag);
        tvNickName = personalInfoHeadView.findViewById(R.id.tv_user_name);
        ivOfficial = personalInfoHeadView.findViewById(R.id.iv_official_v);
        tvPersonalDes = personalInfoHeadView.findViewById(R.id.tv_personal_profile);
        tvPostNum = personalInfoHeadView.findViewById(R.id.iv_publish_num);
        tvFansNum = personalInfoHeadView.findViewById(R.id.tv_fans_num);
        tvFollowsNum = personalInfoHeadView.findViewById(R.id.tv_follow_num);
        tvPraiseNum = personalInfoHeadView.findViewById(R.id.tv_praise_num);
        ivCarIdentifier = personalInfoHeadView.findViewById(R.id.iv_car_identity);
        flCarIdentityBg = personalInfoHeadView.findViewById(R.id.fl_car_identity_bg);
        tvFollowOperate = personalInfoHeadView.findViewById(R.id.tv_follow_operate);
        tvSex = personalInfoHeadView.findViewById(R.id.tv_sex);
        tvCity = personalInfoHeadView.findViewById(R.id.tv_address_tag);
        tvAge = personalInfoHeadView.findViewById(R.id.tv_age_tag);
        tvConstellation = personalInfoHeadView.findViewById(R.id.tv_tag);

        //查看头像
        RxUtils.clicks(ivAvatar, 1000, unit -> {
            if (isBlackState) {
                return;
            }
            SocialGioUtils.personalSpaceClickGio("查看头像");
            SocialMainRouterNavigator.navToPersonalSpaceCheckAvatarPage(mAvatarUrl, spaceUserId);
        });

        //编辑动态
        RxUtils.clicks(tvPublish, 1000, unit -> {
            if (isBlackState) {
                return;
            }
            SocialMainRouterNavigator.navToPersonalSpacePublishPage(spaceUserId, "个人空间", "个人空间首页");
        });
        //发帖数量
        RxUtils.clicks(tvPostNum, 1000, unit -> {
            if (isBlackState) {
                return;
            }
            SocialMainRouterNavigator.navToPersonalSpacePublishPage(spaceUserId, "个人空间", "个人空间首页");
        });
        //粉丝
        RxUtils.clicks(tvFans, 1000, unit -> {
            if (isBlackState) {
                return;
            }
            SocialMainRouterNavigator.navToPersonalSpaceFansOrFollowPage(spaceUserId, SocialCommonConstants.KEY_PAGE_TYPE_FANS, "个人空间", "个人空间首页");
        });
        //粉丝数量
        RxUtils.clicks(tvFansNum, 1000, unit -> {
            if (isBlackState) {
                return;
            }
            SocialMainRouterNavigator.navToPersonalSpaceFansOrFollowPage(spaceUserId, SocialCommonConstants.KEY_PAGE_TYPE_FANS, "个人空间", "个人空间首页");
        });
        //关注
        RxUtils.clicks(tvFollow, 1000, unit -> {
            if (isBlackState) {
                return;
            }
            SocialMainRouterNavigator.navToPersonalSpaceFansOrFollowPage(spaceUserId, SocialCommonConstants.KEY_PAGE_TYPE_FOLLOW, "个人空间", "个人空间首页");
        });
        //关注数量
        RxUtils.clicks(tvFollowsNum, 1000, unit -> {
            if (isBlackState) {
                return;
            }
            SocialMainRouterNavigator.navToPersonalSpaceFansOrFollowPage(spaceUserId, SocialCommonConstants.KEY_PAGE_TYPE_FOLLOW, "个人空间", "个人空间首页");
        });
        //获赞
        RxUtils.clicks(tvPraise, 1000, unit -> {
            if (isBlackState) {
                return;
            }
            SocialGioUtils.personalSpaceClickGio("查看获赞");
        });
        //获赞数量
        RxUtils.clicks(tvPraiseNum, 1000, unit -> {
            if (isBlackState) {
                return;
            }
            SocialGioUtils.personalSpaceClickGio("查看获赞");
        });

        //关注或取消关注
        RxUtils.clicks(tvFollowOperate, 1000, unit -> {
            // Taps need a loaded profile and a login; a guest is sent to login and no request is
            // made.
            if (isBlackState) {
                return;
            }
            if (mUserInfo == null) {
                return;
            }
            if (!SocialLoginUtils.checkLogin()) {
                SocialLoginUtils.gotoLogin();
                return;
            }
            String userId = SocialLoginUtils.getUserId();
            SocialFriendAttendRequest request = new SocialFriendAttendRequest();
            request.setWatchedUid(spaceUserId);
            request.setWatchingUid(userId);
            // The request carries the follow state as currently shown, not a target state; the
            // reply in onGetFollowSuccess supplies the new state.
            request.setState(mUserInfo.getFollowState());
            mFollowPresenter.changeUserWatchInfo(request);

            //个人主页点击关注按钮
            SocialGioUtils.followClickGio("个人空间", mUserInfo.getFollowState());


            //改变GIO标记位
            if (TextUtils.equals(mUserInfo.getFollowState(), "10071002")) {
                SocialGioUtils.profilePageClickGio("关注");
            } else {
                SocialGioUtils.profilePageClickGio("取消关注");
            }

        });
    }

    /**
     * Must run before anything that toggles clFriendChat. The bar is hidden in one's own space and
     * otherwise left as the layout defines it.
     */
    private void initFriendChatView() {
        clFriendChat = findViewById(R.id.cl_friend_chat);
        tvFriendChat = findViewById(R.id.tv_friend_chat);
        tvFriendChat.setOnClickListener(this);
        if (isMySelf) {
            clFriendChat.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(clFriendChat, View.GONE);
        }
    }

    /**
     * Nothing changes while the follow state is empty. One's own profile hides the button. States
     * "10071003" (mutual) and "10071001" (followed) show the followed style, and any other state
     * shows the follow style.
     */
    private void setEditOrFollowType(SocialUserInfoData data) {
        if (data == null || TextUtils.isEmpty(data.getFollowState())) {
            return;
        }
        if (tvFollowOperate == null) {
            return;
        }
        if (data.isSelf()) {
            tvFollowOperate.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvFollowOperate, View.GONE);
        } else {
            if (TextUtils.equals("10071003", data.getFollowState())) {
                //相互关注
                tvFollowOperate.setText(getResources().getText(R.string.social_friend_item_attend_mutual));
                tvFollowOperate.setBackgroundResource(R.drawable.social_icon_item_sub_attended);
                tvFollowOperate.setTextColor(ContextCompat.getColor(this, R.color.color_8592A6));
            } else if (TextUtils.equals("10071001", data.getFollowState())) {
                //已关注
                tvFollowOperate.setText(getResources().getText(R.string.social_friend_item_attended));
                tvFollowOperate.setBackgroundResource(R.drawable.social_icon_item_sub_attended);
                tvFollowOperate.setTextColor(ContextCompat.getColor(this, R.color.color_8592A6));
            } else {
                //关注
                tvFollowOperate.setText(getResources().getText(R.string.social_friend_item_go_attended));
                tvFollowOperate.setBackgroundResource(R.drawable.social_icon_item_sub_go_attend);
                tvFollowOperate.setTextColor(ContextCompat.getColor(this, R.color.c_008FBA));
            }
            tvFollowOperate.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvFollowOperate, View.VISIBLE);
        }
    }


    /**
     * 设置底部按钮：黑名单时解除屏蔽，否则加好友或立即聊天
     */
    private void setFriendOrChatShowType() {
        if (isMySelf) {
            return;
        }
        clFriendChat.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(clFriendChat, View.VISIBLE);
        // Blocked state takes precedence over friendship, the same order in which onClick checks
        // them.
        if (isBlackState) {
            //黑名单
            tvFriendChat.setText("解除屏蔽");
            tvFriendChat.setTextColor(getResources().getColor(R.color.c_ffffff));
            tvFriendChat.setBackgroundResource(R.drawable.social_shape_bg_follow);
        } else {
            if (!isFriend) {
                //不是好友
                tvFriendChat.setText("加好友");
                tvFriendChat.setTextColor(getResources().getColor(R.color.c_ffffff));
                tvFriendChat.setBackgroundResource(R.drawable.social_shape_bg_follow);
            } else {
                //是好友
                tvFriendChat.setText("立即聊天");
                tvFriendChat.setTextColor(getResources().getColor(R.color.c_008FBA));
                tvFriendChat.setBackgroundResource(R.drawable.social_shape_bg_chat);
            }
        }
    }

    /**
     * 显示无动态显示视图
     */
    private void initEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this)
                    .inflate(R.layout.social_layout_personal_space_trends_empty, null, false);
            tvGoPublish = emptyView.findViewById(R.id.tv_go_publish);
            //个人空间只有自己才可以编辑动态
            if ((tvGoPublish != null && TextUtils.isEmpty(spaceUserId)) ||
                    (tvGoPublish != null && TextUtils.equals(spaceUserId, SocialLoginUtils.getUserId()))) {
                tvGoPublish.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvGoPublish, View.VISIBLE);
            } else {
                tvGoPublish.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvGoPublish, View.GONE);
            }
        }

        if (tvGoPublish != null) {
            // Goes to the main tab keyed "1002", then, if the switcher service exists, navigates
            // to its stage path.
            RxUtils.clicks(tvGoPublish, 1000, unit -> {
                RwSocialRecommendNavigator.navToMainTabFragment("1002");
                SwitcherRouterConstantsProvider service = RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);
                if (service != null) {
                    RouterManager.getInstance().navigation(service.getSwitcherModuleStagePath());
                }
            });
        }
    }

    /**
     * 加载失败，显示视图
     */
    private void initFailedView() {
        if (failedView == null) {
            failedView = LayoutInflater.from(this)
                    .inflate(R.layout.social_layout_personal_space_trends_failed, null, false);
            tvRetry = failedView.findViewById(R.id.tv_retry_btn);
        }
        if (tvRetry != null) {
            // This retry restarts only the list from the first page; unlike the error retry, it
            // does not request the profile again.
            RxUtils.clicks(tvRetry, 1000, unit -> {
                page = 1;
                mPublishDate = "";
                getTrendsList();
            });
        }
    }

    /**
     * 黑名单内容不显示
     */
    private void initBlackListAttentionView() {
        if (blackListView == null) {
            blackListView = LayoutInflater.from(this)
                    .inflate(R.layout.social_layout_personal_space_black_list, null, false);
        }
    }

    //使用发布时间作为分页
    private void getTrendsList() {
        SocialPersonalSpaceTrendsListRequest request = new SocialPersonalSpaceTrendsListRequest();
        request.setUserId(spaceUserId);
        request.setPublishDate(mPublishDate);
        request.setPageSize(pageSize);
        request.setType(0);
        mPresenter.getPersonalSpaceTrendsList(request);
    }






    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // The request is posted with a 2000 ms delay on a new Handler bound to the calling
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getTrendsList();
            }
        }, 2000);
    }





    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns early whenever SocialOnClickUtils.check reports true.
        if (SocialOnClickUtils.check()) {
            return;
        }
        if (adapter.getData() == null || position > adapter.getData().size()) {
            return;
        }
        // The position here is a data index, not counting the header. It is remembered so a later
        // friends-circle broadcast updates this item's counts.
        mClickItemIndex = position;
        SocialPersonalSpaceTrendsViewData data = (SocialPersonalSpaceTrendsViewData) adapter.getData().get(position);
        if (view.getId() == R.id.tv_sub_share) {
            //分享
            showShareDialog(data);
        } else if (view.getId() == R.id.ll_comment) {
            //评论
            skipDetailsPage(data);
        } else if (view.getId() == R.id.ll_like) {
            //点赞
            if (!SocialLoginUtils.checkLogin()) {
                SocialLoginUtils.gotoLogin();
                return;
            }
            setTrendsPraise(data, position);
        } else if (view.getId() == R.id.iv_trends_img_one) {
            //大图
            checkBigPhoto(data.getTrendsImgList(), 0);
        } else if (view.getId() == R.id.iv_trends_img_two) {
            //大图
            checkBigPhoto(data.getTrendsImgList(), 1);
        } else if (view.getId() == R.id.iv_trends_img_three) {
            //大图
            checkBigPhoto(data.getTrendsImgList(), 2);
        } else if (view.getId() == R.id.iv_trends_img_four) {
            //大图
            checkBigPhoto(data.getTrendsImgList(), 3);
        } else if (view.getId() == R.id.iv_trends_img_five) {
            //大图
            checkBigPhoto(data.getTrendsImgList(), 4);
        } else if (view.getId() == R.id.iv_trends_img_sex) {
            //大图
            checkBigPhoto(data.getTrendsImgList(), 5);
        } else if (view.getId() == R.id.iv_trends_img_seven) {
            //大图
            checkBigPhoto(data.getTrendsImgList(), 6);
        } else if (view.getId() == R.id.iv_trends_img_eight) {
            //大图
            checkBigPhoto(data.getTrendsImgList(), 7);
        } else if (view.getId() == R.id.iv_trends_img_nine) {
            //大图
            checkBigPhoto(data.getTrendsImgList(), 8);
        } else if (view.getId() == R.id.tv_content || view.getId() == R.id.ll_news_content || view.getId() == R.id.view_item_click) {
            /*
             * 跳转到详情页面
             * */
            skipDetailsPage(data);
        }
    }

    /**
     * A non-empty reply removes the empty or failed footer, moves the cursor to the last item's
     * date, and replaces or appends the data depending on page. A short reply, e.g. 13 items with
     * pageSize 20, ends load-more. An empty first page clears the list and adds the empty view as
     * a footer after 50 ms; an empty later page just ends load-more.
     */
    @Override
    public void onGetPersonalSpaceTrendsListSuccess(List<SocialPersonalSpaceTrendsViewData> list) {
        isPostFinish();
        if (list != null && list.size() > 0) {
            mAdapter.removeAllFooterView();
            mPublishDate = list.get(list.size() - 1).getPublishDate();
            if (page == 1) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
            if (list.size() < pageSize) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
            page++;
        } else {
            if (page == 1) {
                initEmptyView();
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                rv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setFooterView(emptyView);
                    }
                }, 50);
            } else {
                mAdapter.removeAllFooterView();
                mAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * 获取个人动态失败
     * 首页且用户id为空，显示错误页
     * 首页，显示加载失败视图
     * 非首页，显示加载更多失败
     */
    @Override
    public void onGetPersonalSpaceTrendsListFailed() {
        isPostFinish();
        // With page 1 and no id the full error view replaces the page. Otherwise on page 1 the
        // failed view goes in as a footer so the header stays visible, and a later page only marks
        // load-more as failed.
        if (page == 1 && TextUtils.isEmpty(spaceUserId)) {
            showSocialError();
        } else if (page == 1) {
            initFailedView();
            mAdapter.setFooterView(failedView);
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onGetShareTaskSuccess(String tastContent) {
        // Empty or "0" means no points were earned, so only the success text is shown; any other
        // value is shown as the points gained, e.g. "5" gives the first-share text ending in +5.
        if (TextUtils.isEmpty(tastContent) || tastContent.equals("0")) {
            //没有任务，因此只有"分享成功"的字样
            showShortToast("分享成功");
        } else {
            showShortToast("每日首次转发 积分+" + tastContent);
        }
    }

    /**
     * Replies without a state are ignored. The returned state is written into the cached profile,
     * which the requests only go out with once it is loaded, then the button is restyled and the
     * counts are reloaded.
     */
    @Override
    public void onGetFollowSuccess(SocialFriendAttendData data) {
        if (data == null || TextUtils.isEmpty(data.getState())) {
            return;
        }
        mUserInfo.setFollowState(data.getState());
        setEditOrFollowType(mUserInfo);
        mUserPresenter.getUserPostsAndFansInfo(spaceUserId);
    }

    /**
     * Only sets a flag; onResume reloads the counts when the user comes back to this page.
     */
    @Override
    public void onAttentionStateChanged(String userId, String followState) {
        isChangeUpdateFollow = true;
    }

    /**
     * Routing by item type and business type: news, or a like on 1004, opens information detail;
     * trends, or a like on 1007, opens friend detail. First-level comments open the same pages by
     * business type, and second-level comments open the reply detail with the comment id. Any
     * other combination does nothing.
     */
    private void skipDetailsPage(SocialPersonalSpaceTrendsViewData data) {
        if (data == null) {
            return;
        }
        //按类型跳转到资讯详情、朋友圈详情或回复详情
        if ((data.getType() == TrendsType.PAGE_TYPE_PRAISE && data.getBussinessType() == 1004) || data.getType() == TrendsType.PAGE_TYPE_NEWS) {
            //跳转到资讯详情
            SocialMainRouterNavigator.navToInformationDetail(data.getBusinessId());
        } else if ((data.getType() == TrendsType.PAGE_TYPE_PRAISE && data.getBussinessType() == 1007) || data.getType() == TrendsType.PAGE_TYPE_TRENDS) {
            SocialMainRouterNavigator.navToFriendDetail(data.getBusinessId(), String.valueOf(data.getBussinessType()));
        } else if (data.getType() == TrendsType.PAGE_TYPE_COMMENT && data.getBussinessType() == 1004 && data.getLevel() == 1) {
            SocialMainRouterNavigator.navToInformationDetail(data.getBusinessId());
        } else if (data.getType() == TrendsType.PAGE_TYPE_COMMENT && data.getBussinessType() == 1007 && data.getLevel() == 1) {
            SocialMainRouterNavigator.navToFriendDetail(data.getBusinessId(), String.valueOf(data.getBussinessType()));
        } else if (data.getType() == TrendsType.PAGE_TYPE_COMMENT && data.getLevel() == 2) {
            Intent intent = new Intent(this, SocialReplyDetailActivity.class);
            intent.putExtra(SocialCommonConstants.KEY_BUSINESS_TYPE, data.getBussinessType());
            intent.putExtra(SocialCommonConstants.KEY_COMMENT_ID, data.getCommentId());
            intent.putExtra("messageSkipDetailType", "2");
            intent.putExtra("id", data.getBusinessId());
            startActivity(intent);
        }
    }

    /**
     * Optimistic toggle: the flag and the count change before the request is sent, e.g. 7 unliked
     * becomes 8 liked, and 8 liked becomes 7 unliked. The row is refreshed at index + 1 because of
     * the header, with false as payload.
     */
    private void setTrendsPraise(SocialPersonalSpaceTrendsViewData data, int index) {
        SocialFriendPraiseRequest request = new SocialFriendPraiseRequest();
        request.setBrandCode("4");
        request.setBusinessId(data.getBusinessId());
        request.setBusinessType(data.getBussinessType());
        int praiseNum = data.getPraiseNum();
        if (!data.isPraise()) {
            data.setPraise(true);
            data.setPraiseNum(praiseNum + 1);
            mPresenter.addPraise(request, index);
        } else {
            data.setPraise(false);
            data.setPraiseNum(praiseNum - 1);
            mPresenter.canclePraise(request, index);
        }
        mAdapter.notifyItemChanged(index + 1, false);
    }

    /**
     * 改变标题样式
     *
     * @param dy
     */
    private void setTitleBarColor(int dy) {
        //当前页数到顶部的距离
        mDistanceY += dy;
        if (mDistanceY <= 56) {
            //背景色渐变范围
            int scrollY = 56;
            // 计算比例
            float ratio = (float) mDistanceY / scrollY;
            // 0~255
            int alpha = (int) (255 * ratio);
            rlTitleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            //修改返回键和右上角按钮颜色样式
            if (alpha <= 0) {
                ivBack.setImageTintList(ColorStateList.valueOf(Color.rgb(255, 255, 255)));
                tvRightMenu.setTextColor(ColorStateList.valueOf(Color.rgb(255, 255, 255)));
                ivMore.setImageTintList(ColorStateList.valueOf(Color.rgb(255, 255, 255)));
            } else {
                ivBack.setImageTintList(ColorStateList.valueOf(Color.argb(alpha, 0, 0, 0)));
                tvRightMenu.setTextColor(ColorStateList.valueOf(Color.argb(alpha, 0, 0, 0)));
                ivMore.setImageTintList(ColorStateList.valueOf(Color.argb(alpha, 0, 0, 0)));
            }
        } else {
            rlTitleBar.setBackgroundResource(R.color.white);
            //修改返回键和右上角按钮颜色样式
            ivBack.setImageTintList(ColorStateList.valueOf(Color.argb(255, 0, 0, 0)));
            tvRightMenu.setTextColor(ColorStateList.valueOf(Color.argb(255, 0, 0, 0)));
            ivMore.setImageTintList(ColorStateList.valueOf(Color.argb(255, 0, 0, 0)));
        }
    }

    /**
     * 大图
     *
     * @param imageArray 数组
     * @param position   当前的位置
     */
    private void checkBigPhoto(ArrayList<String> imageArray, int position) {
        // A null or empty image list opens nothing. Otherwise the media viewer opens at the tapped
        // index.
        if (imageArray == null || imageArray.isEmpty()) {
            return;
        }
        SocialMainRouterNavigator.navMultiMedia(this, position, imageArray);
    }

    /**
     * Stores the item and shares it at once through share.
     */
    public void showShareDialog(SocialPersonalSpaceTrendsViewData data) {
        mTrendsData = data;
        share();
    }

    private ShareManager shareManager;

    /**
     * 动态分享
     */
    private void share() {
        if (mTrendsData == null) {
            return;
        }
        //分享标题
        String shareTitle = SocialStringUtils.isNull(mTrendsData.getTrendsTitle());
        //分享封面
        String shareImageUrl = SocialStringUtils.isNull(mTrendsData.getVideoImage());
        if (mTrendsData.getTrendsImgList() != null && mTrendsData.getTrendsImgList().size() > 0) {
            shareImageUrl = SocialStringUtils.isNull(mTrendsData.getTrendsImgList().get(0));
        }
        //wb、wc分享链接
        String shareUrl;
        //分享内容
        String shareDesc;
        //wb分享内容：分享标题+分享链接+来自于appName+账号分享
        String shareWBText;
        if (mTrendsData.getBussinessType() == 1004) {
            shareUrl = SocialStringUtils.getNewsDetailShareUrl(mTrendsData.getBusinessId());
            shareDesc = "分享了一个资讯";
            if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = shareDesc;
                shareDesc = "";
            }
            shareWBText = String.format(getString(R.string.social_wibo_share_news_content), shareTitle, shareUrl
                    , AppUtils.getAppName(), SocialUrlConstants.shareWiboAppUrl);
        } else if (mTrendsData.getBussinessType() == 1007) {
            shareUrl = SocialStringUtils.getFriendDetailShareUrl(mTrendsData.getBusinessId(),
                    String.valueOf(mTrendsData.getBussinessType()));
            shareDesc = SocialTextUtils.getAtString(mTrendsData.getTrendsContent());
            // Text longer than SHARE_CONTENT_SIZE keeps only its first SHARE_CONTENT_SIZE
            // characters and is then wrapped by the trend-size format string.
            if (shareDesc.length() > SocialCommonConstants.SHARE_CONTENT_SIZE) {
                shareDesc = shareDesc.substring(0, SocialCommonConstants.SHARE_CONTENT_SIZE);
                shareDesc = String.format(getString(R.string.social_wibo_share_trend_size), shareDesc);
            }
            if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = shareDesc;
                shareDesc = "";
            }
            shareWBText = String.format(getString(R.string.social_wibo_share_trend_content), shareTitle, shareUrl,
                    AppUtils.getAppName(), SocialUrlConstants.shareWiboAppUrl);
        } else {
            shareUrl = "";
            shareDesc = "";
            shareWBText = "";
        }

        // Applies the same title fallback to the branch for other types, where it has not run yet.
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = shareDesc;
            shareDesc = "";
        }


        ShareData shareDataList = SocialShareContentUtils.createShareDataList(shareUrl, shareTitle,
                shareDesc, shareImageUrl, shareWBText);

        shareManager.share(shareDataList);
    }


    /**
     * Reports a share to the task service only for logged-in users; the reply arrives in
     * onGetShareTaskSuccess and is shown as a toast.
     */
    private void shareTaskTouch() {
        if (SocialLoginUtils.checkLogin()) {
            SocialShareTaskTouchRequest request = new SocialShareTaskTouchRequest();
            request.setBrandCode("4");
            request.setBusinessType("4001");
            mShareTaskPresenter.shareTaskTouch(request);
        }
    }

    //用户信息与动态列表两个请求都结束后显示内容
    private void isPostFinish() {
        // Called once per profile reply and once per list reply. The second call closes an active
        // pull-to-refresh, releases all videos and shows the content, then resets the counter. For
        // example, the profile succeeds (1) and then the list fails (2), and the content is shown.
        postPersonAndTrends += 1;
        if (postPersonAndTrends == 2) {
            if (refresh.isRefreshing()) {
                refresh.refreshComplete();
                GSYVideoManager.releaseAllVideos();
            }
            showSocialContent();
            postPersonAndTrends = 0;
        }
    }

    //注册刷新用户信息广播
    public void regUpdateUserInfoBroadcast() {
        // Registers only once, guarded by the null field. A refresh-user-info action reloads only
        // the profile. A friends-circle action with a non-empty id applies its extras to the item
        // at mClickItemIndex.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    VdsAgent.onBroadcastReceiver(this,context, intent);
                    if (intent == null) {
                        return;
                    }
                    if (TextUtils.equals(intent.getAction(), "BROADCAST_R_REFRESH_USER_INFO_ACTION")) {
                        //编辑个人信息返回刷新
                        if (mUserPresenter != null && !TextUtils.isEmpty(spaceUserId)) {
                            mUserPresenter.getUserInfo(spaceUserId);
                        }
                    } else if (TextUtils.equals(intent.getAction(), "BROADCAST_R_FRIENDS_CIRCLE_ACTION")) {
                        if (intent != null && intent.hasExtra("id") && !TextUtils.isEmpty(intent.getStringExtra("id"))) {
                            // With no data loaded there is nothing to update. Broadcasts without
                            // an id, such as the blacklist update this activity sends, are ignored
                            // earlier.
                            if (mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
                                return;
                            }
                            // The item is picked by the last clicked index, not by the id carried
                            // in the broadcast.
                            SocialPersonalSpaceTrendsViewData data = mAdapter.getData().get(mClickItemIndex);
                            if (intent.hasExtra("praise")) {
                                // The praise extra is a delta: a negative stored count counts as
                                // 0, and liked becomes true only for a positive delta. For
                                // example, a count of 3 with praise -1 gives 2, not liked.
                                int praiseNum = data.getPraiseNum();
                                //点赞数小于0时按0处理
                                if (praiseNum < 0) {
                                    praiseNum = 0;
                                }
                                int praise = intent.getIntExtra("praise", 0);
                                data.setPraiseNum(praiseNum + praise);
                                data.setPraise(praise > 0);
                                mAdapter.notifyItemChanged(mClickItemIndex + 1, false);
                            } else if (intent.hasExtra("comment")) {
                                // The comment extra is added the same way, with a negative stored
                                // count treated as 0.
                                int commentNum = data.getCommentNum();
                                if (commentNum < 0) {
                                    commentNum = 0;
                                }
                                int comment = intent.getIntExtra("comment", 0);
                                data.setCommentNum(commentNum + comment);
                                mAdapter.notifyItemChanged(mClickItemIndex + 1, false);
                            }
                        }
                    }
                }
            };
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
            IntentFilter intentFilter = new IntentFilter();
            //个人信息返回刷新
            intentFilter.addAction("BROADCAST_R_REFRESH_USER_INFO_ACTION");
            intentFilter.addAction("BROADCAST_R_FRIENDS_CIRCLE_ACTION");
            mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    /**
     * Shows a centred points dialog that can be closed by back or by a tap outside.
     */
    private void showIntegralDialog() {
        SaicSimpleDialog dialog = new SaicSimpleDialog(this, R.layout.social_dialog_center_integral,
                R.style.ContractFileDialogStyle, Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }


    @Override
    protected void onResume() {
        // Deferred work runs here: a share flagged by successShare is reported, and a follow
        // change flagged by onAttentionStateChanged reloads the counts. Each flag is cleared first
        // so its work runs once per event.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        //分享任务触达
        if (isShared) {
            isShared = false;
            shareTaskTouch();
        }
        if (isChangeUpdateFollow) {
            isChangeUpdateFollow = false;
            mUserPresenter.getUserPostsAndFansInfo(spaceUserId);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the presenters, unregisters the receiver and the login listener, and
        // destroys the share manager before the base class tears down. The receiver fields are
        // nulled after unregistering.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }


        if (mUserPresenter != null) {
            mUserPresenter.onUnSubscribe();
        }


        if (mShareTaskPresenter != null) {
            mShareTaskPresenter.onUnSubscribe();
        }


        if (mFollowPresenter != null) {
            mFollowPresenter.onUnSubscribe();
        }

        if (mBroadcastReceiver != null && mLocalBroadcastManager != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
        mBroadcastReceiver = null;
        mLocalBroadcastManager = null;

        if (shareManager != null) {
            shareManager.destroy();
        }

        if (service != null) {
            service.removeLoginStateChangeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks rv rather than the content view passed in, and allows a pull only while the list
        // is visible.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header)
                //列表可见时才可下拉
                && rv.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull reloads without the loading view; isPostFinish closes the refresh header once
        // both replies are in.
        updatePersonSapceData(false);
    }


    /**
     * Resets the cursor, page and reply counter before requesting, so the two new replies alone
     * bring the count to 2.
     */
    private void updatePersonSapceData(boolean isShow) {
        page = 1;
        mPublishDate = "";
        postPersonAndTrends = 0;
        updateUserInfo(isShow);
        getTrendsList();
        if (!isMySelf) {
            updateFriendInfo();
        }
    }

    //登录成功后刷新
    @Override
    public void onLogin() {
        // After a login the whole page reloads with the loading view.
        updatePersonSapceData(true);
    }
    @Override
    public void onLogout() {

    }
    @Override
    public void onTokenChange() {

    }
    @Override
    public void successShare(ShareData data) {
        // Marks a share for the task report on resume unless the platform maps to the "MODEL_CLIP"
        // mode name, or the platform is empty.
        if (data != null && !TextUtils.isEmpty(data.getPlatform()) &&
                !TextUtils.equals("MODEL_CLIP", SocialShareContentUtils.getShareModeName(data.getPlatform()))) {
            isShared = true;
        }
    }


    /**
     * 查询用户与我的关系
     *
     * @param isFriend
     */
    @Override
    public void onGetIsFriend(boolean isFriend) {
        // Stores the relation, then restyles the bottom button through
        // SocialThreadUtil.runOnUiThread.
        this.isFriend = isFriend;
        SocialThreadUtil.runOnUiThread(() -> setFriendOrChatShowType());
    }

    /**
     * 用户id转openid成功
     *
     * @param openId
     */
    @Override
    public void onGetOpenId(String openId) {
        // Chat opens with the open id returned for userIdToOpenId. An empty id or a missing
        // provider does nothing.
        getChatRouterProvider();
        if (chatRouterProvider != null && !TextUtils.isEmpty(openId)) {
            //进入单聊界面
            chatRouterProvider.startSingleChatPage(openId);
        }
    }

    /**
     * Fetched through the router on first use and cached; callers still null-check the result.
     */
    private GroupChatRouterProvider getChatRouterProvider() {
        if (chatRouterProvider == null) {
            chatRouterProvider = ARouter.getInstance().navigation(GroupChatRouterProvider.class);
        }
        return chatRouterProvider;
    }

    /**
     * Fetched through the router on first use and cached, like the chat router provider.
     */
    private GroupChatService getGroupChatService() {
        if (groupChatService == null) {
            groupChatService = ARouter.getInstance().navigation(GroupChatService.class);
        }
        return groupChatService;
    }

    /**
     * 黑名单
     *
     * @param view
     */
    private void showBlackPopupWindow(View view) {
        // Popup shown under the more icon. Its single entry reads edit profile in one's own space
        // and keeps the layout's default blacklist entry otherwise. A tap dismisses it and
        // requires login, then either opens profile editing or asks for blacklist confirmation.
        PopupWindow popupWindow = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.social_popup_black, null);
        if (mUserInfo != null && mUserInfo.isSelf()) {
            ImageView ivBlack = contentView.findViewById(R.id.iv_black_icon);
            TextView tvBlack = contentView.findViewById(R.id.tv_black);
            ivBlack.setImageResource(R.drawable.social_icon_black_edit);
            tvBlack.setText("编辑资料");
        }

        //设置弹窗内容
        popupWindow.setContentView(contentView);
        //设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        // The negative offset of 16.5 dp moves the popup up so it overlaps the anchor.
        int marginRight = ScreenUtils.dip2px(this, -16.5f);
        popupWindow.showAsDropDown(view, 0, marginRight);
        VdsAgent.showAsDropDown(popupWindow, view, 0, marginRight);


        contentView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            popupWindow.dismiss();
            if (!SocialLoginUtils.checkLogin()) {
                SocialLoginUtils.gotoLogin();
                return;
            }
            if (mUserInfo != null && mUserInfo.isSelf()) {
                //编辑资料
                //跳转到编辑个人资料页面
                SocialMainRouterNavigator.navToModifyPersonInfoPage("个人空间", "个人空间首页");
                SocialGioUtils.informationEditingClickGio();
                //改变GIO标记位
                SocialGioUtils.profilePageClickGio("编辑资料");
            } else {
                //加入黑名单Dialog
                showBlackConfirmDialog();
            }
        });
    }

    private void showBlackConfirmDialog() {
        // On confirm it requests the blacklist and also sends an unfollow through cancelFollow;
        // the blacklist result arrives in onAddBlackListSuccess.
        MGDialog.showConfirmDialog(this,
                "加入黑名单", "探索信息流不再显示他的动态，解除已有关注，并且无法查看他的主页。",
                "暂不拉黑", "确定", (view, dialog) -> {
                    dialog.dismiss();
                    mPresenter.addBlackList(spaceUserId);
                    cancelFollow();
                    //改变GIO标记位
                    SocialGioUtils.profilePageClickGio("加入黑名单");
                });
    }

    /**
     * 取消关注
     */
    private void cancelFollow() {
        if (mUserInfo == null) {
            return;
        }
        // State "10071002" is skipped; it is the value the follow button's tracking treats as not
        // following. Other states are sent as they are.
        if ("10071002".equals(mUserInfo.getFollowState())) {
            return;
        }
        String userId = SocialLoginUtils.getUserId();
        SocialFriendAttendRequest request = new SocialFriendAttendRequest();
        request.setWatchedUid(spaceUserId);
        request.setWatchingUid(userId);
        request.setState(mUserInfo.getFollowState());
        mFollowPresenter.changeUserWatchInfo(request);
    }

    /**
     * 添加到黑名单成功
     *
     * @param removedBlackListDtoList
     */
    @Override
    public void onAddBlackListSuccess(List<SocialBlacklistData> removedBlackListDtoList) {
        // Switches the page to the blocked state, tells other screens through a local broadcast,
        // and stores the list returned by the server as the local blacklist.
        showShortToast("已放入黑名单");
        isBlackState = true;
        setBlackListState();
        //通知广场刷新数据
        Intent mIntent = new Intent("BROADCAST_R_FRIENDS_CIRCLE_ACTION");
        mIntent.putExtra("updateBlackList", "updateBlackList");
        LocalBroadcastManager mLbm = LocalBroadcastManager.getInstance(this);
        mLbm.sendBroadcast(mIntent);

        //更新黑名单本地数据
        SocialBlacklistUtils.getInstance().saveBlacklistsToSp(removedBlackListDtoList);
    }

    /**
     * 从黑名单解除成功
     *
     * @param removedBlackListDtoList
     */
    @Override
    public void onRemoveBlackListSuccess(List<SocialBlacklistData> removedBlackListDtoList) {
        // Same steps as adding, then reloads the whole page, because the blocked state had cleared
        // the list.
        showShortToast("已成功解除");
        isBlackState = false;
        setBlackListState();
        //通知广场刷新数据
        Intent mIntent = new Intent("BROADCAST_R_FRIENDS_CIRCLE_ACTION");
        mIntent.putExtra("updateBlackList", "updateBlackList");
        LocalBroadcastManager mLbm = LocalBroadcastManager.getInstance(this);
        mLbm.sendBroadcast(mIntent);

        //更新黑名单本地数据
        SocialBlacklistUtils.getInstance().saveBlacklistsToSp(removedBlackListDtoList);

        updatePersonSapceData(true);
    }

    /**
     * 根据黑名单状态设置页面
     */
    private void setBlackListState() {
        // Blocked: clears the list, shows the blacklist footer, and hides the more icon, trends
        // tag and follow button with INVISIBLE so the layout keeps its size. Unblocked reverses
        // this and always shows the more icon, which overrides the own-space setting made just
        // before in setUpView. Refresh and load-more follow the state, and the bottom button is
        // restyled last.
        if (isBlackState) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setFooterView(blackListView);
            showTitleRightMoreIcon(false);
            tvTrendsTag.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvTrendsTag, View.INVISIBLE);
            tvFollowOperate.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvFollowOperate, View.INVISIBLE);
        } else {
            mAdapter.removeAllFooterView();
            showTitleRightMoreIcon(true);
            tvTrendsTag.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvTrendsTag, View.VISIBLE);
            tvFollowOperate.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvFollowOperate, View.VISIBLE);
        }
        //是否开启的下拉刷新和分页加载
        refresh.setEnabled(!isBlackState);
        mAdapter.setEnableLoadMore(!isBlackState);
        setFriendOrChatShowType();
    }

    /**
     * 解除黑名单底部弹框
     */
    private void showRemoveBlackListDialog() {
        // Menu 0 is the prompt text and menu 1 is the unblock action; only position 1 sends
        // removeBlackList.
        MgBottomDialog.Builder builder = new MgBottomDialog.Builder(this);
        builder.addMenu("确认要将该用户从黑名单中解除吗？", R.color.color_8F8F8F, 13);
        builder.addMenu("解除屏蔽", R.color.color_FF3B30, 20);
        builder.setOnMenuClickListener((view, position) -> {
            if (position == 1) {
                if (mPresenter != null) {
                    mPresenter.removeBlackList(spaceUserId);
                }

            }

        }).create();
    }

    @Override
    public void onClick(View v) {
        // The bottom bar needs login first. Then it unblocks when blocked, opens chat through the
        // open-id lookup for a friend, or sends a friend request otherwise. Every return path
        // calls onClickEventExit to close the instrumentation entered here.
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_friend_chat) {
            if (!SocialLoginUtils.checkLogin()) {
                SocialLoginUtils.gotoLogin();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (isBlackState) {
                showRemoveBlackListDialog();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (isFriend) {
                //个人主页点击立即聊天按钮
                if (mUserPresenter != null && !TextUtils.isEmpty(spaceUserId)) {
                    mUserPresenter.userIdToOpenId(spaceUserId);
                }

            } else {
                getGroupChatService();
                if (groupChatService != null && !TextUtils.isEmpty(spaceUserId)) {
                    groupChatService.addFriend(spaceUserId);
                }
                //改变GIO标记位
                SocialGioUtils.profilePageClickGio("加好友");

            }
        } else if (v.getId() == R.id.iv_title_right_menu) {
            //加黑
            showBlackPopupWindow(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Builds the request for the placeholder drawable, cropped and bordered like the avatar, so
     * the avatar thumbnail looks the same while the URL loads.
     */
    private RequestBuilder<Bitmap> loadTransform(Context context, int placeId) {
        return Glide.with(context)
                .asBitmap()
                .load(placeId)
                .apply(new RequestOptions().centerCrop()
                        .transform(new GlideCircleWithBorder(2, Color.WHITE)));
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
    // 圆形图Glide Transform
    public static class GlideCircleWithBorder extends BitmapTransformation {
        private Paint mBorderPaint = null;
        private float mBorderWidth;

        /**
         * Leaves mBorderPaint null, so circleCrop draws no border.
         */
        public GlideCircleWithBorder(Context context) {
        }

        /**
         * Border width in px is density * dp, e.g. 2 dp at density 3 gives 6 px. The paint only
         * strokes the outline.
         */
        public GlideCircleWithBorder(int dp, int color) {
            mBorderWidth = Resources.getSystem().getDisplayMetrics().density * dp;
            mBorderPaint = new Paint();
            mBorderPaint.setDither(true);
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setColor(color);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            return circleCrop(pool, source);
        }

        /**
         * Crops a centred square whose side is the shorter edge minus half the border width. For
         * example, 200x300 with a 6 px border gives a 197 px square at (1, 51). It paints that
         * square as a circle, then strokes the border at radius r - width/2 so the outer edge of
         * the stroke stays inside the bitmap.
         */
        private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;
            int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // Reuses a pooled bitmap of the same size and config when the pool has one, and
            // allocates a new one otherwise.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);

            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            if (mBorderPaint != null) {
                float borderRadius = r - mBorderWidth / 2;
                canvas.drawCircle(r, r, borderRadius, mBorderPaint);
            }
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }
    }

    /**
     * This and the lifecycle overrides below only wrap the base implementation with
     * instrumentation calls.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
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
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
