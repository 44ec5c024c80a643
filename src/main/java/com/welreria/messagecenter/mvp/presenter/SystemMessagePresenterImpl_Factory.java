/*
 * Provides SystemMessagePresenterImpl instances for Dagger: get pulls a MessageCenterRepository
 * from the provider and hands it to the presenter's constructor, yielding a new presenter on every
 * call with no caching. create only wraps the provider, and newSystemMessagePresenterImpl builds a
 * presenter from a repository the caller already holds.
 */
package com.welreria.messagecenter.mvp.presenter;

import com.welreria.messagecenter.model.MessageCenterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemMessagePresenterImpl_Factory implements Factory<SystemMessagePresenterImpl> {
  private final Provider<MessageCenterRepository> repositoryProvider;

  public SystemMessagePresenterImpl_Factory(Provider<MessageCenterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SystemMessagePresenterImpl get() {
    return newSystemMessagePresenterImpl(repositoryProvider.get());
  }

  public static SystemMessagePresenterImpl_Factory create(
      Provider<MessageCenterRepository> repositoryProvider) {
    return new SystemMessagePresenterImpl_Factory(repositoryProvider);
  }

  public static SystemMessagePresenterImpl newSystemMessagePresenterImpl(
      MessageCenterRepository repository) {
    return new SystemMessagePresenterImpl(repository);
  }
}
