/*
 * Creates PointRepository instances. get() pulls a PointApi from the stored provider and
 * constructs a new repository on every call. newPointRepository builds one directly from a ready
 * PointApi, and create is a static shortcut for the constructor.
 */
package com.welreria.point.model;

import com.welreria.point.api.PointApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointRepository_Factory implements Factory<PointRepository> {
    private final Provider<PointApi> pointServiceProvider;

    public PointRepository_Factory(Provider<PointApi> pointServiceProvider) {
        this.pointServiceProvider = pointServiceProvider;
    }

    public PointRepository get() {
        return new PointRepository(this.pointServiceProvider.get());
    }

    public static PointRepository_Factory create(Provider<PointApi> pointServiceProvider) {
        return new PointRepository_Factory(pointServiceProvider);
    }

    public static PointRepository newPointRepository(PointApi pointService) {
        return new PointRepository(pointService);
    }
}
