/*
 * Implements CouponPageComponent by handing each coupon screen a freshly built presenter. A
 * Builder must receive a non-null CouponBusinessComponent before build(), and that parent is the
 * only state the component keeps. Each public inject overload forwards to a private helper, which
 * asks the matching private getter for a presenter and passes it to that screen's members
 * injector. Each getter builds a new presenter around the repository the parent returns, so
 * nothing is cached between injections.
 */
package com.welreria.coupon.di.component;

import com.welreria.coupon.activity.CouponCenterActivity;
import com.welreria.coupon.activity.CouponCenterActivity_MembersInjector;
import com.welreria.coupon.activity.CouponCenterDetailActivity;
import com.welreria.coupon.activity.CouponCenterDetailActivity_MembersInjector;
import com.welreria.coupon.activity.CouponOrderDetailActivity;
import com.welreria.coupon.activity.CouponOrderDetailActivity_MembersInjector;
import com.welreria.coupon.activity.CouponRefundApplyActivity;
import com.welreria.coupon.activity.CouponRefundApplyActivity_MembersInjector;
import com.welreria.coupon.activity.CouponRefundDetailActivity;
import com.welreria.coupon.activity.CouponRefundDetailActivity_MembersInjector;
import com.welreria.coupon.activity.CouponSubmitOrderActivity;
import com.welreria.coupon.activity.CouponSubmitOrderActivity_MembersInjector;
import com.welreria.coupon.activity.MyCouponDetailActivity;
import com.welreria.coupon.activity.MyCouponDetailActivity_MembersInjector;
import com.welreria.coupon.activity.MyCouponListActivity;
import com.welreria.coupon.activity.MyCouponListActivity_MembersInjector;
import com.welreria.coupon.fragment.CouponListFragment;
import com.welreria.coupon.fragment.CouponListFragment_MembersInjector;
import com.welreria.coupon.mvp.CouponCenterDetailPresenter;
import com.welreria.coupon.mvp.CouponCenterPresenter;
import com.welreria.coupon.mvp.CouponDetailPresenter;
import com.welreria.coupon.mvp.CouponListPresenter;
import com.welreria.coupon.mvp.CouponOrderDetailPresenter;
import com.welreria.coupon.mvp.CouponRefundApplyPresenter;
import com.welreria.coupon.mvp.CouponRefundDetailPresenter;
import com.welreria.coupon.mvp.CouponSubmitOrderPresenter;
import com.welreria.coupon.mvp.CouponTypePresenter;

import dagger.internal.Preconditions;

public final class DaggerCouponPageComponent implements CouponPageComponent {
  /**
   * The parent component is the only source of the coupon repository for every presenter built
   * here. It is final, so it is set once in the constructor and never reassigned.
   */
  private final CouponBusinessComponent couponBusinessComponent;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that the
   * parent is non-null.
   */
  private DaggerCouponPageComponent(CouponBusinessComponent couponBusinessComponent) {
    this.couponBusinessComponent = couponBusinessComponent;
  }

  /**
   * Creation path: call couponBusinessComponent(...) on the returned builder, then build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call, reading the repository from the parent each time. If the
   * parent returns null, checkNotNull throws NullPointerException with this message, so the
   * presenter's constructor never receives null.
   */
  private CouponTypePresenter getCouponTypePresenter() {
    return new CouponTypePresenter(Preconditions.checkNotNull(couponBusinessComponent.getCouponRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same pattern as above: a new presenter each call, and a null repository fails fast before
   * construction.
   */
  private CouponListPresenter getCouponListPresenter() {
    return new CouponListPresenter(Preconditions.checkNotNull(couponBusinessComponent.getCouponRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponCenterPresenter getCouponCenterPresenter() {
    return new CouponCenterPresenter(Preconditions.checkNotNull(couponBusinessComponent.getCouponRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponDetailPresenter getCouponDetailPresenter() {
    return new CouponDetailPresenter(Preconditions.checkNotNull(couponBusinessComponent.getCouponRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponCenterDetailPresenter getCouponCenterDetailPresenter() {
    return new CouponCenterDetailPresenter(Preconditions.checkNotNull(couponBusinessComponent.getCouponRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponSubmitOrderPresenter getCouponSubmitOrderPresenter() {
    return new CouponSubmitOrderPresenter(Preconditions.checkNotNull(couponBusinessComponent.getCouponRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponOrderDetailPresenter getCouponOrderDetailPresenter() {
    return new CouponOrderDetailPresenter(Preconditions.checkNotNull(couponBusinessComponent.getCouponRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponRefundApplyPresenter getCouponRefundApplyPresenter() {
    return new CouponRefundApplyPresenter(Preconditions.checkNotNull(couponBusinessComponent.getCouponRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponRefundDetailPresenter getCouponRefundDetailPresenter() {
    return new CouponRefundDetailPresenter(Preconditions.checkNotNull(couponBusinessComponent.getCouponRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The public overloads are the component's contract. Each one only delegates to a private helper
   * below, so the per-screen wiring lives in a single place.
   */
  @Override
  public void inject(MyCouponListActivity myCouponListActivity) {
    injectMyCouponListActivity(myCouponListActivity);
  }

  @Override
  public void inject(CouponListFragment couponListFragment) {
    injectCouponListFragment(couponListFragment);
  }

  @Override
  public void inject(CouponCenterActivity couponCenterActivity) {
    injectCouponCenterActivity(couponCenterActivity);
  }

  @Override
  public void inject(MyCouponDetailActivity myCouponDetailActivity) {
    injectMyCouponDetailActivity(myCouponDetailActivity);
  }

  @Override
  public void inject(CouponCenterDetailActivity couponCenterDetailActivity) {
    injectCouponCenterDetailActivity(couponCenterDetailActivity);
  }

  @Override
  public void inject(CouponSubmitOrderActivity couponSubmitOrderActivity) {
    injectCouponSubmitOrderActivity(couponSubmitOrderActivity);
  }

  @Override
  public void inject(CouponOrderDetailActivity couponOrderDetailActivity) {
    injectCouponOrderDetailActivity(couponOrderDetailActivity);
  }

  @Override
  public void inject(CouponRefundApplyActivity couponRefundApplyActivity) {
    injectCouponRefundApplyActivity(couponRefundApplyActivity);
  }

  @Override
  public void inject(CouponRefundDetailActivity couponRefundDetailActivity) {
    injectCouponRefundDetailActivity(couponRefundDetailActivity);
  }

  /**
   * Hands a new CouponTypePresenter to the activity through its members injector, then returns the
   * same instance. Injecting the same activity twice builds a second, separate presenter.
   */
  private MyCouponListActivity injectMyCouponListActivity(MyCouponListActivity instance) {
    MyCouponListActivity_MembersInjector.injectMCouponTypePresenter(instance, getCouponTypePresenter());
    return instance;
  }

  /**
   * The fragment is injected like the activities. Because a new presenter is built here, it does
   * not share a presenter with any activity that hosts it.
   */
  private CouponListFragment injectCouponListFragment(CouponListFragment instance) {
    CouponListFragment_MembersInjector.injectMCouponListPresenter(instance, getCouponListPresenter());
    return instance;
  }

  private CouponCenterActivity injectCouponCenterActivity(CouponCenterActivity instance) {
    CouponCenterActivity_MembersInjector.injectMCouponCenterPresenter(instance, getCouponCenterPresenter());
    return instance;
  }

  private MyCouponDetailActivity injectMyCouponDetailActivity(MyCouponDetailActivity instance) {
    MyCouponDetailActivity_MembersInjector.injectMCouponDetailPresenter(instance, getCouponDetailPresenter());
    return instance;
  }

  /**
   * Each helper returns its argument unchanged, and the public inject overloads ignore that return
   * value.
   */
  private CouponCenterDetailActivity injectCouponCenterDetailActivity(
      CouponCenterDetailActivity instance) {
    CouponCenterDetailActivity_MembersInjector.injectMCouponCenterDetailPresenter(instance, getCouponCenterDetailPresenter());
    return instance;
  }

  private CouponSubmitOrderActivity injectCouponSubmitOrderActivity(
      CouponSubmitOrderActivity instance) {
    CouponSubmitOrderActivity_MembersInjector.injectMCouponSubmitOrderPresenter(instance, getCouponSubmitOrderPresenter());
    return instance;
  }

  private CouponOrderDetailActivity injectCouponOrderDetailActivity(
      CouponOrderDetailActivity instance) {
    CouponOrderDetailActivity_MembersInjector.injectMCouponOrderDetailPresenter(instance, getCouponOrderDetailPresenter());
    return instance;
  }

  private CouponRefundApplyActivity injectCouponRefundApplyActivity(
      CouponRefundApplyActivity instance) {
    CouponRefundApplyActivity_MembersInjector.injectMCouponRefundApplyPresenter(instance, getCouponRefundApplyPresenter());
    return instance;
  }

  private CouponRefundDetailActivity injectCouponRefundDetailActivity(
      CouponRefundDetailActivity instance) {
    CouponRefundDetailActivity_MembersInjector.injectMCouponRefundDetailPresenter(instance, getCouponRefundDetailPresenter());
    return instance;
  }

  /**
   * Collects the one required dependency. Its private constructor means a builder comes only from
   * builder().
   */
  public static final class Builder {
    private CouponBusinessComponent couponBusinessComponent;

    private Builder() {
    }

    /**
     * A null argument is rejected at once with NullPointerException, so the failure shows up here
     * rather than at build(). Returns this so calls can be chained.
     */
    public Builder couponBusinessComponent(CouponBusinessComponent couponBusinessComponent) {
      this.couponBusinessComponent = Preconditions.checkNotNull(couponBusinessComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if couponBusinessComponent(...) was never called. Every
     * successful build() returns a new component that uses the same parent.
     */
    public CouponPageComponent build() {
      Preconditions.checkBuilderRequirement(couponBusinessComponent, CouponBusinessComponent.class);
      return new DaggerCouponPageComponent(couponBusinessComponent);
    }
  }
}
