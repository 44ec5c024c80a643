/*
 * A Dagger members injector that fills the topic picker's mPresenter field. create wraps a
 * Provider, and injectMembers takes one presenter from that Provider for each activity instance.
 */
package com.welreria.social.view.rapp.ui.publish;

import com.welreria.social.contract.SocialPublishTopicContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialPublishTopicActivity_MembersInjector implements MembersInjector<SocialPublishTopicActivity> {
    private final Provider<SocialPublishTopicContract.SocialPublishTopicActivityPresenter> mPresenterProvider;

    public SocialPublishTopicActivity_MembersInjector(Provider<SocialPublishTopicContract.SocialPublishTopicActivityPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SocialPublishTopicActivity> create(Provider<SocialPublishTopicContract.SocialPublishTopicActivityPresenter> mPresenterProvider) {
        return new SocialPublishTopicActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SocialPublishTopicActivity instance) {
        // get() is called again for each injected instance. Whether these calls return the same
        // presenter depends on how the binding is scoped.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(SocialPublishTopicActivity instance, SocialPublishTopicContract.SocialPublishTopicActivityPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
