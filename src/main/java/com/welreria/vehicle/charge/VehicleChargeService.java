/*
 * Routing service interface for the charging module, adding nothing to IProvider.
 */
package com.welreria.vehicle.charge;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface VehicleChargeService extends IProvider {
}
