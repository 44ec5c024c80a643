/*
 * Supplies InvoiceListPresenter instances. get builds a new presenter from the repository
 * provider's current value on each call. newInvoiceListPresenter builds one from a repository the
 * caller already holds, and create only wraps the provider.
 */
package com.welreria.order.mvp;

import com.welreria.order.model.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvoiceListPresenter_Factory implements Factory<InvoiceListPresenter> {

    private final Provider<OrderRepository> repositoryProvider;

    public InvoiceListPresenter_Factory(Provider<OrderRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public InvoiceListPresenter get() {
        // A new presenter is created per call, and no instance is cached here.
        return new InvoiceListPresenter(repositoryProvider.get());
    }

    public static InvoiceListPresenter_Factory create(
        Provider<OrderRepository> repositoryProvider) {
        return new InvoiceListPresenter_Factory(repositoryProvider);
    }

    public static InvoiceListPresenter newInvoiceListPresenter(OrderRepository repository) {
        return new InvoiceListPresenter(repository);
    }
}
