/*
 * Declares the business-level dependency graph: it takes AppComponent as a parent, adds
 * ServiceBusinessModule bindings, and exposes the repositories and preference helper to dependent
 * components such as ServiceMainComponent.
 */
package com.welreria.supervipservice.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.supervipservice.di.module.ServiceBusinessModule;
import com.welreria.supervipservice.model.OauthRepository;
import com.welreria.supervipservice.model.ServiceRepository;

import dagger.Component;

@Component(
    dependencies = AppComponent.class,
    modules = ServiceBusinessModule.class)
@BusinessScope
public interface ServiceBusinessComponent extends BaseComponent {


    ServiceRepository getRepository();

    OauthRepository getOauthRepository();


    /**
     * Shared with page-level components; under BusinessScope one instance is kept per component.
     */
    SharePreferenceHelper getSharePreferenceHelper();


}
