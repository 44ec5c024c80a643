/*
 * Factory through which Dagger obtains PickUpCarApi. Each get() reads a DataManager from the
 * provider and passes it, with the held module instance, to proxyProvideRemoteService, which calls
 * provideRemoteService and refuses a null result.
 */
package com.welreria.pickupcar.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.pickupcar.model.PickUpCarApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PickUpCarBusinessModule_ProvideRemoteServiceFactory  implements Factory<PickUpCarApi> {

    private final PickUpCarBusinessModule module;
    private final Provider<DataManager> dataManagerProvider;

    public PickUpCarBusinessModule_ProvideRemoteServiceFactory(PickUpCarBusinessModule module,
                                                               Provider<DataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public PickUpCarApi get() {
        // The DataManager is requested on every get(), so whether the same manager is reused
        // depends on the provider's own scoping.
        return proxyProvideRemoteService(module, dataManagerProvider.get());
    }

    public static PickUpCarBusinessModule_ProvideRemoteServiceFactory create(
            PickUpCarBusinessModule module, Provider<DataManager> dataManagerProvider) {
        return new PickUpCarBusinessModule_ProvideRemoteServiceFactory(module, dataManagerProvider);
    }

    public static PickUpCarApi proxyProvideRemoteService(
            PickUpCarBusinessModule instance, DataManager dataManager) {
        // Throws NullPointerException with this message if provideRemoteService returns null,
        // because that method is not marked @Nullable.
        return Preconditions.checkNotNull(instance.provideRemoteService(dataManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
