/*
 * Supplies MessageCenterPresenterImpl to Dagger from two providers, one for
 * MessageCenterRepository and one for SwitcherService. Every get call reads both providers afresh
 * and builds a new presenter, so no instance is shared across calls. create only wraps the
 * providers, and newMessageCenterPresenterImpl constructs a presenter from instances already in
 * hand.
 */
package com.welreria.messagecenter.mvp.presenter;

import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.messagecenter.model.MessageCenterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageCenterPresenterImpl_Factory implements Factory<MessageCenterPresenterImpl> {
  private final Provider<MessageCenterRepository> repositoryProvider;

  private final Provider<SwitcherService> switcherServiceProvider;

  public MessageCenterPresenterImpl_Factory(Provider<MessageCenterRepository> repositoryProvider,
      Provider<SwitcherService> switcherServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.switcherServiceProvider = switcherServiceProvider;
  }

  @Override
  public MessageCenterPresenterImpl get() {
    // Arguments are passed in the constructor's order, the repository first and the switcher
    // service second.
    return newMessageCenterPresenterImpl(repositoryProvider.get(), switcherServiceProvider.get());
  }

  public static MessageCenterPresenterImpl_Factory create(
      Provider<MessageCenterRepository> repositoryProvider,
      Provider<SwitcherService> switcherServiceProvider) {
    return new MessageCenterPresenterImpl_Factory(repositoryProvider, switcherServiceProvider);
  }

  public static MessageCenterPresenterImpl newMessageCenterPresenterImpl(
      MessageCenterRepository repository, SwitcherService switcherService) {
    return new MessageCenterPresenterImpl(repository, switcherService);
  }
}
