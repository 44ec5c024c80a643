/*
 * Sets a fragment's presenter field from a Provider. injectMembers takes one value from the
 * provider on each call and writes it through the static injectMRefundOrderListPresenter. That
 * static method can also be called directly with a presenter the caller already holds, and create
 * only wraps the provider.
 */
package com.welreria.order.fragment;

import com.welreria.order.mvp.RefundOrderListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefundOrderFragment_MembersInjector implements MembersInjector<RefundOrderFragment> {

    private final Provider<RefundOrderListContract.RefundOrderListPresenter> mRefundOrderListPresenterProvider;

    public RefundOrderFragment_MembersInjector(
        Provider<RefundOrderListContract.RefundOrderListPresenter> mRefundOrderListPresenterProvider) {
        this.mRefundOrderListPresenterProvider = mRefundOrderListPresenterProvider;
    }

    public static MembersInjector<RefundOrderFragment> create(
        Provider<RefundOrderListContract.RefundOrderListPresenter> mRefundOrderListPresenterProvider) {
        return new RefundOrderFragment_MembersInjector(mRefundOrderListPresenterProvider);
    }

    @Override
    public void injectMembers(RefundOrderFragment instance) {
        injectMRefundOrderListPresenter(instance, mRefundOrderListPresenterProvider.get());
    }

    public static void injectMRefundOrderListPresenter(RefundOrderFragment instance,
        RefundOrderListContract.RefundOrderListPresenter mRefundOrderListPresenter) {
        // Direct field write, so the field must stay visible to this class in the same package and
        // cannot be private.
        instance.mRefundOrderListPresenter = mRefundOrderListPresenter;
    }
}
