/*
 * Base activity that runs a fixed startup sequence of overridable hooks, styles the status bar
 * through ImmersionBar, routes resource lookups through ScreenSizeAdapter and exposes itself
 * through IViewDelegate. Subclasses supply the layout id and may override the hooks, which
 * onCreate calls in a set order after super.onCreate. A subclass can opt in through
 * isObserveNextViewDelegateLifecycle. An application-wide lifecycle callback then watches for the
 * next IViewDelegate activity opened after this one pauses, and reports its creation, resume and
 * pause through the onNextViewDelegate hooks.
 */
package com.welreria.vehicle.library.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.reflect.Method;

/**
 * <p>
 * 自定义Activity基类,与View生命周期对齐
 */

public abstract class BaseActivity extends RxAppCompatActivity implements IViewDelegate {

    /**
     * 记录观察到的下一个 activity 的 hashCode
     */
    private int activityHashCode;
    /**
     * 当前页面是否处于不可见状态
     */
    private boolean isInvisibleStatus;

    /**
     * Context
     */
    protected Context mContext;

    /**
     * Created lazily on the first getResources call that does not use default resources, then
     * reused on every later call.
     */
    private ScreenSizeAdapter mScreenSizeAdapter;

    /**
     * Tracks one following activity. activityHashCode is 0 while nothing is tracked, and
     * isInvisibleStatus is true from this activity's pause until its next resume. Example: this
     * activity pauses (flag true, hash 0). Activity B, which implements IViewDelegate, is created
     * (its hash is stored and the created hook fires). B resumes and the visible hook fires. B
     * pauses and the invisible hook fires. When this activity resumes, both values reset.
     */
    private final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Events for this activity itself are skipped. The zero-hash check lets only the first
            // IViewDelegate created while this activity is invisible be tracked; later ones are
            // ignored until the state resets.
            if (activity == BaseActivity.this) return;
            if (activity instanceof IViewDelegate && isInvisibleStatus && activityHashCode == 0) {
                activityHashCode = activity.hashCode();
                onNextViewDelegateCreated((IViewDelegate) activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resuming this activity ends the tracking window. For any other activity, it must be
            // the tracked one and this activity must still be invisible before the visible hook
            // fires.
            if (activity == BaseActivity.this) {
                isInvisibleStatus = false;
                activityHashCode = 0;
            } else if (activity instanceof IViewDelegate && isInvisibleStatus && activityHashCode == activity.hashCode()) {
                onNextViewDelegateVisible((IViewDelegate) activity);
            }

        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Pausing this activity opens a new tracking window and clears the hash. For other
            // activities only the hash is compared, not the invisibility flag.
            if (activity == BaseActivity.this) {
                activityHashCode = 0;
                isInvisibleStatus = true;
            } else if (activity instanceof IViewDelegate && activityHashCode == activity.hashCode()) {
                onNextViewDelegateInVisible((IViewDelegate) activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation request is made before super.onCreate, and only on API 26 when
        // isTranslucentOrFloating reports a translucent or floating theme.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            //oreo  fix targetSDKVersion = 26 , Only fullscreen opaque activities can request orientation
            setRequestedOrientation(initRequestOrientation());
        }

        // Registration depends on isObserveNextViewDelegateLifecycle, and onDestroy unregisters
        // under the same check. The override should return the same value for the activity's whole
        // life, or the callback stays registered.
        if (null != getApplication() && isObserveNextViewDelegateLifecycle()) {
            getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        super.onCreate(savedInstanceState);
        // Holds the application context, not the activity, and is cleared to null in onDestroy, so
        // it must not be used after destruction.
        this.mContext = getApplicationContext();
        // The hooks run in this order: saved state is restored, then pre-layout setup,
        // setContentView with the subclass layout, status bar styling, initData and finally
        // initView. So initView can find views and use data prepared earlier.
        restoreInstanceState(savedInstanceState);
        initBeforeViewCreated();
        setContentView(setLayoutResourceID());
        setStatusBar();
        initData();
        initView();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        ScreenSizeAdapter.initAppInitialDensity();//初始化app默认density
        if (isUseDefaultResources()) {
            return resources;
        } else {
            if (null == this.mScreenSizeAdapter) {
                this.mScreenSizeAdapter = new ScreenSizeAdapter(this);
            }
            this.mScreenSizeAdapter.adapterScreenSize(getApplicationContext(), resources, 375);
            return resources;
        }
    }


    /**
     * 设置状态栏属性
     */
    @SuppressLint("InlinedApi")
    protected void setStatusBar() {
        // Devices that support a dark status-bar font get a white bar with dark icons; others use
        // the two-argument statusBarDarkFont with 0.2f. Both variants fit system windows and
        // resize the window for the soft keyboard.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarColor(android.R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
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

    @SuppressLint("InlinedApi")
    protected void setTransparentStatusBar() {
        // Same split as setStatusBar, but with a transparent bar and no keyboard or
        // fitsSystemWindows settings.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    /**
     * 设置layout前配置
     */
    protected void initBeforeViewCreated() {

    }

    /**
     * 设置layout布局
     *
     * @return layoutResID
     */
    protected abstract int setLayoutResourceID();

    /**
     * 数据初始化
     */
    protected void initData() {
    }

    /**
     * 初始化组件
     */
    protected void initView() {

    }

    /**
     * 如果 确实需要使用 system 默认 adjust ，在此处返回 true 作为标记
     */
    protected boolean isUseDefaultResources() {
        return false;
    }

    /**
     * Restore any wanted values to local values from Bundle
     */
    protected void restoreInstanceState(Bundle bundle) {

    }


    @Override
    public <T> LifecycleTransformer<T> bindToRxLifecycle() {
        // Ends the stream at the event opposite to the current one, as RxLifecycle defines for
        // activities.
        return bindToLifecycle();
    }


    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ViewEvent event) {
        ActivityEvent activityEvent;
        // Maps each listed ViewEvent to the ActivityEvent of the same name; any other value falls
        // to DESTROY.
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
                activityEvent = ActivityEvent.DESTROY;
        }
        return bindUntilEvent(activityEvent);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before clearing mContext and tearing down ImmersionBar for this activity;
        // super.onDestroy runs last.
        if (null != getApplication() && isObserveNextViewDelegateLifecycle()) {
            getApplication().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        mContext = null;
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 with a translucent or floating theme, every orientation request is dropped; in
        // all other cases it goes to the framework.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            //do nothing
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }

    }

    /**
     * 是否观测下一个 rootViewDelegate 的生命周期
     */
    protected boolean isObserveNextViewDelegateLifecycle() {
        return false;
    }

    /**
     * 返回请求的屏幕方向
     */
    protected int initRequestOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * 下一个 rootViewDelegate 被创建时回调
     * 回调时其界面没被显示出来
     */
    protected void onNextViewDelegateCreated(IViewDelegate nextViewDelegate) {

    }

    /**
     * 下一个 rootViewDelegate 即将可见时回调
     */
    protected void onNextViewDelegateVisible(IViewDelegate nextViewDelegate) {

    }

    /**
     * 下一个 rootViewDelegate 即将消失时回调
     */
    protected void onNextViewDelegateInVisible(IViewDelegate nextViewDelegate) {

    }

    /**
     * 判断当前 Activity 主题是否为透明或浮窗
     */
    private boolean isTranslucentOrFloating() {
        // Reads the hidden Window styleable array by reflection, loads this activity's theme
        // values for it and calls the non-public ActivityInfo.isTranslucentOrFloating. Any
        // failure, such as a missing class, field or method, is printed and leaves the result
        // false. The TypedArray is recycled in finally, even when the invoke throws.
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                        TypedArray.class);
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

    @Override
    public Context getAppContext() {
        // All four accessors return this activity, since it is itself a Context, an Activity, a
        // LifecycleOwner and an RxAppCompatActivity.
        return this;
    }

    @Override
    public Activity getAppActivity() {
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

    /**
     * 功能描述：Activity中增加 Fragment
     */
    protected void addFragment(int frameLayoutId, Fragment currentFragment, String tag) {
        // fragmentTransaction.add runs while the arguments are evaluated, before VdsAgent is
        // called with its result. commit follows, so the fragment is added asynchronously.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        VdsAgent.onFragmentTransactionAdd(fragmentTransaction, frameLayoutId, currentFragment, tag,
                fragmentTransaction.add(frameLayoutId, currentFragment, tag));
        fragmentTransaction.commit();
    }

    @Override
    public void startNewActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startNewActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startNewActivityIfNeeded(Intent intent, int requestCode) {
        // startActivityIfNeeded returns whether it launched anything, and that result is dropped
        // here.
        startActivityIfNeeded(intent, requestCode);
    }

    @Override
    public void subscribeDestroyEvent(Runnable runnable) {
        // The runnable runs on the DESTROY event of the lifecycle stream; all other events are
        // ignored.
        lifecycle().subscribe(event -> {
            if (event == ActivityEvent.DESTROY) {
                runnable.run();
            }
        });
    }
}
