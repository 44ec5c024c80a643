/*
 * Business-scoped Dagger component that depends on AppComponent and LiveRoomBusinessModule. It
 * exposes the LiveRepository and SharePreferenceHelper so that dependent page components can
 * inject them.
 */
package com.welreria.live.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.live.di.module.LiveRoomBusinessModule;
import com.welreria.live.model.repository.LiveRepository;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = LiveRoomBusinessModule.class)
@BusinessScope
public interface LiveRoomBusinessComponent extends BaseComponent {

    LiveRepository getRepository();

    SharePreferenceHelper getSharePreferenceHelper();
}
