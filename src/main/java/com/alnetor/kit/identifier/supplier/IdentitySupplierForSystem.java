/*
 * Reads identifiers from system services, choosing the source by API level. getUDID returns an
 * IMEI only below Android Q and only with READ_PHONE_STATE. It tries the per-slot getImei on O and
 * later, and before O either a system property or getDeviceId plus a reflective second slot; older
 * releases use plain getDeviceId. ANDROID_ID is returned as OAID below O and as VAID from O on, so
 * only one of those getters reads it on a given device. When two IMEIs are found, the smaller
 * non-empty one is kept, so the slot order does not change the result.
 */
package com.alnetor.kit.identifier.supplier;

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
 * 系统标识提供者
 */
public class IdentitySupplierForSystem extends AbstractIdentitySupplier {

    public IdentitySupplierForSystem(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    public String getUDID() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Returns null here but the empty string when permission is missing, so callers should
            // test for emptiness rather than null.
            return null;
        }

        if (ActivityCompat.checkSelfPermission(mApplicationContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            String imei = "";
            TelephonyManager tm = (TelephonyManager) mApplicationContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // Any exception from either getImei call is swallowed and leaves imei as the
                    // empty string.
                    imei = getMinOne(tm.getImei(0), tm.getImei(1));
                } catch (Exception e) {
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String ril = getSystemPropertyByReflect("ril.gsm.imei");
                if (!TextUtils.isEmpty(ril)) {
                    // With exactly two comma-separated parts the smaller one is taken, otherwise
                    // the first part; e.g. "222,111" gives "111" and "a,b,c" gives "a".
                    String[] split = ril.split(",");
                    if (split.length == 2) {
                        imei = getMinOne(split[0], split[1]);
                    } else {
                        imei = split[0];
                    }
                } else {
                    imei = tm.getDeviceId();
                    // IMEI 长度不足 15 位视为无效
                    if (imei != null && imei.length() < 15) {
                        imei = "";
                    }

                    String imei2 = "";
                    try {
                        Class<?> clazz = tm.getClass();
                        // getDeviceId(int) is looked up by reflection and called for slot 1; any
                        // of the caught failures is logged and leaves imei2 empty.
                        Method getImei2Method = clazz.getMethod("getDeviceId", int.class);
                        imei2 = (String) getImei2Method.invoke(tm, 1);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    if (imei2 != null && imei2.length() < 15) {
                        imei2 = "";
                    }

                    imei = getMinOne(imei, imei2);
                }
            } else {
                imei = tm.getDeviceId();
                // Below Lollipop, a missing IMEI or one shorter than 15 characters yields the
                // empty string directly.
                if (imei == null || imei.length() < 15) return "";
            }
            return imei;
        }

        return "";
    }

    @Override
    public String getOAID() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return null;
        }

        return Settings.System.getString(mApplicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getVAID() {
        String androidID;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            androidID = Settings.System.getString(mApplicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            androidID = null;
        }
        return androidID;
    }

    @Override
    public String getAAID() {
        return null;
    }

    private static String getSystemPropertyByReflect(String key) {
        try {
            // SystemProperties.get(key, "") is invoked reflectively on the class, since it is
            // static. Any failure and an unset property both come back as the empty string.
            Class clz = Class.forName("android.os.SystemProperties");
            Method mtd = clz.getMethod("get", String.class, String.class);
            return (String) mtd.invoke(clz, key, "");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 返回两个字符串中按字典序较小的非空者
     */
    private static String getMinOne(String one, String two) {
        // Examples: ("", null) gives ""; (null, "86") gives "86"; ("35", "34") gives "34"; equal
        // strings give the first.
        boolean oneEmpty = TextUtils.isEmpty(one);
        boolean twoEmpty = TextUtils.isEmpty(two);
        if (oneEmpty && twoEmpty) return "";
        if (!oneEmpty && !twoEmpty) {
            return one.compareTo(two) <= 0 ? one : two;
        } else {
            return !oneEmpty ? one : two;
        }
    }
}
