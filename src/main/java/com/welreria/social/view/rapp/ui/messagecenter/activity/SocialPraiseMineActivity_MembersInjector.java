/*
 * Dagger members injector for the activity: it keeps a Provider for the presenter, and
 * injectMembers gets one presenter from it and writes it into the activity's package-visible field
 * through injectPresenter.
 */
package com.welreria.social.view.rapp.ui.messagecenter.activity;

import com.welreria.social.presenter.SocialPraiseMinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialPraiseMineActivity_MembersInjector implements MembersInjector<SocialPraiseMineActivity> {
  private final Provider<SocialPraiseMinePresenter> presenterProvider;

  public SocialPraiseMineActivity_MembersInjector(
      Provider<SocialPraiseMinePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SocialPraiseMineActivity> create(
      Provider<SocialPraiseMinePresenter> presenterProvider) {
    return new SocialPraiseMineActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SocialPraiseMineActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a component can assign a presenter it already holds without building an injector.
   */
  public static void injectPresenter(SocialPraiseMineActivity instance,
      SocialPraiseMinePresenter presenter) {
    instance.presenter = presenter;
  }
}
