/*
 * Reads identifiers directly from the platform: IMEI/MEID as UDID, and the ANDROID_ID setting as
 * either OAID or VAID depending on OS version. getUDID uses a different IMEI lookup per Android
 * release, relying on getSystemPropertyByReflect for the Lollipop-to-Nougat path. It uses
 * getMinOne to choose one value between two SIM slots. AAID is never provided.
 */
package com.welreria.vehicle.library.util.identifier.supplier;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class IdentitySupplierForSystem extends AbstractIdentitySupplier {

    public IdentitySupplierForSystem(Context context) {
        super(context);
    }

    /**
     * 获取IMEI/MEID。
     */
    @Override
    public String getUDID() {
        // 注意：Q版本限制了对IMEI/MEID等设备id的读取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        // Stays "" rather than null when READ_PHONE_STATE is not granted or every lookup fails;
        // the helper treats both as empty.
        String deviceId = "";
        if (ActivityCompat.checkSelfPermission(mApplicationContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager manager = (TelephonyManager) mApplicationContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0及以上
                try {
                    // Reads slots 0 and 1. Any exception, such as a missing slot or a
                    // SecurityException, is swallowed and leaves deviceId as "".
                    String imei0 = manager.getImei(0);
                    String imei1 = manager.getImei(1);
                    deviceId = getMinOne(imei0, imei1);
                } catch (Exception e) {
                }
            } else {
                //小于8.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The property is split on commas. Exactly two parts go through getMinOne,
                    // while any other count uses the first part as is. Example: "111,222" gives
                    // "111", and "111" alone also gives "111".
                    String imeiStr = getSystemPropertyByReflect("ril.gsm.imei");
                    if (!TextUtils.isEmpty(imeiStr)) {
                        String[] imeiArray = imeiStr.split(",");
                        if (imeiArray != null && imeiArray.length == 2) {
                            String imei0 = imeiArray[0];
                            String imei1 = imeiArray[1];
                            deviceId = getMinOne(imei0, imei1);
                        } else {
                            deviceId = imeiArray[0];
                        }
                    } else {
                        // Falls back to the default device ID plus the slot-1 ID from reflection
                        // on getDeviceId(int); any reflection failure leaves imei1 as "".
                        String imei0 = manager.getDeviceId();
                        String imei1 = "";
                        try {
                            Class<?> telephonyClass = manager.getClass();
                            Method getImei = telephonyClass.getMethod("getDeviceId", int.class);
                            imei1 = (String) getImei.invoke(manager, 1);
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }

                        // Values shorter than 15 characters, the length of a full IMEI, are
                        // discarded before choosing.
                        if (imei0 != null && imei0.length() < 15) {
                            imei0 = "";
                        }
                        if (imei1 != null && imei1.length() < 15) {
                            imei1 = "";
                        }
                        deviceId = getMinOne(imei0, imei1);
                    }
                } else {
                    //小于5.0
                    deviceId = manager.getDeviceId();
                    // Same 15-character rule for releases before Lollipop, and a null result also
                    // becomes "".
                    if (deviceId == null || deviceId.length() < 15) {
                        deviceId = "";
                    }
                }
            }
        }
        return deviceId;
    }

    @Override
    public String getOAID() {
        // Below Android O, ANDROID_ID is reported here as OAID. From O on, getVAID reports it
        // instead, so on any version at most one of the two returns it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return null;
        }
        @SuppressLint("HardwareIds") String androidId = Settings.System.getString(mApplicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId;
    }

    @Override
    public String getVAID() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Settings.System.getString(mApplicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return null;
    }

    @Override
    public String getAAID() {
        return null;
    }

    /**
     * 反射获取系统属性
     */
    private static String getSystemPropertyByReflect(String key) {
        // Calls the static SystemProperties.get(key, "") by reflection, where the receiver passed
        // to invoke is ignored. Any failure, including the class being absent, returns "".
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method getMethod = clz.getMethod("get", String.class, String.class);
            return (String) getMethod.invoke(clz, key, "");
        } catch (Exception e) {
            //Nothing to do
        }
        return "";
    }

    /**
     * 取device id和imei中较小的一个
     */
    private static String getMinOne(String deviceId, String imei) {
        // Uses String.compareTo, so the lexicographically smaller non-empty value wins, and ties
        // return the first argument. Example: "8601" and "3520" give "3520". With one side empty
        // the other is returned unchanged, and with both empty the result is "".
        if (TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(imei)) {
            return "";
        } else if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(imei)) {
            if (deviceId.compareTo(imei) <= 0) {
                return deviceId;
            }
            return imei;
        } else if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        } else {
            // !TextUtils.isEmpty(imei)
            return imei;
        }
    }
}
