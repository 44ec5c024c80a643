package com.welreria.vehicle.data.remote.repository;

import com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo.QRLoginRequestBean;
import com.welreria.vehicle.main.bean.remoterequest.lovecar.FindBoundVinListRequestBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo.QRLoginResponseBean;
import com.welreria.vehicle.main.model.vo.QrLoginResult;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.module.api.VehicleUrls;

import io.reactivex.Observable;

/**
 * Requests of the scan and charging pages, answered on the main thread.
 */
public final class ChargeDataRepository {

    private static final ChargeDataRepository INSTANCE = new ChargeDataRepository();

    private ChargeDataRepository() {
    }

    public static ChargeDataRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Logs the user in on the car's screen with the scanned code; true when the server accepted it.
     */
    public Observable<QrLoginResult> queryQrLogin(String code) {
        QRLoginRequestBean request = new QRLoginRequestBean();
        request.code = code;
        return VehicleBasicDataManager.doPostToBean(VehicleUrls.QR_LOGIN, request, QRLoginResponseBean.class)
                .map(response -> new QrLoginResult(Boolean.TRUE.equals(response.getData())));
    }

    /**
     * The user's bound cars with their relations, as the whole reply body (JSON text).
     */
    public Observable<String> queryBoundVehicles() {
        return VehicleBasicDataManager.doPostToOriginalString(VehicleUrls.FIND_BOUND_VIN_LIST, new FindBoundVinListRequestBean());
    }
}
