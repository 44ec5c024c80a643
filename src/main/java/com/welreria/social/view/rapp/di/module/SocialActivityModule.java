/*
 * Dagger module that maps each social page contract's presenter interface to its concrete
 * presenter class, so a view that injects the interface receives the implementation. No method
 * here has a body or runs at runtime. Dagger reads each abstract @Binds signature at build time,
 * and each parameter type must implement its return type or code generation fails.
 */
package com.welreria.social.view.rapp.di.module;

import com.welreria.social.contract.SocailFriendDetailContract;
import com.welreria.social.contract.SocialActivityAddressContract;
import com.welreria.social.contract.SocialActivityCommentContract;
import com.welreria.social.contract.SocialActivityContract;
import com.welreria.social.contract.SocialActivityDetailsContract;
import com.welreria.social.contract.SocialActivityHistoryContract;
import com.welreria.social.contract.SocialActivityListContract;
import com.welreria.social.contract.SocialActivitySignUserContract;
import com.welreria.social.contract.SocialBlacklistContract;
import com.welreria.social.contract.SocialNewsDetailsContract;
import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract;
import com.welreria.social.contract.SocialPersonalSpaceInfoContract;
import com.welreria.social.contract.SocialPublishContract;
import com.welreria.social.contract.SocialPublishTopicContract;
import com.welreria.social.contract.SocialPublishTopicDetailContract;
import com.welreria.social.contract.SocialReplyDetailContract;
import com.welreria.social.contract.SocialSearchFriendContract;
import com.welreria.social.contract.SocialShareTaskContract;
import com.welreria.social.contract.SocialTagListContract;
import com.welreria.social.contract.SocialUserInfoContract;
import com.welreria.social.presenter.SocialActivityAddressPresenter;
import com.welreria.social.presenter.SocialActivityCommentPresenter;
import com.welreria.social.presenter.SocialActivityDetailsPresenter;
import com.welreria.social.presenter.SocialActivityHistoryPresenter;
import com.welreria.social.presenter.SocialActivityListPresenter;
import com.welreria.social.presenter.SocialActivityPresenter;
import com.welreria.social.presenter.SocialActivitySignUserPresenter;
import com.welreria.social.presenter.SocialBlackPresenter;
import com.welreria.social.presenter.SocialFriendDetailPresenter;
import com.welreria.social.presenter.SocialNewsDetailsPresenter;
import com.welreria.social.presenter.SocialPersonalSpaceFansOrFollowPresenter;
import com.welreria.social.presenter.SocialPersonalSpaceInfoPresenter;
import com.welreria.social.presenter.SocialPublishPresenter;
import com.welreria.social.presenter.SocialPublishTopicDetailPresenter;
import com.welreria.social.presenter.SocialPublishTopicPresenter;
import com.welreria.social.presenter.SocialReplyDetailPresenter;
import com.welreria.social.presenter.SocialSearchFriendPresenter;
import com.welreria.social.presenter.SocialShareTaskPresenter;
import com.welreria.social.presenter.SocialTagListPresenter;
import com.welreria.social.presenter.SocialUserInfoPresenterImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SocialActivityModule {

    /**
     * None of these bindings carries a scope annotation, so they add no caching; whether a page
     * shares one presenter instance depends on the binding for the implementation class.
     */
    @Binds
    public abstract SocialUserInfoContract.SocialUserInfoPresenter provideSocialUserInfoPresenter(SocialUserInfoPresenterImpl socialActivityPresenter);

    /**
     * Dagger does not use parameter names; only the parameter and return types decide the binding.
     */
    @Binds
    public abstract SocialActivityContract.SocialActivityPresenter provideSocialActivityPresenter(SocialActivityPresenter socialActivityPresenter);

    /**
     * Dagger also ignores method names, so a name that differs from the News contract it binds has
     * no effect on injection.
     */
    @Binds
    public abstract SocialNewsDetailsContract.SocialNewsDetailsPresenter provideSocialInformationDetailsPresenter(SocialNewsDetailsPresenter informationDetailsPresenter);

    /**
     * Each return type may be bound only once per component, so a contract interface added here
     * must not also be bound in another module that the same component installs.
     */
    @Binds
    public abstract SocialPublishContract.PublishActivityPresenter provideSocialPublishPresenter(SocialPublishPresenter socialPublishPresenter);

    @Binds
    public abstract SocailFriendDetailContract.SocailActivityFriendDetailsPresenter provideSocialActivityFriendDetailsPresenter(SocialFriendDetailPresenter socialFriendDetailPresenter);

    @Binds
    public abstract SocialSearchFriendContract.SocialSearchFriendPresenter provideSocialFriendSearchPresenter(SocialSearchFriendPresenter searchFriendPresenter);

    @Binds
    public abstract SocialPublishTopicContract.SocialPublishTopicActivityPresenter provideSocialPublishTopicActivityPresenter(SocialPublishTopicPresenter publishTopicPresenter);

    @Binds
    public abstract SocialTagListContract.SocialTagListPresenter provideSocialTagListPresenter(SocialTagListPresenter presenter);

    @Binds
    public abstract SocialPublishTopicDetailContract.SocialPublishTopicDetailActivityPresenter provideSocialPublishTopicDetailActivityPresenter(SocialPublishTopicDetailPresenter presenter);

    @Binds
    public abstract SocialReplyDetailContract.SocialReplyDetailPresenter provideSocialReplyDetailPresenter(SocialReplyDetailPresenter socialReplyDetailPresenter);

    /**
     * SocialHomeModule binds this same interface to SocialBlackPresenter, so one component cannot
     * install both modules without Dagger reporting a duplicate binding.
     */
    @Binds
    public abstract SocialBlacklistContract.ISocialBlackPresenter provideSocialBlackPresenter(SocialBlackPresenter socialBlackPresenter);

    @Binds
    public abstract SocialActivityCommentContract.SocialActivityCommentPresenter provideSocialActivityCommentPresenter(SocialActivityCommentPresenter presenter);

    @Binds
    public abstract SocialActivitySignUserContract.SocialActivitySignUserPresenter provideSocialActivitySignUserPresenter(SocialActivitySignUserPresenter presenter);

    @Binds
    public abstract SocialActivityListContract.ISocialActivityListPresenter provideSocialActivityListPresenter(SocialActivityListPresenter presenter);

    @Binds
    public abstract SocialActivityHistoryContract.ISocialActivityHistoryPresenter provideSocialActivityHistoryPresenter(SocialActivityHistoryPresenter presenter);

    @Binds
    public abstract SocialActivityDetailsContract.SocialActivityDetailsPresenter provideSocialActivityDetailsPresenter(SocialActivityDetailsPresenter presenter);

    @Binds
    public abstract SocialActivityAddressContract.ISocialActivityAddressPresenter provideSocialActivityAddressPresenter(SocialActivityAddressPresenter presenter);

    @Binds
    public abstract SocialShareTaskContract.SocialShareTaskPresenter provideShareTaskPresenter(SocialShareTaskPresenter presenter);
    @Binds
    public abstract SocialPersonalSpaceInfoContract.SocialPersonalSpaceInfoPresenter providePersonalSpaceInfoPresenter(SocialPersonalSpaceInfoPresenter presenter);
    /**
     * SocialHomeModule binds this interface in the same way, so the one-module-per-component rule
     * above applies here too.
     */
    @Binds
    public abstract SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter provideFansOrFollowInfoPresenter(SocialPersonalSpaceFansOrFollowPresenter presenter);




}
