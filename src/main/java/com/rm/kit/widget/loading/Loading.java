package com.rm.kit.widget.loading;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One loading dialog per page: show(activity) puts it up (again) over the page, dismiss(activity)
 * takes it down. A null, finishing or destroyed activity is ignored, so callers may pass the page
 * of a view that is already gone. Call on the main thread.
 */
public class Loading {

    private static final Map<Activity, LoadingDialog> DIALOGS = new WeakHashMap<>();

    public static void show(Activity activity) {
        show(activity, null);
    }

    public static void show(Activity activity, String message) {
        if (!isAlive(activity)) {
            return;
        }
        LoadingDialog dialog = DIALOGS.get(activity);
        if (dialog == null) {
            dialog = new LoadingDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            DIALOGS.put(activity, dialog);
        }
        dialog.show(message);
    }

    public static void dismiss(Activity activity) {
        if (activity == null) {
            return;
        }
        LoadingDialog dialog = DIALOGS.remove(activity);
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }

    private static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
