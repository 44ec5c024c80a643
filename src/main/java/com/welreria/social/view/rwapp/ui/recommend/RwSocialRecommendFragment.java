/*
 * Shows a pull-to-refresh recommendation feed whose rows can arrive as placeholders, each filled
 * in later by asking the injected presenter for that row's component data once the row is visible.
 * initData injects the presenter with Dagger and subscribes this view to it. initChildView then
 * builds the RecyclerView, its multi-type adapter and the refresh handler, and issues the first
 * presenter requests. Presenter callbacks either replace the whole list or patch single rows
 * matched by position and area id. A per-row lock flag is set before each component request and
 * cleared by the success and failure callbacks, so scroll and layout events never request a locked
 * row again. On each visibility change the stored login token and disk-cache hash are compared
 * with current values to decide whether to refresh automatically.
 */
package com.welreria.social.view.rwapp.ui.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.rm.kit.widget.util.UIUtils;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.welreria.social.R;
import com.welreria.social.contract.RwSocialRecommendContract;
import com.welreria.social.model.vo.RwSocialRecommendComponentData;
import com.welreria.social.model.vo.RwSocialRecommendData;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.cache.RwSocialRecommendViewHistoryDiskLruUtils;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rwapp.di.component.DaggerRwSocialFriendsComponent;
import com.welreria.social.view.rwapp.ui.RwSocialRefreshView;
import com.welreria.social.view.rwapp.ui.friends.adapter.RwSocialFriendsCustomLoadMoreView;
import com.welreria.social.view.rwapp.ui.recommend.adapter.RwSocialRecommendBaseEmptyView;
import com.welreria.social.view.rwapp.ui.recommend.adapter.RwSocialRecommendDividerItemDecoration;
import com.welreria.social.view.rwapp.ui.recommend.adapter.components.RwSocialRecommendActivityComponent;
import com.welreria.social.view.rwapp.ui.recommend.adapter.components.RwSocialRecommendForumComponent;
import com.welreria.social.view.rwapp.ui.recommend.adapter.components.RwSocialRecommendH5Component;
import com.welreria.social.view.rwapp.ui.recommend.adapter.components.RwSocialRecommendMonographListComponent;
import com.welreria.social.view.rwapp.ui.recommend.adapter.components.RwSocialRecommendNewsComponent;
import com.welreria.social.view.rwapp.ui.recommend.adapter.components.RwSocialRecommendNoticeComponent;
import com.welreria.social.view.rwapp.ui.recommend.adapter.components.RwSocialRecommendPlaceHolderComponent;
import com.welreria.social.view.rwapp.ui.recommend.adapter.components.RwSocialRecommendSlideShowComponent;
import com.welreria.social.view.rwapp.ui.recommend.adapter.components.RwSocialRecommendTopicBattleComponent;
import com.welreria.social.view.rwapp.ui.recommend.adapter.components.RwSocialRecommendTopicComponent;
import com.welreria.social.view.rwapp.ui.recommend.adapter.components.RwSocialRecommendVerticalAreaComponent;
import com.welreria.social.view.widget.refresh.SocialPtrRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 推荐页面
 **/
public class RwSocialRecommendFragment extends BaseAppFragment implements RwSocialRefreshView, RwSocialRecommendContract.RwSocialRecommendFragmentView, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Trace handle field used by the lifecycle tracing hooks at the bottom of the class.
     */
    public NBSTraceUnit _nbs_trace;
    /**推荐列表*/
    private RecyclerView recyclerView;
    /**下拉刷新布局*/
    private SocialPtrRefreshLayout ptrFrameLayout;
    /**
     * Adapter whose getData() list is the index space for every position sent to the presenter and
     * received back in component callbacks.
     */
    private RecyclerMultiItemTypeAdapter<RwSocialRecommendData> adapter;
    /**
     * Overlay stacked above the fragment layout in onCreateView; its empty type switches it
     * between loading, empty, network-error, failed and hidden states.
     */
    private RwSocialRecommendBaseEmptyView statusView;
    /**
     * Set by Dagger injection in initData; call sites check it for null before use.
     */
    @Inject
    public RwSocialRecommendContract.RwSocialRecommendFragmentPresenter presenter;

    /**第一次请求标识*/
    private boolean isFirstRequest;
    /**当前登录用户的token*/
    private String userId;
    /**当前缓存的hashcode*/
    private String cacheHashCode;

    /**
     * 创建实例
     */
    public static RwSocialRecommendFragment newInstance() {

        // The argument Bundle is empty, so every instance starts identically.
        Bundle args = new Bundle();

        RwSocialRecommendFragment fragment = new RwSocialRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        // The layout must contain bbs_recommend_list and ptr_recommend, which initChildView looks
        // up by id.
        return R.layout.rw_social_recommend_fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // inject assigns presenter through the members injector, so it must run before onSubscribe
        // dereferences presenter on the next line.
        DaggerRwSocialFriendsComponent.builder()
                .rwSocialBusinessComponent(BusinessProvider.getInstance().getRwBusinessComponent())
                .build().inject(this);
        // Registers this fragment as the presenter's view so list and component callbacks can
        // reach it.
        presenter.onSubscribe(this);
    }

    @Override
    public void refresh() {
        // autoRefresh runs the PtrHandler's onRefreshBegin, which re-requests the list; scrolling
        // to position 0 shows the top of the list as it reloads.
        ptrFrameLayout.autoRefresh();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Begin and end tracing calls bracket the whole view construction.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.welreria.social.view.rwapp.ui.recommend.RwSocialRecommendFragment", container);
        // Wraps the inflated base layout in a FrameLayout so statusView, added second, draws over
        // it; it starts in the loading state until the first list callback.
        FrameLayout rwContentView = new FrameLayout(mContext);
        rwContentView.addView(super.onCreateView(inflater, container, savedInstanceState));
        statusView = new RwSocialRecommendBaseEmptyView(mContext);
        statusView.setEmptyType(RwSocialRecommendBaseEmptyView.LAYOUT_LOAD);
        rwContentView.addView(statusView);
        // The retry button may be absent from the current status layout, hence the null check;
        // tapping it re-requests the whole list.
        View errorView = statusView.findViewById(R.id.tv_retry_btn);
        if (errorView != null) {
            errorView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (null != presenter) {
                    presenter.requestRecommendList();
                }
            });
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.welreria.social.view.rwapp.ui.recommend.RwSocialRecommendFragment");
        return rwContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() is non-null only after onCreateView has returned, so child views are looked up
        // here rather than earlier.
        initChildView();
    }

    protected void initChildView() {
        recyclerView = getView().findViewById(R.id.bbs_recommend_list);
        // 增加分割线
        RwSocialRecommendDividerItemDecoration dividerItemDecoration = new RwSocialRecommendDividerItemDecoration(recyclerView.getContext(), 0, UIUtils.dp2px(getContext(), 16f), 0);
        dividerItemDecoration.setAbortLasttItem(true);
        dividerItemDecoration.setAbortLasttItem2(true);
        dividerItemDecoration.setSpecialSpaceSize(UIUtils.dp2px(getContext(), 11f));
        recyclerView.addItemDecoration(dividerItemDecoration);
        //列表适配器
        adapter = new RecyclerMultiItemTypeAdapter<>(new ArrayList<>());
        adapter.setLoadMoreView(new RwSocialFriendsCustomLoadMoreView());
        adapter.setDefaultViewTypeLayout(R.layout.rw_social_recommend_item_empty_view);
        // One component is registered per row type: plain components, placeholder components keyed
        // by the strings "ads", "notice", "bigContent" and "smallContent", and content components
        // that are each registered once per constructor value 9, 10, 12 and 40.
        adapter.addItemType(new RwSocialRecommendSlideShowComponent());
        adapter.addItemType(new RwSocialRecommendMonographListComponent());
        adapter.addItemType(new RwSocialRecommendVerticalAreaComponent());
        adapter.addItemType(new RwSocialRecommendNoticeComponent());
        adapter.addItemType(new RwSocialRecommendPlaceHolderComponent("ads"));
        adapter.addItemType(new RwSocialRecommendPlaceHolderComponent("notice"));
        adapter.addItemType(new RwSocialRecommendPlaceHolderComponent("bigContent"));
        adapter.addItemType(new RwSocialRecommendPlaceHolderComponent("smallContent"));
        //活动列表
        adapter.addItemType(new RwSocialRecommendActivityComponent(9));
        adapter.addItemType(new RwSocialRecommendActivityComponent(10));
        adapter.addItemType(new RwSocialRecommendActivityComponent(12));
        adapter.addItemType(new RwSocialRecommendActivityComponent(40));
        //TopicBattle
        adapter.addItemType(new RwSocialRecommendTopicBattleComponent(9));
        adapter.addItemType(new RwSocialRecommendTopicBattleComponent(10));
        adapter.addItemType(new RwSocialRecommendTopicBattleComponent(12));
        adapter.addItemType(new RwSocialRecommendTopicBattleComponent(40));
        //加载话题
        adapter.addItemType(new RwSocialRecommendTopicComponent(9));
        adapter.addItemType(new RwSocialRecommendTopicComponent(10));
        adapter.addItemType(new RwSocialRecommendTopicComponent(12));
        adapter.addItemType(new RwSocialRecommendTopicComponent(40));
        //加载h5页面
        adapter.addItemType(new RwSocialRecommendH5Component(9));
        adapter.addItemType(new RwSocialRecommendH5Component(10));
        adapter.addItemType(new RwSocialRecommendH5Component(12));
        adapter.addItemType(new RwSocialRecommendH5Component(40));
        //加载资讯信息
        adapter.addItemType(new RwSocialRecommendNewsComponent(9));
        adapter.addItemType(new RwSocialRecommendNewsComponent(10));
        adapter.addItemType(new RwSocialRecommendNewsComponent(12));
        adapter.addItemType(new RwSocialRecommendNewsComponent(40));
        //加载帖子信息
        adapter.addItemType(new RwSocialRecommendForumComponent(9));
        adapter.addItemType(new RwSocialRecommendForumComponent(10));
        adapter.addItemType(new RwSocialRecommendForumComponent(12));
        adapter.addItemType(new RwSocialRecommendForumComponent(40));

        // Load-more is attached with a no-op listener, and each list callback calls loadMoreEnd,
        // so no further page is ever requested.
        adapter.setOnLoadMoreListener(()->{}, recyclerView);
        //recyclerview 布局发生变化
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Placeholder requests are made only once a scroll settles to idle, not for rows flung
        // past mid-scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    processWidgetTocContent();
                }
            }
        });
        //设置下拉刷新以及下拉刷新事件
        ptrFrameLayout = getView().findViewById(R.id.ptr_recommend);
        ptrFrameLayout.initView(getContext(), false);
        // Pull-to-refresh is only allowed when the list is at its top, and a refresh calls
        // requestRecommendList; both list callbacks call refreshComplete to end it.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // recyclerView不能向下滑动时，下拉刷新
                return recyclerView.computeVerticalScrollOffset() == 0;
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (null != presenter) {
                    presenter.requestRecommendList();
                }
            }
        });

        //开始请求数据
        if(presenter!=null){
            // Three initial requests are made as soon as the views exist; their results arrive
            // through the view callbacks below.
            presenter.getRecommendList();
            presenter.getComponentData();
            presenter.getUserTagInfo();
        }
    }

    //recyclerview位置改变监听
    @Override
    public void onGlobalLayout() {
        processWidgetTocContent();
   }

    /**
     * Scans the visible range and, for each unlocked row whose item type is "placeholder", locks
     * it and asks the presenter for that row's component data, passing the row index so the reply
     * can be matched back.
     */
    private void processWidgetTocContent() {
        // A non-idle state means the list is still moving, and the idle callback will run this
        // scan again once it stops.
        if(recyclerView.getScrollState()!=RecyclerView.SCROLL_STATE_IDLE){
            return;
        }
        // findFirst/LastVisibleItemPosition return -1 when nothing is laid out, which the next
        // check filters out.
        int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (lastPosition < 0 || firstPosition < 0) {
            return;
        }
        if (adapter != null && !adapter.getData().isEmpty()) {
            // With exactly one visible row, only that row is checked before returning.
            if (firstPosition == lastPosition) {
                if ( adapter.getData().size() > firstPosition ) {
                    RwSocialRecommendData recommendData = adapter.getData().get(firstPosition);
                    if (recommendData.isLock()) {
                        return;
                    } else if( "placeholder".equals(recommendData.getItemType()) ) {
                        if (presenter != null) {
                            //正在请求，加锁之后再发起请求
                            recommendData.setLock(true);
                            presenter.requestComponentData(firstPosition, recommendData.getAreaId(), recommendData.getRemoteAreaType(), recommendData.getUserTagDataList());
                        }
                    }
                }
                return;
            }
            // Example: firstPosition 3 and lastPosition 6 check rows 3 through 6; the size test
            // skips any index at or past the data size, for instance a load-more footer.
            for (int index = firstPosition; index <= lastPosition; index++) {
                if ( adapter.getData().size() > index ) {
                    RwSocialRecommendData recommendData = adapter.getData().get(index);
                    if (recommendData.isLock()) {
                        continue;
                    } else if("placeholder".equals(recommendData.getItemType())) {
                        if (presenter != null) {
                            //正在请求，加锁之后再发起请求
                            recommendData.setLock(true);
                            presenter.requestComponentData(index, recommendData.getAreaId(), recommendData.getRemoteAreaType(), recommendData.getUserTagDataList());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onLazyInited() {
        // Requests the list on lazy init and snapshots the login token and disk-cache hash that
        // onSupportVisible later compares against; isFirstRequest makes the following visibility
        // skip the no-cache refresh.
        super.onLazyInited();
        if(presenter!=null){
            presenter.requestRecommendList();
        }
        isFirstRequest = true;
        userId = SocialLoginUtils.getToken();
        cacheHashCode = RwSocialRecommendViewHistoryDiskLruUtils.getInstance().cacheHashCode();
    }

    //是否需要刷新
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if(recyclerView!=null){
            // Forwards the visibility hint to the list's children; onSupportInVisible sends the
            // opposite hint.
            recyclerView.dispatchDisplayHint(View.VISIBLE);
        }

        boolean isNeedRefresh = false;

        // When a disk cache exists, refreshes only if both hashes are non-null and differ.
        // Example: stored "a" and latest "b" makes the stored value "b" and refreshes, while a
        // null stored hash never triggers a refresh here.
        boolean isExistCacheKey = RwSocialRecommendViewHistoryDiskLruUtils.getInstance().isExistDiskCache();
        if (isExistCacheKey) {
            String latestCacheKey = RwSocialRecommendViewHistoryDiskLruUtils.getInstance().cacheHashCode();
            if (latestCacheKey != null
                    && cacheHashCode != null
                    && !cacheHashCode.equals(latestCacheKey)) {
                cacheHashCode = latestCacheKey;
                isNeedRefresh = true;
                refresh();
            }
        }else {
            // With no disk cache, every visibility except the first after lazy init re-checks the
            // disk, re-snapshots the hash and refreshes.
            if (!isFirstRequest) {
                RwSocialRecommendViewHistoryDiskLruUtils.getInstance().checkDisk(getContext());
                cacheHashCode = RwSocialRecommendViewHistoryDiskLruUtils.getInstance().cacheHashCode();
                isNeedRefresh = true;
                refresh();
            }

        }

        // If no cache-driven refresh happened, a changed login token refreshes instead; null and
        // empty tokens both count as "", so going from "" to a non-empty token (a login) or the
        // reverse triggers it.
        if (!isNeedRefresh) {
            String newUserId = TextUtils.isEmpty(SocialLoginUtils.getToken()) ? "" : SocialLoginUtils.getToken();
            if( TextUtils.isEmpty(userId) ){
                userId = "";
            }
            if( !userId.equals(newUserId) ){
                userId = SocialLoginUtils.getToken();
                refresh();
            }
        }
        // Cleared here so that later visibilities without a disk cache take the refresh branch
        // above.
        isFirstRequest = false;

    }
    @Override
    public void onSupportInVisible() {
        super.onSupportInVisible();
        if(recyclerView!=null){
            recyclerView.dispatchDisplayHint(View.INVISIBLE);
        }
    }

    /**
     * Each status helper switches the overlay to one empty type and does nothing once onDestroy
     * has nulled statusView.
     */
    public void showRwLoading() {
        if (statusView != null) {
            statusView.setEmptyType(RwSocialRecommendBaseEmptyView.LAYOUT_LOAD);
        }
    }

    public void showRwEmpty() {
        if (statusView != null) {
            statusView.setEmptyType(RwSocialRecommendBaseEmptyView.LAYOUT_EMPTY);
        }
    }

    public void showRwNetWorkError() {
        if (statusView != null) {
            statusView.setEmptyType(RwSocialRecommendBaseEmptyView.LAYOUT_NET_ERROR);
        }
    }

    public void showRwFailed() {
        if (statusView != null) {
            statusView.setEmptyType(RwSocialRecommendBaseEmptyView.LAYOUT_FAILED);
        }
    }

    public void hideStatusRwView() {
        if (statusView != null) {
            statusView.setEmptyType(RwSocialRecommendBaseEmptyView.LAYOUT_HIDE);
        }
    }

    @Override
    public void onLoading() {
        // The base loading indicator is shown only while the list is empty, so a refresh over
        // existing rows keeps them on screen.
        if(adapter.getData()==null||adapter.getData().size()==0){
            showLoading();
        }
    }

    @Override
    public void onRecommendListSuccess(List<RwSocialRecommendData> newData) {
        // A null response shows the network-error overlay only when nothing is displayed yet;
        // existing rows stay untouched. A non-null response hides the overlay if the list was
        // empty and then replaces the data.
        if( null == newData || null == adapter|| null == adapter.getData()) {
            if (null != adapter && adapter.getData().size() == 0) {
                showRwNetWorkError();
            }
        } else {
            if (adapter.getData().size() == 0) {
                hideStatusRwView();
            }
            adapter.setNewData(newData);
        }
        // Runs on every outcome, so the pull spinner and the load-more footer always finish.
        if(ptrFrameLayout!=null){
            ptrFrameLayout.refreshComplete();
        }
        if(adapter!=null){
            adapter.loadMoreEnd();
        }
    }


    @Override
    public void onRecommendListFailed(List<RwSocialRecommendData> newData) {
        // The overlay is hidden first; a non-null fallback list still replaces the content, and a
        // null one shows network error only when the list is empty.
        hideStatusRwView();
        if(newData==null||adapter==null||adapter.getData()==null){
            if(adapter!=null&&adapter.getData().size()==0) {
                showRwNetWorkError();
            }
        }else{
            if(adapter.getData().size()==0) {
                hideStatusRwView();
            }
           adapter.setNewData(newData);
        }
        if(ptrFrameLayout!=null){
            ptrFrameLayout.refreshComplete();
        }
        if(adapter!=null){
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoading(RwSocialRecommendComponentData rwData) {
        // Patches one row's item type and component list without clearing its lock, and ignores
        // replies with an empty area type. The area id must equal widgetId, so a reply for
        // position 4 is dropped if a refresh has since put a different row at index 4.
        if(adapter!=null&& adapter.getData().size()>0&&rwData!=null){
            int position = rwData.getPosition();
            String widgetId = rwData.getWidgetId();
            String areaType = rwData.getAreaType();
            if(TextUtils.isEmpty(areaType)){
                return;
            }
            if (adapter.getData().size() > position) {
                RwSocialRecommendData recommendData = adapter.getData().get(position);
                if (recommendData.getAreaId().equals(widgetId)) {
                    recommendData.setItemType(areaType);
                    recommendData.setCompnentDatas(rwData.getComponentDataList());
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    public void onComponentDataSuccess(RwSocialRecommendComponentData rwData) {
        // Unlocks the row and applies the data; a row that was a placeholder gets a full rebind
        // because its view type changes, while a row that already had content gets a "payload"
        // partial rebind.
        if(adapter!=null&& adapter.getData().size()>0&&rwData!=null){
            int position = rwData.getPosition();
            String widgetId = rwData.getWidgetId();
            String areaType = rwData.getAreaType();
            if (adapter.getData().size() > position) {
                RwSocialRecommendData recommendData = adapter.getData().get(position);
                if (recommendData.getAreaId().equals(widgetId)) {
                    String currentAreaType = recommendData.getItemType();
                    recommendData.setLock(false);
                    recommendData.setItemType(areaType);
                    recommendData.setCompnentDatas(rwData.getComponentDataList());
                    if("placeholder".equals(currentAreaType) ){
                        adapter.notifyItemChanged(position);
                    } else {
                        adapter.notifyItemChanged(position, "payload");
                    }
                }
            }
        }
    }

    @Override
    public void onRComponentDataFailed(RwSocialRecommendComponentData rwData) {
        // Only clears the lock, so the next idle scroll or layout pass requests that placeholder
        // again.
        if(adapter!=null&& adapter.getData().size()>0&&rwData!=null){
            int position = rwData.getPosition();
            String widgetId = rwData.getWidgetId();
            if (adapter.getData().size() > position) {
                RwSocialRecommendData recommendData = adapter.getData().get(position);
                if (recommendData.getAreaId().equals(widgetId)) {
                    recommendData.setLock(false);
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Unsubscribes from the presenter and detaches the global layout listener that
        // initChildView registered on the list's view tree.
        super.onDestroyView();
        if(presenter!=null){
            presenter.onUnSubscribe();
        }
        if(recyclerView!=null){
            //recyclerview 布局发生变化
            recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the view references; callbacks that check adapter, ptrFrameLayout or statusView
        // for null then do nothing.
        recyclerView=null;
        ptrFrameLayout=null;
        adapter=null;
        statusView=null;
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing calls bracket each lifecycle super call here and in the hooks below, passing the
        // class name to identify this fragment.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause trace also records whether the fragment is currently visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.welreria.social.view.rwapp.ui.recommend.RwSocialRecommendFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welreria.social.view.rwapp.ui.recommend.RwSocialRecommendFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.welreria.social.view.rwapp.ui.recommend.RwSocialRecommendFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.welreria.social.view.rwapp.ui.recommend.RwSocialRecommendFragment");
    }

}
