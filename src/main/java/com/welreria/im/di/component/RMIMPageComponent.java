/*
 * Declares the page-level injector that fills the activity and fragment from a business
 * component's dependencies.
 */
package com.welreria.im.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.im.activity.RMIMSelectDealerActivity;
import com.welreria.im.di.RMIMBusinessComponent;
import com.welreria.im.di.module.RMIMModule;
import com.welreria.im.fragment.RMIMFilterCityFragment;

import dagger.Component;

/**
 * IM页面组件
 *
 */
@PageScope
@Component(
    dependencies = {
            RMIMBusinessComponent.class
    },
    modules = {
            RMIMModule.class
    }
)
public interface RMIMPageComponent {
    // Overloads are chosen by static type, so callers must pass the concrete activity or fragment
    // type.
    void inject(RMIMSelectDealerActivity activity);
    void inject(RMIMFilterCityFragment fragment);
}
