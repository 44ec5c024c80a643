/*
 * Adds a switchable status layer (loading, empty, retry, content) around one content view of the
 * activity layout, plus toast helpers. initView is sealed here. It builds the StatusLayout when
 * setLayoutContentID returns a non-zero id, then calls setUpView, which subclasses override
 * instead.
 */
package com.welreria.vehicle.library.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.library.widget.statusholder.MyStatusView;
import com.rm.kit.statusholder.StatusLayout;
import com.rm.kit.statusholder.StatusView;

public abstract class BaseAppActivity extends BaseActivity {
    /**
     * Stays null when setLayoutContentID returns 0, and every show method then does nothing.
     */
    private StatusLayout statusLayout;

    @Override
    protected final void initView() {
        super.initView();
        if (setLayoutContentID() != 0) {
            ViewGroup contentView = findViewById(setLayoutContentID());
            StatusView statusView;
            // A status view from setStatusView takes priority. Otherwise a MyStatusView is built
            // with the retry and back listeners, which default to null.
            if ((statusView = setStatusView()) == null) {
                statusView = MyStatusView.getInstance(this, statusRetryListener(), statusBackListener());
            }
            statusLayout = new StatusLayout.Builder()
                    .setContentView(contentView)
                    .setStatusView(statusView)
                    .build();
        }
        setUpView();
    }

    @Override
    public void showLoading() {
        if (null != statusLayout) {
            statusLayout.showLoading();
        }
    }

    @Override
    public void showEmpty() {
        // Chains to showEmptyAndPic(null, null), so the default empty state has no custom text or
        // image.
        showEmpty(null);
    }

    @Override
    public void showShortToast(String content) {
        VehicleToast.showShortToast(this, content);
    }

    @Override
    public void showLongToast(String content) {
        VehicleToast.showLongToast(this, content);
    }

    @Override
    public void showContent() {
        if (null != statusLayout) {
            statusLayout.showContent();
        }
    }

    @Override
    public void showRetry() {
        showRetry(null, null);
    }

    /**
     * 显示默认Empty布局
     */
    public void showEmpty(@Nullable String empty) {
        showEmptyAndPic(empty, null);
    }

    /**
     * 显示Empty布局和图片
     */
    public void showEmptyAndPic(@Nullable String text, @Nullable Drawable pic) {
        if (null != statusLayout) {
            // The empty layer is shown first. Text and image are applied only when the status view
            // is a MyStatusView, and null values are passed through unchanged.
            statusLayout.showEmpty();
            if (null != statusLayout.getStatusView()
                    && statusLayout.getStatusView() instanceof MyStatusView) {
                MyStatusView statusView = (MyStatusView) statusLayout.getStatusView();
                statusView.setEmptyText(text);
                statusView.setEmptyImage(pic);
            }
        }
    }

    /**
     * 显示Retry布局和图片
     */
    public void showRetry(@Nullable String text, @Nullable Drawable pic) {
        if (null != statusLayout) {
            // Same pattern as showEmptyAndPic: the retry layer is shown, then text and image are
            // set only on a MyStatusView.
            statusLayout.showRetry();
            if (null != statusLayout.getStatusView()
                    && statusLayout.getStatusView() instanceof MyStatusView) {
                MyStatusView statusView = (MyStatusView) statusLayout.getStatusView();
                statusView.setRetryText(text);
                statusView.setRetryImage(pic);
            }
        }
    }

    /**
     * Id of the view group in the layout to wrap; the default 0 turns the status layer off.
     */
    protected int setLayoutContentID() {
        return 0;
    }

    protected StatusView setStatusView() {
        return null;
    }

    /**
     * 重试
     */
    protected View.OnClickListener statusRetryListener() {
        return null;
    }

    /**
     * 返回上一步
     */
    protected View.OnClickListener statusBackListener() {
        return null;
    }

    protected void setUpView() {

    }
}
