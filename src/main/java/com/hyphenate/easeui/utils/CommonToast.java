/*
 * Shows custom-layout toasts and picks the layout by message length: up to four characters use the
 * compact layout, longer messages the long-text layout. The showToast overloads take text or a
 * string resource, with or without a Context, and move work to the main thread when needed. They
 * feed showToastWithString, which calls showShortMessageToast or showLongMessageToast. Those get a
 * cached or newly inflated view from getView and pass it to show, which cancels the previous toast
 * and displays the new one on the main looper. Gravity and offsets are shared static state that
 * applies to every later toast.
 */
package com.hyphenate.easeui.utils;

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
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.R;
import com.hyphenate.util.EMLog;

import java.lang.ref.WeakReference;

public class CommonToast {

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static final String TAG = "CommonToast";

    /**
     * Most recent toast shown through show, kept so the next one can cancel it; the TextBlock
     * methods do not store their toasts here.
     */
    private static Toast sToast;

    /**
     * Layout id of the view held in sViewWeakReference; -1 means nothing is cached yet.
     */
    private static int sLayoutId = -1;

    /**
     * Held weakly so the cached view can be collected; when it has been, getView inflates a new
     * one.
     */
    private static WeakReference<View> sViewWeakReference;

    private static int sGravity = Gravity.CENTER;

    private static int sXOffset = 0;

    private static int sYOffset = 0;

    public static void showShortMessageToast(Context context, String message) {
        // This guard matches showToastWithString's split: a five-character message passed here
        // directly is logged and dropped.
        if (message.length() > 4) {
            EMLog.e(TAG, "message length shouldn't be longer than 4");
            return;
        }
        View toastLayout = getView(context.getApplicationContext(), R.layout.rmim_em_common_toast_four_texts_layout);
        TextView msgTip = toastLayout.findViewById(R.id.tv_toast_message);
        msgTip.setText(message);
        show(context.getApplicationContext(), toastLayout, Toast.LENGTH_SHORT);
    }

    public static void showLongMessageToast(Context context, String message) {
        View toastLayout = getView(context.getApplicationContext(), R.layout.rmim_em_common_toast_long_texts_layout);
        TextView msgTip = toastLayout.findViewById(R.id.tv_toast_message);
        msgTip.setText(message);
        // Uses the short duration as well; only the layout differs from the four-character case.
        show(context.getApplicationContext(), toastLayout, Toast.LENGTH_SHORT);
    }


    public static void showToast(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // On the main thread the view is built at once; from any other thread the build is posted,
        // because inflating and filling views happens here.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // With no Context given, the chat client's stored context is used.
            showToastWithString(EMClient.getInstance().getContext(), message);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showToastWithString(EMClient.getInstance().getContext(), message);
                }
            });
        }
    }

    /**
     * No empty check here: the resource text is resolved and passed on as it is.
     */
    public static void showToast(final int resId) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            String message = EMClient.getInstance().getContext().getString(resId);
            showToastWithString(EMClient.getInstance().getContext(), message);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    String message = EMClient.getInstance().getContext().getString(resId);
                    showToastWithString(EMClient.getInstance().getContext(), message);
                }
            });
        }
    }

    public static void showToast(final Context context, final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The application context is captured instead of the caller's, so a posted Runnable does
        // not hold an Activity.
        final Context applicationContext = context.getApplicationContext();

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showToastWithString(applicationContext, message);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showToastWithString(applicationContext, message);
                }
            });
        }
    }

    public static void showToast(final Context context, final int resId) {
        final Context applicationContext = context.getApplicationContext();

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            String  text = applicationContext.getResources().getText(resId).toString();
            showToastWithString(applicationContext, text);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    String  text = applicationContext.getResources().getText(resId).toString();
                    showToastWithString(applicationContext, text);
                }
            });
        }
    }

    private static void showToastWithString(Context context, String message) {
        // Example: "Done" (4 characters) gets the compact layout and "Saved ok" (8) the long one;
        // the cut-off matches showShortMessageToast's limit of 4.
        if (message.length() < 5) {
            CommonToast.showShortMessageToast(context, message);
        } else {
            CommonToast.showLongMessageToast(context, message);
        }
    }

    private static void show(final Context context, final View view, final int duration) {
        // Always posted, even from the main thread, so cancelling the previous toast and showing
        // the new one happen together on the UI thread.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                cancel();
                sToast = new Toast(context);
                sToast.setView(view);
                sToast.setDuration(duration);
                sToast.setGravity(sGravity, sXOffset, sYOffset);
                Toast toast = sToast;
                toast.show();
                VdsAgent.showToast(toast);
            }
        });
    }

    private static View getView(Context context, int layoutId) {
        // A view is reused only when the same layout was requested last, so alternating short and
        // long messages inflate each time. A reused view is the same instance the previous toast
        // may still hold, and show cancels that toast before attaching it again.
        if (sLayoutId == layoutId && sViewWeakReference != null) {
            View view = sViewWeakReference.get();
            if (view != null) {
                return view;
            }
        }
        // Inflated without a parent, since the toast supplies its own window.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
        sViewWeakReference = new WeakReference<>(view);
        sLayoutId = layoutId;
        return view;
    }

    /**
     * Only toasts created through show are recorded, and the call does nothing when none is.
     */
    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    /**
     * Applies to every toast built afterwards by any method of this class, not only the next one.
     */
    public static void setGravityAndOffset(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }


    public static void showLongTextBlockToast(Context context, String message) {
        // Accepts 5 to 14 characters inclusive; a 15-character message, for example, is logged and
        // not shown.
        if (message.length() < 5 || message.length() > 14) {
            EMLog.e(TAG, "message length should be from 5 to 14");
            return;
        }
        // Built and shown on the calling thread without touching sToast, so it can overlap a toast
        // from show.
        Toast toast = new Toast(context);
        View toastLayout = getView(context.getApplicationContext(), R.layout.rmim_em_common_toast_long_texts_layout);
        TextView msgTip = toastLayout.findViewById(R.id.tv_toast_message);
        msgTip.setText(message);
        toast.setView(toastLayout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(sGravity, sXOffset, sYOffset);
        toast.show();
        VdsAgent.showToast(toast);
    }

    /**
     * Shows a toast with a short text block of at most 4 characters.
     * Invoke it in the thread of Looper
     */
    public static void showShortTextBlockToast(Context context, String message) {
        if (message.length() > 4) {
            EMLog.e(TAG, "message length shouldn't be longer than 4");
            return;
        }
        Toast toast = new Toast(context);
        View toastLayout = getView(context.getApplicationContext(), R.layout.rmim_em_common_toast_four_texts_layout);
        TextView msgTip = toastLayout.findViewById(R.id.tv_toast_message);
        msgTip.setText(message);
        toast.setView(toastLayout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(sGravity, sXOffset, sYOffset);
        toast.show();
        VdsAgent.showToast(toast);
    }
}
