package com.welreria.social.view.rapp.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.social.view.rapp.di.module.SocialAdapterModule;
import com.welreria.social.view.rapp.di.module.SocialHomeModule;
import com.welreria.social.view.rapp.ui.main.fragment.activity.SocialActivityHomeFragment;
import com.welreria.social.view.rapp.ui.main.fragment.friends.SocialFriendsFragment;
import com.welreria.social.view.rapp.ui.main.fragment.main.SocialMainFragment;
import com.welreria.social.view.rapp.ui.main.fragment.recommend.SocialRecommendFragment;

import dagger.Component;

/**
 * Page-scoped injector for the four home fragments that depends on
 * SocialActivityBusinessComponent. It combines SocialHomeModule with SocialAdapterModule, whose
 * scoped RecycledViewPool is shared by every fragment injected through one instance of this
 * component.
 */
@PageScope
@Component(dependencies = SocialActivityBusinessComponent.class, modules = {SocialHomeModule.class, SocialAdapterModule.class})
public interface SocialHomeComponent {

    void inject(SocialFriendsFragment fragment);

    void inject(SocialRecommendFragment fragment);

    void inject(SocialMainFragment fragment);

    void inject(SocialActivityHomeFragment fragment);

}
