/*
 * Dagger members injector for MineVipLevelActivity. injectMembers fetches a presenter from the
 * provider on each call and writes it straight into the activity's presenter field through
 * injectPresenter. That works because the field is package-visible and both classes share a
 * package.
 */
package com.welreria.mine.activity;

import com.welreria.mine.mvp.RVipLevelContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineVipLevelActivity_MembersInjector implements MembersInjector<MineVipLevelActivity> {
  private final Provider<RVipLevelContract.IRVipLevelPresenter> presenterProvider;

  public MineVipLevelActivity_MembersInjector(Provider<RVipLevelContract.IRVipLevelPresenter> presenterProvider) {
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

  /**
   * Static so a component can set the field with a presenter it already holds.
   */
  public static void injectPresenter(MineVipLevelActivity instance,
      RVipLevelContract.IRVipLevelPresenter presenter) {
    instance.presenter = presenter;
  }
}
