/*
 * Dagger factory for SendEmailPresenter. get() creates a new presenter on each call from the
 * OrderRepository the wrapped provider returns. create wraps a provider, and newSendEmailPresenter
 * builds a presenter directly from a repository.
 */
package com.welreria.order.mvp;

import com.welreria.order.model.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendEmailPresenter_Factory implements Factory<SendEmailPresenter> {

    private final Provider<OrderRepository> orderRepositoryProvider;

    public SendEmailPresenter_Factory(Provider<OrderRepository> orderRepositoryProvider) {

        this.orderRepositoryProvider = orderRepositoryProvider;
    }

    @Override
    public SendEmailPresenter get() {
        // A fresh presenter per call, so no view or state carries over between instances.
        return new SendEmailPresenter(orderRepositoryProvider.get());
    }

    public static SendEmailPresenter_Factory create(Provider<OrderRepository> orderRepositoryProvider) {

        return new SendEmailPresenter_Factory(orderRepositoryProvider);
    }

    public static SendEmailPresenter newSendEmailPresenter(OrderRepository orderRepository) {

        return new SendEmailPresenter(orderRepository);
    }
}
