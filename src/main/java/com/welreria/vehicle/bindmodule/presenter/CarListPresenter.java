/*
 * Fetches the bound-car list from the server, runs it through CarListHelper.filterCarList, keeps
 * only entries whose relation is the owner code, and hands the result to the view. Success and
 * failure both end in onCarListLoaded, with an empty list on error, so the view has a single path
 * to handle. detach drops the view and disposes the pending request; after it, results are not
 * delivered.
 */
package com.welreria.vehicle.bindmodule.presenter;

import com.welreria.vehicle.bindmodule.view.ICarListView;
import com.welreria.vehicle.carlist.CarListHelper;
import com.welreria.vehicle.common.bean.remoteresponse.CarListInfoResponseBean;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.main.bean.remoterequest.lovecar.FindBoundVinListRequestBean;
import com.welreria.vehicle.module.api.VehicleUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Loads the cars whose PIN the user can reset: the bound cars the user owns (relation "1"); a PIN
 * belongs to the owner, so granted cars are left out.
 */
public class CarListPresenter {

    /**
     * Compared with equals against getRelation, so a null relation never matches.
     */
    private static final String RELATION_OWNER = "1";

    private ICarListView view;
    /**
     * Collects each request's subscription so detach can dispose all of them at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CarListPresenter(ICarListView view) {
        this.view = view;
    }

    public void loadCarList() {
        VehicleBasicDataManager.doPostToBean(VehicleUrls.FIND_BOUND_VIN_LIST, new FindBoundVinListRequestBean(), CarListInfoResponseBean.class)
                .subscribe(new VehicleObserver<CarListInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void doOnNext(CarListInfoResponseBean response) {
                        CarListInfoResponseBean.DataBean data = response == null ? null : response.getData();
                        // A missing response or data passes null to filterCarList; a null result
                        // from it is treated as no cars below.
                        List<CarListInfoResponseBean.CarInfoDetail> cars = CarListHelper.filterCarList(data == null ? null : data.getBound_vin_list());
                        List<CarListInfoResponseBean.CarInfoDetail> owned = new ArrayList<>();
                        if (cars != null) {
                            for (CarListInfoResponseBean.CarInfoDetail car : cars) {
                                if (RELATION_OWNER.equals(car.getRelation())) {
                                    owned.add(car);
                                }
                            }
                        }
                        // The view may have been detached while the request ran.
                        if (view != null) {
                            view.onCarListLoaded(owned);
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        // Runs VehicleObserver's own error handling before reporting the empty
                        // list.
                        super.doOnError(throwable, errorMessage);
                        if (view != null) {
                            view.onCarListLoaded(Collections.emptyList());
                        }
                    }
                });
    }

    public void detach() {
        view = null;
        // clear disposes the subscriptions but leaves the composite usable, so loadCarList can
        // still run after detach, only without a view to tell.
        disposables.clear();
    }
}
