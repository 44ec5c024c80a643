/*
 * Wraps an ApproachDialog preset with the clear-history title, content and both buttons. Either
 * button dismisses it before the optional ClearHistoryListener hears the choice.
 */
package com.welreria.vehicle.feature.map.dialog;

import android.content.Context;

import com.welreria.vehicle.R;
import com.welreria.vehicle.widget.dialog.ApproachDialog;

/**
 * Asks before the map's whole search history is deleted.
 */
public class ClearHistoryDialog {

    public interface ClearHistoryListener {
        void onConfirm();

        void onCancel();
    }

    private final ApproachDialog dialog;
    /**
     * The inner listener reads this field when a button is clicked, so setListener may be called
     * any time before then.
     */
    private ClearHistoryListener listener;

    public ClearHistoryDialog(Context context) {
        dialog = new ApproachDialog(context)
                .setTitleText(context.getString(R.string.vehicle_byod_map_clear_history_title))
                .setContentText(context.getString(R.string.vehicle_byod_map_clear_history_content))
                .setCancelText(context.getString(R.string.vehicle_byod_auth_cancel_common))
                .setConfirmText(context.getString(R.string.vehicle_byod_map_clear_history_confirm))
                .setCancelVisible(true)
                .setDialogListener(new ApproachDialog.ApproachDialogListener() {
                    @Override
                    public void onConfirm(ApproachDialog d) {
                        // Closes first, so the callback runs with the dialog already gone.
                        d.dismiss();
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }

                    @Override
                    public void onCancel(ApproachDialog d) {
                        d.dismiss();
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });
    }

    /**
     * Returns this so the call can be chained before show.
     */
    public ClearHistoryDialog setListener(ClearHistoryListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
