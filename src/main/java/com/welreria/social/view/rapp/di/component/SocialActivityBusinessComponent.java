package com.welreria.social.view.rapp.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.view.rapp.di.module.SocialActivityBusinessModule;

import dagger.Component;

/**
 * Declares the business-scoped graph built from AppComponent and SocialActivityBusinessModule. The
 * page-level components depend on it and read the repository and preference helper through these
 * two methods, plus getDataManager, which comes from BaseComponent.
 */
@BusinessScope
@Component(dependencies = AppComponent.class, modules = SocialActivityBusinessModule.class)
public interface SocialActivityBusinessComponent extends BaseComponent {

    SharePreferenceHelper getSharePreferenceHelper();

    SocialRepository getRepository();

}
