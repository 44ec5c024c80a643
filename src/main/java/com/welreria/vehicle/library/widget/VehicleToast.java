/*
 * Builds custom toast views from one of two inflated layouts, fills in the message text (and, for
 * the success and error toasts, an icon), then posts to the main thread, where any previous toast
 * is cancelled and the new one is shown. The view is built on the caller's thread, but the Toast
 * is created and shown later inside a main-thread runnable. Shared static state holds the last
 * shown Toast plus a weakly held view and the layout id it came from. Rapid calls replace one
 * another rather than queue.
 */
package com.welreria.vehicle.library.widget;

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
import com.welreria.vehicle.library.R;

import java.lang.ref.WeakReference;

public class VehicleToast {

    /**
     * Bound to the main looper, so Toast creation and show always run on the UI thread whatever
     * thread the caller is on.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Weak, so a cached view that nothing else holds can be collected; it is read together with
     * sLayoutId to decide whether it can be reused.
     */
    private static WeakReference<View> sViewWeakReference;

    /**
     * -1 matches no layout resource, so the first main-thread getView always inflates.
     */
    private static int sLayoutId = -1;

    /**
     * Only the most recently shown toast; it is set in show's runnable and cleared by cancel.
     */
    private static Toast sToast;

    /**
     * Defaults for the overloads that take no position: centred with zero offset.
     */
    private static final int sGravity = Gravity.CENTER;
    private static final int sXOffset = 0;
    private static final int sYOffset = 0;

    /**
     * The application context is used for both inflation and the Toast, so the static view cache
     * never keeps an Activity alive.
     */
    public static void showShortToast(Context context, String text) {
        View toastView = getView(context.getApplicationContext(), R.layout.internal_vehicle_toast_layout);
        TextView toastTextView = toastView.findViewById(R.id.tv_toast_message);
        toastTextView.setText(text);
        show(context.getApplicationContext(), toastView, Toast.LENGTH_SHORT, sGravity, sXOffset, sYOffset);
    }

    public static void showShortToast(Context context, String text,int gravity, int xOffset, int yOffset) {
        View toastView = getView(context.getApplicationContext(), R.layout.internal_vehicle_toast_layout);
        TextView toastTextView = toastView.findViewById(R.id.tv_toast_message);
        toastTextView.setText(text);
        show(context.getApplicationContext(), toastView, Toast.LENGTH_SHORT, gravity, xOffset, yOffset);
    }


    /**
     * The int overloads pass a string resource id, which the TextView resolves itself.
     */
    public static void showShortToast(Context context, int textRes,int gravity, int xOffset, int yOffset) {
        View toastView = getView(context.getApplicationContext(), R.layout.internal_vehicle_toast_layout);
        TextView toastTextView = toastView.findViewById(R.id.tv_toast_message);
        toastTextView.setText(textRes);
        show(context.getApplicationContext(), toastView, Toast.LENGTH_SHORT, gravity, xOffset, yOffset);
    }

    public static void showShortToast(Context context, int textRes) {
        View toastView = getView(context.getApplicationContext(), R.layout.internal_vehicle_toast_layout);
        TextView toastTextView = toastView.findViewById(R.id.tv_toast_message);
        toastTextView.setText(textRes);
        show(context.getApplicationContext(), toastView, Toast.LENGTH_SHORT, sGravity, sXOffset, sYOffset);
    }

    /**
     * Same as the short variants but with Toast.LENGTH_LONG.
     */
    public static void showLongToast(Context context, String text,int gravity, int xOffset, int yOffset) {
        View toastView = getView(context.getApplicationContext(), R.layout.internal_vehicle_toast_layout);
        TextView toastTextView = toastView.findViewById(R.id.tv_toast_message);
        toastTextView.setText(text);
        show(context.getApplicationContext(), toastView, Toast.LENGTH_LONG, gravity, xOffset, yOffset);
    }

    public static void showLongToast(Context context, int textRes,int gravity, int xOffset, int yOffset) {
        View toastView = getView(context.getApplicationContext(), R.layout.internal_vehicle_toast_layout);
        TextView toastTextView = toastView.findViewById(R.id.tv_toast_message);
        toastTextView.setText(textRes);
        show(context.getApplicationContext(), toastView, Toast.LENGTH_LONG, gravity, xOffset, yOffset);
    }

    public static void showLongToast(Context context, int textRes) {
        View toastView = getView(context.getApplicationContext(), R.layout.internal_vehicle_toast_layout);
        TextView toastTextView = toastView.findViewById(R.id.tv_toast_message);
        toastTextView.setText(textRes);
        show(context.getApplicationContext(), toastView, Toast.LENGTH_LONG, sGravity, sXOffset, sYOffset);
    }

    public static void showLongToast(Context context, String text) {
        View toastView = getView(context.getApplicationContext(), R.layout.internal_vehicle_toast_layout);
        TextView toastTextView = toastView.findViewById(R.id.tv_toast_message);
        toastTextView.setText(text);
        show(context.getApplicationContext(), toastView, Toast.LENGTH_LONG, sGravity, sXOffset, sYOffset);
    }

    public static void showSuccessToast(Context context, String text) {
        // 文字过长时改用不带图标的普通提示
        if (!TextUtils.isEmpty(text) && text.length()>7) {
            showShortToast(context, text);
            return;
        }
        View toastView = getView(context.getApplicationContext(), R.layout.internal_vehicle_toast_with_icon_layout);
        TextView toastTextView = toastView.findViewById(R.id.tv_toast_message);
        toastTextView.setText(text);
        ImageView imageView = toastView.findViewById(R.id.iv_toast_image_tip);
        // Only the drawable differs between the success and error toasts.
        imageView.setImageResource(R.drawable.ic_internal_vehicle_toast_success);
        show(context.getApplicationContext(), toastView, Toast.LENGTH_SHORT, sGravity, sXOffset, sYOffset);
    }

    public static void showErrorToast(Context context, String text) {
        // 文字过长时改用不带图标的普通提示
        if (!TextUtils.isEmpty(text) && text.length()>7) {
            showShortToast(context, text);
            return;
        }
        View toastView = getView(context.getApplicationContext(), R.layout.internal_vehicle_toast_with_icon_layout);
        TextView toastTextView = toastView.findViewById(R.id.tv_toast_message);
        toastTextView.setText(text);
        ImageView imageView = toastView.findViewById(R.id.iv_toast_image_tip);
        // Error icon; long text falls back exactly as in showSuccessToast.
        imageView.setImageResource(R.drawable.ic_internal_vehicle_toast_fail);
        show(context.getApplicationContext(), toastView, Toast.LENGTH_SHORT, sGravity, sXOffset, sYOffset);
    }


    private static void show(final Context context, final View view, final int duration, final int gravity, final int xOffset, final int yOffset) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Cancelling inside the runnable, just before creating the new toast, dismisses
                // the previous one on the main thread.
                cancel();
                sToast = new Toast(context);
                sToast.setView(view);
                sToast.setDuration(duration);
                sToast.setGravity(gravity, xOffset, yOffset);
                Toast toast = sToast;
                toast.show();
                // Hands the toast that was just shown to the GrowingIO SDK's agent.
                VdsAgent.showToast(toast);
            }
        });
    }

    /**
     * Main-thread calls with the same layout get back the same View while it is still referenced;
     * calls from other threads always get a newly inflated View. Only a
     * layout change or a cleared reference inflates a new one. Switching between the plain and
     * icon layouts therefore inflates each time.
     */
    private static View getView(Context context, int layoutId) {
        // Off the main thread the cache is bypassed: a new view is inflated and returned, and
        // sViewWeakReference and sLayoutId are left untouched.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
        }
        View view;
        // The assignment inside the condition only runs when the layout matches and a reference
        // exists. If it yields null, the view was collected, so a new one is inflated.
        if (sLayoutId != layoutId || sViewWeakReference == null || (view = sViewWeakReference.get()) == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
            sViewWeakReference = new WeakReference<>(view);
            sLayoutId = layoutId;
        }

        return view;
    }

    /**
     * Public, so callers can dismiss the current toast; it does nothing when no toast is recorded.
     * It is not posted to HANDLER, unlike the call inside show.
     */
    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
