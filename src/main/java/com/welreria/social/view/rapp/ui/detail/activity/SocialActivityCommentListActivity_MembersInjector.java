/*
 * Dagger members injector for the comment list activity: it keeps a provider of the comment
 * presenter and, on each injectMembers call, asks that provider for a presenter and assigns it to
 * the activity's presenter field. create is a static factory equal to calling the constructor, and
 * injectPresenter does the field write on its own.
 */
package com.welreria.social.view.rapp.ui.detail.activity;

import com.welreria.social.contract.SocialActivityCommentContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialActivityCommentListActivity_MembersInjector implements MembersInjector<SocialActivityCommentListActivity> {
  private final Provider<SocialActivityCommentContract.SocialActivityCommentPresenter> presenterProvider;

  public SocialActivityCommentListActivity_MembersInjector(
      Provider<SocialActivityCommentContract.SocialActivityCommentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SocialActivityCommentListActivity> create(
      Provider<SocialActivityCommentContract.SocialActivityCommentPresenter> presenterProvider) {
    return new SocialActivityCommentListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SocialActivityCommentListActivity instance) {
    // get() is called on every injection; whether it yields a fresh or shared presenter depends on
    // how the provider was bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SocialActivityCommentListActivity instance,
      SocialActivityCommentContract.SocialActivityCommentPresenter presenter) {
    instance.presenter = presenter;
  }
}
