/*
 * Binds the presenter contract interface to PointPresenter, so any request for IPointPresenter is
 * served through PointPresenter's injectable constructor.
 */
package com.welreria.point.di.module;

import com.welreria.point.mvp.PointContract;
import com.welreria.point.mvp.PointPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PointModule {

    @Binds
    public abstract PointContract.IPointPresenter providePointPresenter(PointPresenter presenter);
}
