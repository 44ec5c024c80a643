/*
 * Base tab for pull-to-refresh lists that shows a network error view while offline. The error view
 * is inflated from a ViewStub only when first needed. A network listener is registered on each
 * lazy resume and removed on pause. lazyLoading only passes the arguments to getArgs, so the
 * parent's load runs when a subclass calls realLazyLoading, which skips it once lazy loading has
 * finished.
 */
package com.alnetor.social.biz.main.base.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.blankj.utilcode.util.NetworkUtils;
import com.alnetor.social.platform.ui.fragment.PullToRefreshListFragment;
import com.welreria.social.R;

public abstract class BaseTabFragment extends PullToRefreshListFragment {

    private ViewStub mNetworkErrorVs;
    protected View mNetworkErrorV;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_main_base_tab_layout;
    }

    @Override
    protected void platformInitViews(View currentView) {
        super.platformInitViews(currentView);
        if (null == currentView) {
            return;
        }
        mNetworkErrorVs = currentView.findViewById(R.id.vs_network_error);
        // Load more is off by default, so the refresh layout is marked as having no more data
        // unless a subclass enables it.
        if (!enableLoadMore()) {
            mListProxy.getRefreshLayout().finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected void onResumeInLazy() {
        super.onResumeInLazy();
        NetworkUtils.registerNetworkStatusChangedListener(mNetworkListener);
        // State is re-checked on every resume because changes that happen while paused are not
        // heard.
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            hideErrorTab(true);
        } else {
            hideErrorTab(false);
        }
    }

    @Override
    protected void onPauseInLazy() {
        super.onPauseInLazy();
        NetworkUtils.unregisterNetworkStatusChangedListener(mNetworkListener);
    }

    private final NetworkUtils.OnNetworkStatusChangedListener mNetworkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            // Events are ignored until lazy loading has finished.
            if (isLazyLoadingFinish()) {
                hideErrorTab(true);
            }
        }

        @Override
        public void onDisconnected() {
            if (isLazyLoadingFinish()) {
                hideErrorTab(false);
            }
        }
    };

    /**
     * isShow true hides the error view. False inflates the stub the first time, then drops the
     * stub reference so it is never inflated twice, and shows the view.
     */
    private void hideErrorTab(boolean isShow) {
        if (isShow) {
            if (null != mNetworkErrorV) {
                mNetworkErrorV.setVisibility(View.GONE);
            }
        } else {
            if (null == mNetworkErrorV  && null != mNetworkErrorVs) {
                mNetworkErrorV = mNetworkErrorVs.inflate();
                mNetworkErrorVs = null;
            }
            mNetworkErrorV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void lazyLoading() {
        // Overrides the parent's lazy load so that only arguments are read at this point.
        getArgs(getArguments());
    }

    protected void realLazyLoading() {
        if (!isLazyLoadingFinish()) {
            super.lazyLoading();
        }
    }

    /**
     * Subclasses return true to keep paging enabled.
     */
    protected boolean enableLoadMore() {
        return false;
    }

    /**
     * Empty hook that receives the fragment's arguments when lazy loading starts.
     */
    protected void getArgs(Bundle args) {

    }



}
