/*
 * Exposes the pick-up-car repository and shared-preference helper to dependent components. It
 * builds on AppComponent with PickUpCarBusinessModule under BusinessScope.
 */
package com.welreria.pickupcar.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.di.module.PickUpCarBusinessModule;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;

import dagger.Component;

@BusinessScope
@Component(
    dependencies = {AppComponent.class},
    modules = {
        PickUpCarBusinessModule.class
    }
)
public interface PickUpCarBusinessComponent extends BaseComponent {

  // Must not return null, because the page component checks every result before using it.
  PickUpCarRepository getRepository();

  SharePreferenceHelper getSharePreferenceHelper();

}
