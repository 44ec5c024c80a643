/*
 * Common base for screens. In onCreate it first avoids the Android O crash for translucent windows
 * with a fixed orientation. It then runs the subclass hooks in a fixed order (restore state,
 * pre-view setup, layout, status bar, data, views) and installs swipe-to-go-back. It also adjusts
 * resources on every getResources call, maps view-level events to RxLifecycle events, and exposes
 * itself through the view-delegate interface. Subclasses that opt in are told when the next
 * delegate screen opened from them is created, shown and hidden, using app-wide activity callbacks
 * registered in onCreate and removed in onDestroy.
 */
package com.rm.kit.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;

public abstract class BaseActivity extends RxAppCompatActivity implements SwipeBackActivityBase, IViewDelegate {

    protected final String TAG_3 = this.getClass().getSimpleName();
    private SwipeBackActivityHelper mHelper;
    /**
     * Holds the application context rather than the activity, and is nulled in onDestroy.
     */
    protected Context mContext;

    private ScreenSizeAdapter mScreenSizeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26, a translucent or floating window with a fixed orientation makes onCreate
        // throw. So before super.onCreate, the orientation stored in the activity's info is reset
        // to unspecified by reflection.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            Log.d(TAG_3, "onCreate: fixOrientation when Oreo, result = " + result);
            setRequestedOrientation(initRequestOrientation());
        }

        // Registered before super.onCreate. The callback ignores this activity itself, so its own
        // creation event has no effect.
        if (getApplication() != null && isObserveNextViewDelegateLifecycle()) {
            getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        super.onCreate(savedInstanceState);
        mContext = this.getApplicationContext();
        restoreInstanceState(savedInstanceState);
        initBeforeViewCreated();
        // If the window has no content frame, setup stops here: no layout is set, no hooks run,
        // and the swipe helper is never created.
        if (findViewById(android.R.id.content) == null) {
            return;
        }
        // Order matters to subclasses: the layout exists before the status bar is styled, and
        // initData runs before initView.
        setContentView(setLayoutResourceID());
        setStatusBar();
        initData();
        initView();
        // The helper is created only after the subclass hooks. Until then, findViewById uses just
        // the normal lookup and getSwipeBackLayout has no helper to ask, so neither initData nor
        // initView can reach the swipe layout.
        mHelper = new SwipeBackActivityHelper();
        if (isSupportSwipeBack()) {
            // 开启滑动返回
            mHelper.onActivityCreate(this);
            getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
                @Override
                public void onScrollStateChange(int state, float scrollPercent) {
                    // State 0 is the idle drag state. Once a swipe settles without finishing, the
                    // window is made opaque again, undoing what scrollToFinishActivity does before
                    // it slides away.
                    if (state == 0) {
                        // 滑动停止后恢复为不透明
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
    public Resources getResources() {
        // Runs on every call: the initial density is recorded first. Then, unless a subclass opts
        // out, the adapter (created on first use) is applied with 375. The same Resources instance
        // is returned in both branches.
        Resources resources = super.getResources();
        ScreenSizeAdapter.initAppInitialDensity();
        if (isUseDefaultResources()) {
            return resources;
        } else {
            if (mScreenSizeAdapter == null) {
                mScreenSizeAdapter = new ScreenSizeAdapter(this);
            }
            mScreenSizeAdapter.adapterScreenSize(this.getApplicationContext(), resources, 375);
            return resources;
        }
    }

    protected abstract int setLayoutResourceID();

    /**
     * 恢复Activity 因外部销毁等意外保存的状态
     *
     * @param savedInstanceState
     */
    protected void restoreInstanceState(Bundle savedInstanceState) {
    }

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
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)//这里指定黑图或者白图字体颜色
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(true)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        }
    }

    /**
     * 沉浸式
     */
    protected void setTransparentStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(true)//这里指定黑图或者白图字体颜色
                    .init();
        } else {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    /**
     * add fragment
     *
     * @param viewId
     * @param fragment
     * @param tag
     */
    protected void addFragment(int viewId, Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // transaction.add runs while the arguments are evaluated, so the fragment is already added
        // when VdsAgent receives the call. commit only schedules the transaction.
        VdsAgent.onFragmentTransactionAdd(transaction, viewId, fragment, tag, transaction.add(viewId, fragment, tag));
        transaction.commit();
    }


    /**
     * Called when {@link #onCreate} ends.
     *
     * @param savedInstanceState
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Exceptions from the helper are caught and logged, including the case where onCreate
        // returned early and the helper was never created.
        if (isSupportSwipeBack()) {
            try {
                mHelper.onPostCreate(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Override this method to support the library.
     *
     * @param id
     * @param <T>
     * @return
     */
    @Override
    public <T extends View> T findViewById(int id) {
        // Views outside the content hierarchy, such as those of the swipe-back wrapper, are looked
        // up through the helper once it exists.
        T v = super.findViewById(id);
        if (v == null && mHelper != null) {
            return (T) mHelper.findViewById(id);
        }
        return v;
    }


    @Override
    public <T> LifecycleTransformer<T> bindToRxLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ViewEvent event) {
        // Any event not matched below falls back to DESTROY.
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
            case DESTROY:
                activityEvent = ActivityEvent.DESTROY;
                break;
        }
        return bindUntilEvent(activityEvent);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    /**
     * @return whether user can swipe back this activity.
     */
    public boolean isSupportSwipeBack() {
        // Defaults to true. When a subclass returns false, the helper is still created but never
        // attached, and onPostCreate skips it.
        return true;
    }

    @Override
    protected void onDestroy() {
        // This uses the same condition as registration in onCreate, so
        // isObserveNextViewDelegateLifecycle should return the same value for the whole lifetime.
        if (getApplication() != null && isObserveNextViewDelegateLifecycle()) {
            getApplication().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        ImmersionBar.with(this).destroy();// 在BaseActivity里销毁
        mContext = null;
        if (mHelper != null) {
            mHelper.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * True while this screen is paused. Together with activityHashCode, it tracks the first
     * delegate screen created during that time, where a hash of 0 means none is tracked.
     */
    private boolean isInvisibleStatus;
    private int activityHashCode;
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            if (activity == BaseActivity.this) {
                return;
            } else if (activity instanceof IViewDelegate) {
                // Only the first delegate created while this screen is paused is tracked. Later
                // ones are ignored until this screen resumes and clears the hash.
                if (isInvisibleStatus && activityHashCode == 0) {
                    // 说明界面不可见，从此界面跳出
                    activityHashCode = activity.hashCode();
                    onNextViewDelegateCreated((IViewDelegate) activity);
                } else {
                    return;
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == BaseActivity.this) {
                // 该界面可见
                isInvisibleStatus = false;
                activityHashCode = 0;
                return;
            }
            // This fires each time the tracked screen resumes while this one is still hidden, for
            // example again after it returns from a screen of its own.
            if (activity instanceof IViewDelegate && isInvisibleStatus && activityHashCode == activity.hashCode()) {
                onNextViewDelegateVisible((IViewDelegate) activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == BaseActivity.this) {
                isInvisibleStatus = true;
                activityHashCode = 0;
                return;
            } else if (activity instanceof IViewDelegate) {
                // Only the hash is compared here, without checking isInvisibleStatus.
                if (activityHashCode == activity.hashCode()) {
                    onNextViewDelegateInVisible((IViewDelegate) activity);
                } else {
                    return;
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * 默认不需要
     *
     * @return
     */
    protected boolean isObserveNextViewDelegateLifecycle() {
        // Opt-in switch read in onCreate and onDestroy; the callbacks are registered only when it
        // returns true.
        return false;
    }

    /**
     * 下个Activity 创建事件
     *
     * @param viewDelegate
     */
    protected void onNextViewDelegateCreated(IViewDelegate viewDelegate) {
    }

    /**
     * 下个Activity 可见事件
     *
     * @param viewDelegate
     */
    protected void onNextViewDelegateVisible(IViewDelegate viewDelegate) {
    }

    /**
     * 下个Activity 不见事件
     *
     * @param viewDelegate
     */
    protected void onNextViewDelegateInVisible(IViewDelegate viewDelegate) {
    }

    /**
     * Return true to skip the adapter in getResources and get the resources unmodified.
     */
    protected boolean isUseDefaultResources() {
        return false;
    }

    /**
     * description: 设置请求的屏幕方向
     * @params: []
     * @return: int 默认竖直方向
     */
    protected int initRequestOrientation() {
        // The orientation requested by the API 26 branch in onCreate.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //java.lang.IllegalStateException: Only fullscreen activities can request orientation
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            Log.d(TAG_3, "setRequestedOrientation: avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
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
    public void subscribeDestroyEvent(Runnable runnable) {
        // The runnable runs when the activity's lifecycle stream emits DESTROY; other events are
        // ignored.
        lifecycle().subscribe(lifecycleEvent -> {
            if (lifecycleEvent == ActivityEvent.DESTROY) {
                runnable.run();
            }
        });
    }

    /**
     * description: 通过反射调用隐藏方法 ActivityInfo.isTranslucentOrFloating，
     * 判断当前窗口是否为透明或悬浮
     *
     * @params: []
     * @return: boolean
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // The internal Window attribute array is also found by reflection. The typed array is
            // always recycled, and any reflection failure returns false, so onCreate then skips
            // the orientation workaround.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * description: 通过反射Activity中的ActivityInfo达到SCREEN_ORIENTATION_UNSPECIFIED值
     *
     * @params: []
     * @return: boolean true:修复成功
     */
    private boolean fixOrientation() {
        try {
            // Writes the private mActivityInfo field of Activity so that the platform's check
            // during onCreate sees no fixed orientation. It returns false if the field cannot be
            // found or accessed.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Activity getAppActivity() {
        return this;
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public LifecycleOwner getAppLifecycle() {
        return this;
    }

    @Override
    public RxAppCompatActivity getRxAppActivity() {
        return this;
    }

}
