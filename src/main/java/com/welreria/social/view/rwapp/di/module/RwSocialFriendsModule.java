/*
 * Abstract Dagger module that binds each contract presenter interface to its concrete presenter
 * class. Injecting the friends presenter or the recommend fragment presenter then yields those
 * classes, which Dagger must also be able to construct.
 */
package com.welreria.social.view.rwapp.di.module;

import com.welreria.social.contract.RwSocialFriendsContract;
import com.welreria.social.contract.RwSocialRecommendContract;
import com.welreria.social.presenter.RwSocialFriendsPresenter;
import com.welreria.social.presenter.RwSocialRecommendPresenter;

import dagger.Binds;

@dagger.Module
public abstract class RwSocialFriendsModule {

    @Binds
    public abstract RwSocialFriendsContract.RwSocialFriendsPresenter provideRwSocialFriendsPresenter(RwSocialFriendsPresenter rwSocialFriendsPresenter);

    @Binds
    public abstract RwSocialRecommendContract.RwSocialRecommendFragmentPresenter provideRwSocialRecommendListPresenter(RwSocialRecommendPresenter rwSocialRecommendPresenter);
}
