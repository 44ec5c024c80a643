/*
 * Declares the BusinessScope component for the message center. It is built from
 * MessageCenterBusinessModule together with the host AppComponent and exposes the switch service,
 * login service, repository and shared-preference helper. DaggerMessageCenterComponent builds its
 * presenters from this component's repository and switch service.
 */
package com.welreria.messagecenter.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.messagecenter.di.module.MessageCenterBusinessModule;
import com.welreria.messagecenter.model.MessageCenterRepository;

import dagger.Component;

@BusinessScope
@Component(
        dependencies = {AppComponent.class},
        modules = {MessageCenterBusinessModule.class}
)
public interface MessageCenterBusinessComponent {

  SwitcherService getSwitchService();

  ILoginService getLoginService();

  // DaggerMessageCenterComponent passes this repository to all four presenters;
  // DaggerMessageCenterBusinessComponent returns the same instance on every call.
  MessageCenterRepository getMessageCenterModel();

  SharePreferenceHelper getSharePreferenceHelper();
}
