/*
 * Fills VipLevelDetailFragment's presenter field from a Provider, for the injection component to
 * call on each fragment instance.
 */
package com.welreria.mine.fragment;

import com.welreria.mine.mvp.VipLevelDetailContraact;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipLevelDetailFragment_MembersInjector
    implements MembersInjector<VipLevelDetailFragment> {
  private final Provider<VipLevelDetailContraact.IVipLevelDetailPresenter>
      mVipLevelDetailPresenterProvider;

  public VipLevelDetailFragment_MembersInjector(
      Provider<VipLevelDetailContraact.IVipLevelDetailPresenter> mVipLevelDetailPresenterProvider) {
    this.mVipLevelDetailPresenterProvider = mVipLevelDetailPresenterProvider;
  }

  public static MembersInjector<VipLevelDetailFragment> create(
      Provider<VipLevelDetailContraact.IVipLevelDetailPresenter> mVipLevelDetailPresenterProvider) {
    return new VipLevelDetailFragment_MembersInjector(mVipLevelDetailPresenterProvider);
  }

  @Override
  public void injectMembers(VipLevelDetailFragment instance) {
    // get() is called on every injection, so the presenter's binding scope decides whether
    // separate fragments share one presenter instance.
    injectMVipLevelDetailPresenter(instance, mVipLevelDetailPresenterProvider.get());
  }

  public static void injectMVipLevelDetailPresenter(VipLevelDetailFragment instance,
      VipLevelDetailContraact.IVipLevelDetailPresenter mVipLevelDetailPresenter) {
    // Writes the field directly, which requires the fragment field to be non-private. This static
    // form lets a caller inject a presenter it already holds, without a Provider.
    instance.mVipLevelDetailPresenter = mVipLevelDetailPresenter;
  }
}
