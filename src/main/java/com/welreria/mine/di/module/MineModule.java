/*
 * Binds each presenter contract interface to its concrete presenter class, so a request for the
 * interface is satisfied with that presenter. The @Binds methods are abstract and have no body, so
 * they only declare bindings and are never called.
 */
package com.welreria.mine.di.module;

import com.welreria.mine.mvp.PointsSignContract;
import com.welreria.mine.mvp.PointsSignPresenter;
import com.welreria.mine.mvp.RVipLevelContract;
import com.welreria.mine.mvp.RVipLevelPresenter;
import com.welreria.mine.mvp.VipLevelDetailContraact;
import com.welreria.mine.mvp.VipLevelDetailPresenter;

import dagger.Binds;

@dagger.Module
public abstract class MineModule {

   @Binds
   abstract PointsSignContract.IPointsSignPresenter providePointsSignPresenter(PointsSignPresenter pointsSignPresenter);

   @Binds
   abstract RVipLevelContract.IRVipLevelPresenter provideRVipLevelPresenter(RVipLevelPresenter rVipLevelPresenter);

   @Binds
   abstract VipLevelDetailContraact.IVipLevelDetailPresenter provideVipLevelDetailPresenter(VipLevelDetailPresenter vipLevelDetailPresenter);
}
