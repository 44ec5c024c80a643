/*
 * Supplies presenters to the pick-up-car screens. Each inject call builds a fresh presenter from
 * the repository and shared-preference helper of a PickUpCarBusinessComponent, then writes it into
 * the activity or fragment through that screen's members injector. The business component is given
 * once through the Builder, which refuses null and will not build without it, and this object then
 * holds it for its whole life. Nothing is cached here, so every inject call creates a new
 * presenter, even for the same screen type. Whether the repository and helper are shared depends
 * only on what the business component returns on each call.
 */
package com.welreria.pickupcar.di.component;

import com.welreria.pickupcar.activity.PickUpCarCheckCommentActivity;
import com.welreria.pickupcar.activity.PickUpCarCheckCommentActivity_MembersInjector;
import com.welreria.pickupcar.activity.PickUpCarCommentActivity;
import com.welreria.pickupcar.activity.PickUpCarCommentActivity_MembersInjector;
import com.welreria.pickupcar.activity.PickUpCarIntroductionActivity;
import com.welreria.pickupcar.activity.PickUpCarIntroductionActivity_MembersInjector;
import com.welreria.pickupcar.activity.PickUpCarMainActivity;
import com.welreria.pickupcar.activity.PickUpCarMainActivity_MembersInjector;
import com.welreria.pickupcar.activity.PickUpCarMapSearchMapActivity;
import com.welreria.pickupcar.activity.PickUpCarMapSearchMapActivity_MembersInjector;
import com.welreria.pickupcar.activity.PickUpCarOrderDetailActivity;
import com.welreria.pickupcar.activity.PickUpCarOrderDetailActivity_MembersInjector;
import com.welreria.pickupcar.activity.PickUpCarRefundApplyActivity;
import com.welreria.pickupcar.activity.PickUpCarRefundApplyActivity_MembersInjector;
import com.welreria.pickupcar.activity.PickUpCarRefundDetailActivity;
import com.welreria.pickupcar.activity.PickUpCarRefundDetailActivity_MembersInjector;
import com.welreria.pickupcar.activity.PickUpCarSearchCityActivity;
import com.welreria.pickupcar.activity.PickUpCarSearchCityActivity_MembersInjector;
import com.welreria.pickupcar.activity.PickUpCarSendApplyActivity;
import com.welreria.pickupcar.activity.PickUpCarSendApplyActivity_MembersInjector;
import com.welreria.pickupcar.fragment.PickUpCarMapPathFragment;
import com.welreria.pickupcar.fragment.PickUpCarMapPathFragment_MembersInjector;
import com.welreria.pickupcar.mvp.presenter.PickUpCarCheckCommentPresenter;
import com.welreria.pickupcar.mvp.presenter.PickUpCarCommentPresenter;
import com.welreria.pickupcar.mvp.presenter.PickUpCarMainPresenter;
import com.welreria.pickupcar.mvp.presenter.PickUpCarMapPathPresenter;
import com.welreria.pickupcar.mvp.presenter.PickUpCarMapSearchPresenter;
import com.welreria.pickupcar.mvp.presenter.PickUpCarOrderDetailPresenter;
import com.welreria.pickupcar.mvp.presenter.PickUpCarRefundApplyPresenter;
import com.welreria.pickupcar.mvp.presenter.PickUpCarRefundDetailPresenter;
import com.welreria.pickupcar.mvp.presenter.PickUpCarSearchCityPresenter;
import com.welreria.pickupcar.mvp.presenter.PickupCarIntroPresenter;
import com.welreria.pickupcar.mvp.presenter.PickupCarSendCarApplyPresenter;

import dagger.internal.Preconditions;

/**
 * Implements each inject method of PickUpCarComponent by routing to a private helper that pairs
 * one screen type with one presenter type.
 */
public final class DaggerPickUpCarComponent implements PickUpCarComponent {
  /**
   * Sole dependency. It is final and set only by the constructor, so every presenter built by this
   * instance draws its repository and helper from the same business component.
   */
  private final PickUpCarBusinessComponent pickUpCarBusinessComponent;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the
   * argument is set and non-null.
   */
  private DaggerPickUpCarComponent(PickUpCarBusinessComponent pickUpCarBusinessComponentParam) {
    this.pickUpCarBusinessComponent = pickUpCarBusinessComponentParam;
  }

  /**
   * Callers must set pickUpCarBusinessComponent on the returned builder before calling build, or
   * build fails.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on each call, fetching the repository first and the helper second. If
   * either getter returns null, checkNotNull throws a NullPointerException with the given message
   * instead of passing null to the constructor. Each getter below follows this pattern and differs
   * only in the presenter class it constructs.
   */
  private PickUpCarMainPresenter getPickUpCarMainPresenter() {
    return new PickUpCarMainPresenter(Preconditions.checkNotNull(pickUpCarBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(pickUpCarBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves PickUpCarSendApplyActivity. The presenter and activity names do not match, so pair them
   * by the inject helper that calls this method, not by name.
   */
  private PickupCarSendCarApplyPresenter getPickupCarSendCarApplyPresenter() {
    return new PickupCarSendCarApplyPresenter(Preconditions.checkNotNull(pickUpCarBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(pickUpCarBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private PickUpCarMapSearchPresenter getPickUpCarMapSearchPresenter() {
    return new PickUpCarMapSearchPresenter(Preconditions.checkNotNull(pickUpCarBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(pickUpCarBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private PickUpCarSearchCityPresenter getPickUpCarSearchCityPresenter() {
    return new PickUpCarSearchCityPresenter(Preconditions.checkNotNull(pickUpCarBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(pickUpCarBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves the one fragment this component injects, with the same two dependencies as the activity
   * presenters.
   */
  private PickUpCarMapPathPresenter getPickUpCarMapPathPresenter() {
    return new PickUpCarMapPathPresenter(Preconditions.checkNotNull(pickUpCarBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(pickUpCarBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private PickUpCarOrderDetailPresenter getPickUpCarOrderDetailPresenter() {
    return new PickUpCarOrderDetailPresenter(Preconditions.checkNotNull(pickUpCarBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(pickUpCarBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private PickUpCarRefundApplyPresenter getPickUpCarRefundApplyPresenter() {
    return new PickUpCarRefundApplyPresenter(Preconditions.checkNotNull(pickUpCarBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(pickUpCarBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private PickUpCarRefundDetailPresenter getPickUpCarRefundDetailPresenter() {
    return new PickUpCarRefundDetailPresenter(Preconditions.checkNotNull(pickUpCarBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(pickUpCarBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private PickUpCarCommentPresenter getPickUpCarCommentPresenter() {
    return new PickUpCarCommentPresenter(Preconditions.checkNotNull(pickUpCarBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(pickUpCarBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private PickUpCarCheckCommentPresenter getPickUpCarCheckCommentPresenter() {
    return new PickUpCarCheckCommentPresenter(Preconditions.checkNotNull(pickUpCarBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(pickUpCarBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves PickUpCarIntroductionActivity. Its name uses the Pickup spelling rather than PickUp,
   * which matters when searching for it.
   */
  private PickupCarIntroPresenter getPickupCarIntroPresenter() {
    return new PickupCarIntroPresenter(Preconditions.checkNotNull(pickUpCarBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(pickUpCarBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each public inject ignores the instance its helper returns. The only effect is the field write
   * on the screen object passed in.
   */
  @Override
  public void inject(PickUpCarMainActivity activity) {
    injectPickUpCarMainActivity(activity);
  }

  @Override
  public void inject(PickUpCarSendApplyActivity activity) {
    injectPickUpCarSendApplyActivity(activity);
  }

  @Override
  public void inject(PickUpCarMapSearchMapActivity activity) {
    injectPickUpCarMapSearchMapActivity(activity);
  }

  @Override
  public void inject(PickUpCarSearchCityActivity activity) {
    injectPickUpCarSearchCityActivity(activity);
  }

  @Override
  public void inject(PickUpCarMapPathFragment fragment) {
    injectPickUpCarMapPathFragment(fragment);
  }

  @Override
  public void inject(PickUpCarOrderDetailActivity activity) {
    injectPickUpCarOrderDetailActivity(activity);
  }

  @Override
  public void inject(PickUpCarRefundApplyActivity activity) {
    injectPickUpCarRefundApplyActivity(activity);
  }

  @Override
  public void inject(PickUpCarRefundDetailActivity activity) {
    injectPickUpCarRefundDetailActivity(activity);
  }

  @Override
  public void inject(PickUpCarCommentActivity activity) {
    injectPickUpCarCommentActivity(activity);
  }

  @Override
  public void inject(PickUpCarCheckCommentActivity activity) {
    injectPickUpCarCheckCommentActivity(activity);
  }

  @Override
  public void inject(PickUpCarIntroductionActivity activity) {
    injectPickUpCarIntroductionActivity(activity);
  }

  private PickUpCarMainActivity injectPickUpCarMainActivity(PickUpCarMainActivity instance) {
    // The presenter is created before the members injector runs. A null dependency therefore
    // aborts with NullPointerException before the activity's field is touched.
    PickUpCarMainActivity_MembersInjector.injectMPresenter(instance, getPickUpCarMainPresenter());
    return instance;
  }

  private PickUpCarSendApplyActivity injectPickUpCarSendApplyActivity(
      PickUpCarSendApplyActivity instance) {
    // The target field here is set through injectPickupCarApplyPresenter. Most screens use
    // injectMPresenter instead.
    PickUpCarSendApplyActivity_MembersInjector.injectPickupCarApplyPresenter(instance, getPickupCarSendCarApplyPresenter());
    return instance;
  }

  private PickUpCarMapSearchMapActivity injectPickUpCarMapSearchMapActivity(
      PickUpCarMapSearchMapActivity instance) {
    PickUpCarMapSearchMapActivity_MembersInjector.injectMPresenter(instance, getPickUpCarMapSearchPresenter());
    return instance;
  }

  private PickUpCarSearchCityActivity injectPickUpCarSearchCityActivity(
      PickUpCarSearchCityActivity instance) {
    PickUpCarSearchCityActivity_MembersInjector.injectMPresenter(instance, getPickUpCarSearchCityPresenter());
    return instance;
  }

  private PickUpCarMapPathFragment injectPickUpCarMapPathFragment(
      PickUpCarMapPathFragment instance) {
    // The fragment's member is set through injectPresenter. Each new fragment instance needs its
    // own inject call to get a presenter, and that call builds a separate presenter object.
    PickUpCarMapPathFragment_MembersInjector.injectPresenter(instance, getPickUpCarMapPathPresenter());
    return instance;
  }

  private PickUpCarOrderDetailActivity injectPickUpCarOrderDetailActivity(
      PickUpCarOrderDetailActivity instance) {
    PickUpCarOrderDetailActivity_MembersInjector.injectMPresenter(instance, getPickUpCarOrderDetailPresenter());
    return instance;
  }

  private PickUpCarRefundApplyActivity injectPickUpCarRefundApplyActivity(
      PickUpCarRefundApplyActivity instance) {
    PickUpCarRefundApplyActivity_MembersInjector.injectMPresenter(instance, getPickUpCarRefundApplyPresenter());
    return instance;
  }

  private PickUpCarRefundDetailActivity injectPickUpCarRefundDetailActivity(
      PickUpCarRefundDetailActivity instance) {
    PickUpCarRefundDetailActivity_MembersInjector.injectMPresenter(instance, getPickUpCarRefundDetailPresenter());
    return instance;
  }

  private PickUpCarCommentActivity injectPickUpCarCommentActivity(
      PickUpCarCommentActivity instance) {
    PickUpCarCommentActivity_MembersInjector.injectMPresenter(instance, getPickUpCarCommentPresenter());
    return instance;
  }

  private PickUpCarCheckCommentActivity injectPickUpCarCheckCommentActivity(
      PickUpCarCheckCommentActivity instance) {
    PickUpCarCheckCommentActivity_MembersInjector.injectMPresenter(instance, getPickUpCarCheckCommentPresenter());
    return instance;
  }

  private PickUpCarIntroductionActivity injectPickUpCarIntroductionActivity(
      PickUpCarIntroductionActivity instance) {
    // Pairs the introduction activity with PickupCarIntroPresenter from
    // getPickupCarIntroPresenter. A presenter built here is never handed to any other screen.
    PickUpCarIntroductionActivity_MembersInjector.injectMPresenter(instance, getPickupCarIntroPresenter());
    return instance;
  }

  /**
   * Collects the single required dependency. Calling build more than once on one builder gives
   * separate components that share the same business component.
   */
  public static final class Builder {
    /**
     * Stays null until the setter runs, and build checks it.
     */
    private PickUpCarBusinessComponent pickUpCarBusinessComponent;

    private Builder() {
    }

    public Builder pickUpCarBusinessComponent(
        PickUpCarBusinessComponent pickUpCarBusinessComponent) {
      // Rejects null at once with a NullPointerException, so a bad argument is caught at the call
      // site rather than later at build.
      this.pickUpCarBusinessComponent = Preconditions.checkNotNull(pickUpCarBusinessComponent);
      return this;
    }

    /**
     * Returns the interface type, so callers see only the inject methods and not the private
     * presenter getters.
     */
    public PickUpCarComponent build() {
      // Throws IllegalStateException naming PickUpCarBusinessComponent if the setter was never
      // called. This guarantees the constructor below never receives null.
      Preconditions.checkBuilderRequirement(pickUpCarBusinessComponent, PickUpCarBusinessComponent.class);
      return new DaggerPickUpCarComponent(pickUpCarBusinessComponent);
    }
  }
}
