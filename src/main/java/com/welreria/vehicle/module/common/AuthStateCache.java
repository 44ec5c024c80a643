/*
 * Keeps the user's car state in one shared instance, and every method that touches its mutable
 * members holds the instance lock or delegates to one that does. setCarList feeds the relation and
 * plate lookups and getNewVins. putFunctions and updateFunctions fill the per-VIN function map
 * behind isAuthorized, its five same-result aliases and hasService, and updateAuthState fills the
 * auth-type map read by hasAnyAuthType. Lookups on a VIN with nothing stored answer false or null
 * rather than failing. The per-user hints live in the data store, not here, under keys suffixed
 * with the user's mobile, and clear leaves them untouched.
 */
package com.welreria.vehicle.module.common;

import android.content.Context;
import android.text.TextUtils;

import com.welreria.vehicle.common.bean.remoteresponse.CarListInfoResponseBean;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.utils.ParseUtils;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo.FunctionResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-memory state of the user's cars for the vehicle screens: the bound car list with each car's
 * relation to the user (1 owner, 2 authorised user, 4 BYOD), the function codes each VIN may use
 * (from vehicle/1.0/getFuncByVin), the auth types switched on per VIN and whether remote
 * functions are restricted. Cleared on logout and when the vehicle home closes.
 */
public final class AuthStateCache {

    public static final int RELATION_OWNER = 1;
    public static final int RELATION_AUTHORIZED = 2;
    public static final int RELATION_BYOD = 4;

    /**
     * Store name shared by the persisted hint keys; each key below is suffixed with the user's
     * mobile before use.
     */
    static final String SP_NAME = "pre_cache_carcontrol";
    static final String KEY_KNOWN_VINS = "key_known_bind_vins";
    static final String KEY_EASY_CHECK_BUBBLE = "key_need_show_easy_check_bubble";
    static final String KEY_TTS_DOT = "key_need_show_main_tts_dot";
    static final String KEY_AUTH_DOT = "key_need_show_main_touchbar_dot";

    private static final AuthStateCache INSTANCE = new AuthStateCache();

    private final List<CarListInfoResponseBean.CarInfoDetail> carList = new ArrayList<>();

    /** VIN -> function code -> granted. */
    private final Map<String, Map<String, Boolean>> functions = new HashMap<>();

    /** VIN -> auth type -> switched on. */
    private final Map<String, Map<Integer, Boolean>> authStates = new HashMap<>();

    private boolean restricted;

    private AuthStateCache() {
    }

    public static AuthStateCache getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        carList.clear();
        functions.clear();
        authStates.clear();
        restricted = false;
    }

    public synchronized void setCarList(List<CarListInfoResponseBean.CarInfoDetail> list) {
        // A null list empties the cache and null entries are dropped, so the lookups below can
        // call getters on every element without a null check.
        carList.clear();
        if (list != null) {
            for (CarListInfoResponseBean.CarInfoDetail detail : list) {
                if (detail != null) {
                    carList.add(detail);
                }
            }
        }
    }

    public synchronized boolean hasBindCar() {
        return !carList.isEmpty();
    }

    // ---- relation ----

    /**
     * True when the car is bound to the user with this relation (its main relation or one of its
     * relation list).
     */
    public synchronized boolean isRelation(String vin, int relation) {
        CarListInfoResponseBean.CarInfoDetail car = findCar(vin);
        if (car == null) {
            return false;
        }
        // The main relation is parsed with 0 as the fallback value, which none of the RELATION
        // constants equals. If it does not match, the relation list is checked, e.g. main relation
        // "1" with list [2] counts for both owner and authorised user.
        if (ParseUtils.parseInt(car.getRelation(), 0) == relation) {
            return true;
        }
        List<Integer> relations = car.getRelation_list();
        return relations != null && relations.contains(relation);
    }

    public synchronized boolean isAnyRelation(String vin, int... relations) {
        // An empty relations argument answers false.
        for (int relation : relations) {
            if (isRelation(vin, relation)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The bound car with this plate, or null.
     */
    public synchronized CarListInfoResponseBean.CarInfoDetail findCarByPlate(String plate) {
        if (TextUtils.isEmpty(plate)) {
            return null;
        }
        // Plates match ignoring case and the first match in list order wins; a car with a null
        // plate never matches.
        for (CarListInfoResponseBean.CarInfoDetail car : carList) {
            if (plate.equalsIgnoreCase(car.getVehicle_no())) {
                return car;
            }
        }
        return null;
    }

    /**
     * Called only from synchronized methods. VINs match ignoring case here, unlike the function
     * and auth-type maps, which key on the exact VIN string.
     */
    private CarListInfoResponseBean.CarInfoDetail findCar(String vin) {
        if (TextUtils.isEmpty(vin)) {
            return null;
        }
        for (CarListInfoResponseBean.CarInfoDetail car : carList) {
            if (vin.equalsIgnoreCase(car.getVin())) {
                return car;
            }
        }
        return null;
    }

    // ---- functions ----

    public synchronized void putFunctions(String vin, FunctionResponseBean functionBean) {
        // A missing VIN or data list leaves the VIN's earlier functions in place; otherwise the
        // VIN's whole map is replaced, so codes absent from the new list stop being granted.
        if (TextUtils.isEmpty(vin) || functionBean == null || functionBean.getData() == null) {
            return;
        }
        Map<String, Boolean> codes = new HashMap<>();
        for (FunctionResponseBean.DataBean item : functionBean.getData()) {
            // Items with no code are skipped; a code listed twice keeps the permission of its last
            // entry.
            if (item != null && !TextUtils.isEmpty(item.getFunctionCode())) {
                codes.put(item.getFunctionCode(), isGranted(item.getPermission()));
            }
        }
        functions.put(vin, codes);
    }

    /**
     * The function list loaded for loadedVin also applies to vin (the same car under the VIN the
     * screen was opened with).
     */
    public synchronized void updateFunctions(String vin, String loadedVin) {
        // Copies only when both VINs are set and differ, and only if loadedVin already has a list;
        // otherwise vin keeps whatever it had.
        if (TextUtils.isEmpty(vin) || TextUtils.isEmpty(loadedVin) || vin.equals(loadedVin)) {
            return;
        }
        Map<String, Boolean> codes = functions.get(loadedVin);
        if (codes != null) {
            functions.put(vin, new HashMap<>(codes));
        }
    }

    private static boolean isGranted(String permission) {
        // Only "1", or "true" in any case, grants; null, "0", "yes" or anything else reads as not
        // granted.
        return "1".equals(permission) || "true".equalsIgnoreCase(permission);
    }

    /**
     * True when the VIN's function list holds the code and it is granted.
     */
    public synchronized boolean isAuthorized(String vin, String functionCode) {
        if (TextUtils.isEmpty(vin) || TextUtils.isEmpty(functionCode)) {
            return false;
        }
        Map<String, Boolean> codes = functions.get(vin);
        if (codes == null) {
            return false;
        }
        // A code missing from the list counts as not granted, the same as an explicit false.
        Boolean granted = codes.get(functionCode);
        return granted != null && granted;
    }

    /**
     * Each alias here goes through isAuthorized and takes its lock there, so all five give the
     * same answer.
     */
    public boolean hasAuth(String vin, String functionCode) {
        return isAuthorized(vin, functionCode);
    }

    public boolean hasAuthority(String vin, String functionCode) {
        return isAuthorized(vin, functionCode);
    }

    public boolean hasPermission(String vin, String functionCode) {
        return isAuthorized(vin, functionCode);
    }

    public boolean isFunctionAvailable(String vin, String functionCode) {
        return isAuthorized(vin, functionCode);
    }

    public boolean isFunctionEnabled(String vin, String functionCode) {
        return isAuthorized(vin, functionCode);
    }

    /**
     * True when any granted function of the VIN belongs to the service (its code starts with the
     * service code, e.g. "2-9-3" for "2-9-3-1-0").
     */
    public synchronized boolean hasService(String vin, String serviceCode) {
        if (TextUtils.isEmpty(vin) || TextUtils.isEmpty(serviceCode)) {
            return false;
        }
        Map<String, Boolean> codes = functions.get(vin);
        if (codes == null) {
            return false;
        }
        for (Map.Entry<String, Boolean> entry : codes.entrySet()) {
            // Requiring the "-" after the service code keeps "2-9-3" from matching "2-9-30", while
            // the service code itself is also accepted as a function code. One granted member is
            // enough, and denied ones are ignored.
            if ((entry.getKey().equals(serviceCode) || entry.getKey().startsWith(serviceCode + "-"))
                    && Boolean.TRUE.equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    // ---- auth types ----

    public synchronized void updateAuthState(String vin, int authType, boolean enabled) {
        if (TextUtils.isEmpty(vin)) {
            return;
        }
        // The inner map is created on the first write for a VIN; writing the same type again
        // overwrites it.
        Map<Integer, Boolean> states = authStates.get(vin);
        if (states == null) {
            states = new HashMap<>();
            authStates.put(vin, states);
        }
        states.put(authType, enabled);
    }

    public void cacheAuthState(String vin, int authType, boolean enabled) {
        updateAuthState(vin, authType, enabled);
    }

    public synchronized boolean hasAnyAuthType(String vin, int... authTypes) {
        // A VIN never written, including a null one, answers false, as does an empty authTypes
        // argument; a type stored as false counts like a missing one.
        Map<Integer, Boolean> states = authStates.get(vin);
        if (states == null) {
            return false;
        }
        for (int authType : authTypes) {
            if (Boolean.TRUE.equals(states.get(authType))) {
                return true;
            }
        }
        return false;
    }

    // ---- restriction ----

    public synchronized void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public synchronized boolean isRestricted() {
        return restricted;
    }

    // ---- per-user hints ----

    /**
     * VINs of the car list that this user has not seen before; they are remembered as seen.
     */
    public synchronized String[] getNewVins(Context context) {
        // Seen VINs are stored per mobile as one comma-separated string. Example: stored "A,B"
        // with cars A, B, C returns [C] and stores A, B and C in the set's iteration order; a
        // second call then returns an empty array.
        String mobile = VehicleBusinessCacheManager.getMobile();
        String known = VehicleComponentProvider.getVehicleSafeDataStore().getString(SP_NAME, KEY_KNOWN_VINS + mobile, "");
        Set<String> knownVins = new HashSet<>();
        if (!TextUtils.isEmpty(known)) {
            for (String vin : known.split(",")) {
                knownVins.add(vin);
            }
        }
        List<String> newVins = new ArrayList<>();
        for (CarListInfoResponseBean.CarInfoDetail car : carList) {
            String vin = car.getVin();
            if (!TextUtils.isEmpty(vin) && !knownVins.contains(vin)) {
                newVins.add(vin);
                knownVins.add(vin);
            }
        }
        // The store is written only when something new turned up.
        if (!newVins.isEmpty()) {
            VehicleComponentProvider.getVehicleSafeDataStore().putString(SP_NAME, KEY_KNOWN_VINS + mobile, TextUtils.join(",", knownVins));
        }
        return newVins.toArray(new String[0]);
    }

    public boolean shouldShowEasyCheckBubble(Context context) {
        return readUserFlag(KEY_EASY_CHECK_BUBBLE);
    }

    public boolean shouldShowTtsDot(Context context) {
        return readUserFlag(KEY_TTS_DOT);
    }

    public boolean canUseAuth(Context context) {
        return readUserFlag(KEY_AUTH_DOT);
    }

    /**
     * A per-mobile flag that is true until the user has seen the hint; false without a user.
     */
    private static boolean readUserFlag(String key) {
        String mobile = VehicleBusinessCacheManager.getMobile();
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        return VehicleComponentProvider.getVehicleSafeDataStore().getBoolean(SP_NAME, key + mobile, true);
    }
}
