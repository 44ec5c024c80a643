/*
 * Supplies StatusView with the layout resources for its retry, loading, empty and setting states.
 * It binds the retry and empty layouts' child views into protected fields so subclasses can change
 * their icons, hints and buttons. The loading and setting layouts get no extra binding.
 */
package com.rm.kit.statusholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

public class AppStatusView extends StatusView {

    protected ImageView iv_retry_icon;
    protected TextView  tv_retry_hint;
    protected TextView  tv_retry_btn;
    protected ImageView iv_retry_back;

    protected ImageView iv_empty_icon;
    protected TextView  tv_empty_hint;
    protected ImageView iv_empty_back;

    public AppStatusView(Context context) {
        super(context);
    }

    @Override
    public int getRetryViewLayoutId() {
        return R.layout.my_status_retry;
    }

    @Override
    public int getLoadingViewLayoutId() {
        return R.layout.my_status_loading;
    }

    @Override
    public int getEmptyViewLayoutId() {
        return R.layout.my_stauts_empty;
    }

    @Override
    public int getSettingViewLayoutId() {
        return R.layout.my_status_setting;
    }

    @Override
    public void initRetryView() {
        // mRetryView must already be inflated from getRetryViewLayoutId; these four fields stay
        // null until this method runs.
        iv_retry_icon = mRetryView.findViewById(R.id.iv_retry_icon);
        tv_retry_hint = mRetryView.findViewById(R.id.tv_retry_hint);
        tv_retry_btn = mRetryView.findViewById(R.id.tv_retry_btn);
        iv_retry_back = mRetryView.findViewById(R.id.iv_retry_back);
    }

    @Override
    public void initLoadingView() {

    }

    @Override
    public void initSettingView() {

    }

    @Override
    public void initEmptyView() {
        // As with the retry binding, these fields stay null until mEmptyView is available and this
        // method has run.
        iv_empty_icon = mEmptyView.findViewById(R.id.iv_empty_icon);
        tv_empty_hint = mEmptyView.findViewById(R.id.tv_empty_hint);
        iv_empty_back = mEmptyView.findViewById(R.id.iv_empty_back);
    }
}
