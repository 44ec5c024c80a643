/*
 * Fragment counterpart of the status-layout base: once the view exists, it wraps the container
 * named by setLayoutContentID in a StatusLayout. showLoading, showEmpty, showRetry and showContent
 * are routed to that layout. Toasts use the host activity held in mActivity.
 */
package com.alnetor.lib.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alnetor.kit.widget.MGToast;
import com.alnetor.kit.widget.statusholder.AppStatusView;
import com.alnetor.kit.widget.statusholder.StatusLayout;
import com.alnetor.kit.widget.statusholder.StatusView;

/**
 * 说明：BaseFragment
 */
public abstract class BaseAppFragment extends BaseFragment {
    protected StatusLayout statusLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated already runs initAfterViewCreated, initData and initView, so
        // statusLayout is still unassigned during those hooks and show* calls made there do
        // nothing.
        super.onViewCreated(view, savedInstanceState);
        if (setLayoutContentID() != 0) {
            // The container is looked up inside this fragment's inflated view, so the ID must
            // belong to the layout returned by setLayoutResourceID.
            ViewGroup contentViewGroup = view.findViewById(setLayoutContentID());
            StatusView statusView = setStatusView();
            if (statusView == null) {
                // mActivity was assigned in onAttach, which precedes view creation.
                statusView = new AppStatusView(mActivity);
            }
            statusLayout = new StatusLayout.Builder()
                    .setContentView(contentViewGroup)
                    .setStatusView(statusView)
                    .setRetryClickListener(statusRetryListener())
                    .setBackClickListener(statusBackListener())
                    .build();
        }
    }

    @Override
    public void showLoading() {
        // statusLayout is null when setLayoutContentID returned 0 or before onViewCreated has
        // built it; the call is then ignored.
        if (statusLayout != null) {
            statusLayout.showLoading();
        }
    }

    @Override
    public void showEmpty() {
        if (statusLayout != null) {
            statusLayout.showEmpty();
        }
    }

    @Override
    public void showShortToast(String message) {
        MGToast.showShortToast(mActivity, message);
    }

    @Override
    public void showLongToast(String message) {
        MGToast.showLongToast(mActivity, message);
    }

    @Override
    public void showContent() {
        if (statusLayout != null) {
            statusLayout.showContent();
        }
    }

    @Override
    public void showRetry() {
        if (statusLayout != null) {
            statusLayout.showRetry();
        }
    }

    /**
     * setLayoutContentID
     */
    protected int setLayoutContentID() {
        return 0;
    }

    /**
     * can override status for yourselve
     */
    protected StatusView setStatusView() {
        return null;
    }

    /**
     * statusRetryListener
     */
    protected View.OnClickListener statusRetryListener() {
        return null;
    }

    /**
     * statusBackListener
     */
    protected View.OnClickListener statusBackListener() {
        return null;
    }

}
