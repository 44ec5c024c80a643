/*
 * Dagger members injector for SendEmailActivity. The constructor or create keeps a Provider for
 * the email presenter, and injectMembers asks it for an instance on every call. The instance is
 * stored in the activity's package-private mSendEmailPresenter through the static
 * injectMSendEmailPresenter. The activity builds its component in initLayoutView and checks this
 * field for null in onDestroy.
 */
package com.welreria.order.activity;

import com.welreria.order.mvp.SendEmailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendEmailActivity_MembersInjector implements MembersInjector<SendEmailActivity> {
  private final Provider<SendEmailContract.IISendEmailPresenter> mSendEmailPresenterProvider;

  public SendEmailActivity_MembersInjector(
      Provider<SendEmailContract.IISendEmailPresenter> mSendEmailPresenterProvider) {
    this.mSendEmailPresenterProvider = mSendEmailPresenterProvider;
  }

  public static MembersInjector<SendEmailActivity> create(
      Provider<SendEmailContract.IISendEmailPresenter> mSendEmailPresenterProvider) {
    return new SendEmailActivity_MembersInjector(mSendEmailPresenterProvider);
  }

  @Override
  public void injectMembers(SendEmailActivity instance) {
    // Each call gets a fresh get() from the provider; whether that is a new or a shared presenter
    // depends on the provider's scope.
    injectMSendEmailPresenter(instance, mSendEmailPresenterProvider.get());
  }

  public static void injectMSendEmailPresenter(SendEmailActivity instance,
      SendEmailContract.IISendEmailPresenter mSendEmailPresenter) {
    instance.mSendEmailPresenter = mSendEmailPresenter;
  }
}
