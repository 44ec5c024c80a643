/*
 * Dagger members injector for the service list screen. injectMembers pulls a presenter from the
 * provider on each call, and injectMPresenter assigns it straight to the activity's mPresenter
 * field, which therefore cannot be private. create is a static factory that wraps a provider in a
 * new injector.
 */
package com.welreria.benefits.rwapp.ui.activity;

import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsViewServicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RWBenefitsViewServiceActivity_MembersInjector implements MembersInjector<RWBenefitsViewServiceActivity> {
	private final Provider<RWBenefitsViewServicePresenter> mPresenterProvider;

	public RWBenefitsViewServiceActivity_MembersInjector(
			Provider<RWBenefitsViewServicePresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<RWBenefitsViewServiceActivity> create(
			Provider<RWBenefitsViewServicePresenter> mPresenterProvider) {
		return new RWBenefitsViewServiceActivity_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(RWBenefitsViewServiceActivity instance) {
		injectMPresenter(instance, mPresenterProvider.get());
	}

	public static void injectMPresenter(RWBenefitsViewServiceActivity instance,
			RWBenefitsViewServicePresenter mPresenter) {
		instance.mPresenter = mPresenter;
	}
}
