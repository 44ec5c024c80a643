/*
 * Keeps a view from onSubscribe until onUnSubscribe clears it, so subclasses see null outside that
 * span.
 */
package com.alnetor.platform.basic.mvp;

public abstract class BasePresenter<V extends BaseView> {

    protected V view;

    public void onSubscribe(V view) {
        this.view = view;
    }

    public void onUnSubscribe() {
        this.view = null;
    }
}
