/*
 * Static helpers that show a single custom-layout toast at a time. Every public method funnels
 * into show, which posts to the main thread, cancels the current toast, obtains a view (reused
 * from a weakly held cache when the layout id matches), fills in the text and an optional icon,
 * then shows a new toast stored in sToast. Success and error toasts use the icon layout only for
 * short or empty messages and fall back to the plain short toast otherwise.
 */
package com.rm.kit.widget;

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
 * 自定义吐司
 */
public class MGToast {
    /**
     * Cache of the last inflated toast view, keyed by sLayoutId; held weakly so an unused view can
     * be reclaimed.
     */
    private static WeakReference<View> sViewWeakReference;
    private static Toast sToast;
    /**
     * Starts at -1, which no layout resource uses, so the first call always inflates.
     */
    private static int sLayoutId = -1;

    /**
     * Bound to the main looper so the show methods may be called from any thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Position used by the overloads that take no gravity or offsets; these fields are not
     * reassigned in this class.
     */
    private static int sGravity = Gravity.CENTER;
    private static int sXOffset = 0;
    private static int sYOffset = 0;

    public static void showShortToast(Context context, String message) {
        // The application context is passed on because the view and toast are kept in static
        // fields and must not hold an Activity.
        show(context.getApplicationContext(), R.layout.mg_toast_layout, R.id.tv_toast_message, Toast.LENGTH_SHORT, sGravity, sXOffset, sYOffset, message, 0);
    }

    public static void showShortToast(Context context, String message, int gravity, int xOffset, int yOffset) {
        show(context.getApplicationContext(), R.layout.mg_toast_layout, R.id.tv_toast_message, Toast.LENGTH_SHORT, gravity, xOffset, yOffset, message, 0);
    }

    public static void showShortToast(Context context, int messageResId, int gravity, int xOffset, int yOffset) {
        show(context.getApplicationContext(), R.layout.mg_toast_layout, R.id.tv_toast_message, Toast.LENGTH_SHORT, gravity, xOffset, yOffset, context.getResources().getString(messageResId), 0);
    }

    public static void showShortToast(Context context, int messageResId) {
        show(context.getApplicationContext(), R.layout.mg_toast_layout, R.id.tv_toast_message, Toast.LENGTH_SHORT, sGravity, sXOffset, sYOffset, context.getResources().getString(messageResId), 0);
    }

    public static void showLongToast(Context context, String message, int gravity, int xOffset, int yOffset) {
        show(context.getApplicationContext(), R.layout.mg_toast_layout, R.id.tv_toast_message, Toast.LENGTH_LONG, gravity, xOffset, yOffset, message, 0);
    }

    public static void showLongToast(Context context, int messageResId, int gravity, int xOffset, int yOffset) {
        show(context.getApplicationContext(), R.layout.mg_toast_layout, R.id.tv_toast_message, Toast.LENGTH_LONG, gravity, xOffset, yOffset, context.getResources().getString(messageResId), 0);
    }

    public static void showLongToast(Context context, int messageResId) {
        show(context.getApplicationContext(), R.layout.mg_toast_layout, R.id.tv_toast_message, Toast.LENGTH_LONG, sGravity, sXOffset, sYOffset, context.getResources().getString(messageResId), 0);
    }

    public static void showLongToast(Context context, String message) {
        show(context.getApplicationContext(), R.layout.mg_toast_layout, R.id.tv_toast_message, Toast.LENGTH_LONG, sGravity, sXOffset, sYOffset, message, 0);
    }

    public static void showSuccessToast(Context context, String message) {
        // Messages longer than 7 characters drop the icon, e.g. "Saved" (5) gets the success icon,
        // while "Saved successfully" (18) becomes a plain short toast; null or empty messages take
        // the icon layout.
        if (!TextUtils.isEmpty(message) && message.length() > 7) {
            showShortToast(context, message);
        } else {
            show(context.getApplicationContext(), R.layout.mg_toast_with_icon_layout, R.id.tv_toast_message, Toast.LENGTH_SHORT, sGravity, sXOffset, sYOffset, message, 1);
        }
    }

    public static void showErrorToast(Context context, String message) {
        if (!TextUtils.isEmpty(message) && message.length() > 7) {
            showShortToast(context, message);
        } else {
            show(context.getApplicationContext(), R.layout.mg_toast_with_icon_layout, R.id.tv_toast_message, Toast.LENGTH_SHORT, sGravity, sXOffset, sYOffset, message, -1);
        }
    }

    private static void show(final Context context, final int layoutId, final int textViewId, final int duration, final int gravity, final int xOffset, final int yOffset, final String message, final int type) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Cancelling first keeps a burst of calls from queueing toasts, so only the latest
                // message stays on screen.
                cancel();
                View view = getView(context.getApplicationContext(), layoutId);
                TextView tv = (TextView) view.findViewById(textViewId);
                tv.setText(message);
                // Only the icon layout has this image view; in the plain layout it is null and
                // type is ignored.
                ImageView ivImageTip = (ImageView) view.findViewById(R.id.iv_toast_image_tip);

                if (ivImageTip != null) {
                    // Type 1 selects the success image and -1 the failure image; 0 or other values
                    // keep the layout's own image.
                    switch (type) {
                        case -1:
                            ivImageTip.setImageResource(R.drawable.ic_mg_toast_fail);
                            break;
                        case 1:
                            ivImageTip.setImageResource(R.drawable.ic_mg_toast_success);
                            break;
                    }
                }
                // A fresh Toast is built each time even when the view is reused from the cache.
                sToast = new Toast(context);
                sToast.setView(view);
                sToast.setDuration(duration);
                sToast.setGravity(gravity, xOffset, yOffset);
                sToast.show();
                VdsAgent.showToast(sToast);
            }
        });
    }

    private static View getView(final Context context, final int layoutId) {
        // Both checks are needed: a matching id with a cleared reference, or a different layout,
        // falls through to inflation.
        if (sLayoutId == layoutId && sViewWeakReference != null) {
            View view = sViewWeakReference.get();
            if (view != null) {
                return view;
            }
        }

        LayoutInflater inflate =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(layoutId, null);
        // Replaces the cache, so switching between the plain and icon layouts inflates again each
        // time.
        sViewWeakReference = new WeakReference<>(view);
        sLayoutId = layoutId;
        return view;
    }

    /**
     * Also called at the start of every show; clearing sToast makes a repeated call a no-op.
     */
    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
