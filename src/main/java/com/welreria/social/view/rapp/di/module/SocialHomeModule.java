/*
 * Dagger module binding the home screen's presenter interfaces to their concrete presenters, so
 * home views inject contracts rather than classes. Like the other abstract modules, its @Binds
 * methods are signatures only and carry no scope, so caching depends on the implementation
 * classes.
 */
package com.welreria.social.view.rapp.di.module;

import com.welreria.social.contract.SocialActivityHomeContract;
import com.welreria.social.contract.SocialBlacklistContract;
import com.welreria.social.contract.SocialFriendsContract;
import com.welreria.social.contract.SocialMainContract;
import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract;
import com.welreria.social.contract.SocialRecommendContract;
import com.welreria.social.presenter.SocialActivityHomePresenter;
import com.welreria.social.presenter.SocialBlackPresenter;
import com.welreria.social.presenter.SocialFriendsPresenter;
import com.welreria.social.presenter.SocialMainPresenter;
import com.welreria.social.presenter.SocialPersonalSpaceFansOrFollowPresenter;
import com.welreria.social.presenter.SocialRecommendPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SocialHomeModule {

    @Binds
    public abstract SocialMainContract.SocialMainPresenter provideSocialMainPresenter(SocialMainPresenter socialMainPresenter);

    @Binds
    public abstract SocialFriendsContract.SocialFriendsPresenter provideSocialFriendsPresenter(SocialFriendsPresenter socialFriendsPresenter);

    @Binds
    public abstract SocialActivityHomeContract.SocialActivityHomePresenter provideSocialActivityHomePresenter(SocialActivityHomePresenter socialActivityPresenter);

    @Binds
    public abstract SocialRecommendContract.SocialRecommendPresenter provideSocialRecommendPresenter(SocialRecommendPresenter socialRecommendPresenter);

    /**
     * SocialActivityModule binds this same interface to the same class; installing both modules in
     * one component makes Dagger report a duplicate binding.
     */
    @Binds
    public abstract SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter provideSocialPersonalSpaceFansOrFollowPresenter(SocialPersonalSpaceFansOrFollowPresenter presenter);

    /**
     * The same overlap applies here: this black-list presenter interface is also bound in
     * SocialActivityModule.
     */
    @Binds
    public abstract SocialBlacklistContract.ISocialBlackPresenter provideSocialBlackPresenter(SocialBlackPresenter socialBlackPresenter);

}
