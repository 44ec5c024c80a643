/*
 * Shows a dimmed dialog built from its own layout, with a get button and a close button.
 * onCreateView inflates the layout and keeps both views, and onViewCreated then wires their
 * clicks, so it relies on onCreateView having run first. The get button only calls the
 * LotteryListener and leaves the dialog open.
 */
package com.alnetor.module.mine.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rm.kit.widget.dialog.BaseDialog;
import com.alnetor.module.mine.R;
import com.rm.kit.util.RxUtils;

public class SignLotteyDialog extends BaseDialog<SignLotteyDialog> {

    private Context context;
    private LotteryListener lotteryListener;

    private TextView tvGetLottery;
    private ImageView ivClose;

    public SignLotteyDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        // Sets the background dim to 0.4, on a scale from 0 (no dimming) to 1 (fully dark).
        getWindow().setDimAmount(0.4f);
        View inflate = View.inflate(context, R.layout.mine_dialog_sign_lottery, null);
        tvGetLottery = (TextView) inflate.findViewById(R.id.tv_get_lottery);
        ivClose = (ImageView) inflate.findViewById(R.id.iv_close);
        return inflate;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        RxUtils.clicks(tvGetLottery, 1000, o -> {
            // setLotteryListener must have been called before the user taps, because the listener
            // is invoked without a null check.
            lotteryListener.getLottery();
        });

        RxUtils.clicks(ivClose, 1000, o -> {
            dismiss();
        });
    }

    public void setLotteryListener(LotteryListener lotteryListener) {
        this.lotteryListener = lotteryListener;
    }

    public interface LotteryListener{
        void getLottery();
    }
}
