/*
 * Builds a centred prompt on BaseDialog. The chained setters only store values in fields.
 * onCreateView inflates the layout, keeps its four text views and wires their clicks.
 * setUiBeforShow then copies the stored values into those views, so a setter called after that
 * step does not change what is on screen. Each button tap goes to VdsAgent first, then to the
 * listener's onCancelClick or onConfirmClick if a listener is set, or else straight to dismiss.
 */
package com.welreria.vehicle.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;

/**
 * The vehicle screens' centred dialog: a title, a message and a cancel and a confirm button (only the
 * confirm button in single-button mode). The screens name its setters in several ways (setTitleText /
 * setTitle / withTitle, setContentText / setContent / setMessage / withContent, setConfirmText /
 * setButtonText / setPositiveText / withConfirmText, setCancelText / setLeftText / setNegativeText, and
 * setListener / setDialogListener / setOnButtonClickListener / setOnConfirmListener / withListener); each
 * group sets the same thing. Without a listener a button only dismisses the dialog.
 */
public class ApproachDialog extends BaseDialog<ApproachDialog> {

    /**
     * The button taps. Every method has a default, so a listener overrides only the ones it needs: the
     * dialog calls onConfirmClick / onCancelClick, which go to onConfirm / onCancel, which dismiss.
     */
    public interface ApproachDialogListener {

        /**
         * The default dismisses; a listener that overrides onCancel without calling dismiss keeps
         * the dialog open after the tap.
         */
        default void onCancel(ApproachDialog dialog) {
            dialog.dismiss();
        }

        default void onConfirm(ApproachDialog dialog) {
            dialog.dismiss();
        }

        /**
         * This is the method the dialog itself calls; overriding it skips onCancel, and so skips
         * its dismiss, unless the override calls it.
         */
        default void onCancelClick(ApproachDialog dialog) {
            onCancel(dialog);
        }

        default void onConfirmClick(ApproachDialog dialog) {
            onConfirm(dialog);
        }
    }

    /**
     * Same as ApproachDialogListener.
     */
    public interface OnButtonClickListener extends ApproachDialogListener {
    }

    /**
     * Null or empty hides the title view entirely rather than leaving a blank row.
     */
    private CharSequence titleText;

    private CharSequence contentText;

    /**
     * Null makes the button fall back to the confirm string resource.
     */
    private CharSequence confirmText;

    private CharSequence cancelText;

    /**
     * Boxed so that null can mean "keep the colour from the layout"; it is never reset, so once
     * set it applies to every later show of this instance.
     */
    private Integer confirmTextColor;

    /**
     * False by default, so both buttons show unless a setter turns this on.
     */
    private boolean singleButton;

    /**
     * One listener for both buttons; null leaves each button dismiss-only.
     */
    private ApproachDialogListener listener;

    /**
     * These four views are null until onCreateView runs, and setUiBeforShow reads them without a
     * null check, so it depends on onCreateView having run first.
     */
    private TextView titleView;

    private TextView contentView;

    private TextView cancelView;

    private TextView confirmView;

    public ApproachDialog(Context context) {
        super(context);
        widthScale(0.8f);
    }

    // ---- title ----

    public ApproachDialog setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        return this;
    }

    public ApproachDialog withTitle(CharSequence titleText) {
        return setTitleText(titleText);
    }

    /**
     * Overrides Dialog.setTitle so a plain setTitle call lands in titleText instead of the window
     * title; it must keep Dialog's void signature, so unlike the other setters it cannot be
     * chained.
     */
    @Override
    public void setTitle(CharSequence title) {
        setTitleText(title);
    }

    // ---- message ----

    public ApproachDialog setContentText(CharSequence contentText) {
        this.contentText = contentText;
        return this;
    }

    public ApproachDialog setContent(CharSequence contentText) {
        return setContentText(contentText);
    }

    public ApproachDialog setMessage(CharSequence contentText) {
        return setContentText(contentText);
    }

    public ApproachDialog withContent(CharSequence contentText) {
        return setContentText(contentText);
    }

    // ---- confirm button ----

    public ApproachDialog setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /**
     * The text of the confirm button (the only button in single-button mode).
     */
    public ApproachDialog setButtonText(CharSequence buttonText) {
        return setConfirmText(buttonText);
    }

    public ApproachDialog setPositiveText(CharSequence positiveText) {
        return setConfirmText(positiveText);
    }

    public ApproachDialog withConfirmText(CharSequence confirmText) {
        return setConfirmText(confirmText);
    }

    /**
     * Only the confirm button takes this colour; the cancel button keeps the layout's colour.
     */
    public ApproachDialog setPositiveTextColor(int color) {
        this.confirmTextColor = color;
        return this;
    }

    // ---- cancel button ----

    public ApproachDialog setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ApproachDialog setLeftText(CharSequence cancelText) {
        return setCancelText(cancelText);
    }

    public ApproachDialog setNegativeText(CharSequence cancelText) {
        return setCancelText(cancelText);
    }

    /**
     * Only the confirm button when true; both buttons (the default) when false.
     */
    public ApproachDialog setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }

    /**
     * The flag is inverted: setCancelVisible(false) stores singleButton = true, so the cancel view
     * is set to GONE.
     */
    public ApproachDialog setCancelVisible(boolean visible) {
        return setSingleButton(!visible);
    }

    public ApproachDialog setShowCancel(boolean visible) {
        return setSingleButton(!visible);
    }

    /**
     * Passing false hides the cancel button; it does not leave it visible in a disabled state.
     */
    public ApproachDialog setCancelEnabled(boolean enabled) {
        return setSingleButton(!enabled);
    }

    // ---- listener ----

    public ApproachDialog setListener(ApproachDialogListener listener) {
        // All five listener setters write this one field, so the last call wins. Passing null
        // restores dismiss-only buttons.
        this.listener = listener;
        return this;
    }

    public ApproachDialog setDialogListener(ApproachDialogListener listener) {
        return setListener(listener);
    }

    public ApproachDialog setOnButtonClickListener(ApproachDialogListener listener) {
        return setListener(listener);
    }

    /**
     * Despite the name, the whole listener is stored, so its cancel methods take over the cancel
     * button as well.
     */
    public ApproachDialog setOnConfirmListener(ApproachDialogListener listener) {
        return setListener(listener);
    }

    public ApproachDialog withListener(ApproachDialogListener listener) {
        return setListener(listener);
    }

    // ---- views ----

    @Override
    public View onCreateView() {
        // With a null parent, the layout root's own layout_ attributes are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.vehicle_common_dialog_approach, null);
        titleView = view.findViewById(R.id.tv_dialog_title);
        contentView = view.findViewById(R.id.tv_dialog_content);
        cancelView = view.findViewById(R.id.tv_dialog_cancel);
        confirmView = view.findViewById(R.id.tv_dialog_confirm);
        // The method references route taps through onCancelViewClick and onConfirmViewClick, which
        // choose between the listener and dismiss.
        cancelView.setOnClickListener(this::onCancelViewClick);
        confirmView.setOnClickListener(this::onConfirmViewClick);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        titleView.setText(titleText);
        // The length check means setTitleText("") hides the title just as null does.
        titleView.setVisibility(titleText == null || titleText.length() == 0 ? View.GONE : View.VISIBLE);
        contentView.setText(contentText);
        contentView.setVisibility(contentText == null || contentText.length() == 0 ? View.GONE : View.VISIBLE);
        // Only null triggers the fallback; an empty CharSequence is not null and leaves the button
        // without text.
        confirmView.setText(confirmText != null ? confirmText : mContext.getString(R.string.vehicle_main_confirm_tip));
        if (confirmTextColor != null) {
            confirmView.setTextColor(confirmTextColor);
        }
        cancelView.setText(cancelText != null ? cancelText : mContext.getString(R.string.vehicle_main_cancel_tip));
        // Only the cancel view is hidden in single-button mode; the confirm view is always
        // visible.
        cancelView.setVisibility(singleButton ? View.GONE : View.VISIBLE);
    }

    private void onCancelViewClick(View v) {
        // VdsAgent sees the click before the dialog acts, so it still runs when the listener or
        // dismiss closes the dialog.
        VdsAgent.lambdaOnClick(v);
        // When a listener is set, the dialog does not dismiss itself; closing is left to the
        // listener's methods, whose defaults dismiss.
        if (listener != null) {
            listener.onCancelClick(this);
        } else {
            dismiss();
        }
    }

    private void onConfirmViewClick(View v) {
        VdsAgent.lambdaOnClick(v);
        if (listener != null) {
            listener.onConfirmClick(this);
        } else {
            dismiss();
        }
    }
}
