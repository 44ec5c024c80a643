/*
 * Fills the presenter field of the two message center activities, using the repository from a
 * SocialActivityBusinessComponent that the Builder requires. Each inject call builds a new
 * presenter around getRepository(), and nothing is cached here. Injecting the same activity twice
 * therefore gives it two different presenters. The repository itself comes from the business
 * component, so every presenter built here shares it with any other user of that component.
 */
package com.welreria.social.view.rapp.di.component;

import com.welreria.social.presenter.SocialMessageCenterThreeSumPresenter;
import com.welreria.social.presenter.SocialPraiseMinePresenter;
import com.welreria.social.view.rapp.ui.messagecenter.activity.SocialMessageCenterThreeSumActivity;
import com.welreria.social.view.rapp.ui.messagecenter.activity.SocialMessageCenterThreeSumActivity_MembersInjector;
import com.welreria.social.view.rapp.ui.messagecenter.activity.SocialPraiseMineActivity;
import com.welreria.social.view.rapp.ui.messagecenter.activity.SocialPraiseMineActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSocialActivityMessageCenterComponent implements SocialActivityMessageCenterComponent {
  private final SocialActivityBusinessComponent socialActivityBusinessComponent;

  private DaggerSocialActivityMessageCenterComponent(SocialActivityBusinessComponent socialActivityBusinessComponentParam) {
    this.socialActivityBusinessComponent = socialActivityBusinessComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  private SocialMessageCenterThreeSumPresenter getSocialMessageCenterThreeSumPresenter() {
    // If the business component returns a null repository, this throws NullPointerException before
    // the presenter is constructed, and the activity keeps its old field value.
    return new SocialMessageCenterThreeSumPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SocialPraiseMinePresenter getSocialPraiseMinePresenter() {
    return new SocialPraiseMinePresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(SocialMessageCenterThreeSumActivity activity) {
    injectSocialMessageCenterThreeSumActivity(activity);
  }

  @Override
  public void inject(SocialPraiseMineActivity activity) {
    injectSocialPraiseMineActivity(activity);
  }

  private SocialMessageCenterThreeSumActivity injectSocialMessageCenterThreeSumActivity(
      SocialMessageCenterThreeSumActivity instance) {
    // The returned instance is ignored by inject, which is declared void.
    SocialMessageCenterThreeSumActivity_MembersInjector.injectPresenter(instance, getSocialMessageCenterThreeSumPresenter());
    return instance;
  }

  private SocialPraiseMineActivity injectSocialPraiseMineActivity(SocialPraiseMineActivity instance) {
    SocialPraiseMineActivity_MembersInjector.injectPresenter(instance, getSocialPraiseMinePresenter());
    return instance;
  }

  public static final class Builder {
    private SocialActivityBusinessComponent socialActivityBusinessComponent;

    private Builder() {
    }

    public Builder socialActivityBusinessComponent(SocialActivityBusinessComponent socialActivityBusinessComponentParam) {
      this.socialActivityBusinessComponent = Preconditions.checkNotNull(socialActivityBusinessComponentParam);
      return this;
    }

    public SocialActivityMessageCenterComponent build() {
      // Throws IllegalStateException if socialActivityBusinessComponent(...) was never called.
      // There is no default here, because the repository can only come from that component.
      Preconditions.checkBuilderRequirement(socialActivityBusinessComponent, SocialActivityBusinessComponent.class);
      return new DaggerSocialActivityMessageCenterComponent(socialActivityBusinessComponent);
    }
  }
}
