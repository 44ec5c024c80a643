package com.welreria.vehicle.module.base.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the vehicle presenters: holds the view while it is attached and the requests started
 * for it, which are disposed when the screen goes away.
 */
public abstract class BasePresenter2<V> {

    private V view;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter2() {
    }

    public BasePresenter2(V view) {
        this.view = view;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * The attached view, or null once the screen is gone.
     */
    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Called when the screen is destroyed: running requests are disposed and the view detached.
     */
    public void onDestroy() {
        disposables.clear();
        detachView();
    }
}
