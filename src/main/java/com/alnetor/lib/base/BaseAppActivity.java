/*
 * Activity base that wraps a content container in a StatusLayout, so the show* calls can switch
 * between loading, empty, retry and content views. initView builds that layout from the subclass
 * hooks and then calls setUpView, so statusLayout already exists when setUpView runs. Toasts go
 * through MGToast with the activity as context.
 */
package com.alnetor.lib.base;

import android.view.View;
import android.view.ViewGroup;

import com.alnetor.kit.widget.MGToast;
import com.alnetor.kit.widget.statusholder.AppStatusView;
import com.alnetor.kit.widget.statusholder.StatusLayout;
import com.alnetor.kit.widget.statusholder.StatusView;

public abstract class BaseAppActivity extends BaseActivity {
    protected StatusLayout statusLayout;
    /**
     * Final so subclasses cannot skip building statusLayout; they customize it through
     * setLayoutContentID, setStatusView, the two listener hooks and setUpView.
     */
    @Override
    protected final void initView() {
        super.initView();
        // A return of 0 means no container is wrapped; statusLayout then stays null and every
        // show* call below does nothing.
        if (setLayoutContentID() != 0) {
            ViewGroup contentView = findViewById(setLayoutContentID());
            StatusView statusView = setStatusView();
            // When setStatusView returns null, the default AppStatusView is used.
            if (statusView == null) {
                statusView = new AppStatusView(this);
            }
            statusLayout = new StatusLayout.Builder()
                    .setContentView(contentView)
                    .setStatusView(statusView)
                    .setRetryClickListener(statusRetryListener())
                    .setBackClickListener(statusBackListener())
                    .build();
        }
        setUpView();
    }

    @Override
    public void showLoading() {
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
        MGToast.showShortToast(this, message);
    }

    @Override
    public void showLongToast(String message) {
        MGToast.showLongToast(this, message);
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

    protected void setUpView() {}

}
