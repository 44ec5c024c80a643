/*
 * Shows a dialog asking whether to turn on maintenance reminders, and reports the user's choice to
 * a listener together with the order data the dialog was built with. onCreateView inflates the
 * layout and looks up the two controls. setUiBeforShow attaches the click listeners, so it must
 * run after onCreateView, while those views exist. A tap on the open text reports onOpenWarn, and
 * any other click reports onCloseDialog.
 */
package com.welreria.carcontrol.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.dialog.BaseDialog;
import com.welreria.carcontrol.R;
import com.welreria.carcontrol.bean.vo.VehicleFindUserOrderViewData;

/**
 * <pre>
 * @desc  :是否需要开启保养提醒弹窗
 *
 */
public class VehicleMaintenanceDialog extends BaseDialog implements View.OnClickListener{
    private VehicleFindUserOrderViewData data;
    private OnMaintenanceDialogClickListener listener;
    private ImageView ivClose;
    private TextView tvOpen;
    public interface OnMaintenanceDialogClickListener{
        void onOpenWarn(VehicleFindUserOrderViewData data);
        void onCloseDialog(VehicleFindUserOrderViewData data);
    }

    public VehicleMaintenanceDialog(Context context, VehicleFindUserOrderViewData data, OnMaintenanceDialogClickListener listener) {
        super(context);
        this.data = data;
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.7f);
        View view = View.inflate(mContext, R.layout.vehicle_dialog_maintenance_remind, null);
        // Touching outside the dialog does not cancel it, so the choice normally comes through its
        // own controls.
        setCanceledOnTouchOutside(false);
        tvOpen = (TextView) view.findViewById(R.id.tv_open);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        tvOpen.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two analytics hooks bracket the click handling; the exit call at the end pairs with
        // this enter call.
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if(v == tvOpen){
            // A null listener or null data turns the tap into a no-op. Neither branch dismisses
            // the dialog here, so closing it is left to the listener.
            if(listener != null && data != null){
                listener.onOpenWarn(data);
            }
        }else{
            if(listener != null && data != null){
                listener.onCloseDialog(data);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
