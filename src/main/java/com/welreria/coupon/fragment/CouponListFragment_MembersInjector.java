/*
 * Puts the list presenter into CouponListFragment. injectMembers takes a presenter from the stored
 * Provider each time it runs and writes it into the fragment's package-private field, which is why
 * this class sits in the same package. The instance comes from the constructor, or from create,
 * which passes the provider straight through.
 */
package com.welreria.coupon.fragment;

import com.welreria.coupon.mvp.CouponListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponListFragment_MembersInjector implements MembersInjector<CouponListFragment> {
    private final Provider<CouponListContract.ICouponListPresenter> mCouponListPresenterProvider;

    public CouponListFragment_MembersInjector(Provider<CouponListContract.ICouponListPresenter> mCouponListPresenterProvider) {
        this.mCouponListPresenterProvider = mCouponListPresenterProvider;
    }

    public static MembersInjector<CouponListFragment> create(Provider<CouponListContract.ICouponListPresenter> mCouponListPresenterProvider) {
        return new CouponListFragment_MembersInjector(mCouponListPresenterProvider);
    }

    @Override
    public void injectMembers(CouponListFragment instance) {
        // Calls get on each injection, so whether fragments share one presenter depends on the
        // Provider.
        injectMCouponListPresenter(instance, mCouponListPresenterProvider.get());
    }

    public static void injectMCouponListPresenter(CouponListFragment instance, CouponListContract.ICouponListPresenter mCouponListPresenter) {
        instance.mCouponListPresenter = mCouponListPresenter;
    }
}
