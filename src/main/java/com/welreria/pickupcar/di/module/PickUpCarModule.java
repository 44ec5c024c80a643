/*
 * Abstract Dagger module that maps each screen's Presenter interface to its concrete presenter
 * class with @Binds, so code that injects a contract's Presenter receives the matching
 * implementation. @Binds methods have no body and must be abstract, which is why the class is
 * abstract and is never instantiated. Each concrete presenter must itself be obtainable from the
 * graph, and these bindings declare no scope here.
 */
package com.welreria.pickupcar.di.module;

import com.welreria.pickupcar.mvp.contract.PickUpCarCheckCommentContract;
import com.welreria.pickupcar.mvp.contract.PickUpCarCommentContract;
import com.welreria.pickupcar.mvp.contract.PickUpCarMainContract;
import com.welreria.pickupcar.mvp.contract.PickUpCarMapPathContract;
import com.welreria.pickupcar.mvp.contract.PickUpCarMapSearchContract;
import com.welreria.pickupcar.mvp.contract.PickUpCarOrderDetailContract;
import com.welreria.pickupcar.mvp.contract.PickUpCarRefundApplyContract;
import com.welreria.pickupcar.mvp.contract.PickUpCarRefundDetailContract;
import com.welreria.pickupcar.mvp.contract.PickUpCarSearchCityContract;
import com.welreria.pickupcar.mvp.contract.PickupCarIntroContract;
import com.welreria.pickupcar.mvp.contract.PickupCarSendCarContract;
import com.welreria.pickupcar.mvp.presenter.PickUpCarCheckCommentPresenter;
import com.welreria.pickupcar.mvp.presenter.PickUpCarCommentPresenter;
import com.welreria.pickupcar.mvp.presenter.PickUpCarMainPresenter;
import com.welreria.pickupcar.mvp.presenter.PickUpCarMapPathPresenter;
import com.welreria.pickupcar.mvp.presenter.PickUpCarMapSearchPresenter;
import com.welreria.pickupcar.mvp.presenter.PickUpCarOrderDetailPresenter;
import com.welreria.pickupcar.mvp.presenter.PickUpCarRefundApplyPresenter;
import com.welreria.pickupcar.mvp.presenter.PickUpCarRefundDetailPresenter;
import com.welreria.pickupcar.mvp.presenter.PickUpCarSearchCityPresenter;
import com.welreria.pickupcar.mvp.presenter.PickupCarIntroPresenter;
import com.welreria.pickupcar.mvp.presenter.PickupCarSendCarApplyPresenter;

import dagger.Binds;

@dagger.Module
public abstract class PickUpCarModule {

    @Binds
    public abstract PickupCarIntroContract.Presenter providePickupCarIntroPresenter(PickupCarIntroPresenter presenter);


    /**
     * Despite the method name, this binds the main screen's Presenter to PickUpCarMainPresenter.
     */
    @Binds
    public abstract PickUpCarMainContract.Presenter provideServicePresenter(PickUpCarMainPresenter presenter);

    /**
     * The send-car contract is bound to the class named PickupCarSendCarApplyPresenter, which must
     * implement PickupCarSendCarContract.Presenter for this binding to compile.
     */
    @Binds
    public abstract PickupCarSendCarContract.Presenter providePickupCarSendCarApplyPresenter(PickupCarSendCarApplyPresenter presenter);

    @Binds
    public abstract PickUpCarMapSearchContract.Presenter providePickUpCarMapSearchPresenter(PickUpCarMapSearchPresenter presenter);

    @Binds
    public abstract PickUpCarMapPathContract.Presenter providePickUpCarMapPathPresenter(PickUpCarMapPathPresenter presenter);

    @Binds
    public abstract PickUpCarSearchCityContract.Presenter providePickUpCarSearchCityPresenter(PickUpCarSearchCityPresenter presenter);

    @Binds
    public abstract PickUpCarOrderDetailContract.Presenter providePickUpCarOrderDetailPresenter(PickUpCarOrderDetailPresenter presenter);

    /**
     * The PickUpService prefix in this method name and the next three has no effect; the bindings
     * are for the PickUpCar check-comment, comment, refund-apply and refund-detail contracts.
     */
    @Binds
    public abstract PickUpCarCheckCommentContract.Presenter providePickUpServiceCheckCommentPresenter(PickUpCarCheckCommentPresenter presenter);

    @Binds
    public abstract PickUpCarCommentContract.Presenter providePickUpServiceCommentPresenter(PickUpCarCommentPresenter presenter);

    @Binds
    public abstract PickUpCarRefundApplyContract.Presenter providePickUpServiceRefundApplyPresenter(PickUpCarRefundApplyPresenter presenter);

    @Binds
    public abstract PickUpCarRefundDetailContract.Presenter providePickUpServiceRefundDetailPresenter(PickUpCarRefundDetailPresenter presenter);
}
