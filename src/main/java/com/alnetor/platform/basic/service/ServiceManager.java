package com.alnetor.platform.basic.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the services that are not ARouter providers, keyed by their service interface. The
 * application registers a {@link LazyServiceLoader} per interface; lookups create the
 * implementation on first use.
 */
public final class ServiceManager {

    private final Map<String, LazyServiceLoader<?>> loaders = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    private static class Holder {
        static final ServiceManager INSTANCE = new ServiceManager();
    }

    public static ServiceManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A second loader for the same interface replaces the first, which is destroyed.
     */
    public <T> void registerService(LazyServiceLoader<T> loader) {
        LazyServiceLoader<?> old = loaders.put(loader.getServiceClass().getName(), loader);
        if (old != null && old != loader) {
            old.destroy();
        }
    }

    public void unregisterService(Class<?> serviceClass) {
        LazyServiceLoader<?> loader = loaders.remove(serviceClass.getName());
        if (loader != null) {
            loader.destroy();
        }
    }

    /**
     * @return the implementation registered for serviceClass, or null when none is
     */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> serviceClass) {
        LazyServiceLoader<?> loader = loaders.get(serviceClass.getName());
        return loader != null ? (T) loader.getService() : null;
    }

    /**
     * Looks a service up by the name of its interface.
     *
     * @return the implementation, or null when none is registered under that name
     */
    @SuppressWarnings("unchecked")
    public <T> T getService(String name) {
        LazyServiceLoader<?> loader = name != null ? loaders.get(name) : null;
        return loader != null ? (T) loader.getService() : null;
    }
}
