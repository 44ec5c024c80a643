/*
 * Builds and shows a loading dialog in one call. Builder collects the message and cancel settings,
 * and show creates the dialog, applies them and displays it.
 */
package com.welreria.groupchat.zclkxy.easeim.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.welreria.groupchat.zclkxy.R;

/**
 * A small loading dialog with a spinner and a message.
 */
public class EaseProgressDialog extends Dialog {
    /**
     * Copied from the Builder and read once, in onCreate.
     */
    private CharSequence message;

    /**
     * Private, so dialogs are only made through Builder.show.
     */
    private EaseProgressDialog(Context context) {
        super(context, R.style.groupchat_progress_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupchat_dialog_progress);
        ((TextView) findViewById(R.id.tv_loading)).setText(message);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        /**
         * By default the back key cancels the dialog and a touch outside does not.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLoadingMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public EaseProgressDialog show() {
            EaseProgressDialog dialog = new EaseProgressDialog(context);
            // Assigned before show because onCreate reads it when the dialog is first shown;
            // setting it later would leave the text unchanged.
            dialog.message = message;
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.show();
            return dialog;
        }
    }
}
