/*
 * A configurable confirm/alert dialog built only through static factory methods, since both
 * constructors are private. Each factory stores its options in fields through private setters,
 * wires a positive click wrapper and calls show(), which triggers onCreate; onCreate inflates the
 * layout, applies the stored fields, then attaches the button listeners. Options therefore only
 * take effect if set before show(), because initView reads them once. The cancel button always
 * dismisses the dialog before calling its listener, while the OK button never dismisses it, so
 * each OnPositiveClickListener is handed the dialog to close it itself.
 */
package com.rm.kit.widget;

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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 自定义Dialog
 */
public class MGDialog extends AlertDialog {

    /**
     * Views below are looked up in initView and stay null until the dialog is shown, so getBtnOk
     * returns null if called before show().
     */
    private FrameLayout flContent;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView btnCancel;
    private TextView btnOk;
    private View vLine;

    private String title;
    private String cancelText;
    private String message;
    private boolean showTitle = true;
    private boolean showCancelBtn;
    private String okText;
    /**
     * Starts true, so the cancel button and its divider show unless setShowCancelBtn or
     * setCancelVisible turns them off before show().
     */
    private boolean cancelIsVisible = true;//取消按钮是否可见
    /**
     * Zero means "keep the layout's colour"; because initView skips 0, fully transparent black
     * cannot be requested as an OK text colour.
     */
    private int okTextColor;

    private View.OnClickListener onCancelClickListener;
    private View.OnClickListener onPositiveClickListener;

    /**
     * Only one of these ends up in the content frame: if both are set, the inflated layout is
     * added last and replaces the view.
     */
    private View customContentView;//自定义View
    private int customContentViewLayout;//自定义布局

    /**
     * Uses the library's own dialog style; the two-argument form lets a caller-chosen theme
     * replace it.
     */
    private MGDialog(Context context) {
        super(context, R.style.MGDialogStyle);
    }

    private MGDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Runs once on the first show(), so the fields set by a factory must already be in place;
     * initView must run before registerClickListener because the latter needs the button views it
     * looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        registerClickListener();
    }

    /**
     * Within this class a String argument binds to this private overload rather than AlertDialog's
     * setTitle(CharSequence), so the text is only stored and applied later in initView.
     */
    private void setTitle(String title) {
        this.title = title;
    }

    private void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps cancelIsVisible in step, which is the flag initView actually reads to show or hide the
     * cancel button.
     */
    private void setShowCancelBtn(boolean showCancelBtn) {
        this.showCancelBtn = showCancelBtn;
        this.cancelIsVisible = showCancelBtn;
    }

    private void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setOkTextColor(int okTextColor) {
        this.okTextColor = okTextColor;
    }

    public TextView getBtnOk() {
        return btnOk;
    }

    private void setOnPositiveClickListener(String ok, View.OnClickListener onClickListener) {
        this.okText = ok;
        this.onPositiveClickListener = onClickListener;
    }

    private void setOnPositiveClickListener(View.OnClickListener onClickListener) {
        this.onPositiveClickListener = onClickListener;
    }

    public void setOnCancelClickListener(View.OnClickListener onClickListener) {
        this.onCancelClickListener = onClickListener;
    }

    private void setCustomContentView(View contentView) {
        this.customContentView = contentView;
    }

    private void setCustomContentViewLayout(int customContentViewLayout) {
        this.customContentViewLayout = customContentViewLayout;
    }

    private void setCancelVisible(boolean visible) {
        this.cancelIsVisible = visible;
    }

    private void initView() {
        // Inflated with a null parent and set as the whole window content, replacing the
        // AlertDialog's standard title, message and button area.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mg_dialog_layout, null);
        setContentView(view);

        flContent = view.findViewById(R.id.fl_content);

        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnOk = view.findViewById(R.id.btn_ok);
        vLine = view.findViewById(R.id.v_line);

        // The divider follows the cancel button so that, with cancel gone, no stray line is left
        // beside the lone OK button; each visibility change is also reported to the
        // instrumentation hook.
        btnCancel.setVisibility(cancelIsVisible ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(btnCancel, cancelIsVisible ? View.VISIBLE : View.GONE);
        vLine.setVisibility(cancelIsVisible ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(vLine, cancelIsVisible ? View.VISIBLE : View.GONE);

        //自定义View
        if (customContentView != null) {
            // Clears whatever placeholder the layout puts in the frame so the custom view fully
            // replaces it.
            flContent.removeAllViews();
            flContent.addView(customContentView);
        }

        //自定义布局
        if (customContentViewLayout != 0) {
            View customView = LayoutInflater.from(getContext()).inflate(customContentViewLayout, null);
            if (customView != null) {
                flContent.removeAllViews();
                flContent.addView(customView);
            }
        }

        //传入的Message是String类型
        if (tvContent != null) {
            tvContent.setText(message);
        }

        // An empty or null title keeps the layout's own text; showTitle decides separately whether
        // the title view is visible at all.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!showTitle) {
            tvTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTitle, View.GONE);
        }

        // Empty OK and cancel texts likewise leave the layout's default labels in place.
        if (!TextUtils.isEmpty(okText)) {
            btnOk.setText(okText);
        }

        if (okTextColor != 0) {
            btnOk.setTextColor(okTextColor);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
        }

        Window window = getWindow();
        //Dialog 背景透明度
        window.setDimAmount(0.4f);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Point point = new Point();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(point);
        // Width is 80 percent of the display width in pixels, e.g. a 1080 px wide screen gives
        // (int)(1080 * 0.8) = 864 px; height stays as the layout sets it.
        layoutParams.width = (int) (point.x * 0.8);

        window.setAttributes(layoutParams);
    }

    /**
     * Every click runs inside the instrumentation enter/exit pair, with the caller's listener in
     * between.
     */
    private void registerClickListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Dismissing first means the cancel listener sees an already closing dialog and
                // need not close it.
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
                // No dismiss here: with a null listener the OK tap leaves the dialog open.
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * 带标题文字的Alert对话框
     *
     * @param context
     * @param showTitle
     * @param message
     * @param confirmClickListener
     * @return
     */
    public static MGDialog showConfirmDialog(Context context, boolean showTitle, String message, String cancelText, String okText, final OnPositiveClickListener confirmClickListener) {
        // Back press and outside taps are both disabled, so the dialog only closes through the
        // buttons or through code; with showTitle true and no title set, the layout's default
        // title text is shown.
        final MGDialog dialog = new MGDialog(context);
        dialog.setShowTitle(showTitle);
        dialog.setMessage(message);
        dialog.setCancelText(cancelText);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnPositiveClickListener(okText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (confirmClickListener != null) {
                    confirmClickListener.onPositiveClick(v, dialog);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        return dialog;
    }

    /**
     * Same as the boolean overload but always shows the title, filled from the given text when it
     * is not empty.
     */
    public static MGDialog showConfirmDialog(Context context, String title, String message, String cancelText, String okText, final OnPositiveClickListener confirmClickListener) {
        final MGDialog dialog = new MGDialog(context);
        dialog.setShowTitle(true);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelText(cancelText);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnPositiveClickListener(okText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (confirmClickListener != null) {
                    confirmClickListener.onPositiveClick(v, dialog);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        return dialog;
    }

    /**
     * 带标题文字的Alert对话框
     *
     * @param context
     * @param showTitle
     * @param message
     * @param confirmClickListener
     * @return
     */
    public static MGDialog showConfirmDialog(Context context, boolean showTitle, String message, final OnPositiveClickListener confirmClickListener) {
        final MGDialog dialog = new MGDialog(context);
        dialog.setShowTitle(showTitle);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (confirmClickListener != null) {
                    confirmClickListener.onPositiveClick(v, dialog);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        return dialog;
    }

    /**
     * 带标题文字的Alert对话框
     *
     * @param context
     * @param showTitle
     * @param message
     * @param confirmClickListener
     * @return
     */
    public static MGDialog showConfirmDialog(Context context, boolean showTitle, String message, String okText, final OnPositiveClickListener confirmClickListener) {
        final MGDialog dialog = new MGDialog(context);
        dialog.setShowTitle(showTitle);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnPositiveClickListener(okText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (confirmClickListener != null) {
                    confirmClickListener.onPositiveClick(v, dialog);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        return dialog;
    }

    /**
     * 只带确定按钮的dialog
     */
    public static MGDialog showOnlyConfirmDialog(Context context, String message, String okText, final OnPositiveClickListener confirmClickListener) {
        final MGDialog dialog = new MGDialog(context);
        dialog.setMessage(message);
        dialog.setShowTitle(false);
        dialog.setCancelVisible(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnPositiveClickListener(okText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (confirmClickListener != null) {
                    confirmClickListener.onPositiveClick(v, dialog);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        return dialog;
    }

    /**
     * The title decides visibility: a non-empty title is shown, while null or "" hides the title
     * view instead of leaving the layout default.
     */
    public static MGDialog showOnlyConfirmDialog(Context context, String title, String message, String okText, final OnPositiveClickListener confirmClickListener) {
        final MGDialog dialog = new MGDialog(context);
        dialog.setMessage(message);
        dialog.setCancelVisible(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        //判断title
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
            dialog.setShowTitle(true);
        } else {
            dialog.setShowTitle(false);
        }

        dialog.setOnPositiveClickListener(okText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (confirmClickListener != null) {
                    confirmClickListener.onPositiveClick(v, dialog);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        return dialog;
    }

    /**
     * 显示标题的确认对话框
     *
     * @param context
     * @param message
     * @param confirmClickListener
     * @return
     */
    public static MGDialog showConfirmDialog(Context context, String message, String okText, final OnPositiveClickListener confirmClickListener) {
        // Resolves to the (Context, boolean, String, String, listener) overload with the title
        // shown and no custom cancel text.
        return showConfirmDialog(context, true, message, okText, confirmClickListener);
    }


    /**
     * 消息对话框
     *
     * @param context
     * @param message
     * @return
     */
    public static MGDialog showAlertDialog(Context context, String message) {
        // Passes a null listener, so the OK button does nothing and the returned dialog is closed
        // through code.
        return showAlertDialog(context, message, null);
    }

    /**
     * 消息对话框
     *
     * @param context
     * @param message
     * @param confirmClickListener
     * @return
     */
    public static MGDialog showAlertDialog(Context context, String message,
                                           final OnPositiveClickListener confirmClickListener) {
        // Only the OK button with its default label appears, because setShowCancelBtn(false) hides
        // cancel.
        final MGDialog dialog = new MGDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setShowCancelBtn(false);

        dialog.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (confirmClickListener != null) {
                    confirmClickListener.onPositiveClick(v, dialog);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        return dialog;
    }

    /**
     * 自定义View dialog
     */
    public static MGDialog showCustomViewDialog(Context context, String title, View contentView,
                                                final OnPositiveClickListener confirmClickListener) {
        // The title stays visible by default and is filled from the given text, or keeps the
        // layout default if empty; contentView replaces the message area.
        final MGDialog dialog = new MGDialog(context);
        dialog.setTitle(title);
        dialog.setCustomContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setShowCancelBtn(false);

        dialog.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (confirmClickListener != null) {
                    confirmClickListener.onPositiveClick(v, dialog);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        return dialog;
    }

    /**
     * The only factory that does not disable cancelling: a tap outside, or back, closes it without
     * calling the listener. okColor 0 keeps the layout colour.
     */
    public static MGDialog showNoTitleCustomViewDialog(Context context, View contentView, String okText, int okColor,
                                                       final OnPositiveClickListener confirmClickListener) {
        final MGDialog dialog = new MGDialog(context);
        dialog.setShowTitle(false);
        dialog.setCustomContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setShowCancelBtn(false);

        dialog.setOnPositiveClickListener(okText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (confirmClickListener != null) {
                    confirmClickListener.onPositiveClick(v, dialog);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dialog.setOkTextColor(okColor);
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        return dialog;
    }

    /**
     * Given the dialog as well as the clicked view, so the callback can dismiss it, since the OK
     * button never does so on its own.
     */
    public interface OnPositiveClickListener {

        void onPositiveClick(View v, Dialog dialog);
    }
}
