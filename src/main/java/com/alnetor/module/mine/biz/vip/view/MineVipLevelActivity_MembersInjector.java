/*
 * Injects the presenter into MineVipLevelActivity. create wraps a Provider, and injectMembers
 * takes a presenter from that provider on each call. It assigns the presenter through the static
 * injectPresenter, which writes the package-visible field directly.
 */
package com.alnetor.module.mine.biz.vip.view;

import com.alnetor.module.mine.biz.vip.contract.RVipLevelContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineVipLevelActivity_MembersInjector implements MembersInjector<MineVipLevelActivity> {
  private final Provider<RVipLevelContract.IRVipLevelPresenter> presenterProvider;

  public MineVipLevelActivity_MembersInjector(
      Provider<RVipLevelContract.IRVipLevelPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MineVipLevelActivity> create(
      Provider<RVipLevelContract.IRVipLevelPresenter> presenterProvider) {
    return new MineVipLevelActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MineVipLevelActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MineVipLevelActivity instance,
      RVipLevelContract.IRVipLevelPresenter presenter) {
    instance.presenter = presenter;
  }
}
