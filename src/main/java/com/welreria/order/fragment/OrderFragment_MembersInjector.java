/*
 * Dagger members injector for OrderFragment. Each injectMembers call asks its provider for a
 * presenter and assigns it through the static helper to the package-visible mOrderListPresenter
 * field.
 */
package com.welreria.order.fragment;

import com.welreria.order.mvp.OrderListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderFragment_MembersInjector implements MembersInjector<OrderFragment> {

  private final Provider<OrderListContract.IOrderListPresenter> mOrderListPresenterProvider;

  public OrderFragment_MembersInjector(
      Provider<OrderListContract.IOrderListPresenter> mOrderListPresenterProvider) {
    this.mOrderListPresenterProvider = mOrderListPresenterProvider;
  }

  public static MembersInjector<OrderFragment> create(
      Provider<OrderListContract.IOrderListPresenter> mOrderListPresenterProvider) {
    return new OrderFragment_MembersInjector(mOrderListPresenterProvider);
  }

  @Override
  public void injectMembers(OrderFragment instance) {
    injectMOrderListPresenter(instance, mOrderListPresenterProvider.get());
  }

  /**
   * The assignment is direct, so the field in OrderFragment must not be private.
   */
  public static void injectMOrderListPresenter(OrderFragment instance, OrderListContract.IOrderListPresenter mOrderListPresenter) {
    instance.mOrderListPresenter = mOrderListPresenter;
  }
}
