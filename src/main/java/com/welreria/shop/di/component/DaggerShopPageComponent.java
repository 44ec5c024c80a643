/*
 * Builds the shop page's dependency graph from a required ShopBusinessComponent and uses it to
 * give a ShopFragment its presenter. Callers go builder(), shopBusinessComponent(...), build(),
 * then inject(fragment). Each inject call constructs a new ShopPresenter from the parent's
 * repository and shared-preference helper. Either getter returning null makes Preconditions throw
 * a NullPointerException.
 */
package com.welreria.shop.di.component;

import com.welreria.shop.di.ShopBusinessComponent;
import com.welreria.shop.fragment.ShopFragment;
import com.welreria.shop.fragment.ShopFragment_MembersInjector;
import com.welreria.shop.mvp.ShopPresenter;

import dagger.internal.Preconditions;

public final class DaggerShopPageComponent implements ShopPageComponent {
  private final ShopBusinessComponent shopBusinessComponent;

  private DaggerShopPageComponent(ShopBusinessComponent shopBusinessComponent) {
    this.shopBusinessComponent = shopBusinessComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter on every call, so two injected fragments never share one; both parent
   * values are null-checked before construction.
   */
  private ShopPresenter getShopPresenter() {
    return new ShopPresenter(
        Preconditions.checkNotNull(
            shopBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(shopBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ShopFragment fragment) {
    injectShopFragment(fragment);
  }

  private ShopFragment injectShopFragment(ShopFragment instance) {
    ShopFragment_MembersInjector.injectPresenter(instance, getShopPresenter());
    return instance;
  }

  public static final class Builder {
    private ShopBusinessComponent shopBusinessComponent;

    private Builder() {
    }

    public Builder shopBusinessComponent(ShopBusinessComponent shopBusinessComponent) {
      this.shopBusinessComponent = Preconditions.checkNotNull(shopBusinessComponent);
      return this;
    }

    public ShopPageComponent build() {
      // Throws if shopBusinessComponent(...) was never called, so build() cannot produce a graph
      // without its parent.
      Preconditions.checkBuilderRequirement(shopBusinessComponent, ShopBusinessComponent.class);
      return new DaggerShopPageComponent(shopBusinessComponent);
    }
  }
}
