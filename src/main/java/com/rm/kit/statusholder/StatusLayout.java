package com.rm.kit.statusholder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Switches a content container between its own children and the pages of a StatusView. The pages
 * are added to the container, filling it, and hidden (a list or pull-to-refresh container is first
 * put in a frame that takes its place); showing a page hides the container's own children, and
 * showContent gives them back the visibility they had.
 */
public class StatusLayout {

    private final ViewGroup contentView;
    private final StatusView statusView;
    private final List<View> contentChildren = new ArrayList<>();
    private final List<Integer> contentVisibilities = new ArrayList<>();
    private final View[] statusPages;
    private boolean showingContent = true;

    private StatusLayout(ViewGroup contentView, StatusView statusView) {
        this.statusView = statusView;
        if (contentView instanceof RecyclerView || contentView instanceof AdapterView
                || contentView instanceof PtrFrameLayout) {
            // A list takes no plain children, and a pull-to-refresh frame sizes only its header and
            // content: a frame takes its place and holds it and the pages.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            FrameLayout frame = new FrameLayout(contentView.getContext());
            int index = parent.indexOfChild(contentView);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            parent.removeView(contentView);
            frame.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
            contentView = frame;
        }
        this.contentView = contentView;
        statusPages = new View[]{statusView.getLoadingView(), statusView.getEmptyView(),
                statusView.getRetryView(), statusView.getSettingView()};
        for (View page : statusPages) {
            if (page == null) {
                continue;
            }
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            page.setVisibility(View.GONE);
            contentView.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public StatusView getStatusView() {
        return statusView;
    }

    public void showContent() {
        for (View page : statusPages) {
            if (page != null) {
                page.setVisibility(View.GONE);
            }
        }
        if (!showingContent) {
            for (int i = 0; i < contentChildren.size(); i++) {
                contentChildren.get(i).setVisibility(contentVisibilities.get(i));
            }
            showingContent = true;
        }
    }

    public void showLoading() {
        showPage(statusView.getLoadingView());
    }

    public void showEmpty() {
        showPage(statusView.getEmptyView());
    }

    /**
     * Without a network connection the setting page is shown instead, which leads to the system's
     * network settings.
     */
    public void showRetry() {
        showPage(isNetworkConnected() ? statusView.getRetryView() : statusView.getSettingView());
    }

    private void showPage(View shown) {
        for (View page : statusPages) {
            if (page != null && page.getParent() == null) { // a screen that cleared its container took it along
                contentView.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        if (showingContent) {
            // The container's own children are taken now, not when it was built: a screen may fill
            // its container after the pages were added.
            contentChildren.clear();
            contentVisibilities.clear();
            for (int i = 0; i < contentView.getChildCount(); i++) {
                View child = contentView.getChildAt(i);
                if (!Arrays.asList(statusPages).contains(child)) {
                    contentChildren.add(child);
                    contentVisibilities.add(child.getVisibility());
                    child.setVisibility(View.GONE);
                }
            }
            showingContent = false;
        }
        for (View page : statusPages) {
            if (page != null) {
                page.setVisibility(page == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) contentView.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static class Builder {
        private ViewGroup contentView;
        private StatusView statusView;

        public Builder setContentView(ViewGroup contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setStatusView(StatusView statusView) {
            this.statusView = statusView;
            return this;
        }

        public StatusLayout build() {
            if (contentView == null || statusView == null) {
                throw new IllegalStateException("StatusLayout needs a content view and a status view");
            }
            return new StatusLayout(contentView, statusView);
        }
    }
}
