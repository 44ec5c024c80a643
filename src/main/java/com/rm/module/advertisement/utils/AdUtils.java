/*
 * Maps a brand code to the app type string sent in splash ad requests.
 */
package com.rm.module.advertisement.utils;

import android.text.TextUtils;

import com.rm.module.advertisement.constants.AdConstants;

public class AdUtils {

    public static String parseBrandCode(String brandCode) {
        // Only an exact BRAND_MG match gives APP_MG; null or any other code gives APP_ROEWE.
        if (TextUtils.equals(brandCode, AdConstants.BRAND_MG)) {
            return AdConstants.APP_MG;
        } else {
            return AdConstants.APP_ROEWE;
        }
    }
}
