/*
 * Dagger bindings for the pay contract. A request for IPayPresenter receives PayWayPresenter, and
 * a request for IPayResultPresenter receives PayResultPresenter. No instance is created here.
 */
package com.welreria.pay.di.module;

import com.welreria.pay.mvp.contract.IPayContract;
import com.welreria.pay.mvp.presenter.PayResultPresenter;
import com.welreria.pay.mvp.presenter.PayWayPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PayModule {

    @Binds
    public abstract IPayContract.IPayPresenter providePayPresenter(PayWayPresenter presenter);

    @Binds
    public abstract IPayContract.IPayResultPresenter providePayResultPresenter(PayResultPresenter presenter);
}
