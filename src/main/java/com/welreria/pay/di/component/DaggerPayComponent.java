/*
 * Implements PayComponent by building presenters from a PayBusinessComponent and injecting them
 * into the two pay activities. Each inject call builds a new presenter. The repository, switch
 * service and login service it receives come from the business component's getters. The builder
 * requires the business component and throws if it is missing.
 */
package com.welreria.pay.di.component;

import com.welreria.pay.activity.PayResultActivity;
import com.welreria.pay.activity.PayResultActivity_MembersInjector;
import com.welreria.pay.activity.SelectPayWayActivity;
import com.welreria.pay.activity.SelectPayWayActivity_MembersInjector;
import com.welreria.pay.mvp.presenter.PayResultPresenter;
import com.welreria.pay.mvp.presenter.PayWayPresenter;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPayComponent implements PayComponent {
  private final PayBusinessComponent payBusinessComponent;

  private DaggerPayComponent(PayBusinessComponent payBusinessComponentParam) {
    this.payBusinessComponent = payBusinessComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each getter result is null-checked, so a null from the business component throws
  // NullPointerException before the presenter is constructed.
  private PayWayPresenter getPayWayPresenter() {
    return new PayWayPresenter(Preconditions.checkNotNull(payBusinessComponent.getPayRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(payBusinessComponent.getSwitchService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(payBusinessComponent.getLoginService(), "Cannot return null from a non-@Nullable component method"));
  }

  // Takes the same three dependencies, in the same order, as the pay way presenter.
  private PayResultPresenter getPayResultPresenter() {
    return new PayResultPresenter(Preconditions.checkNotNull(payBusinessComponent.getPayRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(payBusinessComponent.getSwitchService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(payBusinessComponent.getLoginService(), "Cannot return null from a non-@Nullable component method"));
  }

  // Nothing is cached at page level, so injecting the same activity twice gives it a second
  // presenter instance.
  @Override
  public void inject(SelectPayWayActivity activity) {
    injectSelectPayWayActivity(activity);
  }

  @Override
  public void inject(PayResultActivity activity) {
    injectPayResultActivity(activity);
  }

  // Sets the activity's payPresenter member and returns the same activity instance.
  private SelectPayWayActivity injectSelectPayWayActivity(SelectPayWayActivity instance) {
    SelectPayWayActivity_MembersInjector.injectPayPresenter(instance, getPayWayPresenter());
    return instance;
  }

  private PayResultActivity injectPayResultActivity(PayResultActivity instance) {
    PayResultActivity_MembersInjector.injectPresenter(instance, getPayResultPresenter());
    return instance;
  }

  public static final class Builder {
    private PayBusinessComponent payBusinessComponent;

    private Builder() {
    }

    public Builder payBusinessComponent(PayBusinessComponent payBusinessComponent) {
      this.payBusinessComponent = Preconditions.checkNotNull(payBusinessComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if payBusinessComponent was never set.
     */
    public PayComponent build() {
      Preconditions.checkBuilderRequirement(payBusinessComponent, PayBusinessComponent.class);
      return new DaggerPayComponent(payBusinessComponent);
    }
  }
}
