/*
 * Dagger factory for the shared-preferences helper, obtained by passing a DataManager to
 * MessageCenterBusinessModule.provideSPHelper, which returns dataManager.getSPHelper(). Each get()
 * resolves the DataManager again and keeps no copy of the helper.
 */
package com.welreria.messagecenter.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageCenterBusinessModule_ProvideSPHelperFactory implements Factory<SharePreferenceHelper> {
    private final MessageCenterBusinessModule module;
    private final Provider<DataManager> dataManagerProvider;

    public MessageCenterBusinessModule_ProvideSPHelperFactory(MessageCenterBusinessModule module, Provider<DataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    public SharePreferenceHelper get() {
        // The DataManager provider is queried on every call. Whether the same DataManager comes
        // back depends on how that provider is scoped.
        return proxyProvideSPHelper(this.module, this.dataManagerProvider.get());
    }

    public static MessageCenterBusinessModule_ProvideSPHelperFactory create(MessageCenterBusinessModule module, Provider<DataManager> dataManagerProvider) {
        return new MessageCenterBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
    }

    public static SharePreferenceHelper proxyProvideSPHelper(MessageCenterBusinessModule instance, DataManager dataManager) {
        // A null helper from getSPHelper() makes this throw NullPointerException with the message
        // shown.
        return Preconditions.checkNotNull(instance.provideSPHelper(dataManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
