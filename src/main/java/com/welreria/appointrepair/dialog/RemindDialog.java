/*
 * Confirmation dialog that shows a caller-supplied message and, when the message contains a fixed
 * phone number, makes that number tappable so it opens the system dialer with the number filled
 * in. The confirm button only dismisses the dialog.
 */
package com.welreria.appointrepair.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.appointrepair.R;

public class RemindDialog extends BaseDialog<AppointmentSuccessDialog> {
    private final String remind;

    public RemindDialog(Context context, String remind) {
        super(context);
        this.remind = remind;
    }

    @Override
    public View onCreateView() {
        // The dialog is 75% of the screen wide, and its content gets a #F8F8F8 background with 14
        // dp rounded corners.
        widthScale(0.75f);
        View inflate = View.inflate(mContext, R.layout.appointment_repair_dialog_appointment_success, null);
        inflate.setBackground(CornerUtils.cornerDrawable(Color.parseColor("#F8F8F8"), dp2px( 14)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public void onViewCreated(View inflate) {
        super.onViewCreated(inflate);
        TextView tvMessage = (TextView) inflate.findViewById(R.id.tv_message);
        String REMIND_PHONE = remind;
        SpannableStringBuilder style = new SpannableStringBuilder(REMIND_PHONE);
        String PHONE_NUMBER = "400–555–0100";
        // The 12 below is the character count of PHONE_NUMBER; for "Call 400–555–0100 now",
        // indexOf returns 5 and the span covers characters 5 to 17 of 21.
        int indexOf = REMIND_PHONE.indexOf(PHONE_NUMBER);
        // Also requires the whole number to lie within the text.
        if (indexOf >= 0 && indexOf < REMIND_PHONE.length() && indexOf + 12 <= REMIND_PHONE.length()) {
            style.setSpan(new CallSpan(() -> {
                // 使用拨号输入界面
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                dialIntent.setData(Uri.parse("tel:" + PHONE_NUMBER));
                mContext.startActivity(dialIntent);
            }), indexOf, indexOf + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod, the text view would not pass taps on to the span.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setText(style);
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
    }
}
