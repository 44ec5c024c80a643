package com.cyderen.sdk.core.net.function;

import com.cyderen.sdk.core.net.exception.BMConnectException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * For retryWhen: resubscribes after a delay when the request failed for want of a connection,
 * up to a maximum number of times; any other error, or the last connection error, ends the
 * stream.
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    private static final int DEFAULT_MAX_RETRIES = 3;
    private static final long DEFAULT_DELAY_MILLIS = 1000;

    private final int maxRetries;
    private final long delayMillis;

    public RetryWithDelay() {
        this(DEFAULT_MAX_RETRIES, DEFAULT_DELAY_MILLIS);
    }

    public RetryWithDelay(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> errors) {
        final AtomicInteger retryCount = new AtomicInteger();
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                if (throwable instanceof BMConnectException && retryCount.incrementAndGet() <= maxRetries) {
                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
