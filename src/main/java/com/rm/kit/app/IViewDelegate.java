/*
 * Contract a screen-level view offers to shared code: launching activities, orientation, Rx
 * lifecycle binding in library-neutral ViewEvent terms, a destroy callback, toasts, and switching
 * between content, empty, retry and loading states. Through IBaseProvider, implementers also
 * supply their activity, context and lifecycle owner.
 */
package com.rm.kit.app;

import android.content.Intent;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public interface IViewDelegate extends IBaseProvider {

    void setRequestedOrientation(int requestedOrientation);

    void startNewActivity(Intent intent);

    void startNewActivityIfNeeded(Intent intent, int requestCode);

    void startNewActivityForResult(Intent intent, int requestCode);

    /**
     * get rx lifecycle activity
     */
    RxAppCompatActivity getRxAppActivity();

    /**
     * bind rx lifecycle
     */
    <T> LifecycleTransformer<T> bindToRxLifecycle();

    /**
     * bind until event
     */
    <T> LifecycleTransformer<T> bindUntilEvent(ViewEvent event);

    void showLongToast(String msg);
    void showShortToast(String msg);

    void subscribeDestroyEvent(Runnable runnable);

    void showContent();

    void showEmpty();

    void showRetry();

    void showLoading();

    /**
     * BaseFragment maps each value to a FragmentEvent, with DESTROY becoming DESTROY_VIEW.
     */
    enum ViewEvent {
        CREATE,
        START,
        RESUME,
        PAUSE,
        STOP,
        DESTROY
    }
}
