/*
 * Sends a GET to the given URL through VehicleBasicDataManager and reports the string reply, or
 * the error's code and message, to the attached PoiNaviView. The subscription goes to
 * addDisposable from the base presenter, and each view callback is skipped when getView returns
 * null.
 */
package com.welreria.vehicle.module.location.navi;

import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;

import io.reactivex.disposables.Disposable;

/**
 * Calls the signed send-to-car link and hands its reply to the view.
 */
public class PoiNaviPresenterImpl extends PoiNaviPresenter {

    public PoiNaviPresenterImpl(PoiNaviView view) {
        super(view);
    }

    @Override
    public void sendPoi(String poiUrl) {
        // The URL is requested exactly as passed in, with nothing added to it here.
        VehicleBasicDataManager.doGet(poiUrl)
                .subscribe(new VehicleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doOnNext(String response) {
                        PoiNaviView view = getView();
                        if (view != null) {
                            view.onSendResult(response);
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        PoiNaviView view = getView();
                        if (view != null) {
                            // When a failure comes with no ErrorMessage, the view gets code 0 and
                            // an empty message instead.
                            view.onSendFailed(errorMessage == null ? 0 : errorMessage.code, errorMessage == null ? "" : errorMessage.msg);
                        }
                    }
                });
    }
}
