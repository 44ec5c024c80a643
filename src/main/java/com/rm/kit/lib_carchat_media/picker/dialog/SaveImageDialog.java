/*
 * Shows a full-width sheet at the bottom of the screen with save and cancel buttons. Cancel closes
 * it. Save only calls the ClickListenerInterface set through setClicklistener and leaves the
 * dialog open, so that listener decides when to dismiss. Every constructor builds the view, and
 * clicks are reported to VdsAgent and bracketed by NBSActionInstrumentation.
 */
package com.rm.kit.lib_carchat_media.picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.lib_carchat_media.R;

public class SaveImageDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView tv_save;
    private TextView tv_cancel;

    private ClickListenerInterface clickListenerInterface=null;

    public SaveImageDialog(Context context) {
        this(context, R.style.dialog_theme);
    }

    public SaveImageDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext=context;
        initView();
    }

    /**
     * 监听dialog消失
     * @param context
     * @param cancelable
     * @param cancelListener
     */
    protected SaveImageDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext=context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.lib_chart_pop_item_img_save);
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        // The BottomDialog style supplies the enter and exit animations for this bottom-anchored
        // window.
        mWindow.setWindowAnimations(R.style.BottomDialog);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);

        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_save = (TextView) findViewById(R.id.tv_save);
        // Both buttons use this dialog as their listener, and onClick tells them apart by view id.
        tv_cancel.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_save) {
            // If no listener has been set, a save click does nothing. The dialog stays open in
            // both cases.
            if(clickListenerInterface!=null){
                clickListenerInterface.doConfirm();
            }
        }
        // The exit call comes after either branch, so each enter call has a matching exit.
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void show() {
        super.show();
        // Reported to VdsAgent only after super.show has put the dialog on screen.
        VdsAgent.showDialog((Dialog) this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface ClickListenerInterface {
        void doConfirm();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
