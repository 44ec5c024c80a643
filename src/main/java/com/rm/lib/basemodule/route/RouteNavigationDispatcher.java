/*
 * Adapts ARouter's navigation callback to two RouteNavigationCallback handlers: a per-call
 * delegate and a shared default. For each event the delegate runs first. The default sees the
 * event only when the delegate is null or returns false, and the default's own return value is
 * ignored. Either handler may be null.
 */
package com.rm.lib.basemodule.route;

import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

public final class RouteNavigationDispatcher implements NavigationCallback {

    private static final String TAG = "LoginNavigationCallback";

    private RouteNavigationCallback mDelegate;

    private RouteNavigationCallback defaultDelegate;

    public RouteNavigationDispatcher(RouteNavigationCallback defaultDelegate, RouteNavigationCallback delegate) {
        mDelegate = delegate;
        this.defaultDelegate = defaultDelegate;
    }

    @Override
    public final void onFound(Postcard postcard) {
        //处理自己的回调，如果返回了了true，就拦截defaultDelegate的回调
        if (mDelegate != null && mDelegate.handleFoundEvent(postcard)) {
            return;
        }

        //到这一步，说明自己没有处理find事件，交给defaultDelegate处理
        if (defaultDelegate != null) {
            defaultDelegate.handleFoundEvent(postcard);
        }
    }

    @Override
    public final void onLost(Postcard postcard) {
        if (mDelegate != null && mDelegate.handleLostEvent(postcard)) {
            return;
        }

        if (defaultDelegate != null) {
            defaultDelegate.handleLostEvent(postcard);
        }
    }

    @Override
    public final void onArrival(Postcard postcard) {
        if (mDelegate != null && mDelegate.handleArrivalEvent(postcard)) {
            return;
        }

        if (defaultDelegate != null) {
            defaultDelegate.handleArrivalEvent(postcard);
        }
    }

    @Override
    public final void onInterrupt(Postcard postcard) {
        // Logs the route path before either handler runs, so the log line appears even when the
        // delegate consumes the event.
        Log.d(TAG, "onInterrupt =" + postcard.getPath());

        if (mDelegate != null && mDelegate.handleInterruptEvent(postcard)) {
            return;
        }

        if (defaultDelegate != null) {
            defaultDelegate.handleInterruptEvent(postcard);
        }
    }
}
