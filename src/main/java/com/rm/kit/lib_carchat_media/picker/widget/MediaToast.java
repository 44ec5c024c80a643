/*
 * Shows custom-view toasts on the main thread, choosing a short-text layout for messages under
 * five characters and a long-text layout otherwise. The public showToast methods hop to the main
 * thread through a shared Handler, and each display is posted again to that Handler, where any
 * previous toast is cancelled before the new one is shown. The last inflated view is cached per
 * layout id, so consecutive toasts with the same layout reuse one view. Gravity and offsets are
 * static and apply to every later toast.
 */
package com.rm.kit.lib_carchat_media.picker.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.lib_carchat_media.R;

import java.lang.ref.WeakReference;

public class MediaToast {

    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread whatever thread
     * posted it.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    // 缓存View
    private static WeakReference<View> sViewWeakReference;
    // 缓存layoutId
    private static int sLayoutId = -1;
    /**
     * Defaults passed to setGravity; setGravityAndOffset changes them for all later toasts.
     */
    private static int sGravity = Gravity.CENTER;
    private static int sXOffset = 0;
    private static int sYOffset = 0;
    /**
     * The toast last shown, kept so the next show or cancel can hide it.
     */
    private static Toast sToast;

    public static void showShortMessageToast(Context context, String message) {
        // Messages longer than four characters are dropped here; for example "Done" (4 characters)
        // is shown, while "Saved" (5) is routed to the long layout by showToastWithString.
        if (message.length() > 4) {
            return;
        }
        // The application context is used for inflation and for the toast, so no Activity is held
        // by the cached view.
        View view = getView(context.getApplicationContext(), R.layout.lib_carchat_media_toast_four_texts_layout);
        ((TextView) view.findViewById(R.id.tv_toast_message)).setText(message);
        MediaToast.show(context.getApplicationContext(), view, Toast.LENGTH_SHORT, sGravity);
    }

    public static void showLongMessageToast(Context context, String message) {
        View view = getView(context.getApplicationContext(), R.layout.lib_carchat_media_toast_long_texts_layout);
        ((TextView) view.findViewById(R.id.tv_toast_message)).setText(message);
        // Both layouts are shown with LENGTH_SHORT.
        MediaToast.show(context.getApplicationContext(), view, Toast.LENGTH_SHORT, sGravity);
    }

    public static void showToast(Context context, final String message) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        final Context applicationContext = context.getApplicationContext();

        // Comparing the main looper's thread with the current one decides between a direct call
        // and a post.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // 显示字符串
            showToastWithString(applicationContext, message);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // 显示字符串
                    showToastWithString(applicationContext, message);
                }
            });
        }
    }

    public static void showToast(Context context, int resId) {
        final Context applicationContext = context.getApplicationContext();

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // The resource is resolved on the main thread; an unknown resId throws
            // Resources.NotFoundException there.
            final String message = applicationContext.getResources().getText(resId).toString();
            // 显示字符串
            showToastWithString(applicationContext, message);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    final String message = applicationContext.getResources().getText(resId).toString();
                    // 显示字符串
                    showToastWithString(applicationContext, message);
                }
            });
        }
    }

    private static void showToastWithString(Context context, String message) {
        // Five characters is the boundary: length 4 picks the short layout, length 5 the long one.
        if (message.length() < 5) {
            MediaToast.showShortMessageToast(context, message);
        } else {
            MediaToast.showLongMessageToast(context, message);
        }
    }

    private static void show(final Context context, final View view, final int duration) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                MediaToast.cancel();
                sToast = new Toast(context);
                sToast.setView(view);
                sToast.setDuration(duration);
                sToast.show();
                VdsAgent.showToast(sToast);
            }
        });
    }

    /**
     * Always posted, even from the main thread, so the toast appears on a later loop pass;
     * cancelling first leaves at most one of these toasts showing.
     */
    private static void show(final Context context, final View view, final int duration, final int gravity) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                MediaToast.cancel();
                sToast = new Toast(context);
                sToast.setView(view);
                sToast.setDuration(duration);
                // The offsets are read when the Runnable runs, while gravity was fixed when show
                // was called.
                sToast.setGravity(gravity, sXOffset, sYOffset);
                sToast.show();
                VdsAgent.showToast(sToast);
            }
        });
    }


    private static View getView(Context context, int layoutId) {
        // Reuse needs the same layout id as the last inflation and a view not yet collected;
        // otherwise a new view is inflated and replaces the cache, so alternating short and long
        // messages re-inflates each time. A reused view is the one the current toast holds, so
        // setting its text changes that toast too.
        if (sLayoutId == layoutId && sViewWeakReference != null) {
            View view = sViewWeakReference.get();
            if (view != null) {
                return view;
            }
        }

        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(layoutId, null);

        // 缓存View
        sViewWeakReference = new WeakReference<>(view);
        // 缓存layoutId
        sLayoutId = layoutId;

        return view;
    }

    /**
     * Does nothing when no toast is held; afterwards sToast is null.
     */
    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    /**
     * Only stores the values; the next toast shown picks them up.
     */
    public static void setGravityAndOffset(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }
}
