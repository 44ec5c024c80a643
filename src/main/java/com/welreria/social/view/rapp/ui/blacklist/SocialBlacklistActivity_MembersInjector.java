/*
 * Sets the activity's presenter field from a Dagger provider. injectMembers asks the provider for
 * an instance on each call and hands it to injectMPresenter, which writes the field directly. That
 * direct write is why mPresenter must be non-private and in this package.
 */
package com.welreria.social.view.rapp.ui.blacklist;

import com.welreria.social.contract.SocialBlacklistContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialBlacklistActivity_MembersInjector implements MembersInjector<SocialBlacklistActivity> {

    private final Provider<SocialBlacklistContract.ISocialBlackPresenter> mPresenterProvider;

    public SocialBlacklistActivity_MembersInjector(Provider<SocialBlacklistContract.ISocialBlackPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SocialBlacklistActivity> create(Provider<SocialBlacklistContract.ISocialBlackPresenter> mPresenterProvider) {
        return new SocialBlacklistActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SocialBlacklistActivity instance) {
        // Calls get once per injection; whether that returns a shared presenter depends on the
        // provider's scope.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(SocialBlacklistActivity instance, SocialBlacklistContract.ISocialBlackPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
