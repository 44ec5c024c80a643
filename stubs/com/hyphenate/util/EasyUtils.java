// Stand-in for the Hyphenate IM SDK (not served): activity helpers.
package com.hyphenate.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class EasyUtils {
    /** True when the activity is the only one in its task. */
    public static boolean isSingleActivity(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context).isTaskRoot();
        }
        return false;
    }
}
