/*
 * Maps each screen contract's Presenter interface to a concrete presenter class through Dagger
 * @Binds. A component that includes this module can then inject a contract-typed presenter while
 * Dagger builds the concrete class. The methods have no bodies because Dagger reads only their
 * parameter and return types. Each concrete presenter must therefore be injectable by itself, for
 * example through an @Inject constructor. A contract interface may be bound only once in a
 * component, or Dagger reports a duplicate binding. None of these bindings carries a scope
 * annotation, so any sharing of presenter instances depends on the presenter classes.
 */
package com.welreria.appointmaintain.di.module;

import com.welreria.appointmaintain.mvp.contract.MaintainArrivalTimeContract;
import com.welreria.appointmaintain.mvp.contract.MaintainDealerContract;
import com.welreria.appointmaintain.mvp.contract.MaintainDealerFilterCityContract;
import com.welreria.appointmaintain.mvp.contract.MaintainDetailContract;
import com.welreria.appointmaintain.mvp.contract.MaintainEvaluationDetailContract;
import com.welreria.appointmaintain.mvp.contract.MaintainMainContract;
import com.welreria.appointmaintain.mvp.contract.MaintainOrderComfirmContract;
import com.welreria.appointmaintain.mvp.contract.MaintainOrderEvaluteContract;
import com.welreria.appointmaintain.mvp.contract.MaintainRecordContract;
import com.welreria.appointmaintain.mvp.contract.MaintainRecordEditContract;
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

import dagger.Binds;
import dagger.Module;

/**
 * @desc 模块所有presenter注入module类
 */
@Module
public abstract class MaintainModule {

    @Binds
    public abstract MaintainDetailContract.Presenter provideDetailPresenter(MaintainDetailPresenter detailPresenter);

    @Binds
    public abstract MaintainOrderComfirmContract.Presenter provideOrderConfirmPresenter(MaintainOrderConfirmPresenter orderConfirmPresenter);

    @Binds
    public abstract MaintainOrderEvaluteContract.Presenter provideOrderEvalutePresenter(MaintainOrderEvalutePresenter orderEvalutePresenter );

    @Binds
    public abstract MaintainEvaluationDetailContract.Presenter provideEvaluteDetailPresenter(MaintainEvaluteDetailPresenter evaluteDetailPresenter);

    @Binds
    public abstract MaintainRecordEditContract.Presenter provideRecordEditPresenter(MaintainRecordEditPresenter recordEditPresenter);

    /**
     * The method name plays no part in resolution. This method binds the main contract to
     * MaintainMainPresenter.
     */
    @Binds
    public abstract MaintainMainContract.Presenter provideServicePresenter(MaintainMainPresenter maintainPresenter);

    @Binds
    public abstract MaintainRecordContract.Presenter provideRecordPresenter(MaintainRecordPresenter recordPresenter);

    /**
     * MaintainDealerFilterCityFragment injects MaintainFilterCityPresenter by its concrete type,
     * so this binding applies only where MaintainDealerFilterCityContract.Presenter is requested.
     */
    @Binds
    public abstract MaintainDealerFilterCityContract.Presenter provideFilterCityPresenter(MaintainFilterCityPresenter filterCityPresenter);

    @Binds
    public abstract MaintainDealerContract.Presenter provideDealerPresenter(MaintainDealerPresenter dealerPresenter);

    /**
     * Despite the method name, this binds the arrival-time contract to
     * MaintainArrivalTimePresenter.
     */
    @Binds
    public abstract MaintainArrivalTimeContract.Presenter provideToShopPresenter(MaintainArrivalTimePresenter arrivalTimePresenter);
}
