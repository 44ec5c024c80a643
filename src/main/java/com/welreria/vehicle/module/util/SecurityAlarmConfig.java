package com.welreria.vehicle.module.util;

import android.content.Context;
import android.text.TextUtils;

import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.component.datastore.VehicleSafeDataStore;

/**
 * Local settings of the vehicle pages kept in the safe store: whether the anti-theft alarm dialog
 * may show, the cached bound-car list per user and the per-user hint flags.
 */
public final class SecurityAlarmConfig {

    static final String SP_NAME = "pre_cache_carcontrol";
    static final String KEY_ALARM_ENABLED = "key_security_alarm_enabled";
    static final String KEY_CAR_LIST_SUFFIX = "_key_bind_car_list";
    static final String KEY_MY_CAR_TTS_DOT = "key_need_show_my_car_tts_dot";

    private static volatile SecurityAlarmConfig sInstance;

    /** True once the vehicle home is gone; alarm dialogs then open the home first. */
    private boolean released;

    private SecurityAlarmConfig() {
    }

    public static SecurityAlarmConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SecurityAlarmConfig.class) {
                if (sInstance == null) {
                    sInstance = new SecurityAlarmConfig();
                }
            }
        }
        return sInstance;
    }

    private static VehicleSafeDataStore store() {
        return VehicleComponentProvider.getVehicleSafeDataStore();
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * Whether the anti-theft alarm dialog is shown to this user; switched off from the dialog.
     */
    public void setEnabled(boolean enabled) {
        store().putBoolean(SP_NAME, KEY_ALARM_ENABLED + VehicleBusinessCacheManager.getMobile(), enabled);
    }

    public boolean isEnabled() {
        return store().getBoolean(SP_NAME, KEY_ALARM_ENABLED + VehicleBusinessCacheManager.getMobile(), true);
    }

    public String getCache(String key, String defaultValue) {
        return store().getString(SP_NAME, key, defaultValue);
    }

    /**
     * Keeps the user's bound-car list reply, under "<mobile>_key_bind_car_list"; null or empty
     * JSON removes it.
     */
    public void putCarListCache(String mobile, String json) {
        String key = mobile + KEY_CAR_LIST_SUFFIX;
        if (TextUtils.isEmpty(json)) {
            store().remove(SP_NAME, key);
        } else {
            store().putString(SP_NAME, key, json);
        }
    }

    /**
     * The TTS entry of "my cars" has its dot until the user opens it.
     */
    public boolean needShowTtsDot() {
        String mobile = VehicleBusinessCacheManager.getMobile();
        return !TextUtils.isEmpty(mobile) && store().getBoolean(SP_NAME, KEY_MY_CAR_TTS_DOT + mobile, true);
    }
}
