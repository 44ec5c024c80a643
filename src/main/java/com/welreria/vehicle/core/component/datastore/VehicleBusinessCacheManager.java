/*
 * Keeps signed-in user data in the VEHICLE_COMMON_PRE store: mobile, token, names, ids, PIN state
 * and display flags. Every call goes through the encrypted data store fetched from
 * VehicleComponentProvider. Several keys are built from the currently saved mobile, so saveMobile
 * has to run before those per-user setters and getters. Changing the mobile switches which of
 * those entries are seen. Getters fall back to an empty string, false or 0 when nothing is stored.
 */
package com.welreria.vehicle.core.component.datastore;

import com.blankj.utilcode.util.EncryptUtils;
import com.welreria.vehicle.core.component.VehicleComponentProvider;

/**
 * 缓存管理
 *
 */
public final class VehicleBusinessCacheManager {
    public static final String VEHICLE_COMMON_PRE = "VEHICLE_COMMON_PRE";
    /**
     * Used both as a public constant and as a plain key inside VEHICLE_COMMON_PRE.
     */
    public static final String IS_ACITIVE_SECURITY = "IS_ACITIVE_SECURITY";

    /**
     * The private constructor means all access goes through the static methods.
     */
    private VehicleBusinessCacheManager() {
    }

    public static String getSelectVin() {
        // The key is the mobile plus "_vin"; with no mobile saved, the key is just "_vin".
        return getDataStore().getString(VEHICLE_COMMON_PRE, getMobile().concat("_vin"), "");
    }

    public static void setSelectVin(String vin) {
        getDataStore().putString(VEHICLE_COMMON_PRE, getMobile().concat("_vin"), vin);
    }

    /**
     * 获取手机号
     *
     */
    public static String getMobile() {
        return getDataStore().getString(VEHICLE_COMMON_PRE, "mobile", "");
    }

    /**
     * 保存手机号
     *
     */
    public static void saveMobile(String mobile) {
        // An empty mobile is not written, because the data store skips empty values, so the
        // previous mobile stays.
        getDataStore().putString(VEHICLE_COMMON_PRE, "mobile", mobile);
    }

    /**
     * 获取手机号的MD5值
     *
     */
    public static String getMD5Mobile() {
        return getDataStore().getString(VEHICLE_COMMON_PRE, "mobile_md5", "");
    }

    /**
     * 保存手机号的MD5值
     *
     */
    public static void saveMobileWithMD5Hash(String mobile) {
        // Stores the MD5 digest string of the mobile, not the mobile itself; saveMobile keeps the
        // raw number under a separate key.
        getDataStore().putString(VEHICLE_COMMON_PRE, "mobile_md5", EncryptUtils.encryptMD5ToString(mobile));
    }


    /**
     * 获取用户名
     *
     */
    public static String getUserName() {
        return getDataStore().getString(VEHICLE_COMMON_PRE, "user_name", "");
    }

    public static void saveUserName(String name) {
        getDataStore().putString(VEHICLE_COMMON_PRE, "user_name", name);
    }


    /**
     * 获取用户昵称
     *
     */
    public static String getNickname() {
        return getDataStore().getString(VEHICLE_COMMON_PRE, "nickname", "");
    }

    public static void saveNickname(String nickname) {
        getDataStore().putString(VEHICLE_COMMON_PRE, "nickname", nickname);
    }

    /**
     * 获取用户头像
     *
     */
    public static String getUserPhotoUrl() {
        return getDataStore().getString(VEHICLE_COMMON_PRE, "user_photo_url", "");
    }

    public static void saveUserPhotoUrl(String photoUrl) {
        getDataStore().putString(VEHICLE_COMMON_PRE, "user_photo_url", photoUrl);
    }

    /**
     * 获取用户token
     *
     */
    public static String getUserToken() {
        return getDataStore().getString(VEHICLE_COMMON_PRE, "token", "");
    }

    /**
     * 保存用户token
     *
     */
    public static void saveUserToken(String appToken) {
        getDataStore().putString(VEHICLE_COMMON_PRE, "token", appToken);
    }

    /**
     * 获取安全功能是否已激活
     *
     */
    public static boolean getSecurityActive() {
        return getDataStore().getBoolean(VEHICLE_COMMON_PRE, IS_ACITIVE_SECURITY, false);
    }

    /**
     * 保存安全功能是否已激活
     *
     */
    public static void saveSecurityActive(boolean isSave) {
        getDataStore().putBoolean(VEHICLE_COMMON_PRE, IS_ACITIVE_SECURITY, isSave);
    }

    public static void savePinCodeInputTime(String module, Long savePinCodeInputTime) {
        // The key joins mobile, module and suffix with no separator. For example, mobile "m1" and
        // module "lock" give "m1lockpincode_input_time". The Long is unboxed for putLong.
        getDataStore().putLong(VEHICLE_COMMON_PRE, getMobile().concat(module).concat("pincode_input_time"), savePinCodeInputTime);
    }

    public static Long getPinCodeInputTime(String module) {
        // Returns 0, boxed to Long, when no time is stored for this mobile and module.
        return getDataStore().getLong(VEHICLE_COMMON_PRE, getMobile().concat(module).concat("pincode_input_time"), 0);
    }

    public static void saveIfHavePin(String module, boolean pinCode) {
        getDataStore().putBoolean(VEHICLE_COMMON_PRE, getMobile().concat(module).concat("if_have_pin"), pinCode);
    }

    public static boolean getIfHavePin(String module) {
        return getDataStore().getBoolean(VEHICLE_COMMON_PRE, getMobile().concat(module).concat("if_have_pin"), false);
    }

    public static void savePinCode(String accountId, String pinCode) {
        // Keyed by mobile plus accountId; the PIN is encrypted by the data store like any other
        // value.
        getDataStore().putString(VEHICLE_COMMON_PRE, getMobile().concat(accountId).concat("input_pincode"), pinCode);
    }

    public static String getPinCode(String accountId) {
        return getDataStore().getString(VEHICLE_COMMON_PRE, getMobile().concat(accountId).concat("input_pincode"), "");
    }

    public static void saveUserId(String userid) {
        getDataStore().putString(VEHICLE_COMMON_PRE, "USER_ID", userid);
    }

    public static String getUserId() {
        return getDataStore().getString(VEHICLE_COMMON_PRE, "USER_ID", "");
    }

    /**
     * mv验证码的保存
     *
     */
    public static void saveMvCode(String mvCode) {
        getDataStore().putString(VEHICLE_COMMON_PRE, "mv_code", mvCode);
    }

    public static String getMvCode() {
        return getDataStore().getString(VEHICLE_COMMON_PRE, "mv_code", "");
    }

    /**
     * 扫码登录管理
     *
     */

    public static boolean hasShowScanLoginHint() {
        // Defaults to true, and saveShowScanLoginHint writes false, so this returns true until
        // that save has happened once.
        return getDataStore().getBoolean(VEHICLE_COMMON_PRE, "key_scan_login_has_show_hint", true);
    }

    /**
     * 保存已显示扫码登录跳转hint
     */

    public static void saveShowScanLoginHint() {
        getDataStore().putBoolean(VEHICLE_COMMON_PRE, "key_scan_login_has_show_hint", false);
    }

    /**
     * 获取安全存储
     *
     */

    private static VehicleSafeDataStore getDataStore() {
        // Looked up on every call rather than cached, so each method uses whatever store the
        // provider returns at that moment.
        return VehicleComponentProvider.getVehicleSafeDataStore();
    }

    /**
     * 保存IdCode
     *
     */

    public static void saveIdCode(String idCode) {
        getDataStore().putString(VEHICLE_COMMON_PRE, "idCode", idCode);
    }

    /**
     * 获取IdCode
     *
     */

    public static String getIdCode() {
        return getDataStore().getString(VEHICLE_COMMON_PRE, "idCode", "");
    }

    /**
     * 保存RealName
     *
     */

    public static void saveRealName(String realName) {
        getDataStore().putString(VEHICLE_COMMON_PRE, "realName", realName);
    }

    /**
     * 获取RealName
     *
     */

    public static String getRealName() {
        return getDataStore().getString(VEHICLE_COMMON_PRE, "realName", "");
    }
}
