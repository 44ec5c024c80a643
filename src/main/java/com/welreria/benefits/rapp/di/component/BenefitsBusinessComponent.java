/*
 * Declares the business-scope component that takes AppComponent as a dependency and installs
 * BenefitsBusinessModule.
 */
package com.welreria.benefits.rapp.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.rapp.di.module.BenefitsBusinessModule;
import com.welreria.benefits.rapp.model.BenefitsMainRepository;

import dagger.Component;

/**
 *  Module 注入Component，主要用于 Repository层实例化，同时提供程序中的单例实例
 *
 */
@BusinessScope
@Component(dependencies = {AppComponent.class},
        modules = {
                BenefitsBusinessModule.class
        })
public interface BenefitsBusinessComponent extends BaseComponent {

    // BenefitsMainComponent depends on this component and can use only what these methods expose;
    // both presenters it builds need the repository and the preference helper.
    BenefitsMainRepository getRepository();
    SharePreferenceHelper getSharePreferenceHelper();
}
