/*
 * Shows custom-layout toasts, optionally with a success or failure icon, through one shared Toast
 * object. Every public method converts its arguments and calls show, which posts the work to the
 * main thread. There it cancels the previous toast, gets a view for the layout from a weakly held
 * cache and creates and shows a new Toast. Only the most recent toast stays referenced in sToast,
 * so a new call cuts off the one before it.
 */
package com.alnetor.kit.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.ref.WeakReference;

/**
 * Des: toast
 */
public class MGToast {

    /**
     * The toast currently shown; cleared by cancel() and replaced on each show.
     */
    private static Toast sToast;
    /**
     * Caches the last inflated view without keeping it alive; it can be reused only while
     * sLayoutId matches.
     */
    private static WeakReference<View> sViewWeakReference;
    /**
     * Bound to the main looper so toast and view work runs on the main thread whichever thread
     * calls show.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * -1 matches no layout id at the start, so the first getView call always inflates.
     */
    private static int sLayoutId = -1;
    /**
     * Defaults used by the overloads without position arguments: centered with zero offsets.
     */
    private static int sGravity = Gravity.CENTER;
    private static int sXOffset = 0;
    private static int sYOffset = 0;

    public static void showShortToast(Context context, String text) {
        // Passes the application context so the toast and cached view do not hold on to a caller's
        // activity context.
        show(context.getApplicationContext(), R.layout.mg_toast_layout, R.id.tv_toast_message,
                Toast.LENGTH_SHORT, sGravity, sXOffset, sYOffset, text, 0);
    }

    public static void showShortToast(Context context, String text, int gravity, int xOffset, int yOffset) {
        show(context.getApplicationContext(), R.layout.mg_toast_layout, R.id.tv_toast_message,
                Toast.LENGTH_SHORT, gravity, xOffset, yOffset, text, 0);
    }

    public static void showShortToast(Context context, int resId, int gravity, int xOffset, int yOffset) {
        show(context.getApplicationContext(), R.layout.mg_toast_layout, R.id.tv_toast_message,
                Toast.LENGTH_SHORT, gravity, xOffset, yOffset, context.getResources().getString(resId), 0);
    }

    public static void showShortToast(Context context, int resId) {
        show(context.getApplicationContext(), R.layout.mg_toast_layout, R.id.tv_toast_message,
                Toast.LENGTH_SHORT, sGravity, sXOffset, sYOffset, context.getResources().getString(resId), 0);
    }

    public static void showLongToast(Context context, String text, int gravity, int xOffset, int yOffset) {
        show(context.getApplicationContext(), R.layout.mg_toast_layout, R.id.tv_toast_message,
                Toast.LENGTH_LONG, gravity, xOffset, yOffset, text, 0);
    }

    public static void showLongToast(Context context, int resId, int gravity, int xOffset, int yOffset) {
        show(context.getApplicationContext(), R.layout.mg_toast_layout, R.id.tv_toast_message,
                Toast.LENGTH_LONG, gravity, xOffset, yOffset, context.getResources().getString(resId), 0);
    }

    public static void showLongToast(Context context, int resId) {
        show(context.getApplicationContext(), R.layout.mg_toast_layout, R.id.tv_toast_message,
                Toast.LENGTH_LONG, sGravity, sXOffset, sYOffset, context.getResources().getString(resId), 0);
    }

    public static void showLongToast(Context context, String text) {
        show(context.getApplicationContext(), R.layout.mg_toast_layout, R.id.tv_toast_message,
                Toast.LENGTH_LONG, sGravity, sXOffset, sYOffset, text, 0);
    }

    /**
     * Texts longer than 7 characters fall back to a plain short toast without an icon; e.g.
     * "Saved" (5 characters) gets the icon layout and "Upload finished" (15 characters) gets the
     * plain one; empty or null text uses the icon layout.
     */
    public static void showSuccessToast(Context context, String text) {
        if (!TextUtils.isEmpty(text) && text.length() > 7) {
            showShortToast(context, text);
            return;
        }
        // Type 1 selects the success icon in show.
        show(context.getApplicationContext(), R.layout.mg_toast_with_icon_layout, R.id.tv_toast_message,
                Toast.LENGTH_SHORT, sGravity, sXOffset, sYOffset, text, 1);
    }

    public static void showErrorToast(Context context, String text) {
        if (!TextUtils.isEmpty(text) && text.length() > 7) {
            showShortToast(context, text);
            return;
        }
        // Type -1 selects the failure icon in show.
        show(context.getApplicationContext(), R.layout.mg_toast_with_icon_layout, R.id.tv_toast_message,
                Toast.LENGTH_SHORT, sGravity, sXOffset, sYOffset, text, -1);
    }

    private static void show(final Context context,
                             final int layoutId,
                             final int textViewId,
                             final int duration,
                             final int gravity,
                             final int xOffset,
                             final int yOffset,
                             final String text,
                             final int type) {
        // All arguments are final and captured, so the Runnable uses the values from this call
        // even if later calls change the statics.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Cancels and clears the previous toast first, so back-to-back calls replace each
                // other instead of queueing.
                cancel();
                View toastView = getView(context.getApplicationContext(), layoutId);
                TextView toastTextView = toastView.findViewById(textViewId);
                toastTextView.setText(text);
                ImageView ivTip = toastView.findViewById(R.id.iv_toast_image_tip);
                // Type 0 leaves the image alone, and layouts without iv_toast_image_tip skip the
                // icon step; 1 sets the success image and -1 the failure image.
                if (ivTip != null && type != 0) {
                    switch (type) {
                        case 1:
                            ivTip.setImageResource(R.drawable.ic_mg_toast_success);
                            break;
                        case -1:
                            ivTip.setImageResource(R.drawable.ic_mg_toast_fail);
                            break;
                        default:
                            break;
                    }
                }
                // A new Toast is built each time, even when the cached view is reused.
                sToast = new Toast(context);
                sToast.setView(toastView);
                sToast.setDuration(duration);
                sToast.setGravity(gravity, xOffset, yOffset);
                sToast.show();
                VdsAgent.showToast(sToast);
            }
        });
    }

    /**
     * Returns the cached view when the layout id matches and the weak reference has not been
     * cleared; otherwise it inflates a new view and caches that.
     */
    private static View getView(Context context, int layoutId) {
        View contentView;
        if (sLayoutId == layoutId && sViewWeakReference != null) {
            contentView = sViewWeakReference.get();
            if (contentView != null) {
                return contentView;
            }
        }
        LayoutInflater inflate = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflate.inflate(layoutId, null);
        // Switching layouts replaces the cache, so alternating plain and icon toasts inflates on
        // each switch.
        sViewWeakReference = new WeakReference<>(contentView);
        sLayoutId = layoutId;
        return contentView;
    }


    /**
     * Public and not posted to the handler, so it runs on the caller's thread; a toast still
     * waiting in the handler queue is not affected.
     */
    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
