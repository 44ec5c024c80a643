/*
 * Keeps the title, message and button settings in fields and copies them into the views through
 * refresh, so the setters can be called before or after the dialog is shown. Before onCreate has
 * found the views, refresh does nothing, and onCreate calls it once the views exist. The setTip
 * and setConfirm methods only forward to the others.
 */
package com.welreria.vehicle.bindmodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welreria.vehicle.R;

/**
 * The bind flow's tip: a title, a message and one button whose action the caller gives. Not
 * cancelable by touching outside, so the user answers with the button.
 */
public class BindTipDialog extends Dialog {

    private TextView titleText;
    private TextView contentText;
    private TextView confirmText;

    private CharSequence title;
    private CharSequence content;
    private CharSequence buttonText;
    /**
     * When null, the button just dismisses; when set, it runs instead and the dialog stays open
     * unless the action closes it.
     */
    private Runnable buttonAction;

    public BindTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_bind_dialog_tip);
        titleText = findViewById(R.id.tv_tip_title);
        contentText = findViewById(R.id.tv_tip_content);
        confirmText = findViewById(R.id.tv_tip_confirm);
        confirmText.setOnClickListener(this::onConfirmClick);
        // Applies anything set before the views existed.
        refresh();
    }

    private void onConfirmClick(View view) {
        if (buttonAction != null) {
            buttonAction.run();
        } else {
            dismiss();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        refresh();
    }

    public void setTipTitle(String title) {
        setTitle(title);
    }

    public void setMessage(String message) {
        this.content = message;
        refresh();
    }

    public void setTipContent(String content) {
        setMessage(content);
    }

    public void setPositiveButton(String text, Runnable action) {
        this.buttonText = text;
        this.buttonAction = action;
        refresh();
    }

    public void setConfirmButton(String text, Runnable action) {
        setPositiveButton(text, action);
    }

    private void refresh() {
        // Views are null until onCreate, so early setters only store their values.
        if (titleText == null) {
            return;
        }
        titleText.setText(title);
        // A null or empty title hides the title view; the message has no such check.
        titleText.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        contentText.setText(content);
        // A null button text keeps the text from the layout.
        if (buttonText != null) {
            confirmText.setText(buttonText);
        }
    }
}
