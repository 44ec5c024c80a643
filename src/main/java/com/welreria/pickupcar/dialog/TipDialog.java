/*
 * Shows a tip dialog with a white rounded background and one button that dismisses it.
 * onCreateView sets the width scale to 0.8 and builds the background with CornerUtils at a 10dp
 * radius. setUiBeforShow adds nothing before the dialog is shown.
 */
package com.welreria.pickupcar.dialog;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.utils.CornerUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.dialog.BaseDialog;
import com.welreria.pickupcar.R;

public class TipDialog extends BaseDialog<TipDialog> implements View.OnClickListener {
    public TipDialog(Context context) {
        super(context);
    }


    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.pickupcar_dialog_pickup_intro_tip,null);
        // The background uses the white colour resource with corners of dp2px(10).
        inflate.setBackgroundDrawable( CornerUtils.cornerDrawable(getContext()
                .getResources().getColor(R.color.white), dp2px(10)));
        inflate.findViewById(R.id.i_knew).setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation calls bracket the dismiss, so the NBS exit always pairs with its
        // enter.
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
