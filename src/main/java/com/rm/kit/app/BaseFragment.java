/*
 * Abstract base for fragments that adds Rx lifecycle binding, tracing calls around the lifecycle
 * callbacks, and a VisibleDelegate built on this fragment. Hidden-state, user-visible-hint,
 * activity-created, resume, pause and destroy events are forwarded to that delegate, which also
 * answers isSupportVisible. Subclasses supply a layout id and override the init hooks, which
 * onCreateView and onViewCreated call in a fixed order; the toast and show* state methods of
 * IViewDelegate are left to subclasses. The host activity and application context are captured in
 * onAttach and cleared in onDestroy together with the delegate, and every delegate call is
 * null-checked so calls arriving after onDestroy do nothing.
 */
package com.rm.kit.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.alnetor.lib.base.ISupportFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;

public abstract class BaseFragment extends RxFragment implements ISupportFragment, IViewDelegate {
    public NBSTraceUnit _nbs_trace;
    /**
     * Set in onAttach and nulled in onDestroy; the getters return null outside that window.
     */
    protected RxAppCompatActivity mActivity;
    protected Context mContext;

    /**
     * Created with this fragment at construction and set to null in onDestroy, which is why every
     * forwarding method checks it first.
     */
    private VisibleDelegate mVisibleDelegate = new VisibleDelegate(this);

    /**
     * are we must initialize view data before fragment enter animator finish
     * -> recommend you sub class do not override this method
     */
    @Override
    public void onLazyInited() {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInVisible() {
    }

    @Override
    public boolean isSupportVisible() {
        // After onDestroy the delegate is gone, so the fragment reports itself as not visible.
        if (mVisibleDelegate == null) {
            return false;
        }
        return mVisibleDelegate.isSupportVisible();
    }

    @Override
    public void dispatchUserVisibleHint(boolean visible) {
        if (mVisibleDelegate != null) {
            mVisibleDelegate.dispatchUserVisibleHint(visible);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an RxAppCompatActivity; any other Activity throws
        // ClassCastException here. Only the application context is kept in mContext, not the
        // activity.
        this.mActivity = (RxAppCompatActivity) activity;
        mContext = mActivity.getApplicationContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end mark follows it, so the traced span
        // covers the framework's own create work.
        NBSTraceEngine.startTracingInFragment(BaseFragment.this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(BaseFragment.this.getClass().getName());
    }

    /**
     * use onLazyInited() to initialize your data
     */
    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Super runs first so the delegate sees a fragment whose activity is created; @CallSuper
        // makes overriding subclasses keep this forwarding.
        super.onActivityCreated(savedInstanceState);
        if (mVisibleDelegate != null) {
            mVisibleDelegate.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mVisibleDelegate != null) {
            mVisibleDelegate.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onResume() {
        // The resume trace brackets both super.onResume and the delegate's resume handling.
        NBSFragmentSession.fragmentSessionResumeBegin(BaseFragment.this.getClass().getName(),"com.rm.kit.app.BaseFragment");
        super.onResume();
        if (mVisibleDelegate != null) {
            mVisibleDelegate.onResume();
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.rm.kit.app.BaseFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(BaseFragment.this.getClass().getName(),"com.rm.kit.app.BaseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(BaseFragment.this.getClass().getName(),"com.rm.kit.app.BaseFragment");
    }

    @Override
    public void onPause() {
        // The pause trace records the current isVisible() before the framework pauses the
        // fragment.
        NBSFragmentSession.getInstance().fragmentSessionPause(BaseFragment.this.getClass().getName(),isVisible());
        super.onPause();
        if (mVisibleDelegate != null) {
            mVisibleDelegate.onPause();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(BaseFragment.this.getClass().getName(),"com.rm.kit.app.BaseFragment",container);
        // Runs before the layout id is read, on every view creation.
        initBeforeViewCreated();
        int layoutResID = setLayoutResourceID();
        // A layout id of 0 means no layout, and the framework's default onCreateView result is
        // returned instead. Inflation passes attachToRoot false because the fragment manager adds
        // the view to the container itself.
        if (layoutResID != 0) {
            View view = inflater.inflate(layoutResID, container, false);
            NBSFragmentSession.fragmentOnCreateViewEnd(BaseFragment.this.getClass().getName(),"com.rm.kit.app.BaseFragment");
            return view;
        } else {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            NBSFragmentSession.fragmentOnCreateViewEnd(BaseFragment.this.getClass().getName(),"com.rm.kit.app.BaseFragment");
            return view;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fixed order for subclasses: initAfterViewCreated, then initData, then initView, all
        // after super so the view already exists.
        initAfterViewCreated();
        initData();
        initView();
    }

    /**
     * recommend your sub class do not override this method to initialize view data
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mVisibleDelegate != null) {
            mVisibleDelegate.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        // The delegate is told before super.onDestroyView, while the view still exists.
        if (mVisibleDelegate != null) {
            mVisibleDelegate.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clearing these ends the window in which getAppActivity, getRxAppActivity and
        // getAppContext return non-null.
        if (mActivity != null) {
            mActivity = null;
        }

        if (mContext != null) {
            mContext = null;
        }

        // The delegate gets its own destroy call before it is released; later lifecycle calls then
        // skip it through their null checks.
        if (mVisibleDelegate != null) {
            mVisibleDelegate.onDestroy();
            mVisibleDelegate = null;
        }
        super.onDestroy();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Orientation changes only when the host is a BaseActivity; for any other host, or after
        // onDestroy, the call does nothing.
        if (mActivity != null) {
            if (mActivity instanceof BaseActivity) {
                mActivity.setRequestedOrientation(requestedOrientation);
            }
        }
    }

    @Override
    public void startNewActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startNewActivityIfNeeded(Intent intent, int requestCode) {
        // Goes through the host activity, so the result is delivered to the activity rather than
        // to this fragment; does nothing once mActivity is null.
        if (mActivity != null) {
            mActivity.startActivityIfNeeded(intent, requestCode);
        }
    }

    @Override
    public void startNewActivityForResult(Intent intent, int requestCode) {
        // Uses the fragment's own startActivityForResult, so the result comes back to this
        // fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * Return 0 to fall back to the default view from onCreateView.
     */
    protected abstract int setLayoutResourceID();

    protected void initBeforeViewCreated() {

    }

    protected void initAfterViewCreated() {
    }

    @Override
    public RxAppCompatActivity getRxAppActivity() {
        return mActivity;
    }

    @Override
    public Activity getAppActivity() {
        return mActivity;
    }

    @Override
    public Context getAppContext() {
        return mContext;
    }

    @Override
    public LifecycleOwner getAppLifecycle() {
        return this;
    }

    @Override
    public void subscribeDestroyEvent(final Runnable runnable) {
        // The runnable fires on each DESTROY_VIEW the lifecycle() stream emits, so a fragment
        // whose view is destroyed more than once runs it each time; all other events are ignored.
        lifecycle().subscribe(new Consumer<FragmentEvent>() {
            @Override
            public void accept(FragmentEvent event) {
                if (event == FragmentEvent.DESTROY_VIEW) {
                    runnable.run();
                }
            }
        });
    }

    @Override
    public <T> LifecycleTransformer<T> bindToRxLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ViewEvent event) {
        FragmentEvent fragmentEvent;
        // Maps the neutral ViewEvent to RxLifecycle's FragmentEvent. DESTROY has no case and takes
        // the default, so bindUntilEvent(ViewEvent.DESTROY) ends the stream at DESTROY_VIEW,
        // before the fragment itself is destroyed.
        switch (event) {
            case CREATE:
                fragmentEvent = FragmentEvent.CREATE;
                break;
            case START:
                fragmentEvent = FragmentEvent.START;
                break;
            case RESUME:
                fragmentEvent = FragmentEvent.RESUME;
                break;
            case PAUSE:
                fragmentEvent = FragmentEvent.PAUSE;
                break;
            case STOP:
                fragmentEvent = FragmentEvent.STOP;
                break;
            default:
                fragmentEvent = FragmentEvent.DESTROY_VIEW;
                break;
        }
        // Calls RxFragment's FragmentEvent overload, not this method again, because the argument
        // type differs.
        return bindUntilEvent(fragmentEvent);
    }
}
