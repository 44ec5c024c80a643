/*
 * Dagger members injector for the activity details screen: it keeps two providers, one for the
 * details presenter and one for the fans/follow presenter, and writes one instance from each into
 * the activity's presenter and fansPresenter fields. injectMembers always sets presenter first and
 * fansPresenter second, each through its own static method that does only the field assignment.
 * create is a static factory equal to the constructor.
 */
package com.welreria.social.view.rapp.ui.detail.activity;

import com.welreria.social.contract.SocialActivityDetailsContract;
import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialActivityDetailsActivity_MembersInjector implements MembersInjector<SocialActivityDetailsActivity> {
  private final Provider<SocialActivityDetailsContract.SocialActivityDetailsPresenter> presenterProvider;

  private final Provider<SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider;

  public SocialActivityDetailsActivity_MembersInjector(
      Provider<SocialActivityDetailsContract.SocialActivityDetailsPresenter> presenterProvider,
      Provider<SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.fansPresenterProvider = fansPresenterProvider;
  }

  public static MembersInjector<SocialActivityDetailsActivity> create(
      Provider<SocialActivityDetailsContract.SocialActivityDetailsPresenter> presenterProvider,
      Provider<SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider) {
    return new SocialActivityDetailsActivity_MembersInjector(presenterProvider, fansPresenterProvider);
  }

  @Override
  public void injectMembers(SocialActivityDetailsActivity instance) {
    // Each provider is queried once per injection, so two activities get whatever instances their
    // bindings' scopes give out.
    injectPresenter(instance, presenterProvider.get());
    injectFansPresenter(instance, fansPresenterProvider.get());
  }

  public static void injectPresenter(SocialActivityDetailsActivity instance,
      SocialActivityDetailsContract.SocialActivityDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Usable on its own to set only fansPresenter, leaving presenter as it was.
   */
  public static void injectFansPresenter(SocialActivityDetailsActivity instance,
      SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter fansPresenter) {
    instance.fansPresenter = fansPresenter;
  }
}
