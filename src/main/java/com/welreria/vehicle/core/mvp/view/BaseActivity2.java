package com.welreria.vehicle.core.mvp.view;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;

/**
 * Base of the vehicle screens with an optional presenter: the presenter from createPresenter is
 * given the view from createView (getBaseView) before the screen sets itself up, and is released on destroy.
 */
@SuppressLint("Registered")
public abstract class BaseActivity2 extends VehicleBaseToolbarActivity {

    private BasePresenter2 mvpPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        if (mvpPresenter != null) {
            MvpView view = createView();
            if (view != null) {
                mvpPresenter.attachView(view);
            }
            onPresenterCreated(mvpPresenter);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Called with the new presenter before the screen sets itself up.
     */
    protected void onPresenterCreated(BasePresenter2 presenter) {
    }

    /**
     * The screen's presenter; none by default.
     */
    protected BasePresenter2 createPresenter() {
        return null;
    }

    /**
     * The view given to the presenter; by default getBaseView.
     */
    protected MvpView createView() {
        return getBaseView();
    }

    /**
     * The view the screen hands to its presenter; by default getMvpView. Screens whose view type
     * is narrower return it here.
     */
    protected MvpView getBaseView() {
        return getMvpView();
    }

    /**
     * The screen itself when it implements MvpView, otherwise null.
     */
    protected MvpView getMvpView() {
        return this instanceof MvpView ? (MvpView) this : null;
    }

    /**
     * The presenter made by createPresenter, or null.
     */
    protected BasePresenter2 getPresenter() {
        return mvpPresenter;
    }

    @Override
    protected void onDestroy() {
        BasePresenter2 presenter = getPresenter();
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
