/*
 * Holds the view a presenter talks to; attachView sets it and detachView clears it to null.
 */
package com.rm.kit.lib_carchat_media.camera.mvp.contract;

class BasePresenter<T extends BaseView> {
    public T mView;

    public void attachView(T mView) {
        this.mView = mView;
    }

    public void detachView() {
        this.mView = null;
    }
}
