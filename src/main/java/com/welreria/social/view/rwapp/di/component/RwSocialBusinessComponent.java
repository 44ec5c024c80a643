/*
 * Declares the business-scoped component that depends on AppComponent and uses
 * RwSocialBusinessModule. It exposes the two social repositories and the preference helper to
 * dependent components such as the friends component.
 */
package com.welreria.social.view.rwapp.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.social.model.repository.RwSocialRecommendRepository;
import com.welreria.social.model.repository.RwSocialRepository;
import com.welreria.social.view.rwapp.di.module.RwSocialBusinessModule;

import dagger.Component;

@BusinessScope
@Component(
        dependencies = {AppComponent.class},
        modules = {RwSocialBusinessModule.class}
)
public interface RwSocialBusinessComponent extends BaseComponent {

    // Each accessor must return non-null, because dependent components check its result.
    RwSocialRepository getRwRepository();

    RwSocialRecommendRepository getRecommendRepo();

    SharePreferenceHelper getSharePreferenceHelper();
}
