/*
 * Builds and shows a fixed-layout alert dialog with a title, a message or custom content area, a
 * cancel button and an OK button. The static show methods create an instance, store settings in
 * fields, attach listeners and call show(). Showing the dialog for the first time runs onCreate,
 * which inflates the layout, applies the stored fields to the views and wires the buttons.
 * Settings must therefore be stored before the first show(); setters called after it only change
 * fields and leave the visible views as they are.
 */
package com.alnetor.kit.widget;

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
 * Des: alert dialog
 */
public class MGDialog extends AlertDialog {

    /**
     * The view fields are bound only in initView, so they stay null until the dialog is first
     * shown.
     */
    private TextView btnCancel;
    private TextView btnOk;
    private View vLine;
    private TextView tvTitle;
    private TextView tvContent;
    private FrameLayout flContent;

    /**
     * Starts true, so the cancel button and its divider show unless a factory turns them off.
     */
    private boolean cancelIsVisible = true;
    private boolean showTitle = true;

    /**
     * The text, content and button fields below are read only once, in initView.
     */
    private String message;
    private String title;

    private View customContentView;
    /**
     * Layout resource to inflate into the content area; 0 means none.
     */
    private int customContentViewLayout;

    private String okText;
    private String cancelText;
    private boolean showCancelBtn;
    /**
     * 0 means the layout's own OK text color is kept, so a color value of 0 cannot be applied
     * through this field.
     */
    private int okTextColor;

    /**
     * Called after the cancel button has already dismissed the dialog.
     */
    private View.OnClickListener onCancelClickListener;
    /**
     * Called on OK clicks; the factories wrap the caller's OnPositiveClickListener in it so the
     * callback also receives the dialog.
     */
    private View.OnClickListener onPositiveClickListener;

    /**
     * Every static factory uses this constructor with the MGDialog style.
     */
    private MGDialog(Context context) {
        super(context, R.style.MGDialogStyle);
    }

    private MGDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Runs on the first show(), so everything the factories store before that call is visible
     * here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class must finish creating the dialog before initView replaces its content
        // view.
        super.onCreate(savedInstanceState);
        initView();
        registerClickListener();
    }

    /**
     * Overloads the inherited setTitle for String arguments and only stores the text; initView
     * writes it into the title view.
     */
    private void setTitle(String title) {
        this.title = title;
    }

    private void setMessage(String message) {
        this.message = message;
    }

    /**
     * Sets the flag initView reads for the cancel button and its divider, as well as its own
     * field.
     */
    private void setShowCancelBtn(boolean showCancelBtn) {
        this.showCancelBtn = showCancelBtn;
        this.cancelIsVisible = showCancelBtn;
    }

    private void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * Public, but only takes effect if called before the first show(); the factories that return
     * the dialog have already shown it.
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * Same timing rule as setCancelText; the value is applied in initView only when it is
     * non-zero.
     */
    public void setOkTextColor(int okTextColor) {
        this.okTextColor = okTextColor;
    }

    /**
     * Returns null until the dialog has been shown, because initView binds the button.
     */
    public TextView getBtnOk() {
        return btnOk;
    }

    /**
     * Also stores the OK label; an empty or null label keeps the layout's default text.
     */
    private void setOnPositiveClickListener(String okText, View.OnClickListener onPositiveClickListener) {
        this.okText = okText;
        this.onPositiveClickListener = onPositiveClickListener;
    }

    private void setOnPositiveClickListener(View.OnClickListener onPositiveClickListener) {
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

    /**
     * Changes only the visibility flag, unlike setShowCancelBtn, which also sets showCancelBtn.
     */
    private void setCancelVisible(boolean cancelIsVisible) {
        this.cancelIsVisible = cancelIsVisible;
    }

    /**
     * Inflates the dialog layout, copies the stored settings onto its views and sizes the window;
     * runs once from onCreate.
     */
    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.mg_dialog_layout, null);
        setContentView(contentView);

        flContent = contentView.findViewById(R.id.fl_content);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvContent = contentView.findViewById(R.id.tv_content);
        btnCancel = contentView.findViewById(R.id.btn_cancel);
        btnOk = contentView.findViewById(R.id.btn_ok);
        vLine = contentView.findViewById(R.id.v_line);
        // The divider follows the cancel button, so hiding the cancel button also hides the
        // divider beside the OK button.
        btnCancel.setVisibility(cancelIsVisible ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(btnCancel, cancelIsVisible ? View.VISIBLE : View.GONE);
        vLine.setVisibility(cancelIsVisible ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(vLine, cancelIsVisible ? View.VISIBLE : View.GONE);

        // A supplied view replaces whatever the layout placed in the content frame.
        if (customContentView != null) {
            flContent.removeAllViews();
            flContent.addView(customContentView);
        }
        // Checked after customContentView, so when both are set the inflated layout replaces the
        // supplied view.
        if (customContentViewLayout != 0) {
            View customView = LayoutInflater.from(getContext())
                    .inflate(customContentViewLayout, null);
            if (customView != null) {
                flContent.removeAllViews();
                flContent.addView(customView);
            }
        }
        // Sets the message even when it is null; a missing tv_content view in the layout skips
        // this step.
        if (tvContent != null) {
            tvContent.setText(message);
        }
        // An empty or null title keeps the text the layout gives the title view.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Hiding happens after the text is set, so a stored title is dropped when showTitle is
        // false.
        if (!showTitle) {
            tvTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTitle, View.GONE);
        }
        if (!TextUtils.isEmpty(okText)) {
            btnOk.setText(okText);
        }
        if (okTextColor != 0) {
            btnOk.setTextColor(okTextColor);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
        }
        // Window settings are applied after setContentView so that they affect the created window.
        Window window = getWindow();
        window.setDimAmount(0.4f);
        WindowManager.LayoutParams params = window.getAttributes();
        //自定义dialog的宽度
        Point size = new Point();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getSize(size);
        // Width is 80% of the display width, e.g. a display 1080 px wide gives a dialog 864 px
        // wide; the height comes from the layout.
        params.width = (int) (0.8 * size.x);
        window.setAttributes(params);
    }


    /**
     * 初始化点击事件
     */
    private void registerClickListener() {
        // Cancel always dismisses first and then calls the optional cancel listener, so the
        // listener runs with the dialog already dismissed.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // OK does not dismiss on its own; the callback gets the dialog and must dismiss it to
        // close it.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 自定义事件回调
     */
    public interface OnPositiveClickListener {
        /**
         * Receives the clicked OK view and this dialog so the caller can read custom content or
         * dismiss the dialog.
         */
        void onPositiveClick(View view, Dialog dialog);
    }

    /**
     * 确认dialog
     *
     * @param context              context
     * @param showTitle            是否显示title
     * @param msg                  message
     * @param cancelText           cancel text
     * @param okText               ok text
     * @param confirmClickListener 确定按钮点击事件
     * @return MGDialog
     */
    public static MGDialog showConfirmDialog(Context context,
                                             boolean showTitle,
                                             String msg,
                                             String cancelText,
                                             String okText,
                                             final OnPositiveClickListener confirmClickListener) {
        // Each factory follows the same order: create, store settings, block back-key and
        // outside-touch cancel, wrap the callback, then show, which triggers onCreate.
        final MGDialog dialog = new MGDialog(context);
        dialog.setShowTitle(showTitle);
        dialog.setMessage(msg);
        dialog.setCancelText(cancelText);
        // With both cancel paths off, the buttons or dismiss() are the only ways to close this
        // dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // A null confirmClickListener is allowed; the OK click then does nothing and the dialog
        // stays open.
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
        // show() runs onCreate and initView, so every setting must be stored before this line.
        dialog.show();
        VdsAgent.showDialog(dialog);
        return dialog;
    }

    /**
     * 确认dialog
     *
     * @param context              context
     * @param msg                  message
     * @param cancelText           cancel text
     * @param okText               ok text
     * @param ssiTitle             标题内容
     * @param confirmClickListener 确定按钮点击事件
     * @return MGDialog
     */
    public static MGDialog showConfirmDialog(Context context, String ssiTitle, String msg,
                                             String cancelText,
                                             String okText,
                                             final OnPositiveClickListener confirmClickListener) {
        // Always shows the title; an empty ssiTitle leaves the layout's default title text
        // visible.
        final MGDialog dialog = new MGDialog(context);
        dialog.setShowTitle(true);
        dialog.setTitle(ssiTitle);
        dialog.setMessage(msg);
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
        VdsAgent.showDialog(dialog);
        return dialog;
    }


    /**
     * 确认dialog
     *
     * @param context              context
     * @param showTitle            是否显示title
     * @param msg                  message
     * @param confirmClickListener 确定按钮点击事件
     * @return MGDialog
     */
    public static MGDialog showConfirmDialog(Context context,
                                             boolean showTitle,
                                             String msg,
                                             final OnPositiveClickListener confirmClickListener) {
        // No OK text or cancel text is stored, so both buttons keep the labels from the layout.
        final MGDialog dialog = new MGDialog(context);
        dialog.setShowTitle(showTitle);
        dialog.setMessage(msg);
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
        VdsAgent.showDialog(dialog);
        return dialog;
    }


    /**
     * 确认dialog
     *
     * @param context              context
     * @param showTitle            是否显示title
     * @param msg                  message
     * @param okText               ok text
     * @param confirmClickListener 确定按钮点击事件
     * @return MGDialog
     */
    public static MGDialog showConfirmDialog(Context context,
                                             boolean showTitle,
                                             String msg,
                                             String okText,
                                             final OnPositiveClickListener confirmClickListener) {
        // Takes no cancel text, so the cancel button stays visible with the layout's label.
        final MGDialog dialog = new MGDialog(context);
        dialog.setShowTitle(showTitle);
        dialog.setMessage(msg);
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
        VdsAgent.showDialog(dialog);
        return dialog;
    }

    /**
     * 确认dialog 不显示取消按钮
     *
     * @param context              context
     * @param msg                  message
     * @param okText               ok text
     * @param confirmClickListener 确定按钮点击事件
     * @return MGDialog
     */
    public static MGDialog showOnlyConfirmDialog(Context context,
                                                 String msg,
                                                 String okText,
                                                 final OnPositiveClickListener confirmClickListener) {
        // OK-only variant: hides the title, the cancel button and its divider.
        final MGDialog dialog = new MGDialog(context);
        dialog.setMessage(msg);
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
        VdsAgent.showDialog(dialog);
        return dialog;
    }

    /**
     * 确认dialog 不显示取消按钮
     *
     * @param context              context
     * @param msg                  message
     * @param okText               ok text
     * @param confirmClickListener 确定按钮点击事件
     * @return MGDialog
     */
    public static MGDialog showOnlyConfirmDialog(Context context,
                                                 String title,
                                                 String msg,
                                                 String okText,
                                                 final OnPositiveClickListener confirmClickListener) {
        final MGDialog dialog = new MGDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelVisible(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The title is shown only when a non-empty title is passed; otherwise the title view is
        // hidden.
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
        VdsAgent.showDialog(dialog);
        return dialog;
    }

    /**
     * 确认dialog
     *
     * @param context              context
     * @param msg                  msg
     * @param okText               ok text
     * @param confirmClickListener 点击确定按钮事件
     * @return MGDialog
     */
    public static MGDialog showConfirmDialog(Context context, String msg, String okText,
                                             OnPositiveClickListener confirmClickListener) {
        // Passes showTitle as true but no title text, so the layout's default title is shown.
        return showConfirmDialog(context, true, msg, okText, confirmClickListener);
    }

    /**
     * 消息dialog
     *
     * @param context context
     * @param msg     msg
     * @return MGDialog
     */
    public static MGDialog showAlertDialog(Context context, String msg) {
        // A null listener means OK clicks do nothing, so nothing closes this dialog except a call
        // to dismiss().
        return showAlertDialog(context, msg, null);
    }

    /**
     * 消息dialog
     *
     * @param context              context
     * @param msg                  msg
     * @param confirmClickListener 点击确定按钮事件
     * @return MGDialog
     */
    public static MGDialog showAlertDialog(Context context,
                                           String msg,
                                           final OnPositiveClickListener confirmClickListener) {
        final MGDialog dialog = new MGDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Hides the cancel button and divider, leaving OK as the only button with the layout's
        // label.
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
        VdsAgent.showDialog(dialog);
        return dialog;
    }

    /**
     * 自定义view dialog
     *
     * @param context              context
     * @param title                title
     * @param customView           自定义view
     * @param confirmClickListener 点击确定按钮事件
     * @return MGDialog
     */
    public static MGDialog showCustomViewDialog(Context context,
                                                String title,
                                                View customView,
                                                final OnPositiveClickListener confirmClickListener) {
        final MGDialog dialog = new MGDialog(context);
        // showTitle keeps its default of true, so an empty title shows the layout's default title
        // text.
        dialog.setTitle(title);
        dialog.setCustomContentView(customView);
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
        VdsAgent.showDialog(dialog);
        return dialog;
    }


    /**
     * 自定义view dialog
     *
     * @param context              context
     * @param customView           自定义view
     * @param confirmClickListener 点击确定按钮事件
     * @return MGDialog
     */
    public static MGDialog showNoTitleCustomViewDialog(Context context,
                                                       View customView,
                                                       String okText,
                                                       int okTextColor,
                                                       final OnPositiveClickListener confirmClickListener) {
        final MGDialog dialog = new MGDialog(context);
        dialog.setShowTitle(false);
        dialog.setCustomContentView(customView);
        // Unlike the other factories, this one leaves cancelable at its default and lets a touch
        // outside the window dismiss the dialog.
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
        // A color of 0 keeps the layout color, as initView checks for non-zero.
        dialog.setOkTextColor(okTextColor);

        dialog.show();
        VdsAgent.showDialog(dialog);
        return dialog;
    }

}
