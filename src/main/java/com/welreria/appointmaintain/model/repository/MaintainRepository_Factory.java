/*
 * Supplies MaintainRepository instances through Dagger's Factory interface: get() pulls a
 * MaintainApi from the held provider and wraps it in a repository. The static helpers build a
 * factory from a provider, or build a repository straight from an api object.
 */
package com.welreria.appointmaintain.model.repository;

import com.welreria.appointmaintain.model.MaintainApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintainRepository_Factory implements Factory<MaintainRepository> {

    private final Provider<MaintainApi> maintainApiProvider;

    public MaintainRepository_Factory(
            Provider<MaintainApi> maintainApiProvider) {
        this.maintainApiProvider = maintainApiProvider;
    }

    @Override
    public MaintainRepository get() {
        // Nothing is cached, so each get() asks the provider again and constructs a fresh
        // repository.
        return new MaintainRepository(
                maintainApiProvider.get()
        );
    }

    public static MaintainRepository_Factory create(Provider<MaintainApi> maintainApiProvider) {
        return new MaintainRepository_Factory(
                maintainApiProvider
        );
    }

    public static MaintainRepository newMaintainRepository(MaintainApi maintainApi) {
        return new MaintainRepository(
                maintainApi
        );
    }
}
