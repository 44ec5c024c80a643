/*
 * Fills the three injected fields of a SocialActivityHomeFragment from providers. create wraps the
 * providers, and injectMembers pulls one value from each provider and passes it to a static setter
 * that assigns the fragment field directly. The static setters can also be called on their own to
 * set a single field. The injector holds no state besides the providers, so one instance can serve
 * any number of fragments.
 */
package com.welreria.social.view.rapp.ui.main.fragment.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.social.contract.SocialActivityHomeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialActivityHomeFragment_MembersInjector
    implements MembersInjector<SocialActivityHomeFragment> {
  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  private final Provider<SocialActivityHomeContract.SocialActivityHomePresenter> presenterProvider;

  private final Provider<RecyclerView.RecycledViewPool> recycledViewPoolProvider;

  public SocialActivityHomeFragment_MembersInjector(
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider,
      Provider<SocialActivityHomeContract.SocialActivityHomePresenter> presenterProvider,
      Provider<RecyclerView.RecycledViewPool> recycledViewPoolProvider) {
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
    this.presenterProvider = presenterProvider;
    this.recycledViewPoolProvider = recycledViewPoolProvider;
  }

  public static MembersInjector<SocialActivityHomeFragment> create(
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider,
      Provider<SocialActivityHomeContract.SocialActivityHomePresenter> presenterProvider,
      Provider<RecyclerView.RecycledViewPool> recycledViewPoolProvider) {
    return new SocialActivityHomeFragment_MembersInjector(
        sharePreferenceHelperProvider, presenterProvider, recycledViewPoolProvider);
  }

  /**
   * Resolves the providers in a fixed order (shared preferences, then presenter, then the view
   * pool), calling get() once each per fragment. Whether repeated calls return the same object is
   * up to the provider.
   */
  @Override
  public void injectMembers(SocialActivityHomeFragment instance) {
    injectSharePreferenceHelper(instance, sharePreferenceHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectRecycledViewPool(instance, recycledViewPoolProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's field must stay visible within this package; a
   * private field would not compile here.
   */
  public static void injectSharePreferenceHelper(SocialActivityHomeFragment instance,
      SharePreferenceHelper sharePreferenceHelper) {
    instance.sharePreferenceHelper = sharePreferenceHelper;
  }

  public static void injectPresenter(SocialActivityHomeFragment instance,
      SocialActivityHomeContract.SocialActivityHomePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRecycledViewPool(SocialActivityHomeFragment instance,
      RecyclerView.RecycledViewPool recycledViewPool) {
    instance.recycledViewPool = recycledViewPool;
  }
}
