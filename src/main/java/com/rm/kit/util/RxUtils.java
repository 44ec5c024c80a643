package com.rm.kit.util;

import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Click and text-change streams for views, thinned out so repeated taps or fast typing trigger the
 * action once.
 */
public class RxUtils {

    /**
     * Default window in which further taps on the same view are ignored.
     */
    private static final long DEFAULT_CLICK_WINDOW_MS = 1000L;

    public static Disposable clicks(View view, Consumer<Object> onClick) {
        return clicks(view, DEFAULT_CLICK_WINDOW_MS, onClick);
    }

    /**
     * The first tap runs onClick; taps within windowMs after it are dropped.
     */
    public static Disposable clicks(View view, long windowMs, Consumer<Object> onClick) {
        return RxView.clicks(view)
                .throttleFirst(windowMs, TimeUnit.MILLISECONDS)
                .subscribe(onClick);
    }

    /**
     * Delivers the text change on the main thread once typing has paused for timeoutMs.
     */
    public static Disposable afterTextChangeEvents(TextView view, long timeoutMs,
                                                   Consumer<TextViewAfterTextChangeEvent> onChanged) {
        return RxTextView.afterTextChangeEvents(view)
                .debounce(timeoutMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onChanged);
    }
}
