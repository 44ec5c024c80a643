/*
 * Builds a rounded white dialog, 80% of the screen width, with cancel and OK buttons. onCreateView
 * inflates the layout, binds the text views and makes cancel simply dismiss. setUiBeforShow then
 * fills the OK label and the description and makes OK notify the listener before dismissing. It
 * relies on the views bound in onCreateView, so the description, OK text and listener must be set
 * before it runs to take effect.
 */
package com.welreria.pay.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.flyco.dialog.utils.CornerUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.dialog.BaseDialog;
import com.welreria.pay.R;

public class PayQuitAlertDialog extends BaseDialog<PayQuitAlertDialog> {

    private TextView tvDescribe;
    private String describe;
    private onCallBackListener listener;
    private String okText;

    public PayQuitAlertDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.pay_dialog_quit_pay, null);
        // The 10dp corner radius is converted to pixels for the device's screen density.
        inflate.setBackground(CornerUtils.cornerDrawable(Color.WHITE, ConvertUtils.dp2px(10)));
        tvDescribe = inflate.findViewById(R.id.tv_describe);
        tvOk = inflate.findViewById(R.id.tv_ok);
        tvTitle = inflate.findViewById(R.id.tv_title);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return inflate;
    }

    /**
     * tvTitle and tvOk are package-private and assigned in onCreateView. They stay null until that
     * method runs.
     */
    TextView tvTitle;

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    TextView tvOk;

    /**
     * When no text was set, or an empty one was set, this falls back to the pay_btn_ok string
     * resource and caches that value in okText.
     */
    public String getOkText() {
        if (TextUtils.isEmpty(okText)) {
            okText = mContext.getResources().getString(R.string.pay_btn_ok);
        }
        return okText;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    @Override
    public void setUiBeforShow() {
        tvOk.setText(getOkText());
        // A null or empty description leaves the text that the layout already defines.
        if (!TextUtils.isEmpty(describe)) {
            tvDescribe.setText(describe);
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener is optional. The dialog is dismissed only after onOkClick returns,
                // whether or not a listener is set.
                if (listener != null) {
                    listener.onOkClick();
                }
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setListener(onCallBackListener callBackListener) {
        this.listener = callBackListener;
    }

    public interface onCallBackListener {
        void onOkClick();
    }
}
