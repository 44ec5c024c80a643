/*
 * Shows a one-button message dialog: inflates the confirm layout, puts contentTxt in its text
 * view, and dismisses the dialog when the confirm view is clicked.
 */
package com.rm.kit.lib_carchat_media.picker.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.lib_carchat_media.R;

public class MediaDialog {

    public static void showDialog(Context context,  String contentTxt) {

        // Each call builds a new Dialog and keeps no reference, so two calls show two stacked
        // dialogs.
        Dialog dialog = new Dialog(context, R.style.MediaAlertDialogBaseStyle);
        View contentView = View.inflate(context, R.layout.lib_carchat_media_dialog_confirm_layout, null);
        ((TextView) contentView.findViewById(R.id.tv_content)).setText(contentTxt);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the local dialog as effectively final and only dismisses
                // it.
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dialog.setContentView(contentView);
        dialog.show();
        // VdsAgent is notified after the dialog is already shown.
        VdsAgent.showDialog(dialog);
    }
}
