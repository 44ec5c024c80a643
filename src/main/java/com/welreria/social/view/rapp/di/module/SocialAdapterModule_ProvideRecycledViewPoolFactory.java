/*
 * Dagger factory for the page-scoped RecyclerView.RecycledViewPool; get() calls
 * SocialAdapterModule.provideRecycledViewPool through the static proxy. That method builds a new
 * pool on every call and this factory caches nothing, so sharing one pool per page relies on the
 * @PageScope on the module method.
 */
package com.welreria.social.view.rapp.di.module;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocialAdapterModule_ProvideRecycledViewPoolFactory implements Factory<RecyclerView.RecycledViewPool> {
  private final SocialAdapterModule module;

  public SocialAdapterModule_ProvideRecycledViewPoolFactory(SocialAdapterModule module) {
    this.module = module;
  }

  @Override
  public RecyclerView.RecycledViewPool get() {
    return proxyProvideRecycledViewPool(module);
  }

  public static SocialAdapterModule_ProvideRecycledViewPoolFactory create(
      SocialAdapterModule module) {
    return new SocialAdapterModule_ProvideRecycledViewPoolFactory(module);
  }

  public static RecyclerView.RecycledViewPool proxyProvideRecycledViewPool(
      SocialAdapterModule instance) {
    // A null pool from the module is rejected here with this message.
    return Preconditions.checkNotNull(instance.provideRecycledViewPool(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
