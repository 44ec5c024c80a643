/*
 * Dagger factory for RefundOrderListPresenter. get() builds a new presenter on each call, using
 * the repository from the wrapped provider. The static methods either wrap a provider or construct
 * a presenter directly from a repository.
 */
package com.welreria.order.mvp;

import com.welreria.order.model.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefundOrderListPresenter_Factory implements Factory<RefundOrderListPresenter> {
  private final Provider<OrderRepository> repositoryProvider;

  public RefundOrderListPresenter_Factory(Provider<OrderRepository> repositoryProvider) {

    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RefundOrderListPresenter get() {
    // The provider is asked again on every get.
    return new RefundOrderListPresenter(repositoryProvider.get());
  }

  public static RefundOrderListPresenter_Factory create(Provider<OrderRepository> repositoryProvider) {

    return new RefundOrderListPresenter_Factory(repositoryProvider);
  }

  public static RefundOrderListPresenter newRefundOrderListPresenter(OrderRepository repository) {

    return new RefundOrderListPresenter(repository);
  }
}
