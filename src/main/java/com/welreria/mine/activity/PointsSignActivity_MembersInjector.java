/*
 * Fills PointsSignActivity's mPresenter field from a Provider: injectMembers takes one value from
 * the provider on each call and hands it to the static injectMPresenter, which assigns the field
 * directly.
 */
package com.welreria.mine.activity;

import com.welreria.mine.mvp.PointsSignPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointsSignActivity_MembersInjector implements MembersInjector<PointsSignActivity> {
  private final Provider<PointsSignPresenter> mPresenterProvider;

  public PointsSignActivity_MembersInjector(Provider<PointsSignPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PointsSignActivity> create(
      Provider<PointsSignPresenter> mPresenterProvider) {
    return new PointsSignActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PointsSignActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PointsSignActivity instance, PointsSignPresenter mPresenter) {
    // Direct field access is possible because mPresenter has package visibility and this class is
    // in the same package as the activity.
    instance.mPresenter = mPresenter;
  }
}
