package com.welreria.live.widget;

import android.content.Context;
import android.view.View;

import com.rm.kit.statusholder.StatusView;
import com.welreria.live.R;

/**
 * Loading, empty, retry and no-network pages of the live room screen, on a dark background.
 */
public class LiveStatusView extends StatusView {

    public LiveStatusView(Context context) {
        super(context);
    }

    /**
     * Runs listener when the retry button of the retry page is tapped.
     */
    public LiveStatusView setRetryClickListener(View.OnClickListener listener) {
        View retry = mRetryView.findViewById(R.id.tv_retry_btn);
        if (retry != null) {
            retry.setOnClickListener(listener);
        }
        return this;
    }

    @Override
    public int getRetryViewLayoutId() {
        return R.layout.live_status_retry;
    }

    @Override
    public int getLoadingViewLayoutId() {
        return R.layout.live_status_loading;
    }

    @Override
    public int getEmptyViewLayoutId() {
        return R.layout.live_status_empty;
    }

    @Override
    public int getSettingViewLayoutId() {
        return R.layout.live_status_retry;
    }

    @Override
    public void initRetryView() {
    }

    @Override
    public void initLoadingView() {
    }

    @Override
    public void initEmptyView() {
    }

    @Override
    public void initSettingView() {
    }
}
