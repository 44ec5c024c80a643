/*
 * Dagger factory for OrderListPresenter. Each get() call pulls a repository from the provider and
 * passes it to the constructor, so every call yields a new presenter; create and
 * newOrderListPresenter are static shortcuts for building the factory or a presenter directly.
 */
package com.welreria.order.mvp;

import com.welreria.order.model.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListPresenter_Factory implements Factory<OrderListPresenter> {
  private final Provider<OrderRepository> repositoryProvider;

  public OrderListPresenter_Factory(Provider<OrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderListPresenter get() {
    // Nothing is cached here, so scoping depends on the component that uses this factory.
    return newOrderListPresenter(repositoryProvider.get());
  }

  public static OrderListPresenter_Factory create(Provider<OrderRepository> repositoryProvider) {
    return new OrderListPresenter_Factory(repositoryProvider);
  }

  public static OrderListPresenter newOrderListPresenter(OrderRepository repository) {
    return new OrderListPresenter(repository);
  }
}
