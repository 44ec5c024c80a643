/*
 * Dialog that shows a phone number with cancel and dial buttons; dial hands the number to the
 * system dialer and then closes the dialog.
 */
package com.welreria.pickupcar.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.dialog.BaseDialog;
import com.welreria.pickupcar.R;

public class Dialpad extends BaseDialog<Dialpad> implements View.OnClickListener {

    /**
     * The number dialed is whatever text this view holds when dial is tapped.
     */
    private TextView mPhoneNumber;


    public Dialpad(Context context) {
        super(context);
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        widthScale(0.75f);
        View inflate = View.inflate(mContext, R.layout.pickupcar_dialog_order_detail_dailpad, null);
        inflate.findViewById(R.id.cancel).setOnClickListener(this);
        inflate.findViewById(R.id.dial).setOnClickListener(this);
        mPhoneNumber = inflate.findViewById(R.id.phone_number);

        // Rounded background in #F8F8F8 with a 14dp corner radius converted to pixels.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#F8F8F8"), dp2px(14f)));
        return inflate;
    }


    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Click handling is bracketed by onClickEventEnter and onClickEventExit, so any new branch
        // must stay between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.cancel) {
            dismiss();
        } else if (i == R.id.dial) {
            callPhone(mPhoneNumber.getText().toString());
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 打电话
     */
    public void callPhone(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        getContext().startActivity(intent);
    }
}
