/*
 * Shows one topic as a collapsing header, holding the topic image, a '#'-wrapped title, the intro
 * and the publish time, above a paged list of posts drawn by six holder types. initData injects
 * the presenter and the intent extras, builds the paging request for topicId with a page size of
 * 10, subscribes to the presenter and calls refreshData, which asks for both the detail and the
 * list. The presenter answers through the success and failed callbacks. These stop the refresh and
 * load-more spinners and fill the header and the adapter. mRequest is the paging state shared by
 * refreshData, loadMoreData and the list callbacks. The header offers sharing and a button that
 * opens the publish screen, and follow buttons in rows change the follow state through the
 * presenter, followed by a partial row refresh.
 */
package com.alnetor.social.biz.topic.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alnetor.social.platform.third.glide.GlideBlurTransformation;
import com.alnetor.social.platform.ui.activity.ListVideoAutoPlayActivity;
import com.alnetor.social.platform.widget.recycler.adapter.RecyclerHolderAdapter;
import com.alnetor.social.platform.widget.recycler.annotation.RecyclerItemChildClick;
import com.alnetor.social.platform.widget.recycler.annotation.RecyclerItemClick;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.widget.MGToast;
import com.rm.lib.share.manager.ShareManager;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.callback.IShareResultListener;
import com.welreria.social.R;
import com.welreria.social.contract.SocialPublishTopicDetailContract;
import com.welreria.social.model.dto.SocialFriendAttendRequest;
import com.welreria.social.model.vo.SocialFriendAttendData;
import com.welreria.social.model.vo.SocialPublishTopicDetailData;
import com.welreria.social.model.vo.SocialTopicDetailListData;
import com.welreria.social.util.SocialDateUtils;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.SocialOnClickUtils;
import com.welreria.social.util.SocialShareContentUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.util.constants.SocialUrlConstants;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.publish.SocialPublishActivity;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.util.List;

import javax.inject.Inject;

public class SocialPublishTopicDetailActivity extends ListVideoAutoPlayActivity implements SocialPublishTopicDetailContract.SocialPublishTopicDetailView, IShareResultListener {
    /**
     * Set when the Dagger component in initData injects this activity. Every use except
     * changeAttend checks it for null first.
     */
    @Inject
    SocialPublishTopicDetailContract.SocialPublishTopicDetailActivityPresenter mPresenter;


    /**
     * Created in createAdapter. It holds the post rows, either replaced or appended to by the list
     * callbacks, and onChangeState edits those rows in place.
     */
    private RecyclerHolderAdapter<SocialTopicDetailListData.Rows> mAdapter;

    private AppBarLayout mAppBar;
    private LinearLayout mTitleBarLl;
    private ImageView mHeaderBgIv;
    private ImageView mHeaderAuthorIv;
    private TextView mHeaderTitleTv;
    private TextView mHeaderIntroduceTv;
    private TextView mHeaderPublishTimeTv;
    private ImageView mTitleAvatarIv;
    private TextView mTitleTv;
    private Button mJumpButton;
    /**
     * Created on the first share and reused after that. It is released in onDestroy.
     */
    private ShareManager mShareManager;


    /**
     * Paging state shared by refreshData, loadMoreData and both list callbacks. It is built in
     * initData only after the ARouter injection, because it needs topicId.
     */
    private SocialTopicDetailRequest mRequest;
    /**
     * Stays null until the detail first loads, and share does nothing while it is null.
     */
    private SocialPublishTopicDetailData mDetailData;
    /**
     * The topic title wrapped in '#', for example "Travel" becomes "#Travel#". jump only opens the
     * publish screen once this is non-empty.
     */
    private String mTopicTitle;

    /**
     * Filled from the intent extra of the same name by ARouter.getInstance().inject in initData.
     */
    @Autowired(name = "topicId")
    public String topicId;

    @Autowired(name = "businessId")
    public String businessId;

    /**
     * Cross-fades the header and the collapsed title bar as the app bar scrolls. The title avatar
     * and title fade in while the four header views fade out by the same amount.
     */
    private final AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = (appBarLayout, verticalOffset) -> {
        // Before layout the header image has a height of 0, and the ratio below would be
        // undefined.
        if (mHeaderBgIv.getHeight() == 0) {
            return;
        }
        float alpha;
        // For example, with a header height of 300 and an offset of -100, alpha is 1.57 * 100 /
        // 300 ≈ 0.52. The title then shows at 0.52 and the header at about 0.48. The title is
        // fully shown from an offset of about -191.
        alpha = -1.57f * verticalOffset / mHeaderBgIv.getHeight();

        if (alpha > 1) {
            alpha = 1;
        }
        mTitleAvatarIv.setAlpha(alpha);
        mTitleTv.setAlpha(alpha);
        alpha = 1 - alpha;
        mHeaderAuthorIv.setAlpha(alpha);
        mHeaderTitleTv.setAlpha(alpha);
        mHeaderIntroduceTv.setAlpha(alpha);
        mHeaderPublishTimeTv.setAlpha(alpha);
    };

    @Override
    protected int setRealLayoutID() {
        return R.layout.social_activity_publish_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // Dagger injection runs first so that mPresenter exists. ARouter injection runs next so
        // that topicId is set before mRequest is built from it.
        DaggerSocialActivityPageComponent.builder().socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent()).build().inject(this);
        ARouter.getInstance().inject(this);
        mRequest = new SocialTopicDetailRequest(topicId, 10);

        // The view is subscribed before refreshData starts the first queries, so their results
        // have somewhere to go.
        if (null != mPresenter) {
            mPresenter.onSubscribe(this);
        }
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.onUnSubscribe();
        }

        // Unhooks the alpha listener that lazyLoadingInitView added.
        if (null != mAppBar) {
            mAppBar.removeOnOffsetChangedListener(mOnOffsetChangedListener);
        }

        if (null != mShareManager) {
            mShareManager.destroy();
        }

        if (null != mAdapter) {
            mAdapter.clearCache();
        }
    }

    @Override
    protected void lazyLoadingInitView(View view) {
        super.lazyLoadingInitView(view);
        mHeaderBgIv = view.findViewById(R.id.iv_topic_detail_header_bac);
        mHeaderAuthorIv = view.findViewById(R.id.iv_topic_detail_author);
        mHeaderTitleTv = view.findViewById(R.id.tv_topic_detail_title);
        mHeaderIntroduceTv = view.findViewById(R.id.tv_topic_detail_introduce);

        mHeaderPublishTimeTv = view.findViewById(R.id.tv_topic_detail_publishTime);

        mAppBar = view.findViewById(R.id.ab_title_bar);
        mTitleBarLl = view.findViewById(R.id.ll_title_bar);
        mTitleAvatarIv = view.findViewById(R.id.iv_top_title_avatar);
        mTitleTv = view.findViewById(R.id.tv_top_title);
        mJumpButton = view.findViewById(R.id.btn_topic_detail_jump);
        // VdsAgent.lambdaOnClick records each click before the handler runs. The back and share
        // icons below follow the same pattern.
        mJumpButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            jump();
        });

        // Pads mTitleBarLl for the status bar and uses dark status bar icons.
        ImmersionBar.with(this).statusBarView(mTitleBarLl).statusBarDarkFont(true).init();
        mAppBar.addOnOffsetChangedListener(mOnOffsetChangedListener);

        view.findViewById(R.id.iv_topic_detail_back).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        view.findViewById(R.id.iv_topic_detail_share).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            share();
        });

        mListProxy.getRefreshLayout().getListRecycler().replaceDefaultDecoration(1, getResources().getColor(R.color.color_F0F2F5));
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Each appendClass2HolderMap call pairs a holder's S_VIEW_TYPE with its class, so the
        // adapter can create the matching holder for each row type.
        mAdapter = new RecyclerHolderAdapter<>();
        mAdapter.appendClass2HolderMap(
                TopicListNormalViewHolder.S_VIEW_TYPE,
                TopicListNormalViewHolder.class);
        mAdapter.appendClass2HolderMap(
                TopicListImgOneViewHolder.S_VIEW_TYPE,
                TopicListImgOneViewHolder.class);
        mAdapter.appendClass2HolderMap(
                TopicListImgTwoViewHolder.S_VIEW_TYPE,
                TopicListImgTwoViewHolder.class);
        mAdapter.appendClass2HolderMap(
                TopicListImgThreeAndMoreViewHolder.S_VIEW_TYPE,
                TopicListImgThreeAndMoreViewHolder.class);
        mAdapter.appendClass2HolderMap(
                TopicListUgcViewHolder.S_VIEW_TYPE,
                TopicListUgcViewHolder.class);
        mAdapter.appendClass2HolderMap(
                TopicListPgcViewHolder.S_VIEW_TYPE,
                TopicListPgcViewHolder.class);
        // Passes this activity as the click target. Its onItemClick and onItemChildClick methods,
        // marked with the item-click annotations, receive row clicks.
        mAdapter.setClickListener(this);
        return mAdapter;
    }

    @Override
    protected void refreshData() {
        if (null != mPresenter) {
            // The page is reset before the queries, so the list callback sees page 1 and replaces
            // the adapter contents instead of appending to them.
            mRequest.resetPage();
            mPresenter.queryTopicDetail(mRequest);
            mPresenter.queryTopicDetailList(mRequest);
        }
    }

    @Override
    protected void loadMoreData() {
        if (null != mPresenter) {
            // Only the list is queried here, because the header detail does not change between
            // pages. If this load fails, getTopicDetailListFailed steps the page back.
            mRequest.appendPage();
            mPresenter.queryTopicDetailList(mRequest);
        }
    }

    @Override
    public void getTopicDetailSuccess(SocialPublishTopicDetailData data) {
        lazyLoadingFinish();
        // Only the detail callbacks end the pull-to-refresh spinner, while the list callbacks end
        // the load-more spinner.
        if (mListProxy.getRefreshLayout().isRefreshing()) {
            mListProxy.getRefreshLayout().finishRefresh();
        }

        mDetailData = data;
        mTopicTitle = "#" + mDetailData.getTitle() + "#";

        // The same topic image URL is loaded three times: as a rounded 6 dp header avatar with a
        // fallback on error, as a blurred header background whose source data is cached on disk,
        // and as the rounded avatar in the collapsed title bar.
        GlideManager.get(mContext)
                .load(mDetailData.getImgUrl())
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setRadius(DisplayUtil.dip2px(mContext, 6f))
                .error(R.drawable.social_icon_occupation_head_pic)
                .into(mHeaderAuthorIv);

        Glide.with(mContext)
                .load(mDetailData.getImgUrl())
                .transform(new GlideBlurTransformation())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(mHeaderBgIv);

        GlideManager.get(mContext)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setRadius(DisplayUtil.dip2px(mContext, 6f))
                .preLoadQuality()
                .load(mDetailData.getImgUrl())
                .into(mTitleAvatarIv);

        this.mHeaderTitleTv.setText(mTopicTitle);
        this.mTitleTv.setText(mTopicTitle);
        this.mHeaderIntroduceTv.setText(data.getIntroTopic());
        // The publish time is converted through SocialDateUtils.parseYerTime with the pattern
        // "yyyy-MM-dd HH:mm:ss" and placed into the string resource's format.
        this.mHeaderPublishTimeTv.setText(String.format(getResources().getString(R.string.social_str_topic_publish_time), SocialDateUtils.parseYerTime(mDetailData.getPublishTime(), "yyyy-MM-dd HH:mm:ss")));
        mAppBar.setVisibility(View.VISIBLE);
        // The publish button stays hidden until a detail loads, and getTopicDetailFailed hides it
        // again.
        mJumpButton.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mJumpButton, View.VISIBLE);

        SocialGioUtils.topicReadGio(mTopicTitle, topicId);
    }

    @Override
    public void getTopicDetailFailed(String msg) {
        lazyLoadingFinish();
        if (mListProxy.getRefreshLayout().isRefreshing()) {
            mListProxy.getRefreshLayout().finishRefresh();
        }
        // The empty view is switched to its network-error state, and the app bar and publish
        // button are hidden, so a failed detail load leaves no half-filled header.
        mListProxy.getEmptyView().setNetErrorRes();
        mAppBar.setVisibility(View.GONE);
        mJumpButton.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mJumpButton, View.GONE);
    }

    @Override
    public void getTopicDetailListSuccess(List<SocialTopicDetailListData.Rows> rows) {
        lazyLoadingFinish();
        // The empty view is switched to the data-empty state, so an empty list after a success
        // shows "no data" instead of a leftover network error.
        mListProxy.getEmptyView().setDataEmptyRes();
        if (mListProxy.getRefreshLayout().isLoading()) {
            mListProxy.getRefreshLayout().finishLoadMore();
        }
        // Page 1 replaces the list and later pages append to it.
        if (mRequest.getPage() == 1) {
            mAdapter.setList(rows);
        } else {
            mAdapter.appendList(rows);
        }
        // A short page ends paging. For example, with a limit of 10, a reply of 7 rows turns off
        // further load-more.
        if (rows.size() < mRequest.getLimit()) {
            mListProxy.getRefreshLayout().finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getTopicDetailListFailed(String msg) {
        lazyLoadingFinish();
        mListProxy.getEmptyView().setNetErrorRes();
        if (mListProxy.getRefreshLayout().isLoading()) {
            mListProxy.getRefreshLayout().finishLoadMore();
        }
        // Undoes the page step from loadMoreData, so the next load-more asks for the same page
        // again.
        mRequest.previousPage();
    }


    private void share() {
        if (mDetailData == null) {
            return;
        }
        // The manager is created once and this activity receives the share result through
        // successShare.
        if (null == mShareManager)
            mShareManager = new ShareManager((IViewDelegate) this).setShareResultListener(this);

        // Each detail field goes through SocialStringUtils.isNull before it is placed into the
        // share data.
        String title = SocialStringUtils.isNull(mDetailData.getTitle());
        String coverUrl = SocialStringUtils.isNull(mDetailData.getImgUrl());
        String desc = SocialStringUtils.isNull(mDetailData.getIntroTopic());
        String shareUrl = SocialStringUtils.getTopicDetailShareUrl(topicId);
        // The share text is formatted from the string resource using the title, the topic share
        // link, the app name and the app link.
        String content = String.format(getString(R.string.social_wibo_share_news_content), title, shareUrl, AppUtils.getAppName(), SocialUrlConstants.shareWiboAppUrl);
        // A mini-program page path that carries the topic id as textTopicId.
        String miniProgramPath = "community/pages/hotTopicDetails/hotTopicDetails?textTopicId=" + topicId;
        ShareData dataList = SocialShareContentUtils.createShareDataListHasWxMp(shareUrl, title, desc, coverUrl, content, miniProgramPath);
        mShareManager.share(dataList);
        SocialGioUtils.topicShareGio(mTopicTitle, topicId);
    }

    /**
     * Runs when ShareManager reports a finished share through IShareResultListener.
     */
    @Override
    public void successShare(ShareData shareData) {
        if (null != mPresenter) {
            // 分享 成功时候 上报 分享量
            mPresenter.updateShareCount(1019, topicId, SocialLoginUtils.getUserId());
        }

    }

    private void jump() {
        // A guest is sent to login instead. A logged-in user reaches the publish screen only after
        // the title has loaded, and the discuss event below is recorded in both cases.
        if (!SocialLoginUtils.checkLogin()) {
            SocialLoginUtils.gotoLogin();
        } else {
            if (!TextUtils.isEmpty(mTopicTitle)) {
                Intent intent = new Intent(this, SocialPublishActivity.class);
                intent.putExtra("topicTitle", mTopicTitle);
                intent.putExtra("topicId", topicId);
                // The publish screen receives the topic title and id, so the new post is tied to
                // this topic.
                startActivityForResult(intent, 10001);
            }
        }
        SocialGioUtils.topicDiscussGio(mTopicTitle,topicId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result arrives with this code, the header is expanded, the list scrolls to the
        // top, and a refresh starts unless one is already running, so the user lands on a freshly
        // loaded list.
        if (resultCode == 10001) {
            if (null != mAppBar) {
                mAppBar.setExpanded(true);
            }
            if (null != mListProxy.getRefreshLayout().getListRecycler()) {
                mListProxy.getRefreshLayout().getListRecycler().scrollToPosition(0);
            }
            if (mListProxy.getRefreshLayout() != null && !mListProxy.getRefreshLayout().isRefreshing()) {
                mListProxy.getRefreshLayout().autoRefresh();
            }
        }
    }

    @RecyclerItemClick
    public void onItemClick(View itemView, int position, int clickCode, SocialTopicDetailListData.Rows item) {
        // The click is ignored when SocialOnClickUtils.check() returns true.
        if(SocialOnClickUtils.check()){
            return;
        }
        // The row's post id and its watch status are passed as strings to the friend detail route.
        SocialMainRouterNavigator.navToFriendDetail(String.valueOf(item.getId()),String.valueOf(item.getWatchStatus()));
    }

    @RecyclerItemChildClick
    public void onItemChildClick(View itemView, int viewId, int childIndex, int position, SocialTopicDetailListData.Rows item) {
        // On the follow button, two watch status values open the author's personal space. Any
        // other status sends a follow change through changeAttend.
        if(viewId == R.id.tv_follow){
            if (TextUtils.equals("" + item.getWatchStatus(), "10071001")) {
                SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(item.getUserId()), "探索", "个人空间首页");
            } else if(TextUtils.equals("" + item.getWatchStatus(), "10071003")){
                SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(item.getUserId()), "探索", "个人空间首页");
            } else {
                changeAttend(item);
            }
        }else if(viewId == R.id.iv_avatar || viewId == R.id.tv_nickname){
            SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(item.getUserId()),"个人空间","个人空间首页");
        }

    }

    /**
     * 改变关注状态
     */
    public void changeAttend(SocialTopicDetailListData.Rows item) {
        // Guests are sent to login and nothing is sent to the server.
        if (!SocialLoginUtils.checkLogin()) {
            SocialLoginUtils.gotoLogin();
            return;
        }
        if (null != item) {
            SocialFriendAttendRequest request = new SocialFriendAttendRequest();
            request.setWatchingUid(SocialLoginUtils.getUserId());
            request.setWatchedUid(String.valueOf(item.getUserId()));
            // The row's current watch status goes out as the state, and the reply in
            // onGetFollowSuccess carries the state to show afterwards.
            request.setState(String.valueOf(item.getWatchStatus()));
            mPresenter.changeUserWatchInfo(request);
        }
    }

    @Override
    public void onGetFollowSuccess(SocialFriendAttendData response) {
        // 改变 关注状态  实现 局部刷新
        if (null != response) {
            onChangeState(response.getWatchedUid(), response.getState());
        }
    }

    /**
     * Every row by the returned user is updated, because one author can have several posts in the
     * list. state must be numeric, since Integer.parseInt throws on anything else.
     */
    private void onChangeState(String watchedUid, String state) {
        // A reply without a user id or a state changes nothing.
        if (TextUtils.isEmpty(watchedUid) || TextUtils.isEmpty(state)) {
            return;
        }
        List<SocialTopicDetailListData.Rows> data = mAdapter.getList();
        for (int i = 0; i < data.size(); i++) {
            SocialTopicDetailListData.Rows rows = data.get(i);
            if (null != rows && TextUtils.equals(String.valueOf(rows.getUserId()), watchedUid)) {
                rows.setWatchStatus(Integer.parseInt(state));
                // The Bundle is passed as the change payload with key "attend" and the new state,
                // so the adapter can do a partial rebind of that row instead of a full one.
                Bundle bundle = new Bundle();
                bundle.putString("key", "attend");
                bundle.putString("state", state);
                mAdapter.notifyItemChanged(i, bundle);
            }
        }

    }

    @Override
    public void onGetFollowFailed(String msg) {
        MGToast.showShortToast(this, msg);
    }


    /**
     * Trace unit field used by the NBS monitoring agent.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Each lifecycle override below wraps the super call with NBS agent begin and end calls, so
     * the agent can time it. Aside from that, the super behavior is unchanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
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
    
}
