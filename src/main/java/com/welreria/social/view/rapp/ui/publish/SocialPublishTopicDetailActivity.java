/*
 * Shows one topic: a header with its image, a blurred copy of that image, the title, the intro and
 * the publish time, and under it a paged list of posts that supports pull-to-refresh, load-more,
 * follow changes, sharing and a button that opens the publish editor. setUpView wires the views
 * and sends two presenter requests, and their results come back through the contract callbacks for
 * the detail and the list. PAGE is state that several paths share: a refresh resets it, load-more
 * raises it, a failed list request lowers it again, and the list callback either replaces rows or
 * appends them depending on its value.
 */
package com.welreria.social.view.rapp.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.util.UIUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.share.manager.ShareManager;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.callback.IShareResultListener;
import com.welreria.social.R;
import com.welreria.social.contract.SocialPublishTopicDetailContract;
import com.welreria.social.model.dto.SocialFriendAttendRequest;
import com.welreria.social.model.vo.SocialFriendAttendData;
import com.welreria.social.model.vo.SocialPublishTopicDetailData;
import com.welreria.social.model.vo.SocialTopicDetailItemData;
import com.welreria.social.util.SocialDateUtils;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialLoadPicUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.SocialOnClickUtils;
import com.welreria.social.util.SocialPtrIndicator;
import com.welreria.social.util.SocialShareContentUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.util.constants.SocialUrlConstants;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.publish.adapter.SocialPublishTopicDetailAdapter;
import com.welreria.social.view.widget.SocialRefreshHeadView;
import com.uuzuche.lib_zxing.DisplayUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 话题详情界面
 */
public class SocialPublishTopicDetailActivity extends BaseAppActivity implements SocialPublishTopicDetailContract.SocialPublishTopicDetailView, SocialItemClickListener, View.OnClickListener, IShareResultListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * ARouter injection fills this from the "topicId" intent extra. The detail, list, share and
     * analytics calls all use it, and requestData sends nothing while it is empty.
     */
    public String topicId;

    public String businessId;

    /**
     * The Dagger component builds this in initData, and most callers null-check it before use.
     */
    @Inject
    SocialPublishTopicDetailContract.SocialPublishTopicDetailActivityPresenter mPresenter;
    private ImmersionBar immersionBar;

    private ShareManager shareManager;
    private RecyclerView rvShowTopicDetail;
    /**
     * This is the backing list first handed to the adapter; the callbacks later read and change
     * rows through the adapter's getData(), not through this field.
     */
    private ArrayList<SocialTopicDetailItemData> list = new ArrayList<>();
    /**
     * Set when the topic detail loads successfully; while it is null, share() and changeAttend()
     * do nothing.
     */
    private SocialPublishTopicDetailData socialPublishTopicDetailData;
    private SocialPublishTopicDetailAdapter socialPublishTopicDetailAdapter;

    private boolean loadMore = false;
    /**
     * The 1-based page number of the most recent list request, which is shared by refresh,
     * load-more and the list callbacks; LIMIT is the number of rows per page.
     */
    private int PAGE = 1;
    private int LIMIT = 10;

    private TextView tvTopicDetailPublishTime;
    private TextView tvTopicDetailIntroduce;
    private TextView tvTopicDetailTitle;
    private ImageView ivTopicDetailAuther;
    private ImageView ivTopicDetailHeaderBac;
    private Button btnTopicDetailJump;
    private ImageView ivTopicDetailShare;
    private ImageView ivTopicDetailBack;
    private ImageView ivTopicTopTitleAvatar;
    private TextView tvTopicTopTitle;
    private AppBarLayout appBarLayout;
    private View viewBg;
    /**
     * Holds the title wrapped in "#", set on detail success; while it is still null the publish
     * button does not open the editor.
     */
    private String topicTitle;
    private View topicDetailInfoHeadView;
    /**
     * The same indicator instance is given to the refresh layout, and the list callbacks release
     * it when a pull ends.
     */
    private SocialPtrIndicator ptrIndicator;
    /**
     * The collapse distance in pixels (200dp) over which the header text fades out and the compact
     * title fades in.
     */
    private float offset;
    protected PtrFrameLayout refresh;
    protected ImageView ivBack;
    protected RelativeLayout rlTitleBar;
    private boolean isFirst = true;
    private int mDistanceY;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_publish_detail;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.sv_refresh;
    }

    @Override
    protected void setStatusBar() {
        // Pads rl_title_bar below the status bar and uses dark status-bar icons.
        settingImmersionBar(true, findViewById(R.id.rl_title_bar));
    }

    /**
     * Builds the immersion bar every time it is called, but styles it (black navigation bar, dark
     * status text, title-bar padding, system-window fitting) only when fitsSystem is true and
     * titleBar exists; the instance is kept so that onDestroy can release it.
     */
    public void settingImmersionBar(boolean fitsSystem, View titleBar) {
        immersionBar = ImmersionBar.with(this);
        if (fitsSystem) {
            if (titleBar != null && immersionBar != null) {
                immersionBar.navigationBarColor(R.color.black)
                        .titleBar(titleBar)
                        .statusBarDarkFont(true).fitsSystemWindows(true)
                        .init();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Dagger supplies mPresenter, and then ARouter copies topicId and businessId from the
        // intent. requestData in setUpView reads mPresenter and topicId, so both must be set
        // before that call.
        DaggerSocialActivityPageComponent.builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build().inject(this);

        ARouter.getInstance().inject(this);

        // Share results come back to successShare and errorShare.
        shareManager = new ShareManager((IViewDelegate) this).setShareResultListener(this);

        ptrIndicator = new SocialPtrIndicator();
        // Example: on a screen with 3 px per dp, offset is 600, so the crossfade in setTitleBar
        // completes after 600 px of collapse.
        offset = UIUtils.dp2px(mContext, 200.0F);

    }

    @Override
    protected void setUpView() {
        super.setUpView();

        // The view is attached to the presenter before any request is sent, so that results have a
        // view to deliver to.
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }

        ivBack = findViewById(R.id.iv_back);

        btnTopicDetailJump = findViewById(R.id.btn_topic_detail_jump);
        btnTopicDetailJump.setOnClickListener(this);
        ivTopicDetailShare = findViewById(R.id.iv_topic_detail_share);
        ivTopicDetailBack = findViewById(R.id.iv_topic_detail_back);
        ivTopicDetailShare.setOnClickListener(this);
        ivTopicDetailBack.setOnClickListener(this);

        ivTopicDetailAuther = findViewById(R.id.iv_topic_detail_auther);
        ivTopicDetailHeaderBac = findViewById(R.id.iv_topic_detail_header_bac);
        viewBg = findViewById(R.id.view_bg);
        tvTopicDetailTitle = findViewById(R.id.tv_topic_detail_title);
        tvTopicDetailPublishTime = findViewById(R.id.tv_topic_detail_publishTime);
        refresh = findViewById(R.id.sv_refresh);
        tvTopicDetailIntroduce = findViewById(R.id.tv_topic_detail_introduce);
        appBarLayout = findViewById(R.id.appBarLayout);
        ivTopicTopTitleAvatar = findViewById(R.id.iv_top_title_avatar);
        tvTopicTopTitle = findViewById(R.id.tv_top_title);
        // Runs before requestData so that the adapter and refresh layout exist before the list
        // callbacks use them.
        initRecyclerView();
        requestData();

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // While a refresh is running, the listener leaves both the enabled flag and the
                // title alphas alone.
                if (refresh != null && refresh.isRefreshing()) {
                    return;
                }
                // Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0);
                // any collapse gives a negative offset and disables it.
                if (verticalOffset >= 0) {
                    refresh.setEnabled(true);
                } else {
                    refresh.setEnabled(false);
                }
               setTitleBar(verticalOffset);
            }
        });

        // Starts in the expanded state: the compact avatar and title have alpha 0, and the intro
        // and publish time have alpha 1.
        setTitleBar(0);
    }

    /**
     * Requests the header detail and the current PAGE of the list together. It is also what the
     * retry button calls, and it sends nothing without a presenter or a topicId.
     */
    private void requestData() {
        if (mPresenter != null) {
            if (!TextUtils.isEmpty(topicId)) {
                mPresenter.queryTopicDetail(topicId);
                mPresenter.queryTopicDetailList(topicId, PAGE, LIMIT);
            }
        }
    }

    private void initRecyclerView() {
        refresh.setPtrIndicator(ptrIndicator);
        SocialRefreshHeadView header = new SocialRefreshHeadView(this);
        refresh.setHeaderView(header);
        refresh.addPtrUIHandler(header);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the list is scrolled to its very top.
                return rvShowTopicDetail.computeVerticalScrollOffset() == 0;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts paging at page 1 so that the success callback replaces the
                // rows instead of appending; only the list is reloaded, not the header detail.
                PAGE = 1;
                if (mPresenter != null && !TextUtils.isEmpty(topicId)) {
                    mPresenter.queryTopicDetailList(topicId, PAGE, LIMIT);
                }
            }
        });
        refresh.setLoadingMinTime(0);
        refresh.disableWhenHorizontalMove(true);

        //列表按初始化
        socialPublishTopicDetailAdapter = new SocialPublishTopicDetailAdapter(
                this, R.layout.social_item_activity_publish_topic_detail, list);
        rvShowTopicDetail = findViewById(R.id.rv_show_topic_detail);
        rvShowTopicDetail.setAdapter(socialPublishTopicDetailAdapter);
        rvShowTopicDetail.setLayoutManager(new LinearLayoutManager(this));


        // Taps on a whole row go to onItemClick, and taps on follow, avatar or nickname views go
        // to onItemChildClick.
        socialPublishTopicDetailAdapter.setOnItemClickListener(this);
        socialPublishTopicDetailAdapter.setSocialItemClickListener(this);

        //加载更多
        socialPublishTopicDetailAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.social_view_footer_topic_details;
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
        // Reaching the end of the list calls onLoadMoreRequested.
        socialPublishTopicDetailAdapter.setOnLoadMoreListener(this, rvShowTopicDetail);
    }


    /**
     * Crossfades the header as the app bar collapses. Example with offset 600: a verticalOffset of
     * -300 gives ratio 0.5, so all four views have alpha 0.5; a verticalOffset of -900 gives 1.5,
     * which is clamped to 1, so the compact title is opaque and the intro and time are hidden.
     */
    private void setTitleBar(int verticalOffset) {


        float ratio = Math.abs(verticalOffset) * 1.0f / offset;
        if (ratio > 1.0f) {
            ratio = 1.0f;
        }
        // Because ratio was clamped to 1 on the line above, this evaluates to 1 - ratio, which
        // falls between 0 and 1.
        float infoAlpha = ratio > 1.0f ? 0.0f : 1 - ratio;
        ivTopicTopTitleAvatar.setAlpha(ratio);
        tvTopicTopTitle.setAlpha(ratio);
        tvTopicDetailIntroduce.setAlpha(infoAlpha);
        tvTopicDetailPublishTime.setAlpha(infoAlpha);
    }

    @Override
    protected void onResume() {
        // The tracing hooks bracket each lifecycle call; the other lifecycle overrides below
        // follow the same pattern.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter, then releases the share manager and the immersion
        // bar, all before the superclass teardown.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }

        if (shareManager != null) {
            shareManager.destroy();
        }

        if (immersionBar != null) {
            immersionBar.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void getTopicDetailSuccess(SocialPublishTopicDetailData data) {
        showContent();

        socialPublishTopicDetailData = data;

        // Example: the title "Travel" becomes "#Travel#", which is used for both titles, the
        // publish intent and the analytics events.
        topicTitle = "#" + data.getTitle() + "#";

        // One image URL is loaded three times: as a rounded 6dp thumbnail with a fallback
        // drawable, as a blurred full backdrop cached as source data, and as the rounded avatar in
        // the compact title.
        GlideManager.get(mContext).load(data.getImgUrl())
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setRadius(DisplayUtil.dip2px(mContext, 6.0F))
                .error(R.drawable.social_icon_occupation_head_pic)
                .into(ivTopicDetailAuther);

        Glide.with(mContext).load(data.getImgUrl())
                .transform(new GlideBlurTransformation())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(ivTopicDetailHeaderBac);

        // Lays a tint colour over the blurred backdrop.
        viewBg.setBackgroundResource(R.color.color_415B80_30);

        SocialLoadPicUtils.loadRadiusPic(ivTopicTopTitleAvatar, data.getImgUrl(), 6);
        tvTopicTopTitle.setText(topicTitle);
        tvTopicDetailIntroduce.setText(data.getIntroTopic());
        tvTopicDetailTitle.setText(topicTitle);
        // The publish time is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and inserted into the
        // string resource's format.
        tvTopicDetailPublishTime.setText(String.format(getResources().getString(R.string.social_str_topic_publish_time), SocialDateUtils.parseYerTime(data.getPublishTime(), "yyyy-MM-dd HH:mm:ss")));

        // Records a topic read event with the wrapped title and the topicId.
        SocialGioUtils.topicReadGio(topicTitle,topicId);
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry sends the detail request and the list request again, using the current PAGE.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                requestData();
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    @Override
    public void getTopicDetailListSuccess(List<SocialTopicDetailItemData> data, boolean isLastPage) {
        // A pending pull is finished first, by releasing the indicator and then calling
        // refreshComplete; the failure callback does the same.
        if (refresh.isRefreshing()) {
            if (ptrIndicator != null) {
                ptrIndicator.onRelease();
            }
            refresh.refreshComplete();
        }

        // Page 1 (the first load or a refresh) replaces the rows; later pages append. Example: 10
        // rows on page 1 plus 10 rows from page 2 give 20 rows.
        if (PAGE == 1) {
            socialPublishTopicDetailAdapter.setNewData(data);
        } else {
            socialPublishTopicDetailAdapter.addData(data);
        }

        // On the last page the footer shows its end view; otherwise it returns to idle, so the
        // next scroll to the bottom asks for PAGE + 1.
        if (isLastPage) {
            socialPublishTopicDetailAdapter.loadMoreEnd();
        } else {
            socialPublishTopicDetailAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getTopicDetailFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            MGToast.showShortToast(this, msg);
        }
        showRetry();
    }

    @Override
    public void getTopicDetailListFailed(String msg) {
        if (refresh.isRefreshing()) {
            if (ptrIndicator != null) {
                ptrIndicator.onRelease();
            }
            refresh.refreshComplete();
        }

        if (socialPublishTopicDetailAdapter != null) {
            socialPublishTopicDetailAdapter.loadMoreFail();
        }
        // The failed page is asked for again on the next load-more.
        if (PAGE > 1) {
            PAGE--;
        }

        if (!TextUtils.isEmpty(msg)) {
            MGToast.showShortToast(this, msg);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Ignores taps when the adapter has no rows.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() < 1) {
            return;
        }
        // Returns without navigating when SocialOnClickUtils.check() is true.
        if(SocialOnClickUtils.check()){
            return;
        }
        // Passes the row's id and watch status, converted to strings, to the friend detail screen.
        SocialTopicDetailItemData item = (SocialTopicDetailItemData) adapter.getData().get(i);
        SocialMainRouterNavigator.navToFriendDetail(String.valueOf(item.getId()), String.valueOf(item.getWatchStatus()));
    }

    @Override
    public void onItemChildClick(View childView, int position) {
        int id = childView.getId();
        // position indexes the adapter's data directly.
        SocialTopicDetailItemData data = (SocialTopicDetailItemData) socialPublishTopicDetailAdapter.getData().get(position);
        if (id == R.id.tv_follow) {
            // The watch status is compared as a string with the codes 10071001 and 10071003;
            // either code opens the author's personal space instead of changing the follow, and
            // any other status goes to changeAttend.
            if (TextUtils.equals(data.getWatchStatus() + "", "10071001")) {
                SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(data.getUserId()), "探索", "个人空间首页");
            } else if (TextUtils.equals(data.getWatchStatus() + "", "10071003")) {
                SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(data.getUserId()), "探索", "个人空间首页");
            } else {
                changeAttend(data);
            }
        } else if (id == R.id.iv_avatar || id == R.id.tv_nickname) {
            // Of the child views, only avatar and nickname taps go through
            // SocialOnClickUtils.check().
            if(SocialOnClickUtils.check()){
                return;
            }
            SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(data.getUserId()), "个人空间", "个人空间首页");
        }
    }

    /**
     * Sends a follow change only when the user is logged in (otherwise it opens login) and the
     * topic detail has loaded. The request carries the current user as watcher, the row's author
     * as watched, and the row's current status; the outcome comes back through onGetFollowSuccess
     * or onGetFollowFailed.
     */
    public void changeAttend(SocialTopicDetailItemData data) {

        if (!SocialLoginUtils.checkLogin()) {
            SocialLoginUtils.gotoLogin();
            return;
        }

        if (socialPublishTopicDetailData != null) {

            SocialFriendAttendRequest request = new SocialFriendAttendRequest();
            request.setWatchingUid(SocialLoginUtils.getUserId());
            request.setWatchedUid(String.valueOf(data.getUserId()));
            request.setState(String.valueOf(data.getWatchStatus()));
            mPresenter.changeUserWatchInfo(request);
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.btn_topic_detail_jump) {
            // The discuss event is logged before the login check, so it is recorded for logged-out
            // users too.
            SocialGioUtils.topicDiscussGio(topicTitle,topicId);
            if (!SocialLoginUtils.checkLogin()) {
                SocialLoginUtils.gotoLogin();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (!TextUtils.isEmpty(topicTitle)) {
                Intent intent = new Intent(this, SocialPublishActivity.class);
                intent.putExtra("topicTitle", topicTitle);
                intent.putExtra("topicId", topicId);
                // Opens the editor with request code 10001; onActivityResult reacts to result code
                // 10001.
                startActivityForResult(intent, 10001);
            }
        } else if (v.getId() == R.id.iv_topic_detail_share) {
            //分享
            share();
            SocialGioUtils.topicShareGio(topicTitle,topicId);
        } else if (v.getId() == R.id.iv_topic_detail_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the editor returns result code 10001, the screen expands the header, scrolls the
        // list to the top, and auto-refreshes; the auto-refresh runs onRefreshBegin and reloads
        // page 1.
        if (resultCode == 10001) {
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true);
            }

            if (rvShowTopicDetail != null) {
                rvShowTopicDetail.scrollToPosition(0);
            }

            if (refresh != null) {
                refresh.autoRefresh();
            }
        }
    }


    private void share() {
        if (socialPublishTopicDetailData == null) {
            return;
        }

        String title = SocialStringUtils.isNull(socialPublishTopicDetailData.getTitle());
        String shareImage = SocialStringUtils.isNull(socialPublishTopicDetailData.getImgUrl());
        String intro = SocialStringUtils.isNull(socialPublishTopicDetailData.getIntroTopic());
        // The format arguments, in order, are: title, share URL, app name, and app download URL.
        String shareUrl = SocialStringUtils.getTopicDetailShareUrl(topicId);
        String content = String.format(getString(R.string.social_wibo_share_news_content),
                title, shareUrl, AppUtils.getAppName(), SocialUrlConstants.shareWiboAppUrl);

        shareManager.share(SocialShareContentUtils.createShareDataList(shareUrl, title, intro, shareImage, content));

    }

    @Override
    public void successShare(ShareData data) {
        if (mPresenter != null) {
            // After a successful share the share count is reported, with 1019 passed to the
            // presenter unchanged.
            mPresenter.updateShareCount(1019, topicId, SocialLoginUtils.getUserId());
        }
    }

    @Override
    public void errorShare(String msg) {

    }

    @Override
    public void onGetFollowSuccess(SocialFriendAttendData data) {
        // A null response leaves the rows unchanged.
        if (data != null) {
            onChangeState(data.getWatchedUid(), data.getState());
        }
    }


    /**
     * Updates every row whose author matches uid, so several posts by the same author all change
     * together. Each changed row is redrawn with a payload Bundle (key "attend" plus the new
     * state) rather than a full rebind; an empty uid or state does nothing.
     */
    private void onChangeState(String uid, String attentionState) {

        if(TextUtils.isEmpty(uid)||TextUtils.isEmpty(attentionState)){
            return;
        }

        List<SocialTopicDetailItemData> data = socialPublishTopicDetailAdapter.getData();
        for (int index = 0; index < data.size(); index++) {
            SocialTopicDetailItemData item =  data.get(index);
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(String.valueOf(item.getUserId()), uid)) {
                // attentionState must be a numeric string; Integer.valueOf throws
                // NumberFormatException for anything else.
                item.setWatchStatus(Integer.valueOf(attentionState));
                Bundle bundle = new Bundle();
                bundle.putString("key", "attend");
                bundle.putString("state", attentionState);
                socialPublishTopicDetailAdapter.notifyItemChanged(index, bundle);
            }
        }
    }

    @Override
    public void onGetFollowFailed(String message) {
        MGToast.showShortToast(this, message);
    }

    @Override
    public void onLoadMoreRequested() {
        // PAGE is raised before the request is sent; if the request fails,
        // getTopicDetailListFailed lowers it again, so the same page is requested next time.
        PAGE++;
        if (mPresenter != null) {
            mPresenter.queryTopicDetailList(topicId, PAGE, LIMIT);
        }
    }

    //埋点
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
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
