/*
 * Supplies presenters to the mine screens. Each inject method fills the target's presenter field
 * with a new presenter built around a MineRepository obtained from the MineBusinessComponent given
 * to the builder. Nothing is cached here, so every injection creates a new presenter and, through
 * getMineRepository, a new repository, while the API clients underneath stay shared by the
 * business component. The business component must be set on the builder before build, and each
 * screen must be injected before it uses its presenter.
 */
package com.welreria.mine.di.component;

import com.welreria.mine.activity.MineVipLevelActivity;
import com.welreria.mine.activity.MineVipLevelActivity_MembersInjector;
import com.welreria.mine.activity.PointsSignActivity;
import com.welreria.mine.activity.PointsSignActivity_MembersInjector;
import com.welreria.mine.activity.ShareQrCodeActivity;
import com.welreria.mine.activity.ShareQrCodeActivity_MembersInjector;
import com.welreria.mine.fragment.VipLevelDetailFragment;
import com.welreria.mine.fragment.VipLevelDetailFragment_MembersInjector;
import com.welreria.mine.mvp.PointsSignPresenter;
import com.welreria.mine.mvp.RVipLevelPresenter;
import com.welreria.mine.mvp.ShareQrCodePresenter;
import com.welreria.mine.mvp.VipLevelDetailPresenter;

import dagger.internal.Preconditions;

public final class DaggerMinePageComponent implements MinePageComponent {
  /**
   * The only dependency; every presenter draws its repository from it.
   */
  private final MineBusinessComponent mineBusinessComponent;

  private DaggerMinePageComponent(MineBusinessComponent mineBusinessComponent) {
    this.mineBusinessComponent = mineBusinessComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private ShareQrCodePresenter getShareQrCodePresenter() {
    // Throws NullPointerException with this message rather than building a presenter around a null
    // repository from the dependency component.
    return new ShareQrCodePresenter(Preconditions.checkNotNull(
        mineBusinessComponent.getMineRepository(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private PointsSignPresenter getPointsSignPresenter() {
    return new PointsSignPresenter(Preconditions.checkNotNull(
        mineBusinessComponent.getMineRepository(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private RVipLevelPresenter getRVipLevelPresenter() {
    return new RVipLevelPresenter(Preconditions.checkNotNull(
        mineBusinessComponent.getMineRepository(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private VipLevelDetailPresenter getVipLevelDetailPresenter() {
    return new VipLevelDetailPresenter(Preconditions.checkNotNull(
        mineBusinessComponent.getMineRepository(),
        "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ShareQrCodeActivity injectShareQrCodeActivity) {
    // The private helper returns the same instance; the result is discarded here.
    injectShareQrCodeActivity(injectShareQrCodeActivity);
  }

  @Override
  public void inject(PointsSignActivity injectPointsSignActivity) {
    injectPointsSignActivity(injectPointsSignActivity);
  }

  @Override
  public void inject(MineVipLevelActivity injectMineVipLevelActivity) {
    injectMineVipLevelActivity(injectMineVipLevelActivity);
  }

  @Override
  public void inject(VipLevelDetailFragment injectVipLevelDetailFragment) {
    injectVipLevelDetailFragment(injectVipLevelDetailFragment);
  }

  private ShareQrCodeActivity injectShareQrCodeActivity(ShareQrCodeActivity instance) {
    // Assigns the activity's presenter field through its members injector; injecting the same
    // activity again replaces it with a new presenter and repository.
    ShareQrCodeActivity_MembersInjector.injectPresenter(instance, getShareQrCodePresenter());
    return instance;
  }

  private PointsSignActivity injectPointsSignActivity(PointsSignActivity instance) {
    // This activity's injectable field is mPresenter, so its injector method differs from the
    // other screens'.
    PointsSignActivity_MembersInjector.injectMPresenter(instance, getPointsSignPresenter());
    return instance;
  }

  private MineVipLevelActivity injectMineVipLevelActivity(MineVipLevelActivity instance) {
    MineVipLevelActivity_MembersInjector.injectPresenter(instance, getRVipLevelPresenter());
    return instance;
  }

  private VipLevelDetailFragment injectVipLevelDetailFragment(VipLevelDetailFragment instance) {
    // The fragment is handled the same way as the activities, with its own presenter field.
    VipLevelDetailFragment_MembersInjector.injectMVipLevelDetailPresenter(instance, getVipLevelDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private MineBusinessComponent mineBusinessComponent;

    private Builder() {
    }

    public Builder mineBusinessComponent(MineBusinessComponent mineBusinessComponent) {
      this.mineBusinessComponent = Preconditions.checkNotNull(mineBusinessComponent);
      return this;
    }

    public MinePageComponent build() {
      // There is no default for the business component; build throws IllegalStateException if
      // mineBusinessComponent(...) was never called.
      Preconditions.checkBuilderRequirement(mineBusinessComponent, MineBusinessComponent.class);
      return new DaggerMinePageComponent(mineBusinessComponent);
    }
  }
}
