package com.rm.lib.basemodule.mvp;

/**
 * Presenter side of an MVP contract. The page hands its view over in onSubscribe and takes it back
 * in onUnSubscribe; a presenter must not use the view after that.
 */
public interface BasePresenter<V extends BaseView> {

    void onSubscribe(V view);

    void onUnSubscribe();
}
