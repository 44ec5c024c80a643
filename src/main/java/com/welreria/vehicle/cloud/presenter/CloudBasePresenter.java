package com.welreria.vehicle.cloud.presenter;

import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleApiThrowableUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the cloud drive's presenters: the screen is attached while it exists, and the requests
 * still running when it goes away are dropped.
 */
public abstract class CloudBasePresenter<V> {

    private final CompositeDisposable disposables = new CompositeDisposable();

    private V view;

    public void onSubscribe(V view) {
        this.view = view;
    }

    public void attachView(V view) {
        onSubscribe(view);
    }

    public void onUnSubscribe() {
        view = null;
        disposables.clear();
    }

    /**
     * The attached screen, or null once it is gone.
     */
    protected V view() {
        return view;
    }

    protected void add(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * The text to show for a failed request.
     */
    protected static String message(Throwable throwable) {
        ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
        return error == null ? null : error.msg;
    }
}
