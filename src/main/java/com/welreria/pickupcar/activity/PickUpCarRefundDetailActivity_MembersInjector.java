/*
 * Dagger members injector for the refund detail activity. create wraps a presenter provider, and
 * injectMembers takes one presenter from it per call and assigns it to the activity's
 * package-private mPresenter field.
 */
package com.welreria.pickupcar.activity;

import com.welreria.pickupcar.mvp.contract.PickUpCarRefundDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickUpCarRefundDetailActivity_MembersInjector implements MembersInjector<PickUpCarRefundDetailActivity> {
    private final Provider<PickUpCarRefundDetailContract.Presenter> mPresenterProvider;

    public PickUpCarRefundDetailActivity_MembersInjector(Provider<PickUpCarRefundDetailContract.Presenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PickUpCarRefundDetailActivity> create(Provider<PickUpCarRefundDetailContract.Presenter> mPresenterProvider) {
        return new PickUpCarRefundDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PickUpCarRefundDetailActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Works only from this package, because mPresenter has package-private access.
     */
    public static void injectMPresenter(PickUpCarRefundDetailActivity instance, PickUpCarRefundDetailContract.Presenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

}
