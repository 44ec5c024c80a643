/*
 * Base activity that wraps a subclass-chosen container in a StatusLayout during initView, so
 * loading, empty, retry and content states can be swapped; toasts go through MGToast. Subclasses
 * opt in by returning a non-zero view id from setLayoutContentID, and may supply their own
 * StatusView or listeners for the default one. setUpView is their hook after that setup.
 */
package com.rm.lib.basemodule.base;

import android.view.View;
import android.view.ViewGroup;

import com.rm.kit.app.BaseActivity;
import com.rm.kit.statusholder.MyStatusView;
import com.rm.kit.statusholder.StatusLayout;
import com.rm.kit.statusholder.StatusView;
import com.rm.kit.widget.MGToast;

public abstract class BaseAppActivity extends BaseActivity {

    private StatusView statusView;
    private StatusLayout statusLayout;


    @Override
    protected final void initView() {
        super.initView();
        // Zero means no status layout, and the show methods below then do nothing because
        // statusLayout stays null.
        if (setLayoutContentID() != 0) {
            // The id must name a ViewGroup in the current layout, or the cast throws.
            ViewGroup viewGroup = (ViewGroup) findViewById(setLayoutContentID());
            statusView = setStatusView();
            if (statusView == null) {
                // The default view receives the two listeners, which are null unless overridden.
                statusView = MyStatusView.getInstance(this, statusRetryListener(), statusBackListener());
            }
            statusLayout = new StatusLayout.Builder().setContentView(viewGroup).setStatusView(statusView).build();
        }
        setUpView();

    }

    @Override
    public void showLoading() {
        if (statusLayout != null) statusLayout.showLoading();
    }

    @Override
    public void showEmpty() {
        if (statusLayout != null) statusLayout.showEmpty();
    }

    @Override
    public void showShortToast(String msg) {
        MGToast.showShortToast(this, msg);
    }

    @Override
    public void showLongToast(String msg) {
        MGToast.showLongToast(this, msg);
    }

    @Override
    public void showContent() {
        if (statusLayout != null) statusLayout.showContent();
    }

    @Override
    public void showRetry() {
        if (statusLayout != null) statusLayout.showRetry();
    }

    protected void setUpView() {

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
