/*
 * Holds process-wide image URL settings, a width multiplier and a quality query template, each
 * falling back to a built-in default when unset or set to an empty string.
 */
package com.alnetor.kit.imageloader;

import android.text.TextUtils;

public class ImageCofing {

    /**
     * XXXX is replaced with the computed pixel width by ImageLoaderWrapper.handleResources.
     */
    private static final String DEFAULT_QUALITY = "x-oss-process=image/resize,w_XXXX/quality,q_80";
    private static final String DEFAULT_WIDTH_PERCENT = "2.00";

    private static String widthPercent;
    private static String quality;

    public static void initImageQualityConfig(String widthPercent, String quality) {
        ImageCofing.widthPercent = widthPercent;
        ImageCofing.quality = quality;
    }

    public static String getWidthPercent() {
        return TextUtils.isEmpty(widthPercent) ? DEFAULT_WIDTH_PERCENT : widthPercent;
    }

    public static String getQuality() {
        return TextUtils.isEmpty(quality) ? DEFAULT_QUALITY : quality;
    }
}
