/*
 * Reports an activity as unusable when it is null, finishing, or, on API 17 and later, already
 * destroyed.
 */
package com.welreria.rmim.salecard;

import android.app.Activity;
import android.os.Build;

public class RMIMActivityLifeUtil {
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }
}
