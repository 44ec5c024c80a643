package com.rm.kit.statusholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The four state pages a StatusLayout can show over its content: loading, empty, retry (request
 * failed) and setting (no network, tap to open the system settings). The constructor inflates each
 * page from the layout id the subclass returns and then calls its init hook, so subclasses can look
 * up their views in mRetryView, mLoadingView, mEmptyView and mSettingView as soon as super(context)
 * returns.
 */
public abstract class StatusView {

    protected View mRetryView;
    protected View mLoadingView;
    protected View mEmptyView;
    protected View mSettingView;

    public StatusView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mRetryView = inflater.inflate(getRetryViewLayoutId(), null, false);
        initRetryView();
        mLoadingView = inflater.inflate(getLoadingViewLayoutId(), null, false);
        initLoadingView();
        mEmptyView = inflater.inflate(getEmptyViewLayoutId(), null, false);
        initEmptyView();
        mSettingView = inflater.inflate(getSettingViewLayoutId(), null, false);
        initSettingView();
    }

    public abstract int getRetryViewLayoutId();

    public abstract int getLoadingViewLayoutId();

    public abstract int getEmptyViewLayoutId();

    public abstract int getSettingViewLayoutId();

    public abstract void initRetryView();

    public abstract void initLoadingView();

    public abstract void initEmptyView();

    public abstract void initSettingView();

    public View getRetryView() {
        return mRetryView;
    }

    public View getLoadingView() {
        return mLoadingView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public View getSettingView() {
        return mSettingView;
    }
}
