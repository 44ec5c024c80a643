/*
 * Centered confirmation dialog shown after an appointment is made. It picks a callback-time
 * message based on the current hour, then appends a customer-service number as a tappable span
 * that opens the dialer. The confirm button closes the dialog.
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

import java.util.Calendar;

public class AppointmentSuccessDialog extends BaseDialog<AppointmentSuccessDialog> {
    public AppointmentSuccessDialog(Context context) {
        super(context);
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        // Sets the dialog to 75% of the screen width. The content gets a light grey rounded
        // background with a 14dp corner radius.
        widthScale(0.75f);
        View inflate = View.inflate(mContext, R.layout.appointment_repair_dialog_appointment_success, null);
        inflate.setBackground(CornerUtils.cornerDrawable(Color.parseColor("#F8F8F8"), dp2px(14f)));
        return inflate;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        Calendar instance = Calendar.getInstance();
        int hours = instance.get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY runs from 0 to 23, so only hours 13 and later take the next-day text. At
        // 12:30 the hour is 12, which gives the same-day message promising a call before 18:00.
        if(hours > 12){
            stringBuilder.append("我们会在明天中午12点前电话与你确认，请耐心等待。如有问题请拨打客服电话 ");
        }else{
            stringBuilder.append("我们会在今天18点前电话与你确认，请耐心等待。如有问题请拨打客服电话 ");
        }

        // The offset is taken after the message is appended so the span covers only the number.
        // For example, a 40-character message and a 12-character number give a span from 40 to 52.
        int start = stringBuilder.length();
        String tel = "400–555–0199";
        stringBuilder.append(tel);
        // ACTION_DIAL only fills the number into the dialer; the user still has to place the call.
        stringBuilder.setSpan(new CallSpan(()->{
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            Uri parse = Uri.parse("tel:" + tel);
            dialIntent.setData(parse);
            mContext.startActivity(dialIntent);
        }),start,stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // the number would not respond.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setText(stringBuilder);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
    }
}
