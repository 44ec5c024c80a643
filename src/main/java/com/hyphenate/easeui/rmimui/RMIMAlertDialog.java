/*
 * Wraps the platform AlertDialog in a custom layout with a title, a message or custom content
 * area, and cancel and OK buttons. The public setters only store values in fields. onCreate runs
 * once, when the dialog is first created or shown. It calls initView to copy those fields into the
 * views, then registerClickListener to wire the buttons. Setting a value after the first show
 * therefore does not change what is on screen. Either button dismisses the dialog first and then
 * calls its listener, if one is set.
 */
package com.hyphenate.easeui.rmimui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.easeui.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 系统dialog封装
 */
public class RMIMAlertDialog extends AlertDialog {

    private String title;
    private String okText;
    private String cancelText;
    private String message;
    /**
     * Both default to true, so a dialog shows its title row and cancel button unless told
     * otherwise before creation.
     */
    private boolean showTitle = true, showCancelBtn = true;
    private TextView btnCancel, btnOk;
    private View.OnClickListener onPositiveClickListener;
    private View.OnClickListener onCancelClickListener;
    private View customContentView;
    private FrameLayout flContent;
    private TextView tvTitle, tvContent;
    /**
     * A layout resource id; 0 means none and leaves the layout's own content area in place.
     */
    private int customContentViewLayout;
    //取消按钮是否可见
    private boolean cancelIsVisible = true;
    private View vLine;

    public RMIMAlertDialog(Context context) {
        super(context, R.style.RMIMAlertDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before listeners are attached, because registerClickListener
        // dereferences btnCancel and btnOk found in initView.
        initView();
        registerClickListener();
    }

    private void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private void setShowCancelBtn(boolean showCancelBtn) {
        this.showCancelBtn = showCancelBtn;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public TextView getBtnOk() {
        return btnOk;
    }

    private void setOnPositiveClickListener(String okText, View.OnClickListener onPositiveClickListener) {
        this.okText = okText;
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public void setOnPositiveClickListener(View.OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    private void setCustomContentView(View customContentView) {
        this.customContentView = customContentView;
    }

    private void setCustomContentViewLayout(int customContentViewLayout) {
        this.customContentViewLayout = customContentViewLayout;
    }

    private void setCancelVisible(boolean cancelIsVisible) {
        this.cancelIsVisible = cancelIsVisible;
    }

    private void initView() {
        // Inflated with a null parent, so the root's layout params are ignored; the dialog's width
        // is set on the window at the end instead.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.rmim_layout_dialog_alert, null);
        setContentView(layout);
        flContent = (FrameLayout) layout.findViewById(R.id.fl_content);
        tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        tvContent = (TextView) layout.findViewById(R.id.tv_content);
        btnCancel = (TextView) layout.findViewById(R.id.btn_cancel);
        btnOk = (TextView) layout.findViewById(R.id.btn_ok);
        vLine = layout.findViewById(R.id.v_line);
        // The divider next to the cancel button is hidden or shown together with it, so the OK
        // button stands alone when cancel is off. VdsAgent.onSetViewVisibility is called after
        // each change with the same value.
        int cancelVisibility = showCancelBtn ? View.VISIBLE : View.GONE;
        btnCancel.setVisibility(cancelVisibility);
        VdsAgent.onSetViewVisibility(btnCancel, cancelVisibility);
        vLine.setVisibility(cancelVisibility);
        VdsAgent.onSetViewVisibility(vLine, cancelVisibility);
        if (customContentView != null) {
            flContent.removeAllViews();
            flContent.addView(customContentView);
        }
        // A layout resource is applied after customContentView and clears the container first, so
        // when both are set the inflated layout wins.
        if (customContentViewLayout != 0) {
            View view = LayoutInflater.from(getContext()).inflate(customContentViewLayout, null);
            if (view != null) {
                flContent.removeAllViews();
                flContent.addView(view);
            }
        }
        if (tvContent != null) {
            tvContent.setText(message);
        }
        // An empty title or button text leaves the string from the layout in place rather than
        // blanking it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!showTitle) {
            tvTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTitle, View.GONE);
        }
        if (!TextUtils.isEmpty(okText)) {
            btnOk.setText(okText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
        }
        Window dialogWindow = getWindow();
        dialogWindow.setDimAmount(0.4f);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        Point point = new Point();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(point);
        // Width is 80% of the display width in pixels, e.g. 1080 px gives 864 px; the height keeps
        // whatever the window attributes already held.
        params.width = (int) (point.x * 0.8);
        dialogWindow.setAttributes(params);
    }

    private void registerClickListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Dismissing before the callback means the listener runs while the dialog is
                // already closing; with no listener the button only closes it.
                dismiss();
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // Any exception from dismiss is swallowed so super.onDetachedFromWindow always runs.
        try {
            dismiss();
        } catch (Exception e) {

        }
        super.onDetachedFromWindow();
    }

    public interface OnPositiveClickListener {
        void onPositiveClick(View view, Dialog dialog);
    }
}
