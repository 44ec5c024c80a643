/*
 * Dagger factory for PointsSignPresenter. get() takes a MineRepository from the provider on each
 * call and builds a new presenter, so each get() returns a distinct instance. create and
 * newPointsSignPresenter are the static entry points for wiring and for direct construction.
 */
package com.welreria.mine.mvp;

import com.welreria.mine.model.MineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointsSignPresenter_Factory implements Factory<PointsSignPresenter> {
  private final Provider<MineRepository> repositoryProvider;

  public PointsSignPresenter_Factory(Provider<MineRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PointsSignPresenter get() {
    return newPointsSignPresenter(repositoryProvider.get());
  }

  public static PointsSignPresenter_Factory create(Provider<MineRepository> repositoryProvider) {
    return new PointsSignPresenter_Factory(repositoryProvider);
  }

  public static PointsSignPresenter newPointsSignPresenter(MineRepository repository) {
    return new PointsSignPresenter(repository);
  }
}
