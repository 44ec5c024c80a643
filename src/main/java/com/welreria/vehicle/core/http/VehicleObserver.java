package com.welreria.vehicle.core.http;

import com.welreria.vehicle.utils.VehicleLogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a vehicle request: a value goes to doOnNext, any failure to doOnError with the
 * error message parsed from it.
 */
public abstract class VehicleObserver<T> implements Observer<T> {

    private static final String TAG = "VehicleObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        doOnNext(t);
    }

    @Override
    public void onError(Throwable e) {
        ErrorMessage errorMessage = VehicleApiThrowableUtils.parseErrorMessageByThrowable(e);
        doOnError(e, errorMessage);
    }

    @Override
    public void onComplete() {
    }

    public abstract void doOnNext(T t);

    /**
     * Default: the error is only logged.
     */
    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
        VehicleLogUtil.e(TAG, String.valueOf(errorMessage));
    }
}
