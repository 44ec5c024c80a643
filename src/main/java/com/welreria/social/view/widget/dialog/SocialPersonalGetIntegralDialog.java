/*
 * Shows a dialog at 0.8 width scale that displays an integral amount and closes from its confirm
 * text. onCreateView inflates the layout and caches both text views, so setActivityIntegral and
 * setUiBeforShow depend on it having run first; until then setActivityIntegral does nothing.
 */
package com.welreria.social.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.dialog.BaseDialog;
import com.welreria.social.R;

public class SocialPersonalGetIntegralDialog extends BaseDialog {
    private TextView mTvConfirm;
    private TextView mTvIntegral;
    private float mWidthScale = 0.8f;

    public SocialPersonalGetIntegralDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(mWidthScale);
        View inflate = View.inflate(mContext, R.layout.social_dialog_activity_sign_up_success, null);
        // An outside tap does not close the dialog, so the confirm button is the way out this
        // class offers.
        setCanceledOnTouchOutside(false);
        mTvConfirm = inflate.findViewById(R.id.tv_confirm);
        mTvIntegral = inflate.findViewById(R.id.tv_dialog_activity_integral);
        return inflate;
    }

    public void setActivityIntegral(long integral) {
        if (mTvIntegral != null) {
            mTvIntegral.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) mTvIntegral, View.VISIBLE);
            // The long is formatted into the string resource, so the resource's placeholder must
            // accept a long, such as %d.
            mTvIntegral.setText(String.format(mContext.getResources().getString(R.string.social_activity_deduct_integral), integral));
        }
    }

    @Override
    public void setUiBeforShow() {
        // mTvConfirm is assigned in onCreateView, so that method must have run before this one.
        mTvConfirm.setOnClickListener(setOnClickListener());
    }

    /**
     * 确认按钮点击后关闭弹窗
     */
    private View.OnClickListener setOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }
}
