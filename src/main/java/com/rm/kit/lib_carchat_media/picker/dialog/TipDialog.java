/*
 * Asks the user to confirm or cancel, showing a tip message above cancel and sure buttons. The tip
 * starts as a built-in default and can be replaced through setTips. Cancel dismisses, while sure
 * only calls the listener set through setClicklistener. Touching outside does not close it.
 */
package com.rm.kit.lib_carchat_media.picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.lib_carchat_media.R;

public class TipDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tv_sure;
    private TextView tv_cancel;
    private TextView mTvTips;

    /**
     * Field initializers run before the constructor body, so this default is already set when
     * initView shows it.
     */
    private String mTips = "提示：你处于4G状态，是否继续查看";

    private ClickListenerInterface clickListenerInterface = null;

    public TipDialog(Context context) {
        this(context, R.style.dialog_theme);
    }

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    /**
     * 监听dialog消失
     *
     * @param context
     * @param cancelable
     * @param cancelListener
     */
    protected TipDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.lib_chart_alert_dialog_tip);
        // Only outside touches are blocked. The dialog can still be cancelled in other ways.
        setCanceledOnTouchOutside(false);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        mTvTips = (TextView) findViewById(R.id.mTvTips);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        // Runs last because setTips writes to mTvTips, which is null until findViewById above has
        // run.
        setTips(mTips);

    }


    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            // A sure click does not dismiss. The listener must dismiss if the dialog should close.
            if(clickListenerInterface!=null){
                clickListenerInterface.doConfirm();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setTips(String tips) {
        // A null tip is ignored and the current text stays, so setTips(null) after construction
        // keeps the default.
        if (tips == null) return;
        this.mTips = tips;
        mTvTips.setText(mTips);
    }

    @Override
    public void show() {
        super.show();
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
