/*
 * Dagger members injector that sets InvoiceListActivity.mInvoiceListPresenter from a presenter
 * provider. injectMembers asks the provider for a value on each call and passes it to the static
 * injectMInvoiceListPresenter, which writes the package-visible field directly. create is a static
 * factory for the same injector.
 */
package com.welreria.order.activity;

import com.welreria.order.mvp.InvoiceContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceListActivity_MembersInjector implements MembersInjector<InvoiceListActivity> {
  private final Provider<InvoiceContract.IInvoicePresenter> mInvoiceListPresenterProvider;

  public InvoiceListActivity_MembersInjector(
      Provider<InvoiceContract.IInvoicePresenter> mInvoiceListPresenterProvider) {
    this.mInvoiceListPresenterProvider = mInvoiceListPresenterProvider;
  }

  public static MembersInjector<InvoiceListActivity> create(
      Provider<InvoiceContract.IInvoicePresenter> mInvoiceListPresenterProvider) {
    return new InvoiceListActivity_MembersInjector(mInvoiceListPresenterProvider);
  }

  @Override
  public void injectMembers(InvoiceListActivity instance) {
    injectMInvoiceListPresenter(instance, mInvoiceListPresenterProvider.get());
  }

  /**
   * Needs no injector instance, so the field can also be set from elsewhere without going through
   * a provider.
   */
  public static void injectMInvoiceListPresenter(InvoiceListActivity instance,
      InvoiceContract.IInvoicePresenter mInvoiceListPresenter) {
    instance.mInvoiceListPresenter = mInvoiceListPresenter;
  }
}
