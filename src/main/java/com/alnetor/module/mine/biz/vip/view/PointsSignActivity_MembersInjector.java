/*
 * Dagger members injector for PointsSignActivity. Each injectMembers call takes a value from the
 * provider and writes it straight into the activity's package-visible mPresenter field. The static
 * injectMPresenter lets that single field be set directly, without the provider.
 */
package com.alnetor.module.mine.biz.vip.view;

import com.alnetor.module.mine.biz.vip.contract.PointsSignContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointsSignActivity_MembersInjector implements MembersInjector<PointsSignActivity> {
  private final Provider<PointsSignContract.IPointsSignPresenter> mPresenterProvider;

  public PointsSignActivity_MembersInjector(
      Provider<PointsSignContract.IPointsSignPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PointsSignActivity> create(
      Provider<PointsSignContract.IPointsSignPresenter> mPresenterProvider) {
    return new PointsSignActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PointsSignActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PointsSignActivity instance,
      PointsSignContract.IPointsSignPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
