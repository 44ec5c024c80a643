/*
 * Fills the activity's presenter field from a provider. injectMembers takes one presenter from
 * presenterProvider on each call and passes it to injectPresenter, which writes the
 * package-private field directly. create is a static factory around the constructor.
 */
package com.welreria.social.view.rapp.ui.detail.activity;

import com.welreria.social.contract.SocialActivitySignUserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialActivitySignUserActivity_MembersInjector
    implements MembersInjector<SocialActivitySignUserActivity> {
  private final Provider<SocialActivitySignUserContract.SocialActivitySignUserPresenter>
      presenterProvider;

  public SocialActivitySignUserActivity_MembersInjector(
      Provider<SocialActivitySignUserContract.SocialActivitySignUserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SocialActivitySignUserActivity> create(
      Provider<SocialActivitySignUserContract.SocialActivitySignUserPresenter> presenterProvider) {
    return new SocialActivitySignUserActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SocialActivitySignUserActivity instance) {
    // Each call asks the provider again, so whether presenters are shared depends on the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SocialActivitySignUserActivity instance,
      SocialActivitySignUserContract.SocialActivitySignUserPresenter presenter) {
    instance.presenter = presenter;
  }
}
