/*
 * Builds the message-center business object graph from a MessageCenterBusinessModule and the host
 * AppComponent. initialize wraps most factories in DoubleCheck, so each such dependency is created
 * on the first get and the same object is returned afterwards, once per component instance. The
 * repository is built from the API service, switcher and login providers. The API service and the
 * shared-preference helper both draw a DataManager from the AppComponent. The Builder requires an
 * AppComponent and falls back to a new module when none is given.
 */
package com.welreria.messagecenter.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.messagecenter.api.MessageCenterApiService;
import com.welreria.messagecenter.di.module.MessageCenterBusinessModule;
import com.welreria.messagecenter.di.module.MessageCenterBusinessModule_ProvideLoginServiceFactory;
import com.welreria.messagecenter.di.module.MessageCenterBusinessModule_ProvideMessageCenterApiServiceFactory;
import com.welreria.messagecenter.di.module.MessageCenterBusinessModule_ProvideSPHelperFactory;
import com.welreria.messagecenter.di.module.MessageCenterBusinessModule_ProvideSwitcherServiceFactory;
import com.welreria.messagecenter.model.MessageCenterRepository;
import com.welreria.messagecenter.model.MessageCenterRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageCenterBusinessComponent implements MessageCenterBusinessComponent {
  private Provider<SwitcherService> provideSwitcherServiceProvider;

  private Provider<ILoginService> provideLoginServiceProvider;

  private Provider<MessageCenterApiService> provideMessageCenterApiServiceProvider;

  /**
   * Not wrapped in DoubleCheck, so each get asks the AppComponent again for its DataManager.
   */
  private Provider<DataManager> getDataManagerProvider;

  private Provider<MessageCenterRepository> messageCenterRepositoryProvider;

  private Provider<SharePreferenceHelper> provideSPHelperProvider;

  private DaggerMessageCenterBusinessComponent(
      MessageCenterBusinessModule messageCenterBusinessModuleParam,
      AppComponent appComponentParam) {

    initialize(messageCenterBusinessModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of steps matters: each provider is assigned before another factory takes it as an
   * argument, or that factory would capture a null provider.
   */
  private void initialize(final MessageCenterBusinessModule messageCenterBusinessModuleParam,
      final AppComponent appComponentParam) {
    this.provideSwitcherServiceProvider = DoubleCheck.provider(MessageCenterBusinessModule_ProvideSwitcherServiceFactory.create(messageCenterBusinessModuleParam));
    this.provideLoginServiceProvider = DoubleCheck.provider(MessageCenterBusinessModule_ProvideLoginServiceFactory.create(messageCenterBusinessModuleParam));
    // getDataManagerProvider is assigned inside this argument list, which is why the SP helper
    // factory two lines below can reuse it.
    this.provideMessageCenterApiServiceProvider = DoubleCheck.provider(MessageCenterBusinessModule_ProvideMessageCenterApiServiceFactory.create(messageCenterBusinessModuleParam, getDataManagerProvider = new DataManagerProvider(appComponentParam)));
    // Takes the three providers created above; because each is memoized, the repository and the
    // component getters share the same switcher, login and API service objects.
    this.messageCenterRepositoryProvider = DoubleCheck.provider(MessageCenterRepository_Factory.create(provideMessageCenterApiServiceProvider, provideSwitcherServiceProvider, provideLoginServiceProvider));
    this.provideSPHelperProvider = DoubleCheck.provider(MessageCenterBusinessModule_ProvideSPHelperFactory.create(messageCenterBusinessModuleParam, getDataManagerProvider));
  }

  @Override
  public SwitcherService getSwitchService() {
    return provideSwitcherServiceProvider.get();
  }

  @Override
  public ILoginService getLoginService() {
    return provideLoginServiceProvider.get();
  }

  @Override
  public MessageCenterRepository getMessageCenterModel() {
    return messageCenterRepositoryProvider.get();
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSPHelperProvider.get();
  }

  public static final class Builder {
    private MessageCenterBusinessModule messageCenterBusinessModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Optional; checkNotNull throws a NullPointerException on null instead of storing it.
     */
    public Builder messageCenterBusinessModule(MessageCenterBusinessModule messageCenterBusinessModule) {
      this.messageCenterBusinessModule = Preconditions.checkNotNull(messageCenterBusinessModule);
      return this;
    }

    /**
     * Required; null is rejected immediately by checkNotNull.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MessageCenterBusinessComponent build() {
      // A missing module is not an error: a fresh MessageCenterBusinessModule is created with its
      // no-argument constructor.
      if (messageCenterBusinessModule == null) {
        this.messageCenterBusinessModule = new MessageCenterBusinessModule();
      }
      // Fails if appComponent was never set, so a component can never exist without its
      // AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMessageCenterBusinessComponent(messageCenterBusinessModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.getDataManager to a Provider, so the module factories can receive a
   * DataManager in the same form as their other inputs.
   */
  private static class DataManagerProvider implements Provider<DataManager> {
    private final AppComponent appComponent;

    DataManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      // Turns a null DataManager from the AppComponent into a NullPointerException carrying this
      // message, at the moment a dependent object is first built.
      return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
