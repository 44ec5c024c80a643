/*
 * Dagger members injector for the recommendation fragment: it keeps a presenter Provider and, on
 * injectMembers, writes one provider.get() result into the fragment's public presenter field. The
 * static injectPresenter performs the same assignment for an already obtained presenter.
 */
package com.welreria.social.view.rwapp.ui.recommend;

import com.welreria.social.contract.RwSocialRecommendContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RwSocialRecommendFragment_MembersInjector implements MembersInjector<RwSocialRecommendFragment> {
  private final Provider<RwSocialRecommendContract.RwSocialRecommendFragmentPresenter> presenterProvider;

  public RwSocialRecommendFragment_MembersInjector(
      Provider<RwSocialRecommendContract.RwSocialRecommendFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RwSocialRecommendFragment> create(
      Provider<RwSocialRecommendContract.RwSocialRecommendFragmentPresenter> presenterProvider) {
    return new RwSocialRecommendFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RwSocialRecommendFragment instance) {
    // Each injection calls get() once; whether repeated injections share one presenter depends on
    // the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RwSocialRecommendFragment instance,
      RwSocialRecommendContract.RwSocialRecommendFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
