/*
 * Lets an activity show a placeholder layout first and swap in its real layout later.
 * setLayoutResourceID picks the placeholder, or the real layout when lazy loading is off, and
 * platformInitViews keeps the content root. lazyLoadingFinish then replaces the placeholder and
 * calls lazyLoadingInitView once. With lazy loading off, lazyLoadingInitView runs straight from
 * platformInitViews.
 */
package com.alnetor.social.platform.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welreria.social.R;

/**
 * 懒加载
 */
public abstract class LazyLoadingActivity extends PlatformBaseActivity {

    private boolean mLoadingFinish = false;

    private ViewGroup mRootView;

    @Override
    protected final int setLayoutResourceID() {
        if (enableLazy()) {
            return setLazyLoadingLayoutID();
        } else {
            mLoadingFinish = true;
            return setRealLayoutID();
        }
    }

    protected abstract int setRealLayoutID();

    protected int setLazyLoadingLayoutID() {
        return R.layout.social_platform_lazy_loading;
    }

    @Override
    protected void platformInitViews(View contentView) {
        super.platformInitViews(contentView);
        mRootView = (ViewGroup) contentView;
        // mLoadingFinish is only true here if setLayoutResourceID has already run with lazy
        // loading off.
        if (!enableLazy() && mLoadingFinish) {
            lazyLoadingInitView(contentView);
        }
    }

    // ---------------- 懒加载核心APIs

    protected void lazyLoadingFinish() {
        // The flag makes every call after the first swap do nothing.
        if (enableLazy() && !mLoadingFinish) {
            removeLoadingView();
            addContentView();
            mLoadingFinish = true;
            lazyLoadingInitView(mRootView);
        }
    }

    // 子类可实现
    protected boolean enableLazy() {
        return true;
    }

    // 子类可实现
    protected void removeLoadingView() {
        mRootView.removeAllViews();
    }

    // 子类可实现
    protected void addContentView() {
        // The real layout is inserted at index 0, so any child that removeLoadingView left in
        // place ends up at index 1.
        mRootView.addView(LayoutInflater.from(this).inflate(setRealLayoutID(), mRootView, false), 0);
    }

    // 子类可实现
    protected void lazyLoadingInitView(View contentView) {

    }

    // ---------------- getter

    public boolean isLazyLoadingFinish() {
        return mLoadingFinish;
    }

    public ViewGroup getRootView() {
        return mRootView;
    }
}
