/*
 * A Dagger members injector that sets the publish screen's presenter. It takes each presenter from
 * the Provider when injectMembers runs.
 */
package com.welreria.social.view.rapp.ui.publish;

import com.welreria.social.contract.SocialPublishContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialPublishActivity_MembersInjector implements MembersInjector<SocialPublishActivity> {
    private final Provider<SocialPublishContract.PublishActivityPresenter> mPresenterProvider;

    public SocialPublishActivity_MembersInjector(Provider<SocialPublishContract.PublishActivityPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SocialPublishActivity> create(Provider<SocialPublishContract.PublishActivityPresenter> mPresenterProvider) {
        return new SocialPublishActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SocialPublishActivity instance) {
        // Provider.get() is called once for each injection, so the scope of the binding decides
        // whether instances share one presenter.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Assigns the field directly, so mPresenter must be visible to this package and must not be
     * private.
     */
    public static void injectMPresenter(SocialPublishActivity instance, SocialPublishContract.PublishActivityPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
