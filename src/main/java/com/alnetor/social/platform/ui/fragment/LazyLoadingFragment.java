/*
 * Defers building a fragment's real content view until its page in a pager is shown. onCreateView
 * returns a placeholder layout. When onResumeInPager fires before the content exists, it posts
 * LoadingRunnable on that placeholder with a 200 ms delay. lazyLoading then builds the content
 * through the parent onCreateView and swaps it into the placeholder. Until mLoadingFinish is set,
 * resume and pause are held back from subclasses; afterwards they pass through onResumeInLazy and
 * onPauseInLazy, and onDestroyView clears the flag so a new view is loaded lazily again.
 */
package com.alnetor.social.platform.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alnetor.social.platform.thread.AsyncCheckException;
import com.alnetor.social.platform.thread.BaseRunnable;
import com.welreria.social.R;

import java.lang.ref.WeakReference;

/**
 * 懒加载（延迟加载）Fragment基类；
 *
 */
public abstract class LazyLoadingFragment extends PagerFragment {

    /**
     * Delay in milliseconds between the page being shown and the content being built, so a page
     * swiped past within 200 ms is never built.
     */
    public static final int LAZY_LOADING_TIME = 200;

    public NBSTraceUnit _nbs_trace;
    private ViewGroup mLoadingRoot;
    /**
     * True only between a completed lazyLoading and the next onDestroyView; while false the
     * placeholder is the whole view.
     */
    private boolean mLoadingFinish = false;
    private Runnable mLoadingRunnable;
    /**
     * Kept so the deferred parent onCreateView gets the same saved state it would have received at
     * creation time.
     */
    private Bundle mSavedInstanceState;

    public LazyLoadingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.alnetor.social.platform.ui.fragment.LazyLoadingFragment", container);
        // Lazy loading needs both switches, because without pager operation PagerFragment never
        // calls onResumeInPager, so nothing would post the runnable.
        if (enableLazy() && enablePagerOperation()) {
            mSavedInstanceState = savedInstanceState;
            mLoadingRoot = (ViewGroup) inflater.inflate(R.layout.social_platform_lazy_loading, container, false);
            initLoadingRunnable();
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                    "com.alnetor.social.platform.ui.fragment.LazyLoadingFragment");
            return mLoadingRoot;
        } else {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                    "com.alnetor.social.platform.ui.fragment.LazyLoadingFragment");
            return view;
        }
    }

    private void initLoadingRunnable() {
        mLoadingRunnable = new LoadingRunnable(this);
    }

    /**
     * Static so the posted runnable holds no implicit reference to the fragment; running reaches
     * it only through the WeakReference.
     */
    private static class LoadingRunnable extends BaseRunnable<LazyLoadingFragment> {
        public LoadingRunnable(LazyLoadingFragment capsule) {
            super(capsule);
        }

        @Override
        public void running(WeakReference<LazyLoadingFragment> weakReference) throws AsyncCheckException {
            LazyLoadingFragment loadingFragment = weakReference.get();
            loadingFragment.lazyLoading();
        }
    }

    protected void lazyLoading() {
        // The delayed runnable can fire after the fragment is detached; then no view is built and
        // mLoadingFinish stays false.
        if (!isAdded()) {
            return;
        }
        // The placeholder is passed as container, and this parent call also runs platformInitViews
        // on the new view, so subclass view setup happens here rather than at creation.
        final View itemView = super.onCreateView(getLayoutInflater(), mLoadingRoot, mSavedInstanceState);
        mLoadingRoot.removeAllViews();
        mLoadingRoot.addView(itemView);
        mLoadingFinish = true;
        // The page may have been hidden during the delay, so resume callbacks go out only if it is
        // still visible.
        if (getUserVisibleHint()) {
            onResumeInLazy();
        }
    }

    public boolean isLazyLoadingFinish() {
        return mLoadingFinish;
    }

    @Override
    protected void onResumeInPager() {
        if (enableLazy()) {
            if (mLoadingFinish) {
                onResumeInLazy();
            } else {
                mLoadingRoot.postDelayed(mLoadingRunnable, LAZY_LOADING_TIME);
            }
        }
    }

    protected void onResumeInLazy() {
        super.onResumeInPager();
    }

    @Override
    protected void onPauseInPager() {
        if (enableLazy()) {
            // Cancels a pending load, so showing a page and leaving it within 200 ms builds
            // nothing.
            mLoadingRoot.removeCallbacks(mLoadingRunnable);
            if (mLoadingFinish) {
                onPauseInLazy();
            }
        }
    }

    protected void onPauseInLazy() {
        super.onPauseInPager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting makes the next onCreateView start from the placeholder again.
        mLoadingFinish = false;
        mSavedInstanceState = null;
    }

    /**
     * 如果想要关闭懒加载，可以重写该方法，返回false;<br>
     * @return boolean
     */
    protected boolean enableLazy() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.alnetor.social.platform.ui.fragment.LazyLoadingFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.alnetor.social.platform.ui.fragment.LazyLoadingFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.alnetor.social.platform.ui.fragment.LazyLoadingFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.alnetor.social.platform.ui.fragment.LazyLoadingFragment");
    }

}
