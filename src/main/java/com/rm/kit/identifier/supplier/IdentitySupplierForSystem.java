/*
 * Reads legacy system identifiers. Below API 29 with READ_PHONE_STATE, an IMEI is the UDID; the
 * source depends on the API level, and when there are two values the smaller one is chosen.
 * ANDROID_ID is returned as OAID below API 26 and as VAID from 26 on, so at most one of the two is
 * non-null. AAID is always null.
 */
package com.rm.kit.identifier.supplier;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 获取系统老Api生成的设备码
 */
public class IdentitySupplierForSystem extends AbstractIdentitySupplier {

    public IdentitySupplierForSystem(Context context) {
        super(context);
    }

    @Override
    public String getUDID() {
        // "" is returned when the permission is missing, but null on API 29+; IdentifierHelper
        // treats both as absent.
        String deviceId = "";
        if (Build.VERSION.SDK_INT >= 29) {
            //Android10及以上不再读取IMEI
            return null;
        }
        //需要READ_PHONE_STATE权限
        if (ActivityCompat.checkSelfPermission(mApplicationContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) mApplicationContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    // Any exception from either slot leaves deviceId empty, even if slot 0 was
                    // already read.
                    String imei1 = telephonyManager.getImei(0);
                    String imei2 = telephonyManager.getImei(1);
                    deviceId = getMinOne(imei1, imei2);
                } catch (Exception e) {
                }
                return deviceId;
            } else if (Build.VERSION.SDK_INT >= 21) {
                // On API 21 to 25 a system property is tried first; a value "a,b" yields the
                // smaller of the two, and any other count yields the first element.
                String imeiStr = getSystemPropertyByReflect("ril.gsm.imei");
                if (!TextUtils.isEmpty(imeiStr)) {
                    String[] imeiArray = imeiStr.split(",");
                    if (imeiArray.length == 2) {
                        deviceId = getMinOne(imeiArray[0], imeiArray[1]);
                    } else {
                        deviceId = imeiArray[0];
                    }
                } else {
                    String imei1 = telephonyManager.getDeviceId();
                    String imei2 = "";
                    try {
                        imei2 = (String) telephonyManager.getClass().getMethod("getDeviceId", int.class).invoke(telephonyManager, 1);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    // Values shorter than 15 characters are discarded, and a failed reflective
                    // call leaves imei2 as "".
                    if (imei1 != null && imei1.length() < 15) {
                        imei1 = "";
                    }
                    if (imei2 != null && imei2.length() < 15) {
                        imei2 = "";
                    }
                    deviceId = getMinOne(imei1, imei2);
                }
                return deviceId;
            } else {
                deviceId = telephonyManager.getDeviceId();
                // Below API 21 a single getDeviceId value is used, with null or shorter than 15
                // characters becoming "".
                if (deviceId == null || deviceId.length() < 15) {
                    deviceId = "";
                }
                return deviceId;
            }
        }
        return deviceId;
    }

    @Override
    public String getOAID() {
        if (Build.VERSION.SDK_INT >= 26) {
            return null;
        }
        // Below API 26 ANDROID_ID serves as the OAID; from 26 on it is reported as the VAID
        // instead.
        return Settings.System.getString(mApplicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getVAID() {
        if (Build.VERSION.SDK_INT >= 26) {
            return Settings.System.getString(mApplicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return null;

    }

    /**
     * 反射读取系统属性
     */
    private static String getSystemPropertyByReflect(String key) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method getMethod = clz.getMethod("get", new Class<?>[]{String.class, String.class});
            return (String) getMethod.invoke(clz, new Object[]{key, ""});
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Returns the lexicographically smaller non-empty value, so the result does not depend on slot
     * order. For example "86045" vs "86123" gives "86045". One empty value gives the other one,
     * and both empty gives "".
     */
    private static String getMinOne(String a, String b) {
        boolean isAEmpty = TextUtils.isEmpty(a);
        boolean isBEmpty = TextUtils.isEmpty(b);
        if (isAEmpty && isBEmpty) {
            return "";
        }
        if (!isAEmpty && !isBEmpty) {
            return a.compareTo(b) <= 0 ? a : b;
        }
        return isAEmpty ? b : a;
    }

    @Override
    public String getAAID() {
        return null;
    }
}
