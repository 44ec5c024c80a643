package com.cyderen.sdk.core.utils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs SDK work on the io pool or the main thread; a failing action is logged, not thrown.
 */
public final class ThreadUtils {

    private static final String TAG = "ThreadUtils";

    private ThreadUtils() {
    }

    public static void runOnIoThread(Action action) {
        Completable.fromAction(action).subscribeOn(Schedulers.io())
                .subscribe(() -> { }, t -> LogUtils.w(TAG, t.getMessage()));
    }

    public static void runOnMainThread(Action action) {
        Completable.fromAction(action).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, t -> LogUtils.w(TAG, t.getMessage()));
    }
}
