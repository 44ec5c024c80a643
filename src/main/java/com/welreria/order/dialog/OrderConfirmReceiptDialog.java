/*
 * Confirmation dialog with a description line and OK and Cancel buttons, its width set through
 * widthScale(0.8f). onCreateView inflates the rounded layout and caches the text views.
 * onViewCreated wires the click handlers through RxUtils. setUiBeforShow copies the stored
 * description into its view, so a description changed after that call is not shown until the next
 * call.
 */
package com.welreria.order.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.flyco.dialog.utils.CornerUtils;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.dialog.BaseDialog;
import com.welreria.order.R;

public class OrderConfirmReceiptDialog extends BaseDialog {

    private TextView mTvDescribe;
    private TextView mTvOk;
    private TextView mTvCancel;

    private String describe;

    private OutClickListener listener;

    private TextView tvTitle;

    private String okText;

    public OrderConfirmReceiptDialog(Context context) {
        super(context);

    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.order_dialog_confirm_receipt,null);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(ColorUtils.getColor(android.R.color.white), dp2px(10)));
        mTvDescribe = (TextView) inflate.findViewById(R.id.tv_describe);
        mTvOk = (TextView) inflate.findViewById(R.id.tv_ok);
        mTvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        return inflate;
    }

    @Override
    public void onViewCreated(View view) {

        // OK calls the listener, if one is set, before dismissing; with no listener it just
        // closes.
        RxUtils.clicks(mTvOk, o -> {
            if (listener != null) {
                listener.goToOk();
            }
            dismiss();
        });

        RxUtils.clicks(mTvCancel, o -> {
            dismiss();
        });

    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDescribe() {
        return describe;
    }

    @Override
    public void setUiBeforShow() {
        // A null description leaves the view empty, because TextView.setText treats null as empty
        // text.
        mTvDescribe.setText(getDescribe());

    }

    public void setOnClickListener(OutClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called only from the OK button; Cancel dismisses without notifying it.
     */
    public interface OutClickListener {
        void goToOk();
    }
}
