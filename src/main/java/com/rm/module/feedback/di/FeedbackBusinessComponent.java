/*
 * Declares the business-scoped feedback component, built from AppComponent and
 * FeedbackBusinessModule, which exposes the FeedbackRepository to the page-level components that
 * depend on it.
 */
package com.rm.module.feedback.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.module.feedback.api.FeedbackRepository;

import dagger.Component;

/**
 * Description: 反馈业务组件
 *
 */
@BusinessScope
@Component(
        modules = {FeedbackBusinessModule.class},
        dependencies = AppComponent.class
)
public
interface FeedbackBusinessComponent extends BaseComponent {

    FeedbackRepository getRepository();

}
