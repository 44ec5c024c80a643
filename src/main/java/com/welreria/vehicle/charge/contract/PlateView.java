package com.welreria.vehicle.charge.contract;

import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import java.util.List;

/**
 * The plate-number screen as its presenter drives it.
 */
public interface PlateView {

    void showNumberList(List<String> plateNumbers);

    void setNumsListVisibility(int visibility);

    void setPlateNumber(String plateNumber);

    BaseMvpActivity getActivity();
}
