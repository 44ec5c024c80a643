/*
 * Dagger factory for the message center API client. Each get() first pulls a DataManager from its
 * provider, then passes it to MessageCenterBusinessModule.provideMessageCenterApiService and
 * returns whatever that builds without storing it.
 */
package com.welreria.messagecenter.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.messagecenter.api.MessageCenterApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageCenterBusinessModule_ProvideMessageCenterApiServiceFactory implements Factory<MessageCenterApiService> {
    private final MessageCenterBusinessModule module;
    /**
     * Held as a Provider rather than a DataManager, so the DataManager is fetched only when get()
     * runs, not when the factory is built.
     */
    private final Provider<DataManager> dataManagerProvider;

    public MessageCenterBusinessModule_ProvideMessageCenterApiServiceFactory(MessageCenterBusinessModule module, Provider<DataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    public MessageCenterApiService get() {
        return proxyProvideMessageCenterApiService(this.module, this.dataManagerProvider.get());
    }

    public static MessageCenterBusinessModule_ProvideMessageCenterApiServiceFactory create(MessageCenterBusinessModule module, Provider<DataManager> dataManagerProvider) {
        return new MessageCenterBusinessModule_ProvideMessageCenterApiServiceFactory(module, dataManagerProvider);
    }

    public static MessageCenterApiService proxyProvideMessageCenterApiService(MessageCenterBusinessModule instance, DataManager dataManager) {
        // Rejects a null client with NullPointerException, since the provider method is not marked
        // @Nullable.
        return Preconditions.checkNotNull(instance.provideMessageCenterApiService(dataManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
