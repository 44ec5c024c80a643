/*
 * Shows a confirmation dialog with an OK and a cancel button on a white rounded panel.
 * onCreateView inflates the layout and keeps both buttons, and onViewCreated then attaches their
 * click handlers, so it needs onCreateView to have run first. OK closes the dialog and then tells
 * the optional listener, while cancel only closes it.
 */
package com.welreria.coupon.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.dialog.BaseDialog;
import com.welreria.coupon.R;

public class CouponCancleTipDialog extends BaseDialog<CouponCancleTipDialog> {

    private Context context;
    private TextView mTvCancel;
    private TextView mTvOk;
    private OnClickListener mOnClickListener;

    public CouponCancleTipDialog(Context context) {
        super(context);
        this.context = context;
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    public void setUiBeforShow() {


    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);


        View inflate = View.inflate(context, R.layout.coupon_dialog_coupon_cancel, null);
        // Gives the panel a white background with corners of 10 dp, converted to pixels by dp2px.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(10f)));

        mTvOk = inflate.findViewById(R.id.btn_ok);
        mTvCancel = inflate.findViewById(R.id.btn_cancel);
        return inflate;
    }


    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Both buttons are handed to RxUtils.clicks with 2000L. This uses the views found in
        // onCreateView, which would still be null if this ran earlier.
        RxUtils.clicks(mTvOk, 2000L, view1 -> {
            // The dialog is dismissed before the listener runs, so the callback never sees it
            // showing; with no listener set, OK just closes.
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onOkClick(mTvOk);
            }
        });

        RxUtils.clicks(mTvCancel, 2000L, view2 -> {
            dismiss();
        });


    }

    /**
     * Only the OK press is reported; cancel has no callback.
     */
    public interface OnClickListener {
        void onOkClick(View view);
    }
}
