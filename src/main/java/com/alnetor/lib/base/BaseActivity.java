/*
 * Runs a screen's setup in onCreate: an optional pre-view hook, the layout from the subclass, the
 * status bar, data and then views. Swipe-back is attached afterwards. getResources rescales
 * resources to a 375-wide design on every call. findViewById falls back to the swipe-back helper.
 * The IViewDelegate methods hand this activity to callers for navigation and tie their Rx streams
 * to its lifecycle events.
 */
package com.alnetor.lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.app.SwipeBackActivityHelper;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;

/**
 * Base screen of the alnetor modules: runs the setup hooks in a fixed order in onCreate (before the
 * views, layout, status bar, data, views), adds swipe-back and adapts resources to a 375-unit wide
 * design. The show* states are left to the subclasses (BaseAppActivity).
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IViewDelegate {

    /**
     * The application context; cleared in onDestroy.
     */
    protected Context mContext;
    /**
     * Stays null until onCreate has run its hooks, so findViewById calls inside initData or
     * initView do not consult it.
     */
    private SwipeBackActivityHelper mHelper;
    private ScreenSizeAdapter mScreenSizeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getApplicationContext();
        // Runs before setContentView, so it must not look up views. initData then runs before
        // initView.
        initBeforeViewCreated();
        setContentView(setLayoutResourceID());
        setStatusBar();
        initData();
        initView();
        mHelper = new SwipeBackActivityHelper();
        // A subclass that returns false here gets the helper object but no swipe-back wiring, and
        // onPostCreate skips it as well.
        if (isSupportSwipeBack()) {
            mHelper.onActivityCreate(this);
            getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
                @Override
                public void onScrollStateChange(int state, float scrollPercent) {
                    // 滑动停止后恢复为不透明
                    if (state == 0) {
                        Utils.convertActivityFromTranslucent(BaseActivity.this);
                    }
                }

                @Override
                public void onEdgeTouch(int edgeFlag) {
                }

                @Override
                public void onScrollOverThreshold() {
                }
            });
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isSupportSwipeBack() && mHelper != null) {
            mHelper.onPostCreate(this);
        }
    }

    @Override
    public Resources getResources() {
        // Runs on every resource lookup, not once. The adapter is created lazily on the first
        // call, whichever lifecycle step makes it, and the 375-unit design width is applied to the
        // returned resources each time.
        Resources resources = super.getResources();
        ScreenSizeAdapter.initAppInitialDensity();
        if (mScreenSizeAdapter == null) {
            mScreenSizeAdapter = new ScreenSizeAdapter(this);
        }
        mScreenSizeAdapter.adapterScreenSize(this.getApplicationContext(), resources, 375);
        return resources;
    }

    protected abstract int setLayoutResourceID();

    /**
     * 初始化view 前调用
     */
    protected void initBeforeViewCreated() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    /**
     * 沉浸式
     */
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    protected void addFragment(int viewId, Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(viewId, fragment, tag);
        // commit() schedules the transaction, so the fragment is not yet added when this method
        // returns.
        transaction.commit();
    }

    /**
     * Views not found in the activity are looked up in the swipe-back layout.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        T v = super.findViewById(id);
        if (v == null && mHelper != null) {
            return (T) mHelper.findViewById(id);
        }
        return v;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    /**
     * @return whether user can swipe back this activity.
     */
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        ImmersionBar.with(this).destroy();
        // The application context is dropped here, so it is null from now on.
        mContext = null;
        if (mHelper != null) {
            mHelper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void startNewActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startNewActivityIfNeeded(Intent intent, int requestCode) {
        startActivityIfNeeded(intent, requestCode);
    }

    @Override
    public void startNewActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public RxAppCompatActivity getRxAppActivity() {
        return this;
    }

    @Override
    public void subscribeDestroyEvent(Runnable destroyTask) {
        // Each call adds its own subscription to the lifecycle stream; only the DESTROY event runs
        // the task, and all other events are ignored.
        lifecycle().subscribe(event -> {
            if (event == ActivityEvent.DESTROY) {
                destroyTask.run();
            }
        });
    }

    @Override
    public <T> LifecycleTransformer<T> bindToRxLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ViewEvent event) {
        // DESTROY is the fallback, so any ViewEvent not matched below binds until the activity is
        // destroyed.
        ActivityEvent activityEvent = ActivityEvent.DESTROY;
        switch (event) {
            case CREATE:
                activityEvent = ActivityEvent.CREATE;
                break;
            case START:
                activityEvent = ActivityEvent.START;
                break;
            case RESUME:
                activityEvent = ActivityEvent.RESUME;
                break;
            case PAUSE:
                activityEvent = ActivityEvent.PAUSE;
                break;
            case STOP:
                activityEvent = ActivityEvent.STOP;
                break;
            default:
                break;
        }
        // The argument is now an ActivityEvent, so this calls the RxAppCompatActivity overload
        // rather than this method again.
        return bindUntilEvent(activityEvent);
    }

    @Override
    public Activity getAppActivity() {
        return this;
    }

    @Override
    public Context getAppContext() {
        // Returns the activity itself, unlike mContext, which holds the application context.
        return this;
    }

    @Override
    public LifecycleOwner getAppLifecycle() {
        return this;
    }
}
