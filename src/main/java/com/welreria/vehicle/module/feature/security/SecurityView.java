package com.welreria.vehicle.module.feature.security;

import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo.FunctionResponseBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.welreria.vehicle.main.model.vo.VehiclePhotoResult;

/**
 * The anti-theft screen.
 */
public interface SecurityView {

    void showLastStatus(CarLastStatusResponseBean response);

    /**
     * The car's function list was loaded and cached under vinCode.
     */
    void onFunctionLoaded(String vinCode, FunctionResponseBean data);

    /**
     * The photos of the car's last anti-theft shooting; null when none could be loaded.
     */
    void findPhotos(VehiclePhotoResult result);

    void showGalleryError(String vin, String errorCode);

    void showNotice(String message);

    void showWarning(String msg);

    void callSecurityService();
}
