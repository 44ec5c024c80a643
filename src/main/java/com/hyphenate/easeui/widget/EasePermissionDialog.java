/*
 * Shows a prompt dialog of fixed size with a title, a message, an OK button and an optional cancel
 * button. The constructors only store the strings and the showCancel flag. onCreate, which Dialog
 * runs when first shown, inflates the layout, fills in the text, shows or hides cancel, and sizes
 * the window to 270 by 162 dp. Either button calls the matching onButtonClick method, if one is
 * set, and then dismisses.
 */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.easeui.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class EasePermissionDialog extends Dialog {

    private onButtonClick onButtonClickListener;
    private String title;
    private String msg;
    /**
     * Constructors that take no showCancel argument leave this false, which hides the cancel
     * button and its divider.
     */
    private boolean showCancel = false;

    /**
     * Int arguments are string resource ids resolved at once. When no title is passed, it defaults
     * to the prompt string.
     */
    public EasePermissionDialog(Context context, int msg) {
        super(context, R.style.RMIMCardSaleDialogStyle);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = context.getResources().getString(msg);
        // Back still cancels the dialog, because setCancelable keeps its default, and that path
        // calls neither onOk nor onCancel.
        setCanceledOnTouchOutside(false);
    }

    public EasePermissionDialog(Context context, int title, int msg) {
        super(context, R.style.RMIMCardSaleDialogStyle);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(false);
        this.showCancel = showCancel;
    }

    public EasePermissionDialog(Context context, String msg) {
        super(context, R.style.RMIMCardSaleDialogStyle);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = msg;
        setCanceledOnTouchOutside(false);
    }

    public EasePermissionDialog(Context context, String title, String msg, boolean showCancel) {
        super(context, R.style.RMIMCardSaleDialogStyle);
        this.title = title;
        this.msg = msg;
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(false);
    }

    public EasePermissionDialog(Context context, String title, String msg, Bundle savedInstanceState, boolean showCancel) {
        super(context, R.style.RMIMCardSaleDialogStyle);
        this.title = title;
        this.msg = msg;
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(false);
    }

    public EasePermissionDialog(Context context, int title, int msg, Bundle savedInstanceState, boolean showCancel) {
        super(context, R.style.RMIMCardSaleDialogStyle);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rmim_ease_permission_dialog);
        TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
        TextView tvTitle = (TextView) findViewById(R.id.title);
        View.OnClickListener ocl = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // One listener serves both buttons and tells them apart by view id. The callback
                // runs before dismiss, while the dialog is still showing.
                if (v.getId() == R.id.tv_ok) {
                    if (onButtonClickListener != null)
                        onButtonClickListener.onOk();
                    dismiss();
                } else if (v.getId() == R.id.tv_cancel) {
                    if (onButtonClickListener != null)
                        onButtonClickListener.onCancel();
                    dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        tv_ok.setOnClickListener(ocl);
        // The cancel listener is attached even when the button is hidden; a GONE view takes no
        // taps, so it only matters when showCancel is true.
        findViewById(R.id.tv_cancel).setOnClickListener(ocl);
        // Each visibility change is reported to VdsAgent right after it is applied.
        if (showCancel) {
            View tvCancel = findViewById(R.id.tv_cancel);
            tvCancel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvCancel, View.VISIBLE);
            View viewDiv = findViewById(R.id.view_div);
            viewDiv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewDiv, View.VISIBLE);
        } else {
            View tvCancel = findViewById(R.id.tv_cancel);
            tvCancel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvCancel, View.GONE);
            View viewDiv = findViewById(R.id.view_div);
            viewDiv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewDiv, View.GONE);
        }
        // A null title or message leaves the layout's own text in place.
        if (title != null)
            tvTitle.setText(title);
        if (msg != null) {
            TextView tv_message = (TextView) findViewById(R.id.alert_message);
            tv_message.setText(msg);
        }
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Fixed size in pixels, converted from dp. At density 3 this is 810px wide and 486px tall,
        // and the height does not grow with the message.
        lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270,
                getContext()
                        .getResources().getDisplayMetrics());
        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 162,
                getContext()
                        .getResources().getDisplayMetrics());
        dialogWindow.setAttributes(lp);
    }

    /**
     * Can be set before or after showing, since the click handler reads this field on each tap.
     */
    public void setOnButtonClickListener(onButtonClick onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface onButtonClick {
        void onOk();

        void onCancel();
    }

}
