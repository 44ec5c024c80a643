package com.welreria.appointrepair.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's content for the soft keyboard: when the visible height shrinks by more than
 * a quarter of the root height the keyboard counts as shown.
 */
public class KeyboardStatusMonitor {

    public interface OnKeyboardStatusListener {
        /**
         * @param isShowing whether the keyboard is up
         * @param height    the keyboard height in pixels, 0 when hidden
         */
        void onKeyboardStatusChanged(boolean isShowing, int height);
    }

    /**
     * Reports each change of the keyboard state of the activity to the listener, for as long as the
     * activity's content view lives.
     */
    public static void assistActivity(Activity activity, OnKeyboardStatusListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean showing;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int rootHeight = content.getRootView().getHeight();
                int keyboardHeight = rootHeight - visible.bottom;
                boolean nowShowing = rootHeight > 0 && keyboardHeight > rootHeight / 4;
                if (nowShowing != showing) {
                    showing = nowShowing;
                    listener.onKeyboardStatusChanged(nowShowing, nowShowing ? keyboardHeight : 0);
                }
            }
        });
    }
}
