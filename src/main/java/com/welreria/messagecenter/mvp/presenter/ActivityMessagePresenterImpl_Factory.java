/*
 * Supplies ActivityMessagePresenterImpl to Dagger by reading a MessageCenterRepository from its
 * provider and passing it to the presenter's constructor. Every get call asks the provider again
 * and returns a new presenter, so nothing is cached here. create wraps a provider, and
 * newActivityMessagePresenterImpl builds a presenter from a repository directly.
 */
package com.welreria.messagecenter.mvp.presenter;

import com.welreria.messagecenter.model.MessageCenterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityMessagePresenterImpl_Factory implements Factory<ActivityMessagePresenterImpl> {
  private final Provider<MessageCenterRepository> repositoryProvider;

  public ActivityMessagePresenterImpl_Factory(Provider<MessageCenterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ActivityMessagePresenterImpl get() {
    return newActivityMessagePresenterImpl(repositoryProvider.get());
  }

  public static ActivityMessagePresenterImpl_Factory create(
      Provider<MessageCenterRepository> repositoryProvider) {
    return new ActivityMessagePresenterImpl_Factory(repositoryProvider);
  }

  public static ActivityMessagePresenterImpl newActivityMessagePresenterImpl(
      MessageCenterRepository repository) {
    return new ActivityMessagePresenterImpl(repository);
  }
}
