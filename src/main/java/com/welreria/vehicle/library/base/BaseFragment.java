/*
 * Base fragment that forwards onActivityCreated, onHiddenChanged, onResume, onPause, onDestroyView
 * and the user-visible hint to a VisibleDelegate, and answers isSupportVisible from it. The
 * onLazyInit, onSupportVisible and onSupportInVisible hooks are left empty for subclasses. View
 * setup runs in a fixed order: initBeforeViewCreated, then inflation of setLayoutResourceID, then
 * initAfterViewCreated, initData and initView. The host activity is kept from onAttach to
 * onDestroy and backs navigation, orientation and the IBaseProvider getters, while Rx streams are
 * tied to the fragment lifecycle through RxFragment.
 */
package com.welreria.vehicle.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment
        implements ISupportFragment, IViewDelegate {

    /**
     * Set in onAttach and cleared in onDestroy, so it is null before attach and after destroy;
     * getRxAppActivity and getAppActivity can then return null.
     */
    protected RxAppCompatActivity mActivity;

    /**
     * Holds the host's application context, not the activity; it is nulled in onDestroy, after
     * which getAppContext returns null.
     */
    public Context mContext;

    /**
     * Set to null in onDestroy, which is why every method that forwards to it checks for null
     * first.
     */
    private VisibleDelegate mVisibleDelegate = new VisibleDelegate(this);

    @Override
    public void onAttach(Activity target) {
        super.onAttach(target);
        // The cast throws ClassCastException if the host activity is not an RxAppCompatActivity,
        // so every host must extend it.
        this.mActivity = (RxAppCompatActivity) target;
        this.mContext = this.mActivity.getApplicationContext();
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
    public void onResume() {
        super.onResume();
        if (mVisibleDelegate != null) {
            mVisibleDelegate.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVisibleDelegate != null) {
            mVisibleDelegate.onPause();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclass hook that runs before any layout is inflated.
        initBeforeViewCreated();
        final int resId = setLayoutResourceID();
        // A layout id of 0 means no layout, and the superclass supplies the view instead; the
        // inflated view is not attached to container because the fragment manager adds it.
        if (resId != 0) {
            return inflater.inflate(resId, container, false);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses can rely on this order: initAfterViewCreated, then initData, then initView,
        // all after the view exists.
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

    @Override
    public boolean isSupportVisible() {
        // Reports false once the delegate has been released in onDestroy.
        return mVisibleDelegate == null ? false : mVisibleDelegate.isSupportVisible();
    }

    @Override
    public void dispatchUserVisibleHint(boolean visible) {
        if (mVisibleDelegate != null) {
            mVisibleDelegate.dispatchUserVisibleHint(visible);
        }
    }

    @Override
    public void onDestroyView() {
        // The delegate is told before the superclass tears the view down.
        if (mVisibleDelegate != null) {
            mVisibleDelegate.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Drops the host references so the fragment holds no activity or context once destroyed.
        mActivity = null;
        mContext = null;
        if (mVisibleDelegate != null) {
            mVisibleDelegate.onDestroy();
            mVisibleDelegate = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLazyInit() {

    }

    @Override
    public void onSupportInVisible() {

    }

    @Override
    public void onSupportVisible() {

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Forwards only when the host is a BaseActivity; otherwise, and after onDestroy, the
        // request is dropped.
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
            // Nothing happens while mActivity is null, that is before attach or after destroy.
            mActivity.startActivityIfNeeded(intent, requestCode);
        }
    }

    @Override
    public void startNewActivityForResult(Intent intent, int requestCode) {
        // Unlike startNewActivityIfNeeded, this goes through the fragment, so the result comes
        // back to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public RxAppCompatActivity getRxAppActivity() {
        return mActivity;
    }

    @Override
    public void subscribeDestroyEvent(Runnable runnable) {
        // Runs the runnable for each DESTROY_VIEW event the fragment lifecycle emits after this
        // call; every other event is ignored.
        lifecycle().subscribe(lifeCycleEvent -> {
            if (lifeCycleEvent == FragmentEvent.DESTROY_VIEW) {
                runnable.run();
            }
        });
    }

    @Override
    public <T> LifecycleTransformer<T> bindToRxLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ViewEvent viewEvent) {
        FragmentEvent event;
        // Values map one to one onto FragmentEvent, except DESTROY and the default branch, which
        // map to DESTROY_VIEW rather than DESTROY; for example PAUSE ends the bound stream when
        // the fragment pauses. A null viewEvent throws NullPointerException at the switch.
        switch (viewEvent) {
            case CREATE:
                event = FragmentEvent.CREATE;
                break;
            case START:
                event = FragmentEvent.START;
                break;
            case RESUME:
                event = FragmentEvent.RESUME;
                break;
            case PAUSE:
                event = FragmentEvent.PAUSE;
                break;
            case STOP:
                event = FragmentEvent.STOP;
                break;
            case DESTROY:
            default:
                event = FragmentEvent.DESTROY_VIEW;
                break;
        }
        return bindUntilEvent(event);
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
        // The fragment itself is the LifecycleOwner, not its view or its host.
        return this;
    }

    protected void initBeforeViewCreated() {
    }

    /**
     * 设置布局文件资源id
     *
     * @return int layoutResourceID
     */
    protected abstract int setLayoutResourceID();

    protected void initAfterViewCreated() {
    }


    protected void initData() {
    }

    /**
     * 初始化view
     */
    protected void initView() {
    }


}
