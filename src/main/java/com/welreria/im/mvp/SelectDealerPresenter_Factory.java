/*
 * Dagger factory for the presenter: each get() takes a repository from the provider and builds a
 * new presenter. create() wraps a provider, and newSelectDealerPresenter builds one directly from
 * a given repository.
 */
package com.welreria.im.mvp;

import com.welreria.im.model.RMIMRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectDealerPresenter_Factory implements Factory<SelectDealerPresenter> {
  private final Provider<RMIMRepository> repositoryProvider;

  public SelectDealerPresenter_Factory(Provider<RMIMRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectDealerPresenter get() {
    return newSelectDealerPresenter(repositoryProvider.get());
  }

  public static SelectDealerPresenter_Factory create(
      Provider<RMIMRepository> repositoryProvider) {
    return new SelectDealerPresenter_Factory(repositoryProvider);
  }

  public static SelectDealerPresenter newSelectDealerPresenter(RMIMRepository repository) {
    return new SelectDealerPresenter(repository);
  }
}
