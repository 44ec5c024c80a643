/*
 * Injects RMIMFilterCityFragment by writing into its package-visible fields, which are the
 * presenter and the preferences helper. injectMembers takes a value from each provider on every
 * call and hands it to the matching static setter, and the component can also call those setters
 * directly.
 */
package com.welreria.im.fragment;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.im.mvp.RMIMFilterCityContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RMIMFilterCityFragment_MembersInjector implements MembersInjector<RMIMFilterCityFragment> {
  private final Provider<RMIMFilterCityContract.Presenter> mPresenterProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public RMIMFilterCityFragment_MembersInjector(
      Provider<RMIMFilterCityContract.Presenter> mPresenterProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  public static MembersInjector<RMIMFilterCityFragment> create(
      Provider<RMIMFilterCityContract.Presenter> mPresenterProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new RMIMFilterCityFragment_MembersInjector(mPresenterProvider, sharePreferenceHelperProvider);
  }

  @Override
  public void injectMembers(RMIMFilterCityFragment instance) {
    // The presenter is set before the preferences helper. Each provider is asked once per
    // injection, so whether the fragment gets a shared or a new presenter depends on how that
    // provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
    injectSharePreferenceHelper(instance, sharePreferenceHelperProvider.get());
  }

  public static void injectMPresenter(RMIMFilterCityFragment instance,
      RMIMFilterCityContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectSharePreferenceHelper(RMIMFilterCityFragment instance,
      SharePreferenceHelper sharePreferenceHelper) {
    instance.sharePreferenceHelper = sharePreferenceHelper;
  }
}
