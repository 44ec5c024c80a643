/*
 * Dagger members injector for RMineHomeTabFragment: it holds a provider of the tab presenter and,
 * on each injectMembers call, asks that provider for a presenter and writes it into the fragment's
 * mPresenter field.
 */
package com.alnetor.module.mine.biz.tab.view;

import com.alnetor.module.mine.biz.tab.contract.MineTabContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RMineHomeTabFragment_MembersInjector implements MembersInjector<RMineHomeTabFragment> {
  private final Provider<MineTabContract.IMIneTabPresenter> mPresenterProvider;

  public RMineHomeTabFragment_MembersInjector(
      Provider<MineTabContract.IMIneTabPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RMineHomeTabFragment> create(
      Provider<MineTabContract.IMIneTabPresenter> mPresenterProvider) {
    return new RMineHomeTabFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RMineHomeTabFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so a presenter that is already built can be assigned without a provider; it only writes
   * the field.
   */
  public static void injectMPresenter(RMineHomeTabFragment instance,
      MineTabContract.IMIneTabPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
