package com.welreria.vehicle.tts.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Toasts of the voice clone screens: a plain message, or a warning shown longer.
 */
public final class ToastUtil {

    /** The plain toast style. */
    public static final int DEFAULT_STYLE = 0;

    /** The warning toast style. */
    public static final int WARNING_STYLE = 1;

    private ToastUtil() {
    }

    public static void show(Context context, String message) {
        show(context, message, DEFAULT_STYLE);
    }

    public static void warning(Context context, String message) {
        show(context, message, WARNING_STYLE);
    }

    static void show(Context context, String message, int style) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), message,
                style == WARNING_STYLE ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        VdsAgent.showToast(toast);
    }
}
