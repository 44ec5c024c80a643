/*
 * Performs member injection for the repair screens and the route provider. Each time, it builds a
 * new presenter from the repository and SharePreferenceHelper that a RepairBusinessComponent
 * supplies. Presenters are not cached here, so every inject call constructs a fresh one. The
 * repository and helper come from the business component, so presenters built from the same
 * business component share them. Each public inject method delegates to a private injector that
 * sets the mPresenter member.
 */
package com.welreria.appointrepair.di.component;

import com.welreria.appointrepair.activity.RepairDealerListActivity;
import com.welreria.appointrepair.activity.RepairDealerListActivity_MembersInjector;
import com.welreria.appointrepair.activity.RepairMainActivity;
import com.welreria.appointrepair.activity.RepairMainActivity_MembersInjector;
import com.welreria.appointrepair.activity.RepairOrderAddEvalActivity;
import com.welreria.appointrepair.activity.RepairOrderAddEvalActivity_MembersInjector;
import com.welreria.appointrepair.activity.RepairOrderCommentDetailActivity;
import com.welreria.appointrepair.activity.RepairOrderCommentDetailActivity_MembersInjector;
import com.welreria.appointrepair.activity.RepairOrderDetailActivity;
import com.welreria.appointrepair.activity.RepairOrderDetailActivity_MembersInjector;
import com.welreria.appointrepair.activity.RepairOrderEvalActivity;
import com.welreria.appointrepair.activity.RepairOrderEvalActivity_MembersInjector;
import com.welreria.appointrepair.mvp.presenter.RepairDealerListPresenter;
import com.welreria.appointrepair.mvp.presenter.RepairEvalPresenter;
import com.welreria.appointrepair.mvp.presenter.RepairMainPresenter;
import com.welreria.appointrepair.mvp.presenter.RepairOrderCommentDetailPresenter;
import com.welreria.appointrepair.mvp.presenter.RepairOrderDetailPresenter;
import com.welreria.appointrepair.provider.RepairRouteProviderImpl;
import com.welreria.appointrepair.provider.RepairRouteProviderImpl_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerRepairMainComponent implements RepairMainComponent {
  /**
   * This is the only dependency, and all presenter inputs are fetched from it at injection time
   * rather than at construction.
   */
  private final RepairBusinessComponent repairBusinessComponent;

  private DaggerRepairMainComponent(
      RepairBusinessComponent repairBusinessComponentParam) {
    this.repairBusinessComponent = repairBusinessComponentParam;
  }

  /**
   * The constructor is private, so this builder is the only way to obtain an instance.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both arguments are null-checked. If the business component returns null from getRepository or
   * getSharePreferenceHelper, injection throws NullPointerException with the given message instead
   * of handing null to the presenter. The other presenter getters below follow the same pattern
   * with their own presenter types.
   */
  @SuppressWarnings("unchecked")
  private RepairMainPresenter getRepairMainPresenter() {
    return new RepairMainPresenter(
        Preconditions.checkNotNull(
            repairBusinessComponent.getRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            repairBusinessComponent.getSharePreferenceHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private RepairDealerListPresenter getRepairDealerListPresenter() {
    return new RepairDealerListPresenter(
        Preconditions.checkNotNull(
            repairBusinessComponent.getRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            repairBusinessComponent.getSharePreferenceHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private RepairOrderDetailPresenter getRepairOrderDetailPresenter() {
    return new RepairOrderDetailPresenter(
        Preconditions.checkNotNull(
            repairBusinessComponent.getRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            repairBusinessComponent.getSharePreferenceHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by two screens: the evaluation activity and the add-evaluation activity both receive a
   * RepairEvalPresenter, and each injection gets its own instance.
   */
  @SuppressWarnings("unchecked")
  private RepairEvalPresenter getRepairEvalPresenter() {
    return new RepairEvalPresenter(
        Preconditions.checkNotNull(
            repairBusinessComponent.getRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            repairBusinessComponent.getSharePreferenceHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private RepairOrderCommentDetailPresenter getRepairOrderCommentDetailPresenter() {
    return new RepairOrderCommentDetailPresenter(
        Preconditions.checkNotNull(
            repairBusinessComponent.getRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            repairBusinessComponent.getSharePreferenceHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Injecting the same activity twice replaces its presenter with a new one, since
   * getRepairMainPresenter constructs a new object on each call.
   */
  @Override
  public void inject(RepairMainActivity repairMainActivity) {
    injectRepairMainActivity(repairMainActivity);
  }

  @Override
  public void inject(RepairDealerListActivity repairDealerListActivity) {
    injectRepairDealerListActivity(repairDealerListActivity);
  }

  @Override
  public void inject(RepairOrderDetailActivity repairOrderDetailActivity) {
    injectRepairOrderDetailActivity(repairOrderDetailActivity);
  }

  @Override
  public void inject(RepairOrderEvalActivity repairOrderEvalActivity) {
    injectRepairOrderEvalActivity(repairOrderEvalActivity);
  }

  @Override
  public void inject(RepairOrderCommentDetailActivity repairOrderCommentDetailActivity) {
    injectRepairOrderCommentDetailActivity(repairOrderCommentDetailActivity);
  }

  /**
   * Uses the same presenter type as the evaluation screen rather than a dedicated one.
   */
  @Override
  public void inject(RepairOrderAddEvalActivity repairOrderAddEvalActivity) {
    injectRepairOrderAddEvalActivity(repairOrderAddEvalActivity);
  }

  /**
   * The route provider is given a RepairOrderDetailPresenter, the same type the order detail
   * screen receives.
   */
  @Override
  public void inject(RepairRouteProviderImpl repairRouteProviderImpl) {
    injectRepairRouteProviderImpl(repairRouteProviderImpl);
  }

  /**
   * Returns the instance only for chaining; the public inject methods ignore the result.
   */
  private RepairMainActivity injectRepairMainActivity(RepairMainActivity instance) {
    RepairMainActivity_MembersInjector.injectMPresenter(instance, getRepairMainPresenter());
    return instance;
  }

  private RepairDealerListActivity injectRepairDealerListActivity(
      RepairDealerListActivity instance) {
    RepairDealerListActivity_MembersInjector.injectMPresenter(
        instance, getRepairDealerListPresenter());
    return instance;
  }

  private RepairOrderDetailActivity injectRepairOrderDetailActivity(
      RepairOrderDetailActivity instance) {
    RepairOrderDetailActivity_MembersInjector.injectMPresenter(
        instance, getRepairOrderDetailPresenter());
    return instance;
  }

  private RepairOrderEvalActivity injectRepairOrderEvalActivity(
      RepairOrderEvalActivity instance) {
    RepairOrderEvalActivity_MembersInjector.injectMPresenter(instance, getRepairEvalPresenter());
    return instance;
  }

  private RepairOrderCommentDetailActivity injectRepairOrderCommentDetailActivity(
      RepairOrderCommentDetailActivity instance) {
    RepairOrderCommentDetailActivity_MembersInjector.injectMPresenter(
        instance, getRepairOrderCommentDetailPresenter());
    return instance;
  }

  private RepairOrderAddEvalActivity injectRepairOrderAddEvalActivity(
      RepairOrderAddEvalActivity instance) {
    RepairOrderAddEvalActivity_MembersInjector.injectMPresenter(
        instance, getRepairEvalPresenter());
    return instance;
  }

  /**
   * Each call creates a separate RepairOrderDetailPresenter, so the route provider and an order
   * detail screen do not share one.
   */
  private RepairRouteProviderImpl injectRepairRouteProviderImpl(
      RepairRouteProviderImpl instance) {
    RepairRouteProviderImpl_MembersInjector.injectMPresenter(
        instance, getRepairOrderDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private RepairBusinessComponent repairBusinessComponent;

    private Builder() {}

    /**
     * Null-checks at once, so passing null fails here rather than later at build.
     */
    public Builder repairBusinessComponent(RepairBusinessComponent repairBusinessComponent) {
      this.repairBusinessComponent = Preconditions.checkNotNull(repairBusinessComponent);
      return this;
    }

    /**
     * There is no default for the business component, so checkBuilderRequirement throws
     * IllegalStateException when repairBusinessComponent was never called.
     */
    public RepairMainComponent build() {
      Preconditions.checkBuilderRequirement(repairBusinessComponent, RepairBusinessComponent.class);
      return new DaggerRepairMainComponent(repairBusinessComponent);
    }
  }
}
