/*
 * Holds the process's one floating call view in a singleton bound to the application's
 * WindowManager. isShowing is true exactly while a view is held; dismiss removes that view and
 * clears the reference.
 */
package com.welreria.imsdk.conference;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * The small floating window of a one-to-one call, shown while the call screen is hidden.
 */
public class CallFloatWindow {
    private static CallFloatWindow instance;

    private final WindowManager windowManager;
    private View floatView;

    private CallFloatWindow(Context context) {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized CallFloatWindow getInstance(Context context) {
        if (instance == null) {
            instance = new CallFloatWindow(context);
        }
        return instance;
    }

    public boolean isShowing() {
        return floatView != null;
    }

    /** Removes the window. */
    public void dismiss() {
        if (floatView != null && windowManager != null) {
            windowManager.removeView(floatView);
        }
        // Cleared even without a window manager, so isShowing turns false after every dismiss.
        floatView = null;
    }
}
