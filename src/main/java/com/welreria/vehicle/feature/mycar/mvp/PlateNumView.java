/*
 * Callbacks for plate updates: success carries the response and sent plate, failure a code and
 * message.
 */
package com.welreria.vehicle.feature.mycar.mvp;

import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo.UpdateVehicleNoResponseBean;

/**
 * The plate-number screen.
 */
public interface PlateNumView {

    void onUpdateSuccess(UpdateVehicleNoResponseBean response, String plate);

    void onUpdateError(int code, String msg);
}
