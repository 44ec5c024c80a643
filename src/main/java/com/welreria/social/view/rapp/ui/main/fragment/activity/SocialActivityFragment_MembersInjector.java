/*
 * Sets SocialActivityFragment.presenter from a Provider, taking one presenter from the provider on
 * each injectMembers call.
 */
package com.welreria.social.view.rapp.ui.main.fragment.activity;

import com.welreria.social.contract.SocialActivityContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialActivityFragment_MembersInjector implements MembersInjector<SocialActivityFragment> {
  private final Provider<SocialActivityContract.SocialActivityPresenter> presenterProvider;

  public SocialActivityFragment_MembersInjector(
      Provider<SocialActivityContract.SocialActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SocialActivityFragment> create(
      Provider<SocialActivityContract.SocialActivityPresenter> presenterProvider) {
    return new SocialActivityFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SocialActivityFragment instance) {
    // Each call fetches from the provider, so whether two injections share a presenter depends on
    // how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a given presenter can be assigned directly; this works because the field is public.
   */
  public static void injectPresenter(SocialActivityFragment instance,
      SocialActivityContract.SocialActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
