package com.welreria.vehicle.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Resource helpers of the vehicle module, all against the application context.
 */
public final class UIUtils {

    private static final String FONT_ANTONIO_REGULAR = "Antonio-Regular.ttf";

    private static Typeface sAntonioRegular;

    private UIUtils() {
    }

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return Utils.getApp().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(Utils.getApp(), resId);
    }

    /**
     * Sets the Antonio regular face on the view; when the font asset is missing the view keeps
     * its face.
     */
    public static void setRegularTypeFaceByAntonio(TextView textView) {
        if (textView == null) {
            return;
        }
        if (sAntonioRegular == null) {
            try {
                sAntonioRegular = Typeface.createFromAsset(Utils.getApp().getAssets(), FONT_ANTONIO_REGULAR);
            } catch (RuntimeException e) {
                return;
            }
        }
        textView.setTypeface(sAntonioRegular);
    }
}
