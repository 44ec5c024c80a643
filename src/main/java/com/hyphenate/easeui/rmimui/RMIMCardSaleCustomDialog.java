/*
 * Shows a fixed-size dialog with a greeting that names the adviser given through setName, plus a
 * single confirm button. init runs from onCreate, so the name must be set before the dialog is
 * first shown; calling setName later does not change the text. Tapping confirm dismisses the
 * dialog and then calls the OnConfirmClickListener, if one was given.
 */
package com.hyphenate.easeui.rmimui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.easeui.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RMIMCardSaleCustomDialog extends Dialog implements View.OnClickListener {

    private OnConfirmClickListener onConfirmClickListener;
    /**
     * Defaults to empty so the formatted greeting never contains "null" when no name is set.
     */
    private String name="";

    public RMIMCardSaleCustomDialog(Context context) {

        super(context, R.style.RMIMCardSaleDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 初始化
     */
    public void init() {

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.rmim_layout_card_sale_custom_dialog, null);
        setContentView(dialogView);

        TextView tvCardDialogContent = (TextView) dialogView.findViewById(R.id.tv_card_dialog_content);
        // The name fills the %1$s slot of the greeting.
        tvCardDialogContent.setText(String.format("你好，我是你的专属顾问%1$s，如有需要可到车信页面联系我。",name));

        View confirmView = dialogView.findViewById(R.id.tv_card_dialog_confirm);
        confirmView.setOnClickListener(this);

        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Size is given in dp and converted to pixels: 270 × 293 dp becomes 810 × 879 px at
        // density 3.
        lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270, getContext().getResources().getDisplayMetrics());

        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 293, getContext().getResources().getDisplayMetrics());

        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);

        if (v.getId() == R.id.tv_card_dialog_confirm) {
            // A click that arrives after the dialog is dismissed fails this check, so the confirm
            // listener is not called again.
            if (this.isShowing()) {

                this.dismiss();
                if (null != onConfirmClickListener)
                    this.onConfirmClickListener.doConfirm();
            }
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            // Exceptions from dismiss are ignored so super.onDetachedFromWindow always runs.
            this.dismiss();
        } catch (Exception e) {
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returns this so setName and setConfirmButton can be chained.
     */
    public RMIMCardSaleCustomDialog setName(String name) {
        this.name = name;
        return this;
    }

    public RMIMCardSaleCustomDialog setConfirmButton(OnConfirmClickListener onConfirmClickListener) {

        this.onConfirmClickListener = onConfirmClickListener;

        return this;

    }

    public interface OnConfirmClickListener {

        void doConfirm();
    }

}
