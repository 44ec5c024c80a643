package com.welreria.vehicle.common.base;

import com.welreria.vehicle.common.base.ui.BaseView;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;

/**
 * Presenter base of the vehicle MVP screens whose view is a {@link BaseView}. A screen's
 * createPresenter returns it as BasePresenter&lt;A&gt;, A being the presenter API the screen calls
 * (the type its BaseMvpActivity holds in the presenter field).
 *
 * @param <A> the presenter API the screen uses
 */
public abstract class BasePresenter<A> extends BasePresenter2<BaseView> {

    protected BasePresenter() {
    }

    protected BasePresenter(BaseView view) {
        super(view);
    }
}
