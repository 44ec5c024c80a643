/*
 * Dagger factory for MessageCenterRepository, which needs an API client, a switcher service and a
 * login service. get() asks each provider for its value and calls the repository constructor.
 * newMessageCenterRepository builds a repository directly from ready instances. Both paths create
 * a new repository on every call.
 */
package com.welreria.messagecenter.model;

import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.messagecenter.api.MessageCenterApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageCenterRepository_Factory implements Factory<MessageCenterRepository> {
    /**
     * The three providers are read only inside get(), not at construction, so each repository
     * receives whatever the providers return at that moment.
     */
    private final Provider<MessageCenterApiService> messageCenterApiServiceProvider;
    private final Provider<SwitcherService> switcherServiceProvider;
    private final Provider<ILoginService> loginServiceProvider;

    public MessageCenterRepository_Factory(Provider<MessageCenterApiService> messageCenterApiServiceProvider, Provider<SwitcherService> switcherServiceProvider, Provider<ILoginService> loginServiceProvider) {
        this.messageCenterApiServiceProvider = messageCenterApiServiceProvider;
        this.switcherServiceProvider = switcherServiceProvider;
        this.loginServiceProvider = loginServiceProvider;
    }

    /**
     * The providers are called in the constructor's parameter order: API service, then switcher,
     * then login.
     */
    public MessageCenterRepository get() {
        return new MessageCenterRepository(this.messageCenterApiServiceProvider.get(), this.switcherServiceProvider.get(), this.loginServiceProvider.get());
    }

    public static MessageCenterRepository_Factory create(Provider<MessageCenterApiService> messageCenterApiServiceProvider, Provider<SwitcherService> switcherServiceProvider, Provider<ILoginService> loginServiceProvider) {
        return new MessageCenterRepository_Factory(messageCenterApiServiceProvider, switcherServiceProvider, loginServiceProvider);
    }

    public static MessageCenterRepository newMessageCenterRepository(MessageCenterApiService messageCenterService, SwitcherService switcherService, ILoginService loginService) {
        return new MessageCenterRepository(messageCenterService, switcherService, loginService);
    }
}
