package com.welreria.vehicle.charge.contract;

import com.welreria.vehicle.module.base.activity.BaseMvpActivity;

/**
 * The charging-rights screen as its presenter drives it.
 */
public interface ChargeEquityView {

    void updateEquityState(boolean switchOn, boolean plateVisible, boolean authorized);

    void setPlateNumber(String plateNumber);

    void setEquityText(String equityInfo);

    BaseMvpActivity getView();
}
