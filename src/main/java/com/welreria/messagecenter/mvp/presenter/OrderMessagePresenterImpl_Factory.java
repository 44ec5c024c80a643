/*
 * Produces OrderMessagePresenterImpl for Dagger by taking a MessageCenterRepository from the held
 * provider and passing it to the constructor. Each get call asks the provider again and creates a
 * new presenter rather than reusing one. create just stores the provider, and
 * newOrderMessagePresenterImpl builds a presenter from a repository directly.
 */
package com.welreria.messagecenter.mvp.presenter;

import com.welreria.messagecenter.model.MessageCenterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderMessagePresenterImpl_Factory implements Factory<OrderMessagePresenterImpl> {
  private final Provider<MessageCenterRepository> repositoryProvider;

  public OrderMessagePresenterImpl_Factory(Provider<MessageCenterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderMessagePresenterImpl get() {
    return newOrderMessagePresenterImpl(repositoryProvider.get());
  }

  public static OrderMessagePresenterImpl_Factory create(
      Provider<MessageCenterRepository> repositoryProvider) {
    return new OrderMessagePresenterImpl_Factory(repositoryProvider);
  }

  public static OrderMessagePresenterImpl newOrderMessagePresenterImpl(
      MessageCenterRepository repository) {
    return new OrderMessagePresenterImpl(repository);
  }
}
