/*
 * Builds a dialog from a layout resource through a fluent Builder, which records the layout,
 * theme, click listeners keyed by view id, dismiss listener, window size and cancelability, then
 * inflates, wires and shows the dialog in one build call. The window is placed at the bottom of
 * the screen, and the dialog keeps its inflated root so getView can look views up after build.
 */
package com.welreria.vehicle.module.radio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * A bottom dialog built from a layout: the builder binds click listeners to views of the layout,
 * sets its size and whether back or an outside tap closes it.
 */
public class CommonDialog extends Dialog {

    private final View contentView;

    private CommonDialog(@NonNull Context context, int themeResId, View contentView) {
        super(context, themeResId);
        this.contentView = contentView;
        setContentView(contentView);
    }

    /** A view of the dialog's layout, or null. */
    public View getView(int id) {
        // Looks only inside the inflated layout; an id not found there gives null.
        return contentView.findViewById(id);
    }

    public static class Builder {

        private final Context context;
        private final int themeResId;
        private int layoutRes;
        /**
         * Keyed by view id, so setting a listener again for the same id replaces the earlier one.
         */
        private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
        private DialogInterface.OnDismissListener dismissListener;
        /**
         * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so by default the window wraps its content in
         * both directions.
         */
        private int width = -2;
        private int height = -2;
        /**
         * One flag covers both the back key and a tap outside the window.
         */
        private boolean cancelable = true;

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        /**
         * Must be called before build: layoutRes starts at 0, which is no valid layout resource to
         * inflate.
         */
        public Builder setContentView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            clickListeners.put(viewId, listener);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Builds and shows the dialog.
         */
        public CommonDialog build() {
            // Inflated with no parent, so the root's own layout size attributes are not applied;
            // the window size comes from setSize instead.
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            CommonDialog dialog = new CommonDialog(context, themeResId, view);
            for (int i = 0; i < clickListeners.size(); i++) {
                View target = view.findViewById(clickListeners.keyAt(i));
                // Listeners whose id is not in the layout are skipped without notice.
                if (target != null) {
                    target.setOnClickListener(clickListeners.valueAt(i));
                }
            }
            dialog.setCancelable(cancelable);
            // An outside tap closes the dialog exactly when the back key does.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setOnDismissListener(dismissListener);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                // The size from setSize, or wrap content by default, is applied before the dialog
                // is shown.
                window.setLayout(width, height);
            }
            // Callers get the dialog already showing and should not show it again.
            dialog.show();
            return dialog;
        }
    }
}
