/*
 * Puts a presenter into MaintainRecordActivity's package-visible mPresenter field. injectMembers
 * takes one from the held Provider on each call, so whether instances are shared depends on that
 * provider's scope. The static injectMPresenter writes a given presenter directly, and create
 * simply wraps a provider in a new injector.
 */
package com.welreria.appointmaintain.activity;

import com.welreria.appointmaintain.mvp.presenter.MaintainRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintainRecordActivity_MembersInjector implements MembersInjector<MaintainRecordActivity> {

    private final Provider<MaintainRecordPresenter> mPresenterProvider;

    public MaintainRecordActivity_MembersInjector(Provider<MaintainRecordPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MaintainRecordActivity> create(Provider<MaintainRecordPresenter> mPresenterProvider) {
        return new MaintainRecordActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MaintainRecordActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(MaintainRecordActivity instance, MaintainRecordPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
