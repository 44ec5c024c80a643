/*
 * Builds OrderRepository instances from two API providers. get asks each provider for a value on
 * every call, so whether repeated repositories share their APIs depends on those providers.
 * newOrderRepository builds one from APIs the caller already holds, and create only wraps the
 * providers.
 */
package com.welreria.order.model;

import com.welreria.order.api.OrderAccessoriesMallApi;
import com.welreria.order.api.OrderMainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRepository_Factory implements Factory<OrderRepository> {

    private final Provider<OrderMainApi> orderMainApiProvider;

    private final Provider<OrderAccessoriesMallApi> orderMallApiProvider;

    public OrderRepository_Factory(Provider<OrderMainApi> orderMainApiProvider,
        Provider<OrderAccessoriesMallApi> orderMallApiProvider) {
        this.orderMainApiProvider = orderMainApiProvider;
        this.orderMallApiProvider = orderMallApiProvider;
    }

    @Override
    public OrderRepository get() {
        // The main API is fetched before the mall API, matching the constructor's parameter order.
        return new OrderRepository(orderMainApiProvider.get(), orderMallApiProvider.get());
    }

    public static OrderRepository_Factory create(Provider<OrderMainApi> orderMainApiProvider,
        Provider<OrderAccessoriesMallApi> orderMallApiProvider) {
        return new OrderRepository_Factory(orderMainApiProvider, orderMallApiProvider);
    }

    public static OrderRepository newOrderRepository(OrderMainApi orderMainApi,
        OrderAccessoriesMallApi orderMallApi) {
        return new OrderRepository(orderMainApi, orderMallApi);
    }
}
