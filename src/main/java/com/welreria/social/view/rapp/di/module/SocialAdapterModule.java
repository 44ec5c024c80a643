/*
 * Dagger module giving each page-scoped component one shared RecyclerView.RecycledViewPool, so
 * that page's lists can reuse item views.
 */
package com.welreria.social.view.rapp.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.social.R;

import dagger.Module;
import dagger.Provides;

@Module
public class SocialAdapterModule {

    @PageScope
    @Provides
    public RecyclerView.RecycledViewPool provideRecycledViewPool() {
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Pool keys are view types, here resource ids; up to 10 spare views are kept for this type
        // and 30 for the next.
        pool.setMaxRecycledViews(R.id.social_item_friends, 10);
        pool.setMaxRecycledViews(R.id.social_item_squared, 30);
        return pool;
    }

}
