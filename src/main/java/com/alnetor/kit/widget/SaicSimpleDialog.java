/*
 * Shows a dialog built from one inflated layout resource, by default pinned to the bottom of the
 * screen at full width. The constructors inflate the content and choose the theme and gravity.
 * onCreate then sets that view as content and resizes the window. Because the content exists
 * before the dialog is shown, addClickListener can wire clicks right after construction.
 */
package com.alnetor.kit.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class SaicSimpleDialog extends Dialog {

    public interface SaicDialogClickListener {
        public void onClick(DialogInterface dialog, View v);
    }
    /**
     * Only the four-argument constructor changes this. It is applied to the window in onCreate, so
     * it must be set before the dialog is first shown.
     */
    private int mGravity = DEFAULT_GRAVITY;
    private static final int DEFAULT_GRAVITY = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    private View content;

    public SaicSimpleDialog(Context context, int resId) {
        this(context, resId, R.style.ContractFileDialogStyle);
    }

    public SaicSimpleDialog(Context context, int resId, int ThemeId, int gravity) {
        this(context, resId, ThemeId);
        mGravity = gravity;
    }

    public SaicSimpleDialog(Context context, int resId, int ThemeId) {
        super(context, ThemeId);
        // Inflated with no parent, so the root's layout_ parameters are not applied. The window's
        // own size settings in onCreate decide the layout instead.
        content = LayoutInflater.from(context).inflate(resId, null, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(content);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = mGravity;
        final View decorView = window.getDecorView();
        // Clearing the decor padding lets the MATCH_PARENT width below reach the screen edges.
        decorView.setPadding(0, 0, 0, 0);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Silently does nothing if no view has viewId. The callback receives this dialog, so it can
     * dismiss it, along with the clicked view.
     */
    public void addClickListener(int viewId, SaicDialogClickListener l) {
        if (content == null) {
            return;
        }
        View view = content.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                l.onClick(this, v);
            });
        }
    }

    public View getView() {
        return content;
    }
}
