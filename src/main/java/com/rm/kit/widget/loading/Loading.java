package com.rm.kit.widget.loading;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One loading dialog per page: show(activity) puts it up (again) over the page, dismiss(activity)
 * takes it down. A null, finishing or destroyed activity is ignored, so callers may pass the page
 * of a view that is already gone. Call on the main thread.
 */
public class Loading {

    private static final Map<Activity, WeakReference<LoadingDialog>> DIALOGS = new WeakHashMap<>();

    public static void show(Activity activity) {
        show(activity, null);
    }

    public static void show(Activity activity, String message) {
        if (!isAlive(activity)) {
            return;
        }
        WeakReference<LoadingDialog> ref = DIALOGS.get(activity);
        LoadingDialog dialog = ref == null ? null : ref.get();
        if (dialog == null) {
            dialog = new LoadingDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            DIALOGS.put(activity, new WeakReference<>(dialog));
        }
        dialog.show(message);
    }

    public static void dismiss(Activity activity) {
        if (activity == null) {
            return;
        }
        WeakReference<LoadingDialog> ref = DIALOGS.remove(activity);
        LoadingDialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }

    private static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
