/*
 * Presenter for the vehicle info home screen that forwards bound-car, maintenance-order and
 * popup-record requests to the SDK and the repository. The view is held between onSubscribe and
 * onUnSubscribe. Each request method returns without doing anything while it is null, so
 * onSubscribe must come first. Repository streams end on the view's DESTROY event, and only the
 * order query sends a result back to the view.
 */
package com.welreria.carcontrol.mvp.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.carcontrol.bean.vo.VehicleFindUserOrderViewData;
import com.welreria.carcontrol.model.VehicleShowRoomRepository;
import com.welreria.carcontrol.mvp.contract.VehicleInfoHomeContract;
import com.welreria.vehicle.core.VehicleSDKManager;

import javax.inject.Inject;

public class VehicleInfoHomePresenter implements VehicleInfoHomeContract.IVehicleInfoHomePresenter {

    private VehicleShowRoomRepository repository;
    private VehicleInfoHomeContract.IVehicleInfoHomeView vehicleInfoHomeView;
    private SharePreferenceHelper sharePreferenceHelper;

    @Inject
    public VehicleInfoHomePresenter(VehicleShowRoomRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void requestUserAllBindCarList() {
        // Only the view check guards this call; the SDK request returns nothing here, and this
        // presenter never calls the view's bind-list callbacks itself.
        if(vehicleInfoHomeView==null){
            return;
        }
        VehicleSDKManager.requestUserBindList();

    }

    @Override
    public void findUserOrderByDateTime(String eventCode) {
        if(repository==null
            || vehicleInfoHomeView==null){
            return ;
        }
        // The stream is disposed when the view is destroyed, so a reply arriving afterwards is
        // dropped instead of reaching a dead screen.
        repository.findUserOrderByDateTime(eventCode)
                .compose(vehicleInfoHomeView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<VehicleFindUserOrderViewData>() {
                    @Override
                    public void onSuccess(VehicleFindUserOrderViewData data) {
                        // The view is checked again because onUnSubscribe may clear it while the
                        // request is in flight; a null body opens no dialog.
                        if(vehicleInfoHomeView==null
                                || data == null){
                            return;
                        }
                        vehicleInfoHomeView.onRequestShowMaintenanceDialog(data);
                    }

                    @Override
                    public void onFailed(VehicleFindUserOrderViewData data, Throwable errorLog) {

                    }

                    @Override
                    public void onLoading(VehicleFindUserOrderViewData data) {

                    }
                });
    }

    @Override
    public void popupRecordSave(String popType, String maintainVdsn) {
        if(repository==null
                || vehicleInfoHomeView==null){
            return ;
        }
        // The outcome reaches neither the view nor the caller, and the stream still ends on the
        // view's DESTROY event.
        repository.popupRecordSave(popType,maintainVdsn)
                .compose(vehicleInfoHomeView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFailed(Object o, Throwable errorLog) {

                    }

                    @Override
                    public void onLoading(Object o) {

                    }
                });

    }


    @Override
    public void onSubscribe(VehicleInfoHomeContract.IVehicleInfoHomeView view) {
        this.vehicleInfoHomeView = view;
    }

    @Override
    public void onUnSubscribe() {
        this.vehicleInfoHomeView = null;
    }
}
