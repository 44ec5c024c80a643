/*
 * Shows a full-width sheet pinned to the bottom of the screen, with rows for taking a photo,
 * picking one, and cancelling. The two choice rows dismiss the dialog before telling the callback,
 * and cancel only dismisses. With no callback set, either choice just closes the sheet.
 */
package com.welreria.vehicle.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.welreria.vehicle.R;

/**
 * Bottom sheet asking where a photo comes from: the camera or the gallery. The choice goes to the
 * callback after the sheet closes.
 */
public class PhotoSourceDialog extends Dialog {

    public interface Callback {
        void onTakePhoto();

        void onPickPhoto();
    }

    /**
     * Read at click time, so it may be set before or after show, and the latest one set is used.
     */
    private Callback callback;

    public PhotoSourceDialog(@NonNull Context context) {
        super(context, R.style.vehicle_bind_bottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_common_dialog_photo_source);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity plus MATCH_PARENT width and WRAP_CONTENT height make the window a
            // full-width sheet along the screen's bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
            // Dismissed first, so the callback runs after the sheet has been told to close.
            dismiss();
            if (callback != null) {
                callback.onTakePhoto();
            }
        });
        findViewById(R.id.tv_pick_photo).setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onPickPhoto();
            }
        });
        findViewById(R.id.tv_photo_cancel).setOnClickListener(v -> dismiss());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
