/*
 * Builds device-related strings: a hashed identifier, and the model and brand names with spaces
 * replaced by underscores.
 */
package com.welreria.vehicle.utils;

import android.content.Context;
import android.os.Build;

import com.welreria.vehicle.library.util.identifier.IdentifierHelper;

public class SystemUtils {
    public static String getIMEI(Context context) {
        String deviceId = IdentifierHelper.getInstance().getDeviceId();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(deviceId);
        stringBuilder.append(context.getPackageName());
        // The device id is joined with the package name, the whole text is reversed, then SHA-1
        // hex-hashed; "ab" plus "c.d" hashes "d.cba".
        return EncryptionUtil.encodePassword(stringBuilder.reverse().toString());
    }

    /**
     * get the phone's model.
     */
    public static String getDeviceName() {
        return Build.MODEL.replaceAll(" ", "_");
    }

    /**
     * get the phone's brand
     */
    public static String getDeviceBrand() {
        return Build.BRAND.replace(' ', '_');
    }

}
