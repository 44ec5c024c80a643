/*
 * Contract a view host offers: starting activities, setting orientation, toasts, switching among
 * loading, content, empty and retry states, and binding Rx streams to the host lifecycle. It
 * inherits the activity, context and lifecycle getters of IBaseProvider.
 */
package com.welreria.vehicle.library.base;

import android.content.Intent;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public interface IViewDelegate extends IBaseProvider {

    void setRequestedOrientation(int orientation);

    void startNewActivity(Intent intent);

    void startNewActivityIfNeeded(Intent intent, int requestCode);

    void startNewActivityForResult(Intent intent, int requestCode);

    void showShortToast(String msg);

    void showLongToast(String msg);

    void showLoading();

    void showContent();

    void showEmpty();

    void showRetry();

    RxAppCompatActivity getRxAppActivity();

    /**
     * In BaseFragment the runnable fires on each destruction of the fragment's view.
     */
    void subscribeDestroyEvent(Runnable runnable);

    <T> LifecycleTransformer<T> bindToRxLifecycle();

    <T> LifecycleTransformer<T> bindUntilEvent(ViewEvent viewEvent);

    /**
     * Host-independent lifecycle points for bindUntilEvent; each implementation maps them onto its
     * own lifecycle events.
     */
    enum ViewEvent {
        /**
         * Fragment的生命周期 onCreate
         */
        CREATE,
        /**
         * Fragment的生命周期 onStart
         */
        START,
        /**
         * Fragment的生命周期 onResume
         */
        RESUME,
        /**
         * Fragment的生命周期 onPause
         */
        PAUSE,
        /**
         * Fragment的生命周期 onStop
         */
        STOP,
        /**
         * Fragment的生命周期 onDestroyView
         */
        DESTROY,
    }
}
