// Stand-in for lib_zxing (zxing-library, not served): screen metrics (filled by ZXingLibrary.initDisplayOpinion) and dp conversion.
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {

    public static int screenWidthPx;
    public static int screenHightPx;

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
