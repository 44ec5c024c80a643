/*
 * Shows a dimmed dialog from the sign lottery layout with two controls: one forwards clicks to the
 * LotteryListener set by the caller, and the other closes the dialog. Views are looked up when the
 * content view is created, and click handlers are bound right after that.
 */
package com.welreria.mine.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.dialog.BaseDialog;
import com.welreria.mine.R;

public class SignLotteyDialog extends BaseDialog<SignLotteyDialog> {
    private Context context;
    private TextView tvGetLottery;
    private ImageView ivClose;
    private LotteryListener lotteryListener;

    public SignLotteyDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        getWindow().setDimAmount(0.4f);
        View inflate = View.inflate(context, R.layout.mine_dialog_sign_lottery, null);
        tvGetLottery = inflate.findViewById(R.id.tv_get_lottery);
        ivClose = inflate.findViewById(R.id.iv_close);
        return inflate;
    }

    @Override
    public void onViewCreated(View inflate) {
        super.onViewCreated(inflate);
        // Both handlers go through RxUtils.clicks with the same 1000 argument, and lotteryListener
        // is read only when a click arrives, so setting it after binding still takes effect.
        RxUtils.clicks(tvGetLottery, 1000, o -> lotteryListener.getLottery());
        RxUtils.clicks(ivClose, 1000, o -> dismiss());
    }

    public void setLotteryListener(LotteryListener lotteryListener) {
        this.lotteryListener = lotteryListener;
    }

    public interface LotteryListener {
        void getLottery();
    }
}
