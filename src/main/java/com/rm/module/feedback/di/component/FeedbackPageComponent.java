/*
 * Declares the page-scoped component that injects the feedback submit, detail and list activities,
 * depending on FeedbackBusinessComponent for the repository and including FeedbackModule's
 * presenter bindings. The business component has to be built first and passed to this component's
 * builder.
 */
package com.rm.module.feedback.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.rm.module.feedback.di.FeedbackBusinessComponent;
import com.rm.module.feedback.di.module.FeedbackModule;
import com.rm.module.feedback.views.activity.FeedbackActivity;
import com.rm.module.feedback.views.activity.FeedbackDetailActivity;
import com.rm.module.feedback.views.activity.FeedbackListActivity;

import dagger.Component;

/**
 * Description:用户意见反馈
 *
 */
@PageScope
@Component(dependencies = FeedbackBusinessComponent.class,modules = {FeedbackModule.class})
public interface FeedbackPageComponent {

    void inject(FeedbackActivity activity);

    void inject(FeedbackDetailActivity activity);

    void inject(FeedbackListActivity activity);


}
