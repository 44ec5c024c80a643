/*
 * Dagger factory for PdfPresenter. get() builds a new presenter each time, taking the
 * OrderRepository from the wrapped provider. create wraps a provider, and newPdfPresenter builds
 * one directly from a repository.
 */
package com.welreria.order.mvp;

import com.welreria.order.model.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfPresenter_Factory implements Factory<PdfPresenter> {

    private final Provider<OrderRepository> orderRepositoryProvider;

    public PdfPresenter_Factory(Provider<OrderRepository> orderRepositoryProvider) {

        this.orderRepositoryProvider = orderRepositoryProvider;
    }

    @Override
    public PdfPresenter get() {
        // The provider is queried on every call, so whether presenters share a repository depends
        // on its binding.
        return new PdfPresenter(orderRepositoryProvider.get());
    }

    public static PdfPresenter_Factory create(Provider<OrderRepository> orderRepositoryProvider) {

        return new PdfPresenter_Factory(orderRepositoryProvider);
    }

    public static PdfPresenter newPdfPresenter(OrderRepository orderRepository) {

        return new PdfPresenter(orderRepository);
    }
}
