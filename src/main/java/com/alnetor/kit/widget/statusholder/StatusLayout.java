package com.alnetor.kit.widget.statusholder;

import android.view.View;
import android.view.ViewGroup;

/**
 * The rm StatusLayout over an alnetor StatusView: hands the retry and back listeners to the status
 * view and lets it fill a page (texts, images, listeners) before the page is shown.
 */
public class StatusLayout {

    private final com.rm.kit.statusholder.StatusLayout layout;
    private final StatusView statusView;

    private StatusLayout(com.rm.kit.statusholder.StatusLayout layout, StatusView statusView) {
        this.layout = layout;
        this.statusView = statusView;
    }

    public void showContent() {
        layout.showContent();
    }

    public void showLoading() {
        layout.showLoading();
    }

    public void showEmpty() {
        statusView.setEmptyResource();
        layout.showEmpty();
    }

    /**
     * The rm layout shows the setting page instead when there is no network.
     */
    public void showRetry() {
        statusView.setRetryResource();
        statusView.setSettingResource();
        layout.showRetry();
    }

    public static class Builder {
        private ViewGroup contentView;
        private StatusView statusView;
        private View.OnClickListener retryClickListener;
        private View.OnClickListener backClickListener;

        public Builder setContentView(ViewGroup contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setStatusView(StatusView statusView) {
            this.statusView = statusView;
            return this;
        }

        public Builder setRetryClickListener(View.OnClickListener listener) {
            this.retryClickListener = listener;
            return this;
        }

        public Builder setBackClickListener(View.OnClickListener listener) {
            this.backClickListener = listener;
            return this;
        }

        public StatusLayout build() {
            com.rm.kit.statusholder.StatusLayout layout = new com.rm.kit.statusholder.StatusLayout.Builder()
                    .setContentView(contentView).setStatusView(statusView).build();
            statusView.setClickListeners(retryClickListener, backClickListener);
            return new StatusLayout(layout, statusView);
        }
    }
}
