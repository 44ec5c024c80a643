/*
 * Shows one user's personal space as a paged list of posts, comments or votes, picked by the page
 * type passed in the arguments. Pages are fetched through the injected space presenter using the
 * last item's publish date as a cursor; its success and failure callbacks fill the adapter,
 * advance the cursor and switch between content, empty footer and retry views. Pull-to-refresh and
 * retry reset the cursor, page counter and header flag before fetching again. Taps on a row open
 * details, images, likes or sharing. A completed share marks the fragment so the next resume asks
 * the share-task presenter for points, and a local broadcast patches counts on the last tapped
 * row.
 */
package com.welreria.social.view.rapp.ui.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.statusholder.StatusView;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;
import com.rm.lib.share.manager.ShareManager;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.callback.IShareResultListener;
import com.welreria.social.R;
import com.welreria.social.adapter.delegate.SocialMyJoinVoteDelegate;
import com.welreria.social.contract.SocialPersonalSpaceInfoContract;
import com.welreria.social.contract.SocialShareTaskContract;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialPersonalSpaceTrendsListRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.vo.SocialPersonalSpaceTrendsViewData;
import com.welreria.social.util.RwSocialRecommendNavigator;
import com.welreria.social.util.ScrollCalculatorUtils;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.SocialOnClickUtils;
import com.welreria.social.util.SocialShareContentUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.util.SocialTextUtils;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.util.constants.SocialCommonConstants.TrendsType;
import com.welreria.social.util.constants.SocialUrlConstants;
import com.welreria.social.util.init.BusinessProvider;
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
import com.welreria.social.view.widget.SocialStatusView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view for both presenters, the adapter's load-more and child-click listener, the
 * pull-to-refresh handler and the share result listener, so all of these callbacks land on this
 * one instance.
 */
public class SocialPersonalSpacePublishFragment extends BaseAppFragment implements SocialPersonalSpaceInfoContract.SocialPersonalSpaceInfoView,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        SocialShareTaskContract.SocialShareTaskView, PtrHandler, IShareResultListener {

    /**
     * 发布
     */
    public static final int TYPE_PUBLISH = 1;
    /**
     * 评论
     */
    public static final int TYPE_COMMENT = 2;
    /**
     * 投票
     */
    public static final int TYPE_VOTE = 3;


    /**
     * Injected in initData; the null checks there guard only subscription, while getTrendsList and
     * the like handlers call it without a check.
     */
    @Inject
    SocialPersonalSpaceInfoContract.SocialPersonalSpaceInfoPresenter mPresenter;
    @Inject
    SocialShareTaskContract.SocialShareTaskPresenter mShareTaskPresenter;

    private PtrFrameLayout refresh;
    private RecyclerView rv;
    private LinearLayoutManager layoutManager;
    private RecyclerMultiItemTypeAdapter<SocialPersonalSpaceTrendsViewData> mAdapter;
    private View personalSpacePublishHeadView;
    private View emptyView;
    private TextView tvEmptyHint;
    private TextView tvEmptyGoPublish;

    /**
     * Compared with the logged-in user id to decide whether the go-publish buttons appear, so they
     * show only in the user's own space.
     */
    private String spaceUserId;
    private TextView tvPublishNum;
    private TextView tvGoPublish;

    /**
     * Read from the "page_type" argument; without arguments it stays 0, which matches no TYPE_
     * constant. It picks the header, the request type and the empty-view labels.
     */
    private int type;

    /**
     * A value of 1 means the next successful response replaces the list instead of appending; it
     * is only incremented after a non-empty result.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Paging cursor: the publish date of the last item received. An empty string asks for the
     * first page.
     */
    private String mPublishDate;

    /**
     * Set by successShare and cleared in onResume, so one share leads to at most one points
     * request.
     */
    private boolean isShared = false;
    private SocialPersonalSpaceTrendsViewData mTrendsData;
    private ShareManager shareManager;

    private LocalBroadcastManager mLocalBroadcastManager;
    private BroadcastReceiver mBroadcastReceiver;

    /**
     * Lets only the first non-empty page after a refresh set the header count and the go-publish
     * visibility; onRefreshBegin resets it.
     */
    private boolean isOneUpdateTPublishNum = false;

    private ScrollCalculatorUtils scrollCalculatorUtils;

    /**
     * Data index of the last tapped row; the broadcast receiver applies incoming like and comment
     * deltas to the row at this index.
     */
    private int mClickItemIndex = 0;

    /**
     * The "id" and "page_type" keys written here are the ones read back in initData and gio.
     */
    public static SocialPersonalSpacePublishFragment newInstance(String spaceUserId, int type) {
        SocialPersonalSpacePublishFragment fragment = new SocialPersonalSpacePublishFragment();
        Bundle args = new Bundle();
        args.putString("id", spaceUserId);
        args.putInt("page_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_fragment_personal_space_publish;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.rl_container;
    }

    @Override
    protected StatusView setStatusView() {
        // Retry resets cursor and page so the reload replaces the list from the first page.
        return new SocialStatusView(mContext).settingRetryClickListener(v -> {
            showLoading();
            mPublishDate = "";
            page = 1;
            getTrendsList();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Injection must come before the subscribe calls below, or both presenters are still null
        // and are skipped.
        DaggerSocialActivityPageComponent.builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build().inject(this);
        if (this.mPresenter != null) {
            this.mPresenter.onSubscribe(this);
        }
        if (this.mShareTaskPresenter != null) {
            this.mShareTaskPresenter.onSubscribe(this);
        }
        if (getArguments() != null) {
            spaceUserId = getArguments().getString("id");
            type = getArguments().getInt("page_type");
        }
        // The receiver registered here is removed in onDestroyView.
        regUpdateUserInfoBroadcast();
        shareManager = new ShareManager((IViewDelegate) this).setShareResultListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        refresh = getView().findViewById(R.id.sv_refresh);
        rv = getView().findViewById(R.id.rv_list);
        // The header must be inflated before initRecyclerView attaches it and before initClick
        // binds its button; initData has already set type and spaceUserId, which these steps read.
        showLoading();
        initHeadView();
        initEmptyView();
        initRecyclerView();
        initClick();
        getTrendsList();
    }

    /**
     * Re-reads the page type from the arguments and reports a page view whose labels depend on it;
     * any other value reports nothing.
     */
    public void gio() {
        if (getArguments() != null) {
            int type = getArguments().getInt("page_type");
            this.type = type;
            if (type == TYPE_PUBLISH) {
                SocialGioUtils.socialFragmentPageGio(this, "个人中心", "发布页-主题", "个人空间", "个人空间首页");
            } else if (type == TYPE_COMMENT) {
                SocialGioUtils.socialFragmentPageGio(this, "个人中心", "发布页-评论", "个人空间首页", "个人空间首页");
            } else if (type == TYPE_VOTE) {
                SocialGioUtils.socialFragmentPageGio(this, "个人中心", "发布页-投票", "个人空间首页", "个人空间首页");
            }
        }
    }

    private void initRecyclerView() {

        mAdapter = new RecyclerMultiItemTypeAdapter<>();
        // Vote lists get no header, so getHeaderLayoutCount is 0 there and adapter positions equal
        // data indexes.
        if (type != TYPE_VOTE) {
            mAdapter.addHeaderView(personalSpacePublishHeadView);
        }
        mAdapter.addItemType(new SocialPersonalSpaceTrendsNoImgDelegate());
        mAdapter.addItemType(new SocialPersonalSpaceTrendsSingleImgDelegate());
        mAdapter.addItemType(new SocialPersonalSpaceTrendsMultipleImgDelegate());
        mAdapter.addItemType(new SocialPersonalSpaceTrendsCommentDelegate());
        mAdapter.addItemType(new SocialPersonalSpaceTrendsUgcVideoDelegate());
        mAdapter.addItemType(new SocialPersonalSpaceTrendsPgcVideoDelegate());
        mAdapter.addItemType(new SocialMyJoinVoteDelegate());

        // The footer is given the "searchfriend" style key and serves as the load-more indicator
        // at the list end.
        SocialFooterView footerView = new SocialFooterView();
        footerView.setSocialFooterView("searchfriend");
        mAdapter.setLoadMoreView(footerView);

        SocialRefreshHeadView refreshHead = new SocialRefreshHeadView(mContext);
        refresh.setHeaderView(refreshHead);
        refresh.addPtrUIHandler(refreshHead);
        refresh.setPtrHandler(this);
        // A zero minimum loading time lets refreshComplete close the refresh header as soon as the
        // response arrives.
        refresh.setLoadingMinTime(0);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, rv);

        layoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(this);

        // The calculator is given the video view id used in item layouts and is fed every scroll
        // state change and visible range below.
        scrollCalculatorUtils = new ScrollCalculatorUtils(R.id.trends_video);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorUtils.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // The third argument is the span between first and last visible positions, for
                // example first 2 and last 5 give 3.
                scrollCalculatorUtils.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });
    }

    private void initClick() {
        if (tvGoPublish != null) {
            // Opens main tab "1002" and then, when the router supplies the switcher service,
            // navigates to its stage path as well.
            RxUtils.clicks(tvGoPublish, 1000L, o -> {
                RwSocialRecommendNavigator.navToMainTabFragment("1002");
                SwitcherRouterConstantsProvider service = RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);
                if (service != null) {
                    RouterManager.getInstance().navigation(service.getSwitcherModuleStagePath());
                }
            });
        }
    }

    /**
     * The request carries the date cursor and page size, not the page number. Vote pages send type
     * 1, the same value as TYPE_PUBLISH; other pages send their own type, and every request asks
     * for vote data.
     */
    private void getTrendsList() {
        SocialPersonalSpaceTrendsListRequest socialPersonalSpaceTrendsListRequest = new SocialPersonalSpaceTrendsListRequest();
        socialPersonalSpaceTrendsListRequest.setUserId(spaceUserId);
        socialPersonalSpaceTrendsListRequest.setPublishDate(mPublishDate);
        socialPersonalSpaceTrendsListRequest.setPageSize(pageSize);

        if (type == TYPE_VOTE) {
            socialPersonalSpaceTrendsListRequest.setType(1);
        } else {
            socialPersonalSpaceTrendsListRequest.setType(type);
        }
        socialPersonalSpaceTrendsListRequest.setRequestVote(true);
        this.mPresenter.getPersonalSpaceTrendsList(socialPersonalSpaceTrendsListRequest);
    }

    /**
     * 初始化发布数量头部
     */
    private void initHeadView() {
        // Inflated once with no parent; the adapter attaches it as a header in initRecyclerView.
        if (personalSpacePublishHeadView == null) {
            personalSpacePublishHeadView = LayoutInflater.from(mContext).inflate(R.layout.social_layout_personal_space_publish_head, null, false);
            tvPublishNum = personalSpacePublishHeadView.findViewById(R.id.tv_all_publish_num);
            tvGoPublish = personalSpacePublishHeadView.findViewById(R.id.tv_go_publish);
        }
    }

    /**
     * Called from initView and again when a first page comes back empty; the inflate guard keeps
     * one empty view and sets its text once.
     */
    private void initEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.social_layout_personal_space_publish_empty, null, false);
            tvEmptyHint = emptyView.findViewById(R.id.social_platform_empty_tv_hint);
            tvEmptyGoPublish = emptyView.findViewById(R.id.tv_go_trends);
            if (tvEmptyHint != null) {
                tvEmptyHint.setText("还没有发布内容呢");
            }
            // The go button is shown only in the user's own space, with a label that depends on
            // whether this is a comment list.
            if (tvEmptyGoPublish != null && TextUtils.equals(spaceUserId, SocialLoginUtils.getUserId())) {
                tvEmptyGoPublish.setVisibility(View.VISIBLE);
                if (type == TYPE_COMMENT) {
                    tvEmptyGoPublish.setText("去看看");
                } else {
                    tvEmptyGoPublish.setText("去发帖");
                }
            } else {
                tvEmptyGoPublish.setVisibility(View.GONE);
            }
        }
        if (tvEmptyGoPublish != null) {
            // Comment lists lead to main tab "1001", others to "1002", and then to the switcher
            // stage path when that service exists.
            RxUtils.clicks(tvEmptyGoPublish, 1000L, o -> {
                if (type == TYPE_COMMENT) {
                    RwSocialRecommendNavigator.navToMainTabFragment("1001");
                } else {
                    RwSocialRecommendNavigator.navToMainTabFragment("1002");
                }

                SwitcherRouterConstantsProvider service = RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);
                if(service != null){
                    RouterManager.getInstance().navigation(service.getSwitcherModuleStagePath());
                }
            });
        }
    }

    @Override
    public void onGetPersonalSpaceTrendsListSuccess(List<SocialPersonalSpaceTrendsViewData> trendsDataList) {
        // Only a pull-to-refresh response closes the header and releases all players, so videos
        // from rows about to be replaced stop first.
        if (refresh.isRefreshing()) {
            refresh.refreshComplete();
            GSYVideoManager.releaseAllVideos();
        }
        showContent();
        if (trendsDataList != null && trendsDataList.size() > 0) {
            // The header count comes from the first item's getTrendsNum, not from the size of the
            // page.
            if (!isOneUpdateTPublishNum && tvPublishNum != null) {
                tvPublishNum.setText(String.format(getString(R.string.social_publish_num), trendsDataList.get(0).getTrendsNum()));
            }
            if (!isOneUpdateTPublishNum && tvGoPublish != null) {
                isOneUpdateTPublishNum = true;
                if (type == TYPE_PUBLISH && TextUtils.equals(spaceUserId, SocialLoginUtils.getUserId())) {
                    tvGoPublish.setVisibility(View.VISIBLE);
                } else {
                    tvGoPublish.setVisibility(View.INVISIBLE);
                }
            }
            // Drops the empty-view footer that an earlier empty first page may have set.
            mAdapter.removeAllFooterView();
            // Moves the cursor to the last item's date; that date goes out with the next load-more
            // request.
            mPublishDate = trendsDataList.get(trendsDataList.size() - 1).getPublishDate();

            if (page == 1) {
                mAdapter.setNewData(trendsDataList);

            } else {
                mAdapter.addData(trendsDataList);
            }

            // A short page ends paging: 13 items with pageSize 20 call loadMoreEnd. Exactly 20
            // keeps paging open, and if the next call is empty the else branch ends it.
            if (trendsDataList.size() < pageSize) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
            page++;

        } else {
            // An empty first page clears the data and shows the empty view as a footer, with the
            // header count set to 0 unless a count was already set; an empty later page only ends
            // load-more.
            if (page == 1) {
                initEmptyView();
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                mAdapter.setFooterView(emptyView);
                if (!isOneUpdateTPublishNum && tvPublishNum != null) {
                    tvPublishNum.setText(String.format(getString(R.string.social_publish_num), 0));
                }
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onGetPersonalSpaceTrendsListFailed() {
        // Page and cursor are left unchanged on failure, so a retry asks for the same page again.
        if (refresh.isRefreshing()) {
            refresh.refreshComplete();
        }

        // A first-page failure replaces the content with the retry status view; a later-page
        // failure only marks the load-more footer as failed.
        if (page == 1) {
            showRetry();
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onGetShareTaskSuccess(String accumulativePoint) {
        // A non-empty value other than "0" reports the points earned; anything else shows a plain
        // success message.
        if (!TextUtils.isEmpty(accumulativePoint) && !accumulativePoint.equals("0")) {
            showShortToast("每日首次转发 积分+" + accumulativePoint);
        } else {
            showShortToast("分享成功");
        }

    }


    @Override
    public void onLoadMoreRequested() {
        // Waits one second before fetching; the Handler is created on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getTrendsList();
            }
        }, 1000);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // When SocialOnClickUtils.check() returns true the tap is dropped.
        if (SocialOnClickUtils.check()) {
            return;
        }
        if (adapter.getData() == null || position > adapter.getData().size()) {
            return;
        }
        // Stored before dispatch so a broadcast sent back from a detail page updates this row.
        mClickItemIndex = position;
        SocialPersonalSpaceTrendsViewData item = (SocialPersonalSpaceTrendsViewData) adapter.getData().get(position);
        if (view.getId() == R.id.tv_sub_share) {
            showShareDialog(item);
        } else if (view.getId() == R.id.ll_comment) {
            skipDetailsPage(item);
        } else if (view.getId() == R.id.ll_like) {
            // Liking needs a login; otherwise the login page opens and the row keeps its counts.
            if (!SocialLoginUtils.checkLogin()) {
                SocialLoginUtils.gotoLogin();
                return;
            }
            setTrendsPraise(item, position);
        } else if (view.getId() == R.id.iv_trends_img_one) {
            // Each image view id maps to its index 0 to 8 in the item's image list.
            checkBigPhoto(item.getTrendsImgList(), 0);
        } else if (view.getId() == R.id.iv_trends_img_two) {
            checkBigPhoto(item.getTrendsImgList(), 1);
        } else if (view.getId() == R.id.iv_trends_img_three) {
            checkBigPhoto(item.getTrendsImgList(), 2);
        } else if (view.getId() == R.id.iv_trends_img_four) {
            checkBigPhoto(item.getTrendsImgList(), 3);
        } else if (view.getId() == R.id.iv_trends_img_five) {
            checkBigPhoto(item.getTrendsImgList(), 4);
        } else if (view.getId() == R.id.iv_trends_img_sex) {
            checkBigPhoto(item.getTrendsImgList(), 5);
        } else if (view.getId() == R.id.iv_trends_img_seven) {
            checkBigPhoto(item.getTrendsImgList(), 6);
        } else if (view.getId() == R.id.iv_trends_img_eight) {
            checkBigPhoto(item.getTrendsImgList(), 7);
        } else if (view.getId() == R.id.iv_trends_img_nine) {
            checkBigPhoto(item.getTrendsImgList(), 8);
        } else if (view.getId() == R.id.tv_content
                || view.getId() == R.id.ll_news_content
                || view.getId() == R.id.view_item_click) {
            skipDetailsPage(item);
        }
    }

    /**
     * A null or empty list does nothing; otherwise the media viewer opens at the given index.
     */
    private void checkBigPhoto(ArrayList<String> list, int position) {
        if (list == null || list.isEmpty()) {
            return;
        }
        SocialMainRouterNavigator.navMultiMedia(getActivity(), position, list);
    }

    /**
     * 分享
     *
     * @param viewData viewData
     */
    public void showShareDialog(SocialPersonalSpaceTrendsViewData viewData) {

        // share reads the item from this field rather than from a parameter.
        this.mTrendsData = viewData;
        share();
    }

    /**
     * 点赞/取消点赞
     *
     * @param viewData  viewData
     * @param position position
     */
    private void setTrendsPraise(SocialPersonalSpaceTrendsViewData viewData, int position) {
        // Brand code "4" is fixed; business id and type come from the item.
        SocialFriendPraiseRequest request = new SocialFriendPraiseRequest();
        request.setBrandCode("4");
        request.setBusinessId(viewData.getBusinessId());
        request.setBusinessType(viewData.getBussinessType());
        // The row updates before the call, for example 7 likes and not liked becomes 8 and calls
        // addPraise, while liked becomes 6 and calls canclePraise; the data index is passed on to
        // the presenter.
        int praiseNum = viewData.getPraiseNum();
        if (!viewData.isPraise()) {
            viewData.setPraise(true);
            viewData.setPraiseNum(praiseNum + 1);
            mPresenter.addPraise(request, position);
        } else {
            viewData.setPraise(false);
            viewData.setPraiseNum(praiseNum - 1);
            mPresenter.canclePraise(request, position);
        }
        // Optimistic update: the flag and count flip at once and the request goes out after. The
        // header count turns the data index into an adapter position past any head view added in
        // initRecyclerView.
        mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount(), false);
    }

    /**
     * 跳转详情
     *
     * @param item item
     */
    private void skipDetailsPage(SocialPersonalSpaceTrendsViewData item) {
        // In each condition && binds before ||, so the first branch is (praise with business type
        // 1004) or any news item. Items matching no branch do nothing.
        if (item == null) {
            return;
        }
        if (item.getType() == TrendsType.PAGE_TYPE_PRAISE && item.getBussinessType() == 1004 || item.getType() == TrendsType.PAGE_TYPE_NEWS) {//资讯
            SocialMainRouterNavigator.navToInformationDetail(item.getBusinessId());
        } else if (item.getType() == TrendsType.PAGE_TYPE_PRAISE && item.getBussinessType() == 1007 || item.getType() == TrendsType.PAGE_TYPE_TRENDS) {//车友圈 话题详情
            SocialMainRouterNavigator.navToFriendDetail(item.getBusinessId(), String.valueOf(item.getBussinessType()));
        } else if (item.getType() == TrendsType.PAGE_TYPE_COMMENT && item.getBussinessType() == 1004 && item.getLevel() == 1) {//内容评论详情
            SocialMainRouterNavigator.navToInformationDetail(item.getBusinessId());
        } else if (item.getType() == TrendsType.PAGE_TYPE_COMMENT && item.getBussinessType() == 1007 && item.getLevel() == 1) {//内容评论详情
            SocialMainRouterNavigator.navToFriendDetail(item.getBusinessId(), String.valueOf(item.getBussinessType()));
        } else if (item.getType() == TrendsType.PAGE_TYPE_COMMENT && item.getLevel() == 2) {//评论回复详情页
            // Level-2 comments open the reply detail screen with business type, comment id, skip
            // type "2" and the business id under "id".
            Intent intent = new Intent(mContext, SocialReplyDetailActivity.class);
            intent.putExtra(SocialCommonConstants.KEY_BUSINESS_TYPE, item.getBussinessType());
            intent.putExtra(SocialCommonConstants.KEY_COMMENT_ID, item.getCommentId());
            intent.putExtra("messageSkipDetailType", "2");
            intent.putExtra("id", item.getBusinessId());
            startActivity(intent);
        }
    }

    /**
     * 分享逻辑
     */
    private void share() {

        // Nothing is shared until showShareDialog has set an item.
        if (mTrendsData == null) {
            return;
        }
        String shareText = "";
        String shareTitle = "";
        String shareContent = "";
        String shareUrl = "";
        String description = "";
        String imageUrl = "";

        shareTitle = SocialStringUtils.isNull(mTrendsData.getTrendsTitle());
        // The video cover is the default image, replaced by the first picture when the image list
        // is non-empty.
        imageUrl = SocialStringUtils.isNull(mTrendsData.getVideoImage());
        if (mTrendsData.getTrendsImgList() != null && mTrendsData.getTrendsImgList().size() > 0) {
            imageUrl = SocialStringUtils.isNull(mTrendsData.getTrendsImgList().get(0));
        }

        // Only business types 1004 and 1007 fill the text, link and description; any other type
        // shares the title and image with empty link and description.
        if (mTrendsData.getBussinessType() == 1004) {
            shareText = "分享了一个资讯";
            shareUrl = SocialStringUtils.getNewsDetailShareUrl(mTrendsData.getBusinessId());
            //标题为空，标题显示“分享了一个资讯”
            if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = shareText;
                shareText = "";
            }
            description = String.format(
                    getString(R.string.social_wibo_share_news_content),
                    shareTitle,
                    shareUrl,
                    AppUtils.getAppName(),
                    SocialUrlConstants.shareWiboAppUrl);
        } else if (mTrendsData.getBussinessType() == 1007) { //1007车友圈
            shareText = SocialTextUtils.getAtString(mTrendsData.getTrendsContent());
            shareUrl = SocialStringUtils.getFriendDetailShareUrl(mTrendsData.getBusinessId(), String.valueOf(mTrendsData.getBussinessType()));
            // Text longer than SHARE_CONTENT_SIZE is cut to that length and wrapped in a format
            // string; shorter text is used as is.
            if (shareText.length() > SocialCommonConstants.SHARE_CONTENT_SIZE) {
                String content = shareText.substring(0, SocialCommonConstants.SHARE_CONTENT_SIZE);
                content = String.format(getString(R.string.social_wibo_share_trend_size), content);
                shareText = content;
            }

            //圈子标题为空，标题显示圈子的内容前140字
            if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = shareText;
                shareText = "";
            }
            description = String.format(
                    getString(R.string.social_wibo_share_trend_content),
                    shareTitle,
                    shareUrl,
                    AppUtils.getAppName(),
                    SocialUrlConstants.shareWiboAppUrl);
        }

        //标题为空时用文案作标题，否则文案作为内容
        if (TextUtils.isEmpty(shareTitle)) {
            // After the branches, text fills an empty title, otherwise it becomes the body. For
            // 1007 with no title, the cut content became the title above and the body stays empty.
            shareTitle = shareText;
        } else {
            shareContent = shareText;
        }

        // Title, body, link, image and description are passed to the share list builder and handed
        // to the share manager.
        shareManager.share(SocialShareContentUtils.createShareDataList(shareUrl, shareTitle, shareContent, imageUrl, description));
    }

    /**
     * 触发积分获取
     */
    private void shareTaskTouch() {
        // Runs only for a logged-in user with brand "4" and business type "4001"; the result comes
        // back in onGetShareTaskSuccess.
        if (SocialLoginUtils.checkLogin()) {
            SocialShareTaskTouchRequest request = new SocialShareTaskTouchRequest();
            request.setBrandCode("4");
            request.setBusinessType("4001");
            mShareTaskPresenter.shareTaskTouch(request);
        }
    }

    /**
     * 注册广播，同步点赞数和评论数
     */
    public void regUpdateUserInfoBroadcast() {
        // The null check keeps a second call from registering another receiver.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    // Only the friends-circle action with a non-empty "id" extra is processed; the
                    // id is not matched against the row, which is found by mClickItemIndex.
                    if (TextUtils.equals(intent.getAction(), "BROADCAST_R_FRIENDS_CIRCLE_ACTION")) {
                        if (intent != null) {
                            if (!intent.hasExtra("id")
                                    || TextUtils.isEmpty(intent.getStringExtra("id"))) {
                                return;
                            }
                            if (mAdapter.getData() == null || mAdapter.getData().size() <= mClickItemIndex) {
                                return;
                            }
                            SocialPersonalSpaceTrendsViewData item = mAdapter.getData().get(mClickItemIndex);
                            if (intent.hasExtra("praise")) {//点赞
                                int num = item.getPraiseNum();
                                // A negative count is clamped to 0 before the delta is added, so
                                // -1 with a delta of +1 becomes 1; the liked flag is set only when
                                // the delta is positive.
                                num = num < 0 ? 0 : num;
                                int operNum = intent.getIntExtra("praise", 0);
                                item.setPraiseNum(num + operNum);
                                item.setPraise(operNum > 0 ? true : false);
                                mAdapter.notifyItemChanged(mClickItemIndex + mAdapter.getHeaderLayoutCount(), false);
                            } else if (intent.hasExtra("comment")) {//评论
                                // The comment delta is added the same way, leaving the liked flag
                                // untouched.
                                int num = item.getCommentNum();
                                num = num < 0 ? 0 : num;
                                int operNum = intent.getIntExtra("comment", 0);
                                item.setCommentNum(num + operNum);
                                mAdapter.notifyItemChanged(mClickItemIndex + mAdapter.getHeaderLayoutCount(), false);
                            }
                        }
                    }
                }
            };
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
            IntentFilter filter = new IntentFilter();
            filter.addAction("BROADCAST_R_REFRESH_USER_INFO_ACTION");
            filter.addAction("BROADCAST_R_FRIENDS_CIRCLE_ACTION");

            mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A share that succeeded while the app was in the background is rewarded here, once per
        // share.
        if (isShared) {
            isShared = false;
            //触发积分获取
            shareTaskTouch();
        }
        // Video playback resumes and pauses with the fragment.
        GSYVideoManager.onResume();

    }

    @Override
    public void onPause() {
        GSYVideoManager.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes, destroys the share manager, unregisters the receiver and nulls both fields
        // so a later registration creates a fresh receiver, then releases all players.
        if (this.mPresenter != null) {
            this.mPresenter.onUnSubscribe();
        }
        if (this.mShareTaskPresenter != null) {
            this.mShareTaskPresenter.onUnSubscribe();
        }
        if (shareManager != null) {
            shareManager.destroy();
        }
        if (this.mBroadcastReceiver != null && this.mLocalBroadcastManager != null) {
            this.mLocalBroadcastManager.unregisterReceiver(this.mBroadcastReceiver);
        }
        this.mBroadcastReceiver = null;
        this.mLocalBroadcastManager = null;
        GSYVideoManager.releaseAllVideos();
        super.onDestroyView();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when the list is at its top and visible; the list is checked
        // instead of the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header) && rv.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets cursor, page and header flag so the response replaces the list and refreshes the
        // header.
        page = 1;
        mPublishDate = "";
        isOneUpdateTPublishNum = false;
        getTrendsList();
    }

    @Override
    public void successShare(ShareData shareData) {
        // Copying the link, the "MODEL_CLIP" mode, does not count as a share; any other named
        // platform sets isShared for the next resume.
        if (shareData != null && !TextUtils.isEmpty(shareData.getPlatform())) {
            String platform = shareData.getPlatform();
            if (!TextUtils.equals("MODEL_CLIP", SocialShareContentUtils.getShareModeName(platform))) {//复制链接
                isShared = true;
            }
        }
    }
}
