/*
 * Base fragment that wraps the lifecycle callbacks of BaseFragment with NBSFragmentSession and
 * NBSTraceEngine timing calls and gives subclasses a hook after view creation. onCreateView runs
 * the parent view creation, then passes the result to platformInitViews before returning it.
 * Toasts go through MGToast using mActivity, and the loading and content states are overridden to
 * do nothing.
 */
package com.alnetor.social.platform.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.app.BaseFragment;
import com.rm.kit.widget.MGToast;

/**
 * Base fragment of the social platform, built on BaseFragment.
 *
 */
public abstract class PlatformBaseFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;

    public PlatformBaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The begin call comes before the parent work and the end call after it, so the timed span
        // covers the parent call and the hook.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.alnetor.social.platform.ui.fragment.PlatformBaseFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Subclasses get the view before it is returned; PullToRefreshListFragment checks it for
        // null before use.
        platformInitViews(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.alnetor.social.platform.ui.fragment.PlatformBaseFragment");
        return view;
    }

    @Override
    public void showShortToast(String string) {
        MGToast.showShortToast(mActivity, string);
    }

    @Override
    public void showLongToast(String string) {
        MGToast.showLongToast(mActivity, string);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the parent onCreate so the whole creation falls inside the traced
        // span; the other lifecycle overrides follow the same begin-then-super order.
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
                "com.alnetor.social.platform.ui.fragment.PlatformBaseFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.alnetor.social.platform.ui.fragment.PlatformBaseFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.alnetor.social.platform.ui.fragment.PlatformBaseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.alnetor.social.platform.ui.fragment.PlatformBaseFragment");
    }

    /**
     * Empty by default; it runs on every call of onCreateView, including the deferred one made by
     * LazyLoadingFragment.lazyLoading.
     */
    protected void platformInitViews(View view) {

    }

    /**
     * Overridden to do nothing, so no loading or content switching happens at this level.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showContent() {
    }
}
