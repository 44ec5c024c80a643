/*
 * Gives fragments the same status layer and toast helpers as BaseAppActivity. The StatusLayout is
 * built in onViewCreated from a view found inside the fragment's own root view. Toasts and the
 * default MyStatusView use mActivity as their context.
 */
package com.welreria.vehicle.library.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.library.widget.statusholder.MyStatusView;
import com.rm.kit.statusholder.StatusLayout;
import com.rm.kit.statusholder.StatusView;

/**
 * 所有业务Fragment的基类
 */

public abstract class BaseAppFragment extends BaseFragment {
    private StatusLayout statusLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Subclasses that override onViewCreated must call super; otherwise the status layer is
        // never built and the show methods stay no-ops.
        super.onViewCreated(view, savedInstanceState);
        if (setLayoutContentID() != 0) {
            // Looked up in the fragment's view rather than the activity, so the id must belong to
            // this fragment's layout.
            ViewGroup contentView = view.findViewById(setLayoutContentID());
            StatusView statusView;
            // setStatusView takes priority. The fallback MyStatusView gets the retry and back
            // listeners, which are null unless overridden.
            if ((statusView = setStatusView()) == null) {
                statusView = MyStatusView.getInstance(mActivity, statusRetryListener(), statusBackListener());
            }
            statusLayout = new StatusLayout.Builder()
                    .setContentView(contentView)
                    .setStatusView(statusView)
                    .build();
        }
    }

    @Override
    public void showLoading() {
        if (null != statusLayout) {
            statusLayout.showLoading();
        }
    }

    @Override
    public void showEmpty() {
        // Equivalent to showEmptyAndPic(null, null).
        showEmpty(null);
    }

    @Override
    public void showShortToast(String content) {
        VehicleToast.showShortToast(mActivity, content);
    }

    @Override
    public void showLongToast(String content) {
        VehicleToast.showLongToast(mActivity, content);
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
            // Text and image are set only on a MyStatusView; any other StatusView shows its empty
            // state unchanged.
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
            // Retry mirrors the empty case; showRetry() with no arguments passes null text and
            // image.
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
     * 0 by default, which leaves statusLayout null.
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
}
