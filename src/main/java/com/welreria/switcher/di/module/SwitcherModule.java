/*
 * Maps the presenter contract interfaces to their concrete presenters, so a class that asks for
 * ISwitcherPresenter or ISwitcherStagePresenter receives SwitcherPresenter or
 * SwitcherStagePresenter. The abstract @Binds methods are never called directly.
 */
package com.welreria.switcher.di.module;

import com.welreria.switcher.mvp.SwitcherContract;
import com.welreria.switcher.mvp.SwitcherPresenter;
import com.welreria.switcher.mvp.SwitcherStageContract;
import com.welreria.switcher.mvp.SwitcherStagePresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SwitcherModule {
    @Binds
    public abstract SwitcherContract.ISwitcherPresenter provideSwitcherPresenter(SwitcherPresenter switcherPresenter);
    @Binds
    public abstract SwitcherStageContract.ISwitcherStagePresenter provideStagePresenter(SwitcherStagePresenter presenter);
}
