/*
 * Sets the activity's presenter field for Dagger: injectMembers asks the provider for a presenter
 * and assigns it through the static injectPresenter, which callers that already hold a presenter
 * can also use.
 */
package com.welreria.social.view.rapp.ui.information;

import com.welreria.social.contract.SocialInformationTagContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialInformationTagActivity_MembersInjector implements MembersInjector<SocialInformationTagActivity> {
    private final Provider<SocialInformationTagContract.SocialInformationTagPresenter> presenterProvider;

    public SocialInformationTagActivity_MembersInjector(
            Provider<SocialInformationTagContract.SocialInformationTagPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SocialInformationTagActivity> create(
            Provider<SocialInformationTagContract.SocialInformationTagPresenter> presenterProvider) {
        return new SocialInformationTagActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SocialInformationTagActivity instance) {
        // The provider is called once per injection, so each activity receives whatever instance
        // the binding yields.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(
            SocialInformationTagActivity instance,
            SocialInformationTagContract.SocialInformationTagPresenter presenter) {
        // A direct field write, so presenter must stay non-private and visible within this
        // package.
        instance.presenter = presenter;
    }
}
