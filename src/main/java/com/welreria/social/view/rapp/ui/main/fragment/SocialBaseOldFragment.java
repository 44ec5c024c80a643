/*
 * Base fragment for a feed list. It binds a pull-to-refresh frame, a RecyclerView and loading,
 * empty and error panels from one layout, and leaves the adapter strategy, click listener, retry
 * and login refresh to subclasses through abstract hooks. initView wires everything, starts in the
 * loading state and registers for network changes; subclasses then switch panels with the
 * showSocial methods. Video playback through GSYVideoManager is paused and resumed with the
 * fragment lifecycle and visibility, and released in onDestroy. Scroll events feed
 * ScrollCalculatorUtils for in-list video and call ScrollStateChanged only after the list has
 * rested for two seconds.
 */
package com.welreria.social.view.rapp.ui.main.fragment;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.NetworkUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.social.R;
import com.welreria.social.util.ScrollCalculatorUtils;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListenerDecorate;
import com.welreria.social.view.rapp.ui.main.adapter.manager.SocialLinearLayoutManager;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.ISocialAdapterViewTypeStrategy;
import com.welreria.social.view.rapp.ui.main.fragment.main.SocialMainFragment;
import com.welreria.social.view.widget.SocialRefreshHeadView;
import com.welreria.social.view.widget.dialog.CopyViewTooltip;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.functions.Consumer;

/**
 * Acts as its own pull-to-refresh handler, network listener and login listener; all three login
 * callbacks route to loginRefresh.
 */
public abstract class SocialBaseOldFragment extends BaseAppFragment implements PtrHandler, NetworkUtils.OnNetworkStatusChangedListener, LoginStateChangeListener {

    protected PtrFrameLayout                 refresh;
    protected RecyclerView                   rvSocial;
    protected SocialLinearLayoutManager      layoutManager;
    private View                             rlFrameLayout ;
    private View                             llNetLoading;
    private View                             llNetEmpty;
    private View                             llNetError;
    protected  View                             flNetErrorBar;
    protected  TextView                         tvEmptyHint;
    /**
     * Tracks the items holding the view id gsy_video while scrolling; created in initView, so it
     * is null before that.
     */
    protected ScrollCalculatorUtils scrollCalculatorUtils;

    protected abstract ISocialAdapterViewTypeStrategy getSocialAdapterViewTypeStrategy();

    /**
     * Called after the retry button has already switched to the loading panel; the subclass
     * reloads and then picks the next panel.
     */
    protected abstract void retryNet();

    protected abstract SocialItemClickListener getSocialItemClickListener();

    @Override
    public void setUserVisibleHint(boolean visibleToUser) {
        Log.i("SocialBaseFragment", this + " setUserVisibleHint:" + visibleToUser);
        // Pauses any playing video on every visibility change, in either direction, so a video
        // does not keep playing behind a tab switch.
        GSYVideoManager.onPause();
        super.setUserVisibleHint(visibleToUser);
    }

    @Override
    public void onResume() {
        Log.i("SocialBaseFragment", this + " onResume");
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        Log.i("SocialBaseFragment", this + " onPause");
        GSYVideoManager.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        Log.i("SocialBaseFragment", this + " onDestroyView");
        super.onDestroyView();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_fragment_social_vlist_widget;
    }

    /**
     * Top margin in pixels given to the list while the network error bar shows, so the bar does
     * not cover the first item.
     */
    private int errorTabTopMargin;

    @Override
    protected void initView() {
        super.initView();
        // 计算 fl_net_error_bar 显示时 rvSocial 的顶部 margin
        DisplayMetrics dm  = mContext.getResources().getDisplayMetrics();
        float          dp2 = 36;
        // 36 dp converted with the display density, e.g. 36 × 3.0 = 108 px on a density 3.0
        // screen.
        errorTabTopMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp2, dm);

        refresh = getView().findViewById(R.id.sv_refresh);
        rvSocial = getView().findViewById(R.id.rv_social);
        llNetLoading =getView().findViewById(R.id.ll_net_loading);
        llNetEmpty = getView().findViewById(R.id.ll_net_empty);
        llNetError = getView().findViewById(R.id.ll_net_error);
        flNetErrorBar = getView().findViewById(R.id.fl_net_error_bar);
        tvEmptyHint = getView().findViewById(R.id.tv_empty_hint);
        rlFrameLayout = getView().findViewById(R.id.rl_frameLayout);

        // Starts in the loading panel but hides its progress bar; onLazyInited shows the bar once
        // lazy loading begins, so a tab not yet visited shows no spinner.
        showSocialLoading();
        View pbLoading = llNetLoading.findViewById(R.id.pb_loading);
        if (pbLoading != null) {
            pbLoading.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(pbLoading, View.GONE);
        }

        SocialRefreshHeadView refreshHeadView = new SocialRefreshHeadView(mContext);
        refresh.setHeaderView(refreshHeadView);
        refresh.addPtrUIHandler(refreshHeadView);
        refresh.setPtrHandler(this);
        // A zero minimum loading time lets the header collapse as soon as refreshing is finished.
        refresh.setLoadingMinTime(0);
        // Horizontal drags, such as paging between tabs, do not start a pull.
        refresh.disableWhenHorizontalMove(true);
        layoutManager = new SocialLinearLayoutManager(mActivity);
        rvSocial.setLayoutManager(layoutManager);
        ISocialAdapterViewTypeStrategy adapterViewTypeStrategy = getSocialAdapterViewTypeStrategy();
        // setupRvFeature is empty here; subclasses override it to configure the list with the
        // strategy and the wrapped click listener.
        setupRvFeature(rvSocial, adapterViewTypeStrategy, new SocialItemClickListenerDecorate(getSocialItemClickListener()));
        NetworkUtils.registerNetworkStatusChangedListener(this);// 网络监听
        // Applies the current connection state once, since the listener only reports later
        // changes.
        hideErrorTab(NetworkUtils.isConnected() || NetworkUtils.isWifiConnected());

        RxUtils.clicks(getView().findViewById(R.id.tv_retry_btn), 1000, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Switching to loading before retryNet also makes checkCanDoRefresh reject pulls
                // during the retry.
                showSocialLoading();
                retryNet();
            }
        });

        scrollCalculatorUtils = new ScrollCalculatorUtils(R.id.gsy_video);
        rvSocial.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public  int     dyCount         = 0;
            private int firstVisibleItem;
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change dismisses an open copy tooltip.
                CopyViewTooltip.close();
                scrollCalculatorUtils.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Each drag start and each idle stop stamps lastTime; the delayed check
                        // below compares against the latest stamp.
                        lastTime = System.currentTimeMillis();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        lastTime = System.currentTimeMillis();
                        Handler handler = new Handler();
                        // Debounce: ScrollStateChanged runs only if no drag or idle has restamped
                        // lastTime in the meantime. Example: idle at 0 ms, drag at 1500 ms, then
                        // the 2000 ms check sees 500 ms elapsed and returns.
                        handler.postDelayed(() -> {
                            if (System.currentTimeMillis() - lastTime < 2000) {
                                return;
                            }
                            ScrollStateChanged(recyclerView, newState);
                        }, 2000);
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // The last argument is the span between the two indexes, e.g. first 3 and last 5
                // give 2.
                scrollCalculatorUtils.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });
    }

    /**
     * Hook run after the list has stayed idle for two seconds; empty here.
     */
    public void ScrollStateChanged(RecyclerView recyclerView, int newState) {}

    protected void setupRvFeature(RecyclerView v, ISocialAdapterViewTypeStrategy viewTypeStrategy, SocialItemClickListenerDecorate onSocialItemClickListener) {

    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        // Pull-to-refresh is allowed only when the list is at its top, the loading panel is hidden
        // and SocialMainFragment's static verticalOffset is 0.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvSocial, header) && llNetLoading.getVisibility() == View.GONE && SocialMainFragment.verticalOffset == 0;
    }

    /**
     * Each showSocial method makes exactly one panel visible; rlFrameLayout is shown with the
     * loading, empty and error panels and hidden only with content.
     */
    protected void showSocialLoading() {
        setVisibility(rlFrameLayout, View.VISIBLE);
        setVisibility(llNetLoading, View.VISIBLE);
        setVisibility(llNetEmpty, View.GONE);
        setVisibility(llNetError, View.GONE);
        setVisibility(rvSocial, View.GONE);
    }

    protected void showSocialEmpty() {
        setVisibility(rlFrameLayout, View.VISIBLE);
        setVisibility(llNetLoading, View.GONE);
        setVisibility(llNetEmpty, View.VISIBLE);
        setVisibility(llNetError, View.GONE);
        setVisibility(rvSocial, View.GONE);
    }

    protected void showSocialError() {
        setVisibility(rlFrameLayout, View.VISIBLE);
        setVisibility(llNetLoading, View.GONE);
        setVisibility(llNetEmpty, View.GONE);
        setVisibility(llNetError, View.VISIBLE);
        setVisibility(rvSocial, View.GONE);
    }

    protected void showSocialContent() {
        setVisibility(rlFrameLayout, View.GONE);
        setVisibility(llNetLoading, View.GONE);
        setVisibility(llNetEmpty, View.GONE);
        setVisibility(llNetError, View.GONE);
        setVisibility(rvSocial, View.VISIBLE);
    }

    /**
     * Skips null views and unchanged visibility, and reports each real change to VdsAgent.
     */
    protected void setVisibility(View v, int visibility) {
        if (v != null && v.getVisibility() != visibility) {
            v.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(v, visibility);
        }
    }

    @Override
    public void onDisconnected() {
        hideErrorTab(false);
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        // Any connection type hides the bar; the list data is not reloaded here.
        hideErrorTab(true);
    }

    @Override
    public void onDestroy() {
        // Stops network callbacks before the views are cleared, since hideErrorTab reads rvSocial.
        NetworkUtils.unregisterNetworkStatusChangedListener(this);// 网络监听
        refresh = null;
        rvSocial = null;
        llNetLoading = null;
        llNetEmpty = null;
        flNetErrorBar = null;
        flNetErrorBar = null;
        llNetError = null;
        tvEmptyHint = null;
        if(service != null){
            service.removeLoginStateChangeListener(this);
        }

        // Releases the players held by GSYVideoManager when the fragment ends.
        GSYVideoManager.releaseAllVideos();

        super.onDestroy();
    }

    /**
     * Shows the error bar when isHide is false and pushes the list down by errorTabTopMargin.
     * rvSocial must sit in a FrameLayout, because its params are cast to FrameLayout.LayoutParams.
     */
    private void hideErrorTab(boolean isHide) {
        setVisibility(flNetErrorBar, isHide ? View.GONE : View.VISIBLE);
        FrameLayout.LayoutParams rvLp = (FrameLayout.LayoutParams) rvSocial.getLayoutParams();
        rvLp.topMargin = isHide ? 0 : errorTabTopMargin;
        rvSocial.setLayoutParams(rvLp);

    }

    /**
     * Turns off item animations by setting every duration to 0 and disabling change animations;
     * the cast expects a SimpleItemAnimator. Does nothing before initView or after onDestroy.
     */
    public void closeDefaultAnimator(){
        if(rvSocial!=null) {
            rvSocial.getItemAnimator().setAddDuration(0);
            rvSocial.getItemAnimator().setChangeDuration(0);
            rvSocial.getItemAnimator().setMoveDuration(0);
            rvSocial.getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator) rvSocial.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Time in ms of the latest drag start or idle stop, read by the delayed idle check.
     */
    private long lastTime;

    @Override
    public void onLazyInited() {
        super.onLazyInited();

        if (llNetLoading != null) {
            // Reveals the spinner that initView hid, now that lazy init has run.
            View pbLoading = llNetLoading.findViewById(R.id.pb_loading);
            if (pbLoading != null) {
                pbLoading.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(pbLoading, View.VISIBLE);
            }
        }
    }

    @Override
    public void onTokenChange() {
        loginRefresh();
    }

    @Override
    public void onLogout(){
        loginRefresh();
    }
    @Override
    public void onLogin(){
        loginRefresh();
    }

    /**
     * Called on login, logout and token change.
     */
    protected abstract void loginRefresh();

    /**
     * Login service this fragment listens to; onDestroy unregisters through it when it is set.
     */
    public ILoginService service;

    public void scrollToTop() {
        // Stops any fling first so that it does not carry the list away from position 0.
        rvSocial.stopScroll();
        rvSocial.scrollToPosition(0);
    }

}
