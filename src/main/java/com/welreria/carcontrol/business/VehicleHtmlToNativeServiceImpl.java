/*
 * Exposes FinancialDataManager's financial and vehicle-configuration storage through
 * VehicleHtmlToNativeService. Each method forwards to the shared singleton and adds no logic of
 * its own, so data saved here is the same data native code reads. Empty-input handling and the
 * "{}" answers come from FinancialDataManager.
 */
package com.welreria.carcontrol.business;

import android.content.Context;

import com.rm.lib.res.r.provider.VehicleHtmlToNativeService;

public class VehicleHtmlToNativeServiceImpl implements VehicleHtmlToNativeService {
    @Override
    public void saveFinancialInfo(String json) {
        // An empty string here clears the stored financial and vehicle data rather than being
        // ignored.
        FinancialDataManager.getInstance().saveFinancialInfo(json);
    }

    @Override
    public String getFinancialInfo(String json) {
        return FinancialDataManager.getInstance().getFinancialInfo(json);
    }

    @Override
    public String getFinancialInfoById(String seriesId) {
        return FinancialDataManager.getInstance().getFinancialInfoById(seriesId);
    }

    @Override
    public void saveVehicleConfigInfoToNative(String json) {
        FinancialDataManager.getInstance().saveVehicleConfigInfoToNative(json);
    }

    @Override
    public String getVehicleConfigInfoFromNative() {
        return FinancialDataManager.getInstance().getVehicleConfigInfoFromNative();
    }

    @Override
    public void removeNativeVehicleInfo() {
        FinancialDataManager.getInstance().removeNativeVehicleInfo();
    }

    @Override
    public void init(Context context) {

    }
}
