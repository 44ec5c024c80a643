/*
 * Adapts ARouter's NavigationCallback to two RouteNavigationCallback delegates. Found, lost and
 * arrival events go only to the per-call delegate, and their return values are ignored. An
 * interrupt goes to the per-call delegate first and reaches the default delegate only when the
 * first is null or returns false.
 */
package com.alnetor.platform.basic.route;

import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

/**
 * <p>
 *     自定义NavigationCallback
 * </p>
 */
public final class RouteNavigationDispatcher implements NavigationCallback {

    /**
     * log
     */
    private static final String TAG = "LoginNavigationCallback";

    /**
     * The per-call delegate, which may be null, in which case those events are dropped.
     */
    private RouteNavigationCallback mDelegate;
    private RouteNavigationCallback defaultDelegate;

    /**
     * The default delegate comes first here, the reverse of the field order.
     */
    public RouteNavigationDispatcher(RouteNavigationCallback defaultDelegate, RouteNavigationCallback delegate) {
        this.mDelegate = delegate;
        this.defaultDelegate = defaultDelegate;
    }

    @Override
    public final void onFound(Postcard postcard) {
        if (mDelegate != null) {
            mDelegate.handleFoundEvent(postcard);
        }
    }

    @Override
    public final void onLost(Postcard postcard) {
        if (mDelegate != null) {
            mDelegate.handleLostEvent(postcard);
        }
    }

    @Override
    public final void onArrival(Postcard postcard) {
        if (mDelegate != null) {
            mDelegate.handleArrivalEvent(postcard);
        }
    }

    @Override
    public final void onInterrupt(Postcard postcard) {
        Log.d(TAG, "onInterrupt =" + postcard.getPath());

        // A true return means the per-call delegate consumed the interrupt, so the default
        // delegate is not called.
        if (mDelegate != null && mDelegate.handleInterruptEvent(postcard)) {
            // 拦截操作已经处理
        } else {
            if (defaultDelegate != null) {
                defaultDelegate.handleInterruptEvent(postcard);
            }
        }
    }
}
