/*
 * Dagger module binding the message center's two presenter interfaces to SocialPraiseMinePresenter
 * and SocialMessageCenterThreeSumPresenter, so injecting either contract yields the matching
 * implementation.
 */
package com.welreria.social.view.rapp.di.module;

import com.welreria.social.contract.SocialMessageCenterThreeSumContract;
import com.welreria.social.contract.SocialPraiseMineContract;
import com.welreria.social.presenter.SocialMessageCenterThreeSumPresenter;
import com.welreria.social.presenter.SocialPraiseMinePresenter;

import dagger.Binds;
import dagger.Module;

/**
 * Abstract and unscoped: Dagger supplies the bodies, and instances are cached only if the
 * implementation classes are scoped.
 */
@Module
public abstract class SocialMessageCenterModule {
    @Binds
    public abstract SocialPraiseMineContract.SocialPraiseMinePresenter provideSocialPraiseMinePresenter(SocialPraiseMinePresenter presenter);
    @Binds
    public abstract SocialMessageCenterThreeSumContract.SocialMessageCenterThreeSumPresenter provideSocialMessageCenterThreeSumPresenter(SocialMessageCenterThreeSumPresenter presenter);

}
