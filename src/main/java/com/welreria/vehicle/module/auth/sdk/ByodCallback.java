package com.welreria.vehicle.module.auth.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.pelmetec.vss.Istorage;

/**
 * Where the BYOD certificate SDK keeps its certificates: the app's private preferences. The SDK
 * stores them already encrypted.
 */
public class ByodCallback implements Istorage {

    private static final String PREFS = "vehicle_byod_cert_store";

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public boolean saveData(String certName, String certData) {
        return prefs().edit().putString(certName, certData).commit();
    }

    @Override
    public boolean delData(String certName) {
        return prefs().edit().remove(certName).commit();
    }

    @Override
    public String loadData(String certName) {
        return prefs().getString(certName, null);
    }
}
