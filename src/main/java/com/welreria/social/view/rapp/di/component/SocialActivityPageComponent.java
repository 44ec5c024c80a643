package com.welreria.social.view.rapp.di.component;

import com.alnetor.social.biz.topic.list.SocialPublishTopicDetailActivity;
import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.social.provider.SocialCommentServiceImpl;
import com.welreria.social.provider.SocialNewsServiceImpl;
import com.welreria.social.view.rapp.di.module.SocialActivityModule;
import com.welreria.social.view.rapp.ui.activity.SocialActivityAddressActivity;
import com.welreria.social.view.rapp.ui.activity.SocialActivityHistoryActivity;
import com.welreria.social.view.rapp.ui.activity.SocialActivityListActivity;
import com.welreria.social.view.rapp.ui.blacklist.SocialBlacklistActivity;
import com.welreria.social.view.rapp.ui.detail.activity.SocialActivityCommentListActivity;
import com.welreria.social.view.rapp.ui.detail.activity.SocialActivityDetailsActivity;
import com.welreria.social.view.rapp.ui.detail.activity.SocialActivitySignUserActivity;
import com.welreria.social.view.rapp.ui.detail.news.SocialNewsDetailsActivity;
import com.welreria.social.view.rapp.ui.friendarticledetail.activity.SocialFriendArticleDetailActivity;
import com.welreria.social.view.rapp.ui.information.SocialInformationTagActivity;
import com.welreria.social.view.rapp.ui.information.SocialTagListActivity;
import com.welreria.social.view.rapp.ui.main.fragment.activity.SocialActivityFragment;
import com.welreria.social.view.rapp.ui.newsdetail.SocialReplyDetailActivity;
import com.welreria.social.view.rapp.ui.personal.SocialCardListActivity;
import com.welreria.social.view.rapp.ui.personal.SocialCityListActivity;
import com.welreria.social.view.rapp.ui.personal.SocialModifyPersonInfoActivity;
import com.welreria.social.view.rapp.ui.personal.SocialPersonSearchFriendsActivity;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpaceActivity;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpaceCheckAvatarActivity;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpaceFansOrFollowListActivity;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpacePublishFragment;
import com.welreria.social.view.rapp.ui.publish.SocialPublishActivity;
import com.welreria.social.view.rapp.ui.publish.SocialPublishTopicActivity;
import com.welreria.social.view.rapp.ui.publish.SocialSearchFriendActivity;

import dagger.Component;

/**
 * Page-scoped injector for many social activities, two fragments and two service implementations.
 * They draw on the repository, preference helper and DataManager that
 * SocialActivityBusinessComponent exposes, plus whatever SocialActivityModule provides. Each
 * method takes one concrete type and fills that type's injected members. Java picks the overload
 * from the argument's static type, so passing a subclass of, say, SocialActivityListActivity runs
 * the overload for SocialActivityListActivity. That call sets only the members the parent
 * declares.
 */
@PageScope
@Component(dependencies = SocialActivityBusinessComponent.class, modules = SocialActivityModule.class)
public interface SocialActivityPageComponent {

    void inject(SocialActivityListActivity activity);
    void inject(SocialActivityAddressActivity activity);
    void inject(SocialActivityDetailsActivity activity);
    void inject(SocialActivitySignUserActivity activity);
    void inject(SocialActivityHistoryActivity activity);
    void inject(SocialActivityCommentListActivity activity);

    void inject(SocialNewsDetailsActivity activity);
    void inject(SocialTagListActivity activity);

    void inject(SocialInformationTagActivity activity);

    /**
     * A fragment's members are set only by its own inject call, and injecting the hosting activity
     * does not reach the fragment.
     */
    void inject(SocialActivityFragment fragment);

    void inject(SocialPublishActivity activity);
    void inject(SocialPublishTopicActivity activity);
    void inject(SocialPublishTopicDetailActivity activity);
    void inject(SocialSearchFriendActivity activity);

    void inject(SocialModifyPersonInfoActivity activity);
    void inject(SocialCityListActivity activity);
    void inject(SocialCardListActivity activity);
    void inject(SocialPersonalSpaceActivity activity);
    /**
     * Like SocialActivityFragment, this fragment needs its own inject call separate from
     * SocialPersonalSpaceActivity.
     */
    void inject(SocialPersonalSpacePublishFragment fragment);

    void inject(SocialFriendArticleDetailActivity activity);
    void inject(SocialBlacklistActivity activity);
    void inject(SocialPersonSearchFriendsActivity activity);
    void inject(SocialPersonalSpaceFansOrFollowListActivity activity);
    void inject(SocialPersonalSpaceCheckAvatarActivity activity);

    /**
     * Non-UI classes are injected the same way. Code holding a SocialNewsServiceImpl or
     * SocialCommentServiceImpl must build this component and call inject before the injected
     * members can be used.
     */
    void inject(SocialNewsServiceImpl socialNewsServiceImpl);
    void inject(SocialCommentServiceImpl socialCommentServiceImpl);
    void inject(SocialReplyDetailActivity activity);

}
