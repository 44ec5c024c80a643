/*
 * Declares the page-scoped component that takes its dependencies from RwSocialBusinessComponent
 * and injects the friends and recommend fragments, with the overload chosen by the argument's
 * static type.
 */
package com.welreria.social.view.rwapp.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.social.view.rwapp.di.module.RwSocialFriendsModule;
import com.welreria.social.view.rwapp.ui.friends.fragment.RwSocialFriendsFragment;
import com.welreria.social.view.rwapp.ui.recommend.RwSocialRecommendFragment;

import dagger.Component;

@PageScope
@Component(
        dependencies = {RwSocialBusinessComponent.class},
        modules = {RwSocialFriendsModule.class}
)
public interface RwSocialFriendsComponent {

    void inject(RwSocialFriendsFragment fragment);

    void inject(RwSocialRecommendFragment fragment);
}
