/*
 * Sets the activity's mPresenter field from a Provider. injectMembers asks the provider for a
 * presenter and hands it to the static injectMPresenter, which assigns the field directly and can
 * also be called on its own. create is a static factory that gives the same result as the
 * constructor. The activity's mPresenter has no value until this injection runs.
 */
package com.alnetor.social.biz.topic.list;

import com.welreria.social.contract.SocialPublishTopicDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SocialPublishTopicDetailActivity_MembersInjector implements MembersInjector<SocialPublishTopicDetailActivity> {
  private final Provider<SocialPublishTopicDetailContract.SocialPublishTopicDetailActivityPresenter> mPresenterProvider;

  public SocialPublishTopicDetailActivity_MembersInjector(
      Provider<SocialPublishTopicDetailContract.SocialPublishTopicDetailActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SocialPublishTopicDetailActivity> create(
      Provider<SocialPublishTopicDetailContract.SocialPublishTopicDetailActivityPresenter> mPresenterProvider) {
    return new SocialPublishTopicDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SocialPublishTopicDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SocialPublishTopicDetailActivity instance,
      SocialPublishTopicDetailContract.SocialPublishTopicDetailActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
