/*
 * Maps each of the four presenter interfaces in the message center contract to one concrete
 * presenter class. Code that injects an interface receives the matching implementation.
 */
package com.welreria.messagecenter.di.module;

import com.welreria.messagecenter.mvp.contract.IMessageCenterContract;
import com.welreria.messagecenter.mvp.presenter.ActivityMessagePresenterImpl;
import com.welreria.messagecenter.mvp.presenter.MessageCenterPresenterImpl;
import com.welreria.messagecenter.mvp.presenter.OrderMessagePresenterImpl;
import com.welreria.messagecenter.mvp.presenter.SystemMessagePresenterImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AbstractMessageCenterModule {

    @Binds
    public abstract IMessageCenterContract.IMessageCenterPresenter provideMessageCenterPresenter(
            MessageCenterPresenterImpl iMessageCenterPresenter);

    @Binds
    public abstract IMessageCenterContract.IActivityMessagePresenter provideActivityMessagePresenter(
            ActivityMessagePresenterImpl iActivityMessagePresenter);

    @Binds
    public abstract IMessageCenterContract.IOrderMessagePresenter provideOrderMessagePresenter(
            OrderMessagePresenterImpl iOrderMessagePresenter);

    @Binds
    public abstract IMessageCenterContract.ISystemMessagePresenter provideSystemMessagePresenter(
            SystemMessagePresenterImpl iSystemMessagePresenter);
}
