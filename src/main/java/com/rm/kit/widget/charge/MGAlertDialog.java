/*
 * Shows a full-screen, animated alert with a message, an action text and a cancel text, and tells
 * a listener which choice was made. The constructor only stores the texts. onCreate inflates the
 * layout, applies the texts and attaches the click handler. onClick passes true for the action and
 * false for cancel, sends nothing for a message tap, and dismisses the dialog in each of these
 * cases.
 */
package com.rm.kit.widget.charge;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.R;

public class MGAlertDialog extends Dialog implements View.OnClickListener {

    private String mCancelText;

    private String mMessageText;

    private String mActionText;

    private TextView mMessage;

    private TextView mAction;

    private TextView mCancel;

    /**
     * The views do not exist yet, so the strings are kept until initView copies them into the
     * TextViews.
     */
    public MGAlertDialog(Context context,  String mgMessageText,  String mgActionText, String mgCancelText) {
        super(context, R.style.MGAlertDialogStyle);
        this.mCancelText = mgCancelText;
        this.mMessageText = mgMessageText;
        this.mActionText = mgActionText;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mg_alert_dialogue);
        // initView must run before initListener, because the listeners are attached to the views
        // that initView finds.
        initView();
        initListener();
    }

    private void initView() {
        setupDialog();
        mMessage= (TextView) findViewById(R.id.message);
        mAction= (TextView) findViewById(R.id.action);
        mCancel= (TextView) findViewById(R.id.cancel);

        mMessage.setText(mMessageText);
        mAction.setText(mActionText);
        mCancel.setText(mCancelText);
    }

    private void setupDialog(){
        Window window = getWindow();
        window.setWindowAnimations(R.style.Base_Dialog_Animation_Up_Down);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display disp = getWindow().getWindowManager().getDefaultDisplay();
        getWindow().setAttributes(lp);
        // Setting the window to the display's full height and width makes the dialog cover the
        // whole screen.
        lp.height = disp.getHeight();
        lp.width = disp.getWidth();
        window.setAttributes(lp);
    }

    private void initListener() {
        mCancel.setOnClickListener(this);
        mMessage.setOnClickListener(this);
        mAction.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // This enter call is paired with the exit call at the end, which runs after whichever
        // branch handles the click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Library R.id values are not constants, so ids are compared with if/else
        int id = v.getId();
        if (id == R.id.message) {
            dismiss();
        } else if (id == R.id.action) {
            if (mOnActionListener != null) {
                // The listener runs before dismiss, while the dialog is still showing.
                mOnActionListener.apply(true);
            }
            dismiss();
        } else if (id == R.id.cancel) {
            if (mOnActionListener != null)
                mOnActionListener.apply(false);
            this.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface onActionListener {
        void apply(boolean action);
    }

    /**
     * This stays null until setOnActionListener is called; while it is null, clicks only dismiss
     * the dialog.
     */
    onActionListener mOnActionListener;

    public void setOnActionListener(onActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }
}
