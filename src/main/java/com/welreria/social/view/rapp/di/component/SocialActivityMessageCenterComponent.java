package com.welreria.social.view.rapp.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.social.view.rapp.di.module.SocialMessageCenterModule;
import com.welreria.social.view.rapp.ui.messagecenter.activity.SocialMessageCenterThreeSumActivity;
import com.welreria.social.view.rapp.ui.messagecenter.activity.SocialPraiseMineActivity;

import dagger.Component;

/**
 * Page-scoped injector that depends on SocialActivityBusinessComponent for its repository. It
 * fills the presenter field of the two message center activities, and only when inject is called
 * with that activity.
 */
@PageScope
@Component(dependencies = SocialActivityBusinessComponent.class, modules = SocialMessageCenterModule.class)
public interface SocialActivityMessageCenterComponent {

    void inject(SocialMessageCenterThreeSumActivity activity);

    void inject(SocialPraiseMineActivity activity);

}
