/*
 * Backs VehicleSafeDataStore with SharePreferenceHelper files, storing every type as a string
 * through putSafeString and parsing it back on read. One helper per file name is made on first use
 * and cached in a static map that all instances share. An empty or missing stored string returns
 * the caller's default. A stored value that does not parse as the requested number type throws
 * NumberFormatException.
 */
package com.welreria.carcontrol.component;

import android.text.TextUtils;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.carcontrol.BusinessProvider;
import com.welreria.vehicle.core.component.datastore.VehicleSafeDataStore;

import java.util.HashMap;
import java.util.Map;

public class VehicleSafeDataStoreImpl implements VehicleSafeDataStore {

    /**
     * Helper cache keyed by preference-file name; entries are added on first use and never
     * removed.
     */
    private static Map<String, SharePreferenceHelper> sHelperMap = new HashMap<>();

    @Override
    public void putString(String spName, String key, String value) {
        // The same false flag is passed on every read and write, so values are written and read in
        // one mode.
        getSpHelper(spName).putSafeString(key, value, false);
    }

    @Override
    public String getString(String spName, String key, String defaultValue) {
        String strValue = getSpHelper(spName).getSafeString(key, false);
        if (TextUtils.isEmpty(strValue)) {
            return defaultValue;
        }
        return strValue;
    }

    @Override
    public void putInt(String spName, String key, int value) {
        getSpHelper(spName).putSafeString(key, String.valueOf(value), false);
    }

    @Override
    public int getInt(String spName, String key, int defaultValue) {
        String strValue = getSpHelper(spName).getSafeString(key, false);
        if (TextUtils.isEmpty(strValue)) {
            return defaultValue;
        }
        // A stored "42" returns 42. "4.2", written under the same key by putFloat, makes parseInt
        // throw instead of returning the default.
        return Integer.parseInt(strValue);
    }

    @Override
    public void putLong(String spName, String key, long value) {
        getSpHelper(spName).putSafeString(key, String.valueOf(value), false);
    }

    @Override
    public long getLong(String spName, String key, long defaultValue) {
        String strValue = getSpHelper(spName).getSafeString(key, false);
        if (TextUtils.isEmpty(strValue)) {
            return defaultValue;
        }
        return Long.parseLong(strValue);
    }

    @Override
    public void putBoolean(String spName, String key, boolean value) {
        getSpHelper(spName).putSafeString(key, String.valueOf(value), false);
    }

    @Override
    public boolean getBoolean(String spName, String key, boolean defaultValue) {
        String strValue = getSpHelper(spName).getSafeString(key, false);
        if (TextUtils.isEmpty(strValue)) {
            return defaultValue;
        }
        // parseBoolean gives true only for "true" in any letter case; any other non-empty text,
        // such as "1", gives false rather than the default.
        return Boolean.parseBoolean(strValue);
    }

    @Override
    public void putFloat(String spName, String key, float value) {
        getSpHelper(spName).putSafeString(key, String.valueOf(value), false);
    }

    @Override
    public float getFloat(String spName, String key, float defaultValue) {
        String strValue = getSpHelper(spName).getSafeString(key, false);
        if (TextUtils.isEmpty(strValue)) {
            return defaultValue;
        }
        return Float.parseFloat(strValue);
    }

    @Override
    public void remove(String spName, String key) {
        getSpHelper(spName).remove(key);
    }

    public static SharePreferenceHelper getSpHelper(String spName) {
        SharePreferenceHelper helper = sHelperMap.get(spName);
        if (null == helper) {
            // Made once per name through the business data manager and then reused for every later
            // call with that name.
            helper = BusinessProvider.getInstance().getDataManager().newSPHelperInstance(spName, true);
            sHelperMap.put(spName, helper);
        }
        return helper;
    }
}
