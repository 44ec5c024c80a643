/*
 * Dagger members injector for SocialReplyDetailActivity. injectMembers asks the held provider for
 * a presenter and assigns it to the activity's presenter field through injectPresenter. create
 * only wraps the provider, and injectPresenter can also be called directly with any presenter.
 */
package com.welreria.social.view.rapp.ui.newsdetail;

import com.welreria.social.contract.SocialReplyDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialReplyDetailActivity_MembersInjector implements MembersInjector<SocialReplyDetailActivity> {
  private final Provider<SocialReplyDetailContract.SocialReplyDetailPresenter> presenterProvider;

  public SocialReplyDetailActivity_MembersInjector(
      Provider<SocialReplyDetailContract.SocialReplyDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SocialReplyDetailActivity> create(
      Provider<SocialReplyDetailContract.SocialReplyDetailPresenter> presenterProvider) {
    return new SocialReplyDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SocialReplyDetailActivity instance) {
    // Calls get on every injection, so whether activities share one presenter depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SocialReplyDetailActivity instance,
      SocialReplyDetailContract.SocialReplyDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
