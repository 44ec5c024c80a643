/*
 * Shows a short toast, centred on screen, whose text is set into a custom inflated layout.
 */
package com.welreria.order.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.order.R;

public class UIUtils {
    public static void showToast(Context context, String message) {
        View  inflate = View.inflate(context, R.layout.order_send_email_state_toast_layout, null);
        TextView tvSendState = inflate.findViewById(R.id.tv_send_state);
        tvSendState.setText(message);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(inflate);
        toast.show();
        // After show(), the same toast is also passed to the GrowingIO VdsAgent.
        VdsAgent.showToast(toast);
    }
}
