/*
 * Fills the presenter field of LiveRoomHomeActivity for Dagger: a component passes a provider
 * through create or the constructor, and injectMembers takes one presenter from it and writes it
 * into the activity's field.
 */
package com.welreria.live.ui.activity;

import com.welreria.live.contract.LiveRoomContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveRoomHomeActivity_MembersInjector implements MembersInjector<LiveRoomHomeActivity> {

    private final Provider<LiveRoomContract.LiveRoomPresenter> mPresenterProvider;

    public LiveRoomHomeActivity_MembersInjector(Provider<LiveRoomContract.LiveRoomPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<LiveRoomHomeActivity> create(Provider<LiveRoomContract.LiveRoomPresenter> mPresenterProvider) {
        return new LiveRoomHomeActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(LiveRoomHomeActivity instance) {
        // Each call asks the provider again, so whether two activities share a presenter depends
        // on the provider's scope, not on this class.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * mPresenter is package-private, so this class, in the same package, assigns it directly.
     */
    public static void injectMPresenter(LiveRoomHomeActivity instance, LiveRoomContract.LiveRoomPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
