/*
 * Tells Dagger which concrete presenter class to supply for each MVP contract's Presenter
 * interface. Each abstract @Binds method is an alias: its parameter type is the implementation
 * Dagger must be able to construct, and its return type is the interface that screens request. No
 * factory code is written for these presenters. Supporting a new contract means adding one more
 * method of this form.
 */
package com.welreria.appointrepair.di.module;

import com.welreria.appointrepair.mvp.contract.RepairDealListContract;
import com.welreria.appointrepair.mvp.contract.RepairEvalContract;
import com.welreria.appointrepair.mvp.contract.RepairMainContract;
import com.welreria.appointrepair.mvp.contract.RepairOrderCommentContract;
import com.welreria.appointrepair.mvp.contract.RepairOrderDetailContract;
import com.welreria.appointrepair.mvp.presenter.RepairDealerListPresenter;
import com.welreria.appointrepair.mvp.presenter.RepairEvalPresenter;
import com.welreria.appointrepair.mvp.presenter.RepairMainPresenter;
import com.welreria.appointrepair.mvp.presenter.RepairOrderCommentDetailPresenter;
import com.welreria.appointrepair.mvp.presenter.RepairOrderDetailPresenter;

import dagger.Binds;
import dagger.Module;

/**
 * <br/>The Presenter provider module for the Dagger framework.
 */

@Module
public abstract class RepairModule {
    /**
     * A request for RepairMainContract.Presenter resolves to RepairMainPresenter.
     */
    @Binds
    public abstract RepairMainContract.Presenter providerRepairMainPresenter(RepairMainPresenter repairMainPresenter);

    /**
     * The contract name says DealList while the class says DealerList; this method is what pairs
     * the two.
     */
    @Binds
    public abstract RepairDealListContract.Presenter providerDealListPresenter(RepairDealerListPresenter repairDealerListPresenter);

    @Binds
    public abstract RepairEvalContract.Presenter providerEvalPresenter(RepairEvalPresenter repairEvalPresenter);

    /**
     * The comment-detail presenter is the one used for RepairOrderCommentContract.
     */
    @Binds
    public abstract RepairOrderCommentContract.Presenter providerOrderCommentPresenter(RepairOrderCommentDetailPresenter repairOrderCommentDetailPresenter);
    /**
     * Each contract interface appears once, because a second binding for the same type in one
     * graph would be rejected as a duplicate.
     */
    @Binds
    public abstract RepairOrderDetailContract.Presenter providerOrderDetailPresenter(RepairOrderDetailPresenter repairOrderDetailPresenterImp);
}
