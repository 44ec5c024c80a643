/*
 * Wraps ContextCompat.getColor, turning a color resource id into a packed ARGB int.
 */
package com.rm.lib.share.ui.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class CompatUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
