/*
 * Fills the three injectable fields of a SocialMainFragment from Dagger providers. The providers
 * are stored once, then injectMembers calls get on each in order (preference helper, presenter,
 * view pool) and passes the value to the matching static setter. The setters write the fragment's
 * fields directly, so those fields must not be private. Every injectMembers call asks each
 * provider anew, so the objects received depend on how each provider is scoped.
 */
package com.welreria.social.view.rapp.ui.main.fragment.main;

import androidx.recyclerview.widget.RecyclerView;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.social.contract.SocialMainContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialMainFragment_MembersInjector implements MembersInjector<SocialMainFragment> {
  /**
   * Supplies the fragment's sharePreferenceHelper field. It is only read inside injectMembers,
   * never at construction.
   */
  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  private final Provider<SocialMainContract.SocialMainPresenter> mPresenterProvider;

  private final Provider<RecyclerView.RecycledViewPool> recycledViewPoolProvider;

  public SocialMainFragment_MembersInjector(
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider,
      Provider<SocialMainContract.SocialMainPresenter> mPresenterProvider,
      Provider<RecyclerView.RecycledViewPool> recycledViewPoolProvider) {
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.recycledViewPoolProvider = recycledViewPoolProvider;
  }

  /**
   * Works the same as the constructor. No provider is checked for null, so a null one only fails
   * when injectMembers reaches its get call.
   */
  public static MembersInjector<SocialMainFragment> create(
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider,
      Provider<SocialMainContract.SocialMainPresenter> mPresenterProvider,
      Provider<RecyclerView.RecycledViewPool> recycledViewPoolProvider) {
    return new SocialMainFragment_MembersInjector(sharePreferenceHelperProvider, mPresenterProvider, recycledViewPoolProvider);
  }

  @Override
  public void injectMembers(SocialMainFragment instance) {
    injectSharePreferenceHelper(instance, sharePreferenceHelperProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectRecycledViewPool(instance, recycledViewPoolProvider.get());
  }

  public static void injectSharePreferenceHelper(SocialMainFragment instance,
      SharePreferenceHelper sharePreferenceHelper) {
    instance.sharePreferenceHelper = sharePreferenceHelper;
  }

  public static void injectMPresenter(SocialMainFragment instance, SocialMainContract.SocialMainPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectRecycledViewPool(SocialMainFragment instance,
      RecyclerView.RecycledViewPool recycledViewPool) {
    instance.recycledViewPool = recycledViewPool;
  }
}
