package com.cyderen.sdk.core.net.schedulers;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching of the SDK requests.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * Subscribes on the io pool and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> io2main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
