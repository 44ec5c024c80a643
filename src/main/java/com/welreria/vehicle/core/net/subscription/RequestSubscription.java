/*
 * Wraps an Rx Disposable so that a running Request can be cancelled; both methods forward to it.
 */
package com.welreria.vehicle.core.net.subscription;

import io.reactivex.disposables.Disposable;

/**
 * A running Request; disposing it drops its callbacks.
 */
public class RequestSubscription implements Disposable {

    /**
     * Must not be null, because both methods call it without a check.
     */
    private final Disposable disposable;

    public RequestSubscription(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
