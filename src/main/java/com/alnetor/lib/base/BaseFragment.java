/*
 * Fragment base built on RxFragment that drives a fixed init sequence, forwards visibility events
 * to a VisibleDelegate, and implements IViewDelegate by delegating to the host activity. onAttach
 * caches the host and its application context. onCreateView calls initBeforeViewCreated and
 * inflates setLayoutResourceID, then onViewCreated runs initAfterViewCreated, initData and
 * initView in that order. Lifecycle methods are bracketed with networkbench tracing calls.
 * onDestroy drops the host, the context and the delegate, after which the accessors return null
 * and isSupportVisible returns false.
 */
package com.alnetor.lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.app.VisibleDelegate;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * ClassName: BaseFragment
 */
public abstract class BaseFragment extends RxFragment implements ISupportFragment, IViewDelegate {

    public NBSTraceUnit _nbs_trace;

    /**
     * Host activity from onAttach, cleared in onDestroy; it backs getAppActivity,
     * getRxAppActivity, setRequestedOrientation and startNewActivityIfNeeded.
     */
    protected RxAppCompatActivity mActivity;

    /**
     * Holds the host's application context rather than the activity itself, so holding it does not
     * keep the activity alive; it is also cleared in onDestroy.
     */
    protected Context mContext;

    /**
     * Receives the forwarded visibility and lifecycle callbacks; onDestroy sets it to null, which
     * is why every use is null-checked.
     */
    private VisibleDelegate mVisibleDelegate = new VisibleDelegate(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not an RxAppCompatActivity.
        mActivity = (RxAppCompatActivity) activity;
        mContext = mActivity.getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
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
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.alnetor.lib.base.BaseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.alnetor.lib.base.BaseFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.alnetor.lib.base.BaseFragment");
        super.onResume();
        if (mVisibleDelegate != null) {
            mVisibleDelegate.onResume();
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.alnetor.lib.base.BaseFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        if (mVisibleDelegate != null) {
            mVisibleDelegate.onPause();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.alnetor.lib.base.BaseFragment", container);
        // Runs before inflation, while no view exists yet.
        initBeforeViewCreated();

        int layoutResID = setLayoutResourceID();
        if (layoutResID != 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View view = inflater.inflate(layoutResID, container, false);
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.alnetor.lib.base.BaseFragment");
            return view;
        }

        // A resource ID of 0 falls back to the superclass's view creation.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.alnetor.lib.base.BaseFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData prepares state before initView binds it to the widgets.
        initAfterViewCreated();
        initData();
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mVisibleDelegate != null) {
            mVisibleDelegate.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * 是否可见
     */
    @Override
    public boolean isSupportVisible() {
        if (mVisibleDelegate == null) {
            return false;
        } else {
            return mVisibleDelegate.isSupportVisible();
        }
    }

    @Override
    public void dispatchUserVisibleHint(boolean visible) {
        if (mVisibleDelegate != null) {
            mVisibleDelegate.dispatchUserVisibleHint(visible);
        }
    }

    @Override
    public void onSupportVisible() {

    }

    @Override
    public void onLazyInited() {}

    @Override
    public void onSupportInVisible() {}

    @Override
    public void onDestroyView() {
        if (mVisibleDelegate != null){
            mVisibleDelegate.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy; afterwards getAppActivity, getRxAppActivity and
        // getAppContext return null, and startNewActivityIfNeeded does nothing.
        mActivity = null;
        mContext = null;

        if (mVisibleDelegate != null) {
            mVisibleDelegate.onDestroy();
            mVisibleDelegate = null;
        }

        super.onDestroy();
    }

    // region IViewDelegate
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The request is forwarded only when the host is a BaseActivity; other hosts, and a
        // fragment that has been destroyed, ignore it.
        if (mActivity != null && mActivity instanceof BaseActivity) {
            mActivity.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void startNewActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startNewActivityIfNeeded(Intent intent, int requestCode) {
        if (mActivity != null) {
            mActivity.startActivityIfNeeded(intent, requestCode);
        }
    }

    @Override
    public void startNewActivityForResult(Intent intent, int requestCode) {
        // Unlike startNewActivityIfNeeded, this call goes through the fragment, so the result is
        // delivered to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public RxAppCompatActivity getRxAppActivity() {
        return mActivity;
    }

    @Override
    public void subscribeDestroyEvent(final Runnable destroyTask) {
        // The task runs on FragmentEvent.DESTROY_VIEW, which is emitted when the view is torn
        // down, not at fragment DESTROY.
        lifecycle().subscribe(fragmentEvent -> {
            if (fragmentEvent == FragmentEvent.DESTROY_VIEW) {
                destroyTask.run();
            }
        });
    }

    // endregion

    // region Activity的生命周期相关

    @Override
    public <T> LifecycleTransformer<T> bindToRxLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ViewEvent event) {
        FragmentEvent fragmentEvent;
        // Maps the shared ViewEvent to a FragmentEvent; for example, bindUntilEvent(PAUSE) yields
        // a transformer that ends the stream at FragmentEvent.PAUSE.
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
            // DESTROY maps to DESTROY_VIEW, so bound streams end with the view rather than the
            // fragment, matching subscribeDestroyEvent.
            case DESTROY:
            default:
                fragmentEvent = FragmentEvent.DESTROY_VIEW;
        }
        return bindUntilEvent(fragmentEvent);
    }

    // endregion 生命周期相关

    /**
     * 获取Activity
     */
    @Override
    public Activity getAppActivity() {
        return mActivity;
    }

    /**
     * 获取Context上下文
     */
    @Override
    public Context getAppContext() {
        return mContext;
    }

    @Override
    public LifecycleOwner getAppLifecycle() {
        // The fragment itself is returned as the LifecycleOwner, not its view lifecycle.
        return this;
    }

    /**
     * 绑定该fragment的布局文件资源id
     */
    protected abstract int setLayoutResourceID();

    /**
     * onViewCreated()之前初始化
     */
    protected void initBeforeViewCreated() {}

    /**
     * onViewCreated()之后初始化（initData()之前）
     */
    protected void initAfterViewCreated() {}

    /**
     * 初始化数据，在initView()之前执行
     */
    protected void initData() {}

    /**
     * 初始化View，处理完initData()之后，一般完成TextView.setText(data)/listView.setAdapter()等等操作。
     */
    protected void initView() {}


}
