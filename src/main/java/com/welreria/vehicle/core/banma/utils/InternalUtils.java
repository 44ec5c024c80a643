/*
 * Persists the Banma access token, refresh token and open id in the data store from
 * VehicleComponentProvider, grouped under one file name. Each key is a fixed prefix plus the value
 * of getMD5Mobile, so each signed-in mobile gets its own set of entries. When that value is empty,
 * the setters write nothing and the getters return null.
 */
package com.welreria.vehicle.core.banma.utils;

import android.text.TextUtils;

import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;

public final class InternalUtils {

    private InternalUtils() {

    }

    private static final String SP_FILE_NAME = "vehicle_banma_core_pref";

    /**
     * A key is built as prefix plus hashed mobile, for example "sp_key_banma_access_token_"
     * followed by the getMD5Mobile value.
     */
    private static final String SP_KEY_PRE_BANMA_ACCESS_TOKEN = "sp_key_banma_access_token_";
    private static final String SP_KEY_PRE_BANMA_REFRESH_TOKEN = "sp_key_banma_refresh_token_";
    private static final String SP_KEY_PRE_BANMA_OPEN_ID = "sp_key_banma_open_id_";
    public static void cacheBanmaAccessToken(String bmAccessToken) {
        // The mobile is read on every call, so a value cached after the user changes is stored
        // under the new user's key.
        String md5Mobile = VehicleBusinessCacheManager.getMD5Mobile();
        if (!TextUtils.isEmpty(md5Mobile)) {
            VehicleComponentProvider.getVehicleSafeDataStore().putString(SP_FILE_NAME, SP_KEY_PRE_BANMA_ACCESS_TOKEN + md5Mobile, bmAccessToken);
        }
    }

    public static String getCachedBanmaAccessToken() {
        String md5Mobile = VehicleBusinessCacheManager.getMD5Mobile();
        if (!TextUtils.isEmpty(md5Mobile)) {
            // Null is the default when nothing has been stored for this mobile.
            return VehicleComponentProvider.getVehicleSafeDataStore().getString(SP_FILE_NAME, SP_KEY_PRE_BANMA_ACCESS_TOKEN + md5Mobile, null);
        }
        return null;
    }

    public static void cacheBanmaRefreshToken(String bmRefreshToken) {
        String md5Mobile = VehicleBusinessCacheManager.getMD5Mobile();
        if (!TextUtils.isEmpty(md5Mobile)) {
            VehicleComponentProvider.getVehicleSafeDataStore().putString(SP_FILE_NAME, SP_KEY_PRE_BANMA_REFRESH_TOKEN + md5Mobile, bmRefreshToken);
        }
    }

    /**
     * init reads this only after finding a non-empty cached access token for the same mobile.
     */
    public static String getCachedBanmaRefreshToken() {
        String md5Mobile = VehicleBusinessCacheManager.getMD5Mobile();
        if (!TextUtils.isEmpty(md5Mobile)) {
            return VehicleComponentProvider.getVehicleSafeDataStore().getString(SP_FILE_NAME, SP_KEY_PRE_BANMA_REFRESH_TOKEN + md5Mobile, null);
        }
        return null;
    }

    public static void cacheBanmaOpenId(String bmOpenId) {
        String md5Mobile = VehicleBusinessCacheManager.getMD5Mobile();
        if (!TextUtils.isEmpty(md5Mobile)) {
            VehicleComponentProvider.getVehicleSafeDataStore().putString(SP_FILE_NAME, SP_KEY_PRE_BANMA_OPEN_ID + md5Mobile, bmOpenId);
        }
    }

    public static String getCachedBanmaOpenId() {
        String md5Mobile = VehicleBusinessCacheManager.getMD5Mobile();
        if (!TextUtils.isEmpty(md5Mobile)) {
            return VehicleComponentProvider.getVehicleSafeDataStore().getString(SP_FILE_NAME, SP_KEY_PRE_BANMA_OPEN_ID + md5Mobile, null);
        }
        return null;
    }
}
