/*
 * Base fragment that, once its view exists, wraps a subclass-chosen container in a StatusLayout
 * for loading, empty, retry and content states, and shows toasts through MGToast with mActivity.
 * Subclasses opt in by returning a non-zero id from setLayoutContentID and may supply a StatusView
 * or listeners for the default one. Unlike the activity base, it has no after-setup hook, so
 * subclasses overriding onViewCreated must call super.
 */
package com.rm.lib.basemodule.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rm.kit.app.BaseFragment;
import com.rm.kit.statusholder.MyStatusView;
import com.rm.kit.statusholder.StatusLayout;
import com.rm.kit.statusholder.StatusView;
import com.rm.kit.widget.MGToast;

public abstract class BaseAppFragment extends BaseFragment {

    private StatusView statusView;
    private StatusLayout statusLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent's setup runs before the status layout is built.
        super.onViewCreated(view, savedInstanceState);
        if (setLayoutContentID() != 0) {
            // The id is looked up inside this fragment's own view, and it must be a ViewGroup or
            // the cast throws.
            ViewGroup viewGroup = (ViewGroup) view.findViewById(setLayoutContentID());
            statusView = setStatusView();
            if (statusView == null) {
                // The listeners are null unless overridden.
                statusView = MyStatusView.getInstance(mActivity, statusRetryListener(), statusBackListener());
            }
            statusLayout = new StatusLayout.Builder().setContentView(viewGroup).setStatusView(statusView).build();
        }
    }

    @Override
    public void showLoading() {
        // With a zero id statusLayout stays null, so this and the other state methods do nothing.
        if (statusLayout != null) statusLayout.showLoading();
    }

    @Override
    public void showEmpty() {
        if (statusLayout != null) statusLayout.showEmpty();
    }

    @Override
    public void showShortToast(String msg) {
        MGToast.showShortToast(mActivity, msg);
    }

    @Override
    public void showLongToast(String msg) {
        MGToast.showLongToast(mActivity, msg);
    }

    @Override
    public void showContent() {
        if (statusLayout != null) statusLayout.showContent();
    }

    @Override
    public void showRetry() {
        if (statusLayout != null) statusLayout.showRetry();
    }

    protected int setLayoutContentID() {
        return 0;
    }

    protected StatusView setStatusView() {
        return null;
    }

    protected View.OnClickListener statusRetryListener() {
        return null;
    }

    protected View.OnClickListener statusBackListener() {
        return null;
    }
}
