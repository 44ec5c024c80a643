package com.welreria.vehicle.charge.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.component.datastore.VehicleSafeDataStore;
import com.welreria.vehicle.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The station filter of the charging map (levels, charging modes, operators, parking modes,
 * brands) for the session, whether the user asked to remember it, and the user's route-planning
 * preferences.
 */
public final class ChargeFilterPrefs {

    static final String SP_NAME = "vehicle_charge_map";

    static final String KEY_REMEMBER = "key_vehicle_chargemap_is_remember_";

    static final String KEY_PATH_HOBBY = "key_vehicle_path_plan_hobby";
    static final String KEY_PATH_RESOURCES_TYPE = "key_vehicle_path_plan_sp_resources_type";
    static final String KEY_PATH_FULL_BATTERY = "key_vehicle_path_plan_full_battery";
    static final String KEY_PATH_STATION_BATTERY = "key_vehicle_path_plan_station_battery";
    static final String KEY_PATH_PLAN_BATTERY = "key_vehicle_path_plan_plan_battery";
    static final String KEY_PATH_BATTERY_POWER = "key_vehicle_path_plan_battery_power";
    static final String KEY_PATH_REMEMBER = "key_vehicle_path_plan_is_remember_user_prefix";

    /** Charge level the car is charged to by default on a planned route, percent. */
    static final int DEFAULT_FULL_POWER = 70;
    /** Lowest charge to arrive with at a station by default, percent. */
    static final int DEFAULT_STATION_BATTERY = 20;
    /** Charge to plan with by default, percent. */
    static final int DEFAULT_PLAN_BATTERY = 80;
    /** Charge at the start by default, percent. */
    static final int DEFAULT_START_BATTERY = 60;

    /**
     * Whether one of the user's cars has charging rights (owner relations 1, 2 or 5).
     */
    public static boolean hasRightsVehicle = false;

    /**
     * Whether booking a ground lock at a station is offered.
     */
    public static boolean reserveLockEnabled = false;

    private static List<String> levelIds;
    private static List<Integer> chargeModeIds;
    private static List<String> splitIds;
    private static List<Integer> parkModeIds;
    private static List<Integer> brandIds;

    private ChargeFilterPrefs() {
    }

    private static VehicleSafeDataStore store() {
        return VehicleComponentProvider.getVehicleSafeDataStore();
    }

    /**
     * The key for the logged-in user: the prefix followed by the user id.
     */
    public static String buildKey(String prefix) {
        String userId = VehicleBusinessCacheManager.getUserId();
        return prefix + (userId == null ? "" : userId);
    }

    /**
     * Same as {@link #buildKey(String)}, for the route-planning preferences.
     */
    public static String getPrefKey(String prefix) {
        return buildKey(prefix);
    }

    /**
     * Replaces the whole filter for the session; null clears a part.
     */
    public static synchronized void setFilter(List<String> levels, List<Integer> chargeModes, List<String> splits,
                                              List<Integer> parkModes, List<Integer> brands) {
        levelIds = levels;
        chargeModeIds = chargeModes;
        splitIds = splits;
        parkModeIds = parkModes;
        brandIds = brands;
    }

    public static synchronized void setChargeModes(List<Integer> chargeModes) {
        chargeModeIds = chargeModes;
    }

    public static synchronized List<String> getLevelIds() {
        return levelIds;
    }

    public static synchronized List<Integer> getChargeModeIds() {
        return chargeModeIds;
    }

    public static synchronized List<String> getSplitIds() {
        return splitIds;
    }

    public static synchronized List<Integer> getParkModeIds() {
        return parkModeIds;
    }

    public static synchronized List<Integer> getBrandIds() {
        return brandIds;
    }

    /**
     * Whether the user asked to remember the filter.
     */
    public static boolean isRemembered() {
        return store().getBoolean(SP_NAME, buildKey(KEY_REMEMBER), false);
    }

    /**
     * Sets the filter the user confirmed; the map uses it until it is opened again.
     */
    public static void saveFilter(ArrayList<String> levels, ArrayList<Integer> chargeModes, ArrayList<String> splits,
                                  ArrayList<Integer> parkModes, ArrayList<Integer> brands) {
        setFilter(levels, chargeModes, splits, parkModes, brands);
    }

    public static boolean isRememberEnabled() {
        return store().getBoolean(SP_NAME, getPrefKey(KEY_PATH_REMEMBER), false);
    }

    /**
     * The charge level (percent) to charge to on a planned route.
     */
    public static int getSelectedFullPower() {
        return store().getInt(SP_NAME, getPrefKey(KEY_PATH_FULL_BATTERY), DEFAULT_FULL_POWER);
    }

    /**
     * The route preference, an index into the preference list.
     */
    public static int getSelectedHobbyIndex() {
        return store().getInt(SP_NAME, getPrefKey(KEY_PATH_HOBBY), 0);
    }

    /**
     * The station sources (1-based) to plan with, or null when none was saved.
     */
    public static List<Integer> getSelectedResourceTypes() {
        String json = store().getString(SP_NAME, getPrefKey(KEY_PATH_RESOURCES_TYPE), "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtils.json2List(json, new TypeToken<List<Integer>>() {
        }.getType());
    }

    public static int getStationBatteryDefault() {
        return store().getInt(SP_NAME, getPrefKey(KEY_PATH_STATION_BATTERY), DEFAULT_STATION_BATTERY);
    }

    public static int getPlanBatteryDefault() {
        return store().getInt(SP_NAME, getPrefKey(KEY_PATH_PLAN_BATTERY), DEFAULT_PLAN_BATTERY);
    }

    public static int getStartBatteryDefault() {
        return store().getInt(SP_NAME, getPrefKey(KEY_PATH_BATTERY_POWER), DEFAULT_START_BATTERY);
    }

    /**
     * Opens the dialer with the number; nothing happens for an empty number.
     */
    public static void callPhone(Activity activity, String phone) {
        if (activity == null || TextUtils.isEmpty(phone)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.replace("-", ""))));
        } catch (ActivityNotFoundException ignored) {
            // No dialer on this device.
        }
    }
}
