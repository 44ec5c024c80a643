/*
 * Supplies presenters to the maintenance screens and to the dealer city filter fragment. The
 * Builder requires a MaintainBusinessComponent. Each inject call goes to a private helper, which
 * builds a new presenter from that component's repository and SharePreferenceHelper and passes it
 * to the screen's members injector through injectMPresenter. Presenters are not cached here, so
 * every inject call creates a new one. The repository and preference helper are whatever the
 * business component returns; for DaggerMaintainBusinessComponent that is the same instance each
 * time. Two presenter types each serve two screens.
 */
package com.welreria.appointmaintain.di.component;

import com.welreria.appointmaintain.activity.MaintainArrivalTimeActivity;
import com.welreria.appointmaintain.activity.MaintainArrivalTimeActivity_MembersInjector;
import com.welreria.appointmaintain.activity.MaintainDealerActivity;
import com.welreria.appointmaintain.activity.MaintainDealerActivity_MembersInjector;
import com.welreria.appointmaintain.activity.MaintainEvaluationDetailActivity;
import com.welreria.appointmaintain.activity.MaintainEvaluationDetailActivity_MembersInjector;
import com.welreria.appointmaintain.activity.MaintainMainActivity;
import com.welreria.appointmaintain.activity.MaintainMainActivity_MembersInjector;
import com.welreria.appointmaintain.activity.MaintainOrderAddEvaluteActivity;
import com.welreria.appointmaintain.activity.MaintainOrderAddEvaluteActivity_MembersInjector;
import com.welreria.appointmaintain.activity.MaintainOrderConfirmActivity;
import com.welreria.appointmaintain.activity.MaintainOrderConfirmActivity_MembersInjector;
import com.welreria.appointmaintain.activity.MaintainOrderDetailActivity;
import com.welreria.appointmaintain.activity.MaintainOrderDetailActivity_MembersInjector;
import com.welreria.appointmaintain.activity.MaintainOrderEvaluteActivity;
import com.welreria.appointmaintain.activity.MaintainOrderEvaluteActivity_MembersInjector;
import com.welreria.appointmaintain.activity.MaintainRecordActivity;
import com.welreria.appointmaintain.activity.MaintainRecordActivity_MembersInjector;
import com.welreria.appointmaintain.activity.MaintainRecordEditActivity;
import com.welreria.appointmaintain.activity.MaintainRecordEditActivity_MembersInjector;
import com.welreria.appointmaintain.activity.MaintainReservationSuccessActivity;
import com.welreria.appointmaintain.activity.MaintainReservationSuccessActivity_MembersInjector;
import com.welreria.appointmaintain.fragment.MaintainDealerFilterCityFragment;
import com.welreria.appointmaintain.fragment.MaintainDealerFilterCityFragment_MembersInjector;
import com.welreria.appointmaintain.mvp.presenter.MaintainArrivalTimePresenter;
import com.welreria.appointmaintain.mvp.presenter.MaintainDealerPresenter;
import com.welreria.appointmaintain.mvp.presenter.MaintainDetailPresenter;
import com.welreria.appointmaintain.mvp.presenter.MaintainEvaluteDetailPresenter;
import com.welreria.appointmaintain.mvp.presenter.MaintainFilterCityPresenter;
import com.welreria.appointmaintain.mvp.presenter.MaintainMainPresenter;
import com.welreria.appointmaintain.mvp.presenter.MaintainOrderConfirmPresenter;
import com.welreria.appointmaintain.mvp.presenter.MaintainOrderEvalutePresenter;
import com.welreria.appointmaintain.mvp.presenter.MaintainRecordEditPresenter;
import com.welreria.appointmaintain.mvp.presenter.MaintainRecordPresenter;
import com.welreria.appointmaintain.provider.MaintainRouteProviderImpl;

import dagger.internal.Preconditions;

public final class DaggerMaintainComponent implements MaintainComponent {
  /**
   * This is the only source of dependencies: every presenter method calls getRepository and
   * getSharePreferenceHelper on it, and this component keeps no other state.
   */
  private final MaintainBusinessComponent maintainBusinessComponent;

  /**
   * Private, so instances come only from Builder.build, which ensures the business component is
   * non-null.
   */
  private DaggerMaintainComponent(MaintainBusinessComponent maintainBusinessComponentParam) {
    this.maintainBusinessComponent = maintainBusinessComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter on every call. Both arguments are null-checked, so a null from the
   * business component throws NullPointerException with the given message before the presenter
   * constructor runs.
   */
  private MaintainMainPresenter getMaintainMainPresenter() {
    return new MaintainMainPresenter(Preconditions.checkNotNull(maintainBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(maintainBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same pattern as the main presenter: a new instance built from the business component's
   * repository and preference helper, with no caching at this level.
   */
  private MaintainRecordPresenter getMaintainRecordPresenter() {
    return new MaintainRecordPresenter(Preconditions.checkNotNull(maintainBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(maintainBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private MaintainOrderConfirmPresenter getMaintainOrderConfirmPresenter() {
    return new MaintainOrderConfirmPresenter(Preconditions.checkNotNull(maintainBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(maintainBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private MaintainArrivalTimePresenter getMaintainArrivalTimePresenter() {
    return new MaintainArrivalTimePresenter(Preconditions.checkNotNull(maintainBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(maintainBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private MaintainDealerPresenter getMaintainDealerPresenter() {
    return new MaintainDealerPresenter(Preconditions.checkNotNull(maintainBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(maintainBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private MaintainRecordEditPresenter getMaintainRecordEditPresenter() {
    return new MaintainRecordEditPresenter(Preconditions.checkNotNull(maintainBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(maintainBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by two screens, order detail and reservation success; each injection gets its own new
   * instance.
   */
  private MaintainDetailPresenter getMaintainDetailPresenter() {
    return new MaintainDetailPresenter(Preconditions.checkNotNull(maintainBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(maintainBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by the evaluation list screen and the add-evaluation screen. Each inject call builds a
   * separate presenter, so the two screens never hold the same presenter object.
   */
  private MaintainOrderEvalutePresenter getMaintainOrderEvalutePresenter() {
    return new MaintainOrderEvalutePresenter(Preconditions.checkNotNull(maintainBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(maintainBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private MaintainEvaluteDetailPresenter getMaintainEvaluteDetailPresenter() {
    return new MaintainEvaluteDetailPresenter(Preconditions.checkNotNull(maintainBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(maintainBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The only presenter that goes to a fragment rather than an activity.
   */
  private MaintainFilterCityPresenter getMaintainFilterCityPresenter() {
    return new MaintainFilterCityPresenter(Preconditions.checkNotNull(maintainBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(maintainBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each public inject override only delegates to the matching private helper. The helper returns
   * the instance, but that return value is discarded here.
   */
  @Override
  public void inject(MaintainMainActivity activity) {
    injectMaintainMainActivity(activity);
  }

  @Override
  public void inject(MaintainRecordActivity activity) {
    injectMaintainRecordActivity(activity);
  }

  @Override
  public void inject(MaintainOrderConfirmActivity activity) {
    injectMaintainOrderConfirmActivity(activity);
  }

  @Override
  public void inject(MaintainArrivalTimeActivity activity) {
    injectMaintainArrivalTimeActivity(activity);
  }

  @Override
  public void inject(MaintainDealerActivity activity) {
    injectMaintainDealerActivity(activity);
  }

  @Override
  public void inject(MaintainRecordEditActivity activity) {
    injectMaintainRecordEditActivity(activity);
  }

  @Override
  public void inject(MaintainOrderDetailActivity activity) {
    injectMaintainOrderDetailActivity(activity);
  }

  @Override
  public void inject(MaintainOrderEvaluteActivity activity) {
    injectMaintainOrderEvaluteActivity(activity);
  }

  @Override
  public void inject(MaintainOrderAddEvaluteActivity activity) {
    injectMaintainOrderAddEvaluteActivity(activity);
  }

  @Override
  public void inject(MaintainEvaluationDetailActivity activity) {
    injectMaintainEvaluationDetailActivity(activity);
  }

  @Override
  public void inject(MaintainDealerFilterCityFragment fragment) {
    injectMaintainDealerFilterCityFragment(fragment);
  }

  @Override
  public void inject(MaintainReservationSuccessActivity activity) {
    injectMaintainReservationSuccessActivity(activity);
  }

  /**
   * The presenter is built at injection time, so calling inject twice on one activity builds a
   * second presenter and passes it to the injector again.
   */
  private MaintainMainActivity injectMaintainMainActivity(MaintainMainActivity instance) {
    MaintainMainActivity_MembersInjector.injectMPresenter(instance, getMaintainMainPresenter());
    return instance;
  }

  private MaintainRecordActivity injectMaintainRecordActivity(MaintainRecordActivity instance) {
    MaintainRecordActivity_MembersInjector.injectMPresenter(instance, getMaintainRecordPresenter());
    return instance;
  }

  private MaintainOrderConfirmActivity injectMaintainOrderConfirmActivity(MaintainOrderConfirmActivity instance) {
    MaintainOrderConfirmActivity_MembersInjector.injectMPresenter(instance, getMaintainOrderConfirmPresenter());
    return instance;
  }

  private MaintainArrivalTimeActivity injectMaintainArrivalTimeActivity(MaintainArrivalTimeActivity instance) {
    MaintainArrivalTimeActivity_MembersInjector.injectMPresenter(instance, getMaintainArrivalTimePresenter());
    return instance;
  }

  private MaintainDealerActivity injectMaintainDealerActivity(MaintainDealerActivity instance) {
    MaintainDealerActivity_MembersInjector.injectMPresenter(instance, getMaintainDealerPresenter());
    return instance;
  }

  private MaintainRecordEditActivity injectMaintainRecordEditActivity(MaintainRecordEditActivity instance) {
    MaintainRecordEditActivity_MembersInjector.injectMPresenter(instance, getMaintainRecordEditPresenter());
    return instance;
  }

  private MaintainOrderDetailActivity injectMaintainOrderDetailActivity(MaintainOrderDetailActivity instance) {
    // Receives MaintainDetailPresenter, the same presenter type that the reservation success
    // screen gets.
    MaintainOrderDetailActivity_MembersInjector.injectMPresenter(instance, getMaintainDetailPresenter());
    return instance;
  }

  private MaintainOrderEvaluteActivity injectMaintainOrderEvaluteActivity(MaintainOrderEvaluteActivity instance) {
    MaintainOrderEvaluteActivity_MembersInjector.injectMPresenter(instance, getMaintainOrderEvalutePresenter());
    return instance;
  }

  private MaintainOrderAddEvaluteActivity injectMaintainOrderAddEvaluteActivity(MaintainOrderAddEvaluteActivity instance) {
    // Uses the evaluation presenter type, the same one the evaluation list screen receives, as a
    // separate instance.
    MaintainOrderAddEvaluteActivity_MembersInjector.injectMPresenter(instance, getMaintainOrderEvalutePresenter());
    return instance;
  }

  private MaintainEvaluationDetailActivity injectMaintainEvaluationDetailActivity(MaintainEvaluationDetailActivity instance) {
    MaintainEvaluationDetailActivity_MembersInjector.injectMPresenter(instance, getMaintainEvaluteDetailPresenter());
    return instance;
  }

  private MaintainDealerFilterCityFragment injectMaintainDealerFilterCityFragment(MaintainDealerFilterCityFragment instance) {
    // Fragments go through the same injector pattern as activities, but they get the city filter
    // presenter.
    MaintainDealerFilterCityFragment_MembersInjector.injectMPresenter(instance, getMaintainFilterCityPresenter());
    return instance;
  }

  private MaintainReservationSuccessActivity injectMaintainReservationSuccessActivity(MaintainReservationSuccessActivity instance) {
    // Reuses getMaintainDetailPresenter, so this screen gets the order detail presenter type as a
    // new instance.
    MaintainReservationSuccessActivity_MembersInjector.injectMPresenter(instance, getMaintainDetailPresenter());
    return instance;
  }

  /**
   * Does nothing: MaintainRouteProviderImpl receives no members from this component, so calling it
   * leaves the instance unchanged.
   */
  @Override
  public void inject(MaintainRouteProviderImpl providerIml) {
  }

  /**
   * Takes only the business component; no module is passed to this builder.
   */
  public static final class Builder {
    private MaintainBusinessComponent maintainBusinessComponent;

    private Builder() {
    }

    /**
     * Null is rejected immediately with NullPointerException, so a null field at build time can
     * only mean this setter was never called.
     */
    public Builder maintainBusinessComponent(MaintainBusinessComponent maintainBusinessComponent) {
      this.maintainBusinessComponent = Preconditions.checkNotNull(maintainBusinessComponent);
      return this;
    }

    public MaintainComponent build() {
      // Throws IllegalStateException naming MaintainBusinessComponent if the setter was skipped.
      Preconditions.checkBuilderRequirement(maintainBusinessComponent, MaintainBusinessComponent.class);
      return new DaggerMaintainComponent(maintainBusinessComponent);
    }
  }
}
