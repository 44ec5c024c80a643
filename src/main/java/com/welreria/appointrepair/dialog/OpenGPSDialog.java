/*
 * Prompt dialog whose message is filled from a format string that takes the current build
 * environment, and whose two text buttons both report to one OnButtonClickListener. onViewCreated
 * reads mContentView, so it relies on onCreateView having inflated the layout first.
 */
package com.welreria.appointrepair.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.flyco.dialog.utils.CornerUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.dialog.BaseDialog;
import com.rm.lib.res.r.BaseUrlConfig;
import com.welreria.appointrepair.R;

public class OpenGPSDialog extends BaseDialog implements View.OnClickListener {

    private OnButtonClickListener mOnButtonClickListener;
    private View mContentView;
    private TextView mTvSet;
    private TextView mTvCancel;
    private Context mContext;
    public OpenGPSDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.73f);
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.appointment_repair_dialog_open_gps, null);
        // White background with a 10 dp corner radius, converted to pixels for the current screen
        // density.
        mContentView.setBackground(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), SizeUtils.dp2px(10f)));
        return mContentView;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        ((TextView) mContentView.findViewById(R.id.tv_open_gps_text)).setText(String.format(mContext.getString(R.string.open_gps_service), getAppEnv()));
        mTvSet = (TextView) mContentView.findViewById(R.id.tv_set);
        mTvCancel = (TextView) mContentView.findViewById(R.id.tv_cancel);
        mTvSet.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    /**
     * Maps BaseUrlConfig.getBuildEnv() to a short label: "dev", "qa" and "pp" pass through
     * unchanged, and any other value, null included, gives "p".
     */
    private String getAppEnv() {
        return !"dev".equals(BaseUrlConfig.getBuildEnv())
                ? ("qa".equals(BaseUrlConfig.getBuildEnv()) ? "qa"
                : "pp".equals(BaseUrlConfig.getBuildEnv()) ? "pp" : "p")
                : "dev";
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }

    /**
     * Forwards each tap from either button unchanged, so the listener must tell them apart by view
     * id; the dialog never dismisses itself here and does nothing when no listener is set.
     */
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (this.mOnButtonClickListener != null) {
            this.mOnButtonClickListener.onButtonClick(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnButtonClickListener {
        void onButtonClick(View view);
    }
}
