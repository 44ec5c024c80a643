/*
 * Wires presenters, a repository and a preferences helper into the social screens, fragments and
 * two service objects, with every dependency drawn from one SocialActivityBusinessComponent. A
 * caller gets a Builder, must pass the business component, then calls build; each public inject
 * overload then forwards to a private helper that hands fresh values to the target's matching
 * MembersInjector. Nothing is cached: every presenter getter builds a new presenter around
 * whatever getRepository returns at that moment. The business component held in the single final
 * field is the only state, and all injections share it.
 */
package com.welreria.social.view.rapp.di.component;

import com.alnetor.social.biz.topic.list.SocialPublishTopicDetailActivity;
import com.alnetor.social.biz.topic.list.SocialPublishTopicDetailActivity_MembersInjector;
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
import com.welreria.social.presenter.SocialInformationTagPresenter;
import com.welreria.social.presenter.SocialTagListPresenter;
import com.welreria.social.presenter.SocialUserInfoPresenterImpl;
import com.welreria.social.provider.SocialCommentServiceImpl;
import com.welreria.social.provider.SocialCommentServiceImpl_MembersInjector;
import com.welreria.social.provider.SocialNewsServiceImpl;
import com.welreria.social.provider.SocialNewsServiceImpl_MembersInjector;
import com.welreria.social.view.rapp.ui.activity.SocialActivityAddressActivity;
import com.welreria.social.view.rapp.ui.activity.SocialActivityAddressActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.activity.SocialActivityHistoryActivity;
import com.welreria.social.view.rapp.ui.activity.SocialActivityHistoryActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.activity.SocialActivityListActivity;
import com.welreria.social.view.rapp.ui.activity.SocialActivityListActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.blacklist.SocialBlacklistActivity;
import com.welreria.social.view.rapp.ui.blacklist.SocialBlacklistActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.detail.activity.SocialActivityCommentListActivity;
import com.welreria.social.view.rapp.ui.detail.activity.SocialActivityCommentListActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.detail.activity.SocialActivityDetailsActivity;
import com.welreria.social.view.rapp.ui.detail.activity.SocialActivityDetailsActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.detail.activity.SocialActivitySignUserActivity;
import com.welreria.social.view.rapp.ui.detail.activity.SocialActivitySignUserActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.detail.news.SocialNewsDetailsActivity;
import com.welreria.social.view.rapp.ui.detail.news.SocialNewsDetailsActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.friendarticledetail.activity.SocialFriendArticleDetailActivity;
import com.welreria.social.view.rapp.ui.friendarticledetail.activity.SocialFriendArticleDetailActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.information.SocialInformationTagActivity;
import com.welreria.social.view.rapp.ui.information.SocialInformationTagActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.information.SocialTagListActivity;
import com.welreria.social.view.rapp.ui.information.SocialTagListActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.main.fragment.activity.SocialActivityFragment;
import com.welreria.social.view.rapp.ui.main.fragment.activity.SocialActivityFragment_MembersInjector;
import com.welreria.social.view.rapp.ui.newsdetail.SocialReplyDetailActivity;
import com.welreria.social.view.rapp.ui.newsdetail.SocialReplyDetailActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.personal.SocialCardListActivity;
import com.welreria.social.view.rapp.ui.personal.SocialCardListActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.personal.SocialCityListActivity;
import com.welreria.social.view.rapp.ui.personal.SocialCityListActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.personal.SocialModifyPersonInfoActivity;
import com.welreria.social.view.rapp.ui.personal.SocialModifyPersonInfoActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.personal.SocialPersonSearchFriendsActivity;
import com.welreria.social.view.rapp.ui.personal.SocialPersonSearchFriendsActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpaceActivity;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpaceActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpaceCheckAvatarActivity;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpaceCheckAvatarActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpaceFansOrFollowListActivity;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpaceFansOrFollowListActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpacePublishFragment;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpacePublishFragment_MembersInjector;
import com.welreria.social.view.rapp.ui.publish.SocialPublishActivity;
import com.welreria.social.view.rapp.ui.publish.SocialPublishActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.publish.SocialPublishTopicActivity;
import com.welreria.social.view.rapp.ui.publish.SocialPublishTopicActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.publish.SocialSearchFriendActivity;
import com.welreria.social.view.rapp.ui.publish.SocialSearchFriendActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Implements SocialActivityPageComponent by resolving each dependency on demand through the
 * business component. Calling inject twice on one target, or on two targets, gives each call its
 * own presenter objects; any sharing can only come through what the business component returns.
 */
public final class DaggerSocialActivityPageComponent implements SocialActivityPageComponent {
  /**
   * Single upstream dependency, set once by the Builder; every getter and injector reads it. It is
   * never null here, because Builder.build refuses to construct the component without it.
   */
  private final SocialActivityBusinessComponent socialActivityBusinessComponent;

  /**
   * Private so the Builder is the only way in; that keeps the non-null check in build ahead of any
   * use of the field.
   */
  private DaggerSocialActivityPageComponent(
      SocialActivityBusinessComponent socialActivityBusinessComponent) {
    this.socialActivityBusinessComponent = socialActivityBusinessComponent;
  }

  /**
   * Entry point for construction; each call returns a separate, empty Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a presenter around the repository. getRepository is called anew on every call, and a
   * null result throws NullPointerException with the given message, so a misconfigured business
   * component fails at injection time, not later inside the presenter.
   */
  private SocialActivityPresenter getSocialActivityPresenter() {
    return new SocialActivityPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same pattern as the other getters: one getRepository call and a new presenter per call. The
   * details screen is its only user.
   */
  private SocialActivityDetailsPresenter getSocialActivityDetailsPresenter() {
    return new SocialActivityDetailsPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The most shared presenter type: the activity details, friend article detail, news details,
   * person search, fans/follow list and personal space targets all draw from it. Each of those
   * injections still gets its own instance, so six targets injected once each build six separate
   * presenters.
   */
  private SocialPersonalSpaceFansOrFollowPresenter getSocialPersonalSpaceFansOrFollowPresenter() {
    return new SocialPersonalSpaceFansOrFollowPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves both the friend article detail screen and SocialCommentServiceImpl, so a comment
   * service and an article screen never share one presenter instance.
   */
  private SocialFriendDetailPresenter getSocialFriendDetailPresenter() {
    return new SocialFriendDetailPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by the publish screen, which receives it through the member injected by
   * injectMPresenter.
   */
  private SocialPublishPresenter getSocialPublishPresenter() {
    return new SocialPublishPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SocialReplyDetailPresenter getSocialReplyDetailPresenter() {
    return new SocialReplyDetailPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SocialNewsDetailsPresenter getSocialNewsDetailsPresenter() {
    return new SocialNewsDetailsPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Both search screens, SocialSearchFriendActivity and SocialPersonSearchFriendsActivity, take
   * this presenter type, each through its own call here.
   */
  private SocialSearchFriendPresenter getSocialSearchFriendPresenter() {
    return new SocialSearchFriendPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SocialActivityCommentPresenter getSocialActivityCommentPresenter() {
    return new SocialActivityCommentPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SocialActivitySignUserPresenter getSocialActivitySignUserPresenter() {
    return new SocialActivitySignUserPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by the modify info, check avatar, personal space, city list and card list targets.
   * Injecting all five builds five presenters and calls getRepository five times.
   */
  private SocialUserInfoPresenterImpl getSocialUserInfoPresenterImpl() {
    return new SocialUserInfoPresenterImpl(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by the personal space screen and its publish fragment; they get separate instances, so
   * state kept in one presenter is not seen by the other.
   */
  private SocialPersonalSpaceInfoPresenter getSocialPersonalSpaceInfoPresenter() {
    return new SocialPersonalSpaceInfoPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Paired with the personal space info presenter in both the personal space screen and its
   * publish fragment.
   */
  private SocialShareTaskPresenter getSocialShareTaskPresenter() {
    return new SocialShareTaskPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SocialPublishTopicPresenter getSocialPublishTopicPresenter() {
    return new SocialPublishTopicPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Its only consumer is SocialPublishTopicDetailActivity, the one target imported from outside
   * this module's package tree.
   */
  private SocialPublishTopicDetailPresenter getSocialPublishTopicDetailPresenter() {
    return new SocialPublishTopicDetailPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SocialBlackPresenter getSocialBlackPresenter() {
    return new SocialBlackPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SocialInformationTagPresenter getSocialInformationTagPresenter() {
    return new SocialInformationTagPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SocialTagListPresenter getSocialTagListPresenter() {
    return new SocialTagListPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SocialActivityAddressPresenter getSocialActivityAddressPresenter() {
    return new SocialActivityAddressPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by the activity list screen.
   */
  private SocialActivityListPresenter getSocialActivityListPresenter() {
    return new SocialActivityListPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by the activity history screen, the same way the list presenter is used above.
   */
  private SocialActivityHistoryPresenter getSocialActivityHistoryPresenter() {
    return new SocialActivityHistoryPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each public inject overload delegates to a private helper of the same target type; overload
   * resolution uses the static type of the argument, so a caller must pass the exact target class
   * for its members to be filled.
   */
  @Override
  public void inject(SocialActivityFragment mainMessageListActivity) {
    injectSocialActivityFragment(mainMessageListActivity);
  }

  @Override
  public void inject(SocialActivityDetailsActivity activityDetailsActivity) {
    injectSocialActivityDetailsActivity(activityDetailsActivity);
  }

  @Override
  public void inject(SocialFriendArticleDetailActivity friendArticleDetailActivity) {
    injectSocialFriendArticleDetailActivity(friendArticleDetailActivity);
  }

  @Override
  public void inject(SocialPublishActivity publishActivity) {
    injectSocialPublishActivity(publishActivity);
  }

  @Override
  public void inject(SocialReplyDetailActivity replyDetailActivity) {
    injectSocialReplyDetailActivity(replyDetailActivity);
  }

  @Override
  public void inject(SocialNewsDetailsActivity newsDetailActivity) {
    injectSocialNewsDetailsActivity(newsDetailActivity);
  }

  @Override
  public void inject(SocialSearchFriendActivity searchFriendActivity) {
    injectSocialSearchFriendActivity(searchFriendActivity);
  }

  /**
   * This person search screen gets a fans/follow presenter as well as the search presenter that
   * the plain search screen gets.
   */
  @Override
  public void inject(SocialPersonSearchFriendsActivity socialFriendSearchActivity) {
    injectSocialPersonSearchFriendsActivity(socialFriendSearchActivity);
  }

  @Override
  public void inject(SocialActivityCommentListActivity activityCommentListActivity) {
    injectSocialActivityCommentListActivity(activityCommentListActivity);
  }

  @Override
  public void inject(SocialActivitySignUserActivity activitySignUserActivity) {
    injectSocialActivitySignUserActivity(activitySignUserActivity);
  }

  @Override
  public void inject(SocialModifyPersonInfoActivity modifyPersonInfoActivity) {
    injectSocialModifyPersonInfoActivity(modifyPersonInfoActivity);
  }

  @Override
  public void inject(SocialPersonalSpaceFansOrFollowListActivity fansOrFollowListActivity) {
    injectSocialPersonalSpaceFansOrFollowListActivity(fansOrFollowListActivity);
  }

  @Override
  public void inject(SocialPersonalSpaceCheckAvatarActivity socialCheckAvatarActivity) {
    injectSocialPersonalSpaceCheckAvatarActivity(socialCheckAvatarActivity);
  }

  /**
   * Fills the most members of any target here: four presenters.
   */
  @Override
  public void inject(SocialPersonalSpaceActivity personalSpaceActivity) {
    injectSocialPersonalSpaceActivity(personalSpaceActivity);
  }

  @Override
  public void inject(SocialCityListActivity socialCityListActivity) {
    injectSocialCityListActivity(socialCityListActivity);
  }

  @Override
  public void inject(SocialPersonalSpacePublishFragment socialPersonalSpacePublishFragment) {
    injectSocialPersonalSpacePublishFragment(socialPersonalSpacePublishFragment);
  }

  /**
   * Targets a service object, not a screen; it gets the same kind of presenter as the friend
   * article detail screen.
   */
  @Override
  public void inject(SocialCommentServiceImpl socialCommentServiceImpl) {
    injectSocialCommentServiceImpl(socialCommentServiceImpl);
  }

  @Override
  public void inject(SocialPublishTopicActivity socialPublishTopicActivity) {
    injectSocialPublishTopicActivity(socialPublishTopicActivity);
  }

  @Override
  public void inject(SocialPublishTopicDetailActivity socialPublishTopicDetailActivity) {
    injectSocialPublishTopicDetailActivity(socialPublishTopicDetailActivity);
  }

  @Override
  public void inject(SocialBlacklistActivity socialBlacklistActivity) {
    injectSocialBlacklistActivity(socialBlacklistActivity);
  }

  @Override
  public void inject(SocialTagListActivity socialTagListActivity) {
    injectSocialTagListActivity(socialTagListActivity);
  }

  @Override
  public void inject(SocialInformationTagActivity socialInformationTagActivity) {
    injectSocialInformationTagActivity(socialInformationTagActivity);
  }

  @Override
  public void inject(SocialActivityAddressActivity socialActivityAddrListActivity) {
    injectSocialActivityAddressActivity(socialActivityAddrListActivity);
  }

  @Override
  public void inject(SocialActivityListActivity socialActivityListActivity) {
    injectSocialActivityListActivity(socialActivityListActivity);
  }

  @Override
  public void inject(SocialActivityHistoryActivity socialActivityHistoryActivity) {
    injectSocialActivityHistoryActivity(socialActivityHistoryActivity);
  }

  @Override
  public void inject(SocialCardListActivity socialCardListActivity) {
    injectSocialCardListActivity(socialCardListActivity);
  }

  /**
   * Another service target; unlike every screen, it receives the repository itself and no
   * presenter.
   */
  @Override
  public void inject(SocialNewsServiceImpl socialNewsServiceImpl) {
    injectSocialNewsServiceImpl(socialNewsServiceImpl);
  }

  /**
   * Each private helper hands the target and freshly built values to that class's MembersInjector,
   * then returns the same instance. All members are set before inject returns, so the target can
   * use them right after the call.
   */
  private SocialActivityFragment injectSocialActivityFragment(
      SocialActivityFragment instance) {
    SocialActivityFragment_MembersInjector.injectPresenter(instance, getSocialActivityPresenter());
    return instance;
  }

  /**
   * Two presenters are set here, a details presenter and a fans/follow presenter; they are built
   * from two separate getRepository calls.
   */
  private SocialActivityDetailsActivity injectSocialActivityDetailsActivity(
      SocialActivityDetailsActivity instance) {
    SocialActivityDetailsActivity_MembersInjector.injectPresenter(instance, getSocialActivityDetailsPresenter());
    SocialActivityDetailsActivity_MembersInjector.injectFansPresenter(instance, getSocialPersonalSpaceFansOrFollowPresenter());
    return instance;
  }

  /**
   * Makes three calls on the business component: two getRepository calls through the presenter
   * getters and one getSharePreferenceHelper call. A null preferences helper throws
   * NullPointerException with the component-method message before the method returns.
   */
  private SocialFriendArticleDetailActivity injectSocialFriendArticleDetailActivity(
      SocialFriendArticleDetailActivity instance) {
    SocialFriendArticleDetailActivity_MembersInjector.injectPresenter(instance, getSocialFriendDetailPresenter());
    SocialFriendArticleDetailActivity_MembersInjector.injectFansPresenter(instance, getSocialPersonalSpaceFansOrFollowPresenter());
    SocialFriendArticleDetailActivity_MembersInjector.injectSharePreferenceHelper(instance, Preconditions.checkNotNull(socialActivityBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This class's injector method is named injectMPresenter, not injectPresenter, so the injector
   * name must follow the member name of each target class.
   */
  private SocialPublishActivity injectSocialPublishActivity(SocialPublishActivity instance) {
    SocialPublishActivity_MembersInjector.injectMPresenter(instance, getSocialPublishPresenter());
    return instance;
  }

  private SocialReplyDetailActivity injectSocialReplyDetailActivity(
      SocialReplyDetailActivity instance) {
    SocialReplyDetailActivity_MembersInjector.injectPresenter(instance, getSocialReplyDetailPresenter());
    return instance;
  }

  /**
   * The same three dependencies as the friend article helper, except that the fans presenter is
   * set before the main presenter here.
   */
  private SocialNewsDetailsActivity injectSocialNewsDetailsActivity(
      SocialNewsDetailsActivity instance) {
    SocialNewsDetailsActivity_MembersInjector.injectFansPresenter(instance, getSocialPersonalSpaceFansOrFollowPresenter());
    SocialNewsDetailsActivity_MembersInjector.injectPresenter(instance, getSocialNewsDetailsPresenter());
    SocialNewsDetailsActivity_MembersInjector.injectSharePreferenceHelper(instance, Preconditions.checkNotNull(socialActivityBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SocialSearchFriendActivity injectSocialSearchFriendActivity(
      SocialSearchFriendActivity instance) {
    SocialSearchFriendActivity_MembersInjector.injectPresenter(instance, getSocialSearchFriendPresenter());
    return instance;
  }

  /**
   * Reuses the search friend presenter getter, so this screen and SocialSearchFriendActivity run
   * the same presenter type with separate instances.
   */
  private SocialPersonSearchFriendsActivity injectSocialPersonSearchFriendsActivity(
      SocialPersonSearchFriendsActivity instance) {
    SocialPersonSearchFriendsActivity_MembersInjector.injectPresenter(instance, getSocialSearchFriendPresenter());
    SocialPersonSearchFriendsActivity_MembersInjector.injectFansPresenter(instance, getSocialPersonalSpaceFansOrFollowPresenter());
    return instance;
  }

  private SocialActivityCommentListActivity injectSocialActivityCommentListActivity(
      SocialActivityCommentListActivity instance) {
    SocialActivityCommentListActivity_MembersInjector.injectPresenter(instance, getSocialActivityCommentPresenter());
    return instance;
  }

  private SocialActivitySignUserActivity injectSocialActivitySignUserActivity(
      SocialActivitySignUserActivity instance) {
    SocialActivitySignUserActivity_MembersInjector.injectPresenter(instance, getSocialActivitySignUserPresenter());
    return instance;
  }

  private SocialModifyPersonInfoActivity injectSocialModifyPersonInfoActivity(
      SocialModifyPersonInfoActivity instance) {
    // The user info presenter goes into the member set by injectMUserInfoPresenter, not a generic
    // presenter member.
    SocialModifyPersonInfoActivity_MembersInjector.injectMUserInfoPresenter(instance, getSocialUserInfoPresenterImpl());
    return instance;
  }

  private SocialPersonalSpaceFansOrFollowListActivity injectSocialPersonalSpaceFansOrFollowListActivity(
      SocialPersonalSpaceFansOrFollowListActivity instance) {
    SocialPersonalSpaceFansOrFollowListActivity_MembersInjector.injectMPresenter(instance, getSocialPersonalSpaceFansOrFollowPresenter());
    return instance;
  }

  private SocialPersonalSpaceCheckAvatarActivity injectSocialPersonalSpaceCheckAvatarActivity(
      SocialPersonalSpaceCheckAvatarActivity instance) {
    SocialPersonalSpaceCheckAvatarActivity_MembersInjector.injectMUserInfoPresenter(instance, getSocialUserInfoPresenterImpl());
    return instance;
  }

  /**
   * Four presenters, four getRepository calls, each stored in its own member. Injecting this
   * screen twice builds eight presenters; none are reused between the calls.
   */
  private SocialPersonalSpaceActivity injectSocialPersonalSpaceActivity(
      SocialPersonalSpaceActivity instance) {
    SocialPersonalSpaceActivity_MembersInjector.injectMPresenter(instance, getSocialPersonalSpaceInfoPresenter());
    SocialPersonalSpaceActivity_MembersInjector.injectMUserPresenter(instance, getSocialUserInfoPresenterImpl());
    SocialPersonalSpaceActivity_MembersInjector.injectMShareTaskPresenter(instance, getSocialShareTaskPresenter());
    SocialPersonalSpaceActivity_MembersInjector.injectMFollowPresenter(instance, getSocialPersonalSpaceFansOrFollowPresenter());
    return instance;
  }

  private SocialCityListActivity injectSocialCityListActivity(SocialCityListActivity instance) {
    SocialCityListActivity_MembersInjector.injectMUserPresenter(instance, getSocialUserInfoPresenterImpl());
    return instance;
  }

  /**
   * The fragment gets the same info and share task presenter types as the personal space screen,
   * but its own instances.
   */
  private SocialPersonalSpacePublishFragment injectSocialPersonalSpacePublishFragment(
      SocialPersonalSpacePublishFragment instance) {
    SocialPersonalSpacePublishFragment_MembersInjector.injectMPresenter(instance, getSocialPersonalSpaceInfoPresenter());
    SocialPersonalSpacePublishFragment_MembersInjector.injectMShareTaskPresenter(instance, getSocialShareTaskPresenter());
    return instance;
  }

  /**
   * The comment service is filled with a friend detail presenter, not a presenter of its own type.
   */
  private SocialCommentServiceImpl injectSocialCommentServiceImpl(
      SocialCommentServiceImpl instance) {
    SocialCommentServiceImpl_MembersInjector.injectPresenter(instance, getSocialFriendDetailPresenter());
    return instance;
  }

  private SocialPublishTopicActivity injectSocialPublishTopicActivity(
      SocialPublishTopicActivity instance) {
    SocialPublishTopicActivity_MembersInjector.injectMPresenter(instance, getSocialPublishTopicPresenter());
    return instance;
  }

  private SocialPublishTopicDetailActivity injectSocialPublishTopicDetailActivity(
      SocialPublishTopicDetailActivity instance) {
    SocialPublishTopicDetailActivity_MembersInjector.injectMPresenter(instance, getSocialPublishTopicDetailPresenter());
    return instance;
  }

  /**
   * The blacklist screen is filled with the presenter type named SocialBlackPresenter, through
   * injectMPresenter.
   */
  private SocialBlacklistActivity injectSocialBlacklistActivity(SocialBlacklistActivity instance) {
    SocialBlacklistActivity_MembersInjector.injectMPresenter(instance, getSocialBlackPresenter());
    return instance;
  }

  private SocialTagListActivity injectSocialTagListActivity(SocialTagListActivity instance) {
    SocialTagListActivity_MembersInjector.injectPresenter(instance, getSocialTagListPresenter());
    return instance;
  }

  /**
   * Built the same way as the tag list helper above, with the information tag presenter instead.
   */
  private SocialInformationTagActivity injectSocialInformationTagActivity(SocialInformationTagActivity instance) {
    SocialInformationTagActivity_MembersInjector.injectPresenter(instance, getSocialInformationTagPresenter());
    return instance;
  }

  /**
   * Besides its presenter, the address screen is the third target to receive the preferences
   * helper, again checked for null before it is stored.
   */
  private SocialActivityAddressActivity injectSocialActivityAddressActivity(
      SocialActivityAddressActivity instance) {
    SocialActivityAddressActivity_MembersInjector.injectMPresenter(instance, getSocialActivityAddressPresenter());
    SocialActivityAddressActivity_MembersInjector.injectSharePreferenceHelper(instance, Preconditions.checkNotNull(socialActivityBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SocialActivityListActivity injectSocialActivityListActivity(
      SocialActivityListActivity instance) {
    SocialActivityListActivity_MembersInjector.injectMPresenter(instance, getSocialActivityListPresenter());
    return instance;
  }

  private SocialActivityHistoryActivity injectSocialActivityHistoryActivity(
      SocialActivityHistoryActivity instance) {
    SocialActivityHistoryActivity_MembersInjector.injectMPresenter(instance, getSocialActivityHistoryPresenter());
    return instance;
  }

  /**
   * The card list screen is the fifth consumer of the user info presenter getter.
   */
  private SocialCardListActivity injectSocialCardListActivity(SocialCardListActivity instance) {
    SocialCardListActivity_MembersInjector.injectMUserPresenter(instance, getSocialUserInfoPresenterImpl());
    return instance;
  }

  /**
   * The repository goes straight into the service after the non-null check, so this target gets
   * whatever getRepository returns, with no presenter in between.
   */
  private SocialNewsServiceImpl injectSocialNewsServiceImpl(SocialNewsServiceImpl instance) {
    SocialNewsServiceImpl_MembersInjector.injectRepository(instance, Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the one required dependency and then creates the component. Instances can only come
   * from builder(), since the constructor is private.
   */
  public static final class Builder {
    /**
     * Stays null until the setter runs; build checks it.
     */
    private SocialActivityBusinessComponent socialActivityBusinessComponent;

    private Builder() {
    }

    /**
     * Returns the same builder so calls can chain. Calling it again replaces the earlier value;
     * the last non-null value wins.
     */
    public Builder socialActivityBusinessComponent(
        SocialActivityBusinessComponent socialActivityBusinessComponent) {
      // Passing null throws NullPointerException at once, so a null never reaches the field; the
      // field can only stay null when this setter is never called.
      this.socialActivityBusinessComponent = Preconditions.checkNotNull(socialActivityBusinessComponent);
      return this;
    }

    /**
     * Calling build more than once with the same builder returns separate components that share
     * the same business component.
     */
    public SocialActivityPageComponent build() {
      // Throws IllegalStateException naming SocialActivityBusinessComponent when the setter was
      // never called, so every component that is built has a non-null field.
      Preconditions.checkBuilderRequirement(socialActivityBusinessComponent, SocialActivityBusinessComponent.class);
      return new DaggerSocialActivityPageComponent(socialActivityBusinessComponent);
    }
  }
}
