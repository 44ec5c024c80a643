/*
 * Sets the fragment's presenter field from a Provider: injectMembers takes a value from the
 * provider on each call and passes it to the static injectMVipLevelDetailPresenter, which writes
 * the field directly. That direct write works because the field is package-private and this class
 * is in the fragment's package.
 */
package com.alnetor.module.mine.biz.vip.view.fragment;

import com.alnetor.module.mine.biz.vip.contract.VipLevelDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipLevelDetailFragment_MembersInjector implements MembersInjector<VipLevelDetailFragment> {
  private final Provider<VipLevelDetailContract.IVipLevelDetailPresenter> mVipLevelDetailPresenterProvider;

  public VipLevelDetailFragment_MembersInjector(
      Provider<VipLevelDetailContract.IVipLevelDetailPresenter> mVipLevelDetailPresenterProvider) {
    this.mVipLevelDetailPresenterProvider = mVipLevelDetailPresenterProvider;
  }

  public static MembersInjector<VipLevelDetailFragment> create(
      Provider<VipLevelDetailContract.IVipLevelDetailPresenter> mVipLevelDetailPresenterProvider) {
    return new VipLevelDetailFragment_MembersInjector(mVipLevelDetailPresenterProvider);
  }

  @Override
  public void injectMembers(VipLevelDetailFragment instance) {
    // Whether get returns a new or a shared presenter depends on the provider passed to the
    // constructor.
    injectMVipLevelDetailPresenter(instance, mVipLevelDetailPresenterProvider.get());
  }

  public static void injectMVipLevelDetailPresenter(VipLevelDetailFragment instance,
      VipLevelDetailContract.IVipLevelDetailPresenter mVipLevelDetailPresenter) {
    instance.mVipLevelDetailPresenter = mVipLevelDetailPresenter;
  }
}
