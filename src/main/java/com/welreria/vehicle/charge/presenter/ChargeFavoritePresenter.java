/*
 * Loads the favourite stations from FavoriteApi into the view. Deleting a selection issues one
 * delete request at a time and reloads the list once all have completed. For a tapped station it
 * fetches fresh detail from the charging SDK helper by poiIdC, then asks the view to open it with
 * both the list item and the detail. Failures are shown as toasts while a view is attached.
 */
package com.welreria.vehicle.charge.presenter;

import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.welreria.vehicle.charge.api.FavoriteApi;
import com.welreria.vehicle.charge.contract.ChargeFavoriteView;
import com.welreria.vehicle.charge.helper.ChargeHelperProvider;
import com.welreria.vehicle.chargemap.bean.ChargeSpBean;
import com.welreria.vehicle.core.http.VehicleApiThrowableUtils;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The user's favourite stations: loads them, deletes the chosen ones, and opens a station with
 * its current details.
 */
public class ChargeFavoritePresenter extends BasePresenter2<ChargeFavoriteView> {

    public ChargeFavoritePresenter(ChargeFavoriteView view) {
        super(view);
    }

    /**
     * Only a parsed error with a view attached produces a toast; anything else is dropped.
     */
    private void toast(Throwable throwable) {
        if (!isViewAttached()) {
            return;
        }
        ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
        if (error != null) {
            getView().getView().showToast(error.msg);
        }
    }

    public void loadFavorites() {
        addDisposable(FavoriteApi.queryFavorites().subscribe(list -> {
            if (isViewAttached()) {
                getView().showFavorites(list);
            }
        }, this::toast));
    }

    /**
     * Deletes the stations one after the other, then shows the list again.
     */
    public void deleteFavorites(List<ChargeSpBean> stations) {
        if (stations == null || stations.isEmpty()) {
            return;
        }
        // The snapshot keeps the delete sequence independent of later changes to the caller's
        // list, such as a selection being cleared while requests run.
        List<ChargeSpBean> toDelete = new ArrayList<>(stations);
        // concatMap starts each delete only after the previous one completes, and toList waits for
        // all, so the reload runs once. The first failing delete ends the chain with a toast: the
        // remaining stations are not deleted and the list is not reloaded.
        addDisposable(Observable.fromIterable(toDelete)
                .concatMap(station -> FavoriteApi.deleteFavorite(station.getStationId()))
                .toList()
                .subscribe(results -> loadFavorites(), this::toast));
    }

    public void loadStationDetail(ChargeSpBean station) {
        if (station == null) {
            return;
        }
        // The callback keeps the tapped station, so the view receives it together with the detail
        // just fetched.
        ChargeHelperProvider.getInstance().getChargeHelper().getChargeSpLbsDetail(station.getPoiIdC(),
                new BMResultCallback<ChargeSpLbsDetailBean>() {
                    @Override
                    public void onSuccess(ChargeSpLbsDetailBean detail) {
                        if (isViewAttached()) {
                            getView().openStationDetail(station, detail);
                        }
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        if (isViewAttached()) {
                            getView().getView().showToast(apiException.getDisplayMessage());
                        }
                    }
                });
    }
}
