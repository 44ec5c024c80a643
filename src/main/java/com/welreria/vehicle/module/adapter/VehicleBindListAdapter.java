/*
 * Row adapter for the user's bound cars: each row shows a display name and the model, and a check
 * mark on the car whose VIN was set through setSelectedVin. markSelected is a separate static
 * helper that reorders a car list in place.
 */
package com.welreria.vehicle.module.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.bean.remoteresponse.CarListInfoResponseBean;

import java.util.List;

/**
 * The user's bound cars in the vehicle home's car switcher; the car on show is checked.
 */
public class VehicleBindListAdapter extends BaseQuickAdapter<CarListInfoResponseBean.CarInfoDetail, BaseViewHolder> {

    /**
     * Compared with each row's VIN ignoring case; null leaves every row unchecked.
     */
    private String selectedVin;

    public VehicleBindListAdapter(List<CarListInfoResponseBean.CarInfoDetail> data) {
        super(R.layout.vehicle_main_item_bind_car, data);
    }

    public void setSelectedVin(String selectedVin) {
        this.selectedVin = selectedVin;
    }

    /**
     * Moves the car with this VIN to the top of the list, keeping the order of the others.
     */
    public static void markSelected(String vin, List<CarListInfoResponseBean.CarInfoDetail> list) {
        if (TextUtils.isEmpty(vin) || list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            CarListInfoResponseBean.CarInfoDetail car = list.get(i);
            // Null entries are skipped and VINs match ignoring case; only the first match moves,
            // e.g. vin C in [A, B, C] gives [C, A, B].
            if (car != null && vin.equalsIgnoreCase(car.getVin())) {
                if (i > 0) {
                    list.remove(i);
                    list.add(0, car);
                }
                return;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListInfoResponseBean.CarInfoDetail item) {
        // The label falls back from plate number to model name to VIN, e.g. an empty plate and
        // model name "M" show "M".
        String name = !TextUtils.isEmpty(item.getVehicle_no()) ? item.getVehicle_no()
                : !TextUtils.isEmpty(item.getModel_name()) ? item.getModel_name() : item.getVin();
        helper.setText(R.id.tv_bind_car_name, name);
        helper.setText(R.id.tv_bind_car_model, item.getModel_name());
        helper.setGone(R.id.iv_bind_car_selected, selectedVin != null && selectedVin.equalsIgnoreCase(item.getVin()));
    }
}
