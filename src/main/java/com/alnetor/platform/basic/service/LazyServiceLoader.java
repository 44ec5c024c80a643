package com.alnetor.platform.basic.service;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Registers one service with {@link ServiceManager}: the service interface is the type argument of
 * the subclass (e.g. {@code new LazyServiceLoader<ILoginService>() {...}}), and the implementation
 * is created on the first lookup, once, by {@link #createServiceImpl()}. {@link #onDestroy} gets
 * that instance when the service is unregistered.
 */
public abstract class LazyServiceLoader<T> {

    private final Class<T> serviceClass;

    private T service;

    @SuppressWarnings("unchecked")
    protected LazyServiceLoader() {
        Type superType = getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            throw new IllegalStateException(getClass().getName() + " must name its service type");
        }
        Type serviceType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        if (serviceType instanceof ParameterizedType) {
            serviceType = ((ParameterizedType) serviceType).getRawType();
        }
        if (!(serviceType instanceof Class)) {
            throw new IllegalStateException(getClass().getName() + " must name its service type");
        }
        serviceClass = (Class<T>) serviceType;
    }

    protected abstract T createServiceImpl();

    protected abstract void onDestroy(T service);

    public Class<T> getServiceClass() {
        return serviceClass;
    }

    /**
     * The implementation, created on the first call.
     */
    public synchronized T getService() {
        if (service == null) {
            service = createServiceImpl();
        }
        return service;
    }

    /**
     * Hands a created implementation to onDestroy and forgets it; nothing happens if none was
     * created.
     */
    synchronized void destroy() {
        if (service != null) {
            T created = service;
            service = null;
            onDestroy(created);
        }
    }
}
