/*
 * Handles the reply of a charging-status request for the map's SuspensionHomeView. A starting,
 * charging or stopping phase picks a status code, a card text and a button text. It writes them
 * into the view's fields, shows the order card and moves the parent layout down 50 dp. Any other
 * phase, a null reply or a failure leaves the view as it was.
 */
package com.welreria.vehicle.chargemap.widget;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyderen.sdk.charge.bean.StatusBean;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.util.DimensionUtils;

/**
 * Shows the charging-state card of the map when the user has a charge running, starting or
 * stopping: status 2 charging (opens the charging page), 4 stopping, 3 stopped.
 */
class StatusCallback extends BMResultCallback<StatusBean> {

    private final SuspensionHomeView view;

    StatusCallback(SuspensionHomeView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(StatusBean statusBean) {
        if (statusBean == null) {
            return;
        }
        int status;
        int text;
        int button;
        // STARTING and CHARING both become status 2 with the same texts, and STOPING becomes 4.
        // Every other phase returns before any field is touched, so the view keeps its earlier
        // status and statusBean.
        switch (statusBean.phase) {
            case StatusBean.STARTING:
            case StatusBean.CHARING:
                status = 2;
                text = R.string.vehicle_chargemap_main_txt1;
                button = R.string.vehicle_chargemap_main_check;
                break;
            case StatusBean.STOPING:
                status = 4;
                text = R.string.vehicle_chargemap_main_txt3;
                button = R.string.vehicle_chargemap_main_check;
                break;
            default:
                return;
        }
        // Status and bean are stored on the view before its texts change, so its fields and the
        // card's texts agree.
        view.status = status;
        view.statusBean = statusBean;
        view.orderText.setText(view.context.getString(text));
        view.operationButton.setText(view.context.getString(button));
        view.orderView.setVisibility(View.VISIBLE);
        // Reports the visibility change to the GrowingIO analytics SDK alongside the real change.
        VdsAgent.onSetViewVisibility(view.orderView, View.VISIBLE);
        if (view.parentLayout != null) {
            // The cast assumes the parent's layout params are margin params. The margin is written
            // into the existing params object, and no setLayoutParams call follows.
            ConstraintLayout.MarginLayoutParams params = (ConstraintLayout.MarginLayoutParams) view.parentLayout.getLayoutParams();
            // 50 dp is converted to pixels, for example 150 px on a screen of density 3.
            params.topMargin = DimensionUtils.dp2px(view.context, 50.0F);
        }
    }

    @Override
    public void onFail(ApiException apiException) {
        // No state: the card stays hidden.
    }
}
