/*
 * Runs the network calls behind the "my cars" list and reports each result to a VehicleListView.
 * Every call registers its subscription through addDisposable, and every callback reads getView()
 * and does nothing when it is null. setDefaultVehicle caches the VIN as the selected one and then
 * asks the view to reload the bound cars. The two loaders each zip two posts into one result, and
 * the positions they are given are passed back untouched so the view can match a result to the
 * card that asked for it.
 */
package com.welreria.vehicle.feature.mycar.contract;

import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.ble.BluetoothKeyListRequestBean;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo.CommonRequestBean;
import com.welreria.vehicle.main.bean.remoterequest.lovecar.AuthItemRequest;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.ble.BluetoothKeyResponseBean;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.AuthItemInfoResponse;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.FindVehicleInfoResponseBean;
import com.welreria.vehicle.main.model.vo.OwnerVehicleInfoBean;
import com.welreria.vehicle.main.model.vo.ZipAuthInfo;
import com.welreria.vehicle.module.api.VehicleUrls;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Car details from user/1.0/findVehicleInfo, the keys the owner handed out from
 * user/1.0/listUserBluetoothKey, the BYOD grant from grant/1.0/getAuthInfo; the default car is
 * set with user/1.0/setDefaultVehicle.
 */
public class VehicleListPresenterImpl extends VehicleListPresenter {

    /** Grant type of a BYOD authorisation. */
    static final long GRANT_TYPE_BYOD = 4;

    public VehicleListPresenterImpl(VehicleListView view) {
        super(view);
    }

    @Override
    public void setDefaultVehicle(String userId, String vin, int position) {
        CommonRequestBean request = new CommonRequestBean();
        request.setVin(vin);
        // The response is taken as a raw string and never examined, so reaching doOnNext is what
        // counts as success.
        VehicleBasicDataManager.doPostToOriginalString(VehicleUrls.SET_DEFAULT_VEHICLE, request)
                .subscribe(new VehicleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doOnNext(String response) {
                        // The VIN is cached before loadBoundVehicles is called, so the cache
                        // already holds it when the reload starts, even if the view has gone.
                        VehicleBusinessCacheManager.setSelectVin(vin);
                        VehicleListView view = getView();
                        if (view != null) {
                            view.loadBoundVehicles();
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        VehicleListView view = getView();
                        if (view != null) {
                            view.onRequestFailed();
                            // A null errorMessage gives an empty toast text rather than a null
                            // one.
                            view.showToast(errorMessage == null ? "" : errorMessage.msg);
                        }
                    }
                });
    }

    @Override
    public void loadOwnerVehicleInfo(String userId, String vin, int requestPosition, int selectedPosition) {
        CommonRequestBean infoRequest = new CommonRequestBean();
        infoRequest.setVin(vin);
        BluetoothKeyListRequestBean keyRequest = new BluetoothKeyListRequestBean();
        keyRequest.setUserId(userId);
        Observable<FindVehicleInfoResponseBean> info = VehicleBasicDataManager.doPostToBean(VehicleUrls.FIND_VEHICLE_INFO, infoRequest, FindVehicleInfoResponseBean.class);
        // A failing key list is swapped for BluetoothKeyResponseBean.NULL, so the zip still emits
        // the car details without keys. The details post has no such fallback, so its failure
        // fails the whole zip and lands in doOnError.
        Observable<BluetoothKeyResponseBean> keys = VehicleBasicDataManager.doPostToBean(VehicleUrls.LIST_USER_BLUETOOTH_KEY, keyRequest, BluetoothKeyResponseBean.class)
                .map(response -> keysOfCar(response, vin))
                .onErrorReturnItem(BluetoothKeyResponseBean.NULL);
        // zip pairs the first item of each stream and builds OwnerVehicleInfoBean from the details
        // and the filtered keys, in that order.
        Observable.zip(info, keys, OwnerVehicleInfoBean::new).subscribe(new VehicleObserver<OwnerVehicleInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void doOnNext(OwnerVehicleInfoBean bean) {
                VehicleListView view = getView();
                if (view == null) {
                    return;
                }
                // A response that arrives but carries no data is treated as a failure, reported
                // with onRequestFailed and no toast.
                if (bean.getVehicleInfoBean() == null || bean.getVehicleInfoBean().getData() == null) {
                    view.onRequestFailed();
                    return;
                }
                view.onVehicleInfoLoaded(bean, requestPosition, selectedPosition);
            }

            @Override
            public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                VehicleListView view = getView();
                if (view != null) {
                    view.onRequestFailed();
                    view.showToast(errorMessage == null ? "" : errorMessage.msg);
                }
            }
        });
    }

    /**
     * The keys of the car among the keys the owner handed out.
     */
    private static BluetoothKeyResponseBean keysOfCar(BluetoothKeyResponseBean response, String vin) {
        // Builds a fresh bean holding only the keys whose VIN equals vin. For example, keys for
        // VINs A, B and A with vin A give a list of two. A null response, null data or null vin
        // gives an empty list, and null entries are skipped.
        BluetoothKeyResponseBean carKeys = new BluetoothKeyResponseBean();
        ArrayList<BluetoothKeyResponseBean.BluetoothKeyData> list = new ArrayList<>();
        if (response != null && response.getData() != null) {
            for (BluetoothKeyResponseBean.BluetoothKeyData key : response.getData()) {
                if (key != null && vin != null && vin.equals(key.getVin())) {
                    list.add(key);
                }
            }
        }
        // The list is set even when it is empty, so callers get an empty list rather than a null
        // one.
        carKeys.setData(list);
        return carKeys;
    }

    @Override
    public void loadAuthInfo(String vin, int selectedPosition, int requestPosition) {
        CommonRequestBean infoRequest = new CommonRequestBean();
        infoRequest.setVin(vin);
        // Both posts fall back to their NULL objects on error, so one failing request never hides
        // the other's result.
        Observable<AuthItemInfoResponse> byod = VehicleBasicDataManager.doPostToBean(VehicleUrls.GET_AUTH_INFO, new AuthItemRequest(GRANT_TYPE_BYOD, vin), AuthItemInfoResponse.class)
                .onErrorReturnItem(AuthItemInfoResponse.NULL);
        Observable<FindVehicleInfoResponseBean> ble = VehicleBasicDataManager.doPostToBean(VehicleUrls.FIND_VEHICLE_INFO, infoRequest, FindVehicleInfoResponseBean.class)
                .onErrorReturnItem(FindVehicleInfoResponseBean.NULL);
        Observable.zip(byod, ble, (byodInfo, bleInfo) -> {
            // Only when both fell back is the result ZipAuthInfo.NULL. If just one failed, a real
            // ZipAuthInfo is built with the NULL object in that field. For example, a failed BYOD
            // post with good details gives byodAuthInfo == AuthItemInfoResponse.NULL.
            if (byodInfo == AuthItemInfoResponse.NULL && bleInfo == FindVehicleInfoResponseBean.NULL) {
                return ZipAuthInfo.NULL;
            }
            ZipAuthInfo info = new ZipAuthInfo();
            info.byodAuthInfo = byodInfo;
            info.bleAuthInfo = bleInfo;
            return info;
        }).subscribe(new VehicleObserver<ZipAuthInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void doOnNext(ZipAuthInfo info) {
                VehicleListView view = getView();
                if (view != null) {
                    view.onAuthInfoLoaded(vin, info, selectedPosition, requestPosition);
                }
            }

            @Override
            public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                VehicleListView view = getView();
                if (view != null) {
                    // On error the view still gets onAuthInfoLoaded, with ZipAuthInfo.NULL, so
                    // each request ends in exactly one callback.
                    view.onAuthInfoLoaded(vin, ZipAuthInfo.NULL, selectedPosition, requestPosition);
                }
            }
        });
    }
}
