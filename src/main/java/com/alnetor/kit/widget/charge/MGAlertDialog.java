/*
 * Shows a full-screen confirmation dialog with a message, an action button and a cancel button,
 * all text given at construction. The texts are held until onCreate inflates the layout, then
 * copied into the views, and each view gets this dialog as its click handler. A tap on action or
 * cancel reports true or false to the optional listener and then dismisses; a tap on the message
 * dismisses without reporting.
 */
package com.alnetor.kit.widget.charge;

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
import com.alnetor.kit.widget.R;

public class MGAlertDialog extends Dialog implements View.OnClickListener{

    private TextView mMessage;

    private TextView mAction;

    private TextView mCancel;

    private String mCancelText;

    private String mMessageText;

    private String mActionText;

    onActionListener mOnActionListener;

    /**
     * Gets true for the action button and false for the cancel button; not called when the message
     * is tapped.
     */
    public interface onActionListener{
        void apply(boolean action);
    }

    /**
     * Only stores the texts, because the views do not exist until onCreate.
     */
    public MGAlertDialog(Context context, String mMessageText, String mActionText, String mCancelText) {
        super(context, R.style.MGAlertDialogStyle);

        this.mCancelText = mCancelText;

        this.mMessageText = mMessageText;

        this.mActionText = mActionText;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mg_alert_dialogue);

        // initView must run before initListener, which uses the views it looks up.
        initView();

        initListener();
    }

    private void initView(){
        setupDialog();

        mMessage = (TextView) findViewById(R.id.message);

        mAction = (TextView) findViewById(R.id.action);

        mCancel = (TextView) findViewById(R.id.cancel);

        mMessage.setText(mMessageText);

        mAction.setText(mActionText);

        mCancel.setText(mCancelText);

    }

    private void setupDialog(){
        final Window window = getWindow();
        window.setWindowAnimations(R.style.Base_Dialog_Animation_Up_Down);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        getWindow().setAttributes(lp);
        // Sizes the window to the whole default display so the dialog covers the screen.
        lp.height = display.getHeight();
        lp.width = display.getWidth();
        window.setAttributes(lp);
    }

    private void initListener(){

        mCancel.setOnClickListener(this);

        mMessage.setOnClickListener(this);

        mAction.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.message) {

            dismiss();
        } else if (id == R.id.action) {
            // The listener is optional; without one the button still dismisses.
            if(mOnActionListener != null){
                mOnActionListener.apply(true);
            }
            dismiss();

        } else if (id == R.id.cancel) {
            if (mOnActionListener != null) {
                mOnActionListener.apply(false);
            }
            dismiss();
        }
        // Pairs with the enter call above and runs after any listener and dismiss.
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnActionListener(onActionListener listener){
        // Read at click time, so it may be set before or after the dialog is shown.
        mOnActionListener = listener;
    }
}
