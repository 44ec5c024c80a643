/*
 * Loads the list of supported cities for a city-search screen and passes it to the attached view.
 * getSupportCity returns at once when no view is attached. Otherwise it subscribes to the
 * repository stream bound to the view's DESTROY event and shows a loading indicator that both
 * outcomes close. The view is held between onSubscribe and onUnSubscribe.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.bean.bo.SupportCityResponseBean;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;
import com.welreria.pickupcar.mvp.contract.PickUpCarSearchCityContract;

import javax.inject.Inject;

public class PickUpCarSearchCityPresenter implements PickUpCarSearchCityContract.Presenter {

    private PickUpCarSearchCityContract.View mView;

    private PickUpCarRepository repository;

    private SharePreferenceHelper sharePreferenceHelper;

    @Inject
    public PickUpCarSearchCityPresenter(PickUpCarRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(PickUpCarSearchCityContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }

    @Override
    public void getSupportCity() {
        // With no view there is nothing to bind the stream to or report to, so the call is dropped
        // silently rather than deferred.
        if (null == mView) {
            return;
        }
        repository.getSupportCity()
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<SupportCityResponseBean>() {

                    @Override
                    public void onLoading(SupportCityResponseBean response) {
                        // The indicator opened here is closed in both onSuccess and onFailed.
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(SupportCityResponseBean response) {
                        Loading.dismiss(mView.getAppActivity());
                        // Response, its data and its city list must all be non-null for the view
                        // to be called; an empty but non-null list is still passed on.
                        if (null != response && null != response.getData() && null != response.getData().getCityLists()) {
                            mView.showSupportCity(response.getData().getCityLists());
                        }
                    }

                    @Override
                    public void onFailed(SupportCityResponseBean response, Throwable throwable) {
                        // A failure only closes the loading indicator; the throwable is dropped
                        // and the view receives no message.
                        Loading.dismiss(mView.getAppActivity());
                    }
                });
    }
}
