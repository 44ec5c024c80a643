/*
 * Shows a bottom-anchored, full-width dialog whose content is inflated from a layout resource at
 * construction. Because inflation happens in the constructor, addClickListener can wire views
 * before the dialog is shown; onCreate then installs the content and positions the window.
 */
package com.hyphenate.easeui.widget;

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
import com.hyphenate.easeui.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BottomSelectDialog extends Dialog {

    private View content;

    public BottomSelectDialog(Context context, int layoutId) {
        this(context, layoutId, R.style.style_bottom_select_dialog);
    }

    public BottomSelectDialog(Context context, int layoutId, int style) {
        super(context, style);
        // Inflated with no parent, so the root's layout params are dropped and width and height
        // come from the window settings in onCreate.
        content = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(content);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Removing the decor view's padding lets the content reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void addClickListener (int viewId, DialogClickListener listener) {
        if (content == null) return;
        // Ids not found in the layout are ignored. The listener receives this dialog and has to
        // dismiss it itself if needed.
        View view = content.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    listener.onClick(BottomSelectDialog.this, view);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public interface DialogClickListener {
        void onClick(DialogInterface dialog, View view);
    }
}
