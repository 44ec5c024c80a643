package com.rm.kit.video.cameralibrary.util;

import android.content.Context;

public class ScreenUtils {

    /**
     * dp to px, rounded to the nearest pixel (negative values round away from zero).
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + (dipValue >= 0 ? 0.5f : -0.5f));
    }
}
